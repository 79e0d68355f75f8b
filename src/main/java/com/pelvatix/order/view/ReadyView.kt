/*
 * Marker type that adds no members beyond those of BaseView.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

interface ReadyView : BaseView
