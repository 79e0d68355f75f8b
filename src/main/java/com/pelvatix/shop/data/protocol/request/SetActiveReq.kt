/*
 * Holds promotionID and isActive as nullable Strings. isActive is text, not a Boolean.
 */
package com.pelvatix.shop.data.protocol.request

data class SetActiveReq(val promotionID: String?, val isActive: String?)
