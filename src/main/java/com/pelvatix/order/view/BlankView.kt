/*
 * Marker type that adds no members beyond those inherited from BaseView.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

interface BlankView : BaseView
