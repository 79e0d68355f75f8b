package com.pelvatix.base.data.protocol.response

/**
 *  @desc  当前主题信息
 */
data class CurrentThemeRes(
    val themeConfig: String?,
)
