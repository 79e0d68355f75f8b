package com.pelvatix.base.data.protocol.response

import java.io.Serializable

/**
 * 签约确认响应
 * */
data class SignConfirmResponse(
    val spMerchantNo: String?,
    val signedData: String?,
    val encryptedData: String?,
    val signStatus: String?,
    val encryptedKey: String?,
    val interfaceCode: String?,
    val version: String?,
    val shUrl: String?,
    val merchantNo: String?
) : Serializable
