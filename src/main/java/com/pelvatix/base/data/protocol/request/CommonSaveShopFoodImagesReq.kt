package com.pelvatix.base.data.protocol.request

//图片中心
data class CommonSaveShopFoodImagesReq(
        val groupID: String?,
        val shopID: String?,
        val foodID: String?,
        val imgePath: String?,
        val imageHWP: String?
)
