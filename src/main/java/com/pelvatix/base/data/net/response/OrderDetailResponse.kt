/*
 * Holds a parsed order-detail payload: an outer wrapper with a nullable data object, which carries
 * the order's amounts, times, delivery, customer, voucher and transfer fields, plus a food list
 * and a list of delivery entries. Each class implements Serializable. Every field is nullable, and
 * amounts, times and flags are kept as strings rather than numbers, so callers must convert them
 * and handle missing values.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * The data property may be null, so readers check it before reading any order field.
 */
data class OrderDetailResponse(
        val data: Data?
): Serializable {

    /**
     * printCount is the only var here, so it is the one field that can be changed in place after
     * parsing. foodCount is a Long. Both lat/lon and mapLongitudeValue/mapLatitudeValue are
     * present as separate strings.
     */
    data class Data(
            val invoiceAmount: String?,
            var printCount: Int?,
            val netOrderTypeCode: String?,
            val deliverStatusUpdateTime: String?,
            val deliverStatus: String?,
            val shopOrderKey: String?,
            val channelKey : String?,
            val channelName: String?,
            val orderTransformStatus: String?,
            val orderRemark: String?,
            val blessingWords: String?,
            val sumOrderTotalAmount: String?,
            val orderSubmitTime: String?,
            val orderTime: String?,
            val deliverArriveTime: String?,
            val advanceorderflag: String?,
            val orderTotal: String?,
            val paidAmount: String?,
            val deliverName: String?,
            val deliverFee: String?,
            val takeoutDeliveryRemark: String?,
            val orderKey: String?,
            val appendNo: String?,
            val deliverSourceOrderKey: String?,
            val takeoutAddress: String?,
            val lat: String?,
            val lon: String?,
            val mapLongitudeValue: String?,
            val mapLatitudeValue: String?,
            val userMobile: String?,
            val userRealMobile: String?,
            val foodCount: Long?,
            val userName: String?,
            val deliveringTime: String?,
            val orderFlowNo: String?,
            val deliverSource: String?,
            val simpleOrderFoodList: ArrayList<OrderResponse.OrderAttachFoodListWithBasket>?,
            val orderAttachDeliverList: ArrayList<OrderAttachDeliverList>?,
            val voucherName: String?,
            val voucherCodes: String?,
            val voucherValue: String?,
            val voucherBeginTime: String?,
            val voucherEndTime: String?,
            val voucherCreateTime: String?,
            val voucherNumber: String?,
            val supportTransterFlag: String?,
            val transterFlag: String?,
            val transterShopName: String?,
            val transterMobile: String?,
            val transterShopFlag: String?,
            val correspondingShopID: String?,
            val correspondingGroupID: String?,
            val acceptOrderFlag: String?,
            val unionOrderKey: String?,
            val addressPrivateLevel: String?
    ): Serializable

    /**
     * Entries of orderAttachDeliverList. deliverName, deliverSource, deliverArriveTime and
     * deliverSourceOrderKey also exist on Data, and nothing here keeps the two copies in step.
     */
    data class OrderAttachDeliverList(
            val merchantDeliveryFee: String?,
            val transporter: String?,
            val deliverArriveTime: String?,
            val deliverName: String?, //配送人
            val deliverSource: String?,
            val deliverTipsFromDeliver: String?,
            val riderRemark: String?,
            val queryMobileSwitch: String?,
            val deliverSourceOrderKey: String?
    ): Serializable
}
