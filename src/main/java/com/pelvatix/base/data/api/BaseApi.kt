/*
 * Declares the base module's POST endpoints as a Retrofit interface: upload, login, shop, image,
 * order-fee, account and department calls. Each method returns an RxJava Observable, and the
 * request runs when that Observable is subscribed. Request objects go in as JSON-style bodies
 * through the converter. Most replies are wrapped in BaseHXBRespone or BaseHXBBooleanRespone.
 * Because every path starts with "/", Retrofit resolves it against the host root of the base URL
 * and drops any path part of that URL.
 */
package com.pelvatix.base.data.api

import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.request.AKeyLoginReq
import com.pelvatix.base.data.protocol.request.AppendTipsReq
import com.pelvatix.base.data.protocol.request.CommonSaveShopFoodImagesReq
import com.pelvatix.base.data.protocol.request.CommonUseImageReq
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.request.GetOrderAddWeightFeeReq
import com.pelvatix.base.data.protocol.request.GetShopInfoReq
import com.pelvatix.base.data.protocol.request.InsertOrderAddWeightFeeReq
import com.pelvatix.base.data.protocol.response.AKeyLoginRes
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.AppendTipsResponse
import com.pelvatix.base.data.protocol.response.CommonAppUploadRes
import com.pelvatix.base.data.protocol.response.GetOrderAddWeightFeeResponse
import com.pelvatix.base.data.protocol.response.QueryShopRes

import okhttp3.MultipartBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface BaseApi {

    /**
     * Multipart call with a single part; the caller builds the MultipartBody.Part, including its
     * form name and file name.
     */
    @POST("/upload/image.svc")
    @Multipart
    fun appUpload(@Part file: MultipartBody.Part): Observable<BaseHXBRespone<CommonAppUploadRes>>

    @POST("/auth/sytaRex.svc")
    fun aKeyLogin(@Body request: AKeyLoginReq): Observable<BaseHXBRespone<AKeyLoginRes>>

    @POST("/auth/confirmLogin.svc")
    fun confirmLogin(@Body request: ConfirmLoginReq): Observable<BaseHXBRespone<AccessToken>>

    @POST("/auth/getShopInfo.svc")
    fun queryShopList(@Body request: GetShopInfoReq): Observable<BaseHXBRespone<QueryShopRes>>

    /**
     * Returns the Boolean wrapper type and not BaseHXBRespone, so callers read the result from a
     * different response class.
     */
    @POST("/food/useImage.svc")
    fun useImage(@Body request: CommonUseImageReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/shopapi/saveShopFoodImages.svc")
    fun saveShopFoodImages(@Body request: CommonSaveShopFoodImagesReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The response type comes back unwrapped, unlike the other endpoints here.
     */
    @POST("/order/appendOrderTips.svc")
    fun appendOrderTips(@Body request: AppendTipsReq): Observable<AppendTipsResponse>

    /**
     * These two order-fee calls use ".do" paths under a versioned prefix, while the rest use
     * ".svc".
     */
    @POST("/idc/order/v1/order/getOrderAddWeightFee.do")
    fun getOrderAddWeightFee(@Body request: GetOrderAddWeightFeeReq): Observable<BaseHXBRespone<GetOrderAddWeightFeeResponse>>

    /**
     * Sends the add-weight fee for an order; the reply carries only a Boolean.
     */
    @POST("/idc/order/v1/order/interAddWeightFee.do")
    fun insertOrderAddWeightFee(@Body request: InsertOrderAddWeightFeeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/account/getAccount.svc")
    fun getAccount(@Body request: GetAccountReq): Observable<BaseHXBRespone<GetAccountResponse>>

    @POST("/shopapi/queryShopDepartment.svc")
    fun queryShopDepartment(@Body request: QueryShopDepartmentReq): Observable<BaseHXBRespone<QueryShopDepartmentResponse>>
}
