/*
 * Base activity that lets a subclass get a square, cropped image from the camera or the gallery
 * and receive it through a PhotoCallback. A bottom popup reports the user's choice to
 * onItemSelected, which starts capture or gallery picking after runtime permission checks;
 * onActivityResult then sends the image through uCrop, and handleCropResult decodes the crop and
 * hands it to the callback. The camera file path and crop output URI are set in onCreate and
 * shared by every step, so onCreate must run before any of them. setPhotoCallback must be called
 * before a crop finishes, or the user sees a failure toast instead.
 */
package com.pelvatix.base.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import com.pelvatix.base.R
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.contract.ActivityComponentBuilders
import com.pelvatix.base.contract.ContextLifecycleProvider
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.PictureSelectorYunDuanPopup
import com.kotlin.base.widgets.SimpleLoadingDialog
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * T is the presenter type a subclass supplies; the activity also acts as the MVP view and as the
 * popup's selection listener.
 */
abstract class BaseTakePhotoWithNewCropActivity<T : BasePresenter<*>> : BaseActivity(), BaseView, PictureSelectorYunDuanPopup.OnPictureSelectListener {

    lateinit var presenter: T
    // 页面组件
    lateinit var activityComponent: ContextLifecycleProvider
    private lateinit var loadingDialog: SimpleLoadingDialog

    /**
     * Activity request code for the gallery pick; it stays 0, which differs from the camera code
     * 1.
     */
    private var pickImageRequestCode = 0
    /**
     * Path of the camera output file, built in onCreate; the camera writes here and the crop step
     * reads it back.
     */
    private var photoPath: String? = null
    /**
     * Fixed crop destination in cacheDir, so each new crop overwrites the previous one.
     */
    private var cropOutputUri: Uri? = null
    private var photoPopup: PictureSelectorYunDuanPopup? = null
    private var photoCallback: PhotoCallback? = null

    /**
     * Set only when a grant arrives through onRequestPermissionsResult and never reset; takePhoto
     * is re-run from there only once both flags are true.
     */
    private var storageGranted = false
    private var cameraGranted = false

    /**
     * 删除拍摄的照片文件
     */
    private fun deletePhotoFile() {
        // Also runs after a gallery crop, where no camera file may exist, which is why existence
        // is checked before deleting.
        val f = File(photoPath)
        if (f.exists() && f.isFile) {
            f.delete()
        }
    }
    /**
     * Permission request codes 101 to 103 are kept apart from the activity result codes 1, 0 and
     * UCrop.REQUEST_CROP.
     */
    private val readStorageRequestCode = 101
    private val writeStorageRequestCode = 102
    private val cameraRequestCode = 103
    private val captureRequestCode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityComponent()
        initView()
        cropOutputUri = Uri.fromFile(File(cacheDir, "cropImage.jpeg"))
        val photoDir = getExternalFilesDir("photo")
        photoPath = photoDir?.absolutePath + "/photo.jpeg"

