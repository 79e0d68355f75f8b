/*
 * A Serializable result holding license, mobile and itemID, each a nullable string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class SubmitResponse(val license: String?, val mobile: String?,val itemID: String?):Serializable
