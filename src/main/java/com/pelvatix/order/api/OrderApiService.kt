/*
 * Declares the order module's remote calls as one interface with no state of its own: each method
 * takes Strings, numbers, lists or request objects and returns an RxJava Observable, so results
 * and errors reach the caller only through that stream. The payload is a response class, a
 * Boolean, an Int, a List, or a Triple whose first two elements are Strings and whose third is the
 * payload. Many calls open with the same five Strings: groupID, shopID, deviceInfo, employee and
 * shopInfo. Nothing here fixes an order in which calls must be made, and implementations supply
 * all behaviour.
 */
package com.pelvatix.order.api

import com.google.gson.JsonObject
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.CheckHjdShopFlagResponse
import com.pelvatix.base.data.net.response.DeliveredResponse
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
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.AccountDtoReq
import com.pelvatix.order.data.protocol.request.AccountShopDtoReq
import com.pelvatix.order.data.protocol.request.CreateOrderAndCouponRequest
import com.pelvatix.order.data.protocol.request.CreateOrderDeliverReq
import com.pelvatix.order.data.protocol.request.CreateReq
import com.pelvatix.order.data.protocol.request.ManualOrderUpdateRequest
import com.pelvatix.order.data.protocol.request.ManualPublishOrderRequest
import com.pelvatix.order.data.protocol.request.QueryManualOrderReq
import com.pelvatix.order.data.protocol.request.SetImMsgReadReq
import com.pelvatix.order.data.protocol.request.SubtProFeedBackReq
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.request.SetTemplateReq
import com.pelvatix.order.data.protocol.request.UpdateDeliveryOrderReq
import com.pelvatix.order.data.protocol.request.UpdateShopTipsListReq
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.request.printer.UpdateCustomTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.UpdatePrinterReq
import com.pelvatix.order.data.protocol.response.AppUploadResponse
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.BindUUResponse
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.GetOrderNumberInforResponse
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.GxdPhoneCodeResponse
import com.pelvatix.order.data.protocol.response.LastNoticeRes
import com.pelvatix.order.data.protocol.response.LastThirtyDayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.NoticeDetailRes
import com.pelvatix.order.data.protocol.response.NoticeNumRes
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
import com.pelvatix.order.data.protocol.response.QueryAutoRiderResponse
import com.pelvatix.order.data.protocol.response.QueryBillListForShopResponse
import com.pelvatix.order.data.protocol.response.QueryCenterShopRes
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse
import com.pelvatix.order.data.protocol.response.QueryImShopMsgListResponse
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse
import com.pelvatix.order.data.protocol.response.QueryNoticeDetailAndRedRes
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.QueryRechargeInvoiceListResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.data.protocol.response.QueryTemplateSupportListResponse
import com.pelvatix.order.data.protocol.response.QueryUURes
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse
import com.pelvatix.order.data.protocol.response.RpcRiderPhoneResponse
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import com.pelvatix.order.data.protocol.response.TodayOrderStatsResponse
import com.pelvatix.order.data.protocol.response.printer.QueryCustomTicketPrintTemplateRes
import com.pelvatix.provider.common.data.CheckVersion

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import kotlin.Triple

import org.json.JSONObject

/**
 * 模块名：订单
 * 此处定义各类需要用到的订单接口
 */
interface OrderApiService {

    /**
     * Takes a java.io.File, not a path String or a byte array, so the caller passes a file object.
     * The upload's outcome is emitted as AppUploadResponse values on the returned Observable.
     */
    fun uploadAppFile(file: File): Observable<AppUploadResponse>

    /**
     * dcShopTipsList must be an ArrayList. A read-only List, for example one from listOf, has to be
     * copied first, as in ArrayList(list).
     */
    fun updateShopTipsList(
        groupId: String,
        shopId: String,
        dcShopTipsList: ArrayList<UpdateShopTipsListReq.DcShopTips>
    ): Observable<Boolean>

    /**
     * Takes no arguments, so nothing in the signature picks a shop or group to count for. The
     * response type name begins with a lowercase letter and is used as it stands.
     */
    fun queryImShopMsgCount(): Observable<queryImShopMsgCountRes>

    /**
     * Takes no arguments and emits only a Boolean, so no other data comes back from this call.
     */
    fun shopTipsHidden(): Observable<Boolean>

    /**
     * Paging values are Strings here. pageSize may be null but pageNo may not.
     * querySimpleNoticeList takes both as non-null Strings, and queryBillListForShop takes them as
     * Longs.
     */
    fun queryImShopMsgList(
        pageNo: String,
        pageSize: String?
    ): Observable<QueryImShopMsgListResponse>

    /**
     * Takes one free-text address String with no group or shop id, and emits
     * QueryLocationAddressesRes from the self_into response package.
     */
    fun queryLocationAddresses(address: String)
            : Observable<QueryLocationAddressesRes>

    /**
     * Both ids are required. This emits QueryShopResponse, which is a different class from the
     * QueryShopRes that queryShopList emits.
     */
    fun queryShop(
        groupID: String,
        shopID: String
    ): Observable<QueryShopResponse>

    /**
     * Takes no parameters. The QueryShopRes it emits comes from the base protocol package and
     * cannot stand in for queryShop's QueryShopResponse.
     */
    fun queryShopList(): Observable<QueryShopRes>

