/*
 * Request pairing a shop ID with a device ID, both nullable.
 */
package com.pelvatix.base.data.protocol.request

data class ConfirmLoginReq(val shopID: String?, val deviceID: String?)
