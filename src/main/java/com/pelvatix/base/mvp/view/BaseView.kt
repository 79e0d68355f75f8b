/*
 * View callbacks for loading state and error messages that presenters and observers call.
 */
package com.pelvatix.base.mvp.view

interface BaseView {

	fun showLoading(msg: String = "")

	fun hideLoading()

	fun onError(msg: String)
}
