/*
 * Two shop settings, both kept as nullable strings.
 */
package com.pelvatix.order.data.protocol.response

data class GetShopParamsResponse(val useTemplateVersion: String?, val processOnline: String?)
