/*
 * Marker view interface that adds no callbacks of its own to BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopRefreshView : BaseView
