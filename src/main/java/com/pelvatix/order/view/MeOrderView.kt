/*
 * Marker type that adds no members to BaseView.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

interface MeOrderView : BaseView
