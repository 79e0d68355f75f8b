/*
 * Request data holding one nullable category string, with data-class equality and copy.
 */
package com.pelvatix.shop.data.protocol.request

data class EquityPackageReq(
	val category: String?
)
