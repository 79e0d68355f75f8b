/*
 * Gives each screen that extends it a shared lifecycle: edge swipe-back through SwipeBackHelper,
 * ActivityStack registration from onCreate until onDestroy, ARouter field injection, status-bar
 * setup on Android M and above, and MobclickAgent pause/resume reporting. The helper is built and
 * configured before super.onCreate with this activity as its listener, so the overridable swipe
 * hooks and back handling both route through that one helper.
 */
package com.pelvatix.base.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.activity.ActivityStack
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.R
import com.pelvatix.base.util2.StatusBarUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.swipebacklayout.SwipeBackHelper
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

/**
 * @Desc Activity基类
 */
open class BaseActivity : RxAppCompatActivity(), SwipeBackHelper.SwipeBackListener {

    /**
     * 状态栏颜色
     */
    var statusBarColor = StatusBarUtils.defaultColor

    /**
     * Set in onCreate to the concrete subclass's simple name, e.g. a subclass LoginActivity stores
     * "LoginActivity"; an anonymous subclass stores null.
     */
    private var pageName:String? = null
    /**
     * Null until onCreate runs; callers use safe calls, so helper-dependent methods do nothing if
     * invoked earlier.
     */
    private var swipeBackLayout: SwipeBackHelper? = null

    protected fun getSwipeBackLayout(): SwipeBackHelper? {
        return swipeBackLayout
    }

    override fun onSwipeScroll(moveFactor: Float) {

    }

    /**
     * Returns true for every screen; because this activity is the listener passed to
     * SwipeBackHelper, a subclass can override it to report false.
     */
    override fun isSwipeEnabled(): Boolean {
        return true
    }

    override fun onSwipeBackFinished() {

    }

    private fun initSwipeBack() {
        swipeBackLayout = SwipeBackHelper(this, this)
        // 需在 super.onCreate 之前调用
        swipeBackLayout?.setSwipeBackEnable(true) // 设置是否可以滑动返回
        swipeBackLayout?.setIsWeChatStyle(true)
        swipeBackLayout?.setIsNeedShowIcon(true)
        swipeBackLayout?.setShadowResId(R.drawable.bga_sbl_shadow)
        swipeBackLayout?.setIsSwipeFromEdge(true)
        swipeBackLayout?.setShadowVisible(true)
        swipeBackLayout?.setScrimAlpha(0.3f)
        swipeBackLayout?.setSwipeScrollEnable(false)
    }

    /**
     * statusBarColor is read once here, so a subclass must set it before calling super.onCreate
     * for it to take effect; later changes need applyStatusBarColor.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBack()
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        ARouter.getInstance().inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setupStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this,statusBarColor)
        }
        setPageName(this::class.simpleName)
    }

    /**
     * Hands this instance back to ActivityStack, pairing the push done in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().finish(this)
    }

    override fun onBackPressed() {
        // Back handling is left entirely to the helper, and super.onBackPressed is never called:
        // if tryScrollBack reports true nothing more happens, otherwise scrollToFinishActivity is
        // asked to close the screen.
        if (swipeBackLayout?.tryScrollBack() == true) {

        } else {
            swipeBackLayout?.scrollToFinishActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    // android-all marks findViewById @Nullable; the app was written against the SDK's unannotated
    // one, so a lookup gives a platform-like value again (unchecked cast, no null check).
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    protected fun showToast(str:String){
        ToastUtils.showToast(this,str,1)
    }

    /**
     * 设置白色的状态栏皮肤 黑色字体
     * @param activity Activity
     * @param dark 是否用黑色文字
     */
    fun setStatusBarLightMode(activity: Activity, dark: Boolean) {
        // Overwrites the whole systemUiVisibility value, so flags set elsewhere are dropped; both
        // branches keep layout-fullscreen and differ only in light-status-bar versus
        // layout-stable.
        val window = activity.window// 拿到窗口对象
        val decorView = window.decorView // 拿到顶层视图
        if (dark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun applyStatusBarColor(color:Int){
        val window = window
        // Translucent status is cleared and bar-background drawing is enabled because the window
        // only paints statusBarColor under those two conditions.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val flag: Int
        flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(flag)
        window.statusBarColor = color
    }

    /**
     * 沉浸状态栏
     */
    fun setTransparentStatusBar(){
        // Besides clearing translucent status, this makes the navigation bar translucent and
        // leaves the draws-system-bar-backgrounds flag as it already was.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun resetSwipeBack() {
        swipeBackLayout?.reset()
    }

    /**
     * 获取当前的页面名称
     */
    protected open fun getPageName(): String? {
        return pageName
    }

    /**
     * 当前页面的名称
     */
    protected open fun setPageName(s: String?){
        pageName = s
    }
}
