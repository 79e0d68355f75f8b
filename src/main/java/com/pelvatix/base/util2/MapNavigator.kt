/*
 * Checks whether each of three map apps is installed, and launches any of them with a two-wheeler
 * route between a named origin and destination. Each navigate function interpolates the names and
 * coordinates into that app's URI scheme and starts a VIEW intent, so callers should check
 * installation first. startActivity throws ActivityNotFoundException when no app handles the
 * intent. Extension helpers convert search-service LatLonPoint values into map LatLng values.
 */
package com.pelvatix.base.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/**
 * Navigation utility for launching map applications.
 * Provides intent-based navigation with installed-app
 * detection for Baidu, Amap, and Tencent map apps.
 */
object MapNavigator {

    /**
     * The installation checks delegate to PhoneDialer.packageChecker, passing each app's package
     * name.
     */
    fun isBaiduMapInstalled(context: Context): Boolean =
        PhoneDialer.packageChecker.isPackageInstalled(context, "com.baidu.BaiduMap")

    fun isAmapInstalled(context: Context): Boolean =
        PhoneDialer.packageChecker.isPackageInstalled(context, "com.autonavi.minimap")

    fun isTencentMapInstalled(context: Context): Boolean =
        PhoneDialer.packageChecker.isPackageInstalled(context, "com.tencent.map")

    /**
     * Launch Baidu Maps with a riding route.
     */
    fun navigateWithBaidu(
        context: Context,
        originLat: Double, originLng: Double, originName: String,
        destLat: Double, destLng: Double, destName: String,
    ) {
        // Coordinates are inserted through Double's toString, so 39.9 appears as "39.9". This URI
        // declares them as GCJ-02 coordinates.
        val uri = "baidumap://map/direction?" +
            "origin=name:$originName|latlng:$originLat,$originLng" +
            "&&destination=name:$destName|latlng:$destLat,$destLng" +
            "&coord_type=gcj02&mode=riding&src=andr.example.rider"
        val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
        context.startActivity(intent)
    }

    /**
     * Launch Amap (Gaode Maps) with a riding route.
     */
    fun navigateWithAmap(
        context: Context,
        originLat: Double, originLng: Double, originName: String,
        destLat: Double, destLng: Double, destName: String,
    ) {
        val uri = "amapuri://route/plan/?sid=&slat=$originLat&slon=$originLng" +
            "&sname=$originName&did=&dlat=$destLat&dlon=$destLng" +
            "&dname=$destName&dev=0&t=3&rideType=elebike"
        // Unlike the other two, this intent names its target package, so only that app can resolve
        // it.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            setPackage("com.autonavi.minimap")
            setData(Uri.parse(uri))
        }
        context.startActivity(intent)
    }

    /**
     * Launch Tencent Maps with a bike route.
     */
    fun navigateWithTencent(
        context: Context,
        originLat: Double, originLng: Double, originName: String,
        destLat: Double, destLng: Double, destName: String,
    ) {
        val uri = "qqmap://map/routeplan?type=bike&from=$originName" +
            "&fromcoord=$originLat,$originLng&to=$destName" +
            "&tocoord=$destLat,$destLng&referer=YOUR_TENCENT_MAP_KEY"
        val intent = Intent("android.intent.action.VIEW", Uri.parse(uri))
        context.startActivity(intent)
    }

    fun LatLonPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

    /**
     * Keeps the list order, and an empty list gives an empty list.
     */
    fun List<LatLonPoint>.toLatLngList(): List<LatLng> = map { it.toLatLng() }
}
