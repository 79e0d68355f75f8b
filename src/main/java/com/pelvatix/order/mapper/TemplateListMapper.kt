/*
 * Pulls the template list out of a template list response for an RxJava map step, turning null
 * into an empty list.
 */
package com.pelvatix.order.mapper

import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.response.printer.TemplateListResponse
import io.reactivex.functions.Function

object TemplateListMapper : Function<TemplateListResponse, List<Printer.Template>> {
    override fun apply(t: TemplateListResponse): List<Printer.Template> {
        return t.templateList ?: emptyList()
    }
}
