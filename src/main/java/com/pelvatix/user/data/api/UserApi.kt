/*
 * Declares the user module's HTTP endpoints as a Retrofit service. Each method maps to one POST
 * request, with an optional request body serialized by the Retrofit converter and a reply decoded
 * into either a wrapped or a plain result type. Callers get a cold RxJava Observable, so no
 * request is sent until something subscribes. The Retrofit instance that builds this interface
 * must therefore register an RxJava call adapter and a body converter. The endpoints cover SMS and
 * password login, registration, shops and cashiers, delivery platform binding, settlement and
 * transfer queries, electronic contracts and signatures, OCR, file upload and push registration.
 */
package com.pelvatix.user.data.api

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
import com.pelvatix.user.data.protocol.request.PushStatisticReq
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

import okhttp3.MultipartBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Several methods share one path but declare different reply types, so the same server answer is
 * decoded in different ways. /v2/getSettleInfo is read as NewSettle, Settle or ReportSettle, and
 * /updateContractStatus as ContractStatusResponse or Boolean. /auth/logout.svc is read both with
 * and without the BaseRespone wrapper, and /auth/resetPassword.svc sits under two method names.
 * Paths that start with a slash resolve against the host root of the base URL, while relative ones
 * such as getShopInfoList or ocrIDCard are appended to the base URL's path. appUpload sends a
 * multipart form whose only part is the given file.
 */
interface UserApi {

    /**
     * 登录
     */
    @POST("/auth/smsLogin.svc")
    fun login(@Body req: LoginReq): Observable<BaseRespone<AccessToken>>

    /**
     * 登出
     */
    @POST("/auth/logout.svc")
    fun logout(): Observable<BaseRespone<Boolean>>

    /**
     * 登出
     */
    @POST("/auth/logout.svc")
    fun logoutAccount(): Observable<Boolean>

