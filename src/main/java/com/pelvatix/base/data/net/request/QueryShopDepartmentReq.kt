/*
 * Request body for listing a shop's departments; every field is a nullable string.
 */
package com.pelvatix.base.data.net.request

data class QueryShopDepartmentReq(
    val groupID: String?, //集团ID
    val shopID: String?,
    val departmentType: String?, //部门类型
    val isActive: String?,
    val pagination: String?//是否分页
)
