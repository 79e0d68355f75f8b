/*
 * Serializable response holding a nullable list of tag records.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class TagListResponse(val records: List<Records>?) : Serializable{
    /**
     * Every record field is a nullable string, so readers must handle missing values.
     */
    data class Records(val itemID: String?,
                       val name: String?,
                       val pinyinMnemonic: String?,
                       val remark: String?) : Serializable
}
