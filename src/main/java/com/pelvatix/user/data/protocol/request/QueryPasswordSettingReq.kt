/*
 * Request holding only a nullable mobile string, compared by value.
 */
package com.pelvatix.user.data.protocol.request

data class QueryPasswordSettingReq(val mobile: String?)
