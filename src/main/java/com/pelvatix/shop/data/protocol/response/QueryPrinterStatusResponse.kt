/*
 * Holds the printer status list from a response; the list and each of its entries may be null.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryPrinterStatusResponse(
		val printerStatus: List<CloudPrinterStatusDto?>?
) : Serializable {

	data class CloudPrinterStatusDto(
			val printerID: String?,
			val statusValue: String?,
			val status: String?
	) : Serializable
}
