package com.pelvatix.shop;

import static com.pelvatix.shop.BackOfficeUi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.util.PreferenceStore;
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import testsupport.AppTest;

/** Dish photos and AI/voice dish entry. */
public class DishPhotosTest extends AppTest {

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
        shadowOf(camera).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        String sent = request("/meituan/recognizeMenu.svc").body;
        assertTrue(sent, sent.startsWith("{\"imageWithBase64\":\""));
        assertTrue(java.util.Base64.getMimeDecoder().decode(sent.substring(20, sent.length() - 2).replace("\\n", "")).length > 0);
        Intent edit = nextStarted();
        assertEquals("com.pelvatix.shop.ui.activity.EditFoodActivity", edit.getComponent().getClassName());
        assertEquals("Ramen", ((RecognizeMenuResponse) edit.getSerializableExtra("info")).getMenus().get(0).getName());
        assertTrue(camera.isFinishing());
    }

    @Test public void stockPicturesAreSearchedByTheTypedDishName() {
        server.respond("/food/queryImageByFoodName.svc", "{\"foodImageList\":[{\"keyword\":\"Tea\",\"foodImageList\":[{\"id\":\"i1\"},{\"id\":\"i2\"}]}]}");
        Activity pictures = open("/hualalapay_shop/search_address_picture");
        type(pictures, R.id.mSearchMangermentEv, "Tea");
        idle();
        assertEquals("{\"groupID\":\"5\",\"shopID\":\"88\",\"keywordList\":[\"Tea\"]}", request("/food/queryImageByFoodName.svc").body);
        assertEquals(2, rows(pictures, R.id.mListView).getCount());
    }
}