        photoPopup = PictureSelectorYunDuanPopup(this)
        photoPopup?.setListener(this)
        loadingDialog = SimpleLoadingDialog.create(this)
        applyStatusBarColor(this.resources.getColor(R.color.common_title))
    }

    private fun initActivityComponent() {
        val builder = ActivityComponentBuilders.builder()
        val app = application as BaseApplication
        builder.appComponent(app.appComponent)
        builder.activityHolder(ActivityHolder(this))
        builder.lifecycleProviderHolder(LifecycleProviderHolder(this))
        activityComponent = builder.build()
    }

    protected abstract fun initView()

    /**
     * Skips the dialog while the activity is finishing, and swallows any exception from showing
     * it.
     */
    override fun showLoading(s: String) {
        try {

            if (!this.isFinishing) {
                loadingDialog.showWithMessage(s)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
        try {

            // Checks isDestroyed, so dismissing during teardown does not touch a dead window.
            if (!this.isDestroyed) {
                loadingDialog.dismissLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onError(text: String) {
        ToastUtils.show(this, text, Toast.LENGTH_SHORT)
    }

    /**
     * Only RESULT_OK is handled; a cancelled capture or pick does nothing and leaves any camera
     * file in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            if (requestCode == captureRequestCode) {
                // The camera was told to write to photoPath through EXTRA_OUTPUT, so the result
                // intent is ignored and the file is read from that path.
                startCrop(Uri.fromFile(File(photoPath)))
            } else if (requestCode == pickImageRequestCode) {
                // A gallery pick returns the chosen image's URI in the result intent's data.
                startCrop(data!!.data)
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data!!)
            } else if (requestCode == UCrop.RESULT_ERROR) {
                handleCropError(data!!)
            }
        }

    }

    /**
     * Crops to a 1:1 ratio, caps the output at 512x512, and saves JPEG at quality 100. For
     * example, a 3000x2000 photo becomes a square region scaled down to at most 512x512. The
     * result returns under UCrop.REQUEST_CROP.
     */
    fun startCrop(uri: Uri?) {
        val options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.colorPrimary))
        options.setStatusBarColor(resources.getColor(R.color.colorPrimaryDark))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)

        UCrop.of(uri!!, cropOutputUri!!)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(512, 512)
                .withOptions(options)
                .start(this)
    }

    /**
     * 处理裁剪后的图片
     */
    private fun handleCropResult(result: Intent) {
        // 处理完之后把图片删了
        deletePhotoFile()
        // The camera file is deleted before reading the output, because the cropped copy now lives
        // at cropOutputUri.
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null && photoCallback != null) {

            // If decoding fails, the bitmap stays null but the callback still receives the URI;
            // both camera and gallery results carry the tag "takePicture".
            var mBitmap: Bitmap? = null
            try {
                mBitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            photoCallback?.onPhotoResult(resultUri, mBitmap, "takePicture")
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 处理裁剪时发生的错误
     */
    private fun handleCropError(result: Intent) {
        // 处理完之后把图片删了
        deletePhotoFile()
        // uCrop's own error message is shown when it provides one; otherwise the generic failure
        // text is shown.
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Without read permission, a request is made and the method returns; on a grant,
     * onRequestPermissionsResult calls this method again to continue.
     */
    fun pickImageFromGallery() {
        //权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请READ_EXTERNAL_STORAGE权限
                val permissionReason = getString(R.string.permission_read_storage_rationale)
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                        permissionReason, readStorageRequestCode)

                return
            }
        }

        photoPopup?.dismissPopup()

        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Storage and camera permissions are checked one at a time; each missing one triggers a
     * request and a return, and the grant callback re-enters here.
     */
    fun takePhoto() {
        // 授权检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请WRITE_EXTERNAL_STORAGE权限
                val permissionReason = getString(R.string.permission_write_storage_rationale)
                requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionReason, writeStorageRequestCode)

                return
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请CAMERA权限
            val permissionReason = getString(R.string.permission_camera_rationale)
            requestPermissionWithRationale(Manifest.permission.CAMERA, permissionReason, cameraRequestCode)

            return
        }

        photoPopup?.dismissPopup()

        // 保存拍摄的照片文件
        val file = File(photoPath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT >= 24) {
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            val uri = FileProvider.getUriForFile(this,
                    packageName + ".fileprovider", file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        }
        startActivityForResult(intent, captureRequestCode)
    }

    fun setPhotoCallback(callback: PhotoCallback) {
        this.photoCallback = callback
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        // Each request asks for a single permission, so only the first result is checked; on a
        // denial nothing happens.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == readStorageRequestCode) {
                pickImageFromGallery()
            }
            // After the storage grant alone, cameraGranted is still false, so takePhoto is not
            // re-run here, and the camera permission is requested on the next takePhoto call.
            if (requestCode == writeStorageRequestCode) {
                storageGranted = true
                if (storageGranted && cameraGranted) {
                    takePhoto()
                }
            } else if (requestCode == cameraRequestCode) {
                cameraGranted = true
                if (storageGranted && cameraGranted) {
                    takePhoto()
                }
            }
        }
    }

    protected fun showConfirmDialog(title: String, message: String,
                                    positiveListener: DialogInterface.OnClickListener?,
                                    positiveText: String, negativeListener: DialogInterface.OnClickListener?,
                                    negativeText: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(positiveText, positiveListener)
        dialogBuilder.setNegativeButton(negativeText, negativeListener)

        dialogBuilder.show()
    }

    /**
     * shouldShowRequestPermissionRationale is true after an earlier denial. In that case a dialog
     * explains the reason, and only its OK button sends the request; Cancel does nothing.
     */
    protected fun requestPermissionWithRationale(permission: String, rationale: String, requestCode: Int) {
        val shouldShowRationale = shouldShowRequestPermissionRationale(permission)

        if (shouldShowRationale) {
            val title = getString(R.string.permission_title_rationale)

            val positiveListener = DialogInterface.OnClickListener { dialog, which ->
                requestPermissions(arrayOf(permission), requestCode)
            }

            val positiveText = getString(R.string.label_ok)
            val negativeText = getString(R.string.label_cancel)
            showConfirmDialog(title, rationale, positiveListener, positiveText, null, negativeText)
        } else {
            // 实际请求权限
            requestPermissions(arrayOf(permission), requestCode)
        }
    }

    /**
     * Popup positions map to: 0 camera, 1 gallery, 2 close, 3 close and report a null URI and
     * bitmap tagged "yunduan".
     */
    override fun onItemSelected(view: View, position: Int) {
        when (position) {
            0//拍照
            -> takePhoto()
            1//相册
            -> pickImageFromGallery()

            2 -> photoPopup?.dismissPopup()

            3 -> {
                photoPopup?.dismissPopup()
                photoCallback?.onPhotoResult(null, null, "yunduan")
            }
        }
        // Runs after every choice, so the dim from showPopupAndDim is undone even when the popup
        // stays open.
        this.restoreWindow(photoPopup)
    }

    protected fun showPhotoPopup() {
        photoPopup!!.showAtBottom(this)
    }

    /**
     * Dims the activity to alpha 0.7 while the popup shows, and restores full alpha when it is
     * dismissed.
     */
    protected fun showPopupAndDim() {
        this.showPhotoPopup()
        this.dimWindow(photoPopup!!)
    }

    private fun dimWindow(popup: PopupWindow?) {
        // 使activity变暗
        val params = window.attributes
        params.alpha = 0.7f
        window.attributes = params
        popup?.setOnDismissListener {
            val params = this@BaseTakePhotoWithNewCropActivity.window.attributes
            params.alpha = 1.0f
            this@BaseTakePhotoWithNewCropActivity.window.attributes = params
        }
    }

    /**
     * Sets alpha back to 1.0 right away, and re-installs the dismiss listener that also sets it to
     * 1.0.
     */
    private fun restoreWindow(popup: PopupWindow?) {
        // 使activity变亮
        val params = window.attributes
        params.alpha = 1.0f
        window.attributes = params
        popup?.setOnDismissListener {
            val params = this@BaseTakePhotoWithNewCropActivity.window.attributes
            params.alpha = 1.0f
            this@BaseTakePhotoWithNewCropActivity.window.attributes = params
        }
    }

    /**
     * The implementer receives the cropped URI and decoded bitmap. The string tells "takePicture"
     * results apart from the "yunduan" choice, which comes with null values.
     */
    interface PhotoCallback {
        /**
         * 图片裁剪结果回调
         *
         * @param uri 图片地址
         */
        fun onPhotoResult(uri: Uri?, thumbnailBitmap: Bitmap?, cropResId: String)
    }

}
