/*
 * Carries display and plain start and end times with two lists: SMSServiceFeature objects in type
 * and integers in selectType.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class FilteringStaticDataList(var displayStartTime: String?, var displayEndTime: String?,
                                   var startTime: String?, var endTime: String?,
                                   var type: ArrayList<QuerySmsBusinessResponse.SMSServiceFeature>?,var selectType: ArrayList<Int>?) : Serializable
