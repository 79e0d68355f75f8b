/*
 * Returns the supported printer list with each entry's platformName set from its name, mutating
 * the objects in place; a null list becomes empty.
 */
package com.pelvatix.order.mapper

import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.response.QuerySupportPrinterListResponse
import io.reactivex.functions.Function

object SupportPrinterListMapper : Function<QuerySupportPrinterListResponse, List<Printer.Info>> {
    override fun apply(t: QuerySupportPrinterListResponse): List<Printer.Info> {
        return t.printerList?.apply { forEach { it.platformName = it.name } } ?: emptyList()

    }
}
