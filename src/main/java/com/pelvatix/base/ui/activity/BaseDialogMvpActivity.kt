/*
 * Adds MVP plumbing to the non-swipe base. After super.onCreate, it builds a Dagger
 * ActivityComponent from the application's AppComponent plus holders for this activity and its Rx
 * lifecycle. It then calls initPresenter so the subclass can assign presenter, and creates the
 * loading dialog that showLoading and hideLoading use.
 */
package com.pelvatix.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.support.annotation.ColorInt
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.injection.component.ActivityComponent
import com.pelvatix.base.injection.component.DaggerActivityComponent
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.kotlin.base.widgets.SimpleLoadingDialog

abstract class BaseDialogMvpActivity<T : BasePresenter<*>> : BaseDialogActivity(), BaseView {
    lateinit var activityComponent: ActivityComponent
    private lateinit var mLoadingDialog: SimpleLoadingDialog
    /**
     * lateinit: reading it before the subclass's initPresenter assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: T

    /**
     * 初始化 ActivityComponent，依赖 Application 的 AppComponent
     */
    private fun initActivityComponent() {
        val builder = DaggerActivityComponent.builder()
        // The Application must be a BaseApplication, or this cast throws ClassCastException.
        builder.appComponent((application as BaseApplication).appComponent)
        builder.activityHolder(ActivityHolder(this))
        builder.lifecycleProviderHolder(LifecycleProviderHolder(this))
        activityComponent = builder.build()
    }

    protected abstract fun initPresenter()

    override fun showLoading(s: String) {
        // A call that comes before onCreate creates the dialog hits the unassigned lateinit; that
        // exception is caught and printed like any other failure.
        try {
            if (!isFinishing) mLoadingDialog.showWithMessage(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            // Guarded by isDestroyed rather than isFinishing, so hiding still runs while the
            // activity is finishing.
            if (!isDestroyed) mLoadingDialog.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Errors reported to this view are ignored on this screen type.
     */
    override fun onError(error: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityComponent()
        initPresenter()
        mLoadingDialog = SimpleLoadingDialog.create(this)
        ARouter.getInstance().inject(this)
    }

    override fun getResources(): Resources {
        // Each resource lookup reapplies a default Configuration, so values such as a user-chosen
        // font scale are reset to defaults.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**
     * 设置状态栏颜色
     */
    fun applyStatusBarColor(@ColorInt color: Int) {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val flag: Int = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        window.addFlags(flag)
        window.statusBarColor = color
    }
}
