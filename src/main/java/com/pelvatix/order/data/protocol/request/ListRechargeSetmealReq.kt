/*
 * Immutable holder of five nullable context strings and five nullable product fields: ID, code,
 * name, category code and category type.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Generated equality covers all ten fields, so two requests are equal only when every field
 * matches, nulls included.
 */
data class ListRechargeSetmealReq(val groupID: String?,
                                  val shopID: String?,
                                  val deviceInfo: String?,
                                  val employee: String?,
                                  val shopInfo: String?,
                                  val productID:String?,//商品ID
                                  val productCode:String?,//商品编码
                                  val productName:String?,//商品名称
                                  val productCategoryID:String?,//商品类目代码
                                  val productCategoryType:String?//商品类目类型
)
