/*
 * Holds the values a device sends to confirm a login: the device, organization, shop, account,
 * employee and chosen business model.
 */
package com.pelvatix.shop.data.protocol.request

/**
 * Every field is nullable, and groupID and shopID are Long rather than String.
 */
data class LoginConfirmReq(
        /**
         * 登录设备的唯一识别码
         */
        val deviceID: String?,
        /**
         * 组织ID
         */
        val groupID: Long?,
        /**
         * 选择订阅的门店ID
         */
        val shopID: Long?,
        /**
         * 商家帐号
         */
        val accountID: String?,
        /**
         * accountID对应的员工ID
         */
        val empID: String?,
        /**
         * 登录设备填写的组织别名
         */
        val groupName: String?,
        /**
         * 登录设备填的组织登录账号
         */
        val groupLoginName: String?,
        /**
         * 当前登录设备要以订阅的业务模式
         */
        val businessModel: String?

)
