/*
 * convertToBaidu and convertFromBaidu are the two directions of one formula, each taking and
 * returning BaiduLatLng with longitude first. The remaining functions wrap convertToBaidu for
 * callers that need a different shape.
 */
package com.pelvatix.base.util2

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Converts between the GCJ-02 coordinates of the map and address search and Baidu's BD-09.
 */
object CoordinateConverter {
    private const val X_PI = Math.PI * 3000.0 / 180.0

    fun convertToBaidu(point: BaiduLatLng): BaiduLatLng {
        val x = point.longitude
        val y = point.latitude
        // Works in polar form: it adds a small radial offset and an angular offset, then a fixed
        // shift. The inverse removes the shift first but evaluates its offsets at the Baidu point,
        // so a round trip only approximates the starting point.
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        return BaiduLatLng(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    fun convertFromBaidu(point: BaiduLatLng): BaiduLatLng {
        val x = point.longitude - 0.0065
        val y = point.latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return BaiduLatLng(z * cos(theta), z * sin(theta))
    }

    // The Baidu point as x = latitude, y = longitude.
    fun toBaidu(point: BaiduLatLng) = convertToBaidu(point).let { Point(it.latitude, it.longitude) }

    // The search's point as the map's LatLng, unconverted.
    fun toLatLng(point: LatLonPoint) = LatLng(point.latitude, point.longitude)

    // GCJ-02 longitude and latitude to BD-09, as [longitude, latitude].
    fun gcj02ToBd09(longitude: Double, latitude: Double) =
        convertToBaidu(BaiduLatLng(longitude, latitude)).let { doubleArrayOf(it.longitude, it.latitude) }

    /**
     * A plain holder; unlike BaiduLatLng, it has no data-class equality.
     */
    class Point(val x: Double, val y: Double)
}
