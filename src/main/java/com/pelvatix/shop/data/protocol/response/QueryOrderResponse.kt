/*
 * Holds the result of a paged order query as a Serializable model: a nullable list of order
 * records and a nullable page header. Each record nests its product lines, payment entries and
 * authorization bindings. Money, quantities and page numbers are kept as nullable strings, so
 * callers must parse them and handle null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryOrderResponse(
    val records: List<PromotionMaster>?,//推广信息列表
    val page: ResultPageHeader?//页信息
) : Serializable {

    /**
     * Unlike the scalar fields, the three detail lists are declared non-nullable, so Kotlin
     * callers read them without null checks.
     */
    data class PromotionMaster(
        val transOrderTitle: String?,
        val transOrderTotalMoney: String?,//总金额
        val orderStatus: String?,//订单状态
        val contractCode: String?,//合约编号
        val createTime: String?,// 订单生成时间
        val transOrderPayStatus: String?,//支付状态
        val transOrderRemark: String?,//子订单备注
        val orderStatusText: String?,
        val supportPay: Boolean?,//是否可以支付
        val orderProductDetails: List<OrderProductDetail>,//子订单商品列表
        val orderPayDetailList: List<OrderPayDto>,
        val orderAuthDetailList: List<OrderAuthDto>//授权信息
    ) : Serializable

    /**
     * Every nested class implements Serializable, because Java serialization of the outer object
     * fails on any non-serializable field it reaches.
     */
    data class OrderProductDetail(
        val productName: String?,//商品名
        val productNumber: String?,//数量
        val productUnit: String?,//单位
        val productImgUrlLst: String?,//图片
        val isSetProduct: String?,
        val productUnitSalesPrice: String?,
        val productUnitSalesPrice_S: String?
    ) : Serializable
     data class OrderPayDto(
        val payChannelName: String?,//支付渠道名称
        val payUrl: String?,
        val payStatus: String?//支付状态
    ) : Serializable
    data class OrderAuthDto(
        val bindingEntityID: String?,//绑定实体id
        val bindingEntityName: String?//绑定实体名称
    ) : Serializable

    data class ResultPageHeader(
        val pageCount: String?,
        val totalSize: String?,
        val pageNo: String?,//当前页
        val pageSize: String?//每页条数
    ) : Serializable

}
