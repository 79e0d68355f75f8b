/*
 * Data classes model a paged order-list response, with an optional Data payload wrapping order
 * records, paging fields and summary counts held as strings. Each OrderLst order nests food lines
 * grouped into baskets and a list of delivery records, and offers two small checks over its own
 * fields. Every class except PageHeader is Serializable, so the whole tree can be passed as a
 * single Serializable object.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

data class OrderResponse(val data: Data?) : Serializable {

    /**
     * Every field is nullable, so callers must handle a missing order list, paging flag or count.
     * The counts arrive as strings and need parsing before any arithmetic.
     */
    data class Data(
            val orderLst: List<OrderLst>?,
            val hasMore: Boolean?,
            val lastID: String?,
            val isApplyRefundCount: String?,
            val exceptionDeliverCount: String?,
            val waitDeliverCount: String?,
            val orderCount: String?,
            val version: String?
    ) : Serializable

    /**
     * orderKey is the only non-nullable field, so it is the one value every parsed order is
     * guaranteed to carry. printCount and showEndMakeButton are var, so an order object can be
     * updated in place after parsing rather than copied.
     */
    data class OrderLst(
            var printCount: Int?,
            val invoiceAmount: String?,
            val netOrderTypeCode: String?,
            val deliverStatusUpdateTime: String?,
            val deliverAcceptTime: String?,
            val deliverFetchTime: String?,
            val deliverPublishedTime: String?,
            val deliverStatus: String?,
            val shopOrderKey: String?,
            val deliverSourceOrderKey: String?,
            val showOrderNoRule: String?,
            val orderNo: String?,
            val channelKey: String?,
            val channelName: String?,
            val orderRemark: String?,
            val platformOrderID: String?,
            val sumOrderTotalAmount: String?,
            val orderSubmitTime: String?,
            val orderTime: String?,
            val advanceorderflag: String?,
            val orderTotal: String?,
            val paidAmount: String?,
            val orderKey: String,
            val saasOrderKey: String?,
            val appendNo: String?,
            val deliverName: String?,
            val mapLongitudeValue: String?,
            val mapLatitudeValue: String?,
            val shipPlatformCode: String?,
            val takeoutDeliveryRemark: String?,
            val queryMobileSwitch: String?,
            val cancelReason: String?,
            val takeoutAddress: String?,
            val lat: String?,
            val lon: String?,
            val userMobile: String?,
            val foodCount: Long?,
            val userName: String?,
            val businessType: String?,
            val deliverCancelReason: String?,
            val realCancelReason: String?,
            val cancelOrderCause: String?,
            val deliveringTime: String?,
            val orderFlowNo: String?,
            val inviteCode: String?,
            val takeOutOrHLLOrderNo: String?,
            val deliverSource: String?,
            val simpleOrderFoodList: ArrayList<OrderAttachFoodListWithBasket>?,
            val orderAttachDeliverList: ArrayList<OrderAttachDeliverList>?,
            val orderTransformStatus: String?,
            val unionOrderKey: String?,
            val transterFlag: String?,
            val platformShopName: String?,
            val tipsFeeFromDeliver: String?,
            val outType: String?,
            val selfDeliveryFlag: String?,
            val acceptOrderFlag: String?,
            val blessingWords: String?,
            val cargoWeight: String?,
            val userRealMobile: String?,
            val reminder: String?,
            val orderSubType: String?,
            val transferOrder: String?,
            val addressPrivateLevel: String?,
            val supportTransterFlag: String?,
            val transterShopName: String?,
            val transterMobile: String?,
            var showEndMakeButton: String?,
            val isEndMake: String?
    ) : Serializable {
        // Only the first basket is inspected. For example, with baskets [subFoods = empty,
        // subFoods = [one food]], the result is false even though the second basket holds food.
        fun hasFood(): Boolean {
            // Copying the property into a local lets the null check smart-cast it, so the indexing
            // below compiles without further null handling.
            val simpleOrderFoodList = simpleOrderFoodList
            // The conditions short-circuit left to right, so an empty list never reaches the [0]
            // access. A null subFoods list and an empty one both count as having no food.
            return if (simpleOrderFoodList == null
                    || simpleOrderFoodList.isEmpty()
                    || simpleOrderFoodList[0].subFoods == null
                    || simpleOrderFoodList[0].subFoods?.isEmpty() == true
            ) {
                false
            } else true
        }

        //首位是否是合加单订单号
        fun isFirstShowHjdOrderNo(): Boolean = "SHOP" == showOrderNoRule
    }

    /**
     * PageHeader is not Serializable, unlike the other classes here, so it cannot travel inside a
     * Serializable OrderResponse graph.
     */
    data class PageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?
    )

    /**
     * The quantity and the paid price are strings, and the quantity appears both as foodNumber and
     * as foodNumberStr.
     */
    data class OrderAttachFoodList(
            val foodCategoryKey: String?,
            val foodName: String?,
            val unit: String?,
            val foodNumber: String?,
            val foodNumberStr: String?,
            val foodPayPriceReal: String?,
            val imageUrl: String?
    ) : Serializable

    /**
     * Foods are grouped under a basket, and hasFood looks only at subFoods of the first basket in
     * an order's list.
     */
    data class OrderAttachFoodListWithBasket(
            val basketName: String?,
            val basketFlag: Boolean?,
            val subFoods: ArrayList<OrderAttachFoodList>?
    ) : Serializable

    /**
     * deliverArriveTime is a Long, while the order-level delivery times are strings, so the two
     * need different handling when compared or formatted.
     */
    data class OrderAttachDeliverList(
            val merchantDeliveryFee: String?, //商家配送费
            val transporter: String?, //运力供应方
            val deliverArriveTime: Long?,//配送员送达时间戳
            val deliverName: String?,//配送方
            val deliverSource: String?,//配送员来源
            val deliverTipsFromDeliver: String?,//配送员小费
            val riderRemark: String?,
            val queryMobileSwitch: String?,
            val deliverSourceOrderKey: String?//配送端的单号
    ) : Serializable
}
