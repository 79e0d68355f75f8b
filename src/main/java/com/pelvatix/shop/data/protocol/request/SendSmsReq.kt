/*
 * Wraps a single nullable mobile string. Data class equality compares only that value.
 */
package com.pelvatix.shop.data.protocol.request

data class SendSmsReq(val mobile: String?)
