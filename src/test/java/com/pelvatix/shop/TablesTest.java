/*
 * Tests the table screens through their routes, using canned table and area lists that setUp
 * registers for every test. The cell helper reaches a table's grid cell inside an area row, and
 * the tests click it to edit an existing table or, one position past the last table, to add one.
 * Adding a table also goes through an area picker whose result is handed back to the add screen.
 * The last test swaps in a table that has QR data and follows a scanned blank sticker through the
 * lookup and bind requests.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Tables, areas and table QR codes. */
public class TablesTest extends AppTest {

    /**
     * The shop id "88" saved here is what the queryTable request sends and what the edit body
     * carries.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        // Two tables in two areas: Hall holds A1 (item 11, 4 seats) and Garden holds G1. Tests
        // that need other data register a new response for the same path.
        server.respond("/deptapi/queryTable.svc", "{\"shopTableList\":[{\"areaID\":\"1\",\"itemID\":\"11\",\"areaName\":\"Hall\",\"tableName\":\"A1\",\"person\":\"4\"},"
                        + "{\"areaID\":\"2\",\"itemID\":\"21\",\"areaName\":\"Garden\",\"tableName\":\"G1\",\"person\":\"2\"}],\"page\":{\"pageNo\":1,\"pageSize\":1000,\"totalSize\":2}}")
                .respond("/deptapi/queryTableAreaByShopId.svc", "{\"shopAreaList\":[{\"areaName\":\"Hall\",\"areaID\":\"1\"},{\"areaName\":\"Garden\",\"areaID\":\"2\"}]}");
    }

    /** A cell of the table grid in an area's row. */
    private static View cell(Activity desks, int area, int position) {
        // The cell is built straight from the grid's adapter rather than taken from laid-out
        // children. Clicks on it still reach the screen's handlers.
        GridView grid = row(desks, R.id.mListView, area).findViewById(R.id.mGridview);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test public void tablesAreShownByAreaAndATableIsRenamed() {
        Activity desks = open("/hualalapay_shop/desk_manager");
        assertTrue(request("/deptapi/queryTable.svc").body.contains("\"shopID\":\"88\""));
        // Area rows follow the area order, so Garden is row 1.
        assertEquals("Garden", text(row(desks, R.id.mListView, 1), R.id.mAreaNameTv));
        assertEquals("A1", text(cell(desks, 0, 0), R.id.mNameTv));
        assertEquals("4", text(cell(desks, 0, 0), R.id.mNumTv));
        // Tapping an existing table opens the edit screen, whose title marks it as editing rather
        // than adding.
        click(cell(desks, 0, 0).findViewById(R.id.mLL));
        Activity edit = started();
        assertEquals("编辑桌台", text(edit, R.id.mTitleTv));
        type(edit, R.id.mDeskNameTv, "A2");
        click(edit.findViewById(R.id.mSaveBn));
        // The update sends itemID 11 as tableID, keeps the area and the seat count 4, and changes
        // only the name.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"areaID\":\"1\",\"tableID\":\"11\",\"tableName\":\"A2\",\"person\":\"4\"}",
                request("/deptapi/updateOneTable.svc").body);
        assertTrue(edit.isFinishing());
    }

    @Test public void aTableAddedInOneAreaCanBeMovedToAnAreaPickedFromTheList() {
        Activity desks = open("/hualalapay_shop/desk_manager");
        // Hall has a single table at position 0, so position 1 is the cell that opens the add
        // screen for Hall.
        click(cell(desks, 0, 1).findViewById(R.id.mLL));
        Activity add = started();
        assertEquals("Hall", text(add, R.id.mAreaName));
        // mPrinters is the control that opens the area list on the add screen.
        click(add.findViewById(R.id.mPrinters));
        // nextStarted returns the intent without running it, so Screens can start the picker and
        // then carry its answer back to the add screen.
        Intent pick = nextStarted();
        Activity areas = Screens.start(pick);
        // Row 1 of the picker is Garden, matching the order of the area response.
        click(row(areas, R.id.listView, 1).findViewById(R.id.mRL));
        Screens.answer(add, pick, areas);
        assertEquals("Garden", text(add, R.id.mAreaName));
        type(add, R.id.mDeskNameTv, "G2");
        type(add, R.id.mSeatTv, "6");
        click(add.findViewById(R.id.mSaveBn));
        // The new table is filed under the area chosen in the picker (2), not the area whose cell
        // was tapped (1).
        assertTrue(request("/deptapi/addOneTable.svc").body.contains("\"areaID\":\"2\""));
    }

    @Test public void aTableNameWithASpaceOrNoSeatsIsRefused() {
        Activity desks = open("/hualalapay_shop/desk_manager");
        click(cell(desks, 0, 1).findViewById(R.id.mLL));
        Activity add = started();
        // The space makes the name fail the check, even with a valid seat count.
        type(add, R.id.mDeskNameTv, "A 1");
        type(add, R.id.mSeatTv, "4");
        click(add.findViewById(R.id.mSaveBn));
        assertEquals("桌台名称只能由汉字、数字或者英文字母组成", ShadowToast.getTextOfLatestToast());
        // The second attempt changes the name, and the toast that follows is the seat-count one,
        // so a seat count of 0 is refused by itself.
        type(add, R.id.mDeskNameTv, "A_1");
        type(add, R.id.mSeatTv, "0");
        click(add.findViewById(R.id.mSaveBn));
        assertEquals("席位数必须大于0", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        for (stubs.server.StandInServer.Received r : server.requests()) assertNotEquals("/deptapi/addOneTable.svc", r.path);
    }

    @Test public void aBlankQrStickerScannedForATableIsBoundToIt() {
        // Replaces the setUp table list with one table that carries a QR code id and a check code;
        // both are sent in the bind request.
        server.respond("/deptapi/queryTable.svc", "{\"shopTableList\":[{\"areaID\":\"1\",\"itemID\":\"11\",\"areaName\":\"Hall\",\"tableName\":\"A1\","
                + "\"qrCodeID\":\"q11\",\"checkCode\":\"cc1\"}],\"page\":{\"pageNo\":1,\"pageSize\":1000,\"totalSize\":1}}")
                .respond("/isv/getBlankQrcode.svc", "{\"groupID\":\"5\"}");
        // The phone number is saved before the flow, because this screen runs while the user is
        // logged in.
        PreferenceStore.INSTANCE.putString("loginPhoneNumber", "13800000000");
        Activity desks = open("/hualalapay_shop/select_desk");
        // Selects the A1 cell, then confirms the choice to open the scanner.
        click(cell(desks, 0, 0).findViewById(R.id.mLL));
        click(desks.findViewById(R.id.mSaveBn));
        com.pelvatix.shop.ui.activity.ScanActivity scan = started();
        // Feeds the scanner a decoded URL. Only its code parameter, B123, is checked in the
        // requests that follow.
        scan.barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result("https://qr.example/t?code=B123", null, null, null), null));
        idle();
        assertTrue(request("/isv/getBlankQrcode.svc").body.contains("\"B123\""));
        String bind = request("/isv/bindBlankQrcode.svc").body;
        // The bind request pairs the scanned code with the table name, check code and QR code id,
        // in that order after the name.
        assertTrue(bind, bind.contains("\"B123\"") && bind.contains("\"A1\",\"param2\":\"cc1\",\"param3\":\"q11\""));
        // A successful bind opens the success screen and closes the scanner.
        assertEquals("com.pelvatix.shop.ui.activity.BindSuccessActivity", nextStarted().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }
}
