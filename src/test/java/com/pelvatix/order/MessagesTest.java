/*
 * Exercises the message centre, chat, system notices, customer help and feedback screens.
 * Responses are registered on the test server before a screen is opened or clicked, because the
 * screens request data as they start. messageCentre queues the centre's three start-up responses
 * (conversation list, notice count, latest notice), and conversation() builds the JSON fragments
 * that a caller joins with commas. Pushes are simulated by posting a "tag_data_push_message" Event
 * on the EventBus, and idle() lets the screen handle it before rows are read. Request bodies are
 * compared as exact strings, so field order and whether numbers are quoted both matter.
 */
package com.pelvatix.order;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.CompoundButton;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.order.ui.activity.MessageCenterActivity;
import com.pelvatix.order.ui.activity.SystemMessageDetailActivity;
import com.pelvatix.order.ui.chatkit.features.demo.custom.layout.CustomLayoutMessagesActivity;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import testsupport.AppTest;

import static testsupport.Ui.*;

/** Messages and support: message centre and chat, system notices, customer service, feedback. */
public class MessagesTest extends AppTest {

    /**
     * total becomes the list's totalSize; with the page size of 50 it decides whether the centre
     * can load a further page.
     */
    private Activity messageCentre(String conversations, String total) {
        server.respond("/service/message/queryImShopMsgList.svc", "{\"shopUserLastMsgList\":[" + conversations + "],"
                        + "\"pageHeader\":{\"pageNo\":\"1\",\"pageSize\":\"50\",\"totalSize\":\"" + total + "\"}}")
                .respond("/idc/notice/v1/queryNoticeNum.do", "{\"noticeNum\":\"150\"}")
                .respond("/idc/notice/v1/getLastNotice.do", "{\"sysNotice\":{\"title\":\"Holiday hours\",\"content\":\"Closed\"}}");
        return open("/hualalapay_order/message_center");
    }

    /**
     * msgCount is written as a bare number, while every other field is a string. msgTitle "Guest "
     * plus the user is what a row shows as its name.
     */
    private static String conversation(String user, long count) {
        return "{\"openUserId\":\"" + user + "\",\"msgCount\":" + count + ",\"msgTitle\":\"Guest " + user + "\",\"msgType\":\"1\","
                + "\"lastMsgContent\":\"Where is my food?\",\"platformType\":\"MEITUAN\",\"devType\":\"1\",\"platformShopID\":\"s1\"}";
    }

    @Test public void messageCentreListsConversationsAndTheChatReplies() {
        Activity centre = messageCentre(conversation("u1", 2), "1");
        // The centre's first page request sends pageNo and pageSize as quoted strings.
        assertEquals("{\"pageNo\":\"1\",\"pageSize\":\"50\"}", request("/service/message/queryImShopMsgList.svc").body);
        // A notice count of 150 is shown as "99+". This mCount is the first one found on the
        // screen, in the notice header, not in a conversation row.
        assertEquals("99+", text(centre, R.id.mCount));
        assertEquals("Holiday hours", text(centre, R.id.mName));
        View row = row(centre, R.id.mListView, 0);
        assertEquals("Guest u1", text(row, R.id.mName));
        assertEquals("Where is my food?", text(row, R.id.mContent));
        assertEquals("2", text(row, R.id.mCount));

        // The dialogue response is queued before the click because the chat requests it as soon as
        // it starts.
        server.respond("/service/message/queryImShopMsgDialogue.svc", "{\"page\":{\"totalSize\":1},\"msgContentList\":[{\"msgId\":\"m1\","
                + "\"msgType\":\"1\",\"msgSource\":\"2\",\"createStamp\":\"1700000000000\",\"platformType\":\"MEITUAN\",\"msgContent\":\"Hello\"}]}");
        click(row.findViewById(R.id.mItem));
        CustomLayoutMessagesActivity chat = started();
        // Unlike the centre list, the dialogue request sends pageNo and pageSize as numbers. It
        // identifies the conversation by the row's openUserId and platformShopID.
        assertEquals("{\"pageNo\":1,\"pageSize\":50,\"openUserId\":\"u1\",\"platformShopID\":\"s1\"}",
                request("/service/message/queryImShopMsgDialogue.svc").body);
        assertEquals(1, ((RecyclerView) chat.findViewById(R.id.messagesList)).getAdapter().getItemCount());
        // The chat input is reached by child position: index 1 is the text field and index 2 the
        // send button.
        ViewGroup input = chat.findViewById(R.id.input);
        ((EditText) input.getChildAt(1)).setText("On its way");
        click(input.getChildAt(2));
        // An outgoing reply carries msgSource "1", where the incoming message had "2".
        assertEquals("{\"msgContent\":\"On its way\",\"msgType\":\"1\",\"msgSource\":\"1\",\"openUserId\":\"u1\",\"platformShopID\":\"s1\"}",
                request("/service/message/replyImShopMsg.svc").body);
    }

