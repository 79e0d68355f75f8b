/*
 * Declares the Retrofit service contract the shop app uses to reach its backend. Every method is a
 * POST to a fixed path, and Retrofit builds the implementation at runtime from the annotations. A
 * caller passes a request model, the configured converter serializes it as the body, and the
 * returned Observable emits the parsed envelope. There are four envelope kinds (BaseRespone,
 * BaseHXBRespone, BaseHXBBooleanRespone, BaseMoneyRespone), so each caller must unwrap with the
 * handling that matches its method's declared type. Several paths are bound to more than one
 * method with different models, and many request models are shared between endpoints.
 */
package com.pelvatix.shop.data.api

import com.pelvatix.base.data.net.request.AccountCommonNewReq
import com.pelvatix.base.data.net.request.GetInOutComeListVReq
import com.pelvatix.base.data.net.request.GuideQueryReq
import com.pelvatix.base.data.net.request.QueryLocationAddressesReq
import com.pelvatix.base.data.net.request.QueryModuleReq
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.request.UpdateGuide
import com.pelvatix.base.data.net.response.GetInOutComeListVRes
import com.pelvatix.base.data.net.response.QueryGuidResponse
import com.pelvatix.base.data.net.response.QueryModuleResponse
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.data.net.response.QueryShopListResponse
import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.base.data.protocol.response.AreaModel
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.provider.account.QueryFsmSettleUnitReq
import com.pelvatix.provider.account.QueryFsmSettleUnitRes
import com.pelvatix.provider.account.GetAccountInfoByShopIdReq
import com.pelvatix.provider.common.data.CountByShopReq
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryOpenAccountData
import com.pelvatix.provider.common.data.QueryPayReqData
import com.pelvatix.provider.common.data.SettleBalanceRes
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.data.protocol.request.ActivateReq
import com.pelvatix.shop.data.protocol.request.AddCardTypeLevelNewReq
import com.pelvatix.shop.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.AddFsmSettleUnitByNameReq
import com.pelvatix.shop.data.protocol.request.AddGroupSaveMoneySetNewReq
import com.pelvatix.shop.data.protocol.request.AddOneTableReq
import com.pelvatix.shop.data.protocol.request.AddOrderReq
import com.pelvatix.shop.data.protocol.request.AddPrinterReq
import com.pelvatix.shop.data.protocol.request.AddPromotionReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.AddTableAreaReq
import com.pelvatix.shop.data.protocol.request.AddTablesReq
import com.pelvatix.shop.data.protocol.request.AuthLoginReq
import com.pelvatix.shop.data.protocol.request.BalanceReq
import com.pelvatix.shop.data.protocol.request.BatchAddFoodClassReq
import com.pelvatix.shop.data.protocol.request.BatchAddFoodReq
import com.pelvatix.shop.data.protocol.request.BindBlankQrcodeReq
import com.pelvatix.shop.data.protocol.request.BindDeviceReq
import com.pelvatix.shop.data.protocol.request.CheckShopNameReq
import com.pelvatix.shop.data.protocol.request.CountOrderBySubjectReq
import com.pelvatix.shop.data.protocol.request.CountOrderReq
import com.pelvatix.shop.data.protocol.request.CreateStoreReq
import com.pelvatix.shop.data.protocol.request.DeUpdateCashDeskPrinterReq
import com.pelvatix.shop.data.protocol.request.DelGroupSaveMoneySetReq
import com.pelvatix.shop.data.protocol.request.DelMultiShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.DeleteGroupAccountReq
import com.pelvatix.shop.data.protocol.request.DeletePrinterReq
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.request.DeleteSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.DeleteTableAreaReq
import com.pelvatix.shop.data.protocol.request.DeleteTableReq
import com.pelvatix.shop.data.protocol.request.DeleteTablesReq
import com.pelvatix.shop.data.protocol.request.EmpDeleteReq
import com.pelvatix.shop.data.protocol.request.EmpInsertReq
import com.pelvatix.shop.data.protocol.request.EmpUpdateReq
import com.pelvatix.shop.data.protocol.request.EquityPackageReq
import com.pelvatix.shop.data.protocol.request.FeedbackReq
import com.pelvatix.shop.data.protocol.request.GetBlankQrcodeReq
import com.pelvatix.shop.data.protocol.request.GetCardTransDetailReq
import com.pelvatix.shop.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.shop.data.protocol.request.GetDeviceInfoLstReq
import com.pelvatix.shop.data.protocol.request.GetEquityAccountReq
import com.pelvatix.shop.data.protocol.request.GetFuncPermissionsReq
import com.pelvatix.shop.data.protocol.request.GetInOutComeListReq
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.request.GetSwitchReq
import com.pelvatix.shop.data.protocol.request.InsertGroupAccountReq
import com.pelvatix.shop.data.protocol.request.InsertRoleReq
import com.pelvatix.shop.data.protocol.request.InsertSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.ListFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.LoginConfirmReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBillListQryReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBindReq
import com.pelvatix.shop.data.protocol.request.MessageEquityRelationQryReq
import com.pelvatix.shop.data.protocol.request.MessageEquityUnbindReq
import com.pelvatix.shop.data.protocol.request.NewRefundReq
import com.pelvatix.shop.data.protocol.request.NewTradeListReq
import com.pelvatix.shop.data.protocol.request.SytaRexReq
import com.pelvatix.shop.data.protocol.request.OpenAccountReq
import com.pelvatix.shop.data.protocol.request.OpenCardReq
import com.pelvatix.shop.data.protocol.request.PreRechargeReq
import com.pelvatix.shop.data.protocol.request.PrintOrderReq
import com.pelvatix.shop.data.protocol.request.ProduceWxappPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.QryWxappPlatformCodeProgressReq
import com.pelvatix.shop.data.protocol.request.QueryAddressesCodeReq
import com.pelvatix.shop.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.shop.data.protocol.request.QueryCardInfoReq
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.request.QueryCrmSaveMoneySetsNewReq
import com.pelvatix.shop.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.shop.data.protocol.request.QueryDetailReq
import com.pelvatix.shop.data.protocol.request.QueryDeviceReq
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.QueryFoodReq
import com.pelvatix.shop.data.protocol.request.QueryGroupCardListReq
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.request.QueryImageByFoodNameReq
import com.pelvatix.shop.data.protocol.request.QueryInOutComeDetailVReq
import com.pelvatix.shop.data.protocol.request.QueryKitchenPrinterListReq
import com.pelvatix.shop.data.protocol.request.QueryLicenseReq
import com.pelvatix.shop.data.protocol.request.QueryMarketingListReq
import com.pelvatix.shop.data.protocol.request.QueryNotesTypeReq
import com.pelvatix.shop.data.protocol.request.QueryOrderDetailReq
import com.pelvatix.shop.data.protocol.request.QueryOrderListReq
import com.pelvatix.shop.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.shop.data.protocol.request.QueryOrderReq
import com.pelvatix.shop.data.protocol.request.QueryPrinterStatusReq
import com.pelvatix.shop.data.protocol.request.QueryRegisterReq
import com.pelvatix.shop.data.protocol.request.QueryRoleReq
import com.pelvatix.shop.data.protocol.request.QuerySMSDataReq
import com.pelvatix.shop.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.shop.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassForRecognizeReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.request.QueryShopListNewReq
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.request.QueryShopReq
import com.pelvatix.shop.data.protocol.request.QueryShopWxappQRCodeReq
import com.pelvatix.shop.data.protocol.request.QueryTableCodeUrlReq
import com.pelvatix.shop.data.protocol.request.QueryTableReq
import com.pelvatix.shop.data.protocol.request.QueryTableWxAppPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.RebindSmsReq
import com.pelvatix.shop.data.protocol.request.RebindValidateSmsReq
import com.pelvatix.shop.data.protocol.request.RecognizeMenuReq
import com.pelvatix.shop.data.protocol.request.RegisterSmsCodeReq
import com.pelvatix.shop.data.protocol.request.RegisterValidateCodeReq
import com.pelvatix.shop.data.protocol.request.ReportQueryCasherReq
import com.pelvatix.shop.data.protocol.request.ReportQueryCountReq
import com.pelvatix.shop.data.protocol.request.ReportQueryHistogramReq
import com.pelvatix.shop.data.protocol.request.ResetPasswordReq
import com.pelvatix.shop.data.protocol.request.ResetSmsReq
import com.pelvatix.shop.data.protocol.request.SaveShopFoodImagesReq
import com.pelvatix.shop.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.shop.data.protocol.request.SelectRightReq
import com.pelvatix.shop.data.protocol.request.SendQRCodeReq
import com.pelvatix.shop.data.protocol.request.SendSmsReq
import com.pelvatix.shop.data.protocol.request.SendTableCodeReq
import com.pelvatix.shop.data.protocol.request.SetActiveReq
import com.pelvatix.shop.data.protocol.request.SetFoodCategorySortIndexReq
import com.pelvatix.shop.data.protocol.request.SetPermissionsReq
import com.pelvatix.shop.data.protocol.request.SetSwitchReq
import com.pelvatix.shop.data.protocol.request.SetTemplateReq
import com.pelvatix.shop.data.protocol.request.ShopFoodSortIndexReq
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.request.ShopSubjectDeleteReq
import com.pelvatix.shop.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.shop.data.protocol.request.SpeechRecognizerReq
import com.pelvatix.shop.data.protocol.request.SubjectChangeIsActiveReq
import com.pelvatix.shop.data.protocol.request.SubmitReq
import com.pelvatix.shop.data.protocol.request.TableCodeKeyReq
import com.pelvatix.shop.data.protocol.request.TagListReq
import com.pelvatix.shop.data.protocol.request.TradeDetailReq
import com.pelvatix.shop.data.protocol.request.UnbindDeviceReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderReq
import com.pelvatix.shop.data.protocol.request.UpdateAccountInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateCardTypeLevelNewReq
import com.pelvatix.shop.data.protocol.request.UpdateCashDeskPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateCustomerInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateDeviceInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateFsmSettleUnitReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupAccountReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupSaveMoneySetNewReq
import com.pelvatix.shop.data.protocol.request.UpdateModuleReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.request.UpdateOneShopParamReq
import com.pelvatix.shop.data.protocol.request.UpdateOneTableReq
import com.pelvatix.shop.data.protocol.request.UpdateRoleReq
import com.pelvatix.shop.data.protocol.request.UpdateSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateSettleUnitByshopIDsReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.UpdateShopReq
import com.pelvatix.shop.data.protocol.request.UpdateTableAreaReq
import com.pelvatix.shop.data.protocol.request.UpdateTemplateReq
import com.pelvatix.shop.data.protocol.request.UseImageReq
import com.pelvatix.shop.data.protocol.request.WithDrawFeeReq
import com.pelvatix.shop.data.protocol.request.WithdrawMoneyWithPasswordReq
import com.pelvatix.shop.data.protocol.request.WithdrawTransferListReq
import com.pelvatix.shop.data.protocol.request.ZipWxappPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.empInsertRoleReq
import com.pelvatix.shop.data.protocol.request.empUpdateRoleReq
import com.pelvatix.shop.data.protocol.request.rankSaleFoodReq
import com.pelvatix.shop.data.protocol.request.registerCheckLicenseReq
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse
import com.pelvatix.shop.data.protocol.response.AccountDetailVResponse
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.data.protocol.response.AddFoodRes
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.AuthLoginResponse
import com.pelvatix.shop.data.protocol.response.BalanceRes
import com.pelvatix.shop.data.protocol.response.BatchAddFoodResponse
import com.pelvatix.shop.data.protocol.response.CheckShopName
import com.pelvatix.shop.data.protocol.response.CheckoutTableCodeResponse
import com.pelvatix.shop.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.shop.data.protocol.response.CountByShopRes
import com.pelvatix.shop.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.shop.data.protocol.response.CountOrderRes
import com.pelvatix.shop.data.protocol.response.CounterTableCodeResponse
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse
import com.pelvatix.shop.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.shop.data.protocol.response.GetDeviceResponse
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.data.protocol.response.GetFuncPermissionsResponse
import com.pelvatix.shop.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.shop.data.protocol.response.GetRoleResponse
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.data.protocol.response.GetSwitchResponse
import com.pelvatix.shop.data.protocol.response.GetWechatQrCodeZipPathResponse
import com.pelvatix.shop.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.shop.data.protocol.response.LoginConfirmResponse
import com.pelvatix.shop.data.protocol.response.MarketingListResponse
import com.pelvatix.shop.data.protocol.response.MessageEquityBillListQryRes
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.data.protocol.response.MethodResData
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import com.pelvatix.shop.data.protocol.response.OrderChartRes
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse
import com.pelvatix.shop.data.protocol.response.ProduceWxappPlatformCodeResponse
import com.pelvatix.shop.data.protocol.response.QRCodeResponse
import com.pelvatix.shop.data.protocol.response.QryWxappPlatformCodeProgressResponse
import com.pelvatix.shop.data.protocol.response.QueryAddressesResponse
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryCurrentEffectCommissionResponse
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.data.protocol.response.QueryDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryDeviceResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse
import com.pelvatix.shop.data.protocol.response.QueryImageByFoodNameRes
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.shop.data.protocol.response.QueryOpenAccountRes
import com.pelvatix.shop.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.data.protocol.response.QueryRightResponse
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.data.protocol.response.QuerySMSDataResponse
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.data.protocol.response.QueryShopResponse
import com.pelvatix.shop.data.protocol.response.QueryShopWxappQRCodeResponse
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.data.protocol.response.QueryTableCodeUrlResponse
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.data.protocol.response.QueryTableWxAppPlatformCodeResponse
import com.pelvatix.shop.data.protocol.response.QueryTemplateListResponse
import com.pelvatix.shop.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.data.protocol.response.RefundRes
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse
import com.pelvatix.shop.data.protocol.response.RegisterValidateCodeResponse
import com.pelvatix.shop.data.protocol.response.ReportQueryCasherRes
import com.pelvatix.shop.data.protocol.response.ReportQueryCountRes
import com.pelvatix.shop.data.protocol.response.ReportQueryHistogramRes
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.data.protocol.response.SelectRightResponse
import com.pelvatix.shop.data.protocol.response.SelectRoleResponse
import com.pelvatix.shop.data.protocol.response.ShopPrinterListResponse
import com.pelvatix.shop.data.protocol.response.ShopSubjectQueryResponse
import com.pelvatix.shop.data.protocol.response.SubmitResponse
import com.pelvatix.shop.data.protocol.response.TagListResponse
import com.pelvatix.shop.data.protocol.response.TemplateListResponse
import com.pelvatix.shop.data.protocol.response.TradingDetailNew
import com.pelvatix.shop.data.protocol.response.UnifyOrderResponse
import com.pelvatix.shop.data.protocol.response.WithDrawFeeRes
import com.pelvatix.shop.data.protocol.response.WithdrawTipsRes
import com.pelvatix.shop.data.protocol.response.ZipWxappPlatformCodeResponse

