/*
 * Holds one AMapLocationClient, created on first use by ensureClient and reused by every method
 * until destroy clears it. Callers reach it through instance. setLocationCallback and
 * startLocation can be called in either order, because both build the client. After destroy the
 * next call builds a new client with no listener, so the callback must be set again.
 */
package com.pelvatix.base.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.pelvatix.base.common.BaseApplication

/**
 * Singleton manager for Amap location client operations.
 */
class AMapLocationManager private constructor() {

    /**
     * Non-null from the first ensureClient call until destroy.
     */
    private var mainClient: AMapLocationClient? = null
    private var cachedClient: AMapLocationClient? = null

    /**
     * Lazily creates the client with default options (30s interval, wifi scan, no cache).
     */
    private fun ensureClient(): AMapLocationClient {
        // All methods share this one client, so the options below apply only when it is first
        // built.
        if (mainClient != null) return mainClient!!

        val option = AMapLocationClientOption().apply {
            // Interval between location updates: 30000 ms = 30 s.
            setInterval(30000L)
            // Results carry no looked-up address.
            setNeedAddress(false)
            // Mock locations are refused.
            setMockEnable(false)
            setLocationCacheEnable(false)
            setWifiScan(true)
            // Network requests for a fix time out after 6000 ms, which is 6 s.
            setHttpTimeOut(6000L)
        }

        // Built on the application context, so the client holds no activity.
        val client = AMapLocationClient(BaseApplication.context)
        // The field is stored only after the options are set, so every later caller gets a
        // configured client.
        client.setLocationOption(option)
        mainClient = client
        return client
    }

    /**
     * Sets the location callback on the primary client.
     */
    fun setLocationCallback(callback: (AMapLocation) -> Unit) {
        // Builds the client if needed, so the callback can be set before startLocation.
        ensureClient().setLocationListener(LocationListenerAdapter(callback))
    }

    /**
     * Starts location updates on the primary client.
     */
    fun startLocation() {
        ensureClient().startLocation()
    }

    /**
     * Destroys all location client resources.
     */
    fun destroy() {
        cachedClient?.onDestroy()
        ensureClient().onDestroy()
        // Clearing the field makes the next call build a fresh client with the default options.
        mainClient = null
    }

    // ------------------------------------------------------------------
    // Companion / singleton
    // ------------------------------------------------------------------

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so threads share one instance.
         */
        private val instanceLazy = lazy { AMapLocationManager() }

        val instance: AMapLocationManager
            get() = instanceLazy.value
    }
}
