/*
 * Declares one inject overload for each of the eleven login-flow activities, so one implementation
 * can serve all of them.
 */
package com.pelvatix.user.inject

import com.pelvatix.user.ui.activity.login.AccountListActivity
import com.pelvatix.user.ui.activity.login.AudittingActivity
import com.pelvatix.user.ui.activity.login.DefineHostActivity
import com.pelvatix.user.ui.activity.login.ImproveDeliveryInformationActivity
import com.pelvatix.user.ui.activity.login.ImproveShopInformationActivity
import com.pelvatix.user.ui.activity.login.LoginActivity
import com.pelvatix.user.ui.activity.login.PasswordLoginActivity
import com.pelvatix.user.ui.activity.login.ReminderPasswordLoginActivity
import com.pelvatix.user.ui.activity.login.ResetPasswordActivity
import com.pelvatix.user.ui.activity.login.SearchStoreActivity
import com.pelvatix.user.ui.activity.login.SelfIntoRegisterActivity

/**
 * Kotlin chooses the overload from the argument's compile-time type, so a caller must hold the
 * activity as its concrete class. Passing it as a plain Activity or another supertype matches none
 * of these overloads and does not compile.
 */
interface LoginActivityInjector {

    fun inject(activity: AccountListActivity)

    fun inject(activity: LoginActivity)

    fun inject(activity: AudittingActivity)

    fun inject(activity: PasswordLoginActivity)

    fun inject(activity: ReminderPasswordLoginActivity)

    fun inject(activity: SearchStoreActivity)

    fun inject(activity: SelfIntoRegisterActivity)

    fun inject(activity: ResetPasswordActivity)


    fun inject(activity: DefineHostActivity)

    fun inject(activity: ImproveDeliveryInformationActivity)

    fun inject(activity: ImproveShopInformationActivity)

}
