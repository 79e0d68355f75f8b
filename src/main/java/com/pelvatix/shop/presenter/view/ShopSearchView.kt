/*
 * Marker view interface whose members all come from BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopSearchView : BaseView
