/*
 * Shows a non-cancelable horizontal progress dialog and downloads the APK at downloadUrl with
 * OkHttp. The file is written to local storage while the bar updates, then handed to the system
 * installer. onCreate starts the work and downloadApk runs the request asynchronously, routing
 * every UI change through runOnUiThread. installApk launches the installer and closes this screen.
 * Failures show an error toast or just dismiss the dialog, then finish.
 */
package com.pelvatix.huijiedan.ui.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseDialogActivity
import com.pelvatix.huijiedan.R
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 新版本dialog
 */
@Route(path = "/hualalapay_app/version_download_dialog")
class DownLoadDialogActivity : BaseDialogActivity() {

    /**
     * Filled from the route's downLoad argument; it holds the full APK address, and its last path
     * segment becomes the file name.
     */
    @Autowired(name = "downLoad")
    @JvmField
    var downloadUrl: String? = null

    /**
     * Any result code other than RESULT_CANCELED kills this app's own process by its pid.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_CANCELED) {
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mProgressDialog = ProgressDialog(this)
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Max is 100 so the percentage computed in the read loop maps straight onto the bar.
        mProgressDialog.max = 100
        mProgressDialog.setTitle(R.string.version_download)
        // Back presses and outside taps cannot dismiss it while the download runs.
        mProgressDialog.setCancelable(false)
        mProgressDialog.show()
        // The safe call gives null for a null URL and true for an empty one, and both differ from
        // false. In either case onCreate returns without starting a download.
        if (downloadUrl?.isEmpty() != false) return
        downloadApk(downloadUrl!!, mProgressDialog)
    }

    /**
     * 下载APK
     */
    private fun downloadApk(url: String, dialog: ProgressDialog) {
        // Takes the text after the last slash: a URL ending in /pkg/app.apk saves as app.apk. With
        // no slash, lastIndexOf is -1 and the whole URL is used.
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        val httpClient: OkHttpClient
        httpClient = OkHttpClient()
        try {
            val httpBuilder = Request.Builder()
            httpBuilder.url(url)
            // enqueue runs the call on OkHttp's own threads, so the callbacks below run off the
            // main thread and each UI change goes through runOnUiThread.
            httpClient.newCall(httpBuilder.build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    runOnUiThread {
                        dialog.dismiss()
                        finish()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful()) {
                            val total = response.body()?.contentLength()
                            val inputStream = response.body()?.byteStream()

                            var sum: Long = 0

                            val buff = ByteArray(4096)

                            val dir: File
                            // From Android N on, the file goes into the app's private
                            // files/downloads folder and is shared later through a FileProvider.
                            // Older versions use the public Downloads directory and a plain file
                            // URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                dir = File(this@DownLoadDialogActivity.filesDir, "downloads") // downloads to application files
                                dir.mkdir()
                            } else {
                                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) // downloads to download directory in external storage root
                            }

                            val file = File(dir, fileName)
                            // An older file with the same name is removed so the write starts from
                            // an empty file.
                            if (file.exists()) {
                                file.delete()
                            }
                            file.createNewFile()
                            val fileOutputStream = FileOutputStream(file)
                            while (true) {
                                val read = inputStream?.read(buff)
                                // read returns -1 at end of stream, which ends the loop.
                                if (read == -1) {
                                    break
                                }
                                fileOutputStream.write(buff, 0, read!!)
                                sum += read.toLong()
                                // Percent of bytes done: 2048 of 8192 gives 2048*100/8192 = 25.
                                // Multiplying before dividing keeps integer division from rounding
                                // each step down to 0.
                                val progress = (sum * 100 / total!!).toInt()
                                runOnUiThread {
                                    dialog.progress = progress
                                }
                            }
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            // The installer is started only if the activity is still alive.
                            runOnUiThread {
                                if (!isFinishing) {
                                    dialog.dismiss()
                                    installApk(file)
                                }
                            }
                        } else {
                            runOnUiThread {
                                dialog.dismiss()
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        // Errors while reading or writing land here. The handler shows a toast,
                        // dismisses the dialog if the activity is still running, and finishes.
                        e.printStackTrace()
                        runOnUiThread {
                            val toast = Toast.makeText(this@DownLoadDialogActivity, R.string.version_error, android.widget.Toast.LENGTH_SHORT)
                            toast.show()
                            if (!isFinishing) {
                                dialog.dismiss()
                            }
                            finish()
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // This catches errors thrown while building or enqueueing the request, such as a
            // malformed URL. Errors during the call itself reach onFailure or the inner catch.
            runOnUiThread {
                val toast = Toast.makeText(this@DownLoadDialogActivity, R.string.version_error, android.widget.Toast.LENGTH_SHORT)
                toast.show()
                dialog.dismiss()
                finish()
            }
        }
    }

    /**
     * 安装Apk
     * @param apkFile 安装文件
     */
    private fun installApk(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(this, "com.pelvatix.huijiedan.fileprovider", apkFile)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The installer is launched for a result, and this activity finishes right after.
        startActivityForResult(intent, 0)
        finish()
    }

}
