/*
 * Models a list of routing rules. Each rule's type string is compared with fixed codes to tell
 * whether it is custom, price-based or auto/manual delivery, and each rule carries its own
 * platform list.
 */
package com.pelvatix.order.data.protocol.response

data class DeliveryOrderListResponse(
    val routeRuleList: List<DeliveryOrderRule>?
) {
    data class DeliveryOrderRule(
        val id: String?,
        val type: String?,
        val ruleStatus: String?,
        val callInterval: Int?,
        val platformList: ArrayList<PlatformList>?
    ) {
        /**
         * A null type or any other code makes all three checks return false.
         */
        companion object {
            const val RULE_TYPE_CUSTOM = "2"
            const val RULE_TYPE_PRICE = "5"
            const val RULE_TYPE_AUTO_MANU_DELIVERY = "7"
        }

        /**
         * 是否由系统自动/人工配送
         */
        fun isOrderByAutoManuDelivery(): Boolean {
            return (type == RULE_TYPE_AUTO_MANU_DELIVERY)
        }

        /**
         * 是否按照自定义
         */
        fun isOrderByCustom(): Boolean {
            return type == RULE_TYPE_CUSTOM
        }

        /**
         * 是否按照价格
         */
        fun isOrderByPrice(): Boolean {
            return type == RULE_TYPE_PRICE
        }
    }

    /**
     * The status and id fields are var, so they can be reassigned in place.
     */
    data class PlatformList(
        val platformCode: String?,
        val platformName: String?,
        var status: String?,
        var id: String?
    )
}
