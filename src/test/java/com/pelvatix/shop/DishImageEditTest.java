package com.pelvatix.shop;

import static testsupport.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import app.util.PreferenceStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.StandInServer;
import testsupport.AppTest;

/** Dish photos: a stock picture opened in the image editor, uploaded and saved for the dish. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DishImageEditTest extends AppTest {

    @Test public void aStockPictureIsUploadedFromTheEditorAndSavedForTheDish() throws Exception {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        // Granted only here; the second test never opens the editor and grants nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.respondRaw("/tea.bmp", bmp(4, 2));
        server.respond("/food/queryImageByFoodName.svc", "{\"foodImageList\":[{\"foodImageList\":[{\"id\":\"i1\",\"url\":\"" + server.url() + "tea.bmp\"}]}]}");
        server.respond("/upload/image.svc", "{\"url\":\"http://img.example/tea.jpg\"}");
        server.respond("/shopapi/queryShopFoodClass.svc", "{\"records\":[{\"foodCategoryID\":\"c1\"}]}");
        server.respond("/shopapi/queryShopFoodInfoList.svc", "{\"records\":[{\"foodID\":\"f7\",\"foodName\":\"Tea\"}]}");
        Activity menu = open("/hualalapay_shop/myOrder");
        click(row(menu, R.id.listView, 0).findViewById(R.id.mPicTv));
        Activity pictures = started();
        // Taken straight from the ListView, since the row must be the one actually bound and
        // loading the image.
        View picture = ((ListView) pictures.findViewById(R.id.mListView)).getChildAt(0);
        // Glide fetches and decodes the picture on its own threads.
        for (int i = 0; i < 500 && picture.findViewById(R.id.mPic).getTag() == null; i++) { Thread.sleep(10); idle(); }
        click(picture.findViewById(R.id.mRL));
        Intent edit = nextStarted();
        Activity editor = started(edit);
        // Tapping the editor's finish label sets off the upload, the save and the use-image calls
        // without further input.
        click(labelled(editor, "完成"));
        List<String> paths = new ArrayList<>();
        for (StandInServer.Received r : server.requests()) paths.add(r.path);
        // The path list is the failure message, so a wrong count shows which calls were made.
        assertEquals(paths.toString(), 7, paths.size());
        // Only the last three are pinned, and in this order: the save needs the uploaded url, and
        // use-image follows the save.
        assertEquals("[/upload/image.svc, /shopapi/saveShopFoodImages.svc, /food/useImage.svc]", paths.subList(4, 7).toString());
        assertTrue(request("/upload/image.svc").body.contains("name=\"file\"; filename=\"image.jpg\""));
        // imageHWP 0.5 equals the bitmap's height 2 over its width 4. imgePath is the url the
        // upload answered with.
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"foodID\":\"f7\",\"imgePath\":\"http://img.example/tea.jpg\",\"imageHWP\":\"0.5\"}",
                request("/shopapi/saveShopFoodImages.svc").body);
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"idList\":[\"i1\"]}", request("/food/useImage.svc").body);
        Screens.answer(pictures, edit, editor);
        // The picture screen closes with RESULT_OK only once the editor's result has been handed
        // back.
        assertTrue(pictures.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
    }

    @Test public void aPictureFoundForANewKeywordDoesNotOpenWithThePreviousPicture() throws Exception {
        PreferenceStore.INSTANCE.putInt("groupID", 5);
        PreferenceStore.INSTANCE.putString("shopId", "88");
        server.respondRaw("/tea.bmp", bmp(4, 2));
        server.respond("/food/queryImageByFoodName.svc", "{\"foodImageList\":[{\"foodImageList\":[{\"id\":\"i1\",\"url\":\"" + server.url() + "tea.bmp\"}]}]}");
        Activity pictures = open("/hualalapay_shop/search_address_picture");
        View picture = ((ListView) pictures.findViewById(R.id.mListView)).getChildAt(0);
        // Polls up to 500 times at 10 ms, about five seconds, until the picture view is tagged, as
        // in the first test.
        for (int i = 0; i < 500 && picture.findViewById(R.id.mPic).getTag() == null; i++) { Thread.sleep(10); idle(); }
        // The new answer's picture has id i2 and no url, so there is nothing for it to open in the
        // editor.
        server.respond("/food/queryImageByFoodName.svc", "{\"foodImageList\":[{\"foodImageList\":[{\"id\":\"i2\"}]}]}");
        type(pictures, R.id.mSearchMangermentEv, "Rice");
        idle();
        picture = ((ListView) pictures.findViewById(R.id.mListView)).getChildAt(0);
        click(picture.findViewById(R.id.mRL));
        // No editor intent is started, so the row does not carry over the first search's picture.
        assertNull(nextStarted());
    }

    /** A w by h 24-bit BMP whose bytes are all below 0x80, so it passes through the stand-in's text body unchanged. */
    private static String bmp(int w, int h) {
        // Rows are padded to a multiple of four bytes. For 4 by 2: 4*3=12, (12+3)&~3=12, 12*2=24
        // pixel bytes, plus the 54-byte header gives 78.
        int size = 54 + ((w * 3 + 3) & ~3) * h;
        StringBuilder s = new StringBuilder();
        // Writes the first 30 header bytes one char each; size goes in as a single char, which
        // holds for small pictures like 4 by 2.
        for (int b : new int[]{'B', 'M', size, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, w, 0, 0, 0, h, 0, 0, 0, 1, 0, 24, 0}) s.append((char) b);
        // Zero-fills the rest of the 54-byte header, then fills every pixel byte with '@', keeping
        // all bytes below 0x80.
        for (int i = 30; i < size; i++) s.append(i < 54 ? '\0' : '@');
        return s.toString();
    }
}
