/*
 * Holds a token, a user code and an optional account list.
 */
package com.pelvatix.base.data.protocol.response

import java.util.ArrayList

data class AccessToken(
        val accessToken: String?,
        val doubleUserCode: String?,
        val accountList: ArrayList<Account>?) {
    /**
     * Each account field may be null, including the group data.
     */
    data class Account(
            val groupName: String?,
            val groupId: String?,
            val loginName: String?,
            val accountType: String?,
            val groupLoginName : String?
    )
}
