/*
 * Serializable wrapper around a nullable list of a shop's printer infos.
 */
package com.pelvatix.order.data.protocol.response.printer

import com.pelvatix.order.data.protocol.model.Printer

import java.io.Serializable

data class ShopPrinterListResponse(
        val printerList: List<Printer.Info>?
) : Serializable
