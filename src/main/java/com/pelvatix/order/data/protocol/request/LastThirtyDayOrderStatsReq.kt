/*
 * Immutable holder of five nullable context strings (group, shop, device, employee, shop info)
 * plus a nullable list of shop IDs.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

/**
 * shopIDs is a mutable ArrayList, so its contents can change after construction even though the
 * property is val.
 */
data class LastThirtyDayOrderStatsReq(val groupID: String?,
                                      val shopID: String?,
                                      val deviceInfo: String?,
                                      val employee: String?,
                                      val shopInfo: String?,
                                      val shopIDs: ArrayList<String>?)