    /**
     * Has twenty-two String parameters. imagePath and the country, province, city, district and
     * town name/ID pairs may be null; every other parameter is required. mapLongitudeValueBaiDu
     * comes before mapLatitudeValueBaiDu, but mapLatitudeValue comes before mapLongitudeValue. A
     * positional call that uses one order for both pairs therefore swaps one pair's coordinates
     * and still compiles.
     */
    fun updateShopInfo(
        groupID: String,
        shopID: String,
        shopName: String,
        imagePath: String?,
        tel: String,
        newCountryName: String?,
        newCountryID: String?,
        newProvinceName: String?,
        newProvinceID: String?,
        newCityName: String?,
        newCityID: String?,
        newDistrictName: String?,
        newDistrictID: String?,
        newTownName: String?,
        newTownID: String?,
        address: String,
        mapLongitudeValueBaiDu: String,
        mapLatitudeValueBaiDu: String,
        openingHours: String,
        mOperationMode: String,
        mapLatitudeValue: String,
        mapLongitudeValue: String
    ): Observable<Boolean>

    /**
     * Opens with the five common String fields. accountID and accountFrom are nullable, so the
     * signature accepts a call without either of them.
     */
    fun removeAccount(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        accountID: String?,
        accountFrom: String?
    ): Observable<Boolean>

    /**
     * This yields a list of Printer.Info. queryPrinterDetails yields a single Printer, and
     * queryBoundPrinterList yields a list of Printer, which is a different element type.
     */
    fun querySupportPrinterList(): Observable<List<Printer.Info>>

    /**
     * contents and printerCode are adjacent non-null Strings, so swapping them in a positional
     * call still compiles. The call emits one Printer.Info, the same element type that
     * querySupportPrinterList emits in a list.
     */
    fun analysisPrinterCode(
        contents: String,
        printerCode: String
    ): Observable<Printer.Info>

    /**
     * Takes nine Strings. dates, status, unionNo, balanceFlag and page are required, while
     * pageSize, pageIndex, shopName and month may be null. Both page and pageIndex appear, and all
     * paging values are Strings, not the Longs that queryBillListForShop uses.
     */
    fun queryFreezeDetails(
        dates: String,
        status: String,
        unionNo: String,
        balanceFlag: String,
        page: String,
        pageSize: String?,
        pageIndex: String?,
        shopName: String?,
        month: String?
    ): Observable<QueryFreezeDetailsResponse>

    /**
     * pageNo and pageSize are Long here, while beginTime and endTime are Strings.
     */
    fun queryBillListForShop(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        beginTime: String?,
        endTime: String?,
        pageNo: Long,
        pageSize: Long
    ): Observable<QueryBillListForShopResponse>

    /**
     * Takes nothing and emits a Triple with two Strings ahead of the SupportRes payload. The
     * payload is read from the Triple's third element, as in every other Triple-returning call
     * here.
     */
    fun querySupportInfo(): Observable<Triple<String, String, SupportRes>>

    /**
     * This has the same parameter type as removeImShopMsgDialogue, so the same data can be
     * passed to either call.
     */
    fun setImMsgRead(
        data: ArrayList<SetImMsgReadReq.MsgReadList>
    ): Observable<Boolean>

    /**
     * The parameter is an ArrayList, not any List, so a read-only listOf result has to be copied
     * into an ArrayList before it is passed.
     */
    fun removeImShopMsgDialogue(
        data: ArrayList<SetImMsgReadReq.MsgReadList>
    ): Observable<Boolean>

    /**
     * The parameter is named acceptOrder, but its type is UpdateDeliveryOrderReq. It has no link
     * to the acceptOrder method, which takes a shopOrderKey String.
     */
    fun updateDeliveryOrder(
        acceptOrder: UpdateDeliveryOrderReq
    ): Observable<Boolean>

    /**
     * After the five common fields, reqModel is a String rather than a request object, so any
     * structured model must be turned into text before the call. This emits AddOrderResponse,
     * where createOrderAndCoupon emits only a Boolean.
     */
    fun addOrder(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        reqModel: String
    ): Observable<AddOrderResponse>

    /**
     * Takes one CreateOrderAndCouponRequest and emits a Boolean, so a caller that needs data back
     * from order creation gets none here.
     */
    fun createOrderAndCoupon(
        request: CreateOrderAndCouponRequest
    ): Observable<Boolean>

    /**
     * Takes one org.json JSONObject, so the compiler checks neither the field names nor the value
     * types inside it.
     */
    fun queryAutoRiderList(
        json: JSONObject
    ): Observable<QueryAutoRiderResponse>

    /**
     * Both ids are required, and platformCode may be null.
     */
    fun queryShopAuthorize(
        groupID: String,
        shopID: String,
        platformCode: String?
    ): Observable<QueryShopAuthorizeResponse>


    /**
     * Takes the five common String fields plus a nullable type String. It emits
     * QueryUsableShopPlatformsResponse from the base net response package.
     */
    fun queryUsableShopPlatforms(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        type: String?
    ): Observable<QueryUsableShopPlatformsResponse>


    /**
     * Takes three required Strings in the order group, shop, printer. A positional call that swaps
     * printerID with shopID still compiles.
     */
    fun deletePrinter(
        groupID: String,
        shopID: String,
        printerID: String
    ): Observable<Boolean>

    /**
     * Takes no parameters, so nothing in the signature selects a shop or group.
     */
    fun queryBindingShopRelation(): Observable<QueryBindingShopRelationResponse>

