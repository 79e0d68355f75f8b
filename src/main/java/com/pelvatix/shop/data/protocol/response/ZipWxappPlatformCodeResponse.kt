/*
 * Serializable response carrying a single optional tableCodeKey string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ZipWxappPlatformCodeResponse(val tableCodeKey: String?) : Serializable
