/*
 * Marker interface extending BaseView with no members of its own.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.mvp.view.BaseView

interface ShopView : BaseView
