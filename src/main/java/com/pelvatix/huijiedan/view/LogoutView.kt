/*
 * The view that LogoutPresenter calls with the logout result flag.
 */
package com.pelvatix.huijiedan.view

import com.pelvatix.base.mvp.view.BaseView

interface LogoutView : BaseView {

    fun onLogoutResult(flag: Boolean)
}
