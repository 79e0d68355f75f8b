/*
 * Carries QR code entries that link each table to a platform URL, plus a progress value kept as a
 * String.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class QueryTableWxAppPlatformCodeResponse(val codeList: List<WxAppPlatformCode>?, val progress: String?):Serializable {

    data class WxAppPlatformCode(val QRCodeID:String?,val tableID:String?,val tableName:String?,val wxAppPlatformUrl:String?):Serializable

}
