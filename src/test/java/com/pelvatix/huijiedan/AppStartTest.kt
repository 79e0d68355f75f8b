package com.pelvatix.huijiedan

import android.os.Looper
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.huijiedan.ui.activity.PrivacyProtectDialogActivity
import com.pelvatix.huijiedan.ui.activity.SplashActivity
import com.pelvatix.user.ui.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new user: the splash screen opens the login screen, then the privacy dialog over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppStartTest {

    @Test
    fun splashOpensLoginThenPrivacyDialog() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(PrivacyProtectDialogActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
