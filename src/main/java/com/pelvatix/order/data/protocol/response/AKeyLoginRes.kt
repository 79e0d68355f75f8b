/*
 * Login result carrying a nullable access token and a nullable mobile number, both as strings.
 */
package com.pelvatix.order.data.protocol.response

data class AKeyLoginRes(val accessToken: String?, val mobile: String?)
