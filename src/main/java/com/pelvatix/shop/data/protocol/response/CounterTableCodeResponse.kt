/*
 * Service code record for one counter table; every field is a nullable string, so any field may be
 * absent.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

data class CounterTableCodeResponse(
    val QRCodeID: String?,    //服务码Id
    val checkCode: String?,                             //核对码
    val tableID: String?,                               //桌台Id
    val tableName: String?,                               //桌台名称
    val wxAppPlatformUrl: String?   //服务码路由地址
): Serializable
