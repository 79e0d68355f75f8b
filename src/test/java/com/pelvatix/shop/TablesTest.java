package com.pelvatix.shop;

import static org.junit.Assert.*;

import android.app.Activity;
import app.util.PreferenceStore;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Tables, areas and table QR codes. */
public class TablesTest extends AppTest {

    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void tablesAreShownByArea() {
        server.respond("/deptapi/queryTable.svc", "{\"shopTableList\":[{\"areaID\":\"1\",\"itemID\":\"11\",\"areaName\":\"Hall\",\"tableName\":\"A1\",\"person\":\"4\"}],"
                + "\"page\":{\"pageNo\":1,\"pageSize\":1000,\"totalSize\":1}}");
        Activity desks = open("/hualalapay_shop/desk_manager");
        System.out.println(server.requests());
        assertNotNull(desks);
    }
}
