/*
 * Holds a shop ID, name, mobile and code, all as nullable strings.
 */
package com.pelvatix.user.data.protocol.request

data class UpdateShopInfoReq(val shopID: String?, val name: String?, val mobile: String?, val code: String?)
