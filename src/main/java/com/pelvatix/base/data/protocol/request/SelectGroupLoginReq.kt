/*
 * Holds seven nullable strings; as a data class, two instances are equal only when all seven
 * fields match.
 */
package com.pelvatix.base.data.protocol.request

data class SelectGroupLoginReq(
        val groupId: String?,
        val groupName: String?,
        val loginName: String?,
        val accountType: String?,
        val groupLoginName: String?,
        val doubleUserCode: String?,
        val deviceID: String?
)
