/*
 * Exercises the cloud printer screens: the bound-printer manager with status tabs, the brand and
 * ticket pickers used to add a printer, and the details screen for editing, unbinding and
 * scanning. It also covers the ticket-style menu in the manager's header, the older bind-printer
 * form and the bill list with copies. RecyclerView rows exist only after measure and layout, so
 * row gives the list a fixed width before asking for a view holder. Results between screens are
 * passed back by hand with receiveResult, because Robolectric records started activities without
 * running them.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.base.widgets.NewEnhanceTabLayout;
import com.pelvatix.order.data.protocol.model.Printer;
import com.pelvatix.order.ui.activity.BoundPrinterListActivity;
import com.pelvatix.order.ui.activity.PrinterDetailsActivity;
import com.pelvatix.order.ui.activity.PrinterSupportTemplateListActivity;
import com.pelvatix.order.ui.activity.SupportPrinterListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Cloud printers: the bound printers by status, adding one by brand, editing, unbinding and the ticket style. */
public class PrinterTest extends AppTest {
    static final String BOUND = "/service/yundian/getPrinterSetup.svc";

    @Before public void shop() {
        PreferenceStore.INSTANCE.putString("shopId", "88");
        PreferenceStore.INSTANCE.putInt("groupID", 5);
    }

    /** The list's row at position, laid out as the screen would. */
    static View row(RecyclerView list, int position) {
        // The width is exact at 480 and the height is unspecified, so every row gets laid out;
        // findViewHolderForAdapterPosition finds only rows that layout made.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test public void boundPrintersAreCountedByStatusAndOpenForEditing() {
        // Two printers have statusValue 0 and one has 2, so the second tab counts 2 and the third
        // counts 1. The fourth tab shows no number when no printer matches it.
        server.respond(BOUND, "{\"printerList\":[{\"printerID\":\"1\",\"code\":\"FEI_E\",\"platformName\":\"飞鹅\",\"statusValue\":\"0\","
                + "\"templateList\":[{\"templateID\":11,\"templateName\":\"顾客联\",\"times\":1}]},"
                + "{\"printerID\":\"2\",\"platformName\":\"365\",\"statusValue\":\"2\",\"bindSubitems\":\"s1,s2\"},{\"printerID\":\"3\",\"statusValue\":\"0\"}]}");
        BoundPrinterListActivity screen = open("/hualalapay_order/bind_printer_manager");
        // Opening the manager also queries the shop's bound shops with the shop prefix.
        assertTrue(request("/order/transformer/authorizedShopList.svc").body.startsWith("{\"groupID\":\"5\",\"shopID\":\"88\""));
        List<String> tabs = new ArrayList<>();
        for (View tab : ((NewEnhanceTabLayout) screen.findViewById(R.id.mBoundPrinterStatusTl)).getCustomViewList())
            tabs.add(text(tab, com.pelvatix.base.R.id.tab_item_text));
        assertEquals(List.of("全部", "在线2", "离线1", "缺纸"), tabs);
        // The first fragment is the page of the first tab, which lists every printer.
        Fragment all = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.rvPrinters);
        assertEquals(3, list.getAdapter().getItemCount());
        View second = row(list, 1);
        // The brand line is platformName plus a fixed suffix; bindSubitems s1,s2 gives a shop
        // count of 2, one per comma-separated entry.
        assertEquals("365打印机", text(second, R.id.tvNameBrand));
        assertEquals("离线", text(second, R.id.tvStatus));
        assertEquals("2个门店", text(second, R.id.tvShopName));
        click(row(list, 0));
        Intent edit = nextStarted();
        assertEquals(PrinterDetailsActivity.class.getName(), edit.getComponent().getClassName());
        // The default of true means this check proves that the extra is present and false.
        assertFalse(edit.getBooleanExtra("key_isAdd_mode", true));
        assertEquals("1", ((Printer) edit.getSerializableExtra("key_printer_info")).getPrinter().getPrinterID());
    }

    @Test public void aPrinterIsAddedByBrandWithTheTicketsItPrints() {
        server.respond("/service/print/queryPrinterSupportList.svc", "{\"printerList\":[{\"code\":\"FEI_E\",\"name\":\"飞鹅\",\"platform\":\"1\",\"platformName\":\"飞鹅\"}]}")
                .respond("/quickpay/yundian/templateList.svc", "{\"templateList\":[{\"templateID\":11,\"templateName\":\"顾客联\"},{\"templateID\":12,\"templateName\":\"厨房联\"}]}");
        BoundPrinterListActivity manager = open("/hualalapay_order/bind_printer_manager");
        click(manager.findViewById(R.id.ivAddPrinter));
        SupportPrinterListActivity brands = started();
        assertEquals("飞鹅打印机", text(row(brands.findViewById(R.id.lvPrinters), 0), R.id.tvNameBrand));
        click(row(brands.findViewById(R.id.lvPrinters), 0));
        PrinterDetailsActivity details = started();
        // The name field starts with the chosen brand's name.
        assertEquals("飞鹅", ((EditText) details.findViewById(R.id.etPrinterName)).getText().toString());
        ((EditText) details.findViewById(R.id.etPrinterSn)).setText("SN1");
        ((EditText) details.findViewById(R.id.etPrinterSecretKey)).setText("K1");
        click(details.findViewById(R.id.tvSaveBn));
        // Saving without any ticket content is refused with a toast.
        assertEquals("请设置打印内容", ShadowToast.getTextOfLatestToast());

        click(details.findViewById(R.id.tvPrinterContent));
        Intent pick = nextStarted();
        PrinterSupportTemplateListActivity templates = started(pick);
        click(row(templates.findViewById(R.id.listView), 0));
        click(templates.findViewById(R.id.mSaveBn));
        // The template picker's result intent is handed back to the details screen as its result
        // for the recorded intent.
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
        idle();
        assertEquals("顾客联", text(details.getWindow().getDecorView(), R.id.tvPrinterContent));

        click(details.findViewById(R.id.tvSaveBn));
        // printWidth 58 is sent though no width was set. Picked template 11 is flagged add and
        // unpicked 12 is flagged del, so every template goes into the list.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printer\":{\"code\":\"FEI_E\",\"name\":\"飞鹅\",\"sn\":\"SN1\",\"printWidth\":\"58\",\"key\":\"K1\","
                + "\"platform\":\"1\",\"platformName\":\"飞鹅\"},\"templateList\":[{\"andOrDelFlag\":\"add\",\"templateID\":11,\"templateName\":\"顾客联\"},"
                + "{\"andOrDelFlag\":\"del\",\"templateID\":12,\"templateName\":\"厨房联\"}]}", request("/service/yundian/addPrinterV1.svc").body);
        assertEquals("添加打印机成功", ShadowToast.getTextOfLatestToast());
        // After saving, the manager is started and the details screen finishes.
        assertEquals(BoundPrinterListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    private PrinterDetailsActivity openBoundPrinter() {
        String json = "{\"printer\":{\"printerID\":\"7\",\"code\":\"XIN_YE\",\"platformName\":\"芯烨\",\"name\":\"前台\",\"sn\":\"SN7\",\"printWidth\":\"80\","
                + "\"bindSubitems\":\"s1\"},\"templateList\":[{\"templateID\":11,\"templateName\":\"顾客联\",\"times\":2}]}";
        // The bound-shop answer resolves bindSubitems s1 to a shop name and its platform.
        server.respond("/service/yundian/queryPrinterV1.svc", json)
                .respond("/order/transformer/authorizedShopList.svc", "{\"authorizedShops\":[{\"platformShopID\":\"s1\",\"platformShopName\":\"东店\",\"platformName\":\"美团\"}]}");
        return open(ARouter.getInstance().build("/hualalapay_order/printer_details").withBoolean("key_isAdd_mode", false)
                .withSerializable("key_printer_info", new Gson().fromJson(json, Printer.class)));
    }

    @Test public void aBoundPrinterIsReloadedEditedAndSaved() {
        PrinterDetailsActivity details = openBoundPrinter();
        // On opening, the details screen reloads the printer by printerID alone.
        assertEquals("{\"printerID\":\"7\"}", request("/service/yundian/queryPrinterV1.svc").body);
        assertEquals("东店(美团)", text(details.getWindow().getDecorView(), R.id.mStoreNamesTv));
        assertEquals("80mm", text(details.getWindow().getDecorView(), R.id.tvTickerWidth));
        // The secret key row is hidden on this edit screen.
        assertEquals(View.GONE, details.findViewById(R.id.rlPrinterSecretKey).getVisibility());
        ((EditText) details.findViewById(R.id.etPrinterName)).setText("后厨");
        click(details.findViewById(R.id.tvSaveBn));
        // The edit body sends groupID and shopID as numbers, unlike the strings in the add body.
        // key is empty, and template 11 keeps its 2 copies.
        assertEquals("{\"groupID\":5,\"shopID\":88,\"printer\":{\"code\":\"XIN_YE\",\"name\":\"后厨\",\"sn\":\"SN7\",\"printerID\":\"7\",\"printWidth\":\"80\","
                + "\"key\":\"\",\"platformName\":\"芯烨\",\"bindSubitems\":\"s1\"},\"templateList\":[{\"andOrDelFlag\":\"add\",\"templateID\":11,"
                + "\"templateName\":\"顾客联\",\"times\":2}]}", request("/service/yundian/updatePrinterV1.svc").body);
        assertEquals("编辑打印机成功", ShadowToast.getTextOfLatestToast());
    }

    @Test public void unbindingAsksFirstThenRemovesThePrinter() {
        PrinterDetailsActivity details = openBoundPrinter();
        click(((HeaderBar) details.findViewById(R.id.mHeaderBar)).getRightView());
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Before the dialog is confirmed, no delete request has been sent.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/quickpay/yundian/deletePrinter.svc")));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("{\"printerID\":\"7\",\"groupID\":\"5\",\"shopID\":\"88\"}", request("/quickpay/yundian/deletePrinter.svc").body);
        assertEquals("删除打印机成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
    }
    @Test public void theTicketStyleIsChosenFromTheManagersMenu() {
        // Two styles are offered, and the shop's current style is the first one.
        server.respond("/service/print/queryTemplateSupportList.svc", "{\"templateList\":[{\"name\":\"标准\",\"id\":\"1\"},{\"name\":\"自定义\",\"id\":\"11\"}]}")
                .respond("/order/print/getShopParams.svc", "{\"templateName\":\"标准\"}");
        BoundPrinterListActivity manager = open("/hualalapay_order/bind_printer_manager");
        click(((HeaderBar) manager.findViewById(R.id.mHeaderBar)).getRightView());
        // The menu is the latest popup window recorded on the application.
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView options = menu.getContentView().findViewById(R.id.rlvOptions);
        assertEquals("自定义", text(row(options, 1), R.id.tvTitle));
        click(row(options, 1));
        // Choosing row 1 sends its id 11 as useTemplateVersion.
        assertEquals("{\"useTemplateVersion\":\"11\"}", request("/order/print/setShopParams.svc").body);
        assertEquals("小票模板设置成功", ShadowToast.getTextOfLatestToast());
        // Setting the style then opens the template list and closes the menu.
        assertEquals("com.pelvatix.order.ui.activity.TicketTemplateListActivity", nextStarted().getComponent().getClassName());
        assertFalse(menu.isShowing());
    }

    @Test public void aPrinterIsBoundBySnCodeNameAndMaker() {
        server.respond("/service/print/queryPrinterSupportList.svc", "{\"printerList\":[{\"code\":\"FEI_E\",\"name\":\"飞鹅\",\"platform\":\"1\"}]}")
                .respond("/quickpay/yundian/addPrinter.svc", "{}");
        Activity screen = open("/hualalapay_order/bind_printer");
        click(screen.findViewById(R.id.mSaveBn));
        // An empty SN is checked first, before the printer type.
        assertEquals("设备SN编码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.mDeviceSNET)).setText("SN9");
        ((EditText) screen.findViewById(R.id.mDeviceIdentifyET)).setText("ID9");
        ((EditText) screen.findViewById(R.id.mDeviceNameET)).setText("后厨");
        click(screen.findViewById(R.id.mSaveBn));
        assertEquals("请设置打印机类型", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.mManufacturesRL));
        // labelled picks the brand from the choice list that the maker row shows.
        click(testsupport.Ui.labelled("飞鹅"));
        assertEquals("飞鹅", text(screen.getWindow().getDecorView(), R.id.mManufacturesName));
        // After mBQCb is ticked, the body carries printerType 2.
        click(screen.findViewById(R.id.mBQCb));
        click(screen.findViewById(R.id.mSaveBn));
        // The identify field is sent as key, and platform comes from the chosen brand.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printer\":{\"name\":\"后厨\",\"sn\":\"SN9\",\"printerType\":\"2\",\"key\":\"ID9\","
                + "\"platform\":\"1\"}}", request("/quickpay/yundian/addPrinter.svc").body);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test public void aPrintersBillsAreChosenWithTheirCopies() {
        server.respond("/quickpay/yundian/templateList.svc", "{\"templateList\":[{\"templateID\":11,\"templateName\":\"顾客联\"},{\"templateID\":12,\"templateName\":\"厨房联\"}]}");
        // printer_info lists the template ids already set on the printer, so template 11 starts
        // checked.
        Activity screen = open(ARouter.getInstance().build("/hualalapay_order/print_bill_list").withString("printer_id", "P1")
                .withStringArrayList("printer_info", new ArrayList<>(List.of("11"))));
        android.widget.ListView list = screen.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        View first = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.mSelectCb)).isChecked());
        click(screen.findViewById(R.id.mSaveBn));
        // A checked bill without copies chosen is refused with a toast.
        assertEquals("请选择打印分数", ShadowToast.getTextOfLatestToast());
        click(first.findViewById(R.id.mPrinterRL));
        click(testsupport.Ui.labelled("2份"));
        click(screen.findViewById(R.id.mSaveBn));
        // Checked bills go with times as strings, and the unchecked 12 goes into
        // cancelTemplateIDList.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"printerID\":\"P1\",\"templateIDList\":[{\"templateID\":\"11\",\"times\":\"2\"}],"
                + "\"cancelTemplateIDList\":[{\"templateID\":\"12\"}]}", request("/service/yundian/v1/setTemplate.svc").body);
        assertTrue(screen.isFinishing());
    }
    @Test public void aScannedPrinterCodeFillsItsSnAndKey() {
        server.respond("/service/yundian/getPrinterAnalysisMsg.svc", "{\"sn\":\"SN5\",\"key\":\"K5\"}");
        Printer.Info brand = new Gson().fromJson("{\"code\":\"FEI_E\",\"platformName\":\"飞鹅\"}", Printer.Info.class);
        PrinterDetailsActivity details = open(ARouter.getInstance().build("/hualalapay_order/printer_details").withBoolean("key_isAdd_mode", true)
                .withSerializable("key_printer_info", brand));
        click(details.findViewById(R.id.ivScan));
        Intent scan = nextStarted();
        assertEquals("com.pelvatix.order.ui.activity.CodeScanActivity", scan.getComponent().getClassName());
        // The scan result comes back as the SCAN_RESULT extra of the result intent.
        shadowOf(details).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-1"));
        idle();
        // name carries the brand code FEI_E, not the brand's display name.
        assertEquals("{\"printerQRCode\":\"QR-1\",\"name\":\"FEI_E\"}", request("/service/yundian/getPrinterAnalysisMsg.svc").body);
        // The analysed sn and key fill the SN and secret key fields.
        assertEquals("SN5", ((EditText) details.findViewById(R.id.etPrinterSn)).getText().toString());
        assertEquals("K5", ((EditText) details.findViewById(R.id.etPrinterSecretKey)).getText().toString());
    }

    @Test public void theTicketStyleMenuOpensWhenNoStylesCameBack() {
        server.respond("/service/print/queryTemplateSupportList.svc", "{\"templateList\":[]}")
                .respond("/order/print/getShopParams.svc", "{\"templateName\":\"标准\"}");
        BoundPrinterListActivity manager = open("/hualalapay_order/bind_printer_manager");
        click(((HeaderBar) manager.findViewById(R.id.mHeaderBar)).getRightView());
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu still opens with zero options when the style list is empty.
        assertEquals(0, ((RecyclerView) menu.getContentView().findViewById(R.id.rlvOptions)).getAdapter().getItemCount());
    }
}
