/*
 * Wraps a Kotlin lambda as an Amap location listener, so each location update the SDK delivers
 * goes straight to that lambda.
 */
package com.pelvatix.base.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener

/**
 * Adapts a lambda callback to [AMapLocationListener].
 */
internal class LocationListenerAdapter(
    private val callback: (AMapLocation) -> Unit
) : AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation) {
        callback.invoke(location)
    }
}
