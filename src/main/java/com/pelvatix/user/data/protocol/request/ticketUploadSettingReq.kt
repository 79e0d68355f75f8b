/*
 * Holds a shop's ID and name with its autoPrint and printSetup settings, and every field may be
 * null.
 */
package com.pelvatix.user.data.protocol.request

data class ticketUploadSettingReq(val shopID:String?,
                                  val shopName:String?,
                                  val autoPrint: Int?,
                                  val printSetup:String?)
