/*
 * Reports a nullable brand string with a non-null integer receive count.
 */
package com.pelvatix.user.data.protocol.request

data class PushStatisticReq(val brand: String?, val receiveCount: Int)
