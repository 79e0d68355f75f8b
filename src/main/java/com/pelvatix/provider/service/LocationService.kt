/*
 * Keeps continuous location running as a Service: onCreate registers one callback with the AMap
 * location manager and starts it, and on Android O and later moves the service to the foreground.
 * Each successful fix is saved in AppConfig and announced by an event.
 */
package com.pelvatix.provider.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import com.amap.api.location.AMapLocation
import com.pelvatix.base.common.AppConfig
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as EventCenter
import com.pelvatix.base.location.AMapLocationManager
import timber.log.Timber

/**
 * 持续定位服务，每次定位成功后保存位置并发送事件
 */
class LocationService : Service() {
    object LocationCallback : (AMapLocation?) -> Unit {
        override fun invoke(location: AMapLocation?) {
            if (location != null) {
                // Null locations are ignored; only errorCode 0 counts as a fix, and any other code
                // is just logged.
                if (location.errorCode == 0) {
                    Timber.d("**连续定位成功：$location")
                    AppConfig.setReserved(location.time)
                    AppConfig.setLatitude(location.latitude)
                    AppConfig.setLongitude(location.longitude)
                    // Posted only after time, latitude and longitude are stored in AppConfig, so
                    // the event always follows the saved fix.
                    EventCenter.getInstance().post(Event("tag_send_location"))
                } else {
                    Timber.e("**连续定位监听失败：$location")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        AMapLocationManager.instance.setLocationCallback(LocationCallback)
        AMapLocationManager.instance.startLocation()
        startForegroundNotification()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        AMapLocationManager.instance.destroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true)
        }
        super.onDestroy()
    }

    private fun startForegroundNotification() {
        // Below Android O no notification is built and the service is never put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification =
                NotificationCompat.Builder(this, "default").build()
            startForeground(1000, notification)
        }
    }
}
