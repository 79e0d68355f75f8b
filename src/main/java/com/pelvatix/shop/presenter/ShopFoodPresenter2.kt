/*
 * Drives a food-setup form: creating and editing a food item, deleting one, uploading an image
 * file, listing shop departments, attaching images to an area and saving a shop option. Every
 * public method first returns if checkNetwork() fails. Then, except in useImage, it shows loading,
 * calls one ShopApi method and subscribes with an ApiObserver bound to the view and to
 * lifecycleProvider. Replies reach ShopSetupFormView through one method each; where that view call
 * throws, the exception goes to AppUtils.reportError with a service path and, for most methods,
 * the request rebuilt from the same arguments.
 */
package com.pelvatix.shop.presenter

import app.util.AppUtils
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.subscribeWithLifecycle
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodReq
import com.pelvatix.shop.data.protocol.request.UnitReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.shop.data.protocol.request.UseImageReq
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.presenter.view.ShopSetupFormView
import com.pelvatix.shop.service.ShopApi
import java.io.File

/**
 * Typed on ShopSetupFormView, so the view passed to each ApiObserver and used by every reply
 * handler is that form.
 */
class ShopFoodPresenter2 : BasePresenter<ShopSetupFormView>() {
    /**
     * Must be set before any method runs; every request in this class goes through it.
     */
    lateinit var orderService: ShopApi

