/*
 * Image editing screen that loads a bitmap from intent extras, forwards toolbar actions to
 * EditorCore, and on save writes the edited bitmap to a file. When the extras name MyOrderActivity
 * as the source, the file is uploaded. The returned URL is then stored with the height/width ratio
 * for foodId, an order-list refresh event is posted, and the picture id is marked as used.
 * Otherwise the ratio and pictureId are returned as the activity result. The fields fromMyOrder,
 * pictureId and foodId are filled in loadBitmap and read later by the save path.
 */
package imaging;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvatix.base.data.api.BaseApi;
import com.pelvatix.base.data.net.RetrofitFactory;
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone;
import com.pelvatix.base.data.protocol.BaseHXBRespone;
import com.pelvatix.base.data.protocol.request.CommonSaveShopFoodImagesReq;
import com.pelvatix.base.data.protocol.request.CommonUseImageReq;
import com.pelvatix.base.data.protocol.response.CommonAppUploadRes;
import com.pelvatix.base.event.Event;
import com.pelvatix.base.event.EventBus;
import com.pelvatix.base.observer.EmptyObserver;
import com.pelvatix.base.util2.ToastUtils;
import com.kotlin.base.widgets.SimpleLoadingDialog;

import app.util.PreferenceStore;

import imaging.binder.BitmapHolder;
import imaging.core.EditFilter;
import imaging.core.EditMode;
import imaging.core.source.AssetBitmapSource;
import imaging.core.source.BitmapSource;
import imaging.core.source.FileBitmapSource;
import imaging.core.util.SampleSizeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMGEditActivity extends EditorBase{

    /**
     * Created only on the upload path; each network callback checks it for null before dismissing
     * it.
     */
    private SimpleLoadingDialog loadingDialog;
    /**
     * True only when the extra "source" equals "MyOrderActivity"; it selects uploading over
     * returning a result.
     */
    boolean fromMyOrder = false;
    /**
     * Returned in the result intent and sent as the only file id to useImage; when null or empty,
     * useImage gets an empty list.
     */
    String pictureId;
    /**
     * Set only from a non-empty extra; otherwise it stays null when the save request is built.
     */
    String foodId;

    /**
     * Matched in onRequestPermissionsResult so that only this request resumes the save.
     */
    int permissionRequestCode = 102;
    /**
     * Writes EditorCore's current bitmap to cloudPicture.png and then either uploads it or returns
     * it as the result. A missing bitmap, an empty path or any exception reaches the
     * RESULT_CANCELED fallback at the end.
     */
    private void saveEditedPicture() {
        File myCloudPictrue;
        try {
            String applicationPath = "";
            // From Android N the file goes under the app's files/downloads folder; older versions
            // use the public Downloads directory.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                myCloudPictrue = new File(this.getFilesDir(), "downloads");
                myCloudPictrue.mkdir();
            }else {
                myCloudPictrue = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            }


            myCloudPictrue = new File(myCloudPictrue, "cloudPicture.png");


            // Any old picture is removed first. createNewFile throws if the parent folder is
            // missing, which lands in the outer catch and cancels.
            if (myCloudPictrue.exists()) myCloudPictrue.delete();
            myCloudPictrue.createNewFile();
            applicationPath = myCloudPictrue.getPath();
            if(!TextUtils.isEmpty(applicationPath)) {
                Bitmap bitmap = EditorCore.getBitmap();
                if(bitmap != null) {
                    //保存
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(applicationPath);
                        // Written as JPEG at quality 80 even though the file name ends in .png;
                        // the upload later labels it image.jpg.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if(out != null) out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Upload path: the activity is not finished here. The loading dialog stays up
                    // until a callback in the upload chain dismisses it.
                    if (fromMyOrder){
                        loadingDialog = SimpleLoadingDialog.Companion.create(this);
                        loadingDialog.showWithMessage("");
                        uploadPicture(myCloudPictrue, bitmap);
                    }else {
                        Intent intent = new Intent();
                        // Height over width as a double; the string round trip only turns each int
                        // into a double. Example: an 1200-high, 800-wide bitmap gives 1.5.
                        intent.putExtra("imageHWP", Double.valueOf(bitmap.getHeight()+"")/Double.valueOf(bitmap.getWidth()+""));
                        intent.putExtra("pictureId", pictureId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    // Returning here skips the RESULT_CANCELED fallback below, which is reached
                    // only on failure.
                    return;
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        setResult(Activity.RESULT_CANCELED);
        finish();

    }

    /**
     * Last step of the upload chain. It tells the server that pictureId is in use for the stored
     * group and shop. The group id is the stored int turned into text.
     */
    private void useImageOnServer() {
        String groupId = "" + PreferenceStore.INSTANCE.getInt("groupID");
        String shopId  = PreferenceStore.INSTANCE.getString("shopId");
        ArrayList<String> fileIds = new ArrayList<>();
        if (pictureId != null && !pictureId.isEmpty()){
            fileIds.add(pictureId);
        }

        RetrofitFactory.Companion.getInstance().create(BaseApi.class)
                .useImage(new CommonUseImageReq(groupId, shopId, fileIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBBooleanRespone<Boolean>>() {
                    @Override
                    public void onNext(BaseHXBBooleanRespone<Boolean> object) {
                        try {
                            // Only the exact code "000" counts as success. It finishes with -1,
                            // the value of RESULT_OK; any other code shows the server message if
                            // there is one and keeps the screen open.
                            if (object.getCode() != null && !object.getCode().isEmpty() && object.getCode().equals("000")) {

                                setResult(-1);
                                finish();
                            }else {
                                String message = object.getMessage();
                                if (message != null && !message.isEmpty()) ToastUtils.show(IMGEditActivity.this, message, 0);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        // The dialog is dismissed after every onNext outcome, success or not.
                        if (loadingDialog != null)loadingDialog.dismissLoading();

                    }

                });
    }

    @Override
    public void closeEditor() {

    }

    @Override
    @TargetApi(16)
    public void onSave() {
        // From Android M, if storage permission is missing, the save waits for
        // onRequestPermissionsResult; otherwise it saves at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, "上传图片需要存储权限", permissionRequestCode);
        }else {
            saveEditedPicture();
        }
    }

    @Override
    public void onApply() {
        EditorCore.apply();
        // After applying, CLIP mode shows panel 1 and every other mode shows panel 0; onReset uses
        // the same rule.
        switchPanel(EditorCore.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onUndo() {
        EditorCore.undo();
    }

    @Override
    public void onRedo() {
        EditorCore.redo();
    }

    /**
     * 编辑完成
     */
    @Override
    public void onEditAction() {
        // Only doodle and mosaic have pending work to finish; in any other mode the action does
        // nothing.
        EditMode mode = EditorCore.getMode();
        if (mode == EditMode.DOODLE) {
            EditorCore.finishDoodle();
        } else if (mode == EditMode.MOSAIC) {
            EditorCore.finishMosaic();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Saves only when the first result is granted and the request code matches. A denial
        // leaves the editor open with no message.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == permissionRequestCode) {
            saveEditedPicture();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 重置
     */
    @Override
    public void onReset() {
        EditorCore.reset();
        switchPanel(EditorCore.getMode() == EditMode.CLIP ? 1 : 0);
    }

    /**
     * Reads the routing extras first, then returns a bitmap from a BitmapHolder binder or decodes
     * one from IMAGE_URI. If any needed piece is missing, it returns null.
     */
    @Override
    public Bitmap loadBitmap() {

        Intent intent = getIntent();
        if (intent == null) return null;

        Bundle b = intent.getExtras();
        if(b != null){
            try {

                // These extras are read before any bitmap lookup, so fromMyOrder, pictureId and
                // foodId are set even when the bitmap comes from the URI.
                if (b.getString("source") != null && b.getString("source").equals("MyOrderActivity")){
                    fromMyOrder = true;
                }
                if (b.getString("pictureId") != null){
                    pictureId = b.getString("pictureId");
                }
                if (b.getString("foodId") != null && !b.getString("foodId").isEmpty()){
                    foodId = b.getString("foodId");
                }
                // Binder extras need API 18. A binder of another type throws ClassCastException;
                // the catch swallows it and control falls through to the URI path.
                if (Build.VERSION.SDK_INT >= 18) {
                    if (b.getBinder("bitmap") != null && Build.VERSION.SDK_INT >= 18) {
                        return ((BitmapHolder)b.getBinder("bitmap")).getBitmap();
                    }
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        Uri imageUri = intent.getParcelableExtra("IMAGE_URI");
        if (null == imageUri) return null;
        BitmapSource source = null;
        // Only the asset and file schemes make a source; other schemes or an empty path leave
        // source null, so null is returned.
        if (!TextUtils.isEmpty(imageUri.getPath())) {
            switch (imageUri.getScheme()) {
                case "asset":
                    source = new AssetBitmapSource(this, imageUri);
                    break;
                case "file":
                    source = new FileBitmapSource(imageUri);
                    break;
            }
        }

        if (null == source) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The first load fills only outWidth and outHeight, without decoding pixels.
        options.inJustDecodeBounds = true;
        /**读取图片尺寸*/
        source.load(options);
        /**宽度*/
        if (options.outWidth > 1024) options.inSampleSize = SampleSizeUtil.calculateSampleSize(Math.round(1F * options.outWidth / 1024F));
        /**高度*/
        if (options.outHeight > 1024) options.inSampleSize = Math.max(options.inSampleSize, SampleSizeUtil.calculateSampleSize(Math.round(1F * options.outHeight / 1024F)));
        /**读取图片*/
        options.inJustDecodeBounds = false;
        // Decodes with the sample size chosen above. For a 3000 by 1500 image the width ratio 2.93
        // rounds to 3 and the height ratio 1.46 rounds to 1; each goes through
        // SampleSizeUtil.calculateSampleSize and the larger result is kept.
        Bitmap bitmap = source.load(options);
        if (null == bitmap) return null;

        return bitmap;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void applyFilter(EditFilter filter) {
        EditorCore.setFilter(filter);
    }

    /** 设置编辑模式 */
    @Override
    public void setEditMode(EditMode mode) {
        // Choosing the mode that is already active toggles it off to NONE.
        if(EditorCore.getMode() == mode) mode = EditMode.NONE;
        EditorCore.setMode(mode);
        updateModeUi();
        // Entering CLIP opens panel 1; other modes leave the panel as it is.
        if(mode == EditMode.CLIP) switchPanel(1);
    }

    @Override
    public void onColorChanged(int value) {
        EditorCore.setPenColor(value);
    }

    /**
     * The rationale dialog is shown only when the system asks for one. Both branches make the same
     * request, and choosing cancel in the dialog sends no request.
     */
    protected void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if(shouldShowRequestPermissionRationale(permission)) {
            showDialog("权限需求", rationale, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{permission}, requestCode);
                }
            }, "确定", null, "取消");
        }else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * A null listener, such as the cancel button's, makes that button just close the dialog.
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener listener, String positiveText, DialogInterface.OnClickListener listener1, String negativeText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .setNegativeButton(negativeText, listener1).show();
    }

    /**
     * First network step: posts the saved file as the multipart field "file", named image.jpg. On
     * code "000" with a non-empty URL it hands off to saveFoodImage and keeps the dialog up; every
     * other outcome dismisses it.
     */
    private void uploadPicture(File file, Bitmap bitmap){
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", "image.jpg", requestFile);

        RetrofitFactory.Companion.getInstance().create(BaseApi.class)
                .appUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBRespone<CommonAppUploadRes>>() {

                    @Override
                    public void onNext(BaseHXBRespone<CommonAppUploadRes> object) {
                        try {
                            if (object.getCode() != null && !object.getCode().isEmpty() && object.getCode().equals("000")) {
                                // If getData() is null this throws; the catch below then dismisses
                                // the dialog.
                                String imageUrl = object.getData().getUrl();
                                if (imageUrl != null && !imageUrl.isEmpty()){
                                    //请求后台保存图片食物
                                    saveFoodImage(imageUrl, bitmap);
                                }else {
                                    Toast.makeText(IMGEditActivity.this, "图像上传失败",Toast.LENGTH_SHORT).show();
                                    if (loadingDialog != null)loadingDialog.dismissLoading();
                                }


                            }else {
                                String message = object.getMessage();
                                if (message != null && !message.isEmpty()) ToastUtils.show(IMGEditActivity.this, message, 0);
                                if (loadingDialog != null)loadingDialog.dismissLoading();
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                            if (loadingDialog != null)loadingDialog.dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also ends the loading state.
                        if (loadingDialog != null)loadingDialog.dismissLoading();
                    }

                });
    }

    /**
     * Stores the uploaded URL with the height/width ratio for foodId; the ratio is sent as text,
     * for example "1.5". On success it posts tag_refresh_order_list and continues to
     * useImageOnServer.
     */
    private void saveFoodImage(String imageUrl,Bitmap bitmap){
        String groupId = "" + PreferenceStore.INSTANCE.getInt("groupID");
        String shopId  = PreferenceStore.INSTANCE.getString("shopId");
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        // Same ratio as the result intent; a 900-high, 600-wide bitmap gives 1.5.
        Double hwp = Double.valueOf(height+"")/Double.valueOf(width+"");


        RetrofitFactory.Companion.getInstance().create(BaseApi.class)
                .saveShopFoodImages(new CommonSaveShopFoodImagesReq(groupId, shopId, foodId, imageUrl, hwp+""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseHXBBooleanRespone<Boolean>>() {
                    @Override
                    public void onNext(BaseHXBBooleanRespone<Boolean> object) {
                        try {
                            if (object.getCode() != null && !object.getCode().isEmpty() && object.getCode().equals("000")) {
                                EventBus.Companion.getInstance().post(new Event("tag_refresh_order_list", ""));
                                useImageOnServer();
                            }else {
                                String message = object.getMessage();
                                if (message != null && !message.isEmpty()) ToastUtils.show(IMGEditActivity.this, message, 0);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                        // Runs right after useImageOnServer only starts its request, so the dialog
                        // is already gone while that last call is pending.
                        if (loadingDialog != null)loadingDialog.dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also ends the loading state.
                        if (loadingDialog != null)loadingDialog.dismissLoading();
                    }

                });
    }



}
