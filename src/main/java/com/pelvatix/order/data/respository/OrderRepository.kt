/*
 * Wraps each call of the order backend in a method that builds the typed request object from its
 * arguments and returns the RxJava Observable produced by the OrderApi Retrofit interface. Every
 * method but checkVersion gets a fresh OrderApi proxy from RetrofitFactory.instance on each call,
 * and checkVersion uses ApiClient.lazyInstance instead. The class has no fields and keeps no state
 * between calls, so methods can be called in any order and no call depends on an earlier one. This
 * repository never subscribes to the Observables it returns, so the caller controls when each
 * request runs, on which thread, and how errors are handled. Results come in different envelopes
 * (BaseRespone, BaseHXBRespone, BaseHXBBooleanRespone, BaseVersionRespone, or none at all), so
 * each caller must unwrap according to the declared return type.
 */
package com.pelvatix.order.data.respository

import app.network.ApiClient

import com.google.gson.JsonObject
import com.pelvatix.base.data.net.RetrofitFactory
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
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.AccountDtoReq
import com.pelvatix.order.data.protocol.request.AccountShopDtoReq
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
import com.pelvatix.order.data.protocol.request.PlatformInfoReq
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
import com.pelvatix.order.data.protocol.request.ShopInfoReq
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

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

/**
 * Has no constructor parameters or properties, so every instance behaves the same and a caller can
 * create one wherever it needs one.
 */
class OrderRepository {

    /**
     * The six arguments go into QueryOrderMasterByIDReq in the same order, and contractCode is the
     * only one that may be null. The result comes in a BaseRespone, not in the BaseHXBRespone used
     * by the printer methods below.
     */
    fun queryOrderMasterByID(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, contractCode: String?): Observable<BaseRespone<QRCodeResponse>> {
        // The OrderApi proxy is created anew on every call and is not stored, so this class holds
        // nothing that could become stale between calls.
        return RetrofitFactory.instance.create(OrderApi::class.java)
                .queryOrderMasterByID(QueryOrderMasterByIDReq(groupID, shopID, deviceInfo, employee, shopInfo, contractCode))
    }


    //appUpload
    fun appUpload(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        // The part is labelled application/octet-stream whatever the file contains. OkHttp's file
        // body reads the file when the request is written, not here, so the file must still exist
        // when the returned Observable is subscribed.
        val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        // The multipart field is always named "file" and the filename is always "image.jpg",
        // whatever file.name is, so the server sees the same name and extension for every upload.
        val photo = MultipartBody.Part.createFormData("file", "image.jpg", requestBody)
        // Only this one part is sent, with no other form fields next to it.
        return RetrofitFactory.instance.create(OrderApi::class.java).appUpload(photo)
    }

    //queryNewAddress
    fun queryNewAddress(areaType: Int, areaParentId: String): Observable<BaseHXBRespone<QueryAddressesRes>> {
        // Both values go straight into QueryAddressesReq from the shared base protocol package, so
        // that class, not this module, decides how they are serialized.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryNewAddress(QueryAddressesReq(areaType, areaParentId))
    }

    //getOrderNumberInfo
    fun getOrderNumberInfo(groupID: String, shopID: String, startOrderDate: String?, endOrderDate: String?, deviceInfo: String, employee: String, shopInfo: String, channelKey: String): Observable<BaseHXBRespone<GetOrderNumberInforResponse>> {
        // A fixed "1" is passed as the eighth constructor argument, between shopInfo and
        // channelKey, and callers cannot change it. If a parameter is inserted before that slot in
        // GetOrderNumberInfoReq, this literal moves into a different field without any compile
        // error. Both date bounds may be null.
        return RetrofitFactory.instance.create(OrderApi::class.java).getOrderNumberInfo(GetOrderNumberInfoReq(groupID, shopID, startOrderDate, endOrderDate, deviceInfo, employee, shopInfo, "1", channelKey))
    }

    //支持的打印机类型
    fun querySupportPrinterList(): Observable<BaseHXBRespone<QuerySupportPrinterListResponse>> {
        // Takes no arguments and sends no request object, so the OrderApi declaration alone
        // defines the call.
        return RetrofitFactory.instance.create(OrderApi::class.java).querySupportPrinterList()
    }

    //解析打印机编号
    fun analysisPrinterCode(contents: String, printerCode: String): Observable<BaseHXBRespone<Printer.Info>> {
        // AnalysisPrinterCodeReq takes contents before printerCode, and both are Strings, so
        // swapped arguments at a call site still compile. The payload is a Printer.Info, not the
        // full Printer returned by queryPrinterDetails.
        return RetrofitFactory.instance.create(OrderApi::class.java).analysisPrinterCode(AnalysisPrinterCodeReq(contents, printerCode))
    }

    //添加打印机
    fun addPrinter(req: AddPrinterReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the AddPrinterReq and this method passes it on unchanged. The outcome
        // comes back as a Boolean inside BaseHXBBooleanRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).addPrinter(req)
    }

    /**
     * Takes the same AddPrinterReq as addPrinter but calls a different OrderApi endpoint. Because
     * this is an expression body, its return type is inferred from OrderApi.addShopPrinter, so
     * changing that declaration changes this method's type with no edit here.
     */
    fun addShopPrinter(req: AddPrinterReq) = RetrofitFactory.instance.create(OrderApi::class.java).addShopPrinter(req)

    //删除打印机
    fun deletePrinter(groupID: String, shopID: String, printerID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // PrinterReq takes printerID first and then groupID and shopID, the reverse of this
        // method's parameter order. All three are Strings, so keep this mapping when you change
        // either signature.
        return RetrofitFactory.instance.create(OrderApi::class.java).deletePrinter(PrinterReq(printerID,groupID, shopID))
    }

    //更新打印机
    fun updatePrinter(req: UpdatePrinterReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the UpdatePrinterReq and this method passes it on unchanged; success
        // is a Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).updatePrinter(req)
    }

    //查一个打印机详情
    fun queryPrinterDetails(printerID: String): Observable<BaseHXBRespone<Printer>> {
        // Only printerID is set; groupID and shopID stay null, so the caller's shop is not part
        // of this lookup.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryPrinter(PrinterReq(printerID))
    }

    //打印机列表
    fun shopPrinterList(groupID: String, shopID: String): Observable<BaseHXBRespone<ShopPrinterListResponse>> {
        // Sends only groupID and shopID. templateList below sends the same ShopPrinterListReq to
        // another endpoint, so a field added to that class appears in both requests.
        return RetrofitFactory.instance.create(OrderApi::class.java).shopPrinterList(ShopPrinterListReq(groupID, shopID))
    }

    //队列与打印模板 或 打印机送厨/签到队列
    fun save(localKey: String, localField: String, localValue: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The three strings go into SaveListReq in key, field, value order and are not checked.
        // queryList takes the same localKey and localField pair, while del takes a single itemID.
        return RetrofitFactory.instance.create(OrderApi::class.java).save(SaveListReq(localKey, localField, localValue))
    }

    //查询队列与打印模板信息
    fun queryList(localKey: String, localField: String): Observable<BaseHXBRespone<QueryListResponse>> {
        // The localKey and localField pair is the same one that save writes with; it is passed
        // through unchanged.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryList(QueryListReq(localKey, localField))
    }

