/*
 * Carries a timeout rate as text beside a list of timed-out orders; every field may be null.
 */
package com.pelvatix.order.data.protocol.response

data class TimeoutOrderStatRes(
    val timeoutRate: String?,
    val timeoutOrderList: List<MeituanTimeoutOrder>?
) {
    /**
     * Expected and actual arrival times are plain strings, so comparing them needs parsing first.
     */
    data class MeituanTimeoutOrder(
        val orderNo: String?,
        val platformName: String?,
        val orderTime: String?,
        val expectArrivedTime: String?,
        val actualArrivedTime: String?,
        val sequenceNo: String?,
        val saasOrderNo: String?,
        val channelKey: String?
    )
}
