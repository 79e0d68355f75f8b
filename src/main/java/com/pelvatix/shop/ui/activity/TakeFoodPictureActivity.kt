/*
 * Lets the user take or pick a photo of a menu and sends it for recognition. Both buttons
 * configure the inherited takePhoto with compression limits, then start capture or a gallery pick.
 * takeSuccess decodes the compressed file, re-encodes it as Base64 PNG text and passes it to
 * presenter.recognizeMenu. When the presenter answers through showRecognizedMenu, the response is
 * forwarded as "info" to the edit_food route and this screen closes.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.util.Base64

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseTakePhotoActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.MenuRecognizePresenter
import com.pelvatix.shop.presenter.view.ShopMenuRecognizeView
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.TResult
import com.jph.takephoto.model.TakePhotoOptions
import kotlinx.android.synthetic.main.activity_take_food_picture.*

import java.io.ByteArrayOutputStream
import java.io.File

@Route(path = "/hualalapay_shop/take_food_picture")
class TakeFoodPictureActivity : BaseTakePhotoActivity<MenuRecognizePresenter>(), ShopMenuRecognizeView {
    /**
     * visit must inject presenter before setView registers this view for showRecognizedMenu.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(activityComponent)
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    fun initActivityComponent() {

        mTakeFromGallery.setOnClickListener {
            // Limits the result to 200 * 1024 = 204800 bytes and 3000 pixels; enableReserveRaw
            // keeps the original file beside the compressed one.
            val mConfig = CompressConfig.Builder()
                    .setMaxSize(200 * 1024)
                    .setMaxPixel(3000)
                    .enableReserveRaw(true)
                    .create()
            takePhoto.onEnableCompress(mConfig, false)
            val mOptions = TakePhotoOptions.Builder()
            mOptions.setWithOwnGallery(false)
            mOptions.setCorrectImage(true)
            takePhoto.setTakePhotoOptions(mOptions.create())
            initSwipeBack()
            try {
                takePhoto.onPickFromGallery()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mTakePicture.setOnClickListener {
            val mConfig = CompressConfig.Builder()
                    .setMaxSize(200 * 1024)
                    .setMaxPixel(3000)
                    .enableReserveRaw(true)
                    .create()
            takePhoto.onEnableCompress(mConfig, false)
            val mOptions = TakePhotoOptions.Builder()
            mOptions.setWithOwnGallery(false)
            mOptions.setCorrectImage(true)
            takePhoto.setTakePhotoOptions(mOptions.create())
            initSwipeBack()
            var imageUri: Uri? = null
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this,
                        "com.pelvatix.huijiedan.fileprovider", tempFile)
            } else {
                imageUri = Uri.fromFile(tempFile)
            }
            try {
                takePhoto.onPickFromCapture(imageUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * finish runs right after navigation, so pressing back on the edit screen does not return
     * here.
     */
    override fun showRecognizedMenu(response: RecognizeMenuResponse) {
        ARouter.getInstance().build("/hualalapay_shop/edit_food").withSerializable("info", response).navigation()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_food_picture)
        initActivityComponent()
    }


    /**
     * Reads compressPath, which depends on the compression both click handlers enable. A null
     * result or image sends nothing; an undecodable file shows a toast and nothing is sent.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        if (result != null) {
            val image = result.image
            if (image != null) {
                val mBitmap = BitmapFactory.decodeFile(File(image.compressPath).path)
                if (mBitmap == null) {
                    showToast("您的图片已被损坏，请重新上传")
                } else {
                    val imageStr = encodeBitmap(mBitmap)
                    presenter.recognizeMenu(imageStr)
                }
            }
        }
    }

    private fun encodeBitmap(bitmap: Bitmap): String {
        val os = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 80.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
        val byteArray = os.toByteArray()
        // DEFAULT flags wrap the output with a line break every 76 characters.
        val result = Base64.encode(byteArray, Base64.DEFAULT)
        return String(result)
    }
}
