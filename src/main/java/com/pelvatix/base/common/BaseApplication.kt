package com.pelvatix.base.common

import android.support.multidex.MultiDexApplication

import android.content.Context
import app.util.CommonUtils
import app.util.PreferenceStore

import com.pelvatix.base.injection.component.AppComponent
import com.pelvatix.base.injection.component.DaggerAppComponent
import com.pelvatix.base.inject.ApplicationHolder
import com.pelvatix.base.util2.ReleaseLogConfig

import kotlin.properties.Delegates

open class BaseApplication : MultiDexApplication() {

    lateinit var appComponent : AppComponent

    private fun initAppInjection() {
        appComponent = DaggerAppComponent.builder().applicationHolder(ApplicationHolder(this)).build()
    }

    private fun initRouter() {
        // Registers the route tables as the build plugin did (its scan of the APK's dex finds none
        // without an APK, e.g. under Robolectric); init keeps them.
        val register = com.alibaba.android.arouter.core.LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // The plugin's registration ran inside init, after init had set the logger that register
        // reports a missing table through.
        com.alibaba.android.arouter.launcher.ARouter.logger = com.alibaba.android.arouter.utils.DefaultLogger()
        for (module in listOf("apphualalapay", "libhualalapaybiuser", "libhualalapayorder", "libhualalapayshop", "libmainprovider", "arouterapi")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$module")
        }
        com.alibaba.android.arouter.launcher.ARouter.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        // context is set first because Delegates.notNull makes any read before this line throw
        // IllegalStateException.
        context = this
        // The app's own version, which the request headers, the version check and About read.
        PreferenceStore.putString("version", CommonUtils.getVersionName(this))
        initRouter()
        // appComponent is lateinit. Reading it before this runs throws
        // UninitializedPropertyAccessException.
        initAppInjection()
        ReleaseLogConfig.init()
    }

    companion object {
        var context: Context by Delegates.notNull()
    }

}
