/*
 * View contract with three independent loading flags, first, second and third, and nothing else.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface LoadStateCallback : BaseView {
    fun setLoadStateFirst(loading: Boolean)
    fun setLoadStateSecond(loading: Boolean)
    fun setLoadStateThird(loading: Boolean)
}
