package com.pelvatix.provider.common.data

import java.io.Serializable

/**
 * 【结算认证】
 */
data class SettleAuthCheck(
    val authState: Int?,
    val auditState: Int?,
    val auditMessage: String?,
    val description: String?,
    val imageURL: String?
) : Serializable
