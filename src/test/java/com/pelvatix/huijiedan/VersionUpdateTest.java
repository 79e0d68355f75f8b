package com.pelvatix.huijiedan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.pelvatix.huijiedan.ui.activity.VersionUpdateDialogActivity;
import com.pelvatix.order.ui.service.UpdateVersionService;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Check for a new version: home asks sskf/client/checkVersionUpdate and offers the update. */
public class VersionUpdateTest extends AppTest {
    static final String CHECK = "/sskf/client/checkVersionUpdate";

    private Intent openHomeWith(String versionNo, String mustUpdate) {
        PreferenceStore.INSTANCE.putString("accessToken", "t");
        PreferenceStore.INSTANCE.putString("shopId", "88");
        server.respond(CHECK, "{\"records\":[{\"versionNo\":\"" + versionNo + "\",\"isExistsNewUpdate\":\"1\",\"isMustUpdate\":\""
                + mustUpdate + "\",\"downloadUrl\":\"http://dl.example/app.apk\",\"updateRemark\":\"faster\"}]}");
        open("/hualalapay_order/home");
        return nextStarted();
    }

    @Test public void homeOffersTheNewerVersionAndDownloadsItInTheBackground() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent offer = openHomeWith("1.1", "0");
        assertTrue(request(CHECK).body.contains("\"versionNo\":\"1.0\""));
        assertEquals(VersionUpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        Activity dialog = started(offer);
        assertTrue(((TextView) dialog.findViewById(R.id.mVersionNoTv)).getText().toString().contains("1.1"));
        click(dialog.findViewById(R.id.mUpdateBtn));
        Intent download;
        do download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!download.getComponent().getClassName().equals(UpdateVersionService.class.getName()));
        assertEquals("http://dl.example/app.apk", download.getStringExtra("downurl"));
        assertEquals("后台下载已启动", ShadowToast.getTextOfLatestToast());
    }

    @Test public void anOptionalVersionIsOfferedOnceAForcedOneEveryTime() {
        assertNotNull(openHomeWith("1.1", "0"));
        assertNull(openHomeWith("1.1", "0"));
        Intent forced = openHomeWith("1.1", "1");
        assertNotNull(forced);
        Activity dialog = started(forced);
        click(dialog.findViewById(R.id.mUpdateBtn));
        Intent download = nextStarted();
        assertTrue(download.getComponent().getClassName().endsWith("DownLoadDialogActivity"));
        assertEquals("http://dl.example/app.apk", download.getStringExtra("downLoad"));
    }

    @Test public void theCheckSendsTheAccessTokenButTheDeviceLogDoesNotShowIt() {
        openHomeWith("1.0", "0");
        assertTrue(request(CHECK).query.contains("accessToken=t"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(CHECK)));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(CHECK) && log.msg.contains("accessToken=t")));
    }
}
