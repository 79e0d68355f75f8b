/*
 * Wraps the user-module endpoints of UserApi so callers pass plain values instead of building
 * request objects. Each method fetches RetrofitFactory.instance, asks it for a UserApi
 * implementation, and then does one of two things. It either packs its arguments into the matching
 * request type in declaration order, or it forwards a request object the caller already built. It
 * returns the resulting Observable as is: nothing here subscribes, retries, maps results or
 * handles errors, so the caller chooses threading and unwraps the response envelope. The class
 * keeps no state, so its methods can be called in any order.
 */
package com.pelvatix.user.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.net.request.CommonReq
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.request.self_into.BindDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.GetVerifyCodeReq
import com.pelvatix.base.data.net.request.self_into.ModInfoTagReq
import com.pelvatix.base.data.net.request.self_into.ModShopAddrReq
import com.pelvatix.base.data.net.request.self_into.QueryAddressReq
import com.pelvatix.base.data.net.request.self_into.QueryDeliveryPlatformReq
import com.pelvatix.base.data.net.request.self_into.QueryShopListInTakeoutPlatformReq
import com.pelvatix.base.data.net.request.self_into.RegisterAndLoginReq
import com.pelvatix.base.data.net.request.self_into.UnbindDeliveryPlatformReq
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QuerySettingReq
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.data.net.response.TicketQuerySettingResponse
import com.pelvatix.base.data.net.response.self_into.BindDeliveryPlatformRes
import com.pelvatix.base.data.net.response.self_into.ModInfoTagRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.QueryShopListInTakeoutPlatformRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoResult
import com.pelvatix.base.data.net.response.self_into.RegisterAndLoginRes
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.request.AKeyLoginReq
import com.pelvatix.base.data.protocol.request.ConfirmLoginReq
import com.pelvatix.base.data.protocol.request.GetShopInfoReq
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.request.SelectGroupLoginReq
import com.pelvatix.base.data.protocol.response.AKeyLoginRes
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.ContractBillListResponse
import com.pelvatix.base.data.protocol.response.ContractStatusResponse
import com.pelvatix.base.data.protocol.response.GroupAccessToken
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.SignConfirmResponse
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.provider.common.data.CasherInfoResponse
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.LoginOptionResponse
import com.pelvatix.provider.common.data.NewShop
import com.pelvatix.provider.common.data.SecurityCodeValidateReq
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.SettleAuthCheck
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.user.data.api.UserApi
import com.pelvatix.user.data.protocol.request.AddCashierReq
import com.pelvatix.user.data.protocol.request.ApplyInfoReq
import com.pelvatix.user.data.protocol.request.BankInfoReq
import com.pelvatix.user.data.protocol.request.BankParamsReq
import com.pelvatix.user.data.protocol.request.CasherListReq
import com.pelvatix.user.data.protocol.request.CloseAutoTransferReq
import com.pelvatix.user.data.protocol.request.ContractBillListReq
import com.pelvatix.user.data.protocol.request.ContractDetailReq
import com.pelvatix.user.data.protocol.request.ContractListReq
import com.pelvatix.user.data.protocol.request.GetCasherInfoReq
import com.pelvatix.user.data.protocol.request.GetShopInfoListReq
import com.pelvatix.user.data.protocol.request.LoginConfirmReq
import com.pelvatix.user.data.protocol.request.LoginReq
import com.pelvatix.user.data.protocol.request.OcrIDCardReq
import com.pelvatix.user.data.protocol.request.OcrLicenseReq
import com.pelvatix.user.data.protocol.request.OpenAutoTransferReq
import com.pelvatix.user.data.protocol.request.OpenQuickPayReq
import com.pelvatix.user.data.protocol.request.PasswordLoginReq
import com.pelvatix.user.data.protocol.request.PosDevicesListReq
import com.pelvatix.user.data.protocol.request.QueryInOutComeDetailReq
import com.pelvatix.user.data.protocol.request.QueryPasswordSettingReq
import com.pelvatix.user.data.protocol.request.QuerySettleReq
import com.pelvatix.user.data.protocol.request.QueryTransferListReqNew
import com.pelvatix.user.data.protocol.request.RealNameDocumentReq
import com.pelvatix.user.data.protocol.request.RegisterPushTokenReq
import com.pelvatix.user.data.protocol.request.ResetLoginPasswordReq
import com.pelvatix.user.data.protocol.request.SendCasherSMSReq
import com.pelvatix.user.data.protocol.request.SettlementContractListReq
import com.pelvatix.user.data.protocol.request.ShopInfoReq
import com.pelvatix.user.data.protocol.request.SignatureCancelReq
import com.pelvatix.user.data.protocol.request.SignatureConfirmReq
import com.pelvatix.user.data.protocol.request.SignatureListReq
import com.pelvatix.user.data.protocol.request.SmsCodeReq
import com.pelvatix.user.data.protocol.request.SmsVerifyReq
import com.pelvatix.user.data.protocol.request.UnSignatureListReq
import com.pelvatix.user.data.protocol.request.UpdateCasherReq
import com.pelvatix.user.data.protocol.request.UpdateContractStatusReq
import com.pelvatix.user.data.protocol.request.UpdateShopInfoReq
import com.pelvatix.user.data.protocol.request.VerifyResetPasswordSMSCodeReq
import com.pelvatix.user.data.protocol.request.ticketUploadSettingReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.user.data.protocol.response.BankInfoResponse
import com.pelvatix.user.data.protocol.response.BankParamsResponse
import com.pelvatix.user.data.protocol.response.CodeCheckRes
import com.pelvatix.user.data.protocol.response.ContractDetailResponse
import com.pelvatix.user.data.protocol.response.ContractListResponse
import com.pelvatix.user.data.protocol.response.ContractNum
import com.pelvatix.user.data.protocol.response.NewListResponse
import com.pelvatix.user.data.protocol.response.NewSettle
import com.pelvatix.user.data.protocol.response.OcrIDCard
import com.pelvatix.user.data.protocol.response.OcrLicense
import com.pelvatix.user.data.protocol.response.OcrOpenAccount
import com.pelvatix.user.data.protocol.response.OpenEnterprisePayRes
import com.pelvatix.user.data.protocol.response.Pos
import com.pelvatix.user.data.protocol.response.QueryEnterprisePayRes
import com.pelvatix.user.data.protocol.response.QueryPasswordSettingResponse
import com.pelvatix.user.data.protocol.response.QueryTransferListResponse
import com.pelvatix.user.data.protocol.response.Rate
import com.pelvatix.user.data.protocol.response.RealNameDocument
import com.pelvatix.user.data.protocol.response.ReportSettle
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse
import com.pelvatix.user.data.protocol.response.SettlementContractListResponseNew
import com.pelvatix.user.data.protocol.response.SumbitAuditDocumentRes
import com.pelvatix.user.data.protocol.response.ValidatePasswordResponse

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable

