package com.pelvatix.base.common

import a.b.b.b_2

import android.content.Context

import com.pelvatix.base.injection.component.AppComponent
import com.pelvatix.base.injection.component.DaggerAppComponent
import com.pelvatix.base.inject.ApplicationHolder
import com.pelvatix.base.util2.ReleaseLogConfig

import kotlin.properties.Delegates

open class BaseApplication : b_2() {

    lateinit var appComponent : AppComponent

    private fun initAppInjection() {
        appComponent = DaggerAppComponent.builder().applicationHolder(ApplicationHolder(this)).build()
    }

    private fun initRouter() {
        c.a.a.a.c.a_2.a(this)
    }

    override fun onCreate() {
        super.onCreate()
        // context is set first because Delegates.notNull makes any read before this line throw
        // IllegalStateException.
        context = this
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
