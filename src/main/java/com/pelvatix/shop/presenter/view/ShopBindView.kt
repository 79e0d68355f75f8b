/*
 * Marker view interface that adds no callbacks beyond those inherited from BaseView.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView

interface ShopBindView : BaseView
