/*
 * Applies the MVP wiring of BaseDialogMvpActivity to the swipe-back base. onCreate builds the
 * Dagger ActivityComponent, lets the subclass assign presenter through initPresenter, creates the
 * loading dialog and then recolours the status bar. Unlike the dialog variant, onError shows a
 * toast whose text is prefixed with an environment tag read from PreferenceStore.
 */
package com.pelvatix.base.ui.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.pelvatix.base.R
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.injection.component.ActivityComponent
import com.pelvatix.base.injection.component.DaggerActivityComponent
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.util2.ToastUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.kotlin.base.widgets.SimpleLoadingDialog

abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {
    lateinit var activityComponent: ActivityComponent
    private lateinit var mLoadingDialog: SimpleLoadingDialog
    lateinit var presenter: T
    /**
     * Read-only aliases for presenter and activityComponent; each read goes to the lateinit field,
     * so it throws if read before that field is assigned.
     */
    val mPresenter get() = presenter
    val mActivityComponent get() = activityComponent

    /**
     * The subclasses pass this to their component builder as the activity module.
     */
    fun initSwipeBack() = activityComponent

    /**
     * 初始化 ActivityComponent，依赖 Application 的 AppComponent
     */
    private fun initActivityComponent() {
        val builder = DaggerActivityComponent.builder()
        builder.appComponent((application as BaseApplication).appComponent)
        builder.activityHolder(ActivityHolder(this))
        builder.lifecycleProviderHolder(LifecycleProviderHolder(this))
        activityComponent = builder.build()
    }

    protected abstract fun initPresenter()

    override fun showLoading(s: String) {
        try {
            if (!isFinishing) mLoadingDialog.showWithMessage(s)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            if (!isDestroyed) mLoadingDialog.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: String) {
        // The tag comes from the first matching host fragment in server_url. For example, an empty
        // isPre and a URL containing main.service.example give "[2]" + error, while any non-empty
        // isPre drops the tag.
        val server_url: String = PreferenceStore.getString("server_url")
        val isPre = PreferenceStore.getString("isPre")
        var toar = "[1]"
        if (isPre.isNullOrEmpty()) {
            // 根据服务地址标记环境
            toar = if (server_url.contains("staging.service.example")) "[1]" else if (server_url.contains(
                    "main.service.example"
                )
            ) "[2]" else if (server_url.contains("backup.service.example")) "[3]" else "[1]"
        } else {
            toar = ""
        }
        ToastUtils.showToast(this, toar + error, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityComponent()
        initPresenter()
        mLoadingDialog = SimpleLoadingDialog.create(this)
        ARouter.getInstance().inject(this)
        // Runs after BaseActivity.onCreate has already applied statusBarColor on Android M and
        // above, so the common_title colour replaces it on every MVP screen.
        applyStatusBarColor(resources.getColor(R.color.common_title))

    }

    override fun getResources(): Resources {
        // Resets resources to a default Configuration on each lookup, as the dialog variant does.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }
}
