/*
 * Holds the fields of a bind-configuration request as one immutable value. It pairs shop context
 * (group, shop, device, employee and shop info) with platform account fields such as appkey,
 * secret, password, phone code, username and phone.
 */
package com.pelvatix.order.data.protocol.request

/**
 * Being a data class, two instances are equal when all nineteen fields match, and copy can change
 * single fields. Every field is a nullable String, so callers may leave any of them null, and
 * nothing here checks that a field is present.
 */
data class BindLaiLaConfigureReq(val groupID: String?,
                                 val shopID: String?,
                                 val deviceInfo: String?,
                                 val employee: String?,
                                 val shopInfo: String?,
                                 val platformInfo: String?,
                                 val equityAccountNo: String?,
                                 val specialKey: String?,
                                 val platformCode: String?,
                                 val connectType: String?,
                                 val appkey: String?,
                                 val secret: String?,
                                 val thirdShopId: String?,
                                 val password: String?,
                                 val userIp: String?,
                                 val phoneCode: String?,
                                 val userPassword: String?,
                                 val username: String?,
                                 val phone: String?
)