    /**
     * 发送验证码
     */
    @POST("/auth/sendSms.svc")
    fun smscode(@Body req: SmsCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 验证码校验验证
     */
    @POST("/auth/resetSms.svc")
    fun smsverify(@Body req: SmsVerifyReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 重置/初次设置登录密码
     */
    @POST("/auth/resetPassword.svc")
    fun resetLoginPassword(@Body req: ResetLoginPasswordReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 发送注册验证码
     */
    @POST("/register/sendRegisterSms.svc")
    fun reqVerifyCode(@Body req: GetVerifyCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 注册登录
     */
    @POST("/register/registerAndLogin.svc")
    fun registerAndLogin(@Body req: RegisterAndLoginReq): Observable<BaseHXBRespone<RegisterAndLoginRes>>


    /**
     * 获取账户信息
     */
    @POST("/account/getAccount.svc")
    fun getAccount(@Body req: GetAccountReq): Observable<BaseHXBRespone<GetAccountResponse>>


    /**
     * 获取个人门店信息
     */
    @POST("/auth/getShopInfo.svc")
    fun queryShopList(@Body req: GetShopInfoReq): Observable<BaseRespone<QueryShopRes>>

    /**
     * 重置登录密码
     */
    @POST("/auth/resetPassword.svc")
    fun setLoginPassword(@Body req: ResetLoginPasswordReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 设置初始密码
     */
    @POST("/auth/initialPassword.svc")
    fun initialPassword(@Body req: ResetLoginPasswordReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 选择业务模式
     */
    @POST("/idc/agentMor/v1/shop/selectBusinessFormat.do ")
    fun selectBusinessFormat(@Body req: CommonReq): Observable<BaseHXBRespone<SelectBusinessFormatResponse>>

    /**
     * 查询门店状态及信息
     */
    @POST("/register/getPerfectInfo.svc")
    fun queryShopStatusAndInfo(): Observable<BaseHXBRespone<QueryShopStatusAndInfoResult>>

    /**
     * 多门店登录
     */
    @POST("/idc/auth/app/v1/selectGroupLogin.do")
    fun selectGroupLogin(@Body req: SelectGroupLoginReq): Observable<BaseHXBRespone<GroupAccessToken>>

    /**
     * 修改门店地址
     */
    @POST("/register/modAddr.svc")
    fun modifyShopAddr(@Body req: ModShopAddrReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 查询支持的外卖平台
     */
    @POST("/order/transformer/queryThirdParty.svc")
    fun querySupportTakeOutPlatform(): Observable<BaseHXBRespone<QueryThirdPartyResponse>>

    /**
     * 修改个人信息
     */
    @POST("/register/modPerfectInfo.svc")
    fun modifyInfoTag(@Body req: ModInfoTagReq): Observable<BaseHXBRespone<ModInfoTagRes>>

    /**
     * 获取平台授权门店
     */
    @POST("/order/transformer/authorizedShopList.svc")
    fun queryShopListInTakeoutPlatform(@Body req: QueryShopListInTakeoutPlatformReq): Observable<BaseHXBRespone<QueryShopListInTakeoutPlatformRes>>

    /**
     * 绑定外卖平台门店
     */
    @POST("/order/bindDcConfigure.svc")
    fun bindDeliveryPlatform(@Body req: BindDeliveryPlatformReq): Observable<BaseHXBRespone<BindDeliveryPlatformRes>>

    /**
     * 解绑外卖平台门店
     */
    @POST("/dc/closeShopPlatform.svc")
    fun unBindDeliveryPlatform(@Body req: UnbindDeliveryPlatformReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * 查询门店绑定的三方平台列表
     */
    @POST("/idc/service/queryAllThirdPlatformsCustomerNew.svc")
    fun queryDeliveryPlatform(@Body req: QueryDeliveryPlatformReq): Observable<BaseHXBRespone<QueryAllThirdPlatformsCustomerNewResponse>>

    /**
     * 查询地域信息
     */
    @POST("/register/queryAddress.svc")
    fun queryAddress(@Body req: QueryAddressReq): Observable<BaseHXBRespone<QueryLocationAddressesRes>>

    /**
     * 查询地域信息
     */
    @POST("/shopapi/queryAddresses.svc")
    fun queryNewAddress(@Body req: QueryAddressesReq): Observable<BaseHXBRespone<QueryAddressesRes>>

    /**
     * AKey登陆
     */
    @POST("/auth/sytaRex.svc")
    fun aKeyLogin(@Body req: AKeyLoginReq): Observable<BaseRespone<AKeyLoginRes>>

    /**
     * 确认登录
     */
    @POST("/auth/confirmLogin.svc")
    fun confirmLogin(@Body req: ConfirmLoginReq): Observable<BaseRespone<AccessToken>>

    /**
     * 密码登录
     */
    @POST("/auth/passwordLogin.svc")
    fun validatePassword(@Body req: PasswordLoginReq): Observable<BaseRespone<ValidatePasswordResponse>>

    /**
     * 获取电子合同签署列表
     */
    @POST("/settlementContractList")
    fun settlementContractList(@Body req: SettlementContractListReq): Observable<BaseRespone<SettlementContractListResponseNew>>

    /**
     * 电子合同签署
     */
    @POST("/updateContractStatus")
    fun updateContractStatus(@Body req: UpdateContractStatusReq): Observable<BaseRespone<ContractStatusResponse>>

    /**
     * 获取电子签名列表
     */
    @POST("/signature/list")
    fun signatureList(@Body req: SignatureListReq): Observable<BaseRespone<NewListResponse>>

    /**
     * 获取电子签名待签署列表
     */
    @POST("/signature/unsignedList")
    fun unsignedList(@Body req: UnSignatureListReq): Observable<BaseRespone<NewListResponse>>

    /**
     * 电子签名确认
     */
    @POST("/signature/confirm")
    fun signatureConfirm(@Body req: SignatureConfirmReq): Observable<BaseRespone<SignConfirmResponse>>

    /**
     * 电子签名取消
     */
    @POST("/signature/cancel")
    fun signatureCancel(@Body req: SignatureCancelReq): Observable<BaseRespone<Boolean>>

    /**
     * 获取电子合同详情
     */
    @POST("/queryContractDetail")
    fun queryContractDetail(@Body req: ContractDetailReq): Observable<BaseRespone<ContractDetailResponse>>

    /**
     * 获取电子合同列表
     */
    @POST("/queryContractList")
    fun queryContractList(@Body req: ContractListReq): Observable<BaseRespone<ContractListResponse>>

    /**
     * 获取门店信息列表
     */
    @POST("getShopInfoList")
    fun getShopInfoList(@Body req: GetShopInfoListReq): Observable<BaseRespone<MutableList<Shop>>>

    /**
     * 获取单个门店信息
     */
    @POST("/getShopInfo")
    fun getShopInfo(@Body req: ShopInfoReq): Observable<BaseRespone<NewShop>>

    /**
     * 更新门店信息
     */
    @POST("updateShopInfo")
    fun updateShopInfo(@Body req: UpdateShopInfoReq): Observable<BaseRespone<Boolean>>

    /**
     * 获取结算主体列表
     */
    @POST("querySettleList")
    fun querySettleList(@Body req: QuerySettleReq): Observable<BaseRespone<MutableList<Settle>>>

    /**
     * 添加收银员
     */
    @POST("/addCasher")
    fun addCasher(@Body req: AddCashierReq): Observable<BaseRespone<Boolean>>

    /**
     * 查询合同数量
     */
    @POST("/queryContractNum")
    fun queryContractNum(): Observable<BaseRespone<ContractNum>>

    /**
     * 更新收银员信息
     */
    @POST("/updateCasher")
    fun updateCasher(@Body req: UpdateCasherReq): Observable<BaseRespone<Boolean>>

    /**
     * 获取结算主体信息
     */
    @POST("/v2/getSettleInfo")
    fun getNewSettleInfo(@Body req: GetSettleInfoReq): Observable<BaseRespone<NewSettle>>

    /**
     * 获取结算主体信息
     */
    @POST("/v2/getSettleInfo")
    fun getSettleInfo(@Body req: GetSettleInfoReq): Observable<BaseRespone<Settle>>

    /**
     * 获取结算主体信息
     */
    @POST("/v2/getSettleInfo")
    fun getResportSettleInfo(@Body req: GetSettleInfoReq): Observable<BaseRespone<ReportSettle>>

    /**
     * 获取门店成员信息
     */
    @POST("/getCasherInfo")
    fun getCasherInfo(@Body req: GetCasherInfoReq): Observable<BaseRespone<CasherInfoResponse>>

    /**
     * 获取门店收银员列表
     */
    @POST("/casherList")
    fun casherList(@Body req: CasherListReq): Observable<BaseRespone<MutableList<CasherInfoResponse>>>

    /**
     * 删除收银员和绑定关系
     */
    @POST("/delCasher")
    fun delCasher(@Body req: SendCasherSMSReq): Observable<BaseRespone<Boolean>>

    /**
     * 发送收银员短信
     */
    @POST("/sendCasherSMS")
    fun sendCasherSMS(@Body req: SendCasherSMSReq): Observable<BaseRespone<Boolean>>

    /**
     * 快捷支付设置
     */
    @POST("openQuickPay")
    fun openQuickPay(@Body req: OpenQuickPayReq): Observable<BaseRespone<Boolean>>

    /**
     * 获取结算余额
     */
    @POST(" /getSettleBalance")
    fun getSettleBalance(@Body req: GetSettleInfoReq): Observable<BaseRespone<SettleBalanceRes>>

    /**
     * 获取结算银行卡
     */
    @POST("/querySettleBankList")
    fun querySettleBankList(): Observable<BaseRespone<CardInfoListResponse>>

    /**
     * 获取结算费率
     */
    @POST("querySettleFee")
    fun querySettleFee(): Observable<BaseRespone<Rate>>

    /**
     * 查询企业支付
     */
    @POST("/queryEnterprisePay")
    fun queryEnterprisePay(): Observable<BaseRespone<QueryEnterprisePayRes>>

    /**
     * 开通企业支付
     */
    @POST("/openEnterprisePay")
    fun openEnterprisePay(): Observable<BaseRespone<OpenEnterprisePayRes>>

    /**
     * 查询转账列表
     */
    @POST("/queryTransferList")
    fun queryTransferList(@Body req: QueryTransferListReqNew): Observable<BaseRespone<QueryTransferListResponse>>

    /**
     * 安全码检查
     */
    @POST("/security/code/check")
    fun codeCheck(): Observable<BaseRespone<CodeCheckRes>>

    /**
     * 小票上传设置
     */
    @POST("/ticket/uploadSetting")
    fun ticketUploadSetting(@Body req: ticketUploadSettingReq): Observable<BaseRespone<Boolean>>

    /**
     * 获取小票上传设置
     */
    @POST("/ticket/querySetting")
    fun ticketQuerySetting(@Body req: QuerySettingReq): Observable<BaseRespone<TicketQuerySettingResponse>>

    /**
     * 关闭自动转账
     */
    @POST("/closeAutoTransfer")
    fun closeAutoTransfer(@Body req: CloseAutoTransferReq): Observable<BaseRespone<Boolean>>

    /**
     * 开启自动转账
     */
    @POST("/openAutoTransfer")
    fun openAutoTransfer(@Body req: OpenAutoTransferReq): Observable<BaseRespone<Boolean>>

    /**
     * 安全码校验
     */
    @POST("/security/code/validate")
    fun securityCodeValidate(@Body req: SecurityCodeValidateReq): Observable<BaseRespone<Boolean>>

    /**
     * 结算授权检查
     */
    @POST("/settle/auth/check")
    fun check(): Observable<BaseRespone<SettleAuthCheck>>

    /**
     * 结算授权申请
     */
    @POST("/settle/auth/apply")
    fun apply(@Body req: ApplyInfoReq): Observable<BaseRespone<Boolean>>

    /**
     * 信息面板查询银行参数
     */
    @POST("queryAllBankParam")
    fun queryAllBankParam(@Body req: BankParamsReq): Observable<BaseRespone<BankParamsResponse>>

    /**
     * 信息面板查询银行信息
     */
    @POST("queryBankInfo")
    fun queryBankInfo(@Body req: BankInfoReq): Observable<BaseRespone<BankInfoResponse>>

    /**
     * 身份证OCR识别
     */
    @POST("ocrIDCard")
    fun ocrIDCard(@Body req: OcrIDCardReq): Observable<BaseRespone<OcrIDCard>>

    /**
     * 营业执照OCR识别
     */
    @POST("ocrLicense")
    fun ocrLicense(@Body req: OcrLicenseReq): Observable<BaseRespone<OcrLicense>>

    /**
     * 上传OCR 开户许可证
     */
    @POST("ocrOpenAccount")
    fun ocrOpenAccount(@Body req: OcrLicenseReq): Observable<BaseRespone<OcrOpenAccount>>

    /**
     * 上传文件
     */
    @POST("/uploadToAliyunOSS")
    @Multipart
    fun appUpload(@Part file: MultipartBody.Part): Observable<BaseRespone<AppUploadResponse>>

    /**
     * 提交真实身份信息
     */
    @POST("submitRealNameDocument")
    fun submitRealNameDocument(@Body req: RealNameDocumentReq): Observable<BaseRespone<SumbitAuditDocumentRes>>

    /**
     * 获取真实身份信息
     */
    @POST("queryRealNameDocument")
    fun queryRealNameDocument(): Observable<BaseRespone<RealNameDocument>>

    /**
     * 推送统计
     */
    @POST("pushStatistic")
    fun pushStatistic(@Body req: PushStatisticReq): Observable<Boolean>

    /**
     * 查询收支明细
     */
    @POST("/v2/queryInOutComeDetail")
    fun queryInOutComeDetail(@Body req: QueryInOutComeDetailReq): Observable<BaseRespone<WithdrawTransferListResNew.SettleDetailList>>

    /**
     * 校验重置密码短信验证码
     */
    @POST("/verifyResetPasswordSMSCode")
    fun verifyResetPasswordSMSCode(@Body req: VerifyResetPasswordSMSCodeReq): Observable<BaseRespone<Boolean>>

    /**
     * 查询密码设置
     */
    @POST(" /queryPasswordSetting")
    fun queryPasswordSetting(@Body req: QueryPasswordSettingReq): Observable<BaseRespone<QueryPasswordSettingResponse>>

    /**
     * 退回电子合同
     */
    @POST("/updateContractStatus")
    fun refuseContractStatus(@Body req: UpdateContractStatusReq): Observable<BaseRespone<Boolean>>

    /**
     * 查询合同账单列表
     */
    @POST("/queryContractBillList")
    fun queryContractBillList(@Body req: ContractBillListReq): Observable<BaseRespone<ContractBillListResponse>>

    /**
     * 注册推送token
     */
    @POST("registerPushToken")
    fun registerPushToken(@Body req: RegisterPushTokenReq): Observable<BaseRespone<Boolean>>

    /**
     * POS设备列表
     */
    @POST("/pos/list")
    fun queryPosList(@Body req: PosDevicesListReq): Observable<BaseRespone<Pos>>

    /**
     * 请求登录选项
     */
    @POST("requestLoginOption")
    fun requestLoginOption(): Observable<BaseRespone<LoginOptionResponse>>

    /**
     * 登录确认
     */
    @POST("loginConfirm")
    fun loginConfirm(@Body req: LoginConfirmReq): Observable<BaseRespone<String>>

}
