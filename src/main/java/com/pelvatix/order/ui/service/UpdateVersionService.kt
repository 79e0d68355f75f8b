/*
 * Started service that downloads an APK from the "downurl" intent extra, shows progress in a
 * notification and launches installation once the download succeeds. onCreate sets up the
 * notification manager and channel, and onStartCommand builds the notification and a Downloader.
 * The download callbacks update downloadStatus, mirror it to PreferenceStore under
 * "downLoadStatus" and repost notification id 0. A start request begins a new download only while
 * the status is 0 or 2.
 */
package com.pelvatix.order.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.order.R
import com.pelvatix.order.display.Downloader
import com.pelvatix.order.ui.activity.HomeActivity
import java.io.File

class UpdateVersionService: Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Used both when creating the channel and when building the progress notification.
     */
    private val channelId = "messages"

    /**
     * Set in createNotificationChannel; while it is null, every notify call is skipped.
     */
    private var notificationManager: NotificationManager? = null

    private var downloadUrl: String? = null

    // 0 = idle or failed, 1 = downloading, 2 = finished
    private var downloadStatus: Int = 0

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (intent != null) {
                // Status becomes 1 only on the first progress callback, so a request arriving
                // during a running transfer is dropped.
                if (downloadStatus == 0
                    || downloadStatus == 2
                ) {
                    downloadUrl = intent.getStringExtra("downurl")

                    val builder = NotificationCompat.Builder(this, channelId)

                    val homeIntent = Intent()
                    homeIntent.setClass(this, HomeActivity::class.java)
                    // Tapping the notification opens HomeActivity; FLAG_UPDATE_CURRENT reuses any
                    // existing PendingIntent with request code 0 and refreshes its extras.
                    val broadcast = PendingIntent.getActivity(
                        this, 0,
                        homeIntent, PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("正在下载").setContentIntent(
                        broadcast
                    ).setAutoCancel(true).setOnlyAlertOnce(true)

                    val downloaderBuilder = Downloader.Builder(applicationContext)
                    downloaderBuilder.setUrl(this.downloadUrl)
                    downloaderBuilder.setType(Downloader.DownloadType.APK)
                    downloaderBuilder.setStartOffset(0)

                    val downloader = downloaderBuilder.build()

                    startDownload(downloader, builder)
                }
            }
        } catch (e: Exception) {
            // Any setup failure resets the status to 0, which lets a later start request try
            // again.
            downloadStatus = 0
            PreferenceStore.putInt("downLoadStatus", downloadStatus)
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Builds the local path from the text after the last slash of downloadUrl, so
     * ".../pkg/app.apk" gives "app.apk". On API 24 and up the file goes in a "downloads" folder
     * under internal files, created if missing; below that it goes in the public Downloads
     * directory. Throws if downloadUrl is null.
     */
    private fun resolveTargetFile(): String {
        val url = downloadUrl!!
        val fileName = url.substring(url.lastIndexOf('/') + 1)

        return if (Build.VERSION.SDK_INT >= 24) {
            File(filesDir, "downloads").apply { mkdir() }
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        }.let { dir ->
            File(dir, fileName).absolutePath
        }
    }

    private fun startDownload(
        downloader: Downloader,
        builder: NotificationCompat.Builder
    ) {
        downloader.download(object : Downloader.DownloadCallback {
            override fun onProgress(downloaded: Long, total: Long) {
                downloadStatus = 1
                PreferenceStore.putInt("downLoadStatus", downloadStatus)
                // Whole percentage, truncated: 512 of 2048 bytes gives 25, and 1000 of 3000 gives
                // 33.
                val progress = ((downloaded * 1.0 / total * 100).toInt())
                builder.setProgress(100, progress, false)
                builder.setContentText("下载$progress%")
                // Reusing id 0 means each update replaces the same notification rather than
                // stacking new ones.
                if (notificationManager != null) notificationManager!!.notify(0, builder.build())
            }

            override fun onError(message: String) {
                downloadStatus = 0
                PreferenceStore.putInt("downLoadStatus", downloadStatus)
                builder.setContentText("下载失败")
                if (notificationManager != null) notificationManager!!.notify(0, builder.build())
            }

            override fun onSuccess(file: File) {
                downloadStatus = 2
                PreferenceStore.putInt("downLoadStatus", downloadStatus)
                builder.setContentText("下载完成")
                if (notificationManager != null) notificationManager!!.notify(0, builder.build())
                // Installs the APK at the path resolveTargetFile derives from downloadUrl.
                AppUtils.installApk(File(resolveTargetFile()), this@UpdateVersionService)
            }
        })
    }

    fun createNotificationChannel() {
        val channel: NotificationChannel
        // Fetched on every API level, so progress notifications still post below O, where channels
        // don't exist.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "慧接单"
            val importance = NotificationManager.IMPORTANCE_HIGH
            channel = NotificationChannel(channelId, name, importance)
            notificationManager = getSystemService(NotificationManager::class.java)
            // Creating a channel that already exists with the same id is harmless, so this can run
            // every time the service is created.
            if (notificationManager != null) notificationManager!!.createNotificationChannel(
                channel
            )

        }
    }

}
