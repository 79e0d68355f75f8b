/*
 * Holds the result of an order-detail query in three parts: the order's food lines, one master
 * record for the order, and its payment lines. Every property is nullable, so callers must handle
 * any part being absent.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Java serialization of this class also needs the nested types it holds to be Serializable, which
 * is why each of them implements the interface too.
 */
data class QueryOrderDetailResponse(
        val orderFoodList:    List<OrderFoodVO>?,
        val orderDetail:      OrderMasterDetailVO?,
        val orderPayList:     List<OrderPayVO>?
    ): Serializable{
    /**
     * foodNumber is numeric, while the amount and saleCount are kept as String.
     */
    data class OrderFoodVO(
        val foodName:         String?,
        val foodNumber:       Long?,
        val foodRealAmount:   String?,
        val saleCount:        String?
    ): Serializable
    data class OrderPayVO(
        val paySubjectKey:            String?,
        val paySubjectCode:           String?,
        val paySubjectName:           String?,
        val paySubjectRealAmount:     String?,
        val createTime:               String?
    ): Serializable
    /**
     * Amounts, times and reverseCheckoutCount are kept as String. Only foodCount is numeric.
     */
    data class OrderMasterDetailVO(
        val saasOrderKey:       String?,
        val saasOrderNo:        String?,
        val orderSubType:       String?,
        val channelKey:         String?,
        val channelName:        String?,
        val orderStatus:        String?,
        val paidAmount:         String?,
        val createTime:         String?,
        val reverseCheckoutCount: String?,
        val saasOrderRemark:    String?,
        val foodCount:          Long?,
        val createBy:           String?,
        val checkoutTime:       String?,
        val checkoutBy:         String?,
        val foodAmount:         String?,
        val actionTime:         String?,
        val tableName:          String?,
        val modifyOrderLog:     String?
    ): Serializable
}