    /**
     * The parameter is a Gson JsonObject, not the org.json JSONObject that queryAutoRiderList uses.
     */
    fun queryUuOrder(
        json: JsonObject
    ): Observable<QueryUURes>

    /**
     * Takes printerID as its only input and emits one Printer. That is the same element type
     * queryBoundPrinterList emits in a list.
     */
    fun queryPrinterDetails(
        printerID: String
    ): Observable<Printer>

    /**
     * Both Ints are nullable, so templateId, sceneType or both can be passed as null.
     */
    fun queryCustomTicketsPrintTemplate(
        templateId: Int?,
        sceneType: Int?
    ): Observable<QueryCustomTicketPrintTemplateRes>

    /**
     * Takes no parameters. It emits QueryTemplateSupportListResponse, not the
     * List<Printer.Template> that queryPrinterTemplates emits.
     */
    fun queryTemplateSupportList(): Observable<QueryTemplateSupportListResponse>

    /**
     * Both ids are passed as Strings.
     */
    fun queryPrinterTemplates(
            groupID: String,
            shopID: String
    ): Observable<List<Printer.Template>>

    /**
     * Takes saasOrderKey, the same key name that queryOrderDetail and queryCancelOrderHistory use,
     * and emits only a Boolean.
     */
    fun endMakeStatus(
        saasOrderKey: String
    ): Observable<Boolean>

    /**
     * Takes no parameters and emits PlatformMobileResponse, so no shop or order in the signature
     * narrows the result.
     */
    fun getPlatformMobile(): Observable<PlatformMobileResponse>

    /**
     * Takes only shopID, with no groupID. It emits QueryThirdPlatformCodeInfoRes from the base
     * protocol response package.
     */
    fun queryThirdPlatformCodeInfo(
        shopID: String
    ): Observable<QueryThirdPlatformCodeInfoRes>

    /**
     * Emits whole Printer objects, so each element has the same type as the single value
     * queryPrinterDetails emits.
     */
    fun queryBoundPrinterList(
    ): Observable<List<Printer>>

    /**
     * The parameter is named manualPublishOrderRequest, but its type is ManualOrderUpdateRequest,
     * not the ManualPublishOrderRequest that manualPublishOrder takes.
     */
    fun manualOrderUpdate(
        manualPublishOrderRequest: ManualOrderUpdateRequest
    ): Observable<Boolean>


    /**
     * Takes the same UpdateCustomTicketPrintTemplateReq type as printingTestCustomTemplate, so one
     * request built by the caller fits both calls.
     */
    fun updateCustomTicketsPrintTemplate(
            req: UpdateCustomTicketPrintTemplateReq
    ): Observable<Boolean>

    /**
     * Takes no parameters and emits QueryCurrentTicketFontResponse.
     */
    fun queryCurrentTicketFont(
    ): Observable<QueryCurrentTicketFontResponse>

    /**
     * Has the same parameter type as updateCustomTicketsPrintTemplate and likewise emits only a
     * Boolean.
     */
    fun printingTestCustomTemplate(
            req: UpdateCustomTicketPrintTemplateReq
    ): Observable<Boolean>

    /**
     * processOnline may be null, while useTemplateVersion is required. Both are Strings, so a
     * positional call that swaps them compiles.
     */
    fun savePrintTicketFont(
            processOnline: String?,
            useTemplateVersion: String
    ): Observable<Boolean>

    /**
     * setUpType and playArea are required, and reportId, between them, may be null. All three are
     * Strings, so only their order keeps them apart in a positional call.
     */
    fun settingUU(
            setUpType: String,
            reportId: String?,
            playArea: String
    ): Observable<Boolean>

    /**
     * Takes one ManualPublishOrderRequest. manualOrderUpdate uses the same parameter name for a
     * different request type.
     */
    fun manualPublishOrder(
        manualPublishOrderRequest: ManualPublishOrderRequest
    ): Observable<Boolean>

    /**
     * Takes one QueryManualOrderReq object and emits QueryManualOrderResponse.
     */
    fun queryManualOrder(
        queryManualOrderReq: QueryManualOrderReq
    ): Observable<QueryManualOrderResponse>


    /**
     * Emits the nested Rider type directly in a List, not a QueryRiderResponse wrapper.
     */
    fun queryRiderList(): Observable<List<QueryRiderResponse.Rider>>

    /**
     * shopOrderKey is required, and deliverSourceOrderKey may be null.
     */
    fun queryRiderPhone(
        shopOrderKey: String,
        deliverSourceOrderKey: String?
    ): Observable<RpcRiderPhoneResponse>

    /**
     * Takes no parameters and emits a List of the nested DeliveryOrderRule type.
     */
    fun queryCurrentDeliveryOrder(): Observable<List<DeliveryOrderListResponse.DeliveryOrderRule>>

    /**
     * The ids are spelled groupId and shopId here, not the groupID and shopID most calls use, and
     * named arguments must match that spelling. The response type is CancalOrderHistoryResponse,
     * used as it stands.
     */
    fun queryCancelOrderHistory(
        groupId: String,
        shopId: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        saasOrderKey: String
    ): Observable<CancalOrderHistoryResponse>

