/*
 * Serializable envelope holding result code, result message, typed data and processing time, all
 * nullable.
 */
package com.pelvatix.base.data.protocol

import java.io.Serializable

data class BaseVersionRespone<T>(
        val resultcode: String?,
        val resultmsg: String?,
        val data: T?,
        val processTime: String?
):Serializable
