/*
 * Pairs a manufacturer string with a push token string; either may be null.
 */
package com.pelvatix.base.data.protocol.request

data class ManuPushTokenReq(val manufacturer: String?, val pushToken: String?)
