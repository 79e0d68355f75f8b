/*
 * Base activity that lets a subclass take a photo or pick one from the gallery, crop it to a
 * square with UCrop, and receive the result through a CropCallback. onCreate must run first: it
 * builds the injection component, calls injectDependencies, and fixes the camera file path and
 * crop output uri that later steps reuse. A tap in PictureSelectorPopup reaches onItemSelected,
 * which calls takePhoto or pickImage. Each of these either asks for missing permissions, and is
 * re-entered from onRequestPermissionsResult, or starts the camera or gallery. onActivityResult
 * sends either image into cropImage; the crop result then deletes the camera file and is handed to
 * the callback.
 */
package com.pelvatix.base.ui.activity

import android.Manifest
import android.app.Activity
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
import com.pelvatix.base.widgets.PictureSelectorPopup
import com.kotlin.base.widgets.SimpleLoadingDialog
import com.yalantis.ucrop.UCrop
import app.util.PreferenceStore
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * 拍照或从相册选择照片以及剪裁功能的基类
 */
abstract class BaseTakePhotoWithCropActivity<T: BasePresenter<*>> : BaseActivity(), BaseView, PictureSelectorPopup.OnPictureSelectListener {

    /**
     * Not assigned in this class, so it must be set before presenter is read, because reading a
     * lateinit property too early throws.
     */
    lateinit var mPresenter: T
    val presenter get() = mPresenter

    /**
     * Built in initActivityComponent just before injectDependencies runs, so it is already
     * available there.
     */
    lateinit var mActivityComponent: ContextLifecycleProvider
    val activityComponent get() = mActivityComponent

    private lateinit var mLoadingDialog: SimpleLoadingDialog

    protected abstract fun injectDependencies()

    // 调取相册的requestcode
    private var pickRequestCode = 0

    // 拍照的照片路径
    private var photoPath: String? = null
    // 剪裁照片要保存的uri
    private var cropUri: Uri? = null

    private var pictureSelectorPopup: PictureSelectorPopup? = null

    /**
     * While this is null, a successful crop only shows the failure toast and the image is not
     * delivered.
     */
    private var cropCallback: CropCallback? = null

    /**
     * Set only when a write-storage request is granted and never cleared; together with
     * hasCameraPermission it decides whether takePhoto is retried automatically.
     */
    private var hasWritePermission = false

    private var hasCameraPermission = false

    /**
     * bitmap is null when decoding the cropped file fails; the uri is still passed.
     */
    fun interface CropCallback {
        fun onCropped(uri: Uri, bitmap: Bitmap?)
    }

    fun setCropCallback(cropCallback: CropCallback?) {
        this.cropCallback = cropCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initActivityComponent()
        injectDependencies()

        // Every crop writes to this one cache file, so each result overwrites the previous one.
        cropUri = Uri.fromFile(File(this.cacheDir, "cropImage.jpeg"))
        // The camera always writes to this single file; handleCropResult and handleCropError
        // delete it afterwards.
        photoPath = getExternalFilesDir("photo")?.absolutePath + "/photo.jpeg"

        pictureSelectorPopup = PictureSelectorPopup(this)
        pictureSelectorPopup?.setListener(this)

        mLoadingDialog = SimpleLoadingDialog.create(this)

        applyStatusBarColor(resources.getColor(com.pelvatix.base.R.color.common_title))
    }

    private fun initActivityComponent() {
        // 依赖注入
        mActivityComponent = ActivityComponentBuilders.builder()
                .appComponent((application as BaseApplication).appComponent)
                .activityHolder(ActivityHolder(this))
                .lifecycleProviderHolder(LifecycleProviderHolder(this))
                .build()
    }

    /**
     * Adds a bracketed tag in front of the message only while the "isPre" preference is empty. The
     * tag depends on which host server_url contains, and an unmatched url falls back to "[1]".
     */
    override fun onError(text: String) {
        val url = PreferenceStore.getString("server_url")
        val show = PreferenceStore.getString("isPre").isNullOrEmpty()

        val urlTag = if (show) {
            if (url.contains("tra.backend.example")) {
                "[1]"
            } else if (url.contains("api.gateway.example")) {
                "[2]"
            } else if(url.contains("api-idc.backend.example")) {
                "[3]"
            } else {
                "[1]"
            }
        } else {
            ""
        }

        ToastUtils.showToast(this, urlTag + text, 0)
    }

