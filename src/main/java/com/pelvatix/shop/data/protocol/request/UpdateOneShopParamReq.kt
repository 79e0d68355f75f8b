package com.pelvatix.shop.data.protocol.request

/**
 * <p>
 *  groupID	  集团ID
 *  shopID	  门店ID
 *  level	    参数级别
 *  scope	    参数范围
 *  paramName	参数编码
 *  paramValues	参数值
 * </p>
 */
data class UpdateOneShopParamReq(val groupID: String?,
                                 val shopID: String?,
                                 val level: String?,
                                 val scope: String?,
                                 val paramName: String?,
                                 val paramValues: String?)
