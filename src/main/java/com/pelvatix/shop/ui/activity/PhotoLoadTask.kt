/*
 * Once run, shows the decoded bitmap in mTakePicIV through ImageLoader with the default upload
 * image as placeholder.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import app.util.ImageLoader
import com.pelvatix.shop.R
import java.io.File

/**
 * 在后台解码图片文件，再回到主线程把图片显示到 mTakePicIV
 */
internal class PhotoLoadTask
(
        val file: File,
        val activity: AddPackageActivity,
        intent: Intent
) : Runnable {

    override fun run() {
        val decodeFile = BitmapFactory.decodeFile(file.path)
        activity.runOnUiThread {
            // Nothing is shown if the file is gone by then or decoding failed, since decodeFile
            // returns null on failure.
            if (file.exists()) {
                if (null == decodeFile) {
                    return@runOnUiThread
                }
                val imageView = activity.findViewById<ImageView>(R.id.mTakePicIV)
                ImageLoader.loadBitmap(activity, decodeFile, imageView, R.drawable.hxb_default_upload_img)
            }
        }
    }
}
