/*
 * The list and each department's key and name may be null, and every level is Serializable.
 */
package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * The shop's departments (kitchen stations a food class or printer belongs to).
 */
data class QueryShopDepartmentResponse(val departmentList: List<Department>?) : Serializable {
    data class Department(val departmentKey: String?, val departmentName: String?) : Serializable
}
