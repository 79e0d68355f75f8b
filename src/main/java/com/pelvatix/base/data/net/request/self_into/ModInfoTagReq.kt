package com.pelvatix.base.data.net.request.self_into

/**
 * 修改门店用户信息标签
 */
class ModInfoTagReq(
    /**
     * 标签：showTipTag
     */
    val tag : String? = "showTipTag"
)
