/*
 * Holds nullable group ID, role name, description, rights list and active state, all as strings.
 */
package com.pelvatix.shop.data.protocol.request

data class InsertRoleReq(
        //	集团编号
        val groupID: String?,
        //	角色名称
        val roleName: String?,
        //	角色描述
        val roleDesc: String?,
        //	角色权限列表
        val roleRightList: String?,
        //角色启停状态
        val isActive: String?
)
