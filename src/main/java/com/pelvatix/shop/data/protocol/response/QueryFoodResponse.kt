/*
 * Models a paged response as a nullable list of string-only records plus a nullable Page of
 * integer paging values, with every class Serializable for standard Java serialization.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryFoodResponse(val records: List<Records>?,
                             val page: Page?) : Serializable {
        data class Records(val actionTime: String?,
                           val groupID: String?,
                           val foodIDs: String?,
                           val tagName: String?,
                           val isActive: String?,
                           val itemID: String?,
                           val createBy: String?,
                           val foodCount: String?,
                           val createTime: String?,
                           val tagType: String?,
                           val action: String?,
                           val shopID: String?,
                           val foodNames: String?,
                           val userVisable: String?
        ) : Serializable
        /**
         * Unlike the Records fields, the paging values are Int?, so any of them may be null and
         * callers need a fallback before doing arithmetic such as comparing pageNo with pageCount.
         */
        data class Page (val pageCount: Int?, val totalSize: Int?, val pageNo: Int?, val pageSize: Int?) : Serializable
        }
