/*
 * Data holder pairing a nullable list of casher entries with the shop's keeper name and mobile;
 * every field is nullable, so any part may be absent.
 */
package com.pelvatix.provider.common.data

data class CasherListAndShopkeeperInfo(
    val casherList: List<CasherList>?,
    val shopInfo: ShopInfo?
) {
    /**
     * One element of casherList, with group and shop ids and names beside limits, status codes and
     * timestamps, none required.
     */
    data class CasherList(
        val id: Long?,
        val groupID: Long?,
        val groupName: String?,
        val shopID: Long?,
        val shopName: String?,
        val shopLogoUrl: String?,
        val casherName: String?,
        val mobile: String?,
        val refundLimit: Int?,
        val tradeLimit: Int?,
        val status: Int?,
        val action: Int?,
        val actionTime: Long?,
        val createTime: Long?
    )

    data class ShopInfo(
        val shopkeeper: String?,
        val mobile: String?
    )
}
