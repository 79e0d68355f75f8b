/*
 * Serializable payment response with code, message, typed data, transaction type, pay order key
 * and status, all nullable.
 */
package com.pelvatix.base.data.protocol

import java.io.Serializable

data class BaseMoneyRespone<T>(
        val code: String?,
        val message: String?,
        val data: T?,
        val transType: String?,
        val payOrderKey: String?,
        val status: String?
):Serializable
