/*
 * Opens the first-run guide through ARouter, with a CheckVersion parsed from JSON as the ad_page
 * extra. It jumps to the last page by its indicator dot and presses enter. That must save
 * first_open, finish the guide and start two screens. nextStarted returns the version offer
 * carrying the same CheckVersion first, then HomeActivity.
 */
package com.pelvatix.huijiedan;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pelvatix.huijiedan.ui.activity.VersionUpdateDialogActivity;
import com.pelvatix.order.ui.activity.HomeActivity;
import com.pelvatix.provider.common.data.CheckVersion;
import org.junit.Test;
import testsupport.AppTest;

/** The first-run guide: /hualalapay_app/welcome_guide pages through, then home and any update offer. */
public class WelcomeGuideTest extends AppTest {

    @Test public void lastPageEntersHomeAndOffersTheNewVersion() {
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        PreferenceStore.INSTANCE.putString("shopId", "88");
        Activity guide = open(ARouter.getInstance().build("/hualalapay_app/welcome_guide").withSerializable("ad_page",
                new Gson().fromJson("{\"records\":[{\"versionNo\":\"1.1\",\"isExistsNewUpdate\":\"1\",\"isMustUpdate\":\"0\"}]}", CheckVersion.class)));
        ViewGroup dots = guide.findViewById(R.id.v_guide_indicator);
        // Clicking dot 3 moves the pager to page 3 and enables that dot.
        click(dots.getChildAt(3));
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getCurrentItem());
        assertTrue(dots.getChildAt(3).isEnabled());
        // The enter button is pressed on the last page.
        click(guide.findViewById(R.id.btn_guide_enter));
        assertTrue(PreferenceStore.INSTANCE.getBoolean("first_open"));
        assertTrue(guide.isFinishing());
        Intent offer = nextStarted();
        assertEquals(VersionUpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        // The offer receives the CheckVersion that was passed in, so its first record's versionNo
        // matches.
        assertEquals("1.1", ((CheckVersion) offer.getSerializableExtra("checkVersion")).getRecords().get(0).getVersionNo());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
