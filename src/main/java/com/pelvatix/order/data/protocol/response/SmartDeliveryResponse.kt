/*
 * Holds one flat record of five nullable String fields, marked Serializable so it can be
 * Java-serialized.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

data class SmartDeliveryResponse (
    val position: String?,
    val platformName: String?,
    val platformCode: String?,
    val mTime: String?,
    val id: String?
): Serializable