import java.io.File

import org.json.JSONObject

/**
 * Has no fields, so every instance behaves the same. Each method repeats the create call instead
 * of caching a UserApi here. Return types use one of three envelopes (BaseRespone, BaseHXBRespone
 * or BaseHXBBooleanRespone), and the subscriber must unwrap whichever one the method declares.
 */
class UserRepository {

    /**
     * Sends nothing from this side. The Boolean inside the envelope reaches the subscriber
     * unchecked, so a false result or an error code must be handled by the caller.
     */
    fun logout(): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .logout()
    }

    /**
     * LoginReq receives phone, code and deviceID by position. Because all three are String,
     * swapping two at a call site still compiles but sends the values under the wrong fields.
     */
    fun login(phone: String, code: String, deviceID: String): Observable<BaseRespone<AccessToken>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .login(LoginReq(phone, code, deviceID))
    }

    /**
     * Both arguments are nullable and are passed through without a check, so a null shopID or
     * accessToken goes into ConfirmLoginReq as null. The payload type matches login's AccessToken.
     */
    fun confirmLogin(shopID: String?, accessToken: String?): Observable<BaseRespone<AccessToken>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .confirmLogin(ConfirmLoginReq(shopID, accessToken))
    }

    /**
     * loginType is a nullable Int forwarded unchanged. The result uses BaseHXBBooleanRespone, not
     * login's BaseRespone, so code that drives both calls must unwrap two envelope types.
     */
    fun smscode(phone: String, loginType: Int?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .smscode(SmsCodeReq(phone, loginType))
    }

    /**
     * Only the phone number goes into SmsVerifyReq; no code value is sent from here.
     */
    fun smsverify(phone: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .smsverify(SmsVerifyReq(phone))
    }

    /**
     * Takes an image URL string rather than a File, so nothing is uploaded by this method itself.
     */
    fun apply(imageURL: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .apply(ApplyInfoReq(imageURL))
    }

    /**
     * Seven nullable Strings go into GetAccountReq in the same order they are declared here. Since
     * every one is String?, the compiler cannot catch two arguments given in the wrong position.
     */
    fun getAccount(groupID: String?, shopID: String?, deviceInfo: String?,
                   employee: String?, shopInfo: String?, accountID: String?, accountFrom: String?): Observable<BaseHXBRespone<GetAccountResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getAccount(GetAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, accountID, accountFrom))
    }

    /**
     * The payload is whatever the caller put into json, wrapped in CommonReq. This method adds,
     * removes and validates no keys.
     */
    fun selectBusinessFormat(json: JSONObject): Observable<BaseHXBRespone<SelectBusinessFormatResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .selectBusinessFormat(CommonReq(json))
    }

    /**
     * Takes no arguments, so the request carries only what the shared Retrofit setup adds.
     */
    fun openEnterprisePay(): Observable<BaseRespone<OpenEnterprisePayRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .openEnterprisePay()
    }

    /**
     * Read-side counterpart of openEnterprisePay, with its own payload type QueryEnterprisePayRes.
     */
    fun queryEnterprisePay(): Observable<BaseRespone<QueryEnterprisePayRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryEnterprisePay()
    }

    /**
     * Here pageNo comes before pageSize, the reverse of queryContractList. For example, passing
     * pageNo = 2 and pageSize = 20 builds QueryTransferListReqNew(groupID, settleID, planID,
     * planType, 2, 20). Both paging values may be null and are then sent as null.
     */
    fun queryTransferList(groupID: Long, settleID: Long, planID: String, planType: Int, pageNo: Int?, pageSize: Int?):
            Observable<BaseRespone<QueryTransferListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryTransferList(QueryTransferListReqNew(groupID, settleID, planID, planType, pageNo, pageSize))
    }

    /**
     * The payload is the nested type WithdrawTransferListResNew.SettleDetailList, and the order is
     * identified by the caller's payOrderKey together with transType.
     */
    fun queryInOutComeDetail(payOrderKey: String, transType: String):
            Observable<BaseRespone<WithdrawTransferListResNew.SettleDetailList>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryInOutComeDetail(QueryInOutComeDetailReq(payOrderKey, transType))
    }

    /**
     * shopID is a Long here, while getShopInfo takes it as a String. The payload is a MutableList,
     * so the subscriber receives a list it can modify.
     */
    fun casherList(shopID: Long): Observable<BaseRespone<MutableList<CasherInfoResponse>>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .casherList(CasherListReq(shopID))
    }

    /**
     * Nine values go into AddCashierReq in declaration order. Only tradeLimit is nullable, so
     * refundLimit and every name and id must be supplied.
     */
    fun addCasher(casherName: String, casherMobile: String, refundLimit: Int, groupID: Long, groupName: String,
                  shopID: Long, shopName: String, shopLogoUrl: String, tradeLimit: Int?): Observable<BaseRespone<Boolean>> {

        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .addCasher(AddCashierReq(casherName, casherMobile, refundLimit, groupID, groupName, shopID,
                        shopName, shopLogoUrl, tradeLimit))
    }

    /**
     * Same shape as addCasher, except that an existing cashier id takes the place of groupID and
     * groupName. The remaining values keep their order.
     */
    fun updateCasher(casherName: String, casherMobile: String, refundLimit: Int, id: Long,
                  shopID: Long, shopName: String, shopLogoUrl: String, tradeLimit: Int?): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .updateCasher(UpdateCasherReq(casherName, casherMobile, refundLimit, id,
                        shopID, shopName, shopLogoUrl, tradeLimit))
    }

    /**
     * Looks up a single cashier by phone number rather than by id.
     */
    fun getCasherInfo(phone: String): Observable<BaseRespone<CasherInfoResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getCasherInfo(GetCasherInfoReq(phone))
    }

    /**
     * Wraps the id in SendCasherSMSReq, the same request type that sendCasherSMS uses; only the
     * UserApi method called differs. A change to that request class therefore affects both delete
     * and SMS sending.
     */
    fun delCasher(id: Long): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .delCasher(SendCasherSMSReq(id))
    }

    /**
     * Sends only the cashier id. Any message content is not built on this side.
     */
    fun sendCasherSMS(id: Long): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .sendCasherSMS(SendCasherSMSReq(id))
    }

    /**
     * shopID is passed as a String, unlike the Long shop ids in the cashier and POS calls.
     */
    fun ticketQuerySetting(shopID: String): Observable<BaseRespone<TicketQuerySettingResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .ticketQuerySetting(QuerySettingReq(shopID))
    }

    /**
     * autoPrint may be null, and printSetup is forwarded as an opaque String without parsing.
     */
    fun ticketUploadSetting(shopID: String, shopName: String, autoPrint: Int?, printSetup: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .ticketUploadSetting(ticketUploadSettingReq(shopID, shopName, autoPrint, printSetup))
    }

    /**
     * Takes no arguments. The payload is wrapped in BaseHXBRespone rather than BaseRespone.
     */
    fun querySupportTakeOutPlatform(): Observable<BaseHXBRespone<QueryThirdPartyResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .querySupportTakeOutPlatform()
    }

    /**
     * Forwards the caller-built request unchanged. The delivery-platform calls that follow use the
     * same pattern, so any defaults or required fields must be set by whoever constructs req.
     */
    fun queryShopListInTakeoutPlatform(req: QueryShopListInTakeoutPlatformReq): Observable<BaseHXBRespone<QueryShopListInTakeoutPlatformRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryShopListInTakeoutPlatform(req)
    }

    /**
     * The payload is BindDeliveryPlatformRes, whereas unbinding below only reports a Boolean.
     */
    fun bindDeliveryPlatform(req: BindDeliveryPlatformReq): Observable<BaseHXBRespone<BindDeliveryPlatformRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .bindDeliveryPlatform(req)
    }

    /**
     * Calls UserApi.unBindDeliveryPlatform, whose name is capitalised differently from this
     * method. The result uses the Boolean-only envelope.
     */
    fun unbindDeliveryPlatform(req: UnbindDeliveryPlatformReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .unBindDeliveryPlatform(req)
    }

    /**
     * The payload type QueryAllThirdPlatformsCustomerNewResponse is different from the one
     * returned by querySupportTakeOutPlatform.
     */
    fun queryDeliveryPlatform(req: QueryDeliveryPlatformReq): Observable<BaseHXBRespone<QueryAllThirdPlatformsCustomerNewResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryDeliveryPlatform(req)
    }

    /**
     * Builds the same ResetLoginPasswordReq as resetLoginPassword and setLoginPassword; the three
     * differ only in which endpoint they call. This is the only one of the three whose code may be
     * null.
     */
    fun initialPassword(mobile: String, password: String, code: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .initialPassword(ResetLoginPasswordReq(mobile, password, code))
    }

    /**
     * Requires a non-null code and shares its request type with initialPassword and
     * setLoginPassword.
     */
    fun resetLoginPassword(mobile: String, password: String, code: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .resetLoginPassword(ResetLoginPasswordReq(mobile, password, code))
    }

    /**
     * Same arguments and request type as resetLoginPassword, sent to a different UserApi method.
     */
    fun setLoginPassword(mobile: String, password: String, code: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .setLoginPassword(ResetLoginPasswordReq(mobile, password, code))
    }

    /**
     * Wraps the image in OcrLicenseReq, the same request type ocrLicense uses, but the expected
     * payload is OcrOpenAccount.
     */
    fun ocrOpenAccount(image: String): Observable<BaseRespone<OcrOpenAccount>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .ocrOpenAccount(OcrLicenseReq(image))
    }

    /**
     * Sends the image string unchanged. Any encoding or URL form is decided by the caller.
     */
    fun ocrLicense(image: String): Observable<BaseRespone<OcrLicense>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .ocrLicense(OcrLicenseReq(image))
    }

    /**
     * side is a free String forwarded without checking, so an unexpected value is only rejected,
     * if at all, by the server.
     */
    fun ocrIDCard(image: String, side: String): Observable<BaseRespone<OcrIDCard>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .ocrIDCard(OcrIDCardReq(image, side))
    }

    /**
     * areaParentId may be null and is sent as null; areaType is always required.
     */
    fun queryNewAddress(areaType: Int, areaParentId: String?): Observable<BaseHXBRespone<QueryAddressesRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryNewAddress(QueryAddressesReq(areaType, areaParentId))
    }

    /**
     * Passes the caller's QueryAddressReq through. The payload type differs from the one returned
     * by queryNewAddress.
     */
    fun queryAddress(req: QueryAddressReq): Observable<BaseHXBRespone<QueryLocationAddressesRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryAddress(req)
    }

    /**
     * Forwards the prebuilt request unchanged. The payload is RegisterAndLoginRes inside
     * BaseHXBRespone.
     */
    fun registerAndLogin(req: RegisterAndLoginReq): Observable<BaseHXBRespone<RegisterAndLoginRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .registerAndLogin(req)
    }

    /**
     * Uploads a local file as a multipart form, the only method here that builds an OkHttp body
     * itself.
     */
    fun appUpload(file: File): Observable<BaseRespone<AppUploadResponse>> {
        // The content is labelled application/octet-stream whatever the file holds. OkHttp reads a
        // File body when the request is written, so the file must stay readable until the call
        // actually runs after subscription.
        val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file)

        // The form part is named "file", and the sent filename is always "image.jpg", regardless
        // of the File's real name or type.
        val body = MultipartBody.Part.createFormData("file", "image.jpg", requestFile)
        return RetrofitFactory
                .instance
                .create(UserApi::class.java)
                .appUpload(body)

    }

    /**
     * Sends only the account number. Details such as bank name come back in BankInfoResponse.
     */
    fun queryBankInfo(bankAccount: String): Observable<BaseRespone<BankInfoResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryBankInfo(BankInfoReq(bankAccount))
    }

    /**
     * Disabling needs only the id, while openAutoTransfer also requires a password.
     */
    fun closeAutoTransfer(id: Long): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .closeAutoTransfer(CloseAutoTransferReq(id))
    }

    /**
     * The password goes into OpenAutoTransferReq alongside the id. This method does not hash or
     * check it.
     */
    fun openAutoTransfer(id: Long, password: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .openAutoTransfer(OpenAutoTransferReq(id, password))
    }

    /**
     * Uses PasswordLoginReq. Unlike login, deviceID may be null here and is then sent as null.
     */
    fun validatePassword(mobile: String, password: String, deviceID: String?): Observable<BaseRespone<ValidatePasswordResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .validatePassword(PasswordLoginReq(mobile, password, deviceID))
    }

    /**
     * Filters by bankName as given. An empty string is forwarded as is, not replaced.
     */
    fun queryAllBankParam(bankName: String): Observable<BaseRespone<BankParamsResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryAllBankParam(BankParamsReq(bankName))
    }

    /**
     * Takes no arguments, and the result is CodeCheckRes.
     */
    fun codeCheck(): Observable<BaseRespone<CodeCheckRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .codeCheck()
    }

    /**
     * Takes no arguments, and the result is SettleAuthCheck.
     */
    fun check(): Observable<BaseRespone<SettleAuthCheck>>{
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .check()
    }

    /**
     * Takes no arguments, and the result uses BaseHXBRespone.
     */
    fun queryShopStatusAndInfo(): Observable<BaseHXBRespone<QueryShopStatusAndInfoResult>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryShopStatusAndInfo()
    }

    /**
     * GetSettleInfoReq takes settleID first, then groupID, both as Int. getNewSettleInfo,
     * getSettleBalance and getResportSettleInfo build the same request; only the endpoint and
     * payload type differ. Elsewhere settleID and groupID are Long, so callers may need to
     * convert.
     */
    fun getSettleInfo(settleID: Int,groupID:Int): Observable<BaseRespone<Settle>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getSettleInfo(GetSettleInfoReq(settleID,groupID))
    }

    /**
     * page is a single page number with no page size. keyword cannot be null, so a caller with no
     * filter must pass some String.
     */
    fun querySettleList(phone: String, page: Int, keyword: String): Observable<BaseRespone<MutableList<Settle>>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .querySettleList(QuerySettleReq(phone, page, keyword))
    }

    /**
     * type is an Int forwarded unchanged, and the payload is a mutable list of Shop.
     */
    fun getShopInfoList(settleID: Int,type:Int): Observable<BaseRespone<MutableList<Shop>>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getShopInfoList(GetShopInfoListReq(settleID,type))
    }

    /**
     * Same GetSettleInfoReq as getSettleInfo, but the payload is NewSettle instead of Settle.
     */
    fun getNewSettleInfo(settleID: Int,groupID:Int): Observable<BaseRespone<NewSettle>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getNewSettleInfo(GetSettleInfoReq(settleID,groupID))
    }

    /**
     * Takes no arguments, and the result is CardInfoListResponse.
     */
    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .querySettleBankList()
    }

    /**
     * Takes no arguments. The fee comes back as a Rate.
     */
    fun querySettleFee(): Observable<BaseRespone<Rate>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .querySettleFee()
    }

    /**
     * Forwards the caller's request and reports only a Boolean inside BaseHXBBooleanRespone.
     */
    fun modifyShopAddr(req: ModShopAddrReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .modifyShopAddr(req)
    }

    /**
     * Forwards the caller's request. The result carries ModInfoTagRes rather than a plain Boolean.
     */
    fun modifyInfoTag(req: ModInfoTagReq): Observable<BaseHXBRespone<ModInfoTagRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .modifyInfoTag(req)
    }

    /**
     * Both ids are Strings here. Callers holding Long or Int ids from other calls must convert
     * them first.
     */
    fun getShopInfo(groupID: String, shopID: String): Observable<BaseRespone<NewShop>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getShopInfo(ShopInfoReq(groupID, shopID))
    }

    /**
     * Forwards the caller's GetVerifyCodeReq. It is separate from smscode and uses a different
     * request type.
     */
    fun reqVerifyCode(req: GetVerifyCodeReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .reqVerifyCode(req)
    }

    /**
     * All four values are required, including a verification code, and they go into
     * UpdateShopInfoReq in this order.
     */
    fun updateShopInfo(shopID: String, name: String, mobile: String, code: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .updateShopInfo(UpdateShopInfoReq(shopID, name, mobile, code))
    }

    /**
     * Seven Strings go into SelectGroupLoginReq by position, with doubleUserCode and deviceID
     * last. The payload is GroupAccessToken inside BaseHXBRespone, not login's AccessToken.
     */
    fun selectGroupLogin(groupId: String, groupName: String, loginName: String, accountType: String,
                         groupLoginName: String, doubleUserCode : String,  deviceID: String): Observable<BaseHXBRespone<GroupAccessToken>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .selectGroupLogin(SelectGroupLoginReq(groupId, groupName, loginName, accountType, groupLoginName,doubleUserCode,deviceID))
    }

    /**
     * keyword may be null and is then sent as null inside GetShopInfoReq.
     */
    fun queryShopList(keyword: String?): Observable<BaseRespone<QueryShopRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryShopList(GetShopInfoReq(keyword))
    }

    /**
     * pageSize comes before pageNo here, the reverse of queryTransferList. For example, a page
     * size of 10 on page 3 is queryContractList(status, myContract, 10, 3). myContract may be
     * null.
     */
    fun queryContractList(status: Int, myContract: Int?, pageSize: Int, pageNo: Int): Observable<BaseRespone<ContractListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryContractList(ContractListReq(status, myContract, pageSize, pageNo))
    }

    /**
     * contractID is a String, and myContract is nullable just as in queryContractList.
     */
    fun queryContractDetail(contractID: String, myContract: Int?): Observable<BaseRespone<ContractDetailResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryContractDetail(ContractDetailReq(contractID, myContract))
    }

    /**
     * Also orders pageSize before pageNo, but here neither may be null.
     */
    fun queryContractBillList(contractID: String, pageSize: Int, pageNo: Int): Observable<BaseRespone<ContractBillListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryContractBillList(ContractBillListReq(contractID, pageSize, pageNo))
    }

    /**
     * Takes no arguments, and the payload is ContractNum.
     */
    fun queryContractNum(): Observable<BaseRespone<ContractNum>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryContractNum()
    }

    /**
     * Same GetSettleInfoReq as getSettleInfo (settleID first), with the payload SettleBalanceRes.
     */
    fun getSettleBalance(settleID: Int, groupID: Int): Observable<BaseRespone<SettleBalanceRes>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getSettleBalance(GetSettleInfoReq(settleID,groupID))
    }

    /**
     * Same request as getSettleInfo; only the endpoint and the ReportSettle payload differ.
     */
    fun getResportSettleInfo(settleID: Int,groupID:Int): Observable<BaseRespone<ReportSettle>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .getResportSettleInfo(GetSettleInfoReq(settleID,groupID))
    }

    /**
     * Sends only the mobile number. The answer is QueryPasswordSettingResponse.
     */
    fun queryPasswordSetting(mobile: String): Observable<BaseRespone<QueryPasswordSettingResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryPasswordSetting(QueryPasswordSettingReq(mobile))
    }

    /**
     * settleID, shopID and casherID are nullable and are sent as null when absent. Unlike the
     * other login calls, the payload is a plain String.
     */
    fun loginConfirm(loginType: Int, groupID: Int, deviceID: String, settleID: Int?, shopID: Int?, casherID: Int?): Observable<BaseRespone<String>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .loginConfirm(LoginConfirmReq(loginType, groupID, deviceID, settleID, shopID, casherID))
    }

    /**
     * Eight values go into OpenQuickPayReq in declaration order. Ids are Int here, not the Long
     * used by the cashier calls.
     */
    fun openQuickPay(settleID: Int, shopID: Int, shopName: String, groupID: Int, groupName: String, phone: String, code: String, keeperName: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .openQuickPay(OpenQuickPayReq(settleID, shopID, shopName, groupID, groupName, phone, code, keeperName))
    }

    /**
     * shopID is a Long, and the payload is a single Pos object rather than a list.
     */
    fun queryPosList(shopID: Long): Observable<BaseRespone<Pos>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryPosList(PosDevicesListReq(shopID))
    }

    /**
     * Takes no arguments, and the result is LoginOptionResponse.
     */
    fun requestLoginOption(): Observable<BaseRespone<LoginOptionResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .requestLoginOption()
    }

    /**
     * pushPlatform is an Int, while platform and branch are Strings; all four are required and
     * forwarded unchanged.
     */
    fun registerPushToken(pushPlatform: Int, pushToken: String, platform: String, branch: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .registerPushToken(RegisterPushTokenReq(pushPlatform, pushToken, platform, branch))
    }

    /**
     * Builds the same UpdateContractStatusReq, in the same order, as refuseContractStatus. The
     * caller supplies status, and the payload here is ContractStatusResponse.
     */
    fun updateContractStatus(contractID: String, contractCode: String, status: Int, debitAccountID: String, creditAccountID: String, creditAccountName: String): Observable<BaseRespone<ContractStatusResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .updateContractStatus(UpdateContractStatusReq(contractID, contractCode, status, debitAccountID, creditAccountID, creditAccountName))
    }

    /**
     * Identical request to updateContractStatus, sent to a different endpoint, and the answer is
     * only a Boolean.
     */
    fun refuseContractStatus(contractID: String, contractCode: String, status: Int, debitAccountID: String, creditAccountID: String, creditAccountName: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .refuseContractStatus(UpdateContractStatusReq(contractID, contractCode, status, debitAccountID, creditAccountID, creditAccountName))
    }

    /**
     * Takes no arguments, and the payload is RealNameDocument.
     */
    fun queryRealNameDocument(): Observable<BaseRespone<RealNameDocument>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .queryRealNameDocument()
    }
    /**
     * Every one of the 48 parameters is nullable, so this method enforces no required field.
     * Dates, periods, region codes and image references are all passed as raw Strings.
     */
    fun submitRealNameDocument(unitType :String?,licenseCode :String?,companyName: String?,companyShortName :String?,licenseAddress: String?
                               ,licenseBeginDate:String?, licensePeriod : String?,licenseProvinceCode : String?,licenseCityCode : String?,licenseDistrictCode : String?,
                                licenseProvinceName : String?,licenseCityName : String?, licenseDistrictName : String?, imgLicense : String?, busiScope : String?,
                               businessCategory : String?,businessAddress : String?, legalPersonSource : Int?,lpCardType : Int?,lpName : String?, lpIDCardNo : String?,
                               imgLPIDCardFront : String?, imgLPIDCardBack : String?, lpPhone : String?, lpAddress : String?,
                               lpIDCardPeriodBeginDate : String?,lpIDCardPeriod : String?,operatorName : String?,operatorEmail : String?,operatorMobile : String?,
                               contactIDCardNo : String?,receiverType : Int?,receiverName : String?,bankAccount : String?,bankName : String?,bankNo : String?,
                               bankCode : String?,proxyProtocol : String?,imgProxyContract : String?,imgBankLicense : String?,imgBusiDoor : String?,
                               imgBusiEnv : String?,imgBusiCounter : String?,imgMerchantEntry : String?,customerServiceTel : String?,shopName : String?,
                               bankPersonType : Int?, bankCardPic: String?)
    : Observable<BaseRespone<SumbitAuditDocumentRes>> {

        // Arguments go into RealNameDocumentReq by position, in exactly the declared order.
        // Because most neighbours share the type String?, a misplaced argument compiles and
        // silently sends data under the wrong field.
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .submitRealNameDocument(RealNameDocumentReq(unitType,licenseCode,companyName,companyShortName,licenseAddress,licenseBeginDate,licensePeriod,
                licenseProvinceCode,licenseCityCode,licenseDistrictCode,licenseProvinceName,licenseCityName,licenseDistrictName, imgLicense, busiScope, businessCategory,businessAddress, legalPersonSource,
                        lpCardType,lpName, lpIDCardNo,imgLPIDCardFront, imgLPIDCardBack, lpPhone, lpAddress, lpIDCardPeriodBeginDate,lpIDCardPeriod,
                        operatorName,operatorEmail,operatorMobile,contactIDCardNo,receiverType,receiverName,bankAccount,bankName,bankNo,bankCode,
                        proxyProtocol,imgProxyContract,imgBankLicense,imgBusiDoor,imgBusiEnv,imgBusiCounter,imgMerchantEntry,customerServiceTel,shopName,
                        bankPersonType, bankCardPic))
    }

    /**
     * settleID is a Long. pageSize and pageNo are nullable and are sent as null when omitted.
     */
    fun signatureList(settleID: Long,pageSize: Int?,pageNo: Int?): Observable<BaseRespone<NewListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .signatureList(SignatureListReq(settleID,pageSize,pageNo))
    }

    /**
     * Calls UserApi.unsignedList, not a method matching this one's name. businessNoList is handed
     * to the request without a copy check here, so later changes to the list by the caller are not
     * guarded against.
     */
    fun unsignatureList(perSettleID: Long,businessNoList: MutableList<String>): Observable<BaseRespone<NewListResponse>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .unsignedList(UnSignatureListReq(perSettleID,businessNoList))
    }

    /**
     * perSettleID is first and peeSettleID second. signatureCancel reverses this order, and
     * because both are Long, swapped arguments compile.
     */
    fun signatureConfirm( perSettleID: Long,peeSettleID:Long,businessNo: String):  Observable<BaseRespone<SignConfirmResponse>>{
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .signatureConfirm(SignatureConfirmReq(perSettleID,peeSettleID,businessNo))
    }

    /**
     * peeSettleID is first here, the reverse of signatureConfirm, and agreementNo takes the place
     * of businessNo.
     */
    fun signatureCancel( peeSettleID: Long,perSettleID:Long,agreementNo: String): Observable<BaseRespone<Boolean>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .signatureCancel(SignatureCancelReq(peeSettleID,perSettleID,agreementNo))
    }

    /**
     * Both values are required Strings. The answer is only a Boolean in BaseRespone.
     */
    fun verifyResetPasswordSMSCode(mobile: String,code: String) : Observable<BaseRespone<Boolean>>{
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .verifyResetPasswordSMSCode(VerifyResetPasswordSMSCodeReq(mobile,code))
    }

    /**
     * groupID and settleID are Long. pageSize precedes pageNo, and both may be null.
     */
    fun settlementContractList(groupID: Long,settleID:Long,pageSize: Int?,pageNo: Int?):  Observable<BaseRespone<SettlementContractListResponseNew>> {
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .settlementContractList(SettlementContractListReq(groupID,settleID,pageSize,pageNo))
    }

    /**
     * The password is wrapped in SecurityCodeValidateReq as given; nothing here transforms it.
     */
    fun securityCodeValidate(password:String):Observable<BaseRespone<Boolean>>{
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .securityCodeValidate(SecurityCodeValidateReq(password))
    }

    /**
     * Both values are required and are forwarded in this order. The payload is AKeyLoginRes rather
     * than AccessToken.
     */
    fun aKeyLogin(messageToken:String,deviceID:String):Observable<BaseRespone<AKeyLoginRes>>{
        return RetrofitFactory.instance
                .create(UserApi::class.java)
                .aKeyLogin(AKeyLoginReq(messageToken,deviceID))
    }
}
