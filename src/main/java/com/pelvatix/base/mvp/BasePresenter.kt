/*
 * Base MVP presenter that holds its view, an RxLifecycle provider and a Context, all lateinit. The
 * owner must assign them before use, or any access throws.
 */
package com.pelvatix.base.mvp

import android.content.Context
import app.util.PermissionHelper
import com.pelvatix.base.mvp.view.BaseView
import com.trello.rxlifecycle2.LifecycleProvider

open class BasePresenter<T : BaseView> {
	// JVM names moved off getView/setView/getLifecycleProvider so the functions below can take those names.
	@get:JvmName("view") @set:JvmName("view")
	lateinit var view: T
	@get:JvmName("lifecycle")
	lateinit var lifecycleProvider: LifecycleProvider<*>
	lateinit var context: Context
	/**
	 * Read-only alias that returns the same provider as lifecycleProvider.
	 */
	val mLifecycleProvider get() = lifecycleProvider

	fun setView(view: T) {
		this.view = view
	}

	fun attachView(view: T) = setView(view)

	fun getView() = view

	fun getLifecycleProvider() = lifecycleProvider

	/**
	 * Returns false and reports a network-unavailable message to the view when the helper finds no
	 * network. Both context and view must already be set.
	 */
	fun checkNetwork(): Boolean {
		if (!PermissionHelper.isNetworkAvailable(context)) {
			view.onError("网络不可用")
			return false
		}
		return true
	}
}
