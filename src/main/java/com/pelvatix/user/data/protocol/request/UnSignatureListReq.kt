/*
 * Pairs a required perSettleID with an optional list of business numbers that stays shared with
 * the caller.
 */
package com.pelvatix.user.data.protocol.request

data class UnSignatureListReq(val perSettleID: Long, val businessNoList: MutableList<String>?)
