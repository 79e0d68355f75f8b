/*
 * Carries start and end times, each as a display and a plain string, plus a nullable list of
 * integer types.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class FilteringMessageDataList(var displayStartTime: String?, var displayEndTime: String?,
                                    var startTime: String?, var endTime: String?,

                                    var type: ArrayList<Int>?) : Serializable