    /**
     * Every argument is copied by position into a single AddShopFoodReq.Food, so this order must
     * match that constructor's parameter order. Swapping two parameters of the same type, such as
     * two Strings or two Int? values, still compiles but sends the values to the wrong fields.
     */
    fun addShopFood(shopId: String, foodName: String, foodCode: String, foodClass: String, foodClassName: String,
                    remarkExt: String, mnemonicCode: String, operatorWeChatBarcodeImg: Int, bibleName: String,
                    bibleCode: String, operatorAdvancedStatus: String, packageCount: Int?, stockCategory: String,
                    stockUnit: String, standardPrice: String, unit: String, useStartTime: String, useEndTime: String,
                    operatorDiscountStatus: String, weightFlag: Int, isBargaining: String, isCoupon: String,
                    isVipPrice: Int?, isAllWeight: Int?, hasCode: Int?, offFlag: Int?, calculateAddFlag: Int?,
                    serveFlag: Int?, discountFlag: Int?, salesMan: String, shelflife: String, treeShopId: String,
                    spCode: String, remarkGiftFlag: Int, remarkSpecifiesMemberFlag: Int,
                    remarkSpecifiesActivityFlag: Int, serveType: String, serveCode: String, calculateValue: String,
                    offFlagName: String, discountRemark: String, oprIp: String, invoiceCode: String) {
        // A false from checkNetwork() ends the method before showLoading, so no request is made
        // and nothing reaches the view.
        if (!checkNetwork()) return
        view.showLoading()
        // The list holds exactly one Food. Several positions are filled with null rather than
        // taken from the arguments: two after standardPrice and four before invoiceCode. The same
        // req list is reused in the error report, so the report shows exactly what was sent.
        val req = arrayListOf(AddShopFoodReq.Food(shopId, foodName, foodCode, foodClass, foodClassName, remarkExt,
                mnemonicCode, operatorWeChatBarcodeImg, bibleName, bibleCode, operatorAdvancedStatus, packageCount,
                stockCategory, stockUnit, standardPrice, null, null, unit, useStartTime, useEndTime,
                operatorDiscountStatus, weightFlag, isBargaining, isCoupon, isVipPrice, isAllWeight, hasCode,
                offFlag, calculateAddFlag, serveFlag, discountFlag, salesMan, shelflife, treeShopId, spCode,
                remarkGiftFlag, remarkSpecifiesMemberFlag, remarkSpecifiesActivityFlag, serveType, serveCode,
                calculateValue, offFlagName, discountRemark, oprIp, null, null, null, null, invoiceCode))
        orderService.addFoods(req)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            // The server's Boolean is passed straight to setErrorVisible; true and
                            // false are not interpreted here.
                            view.setErrorVisible(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/addShopFood.svc", AddShopFoodReq(req).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Unlike addShopFood, this sends the values as separate arguments to addShopUnitFood instead
     * of wrapping them. It also takes units as a list of UnitReq, together with appFoodImg and
     * foodText, which the add path does not accept.
     */
    fun updateShopFood(operatorWechatDiscountId: String, foodId: String, foodName: String, foodCode: String,
                       foodClass: String, foodClassName: String, remarkExt: String,
                       mnemonicCode: String, appFoodImg: String, foodText: String, operatorWeChatBarcodeImg: Int,
                       bibleName: String, bibleCode: String, operatorAdvancedStatus: String, packageCount: Int?,
                       stockCategory: String, stockUnit: String, standardPrice: String, units: ArrayList<UnitReq>,
                       useStartTime: String, useEndTime: String, operatorDiscountStatus: String, weightFlag: Int,
                       isBargaining: String, isCoupon: String, isVipPrice: Int?, isAllWeight: Int?, hasCode: Int?,
                       offFlag: Int?, calculateAddFlag: Int?, serveFlag: Int?, discountFlag: Int?,
                       salesMan: String, shelflife: String, treeShopId: String, spCode: String,
                       remarkGiftFlag: Int, remarkSpecifiesMemberFlag: Int, remarkSpecifiesActivityFlag: Int,
                       serveType: String, serveCode: String, calculateValue: String, offFlagName: String,
                       discountRemark: String, oprIp: String, invoiceCode: String) {
        if (!checkNetwork()) return
        view.showLoading()
        // Nulls are passed at the same spots as in addShopFood: two after standardPrice and four
        // before invoiceCode.
        orderService.addShopUnitFood(operatorWechatDiscountId, foodId, foodName, foodCode, foodClass,
                foodClassName, remarkExt, mnemonicCode, appFoodImg, foodText, operatorWeChatBarcodeImg,
                bibleName, bibleCode, operatorAdvancedStatus, packageCount, stockCategory, stockUnit,
                standardPrice, null, null, units, useStartTime, useEndTime, operatorDiscountStatus, weightFlag,
                isBargaining, isCoupon, isVipPrice, isAllWeight, hasCode, offFlag, calculateAddFlag, serveFlag,
                discountFlag, salesMan, shelflife, treeShopId, spCode, remarkGiftFlag, remarkSpecifiesMemberFlag,
                remarkSpecifiesActivityFlag, serveType, serveCode, calculateValue, offFlagName, discountRemark,
                oprIp, null, null, null, null, invoiceCode)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.setSaveEnabled(data)
                        } catch (e: Exception) {
                            // The report builds a fresh UpdateShopFoodReq from the arguments
                            // instead of reusing an object, so that object is created only when
                            // the view call throws. Its positional argument list must be kept in
                            // line with UpdateShopFoodReq's constructor.
                            AppUtils.reportError("/shopapi/updateShopFood.svc", UpdateShopFoodReq(operatorWechatDiscountId, foodId, foodName, foodCode,
                                    foodClass, foodClassName, remarkExt, mnemonicCode,
                                    appFoodImg, foodText, operatorWeChatBarcodeImg, bibleName,
                                    bibleCode, operatorAdvancedStatus, packageCount, stockCategory,
                                    stockUnit, standardPrice, null, null,
                                    units, useStartTime, useEndTime, operatorDiscountStatus, weightFlag,
                                    isBargaining, isCoupon, isVipPrice, isAllWeight, hasCode, offFlag,
                                    calculateAddFlag, serveFlag, discountFlag, salesMan, shelflife,
                                    treeShopId, spCode,
                                    remarkGiftFlag, remarkSpecifiesMemberFlag, remarkSpecifiesActivityFlag,
                                    serveType, serveCode, calculateValue, offFlagName, discountRemark, oprIp,
                                    null, null, null, null, null, invoiceCode).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * The File is handed to uploadAppFile without being opened or read here, and the
     * AppUploadResponse goes to showUploadResult.
     */
    fun uploadFile(file: File) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.uploadAppFile(file)
                .subscribeWithLifecycle(object : ApiObserver<AppUploadResponse>(view) {
                    override fun onNext(data: AppUploadResponse) {
                        try {
                            view.showUploadResult(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/uploadToAliyunOSS", "", e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * selected is not sent to the server; it is only carried into the callback so that
     * showDepartments receives it with the list. The other five values form both the service call
     * and the QueryShopDepartmentReq used in a report.
     */
    fun queryShopDepartment(shopId: String, groupId: String, departname: String, category: String,
                            useStartTime: String, selected: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.queryShopDepartments(shopId, groupId, departname, category, useStartTime)
                .subscribeWithLifecycle(object : ApiObserver<QueryShopDepartmentResponse>(view) {
                    override fun onNext(data: QueryShopDepartmentResponse) {
                        try {
                            view.showDepartments(data, selected)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/queryShopDepartment.svc", QueryShopDepartmentReq(shopId, groupId,
                                    departname, category, useStartTime).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * All four identifiers go to delShopFood, and the Boolean reply drives setEmptyVisible.
     */
    fun delShopFood(shopId: String, foodId: String, groupId: String, kindMenuId: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.delShopFood(shopId, foodId, groupId, kindMenuId)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.setEmptyVisible(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/shopapi/delShopFood.svc", DelShopFoodReq(shopId, foodId, groupId,
                                    kindMenuId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

    /**
     * Calls updateGuide with the shop and category. onNext is empty, so a reply leads to no view
     * call from this method and nothing is reported.
     */
    fun setShopOption(shopId: String, category: String) {
        if (!checkNetwork()) return
        view.showLoading()
        orderService.updateGuide(shopId, category)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                    }
                }, lifecycleProvider)
    }

    /**
     * No showLoading call comes before this request. The Boolean reply is passed to
     * setProgressVisible, and the same imageIds list is both sent and placed in the reported
     * UseImageReq.
     */
    fun useImage(shopId: String, areaId: String, imageIds: ArrayList<String>) {
        if (!checkNetwork()) return
        orderService.useImage(shopId, areaId, imageIds)
                .subscribeWithLifecycle(object : ApiObserver<Boolean>(view) {
                    override fun onNext(data: Boolean) {
                        try {
                            view.setProgressVisible(data)
                        } catch (e: Exception) {
                            AppUtils.reportError("/food/useImage.svc", UseImageReq(shopId, areaId, imageIds).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }
}
