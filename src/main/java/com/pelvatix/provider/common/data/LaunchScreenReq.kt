package com.pelvatix.provider.common.data

/**
 * Width and height are required; loginType, platform and screenType may be null.
 */
data class LaunchScreenReq(
    val width: Int,
    val height: Int,
    val loginType: Int?,
    val platform: String?,
    val screenType: String?
)

/**
 * 获取闪屏的入参
 * width 宽
 * height 高
 **/
