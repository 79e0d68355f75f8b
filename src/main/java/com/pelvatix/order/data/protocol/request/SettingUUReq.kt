/*
 * Immutable request data of three nullable strings.
 */
package com.pelvatix.order.data.protocol.request

data class SettingUUReq(val setUpType:String?,val reportId:String?,val playArea:String?)
