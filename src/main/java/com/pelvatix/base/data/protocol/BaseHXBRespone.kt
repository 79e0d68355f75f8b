/*
 * Serializable response envelope pairing a nullable typed data payload with code, messages and
 * trace ID.
 */
package com.pelvatix.base.data.protocol

import java.io.Serializable

data class BaseHXBRespone<T>(
        val code: String?,
        val message: String?,
        val msg: String?,
        val data: T?,
        val traceID: String?
):Serializable
