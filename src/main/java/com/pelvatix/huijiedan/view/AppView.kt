/*
 * A marker view for AppPresenter that adds nothing to BaseView.
 */
package com.pelvatix.huijiedan.view

import com.pelvatix.base.mvp.view.BaseView

interface AppView : BaseView
