/*
 * Shows a routed web page in a WebView under a title bar that follows the page title, with back
 * walking page history and a close icon finishing the screen. ARouter fills url before the page
 * loads. The chrome client turns web file-input requests into camera video, camera photo or
 * gallery intents and keeps the page's callback in a field. onActivityResult and
 * onRequestPermissionsResult later answer that callback and clear it. The web client sends a close
 * link, phone links and several app-launch or payment schemes outside the WebView.
 */
package com.pelvatix.provider.ui.activity

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ext.setOnClickAction
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.provider.R
import com.umeng.analytics.MobclickAgent

import app.activity.ActivityStack
import timber.log.Timber

import kotlinx.android.synthetic.main.activity_base_webview_with_borrow_title.*

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reached through ARouter at this path, and the generated injector sets url from the extra of the
 * same name.
 */
@Route(path = "/providerlayer/webview_with_borrow_title")
class BaseWebViewWithBorrowTitleActivity: BaseActivity() {

    @Autowired(name = "url")
    @JvmField
    var url: String? = null

    /**
     * Single-Uri result callback. Every branch that answers it sets it back to null, so it gets at
     * most one value.
     */
    private var fileCallback: ValueCallback<Uri>? = null
    /**
     * Pending multi-file callback stored by onShowFileChooser. Each path that answers it clears it
     * right after, so the page receives exactly one value per chooser request.
     */
    private var filePathsCallback: ValueCallback<Array<Uri?>>? = null
    /**
     * Content Uri of the temp photo, set only above API 23 and read back when the camera returns
     * without an intent.
     */
    private var cameraPhotoUri: Uri? = null
    /**
     * Path of the last temp photo. On API 23 and below it is rewritten with a "file:" prefix so
     * Uri.parse later yields a file Uri.
     */
    private var cameraPhotoPath: String? = ""
    /**
     * Request code for photo capture, matched in onActivityResult. Video capture uses 120 and the
     * gallery chooser uses 15.
     */
    private val cameraRequestCode = 130

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed onto the shared activity stack here and removed again in onDestroy.
        ActivityStack.getInstance().push(this)
        // Injection has to run before the url check at the end of onCreate, because it is what
        // fills url.
        ARouter.getInstance().inject(this)
        // Vendor dark-icon hooks are tried first. The generic transparent bar is used only on API
        // 23+ when neither applies, and otherwise the status bar is left as is.
        if(StatusBarUtils.trySetMiuiDarkIcons(window, true)){
            StatusBarUtils.setDefaultStatusBarColor(this)
        }else if(StatusBarUtils.trySetFlymeDarkIcons(window, true)){
            StatusBarUtils.setDefaultStatusBarColor(this)
        }else if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setTransparentStatusBar(window)
            StatusBarUtils.setDefaultStatusBarColor(this)
        }
        setPageName(BaseWebViewWithBorrowTitleActivity::class.simpleName)
        // The synthetic view properties used below, such as mWebView and mProgress, resolve only
        // after this layout is set.
        setContentView(R.layout.activity_base_webview_with_borrow_title)

        // Clients and settings are attached before loadUrl, so the first load already reports
        // progress and title.
        initWebView()
        // isNullOrEmpty covers both a missing and an empty extra, and then the page stays blank.
        if(url.isNullOrEmpty().not()) mWebView.loadUrl(url!!)
    }

    /**
     * Steps back through WebView history before leaving the activity. The title-bar back icon
     * routes here too.
     */
    override fun onBackPressed() {
        if(mWebView.canGoBack()) mWebView.goBack()
        else super.onBackPressed()
    }

    private fun initWebView(){
        // Matches the 0 to 100 scale that onProgressChanged reports.
        mProgress.max = 100
        mWebView.webChromeClient = chromeClient
        mWebView.webViewClient = webClient
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        with(mWebView.settings){
            defaultTextEncodingName = "UTF-8"
            allowFileAccess = true
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            useWideViewPort=true
            loadWithOverviewMode=true
            setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
            pluginState = WebSettings.PluginState.ON
            setAppCacheEnabled(true)
            domStorageEnabled = true
            databaseEnabled = true
            loadsImagesAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            //最大缓存
            setAppCacheMaxSize((1024 * 1024 * 8).toLong())
            // The app cache lives in the app's private cache directory.
            val appCacheDir = this@BaseWebViewWithBorrowTitleActivity.cacheDir
            setAppCachePath(appCacheDir.absolutePath)
            allowFileAccess = true
            if (Build.VERSION.SDK_INT >= 21) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            setSupportZoom(true)
            builtInZoomControls = true
            // Keeps the default user agent and appends the token directly, with no space between
            // them.
            userAgentString = "$userAgentString" + "webJSY"
            // Fixed at 100 so page text keeps its own size whatever the system font scale is.
            textZoom = 100
        }


        // The back icon follows page history, while the close icon finishes the activity
        // regardless of history.
        mLeftIv.setOnClickAction {
            onBackPressed()
        }

        mCloseIv.setOnClickAction {
            finish()
        }
    }

    /**
     * Created when the activity is constructed, so it already exists when initWebView assigns it.
     */
    private val chromeClient = object :WebChromeClient(){

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The bar hides at 100, and any lower value shows it again, so it reappears on each
            // new navigation.
            if(newProgress == 100){
                mProgress.visibility = View.GONE
            }else{
                mProgress.visibility = View.VISIBLE
                mProgress.progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            Timber.d("title: $title")
            // A null title keeps the previous text.
            if(title != null) mTitleTv.text = title
        }

        // Each web permission request is shown in a dialog that can't be dismissed. OK grants
        // every requested resource and Cancel denies the whole request. A null request is ignored.
        override fun onPermissionRequest(request: PermissionRequest?) {
            if (request == null) return
            AlertDialog.Builder(this@BaseWebViewWithBorrowTitleActivity)
                .setTitle(request.origin?.toString())
                .setMessage(request.resources.joinToString("\n"))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .show()
        }

        // Stores the callback first, then picks a source by accept type. Video wins over image
        // when both are listed, and any other type opens the gallery chooser. Returning true tells
        // WebView that this activity will answer the callback.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri?>>, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            this@BaseWebViewWithBorrowTitleActivity.setFilePathsCallback(filePathCallback)
            // A null fileChooserParams throws here, after the callback has already been stored.
            val acceptTypes:Array<out String> = fileChooserParams!!.acceptTypes
            if(acceptTypes.contains("video/*")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With camera permission the capture starts now. Otherwise it resumes in
                    // onRequestPermissionsResult under code 1001.
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        openVideoCapture()
                    else {
                        val permissionsList = ArrayList<String>()
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            permissionsList.add(Manifest.permission.CAMERA)
                        }
                        try {
                            // An exception from the request is printed and not rethrown.
                            requestPermissions(permissionsList.toTypedArray(), 1001)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else openVideoCapture()
            }else if(acceptTypes.contains("image/*")){
                // Same flow as video, but for a photo, resuming under code 1002 after the
                // permission prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                        openImageCapture()
                    else {
                        val permissionsList = ArrayList<String>()
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            permissionsList.add(Manifest.permission.CAMERA)
                        }
                        try {
                            requestPermissions(permissionsList.toTypedArray(), 1002)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else openImageCapture()
            }else this@BaseWebViewWithBorrowTitleActivity.initSwipeBack()
            return true
        }
    }

    private val webClient = object : WebViewClient(){
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            url?.length
        }

        // Claims special schemes so the WebView never tries to load them. The close link finishes
        // the activity, and phone and app-launch links go to other apps. Everything else falls
        // through to the default, which loads it in this WebView.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // A page closes this screen by navigating to this scheme.
            if (url.startsWith("js://closeLoanWindow")) {
                finish()
                return true
            } else if (url.startsWith("tel:")) {
                try {
                    // If no app can handle the link, the exception is caught and printed, and the
                    // URL still counts as handled, so nothing loads.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            } else if (url.startsWith("weixin://wap/pay")) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            } else if (url.contains("platformapi/startapp", true)) {
                try {
                    // Parses an intent: URI. Adding BROWSABLE and clearing the component leaves
                    // only activities that accept browsable links, not a named target.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            } else
                return super.shouldOverrideUrlLoading(view, url)
        }

        // Cancels for every kind of SSL error, with no prompt to proceed.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书无效时不加载页面
            handler?.cancel()
        }
    }

    /**
     * Opens the camera for video with quality 1 (high) and a 10 second limit. The clip's Uri comes
     * back in intent.data under code 120.
     */
    private fun openVideoCapture() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10)
        startActivityForResult(takeVideoIntent, 120)
    }

    private fun openImageCapture() {
        // Prepares a photo capture whose full-size output goes to a temp file. The result returns
        // under cameraRequestCode.
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent!!.putExtra("android.intent.extras.CAMERA_FACING", 0)
        // The output file is set up only when some activity can handle the capture intent.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath)
            } catch (ex: IOException) {
                Log.e("TAG", "Unable to create Image File", ex)
            }
            // Above API 23 the file is shared as a FileProvider content Uri with a read grant,
            // because file: Uris can't be handed to other apps there.
            if (android.os.Build.VERSION.SDK_INT > 23) {
                if (photoFile != null) {
                    cameraPhotoUri = FileProvider.getUriForFile(this, "com.pelvatix.quickpay.fileprovider", photoFile)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
                }
            } else {
                if (photoFile != null) {
                    cameraPhotoPath = "file:" + photoFile.absolutePath
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    Log.d("nimei", "mCameraPhotoPath：$cameraPhotoPath")
                } else {
                    takePictureIntent = null
                }
            }
        }

        startActivityForResult(takePictureIntent, cameraRequestCode)
    }

    /**
     * Creates an empty JPEG in the app's external Pictures directory, named "JPEG_" plus
     * yyyyMMdd_HHmmss, "_" and a random suffix from createTempFile. It also records the path in
     * cameraPhotoPath, and throws IOException if creation fails.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        cameraPhotoPath = imageFile.absolutePath
        return imageFile
    }
    /**
     * Dispatches by request code: 15 for the gallery, 120 for video and cameraRequestCode for a
     * photo. Each branch answers whichever callback is pending and then clears it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == 15) {
            if (fileCallback == null && filePathsCallback == null) return
            // A cancelled result or a missing intent yields null.
            var result: Uri? = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            if (filePathsCallback != null) deliverChooserResult(requestCode, resultCode, intent)
            else if (fileCallback != null) {
                fileCallback!!.onReceiveValue(result)
                fileCallback = null
            }
        } else if (requestCode == 120) {
            if (fileCallback == null && filePathsCallback == null) return
            val result = if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
            // On OK the page gets a one-element array, whose element is null if the intent had no
            // data. On cancel it gets an empty array.
            if (filePathsCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathsCallback!!.onReceiveValue(arrayOf(result))
                    filePathsCallback = null
                } else {
                    filePathsCallback!!.onReceiveValue(arrayOf())
                    filePathsCallback = null
                }
            } else if (fileCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    fileCallback!!.onReceiveValue(result)
                    fileCallback = null
                } else {
                    // The single callback gets Uri.EMPTY on cancel rather than null.
                    fileCallback!!.onReceiveValue(Uri.EMPTY)
                    fileCallback = null
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == cameraRequestCode) {
            val results: Array<Uri?>?
            var result: Uri? = null
            if (intent == null) {//if intent is null then picture is captured by camera app so set result from the saved photo
                if (android.os.Build.VERSION.SDK_INT > 23) {
                    result = cameraPhotoUri
                    if (result != null) {
                        results = arrayOf(result)
                    } else {
                        results = null
                    }
                } else {
                    if (cameraPhotoPath != null) {
                        result = Uri.parse(cameraPhotoPath)
                        results = arrayOf(Uri.parse(cameraPhotoPath))
                    } else {
                        results = null
                    }
                }
            } else {//for photo intent
                result = intent.data
                if (result != null) {
                    results = arrayOf(result)
                } else {
                    results = null
                }
            }

            // Below API 21 only the single-Uri callback is answered, then the method returns.
            if (Build.VERSION.SDK_INT < 21) {
                if (fileCallback != null) {
                    fileCallback!!.onReceiveValue(result)
                }
                fileCallback = null
                return
            }

            if (filePathsCallback != null) {
                filePathsCallback!!.onReceiveValue(results)
            }
            filePathsCallback = null
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == cameraRequestCode) {
            if (filePathsCallback != null) filePathsCallback!!.onReceiveValue(null)
            filePathsCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts analytics page tracking, which onPause closes.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Opens a system chooser for openable image content. The pick returns under request code 15 to
     * deliverChooserResult.
     */
    fun initSwipeBack() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        this@BaseWebViewWithBorrowTitleActivity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 15)
    }

    /**
     * Called from the chrome client. A new call replaces any earlier callback without answering
     * it.
     */
    fun setFilePathsCallback(filePathsCallback: ValueCallback<Array<Uri?>>) {
        this.filePathsCallback = filePathsCallback
    }

    /**
     * Builds the Uri array from a pick. clipData gives one Uri per item, but a non-null dataString
     * then replaces that with a single Uri. For example, two items with no data give [u1, u2], and
     * one pick with data gives [data]. A cancel or missing intent delivers null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun deliverChooserResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        if (filePathsCallback == null) return
        var results: Array<Uri?>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val filePath = intent.dataString

            val clipData = intent.clipData //android.content.ClipData 可处理多张图片

            if (clipData != null) {
                val numSelectedFiles = clipData.itemCount
                results = arrayOfNulls(numSelectedFiles)
                for (i in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(i)
                    results[i] = item.uri
                }
            }

            if (filePath != null) results = arrayOf(Uri.parse(filePath))
        }

        filePathsCallback!!.onReceiveValue(results)
        filePathsCallback = null
    }

    companion object {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, as when the request was interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        when(requestCode){
            // On denial the pending callback is answered with null, so the page's file input is
            // released.
            1001 -> if (granted) openVideoCapture() else cancelPendingChooser()
            1002 -> if (granted) openImageCapture() else cancelPendingChooser()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Answers both callbacks with null and clears them, so neither is left waiting.
     */
    private fun cancelPendingChooser() {
        filePathsCallback?.onReceiveValue(null)
        filePathsCallback = null
        fileCallback?.onReceiveValue(null)
        fileCallback = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the activity from the stack it joined in onCreate.
        ActivityStack.getInstance().finish(this)
    }
}
