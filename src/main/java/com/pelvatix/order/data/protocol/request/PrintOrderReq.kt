/*
 * Names an order, its shop and group, the target printers and a times string, all nullable.
 */
package com.pelvatix.order.data.protocol.request

import java.util.ArrayList

data class PrintOrderReq(
    val groupID: String?,
    val shopID: String?,
    val printerIDList: ArrayList<String>?,
    val orderID: String?,
    val times: String?,
    val orderChannel: String?

)
