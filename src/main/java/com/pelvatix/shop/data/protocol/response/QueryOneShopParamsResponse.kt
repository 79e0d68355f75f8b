/*
 * Holds a shop's parameter list as a serializable object; the list and every entry field are
 * nullable strings, so values like sortIndex arrive as text.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryOneShopParamsResponse(
        val shopParamList: List<ShopParamListDetail>?
) : Serializable {

        /**
         * Each entry also implements Serializable because serializing the outer object writes
         * every list element, and any non-serializable element would throw
         * NotSerializableException.
         */
        data class ShopParamListDetail(
                val level: String?,
                val sortIndex: String?,
                var replicable: String?,
                var scopeName: String?,
                var groupingName: String?,
                var description: String?,
                var remark: String?,
                var paramName: String?,
                var label: String?,
                var type: String?,
                var paramValues: String?,
                var pinYin: String?,
                var scope: String?,
                var shopID: String?,
                var placeholder: String?,
                var value: String?,
                val groupID: String?
        ) : Serializable
}