    @Test public void moreConversationsLoadAsTheNextPage() {
        MessageCenterActivity centre = (MessageCenterActivity) messageCentre(conversation("u1", 1), "60");
        // A totalSize of 60 against a page size of 50 leaves a second page. This registration
        // replaces the first page's response for the same path.
        server.respond("/service/message/queryImShopMsgList.svc", "{\"shopUserLastMsgList\":[" + conversation("u2", 0) + "],"
                + "\"pageHeader\":{\"pageNo\":\"2\",\"pageSize\":\"50\",\"totalSize\":\"60\"}}");
        // onLoadMore is called directly with null, so the test does not depend on a scroll
        // gesture.
        centre.onLoadMore(null);
        idle();
        assertEquals("{\"pageNo\":\"2\",\"pageSize\":\"50\"}", request("/service/message/queryImShopMsgList.svc").body);
        // The second page is appended to the first, giving two rows.
        assertEquals(2, rows(centre, R.id.mListView).getCount());
        assertEquals("Guest u2", text(row(centre, R.id.mListView, 1), R.id.mName));
    }

    @Test public void pushedMessageRaisesTheCountAndMovesTheConversationUp() {
        Activity centre = messageCentre(conversation("u1", 1) + "," + conversation("u2", 3), "2");
        // The push's msgContent is itself a JSON string, hence the escaped quotes. Its
        // operateMsgNum of 2 is added to u2's existing count of 3.
        EventBus.Companion.getInstance().post(new Event("tag_data_push_message", "{\"subType\":\"201\",\"msgContent\":\"{\\\"openUserId\\\":\\\"u2\\\","
                + "\\\"platformShopID\\\":\\\"s1\\\",\\\"msgContent\\\":\\\"Thanks\\\",\\\"operateMsgNum\\\":2}\"}"));
        idle();
        View top = row(centre, R.id.mListView, 0);
        assertEquals("Guest u2", text(top, R.id.mName));
        assertEquals("Thanks", text(top, R.id.mContent));
        // 3 + 2 = 5. The pushed conversation moves to the top with its new text, and the row count
        // stays at 2, so no duplicate row is added.
        assertEquals("5", text(top, R.id.mCount));
        assertEquals(2, rows(centre, R.id.mListView).getCount());
    }

    @Test public void systemNoticeOpensItsDetail() {
        server.respond("/idc/notice/v1/querySimpleNoticeList.do", "{\"simpleSysNotice\":[{\"noticeId\":\"n7\",\"read\":\"0\","
                + "\"title\":\"New rules\",\"describeContent\":\"From May\"}],\"pageNo\":\"1\",\"pageSize\":\"20\",\"totalSize\":\"1\"}")
                .respond("/idc/notice/v1/queryNoticeDetailAndRead.do", "{\"sysNotice\":{\"title\":\"New rules\",\"content\":\"<p>x</p>\"}}");
        Activity notices = open("/hualalapay_order/system_message");
        View row = row(notices, R.id.mListView, 0);
        assertEquals("New rules", text(row, R.id.mName));
        // A notice with read "0" keeps its mCount indicator visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mCount).getVisibility());
        click(row.findViewById(R.id.mItem));
        SystemMessageDetailActivity detail = started();
        // Opening the detail requests it by the notice id, which also appears quoted in the body.
        assertTrue(request("/idc/notice/v1/queryNoticeDetailAndRead.do").body.contains("\"n7\""));
        assertEquals("New rules", text(detail, R.id.mMessagetitleTv));
    }

    @Test public void customerHelpListsThePlatformHotlines() {
        // The platform list is read from the "recodes" field, spelled as the server sends it.
        server.respond("/order/helper/getPlatformMobile.svc", "{\"recodes\":[{\"name\":\"Dada\",\"code\":\"4\",\"mobile\":\"400-1\"}]}");
        View row = row(open("/hualalapay_order/customer_help"), R.id.mSearchListView, 0);
        assertEquals("Dada", text(row, R.id.mName));
        assertEquals("400-1", text(row, R.id.mPhone));
    }