    //删除队列与打印模板
    fun del(itemID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Only the item ID is sent, and the outcome is a Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).del(DelListReq(itemID))
    }

    //查看店铺所有打印模板
    fun templateList(groupID: String, shopID: String): Observable<BaseHXBRespone<TemplateListResponse>> {
        // Reuses ShopPrinterListReq, the request class of shopPrinterList, but returns a
        // TemplateListResponse.
        return RetrofitFactory.instance.create(OrderApi::class.java).templateList(ShopPrinterListReq(groupID, shopID))
    }

    // 查看支持的模板类型列表
    fun queryTemplateSupportList(): Observable<BaseHXBRespone<QueryTemplateSupportListResponse>> =
            RetrofitFactory.instance.create(OrderApi::class.java).queryTemplateSupportList(QueryTemplateSupportListReq())

    // 查看自定义票据模板列表
    fun queryCustomTicketsPrintTemplate(templateId: Int?, sceneType: Int?): Observable<BaseHXBRespone<QueryCustomTicketPrintTemplateRes>> {
        // A new OrderApi proxy is created for this single call and is not kept.
        val api = RetrofitFactory.instance.create(OrderApi::class.java)
        // The request is built with its no-argument constructor and then filled in, so any other
        // fields keep the values that constructor gives them.
        val req = QueryCustomTicketPrintTemplateReq()
        // Both filters are nullable and are copied over without checks, so a null templateId or
        // sceneType reaches the request as null.
        req.templateId = templateId
        req.sceneType = sceneType
        return api.queryCustomTicketsPrintTemplate(req)
    }

    // 查看单个默认票据打印模板
    fun queryDefaultCustomTicketsPrintTemplate(templateId: Int?, sceneType: Int?): Observable<BaseHXBRespone<QueryCustomTicketPrintTemplateRes>> {
        // Builds exactly the same request as queryCustomTicketsPrintTemplate; only the OrderApi
        // endpoint differs. Keep the two builders in step when fields are added to
        // QueryCustomTicketPrintTemplateReq.
        val api = RetrofitFactory.instance.create(OrderApi::class.java)
        val req = QueryCustomTicketPrintTemplateReq()
        // As above, a null templateId or sceneType is copied as null, with no fallback.
        req.templateId = templateId
        req.sceneType = sceneType
        return api.queryDefaultCustomTicketsPrintTemplate(req)
    }

    // 更新自定义票据打印模板
    fun updateCustomTicketsPrintTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // printingTestCustomTemplate takes the same UpdateCustomTicketPrintTemplateReq type, so
        // one built request can be sent to either endpoint.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateCustomTicketsPrintTemplate(req)
    }

    //设置模板
    fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>, cancelTemplateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // printerID may be null. templateIDList and cancelTemplateIDList go in the same request,
        // and this method does not copy either list, so changing them before subscription can
        // change what is sent.
        return RetrofitFactory.instance.create(OrderApi::class.java).setTemplate(SetTemplateReq(groupID, shopID, printerID, templateIDList, cancelTemplateIDList))
    }

    //查询热敏打印机配置队列信息
    fun queryPrinterStatus(groupID: String, shopID: String, printerIDList: List<String>): Observable<BaseHXBRespone<QueryPrinterStatusResponse>> {
        // Takes a List<String> of printer IDs, whereas printOrder needs an ArrayList<String>.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryPrinterStatus(QueryPrinterStatusReq(groupID, shopID, printerIDList))
    }

    //热敏打印机打印订单/云打印测试/打印模板调试
    fun printOrder(groupID: String, shopID: String, printerIDList: ArrayList<String>, saasOrderKey: String, times: String, printerUse: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // times and printerUse are plain Strings and are not parsed here, so any numeric or
        // enumerated meaning is checked only on the server side.
        return RetrofitFactory.instance.create(OrderApi::class.java).printOrder(PrintOrderReq(groupID, shopID, printerIDList, saasOrderKey, times, printerUse))
    }

    fun orderDetailPrinting(orderKey: String): Observable<BaseHXBRespone<OrderPrintResponse>> {
        // Sends only the order key, with no group or shop IDs, unlike printOrder.
        return RetrofitFactory.instance.create(OrderApi::class.java).orderDetailPrinting(OrderDetailPrintingReq(orderKey))
    }

    fun updateHjdShopName(hjdShopName: String): Observable<BaseRespone<Any>> {
        // Uses UpdateHjdShopNameReq from the base protocol package and returns BaseRespone<Any>,
        // so callers get no typed payload.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateHjdShopName(UpdateHjdShopNameReq(hjdShopName))
    }

    fun checkHjdShopFlag(accessToken: String?): Observable<BaseHXBRespone<CheckHjdShopFlagResponse>> {
        // accessToken may be null and is forwarded as it is; logout further down accepts a
        // nullable token the same way.
        return RetrofitFactory.instance.create(OrderApi::class.java).checkHjdShopFlag(CheckHjdShopFlagReq(accessToken))
    }

    fun twinkleCancel(groupID: String, shopID: String, orderType: String, noticeTime: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // All four values are required Strings; noticeTime is passed as text, not converted here.
        return RetrofitFactory.instance.create(OrderApi::class.java).twinkleCancel(TwinkleCancelReq(groupID, shopID, orderType, noticeTime))
    }

    fun addOrder(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, reqModel: String): Observable<BaseHXBRespone<AddOrderResponse>> {
        // The order content travels as the single reqModel String that the caller prepares. This
        // method does not inspect or validate it.
        return RetrofitFactory.instance.create(OrderApi::class.java).addOrder(AddOrderReq(groupID, shopID, deviceInfo, employee, shopInfo, reqModel))
    }

    //queryUsableShopPlatforms
    fun queryUsableShopPlatforms(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, type: String?): Observable<BaseHXBRespone<QueryUsableShopPlatformsResponse>> {
        // type is the only optional argument; the five identity strings before it are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryUsableShopPlatforms(QueryUsableShopPlatformsReq(groupID, shopID, deviceInfo, employee, shopInfo, type))
    }

    //queryShop
    fun queryShop(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryShopResponse>> =
            RetrofitFactory.instance.create(OrderApi::class.java).queryShop(QueryShopReq(groupID, shopID))


    //queryShopList
    fun queryShopList(): Observable<BaseHXBRespone<QueryShopRes>> =
            RetrofitFactory.instance.create(OrderApi::class.java).queryShopList()

    //manualPublishOrder
    fun manualPublishOrder(manualPublishOrderRequest: ManualPublishOrderRequest):
            Observable<BaseHXBBooleanRespone<Boolean>> {
        // Sends the caller's ManualPublishOrderRequest unchanged, and success comes back as a
        // Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).manualPublishOrder(manualPublishOrderRequest)
    }

    //manualOrderUpdate
    fun manualOrderUpdate(manualPublishOrderRequest: ManualOrderUpdateRequest):
            Observable<BaseHXBBooleanRespone<Boolean>> {
        // Takes a ManualOrderUpdateRequest and sends it to the manualOrderUpdate endpoint
        // unchanged.
        return RetrofitFactory.instance.create(OrderApi::class.java).manualOrderUpdate(manualPublishOrderRequest)
    }

    //queryManualOrder
    fun queryManualOrder(queryManualOrderReq: QueryManualOrderReq): Observable<BaseHXBRespone<QueryManualOrderResponse>> {
        // The whole query is built by the caller; nothing is added or defaulted here.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryManualOrder(queryManualOrderReq)
    }


    //queryOrderPlatformStatusHistory
    fun queryOrderPlatformStatusHistory(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, transterShopFlag: String?, correspondingShopID: String?, correspondingGroupID: String?): Observable<BaseRespone<QueryOrderPlatformStatusHistoryResponse>> {
        // The last four values may be null, and all nine go into
        // QueryOrderPlatformStatusHistoryReq in parameter order. The result is a BaseRespone, not
        // a BaseHXBRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOrderPlatformStatusHistory(QueryOrderPlatformStatusHistoryReq(groupId, shopId, deviceInfo, employee, shopInfo, orderKey, transterShopFlag, correspondingShopID, correspondingGroupID))
    }

    /**
     * Every filter, including the identity strings, is nullable, and only pageNo and pageSize are
     * non-null Longs.
     */
    fun getDeliverOrderList(groupID: String?, shopID: String?, startOrderDate: String?, endOrderDate: String?, orderAndDeliverStatus: String?, orderSubType: String?, payStatus: String?, orderStatus: String?, deliverStatus: String?, deviceInfo: String?, employee: String?, shopInfo: String?, orderBy: String?, channelKey: String?, reminder: String?, advanceOrder: String?, lastID: String?, pageNo: Long, pageSize: Long, historyFlag: String?): Observable<BaseHXBRespone<OrderResponse>> {
        // The twenty arguments go onto OrderReq one to one and in order. Since eighteen of them
        // are String?, two swapped filters at a call site compile and only show up in the results.
        // lastID, pageNo and pageSize are all forwarded, so the server decides how paging works.
        return RetrofitFactory.instance.create(OrderApi::class.java).getDeliverOrderList(OrderReq(groupID, shopID, startOrderDate, endOrderDate, orderAndDeliverStatus, orderSubType, payStatus, orderStatus, deliverStatus, deviceInfo, employee, shopInfo, orderBy, channelKey, reminder, advanceOrder, lastID, pageNo, pageSize, historyFlag))
    }

    //searchDeliverOrderList
    fun searchDeliverOrderList(groupID: String, shopID: String, startOrderDate: String, endOrderDate: String, deviceInfo: String, employee: String, shopInfo: String, keyword: String, searchType: String, reminder: String, lastID: String?, pageNo: Long, pageSize: Long, historyFlag: String): Observable<BaseHXBRespone<OrderResponse>> {
        // Unlike getDeliverOrderList, only lastID may be null here, and the request is a
        // SearchOrderReq carrying keyword and searchType. Both methods return
        // BaseHXBRespone<OrderResponse>.
        return RetrofitFactory.instance.create(OrderApi::class.java).searchDeliverOrderList(SearchOrderReq(groupID, shopID, startOrderDate, endOrderDate, deviceInfo, employee, shopInfo, keyword, searchType, reminder, lastID, pageNo, pageSize, historyFlag))
    }

    //查询外卖详情
    fun getOrderDetail(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, saasOrderKey: String, historyFlag: String): Observable<BaseHXBRespone<OrderDetailResponse>> {
        // getNewOrderDetail builds the same GetOrderDetailReq from the same seven values. The two
        // differ only in endpoint and response type (OrderDetailResponse here,
        // NewOrderDetailResponse there).
        return RetrofitFactory.instance.create(OrderApi::class.java).getOrderDetail(GetOrderDetailReq(groupID, shopID, deviceInfo, employee, shopInfo, saasOrderKey, historyFlag))
    }

    fun createOrderAndCoupon(createOrderAndCouponRequest: CreateOrderAndCouponRequest): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the whole CreateOrderAndCouponRequest; the outcome is a Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).createOrderAndCoupon(createOrderAndCouponRequest)
    }


    //      订单配送相关


    //订单发货
    fun createOrderDeliver(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, shipPlatformCode: String?, deliverActionType: String?, tips: String, remakes: String?, receiverName: String?, receiverAddress: String?, receiverPhone: String?, businessType: String, repeatable: String?, ruleType: String?, personDirect: String?, vehicleType: String?, riderRemark: String?, platformList: ArrayList<Int>?, transporterId: String?, expectedFetchTime: String?, selfDisRiderName: String?, selfDisRiderPhone: String?,cargoWeight:String,
                           platformPrePrices:ArrayList<CreateOrderDeliverReq.platformPrePrice>,insuranceFlag:String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The 27 values go into CreateOrderDeliverReq by position, and 25 of them are String or
        // String?, so a reordered argument still compiles. businessType and repeatable are filled
        // from the caller here, whereas appendOrderDeliver sends null in those two slots.
        return RetrofitFactory.instance.create(OrderApi::class.java).createOrderDeliver(CreateOrderDeliverReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, businessType, repeatable, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone,cargoWeight,platformPrePrices,insuranceFlag))
    }

    /**
     * Compared with createOrderDeliver, shipPlatformCode and platformList are non-null here and
     * there is no businessType or repeatable parameter.
     */
    fun appendOrderDeliver(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, shipPlatformCode: String, deliverActionType: String?, tips: String, remakes: String?, receiverName: String?, receiverAddress: String?, receiverPhone: String?, ruleType: String?, personDirect: String?, vehicleType: String?, riderRemark: String?, platformList: ArrayList<Int>, transporterId: String?, expectedFetchTime: String?, selfDisRiderName: String?, selfDisRiderPhone: String?,cargoWeight:String,
                           platformPrePrices:ArrayList<CreateOrderDeliverReq.platformPrePrice>,insuranceFlag:String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Uses the same CreateOrderDeliverReq class but passes null as the fourteenth and
        // fifteenth arguments (businessType and repeatable) and calls the appendOrderDeliver
        // endpoint. If the constructor's parameter order changes, these two nulls must move with
        // it.
        return RetrofitFactory.instance.create(OrderApi::class.java).appendOrderDeliver(CreateOrderDeliverReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, shipPlatformCode, deliverActionType, tips, remakes, receiverName, receiverAddress, receiverPhone, null, null, ruleType, personDirect, vehicleType, riderRemark, platformList, transporterId, expectedFetchTime, selfDisRiderName, selfDisRiderPhone,cargoWeight,platformPrePrices,insuranceFlag))
    }

    //queryPreOrderPrice
    fun queryPreOrderPrice(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, platformCode: String?, cargoWeight: String, refreshCache: String, vehicleType: String?, personDirect: String?, insuranceFlag: String?): Observable<BaseRespone<OrderDeliveryPreOrderPriceResponse>> {
        // cargoWeight and refreshCache are required Strings, and vehicleType, personDirect and
        // insuranceFlag may be null. The quote comes back in a BaseRespone, so it is unwrapped
        // differently from the Boolean envelopes of the ordering calls.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryPreOrderPrice(QueryPreOrderPriceReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, platformCode, cargoWeight, refreshCache, vehicleType, personDirect, insuranceFlag))
    }

    //updateDeliveryOrder
    fun updateDeliveryOrder(req: UpdateDeliveryOrderReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the UpdateDeliveryOrderReq and this method passes it on unchanged.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateDeliveryOrder(req)
    }

    // 审核商家主动取消订单申请 ( 同意拒绝取消订单申请 )
    fun rejectRefund(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, rejectCause: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // rejectCause is required here, while refundAttachOrder below accepts a null refundCause.
        return RetrofitFactory.instance.create(OrderApi::class.java).rejectRefund(RejectRefundReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, rejectCause))
    }

    // 审核退单
    fun refundAttachOrder(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, refundCause: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // refundCause may be null; the other six values are required and go into
        // RefundAttachOrderReq in order.
        return RetrofitFactory.instance.create(OrderApi::class.java).refundAttachOrder(RefundAttachOrderReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, refundCause))
    }

    fun finishOrderDeliver(orderKey: String, changeStatus: String, takeoutRemark: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Sends only orderKey, changeStatus and takeoutRemark, with no shop identifiers.
        // finishDeliver further down sends a two-field FinishDeliverReq to another endpoint.
        return RetrofitFactory.instance.create(OrderApi::class.java).finishOrderDeliver(FinishOrderDeliverReq(orderKey, changeStatus, takeoutRemark))
    }

    //  onSubmitProblemFeedBack
    fun submitProblemFeedBack(problemFeedback: SubtProFeedBackReq.ProblemFeedback?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The nullable feedback is wrapped in SubtProFeedBackReq as it is, so a null feedback
        // still produces a request.
        return RetrofitFactory.instance.create(OrderApi::class.java).submitProblemFeedBack(SubtProFeedBackReq(problemFeedback))
    }
    //cancalOrderHistory
    fun cancalOrderHistory(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, saasOrderKey: String): Observable<BaseHXBRespone<CancalOrderHistoryResponse>> {
        // saasOrderKey is the only order-specific value; the other five are the usual identity
        // strings.
        return RetrofitFactory.instance.create(OrderApi::class.java).cancalOrderHistory(CancalOrderHistoryReq(groupId, shopId, deviceInfo, employee, shopInfo, saasOrderKey))
    }
    //queryShopDetail
    fun queryShopDetail(): Observable<BaseHXBRespone<QueryShopDetailRes>> {
        // The body is a CommonReq around a new, empty org.json JSONObject. Because a fresh object
        // is built on every call, no two requests share a body.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopDetail(CommonReq(JSONObject()))
    }

    fun getTransferShop(): Observable<BaseHXBRespone<GetTransferShopResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).getTransferShop()
    }


    fun transferOrder(shopOrderKey: String, transferShopID: String, transferGroupID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // TransferOrderReq takes the target shop ID before the target group ID, the reverse of the
        // group-then-shop order used by most methods here. Both are Strings, so check the order at
        // call sites.
        return RetrofitFactory.instance.create(OrderApi::class.java).transferOrder(TransferOrderReq(shopOrderKey, transferShopID, transferGroupID))
    }

    fun getInverseAddress(address: String): Observable<InverseAddressResponse> {
        // The address String is passed straight to OrderApi with no request class, and the result
        // is an InverseAddressResponse with none of the Base envelopes, so callers handle it
        // without the usual wrapper.
        return RetrofitFactory.instance.create(OrderApi::class.java).getInverseAddress(address)
    }

    fun endMakeStatus(saasOrderKey: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Only saasOrderKey is sent; the outcome is a Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).endMakeStatus(EndMakeStatusReq(saasOrderKey))
    }

    //getNewOrderDetail
    fun getNewOrderDetail(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, saasOrderKey: String, historyFlag: String): Observable<BaseHXBRespone<NewOrderDetailResponse>> {
        // Same GetOrderDetailReq as getOrderDetail, but sent to the getNewOrderDetail endpoint,
        // with a NewOrderDetailResponse payload.
        return RetrofitFactory.instance.create(OrderApi::class.java).getNewOrderDetail(GetOrderDetailReq(groupID, shopID, deviceInfo, employee, shopInfo, saasOrderKey, historyFlag))
    }

    fun price(shopOrderKeyList: ArrayList<String>): Observable<BaseHXBRespone<PriceResponse>> {
        // The whole shopOrderKeyList goes in one PriceReq, so several orders are covered by one
        // call and one response.
        return RetrofitFactory.instance.create(OrderApi::class.java).price(PriceReq(shopOrderKeyList))
    }

    fun create(shopOrderKeyList: ArrayList<String>, riderRemark: String, platformList: ArrayList<String>,list: ArrayList<CreateReq.platformPrePrice>): Observable<BaseHXBBooleanRespone<Boolean>>{
        // platformList is ArrayList<String> here, whereas createOrderDeliver takes ArrayList<Int>,
        // so a list cannot move between the two without conversion. riderRemark is required.
        return RetrofitFactory.instance.create(OrderApi::class.java).create(CreateReq(shopOrderKeyList,riderRemark, platformList,list))
    }

    fun rider(shopOrderKey: String, deliverSourceOrderKey: String?): Observable<BaseHXBRespone<RpcRiderPhoneResponse>> {
        // deliverSourceOrderKey may be null; accept below builds the same RpcRiderPhoneReq with it
        // fixed to null.
        return RetrofitFactory.instance.create(OrderApi::class.java).rider(RpcRiderPhoneReq(shopOrderKey, deliverSourceOrderKey))
    }

    fun queryAutoRiderList( json: JSONObject): Observable<BaseHXBRespone<QueryAutoRiderResponse>>{
        // Takes an org.json JSONObject wrapped in AutoRiderReq, whereas queryUU takes a Gson
        // JsonObject, so the two calls need different JSON types from the caller.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAutoRiderList(AutoRiderReq(json))
    }

    fun accept(shopOrderKey: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Reuses RpcRiderPhoneReq, the request class of rider, with deliverSourceOrderKey fixed to
        // null, so only shopOrderKey varies.
        return RetrofitFactory.instance.create(OrderApi::class.java).accept(RpcRiderPhoneReq(shopOrderKey, null))
    }

    fun cancelOrderDeliver(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String?, appendNo: String?, shipPlatformCode: String?, cancelReason: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // orderKey, appendNo and shipPlatformCode may be null, but cancelReason is required. All
        // nine go into CancelOrderDeliverReq in parameter order.
        return RetrofitFactory.instance.create(OrderApi::class.java).cancelOrderDeliver(CancelOrderDeliverReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, appendNo, shipPlatformCode, cancelReason))
    }

    //finishDeliver
    fun finishDeliver(shopOrderKey: String, changeStatus: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // FinishDeliverReq carries only shopOrderKey and changeStatus, to an endpoint separate
        // from finishOrderDeliver.
        return RetrofitFactory.instance.create(OrderApi::class.java).finishDeliver(FinishDeliverReq(shopOrderKey, changeStatus))
    }

    fun delivered(): Observable<BaseHXBRespone<DeliveredResponse>> {
        // Sends an EmptyJsonReq around a new JSONObject. This is a different wrapper class from
        // the CommonReq used by queryShopDetail and getMarketUrl, though both hold an empty
        // object.
        return RetrofitFactory.instance.create(OrderApi::class.java).delivered(EmptyJsonReq(JSONObject()))
    }

    //查询单个店铺的信息
    fun getShopInfo(groupID: String, shopID: String): Observable<BaseRespone<NewShop>> {
        // The payload type NewShop comes from the provider package, and it is wrapped in
        // BaseRespone, not BaseHXBRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).getShopInfo(NewShopInfoReq(groupID, shopID))
    }

    //queryImShopMsgList
    fun queryImShopMsgList(pageNo: String, pageSize: String?): Observable<BaseHXBRespone<QueryImShopMsgListResponse>> {
        // pageNo is a required String and pageSize may be null; neither is parsed or range-checked
        // here.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryImShopMsgList(QueryImShopMsgListReq(pageNo, pageSize))
    }

    //设置消息已读
    fun setImMsgRead(data: ArrayList<SetImMsgReadReq.MsgReadList>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Passes the caller's list into SetImMsgReadReq without copying it.
        return RetrofitFactory.instance.create(OrderApi::class.java).setImMsgRead(SetImMsgReadReq(data))
    }

    //清空所有消息
    fun removeImShopMsgDialogue(data: ArrayList<SetImMsgReadReq.MsgReadList>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Reuses SetImMsgReadReq, the request class of setImMsgRead, so the same message list
        // shape goes to both endpoints.
        return RetrofitFactory.instance.create(OrderApi::class.java).removeImShopMsgDialogue(SetImMsgReadReq(data))
    }

    //queryImShopMsgCount
    fun queryImShopMsgCount(): Observable<BaseHXBRespone<queryImShopMsgCountRes>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryImShopMsgCount()
    }

    //查看当前设置最大小票尺寸
    fun queryCurrentTicketFont(): Observable<BaseHXBRespone<QueryCurrentTicketFontResponse>> {
        // Takes no arguments; the result holds the current setting that savePrintTicketFont
        // writes.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCurrentTicketFont()
    }

    //设置最大小票尺寸
    fun savePrintTicketFont(processOnline: String?, useTemplateVersion: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The two values go into SetShopParamsReq; processOnline may be null and
        // useTemplateVersion is required.
        return RetrofitFactory.instance.create(OrderApi::class.java).savePrintTicketFont(SetShopParamsReq(processOnline, useTemplateVersion))
    }

    //queryChargePlatformList
    fun queryChargePlatformList(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryChargePlatformListRes>> {
        // Only groupID and shopID are sent.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryChargePlatformList(QueryChargePlatformListReq(groupID, shopID))
    }

    //queryBalance
    fun queryBalance(groupID: String?, shopID: String?, deviceInfo: String?, employee: String?, shopInfo: String?, accountNo: String?, paymentPassWord: String?, businessCode: String?, subBusinessCode: String?): Observable<BaseHXBRespone<QueryBalanceResponse>> {
        // Every argument is nullable, including the payment password, and all are forwarded
        // unchanged into QueryBalanceReq. queryFreezeDetails builds the same request class with
        // non-null identity strings.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryBalance(QueryBalanceReq(groupID, shopID, deviceInfo, employee, shopInfo, accountNo, paymentPassWord, businessCode, subBusinessCode))
    }

    //newQueryBalance
    fun newQueryBalance(groupID: String, shopID: String, platformCode: String): Observable<BaseHXBRespone<NewQueryBalanceRes>> {
        // Unlike queryBalance, this sends only the group, the shop and a required platformCode,
        // using NewQueryBalanceReq.
        return RetrofitFactory.instance.create(OrderApi::class.java).newQueryBalance(NewQueryBalanceReq(groupID, shopID, platformCode))
    }

    //rechargeBalance
    fun rechargeBalance(groupID: String, shopID: String, platformCode: String?, rechargeAmount: String?): Observable<BaseHXBRespone<RechargeBalanceRes>> {
        // rechargeAmount is a nullable String and is not parsed or checked for sign or range here.
        return RetrofitFactory.instance.create(OrderApi::class.java).rechargeBalance(RechargeBalanceReq(groupID, shopID, platformCode, rechargeAmount))
    }

    //listRechargeSetmeal
    fun listRechargeSetmeal(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, productID: String?, productCode: String?, productName: String?, productCategoryID: String?, productCategoryType: String?): Observable<BaseHXBRespone<ListRechargeSetmealResponse>> {
        // The five product filters may all be null; the five identity strings are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).listRechargeSetmeal(ListRechargeSetmealReq(groupID, shopID, deviceInfo, employee, shopInfo, productID, productCode, productName, productCategoryID, productCategoryType))
    }

    // 查看当日冻结明细
    fun queryFreezeDetails(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, accountNo: String?, paymentPassWord: String?, businessCode: String?, subBusinessCode: String?):
            Observable<BaseHXBRespone<QueryFreezeDetailsResponse>> {
        // Reuses QueryBalanceReq from queryBalance, but here the five identity strings are
        // non-null. The same fields are sent to the freeze-details endpoint.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryFreezeDetails(QueryBalanceReq(groupID, shopID, deviceInfo, employee, shopInfo, accountNo, paymentPassWord, businessCode, subBusinessCode))
    }

    //queryAutoAppendTips
    fun queryAutoAppendTips(): Observable<BaseHXBRespone<QueryAutoAppendTipsResponse>> {
        // Takes no arguments; setAutoAppendTips writes the values this reads.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAutoAppendTips()
    }

    //setAutoAppendTips
    fun setAutoAppendTips(tipsAmount: String, tipsWaitSec: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // tipsAmount and tipsWaitSec are Strings and are sent without conversion, so their format
        // is checked only by the server.
        return RetrofitFactory.instance.create(OrderApi::class.java).setAutoAppendTips(SetAutoAppendTipsReq(tipsAmount, tipsWaitSec))
    }

    //appendOrderTips
    fun appendOrderTips(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, tipsAmount: String, remark: String, appendNo: String?, dcKey: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // appendNo and dcKey may be null; tipsAmount and remark are required, and all ten go into
        // AppendOrderTipsReq in order.
        return RetrofitFactory.instance.create(OrderApi::class.java).appendOrderTips(AppendOrderTipsReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, tipsAmount, remark, appendNo, dcKey))
    }

    //iKnow
    fun iKnow(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Sends the five identity strings plus orderKey; the outcome is a Boolean.
        return RetrofitFactory.instance.create(OrderApi::class.java).iKnow(IKnowReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey))
    }

    /**
     * Sends an EmptyJsonReq around a new, empty JSONObject and returns a BaseRespone, not a
     * BaseHXBRespone.
     */
    fun support(): Observable<BaseRespone<SupportRes>> = RetrofitFactory.instance.create(OrderApi::class.java).support(EmptyJsonReq(JSONObject()))

    //queryAuthorizeURL
    fun queryAuthorizeURL(groupID: String, shopID: String, platformCode: String, businessCode: String?, isBind: String, isMultiBind: String?,platformShopID: String?): Observable<BaseHXBRespone<QueryAuthorizeURLResponse>> {
        // isBind is required, while businessCode, isMultiBind and platformShopID may be null. All
        // seven go into QueryAuthorizeURLReq in order.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAuthorizeURL(QueryAuthorizeURLReq(groupID, shopID, platformCode, businessCode, isBind, isMultiBind,platformShopID))
    }

    fun qrCodeToUrl(originalQrCodeUrl: String): Observable<BaseHXBRespone<QrCodeToUrlResponse>> {
        // The QR code URL is wrapped as it is, with no parsing or encoding here.
        return RetrofitFactory.instance.create(OrderApi::class.java).qrCodeToUrl(QrCodeToUrlReq(originalQrCodeUrl))
    }

    //queryShopParams
    fun queryShopParams(): Observable<BaseHXBRespone<QueryShopParamsResponse>> {
        // Takes no arguments; saveShopParams sends a map of the same kind of settings.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopParams()
    }

    //saveShopParams
    fun saveShopParams(data: Map<String, String?>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Map values may be null, and the map is wrapped without copying, so changes made before
        // subscription can change what is sent.
        return RetrofitFactory.instance.create(OrderApi::class.java).saveShopParams(SaveShopParamsReq(data))
    }

    //queryOneShopParams
    fun queryOneShopParams(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryOneShopParamsResponse>> {
        // Uses ShopSubjectQueryReq, not a request class named after this call.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOneShopParams(ShopSubjectQueryReq(groupID, shopID))
    }

    //updateOneShopParam
    fun updateOneShopParam(groupID: String, shopID: String, level: String, scope: String, paramName: String, paramValues: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // paramValues is one String, so a setting with several values must be combined by the
        // caller before this call.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateOneShopParam(UpdateOneShopParamReq(groupID, shopID, level, scope, paramName, paramValues))
    }

    //查询当前打印机状态 信息
    fun queryBoundPrinterList(): Observable<BaseHXBRespone<QueryBoundPrinterResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryBoundPrinterList()
    }

    fun queryRiderList(): Observable<BaseHXBRespone<QueryRiderResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryRiderList()
    }

    //根据商家编号和门店编号，获取签约完成的门店配送平台的配送信息
    fun queryOrderDeliveryInfo(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, serviceProvider: String): Observable<BaseRespone<QueryOrderDeliveryInfoResponse>> {
        // Returns a BaseRespone; serviceProvider and orderKey are both required.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOrderDeliveryInfo(QueryOrderDeliveryInfoReq(groupId, shopId, deviceInfo, employee, shopInfo, orderKey, serviceProvider))
    }

    //queryShopStatusAndInfo
    fun queryShopStatusAndInfo(): Observable<BaseHXBRespone<QueryShopStatusAndInfoResult>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopStatusAndInfo()
    }

    //查询第三方系统接入点信息
    fun queryThirdPlatformCodeInfo(shopID: String): Observable<BaseHXBRespone<QueryThirdPlatformCodeInfoRes>> {
        // Reuses NoticeNumReq from the notice methods below, so only shopID is sent.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryThirdPlatformCodeInfo(NoticeNumReq(shopID))
    }

    //queryVoucherHistory
    fun queryVoucherHistory(pageNo: Long, pageSize: Long, voucherCode: String, startTime: String, endTime: String): Observable<BaseHXBRespone<QueryVoucherResponse>> {
        // pageNo and pageSize come first, as Longs, ahead of the three String filters.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryVoucherHistory(QueryVoucherReq(pageNo, pageSize, voucherCode, startTime, endTime))
    }

    //prepare
    fun prepare(voucherCode:String,thirdShopID:String): Observable<BaseHXBRespone<PrepareResponse>> {
        // Sends voucherCode and thirdShopID in that order.
        return RetrofitFactory.instance.create(OrderApi::class.java).prepare(PrepareReq(voucherCode,thirdShopID))
    }

    //settingUU
    fun settingUU(setUpType:String,reportId:String?,playArea:String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // reportId may be null; setUpType and playArea are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).settingUU(SettingUUReq(setUpType,reportId,playArea))
    }

    //queryUU
    fun queryUU(json:JsonObject): Observable<BaseHXBRespone<QueryUURes>> {
        // Takes a Gson JsonObject and wraps it in queryUUReq, unlike queryAutoRiderList, which
        // takes an org.json JSONObject.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryUU(queryUUReq(json))
    }

    fun updateShopInfo(groupID: String, shopID: String, shopName: String, imagePath: String?, tel: String, newCountryName: String?,
                       newCountryID: String?, newProvinceName: String?, newProvinceID: String?, newCityName: String?, newCityID: String?, newDistrictName: String?,
                       newDistrictID: String?, newTownName: String?, newTownID: String?, address: String, mapLongitudeValueBaiDu: String, mapLatitudeValueBaiDu: String,
                       openingHours: String, mOperationMode: String, mapLatitudeValue: String, mapLongitudeValue: String): Observable<BaseHXBBooleanRespone<Boolean>>{
        // The 22 values go into UpdateShopReq by position, and all of them are Strings. The Baidu
        // coordinates are passed longitude then latitude, but the plain pair at the end is passed
        // latitude then longitude, so keep each pair's order when editing.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateShopInfo(UpdateShopReq(groupID, shopID, shopName, imagePath, tel, newCountryName,
                newCountryID, newProvinceName, newProvinceID, newCityName, newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu,
                openingHours, mOperationMode, mapLatitudeValue, mapLongitudeValue))
    }

    fun unBind(groupID: String, shopID: String, platformShopID: String?, platformShopName: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The platform shop ID and name may be null and are forwarded as they are.
        return RetrofitFactory.instance.create(OrderApi::class.java).unBind(UnBindReq(groupID, shopID, platformShopID, platformShopName))
    }

    fun updateShopPlatformlInfo(platformCode: String, distributionType: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Sends platformCode and distributionType as required Strings.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateShopPlatformlInfo(UpdateShopPlatformlInfoReq(platformCode, distributionType))
    }

    //bindingThirdShopID
    fun bindingThirdShopID(thirdMerchantID: String, thirdShopID: String): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Both IDs are required here, while unbindingThirdShopID accepts null for either.
        return RetrofitFactory.instance.create(OrderApi::class.java).bindingThirdShopID(BindingThirdShopIDReq(thirdMerchantID, thirdShopID))
    }

    //unbindingThirdShopID
    fun unbindingThirdShopID(thirdMerchantID: String?, thirdShopID: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Either ID may be null and is forwarded as it is.
        return RetrofitFactory.instance.create(OrderApi::class.java).unbindingThirdShopID(UnbindingThirdShopIDReq(thirdMerchantID, thirdShopID))
    }

    //getShopOrderSendWmRate
    fun getShopOrderSendWmRate(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String): Observable<BaseHXBRespone<GetShopOrderSendWmRateResponse>> {
        // Sends only the five identity strings.
        return RetrofitFactory.instance.create(OrderApi::class.java).getShopOrderSendWmRate(GetShopOrderSendWmRateReq(groupID, shopID, deviceInfo, employee, shopInfo))
    }

    //getShopOrderSendWmRateList
    fun getShopOrderSendWmRateList(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String,sendType: String): Observable<BaseRespone<GetShopOrderSendWmRateListResponse>> {
        // Adds sendType and returns a BaseRespone, whereas getShopOrderSendWmRate returns a
        // BaseHXBRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).getShopOrderSendWmRateList(GetShopOrderSendWmRateListReq(groupID, shopID, deviceInfo, employee, shopInfo, sendType))
    }

    //    **************************************************支付**************************************************
    // 账户
    // 查询账户
    fun queryAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDList: ArrayList<String>?, accountFrom: String?, pageNo: Long, pageSize: Long): Observable<BaseHXBRespone<QueryAccountResponse>> {
        // shopIDList and accountFrom may be null, and pageNo and pageSize are Longs placed last.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAccount(QueryAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDList, accountFrom, pageNo, pageSize))
    }

    // 查询单个账户信息
    fun getAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, accountID: String, accountFrom: String): Observable<BaseHXBRespone<GetAccountResponse>> {
        // GetAccountReq comes from the base protocol package, not this module's request package.
        return RetrofitFactory.instance.create(OrderApi::class.java).getAccount(GetAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, accountID, accountFrom))
    }

    // 增加账户
    fun addAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, account: AccountDtoReq?, accountShop: List<AccountShopDtoReq>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // account may be null, but accountShop must be a list, even if empty.
        return RetrofitFactory.instance.create(OrderApi::class.java).addAccount(AddAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, account, accountShop))
    }

    // 更新账户
    fun updateAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, account: AccountDtoReq?, accountShop: List<AccountShopDtoReq>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Reuses AddAccountReq from addAccount and sends it to the updateAccount endpoint, so
        // adding and updating carry the same fields.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateAccount(AddAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, account, accountShop))
    }

    // 移除账户
    fun removeAccount(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, accountID: String?, accountFrom: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // accountID and accountFrom may be null and are not checked before sending.
        return RetrofitFactory.instance.create(OrderApi::class.java).removeAccount(RemoveAccountReq(groupID, shopID, deviceInfo, employee, shopInfo, accountID, accountFrom))
    }


    //queryAllThirdPlatformsSort
    fun queryAllThirdPlatformsSort(orgType: String?, groupID: String?, shopID: String?, orgId: String?): Observable<BaseHXBRespone<QueryAllThirdPlatformsSortResponse>> {
        // All four values may be null and go into QueryAllThirdPlatformsSortReq in order.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAllThirdPlatformsSort(QueryAllThirdPlatformsSortReq(orgType, groupID, shopID, orgId))
    }

    //updateAllThirdPlatformsSort
    fun updateAllThirdPlatformsSort(broadcastRoute: UpdateAllThirdPlatformsSortReq.BroadcastRoute): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the BroadcastRoute, and it is wrapped without changes.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateAllThirdPlatformsSort(UpdateAllThirdPlatformsSortReq(broadcastRoute))
    }

    //setShopMapping
    fun setShopMapping(platformShopIDs: ArrayList<String>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The list is wrapped without copying.
        return RetrofitFactory.instance.create(OrderApi::class.java).setShopMapping(SetShopMappingReq(platformShopIDs))
    }

    //logout
    fun logout(accessToken: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Because of the named argument, any other NewLogoutReq constructor parameters take their
        // default values. The token may be null.
        return RetrofitFactory.instance.create(OrderApi::class.java).logout(NewLogoutReq(accessToken = accessToken))
    }

    //autoConfigureShop
    fun autoConfigureShop(shopInfo: ShopInfoReq, platformInfo: PlatformInfoReq, operator: String): Observable<BaseHXBRespone<AutoConfigureShopResponse>> {
        // The caller builds both request parts, and operator is a required String.
        return RetrofitFactory.instance.create(OrderApi::class.java).autoConfigureShop(AutoConfigureShopReq(shopInfo, platformInfo, operator))
    }

    //closeShopPlatform
    fun closeShopPlatform(groupId: String, shopId: String, deviceInfo: String, employee: String, shopInfo: String, platformCode: String, operator: String, phoneCode: String?): Observable<BaseHXBBooleanRespone<Boolean>> {
        // phoneCode is the only optional value, and the eight values go into CloseShopPlatformReq
        // in order.
        return RetrofitFactory.instance.create(OrderApi::class.java).closeShopPlatform(CloseShopPlatformReq(groupId, shopId, deviceInfo, employee, shopInfo, platformCode, operator, phoneCode))
    }

    fun updateShopTipsList(groupId: String, shopId: String, dcShopTipsList: ArrayList<UpdateShopTipsListReq.DcShopTips>): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The list of DcShopTips is passed without copying.
        return RetrofitFactory.instance.create(OrderApi::class.java).updateShopTipsList(UpdateShopTipsListReq(groupId, shopId, dcShopTipsList))
    }

    fun getCount(userId: String, proxyId: String, startTime: String, endTime: String): Observable<BaseRespone<CountRes>> {
        // userId and proxyId are sent with the time bounds as Strings, and the result is a
        // BaseRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).getCount(CountReq(userId, proxyId, startTime, endTime))
    }

    fun todayOrderStats(groupID: String?, shopID: String?, deviceInfo: String?, employee: String?, shopInfo: String?, shopIDs: String?): Observable<BaseHXBRespone<TodayOrderStatsResponse>> {
        // shopIDs is a single nullable String here, while last30DayOrderStats takes an
        // ArrayList<String>?, so the two need the shop list in different shapes.
        return RetrofitFactory.instance.create(OrderApi::class.java).todayOrderStats(TodayOrderStatsReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs))
    }

    fun last30DayOrderStats(groupID: String?, shopID: String?, deviceInfo: String?, employee: String?, shopInfo: String?, shopIDs: ArrayList<String>?): Observable<BaseHXBRespone<LastThirtyDayOrderStatsResponse>> {
        // Every argument may be null, including the shop list.
        return RetrofitFactory.instance.create(OrderApi::class.java).last30DayOrderStats(LastThirtyDayOrderStatsReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs))
    }

    fun timeoutOrderStat(shopID: String, weekType: String): Observable<BaseRespone<TimeoutOrderStatRes>> {
        // Sends only shopID and weekType; the result is a BaseRespone.
        return RetrofitFactory.instance.create(OrderApi::class.java).timeoutOrderStat(TimeoutOrderStatReq(shopID, weekType))
    }

    fun platformDataStatistic(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>, beginTime: String, endTime: String): Observable<BaseHXBRespone<PlatformDataStatisticResponse>> {
        // shopIDs is required here, while orderTimeStatistic and orderDistanceStatistic, which
        // send the same PlatformDataStatisticReq, accept null.
        return RetrofitFactory.instance.create(OrderApi::class.java).platformDataStatistic(PlatformDataStatisticReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime))
    }

    fun orderTimeStatistic(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>?, beginTime: String, endTime: String): Observable<BaseHXBRespone<OrderTimeStatisticResponse>> {
        // Shares PlatformDataStatisticReq with platformDataStatistic and returns
        // OrderTimeStatisticResponse.
        return RetrofitFactory.instance.create(OrderApi::class.java).orderTimeStatistic(PlatformDataStatisticReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime))
    }

    fun orderDistanceStatistic(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>?, beginTime: String, endTime: String): Observable<BaseHXBRespone<OrderTimeStatisticResponse>> {
        // Builds the same request as orderTimeStatistic and returns the same
        // OrderTimeStatisticResponse type; only the endpoint differs.
        return RetrofitFactory.instance.create(OrderApi::class.java).orderDistanceStatistic(PlatformDataStatisticReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime))
    }

    // 打印测试订单
    fun printingTestCustomTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Uses the same request class as updateCustomTicketsPrintTemplate, sent to a different
        // endpoint.
        return RetrofitFactory.instance.create(OrderApi::class.java).printingTestCustomTemplate(req)
    }

    // 恢复默认票据打印模板
    fun resumeDefaultTicketNoticeTemplate(req: ResumeDefaultTicketPrintTemplateReq): Observable<BaseHXBBooleanRespone<Boolean>> {
        // The caller builds the ResumeDefaultTicketPrintTemplateReq, and it is sent unchanged.
        return RetrofitFactory.instance.create(OrderApi::class.java).resumeDefaultTicketNoticeTemplate(req)
    }

    /**
     * 查询账单
     */
    fun queryBillListForShop(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, beginTime: String?, endTime: String?, pageNo: Long, pageSize: Long): Observable<BaseHXBRespone<QueryBillListForShopResponse>> {
        // beginTime and endTime may be null here, while queryRechargeInvoiceList requires both.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryBillListForShop(QueryBillListForShopReq(groupID, shopID, deviceInfo, employee, shopInfo, beginTime, endTime, pageNo, pageSize))
    }

    //查询开票历史记录
    fun queryRechargeInvoiceList(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, beginTime: String, endTime: String, pageNo: Long, pageSize: Long): Observable<BaseHXBRespone<QueryRechargeInvoiceListResponse>> {
        // Both time bounds are required Strings, and paging uses Long pageNo and pageSize.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryRechargeInvoiceList(QueryRechargeInvoiceListReq(groupID, shopID, deviceInfo, employee, shopInfo, beginTime, endTime, pageNo, pageSize))
    }

    fun orderStatsByCustomTime(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>, beginTime: String, endTime: String): Observable<BaseHXBRespone<OrderStatsByCustomTimeResponse>> {
        // shopIDs is required here, while platformOrderStatsByCustomTime accepts null.
        return RetrofitFactory.instance.create(OrderApi::class.java).orderStatsByCustomTime(OrderStatsByCustomTimeReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime))
    }

    fun platformOrderStatsByCustomTime(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, shopIDs: ArrayList<String>?, beginTime: String, endTime: String): Observable<BaseHXBRespone<PlatformOrderStatsByCustomTimeResponse>> {
        // The shop list may be null; the other values are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).platformOrderStatsByCustomTime(PlatformOrderStatsByCustomTimeReq(groupID, shopID, deviceInfo, employee, shopInfo, shopIDs, beginTime, endTime))
    }

    //queryAllThirdPlatformsCustomerNew
    fun queryAllThirdPlatformsCustomerNew(groupID: String, shopID: String): Observable<BaseHXBRespone<QueryAllThirdPlatformsCustomerNewResponse>> {
        // Uses QueryUsableShopPlatformsNewReq, which is separate from the
        // QueryUsableShopPlatformsReq sent by queryUsableShopPlatforms.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAllThirdPlatformsCustomerNew(QueryUsableShopPlatformsNewReq(groupID, shopID))
    }

    //queryOrderDetailByEquity
    fun queryOrderDetailByEquity(groupID: String, shopID: String, tranNo: String?, tranType: String, historyFlag: String): Observable<BaseHXBRespone<QueryOrderDetailByEquityResponse>> {
        // tranNo may be null; tranType and historyFlag are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryOrderDetailByEquity(QueryOrderDetailByEquityReq(groupID, shopID, tranNo, tranType, historyFlag))
    }

    fun shopTipsHidden(): Observable<BaseHXBBooleanRespone<Boolean>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).shopTipsHidden()
    }

    /**
     * Expression body with an explicit return type. appendNo may be null and status is required.
     */
    fun setDeliverStatus(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, appendNo: String?, status: String) : Observable<BaseHXBBooleanRespone<Boolean>> =
            RetrofitFactory.instance.create(OrderApi::class.java).setDeliverStatus(SetDeliverStatusReq(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, appendNo, status))

    fun querySimpleNoticeList(shopID: String, pageNo: String, pageSize: String): Observable<BaseHXBRespone<SimpleNoticeListRes>> {
        // pageNo and pageSize are Strings here, not Longs as in queryVoucherHistory.
        return RetrofitFactory.instance.create(OrderApi::class.java).querySimpleNoticeList(QuerySimpleNoticeListReq(shopID, pageNo, pageSize))
    }

    fun queryNoticeDetailAndRead(shopID: String, noticeId: String): Observable<BaseHXBRespone<NoticeDetailRes>> {
        // Takes shopID and noticeId, while queryNoticeDetailAndRed takes only noticeId; the two
        // use different request and response classes.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryNoticeDetailAndRead(QueryNoticeDetailAndReadReq(shopID, noticeId))
    }

    fun queryNoticeNum(shopID: String): Observable<BaseHXBRespone<NoticeNumRes>> {
        // NoticeNumReq carries only shopID, and getLastNotice and queryThirdPlatformCodeInfo send
        // the same request class.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryNoticeNum(NoticeNumReq(shopID))
    }

    fun queryNoticeDetailAndRed(noticeId: String): Observable<BaseHXBRespone<QueryNoticeDetailAndRedRes>> {
        // Sends only noticeId, in a QueryNoticeDetailAndRedReq.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryNoticeDetailAndRed(QueryNoticeDetailAndRedReq(noticeId))
    }

    fun getLastNotice(shopID: String): Observable<BaseHXBRespone<LastNoticeRes>> {
        // Reuses NoticeNumReq, so only shopID is sent.
        return RetrofitFactory.instance.create(OrderApi::class.java).getLastNotice(NoticeNumReq(shopID))
    }
    fun getPlatformMobile(): Observable<BaseHXBRespone<PlatformMobileResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).getPlatformMobile()
    }

    //bindLaiLaConfigure
    fun bindLaiLaConfigure(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, platformInfo: String?, equityAccountNo: String, specialKey: String?, platformCode: String, connectType: String, appkey: String?, secret: String?, thirdShopId: String, password: String, userIp: String?, phoneCode: String?, userPassword: String?, username: String?, phone: String): Observable<BaseHXBRespone<AutoConfigureShopResponse>> {
        // The nineteen values go into BindLaiLaConfigureReq by position. Compared with
        // bindDcConfigure, this method adds a required phone and makes groupID, equityAccountNo,
        // thirdShopId and password non-null.
        return RetrofitFactory.instance.create(OrderApi::class.java).bindLaiLaConfigure(BindLaiLaConfigureReq(groupID, shopID, deviceInfo, employee, shopInfo, platformInfo, equityAccountNo, specialKey, platformCode, connectType, appkey, secret, thirdShopId, password, userIp, phoneCode, userPassword, username, phone))
    }

    //bindDcConfigure
    fun bindDcConfigure(groupID: String?, shopID: String?, deviceInfo: String?, employee: String?, shopInfo: String?, platformInfo: String?, equityAccountNo: String?, specialKey: String?, platformCode: String?, connectType: String?, appkey: String?, secret: String?, thirdShopId: String?, password: String?, userIp: String?, phoneCode: String?, userPassword: String?, username: String?): Observable<BaseHXBRespone<AutoConfigureShopResponse>> {
        // Every one of the eighteen values may be null and is forwarded in order. This method
        // sends no phone field.
        return RetrofitFactory.instance.create(OrderApi::class.java).bindDcConfigure(BindDcConfigureReq(groupID, shopID, deviceInfo, employee, shopInfo, platformInfo, equityAccountNo, specialKey, platformCode, connectType, appkey, secret, thirdShopId, password, userIp, phoneCode, userPassword, username))
    }

    fun queryGxdPhoneCode(groupID: String?, shopID: String?, phone: String?): Observable<BaseHXBRespone<GxdPhoneCodeResponse>> {
        // All three values may be null and are forwarded without checks.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryGxdPhoneCode(GuoXiaoDiCodeRequest(groupID, shopID, phone))
    }

    //bindUUApplyCode
    fun UuBind(groupID: String, shopID: String, phone: String,userIp:String, imageCode:String?): Observable<BaseHXBRespone<BindUUResponse>> {
        // imageCode may be null; phone and userIp are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).UuBind(UuBindUserApplyCodeRequest(groupID, shopID, phone,userIp,imageCode))
    }

    fun queryBindingShopRelation(): Observable<BaseHXBRespone<QueryBindingShopRelationResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryBindingShopRelation()
    }

    fun queryThirdParty(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String): Observable<BaseHXBRespone<QueryThirdPartyResponse>> {
        // Sends only the five identity strings, in QueryThirdPartyrReq.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryThirdParty(QueryThirdPartyrReq(groupID, shopID, deviceInfo, employee, shopInfo))
    }

    fun queryCenterShop(platformCode: String): Observable<BaseHXBRespone<QueryCenterShopRes>> {
        // Sends only platformCode.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCenterShop(QueryCenterShopReq(platformCode))
    }

    fun queryAddress(address: String): Observable<BaseHXBRespone<QueryLocationAddressesRes>> {
        // Uses QueryAddressReq from the self_into package, which differs from the
        // QueryAddressesReq used by queryNewAddress.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryAddress(QueryAddressReq(address))
    }

    fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String?): Observable<BaseHXBRespone<QueryShopAuthorizeResponse>> {
        // platformCode may be null; groupID and shopID are required.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryShopAuthorize(QueryShopAuthorizeReq(groupID, shopID, platformCode))
    }

    fun queryCurrentDeliveryOrder(): Observable<BaseHXBRespone<DeliveryOrderListResponse>> {
        // Takes no arguments and sends no request object.
        return RetrofitFactory.instance.create(OrderApi::class.java).queryCurrentDeliveryOrder()
    }

    fun getMarketUrl(): Observable<BaseHXBRespone<getMarketUrlResponse>> {
        // Sends a CommonReq around a new, empty JSONObject, the same kind of body as
        // queryShopDetail.
        return RetrofitFactory.instance.create(OrderApi::class.java).getMarketUrl(CommonReq(JSONObject()))
    }

    /**
     * 查询服务器版本信息
     */
    fun checkVersion(groupID: Int, versionNo: String, shopID: Int?, clientType: Int, cityID: Int?): Observable<BaseVersionRespone<CheckVersion>> {
        // This is the one method that gets OrderApi from ApiClient.lazyInstance instead of
        // RetrofitFactory.instance. It takes Int IDs, with shopID and cityID nullable, and returns
        // a BaseVersionRespone.
        return ApiClient.lazyInstance.create(OrderApi::class.java).checkVersion(CheckVersionReq(groupID, versionNo, shopID, clientType, cityID))
    }
}
