/*
 * Holds mutable bill filter state: time strings, a bill number, status and type Int lists, and
 * paired option lists with Int selections for channel and payment way, all Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Nothing here links selectChannel or selectPayWay to entries in channel or payWay, so callers
 * must keep each pair consistent.
 */
data class FilteringBillDataList(var displayTime:String?,
                                 var time:String?,
                                 var billNo:String?,
                                 var statusIndex: ArrayList<Int>?,
                                 var type: ArrayList<Int>?,
                                 var channel: ArrayList<QueryChannelResponse.SaasChannel>?,
                                 var selectChannel: ArrayList<Int>?,
                                 var payWay: ArrayList<ShopSubjectQueryResponse.ShopSubjectDetail>?,
                                 var selectPayWay: ArrayList<Int>?):Serializable
