/*
 * Drives the custom ticket template screens end to end and checks the request bodies the stubbed
 * server receives and the toasts shown. The list's make-ticket entry opens a scene's preview, and
 * the preview header's right view opens the editor. The editor's save, test print, back and
 * restore-default actions are each checked. TEMPLATE is a two-block template: a centred custom
 * text block with font size 2, then a split line. Each test either serves it from the server or
 * hands it straight to the editor, and edited results are expected as plain string replacements of
 * it.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;
import static testsupport.Ui.*;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kotlin.base.widgets.HeaderBar;
import com.pelvatix.order.ui.activity.TicketNoticeTemplateEditActivity;
import com.pelvatix.order.ui.activity.TicketNoticeTemplatePreviewActivity;
import com.pelvatix.order.ui.activity.TicketTemplateListActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

/** Custom ticket templates: /hualalapay_order/tickets_template, a scene's preview, its edit, save, test print and default. */
public class TicketTemplateTest extends AppTest {
    /**
     * The expectations below depend on "\"fontsize\":2" and the custom text each occurring exactly
     * once in this string, so any reordering or reformatting here must keep those substrings
     * unique.
     */
    static final String TEMPLATE = "{\"pageType\":\"1\",\"sceneType\":\"3\",\"data\":[{\"fontsize\":2,\"blockID\":\"custom\",\"blockName\":\"自定义\",\"hide\":false,"
            + "\"alignment\":\"center\",\"customtext\":\"欢迎光临\"},{\"blockID\":\"splitLine\",\"blockName\":\"分割线\",\"hide\":false}]}";

    /**
     * Opens the editor through the router with TEMPLATE and scene type 3, skipping the list and
     * preview. The editor therefore starts with an unchanged template and no server fetch.
     */
    private TicketNoticeTemplateEditActivity editMakeTicket() {
        return open(ARouter.getInstance().build("/hualalapay_order/ticket_notice_edit")
                .withString("key_ticket_notice_template_data", TEMPLATE).withInt("scene_type", 3));
    }

    @Test public void aScenesTicketIsPreviewedThenEditedAndSaved() {
        // The server answers with the template as a JSON string inside content, so Gson's toJson
        // adds the quote escaping; the expected save body is built the same way so the two match.
        server.respond("/order/print/getCustomPrinterTemplate.svc", "{\"content\":" + new com.google.gson.Gson().toJson(TEMPLATE) + "}");
        TicketTemplateListActivity list = open("/hualalapay_order/tickets_template");
        click(list.findViewById(R.id.rlMake));
        TicketNoticeTemplatePreviewActivity preview = started();
        // The preview's fetch sends sceneType as a number, while save and test print send it as
        // the string "3".
        assertEquals("{\"sceneType\":3}", request("/order/print/getCustomPrinterTemplate.svc").body);
        assertEquals("制作单预览", ((HeaderBar) preview.findViewById(R.id.mHeaderBar)).getTitleView().getText().toString());
        // Every fragment the preview holds must already have a view and show 4 print rows for this
        // two-block template.
        for (Fragment page : preview.getSupportFragmentManager().getFragments())
            assertEquals(4, ((RecyclerView) page.getView().findViewById(R.id.rlvPrintItems)).getAdapter().getItemCount());
        click(((HeaderBar) preview.findViewById(R.id.mHeaderBar)).getRightView());
        TicketNoticeTemplateEditActivity edit = started();
        assertEquals("制作单编辑", ((TextView) edit.findViewById(R.id.tvPageTitle)).getText().toString());
        click(edit.findViewById(R.id.llSave));
        // Saving untouched content sends TEMPLATE back verbatim, then shows the success toast and
        // finishes the editor.
        assertEquals("{\"content\":" + new com.google.gson.Gson().toJson(TEMPLATE) + ",\"sceneType\":\"3\"}", request("/order/print/setCustomTemplate.svc").body);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test public void aTestTicketIsPrintedWithTheEditsAndTheScreenStays() {
        TicketNoticeTemplateEditActivity edit = editMakeTicket();
        // Selecting row 1 makes its block the target of the font button; the expected body shows
        // this is the custom text block.
        click(PrinterTest.row(edit.findViewById(R.id.rlvPrintItems), 1).findViewById(R.id.rlContainer));
        click(edit.findViewById(R.id.llBigFont));
        click(edit.findViewById(R.id.llTestPrint));
        // Large font is sent as fontsize 1 in place of 2, so the test print carries the unsaved
        // edit; the editor then stays open, unlike after a save.
        assertEquals("{\"content\":" + new com.google.gson.Gson().toJson(TEMPLATE.replace("\"fontsize\":2", "\"fontsize\":1")) + ",\"sceneType\":\"3\"}",
                request("/order/print/printingTestCustomTemplate.svc").body);
        assertEquals("测试打印成功", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test public void theCustomTextIsTypedInItsDialog() {
        TicketNoticeTemplateEditActivity edit = editMakeTicket();
        click(PrinterTest.row(edit.findViewById(R.id.rlvPrintItems), 1).findViewById(R.id.rlContainer));
        click(edit.findViewById(R.id.etCustomText));
        // The custom text is typed into the dialog's etInput and applied with its confirm button;
        // the save body then holds the new text where the old one was.
        type(dialog().getWindow().getDecorView(), R.id.etInput, "新年快乐");
        click(labelled("确定"));
        click(edit.findViewById(R.id.llSave));
        assertEquals("{\"content\":" + new com.google.gson.Gson().toJson(TEMPLATE.replace("欢迎光临", "新年快乐")) + ",\"sceneType\":\"3\"}",
                request("/order/print/setCustomTemplate.svc").body);
    }

    @Test public void leavingWithUnsavedEditsAsksFirst() {
        TicketNoticeTemplateEditActivity unchanged = editMakeTicket();
        // An untouched template closes at once on back. Only after an edit, such as left
        // alignment, does back show a dialog, and the editor closes only when its positive button
        // is pressed.
        click(unchanged.findViewById(R.id.ivBack));
        assertTrue(unchanged.isFinishing());
        TicketNoticeTemplateEditActivity edit = editMakeTicket();
        click(PrinterTest.row(edit.findViewById(R.id.rlvPrintItems), 1).findViewById(R.id.rlContainer));
        click(edit.findViewById(R.id.ivGravityLeft));
        click(edit.findViewById(R.id.ivBack));
        assertFalse(edit.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(edit.isFinishing());
    }

    @Test public void theDefaultTemplateIsRestoredAfterConfirming() {
        TicketNoticeTemplateEditActivity edit = editMakeTicket();
        click(edit.findViewById(R.id.llResumeDefault));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // Restoring the default is posted only after confirmation, with sceneType as a number;
        // success shows a toast and closes the editor.
        assertEquals("{\"sceneType\":3}", request("/order/print/resumeSystemTemplate.svc").body);
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }
}
