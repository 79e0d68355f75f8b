/*
 * A Retrofit interface for logout and the MQTT report and receipt posts, each emitting the
 * response body as a plain Boolean.
 */
package com.pelvatix.base.data.api

import com.pelvatix.base.data.protocol.request.MqttReport
import com.pelvatix.base.data.protocol.request.Receipt

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface MQTTApi {

    /**
     * Sends no request body.
     */
    @POST("/auth/logout.svc")
    fun logoutAccount(): Observable<Boolean>

    @POST("/mqtt/report.svc")
    fun mqttReport(@Body request: MqttReport): Observable<Boolean>

    @POST("/mqtt/receipt.svc")
    fun pushStatistic(@Body request: Receipt): Observable<Boolean>

}
