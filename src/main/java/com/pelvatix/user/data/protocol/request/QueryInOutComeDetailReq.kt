/*
 * Takes payOrderKey and transType as nullable strings, though NewSettlementContractListReq types
 * transType as Int.
 */
package com.pelvatix.user.data.protocol.request

data class QueryInOutComeDetailReq(val payOrderKey: String?, val transType: String?)
