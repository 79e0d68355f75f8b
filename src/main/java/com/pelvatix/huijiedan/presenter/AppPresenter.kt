/*
 * A presenter for AppView that holds an AuthService, which must be assigned before it is read.
 */
package com.pelvatix.huijiedan.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.huijiedan.service.AuthService
import com.pelvatix.huijiedan.view.AppView

class AppPresenter : BasePresenter<AppView>() {

    lateinit var service: AuthService
}
