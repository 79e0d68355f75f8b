/*
 * Wraps one nullable settleUnitID; the data class supplies equals, hashCode and copy.
 */
package com.pelvatix.base.data.net.request

data class AccountCommonNewReq(
    val settleUnitID: String?
)
