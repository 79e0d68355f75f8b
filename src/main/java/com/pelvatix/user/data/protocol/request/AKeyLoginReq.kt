/*
 * Immutable value holding a message token and device ID; equality compares both fields.
 */
package com.pelvatix.user.data.protocol.request

data class AKeyLoginReq(val messageToken: String, val deviceID: String)
