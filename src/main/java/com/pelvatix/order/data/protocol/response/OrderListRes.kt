/*
 * Data classes that describe one page of orders with shop, receiver, timing and fee details; every
 * nested level implements Serializable so a whole page can be written with Java serialization.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * orderList is nullable, so callers must treat null, as well as an empty list, as no orders.
 */
data class OrderListRes(val listType: String?,
                        val orderTotalCount: Int,
                        val pageNo: Int,
                        val pageSize: Int,
                        val pageCount: Int,
                        val orderList: List<Order>?) : Serializable {
    /**
     * orderStatus and the time fields are var so an order can be updated in place; coordinates
     * default to 0.0 and product to an empty list only when a constructor call omits them.
     */
    data class Order(
            val orderID: String?,
            val shopName: String?,
            val groupID: String?,
            var orderStatus: Int,
            val receiverLat: Double = 0.0,
            val receiverLng: Double = 0.0,
            val receiverAddress: String?,
            val receiverPhone: String?,
            val receiverName: String?,
            val shopLat: Double = 0.0,
            val shopLng: Double = 0.0,
            val shopAddress: String?,
            val shopPhone: String?,
            var deadline: String?,
            var acceptTime: String,
            val cancelReason: String?,
            var cancelTime: String,
            var arriveShopTime: String,
            var carryTime: String,
            val remark: String?,
            var completeTime: String,
            val expectCompleteTime: String?,
            val price: String?,
            val weight: Double,
            val deliveryFee: String?,
            val serviceFee: String?,
            val orderFlowNo: String?,
            val product: List<Product>? = arrayListOf(),
            val orderTips: String?,
            val orderTypeDesc: String?,
            val tipsFee: String?
    ) : Serializable {
        /**
         * Must stay Serializable, or serializing an Order that holds products throws
         * NotSerializableException.
         */
        data class Product(
                val productName: String?,
                val productNum: Int
        ) : Serializable
    }
}
