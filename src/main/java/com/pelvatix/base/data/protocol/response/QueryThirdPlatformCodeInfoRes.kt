/*
 * Lists third-party platforms, each with a code, a name, separate bound and unbound logo URLs, and
 * a logo path.
 */
package com.pelvatix.base.data.protocol.response

data class QueryThirdPlatformCodeInfoRes(
    val thirdPlatformModelList: ArrayList<thirdPlatformModel>?
) {
    data class thirdPlatformModel(
        val platformCode: String?,
        val platformName: String?,
        val bindLogoUrl: String?,
        val unBindLogoUrl: String?,
        val logoPath: String?
    )
}
