/*
 * Robolectric tests for turning a menu photo into dishes, searching stock pictures by dish name,
 * and adding a dish by holding the mic. They also cover retrying a partly failed batch add and
 * lazy loading in a photo fragment. Screens are opened by router path and fed gallery or camera
 * results, touch events or fake audio. Tests then read the JSON bodies the fake server received.
 * Photos are real 40 by 30 PNGs written with ImageIO, and audio comes from a ShadowAudioRecord
 * source, so encoded payloads can be compared with what went in.
 */
package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pelvatix.base.mvp.BasePresenter;
import com.pelvatix.base.mvp.view.BaseView;
import com.pelvatix.base.ui.fragment.BaseTakePhotoFragment;
import app.util.PreferenceStore;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse;
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;
import testsupport.AppTest;

/** Dish photos and AI/voice dish entry. */
public class DishPhotosTest extends AppTest {

    /**
     * Stores the group and shop IDs that appear in the stock-picture search body.
     */
    @Before public void shop() {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
    }

    @Test public void aMenuPhotoFromTheGalleryIsRecognisedAndItsDishesOpenForEditing() throws Exception {
        server.respond("/meituan/recognizeMenu.svc", "{\"nDishNum\":1,\"menus\":[{\"name\":\"Ramen\",\"price\":\"18\"}]}");
        File photo = File.createTempFile("menu", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        Activity camera = open("/hualalapay_shop/take_food_picture");
        click(camera.findViewById(R.id.mTakeFromGallery));
        Intent gallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Returns the photo's file Uri as the gallery result; idling lets the image be read,
        // encoded and sent.
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        String sent = request("/meituan/recognizeMenu.svc").body;
        assertTrue(sent, sent.startsWith("{\"imageWithBase64\":\""));
        // Strips the 20-character prefix {"imageWithBase64":" and the closing "}, plus the escaped
        // line breaks that wrapped Base64 carries in JSON. The rest must decode to some bytes.
        assertTrue(java.util.Base64.getMimeDecoder().decode(sent.substring(20, sent.length() - 2).replace("\\n", "")).length > 0);
        Intent edit = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.EditFoodActivity", edit.getComponent().getClassName());
        assertEquals("Ramen", ((RecognizeMenuResponse) edit.getSerializableExtra("info")).getMenus().get(0).getName());
        // On success the edit screen gets the whole reply as "info" and the camera screen closes.
        assertTrue(camera.isFinishing());
    }

    @Test public void aMenuPhotoTakenWithTheCameraIsSentForRecognition() throws Exception {
        Activity camera = open("/hualalapay_shop/take_food_picture");
        // Permission is granted before the tap, so the capture intent starts directly.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(camera.findViewById(R.id.mTakePicture));
        Intent capture = nextStarted();
        // Writes the photo to the EXTRA_OUTPUT Uri, as a camera app would. The result carries no
        // data, so the screen must read its own Uri.
        try (OutputStream photo = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        assertTrue(request("/meituan/recognizeMenu.svc").body.startsWith("{\"imageWithBase64\":\""));
    }

    @Test public void stockPicturesAreSearchedByTheTypedDishName() {
        // One keyword, Tea, with two images, shown as two rows.
        server.respond("/food/queryImageByFoodName.svc", "{\"foodImageList\":[{\"keyword\":\"Tea\",\"foodImageList\":[{\"id\":\"i1\"},{\"id\":\"i2\"}]}]}");
        Activity pictures = open("/hualalapay_shop/search_address_picture");
        type(pictures, R.id.mSearchMangermentEv, "Tea");
        idle();
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"keywordList\":[\"Tea\"]}", request("/food/queryImageByFoodName.svc").body);
        assertEquals(2, rows(pictures, R.id.mListView).getCount());
    }

    @Test public void aDishAndPriceSpokenWhileHoldingTheMicAreRecognisedAndAdded() throws Exception {
        server.respond("/speechRecognizer.svc", "{\"result\":\"Tea 6\",\"foodName\":\"Tea\",\"price\":\"6\"}");
        server.respond("/shopapi/batchAddFood.svc", "{\"foodID\":\"f1\"}");
        QueryShopFoodClassResponse.Records drinks = new QueryShopFoodClassResponse.Records(null, null, null, null, null, null,
                null, null, "Drinks", "Drinks", "c1", "o1", "d1", null, null, "k1", "ok1", null);
        Activity record = open(ARouter.getInstance().build("/hualalapay_shop/record").withSerializable("source", drinks).withSerializable("bill_info", drinks));
        // Opening the screen asks for permissions; the first must be RECORD_AUDIO, and all asked
        // are granted.
        String[] asked = shadowOf(record).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        shadowOf(record.getApplication()).grantPermissions(asked);
        // The fake recorder serves these 3200 bytes once. At the end read gives -1, which is
        // clamped to 0.
        byte[] voice = new byte[3200];
        ByteArrayInputStream spoken = new ByteArrayInputStream(voice);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInByteArray(byte[] into, int at, int size, boolean blocking) {
                return Math.max(0, spoken.read(into, at, size));
            }
        });
        View mic = record.findViewById(R.id.mRecord);
        // Press, then move after 600 ms of real time, puts the screen in recording mode with the
        // release hint shown.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(600);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_MOVE, 6, 6, 0));
        assertEquals("松开结束", text(record, R.id.mHint));
        Thread.sleep(100);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 6, 6, 0));
        // Advances the main looper's clock by 500 ms, running what falls due before the sent body
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String sent = request("/speechRecognizer.svc").body;
        assertTrue(sent, sent.endsWith("\",\"sampleRate\":16000}"));
        // Strips the 14-character prefix and the 21-character suffix ","sampleRate":16000}, plus
        // escaped line breaks. The decoded audio must equal exactly the 3200 bytes recorded.
        assertArrayEquals(voice, java.util.Base64.getMimeDecoder().decode(sent.substring(14, sent.length() - 21).replace("\\n", "")));
        // The recognised name and price show as "Tea ¥6.00", then are added with the default unit
        // "份".
        assertEquals("Tea ¥6.00", text(record, R.id.mTitle));
        String added = request("/shopapi/batchAddFood.svc").body;
        assertTrue(added, added.contains("\"foodName\":\"Tea\",\"unit\":\"份\",\"price\":\"6\""));
        assertEquals("菜品录入成功", text(record, R.id.mContent));
    }

    @Test public void aSecondDishSpokenWithoutAPictureIsAddedWithoutThePictureOfTheFirst() throws Exception {
        // The first reply carries a stock picture, tea.png. The recorder gives no audio, so only
        // the canned replies matter.
        server.respond("/speechRecognizer.svc", "{\"foodName\":\"Tea\",\"price\":\"6\",\"foodImageList\":[{\"foodImageList\":[{\"id\":\"i1\",\"url\":\"http://img.example/tea.png\"}]}]}");
        server.respond("/shopapi/batchAddFood.svc", "{\"foodID\":\"f1\"}");
        QueryShopFoodClassResponse.Records drinks = new QueryShopFoodClassResponse.Records(null, null, null, null, null, null,
                null, null, "Drinks", "Drinks", "c1", "o1", "d1", null, null, "k1", "ok1", null);
        Activity record = open(ARouter.getInstance().build("/hualalapay_shop/record").withSerializable("source", drinks).withSerializable("bill_info", drinks));
        shadowOf(record.getApplication()).grantPermissions(shadowOf(record).getLastRequestedPermission().requestedPermissions);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInByteArray(byte[] into, int at, int size, boolean blocking) {
                return 0;
            }
        });
        speak(record.findViewById(R.id.mRecord));
        assertTrue(request("/shopapi/batchAddFood.svc").body.contains("tea.png"));
        // Swaps the reply for a dish without a picture.
        server.respond("/speechRecognizer.svc", "{\"foodName\":\"Rice\",\"price\":\"3\"}");
        speak(record.findViewById(R.id.mRecord));
        String added = request("/shopapi/batchAddFood.svc").body;
        assertTrue(added, added.contains("\"foodName\":\"Rice\"") && !added.contains("tea.png"));
        // Only the first dish triggers a useImage request; the second must not reuse the first's
        // picture.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/food/useImage.svc")).count());
    }

    /** Holds the mic past the long-press threshold, then lets go and waits for the recording to be sent. */
    private static void speak(View mic) throws InterruptedException {
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(600);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_MOVE, 6, 6, 0));
        Thread.sleep(100);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_UP, 6, 6, 0));
        // Lets the recording be sent and the reply handled before the caller reads requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test public void savingAgainAfterAPartlyFailedAddSendsOnlyTheFailedDish() {
        server.respond("/shopapi/queryShopFoodClassForRecognize.svc", "{\"records\":[{\"foodCategoryID\":\"c1\",\"foodCategoryName\":\"Noodles\"}]}")
                .respond("/shopapi/batchAddFood.svc", "{\"total\":\"2\",\"success\":\"1\",\"failure\":\"1\",\"results\":[{\"foodName\":\"Udon\",\"message\":\"busy\"}]}");
        RecognizeMenuResponse menu = new RecognizeMenuResponse(2L, java.util.Arrays.asList(
                new RecognizeMenuResponse.Menus("1", "Ramen", "18", null, null, null), new RecognizeMenuResponse.Menus("2", "Udon", "16", null, null, null)));
        Activity edit = open(ARouter.getInstance().build("/hualalapay_shop/edit_food").withSerializable("info", menu));
        // The first save sends both dishes; one failed, so the screen stays open.
        click(edit.findViewById(R.id.mRightTv));
        assertTrue(request("/shopapi/batchAddFood.svc").body.contains("\"foodName\":\"Ramen\""));
        assertFalse(edit.isFinishing());
        // The retry resends only the dish named in the failure results, Udon.
        click(edit.findViewById(R.id.mRightTv));
        String again = request("/shopapi/batchAddFood.svc").body;
        assertTrue(again, again.contains("\"foodName\":\"Udon\"") && !again.contains("Ramen"));
    }

    /**
     * Minimal photo-fragment page: an empty frame as content, counting lazy loads flagged true.
     */
    public static class PhotoPage extends BaseTakePhotoFragment<BasePresenter<BaseView>> {
        int lazyLoads;
        @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) { return new FrameLayout(inflater.getContext()); }
        @Override protected void initViews() {}
        @Override protected void onLazyLoad(boolean lazy) { if (lazy) lazyLoads++; }
    }

    @Test public void aPhotoPageShownToTheUserGetsItsLazyLoad() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoPage page = new PhotoPage();
        // Marked hidden before it is added, so attaching it alone must not count as shown.
        page.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Becoming visible once attached must trigger exactly one lazy load.
        page.setUserVisibleHint(true);
        assertEquals(1, page.lazyLoads);
    }
}

