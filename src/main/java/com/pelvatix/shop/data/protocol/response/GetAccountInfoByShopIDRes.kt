/*
 * Wraps a nullable list of account records; the outer and nested classes both implement
 * Serializable.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable
import java.util.ArrayList

data class GetAccountInfoByShopIDRes(val accountList: ArrayList<AccountInfoByShopIDData>?) : Serializable {
    /**
     * The nested class must be Serializable too, or serializing the outer list throws
     * NotSerializableException; the three Lst fields are single strings.
     */
    data class AccountInfoByShopIDData(
        val groupID: String?,
        val accountID: String?,
        val userName: String?,
        val userMobile: String?,
        val roleIDLst: String?,
        val roleNameLst: String?,
        val rightIDLst: String?
    ) : Serializable
}