    /**
     * Has the same parameters in the same order and types as queryNewOrderDetail, with historyFlag
     * a required String. The two calls emit different types: OrderDetailResponse here and
     * NewOrderDetailResponse there.
     */
    fun queryOrderDetail(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        saasOrderKey: String,
        historyFlag: String
    ): Observable<OrderDetailResponse>

    /**
     * migratingServiceNo is the only nullable parameter. equityNo, equityTypeNo, platformCode and
     * action are required Strings.
     */
    fun queryOrderDetailByEquity(
        equityNo: String,
        equityTypeNo: String,
        migratingServiceNo: String?,
        platformCode: String,
        action: String
    ): Observable<QueryOrderDetailByEquityResponse>

    /**
     * All three parts of this Triple are non-null types, so an
     * implementation has to supply a real value for each one.
     */
    fun queryOrderPlatformStatusHistory(
        groupId: String,
        shopId: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String?,
        transterShopFlag: String?,
        correspondingShopID: String?,
        correspondingGroupID: String?
    ): Observable<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>>

    /**
     * orderKey and serviceProvider are required here. queryOrderPlatformStatusHistory, by
     * contrast, lets orderKey be null. The QueryOrderDeliveryInfoResponse payload is the third
     * element of the Triple.
     */
    fun queryOrderDeliveryInfo(
        groupId: String,
        shopId: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String,
        serviceProvider: String
    ): Observable<Triple<String, String, QueryOrderDeliveryInfoResponse>>

    /**
     * Every parameter is nullable here, including the five common fields that most calls require.
     * shopIDs is a single String, not a list.
     */
    fun queryTodayOrderStats(
        groupID: String?,
        shopID: String?,
        deviceInfo: String?,
        employee: String?,
        shopInfo: String?,
        shopIDs: String?
    ): Observable<TodayOrderStatsResponse>

    /**
     * shopIDs is an ArrayList<String> here, not the single String that queryTodayOrderStats takes.
     */
    fun queryLastThirtyDayStats(
        groupID: String?,
        shopID: String?,
        deviceInfo: String?,
        employee: String?,
        shopInfo: String?,
        shopIDs: ArrayList<String>?
    ): Observable<LastThirtyDayOrderStatsResponse>

