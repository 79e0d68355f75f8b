/*
 * Marker view interface that declares nothing beyond what BaseView already supplies.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopDeleteView : BaseView
