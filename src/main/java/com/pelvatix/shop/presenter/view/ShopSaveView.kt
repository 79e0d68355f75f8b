/*
 * Marker view interface that declares nothing beyond the BaseView members.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopSaveView : BaseView
