/*
 * Holds four nullable strings; foodIDs and foodNames are each a single string, not a list.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ContornoResponse(val itemID: String?,
                            val tagName: String?,
                            val foodIDs: String?,
                            val foodNames: String?):Serializable
