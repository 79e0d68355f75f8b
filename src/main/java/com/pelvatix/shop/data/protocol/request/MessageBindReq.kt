/*
 * Describes one object to bind by its type, ID and name.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * All three fields may be null.
 */
data class MessageBindReq(
        /**
         * 绑定类型
         */
        val bindingType: String?,
        /**
         * 绑定对象ID
         */
        val bindObjectID: String?,
        /**
         * 绑定对象名称
         */
        val bindObjectName: String?
)
