/*
 * Holds the result of a group-accounts query: a list of account records plus a paging header, all
 * nested in one response class. Every field is a nullable String, so counts, flags and times
 * arrive as text, and callers must parse them and handle null themselves. Each class implements
 * Serializable, so a whole response can be written with Java serialization only while every nested
 * type keeps that interface.
 */
package com.pelvatix.shop.data.protocol.response

import java.io.Serializable

/**
 * Both parts are nullable and independent of each other, so a null records list and a null page
 * must be handled separately.
 */
data class SelectGroupAccountsResponse(
        val records: List<GroupAccountDetail>?,
        val page: ResultPageHeader?): Serializable {

    /**
     * All four paging values are text, so convert them before comparing them. As strings, "10"
     * sorts before "9".
     */
    data class ResultPageHeader(
            val pageCount: String?, val totalSize: String?,
            val pageNo: String?, val pageSize: String?): Serializable

    /**
     * The properties are var, so records can be edited after decoding. Because a data class builds
     * equals and hashCode from these properties, changing one after the record is stored in a
     * hash-based set or map breaks lookup. Flags and multi-value fields such as shopIDs are plain
     * strings too.
     */
    data class GroupAccountDetail (
            // 账号主键编号
            var accountID: String?,
            // 集团编号
            var groupID: String?,
            // 登录名
            var loginName: String?,
            // 登录密码
            var loginPWD: String?,
            // 姓名
            var userName: String?,
            // 授权的微信编号
            var openID: String?,
            // 绑定的微信号
            var winxinName: String?,
            // 是否已绑定用户微信号
            var weixinBinded: String?,
            // 手机号码
            var userMobile: String?,
            // 角色名称列表
            var roleNameList: String?,
            // email
            var userEmail: String?,
            // 备注
            var userRemark: String?,
            // 状态标志
            var accountStatus: String?,
            // 角色类型
            var roleType: String?,
            // 登录次数
            var loginCount: String?,
            // 最新登录时间
            var lastLoginTime: String?,
            // 角色编号
            var roleIDLst: String?,
            // 快捷功能选择
            var shortcutIDs: String?,
            // 创建人
            var createBy: String?,
            // 修改人
            var modifyBy: String?,
            // 修改时间
            var actionTime: String?,
            // 创建时间
            var createTime: String?,
            // 账号角色
            var roleList: String?,
            // unionID
            var unionID: String?,
            // 是否允许接收短信
            var mobileMessageAllowed: String?,
            // 绑定邮箱
            var emailBined: String?,
            // 是否允许接收微信消息
            var weixinMessageAllowed: String?,
            // 公众号给用户发消息的openID
            var wxMsgOpenID: String?,
            // 公众号给用户发消息的微信昵称
            var wxMsgUserName: String?,
            // 门店编号
            var shopIDs: String?,
            // 账套编号
            var accountSetIDs: String?,
            // 账号类型
            var accountType: String?,
            // 是否由SCM客户创建
            var isCreatedByScmCustomer: String?,
            // 是否支持账号
            var isSupporterFlag: String?,
            // 账套名称
            var accountSetNames: String?,
            // 所属部门编号
            var belongingOrgID: String?,
            // 所属部门名称
            var belongingOrgName: String?
    ): Serializable
}
