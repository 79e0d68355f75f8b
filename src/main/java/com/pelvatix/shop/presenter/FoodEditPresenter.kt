/*
 * Sends food create, update and delete requests, uploads files, marks images as used and loads
 * shop departments, reporting each single result to a ShopSetupView. addFood and saveFood are
 * convenience entry points. They read the group and shop ids from PreferenceStore, combine them
 * with category or food records and the user's inputs, and delegate to addShopFood and
 * saveShopUnitFood. Each request method builds its flowable from the injected ShopApi and pairs it
 * with an ApiObserver over the view. It then joins the two through
 * CommonUtils.subscribeWithLifecycle with lifecycleProvider. Each Boolean response drives a
 * different view setter, so the setter called identifies which request finished.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodReq
import com.pelvatix.shop.data.protocol.request.UnitReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.shop.data.protocol.request.UseImageReq
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.presenter.view.ShopSetupView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import app.util.PreferenceStore
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import java.io.File
import javax.inject.Inject

/**
 * Presenter for food, image, department and upload requests. Every method follows one pattern:
 * return early when offline, usually show loading, subscribe with lifecycleProvider, and catch
 * exceptions thrown by the view in onNext so they are reported instead of propagated.
 */
class FoodEditPresenter : BasePresenter<ShopSetupView>() {

