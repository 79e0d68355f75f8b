/*
 * Holds four nullable strings returned together in one immutable, serializable response object.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class ActivateResponse(val shopEmpNo: String?,
                            val shopEmpName: String?,
                            val shopEmpPWD: String?,
                            val shopSecretKey: String?) : Serializable
