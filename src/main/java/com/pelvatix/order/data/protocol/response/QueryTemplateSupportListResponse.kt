/*
 * Wraps a nullable list of templates, each with nullable name and id.
 */
package com.pelvatix.order.data.protocol.response

data class QueryTemplateSupportListResponse (val templateList: ArrayList<Template>?) {
    data class Template (val name: String?, val id: String?)
}
