package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * Only the editable shop details are var; changing one also changes equals and hashCode.
 */
data class NewShop(
    val groupID: Int, // 集团id
    val groupName: String?, // 集团名称
    val qrCodeUrl: String?, // 二维码连接
    val settleID: Int, // 结算id
    val settleName: String?, // 结算名称
    val shopID: Int, // 门店id
    val shopLogoUrl: String?, // 门店logo
    var shopName: String?, // 门店名称
    var shopkeeper: String?, // 本店联系人
    var mobile: String?, // 手机号
    var verificationCode: String?, // 门店验证码
    var shopPayMethod: String? // 支付方式
) : Serializable
