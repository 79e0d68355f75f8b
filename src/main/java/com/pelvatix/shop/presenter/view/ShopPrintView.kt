/*
 * Marker view interface whose only members are those inherited from BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopPrintView : BaseView
