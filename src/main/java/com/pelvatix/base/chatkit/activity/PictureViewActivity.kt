/*
 * Shows one image, taken from the "url" intent extra, full screen in a zoomable PhotoView.
 * onCreate sets the layout and lets content draw under a transparent status bar, then asks Glide
 * for the image as a bitmap. When the bitmap arrives it is wrapped in a BitmapDrawable and set on
 * the PhotoView. If loading fails, a toast is shown and the activity finishes one second later
 * through the shared handler. A tap on the photo, or on the area around it, closes the screen.
 */
package com.pelvatix.base.chatkit.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.pelvatix.base.R
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.ui.activity.BaseActivity

class PictureViewActivity : BaseActivity() {

    /**
     * Created with the activity, on the main thread's looper, so the delayed finish posted on load
     * failure runs on the UI thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_view)
        initStatusBar()
        val url = intent.getStringExtra("url")
        // A missing or empty URL starts no load, and the view keeps its layout content; the tap
        // listeners below are still attached, so the screen can be closed.
        if (url != null && url.isNotEmpty()) {
            val requestManager = Glide.with(this)
            val requestCreator = requestManager.load(url).asBitmap()
            // The same drawable serves as both the placeholder shown during loading and the image
            // shown after a failed load.
            requestCreator.placeholder(R.drawable.icon_store)
            requestCreator.error(R.drawable.icon_store)
            // A SimpleTarget receives the decoded Bitmap itself instead of letting Glide fill an
            // ImageView, so the drawable is built here.
            requestCreator.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap?, transition: GlideAnimation<in Bitmap>?) {
                    val bitmapDrawable = BitmapDrawable(bitmap)
                    findViewById<PhotoView>(R.id.mImageView)!!.setImageDrawable(bitmapDrawable)
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    super.onLoadFailed(e, errorDrawable)
                    ToastUtils.show(this@PictureViewActivity, "图片加载异常", Toast.LENGTH_SHORT)
                    // The 1000 ms delay keeps the toast on screen before the activity closes.
                    initSwipeBack().postDelayed({
                        finish()
                    }, 1000)
                }
            })
        }
        // Tapping inside the drawn image and tapping outside it both end the activity.
        findViewById<PhotoView>(R.id.mImageView)!!.setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                finish()
            }
        })
        findViewById<PhotoView>(R.id.mImageView)!!.setOnOutsidePhotoTapListener(object : OnOutsidePhotoTapListener {
            override fun onOutsidePhotoTap(imageView: ImageView?) {
                finish()
            }
        })
    }

    fun initSwipeBack(): Handler = handler

    /**
     * 初始化状态栏属性
     */
    fun initStatusBar() {
        // Any exception during status bar setup is printed and ignored, so the image still opens
        // with the default bars.
        try {
            com.githang.statusbar.StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                window.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // The status bar colour is only applied while the window draws system bar
                    // backgrounds and the translucent-status flag is cleared.
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    statusBarColor = Color.TRANSPARENT
                    // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lays the content out under the
                    // status bar without resizing it when the bars change.
                    decorView.systemUiVisibility = (
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                }
                StatusBarHelper.setStatusBarMode(this, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
