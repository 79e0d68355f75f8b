/*
 * Covers the POS device screens. The list loads the shop's devices, and a row opens that device's
 * detail screen. The header's right view saves the edited detail. The before-method serves one
 * device for every test, and only the first test adds an answer for the update call.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import app.util.PreferenceStore;
import com.kotlin.base.widgets.HeaderBar;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Devices (POS terminals): the list, a device's detail and its edit. */
public class DevicesTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        // The single device's firstRunTime is in compact year-to-second form and is shown
        // reformatted with slashes and colons. Its short lastRequestTime shows as an empty field.
        server.respond("/shopapi/getDeviceInfoLst.svc", "{\"deviceInfoList\":[{\"deviceName\":\"Till 1\",\"itemID\":\"i1\",\"deviceKey\":\"dk\","
                + "\"deviceCode\":\"007\",\"siteBizModel\":\"1\",\"firstRunTime\":\"20240102030405\",\"lastRequestTime\":\"2024\"}]}");
    }

    @Test public void deviceIsOpenedFromTheListAndSavedWithANewMode() {
        server.respond("/shopapi/updateDeviceInfo.svc", null);
        Activity devices = open("/hualalapay_shop/device_manager_list");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/shopapi/getDeviceInfoLst.svc").body);
        click(row(devices, R.id.listView, 0).findViewById(R.id.mDeviceRL));
        Activity device = started();
        assertEquals("Till 1", text(device, R.id.mDeviceNameTv));
        assertEquals("快餐", text(device, R.id.mStatusTv));
        assertEquals("2024/01/02 03:04:05", text(device, R.id.mRegisterTimeTv));
        assertEquals("", text(device, R.id.mLastStartTimeTv));
        click(device.findViewById(R.id.mStatusRL));
        // The dialog's third button changes both the shown mode and, as the save body shows,
        // siteBizModel from "1" to "2".
        click(dialog().findViewById(R.id.thirdBtn));
        assertEquals("美食广场", text(device, R.id.mStatusTv));
        click(((HeaderBar) device.findViewById(R.id.mHeaderBar)).getRightView());
        // Every other field goes back exactly as the list returned it; only siteBizModel differs.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"deviceName\":\"Till 1\",\"itemID\":\"i1\",\"deviceKey\":\"dk\",\"deviceCode\":\"007\",\"siteBizModel\":\"2\"}",
                request("/shopapi/updateDeviceInfo.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.isFinishing());
    }

    @Test public void deviceWithoutANumberIsNotSaved() {
        Activity devices = open("/hualalapay_shop/device_manager_list");
        click(row(devices, R.id.listView, 0).findViewById(R.id.mDeviceRL));
        Activity device = started();
        // A lone space must count as no number, so the check looks past whitespace.
        type(device, R.id.mDeviceNOTv, " ");
        click(((HeaderBar) device.findViewById(R.id.mHeaderBar)).getRightView());
        assertEquals("请输入设备编号", ShadowToast.getTextOfLatestToast());
        // Searches every recorded request, so it fails if the update was sent at any point, even
        // with an error answer.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/shopapi/updateDeviceInfo.svc")));
    }
}
