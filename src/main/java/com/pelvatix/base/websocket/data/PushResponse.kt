/*
 * Holds a decoded server frame. isForClient is true only when businessType is exactly "0", and it
 * is false when businessType is null.
 */
package com.pelvatix.base.websocket.data

class PushResponse(
    val ID: Long = 0L,
    val msgType: Int = 0,
    val businessType: String? = null,
    val deviceType: Int = 0,
    val expire: Int = 0,
    val shopID: String? = null,
    val wsVersion: String? = null,
    val errorCode: String? = null,
    val errorMsg: String? = null
) {

  val isForClient: Boolean
    get() = businessType == BUSINESS_TYPE_FOR_CLIENT

  companion object {

    const val BUSINESS_TYPE_FOR_CLIENT = "0"
  }
}
