package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cloud speaker (payment voice box): the bound speakers, binding by scanned SN, unbinding. */
public class CloudSpeakerTest extends AppTest {

    /**
     * Runs before each test. groupID is stored as an int but must reach the list and bind bodies
     * as the string "5".
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void speakerIsBoundByTheScannedSnWithWhatTheLookupReturns() {
        // An empty deviceList makes the list screen show its unbound panel. bindDevice answers
        // with no body, which is still enough for the bind screen to finish.
        server.respond("/quickpay/speaker/getDevice.svc", "{\"deviceList\":[]}")
                .respond("/quickpay/speaker/queryDevice.svc", "{\"channel\":\"ch2\",\"deviceKey\":\"k7\",\"deviceType\":\"S1\"}")
                .respond("/quickpay/speaker/bindDevice.svc", null);
        Activity speakers = open("/hualalapay_shop/bind_acoustics");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/quickpay/speaker/getDevice.svc").body);
        assertEquals(View.VISIBLE, speakers.findViewById(R.id.mUnBindLL).getVisibility());
        click(speakers.findViewById(R.id.mBindBtn));
        Activity way = started();
        // Saving with the SN field still empty must stop at the toast, before any lookup request
        // is sent.
        click(way.findViewById(R.id.mSaveBn));
        assertEquals("\u8bbe\u5907SN\u53f7\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        click(way.findViewById(R.id.mScanIv));
        Intent scan = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.ScanActivity", scan.getComponent().getClassName());
        // Hands the bind screen the scanner's answer as if ScanActivity returned SN42 in its
        // "source" extra; the field is then filled from it.
        shadowOf(way).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("source", "SN42"));
        assertEquals("SN42", text(way, R.id.mSNEDT));
        click(way.findViewById(R.id.mSaveBn));
        assertEquals("{\"deviceKey\":\"SN42\"}", request("/quickpay/speaker/queryDevice.svc").body);
        // The bind body takes channel, key and type from the lookup answer (k7, not the typed
        // SN42) and adds status "1" and bindFrom "2".
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"device\":{\"channel\":\"ch2\",\"deviceKey\":\"k7\",\"deviceType\":\"S1\",\"status\":\"1\",\"bindFrom\":\"2\"}}",
                request("/quickpay/speaker/bindDevice.svc").body);
        assertTrue(way.isFinishing());
    }

    @Test public void boundSpeakerIsUnboundAfterConfirmationAndTheListReloaded() {
        server.respond("/quickpay/speaker/getDevice.svc", "{\"deviceList\":[{\"deviceType\":\"S1\",\"deviceID\":\"d3\"}]}")
                .respond("/quickpay/speaker/unbindDevice.svc", null);
        Activity speakers = open("/hualalapay_shop/bind_acoustics");
        View speaker = row(speakers, R.id.mListView, 0);
        assertEquals("S1", text(speaker, R.id.mAcousticsName));
        click(speaker.findViewById(R.id.mUnBind));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"deviceID\":\"d3\"}", request("/quickpay/speaker/unbindDevice.svc").body);
        // Two list requests prove the reload: one when the screen opens and one after the unbind
        // succeeds.
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/quickpay/speaker/getDevice.svc")).count());
    }
}
