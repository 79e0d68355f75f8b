/*
 * Exercises the printer settings screens: cashier printers kept on the shop server, the kitchen
 * and cash-desk printer lists, and cloud printers bound by serial number. shop() stores group 5
 * and shop 88 and answers the printer query with PRINTERS for every test. A later respond call for
 * the same path replaces that reply, and the edit and kitchen tests rely on this. Most tests open
 * a screen, follow the screen it starts, and compare the posted JSON by exact or partial strings,
 * so the field order of the bodies is pinned as well.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import app.util.PreferenceStore;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.shop.ui.activity.CookPrinterSetActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cashier printers and kitchen printing: SaaS printers, kitchen and cash-desk printers, cloud printers. */
public class PrintersTest extends AppTest {

    /**
     * Two printers cover both kinds of row: Front has port type 1 with an address, printer type 0
     * and paper size 80, and Labels has port type 4, printer type 1 and no paper size.
     */
    static final String PRINTERS = "{\"printers\":[{\"printerName\":\"Front\",\"itemID\":\"p1\",\"printerPortType\":\"1\",\"printerPort\":\"192.168.1.9\",\"printerType\":\"0\","
            + "\"printerPaperSize\":\"80\"},{\"printerName\":\"Labels\",\"itemID\":\"p2\",\"printerPortType\":\"4\",\"printerPort\":\"x\",\"printerType\":\"1\"}]}";

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        // Every test gets this list unless it registers its own reply.
        server.respond("/deptapi/querySaasPrinter.svc", PRINTERS);
    }

    @Test public void printersAreListedAndANetworkPrinterAdded() {
        server.respond("/quickpay/insertSaasPrinter.svc", null);
        Activity manager = open("/hualalapay_shop/printer_manager");
        // The manager's printer row opens the list, which queries with only the group and shop.
        click(manager.findViewById(R.id.mPrinterItemLl));
        Activity list = started();
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/deptapi/querySaasPrinter.svc").body);
        View front = row(list, R.id.listView, 0);
        // Port type 1 shows the port label plus the address, and printer type 0 shows the
        // thermal-printer label.
        assertEquals("端口", text(front, R.id.mPortStyle));
        assertEquals("192.168.1.9", text(front, R.id.mIPAddress));
        assertEquals("热敏打印机", text(front, R.id.mPrinterStyle));
        View labels = row(list, R.id.listView, 1);
        // Port type 4 is shown as USB with its address line hidden, so the "x" port never appears.
        assertEquals("USB", text(labels, R.id.mPortStyle));
        assertEquals(View.GONE, labels.findViewById(R.id.mIPAddress).getVisibility());
        click(((HeaderBar) list.findViewById(R.id.mHeaderBar)).getRightView());
        Activity add = started();
        type(add, R.id.mPrinterNameET, "Bar");
        // With only a name entered, the save is refused for the missing address.
        click(add.findViewById(R.id.mSaveBn));
        assertEquals("IP地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mIPNameET, "192.168.1.20");
        click(add.findViewById(R.id.mSaveBn));
        // Fields left untouched keep the add screen's defaults: the default brand, printer type 0,
        // paper size 58 and port type 1. The typed address is sent as the port.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerBrand\":\"爱普生\",\"printerName\":\"Bar\",\"printerType\":\"0\",\"printerPaperSize\":\"58\","
                + "\"printerPortType\":\"1\",\"printerPort\":\"192.168.1.20\"}", request("/quickpay/insertSaasPrinter.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test public void editedPrinterKeepsItsIdAndAUsbOneIsNamedSo() {
        server.respond("/quickpay/updateSaasPrinter.svc", null).respond("/quickpay/deleteSaasPrinter.svc", null);
        Activity list = open("/hualalapay_shop/printer_list");
        // Tapping the first row opens its editor, filled from that record.
        click(row(list, R.id.listView, 0).findViewById(R.id.mPrinterLL));
        Activity edit = started();
        assertEquals("Front", text(edit, R.id.mPrinterNameET));
        click(edit.findViewById(R.id.mUsbRadio));
        click(edit.findViewById(R.id.mSaveBn));
        String body = request("/quickpay/updateSaasPrinter.svc").body;
        // Only the two ends are compared: itemID p1 is kept for the update, the name gains a "USB"
        // suffix, and port type 4 is sent with the literal port "USB". The fields in between are
        // not checked.
        assertTrue(body, body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\",\"itemID\":\"p1\",")
                && body.endsWith("\"printerName\":\"FrontUSB\",\"printerType\":\"0\",\"printerPaperSize\":\"80\",\"printerPortType\":\"4\",\"printerPort\":\"USB\"}"));
        // The header's right view deletes the printer being edited, which is sent by its itemID
        // alone.
        click(((HeaderBar) edit.findViewById(R.id.mHeaderBar)).getRightView());
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"itemID\":\"p1\"}", request("/quickpay/deleteSaasPrinter.svc").body);
    }

    @Test public void anEditedPrinterKeepsItsBrand() {
        // This reply replaces the shared list for this test, giving the one printer a brand.
        server.respond("/deptapi/querySaasPrinter.svc", "{\"printers\":[{\"printerName\":\"Front\",\"itemID\":\"p1\",\"printerBrand\":\"佳博\",\"printerPortType\":\"1\","
                + "\"printerPort\":\"192.168.1.9\",\"printerType\":\"0\"}]}").respond("/quickpay/updateSaasPrinter.svc", null);
        Activity list = open("/hualalapay_shop/printer_list");
        click(row(list, R.id.listView, 0).findViewById(R.id.mPrinterLL));
        click(started().findViewById(R.id.mSaveBn));
        String body = request("/quickpay/updateSaasPrinter.svc").body;
        // Saving without changes still sends the stored brand right after itemID, not the add
        // screen's default.
        assertTrue(body, body.contains("\"itemID\":\"p1\",\"printerBrand\":\"佳博\",\"printerName\":\"Front\","));
    }

    @Test public void kitchenPrintersAreGroupedByAreaAndCashDesksListed() {
        // Three printers in two areas: Hot and Cold share Hall, and Bar is alone in Terrace.
        server.respond("/deptapi/queryKitchenPrinterList.svc", "{\"printerList\":[{\"areaName\":\"Hall\",\"departmentName\":\"Hot\"},"
                        + "{\"areaName\":\"Hall\",\"departmentName\":\"Cold\"},{\"areaName\":\"Terrace\",\"departmentName\":\"Bar\"}]}")
                .respond("/deptapi/queryCashDeskPrinter.svc", "{\"deviceInfoList\":[{\"deviceName\":\"POS 1\"}]}");
        Activity kitchen = open("/hualalapay_shop/cook_printer_set");
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\"}", request("/deptapi/queryKitchenPrinterList.svc").body);
        // The first row of an area shows the area heading.
        assertEquals(View.VISIBLE, row(kitchen, R.id.mListView, 0).findViewById(R.id.mAreaNameTv).getVisibility());
        View cold = row(kitchen, R.id.mListView, 1);
        assertEquals("Cold", text(cold, R.id.mPrinterNameTv));
        // Cold follows Hot in the same area, so its heading is hidden.
        assertEquals(View.GONE, cold.findViewById(R.id.mAreaNameTv).getVisibility());
        // A change of area shows the heading again.
        assertEquals("Terrace", text(row(kitchen, R.id.mListView, 2), R.id.mAreaNameTv));
        Activity manager = open("/hualalapay_shop/printer_manager");
        // The manager's set row opens the cash-desk list, filled from deviceInfoList.
        click(manager.findViewById(R.id.mSetItemLl));
        Activity desks = started();
        assertEquals("POS 1", text(row(desks, R.id.listView, 0), R.id.mDeviceNameTv));
    }

    @Test public void theLastKitchenPrinterDeletedEmptiesTheListOnReturn() {
        server.respond("/deptapi/queryKitchenPrinterList.svc", "{\"printerList\":[{\"areaName\":\"Hall\",\"departmentName\":\"Hot\"}]}");
        // setup() takes the activity through create, start and resume, so the first list, with one
        // printer, is loaded.
        ActivityController<CookPrinterSetActivity> kitchen = Robolectric.buildActivity(CookPrinterSetActivity.class).setup();
        // The next query answers with no printers.
        server.respond("/deptapi/queryKitchenPrinterList.svc", "{\"printerList\":[]}");
        // A pause and resume is enough to query again, and idle() runs the posted update.
        kitchen.pause().resume();
        idle();
        assertEquals(0, rows(kitchen.get(), R.id.mListView).getCount());
        // An empty reply both clears the list and shows the empty view.
        assertEquals(View.VISIBLE, kitchen.get().findViewById(R.id.mEmptyLL).getVisibility());
    }

    @Test public void cloudPrinterShowsItsStatusAndTemplatesAndIsUnbound() {
        // One cloud printer, c1, with platform 1 and printer type 2, plus two templates and a
        // status entry for it.
        server.respond("/quickpay/yundian/shopPrinterList.svc", "{\"printerList\":[{\"printerID\":\"c1\",\"sn\":\"SN9\",\"platform\":\"1\",\"printerType\":\"2\",\"name\":\"Cloud\"}]}")
                .respond("/quickpay/yundian/getPrinterTemplate.svc", "{\"template\":[{\"templateID\":\"t1\",\"templateName\":\"Kitchen\"},{\"templateID\":\"t2\",\"templateName\":\"Receipt\"}]}")
                .respond("/quickpay/yundian/queryPrinterStatus.svc", "{\"printerStatus\":[{\"printerID\":\"c1\",\"statusValue\":\"0\"}]}")
                .respond("/quickpay/yundian/deletePrinter.svc", null);
        Activity cloud = open("/hualalapay_shop/bind_printer_home");
        // After the list loads, templates are fetched per printer by printerID, while status is
        // fetched for all IDs at once as printerIDList.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerID\":\"c1\"}", request("/quickpay/yundian/getPrinterTemplate.svc").body);
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerIDList\":[\"c1\"]}", request("/quickpay/yundian/queryPrinterStatus.svc").body);
        View printer = row(cloud, R.id.mListView, 0);
        // Platform "1" and printer type "2" are mapped to their display names.
        assertEquals("飞鹅", text(printer, R.id.mPlatform));
        assertEquals("标签打印机", text(printer, R.id.mPrintTypeName));
        // Template names are joined with a slash in reply order.
        assertEquals("Kitchen/Receipt", text(printer, R.id.mPrinterTv));
        click(printer.findViewById(R.id.mUnBind));
        // Unbinding posts the printer's ID and then reloads the list, hence the second list
        // request counted below.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerID\":\"c1\"}", request("/quickpay/yundian/deletePrinter.svc").body);
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/quickpay/yundian/shopPrinterList.svc")).count());
    }

    @Test public void cloudPrinterIsBoundBySnAndBrandThenOpensItsTemplates() {
        server.respond("/quickpay/yundian/shopPrinterList.svc", "{\"printerList\":[]}")
                .respond("/quickpay/yundian/addPrinter.svc", "{\"printerList\":[{\"printerID\":\"c2\"}]}");
        Activity cloud = open("/hualalapay_shop/bind_printer_home");
        // An empty list shows the unbound panel with its bind button.
        assertEquals(View.VISIBLE, cloud.findViewById(R.id.mUnBindLL).getVisibility());
        click(cloud.findViewById(R.id.mBindBtn));
        Activity bind = started();
        type(bind, R.id.mDeviceSNET, "SN5");
        click(bind.findViewById(R.id.mSaveBn));
        // A serial alone is refused until the identification key is typed.
        assertEquals("设备识别码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.mDeviceIdentifyET, "K5");
        type(bind, R.id.mDeviceNameET, "Bar cloud");
        click(bind.findViewById(R.id.mManufacturesRL));
        // The manufacturer dialog's second button is what yields platform "3" in the request.
        click(dialog().findViewById(R.id.secondBtn));
        click(bind.findViewById(R.id.mSaveBn));
        // The printer fields are nested under "printer", and printer type "1" is sent although the
        // test never picks a type.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printer\":{\"sn\":\"SN5\",\"key\":\"K5\",\"name\":\"Bar cloud\",\"printerType\":\"1\",\"platform\":\"3\"}}",
                request("/quickpay/yundian/addPrinter.svc").body);
        // The new printer's ID is read from the reply's list and passed to the next screen as
        // "printer_id".
        assertEquals("c2", nextStarted().getStringExtra("printer_id"));
        // The bind screen closes once the template screen is started.
        assertTrue(bind.isFinishing());
    }
}