    @Test public void feedbackIsSentWithItsTypeAndClosesTheScreen() {
        Activity feedback = open("/hualalapay_order/feed_back");
        // The photo grid starts with a single entry, the add tile.
        assertEquals(1, rows(feedback, R.id.mAddGridview).getCount());
        ((CompoundButton) feedback.findViewById(R.id.twoRadio)).setChecked(true);
        ((EditText) feedback.findViewById(R.id.mEditContent)).setText("Printer stops ");
        ((EditText) feedback.findViewById(R.id.mContactWay)).setText("138");
        // The second radio button sends the tag BUG_FEEDBACK. The trailing space in the content is
        // trimmed before sending.
        click(feedback.findViewById(R.id.mSubmit));
        assertEquals("{\"problemFeedback\":{\"tag\":\"BUG_FEEDBACK\",\"content\":\"Printer stops\",\"contactInfo\":\"138\"}}",
                request("/idc/notice/v1/submitProblemFeedBack.do").body);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test public void aPhotoTakenForFeedbackIsUploadedAndShownInTheGrid() throws Exception {
        server.respond("/upload/image.svc", "{\"url\":\"https://img.example/p.jpg\"}");
        Activity feedback = open("/hualalapay_order/feed_back");
        // The camera permission is granted before the tap, so the camera intent starts directly
        // without a permission request.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(row(feedback, R.id.mAddGridview, 0).findViewById(R.id.mAddIconRL));
        click(labelled("拍照"));
        Intent camera = nextStarted();
        // The photo is written to the content URI the app put in EXTRA_OUTPUT. The result intent
        // is then null, because the image is read from that URI.
        try (OutputStream photo = feedback.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        }
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        // The upload is multipart, and its file part is named image.jpg even though PNG bytes were
        // written.
        assertTrue(request("/upload/image.svc").body.contains("filename=\"image.jpg\""));
        // The grid now holds the photo plus the add tile, with the photo first and showing its
        // delete icon.
        assertEquals(2, rows(feedback, R.id.mAddGridview).getCount());
        assertEquals(View.VISIBLE, row(feedback, R.id.mAddGridview, 0).findViewById(R.id.mDeleteIconIV).getVisibility());
    }

    @Test public void aPushedOrderCardShowsItsFieldsInTheOpenChat() throws Exception {
        Activity centre = messageCentre(conversation("u1", 0), "1");
        server.respond("/service/message/queryImShopMsgDialogue.svc", "{\"page\":{\"totalSize\":0},\"msgContentList\":[]}");
        click(row(centre, R.id.mListView, 0).findViewById(R.id.mItem));
        CustomLayoutMessagesActivity chat = started();
        // The card's kvs value is a JSON string holding an array with one object. The expected
        // text relies on that object's values coming out in the order they were put.
        org.json.JSONObject card = new org.json.JSONObject().put("title", "新订单").put("kvs", new org.json.JSONArray().put(new org.json.JSONObject()
                .put("订单号", "N1").put("商品", "蛋糕").put("电话", "13800000000").put("备注", "少辣").put("交易时间", "12:00")).toString());
        // msgType "101" marks the message as an order card, and its msgContent carries the card as
        // a JSON string.
        org.json.JSONObject message = new org.json.JSONObject().put("openUserId", "u1").put("msgId", "m9").put("msgSource", "2").put("msgType", "101")
                .put("platformType", "MEITUAN").put("createStamp", "1700000000000").put("msgContent", card.toString());
        EventBus.Companion.getInstance().post(new Event("tag_data_push_message",
                new org.json.JSONObject().put("subType", "201").put("msgContent", message.toString()).toString()));
        idle();
        RecyclerView messages = chat.findViewById(R.id.messagesList);
        // The list is laid out so the card row gets created and bound. labelled then finds a view
        // showing the title and the values joined by newlines.
        messages.layout(0, 0, 480, 800);
        assertNotNull(labelled(chat, "新订单\nN1\n蛋糕\n13800000000\n少辣\n12:00"));
    }

    @Test public void aConversationPushedIntoASelectedRowIsNotMarkedRead() {
        Activity centre = messageCentre(conversation("u1", 1) + "," + conversation("u2", 3), "2");
        // The header bar's right view switches the centre into selection mode, which shows each
        // row's checkbox.
        click(((com.kotlin.base.widgets.HeaderBar) centre.findViewById(R.id.mHeaderBar)).getRightView());
        // Row 0 is u1 at this point; it is selected before u2's push reorders the list.
        click(row(centre, R.id.mListView, 0).findViewById(R.id.mMsgSelectCb));
        EventBus.Companion.getInstance().post(new Event("tag_data_push_message", "{\"subType\":\"201\",\"msgContent\":\"{\\\"openUserId\\\":\\\"u2\\\","
                + "\\\"platformShopID\\\":\\\"s1\\\",\\\"msgContent\\\":\\\"Thanks\\\",\\\"operateMsgNum\\\":2}\"}"));
        idle();
        View top = row(centre, R.id.mListView, 0);
        assertEquals("Guest u2", text(top, R.id.mName));
        // After the push u2 is on top. Its checkbox is not ticked, because the selection stays
        // with u1 and does not move with the row position.
        assertFalse(((CompoundButton) top.findViewById(R.id.mMsgSelectCb)).isChecked());
        click(centre.findViewById(R.id.mAllRead));
        // Mark-read sends only the selected conversation, u1, and not u2.
        assertEquals("{\"msgReadList\":[{\"platformType\":\"MEITUAN\",\"openUserId\":\"u1\",\"devType\":\"1\",\"platformShopID\":\"s1\"}]}",
                request("/service/message/setImMsgRead.svc").body);
    }
}
