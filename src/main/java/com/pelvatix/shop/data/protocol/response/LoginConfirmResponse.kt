/*
 * Login result of seven nullable strings, including identifiers and an access token.
 */
package com.pelvatix.shop.data.protocol.response

data class LoginConfirmResponse(
    val roleType: String?,
    val groupID: String?,
    val shopID: String?,
    val accountID: String?,
    val empID: String?,
    val accessToken: String?,
    val loginSubject: String?
)
