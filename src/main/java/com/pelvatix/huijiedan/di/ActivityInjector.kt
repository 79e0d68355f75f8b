/*
 * An implementation takes each of the two screens and fills in what that screen needs, with one
 * method per screen type.
 */
package com.pelvatix.huijiedan.di

import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity
import com.pelvatix.huijiedan.ui.activity.SplashActivity

/**
 * What the app-module component injects: each screen gets its presenter.
 */
interface ActivityInjector {

    fun injectSplash(splashActivity: SplashActivity)

    fun injectPrivacyDialog(privacyDialog: PrivacyProtectDialogActivity)
}