    /**
     * shopIDs may be null, but beginTime and endTime are required Strings. orderDistanceStatistic
     * has the same signature and emits the same OrderTimeStatisticResponse type.
     */
    fun queryOrderTimeStatistic(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDs: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<OrderTimeStatisticResponse>

    /**
     * Has the same parameters and return type as queryOrderTimeStatistic, so a call can be moved
     * from one to the other by changing only the method name.
     */
    fun orderDistanceStatistic(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDs: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<OrderTimeStatisticResponse>

    /**
     * shopIDs is a non-null ArrayList here, so passing null does not compile.
     * queryOrderTimeStatistic and queryPlatformOrderStatsByCustomTime both let it be null.
     */
    fun queryOrderStatsByCustomTime(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDs: ArrayList<String>,
        beginTime: String,
        endTime: String
    ): Observable<OrderStatsByCustomTimeResponse>

    /**
     * Takes the same parameters as queryOrderTimeStatistic, with shopIDs nullable, and emits
     * PlatformOrderStatsByCustomTimeResponse.
     */
    fun queryPlatformOrderStatsByCustomTime(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDs: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<PlatformOrderStatsByCustomTimeResponse>

    /**
     * shopIDs is non-null here, as in queryOrderStatsByCustomTime. beginTime and endTime are
     * required Strings.
     */
    fun queryPlatformDataStatistic(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDs: ArrayList<String>,
        beginTime: String,
        endTime: String
    ): Observable<PlatformDataStatisticResponse>

    /**
     * pageNo and pageSize are Long here. shopIDList is an ArrayList<String>, while it is a
     * single String in queryTodayOrderStats.
     */
    fun queryAccountList(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        shopIDList: ArrayList<String>?,
        accountFrom: String?,
        pageNo: Long,
        pageSize: Long
    ): Observable<QueryAccountResponse>

    /**
     * accountShop takes any List of AccountShopDtoReq, so a read-only listOf result can be passed
     * directly, and account may be null. Most other list parameters here insist on ArrayList.
     */
    fun saveAccountWithShops(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        account: AccountDtoReq?,
        accountShop: List<AccountShopDtoReq>
    ): Observable<Boolean>

    /**
     * Has the same parameter list as saveAccountWithShops, so an argument set built for one fits
     * the other unchanged. account may be null here too.
     */
    fun updateAccountWithShops(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        account: AccountDtoReq?,
        accountShop: List<AccountShopDtoReq>
    ): Observable<Boolean>

    /**
     * Takes only the five common String fields, all required.
     */
    fun queryThirdParty(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String
    ): Observable<QueryThirdPartyResponse>

    /**
     * orderKey and status are required, and appendNo between them may be null. All are Strings, so
     * swapping orderKey and status in a positional call still compiles.
     */
    fun setDeliverStatus(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String,
        appendNo: String?,
        status: String
    ): Observable<Boolean>

    /**
     * Of the four trailing parameters, only cancelReason is required. orderKey, appendNo and
     * shipPlatformCode may be null.
     */
    fun cancelOrderDeliver(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String?,
        appendNo: String?,
        shipPlatformCode: String?,
        cancelReason: String
    ): Observable<Boolean>

    /**
     * orderKey, tipsAmount and remark are required, so tipsAmount is passed as text, not as a
     * number. appendNo and dcKey may be null.
     */
    fun appendOrderTips(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String,
        tipsAmount: String,
        remark: String,
        appendNo: String?,
        dcKey: String?
    ): Observable<Boolean>

    /**
     * cargoWeight and refreshCache are required Strings. orderKey, platformCode, vehicleType,
     * personDirect and insuranceFlag may be null. The OrderDeliveryPreOrderPriceResponse payload
     * is the third element of the Triple.
     */
    fun previewDeliveryPrice(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String?,
        platformCode: String?,
        cargoWeight: String,
        refreshCache: String,
        vehicleType: String?,
        personDirect: String?,
        insuranceFlag: String?
    ): Observable<Triple<String, String, OrderDeliveryPreOrderPriceResponse>>


    /**
     * Both arguments are required Strings, voucherCode first and then thirdShopID.
     */
    fun prepareOrder(
        voucherCode: String,
        thirdShopID: String
    ): Observable<PrepareResponse>

    /**
     * Matches queryOrderDetail parameter for parameter, including a required historyFlag, but
     * emits NewOrderDetailResponse.
     */
    fun queryNewOrderDetail(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        saasOrderKey: String,
        historyFlag: String
    ): Observable<NewOrderDetailResponse>

    /**
     * startOrderDate and endOrderDate sit between shopID and deviceInfo, which breaks the run of
     * common fields that most calls keep together. Both dates may be null, and channelKey is
     * required.
     */
    fun getOrderNumberInfo(
        groupID: String,
        shopID: String,
        startOrderDate: String?,
        endOrderDate: String?,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        channelKey: String
    ): Observable<GetOrderNumberInforResponse>

    /**
     * Takes only the five common String fields and emits its response directly, not inside a
     * Triple.
     */
    fun getShopOrderSendWmRate(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String
    ): Observable<GetShopOrderSendWmRateResponse>

    /**
     * Adds a required sendType to the fields of getShopOrderSendWmRate. The list response comes as
     * the third element of a Triple, while getShopOrderSendWmRate emits its response directly.
     */
    fun getShopOrderSendWmRateList(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        sendType: String
    ): Observable<Triple<String, String, GetShopOrderSendWmRateListResponse>>

    /**
     * shopNoList has to be an ArrayList of Strings, not a read-only List.
     */
    fun queryPrice(
        shopNoList: ArrayList<String>
    ): Observable<PriceResponse>

    /**
     * pageNo and pageSize are Long. The other fields, historyFlag included, are Strings.
     */
    fun searchDeliverOrderList(
        groupID: String,
        shopID: String,
        startOrderDate: String,
        endOrderDate: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        keyword: String,
        searchType: String,
        reminder: String,
        lastID: String?,
        pageNo: Long,
        pageSize: Long,
        historyFlag: String
    ): Observable<OrderResponse>

    /**
     * pageNo and pageSize are Long, and every other field is a String. With twenty parameters, named
     * arguments keep the Strings in their places.
     */
    fun getDeliverOrderList(
        groupID: String?,
        shopID: String?,
        startOrderDate: String?,
        endOrderDate: String?,
        orderAndDeliverStatus: String?,
        orderSubType: String?,
        payStatus: String?,
        orderStatus: String?,
        deliverStatus: String?,
        deviceInfo: String?,
        employee: String?,
        shopInfo: String?,
        orderBy: String?,
        channelKey: String?,
        reminder: String?,
        advanceOrder: String?,
        lastID: String?,
        pageNo: Long,
        pageSize: Long,
        historyFlag: String?
    ): Observable<OrderResponse>

    /**
     * This is createOrderDeliver without businessType and repeatable, so from ruleType on every
     * argument sits two places earlier than there. Because the neighbours are
     * Strings, copying a positional call between the two still compiles.
     */
    fun appendOrderDeliver(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String?,
        shipPlatformCode: String,
        deliverActionType: String?,
        tips: String,
        remakes: String?,
        receiverName: String?,
        receiverAddress: String?,
        receiverPhone: String?,
        ruleType: String?,
        personDirect: String?,
        vehicleType: String?,
        riderRemark: String?,
        platformList: ArrayList<Int>,
        transporterId: String?,
        expectedFetchTime: String?,
        selfDisRiderName: String?,
        selfDisRiderPhone: String?,
        cargoWeight: String,
        platformPrePrices: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
        insuranceFlag: String?
    ): Observable<Boolean>

    /**
     * This adds businessType and repeatable after receiverPhone, compared
     * with appendOrderDeliver. platformPrePrices uses CreateOrderDeliverReq.platformPrePrice, which is
     * a different type from CreateReq.platformPrePrice in create.
     */
    fun createOrderDeliver(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String?,
        shipPlatformCode: String?,
        deliverActionType: String?,
        tips: String,
        remakes: String?,
        receiverName: String?,
        receiverAddress: String?,
        receiverPhone: String?,
        businessType: String,
        repeatable: String?,
        ruleType: String?,
        personDirect: String?,
        vehicleType: String?,
        riderRemark: String?,
        platformList: ArrayList<Int>?,
        transporterId: String?,
        expectedFetchTime: String?,
        selfDisRiderName: String?,
        selfDisRiderPhone: String?,
        cargoWeight: String,
        platformPrePrices: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
        insuranceFlag: String?
    ): Observable<Boolean>


    /**
     * shopOrderKeyList and platformList are ArrayList<String> here, not a single String as in most
     * other calls. The rule list uses CreateReq.platformPrePrice, which is not the
     * CreateOrderDeliverReq.platformPrePrice type.
     */
    fun create(
        shopOrderKeyList: ArrayList<String>,
        riderRemark: String,
        platformList: ArrayList<String>,
        list: ArrayList<CreateReq.platformPrePrice>
    ): Observable<Boolean>

    /**
     * data is a whole Map of String keys to String values, not a single
     * parameter.
     */
    fun updateShopParams(
        data: Map<String, String?>
    ): Observable<Boolean>

    /**
     * All four arguments may be null. orgType and orgId sit at either end, with groupID and shopID
     * between them.
     */
    fun queryAllThirdPlatformsSort(
        orgType: String?,
        groupID: String?,
        shopID: String?,
        orgId: String?
    ): Observable<QueryAllThirdPlatformsSortResponse>

    /**
     * This takes one request object holding the broadcast route.
     */
    fun updateAllThirdPlatformsSort(
            broadcastRoute: UpdateAllThirdPlatformsSortReq.BroadcastRoute
    ): Observable<Boolean>

    /**
     * shopNo is an Int here, while checkHjdShopFlag and queryChargePlatformList take shopNo as a
     * String.
     */
    fun resumeDefaultTicketNoticeTemplate(
        shopNo: Int
    ): Observable<Boolean>

    /**
     * Both Strings are required. finishOrderDeliver uses the same changeStatus name, after an
     * orderKey, and adds takeoutRemark.
     */
    fun finishSelfDelivery(
            shopOrderKey: String,
            changeStatus: String
    ): Observable<Boolean>

    /**
     * localKey and localField are also the first two parameters of save, in the same order.
     */
    fun queryList(
            localKey: String,
            localField: String
    ): Observable<QueryListResponse>

    /**
     * shopNo and accountId are both required Strings. A positional call that swaps them still
     * compiles.
     */
    fun queryChargePlatformList(
            shopNo: String,
            accountId: String
    ): Observable<QueryChargePlatformListRes>

    /**
     * Takes only shopOrderKey, with none of the common fields that acknowledgeOrder requires.
     */
    fun acceptOrder(
            shopOrderKey: String
    ): Observable<Boolean>

    /**
     * Shares localKey and localField with queryList and adds localValue. All three are required
     * Strings.
     */
    fun save(
            localKey: String,
            localField: String,
            localValue: String
    ): Observable<Boolean>

    /**
     * Takes the five common String fields plus orderKey, all required.
     */
    fun acknowledgeOrder(
            groupID: String,
            shopID: String,
            deviceInfo: String,
            employee: String,
            shopInfo: String,
            orderKey: String
    ): Observable<Boolean>

    /**
     * platformShopIDs must be an ArrayList of Strings, not a read-only List.
     */
    fun setShopMapping(
            platformShopIDs: ArrayList<String>
    ): Observable<Boolean>

    /**
     * refundCause may be null, while rejectRefund requires its rejectCause.
     */
    fun refundAttachOrder(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        orderKey: String,
        refundCause: String?
    ): Observable<Boolean>


    /**
     * accessToken is nullable, so the signature accepts a call with no token.
     */
    fun logout(
            accessToken: String?
    ): Observable<Boolean>

    /**
     * Takes one required itemID String and emits a Boolean.
     */
    fun del(
            itemID: String
    ): Observable<Boolean>

    /**
     * shopNo is a nullable String here.
     */
    fun checkHjdShopFlag(
            shopNo: String?
    ): Observable<CheckHjdShopFlagResponse>

    /**
     * Both ids are required here. unbindingThirdShopID takes the same two names but lets them be
     * null.
     */
    fun bindingThirdShopID(
            thirdMerchantID: String,
            thirdShopID: String
    ): Observable<Boolean>

    /**
     * platformCode is a required String and the only input.
     */
    fun queryCenterShop(
            platformCode: String
    ): Observable<QueryCenterShopRes>

    /**
     * Takes no parameters and emits QueryShopDetailRes.
     */
    fun getShopDetail(
    ): Observable<QueryShopDetailRes>

    /**
     * areaType is an Int here.
     */
    fun queryAddresses(
            areaType: Int,
            areaParentId: String
    ): Observable<QueryAddressesRes>

    /**
     * Takes only groupID and shopID, both required.
     */
    fun queryAllThirdPlatformsCustomerNew(
        groupID: String,
        shopID: String
    ): Observable<QueryAllThirdPlatformsCustomerNewResponse>

    /**
     * query and type are Longs, while act, billNo and shopNo are Strings. The two Longs are
     * adjacent, so swapping them compiles.
     */
    fun queryVoucherHistory(
        query: Long,
        type: Long,
        act: String,
        billNo: String,
        shopNo: String
    ): Observable<QueryVoucherResponse>

    /**
     * bindLaiLaConfigure is this same list with mtInfo inserted after employee. A positional
     * call moved from one to the other shifts every later argument by one place, and since all of
     * them are Strings it still compiles.
     */
    fun autoConfigureShop(
        groupID: String?,
        shopID: String?,
        deviceInfo: String?,
        employee: String?,
        shopInfo: String?,
        platformInfo: String?,
        equityAccountNo: String?,
        specialKey: String?,
        platformCode: String?,
        connectType: String?,
        appkey: String?,
        secret: String?,
        thirdShopId: String?,
        password: String?,
        userIp: String?,
        phoneCode: String?,
        userPassword: String?,
        username: String?
                          ): Observable<AutoConfigureShopResponse>

    /**
     * size is the only nullable parameter. codeType and the other Strings are required, and the
     * QRCodeResponse payload is the third element of the Triple.
     */
    fun queryOrderMasterByID(
        shopNo: String,
        platformCode: String,
        orderNo: String,
        accountId: String,
        codeType: String,
        size: String?
    ): Observable<Triple<String, String, QRCodeResponse>>

    /**
     * Takes a single required String.
     */
    fun qrCodeToUrl(
        originalQrCodeUrl: String
    ): Observable<QrCodeToUrlResponse>

    /**
     * All nineteen parameters are Strings. openingTime, operationType, printerCtrl, printerInfo,
     * deliveryOrderType, value, deliveryCustomerType and deliveryOrderStatus may be null, and the
     * other eleven are required. It emits the same AutoConfigureShopResponse type as
     * autoConfigureShop.
     */
    fun bindLaiLaConfigure(
        shopInfo: String,
        businessCtrl: String,
        userInfo: String,
        loginInfo: String,
        mtInfo: String,
        openingTime: String?,
        openingTimePeriod: String,
        operationType: String?,
        area: String,
        priceCtrl: String,
        printerCtrl: String?,
        printerInfo: String?,
        printInfoNamePlatform: String,
        url: String,
        deliveryOrderType: String?,
        value: String?,
        deliveryCustomerType: String?,
        deliveryOrderStatus: String?,
        takeoutOrderType: String
                          ): Observable<AutoConfigureShopResponse>


    /**
     * Takes no parameters and emits GetTransferShopResponse.
     */
    fun getTransferShop(
    ): Observable<GetTransferShopResponse>

    /**
     * Takes no parameters and emits DeliveredResponse.
     */
    fun queryDelivered(
    ): Observable<DeliveredResponse>

    /**
     * Takes three required Strings. transferShopID comes before transferGroupID, the reverse of
     * the group-then-shop order used elsewhere, so a positional call that follows the usual order
     * swaps them and still compiles.
     */
    fun transferOrder(
            shopOrderKey: String,
            transferShopID: String,
            transferGroupID: String
                          ): Observable<Boolean>

    /**
     * This takes eight Strings, so a positional call that swaps any two of them still
     * compiles. Use named arguments to keep them aligned.
     */
    fun closeShopPlatform(
            groupId: String,
            shopId: String,
            deviceInfo: String,
            employee: String,
            shopInfo: String,
            platformCode: String,
            operator: String,
            phoneCode: String?
                          ): Observable<Boolean>

    /**
     * All three parameters may be null, phone included.
     */
    fun queryGxdPhoneCode(
            groupID: String?,
            shopID: String?,
            phone: String?
    ): Observable<GxdPhoneCodeResponse>

    /**
     * Both ids are nullable here, unlike in bindingThirdShopID.
     */
    fun unbindingThirdShopID(
            thirdMerchantID: String?,
            thirdShopID: String?
                          ): Observable<Boolean>

    /**
     * Takes no parameters. The response type name begins with a lowercase letter, as it stands.
     */
    fun getMarketUrl(
                          ): Observable<getMarketUrlResponse>

    /**
     * Takes no parameters and emits QueryShopStatusAndInfoRes from the self_into package.
     */
    fun queryShopStatusAndInfo(
    ): Observable<QueryShopStatusAndInfoRes>

    /**
     * imageCode may be null. groupID, shopID, phone and userIp are required.
     */
    fun bindUuShop(
        groupID: String,
        shopID: String,
        phone: String,
        userIp: String,
        imageCode: String?
                          ): Observable<BindUUResponse>

    /**
     * pageNo and pageSize are required Strings here, not Longs.
     */
    fun querySimpleNoticeList(
        shopID: String,
        pageNo: String,
        pageSize: String
                          ): Observable<SimpleNoticeListRes>


    /**
     * Needs both shopID and noticeId and emits NoticeDetailRes. queryNoticeDetailAndRed takes only
     * noticeId and emits a different type.
     */
    fun queryNoticeDetailAndRead(
        shopID: String,
        noticeId: String
                          ): Observable<NoticeDetailRes>

    /**
     * Takes only noticeId and emits QueryNoticeDetailAndRedRes.
     */
    fun queryNoticeDetailAndRed(
        noticeId: String
                          ): Observable<QueryNoticeDetailAndRedRes>

    /**
     * Takes only a required shopID.
     */
    fun queryLastNotice(
        shopID: String
                          ): Observable<LastNoticeRes>

    /**
     * Takes only a required shopID and emits NoticeNumRes.
     */
    fun queryNoticeNum(
        shopID: String
                          ): Observable<NoticeNumRes>

    /**
     * Emits an Int rather than a Boolean or a response object.
     */
    fun orderDetailPrinting(
        orderKey: String
                          ): Observable<Int>

    /**
     * The third element is typed Any, so callers must cast it before use. A wrong cast compiles
     * but fails only at runtime.
     */
    fun updateHjdShopName(
            hjdShopName: String
                          ): Observable<Triple<String, String, Any>>

    /**
     * shopID and weekType are both Strings. Swapping them in a positional call still
     * compiles, so named arguments keep them apart.
     */
    fun queryTimeoutOrderStat(shopID: String,
                              weekType: String
                          ): Observable<Triple<String, String, TimeoutOrderStatRes>>

    /**
     * Takes no parameters and emits QueryShopParamsResponse.
     */
    fun queryShopParams(): Observable<QueryShopParamsResponse>

    /**
     * robotFlag and platformCode are required Ints, provinceCode and cityCode are nullable Ints,
     * and loginSuperAccountNo is a required String. The CheckVersion payload, from the provider
     * module, is the third element of the Triple.
     */
    fun checkAppVersion(
        robotFlag: Int,
        loginSuperAccountNo: String,
        provinceCode: Int?,
        platformCode: Int,
        cityCode: Int?
                          ): Observable<Triple<String, String, CheckVersion>>

    /**
     * Takes the same request type as addShopPrinter but emits only a Boolean.
     */
    fun addPrinter(
            req: AddPrinterReq
                          ): Observable<Boolean>

    /**
     * Emits ShopPrinterListResponse, written with its full package because that type is not
     * imported.
     */
    fun addShopPrinter(req: AddPrinterReq): Observable<com.pelvatix.order.data.protocol.response.ShopPrinterListResponse>

    /**
     * printerID may be null. templateIDList and cancelTemplateIDList are adjacent ArrayLists of
     * the same TemplateAndTimes type, so swapping them in a positional call compiles.
     */
    fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>, cancelTemplateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>): Observable<Boolean>


    /**
     * Takes UpdatePrinterReq, a different type from the AddPrinterReq that addPrinter takes.
     */
    fun updatePrinter(
            req: UpdatePrinterReq
                          ): Observable<Boolean>

    /**
     * The first five Strings, from accountId to customerType, are required, and the last five,
     * from expectDoTime to shopNo, may be null.
     */
    fun queryRechargeSetmeals(
        accountId: String,
        thirdPartySource: String,
        areaNo: String,
        billNo: String,
        customerType: String,
        expectDoTime: String?,
        goodsInfo: String?,
        loginSuperAccountNo: String?,
        priceType: String?,
        shopNo: String?
                          ): Observable<ListRechargeSetmealResponse>

    /**
     * accountType and priceType are required, and setMealPrice and setMealNo may be null.
     */
    fun rechargeBalance(
        accountType: String,
        priceType: String,
        setMealPrice: String?,
        setMealNo: String?
                          ): Observable<RechargeBalanceRes>

    /**
     * All nine parameters are nullable Strings, so the signature allows a call with every value
     * null.
     */
    fun queryBalance(
        areaNo: String?,
        robotFlag: String?,
        loginSuperAccountNo: String?,
        shopList: String?,
        platformCode: String?,
        shopName: String?,
        realName: String?,
        userMobile: String?,
        orderType: String?
                          ): Observable<QueryBalanceResponse>

    /**
     * isBind is a required String, not a Boolean. businessCode, isMultiBind and platformShopID may
     * be null.
     */
    fun queryAuthorizeUrl(
            groupID: String,
            shopID: String,
            platformCode: String,
            businessCode: String?,
            isBind: String,
            isMultiBind: String?,
            platformShopID: String?
                          ): Observable<QueryAuthorizeURLResponse>

    /**
     * All three parameters are required. The first is spelled banlanceNo, and named arguments must
     * use that spelling.
     */
    fun queryNewBalance(
            banlanceNo: String,
            platformNo: String,
            shopNo: String
                          ): Observable<NewQueryBalanceRes>

    /**
     * Both Strings are required. The method name is spelled updateShopPlatformlInfo, and callers
     * must use that exact spelling.
     */
    fun updateShopPlatformlInfo(
            platformCode: String,
            distributionType: String
                          ): Observable<Boolean>

    /**
     * orderKey, changeStatus and takeoutRemark are all required Strings.
     */
    fun finishOrderDeliver(
            orderKey: String,
            changeStatus: String,
            takeoutRemark: String
                          ): Observable<Boolean>

    /**
     * Takes the five common fields plus orderKey and rejectCause, all required.
     */
    fun rejectRefund(
            groupID: String,
            shopID: String,
            deviceInfo: String,
            employee: String,
            shopInfo: String,
            orderKey: String,
            rejectCause: String
                          ): Observable<Boolean>

    /**
     * orderType and noticeTime are required Strings that follow groupID and shopID.
     */
    fun twinkleCancel(
            groupID: String,
            shopID: String,
            orderType: String,
            noticeTime: String
                          ): Observable<Boolean>

    /**
     * Both ids are required, while platformShopID and platformShopName may be null.
     */
    fun unbindJdShop(
            groupID: String,
            shopID: String,
            platformShopID: String?,
            platformShopName: String?
                          ): Observable<Boolean>

    /**
     * The seven leading values are required Strings, page and pageSize included. startTime and
     * endTime are Longs, unlike the String times in queryBillListForShop.
     */
    fun queryRechargeInvoiceList(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        page: String,
        pageSize: String,
        startTime: Long,
        endTime: Long
                          ): Observable<QueryRechargeInvoiceListResponse>

    /**
     * The request object itself is nullable, so the signature accepts null in place of a
     * ProblemFeedback.
     */
    fun submitProblemFeedBack(
            problemFeedback: SubtProFeedBackReq.ProblemFeedback?
                          ): Observable<Boolean>
}
