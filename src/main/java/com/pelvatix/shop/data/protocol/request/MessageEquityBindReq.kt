/*
 * Requests binding a list of objects to one account in an organization.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * bindingType appears both here and on each MessageBindReq in bindObjectLst.
 */
data class MessageEquityBindReq(
        /**
         * 组织ID
         */
        val groupID: String?,
        /**
         * 账户ID
         */
        val accountNo: String?,
        /**
         * 账户名
         */
        val accountName: String?,
        /**
         * 绑定对象列表
         */
        val bindObjectLst: ArrayList<MessageBindReq>?,
        /**
         * 绑定类型
         */
        val bindingType: String?
)
