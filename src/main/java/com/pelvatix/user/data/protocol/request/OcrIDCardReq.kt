/*
 * Request holding an image string and a side label, both nullable.
 */
package com.pelvatix.user.data.protocol.request

data class OcrIDCardReq(val image: String?, val side: String?)