    /**
     * Skipped while the activity is finishing; any exception from the dialog is printed rather
     * than thrown.
     */
    override fun showLoading(msg: String) {
        try {
            if (!isFinishing) {
                mLoadingDialog.showWithMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Checks isDestroyed rather than isFinishing, so the dialog can still be dismissed while the
     * activity finishes.
     */
    override fun hideLoading() {
        try {
            if (!isDestroyed) {
                mLoadingDialog.dismissLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 从相册选择
     */
    fun pickImage() {
        // If read permission is missing, the gallery is not opened. When the request is granted,
        // onRequestPermissionsResult calls pickImage again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            val permissionRationale = getString(com.pelvatix.base.R.string.permission_read_storage_rationale)
            requestPermissionWithRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    permissionRationale,
                    readStorageRequestCode)
        } else {
            pictureSelectorPopup?.dismissPopup()
            val intent = Intent(Intent.ACTION_PICK, null)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, pickRequestCode)
        }
    }

    protected fun showPictureSelector() {
        pictureSelectorPopup!!.showAtBottom(this)
    }

    protected fun showPictureSelectorDimmed() {
        showPictureSelector()
        dimWindow(pictureSelectorPopup!!)
    }

    /**
     * 调取拍照
     */
    fun takePhoto() {
        // Asks for write storage first and camera second, one request at a time. Each grant comes
        // back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            val permissionRationale = getString(com.pelvatix.base.R.string.permission_write_storage_rationale)
            requestPermissionWithRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    permissionRationale,
                    writeStorageRequestCode)
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            val permissionRationale = getString(com.pelvatix.base.R.string.permission_camera_rationale)
            requestPermissionWithRationale(
                    Manifest.permission.CAMERA, permissionRationale, cameraRequestCode)
        } else {
            pictureSelectorPopup?.dismissPopup()
            // 创建file对象，用于存储拍照后的图片
            val outputImage = File(photoPath)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT >= 24) {
                intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                val uri = FileProvider.getUriForFile(this, packageName + ".fileprovider", outputImage)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage))
            }
            startActivityForResult(intent, captureRequestCode)
        }
    }

    private val readStorageRequestCode = 101

    private val writeStorageRequestCode = 102

    private val cameraRequestCode = 103

    private val captureRequestCode = 1

    /**
     * Position 0 opens the camera, 1 the gallery and 2 cancels. Any other position does nothing,
     * but the window alpha is still reset.
     */
    override fun onItemSelected(view: View, position: Int) {
        when (position) {
            0 -> takePhoto()
            1 -> pickImage()
            2 -> pictureSelectorPopup?.dismissPopup()
        }
        restoreWindowAlpha(pictureSelectorPopup)
    }

    /**
     * Crops to a 1:1 ratio, at most 512×512, saved as JPEG at quality 100, with the bottom
     * controls hidden. A null uri throws at the !! check.
     */
    fun cropImage(uri: Uri?) {
        val options = UCrop.Options()
        options.setToolbarColor(resources.getColor(R.color.colorPrimary))
        options.setStatusBarColor(resources.getColor(R.color.colorPrimaryDark))
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(100)
        val ucrop = UCrop.of(uri!!, cropUri!!)
        ucrop.withAspectRatio(1.0f, 1.0f)
        ucrop.withMaxResultSize(512, 512)
        ucrop.withOptions(options)
        ucrop.start(this)
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The camera result carries no image data, so the photo is read back from photoPath.
        if (requestCode == captureRequestCode) {
            // 拍照后的结果，剪裁图片
            cropImage(Uri.fromFile(File(photoPath)))
        } else if (requestCode == pickRequestCode) {
            // 从相册选择的结果，剪裁图片
            val uri = data!!.data
            // A gallery result is a content uri for the chosen image; crop output still goes to
            // cropUri.
            cropImage(uri)
        } else if (requestCode == 69) {
            // 剪裁图片后的结果
            handleCropResult(data!!)
        } else if (requestCode == 96) {
            // 剪裁出错
            handleCropError(data!!)
        }
    }

    /**
     * Only the first grant result is checked, and a denial returns without any message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // Once both write and camera are granted, takePhoto is repeated. After only the first
        // grant, it waits for the second.
        if (requestCode == readStorageRequestCode) {
            pickImage()
        } else if (requestCode == writeStorageRequestCode) {
            hasWritePermission = true
            // 写存储和相机权限都有了，继续调起拍摄照片
            if (hasWritePermission && hasCameraPermission) {
                takePhoto()
            }
        } else if (requestCode == cameraRequestCode) {
            hasCameraPermission = true
            if (hasWritePermission && hasCameraPermission) {
                takePhoto()
            }
        }
    }

    /**
     * 处理截图结果
     */
    private fun handleCropResult(data: Intent) {
        // The camera file is deleted before the output is read; for a gallery pick this deletes
        // nothing or an older photo.
        deletePhotoFile()
        val resultUri = UCrop.getOutput(data)
        // A missing output uri and a missing callback both lead to the same failure toast.
        if (resultUri != null && cropCallback != null) {
            var bitmap: Bitmap? = null
            try {
                // Decodes the whole cropped file; on an error the trace is printed and the
                // callback gets a null bitmap.
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            cropCallback?.onCropped(resultUri, bitmap)
        } else {
            ToastUtils.showToast(this, "无法剪切选择图片", 0)
        }
    }

    /**
     * 处理截图出错
     */
    private fun handleCropError(data: Intent) {
        // Clears the camera file on failure too, so a failed crop cannot be retried from that
        // photo.
        deletePhotoFile()
        val cropError = UCrop.getError(data)
        // Shows the library's error message, or a generic text if no error is attached.
        if (cropError != null) {
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only removes a regular file; a missing path or a directory is left alone.
     */
    private fun deletePhotoFile() {
        // 删除拍的照片
        val imageFile = File(photoPath)
        if (imageFile.exists() && imageFile.isFile) {
            imageFile.delete()
        }
    }

    /**
     * Dims the activity to alpha 0.7 while the popup is open and restores it to 1 when the popup
     * is dismissed.
     */
    private fun dimWindow(window: PopupWindow?) {
        val params = getWindow().attributes
        params.alpha = 0.7f
        getWindow().attributes = params
        window?.setOnDismissListener(PopupWindow.OnDismissListener {
            val windowParams = getWindow().attributes
            windowParams.alpha = 1f
            getWindow().attributes = windowParams
        })
    }


    /**
     * Restores full alpha right away and replaces the dismiss listener that dimWindow set, so
     * alpha stays at 1 either way.
     */
    private fun restoreWindowAlpha(window: PopupWindow?) {
        val windowParams = getWindow().attributes
        windowParams.alpha = 1f
        getWindow().attributes = windowParams
        window?.setOnDismissListener(PopupWindow.OnDismissListener {
            val windowParams = getWindow().attributes
            windowParams.alpha = 1f
            getWindow().attributes = windowParams
        })
    }

    /***
     * 运行时获取相关权限
     */
    /**
     * Request permission given a rationale string.
     */
    protected fun requestPermissionWithRationale(permission: String, rationale: String,
                                                 requestCode: Int) {
        // When the system says a rationale should be shown, the request is made only after the
        // user presses OK; Cancel has no listener and requests nothing.
        if (shouldShowRequestPermissionRationale(permission)) {
            // 显示询问请求权限的理由Dialog
            val title = getString(com.pelvatix.base.R.string.permission_title_rationale)
            val okText = getString(com.pelvatix.base.R.string.label_ok)
            val cancelText = getString(com.pelvatix.base.R.string.label_cancel)
            showAlertDialog(title, rationale,
                    DialogInterface.OnClickListener { _, _ ->
                        requestPermissions(arrayOf(permission), requestCode)
                    }, okText, null, cancelText)
        } else {
            requestPermissions(arrayOf(permission), requestCode)
        }
    }

    /**
     * Show an alert dialog with a given message and click listeners.
     */
    protected fun showAlertDialog(title: String, message: String,
                                  positiveClickListener: DialogInterface.OnClickListener?, positiveText: String,
                                  negativeClickListener: DialogInterface.OnClickListener?, negativeText: String) {

        // Either listener may be null, and then that button just closes the dialog.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveText, positiveClickListener)
        builder.setNegativeButton(negativeText, negativeClickListener)
        builder.show()
    }
}
