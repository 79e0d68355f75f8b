/*
 * Holds account update fields, all nullable strings, compared by value.
 */
package com.pelvatix.shop.data.protocol.request

data class UpdateGroupAccountReq(val userName:String?,val userMobile:String?,val accountID:String?,val roleType:String?,val roleIDLst:String?,val shopID:String?){
}
