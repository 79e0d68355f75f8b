/*
 * Bundles five nullable strings, including imgePath and imageHWP, into one value object.
 */
package com.pelvatix.shop.data.protocol.request

data class SaveShopFoodImagesReq(val groupID: String?, val shopID: String?, val foodID: String?,
                                 val imgePath: String?, val imageHWP: String?)