import okhttp3.MultipartBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import kotlin.Pair

/**
 * Holds no state; an instance comes from Retrofit's create call. Calling a method only builds a
 * cold Observable, so nothing goes out until something subscribes. Every subscription, including
 * one started by a retry or repeat operator, sends the POST again, which matters for calls that
 * move money or create orders. Because the return types are Observable, an RxJava 2 call adapter
 * must be registered on the Retrofit instance. Retrofit parses a method lazily, so a missing
 * adapter surfaces as an IllegalArgumentException on the first call to that method. A path that
 * begins with a slash is resolved against the host root of the base URL, not appended to the base
 * URL's path.
 */
interface OrderApi {

    /**
     * Posts SytaRexReq to the versioned auth path and parses the payload as AuthLoginResponse
     * inside a BaseHXBRespone, the same types authLogin declares, so one success handler can serve
     * both login routes. With the RxJava 2 adapter and a body-typed Observable, a non-2xx HTTP
     * status arrives as an HttpException in onError, and a transport failure arrives as an
     * IOException. A response that parses still has to be checked through its envelope, so callers
     * need both an onError path and an envelope check.
     */
    @POST("/auth/sytaRexV2.svc")
    fun sytaRex(@Body req: SytaRexReq): Observable<BaseHXBRespone<AuthLoginResponse>>

    /**
     * Sends LoginConfirmReq to the V3 confirm path. The envelope is BaseHXBRespone, as for sytaRex
     * and authLogin, so code that unwraps the envelope can be shared. The payload is a separate
     * LoginConfirmResponse, so reading fields from a login result cannot be reused here without
     * mapping. Nothing in this interface enforces an order between this call and the login calls;
     * any sequencing lives in the callers.
     */
    @POST("/auth/loginConfirmV3.svc")
    fun loginConfirm(@Body req: LoginConfirmReq): Observable<BaseHXBRespone<LoginConfirmResponse>>

    /**
     * Declares no parameter, yet Retrofit still issues a POST, sending an empty request body
     * because the method needs one. Whatever the server uses to find the session to end is not
     * carried by this signature, so it must arrive by other means, such as headers the client
     * adds. The result uses BaseHXBBooleanRespone typed to Boolean, the wrapper this interface
     * uses for every call that only reports success or failure.
     */
    @POST("/auth/logout.svc")
    fun logout(): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询账单明细
    @POST("/trans/getTradeList.svc")
    fun getTradeList(@Body req: NewTradeListReq): Observable<BaseRespone<NewTradeListRes>>

