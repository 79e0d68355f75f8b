package com.pelvatix.base.data.net.response.self_into

/**
 * 自己提交商家入驻数据，先注册
 */
class RegisterAndLoginRes(
    val accessToken: String?,
    val groupID: String?,
    val shopID: String?,
    val shopName: String?
)
