/*
 * Holds a serializable delivery record: three nullable longitude/latitude pairs (an unprefixed
 * one, shop and receiver), plus transporter name and phone and platform name and code.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Each coordinate is nullable on its own, so callers must check both halves of a pair before using
 * a point.
 */
data class QueryOrderDeliveryInfoResponse(val sassOrderNo:String?,
                                          val longitude: Double?,
                                          val latitude: Double?,
                                          val transporterName:String?,
                                          val transporterPhone:String?,
                                          val shopLongitude: Double?,
                                          val shopLatitude: Double?,
                                          val receiverLongitude: Double?,
                                          val receiverLatitude: Double?,
                                          val platformName:String?,
                                          val platformCode:String?
) :Serializable
