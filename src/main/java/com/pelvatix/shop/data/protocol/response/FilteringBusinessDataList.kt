/*
 * Carries one set of filter choices as a Serializable data class whose fields are all nullable and
 * reassignable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

/**
 * Times come as display and plain start and end strings; channel holds SaasChannel objects while
 * selectChannel holds integers.
 */
data class FilteringBusinessDataList(var displayStartTime: String?, var displayEndTime: String?,
                                     var startTime: String?, var endTime: String?,
                                     var statusIndex: ArrayList<Int>?,
                                     var emploayeeName: String?,
                                     var emploayeeID: String?,
                                     var type: ArrayList<Int>?, var channel:ArrayList<QueryChannelResponse.SaasChannel>?,var selectChannel:ArrayList<Int>?) : Serializable
