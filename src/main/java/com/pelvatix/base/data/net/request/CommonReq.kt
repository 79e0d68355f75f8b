/*
 * Carries one nullable org.json JSONObject; equality and toString delegate to that object.
 */
package com.pelvatix.base.data.net.request

import org.json.JSONObject

data class CommonReq(
    val json: JSONObject?
)
