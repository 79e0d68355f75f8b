/*
 * Marker type with no members of its own beyond those of BaseView.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

interface EmptyCallbackView : BaseView
