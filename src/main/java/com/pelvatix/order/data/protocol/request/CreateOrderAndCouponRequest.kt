/*
 * Order creation request carrying recipient details, location, food items, cargo weight and
 * vouchers to consume with it; orderTime, a Long, is its only non-nullable field.
 */
package com.pelvatix.order.data.protocol.request

data class CreateOrderAndCouponRequest(
        val userName: String?,
        val userMobile: String?,
        val userExtensionMobile: String?,
        val userAddress: String?,
        val detailedAddress: String?,
        val orderTime: Long,
        val lat: String?,
        val lon: String?,
        val foodList: List<Food>?,
        val cargoWeight: String?,
        val preConsumeNo: String?,
        val consumeVoucherReqList: List<ManualConsumeVoucherReqModel>?
) {
    /**
     * Each item pairs a name with a price kept as a string rather than a number.
     */
    data class Food(val foodName: String?,
                    val foodProPrice: String?)


    /**
     * 手动核销的券信息
     */
    data class ManualConsumeVoucherReqModel(
            val voucherCode: String?,
            val payQuantity: String?
    )
}
