/*
 * Bundles nullable group ID, shop ID, employee key, employee ID list and keyword strings as one
 * value.
 */
package com.pelvatix.shop.data.protocol.request

data class GetShopCheckoutByEmployeesReq(

        val groupID: String?,                        //集团id

        val shopID: String?,                         //门店ID

        val empKey: String?,

        val empIDList: String?,

        val keywords: String?

)
