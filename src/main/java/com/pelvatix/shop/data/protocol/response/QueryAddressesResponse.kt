/*
 * Wraps a nullable list of code and name pairs, each entry serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryAddressesResponse(
        val dataList: List<DataList>?
) : Serializable {

    data class DataList(val code: String?, //编码
                        val name: String?  //名称
    ) : Serializable
}
