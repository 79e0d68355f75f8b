/*
 * Base MVP fragment that adds TakePhoto image capture, permission handling, a loading dialog and
 * lazy loading on top of BaseFragment. onCreate builds a TakePhoto proxy with this fragment as its
 * InvokeListener, so each TakePhoto call first passes through invoke for a permission check. A
 * call that must wait is parked in invokeParam until onRequestPermissionsResult hands it back to
 * PermissionManager. onCreateView inflates the subclass view, creates the dialog and may fire
 * onLazyLoad; setUserVisibleHint fires it for later visibility changes. The take callbacks only
 * close the dialog.
 */
package com.pelvatix.base.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.PreferenceStore
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.inject.component.DaggerActivityComponent
import com.pelvatix.base.inject.ActivityHolder
import com.pelvatix.base.inject.LifecycleProviderHolder
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.util2.ToastUtils
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.model.TResult
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler
import com.kotlin.base.widgets.SimpleLoadingDialog

/**
 * 支持 TakePhoto 的 Mvp Fragment 基类
 */
abstract class BaseTakePhotoFragment<T : BasePresenter<*>> : BaseFragment(),
    BaseView,
    TakePhoto.TakeResultListener,
    InvokeListener {
    override fun showLoading(msg: String) {
        try {
            // loadingDialog is only created in onCreateView, so an earlier call throws
            // UninitializedPropertyAccessException, which the catch swallows.
            if (activity != null && !activity!!.isFinishing)
                loadingDialog.showWithMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
        try {
            // Checks isDestroyed rather than isFinishing, so a dialog can still be dismissed while
            // the activity is finishing.
            if (activity != null && !activity!!.isDestroyed)
                loadingDialog.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private lateinit var takePhoto: TakePhoto
    /**
     * Set only when the permission check answers WAIT; it is then passed to
     * handlePermissionsResult once the user responds.
     */
    private var invokeParam: InvokeParam? = null

    private lateinit var loadingDialog: SimpleLoadingDialog
    /**
     * Last value given to setUserVisibleHint; onCreateView reads it to decide whether to lazy load
     * at once.
     */
    private var isVisibleToUser: Boolean = false
    private var rootView: View? = null
    /**
     * 是否支持懒加载
     */
    private var isLazyLoadEnabled: Boolean = true

    /**
     * 懒加载回调
     */
    protected open fun onLazyLoad(lazy: Boolean) {

    }


    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /**
     * 初始化子视图
     */
    protected abstract fun initViews()

    /**
     * 初始化注入器
     */
    private fun initInjector() {
        DaggerActivityComponent.builder()
            .appComponent((activity!!.application as BaseApplication).appComponent)
            .activityHolder(ActivityHolder(activity!!))
            .lifecycleProviderHolder(LifecycleProviderHolder(this@BaseTakePhotoFragment))
            .build()
    }


    /**
     * Returns the check result to the TakePhoto proxy; only WAIT stores the request, and other
     * results leave any earlier stored request in place.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this@BaseTakePhotoFragment), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Routes camera and gallery results to TakePhoto before the normal fragment handling;
            // any exception is printed and ignored.
            takePhoto.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so takePhoto exists before BaseFragment calls its hooks;
        // onCreate restores TakePhoto state from the bundle.
        takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        takePhoto.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Order matters: the content view exists before initViews, and the dialog and lazy load
        // follow it.
        rootView = createContentView(inflater, container, savedInstanceState)
        initInjector()
        initViews()
        loadingDialog = SimpleLoadingDialog.create(context!!)
        // Covers a visible hint that arrived before the view existed, when setUserVisibleHint
        // skips the call.
        if (isVisibleToUser && isLazyLoadEnabled) {
            onLazyLoad(true)
        }
        return rootView

    }

    override fun onError(error: String) {
        /*获取当前环境*/
        val serverUrl = PreferenceStore.getString("server_url")
        val isPre = PreferenceStore.getString("isPre")

        // A non-empty isPre drops the prefix. Otherwise the server URL picks it: a URL containing
        // api.server.example gives "[2]" + error, and an unmatched URL falls back to "[1]".
        val envi = if (isPre.isNullOrEmpty()) {
            when {
                serverUrl.contains("tra.server.example") -> "[1]"
                serverUrl.contains("api.server.example") -> "[2]"
                serverUrl.contains("api-idc.server.example") -> "[3]"
                else -> "[1]"
            }
        } else ""
        if (context != null) {
            ToastUtils.showToast(context, envi + error, 0)
        }
    }



    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the stored invokeParam, which is null if no request was parked.
        PermissionManager.handlePermissionsResult(activity, type, invokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves TakePhoto state so a capture in progress survives the fragment being recreated.
        takePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun takeCancel() {
        hideLoading()
    }

    override fun takeFail(result: TResult, msg: String) {
        Log.e("takePhoto", msg)
        hideLoading()
    }

    override fun takeSuccess(result: TResult) {
        hideLoading()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Before the view exists, onCreateView runs the lazy load instead.
        if (view != null) {
            // Also reports false when the fragment becomes hidden, so subclasses see both
            // transitions.
            onLazyLoad(isVisibleToUser && isLazyLoadEnabled)
        }
    }
}
