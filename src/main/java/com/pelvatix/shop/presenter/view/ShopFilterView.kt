/*
 * Marker view interface with no callbacks of its own beyond BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopFilterView : BaseView
