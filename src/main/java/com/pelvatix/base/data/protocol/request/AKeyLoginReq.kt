/*
 * Request body pairing a message token with a device ID for one-step login.
 */
package com.pelvatix.base.data.protocol.request

data class AKeyLoginReq(val messageToken: String?, val deviceID: String?)
