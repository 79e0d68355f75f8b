/*
 * Serializable holder for a prepay request's encrypted payload and key, signature, two merchant
 * numbers, URL and version.
 */
package com.pelvatix.provider.common.data

import java.io.Serializable

data class NewPrepayInfo(
    val spMerchantNo: String?,
    val encryptedData: String?,
    val encryptedKey: String?,
    val interfaceCode: String?,
    val merchantNo: String?,
    val requestUrl: String?,
    val signedData: String?,
    val version: String?
) : Serializable
