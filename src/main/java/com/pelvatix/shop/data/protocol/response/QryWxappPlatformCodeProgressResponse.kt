/*
 * Reports generation progress as total and finished counts, each a nullable string.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QryWxappPlatformCodeProgressResponse(
        val totalCount: String?,
        val finishedCount: String?,
        val progress: String?   //生成进度 100-完成
) : Serializable
