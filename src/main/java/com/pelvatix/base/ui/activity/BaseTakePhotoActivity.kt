/*
 * Base activity for screens that pick or shoot a photo: it builds a per-activity component, lets
 * the subclass create its presenter, and wires a TakePhoto instance into the activity lifecycle.
 * showPickDialog sets compression and options, creates a timestamped temp file, and offers camera
 * or gallery. Results come back through onActivityResult into takePhoto, which reports via
 * takeSuccess, takeFail or takeCancel. Permission checks pass through invoke, which parks a
 * pending InvokeParam that onRequestPermissionsResult hands back to PermissionManager. The loading
 * dialog and error toasts serve the BaseView contract.
 */
package com.pelvatix.base.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v4.content.FileProvider
import android.util.Log
import com.bigkoo.alertview.AlertView
import app.util.DateFormatUtil
import app.util.PreferenceStore
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.contract.ActivityComponentBuilders
import com.pelvatix.base.contract.ContextLifecycleProvider
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.util2.ToastUtils
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.model.TakePhotoOptions
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.kotlin.base.widgets.SimpleLoadingDialog
import java.io.File

/**
 * Subclasses supply the presenter type T and must assign presenter inside initPresenter.
 */
abstract class BaseTakePhotoActivity<T : BasePresenter<*>> : BaseActivity(), BaseView, TakePhoto.TakeResultListener, InvokeListener {

    lateinit var takePhoto: TakePhoto

    lateinit var presenter: T
    val mPresenter get() = presenter

    lateinit var activityComponent: ContextLifecycleProvider
    private lateinit var loadingDialog: SimpleLoadingDialog
    /**
     * Only assigned by initSwipeBack, so it must not be read before showPickDialog has run.
     */
    lateinit var tempFile: File

    /**
     * initActivityComponent runs before initPresenter, so a subclass can use activityComponent
     * when building its presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //初始化activityComponent
        initActivityComponent()

        //初始化presenter
        initPresenter()

        // The TakePhotoImpl is bound through an invocation handler created with this activity,
        // which is also the InvokeListener whose invoke performs the permission check.
        takePhoto = TakePhotoInvocationHandler
                .of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        // Passing savedInstanceState lets takePhoto restore what its onSaveInstanceState stored.
        takePhoto?.onCreate(savedInstanceState)

        loadingDialog = SimpleLoadingDialog.create(this)

    }

    protected abstract fun initPresenter()

    private fun initActivityComponent() {
        val builder = ActivityComponentBuilders.builder()
        builder.appComponent((application as BaseApplication).appComponent)
        builder.activityHolder(ActivityHolder(this))
        builder.lifecycleProviderHolder(LifecycleProviderHolder(this))
        activityComponent = builder.build()
    }

    /**
     * Returns quietly when the result or its image is null, and logs each path only when it is
     * non-empty.
     */
    override fun takeSuccess(result: TResult?) {
        if (result == null) return
        val image = result.image ?: return
        if (image.originalPath != null && !result.image?.originalPath.isNullOrEmpty())
            Log.d("TakePhoto", result.image?.originalPath!!)
        if (image.compressPath != null && !result.image?.compressPath.isNullOrEmpty())
            Log.d("TakePhoto", result.image?.compressPath!!)
    }

    override fun takeFail(result: TResult?, msg: String) {
        Log.e("takePhoto", msg)
    }

    override fun takeCancel() {
    }

    protected fun showPickDialog() {
        // Max size is 200 * 1024 = 204800 bytes, and the longest side is capped at 3000 pixels.
        val compressConfig = CompressConfig.Builder().setMaxSize(200 * 1024)
                .setMaxPixel(3000)
                .enableReserveRaw(true)
                .create()
        // Compression is applied before the options and the temp file are set up, so both capture
        // and gallery picks get it.
        takePhoto.onEnableCompress(compressConfig, false)
        val builder = TakePhotoOptions.Builder()
        builder.setWithOwnGallery(false)
        builder.setCorrectImage(true)
        takePhoto.setTakePhotoOptions(builder.create())
        //生成拍照临时文件
        initSwipeBack()
        // On Android 7.0 and later a FileProvider content URI under the given authority is used,
        // because tempFile is then in filesDir, and a plain file URI below that.
        val imgUri: android.net.Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//在7.0版本,暂时只能提供应用私有的目录下
            imgUri = FileProvider.getUriForFile(this, "com.pelvatix.huijiedan.fileprovider", tempFile)
        } else {
            imgUri = android.net.Uri.fromFile(tempFile)
        }
        AlertView("选择图片", "", "取消",
                null, arrayOf("拍照", "相册"),
                this,
                AlertView.Style.ActionSheet) { _, position ->
            // position 0:拍照 1:相册
            when (position) {
                // Position 0 captures into imgUri; any exception is only printed and the dialog
                // closes with no result.
                0 -> {
                    //拍照
                    try {
                        takePhoto.onPickFromCapture(imgUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                1 -> {
                    //从相册选择
                    try {
                        takePhoto.onPickFromGallery()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }.show()
    }

    var invokeParam: InvokeParam? = null
    /**
     * Names the file after the current time in milliseconds, for example 1700000000000.jpg, so
     * each call gets a new file; on Android 7.0 and later it is placed in filesDir, otherwise in
     * the external "photo" files directory.
     */
    fun initSwipeBack() {
        val name = "${DateFormatUtil.currentTimeMillis}.jpg"
        tempFile = File(getExternalFilesDir("photo")?.absolutePath, name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) tempFile = File(filesDir, name)
    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        // Only a WAIT result is kept, so onRequestPermissionsResult can resume that call once the
        // user answers.
        if (PermissionManager.TPermissionType.WAIT == type) this.invokeParam = invokeParam
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Forwarding is required for capture and gallery results to reach takeSuccess or
            // takeFail; exceptions are swallowed.
            takePhoto.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the super call so takePhoto can add its own state to the same bundle.
        takePhoto.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions!!, grantResults), invokeParam, this)
    }

    override fun showLoading(message: String) {
        try {
            // Skipped while finishing, and hideLoading skips after destroy, so the dialog is not
            // touched on a closing window.
            if (isFinishing.not()) loadingDialog.showWithMessage(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
        try {
            if (isDestroyed.not()) loadingDialog.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
      Logic Error
     */
    override fun onError(error: String) {
        val serverUrl = PreferenceStore.getString("server_url")
        val isPre = PreferenceStore.getString("isPre")
        // A non-empty isPre gives no prefix; otherwise the server URL picks it, e.g. a URL
        // containing "prod.backend.example" turns "timeout" into "[2]timeout", and an unmatched
        // URL gets "[1]".
        ToastUtils.show(this, (if (isPre.isNullOrEmpty().not()) "" else if (serverUrl.contains("staging.backend.example")) "[1]" else if (serverUrl.contains("prod.backend.example")) "[2]" else if (serverUrl.contains("dc.backend.example")) "[3]" else "[1]") + error, 0)
    }

}
