/*
 * Marker view interface that declares no callbacks beyond BaseView's own.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopLoadingView : BaseView
