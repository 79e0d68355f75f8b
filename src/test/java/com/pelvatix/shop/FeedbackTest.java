/*
 * Covers the cashier feedback form: the content is trimmed and posted with the stored app version
 * and the device brand, input past the length limit is dropped, and an empty form sends nothing.
 */
package com.pelvatix.shop;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import app.util.PreferenceStore;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cashier feedback. */
public class FeedbackTest extends AppTest {

    @Test public void feedbackIsSentWithVersionAndBrandAndClosesTheScreen() {
        // The version in the body comes from preferences.
        PreferenceStore.INSTANCE.putString("version", "3.1.0");
        Activity feedback = open("/hualalapay_shop/feedback");
        ((EditText) feedback.findViewById(R.id.mFeedbackContentEt)).setText("  Printer is slow ");
        // Leading and trailing spaces are trimmed before sending; a success toast follows and the
        // screen closes.
        click(feedback.findViewById(R.id.mFeedbackBn));
        assertEquals("{\"content\":\"Printer is slow\",\"appVersion\":\"3.1.0\",\"brand\":\"" + android.os.Build.BRAND + "\"}",
                request("/account/feedback.svc").body);
        assertEquals("提交反馈内容成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test public void aCharacterTypedAtTheLimitIsCutAndNotSent() {
        Activity feedback = open("/hualalapay_shop/feedback");
        EditText content = feedback.findViewById(R.id.mFeedbackContentEt);
        String kept = String.join("", java.util.Collections.nCopies(1999, "a"));
        content.setText(kept);
        content.setSelection(kept.length());
        // With 1999 characters already in place, the appended b is rejected, so both the field and
        // the sent content equal the kept text.
        content.getText().append("b");
        assertEquals(kept, content.getText().toString());
        click(feedback.findViewById(R.id.mFeedbackBn));
        assertTrue(request("/account/feedback.svc").body.startsWith("{\"content\":\"" + kept + "\","));
    }

    @Test public void untouchedFeedbackIsNotSent() {
        Activity feedback = open("/hualalapay_shop/feedback");
        click(feedback.findViewById(R.id.mFeedbackBn));
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        // Empty content only shows a prompt toast, and no request of any kind reaches the server.
        assertTrue(server.requests().isEmpty());
    }
}
