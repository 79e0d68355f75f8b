package com.pelvatix.base.data.protocol

import java.io.Serializable

/**
 * Http Response 数据模型
 */
data class BaseRespone<T>(
        val code: String?,
        val message: String?,
        val data: T?,
        val hasMore: Boolean?
) : Serializable
