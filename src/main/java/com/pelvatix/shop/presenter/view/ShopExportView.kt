/*
 * Marker view interface: every member it has comes from BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopExportView : BaseView
