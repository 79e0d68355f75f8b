/*
 * Holds nullable user name, mobile, role type, role list string and shop ID together.
 */
package com.pelvatix.shop.data.protocol.request

data class InsertGroupAccountReq(
        val userName: String?,
        val userMobile: String?,//用户电话
        val roleType: String?,//角色类型
        val roleIDLst: String?,//角色列表
        val shopID: String?//门店id

)