    //查询交易详情
    @POST("/trans/queryTradeDetail.svc")
    fun queryTradeDetail(@Body req: TradeDetailReq): Observable<BaseRespone<NewPayTerminal>>

    //查询微信和支付宝对应得子商户id
    @POST("/equity/qryMessageAccountListWithPermission.svc")
    fun qryMessageAccountListWithPermission(@Body req: QueryFsmSettleUnitReq): Observable<BaseHXBRespone<QryMessageAccountListWithPermissionRes>>

    /**
     * Takes CountByShopReq from the provider common data package, not the shop protocol package,
     * and returns a plain BaseRespone, the wrapper the other /sass/report calls here also use. Of
     * the report calls that follow, countOrder has its own request model, while
     * countOrderBySubject, orderChart and countByOrderSubType all take CountOrderBySubjectReq. A
     * field change in that shared model therefore alters the body of three endpoints at once,
     * while this call is unaffected.
     */
    @POST("/sass/report/countByShop.svc")
    fun countByShop(@Body req: CountByShopReq): Observable<BaseRespone<CountByShopRes>>
    //查询累计 核销，退款，退款率
    @POST("/sass/report/countOrder.svc")
    fun countOrder(@Body req: CountOrderReq): Observable<BaseRespone<CountOrderRes>>
    //查询累计 核销，退款，退款率
    @POST("/sass/report/countOrderBySubject.svc")
    fun countOrderBySubject(@Body req: CountOrderBySubjectReq): Observable<BaseRespone<CountOrderBySubjectRes>>
    //订单chart
    @POST("/sass/report/orderChart.svc")
    fun orderChart(@Body req: CountOrderBySubjectReq): Observable<BaseRespone<OrderChartRes>>
    //退款
    @POST("/v2/refund")
    fun refund(@Body req: NewRefundReq): Observable<BaseRespone<RefundRes>>
    /**
     * Reuses CountOrderBySubjectReq, the same request model as countOrderBySubject and orderChart.
     * A screen can build one request object and pass it to all three calls, each of which parses a
     * different payload: CountOrderBySubjectRes, OrderChartRes and CountByOrderSubTypeRes. Each
     * call is its own Observable, so combining them with zip or merge sends three independent
     * POSTs. If any one fails, zip reports the error and drops the other results.
     */
    @POST("/sass/report/countByOrderSubType.svc")
    fun countByOrderSubType(@Body req: CountOrderBySubjectReq):Observable<BaseRespone<CountByOrderSubTypeRes>>

    //查询账户开通权限
    @POST("/account/queryOpenAccount.svc")
    fun queryOpenAccount(@Body req: QueryOpenAccountData): Observable<BaseRespone<QueryOpenAccountRes>>
    /**
     * Posts GetSettleInfoReq and gets SettleBalanceRes in a plain BaseRespone. Its neighbour
     * getSettleInfo takes AccountCommonNewReq and wraps NewSettle in BaseHXBRespone, so the two
     * settlement reads cannot share one request object or one unwrapping path. queryBalance,
     * further down, hits a separate withdraw-balance path with its own BalanceReq and BalanceRes.
     * Code that shows a balance must pick the method whose model matches the fields it reads.
     */
    @POST("/settle/getSettleBalance.svc")
    fun getSettleBalance(@Body req: GetSettleInfoReq): Observable<BaseRespone<SettleBalanceRes>>
    //获取清算信息
    @POST("/settle/querySettleInfoV2.svc")
    fun getSettleInfo(@Body req: AccountCommonNewReq): Observable<BaseHXBRespone<NewSettle>>
    //查询结算银行卡列表
    @POST("/settle/querySettleBankListV2.svc")
    fun querySettleBankList(@Body req: AccountCommonNewReq): Observable<BaseRespone<CardInfoListResponse>>
    //查询当前生效的佣金
    @POST("/settle/queryCurrentEffectCommission.svc")
    fun queryCurrentEffectCommission(@Body req: AccountCommonNewReq): Observable<BaseHXBRespone<QueryCurrentEffectCommissionResponse>>
    //查询待结算对账明细
    @POST("/settle/getInOutComeListV2.svc")
    fun getInOutComeList(@Body req: GetInOutComeListReq): Observable<BaseRespone<TradingDetailNew>>
    //查询待结算具体对账明细
    @POST("/settle/queryInOutComeDetailV3.svc")
    fun queryInOutComeDetailV3(@Body req: QueryInOutComeDetailVReq): Observable<BaseHXBRespone<TradingDetailNew>>

    /**
     * Sits beside getInOutComeList, which posts to the V2 list path with GetInOutComeListReq and
     * receives TradingDetailNew in a BaseRespone. This V3 variant differs in all three types:
     * request GetInOutComeListVReq, envelope BaseHXBRespone and payload GetInOutComeListVRes, the
     * last two from the base module. A caller moving from one list call to the other must
     * therefore change request construction, envelope handling and field access together.
     * queryInOutComeDetailV3 returns TradingDetailNew, the V2 list's payload type, so its results
     * can share display code with the V2 list.
     */
    @POST("/settle/getInOutComeListV3.svc")
    fun getInOutComeListV3(@Body req: GetInOutComeListVReq): Observable<BaseHXBRespone<GetInOutComeListVRes>>

    /**
     * Takes AccountCommonNewReq, the request model also used by getSettleInfo,
     * querySettleBankList, queryCurrentEffectCommission and getWithdrawTips, so one request object
     * can drive every read on a withdraw screen. The actual withdrawal, withdrawMoneyWithPassword,
     * is the only method here that uses BaseMoneyRespone, and its payload is typed as a Kotlin
     * Pair of two strings. That payload is parsed by the converter rather than built in code, so
     * whatever the converter produces for Pair is what callers receive.
     */
    @POST("/settle/getWithdrawNoticeV2.svc")
    fun getWithdrawNotice(@Body req: AccountCommonNewReq): Observable<BaseRespone<WithdrawNoticeNew>>
    //获取预计到账日期
    @POST("/settle/getWithdrawTipsV2.svc")
    fun getWithdrawTips(@Body req: AccountCommonNewReq): Observable<BaseRespone<WithdrawTipsRes>>

    //获取开户行名称
    @POST("/settle/getWithdrawTransferListV2.svc")
    fun getWithdrawTransferList(@Body req: WithdrawTransferListReq): Observable<BaseRespone<WithdrawTransferListResNew>>
    //看是手续费
    @POST("/settle/withDrawFeeV2.svc")
    fun withDrawFee(@Body req: WithDrawFeeReq): Observable<BaseRespone<WithDrawFeeRes>>
    //提现
    @POST("/settle/withdrawMoneyV2.svc")
    fun withdrawMoneyWithPassword(@Body req: WithdrawMoneyWithPasswordReq): Observable<BaseMoneyRespone<Pair<String, String>>>

