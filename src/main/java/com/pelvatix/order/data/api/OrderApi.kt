/*
 * Declares the Retrofit endpoint contract for the order module. Each method maps one HTTP call,
 * mostly a JSON POST whose body is a request object, to an RxJava Observable of a wrapped reply.
 * The interface keeps no state: a Retrofit instance with a base URL, a body converter and an
 * RxJava call adapter generates the implementation elsewhere, and each subscription to a returned
 * Observable sends its own request. Replies arrive in different wrappers (BaseHXBRespone,
 * BaseHXBBooleanRespone, BaseRespone, BaseVersionRespone, or an unwrapped type for the external
 * geocoder), so callers must unwrap according to each declared return type. Several methods share
 * a path or a request type and differ only in how the body is built or the reply parsed.
 */
package com.pelvatix.order.data.api

import com.pelvatix.base.data.net.request.CommonReq
import com.pelvatix.base.data.net.request.EmptyJsonReq
import com.pelvatix.base.data.net.request.GetAccountReq
import com.pelvatix.base.data.net.request.self_into.QueryAddressReq
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.CheckHjdShopFlagResponse
import com.pelvatix.base.data.net.response.DeliveredResponse
import com.pelvatix.base.data.net.response.GetAccountResponse
import com.pelvatix.base.data.net.response.GetShopOrderSendWmRateResponse
import com.pelvatix.base.data.net.response.ListRechargeSetmealResponse
import com.pelvatix.base.data.net.response.NewOrderDetailResponse
import com.pelvatix.base.data.net.response.NewQueryBalanceRes
import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.OrderDetailResponse
import com.pelvatix.base.data.net.response.OrderResponse
import com.pelvatix.base.data.net.response.PriceResponse
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.QueryBindingShopRelationResponse
import com.pelvatix.base.data.net.response.QueryChargePlatformListRes
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.data.net.response.QueryOrderDetailByEquityResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.data.net.response.RechargeBalanceRes
import com.pelvatix.base.data.net.response.getMarketUrlResponse
import com.pelvatix.base.data.net.response.queryImShopMsgCountRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoResult
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.base.data.protocol.request.CheckHjdShopFlagReq
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.request.UpdateHjdShopNameReq
import com.pelvatix.base.data.protocol.response.InverseAddressResponse
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.AddAccountReq
import com.pelvatix.order.data.protocol.request.AddOrderReq
import com.pelvatix.order.data.protocol.request.AppendOrderTipsReq
import com.pelvatix.order.data.protocol.request.AutoConfigureShopReq
import com.pelvatix.order.data.protocol.request.AutoRiderReq
import com.pelvatix.order.data.protocol.request.BindDcConfigureReq
import com.pelvatix.order.data.protocol.request.BindLaiLaConfigureReq
import com.pelvatix.order.data.protocol.request.BindingThirdShopIDReq
import com.pelvatix.order.data.protocol.request.CancalOrderHistoryReq
import com.pelvatix.order.data.protocol.request.CancelOrderDeliverReq
import com.pelvatix.order.data.protocol.request.CloseShopPlatformReq
import com.pelvatix.order.data.protocol.request.CountReq
import com.pelvatix.order.data.protocol.request.CreateOrderAndCouponRequest
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.request.CreateReq
import com.pelvatix.order.data.protocol.request.DelListReq
import com.pelvatix.order.data.protocol.request.EndMakeStatusReq
import com.pelvatix.order.data.protocol.request.FinishDeliverReq
import com.pelvatix.order.data.protocol.request.FinishOrderDeliverReq
import com.pelvatix.order.data.protocol.request.GetOrderDetailReq
import com.pelvatix.order.data.protocol.request.GetOrderNumberInfoReq
import com.pelvatix.order.data.protocol.request.GetShopOrderSendWmRateListReq
import com.pelvatix.order.data.protocol.request.GetShopOrderSendWmRateReq
import com.pelvatix.order.data.protocol.request.GuoXiaoDiCodeRequest
import com.pelvatix.order.data.protocol.request.IKnowReq
import com.pelvatix.order.data.protocol.request.LastThirtyDayOrderStatsReq
import com.pelvatix.order.data.protocol.request.ListRechargeSetmealReq
import com.pelvatix.order.data.protocol.request.ManualOrderUpdateRequest
import com.pelvatix.order.data.protocol.request.ManualPublishOrderRequest
import com.pelvatix.order.data.protocol.request.NewLogoutReq
import com.pelvatix.order.data.protocol.request.NewQueryBalanceReq
import com.pelvatix.order.data.protocol.request.NewShopInfoReq
import com.pelvatix.order.data.protocol.request.NoticeNumReq
import com.pelvatix.order.data.protocol.request.OrderDetailPrintingReq
import com.pelvatix.order.data.protocol.request.OrderReq
import com.pelvatix.order.data.protocol.request.OrderStatsByCustomTimeReq
import com.pelvatix.order.data.protocol.request.PlatformDataStatisticReq
import com.pelvatix.order.data.protocol.request.PlatformOrderStatsByCustomTimeReq
import com.pelvatix.order.data.protocol.request.PrepareReq
import com.pelvatix.order.data.protocol.request.PriceReq
import com.pelvatix.order.data.protocol.request.PrintOrderReq
import com.pelvatix.order.data.protocol.request.QrCodeToUrlReq
import com.pelvatix.order.data.protocol.request.QueryAccountReq
import com.pelvatix.order.data.protocol.request.QueryAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.order.data.protocol.request.QueryBalanceReq
import com.pelvatix.order.data.protocol.request.QueryBillListForShopReq
import com.pelvatix.order.data.protocol.request.QueryCenterShopReq
import com.pelvatix.order.data.protocol.request.QueryChargePlatformListReq
import com.pelvatix.order.data.protocol.request.QueryImShopMsgDialogueReq
import com.pelvatix.order.data.protocol.request.QueryImShopMsgListReq
import com.pelvatix.order.data.protocol.request.QueryListReq
import com.pelvatix.order.data.protocol.request.QueryManualOrderReq
import com.pelvatix.order.data.protocol.request.QueryNoticeDetailAndReadReq
import com.pelvatix.order.data.protocol.request.QueryNoticeDetailAndRedReq
import com.pelvatix.order.data.protocol.request.QueryOrderDeliveryInfoReq
import com.pelvatix.order.data.protocol.request.QueryOrderDetailByEquityReq
import com.pelvatix.order.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.order.data.protocol.request.QueryOrderPlatformStatusHistoryReq
import com.pelvatix.order.data.protocol.request.QueryPreOrderPriceReq
import com.pelvatix.order.data.protocol.request.QueryRechargeInvoiceListReq
import com.pelvatix.order.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.order.data.protocol.request.QueryShopReq
import com.pelvatix.order.data.protocol.request.QuerySimpleNoticeListReq
import com.pelvatix.order.data.protocol.request.QueryTemplateSupportListReq
import com.pelvatix.order.data.protocol.request.QueryThirdPartyrReq
import com.pelvatix.order.data.protocol.request.QueryUsableShopPlatformsNewReq
import com.pelvatix.order.data.protocol.request.QueryUsableShopPlatformsReq
import com.pelvatix.order.data.protocol.request.QueryVoucherReq
import com.pelvatix.order.data.protocol.request.RechargeBalanceReq
import com.pelvatix.order.data.protocol.request.RefundAttachOrderReq
import com.pelvatix.order.data.protocol.request.RejectRefundReq
import com.pelvatix.order.data.protocol.request.RemoveAccountReq
import com.pelvatix.order.data.protocol.request.ReplyImShopMsgReq
import com.pelvatix.order.data.protocol.request.RpcRiderPhoneReq
import com.pelvatix.order.data.protocol.request.SaveListReq
import com.pelvatix.order.data.protocol.request.SaveShopParamsReq
import com.pelvatix.order.data.protocol.request.SearchOrderReq
import com.pelvatix.order.data.protocol.request.SetAutoAppendTipsReq
import com.pelvatix.order.data.protocol.request.SetDeliverStatusReq
import com.pelvatix.order.data.protocol.request.SetImMsgReadReq
import com.pelvatix.order.data.protocol.request.SetShopMappingReq
import com.pelvatix.order.data.protocol.request.SetShopParamsReq
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.request.SettingUUReq
import com.pelvatix.order.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.order.data.protocol.request.SubtProFeedBackReq
import com.pelvatix.order.data.protocol.request.TimeoutOrderStatReq
import com.pelvatix.order.data.protocol.request.TodayOrderStatsReq
import com.pelvatix.order.data.protocol.request.TransferOrderReq
import com.pelvatix.order.data.protocol.request.TwinkleCancelReq
import com.pelvatix.order.data.protocol.request.UnBindReq
import com.pelvatix.order.data.protocol.request.UnbindingThirdShopIDReq
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.request.UpdateDeliveryOrderReq
import com.pelvatix.order.data.protocol.request.UpdateOneShopParamReq
import com.pelvatix.order.data.protocol.request.UpdateShopPlatformlInfoReq
import com.pelvatix.order.data.protocol.request.UpdateShopReq
import com.pelvatix.order.data.protocol.request.UpdateShopTipsListReq
import com.pelvatix.order.data.protocol.request.UuBindUserApplyCodeRequest
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.request.printer.AnalysisPrinterCodeReq
import com.pelvatix.order.data.protocol.request.printer.PrinterReq
import com.pelvatix.order.data.protocol.request.printer.QueryCustomTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.QueryPrinterStatusReq
import com.pelvatix.order.data.protocol.request.printer.ResumeDefaultTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.ShopPrinterListReq
import com.pelvatix.order.data.protocol.request.printer.UpdateCustomTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.UpdatePrinterReq
import com.pelvatix.order.data.protocol.request.queryUUReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.BindUUResponse
import com.pelvatix.order.data.protocol.response.CountRes
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.GetOrderNumberInforResponse
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.GxdPhoneCodeResponse
import com.pelvatix.order.data.protocol.response.LastNoticeRes
import com.pelvatix.order.data.protocol.response.LastThirtyDayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.NoticeDetailRes
import com.pelvatix.order.data.protocol.response.NoticeNumRes
import com.pelvatix.order.data.protocol.response.OrderPrintResponse
import com.pelvatix.order.data.protocol.response.OrderStatsByCustomTimeResponse
import com.pelvatix.order.data.protocol.response.OrderTimeStatisticResponse
import com.pelvatix.order.data.protocol.response.PlatformDataStatisticResponse
import com.pelvatix.order.data.protocol.response.PlatformMobileResponse
import com.pelvatix.order.data.protocol.response.PlatformOrderStatsByCustomTimeResponse
import com.pelvatix.order.data.protocol.response.PrepareResponse
import com.pelvatix.order.data.protocol.response.QRCodeResponse
import com.pelvatix.order.data.protocol.response.QrCodeToUrlResponse
import com.pelvatix.order.data.protocol.response.QueryAccountResponse
import com.pelvatix.order.data.protocol.response.QueryAllThirdPlatformsSortResponse
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryAutoAppendTipsResponse
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse
import com.pelvatix.order.data.protocol.response.QueryCenterShopRes
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse
import com.pelvatix.order.data.protocol.response.QueryImShopMsgDialogueResponse
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse
import com.pelvatix.order.data.protocol.response.QueryNoticeDetailAndRedRes
import com.pelvatix.order.data.protocol.response.QueryOneShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.QueryRechargeInvoiceListResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.data.protocol.response.QuerySupportPrinterListResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse
import com.pelvatix.order.data.protocol.response.QueryUURes
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import com.pelvatix.order.data.protocol.response.TodayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.printer.QueryBoundPrinterResponse
import com.pelvatix.order.data.protocol.response.printer.QueryCustomTicketPrintTemplateRes
import com.pelvatix.order.data.protocol.response.printer.QueryPrinterStatusResponse
import com.pelvatix.order.data.protocol.response.printer.ShopPrinterListResponse
import com.pelvatix.order.data.protocol.response.printer.TemplateListResponse
import com.pelvatix.provider.common.data.CheckVersion
import com.pelvatix.provider.common.data.CheckVersionReq
import com.pelvatix.provider.common.data.NewShop

