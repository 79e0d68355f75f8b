/*
 * Carries a nullable list of bindings between local shops and third-party shops; every field may
 * be null.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * 核对可绑定的门店响应数据
 */
data class QueryBindingShopRelationResponse(
    val relations: ArrayList<HjdBindingShopRelation>?
) : Serializable {
    /**
     * One binding row, which keeps bindStatus as a raw string.
     */
    data class HjdBindingShopRelation(
        val groupID: String?,
        val shopID: String?,
        val thirdShopID: String?,
        val bindStatus: String?,
        val thirdShopName: String?
    ) : Serializable

}
