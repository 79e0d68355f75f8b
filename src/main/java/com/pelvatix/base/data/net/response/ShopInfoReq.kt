/*
 * Pairs nullable group and shop IDs; unlike the other models here, it is not Serializable.
 */
package com.pelvatix.base.data.net.response

data class ShopInfoReq(val groupID: String?, val shopID: String?)
