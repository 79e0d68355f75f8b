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

    fun uploadAppFile(file: File): Observable<AppUploadResponse>

    /**
     * tipsList must be an ArrayList. A read-only List, for example one from listOf, has to be
     * copied first, as in ArrayList(list).
     */
    fun updateShopTipsList(
        shopNo: String,
        accountId: String,
        tipsList: ArrayList<UpdateShopTipsListReq.DcShopTips>
    ): Observable<Boolean>

    fun queryImShopMsgCount(): Observable<queryImShopMsgCountRes>

    fun shopTipsHidden(): Observable<Boolean>

    fun queryImShopMsgList(
        page: String,
        pageSize: String?
    ): Observable<QueryImShopMsgListResponse>

    fun queryLocationAddresses(query: String)
            : Observable<QueryLocationAddressesRes>

    fun queryShop(
        shopName: String,
        shopNo: String
    ): Observable<QueryShopResponse>

    fun queryShopList(): Observable<QueryShopRes>

    /**
     * All twenty-two parameters are Strings, fees included. A positional call with two values
     * swapped compiles and sends both to the wrong fields, so name the arguments.
     */
    fun updateShopInfo(
        billNo: String,
        createType: String,
        accountId: String,
        shopNo: String?,
        platformCode: String,
        orderType: String?,
        shopName: String?,
        realName: String?,
        userMobile: String?,
        distributionFee: String?,
        packageFee: String?,
        shippingFee: String?,
        reserveFee: String?,
        discountFee: String?,
        shopDiscountFee: String?,
        totalPayment: String,
        tableWare: String,
        address: String,
        remark: String,
        expectTime: String,
        platformOrderNo: String,
        orderTime: String
    ): Observable<Boolean>

    fun removeAccount(
        accountId: String,
        authId: String,
        authName: String,
        authNo: String,
        groupNo: String,
        permissionName: String?,
        groupId: String?
    ): Observable<Boolean>

    /**
     * This yields a list of Printer.Info. queryPrinterDetails yields a single Printer, and
     * queryBoundPrinterList yields a list of Printer, which is a different element type.
     */
    fun querySupportPrinterList(): Observable<List<Printer.Info>>

    fun analysisPrinterCode(
        pageIndex: String,
        pageSize: String
    ): Observable<Printer.Info>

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
     * startTime and endTime are Long here, while the statistics calls take beginTime and endTime
     * as Strings. A value in one form cannot be passed to the other without conversion.
     */
    fun queryBillListForShop(
        balanceFlag: String,
        dates: String,
        moneyType: String,
        page: String,
        pageIndex: String,
        pageSize: String?,
        unionNo: String?,
        startTime: Long,
        endTime: Long
    ): Observable<QueryBillListForShopResponse>

    /**
     * The Triple and all three of its parts are non-null types.
     */
    fun querySupportInfo(): Observable<Triple<String, String, SupportRes>>

    /**
     * This has the same parameter type as removeImShopMsgDialogue, so the same msgReadList can be
     * passed to either call.
     */
    fun setImMsgRead(
        msgReadList: ArrayList<SetImMsgReadReq.MsgReadList>
    ): Observable<Boolean>

    fun removeImShopMsgDialogue(
        msgReadList: ArrayList<SetImMsgReadReq.MsgReadList>
    ): Observable<Boolean>

    fun updateDeliveryOrder(
        acceptOrder: UpdateDeliveryOrderReq
    ): Observable<Boolean>

    fun addOrder(
        shopNo: String,
        billNo: String,
        platformCode: String,
        orderNo: String,
        orderType: String,
        accountId: String
    ): Observable<AddOrderResponse>

    fun createOrderAndCoupon(
        request: CreateOrderAndCouponRequest
    ): Observable<Boolean>

    /**
     * This takes an org.json JSONObject, while queryUuOrder takes a Gson JsonObject. The two types
     * are unrelated, and one cannot be passed where the other is expected.
     */
    fun queryAutoRiderList(
        params: JSONObject
    ): Observable<QueryAutoRiderResponse>

    fun queryShopAuthorize(
        pageData: String,
        page: String,
        pageSize: String?
    ): Observable<QueryShopAuthorizeResponse>


    fun queryUsableShopPlatforms(
        shopNo: String,
        accountId: String,
        groupId: String,
        authId: String,
        platformCode: String,
        charset: String?
    ): Observable<QueryUsableShopPlatformsResponse>


    fun deletePrinter(
        pageIndex: String,
        pageSize: String,
        printerId: String
    ): Observable<Boolean>

    fun queryBindingShopRelation(): Observable<QueryBindingShopRelationResponse>

    /**
     * The parameter is a Gson JsonObject, not the org.json JSONObject that queryAutoRiderList uses.
     */
    fun queryUuOrder(
        acceptOrder: JsonObject
    ): Observable<QueryUURes>

    fun queryPrinterDetails(
        printerId: String
    ): Observable<Printer>

    /**
     * Both template numbers are nullable Int, so either one can be passed as null.
     */
    fun queryCustomTicketsPrintTemplate(
        printTempTypeNo: Int?,
        printTempSubTypeNo: Int?
    ): Observable<QueryCustomTicketPrintTemplateRes>

    fun queryTemplateSupportList(): Observable<QueryTemplateSupportListResponse>

    /**
     * The flag isShowBoundTemplates is passed as a String, not a Boolean.
     */
    fun queryPrinterTemplates(
            orderNo: String,
            isShowBoundTemplates: String
    ): Observable<List<Printer.Template>>

    fun endMakeStatus(
        orderNo: String
    ): Observable<Boolean>

    fun getPlatformMobile(): Observable<PlatformMobileResponse>

    fun queryThirdPlatformCodeInfo(
        platformCode: String
    ): Observable<QueryThirdPlatformCodeInfoRes>

    fun queryBoundPrinterList(
    ): Observable<List<Printer>>

    fun manualOrderUpdate(
        acceptOrder: ManualOrderUpdateRequest
    ): Observable<Boolean>


    /**
     * This takes the same UpdateCustomTicketPrintTemplateReq as printingTestCustomTemplate, so one
     * request object can be reused for both calls.
     */
    fun updateCustomTicketsPrintTemplate(
            param: UpdateCustomTicketPrintTemplateReq
    ): Observable<Boolean>

    fun queryCurrentTicketFont(
    ): Observable<QueryCurrentTicketFontResponse>

    fun printingTestCustomTemplate(
            param: UpdateCustomTicketPrintTemplateReq
    ): Observable<Boolean>

    fun savePrintTicketFont(
            pageIndex: String?,
            pageSize: String
    ): Observable<Boolean>

    fun settingUU(
            shopAlias: String,
            pageIndex: String?,
            pageSize: String
    ): Observable<Boolean>

    fun manualPublishOrder(
        acceptOrder: ManualPublishOrderRequest
    ): Observable<Boolean>

    fun queryManualOrder(
        acceptOrder: QueryManualOrderReq
    ): Observable<QueryManualOrderResponse>


    fun queryRiderList(): Observable<List<QueryRiderResponse.Rider>>

    fun queryRiderPhone(
        riderId: String,
        accountId: String?
    ): Observable<RpcRiderPhoneResponse>

    fun queryCurrentDeliveryOrder(): Observable<List<DeliveryOrderListResponse.DeliveryOrderRule>>

    fun queryCancelOrderHistory(
        equityNo: String,
        finalMark: String,
        orderStatus: String,
        page: String,
        pageSize: String,
        platformCode: String
    ): Observable<CancalOrderHistoryResponse>

    fun queryOrderDetail(
        id: String,
        orderNo: String,
        timestamp: String,
        action: String,
        orderId: String,
        filed: String,
        to: String
    ): Observable<OrderDetailResponse>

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
        equityNo: String,
        expectYearTime: String,
        orderNo: String,
        orderStatus: String,
        page: String,
        pageSize: String?,
        platformCode: String?,
        platformStatus: String?,
        shopNo: String?
    ): Observable<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>>

    fun queryOrderDeliveryInfo(
        orderNo: String,
        shopNo: String,
        platformCode: String,
        accountId: String,
        orderStatus: String,
        page: String,
        pageSize: String
    ): Observable<Triple<String, String, QueryOrderDeliveryInfoResponse>>

    fun queryTodayOrderStats(
        includeCancel: String?,
        shopList: String?,
        platformCode: String?,
        asignServiceType: String?,
        accountId: String?,
        deliveryServiceType: String?
    ): Observable<TodayOrderStatsResponse>

    /**
     * ssoToken is an ArrayList<String> here, not the Long that queryAccountList takes.
     */
    fun queryLastThirtyDayStats(
        includeCancel: String?,
        shopList: String?,
        platformCode: String?,
        asignServiceType: String?,
        accountId: String?,
        ssoToken: ArrayList<String>?
    ): Observable<LastThirtyDayOrderStatsResponse>

    fun queryOrderTimeStatistic(
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: String,
        accountId: String,
        ssoToken: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<OrderTimeStatisticResponse>

    fun orderDistanceStatistic(
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: String,
        accountId: String,
        ssoToken: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<OrderTimeStatisticResponse>

    fun queryOrderStatsByCustomTime(
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: String,
        accountId: String,
        orderTimeStr: ArrayList<String>,
        beginTime: String,
        endTime: String
    ): Observable<OrderStatsByCustomTimeResponse>

    fun queryPlatformOrderStatsByCustomTime(
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: String,
        accountId: String,
        orderTimeStr: ArrayList<String>?,
        beginTime: String,
        endTime: String
    ): Observable<PlatformOrderStatsByCustomTimeResponse>

    fun queryPlatformDataStatistic(
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: String,
        accountId: String,
        orderTimeStr: ArrayList<String>,
        beginTime: String,
        endTime: String
    ): Observable<PlatformDataStatisticResponse>

    /**
     * shopNo and ssoToken are Long here. asignServiceType is an ArrayList<String>, while it is a
     * single String in the statistics calls.
     */
    fun queryAccountList(
        query: String,
        accountId: String,
        includeCancel: String,
        shopList: String,
        platformCode: String,
        asignServiceType: ArrayList<String>?,
        accountCode: String?,
        shopNo: Long,
        ssoToken: Long
    ): Observable<QueryAccountResponse>

    /**
     * shopNo takes any List of AccountShopDtoReq, so a read-only listOf result can be passed
     * directly, and accountList may be null. Most other list parameters here insist on ArrayList.
     */
    fun saveAccountWithShops(
        query: String,
        accountId: String,
        includeCancel: String,
        shopList: String,
        platformCode: String,
        accountList: AccountDtoReq?,
        shopNo: List<AccountShopDtoReq>
    ): Observable<Boolean>

    /**
     * This takes the same parameters as saveAccountWithShops, so changing one call into the other
     * needs no argument changes.
     */
    fun updateAccountWithShops(
        query: String,
        accountId: String,
        includeCancel: String,
        shopList: String,
        platformCode: String,
        accountList: AccountDtoReq?,
        shopNo: List<AccountShopDtoReq>
    ): Observable<Boolean>

    fun queryThirdParty(
        query: String,
        accountId: String,
        includeCancel: String,
        shopList: String,
        platformCode: String
    ): Observable<QueryThirdPartyResponse>

    fun setDeliverStatus(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopNo: String,
        shopName: String?,
        status: String
    ): Observable<Boolean>

    fun cancelOrderDeliver(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopNo: String?,
        shopName: String?,
        userMobile: String?,
        status: String
    ): Observable<Boolean>

    fun appendOrderTips(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopNo: String,
        shopName: String,
        realName: String,
        userMobile: String?,
        status: String?
    ): Observable<Boolean>

    /**
     * All three parts of the returned Triple are non-null, so subscribers can read them without
     * null checks.
     */
    fun previewDeliveryPrice(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopName: String?,
        realName: String?,
        userMobile: String,
        orderType: String,
        billNo: String?,
        userAddressManage: String?,
        orderList: String?
    ): Observable<Triple<String, String, OrderDeliveryPreOrderPriceResponse>>


    fun prepareOrder(
        areaNo: String,
        robotFlag: String
    ): Observable<PrepareResponse>

    fun queryNewOrderDetail(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopName: String,
        realName: String
    ): Observable<NewOrderDetailResponse>

    fun getOrderNumberInfo(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String?,
        shopList: String?,
        platformCode: String,
        shopName: String,
        realName: String,
        orderType: String
    ): Observable<GetOrderNumberInforResponse>

    fun getShopOrderSendWmRate(
        shopNo: String,
        platformCode: String,
        accountId: String,
        beginTime: String,
        endTime: String
    ): Observable<GetShopOrderSendWmRateResponse>

    /**
     * The Triple and all three of its parts are non-null types.
     */
    fun getShopOrderSendWmRateList(
        shopNo: String,
        platformCode: String,
        accountId: String,
        beginTime: String,
        endTime: String,
        pageSize: String
    ): Observable<Triple<String, String, GetShopOrderSendWmRateListResponse>>

    /**
     * shopNoList must be an ArrayList. An empty list is accepted by the type.
     */
    fun queryPrice(
        shopNoList: ArrayList<String>
    ): Observable<PriceResponse>

    /**
     * expectTime and uid are Long. The other fields, contactPhone included, are Strings.
     */
    fun searchDeliverOrderList(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopName: String,
        realName: String,
        userMobile: String,
        orderType: String,
        billNo: String,
        userAddressManage: String?,
        expectTime: Long,
        uid: Long,
        contactPhone: String
    ): Observable<OrderResponse>

    /**
     * mealTime and uid are Long, and every other field is a String. With twenty parameters, named
     * arguments keep the Strings in their places.
     */
    fun getDeliverOrderList(
        areaNo: String?,
        robotFlag: String?,
        loginSuperAccountNo: String?,
        shopList: String?,
        platformCode: String?,
        shopName: String?,
        realName: String?,
        userMobile: String?,
        orderType: String?,
        billNo: String?,
        userAddressManage: String?,
        orderList: String?,
        marketingList: String?,
        shopNo: String?,
        orderDeliveryTypeNo: String?,
        orderAddressNo: String?,
        orderRemark: String?,
        mealTime: Long,
        uid: Long,
        paymentPassword: String?
    ): Observable<OrderResponse>

    /**
     * Only the position of inputStr1 differs from createOrderDeliver: here it comes after
     * weatherRangeCode, and there it comes before billHintContent. Because the neighbours are
     * Strings, copying a positional call between the two still compiles.
     */
    fun appendOrderDeliver(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopName: String?,
        realName: String,
        userMobile: String?,
        orderType: String,
        billNo: String?,
        baseDeliveryFee: String?,
        baseDeliveryDistanceInKm: String?,
        overWeightFee: String?,
        isAutoPrice: String?,
        isShowBasicCustomerDeliveryFee: String?,
        isUseMtRule: String?,
        autoAddWeightPer5km: String?,
        billHintContent: ArrayList<Int>,
        weatherConditionCode: String?,
        weatherRangeCode: String?,
        inputStr1: String?,
        feeBeginTime: String?,
        feeEndTime: String,
        platformList: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
        defaultFlag: String?
    ): Observable<Boolean>

    /**
     * This adds inputStr2 and inputStr4 and moves inputStr1 ahead of billHintContent, compared
     * with appendOrderDeliver. platformList uses CreateOrderDeliverReq.platformPrePrice, which is
     * a different type from CreateReq.platformPrePrice in create.
     */
    fun createOrderDeliver(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String,
        shopList: String,
        platformCode: String,
        shopName: String?,
        realName: String?,
        userMobile: String?,
        orderType: String,
        billNo: String?,
        baseDeliveryFee: String?,
        baseDeliveryDistanceInKm: String?,
        overWeightFee: String?,
        isAutoPrice: String,
        isShowBasicCustomerDeliveryFee: String?,
        isUseMtRule: String?,
        autoAddWeightPer5km: String?,
        inputStr1: String?,
        inputStr2: String?,
        billHintContent: ArrayList<Int>?,
        weatherConditionCode: String?,
        weatherRangeCode: String?,
        feeBeginTime: String?,
        feeEndTime: String?,
        inputStr4: String,
        platformList: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
        defaultFlag: String?
    ): Observable<Boolean>


    /**
     * platformCode and shopList are ArrayList<String> here, not the single String they are in most
     * other calls. The rule list uses CreateReq.platformPrePrice, which is not the
     * CreateOrderDeliverReq.platformPrePrice type.
     */
    fun create(
        platformCode: ArrayList<String>,
        basicPriceRuleType: String,
        shopList: ArrayList<String>,
        platformRuleList: ArrayList<CreateReq.platformPrePrice>
    ): Observable<Boolean>

    /**
     * The parameter named areaNo is a whole Map of String keys to String values, not a single area
     * number.
     */
    fun updateShopParams(
        areaNo: Map<String, String?>
    ): Observable<Boolean>

    fun queryAllThirdPlatformsSort(
        account: String?,
        accountId: String?,
        memberId: String?,
        moduleCode: String?
    ): Observable<QueryAllThirdPlatformsSortResponse>

    /**
     * This takes one request object holding the broadcast route.
     */
    fun updateAllThirdPlatformsSort(
            param: UpdateAllThirdPlatformsSortReq.BroadcastRoute
    ): Observable<Boolean>

    /**
     * shopNo is Int here, while almost every other call takes it as a String. Callers have to
     * convert a String shop number first, and a number outside the Int range cannot be passed.
     */
    fun resumeDefaultTicketNoticeTemplate(
        shopNo: Int
    ): Observable<Boolean>

    fun finishSelfDelivery(
            shopNo: String,
            openPelvatixAccount: String
    ): Observable<Boolean>

    fun queryList(
            shopNo: String,
            openPelvatixAccount: String
    ): Observable<QueryListResponse>

    fun queryChargePlatformList(
            shopNo: String,
            accountId: String
    ): Observable<QueryChargePlatformListRes>

    fun acceptOrder(
            shopNo: String
    ): Observable<Boolean>

    fun save(
            shopNo: String,
            openPelvatixAccount: String,
            openPelvatixAccounts: String
    ): Observable<Boolean>

    fun acknowledgeOrder(
            shopNo: String,
            openPelvatixAccount: String,
            openPelvatixAccounts: String,
            sourceShopId: String,
            openPelvatixAccount1: String,
            openPelvatixAccount2: String
    ): Observable<Boolean>

    fun setShopMapping(
            shopNo: ArrayList<String>
    ): Observable<Boolean>

    fun refundAttachOrder(
        shopNo: String,
        openPelvatixAccount: String,
        openPelvatixAccounts: String,
        sourceShopId: String,
        openPelvatixAccount1: String,
        openPelvatixAccount2: String,
        operator: String?
    ): Observable<Boolean>


    fun logout(
            shopNo: String?
    ): Observable<Boolean>

    fun del(
            shopNo: String
    ): Observable<Boolean>

    fun checkHjdShopFlag(
            shopNo: String?
    ): Observable<CheckHjdShopFlagResponse>

    fun bindingThirdShopID(
            s: String,
            type: String
    ): Observable<Boolean>

    fun queryCenterShop(
            s: String
    ): Observable<QueryCenterShopRes>

    fun getShopDetail(
    ): Observable<QueryShopDetailRes>

    /**
     * type is an Int here, while queryAllThirdPlatformsCustomerNew takes type as a String.
     */
    fun queryAddresses(
            type: Int,
            query: String
    ): Observable<QueryAddressesRes>

    fun queryAllThirdPlatformsCustomerNew(
        query: String,
        type: String
    ): Observable<QueryAllThirdPlatformsCustomerNewResponse>

    /**
     * query and type are Long here, unlike the String query and type of the neighbouring calls.
     */
    fun queryVoucherHistory(
        query: Long,
        type: Long,
        act: String,
        billNo: String,
        shopNo: String
    ): Observable<QueryVoucherResponse>

    /**
     * bindLaiLaConfigure is this same list with mtInfo inserted after loginInfo. A positional
     * call moved from one to the other shifts every later argument by one place, and since all of
     * them are Strings it still compiles.
     */
    fun autoConfigureShop(
        shopInfo: String?,
        businessCtrl: String?,
        userInfo: String?,
        loginInfo: String?,
        openingTime: String?,
        openingTimePeriod: String?,
        operationType: String?,
        area: String?,
        priceCtrl: String?,
        printerCtrl: String?,
        printerInfo: String?,
        printInfoNamePlatform: String?,
        url: String?,
        deliveryOrderType: String?,
        value: String?,
        deliveryCustomerType: String?,
        deliveryOrderStatus: String?,
        takeoutOrderType: String?
                          ): Observable<AutoConfigureShopResponse>

    /**
     * size is passed as a String, not a number, and the Triple result has no nullable parts.
     */
    fun queryOrderMasterByID(
        shopNo: String,
        platformCode: String,
        orderNo: String,
        accountId: String,
        codeType: String,
        size: String?
    ): Observable<Triple<String, String, QRCodeResponse>>

    fun qrCodeToUrl(
        qrCode: String
    ): Observable<QrCodeToUrlResponse>

    /**
     * mtInfo is the fifth parameter here. Every parameter after it sits one place later than in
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


    fun getTransferShop(
    ): Observable<GetTransferShopResponse>

    fun queryDelivered(
    ): Observable<DeliveredResponse>

    fun transferOrder(
            instanceNo: String,
            billNo: String,
            type: String
                          ): Observable<Boolean>

    /**
     * This takes eight Strings, so a positional call that swaps any two of them still
     * compiles. Use named arguments to keep them aligned.
     */
    fun closeShopPlatform(
            to: String,
            accountNo: String,
            description: String,
            receiver: String,
            areaNo: String,
            operator: String,
            platformCode: String,
            openGxdService: String?
                          ): Observable<Boolean>

    fun queryGxdPhoneCode(
            shopNo: String?,
            accountId: String?,
            platformCode: String?
    ): Observable<GxdPhoneCodeResponse>

    fun unbindingThirdShopID(
            accountId: String?,
            jobRight: String?
                          ): Observable<Boolean>

    fun getMarketUrl(
                          ): Observable<getMarketUrlResponse>

    fun queryShopStatusAndInfo(
    ): Observable<QueryShopStatusAndInfoRes>

    fun bindUuShop(
        billNo: String,
        shopNo: String,
        accountId: String,
        cityNo: String,
        desShopNo: String?
                          ): Observable<BindUUResponse>

    fun querySimpleNoticeList(
        areaNo: String,
        robotFlag: String,
        loginSuperAccountNo: String
                          ): Observable<SimpleNoticeListRes>


    fun queryNoticeDetailAndRead(
        areaNo: String,
        robotFlag: String
                          ): Observable<NoticeDetailRes>

    fun queryNoticeDetailAndRed(
        messageNo: String
                          ): Observable<QueryNoticeDetailAndRedRes>

    fun queryLastNotice(
        accountId: String
                          ): Observable<LastNoticeRes>

    fun queryNoticeNum(
        robotFlag: String
                          ): Observable<NoticeNumRes>

    /**
     * The count arrives as a non-null Int, because RxJava 2 cannot emit null.
     */
    fun orderDetailPrinting(
        shopNo: String
                          ): Observable<Int>

    /**
     * The third element is typed Any, so callers must cast it before use. A wrong cast compiles
     * but fails only at runtime.
     */
    fun updateHjdShopName(
            orderNo: String
                          ): Observable<Triple<String, String, Any>>

    /**
     * moduleCode and platformCode are both Strings. Swapping them in a positional call still
     * compiles, so named arguments keep them apart.
     */
    fun queryTimeoutOrderStat(moduleCode: String,
                              platformCode: String
                          ): Observable<Triple<String, String, TimeoutOrderStatRes>>

    fun queryShopParams(): Observable<QueryShopParamsResponse>

    /**
     * provinceCode and cityCode may be passed as null. robotFlag and platformCode are plain Int
     * here, whereas most other calls in this interface take platformCode as a String.
     */
    fun checkAppVersion(
        robotFlag: Int,
        loginSuperAccountNo: String,
        provinceCode: Int?,
        platformCode: Int,
        cityCode: Int?
                          ): Observable<Triple<String, String, CheckVersion>>

    fun addPrinter(
            req: AddPrinterReq
                          ): Observable<Boolean>

    fun addShopPrinter(req: AddPrinterReq): Observable<com.pelvatix.order.data.protocol.response.ShopPrinterListResponse>

    fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>, cancelTemplateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>): Observable<Boolean>


    fun updatePrinter(
            req: UpdatePrinterReq
                          ): Observable<Boolean>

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

    fun rechargeBalance(
        accountType: String,
        priceType: String,
        setMealPrice: String?,
        setMealNo: String?
                          ): Observable<RechargeBalanceRes>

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

    fun queryAuthorizeUrl(
            areaNo: String,
            robotFlag: String,
            loginSuperAccountNo: String,
            shopList: String?,
            platformCode: String,
            shopName: String?,
            realName: String?
                          ): Observable<QueryAuthorizeURLResponse>

    /**
     * The parameter names banlanceNo and platformNo are used exactly as named. All three are
     * Strings, so a swapped positional call compiles.
     */
    fun queryNewBalance(
            banlanceNo: String,
            platformNo: String,
            shopNo: String
                          ): Observable<NewQueryBalanceRes>

    fun updateShopPlatformlInfo(
            areaNo: String,
            platformCode: String
                          ): Observable<Boolean>

    fun finishOrderDeliver(
            areaNo: String,
            platformCode: String,
            shopNo: String
                          ): Observable<Boolean>

    fun rejectRefund(
            shopName: String,
            platformCode: String,
            areaNo: String,
            shopList: String,
            robotFlag: String,
            orderType: String,
            status: String
                          ): Observable<Boolean>

    fun twinkleCancel(
            shopName: String,
            platformCode: String,
            areaNo: String,
            robotFlag: String
                          ): Observable<Boolean>

    fun unbindJdShop(
            shopName: String,
            platformCode: String,
            areaNo: String?,
            robotFlag: String?
                          ): Observable<Boolean>

    /**
     * startTime and endTime are Long, but page and pageSize are Strings. A number for page has to
     * be converted with toString() first.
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

    fun submitProblemFeedBack(
            req: SubtProFeedBackReq.ProblemFeedback?
                          ): Observable<Boolean>
}
