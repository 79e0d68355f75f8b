package com.pelvatix.base.data.net.response

import java.io.Serializable

/**获取商户账号列表**/
data class GetAccountResponse(

    val account: AccountDto?, val accountShop: List<AccountShopDto>?
) : Serializable {

    /**
     * Serializable like the outer response, so the whole reply serializes together.
     */
    data class AccountDto(
        val accountID: String?,//账户编号
        val accountFrom: String?,//账户来源类型  1=系统管理员 2=总部用户   3=自建商户 4=人力账户
        val loginName: String?,//登录账户名
        val accountName: String?,//姓名
        val mobile: String?,//手机号
        val password: String?,//密码
        val salt: String?,//加密盐
        val equityAccountNo: String?,//股权账户账号
        val equityAccountName: String?,//股权账户户名
        val createUser: String?,//创建人
        val hasPassword: String?//是否开启验证 1=是  0=否
    ) : Serializable

    /**
     * groupID is a nullable Int, unlike the string IDs; absence gives null, not zero.
     */
    data class AccountShopDto(
        val groupID: Int?,//账户组编号
        val shopID: String?,//商户编号
        val shopName: String?,//商户名称
        val groupName: String?,//账户组名称
        val createUser: String?//创建人
    ) : Serializable
}
