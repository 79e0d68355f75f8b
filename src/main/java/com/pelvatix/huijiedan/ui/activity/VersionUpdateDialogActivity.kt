/*
 * Shows a new-version prompt as a dialog-styled activity reached through an ARouter route, with
 * the version record, settlement check and caller tag injected as route extras. onCreate shows the
 * version number, decides whether the update is optional or forced, and wires up the buttons. For
 * an optional update, the update button installs an already downloaded APK whose version name
 * matches the record, or else starts UpdateVersionService with the download URL. A forced update
 * is handed to a separate download dialog route instead. mustUpdate is the shared state read by
 * the back key, touch-outside handling and both button paths.
 */
package com.pelvatix.huijiedan.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseDialogActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.huijiedan.R
import com.pelvatix.order.ui.service.UpdateVersionService
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.SettleAuthCheck
import app.util.AppUtils
import app.util.PermissionHelper
import kotlinx.android.synthetic.main.hualalapay_activity_version_update_dialog.*
import java.io.File
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_app/version_update_dialog")
class VersionUpdateDialogActivity : BaseDialogActivity() {
    /**
     * Every read goes through records[0], so the first record is the one shown and acted on.
     */
    @Autowired(name = "checkVersion")
    @JvmField
    var checkVersion: CheckVersion? = null

    @Autowired(name = "authCheck")
    @JvmField
    var authCheck: SettleAuthCheck? = null

    /**
     * The value "AccoutSetActivity" makes the update optional whatever the record says.
     */
    @Autowired(name = "checkVersion_from")
    @JvmField
    var checkVersionFrom: String? = null

    /**
     *  0为可选升级，1为强制升级
     */
    var mustUpdate: String = ""
        /**
         * Only onCreate assigns it. While it stays empty, because the record has no flag and the
         * caller is not the settings screen, neither branch in onCreate matches and back presses
         * are ignored.
         */
        private set
    /**
     * Matched in onRequestPermissionsResult to route a granted result to the download dialog.
     */
    private val permissionRequestCode = 102

    /**
     * Passes the first record's download URL, possibly null, under the extra "downLoad".
     */
    private fun startDownloadDialog() {
        val postcard = ARouter.getInstance().build("/hualalapay_app/version_download_dialog")
        val downloadUrl = checkVersion?.records?.get(0)?.downloadUrl
        postcard.withString("downLoad",downloadUrl).navigation()
    }

