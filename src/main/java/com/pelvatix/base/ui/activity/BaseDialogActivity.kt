/*
 * Does the same lifecycle work as BaseActivity: ActivityStack registration in onCreate and removal
 * in onDestroy, ARouter injection, status-bar setup on Android M and above, and MobclickAgent
 * reporting. It has no swipe-back helper, so back presses keep the platform default.
 */
package com.pelvatix.base.ui.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import app.activity.ActivityStack
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util2.StatusBarUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent

/**
 * @Desc  没有滑动返回的Activity
 */
open class BaseDialogActivity  : RxAppCompatActivity(){

    /**
     * Private, so subclasses cannot change it; onCreate applies the default colour from
     * StatusBarUtils on every screen of this type.
     */
    private var statusBarColor = StatusBarUtils.defaultColor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        ARouter.getInstance().inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setupStatusBar(window)
            StatusBarUtils.setActivityStatusBarColor(this,statusBarColor)
        }
        // setPageName is empty here, so this call records nothing unless a subclass overrides it.
        setPageName(this::class.simpleName)
    }

    // As in BaseActivity: a lookup gives a platform-like value again (android-all marks it @Nullable).
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().finish(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    /**
     * 设置白色的状态栏皮肤 黑色字体
     * @param activity Activity
     * @param dark 是否用黑色文字
     */
    fun setStatusBarLightMode(activity: Activity, dark: Boolean) {
        // Replaces the decor view's entire systemUiVisibility; both branches keep
        // layout-fullscreen and differ only in light-status-bar versus layout-stable.
        val window = activity.window// 拿到窗口对象
        val decorView = window.decorView // 拿到顶层视图
        if (dark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * 当前页面的名称
     */
    protected open fun setPageName(s: String?){
    }
}
