/*
 * Carries a group ID, shop ID, check code and three generic parameters, all nullable strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Data-class equality compares all six fields, so responses match only when every value matches.
 */
data class GetBlankQrcodeResponse(val groupID: String?,
                                  val shopID: String?,
                                  val checkCode: String?,
                                  val param1: String?,
                                  val param2: String?,
                                  val param3: String?) : Serializable