import okhttp3.MultipartBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths that begin with a slash keep only the host of the Retrofit base URL and drop its path
 * part. Paths without a leading slash, such as the version check, account removal, ticket font and
 * count calls, are appended to the full base URL path, so changing the base URL's path affects the
 * two groups differently. A method with no body parameter still issues a POST, which Retrofit
 * sends with an empty request body.
 */
interface OrderApi {
    /**
     * Calls that only report success come back as BaseHXBBooleanRespone<Boolean>. Nothing here
     * interprets the flag or the wrapper, so each caller decides what counts as success.
     */
    @POST("/auth/logout.svc")
    fun logout(@Body req: NewLogoutReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * This relative path resolves under the base URL's own path, unlike the slash-rooted paths
     * around it. Its reply uses the separate BaseVersionRespone wrapper, so it cannot go through
     * unwrapping written for BaseHXBRespone.
     */
    @POST("sskf/client/checkVersionUpdate")
    fun checkVersion(@Body req: CheckVersionReq): Observable<BaseVersionRespone<CheckVersion>>

    /**
     * No request object is passed, so Retrofit posts an empty body. Whatever selects the shop
     * therefore has to come from outside this method's parameters.
     */
    @POST("/auth/getShopInfo.svc")
    fun queryShopList(): Observable<BaseHXBRespone<QueryShopRes>>

    @POST("/account/queryAccount.svc")
    fun queryAccount(@Body req: QueryAccountReq): Observable<BaseHXBRespone<QueryAccountResponse>>

    /**
     * addAccount and updateAccount take the same AddAccountReq type. Only the path decides whether
     * the server creates or updates the account, so swapping the two calls would silently change
     * the operation.
     */
    @POST("/account/addAccount.svc")
    fun addAccount(@Body req: AddAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/account/updateAccount.svc")
    fun updateAccount(@Body req: AddAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Without a leading slash this path is appended to the base URL path, while the other account
     * calls resolve from the host root.
     */
    @POST("account/removeAccount.svc")
    fun removeAccount(@Body req: RemoveAccountReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * autoConfigureShop posts to this same path with a different request type and parses the reply
     * as AutoConfigureShopResponse. The same endpoint can therefore be read through two models,
     * depending on which method is called.
     */
    @POST("/shopapi/queryShop.svc")
    fun queryShop(@Body req: QueryShopReq): Observable<BaseHXBRespone<QueryShopResponse>>

    @POST("/service/message/queryImShopMsgList.svc")
    fun queryImShopMsgList(@Body req: QueryImShopMsgListReq): Observable<BaseHXBRespone<QueryImShopMsgListResponse>>

    /**
     * Posts an empty body and returns counts in the queryImShopMsgCountRes model. The type name is
     * lower-case and is used exactly as declared.
     */
    @POST("/service/message/queryImShopMsgCount.svc")
    fun queryImShopMsgCount(): Observable<BaseHXBRespone<queryImShopMsgCountRes>>

    @POST("/service/message/queryImShopMsgDialogue.svc")
    fun queryImShopMsgDialogue(@Body req: QueryImShopMsgDialogueReq): Observable<BaseHXBRespone<QueryImShopMsgDialogueResponse>>

    /**
     * setImMsgRead and removeImShopMsgDialogue both take SetImMsgReadReq. The path alone chooses
     * between marking a dialogue read and removing it, so the same request object can drive either
     * call.
     */
    @POST("/service/message/setImMsgRead.svc")
    fun setImMsgRead(@Body req: SetImMsgReadReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/service/message/replyImShopMsg.svc")
    fun replyImShopMsg(@Body req: ReplyImShopMsgReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/service/message/removeImShopMsgDialogue.svc")
    fun removeImShopMsgDialogue(@Body req: SetImMsgReadReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/order/orderStatsByCustomTime.svc")
    fun orderStatsByCustomTime(@Body req: OrderStatsByCustomTimeReq): Observable<BaseHXBRespone<OrderStatsByCustomTimeResponse>>

    /**
     * Set-type calls like this one return only a Boolean wrapper. A caller that needs the stored
     * state afterwards must issue a separate query.
     */
    @POST("/service/yundian/v1/setTemplate.svc")
    fun setTemplate(@Body req: SetTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Takes no argument and posts an empty body. The bound printer list is returned in
     * QueryBoundPrinterResponse.
     */
    @POST("/service/yundian/getPrinterSetup.svc")
    fun queryBoundPrinterList(): Observable<BaseHXBRespone<QueryBoundPrinterResponse>>

    /**
     * shopPrinterList and templateList send the same ShopPrinterListReq type to different paths.
     * The same request object can fetch either the printers or the templates.
     */
    @POST("/quickpay/yundian/shopPrinterList.svc")
    fun shopPrinterList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<ShopPrinterListResponse>>

    @POST("/quickpay/yundian/templateList.svc")
    fun templateList(@Body req: ShopPrinterListReq): Observable<BaseHXBRespone<TemplateListResponse>>

    /**
     * deletePrinter and queryPrinter share PrinterReq. The query returns the whole Printer model,
     * and analysisPrinterCode returns only its nested Printer.Info.
     */
    @POST("/quickpay/yundian/deletePrinter.svc")
    fun deletePrinter(@Body req: PrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/service/yundian/queryPrinterV1.svc")
    fun queryPrinter(@Body req: PrinterReq): Observable<BaseHXBRespone<Printer>>

    @POST("/quickpay/yundian/queryPrinterStatus.svc")
    fun queryPrinterStatus(@Body req: QueryPrinterStatusReq): Observable<BaseHXBRespone<QueryPrinterStatusResponse>>

    /**
     * The reply is parsed into Printer.Info, the nested type of the Printer model that
     * queryPrinter returns whole.
     */
    @POST("/service/yundian/getPrinterAnalysisMsg.svc")
    fun analysisPrinterCode(@Body req: AnalysisPrinterCodeReq): Observable<BaseHXBRespone<Printer.Info>>

    /**
     * addPrinter and addShopPrinter both take AddPrinterReq but post to different services. Only
     * this one returns a plain Boolean wrapper.
     */
    @POST("/service/yundian/addPrinterV1.svc")
    fun addPrinter(@Body req: AddPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The response type is written fully qualified because it is the ShopPrinterListResponse in
     * the response package. That is a different class from the imported
     * printer.ShopPrinterListResponse that shopPrinterList returns, so the two replies must not be
     * handled as one type.
     */
    @POST("/quickpay/yundian/addPrinter.svc")
    fun addShopPrinter(@Body req: AddPrinterReq): Observable<BaseHXBRespone<com.pelvatix.order.data.protocol.response.ShopPrinterListResponse>>

    @POST("/service/yundian/updatePrinterV1.svc")
    fun updatePrinter(@Body req: UpdatePrinterReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/helper/getPlatformMobile.svc")
    fun getPlatformMobile(): Observable<BaseHXBRespone<PlatformMobileResponse>>

    /**
     * Posts one shop parameter per call. Compare saveShopParams, which takes a SaveShopParamsReq
     * on a different path.
     */
    @POST("/shopapi/updateOneShopParam.svc")
    fun updateOneShopParam(@Body req: UpdateOneShopParamReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The method name says print, but the path targets compensateOrder. The server side of that
     * endpoint decides what printing is triggered.
     */
    @POST("/quickpay/yundian/compensateOrder.svc")
    fun printOrder(@Body req: PrintOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * queryList, save and del make up the rider remark group. save and del return only a Boolean
     * wrapper, so the list must be fetched again to show the result.
     */
    @POST("/order/rider/remark/queryList.svc")
    fun queryList(@Body req: QueryListReq): Observable<BaseHXBRespone<QueryListResponse>>

    @POST("/order/rider/remark/save.svc")
    fun save(@Body req: SaveListReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/rider/remark/del.svc")
    fun del(@Body req: DelListReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST(" /idc/order/last30DayOrderStats.svc")
    fun last30DayOrderStats(@Body req: LastThirtyDayOrderStatsReq): Observable<BaseHXBRespone<LastThirtyDayOrderStatsResponse>>

    /**
     * Today's figures use TodayOrderStatsReq. Custom ranges go through orderStatsByCustomTime, and
     * per-platform ranges go through platformOrderStatsByCustomTime.
     */
    @POST("/idc/order/todayOrderStats.svc")
    fun todayOrderStats(@Body req: TodayOrderStatsReq): Observable<BaseHXBRespone<TodayOrderStatsResponse>>

    /**
     * Returns an OrderPrintResponse instead of a flag, so the caller receives print content for
     * the order detail.
     */
    @POST("/order/print/orderDetailPrinting.svc")
    fun orderDetailPrinting(@Body req: OrderDetailPrintingReq): Observable<BaseHXBRespone<OrderPrintResponse>>

    /**
     * This call differs from its neighbours: the path has no service suffix, the reply uses the
     * BaseRespone wrapper, and the payload is the NewShop model from the provider module. Its
     * unwrapping has to match BaseRespone and not BaseHXBRespone.
     */
    @POST("/getShopInfo")
    fun getShopInfo(@Body shopInfoReq: NewShopInfoReq): Observable<BaseRespone<NewShop>>

    /**
     * Sends a QueryAddressReq from the self_into package. queryNewAddress uses a separate
     * QueryAddressesReq and QueryAddressesRes pair on a shop API path.
     */
    @POST("/register/queryAddress.svc")
    fun queryAddress(@Body queryAddressReq: QueryAddressReq): Observable<BaseHXBRespone<QueryLocationAddressesRes>>

    /**
     * Posts an empty body. Shop status and info come back together in a single
     * QueryShopStatusAndInfoResult.
     */
    @POST("/register/getPerfectInfo.svc")
    fun queryShopStatusAndInfo(): Observable<BaseHXBRespone<QueryShopStatusAndInfoResult>>

    /**
     * The font read and write calls use relative paths that are appended to the base URL path.
     * Their path names refer to shop params, while the method names refer to ticket font.
     */
    @POST("order/print/getShopParams.svc")
    fun queryCurrentTicketFont(): Observable<BaseHXBRespone<QueryCurrentTicketFontResponse>>

    /**
     * This is the write counterpart of queryCurrentTicketFont. It returns only a Boolean wrapper,
     * so the caller must query again to confirm the stored value.
     */
    @POST("order/print/setShopParams.svc")
    fun savePrintTicketFont(@Body setShopParamsReq: SetShopParamsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * price, create and support live under the batch order path and use the .do suffix. price
     * returns a PriceResponse, while create returns only a Boolean wrapper.
     */
    @POST("/idc/order/v1/order/batch/price.do")
    fun price(@Body priceReq: PriceReq): Observable<BaseHXBRespone<PriceResponse>>

    @POST("/idc/order/v1/order/batch/create.do")
    fun create(@Body createReq: CreateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * This takes an EmptyJsonReq object, so a serialized request body is sent instead of the
     * zero-length body that argument-free methods post. The reply uses BaseRespone, not
     * BaseHXBRespone.
     */
    @POST("/idc/order/v1/order/batch/support.do")
    fun support(@Body supportReq: EmptyJsonReq): Observable<BaseRespone<SupportRes>>

    /**
     * Uses the BaseRespone wrapper, unlike most of the neighbouring order calls.
     */
    @POST("/idc/order/v1/order/meituan/timeoutOrderStat.do")
    fun timeoutOrderStat(@Body timeoutOrderStatReq: TimeoutOrderStatReq): Observable<BaseRespone<TimeoutOrderStatRes>>

    @POST("/idc/order/v1/order/food/endMakeStatus.do")
    fun endMakeStatus(@Body endReq: EndMakeStatusReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * accept takes the same RpcRiderPhoneReq as rider. Here the server returns only a flag, while
     * rider returns an RpcRiderPhoneResponse payload.
     */
    @POST("/idc/order/v1/order/accept.do")
    fun accept(@Body riderReq: RpcRiderPhoneReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/order/v1/order/notice/twinkleCancel.do")
    fun twinkleCancel(@Body twinkleReq: TwinkleCancelReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The parameter name does not match its EmptyJsonReq type; the request body is built from that
     * type. The result is parsed into DeliveredResponse.
     */
    @POST("/idc/order/v1/order/no/delivered.do")
    fun delivered(@Body timeoutOrderStatReq: EmptyJsonReq): Observable<BaseHXBRespone<DeliveredResponse>>

    /**
     * Unlike the delivery order calls, this one goes to the equity account service and returns an
     * AddOrderResponse payload instead of a flag.
     */
    @POST("/equityaccount/addOrder.svc")
    fun addOrder(@Body addOrderReq: AddOrderReq): Observable<BaseHXBRespone<AddOrderResponse>>

    /**
     * getDeliverOrderList and searchDeliverOrderList post to the same list path with different
     * body types, OrderReq and SearchOrderReq. Both parse an OrderResponse, so one list renderer
     * can serve both.
     */
    @POST("/idc/order/v1/order/list/new.do")
    fun getDeliverOrderList(@Body orderListReq: OrderReq): Observable<BaseHXBRespone<OrderResponse>>

    @POST("/idc/order/v1/order/list/new.do")
    fun searchDeliverOrderList(@Body searchOrderReq: SearchOrderReq): Observable<BaseHXBRespone<OrderResponse>>

    /**
     * getOrderDetail and getNewOrderDetail send the same GetOrderDetailReq to the same path. They
     * differ only in the model used to parse the reply, OrderDetailResponse or
     * NewOrderDetailResponse, so the caller picks the method that matches the fields it reads.
     */
    @POST("/idc/order/v1/order/detail.do")
    fun getOrderDetail(@Body getOrderDetailReq: GetOrderDetailReq): Observable<BaseHXBRespone<OrderDetailResponse>>

    @POST("/idc/order/v1/order/detail.do")
    fun getNewOrderDetail(@Body getOrderDetailReq: GetOrderDetailReq): Observable<BaseHXBRespone<NewOrderDetailResponse>>

    @POST("/idc/order/v1/order/detail/fromEquity.do")
    fun queryOrderDetailByEquity(@Body req: QueryOrderDetailByEquityReq): Observable<BaseHXBRespone<QueryOrderDetailByEquityResponse>>

    /**
     * An absolute URL in the annotation replaces the Retrofit base URL entirely. The address goes
     * out as a query string, and the reply is parsed directly into InverseAddressResponse with no
     * wrapper. The key has a Kotlin default value, so Kotlin callers may pass only the address.
     * Java callers see both parameters and must supply each one.
     */
    @GET("https://restapi.amap.com/v3/geocode/geo")
    fun getInverseAddress(@Query("address") address: String, @Query("key") key: String = "YOUR_AMAP_KEY"):
            Observable<InverseAddressResponse>

    /**
     * transferOrder returns only a flag. getTransferShop, just below, lists candidate shops with
     * no argument.
     */
    @POST("/idc/order/v1/order/transferOrder.do")
    fun transferOrder(@Body transferOrderReq: TransferOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/auth/app/v1/getTransferShop.do")
    fun getTransferShop(): Observable<BaseHXBRespone<GetTransferShopResponse>>

    /**
     * Shares RpcRiderPhoneReq with accept but returns rider details in RpcRiderPhoneResponse.
     */
    @POST("/idc/distribution/manage/v1/mobile/rider.do")
    fun rider(@Body riderReq: RpcRiderPhoneReq): Observable<BaseHXBRespone<RpcRiderPhoneResponse>>

    @POST("/order/rejectRefund.svc")
    fun rejectRefund(@Body refundReq: RejectRefundReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/refundAttachOrder.svc")
    fun refundAttachOrder(@Body attachOrderReq: RefundAttachOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The parameter is named logoutReq but is typed IKnowReq, and the body is built from that
     * type.
     */
    @POST("/order/iKnow.svc")
    fun iKnow(@Body logoutReq: IKnowReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The method name starts with a capital letter, unlike the rest of the interface. It sends a
     * UuBindUserApplyCodeRequest and returns a BindUUResponse.
     */
    @POST("/idc/distribution/config/v1/applyCode/UuBind.do")
    fun UuBind(@Body uuReq: UuBindUserApplyCodeRequest): Observable<BaseHXBRespone<BindUUResponse>>

    @POST("/idc/douyin/v1/queryBindingShopRelation.do")
    fun queryBindingShopRelation(): Observable<BaseHXBRespone<QueryBindingShopRelationResponse>>

    @Multipart
    @POST("/upload/image.svc")
    fun appUpload(@Part part: MultipartBody.Part): Observable<BaseHXBRespone<AppUploadResponse>>

    @POST("/idc/order/v1/jd/unBind.do")
    fun unBind(@Body unBindReq: UnBindReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/douyin/v1/prepare.do")
    fun prepare(@Body prepareReq: PrepareReq): Observable<BaseHXBRespone<PrepareResponse>>

    /**
     * CommonReq is also the body type of getMarketUrl, so one request shape serves two unrelated
     * services.
     */
    @POST("/idc/distribution/config/v1/queryShopDetail.do")
    fun queryShopDetail(@Body req: CommonReq): Observable<BaseHXBRespone<QueryShopDetailRes>>

    @POST("/idc/distribution/config/v1/updateShopTipsList.do")
    fun updateShopTipsList(@Body req: UpdateShopTipsListReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/douyin/v1/createOrderAndCoupon.do")
    fun createOrderAndCoupon(@Body req: CreateOrderAndCouponRequest): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * bindingThirdShopID and unbindingThirdShopID use separate request types.
     * queryBindingShopRelation, with no argument, reads the resulting binding state.
     */
    @POST("/idc/douyin/v1/bindingThirdShopID.do")
    fun bindingThirdShopID(@Body req: BindingThirdShopIDReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/douyin/v1/unbindingThirdShopID.do")
    fun unbindingThirdShopID(@Body req: UnbindingThirdShopIDReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * manualPublishOrder creates a manual order and manualOrderUpdate changes one. Both return
     * only a flag, and queryManualOrder reads the stored order back.
     */
    @POST(" /order/manualOrder.svc")
    fun manualPublishOrder(@Body req: ManualPublishOrderRequest): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST(" /order/manualOrderUpdate.svc")
    fun manualOrderUpdate(@Body req: ManualOrderUpdateRequest): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/queryManualOrder.svc")
    fun queryManualOrder(@Body req: QueryManualOrderReq): Observable<BaseHXBRespone<QueryManualOrderResponse>>

    /**
     * Sends QueryAddressesReq and parses QueryAddressesRes, both from the base protocol packages.
     * This is distinct from the self_into types used by queryAddress.
     */
    @POST("/shopapi/queryAddresses.svc")
    fun queryNewAddress(@Body shopInfoReq: QueryAddressesReq): Observable<BaseHXBRespone<QueryAddressesRes>>

    /**
     * queryAutoAppendTips reads the setting with an empty body, and setAutoAppendTips writes it.
     * The write reports only a flag.
     */
    @POST("/order/distribution/queryAutoAppendTips.svc")
    fun queryAutoAppendTips(): Observable<BaseHXBRespone<QueryAutoAppendTipsResponse>>

    @POST("/order/distribution/setAutoAppendTips.svc")
    fun setAutoAppendTips(@Body req: SetAutoAppendTipsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Posts an empty body and returns only a flag.
     */
    @POST("/idc/auth/app/v1/shopTipsHidden.do")
    fun shopTipsHidden(): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * This relative path is appended to the base URL path. The reply uses the BaseRespone wrapper,
     * unlike the BaseHXBRespone calls around it.
     */
    @POST("order/count")
    fun getCount(@Body countReq: CountReq): Observable<BaseRespone<CountRes>>

    //平台配置信息
    @POST("/order/transformer/queryThirdParty.svc")
    fun queryThirdParty(@Body queryThirdPartyrReq: QueryThirdPartyrReq): Observable<BaseHXBRespone<QueryThirdPartyResponse>>

    // 平台第三方映射
    @POST("/order/transformer/setShopMapping.svc")
    fun setShopMapping(@Body shopMappingReq: SetShopMappingReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST(" /order/transformer/authorizeShopBySelf.svc ")
    fun queryAuthorizeURL(@Body queryAuthorizeURLReq: QueryAuthorizeURLReq): Observable<BaseHXBRespone<QueryAuthorizeURLResponse>>

    // 配置渠道列表
    @POST("/idc/service/queryAllThirdPlatformsCustomerNew.svc")
    fun queryAllThirdPlatformsCustomerNew(@Body queryUsableShopPlatformsReq: QueryUsableShopPlatformsNewReq): Observable<BaseHXBRespone<QueryAllThirdPlatformsCustomerNewResponse>>

    // 配送渠道列表
    @POST("/idc/service/queryAllThirdPlatformsSort.svc")
    fun queryAllThirdPlatformsSort(@Body queryAllThirdPlatformsSortReq: QueryAllThirdPlatformsSortReq): Observable<BaseHXBRespone<QueryAllThirdPlatformsSortResponse>>

    // updateAllThirdPlatformsSort.svc
    @POST("/idc/service/updateAllThirdPlatformsSort.svc")
    fun updateAllThirdPlatformsSort(@Body queryAllThirdPlatformsSortReq: UpdateAllThirdPlatformsSortReq): Observable<BaseHXBBooleanRespone<Boolean>>

    // updateShopPlatformlInfo.do
    @POST("/idc/distribution/config/v1/platform/updateShopPlatformlInfo.do")
    fun updateShopPlatformlInfo(@Body updateShopPlatformlInfoReq: UpdateShopPlatformlInfoReq): Observable<BaseHXBBooleanRespone<Boolean>>

    // 关闭平台 /dc/closeShopPlatform.svc
    @POST("/dc/closeShopPlatform.svc")
    fun closeShopPlatform(@Body closeShopPlatformReq: CloseShopPlatformReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The method name has no version, but the path targets the V1 bill list.
     */
    @POST("/equityaccount/queryBillListForShopV1.svc")
    fun queryBillListForShop(@Body queryBillListForShopReq: QueryBillListForShopReq): Observable<BaseHXBRespone<QueryBillListForShopResponse>>

    @POST("/idc/douyin/v1/queryVoucher.do")
    fun queryVoucherHistory(@Body queryVoucherReq: QueryVoucherReq): Observable<BaseHXBRespone<QueryVoucherResponse>>

    @POST("/idc/notice/v1/submitProblemFeedBack.do")
    fun submitProblemFeedBack(@Body submitProblemFeedBackReq: SubtProFeedBackReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * queryNoticeNum and getLastNotice take the same NoticeNumReq. queryThirdPlatformCodeInfo also
     * sends that type, so one request object can feed all three calls.
     */
    @POST("/idc/notice/v1/queryNoticeNum.do")
    fun queryNoticeNum(@Body noticeNumReq: NoticeNumReq): Observable<BaseHXBRespone<NoticeNumRes>>

    @POST("/idc/notice/v1/getLastNotice.do")
    fun getLastNotice(@Body noticeNumReq: NoticeNumReq): Observable<BaseHXBRespone<LastNoticeRes>>

    @POST("/idc/notice/v1/querySimpleNoticeList.do")
    fun querySimpleNoticeList(@Body reetailAndReadReq: QuerySimpleNoticeListReq): Observable<BaseHXBRespone<SimpleNoticeListRes>>

    /**
     * queryNoticeDetailAndRead and queryNoticeDetailAndRed post to the same path with different
     * request and response types. Each parses the server reply into its own model, NoticeDetailRes
     * or QueryNoticeDetailAndRedRes.
     */
    @POST("/idc/notice/v1/queryNoticeDetailAndRead.do")
    fun queryNoticeDetailAndRead(@Body reetailAndReadReq: QueryNoticeDetailAndReadReq): Observable<BaseHXBRespone<NoticeDetailRes>>

    @POST("/idc/notice/v1/queryNoticeDetailAndRead.do")
    fun queryNoticeDetailAndRed(@Body queryNoticeDetailAndRedReq: QueryNoticeDetailAndRedReq): Observable<BaseHXBRespone<QueryNoticeDetailAndRedRes>>

    /**
     * newQueryBalance, queryChargePlatformList and rechargeBalance form the recharge group under
     * distribution config. queryBalance below uses a separate equity account path with its own
     * types.
     */
    @POST("/idc/distribution/config/v1/recharge/queryBalance.do")
    fun newQueryBalance(@Body newQueryBalanceReq: NewQueryBalanceReq): Observable<BaseHXBRespone<NewQueryBalanceRes>>

    @POST("/idc/distribution/config/v1/recharge/queryChargePlatformList.do")
    fun queryChargePlatformList(@Body rechargeInvoiceListReq: QueryChargePlatformListReq): Observable<BaseHXBRespone<QueryChargePlatformListRes>>

    @POST("/idc/distribution/config/v1/recharge/rechargeBalance.do")
    fun rechargeBalance(@Body rechargeInvoiceListReq: RechargeBalanceReq): Observable<BaseHXBRespone<RechargeBalanceRes>>

    /**
     * queryBalance and queryFreezeDetails both take QueryBalanceReq. The same request reads either
     * the balance or its frozen part.
     */
    @POST("/equityaccount/queryBalance.svc")
    fun queryBalance(@Body queryBalanceReq: QueryBalanceReq): Observable<BaseHXBRespone<QueryBalanceResponse>>

    @POST("/equityaccount/queryRechargeInvoiceList.svc")
    fun queryRechargeInvoiceList(@Body rechargeInvoiceListReq: QueryRechargeInvoiceListReq): Observable<BaseHXBRespone<QueryRechargeInvoiceListResponse>>

    @POST("/equityaccount/listRechargeSetmeal.svc")
    fun listRechargeSetmeal(@Body listRechargeSetmealReq: ListRechargeSetmealReq): Observable<BaseHXBRespone<ListRechargeSetmealResponse>>

    /**
     * Reads a single shop's parameters using a ShopSubjectQueryReq. queryShopParams, further down,
     * posts an empty body to a different path.
     */
    @POST("/shopapi/queryOneShopParams.svc")
    fun queryOneShopParams(@Body shopParamsReq: ShopSubjectQueryReq): Observable<BaseHXBRespone<QueryOneShopParamsResponse>>

    @POST("/order/saveShopParams.svc")
    fun saveShopParams(@Body shopParamsReq: SaveShopParamsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Posts an empty body; the rider list comes back in QueryRiderResponse.
     */
    @POST("/order/distribution/manage/queryAppendRiderList.svc")
    fun queryRiderList(): Observable<BaseHXBRespone<QueryRiderResponse>>

    @POST("/idc/auth/app/v1/checkHjdShopFlag.do")
    fun checkHjdShopFlag(@Body checkHjdShopFlagReq: CheckHjdShopFlagReq): Observable<BaseHXBRespone<CheckHjdShopFlagResponse>>

    /**
     * queryUU reads the setting and settingUU writes it. The request type queryUUReq is lower-case
     * and is used exactly as declared.
     */
    @POST("/idc/service/v1/platform/setting/uu/query.do")
    fun queryUU(@Body queryUUReq: queryUUReq): Observable<BaseHXBRespone<QueryUURes>>

    @POST("/order/appendOrderTips.svc")
    fun appendOrderTips(@Body req: AppendOrderTipsReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/service/v1/platform/setting/uu.do")
    fun settingUU(@Body req: SettingUUReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Returns the history in CancalOrderHistoryResponse, which is imported from the base package
     * rather than the order protocol package.
     */
    @POST("/order/cancalOrderHistory.svc")
    fun cancalOrderHistory(@Body req: CancalOrderHistoryReq): Observable<BaseHXBRespone<CancalOrderHistoryResponse>>

    @GET("/order/distribution/queryRouteRuleList.svc")
    fun queryCurrentDeliveryOrder(): Observable<BaseHXBRespone<DeliveryOrderListResponse>>

    /**
     * This is the write side of queryCurrentDeliveryOrder. It sends the new route rules and
     * returns only a flag.
     */
    @POST("/order/distribution/updateRouteRule.svc")
    fun updateDeliveryOrder(@Body updateDeliveryOrderReq: UpdateDeliveryOrderReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Shares its path with queryShop, but sends AutoConfigureShopReq and parses
     * AutoConfigureShopResponse. bindDcConfigure and bindLaiLaConfigure return that same response
     * type.
     */
    @POST("/shopapi/queryShop.svc")
    fun autoConfigureShop(@Body req: AutoConfigureShopReq): Observable<BaseHXBRespone<AutoConfigureShopResponse>>

    @POST("/shopapi/update.svc")
    fun updateShopInfo(@Body updateShopReq: UpdateShopReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/idc/auth/monitor/v1/auth/shopRider.do")
    fun queryAutoRiderList(@Body queryAutoRiderReq: AutoRiderReq): Observable<BaseHXBRespone<QueryAutoRiderResponse>>

    @POST("/account/getAccount.svc")
    fun getAccount(@Body req: GetAccountReq): Observable<BaseHXBRespone<GetAccountResponse>>

    /**
     * The payload is typed Any, so no specific model is bound. Callers can rely only on the
     * BaseRespone wrapper fields.
     */
    @POST("/idc/auth/monitor/v1/updateShopName.do")
    fun updateHjdShopName(@Body req: UpdateHjdShopNameReq): Observable<BaseRespone<Any>>

    @POST("/dc/queryUsableShopPlatforms.svc")
    fun queryUsableShopPlatforms(@Body req: QueryUsableShopPlatformsReq): Observable<BaseHXBRespone<QueryUsableShopPlatformsResponse>>

    /**
     * orderTimeStatistic and orderDistanceStatistic send the same PlatformDataStatisticReq and
     * both parse OrderTimeStatisticResponse. Only the path chooses time or distance, and
     * platformDataStatistic reuses that request type too.
     */
    @POST("/dc/orderTimeStatistic.svc")
    fun orderTimeStatistic(@Body req: PlatformDataStatisticReq): Observable<BaseHXBRespone<OrderTimeStatisticResponse>>

    @POST("/dc/orderDistanceStatistic.svc")
    fun orderDistanceStatistic(@Body req: PlatformDataStatisticReq): Observable<BaseHXBRespone<OrderTimeStatisticResponse>>

    @POST("/order/service/platformDataStatistic.svc")
    fun platformDataStatistic(@Body statisticReq: PlatformDataStatisticReq): Observable<BaseHXBRespone<PlatformDataStatisticResponse>>

    @POST("/idc/order/platformOrderStatsByCustomTime.svc")
    fun platformOrderStatsByCustomTime(@Body req: PlatformOrderStatsByCustomTimeReq):
            Observable<BaseHXBRespone<PlatformOrderStatsByCustomTimeResponse>>

    /**
     * setDeliverStatus and the create, append, finish and cancel deliver calls below each return
     * only a flag. Order detail must be queried again to see the new state.
     */
    @POST("/order/setDeliverStatus.svc")
    fun setDeliverStatus(@Body setDeliverStatusReq: SetDeliverStatusReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/createOrderDeliver.svc ")
    fun createOrderDeliver(@Body createOrderDeliverReq: CreateOrderDeliverReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Reuses CreateOrderDeliverReq, so an append request is built the same way as a create request
     * and only the path differs.
     */
    @POST("/order/appendOrderDeliver.svc")
    fun appendOrderDeliver(@Body appendOrderDeliverReq: CreateOrderDeliverReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/finishOrderDeliver.svc")
    fun finishOrderDeliver(@Body finishOrderDeliverReq: FinishOrderDeliverReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST("/order/cancelOrderDeliver.svc")
    fun cancelOrderDeliver(@Body cancelOrderDeliverReq: CancelOrderDeliverReq): Observable<BaseHXBBooleanRespone<Boolean>>

    @POST(" /dc/queryOrderDeliveryInfo.svc")
    fun queryOrderDeliveryInfo(@Body queryOrderDeliveryInfoReq: QueryOrderDeliveryInfoReq): Observable<BaseRespone<QueryOrderDeliveryInfoResponse>>

    /**
     * Authorized shops for a platform come back in QueryShopAuthorizeResponse, which is imported
     * from the base package.
     */
    @POST("/order/transformer/authorizedShopList.svc")
    fun queryShopAuthorize(@Body queryShopAuthorizeReq: QueryShopAuthorizeReq): Observable<BaseHXBRespone<QueryShopAuthorizeResponse>>

    @POST("/idc/finsupermarket/v1/getMarketUrl.do")
    fun getMarketUrl(@Body commonReq: CommonReq): Observable<BaseHXBRespone<getMarketUrlResponse>>

    /**
     * Uses the BaseRespone wrapper and parses the pre-order price into
     * OrderDeliveryPreOrderPriceResponse.
     */
    @POST("/order/queryPreOrderPriceV1.svc")
    fun queryPreOrderPrice(@Body addOrder: QueryPreOrderPriceReq): Observable<BaseRespone<OrderDeliveryPreOrderPriceResponse>>

    /**
     * Queries the equity account by order master ID and parses the result as QRCodeResponse inside
     * BaseRespone.
     */
    @POST("/equityaccount/queryOrderMasterByID.svc")
    fun queryOrderMasterByID(@Body queryOrderMasterByIDReq: QueryOrderMasterByIDReq): Observable<BaseRespone<QRCodeResponse>>

    /**
     * Sends the scanned QR content and gets back a QrCodeToUrlResponse from the print service.
     */
    @POST("/idc/print/v1/decode/qrCodeToUrl.do")
    fun qrCodeToUrl(@Body qrCodeToUrlReq: QrCodeToUrlReq): Observable<BaseHXBRespone<QrCodeToUrlResponse>>

    /**
     * Posts an empty body. Compare queryOneShopParams, which sends a ShopSubjectQueryReq.
     */
    @POST("/order/queryShopParams.svc")
    fun queryShopParams(): Observable<BaseHXBRespone<QueryShopParamsResponse>>

    @POST("/order/getOrderNumberInfo.svc")
    fun getOrderNumberInfo(@Body addOrder: GetOrderNumberInfoReq): Observable<BaseHXBRespone<GetOrderNumberInforResponse>>

    /**
     * finishDeliver posts to a self-delivery path under the order service. finishOrderDeliver uses
     * a different request type on an order service path.
     */
    @POST("/idc/order/v1/delivery/self/finish.do")
    fun finishDeliver(@Body finishDeliver: FinishDeliverReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * The path carries its version before the suffix, and the reply uses BaseRespone.
     */
    @POST("/order/service/queryOrderPlatformStatusHistory/v1.svc")
    fun queryOrderPlatformStatusHistory(@Body req: QueryOrderPlatformStatusHistoryReq): Observable<BaseRespone<QueryOrderPlatformStatusHistoryResponse>>

    @POST("/idc/distribution/config/v1/platform/queryCenterShop.do")
    fun queryCenterShop(@Body queryCenterShopReq: QueryCenterShopReq): Observable<BaseHXBRespone<QueryCenterShopRes>>

    /**
     * bindDcConfigure and bindLaiLaConfigure post to the same path with different request types.
     * Both parse AutoConfigureShopResponse, so only the body shape tells the server which
     * configuration is being bound.
     */
    @POST("/order/bindDcConfigure.svc")
    fun bindDcConfigure(@Body bindDcConfigureReq: BindDcConfigureReq): Observable<BaseHXBRespone<AutoConfigureShopResponse>>

    @POST("/order/bindDcConfigure.svc")
    fun bindLaiLaConfigure(@Body bindLaiLaConfigureReq: BindLaiLaConfigureReq): Observable<BaseHXBRespone<AutoConfigureShopResponse>>

    /**
     * The body type is NoticeNumReq, the same type the notice count calls use, although the
     * parameter name suggests a dedicated request.
     */
    @POST("/idc/distribution/manage/v1/platform/queryThirdPlatformCodeInfoV2.do")
    fun queryThirdPlatformCodeInfo(@Body queryThirdPlatformCodeInfoReq: NoticeNumReq): Observable<BaseHXBRespone<QueryThirdPlatformCodeInfoRes>>

    @POST("/idc/distribution/config/v1/queryGxdPhoneCode.do")
    fun queryGxdPhoneCode(@Body guoXiaoDiCodeRequest: GuoXiaoDiCodeRequest): Observable<BaseHXBRespone<GxdPhoneCodeResponse>>

    /**
     * Shares QueryBalanceReq with queryBalance and returns the frozen amount details.
     */
    @POST("/equityaccount/v1/queryFreezeDetails.do")
    fun queryFreezeDetails(@Body queryBalanceReq: QueryBalanceReq): Observable<BaseHXBRespone<QueryFreezeDetailsResponse>>

    /**
     * getShopOrderSendWmRate returns one rate inside BaseHXBRespone. The list variant below uses
     * BaseRespone, so the two replies need different unwrapping.
     */
    @POST("/idc/order/v1/order/wmrate/getShopOrderSendWmRate.do")
    fun getShopOrderSendWmRate(@Body req: GetShopOrderSendWmRateReq): Observable<BaseHXBRespone<GetShopOrderSendWmRateResponse>>

    @POST("/idc/order/v1/order/wmrate/getShopOrderSendWmRateList.do")
    fun getShopOrderSendWmRateList(@Body req: GetShopOrderSendWmRateListReq): Observable<BaseRespone<GetShopOrderSendWmRateListResponse>>

    /**
     * 读取打印机模板打印测试
     */
    @POST("/order/print/printingTestCustomTemplate.svc")
    fun printingTestCustomTemplate(@Body updateCustomTicketPrintTemplateReq: UpdateCustomTicketPrintTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * c端自定义小票模版打印
     */
    @POST("/order/print/getCustomPrinterTemplate.svc")
    fun queryCustomTicketsPrintTemplate(@Body queryCustomTicketPrintTemplateReq: QueryCustomTicketPrintTemplateReq):
            Observable<BaseHXBRespone<QueryCustomTicketPrintTemplateRes>>

    /**
     * 恢复默认模板
     */
    @POST("/order/print/resumeSystemTemplate.svc")
    fun resumeDefaultTicketNoticeTemplate(@Body resumeDefaultTicketPrintTemplateReq: ResumeDefaultTicketPrintTemplateReq):
            Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Takes the same UpdateCustomTicketPrintTemplateReq as the test-print call above. One template
     * request can be saved here or sent there as a test print.
     */
    @POST("/order/print/setCustomTemplate.svc")
    fun updateCustomTicketsPrintTemplate(@Body updateCustomTicketPrintTemplateReq: UpdateCustomTicketPrintTemplateReq):
            Observable<BaseHXBBooleanRespone<Boolean>>

    /**
     * Sends the same request type and parses the same QueryCustomTicketPrintTemplateRes as
     * queryCustomTicketsPrintTemplate. The path decides whether the custom or the system default
     * template is returned.
     */
    @POST("/order/print/getSystemTemplateDetail.svc")
    fun queryDefaultCustomTicketsPrintTemplate(@Body queryCustomTicketPrintTemplateReq: QueryCustomTicketPrintTemplateReq):
            Observable<BaseHXBRespone<QueryCustomTicketPrintTemplateRes>>

    /**
     * Posts an empty body and returns the printer models the service supports.
     */
    @POST("/service/print/queryPrinterSupportList.svc")
    fun querySupportPrinterList(): Observable<BaseHXBRespone<QuerySupportPrinterListResponse>>

    /**
     * Returns the templates supported for a given QueryTemplateSupportListReq. Its path is under
     * the print service, not the order print service used by the template edit calls.
     */
    @POST("/service/print/queryTemplateSupportList.svc")
    fun queryTemplateSupportList(@Body queryTemplateSupportListReq: QueryTemplateSupportListReq):
            Observable<BaseHXBRespone<QueryTemplateSupportListResponse>>
}