    /**
     * Set by injection. Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var orderService: ShopApi

    /**
     * Sends the whole foods list in one addFoods call. Nothing here checks its size, so an empty
     * list is still sent.
     */
    fun addShopFood(foods: ArrayList<AddShopFoodReq.Food>) {
        // When checkNetwork fails, the method returns before showLoading, so no loading state is
        // shown and no request is made.
        if (!this.checkNetwork()) {
            return
        }
        // One loading state covers the whole batch, however many foods are in the list.
        view.showLoading()
        // addFoods receives the caller's list, and AddShopFoodReq wraps that same list again only
        // when a report is needed.
        val flowable = orderService.addFoods(foods)
        // The observer captures foods from this call, so both the success path and the report
        // refer to the same list.
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                // An exception thrown by the view is caught here so it does not propagate out of
                // onNext. The request object is built only on this path, for the report.
                try {
                    // The Boolean result goes straight to setErrorVisible, and the view decides
                    // what it means.
                    view.setErrorVisible(t)
                }catch (e:Exception){
                    val req=AddShopFoodReq(foods)
                    AppUtils.reportError("/shopapi/addShopFood.svc",req.toString(),e)
                }
            }
        }
        // Subscribing last means the observer is fully built before any result can be delivered.
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * Forwards one food's fields as given. Only foodStatus, dishCategory, isDiscount,
     * serviceChargeFlag, taxFlag and unitList are non-null; every other field may be null and is
     * passed on as null.
     */
    fun saveShopUnitFood(
        shopID: String?,
        foodID: String?,
        accountID: String?,
        employeeID: String?,
        foodTypeID: String?,
        isConfSpecialPrice: String?,
        timePriceList: String?,
        waitingPeriod: String?,
        soldOut: String?,
        tryEat: String?,
        foodStatus: Int,
        foodCode: String?,
        foodName: String?,
        foodJianPinCode: String?,
        startNum: Int?,
        foodUnit: String?,
        foodPrice: String?,
        memberprice: String?,
        isWeight: String?,
        isNoDiscount: String?,
        unitList: ArrayList<UnitReq>,
        localName: String?,
        foodDesc: String?,
        shopGroupID: String?,
        dishCategory: Int,
        sortNumber: String?,
        imgList: String?,
        limitType: Int?,
        discountRate: Int?,
        groupType: Int?,
        tasteType: Int?,
        billPrint: Int?,
        kitchenPrint: Int?,
        enable: Int?,
        joinGroupName: String?,
        joinGroupCode: String?,
        scaleID: String?,
        tareGroup: String?,
        isDiscount: Int,
        serviceChargeFlag: Int,
        taxFlag: Int,
        LevelPrice: String?,
        tagGroup: String?,
        taxType: String?,
        taxRate: String?,
        serviceCharge: String?,
        pickMemberPrice: String?,
        sourceFoodID: String?,
        specialKind: String?,
        foodRemark: String?,
        foodAlias: String?,
        foodExtInfo: String?
    ) {
        // An offline call ends here, before showLoading, so the view shows nothing and no food is
        // saved.
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // These arguments are positional and almost all String? or Int?, so swapping two of them
        // still compiles but sends values under the wrong fields. Keep this list in the parameter
        // order of addShopUnitFood.
        val flowable = orderService.addShopUnitFood(
            shopID,
            foodID,
            accountID,
            employeeID,
            foodTypeID,
            isConfSpecialPrice,
            timePriceList,
            waitingPeriod,
            soldOut,
            tryEat,
            foodStatus,
            foodCode,
            foodName,
            foodJianPinCode,
            startNum,
            foodUnit,
            foodPrice,
            memberprice,
            isWeight,
            isNoDiscount,
            unitList,
            localName,
            foodDesc,
            shopGroupID,
            dishCategory,
            sortNumber,
            imgList,
            limitType,
            discountRate,
            groupType,
            tasteType,
            billPrint,
            kitchenPrint,
            enable,
            joinGroupName,
            joinGroupCode,
            scaleID,
            tareGroup,
            isDiscount,
            serviceChargeFlag,
            taxFlag,
            LevelPrice,
            tagGroup,
            taxType,
            taxRate,
            serviceCharge,
            pickMemberPrice,
            sourceFoodID,
            specialKind,
            foodRemark,
            foodAlias,
            foodExtInfo
        )
        // The observer only forwards the Boolean; it neither retries nor resubmits the food.
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean result goes straight to setSaveEnabled.
                    view.setSaveEnabled(t)
                }catch (e:Exception){
                    // Built only if the view call throws, so the report carries the submitted
                    // values. Nothing is built on success.
                    val req= UpdateShopFoodReq(
                        shopID,
                        foodID,
                        accountID,
                        employeeID,
                        foodTypeID,
                        isConfSpecialPrice,
                        timePriceList,
                        waitingPeriod,
                        soldOut,
                        tryEat,
                        foodStatus,
                        foodCode,
                        foodName,
                        foodJianPinCode,
                        startNum,
                        foodUnit,
                        foodPrice,
                        memberprice,
                        isWeight,
                        isNoDiscount,
                        unitList,
                        localName,
                        foodDesc,
                        shopGroupID,
                        dishCategory,
                        sortNumber,
                        imgList,
                        limitType,
                        discountRate,
                        groupType,
                        tasteType,
                        billPrint,
                        kitchenPrint,
                        enable,
                        joinGroupName,
                        joinGroupCode,
                        scaleID,
                        tareGroup,
                        isDiscount,
                        serviceChargeFlag,
                        taxFlag,
                        LevelPrice,
                        tagGroup,
                        taxType,
                        taxRate,
                        serviceCharge,
                        pickMemberPrice,
                        sourceFoodID,
                        sourceFoodID,
                        specialKind,
                        foodRemark,
                        foodAlias,
                        foodExtInfo
                    )
                    AppUtils.reportError("/shopapi/updateShopFood.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * The file is handed to uploadAppFile as is. Nothing here checks that it exists or is
     * readable.
     */
    fun uploadFile(file: File) {
        // No upload starts while offline, and no loading state appears.
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // uploadAppFile returns an AppUploadResponse, which is richer than the Boolean most other
        // calls here return.
        val flowable = orderService.uploadAppFile(file)
        // Apart from the view, this observer uses nothing from the call, since the report carries
        // no request data.
        val observer = object : ApiObserver<AppUploadResponse>(view) {
            override fun onNext(t: AppUploadResponse) {
                try {
                    // The whole upload response is handed to the view, which reads whatever fields
                    // it needs.
                    view.showUploadResult(t)
                }catch (e:Exception){
                    // Upload reports carry no request details, only the path label and the
                    // exception.
                    val req= ""
                    AppUtils.reportError("/uploadToAliyunOSS",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * callbackArg is not sent to the server. It is passed back to showDepartments together with
     * the response.
     */
    fun queryShopDepartment(
        accountID: String?,
        employeeID: String?,
        accessToken: String?,
        shopID: String?,
        parentID: String?,
        callbackArg: String
    ) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // Five identifiers go to the service in this order, and any of them that is null is sent
        // as null.
        val flowable = orderService.queryShopDepartments(
            accountID,
            employeeID,
            accessToken,
            shopID,
            parentID
        )
        // Exceptions from showDepartments are reported with the five request fields but without
        // callbackArg, so the report does not show which caller issued the query.
        val observer = object : ApiObserver<QueryShopDepartmentResponse>(view) {
            override fun onNext(t: QueryShopDepartmentResponse) {
                try {
                    // callbackArg is captured per call, so two department queries in flight each
                    // return their own value with their own response.
                    view.showDepartments(t, callbackArg)
                }catch (e:Exception){
                    val req=QueryShopDepartmentReq(
                        accountID,
                        employeeID,
                        accessToken,
                        shopID,
                        parentID
                    )
                    AppUtils.reportError("/shopapi/queryShopDepartment.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * Deletes a single food, identified by shopFoodID, using the caller's account, employee and
     * token.
     */
    fun deleteShopFood(accountID: String?, employeeID: String?, accessToken: String?, shopFoodID: String?) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // The Boolean from delShopFood drives setEmptyVisible.
        val flowable = orderService.delShopFood(accountID, employeeID, accessToken, shopFoodID)
        val observer = object : ApiObserver<Boolean>(view) {


            override fun onNext(t: Boolean) {
                try {
                    // setEmptyVisible is the only signal of the delete result, and the food list
                    // is not refreshed from here.
                    view.setEmptyVisible(t)
                }catch (e:Exception){
                    val req=DelShopFoodReq(
                        accountID,
                        employeeID,
                        accessToken,
                        shopFoodID
                    )
                    AppUtils.reportError("/shopapi/delShopFood.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * requestParams and action are passed through unchanged. onNext makes no view call, so on
     * success the view gets nothing from this method and no error report is ever built.
     */
    fun updateShopFoodInfo(requestParams: String, action: String) {
        if (!this.checkNetwork()) {
            return
        }
        view.showLoading()
        // Both strings go to updateGuide unchanged, and requestParams is neither parsed nor
        // validated here.
        val flowable = orderService.updateGuide(requestParams, action)
        // Because onNext ignores its argument, a false result and a true one look the same to the
        // caller.
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                // the result is not used
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * Unlike most methods in this class, showLoading is not called, so this request runs without a
     * loading state.
     */
    fun useFoodImage(accountID: String?, employeeID: String?, imageList: ArrayList<String>) {
        // An offline call returns before any request, and since no loading was shown, there is
        // nothing to undo.
        if (!this.checkNetwork()) {
            return
        }
        // imageList is sent whole, and an empty list is still sent because nothing checks its
        // size.
        val flowable = orderService.useImage(accountID, employeeID, imageList)
        val observer = object : ApiObserver<Boolean>(view) {
            override fun onNext(t: Boolean) {
                try {
                    // The Boolean result goes to setProgressVisible.
                    view.setProgressVisible(t)
                }catch (e:Exception){
                    val req=UseImageReq(accountID, employeeID, imageList)
                    AppUtils.reportError("/food/useImage.svc",req.toString(),e)
                }
            }
        }
        CommonUtils.subscribeWithLifecycle(flowable, observer, lifecycleProvider)
    }

    /**
     * One food of one unit added to category c, in the constructor order of AddShopFoodReq.Food;
     * a package (isSetFood 1) carries its dishes in setFoodDetailJson.
     */
    fun addFood(c: QueryShopFoodClassResponse.Records, name: String, unit: String, price: String, isSetFood: Int, setFoodDetailJson: String?) {
        // Builds a one-element JSON array with string templates, using the price for vipPrice too.
        // For example, unit "bowl" and price "12" give
        // [{"unit":"bowl","price":"12","vipPrice":"12"}].
        val units = "[{\"unit\":\"$unit\",\"price\":\"$price\",\"vipPrice\":\"$price\"}]"
        // groupID is read from PreferenceStore as an Int and turned into a String, and shopId is
        // read as a String, so whatever is stored there at call time is used. The long positional
        // tail of literal 0, "0", "1" and null values is the same for every food created this way.
        // Only the category fields, name, unit, price, isSetFood, setFoodDetailJson, the units
        // JSON and c.departmentKey vary.
        addShopFood(arrayListOf(AddShopFoodReq.Food(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                c.foodOnlineCategoryName, c.foodCategoryKey, c.foodOnlineCategoryKey, c.foodCategoryID, c.foodOnlineCategoryID, 0, name,
                unit, price, isSetFood, setFoodDetailJson, null, null, null, null, units, "1", null, c.departmentKey, 0,
                null, null, null, null, null, null, null, null, null, "0",
                null, null, "0", 1, 1, 0, null, null,
                "0", "0", "0", "1", null, null, null, null, null)))
    }

    /**
     * The edited record r sent back whole, in the field order of UpdateShopFoodReq, with the new name,
     * unit, price and dishes, and category c when one is given.
     */
    fun saveFood(r: QueryShopFoodInfoListResponse.Records, c: QueryShopFoodClassResponse.Records?, name: String, unit: String?,
                 price: String, isSetFood: Int, setFoodDetailJson: String?) {
        // Each category field prefers c and falls back to r when c is null. For example, with c
        // null and r.foodCategoryID "7", the value passed is "7", and the department key falls
        // back to r.departmentKey1. Nullable record fields get fixed defaults when null: type 0,
        // salDayType 0, isActive 1, isOpen 1 and IsNeedConfirmFoodNumber 0. The single UnitReq
        // pairs the new unit and price with r.vipPrice, r.rowKey, r.actionType and r.itemID.
        saveShopUnitFood(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                c?.foodOnlineCategoryName ?: r.foodOnlineCategoryName,
                c?.foodCategoryKey ?: r.foodCategoryKey, c?.foodOnlineCategoryKey ?: r.foodOnlineCategoryKey,
                c?.foodCategoryID ?: r.foodCategoryID, c?.foodOnlineCategoryID ?: r.foodOnlineCategoryID,
                r.foodID, r.foodKey, r.foodCode, r.type ?: 0, name, unit, price, isSetFood, setFoodDetailJson,
                r.setFoodDetailLst, null, r.tasteGroupListJson, null,
                arrayListOf(UnitReq(unit, price, r.vipPrice, r.rowKey, r.actionType, r.itemID)),
                r.minOrderCount, r.imgePath, c?.departmentKey ?: r.departmentKey1, r.salDayType ?: 0,
                r.salBeginDay, r.salEndDay, r.mon, r.tues, r.wed, r.thur, r.fri, r.sat, r.sun,
                r.salTimeType?.toString(), r.salTimeJson, r.batchingFoodJson, r.batchingFoodCategoryID,
                r.isActive ?: 1, r.isOpen ?: 1, r.IsNeedConfirmFoodNumber ?: 0, null, r.clickAlertMess,
                r.isSpecialty, r.isRecommend, r.isNew, r.isDiscount, r.makingMethodGroupListJson,
                r.makingMethodList, r.makingMethodIsMultiple, r.makingMethodIsRequired, r.vipPrice)
    }
}
