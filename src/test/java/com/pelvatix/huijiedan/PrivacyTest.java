/*
 * Drives the privacy dialog, opened by route, through both of its outcomes. Agreeing sets
 * PreferenceStore's is_show_privacy flag and only closes the dialog. Giving up logs out, clears
 * the stored session, leaves the flag false and sends the user to login as if coming from the
 * splash screen.
 */
package com.pelvatix.huijiedan;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.base.common.AppConfig;
import com.pelvatix.user.ui.activity.login.LoginActivity;
import org.junit.Test;
import testsupport.AppTest;

/** The privacy terms: /hualalapay_app/privacy_protect_dialog, shown over login until accepted. */
public class PrivacyTest extends AppTest {

    @Test public void readingThePolicyThenAgreeingRemembersIt() {
        Activity dialog = open("/hualalapay_app/privacy_protect_dialog");
        TextView terms = dialog.findViewById(R.id.mfeatureTv);
        // The terms text holds clickable spans, and the second one opens the web page with
        // AppConfig's privacy policy URL as the url extra.
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[1].onClick(terms);
        Intent web = nextStarted();
        assertTrue(web.getComponent().getClassName().endsWith("BaseWebViewWithTitleActivity"));
        assertEquals(AppConfig.Companion.getPrivacyPolicyUrl(), web.getStringExtra("url"));
        click(dialog.findViewById(R.id.mAgreeBtn));
        assertTrue(PreferenceStore.INSTANCE.getBoolean("is_show_privacy"));
        assertTrue(dialog.isFinishing());
        // A null here proves that agreeing starts no further screen.
        assertNull(nextStarted());
    }

    @Test public void givingUpEndsTheSessionAndAsksAgainNextTime() {
        // A stored token and shop id let the test see that giving up clears both of them.
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        PreferenceStore.INSTANCE.putString("shopId", "88");
        Activity dialog = open("/hualalapay_app/privacy_protect_dialog");
        click(dialog.findViewById(R.id.mGiveUpTv));
        request("/auth/logout.svc");
        assertEquals("", PreferenceStore.INSTANCE.getString("accessToken") + PreferenceStore.INSTANCE.getString("shopId"));
        assertFalse(PreferenceStore.INSTANCE.getBoolean("is_show_privacy"));
        assertTrue(dialog.isFinishing());
        LoginActivity login = started();
        // The login screen is told its source was SplashActivity.
        assertEquals("SplashActivity", login.source);
    }
}
