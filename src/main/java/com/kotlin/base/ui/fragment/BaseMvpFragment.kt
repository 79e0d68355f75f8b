/*
 * Base fragment for MVP screens that builds a per-fragment dependency component from the
 * application component, the host activity and itself, owns a loading dialog, and shows errors as
 * toasts. onCreateView runs in a fixed order: inflate the root view, build the component, call
 * initViews, create the dialog, then possibly call lazyLoad. The visibility hint is only recorded
 * while rootView is null.
 */
package com.kotlin.base.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.PreferenceStore
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.contract.ActivityComponentBuilders
import com.pelvatix.base.contract.ContextLifecycleProvider
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.ui.fragment.BaseFragment
import com.kotlin.base.widgets.SimpleLoadingDialog

abstract class BaseMvpFragment<T: BasePresenter<*>>: BaseFragment(), BaseView{


    lateinit var mPresenter: T
    lateinit var mActivityComponent: ContextLifecycleProvider
    val presenter get() = mPresenter
    val activityComponent get() = mActivityComponent
    private lateinit var mLoadingDialog: SimpleLoadingDialog

    private var userVisible: Boolean = false
    private var rootView: View? = null
    private var lazyLoadEnabled: Boolean = true // 默认使用懒加载

    /**
     * 初始化用过的依赖项。
     */
    private fun initActivityComponent() {

        // activity!! throws if the fragment is not attached, so this must run only while attached.
        val builder = ActivityComponentBuilders.builder()

        builder.appComponent((activity!!.application as BaseApplication).appComponent)
        builder.activityHolder(ActivityHolder(activity!!))
        builder.lifecycleProviderHolder(LifecycleProviderHolder(this))

        this.mActivityComponent = builder.build()
    }

    override fun showLoading(msg: String) {
        // Before onCreateView creates the dialog, reading the lateinit property throws, and the
        // catch only prints the stack trace.
        try {
            if (activity == null || activity!!.isFinishing) {
                return
            }
            mLoadingDialog.showWithMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            // This checks isDestroyed rather than isFinishing, so a finishing but not yet
            // destroyed activity still gets its dialog dismissed.
            if (activity == null || activity!!.isDestroyed) {
                return
            }
            mLoadingDialog.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { handleArguments(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflateContentView(inflater, container, savedInstanceState)
        // The component is built before initViews so subclasses can use activityComponent there.
        // The dialog is created afterwards, so showLoading called from initViews only logs.
        initActivityComponent()
        initViews()
        mLoadingDialog = SimpleLoadingDialog.create(context!!)
        // 视图创建后，若当前可见且启用懒加载，则执行懒加载。
        if (userVisible && lazyLoadEnabled) {
            // Covers a visible hint that arrived before the view existed and was only recorded.
            lazyLoad(true)
        }
        return rootView
    }

    override fun onError(error: String) {
        val server_url = PreferenceStore.getString("server_url")
        val isPre = PreferenceStore.getString("isPre")
        // A non-empty isPre gives no prefix. Otherwise a server_url containing prod-host.example
        // gives "[2]", backup-host.example gives "[3]", and anything else, test-host.example
        // included, gives "[1]".
        val showServerFlag = isPre.isNullOrEmpty()
        var server_flag = ""
        if (!showServerFlag) {
            server_flag = ""
        } else {
            if (!server_url.contains("test-host.example")) {
                if (server_url.contains("prod-host.example")) {
                    server_flag = "[2]"
                } else if (server_url.contains("backup-host.example")) {
                    server_flag = "[3]"
                } else {
                    server_flag = "[1]"
                }
            } else {
                server_flag = "[1]"
            }
        }
        if (context != null) {
            ToastUtils.showToast(context, server_flag + error, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, visibility hints are only recorded until the view is created again.
        rootView = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
        // 视图尚未创建时不执行懒加载。
        if (rootView == null) {
            return
        }
        // Once the view exists, every hint change calls lazyLoad, passing false when the fragment
        // is hidden.
        lazyLoad(this.userVisible && lazyLoadEnabled)
    }

    /**
     * 懒加载。
     */
    protected open fun lazyLoad(visible: Boolean) {

    }

    /**
     * @return 返回用于填充Fragment内容的View，即Fragment的根View。
     */
    protected abstract fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?,
                                          savedInstanceState: Bundle?): View?

    /**
     * 初始化Fragment的视图。
     */
    protected abstract fun initViews()
}
