/*
 * Request data naming templates to set and cancel for one printer.
 */
package com.pelvatix.order.data.protocol.request

data class SetTemplateReq(val groupID:String?,val shopID:String?,val printerID: String?,val templateIDList:ArrayList<TemplateAndTimes>?,val cancelTemplateIDList:ArrayList<TemplateAndTimes>?) {
    /**
     * Both fields are mutable strings.
     */
    data class TemplateAndTimes(var templateID:String?, var times:String?)
}
