/*
 * Adds nothing to BaseView, and ReportPresenter is typed on it.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView

interface ReportView : BaseView