    /**
     * Takes the text after the last '/', so "a/b/app.apk" gives "app.apk", and a URL with no slash
     * is used whole. From API 24 the file sits in the app-private files/downloads folder, and
     * before that in the public Downloads directory.
     */
    private fun getDownloadFile(url: String): File {
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val downloadDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File(filesDir, "downloads")
        } else {
            @Suppress("DEPRECATION")
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        }
        return File(downloadDir, fileName)
    }

    /**
     * The dialog only closes on back for an optional update; forced or unset values swallow the
     * key.
     */
    override fun onBackPressed() {
        if(mustUpdate=="0")super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hualalapay_activity_version_update_dialog)

        val checkVersionStr = checkVersion
        mVersionNoTv.text = String.format(getString(R.string.tv_new_version_content_no_v),checkVersion?.records?.get(0)?.versionNo)

        // Opened from account settings, the update is always treated as optional.
        if (checkVersionFrom == "AccoutSetActivity") {
            mustUpdate = "0"
        }else{
            // Otherwise the record's flag is copied; a null flag leaves mustUpdate empty.
            checkVersionStr?.records?.get(0)?.isMustUpdate?.let {
                mustUpdate = it
            }
        }

        if (mustUpdate == "0") {
            // An optional dialog closes on outside taps and shows the skip text. A forced one
            // keeps both closed off.
            setFinishOnTouchOutside(true)
            mUpdateTv.visibility = View.VISIBLE
            mUpdateBtn.text = "立即更新"
        } else if (mustUpdate == "1") {
            setFinishOnTouchOutside(false)
            mUpdateTv.visibility = View.GONE
        }

        // Caps the feature area at 400 pixels.
        mfeatureLl.viewTreeObserver.addOnGlobalLayoutListener(FeatureLayoutListener(mfeatureLl, 400))

        CommonUtils.setOnClickAction(mUpdateBtn, {
            if (mustUpdate == "0") {
                    // With storage permission, the app either installs the cached APK or starts a
                    // fresh background download.
                    if (PermissionHelper.checkStoragePermission(this)) {
                        try {
                            val downLoad = checkVersion?.records?.get(0)?.downloadUrl
                            val apkName = checkVersion?.records?.get(0)?.versionNo
                            if (!downLoad.isNullOrEmpty()) {
                                val apkFile = getDownloadFile(downLoad!!)
                                if (apkFile.exists()) {
                                    val versionName = AppUtils.getApkVersionName(apkFile.absolutePath, this)
                                    // A cached file is reused only when its version name equals
                                    // the record's versionNo. For example, a cached "2.3.0"
                                    // against a record of "2.4.0" is downloaded again.
                                    if (!versionName.isNullOrEmpty() && versionName == apkName) {
                                        AppUtils.installApk(apkFile,this)
                                    } else {
                                        val intent = Intent(this, UpdateVersionService::class.java)
                                        intent.putExtra("downurl", downLoad)
                                        startService(intent)
                                        ToastUtils.show(this, "后台下载已启动", 0)
                                    }
                                } else {
                                    val intent = Intent(this, UpdateVersionService::class.java)
                                    intent.putExtra("downurl", checkVersion?.records?.get(0)?.downloadUrl)
                                    startService(intent)
                                    ToastUtils.show(this, "后台下载已启动", 0)
                                }

                            } else {
                                ToastUtils.show(this, "下载链接为空", 0)
                            }
                            // Reached after every outcome, including an empty URL, so the dialog
                            // closes once the choice is made.
                            finish()
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        // Without permission, a prompt appears. Its positive button runs the same
                        // install-or-download steps, and the negative button closes the prompt and
                        // the activity.
                        AlertDialog.Builder(this)
                                .setMessage(R.string.external_storage_permission_denied)
                                .setPositiveButton(R.string.goto_settings) { _, _ ->
                                    try {
                                        val downLoad = checkVersion?.records?.get(0)?.downloadUrl
                                        val apkName = checkVersion?.records?.get(0)?.versionNo
                                        if (!downLoad.isNullOrEmpty()) {
                                            val apkFile = getDownloadFile(downLoad!!)
                                            if (apkFile.exists()) {
                                                val versionName = AppUtils.getApkVersionName(apkFile.absolutePath, this)
                                                if (!versionName.isNullOrEmpty() && versionName == apkName) {
                                                    AppUtils.installApk(apkFile, this)
                                                } else {
                                                    val intent = Intent(this, UpdateVersionService::class.java)
                                                    intent.putExtra("downurl", downLoad)
                                                    startService(intent)
                                                    ToastUtils.show(this, "后台下载已启动", 0)
                                                }
                                            } else {
                                                val intent = Intent(this, UpdateVersionService::class.java)
                                                intent.putExtra("downurl", checkVersion?.records?.get(0)?.downloadUrl)
                                                startService(intent)
                                                ToastUtils.show(this, "后台下载已启动", 0)
                                            }
                                        } else {
                                            ToastUtils.show(this, "下载链接为空", 0)
                                        }
                                        finish()

                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                    dialog.dismiss()
                                    this.finish()
                                }.create().show()
                    }

            } else {
                // Forced updates skip the local file check and go straight to the download dialog
                // route.
                startDownloadDialog()
            }
        }
        )

        // The skip text just closes the dialog and leaves the update for later.
        CommonUtils.setOnClickAction(mUpdateTv, {
            finish()
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only a granted first result for permissionRequestCode opens the download dialog; other
        // codes are ignored.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                permissionRequestCode -> {
                    startDownloadDialog()
                }
            }
        }
    }


    /**
     * Runs on every global layout pass of the feature view, clamping its height and refreshing the
     * release notes from the first record.
     */
    inner class FeatureLayoutListener(private val featureView: View, private var maxHeight: Int = 500) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Only shrinks the view; shorter content keeps its natural height.
            if (featureView.height > maxHeight) {
                featureView.layoutParams.height = maxHeight
            }
            mfeatureTv.text =
                checkVersion?.records?.get(0)?.updateRemark
        }
    }



}
