/*
 * View contract with two callbacks: the outcome of a batch food add and a food class list.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.BatchAddFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse

import java.util.ArrayList

interface ShopBatchAddFoodView : BaseView {
    /**
     * Receives the batch add response alongside two java.util.ArrayList lists of
     * RecognizeMenuResponse.Menus entries, named foods and addedFoods.
     */
    fun showBatchAddResult(
            response: BatchAddFoodResponse,
            foods: ArrayList<RecognizeMenuResponse.Menus>,
            addedFoods: ArrayList<RecognizeMenuResponse.Menus>
    )

    fun showFoodClasses(response: QueryShopFoodClassResponse)
}
