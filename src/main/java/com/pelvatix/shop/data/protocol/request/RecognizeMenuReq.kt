/*
 * Request carrying a single image as a Base64 string, which may be null.
 */
package com.pelvatix.shop.data.protocol.request

data class RecognizeMenuReq(
        val imageWithBase64: String?

)
