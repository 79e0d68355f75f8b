/*
 * Hosts a full-screen barcode scanner built on a CaptureManager that wraps the mZxingDbv view.
 * onCreate styles the header black, creates the manager from the launching intent and saved state,
 * and starts decoding. Every later lifecycle callback runs the superclass first, then forwards to
 * that same manager. The presenter is injected through a Dagger component before it receives this
 * activity as its view.
 */
package com.pelvatix.order.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.OrderServicePresenter
import com.pelvatix.order.view.TaskView
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.android.synthetic.main.activity_hxb_scan.*

/**
 * 扫描二维码
 */
@Route(path = "/hualalapay_order/scan")
class ScanActivity : BaseMvpActivity<OrderServicePresenter>(), TaskView, DecoratedBarcodeView.TorchListener {

    // Set in onCreate and used by every later lifecycle callback, so none of them may run before
    // onCreate has assigned it.
    lateinit var capture: CaptureManager

    // inject must set the presenter before setView is called on it; the component needs
    // the base component from initSwipeBack and a fresh OrderServiceHolder.
    override fun initPresenter() {
        val builder = DaggerOrderComponent.builder()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        val component = builder.build()
        component.inject(this)
        presenter.setView(this)
    }

    /**
     * 全屏显示，隐藏状态栏
     */
    private fun initActivityComponent() {
        // Below API 16 a window flag hides the status bar; from API 16 the decor view's system UI
        // flag is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            val decorView = window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(resources.getColor(R.color.common_black))
        setContentView(R.layout.activity_hxb_scan)
        mZxingDbv.setTorchListener(this)
        mHeaderBar.setBackgroundColor(resources.getColor(R.color.common_black))
        mHeaderBar.titleView.setTextColor(resources.getColor(R.color.common_white))
        mHeaderBar.leftView.setImageDrawable(resources.getDrawable(R.drawable.icon_left_white))
        // The manager has to exist before initializeFromIntent reads the intent and saved state,
        // and decode starts scanning only after that setup.
        capture = CaptureManager(this, mZxingDbv)
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
        initActivityComponent()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view always sees the key first; Kotlin's Boolean `or` evaluates both sides,
        // so the key counts as handled if either the view or the base activity handled it.
        val onKeyDown = mZxingDbv.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event) or onKeyDown
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    // Nothing reacts to torch changes; the methods exist because onCreate registers this activity
    // as the view's TorchListener.
    override fun onTorchOff() {

    }

    override fun onTorchOn() {

    }
}
