/*
 * Pairs a settle unit's ID and name with groupID, each nullable.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateFsmSettleUnitReq(val groupID:String?,val settleUnitID:String?,val settleUnitName:String?) {
}
