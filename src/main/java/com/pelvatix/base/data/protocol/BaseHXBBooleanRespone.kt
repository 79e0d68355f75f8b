/*
 * Serializable response envelope with code, two message fields and trace ID, carrying no data.
 */
package com.pelvatix.base.data.protocol

import java.io.Serializable

data class BaseHXBBooleanRespone<T>(
        val code: String?,
        val message: String?,
        val msg: String?,
        val traceID: String?
):Serializable
