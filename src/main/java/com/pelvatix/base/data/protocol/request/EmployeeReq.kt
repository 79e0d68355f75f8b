/*
 * Holds an employee code and name, either of which may be null.
 */
package com.pelvatix.base.data.protocol.request

data class EmployeeReq(
    val empCode: String?,
    val empName: String?
)
