/*
 * Holds only an injected UserService for an AccountActionView and defines no requests of its own.
 */
package com.pelvatix.user.presenter

import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.user.presenter.ShopInfoContract.AccountActionView
import com.pelvatix.user.api.UserService
import javax.inject.Inject

class ShopInfoPresenter : BasePresenter<AccountActionView>() {
    @Inject
    lateinit var userService: UserService
}
