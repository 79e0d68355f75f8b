/*
 * Carries a display time, a time and a type as nullable, reassignable strings.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class FilteringMemberDataList(var displayTime: String?,
                                   var time: String?,
                                  var type: String?) : Serializable
