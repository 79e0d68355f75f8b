/*
 * Holds the shop's subjects as a nullable list of Serializable records whose flag fields are
 * mutable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * 描述：店内科目
 */

data class ShopSubjectQueryResponse(
        val records: List<ShopSubjectDetail>?
) : Serializable {

    /**
     * Code, name and itemID are val; the six flag fields are var Strings that can be edited in
     * place.
     */
    data class ShopSubjectDetail(
            val subjectCode: String?, //科目代码
            val subjectName: String?,  //科目名称

            var isActive: String?, 	   //是否启用
            var isJoinReceived: String?,  // 是否参与营业收款
            var showInPos: String?, 	   //是否只显示给开票使用

            var isCrmActive: String?,    //是否启用
            var includeScore: String?,   //是否参与积分
            var isGlobal: String?,       //是否参与全店改价

            val itemID: String? 		//设置的科目id
    ) : Serializable


}
