/*
 * Sends a shop's food-editing actions to the server: adding one food, recognising speech, syncing
 * a food and applying images to it. Every method first returns silently if checkNetwork() fails,
 * then calls ShopApi and subscribes with lifecycleProvider so the request follows the view's
 * lifecycle. The result is handed to a view callback. If that callback throws, the error is
 * reported with a fixed endpoint path and a request object rebuilt from the same arguments. The
 * injected orderService is the only shared state and must be set before any method runs.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.SpeechRecognizerReq
import com.pelvatix.shop.data.protocol.request.UseImageReq
import com.pelvatix.shop.data.protocol.response.AddFoodRes
import com.pelvatix.shop.presenter.view.ShopSpeechView
import com.pelvatix.shop.service.ShopApi
import javax.inject.Inject

class AddFoodPresenter : BasePresenter<ShopSpeechView>() {

    /**
     * Injected ShopApi used by every method; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Each argument maps in order onto AddShopFoodReq.Food, and the whole Triple result goes to
     * view.showAddFoodResult.
     */
    fun addShopFood(groupId: String, shopId: String, foodCategoryId: String?, foodId: String?, foodCode: String?, foodName: String?, foodUnit: String?, foodType: Int, foodDesc: String?, foodImage: String?, foodPinyin: String?, foodPrice: Int?, foodAlias: String?, taste: String?, origin: String?, remark: String?, tag1: String?, tag2: String?, tag3: String?, tag4: String?, tag5: String?, sortOrder: Int, unit2: String?, unit3: String?, minCount: Int?, maxCount: Int?, stockAlarm1: Int?, stockAlarm2: Int?, stockAlarm3: Int?, stockAlarm4: Int?, stockAlarm5: Int?, extra1: String?, extra2: String?, extra3: String?, extra4: String?, status: Int, isSpecial: Int, isSale: Int, extra5: String?, extra6: String?, extra7: String?, extra8: String?, extra9: String?, extra10: String?) {
        if (!checkNetwork()) {
            return
        }
        // Loading is shown here and in syncFood, but not in recognizeSpeech or useImage.
        view.showLoading()
        // The five trailing Food constructor arguments are always null, so callers of this method
        // cannot set those fields.
        val food = AddShopFoodReq.Food(groupId, shopId, foodCategoryId, foodId, foodCode, foodName, foodUnit, foodType, foodDesc, foodImage, foodPinyin, foodPrice, foodAlias, taste, origin, remark, tag1, tag2, tag3, tag4, tag5, sortOrder, unit2, unit3, minCount, maxCount, stockAlarm1, stockAlarm2, stockAlarm3, stockAlarm4, stockAlarm5, extra1, extra2, extra3, extra4, status, isSpecial, isSale, extra5, extra6, extra7, extra8, extra9, extra10, null, null, null, null, null)
        // addFoodsWithResult takes a list, so this single food is wrapped in a one-element list.
        val foods = ArrayList<AddShopFoodReq.Food>()
        foods.add(food)
        orderService.addFoodsWithResult(foods)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, AddFoodRes?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, AddFoodRes?>) {
                        try {
                            view.showAddFoodResult(triple)
                        } catch (e: Exception) {
                            // The report rebuilds AddShopFoodReq from the same list, so it shows
                            // exactly the food that was sent.
                            AppUtils.reportError("/shopapi/addShopFood.svc", AddShopFoodReq(foods).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * speechContent may be null and is forwarded unchanged, and the Triple result goes straight to
     * view.showSpeechResult.
     */
    fun recognizeSpeech(shopId: String, speechType: Int, speechContent: String?) {
        if (!checkNetwork()) {
            return
        }
        orderService.recognizeSpeech(shopId, speechType, speechContent)
                .subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, SpeechRecognizerRes?>>(view) {
                    override fun onNext(triple: Triple<String?, String?, SpeechRecognizerRes?>) {
                        try {
                            view.showSpeechResult(triple)
                        } catch (e: Exception) {
                            AppUtils.reportError("/speechRecognizer.svc", SpeechRecognizerReq(shopId, speechType, speechContent).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Calls updateGuide for one food and discards the Boolean result, so the view gets no result
     * callback from this method.
     */
    fun syncFood(shopId: String, foodId: String) {
        if (!checkNetwork()) {
            return
        }
        view.showLoading()
        orderService.updateGuide(shopId, foodId)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    //忽略结果
                    override fun onNext(result: Boolean) {
                    }
                }, lifecycleProvider)
    }

    /**
     * The Boolean returned for the given image URLs is passed to view.setListening, and the report
     * rebuilds UseImageReq from the same list.
     */
    fun useImage(shopId: String, foodId: String, imageUrls: ArrayList<String>) {
        if (!checkNetwork()) {
            return
        }
        orderService.useImage(shopId, foodId, imageUrls)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(result: Boolean) {
                        try {
                            view.setListening(result)
                        } catch (e: Exception) {
                            AppUtils.reportError("/food/useImage.svc", UseImageReq(shopId, foodId, imageUrls).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
