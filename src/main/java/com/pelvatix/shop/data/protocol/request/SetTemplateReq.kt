/*
 * Carries group, shop and printer IDs with two separate nullable lists of template IDs.
 */
package com.pelvatix.shop.data.protocol.request

data class SetTemplateReq(
    val groupID: String?,
    val shopID: String?,
    val printerID: String?,
    val templateIDList: ArrayList<String>?,
    val cancelTemplateIDList: ArrayList<String>?
)