    //创建子账户
    @POST("/settle/addFsmSettleUnitByName.svc")
    fun addFsmSettleUnitByName(@Body req: AddFsmSettleUnitByNameReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //绑定到商家
    @POST("/shopapi/updateSettleUnitByshopIDs.svc")
    fun updateSettleUnitByshopIDs(@Body req: UpdateSettleUnitByshopIDsReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //更新子账户
    @POST(" /settle/updateFsmSettleUnit.svc")
    fun updateFsmSettleUnit(@Body req: UpdateFsmSettleUnitReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //查询子账户
    @POST("/settle/queryFsmSettleUnit.svc")
    fun queryFsmSettleUnit(@Body req: QueryFsmSettleUnitReq): Observable<BaseHXBRespone<QueryFsmSettleUnitRes>>
    /*****CardService*****/

    //查询会员
    @POST("/crm/cardInfoService_queryCardInfo.svc")
    fun queryCardInfo(@Body req: QueryCardInfoReq): Observable<BaseHXBRespone<QueryCardInfoResponse>>
    //查询会员列表
    @POST("/crm/cardInfoService_queryCardInfos.svc")
    fun queryCustomerInfos(@Body req: QueryCustomerInfosReq): Observable<BaseHXBRespone<QueryCustomerInfosResponse>>
    //更新会员信息
    @POST("/crm/customerService_updateCustomerInfo.svc")
    fun updateCustomerInfo(@Body req: UpdateCustomerInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //开通会员卡
    @POST("/crm/cardInfoService_openCard.svc")
    fun openCard(@Body req: OpenCardReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //开通会员卡
    @POST("/crm/cardInfoService_openCardV2.svc")
    fun openCardV2(@Body req: OpenCardReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //获取会员等级
    @POST("/crm/cardTypeLevelService_getCardTypeLevelList.svc")
    fun getCardTypeLevelList(@Body req: GetCardTypeLevelListReq):Observable<BaseHXBRespone<GetCardTypeLevelListResponse>>

    @POST("/crm/cardTypeLevelService_queryCardTypeBaseInfoList.svc")
    fun queryCardTypeBaseInfoList(@Body req: QueryShopReq):Observable<BaseHXBRespone<Any>>

    @POST("/crm/crmTransDetailService_getCardTransDetail.svc")
    fun getCardTransDetail(@Body req: GetCardTransDetailReq): Observable<BaseHXBRespone<GetCardTransDetailResponse>>

    @POST("/crm/queryGroupCardList.svc")
    fun queryGroupCardList(@Body req: QueryGroupCardListReq): Observable<BaseHXBRespone<Any>>

    @POST("/crm/cardTypeLevelService_addCardTypeLevelNew.svc")
    fun addCardTypeLevelNew(@Body req: AddCardTypeLevelNewReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/crm/cardTypeLevelService_updateCardTypeLevelNew.svc")
    fun updateCardTypeLevelNew(@Body req: UpdateCardTypeLevelNewReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //储蓄规则查询
    @POST("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc")
    fun queryCrmSaveMoneySetsNew(@Body req: QueryCrmSaveMoneySetsNewReq): Observable<BaseHXBRespone<QueryCrmSaveMoneySetsNewResponse>>
    //添加基础规则
    @POST("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc")
    fun addGroupSaveMoneySetNew(@Body req: AddGroupSaveMoneySetNewReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //更新储蓄规则
    @POST("/crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc")
    fun updateGroupSaveMoneySetNew(@Body req: UpdateGroupSaveMoneySetNewReq): Observable<BaseHXBBooleanRespone<Boolean>>
//删除基础规则
    @POST("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc")
    fun delGroupSaveMoneySet(@Body req: DelGroupSaveMoneySetReq): Observable<BaseHXBBooleanRespone<Boolean>>
/*******************************/

    //设置模板
    @POST("/quickpay/yundian/setTemplate.svc")
    fun setTemplate(@Body req: SetTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除打印机
    @POST("/quickpay/yundian/deletePrinter.svc")
    fun deletePrinter(@Body req: DeletePrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //添加打印机
    @POST("/quickpay/yundian/addPrinter.svc")
    fun addPrinter(@Body req: AddPrinterReq): Observable<BaseHXBRespone<ShopPrinterListResponse>>


    //后厨打印机列表获取
    @POST("/deptapi/queryKitchenPrinterList.svc")
    fun queryKitchenPrinterList(@Body req: QueryKitchenPrinterListReq): Observable<BaseHXBRespone<QueryKitchenPrinterListResponse>>

    //设置后厨打印机
    @POST("/quickpay/setKitchenPrinter.svc")
    fun setKitchenPrinter(@Body req: DeUpdateCashDeskPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询收银台打印机
    @POST("/deptapi/queryCashDeskPrinter.svc")
    fun queryCashDeskPrinter(): Observable<BaseHXBRespone<QueryCashDeskPrinterResponse>>

    //更新收银台打印机
    @POST("/deptapi/updateCashDeskPrinter.svc")
    fun updateCashDeskPrinter(@Body req: UpdateCashDeskPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //查询打印机信息
    @POST("/quickpay/yundian/queryPrinterStatus.svc")
    fun queryPrinterStatus(@Body req: QueryPrinterStatusReq): Observable<BaseHXBRespone<QueryPrinterStatusResponse>>

    //查询打印机列表
    @POST("/quickpay/yundian/shopPrinterList.svc")
    fun shopPrinterList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<ShopPrinterListResponse>>

    //获取云电打印机和模板信息
    @POST("/quickpay/yundian/getPrinterTemplate.svc")
    fun getPrinterTemplate(@Body req: DeletePrinterReq): Observable<BaseHXBRespone<GetPrinterTemplateResponse>>

    // 模板列表
    @POST(" /quickpay/yundian/templateList.svc")
    fun templateList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<TemplateListResponse>>
    // 订单打印
    @POST("/quickpay/yundian/printOrder.svc")
    fun printOrder(@Body req: PrintOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询saas打印机
    @POST(" /deptapi/querySaasPrinter.svc")
    fun querySaasPrinter(@Body req: QuerySaasPrinterReq): Observable<BaseHXBRespone<QuerySaasPrinterResponse>>

    //新增saas打印机
    @POST("/quickpay/insertSaasPrinter.svc")
    fun insertSaasPrinter(@Body req: InsertSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新saas打印机
    @POST("/quickpay/updateSaasPrinter.svc")
    fun updateSaasPrinter(@Body req: UpdateSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除saas打印机
    @POST("/quickpay/deleteSaasPrinter.svc")
    fun deleteSaasPrinter(@Body req: DeleteSaasPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>


    //新增工号
    @POST("/v2/empapi/empInsert.svc")
    fun empInsert(@Body req: EmpInsertReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //更新工号修改云小票单
    @POST("/v2/empapi/empUpdate.svc")
    fun empUpdate(@Body req: EmpUpdateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //员工删除
    @POST("/empapi/empDelete.svc")
    fun empDelete(@Body req: EmpDeleteReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //按员工查询门店收银
    @POST("/empapi/getShopCheckoutByEmployees.svc")
    fun getShopCheckoutByEmployees(@Body req: GetShopCheckoutByEmployeesReq): Observable<BaseHXBRespone<GetShopCheckoutByEmployeesResponse>>

    //重新绑定手机
    @POST("/account/rebindValidate.svc")
    fun rebindValidate(@Body req: RebindValidateSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //重绑
    @POST("/empapi/rebindMobile.svc")
    fun rebind(@Body req: RebindValidateSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //重绑短信验证码
    @POST("/empapi/rebindSms.svc")
    fun rebindSms(@Body req: RebindSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //新增科目
    @POST("/shopapi/shopSubjectAdd.svc")
    fun shopSubjectAdd(@Body req: SubjectChangeIsActiveReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //删除科目
    @POST("/shopapi/shopSubjectDelete.svc")
    fun shopSubjectDelete(@Body req: ShopSubjectDeleteReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //修改科目
    @POST("/shopapi/shopSubjectUpdate.svc")
    fun subjectChangeIsActive(@Body req: SubjectChangeIsActiveReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //开通商户Shop
    @POST("/register/openShop.svc")
    fun openShop(@Body req: CreateStoreReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //校验店名
    @POST("/shopapi/checkShopName.svc")
    fun checkShopName(@Body req: CheckShopNameReq): Observable<BaseHXBRespone<CheckShopName>>

    //批量新增菜品分类
    @POST("/shopapi/batchAddFoodClass.svc")
    fun batchAddFoodClass(@Body batchAddFoodClassReq: BatchAddFoodClassReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //添加菜品分类
    @POST("/shopapi/addShopFoodCategory.svc")
    fun addShopFoodCategory(@Body addShopFoodCategoryReq: AddShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //修改菜品分类排序
    @POST("  /shopapi/setFoodCategorySortIndex.svc")
    fun setFoodCategorySortIndex(@Body setFoodCategorySortIndexReq: SetFoodCategorySortIndexReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //菜品批量导入
    @POST("/shopapi/batchAddFood.svc")
    fun batchAddFood(@Body batchAddFoodReq: BatchAddFoodReq): Observable<BaseHXBRespone<BatchAddFoodResponse>>

   //全量查询菜品
    @POST("/shopapi/queryShopFoodInfoList.svc")
    fun queryShopFoodInfoList(@Body queryShopFoodInfoListReq: QueryShopFoodInfoListReq): Observable<BaseHXBRespone<QueryShopFoodInfoListResponse>>

   //修改菜品类别
    @POST("/shopapi/updateShopFoodCategory.svc")
    fun updateShopFoodCategory(@Body UpdateShopFoodCategory: UpdateShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>

   //保存菜品图片
    @POST("/shopapi/saveShopFoodImages.svc")
    fun saveShopFoodImages(@Body updateShopFoodCategory: SaveShopFoodImagesReq): Observable<BaseHXBBooleanRespone<Boolean>>

   //修改商品排序
    @POST("/shopapi/setShopFoodSortIndex.svc")
    fun setShopFoodSortIndex(@Body setShopFoodSortIndex: ShopFoodSortIndexReq): Observable<BaseHXBBooleanRespone<Boolean>>

   //删除菜品备注
    @POST(" /shopapi/deleteFoodRemark.svc")
    fun deleteFoodRemark(@Body deleteFoodRemark: DeleteFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>
   //新增菜品备注
    @POST("/shopapi/addFoodRemark.svc")
    fun addFoodRemark(@Body addFoodRemark: AddFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>
   //修改菜品备注
    @POST(" /shopapi/updateFoodRemark.svc")
    fun updateFoodRemark(@Body updateFoodRemark: UpdateFoodRemarkReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //批量删除多门店商品
    @POST("/shopapi/delMultiShopFood.svc")
    fun delMultiShopFood(@Body delMultiShopFood: DelMultiShopFoodReq): Observable<BaseRespone<DelMultiShopFoodResponse>>
    //修改多门店商品规格
    @POST("/shopapi/updateMultiShopFoodNew.svc")
    fun updateMultiShopFoodNew(@Body updateMultiShopFoodNewReq: UpdateMultiShopFoodNewReq): Observable<BaseRespone<DelMultiShopFoodResponse>>
    //批量修改多门店商品
    @POST("/shopapi/updateMultiShopFoodNew.svc")
    fun updateMultiShopFoodNewNew(@Body updateMultiShopFoodNewReq: UpdateMultiShopFoodNewNewReq): Observable<BaseHXBBooleanRespone<Boolean>>
   //为多门店修改商品口味
    @POST("/shopapi/updateMultiShopFoodNew.svc")
    fun updateMultiShopFoodNewTaste(@Body updateMultiShopFoodNewReq: UpdateMultiShopFoodNewTasteReq): Observable<BaseHXBBooleanRespone<Boolean>>
   //为多门店修改商品做法
    @POST("/shopapi/updateMultiShopFoodNew.svc")
    fun updateMultiShopFoodPractice(@Body updateMultiShopFoodPracticeReq: UpdateMultiShopFoodPracticeReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //活码绑定
    @POST("/isv/bindBlankQrcode.svc")
    fun bindBlankQrcode(@Body bindBlankQrcodeReq: BindBlankQrcodeReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //活码解绑
    @POST("/isv/unBindBlankQrcode.svc")
    fun unBindBlankQrcode(@Body bindBlankQrcodeReq: BindBlankQrcodeReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //菜品新增
    @POST("/shopapi/batchAddFood.svc")
    fun addShopFood(@Body addShopFoodReq: AddShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //菜品标签新增
    @POST("/shopapi/addShopFoodTag.svc")
    fun addShopFoodTag(@Body addShopFoodTagReq: AddShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //菜品标签修改
    @POST("/shopapi/updateShopFoodTag.svc")
    fun updateShopFoodTag(@Body updateShopFoodTagReq: UpdateShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>
     //菜品新增
    @POST("/shopapi/batchAddFood.svc")
    fun addShopFoodNew(@Body addShopFoodReq: AddShopFoodReq): Observable<BaseRespone<AddFoodRes>>
    //菜品标签查询
    @POST("/shopapi/queryShopFoodTag.svc")
    fun queryFood(@Body queryFood: QueryFoodReq): Observable<BaseHXBRespone<QueryFoodResponse>>
    //菜品备注列表
    @POST("/shopapi/queryFoodRemark.svc")
    fun queryFoodRemark(@Body queryFoodRemarkReq: QueryFoodRemarkReq): Observable<BaseHXBRespone<QueryFoodRemarkResponse>>

    //排行榜
    @POST("/report/rankSaleFood.svc")
    fun rankSaleFood(@Body rankSaleFoodReq: rankSaleFoodReq): Observable<BaseHXBRespone<RankSaleFoodResponse>>
    //菜品分类报表
    @POST("/report/listFoodCategory.svc")
    fun listFoodCategory(@Body listFoodCategoryReq: ListFoodCategoryReq): Observable<BaseHXBRespone<ListFoodCategoryResponse>>
    //菜品标签删除
    @POST("/shopapi/delShopFoodTag.svc")
    fun delShopFoodTag(@Body delShopFoodTag: DelShopFoodTagReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //根据菜名查询图片
    @POST("/food/queryImageByFoodName.svc")
    fun queryImageByFoodName(@Body queryImageByFoodNameReq: QueryImageByFoodNameReq): Observable<BaseHXBRespone<QueryImageByFoodNameRes>>
    //使用图片
    @POST("/food/useImage.svc")
    fun useImage(@Body useImageReq: UseImageReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //删除菜品
    @POST("/shopapi/delShopFood.svc")
    fun delShopFood(@Body delShopFood: DelShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>
     //删除菜品类别
    @POST(" /shopapi/delShopFoodCategory.svc")
    fun delShopFoodCategory(@Body delShopFoodCategory: DelShopFoodCategoryReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //菜名更换
    @POST("/shopapi/updateShopFood.svc ")
    fun updateShopFood(@Body updateShopFood: UpdateShopFoodReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //增加桌号
    @POST("/deptapi/addTables.svc")
    fun addTables(@Body addTablesReq: AddTablesReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //删除桌号
    @POST(" /deptapi/deleteTables.svc")
    fun deleteTables(@Body deleteOneTable: DeleteTableReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //删除单个桌号
    @POST("/deptapi/deleteOneTable.svc")
    fun deleteOneTable(@Body deleteOneTable: DeleteTablesReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //查询该区域下桌号
    @POST("/deptapi/queryTableAreaByShopId.svc")
    fun queryGroupbyArea(@Body queryGroupbyArea: QueryGroupbyAreaReq): Observable<BaseHXBRespone<QueryGroupbyAreaResponse>>
     //增加位置区域
    @POST("/deptapi/addTableArea.svc")
    fun addTableArea(@Body addTableArea: AddTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>
     //删除位置区域
    @POST("/deptapi/deleteTableArea.svc")
    fun deleteTableArea(@Body deleteTableArea: DeleteTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 修改位置区域
    @POST("/deptapi/updateTableArea.svc")
    fun updateTableArea(@Body updateTableArea: UpdateTableAreaReq): Observable<BaseHXBBooleanRespone<Boolean>>

     //新增桌号信息
    @POST("/deptapi/addOneTable.svc")
    fun addOneTable(@Body addOneTable: AddOneTableReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 更新桌号信息
    @POST("/deptapi/updateOneTable.svc")
    fun updateOneTable(@Body updateOneTable: UpdateOneTableReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //   查询该商户设置了新增/修改菜谱分类
    @POST("/shopapi/queryNotesType.svc")
    fun queryNotesType(@Body queryNotesType: QueryNotesTypeReq): Observable<BaseHXBRespone<QueryNotesTypeResponse>>

    //修改密码
    @POST("/cloudShop/resetPassword.svc")
    fun resetPassword(@Body resetPasswordReq: ResetPasswordReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //激活
    @POST("/cloudShop/activate.svc")
    fun activate(@Body activateReq: ActivateReq): Observable<BaseHXBRespone<ActivateResponse>>

    //拍照识菜名
    @POST("/meituan/recognizeMenu.svc")
    fun recognizeMenu(@Body recognizeMenuReq: RecognizeMenuReq): Observable<BaseHXBRespone<RecognizeMenuResponse>>
    //直接查询一个店面的参数配置
    @POST("/shopapi/queryOneShopParams.svc")
    fun queryOneShopParams(@Body queryOneShopParams: ShopSubjectQueryReq): Observable<BaseHXBRespone<QueryOneShopParamsResponse>>

    //直接查询一个店面的参数配置
    @POST("/shopapi/v2/queryOneShopParams.svc")
    fun queryOneShopParamsNew(@Body queryOneShopParams: ShopSubjectQueryReq): Observable<BaseHXBRespone<QueryOneShopParamsResponse>>
    //查询登录账号可用科目列表
    @POST("/shopapi/subjectQuery.svc")
    fun shopSubjectQuery(@Body shopSubjectQueryReq: ShopSubjectQueryReq): Observable<BaseRespone<ShopSubjectQueryResponse>>

    // 更新一个店面的参数配置
    @POST("/shopapi/updateOneShopParam.svc")
    fun updateOneShopParam(@Body updateOneShopParamReq: UpdateOneShopParamReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //获取品牌信息
    @POST("/account/detail.svc")
    fun accountDetail(@Body queryShopReq: QueryShopReq): Observable<BaseRespone<AccountDetailResponse>>

    //获取品牌信息
    @POST("/account/detailV2.svc")
    fun accountDetailV(): Observable<BaseHXBRespone<AccountDetailVResponse>>

    //查询单个商户信息
    @POST("/shopapi/queryShop.svc")
    fun queryShop(@Body queryShopReq: QueryShopReq): Observable<BaseHXBRespone<QueryShopResponse>>

    //更新商户信息
    @POST("/shopapi/update.svc")
    fun updateShopInfo(@Body updateShopReq: UpdateShopReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //查询省市区
    @POST("/settle/queryArea.svc")
    fun queryArea(@Body queryAreaReq: QueryAreaReq): Observable<BaseRespone<AreaModel>>

    //查询条码支付渠道
    @POST("/shopapi/queryChannel.svc")
    fun queryChannel(@Body queryChannel: QueryChannelReq): Observable<BaseRespone<QueryChannelResponse>>

    //查询商家列表
    @POST("/shopapi/queryShopList.svc")
    fun queryShopLists(@Body queryShopList: QueryShopListReq): Observable<BaseHXBRespone<QueryShopListsResponse>>

    //查询商家列表
    @POST("/shopapi/queryShopList.svc")
    fun queryShopListsNew(@Body queryShopList: QueryShopListNewReq): Observable<BaseHXBRespone<QueryShopListsResponse>>

    //查询当前商家菜品分类
    @POST(" /shopapi/queryShopFoodClass.svc")
    fun queryShopFoodClass(@Body queryShopFoodClass: QueryShopFoodClassReq): Observable<BaseHXBRespone<QueryShopFoodClassResponse>>

    //查询当前商家菜品分类
    @POST("/shopapi/queryShopFoodClassForRecognize.svc")
    fun queryShopFoodClassForRecognize(@Body queryShopFoodClassForRecognizeReq: QueryShopFoodClassForRecognizeReq): Observable<BaseHXBRespone<QueryShopFoodClassResponse>>

    //下载条码
    @POST("/isv/getBlankQrcode.svc")
    fun getBlankQrcode(@Body getBlankQrcodeReq: GetBlankQrcodeReq): Observable<BaseRespone<GetBlankQrcodeResponse>>
    //查询条码绑定商家
    @POST("/quickpay/queryShopAuthorize.svc")
    fun queryShopAuthorize(@Body queryShopAuthorizeReq: QueryShopAuthorizeReq): Observable<BaseHXBRespone<QueryShopAuthorizeResponse>>

    /**
     * Posts QueryShopDepartmentReq to the department path and reads the result through
     * BaseHXBRespone. queryShopDepartmentNew posts to the same path with the same request and
     * payload types but declares BaseRespone as the envelope. The server response is identical, so
     * the choice between them only decides which envelope class the converter fills and which
     * unwrapping code the caller must use. A change to QueryShopDepartmentResponse affects both
     * methods.
     */
    @POST("/shopapi/queryShopDepartmentNew.svc")
    fun queryShopDepartment(@Body queryShopDepartment: QueryShopDepartmentReq): Observable<BaseHXBRespone<QueryShopDepartmentResponse>>

    /**
     * Same path, request model and payload type as queryShopDepartment; only the envelope differs,
     * here the plain BaseRespone. Callers that already unwrap BaseRespone elsewhere, as the report
     * and settlement calls do, can use this variant without a second code path. Since both methods
     * target one endpoint, a server-side change to its response shape has to be reflected in both
     * envelope classes' parsing, not just one.
     */
    @POST("/shopapi/queryShopDepartmentNew.svc")
    fun queryShopDepartmentNew(@Body queryShopDepartment: QueryShopDepartmentReq): Observable<BaseRespone<QueryShopDepartmentResponse>>

    //查询商户类型
    @POST("/auth/queryShopListV3.svc")
    fun queryShopList(): Observable<BaseHXBRespone<QueryShopListResponse>>

    //切换商户
    @POST("/quickpay/queryAuthorizeURL.svc")
    fun queryAuthorizeURL(@Body queryAuthorizeURL: QueryAuthorizeURLReq): Observable<BaseHXBRespone<QueryAuthorizeURLResponse>>
    //开通Saas
    @POST("/register/query.svc")
    fun query(@Body queryRegister: QueryRegisterReq): Observable<BaseRespone<RegisterQueryResponse>>

    //立即开通注册检验license
    @POST("/register/checkLicense.svc")
    fun registerCheckLicense(@Body registerCheckLicense: registerCheckLicenseReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //立即开通请求验证码
    @POST("/register/validateCode.svc")
    fun registerValidateCode(@Body registerValidateCodeReq: RegisterValidateCodeReq): Observable<BaseHXBRespone<RegisterValidateCodeResponse>>
    //立即开通请求验证码
    @POST("/register/smsCodeV2.svc")
    fun registerSmsCode(@Body registerSmsCodeReq: RegisterSmsCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //一键登录
    @POST("/auth/login.svc")
    fun authLogin(@Body authLoginReq: AuthLoginReq): Observable<BaseHXBRespone<AuthLoginResponse>>
    //YCloud验证码方式登录 成功
    @POST("/auth/sendSmsV2.svc")
    fun sendSms(@Body sendSmsReq: SendSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //商家开通提交按钮
    @POST("/register/submit.svc")
    fun submit(@Body submit: SubmitReq): Observable<BaseHXBRespone<SubmitResponse>>
    //意见反馈
    @POST("/account/feedback.svc")
    fun feedback(@Body feedbackReq: FeedbackReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //账户列表信息查询
    @POST("/account/selectGroupAccounts.svc")
    fun selectGroupAccounts(@Body selectGroupAccountsReq: SelectGroupAccountsReq): Observable<BaseHXBRespone<SelectGroupAccountsResponse>>
    //按门店查询账户信息
    @POST("/account/getAccountInfoByShopID.svc")
    fun getAccountInfoByShopID(@Body getAccountInfoByShopIdReq: GetAccountInfoByShopIdReq): Observable<BaseHXBRespone<GetAccountInfoByShopIDRes>>
    //账户保存
    @POST("/account/updateGroupAccount.svc ")
    fun updateGroupAccount(@Body updateGroupAccount: UpdateGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //账户创建
    @POST("/account/insertGroupAccount.svc")
    fun insertGroupAccount(@Body insertGroupAccountReq: InsertGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //账户删除
    @POST("/account/deleteGroupAccount.svc")
    fun deleteGroupAccount(@Body deleteGroupAccountReq: DeleteGroupAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //账户查询
    @POST("/account/selectRight.svc")
    fun selectRight(@Body selectRightReq: SelectRightReq): Observable<BaseHXBRespone<SelectRightResponse>>
    //wifi开关获取
    @POST("/quickpay/shop/getSwitch.svc")
    fun getSwitch(@Body getSwitchReq: GetSwitchReq): Observable<BaseHXBRespone<GetSwitchResponse>>
    //wifi开关设置
    @POST("/quickpay/shop/setSwitch.svc")
    fun setSwitch(@Body setSwitchReq: SetSwitchReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //获取播报设备列表
    @POST("/quickpay/speaker/getDevice.svc")
    fun getDevice(@Body getDeviceReq: ShopPrinterListReq): Observable<BaseHXBRespone<GetDeviceResponse>>
    //查找指定播报设备
    @POST("/quickpay/speaker/queryDevice.svc")
    fun queryDevice(@Body queryDeviceReq: QueryDeviceReq): Observable<BaseHXBRespone<QueryDeviceResponse>>
    //绑定播报设备
    @POST("/quickpay/speaker/bindDevice.svc")
    fun bindDevice(@Body bindDeviceReq: BindDeviceReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //解绑播报设备
    @POST("/quickpay/speaker/unbindDevice.svc")
    fun unbindDevice(@Body unbindDeviceReq: UnbindDeviceReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //取命令权限
    @POST("/account/getFuncPermissions.svc")
    fun getFuncPermissions(@Body getFuncPermissionsReq: GetFuncPermissionsReq): Observable<BaseHXBRespone<GetFuncPermissionsResponse>>
/*********************************模块查询********************************/
    //查询饭店用户拥有的模块
    @POST("/quickpay/module/queryModule.svc")
    fun queryModule(@Body queryModuleReq: QueryModuleReq): Observable<BaseHXBRespone<QueryModuleResponse>>
    //修改模块
    @POST("/quickpay/module/updateModule.svc")
    fun updateModule(@Body updateModuleReq: UpdateModuleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 今日核销  累计退款 查询
    @POST("/sass/order/queryOrderList.svc")
    fun queryOrderList(@Body type: QueryOrderListReq): Observable<BaseRespone<QueryOrderListResponse>>
    // 订单详情查询
    @POST("/sass/order/queryOrderDetail.svc")
    fun queryOrderDetail(@Body queryOrderDetailReq: QueryOrderDetailReq): Observable<BaseRespone<QueryOrderDetailResponse>>
    // 微信 支付宝 话费折算
    @POST("/report/query/count.svc")
    fun reportQueryCount(@Body queryShopListReq: ReportQueryCountReq): Observable<BaseHXBRespone<ReportQueryCountRes>>
    // 查询当月每日实时金额
    @POST("/report/query/histogram.svc")
    fun reportQueryHistogram(@Body queryShopListReq: ReportQueryHistogramReq): Observable<BaseHXBRespone<ReportQueryHistogramRes>>
    // 分类报表
    @POST(" /report/query/casher")
    fun reportQueryCasher(@Body queryShopListReq: ReportQueryCasherReq): Observable<BaseHXBRespone<ReportQueryCasherRes>>



/****************角色模块 ****************/

    @POST("/account/updateRole.svc")
    fun updateRole(@Body updateRoleReq: UpdateRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 获取角色
    @POST("/account/getRole.svc")
    fun getRole(@Body getRoleReq: DeleteRoleReq): Observable<BaseHXBRespone<GetRoleResponse>>
    // 删除角色
    @POST("/account/deleteRole.svc")
    fun deleteRole(@Body deleteRoleReq: DeleteRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 删除后台角色
    @POST("/empapi/deleteRole.svc")
    fun empDeleteRole(@Body deleteRoleReq: DeleteRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 查询hr角色使用权限
    @POST("/empapi/queryRight.svc")
    fun queryRight(@Body queryRightReq: DeleteRoleReq): Observable<BaseHXBRespone<QueryRightResponse>>
    // 查询角色权限
    @POST("/empapi/queryRightList.svc")
    fun queryRightList(@Body queryRightListReq: DeleteRoleReq): Observable<BaseHXBRespone<QueryRightListResponse>>
    // 查询hr角色
    @POST("/empapi/queryRole.svc")
    fun queryRole(@Body queryRoleReq: QueryRoleReq): Observable<BaseHXBRespone<QueryRoleResponse>>
    // 修改权限
    @POST("/account/setPermissions.svc")
    fun setPermissions(@Body setPermissionsReq: SetPermissionsReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 查询角色
    @POST("/account/selectRole.svc")
    fun selectRole(): Observable<BaseHXBRespone<SelectRoleResponse>>

    // 创建角色
    @POST("/account/insertRole.svc")
    fun insertRole(@Body insertRoleReq: InsertRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 创建后台角色
    @POST("/empapi/insertRole.svc")
    fun empInsertRole(@Body insertRoleReq: empInsertRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
    // 修改后台角色
    @POST("/empapi/updateRole.svc")
    fun empUpdateRole(@Body empUpdateRoleReq: empUpdateRoleReq): Observable<BaseHXBBooleanRespone<Boolean>>
/****************角色模块 ****************/
    //主页查询
    @POST(" /report/countIncome.svc")
    fun queryPayMethod(@Body shopId: QueryPayReqData): Observable<BaseHXBRespone<MethodResData>>

    /**
     * Its path carries no module prefix, unlike the rest of this interface, so it resolves to a
     * top-level endpoint at the host root. SpeechRecognizerReq is sent as a JSON-style body
     * through the converter, not as multipart. Any audio the server needs must therefore be
     * encoded inside that request model's fields rather than attached as a part, as the upload
     * methods below do. The response model comes from the base module and is wrapped in
     * BaseRespone.
     */
    @POST("/speechRecognizer.svc")
    fun speechRecognizer(@Body speechRecognizerReq: SpeechRecognizerReq): Observable<BaseRespone<SpeechRecognizerRes>>

    // 查询桌台
    @POST("/deptapi/queryTable.svc")
    fun queryTable(@Body queryTableReq: QueryTableReq): Observable<BaseHXBRespone<QueryTableResponse>>
    // 获取微信二维码压缩包路径
    @POST("/deptapi/getWechatQrCodeZipPath.svc")
    fun getWechatQrCodeZipPath(@Body tableCodeKeyReq: TableCodeKeyReq): Observable<BaseRespone<GetWechatQrCodeZipPathResponse>>
    // 查询配送链接
    @POST(" /shopapi/queryAddresses.svc")
    fun queryAddresses(@Body addressesCodeReq: QueryAddressesCodeReq): Observable<BaseHXBRespone<QueryAddressesResponse>>
    @POST("/shopapi/queryAddresses.svc")
    fun queryAddress(@Body queryAddresses: QueryAddressesReq): Observable<BaseHXBRespone<QueryAddressesRes>>
    // 查询定位地址
    @POST("/quickpay/location/queryAddress.svc")
    fun queryLocationAddress(@Body queryLocationAddressesReq: QueryLocationAddressesReq): Observable<BaseHXBRespone<QueryLocationAddressesRes>>
    // 查询单张桌码
    @POST(" /quickpay/counterTableCode.svc")
    fun counterTableCode(@Body shopPrinterListReq: ShopPrinterListReq): Observable<BaseHXBRespone<CounterTableCodeResponse>>

    //  批量获取二维码
    @POST("/quickpay/sendQRCode.svc")
    fun sendQRCode(@Body sendQRCodeReq: SendQRCodeReq):Observable<BaseHXBBooleanRespone<Boolean>>
    // 设置桌号
    @POST("/quickpay/checkoutTableCode.svc")
    fun checkoutTableCode(@Body queryShopReq: QueryShopReq): Observable<BaseHXBRespone<CheckoutTableCodeResponse>>
    // 发送口令二维码
    @POST("/quickpay/sendTableCode.svc")
    fun sendTableCode(@Body sendTableCodeReq: SendTableCodeReq): Observable<BaseHXBBooleanRespone<Boolean>>
    //查询单店书签图片资源
    @POST("/deptapi/queryTableWxAppPlatformCode.svc")
    fun queryTableWxAppPlatformCode(@Body queryTableWxAppPlatformCodeReq: QueryTableWxAppPlatformCodeReq): Observable<BaseRespone<QueryTableWxAppPlatformCodeResponse>>
    //查询门店小程序码
    @POST("/deptapi/queryShopWxappQRCode.svc")
    fun queryShopWxappQRCode(@Body queryShopWxappQRCodeReq: QueryShopWxappQRCodeReq): Observable<BaseHXBRespone<QueryShopWxappQRCodeResponse>>
    //生成单店书签单次生成请求
    @POST("/deptapi/produceWxappPlatformCode.svc")
    fun produceWxappPlatformCode(@Body produceWxappPlatformCodeReq: ProduceWxappPlatformCodeReq): Observable<BaseHXBRespone<ProduceWxappPlatformCodeResponse>>
    // 查询单图压缩包进度
    @POST("/deptapi/qryWxappPlatformCodeProgress.svc")
    fun qryWxappPlatformCodeProgress(@Body qryWxappPlatformCodeProgressReq: QryWxappPlatformCodeProgressReq): Observable<BaseHXBRespone<QryWxappPlatformCodeProgressResponse>>
    //查询桌码链接
    @POST("/quickpay/queryTableCodeUrl.svc")
    fun queryTableCodeUrl(@Body queryTableCodeUrlReq: QueryTableCodeUrlReq): Observable<BaseRespone<QueryTableCodeUrlResponse>>
     //生成单店多图压缩包请求
    @POST("/deptapi/zipWxappPlatformCode.svc")
    fun zipWxappPlatformCode(@Body zipWxappPlatformCodeReq: ZipWxappPlatformCodeReq): Observable<BaseHXBRespone<ZipWxappPlatformCodeResponse>>
    /*****本地资产线上化******/
    // 课程卡支付
    @POST("/equity/addOrder.svc")
    fun addOrder(@Body addOrderReq: AddOrderReq): Observable<BaseHXBRespone<AddOrderResponse>>
    // 课程卡支付前置
    @POST("/equity/preRecharge.svc")
    fun preRecharge(@Body preRechargeReq: PreRechargeReq): Observable<BaseHXBRespone<PreRechargeResponse>>
    // 课程卡支付状态查询
    @POST("/equity/queryOrderMasterByID.svc")
    fun queryOrderMasterByID(@Body queryOrderMasterByIDReq: QueryOrderMasterByIDReq): Observable<BaseRespone<QRCodeResponse>>

    // 课程卡支付状态查询
    @POST("/openapi/order/queryOrder.svc")
    fun queryOrder(@Body queryDetailReq: QueryOrderReq): Observable<BaseHXBRespone<QueryOrderResponse>>

    //查询设备信息列表
    @POST(" /shopapi/getDeviceInfoLst.svc")
    fun getDeviceInfoLst(@Body getDeviceInfoLstReq: GetDeviceInfoLstReq): Observable<BaseHXBRespone<GetDeviceInfoLstResponse>>

    //更新设备信息
    @POST("/shopapi/updateDeviceInfo.svc")
    fun updateDeviceInfo(@Body updateDeviceInfoReq: UpdateDeviceInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>


    @Multipart
    @POST("/upload/image.svc")
    fun appUpload(@Part image: MultipartBody.Part): Observable<BaseHXBRespone<AppUploadResponse>>

    /**
     * Has exactly the same signature and response type as appUpload, AppUploadResponse in
     * BaseHXBRespone, and differs only in the path it posts to. Callers can switch between the two
     * upload endpoints by changing the method name alone, with the same part-building code. Each
     * subscription re-reads and re-sends the part's body, so a retried upload sends the file
     * again.
     */
    @Multipart
    @POST("/upload/oss/image.svc")
    fun appUploadOSS(@Part image: MultipartBody.Part): Observable<BaseHXBRespone<AppUploadResponse>>

    //查询余额
    @POST("/settle/getWithdrawBalanceV2.svc")
    fun queryBalance(@Body balanceReq: BalanceReq): Observable<BaseRespone<BalanceRes>>
    //查询商圈列表
    @POST("/promotion/query.svc")
    fun queryMarketingList(@Body queryMarketingList: QueryMarketingListReq): Observable<BaseHXBRespone<MarketingListResponse>>

    //查询活动详情
    @POST("/promotion/queryDetail.svc")
    fun queryDetail(@Body queryDetailReq: QueryDetailReq): Observable<BaseHXBRespone<QueryDetailResponse>>

    //新增
    @POST("/promotion/add.svc")
    fun addPromotion(@Body addPromotionReq: AddPromotionReq): Observable<BaseHXBBooleanRespone<Boolean>>

    //按标签查询商圈列表
    @POST("/promotion/tagList.svc")
    fun tagList(@Body queryDetailReq: TagListReq): Observable<BaseHXBRespone<TagListResponse>>

    // 更新活动状态
    @POST("/promotion/setActive.svc")
    fun setActive(@Body query: SetActiveReq): Observable<BaseHXBBooleanRespone<Boolean>>

    // 查询引导信息
    @POST("/quickpay/guide/query.svc")
    fun guideQuery(@Body query: GuideQueryReq): Observable<BaseHXBRespone<QueryGuidResponse>>

    // 更新引导信息
    @POST("/quickpay/guide/update.svc")
    fun updateGuide(@Body update: UpdateGuide): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Starts a run of calls under the /equity path, which also holds
     * qryMessageAccountListWithPermission, addOrder, preRecharge and queryOrderMasterByID earlier
     * in the interface. This one posts EquityPackageReq and returns EquityPackageResponse in
     * BaseHXBRespone. openAccount in this group is a different endpoint from queryOpenAccount
     * under /account, which uses QueryOpenAccountData and a plain BaseRespone. The similar names
     * do not mean shared models.
     */
    @POST("/equity/package.svc")
    fun equityPackage(@Body query: EquityPackageReq): Observable<BaseHXBRespone<EquityPackageResponse>>

    /**
     * Reads the account for the equity features through GetEquityAccountReq and returns
     * GetEquityAccountResponse. openAccount and updateAccountInfo, which follow, only return a
     * Boolean envelope and no account data. A screen that creates or edits the account therefore
     * has to call this method again afterwards to show the stored state.
     */
    @POST("/equity/getEquityAccount.svc")
    fun getEquityAccount(@Body query: GetEquityAccountReq): Observable<BaseHXBRespone<GetEquityAccountResponse>>

    /**
     * Sends OpenAccountReq and receives only a Boolean success envelope, so the caller gets no
     * identifier or account record back from this call. Re-subscribing sends the open request
     * again. Whether the server treats a repeat as a duplicate cannot be seen from this interface,
     * so retry logic here should be deliberate.
     */
    @POST("/equity/openAccount.svc")
    fun openAccount(@Body query: OpenAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Posts UpdateAccountInfoReq and reports only success through BaseHXBBooleanRespone. The
     * request is a whole model sent as the body, so the converter's handling of unset fields
     * decides whether missing values are omitted or sent as nulls. That in turn decides what the
     * server receives for fields the caller did not fill in.
     */
    @POST("/equity/updateAccountInfo.svc")
    fun updateAccountInfo(@Body query: UpdateAccountInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Queries the message equity relation with MessageEquityRelationQryReq and returns
     * MessageEquityRelationQryResponse. It is the only read in the bind, unbind and bill-list
     * cluster that returns relation data. messageEquityBind and messageEquityUnbind return only a
     * Boolean, so the relation shown after either change has to come from calling this method
     * again.
     */
    @POST("/equity/messageEquityRelationQry.svc")
    fun messageEquityRelationQry(@Body query: MessageEquityRelationQryReq): Observable<BaseHXBRespone<MessageEquityRelationQryResponse>>

    /**
     * Sends MessageEquityBindReq and reports only success or failure. Bind and unbind are separate
     * endpoints with separate request models, MessageEquityBindReq and MessageEquityUnbindReq.
     * Code that toggles a binding must choose the method itself rather than set a flag on one
     * shared request object.
     */
    @POST("/equity/messageEquityBind.svc")
    fun messageEquityBind(@Body query: MessageEquityBindReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Counterpart to messageEquityBind, posting MessageEquityUnbindReq and returning the Boolean
     * envelope. Like every method here it is cold: if a bind and an unbind are subscribed close
     * together, they run as independent requests. Nothing in this interface orders them, so any
     * required sequence has to be enforced by the caller, for example with concatMap.
     */
    @POST(" /equity/messageEquityUnbind.svc")
    fun messageEquityUnbind(@Body query: MessageEquityUnbindReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Lists equity bills with MessageEquityBillListQryReq and returns MessageEquityBillListQryRes
     * in BaseHXBRespone. Its response class is named with the Res suffix, while the relation query
     * beside it uses Response. This interface mixes both suffixes for response models, so the
     * suffix says nothing about the envelope or the module a type belongs to.
     */
    @POST("/equity/messageEquityBillListQry.svc")
    fun messageEquityBillListQry(@Body query: MessageEquityBillListQryReq): Observable<BaseHXBRespone<MessageEquityBillListQryRes>>

    /**
     * Opens the /sms group. This call posts QuerySMSDataReq and returns QuerySMSDataResponse in
     * BaseHXBRespone. The other calls in the group borrow request models from unrelated features:
     * queryTemplateList uses the table-area query model and querySmsBusiness uses the
     * payment-channel query model. Edits to those shared models change the bodies sent to the SMS
     * endpoints as well.
     */
    @POST("/sms/querySMSData.svc")
    fun querySMSData(@Body query: QuerySMSDataReq): Observable<BaseHXBRespone<QuerySMSDataResponse>>

    /**
     * Takes QueryGroupbyAreaReq, the same request model queryGroupbyArea posts to the table-area
     * endpoint under /deptapi. Both endpoints receive the same body shape, so adding or renaming a
     * field in that model for the table screens also changes what this template query sends. The
     * result is QueryTemplateListResponse, unrelated to the table-area response type.
     */
    @POST("/sms/queryTemplateList.svc")
    fun queryTemplateList(@Body query: QueryGroupbyAreaReq): Observable<BaseHXBRespone<QueryTemplateListResponse>>
    /**
     * Posts UpdateTemplateReq and returns only a Boolean success envelope, so the caller cannot
     * read the stored template from this result. Refreshing the list means calling
     * queryTemplateList again. Re-subscribing to this Observable repeats the update.
     */
    @POST("/sms/updateTemplate.svc")
    fun updateTemplate(@Body query: UpdateTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Reuses QueryChannelReq, the request model of queryChannel under /shopapi, and unlike its SMS
     * neighbours wraps QuerySmsBusinessResponse in a plain BaseRespone. Code that unwraps every
     * SMS call the same way will therefore mishandle this one. It must use the BaseRespone
     * handling that the report and settlement calls use.
     */
    @POST("/sms/querySmsBusiness.svc")
    fun querySmsBusiness(@Body query: QueryChannelReq): Observable<BaseRespone<QuerySmsBusinessResponse>>
    /**
     * Posts ResetSmsReq under /cloudShop, the prefix shared with resetPassword and activate, not
     * under /sms with the calls around it. The result is only a Boolean success envelope. Since
     * each subscription sends the request anew, re-subscribing repeats the SMS reset request.
     */
    @POST("/cloudShop/resetSms.svc")
    fun cloudShopResetSms(@Body query: ResetSmsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Opens the /openapi/order group with queryOrder, unifyOrder and queryHead. This call posts
     * QueryLicenseReq and returns QueryLicenseResponse. It is a different endpoint and model from
     * registerCheckLicense under /register, which takes registerCheckLicenseReq and returns only a
     * Boolean.
     */
    @POST("/openapi/order/queryLicense.svc")
    fun queryLicense(@Body query: QueryLicenseReq): Observable<BaseHXBRespone<QueryLicenseResponse>>

    /**
     * Posts UnifyOrderReq and returns UnifyOrderResponse in BaseHXBRespone. Because the Observable
     * is cold, every subscription, including one started by retry or by re-collecting after a
     * configuration change, sends another order request. Callers should subscribe once per
     * intended order and keep the emitted result, rather than subscribing again to read it.
     */
    @POST("/openapi/order/unifyOrder.svc")
    fun unifyOrder(@Body query: UnifyOrderReq): Observable<BaseHXBRespone<UnifyOrderResponse>>

    /**
     * Takes no parameter, so Retrofit sends a POST with an empty body, as for logout,
     * accountDetailV, selectRole, queryShopList and queryCashDeskPrinter. Any context the server
     * needs for this lookup must arrive outside this signature, for example in headers the client
     * attaches. The payload is QueryHeadResponse wrapped in BaseHXBRespone.
     */
    @POST("/openapi/order/queryHead.svc")
    fun queryHead(): Observable<BaseHXBRespone<QueryHeadResponse>>
}
