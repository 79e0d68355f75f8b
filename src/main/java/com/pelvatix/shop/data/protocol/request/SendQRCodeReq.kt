/*
 * Pairs a nullable receiver with an imageUrl string. The URL format is not checked here.
 */
package com.pelvatix.shop.data.protocol.request

data class SendQRCodeReq(val receiver: String?, val imageUrl: String?)
