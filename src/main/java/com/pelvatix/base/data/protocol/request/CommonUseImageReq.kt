/*
 * Request naming a group, a shop and a list of image IDs.
 */
package com.pelvatix.base.data.protocol.request

data class CommonUseImageReq(
        val groupID: String?,
        val shopID: String?,
        val idList:ArrayList<String>?
)
