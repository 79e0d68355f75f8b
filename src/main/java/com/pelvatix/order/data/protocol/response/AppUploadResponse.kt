/*
 * Holds a single nullable url string in a data class.
 */
package com.pelvatix.order.data.protocol.response

data class AppUploadResponse(val url: String?)
