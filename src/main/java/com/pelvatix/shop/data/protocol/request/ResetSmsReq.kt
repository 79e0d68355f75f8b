/*
 * Data class that pairs a nullable group ID with a nullable shop ID.
 */
package com.pelvatix.shop.data.protocol.request

data class ResetSmsReq(val groupID: String?, val shopID: String?)
