package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

/**
 * Member view
 *
 */
interface MemberView : BaseView
