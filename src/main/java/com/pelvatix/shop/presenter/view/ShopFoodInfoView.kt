/*
 * View callbacks for food info visibility, upload progress, food classes, the food list, a single
 * record and a status.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse

interface ShopFoodInfoView : BaseView {

    fun setFoodInfoVisible(isVisible: Boolean)

    /**
     * Receives the upload response together with a Double named ossObject.
     */
    fun showUploadProgress(
        uploadResponse: AppUploadResponse,
        ossObject: Double,
    )

    fun showFoodClasses(response: QueryShopFoodClassResponse)

    fun showFoodList(response: QueryShopFoodInfoListResponse)

    /**
     * Gets the whole list response alongside a single QueryShopFoodInfoListResponse.Records value.
     */
    fun showFoodRecord(
            foods: QueryShopFoodInfoListResponse,
            record: QueryShopFoodInfoListResponse.Records
    )

    /**
     * Pairs the enabled flag with a delay time passed as a String.
     */
    fun showFoodStatus(isEnabled: Boolean, delayTime: String)


}
