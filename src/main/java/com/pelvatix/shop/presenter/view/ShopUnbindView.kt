/*
 * Marker view interface that adds no callbacks to those inherited from BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopUnbindView:BaseView
