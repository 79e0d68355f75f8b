package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Task view
 *
 */
interface TaskView : BaseView
