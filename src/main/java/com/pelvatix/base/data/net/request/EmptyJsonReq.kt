/*
 * Same single nullable JSONObject field as CommonReq, but a separate type, so instances never
 * compare equal.
 */
package com.pelvatix.base.data.net.request

import org.json.JSONObject

data class EmptyJsonReq(
    val json: JSONObject?
)
