package com.pelvatix.base.mvp

import android.content.Context
import app.util.PermissionHelper
import com.pelvatix.base.mvp.view.BaseView
import com.trello.rxlifecycle2.LifecycleProvider

open class BasePresenter<T : BaseView> {
	lateinit var view: T
	lateinit var lifecycleProvider: LifecycleProvider<*>
	lateinit var context: Context

	/**
	 * Needs context and view assigned first; with no network it reports through view.onError and
	 * returns false.
	 */
	fun checkNetwork(): Boolean {
		if (!PermissionHelper.isNetworkAvailable(context)) {
			view.onError("网络不可用")
			return false
		}
		return true
	}
}
