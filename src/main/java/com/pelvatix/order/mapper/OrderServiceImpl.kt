/*
 * Implements OrderApiService by passing each call's arguments on to an OrderRepository and
 * wrapping the Observable it returns with a CommonUtils helper. applyHxbTransform and
 * applyHxbBooleanTransform results are mostly returned as they are. applyImproveTransform and
 * applyVersionTransform results are mapped into a Triple of code, message and data. A few methods
 * reshape the emitted value, turning null lists into empty ones or rebuilding printer objects. The
 * repository field must be assigned before any method that reads it is called;
 * queryCurrentDeliveryOrder and updateDeliveryOrder build an OrderApi themselves instead.
 */
package com.pelvatix.order.mapper

import com.google.gson.JsonObject
import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.net.response.AddOrderResponse
import com.pelvatix.base.data.net.response.OrderDeliveryPreOrderPriceResponse
import com.pelvatix.base.data.net.response.OrderDetailResponse
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryBindingShopRelationResponse
import com.pelvatix.base.data.net.response.QueryOrderDetailByEquityResponse
import com.pelvatix.base.data.net.response.QueryOrderPlatformStatusHistoryResponse
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.data.net.response.QueryUsableShopPlatformsResponse
import com.pelvatix.base.data.net.response.queryImShopMsgCountRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.net.response.self_into.QueryShopStatusAndInfoRes
import com.pelvatix.base.data.protocol.response.QueryShopRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.data.protocol.response.SupportRes
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.order.api.OrderApiService
import com.pelvatix.order.data.api.OrderApi
import com.pelvatix.order.data.protocol.model.Printer
import com.pelvatix.order.data.protocol.request.SetTemplateReq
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
import com.pelvatix.order.data.protocol.request.UpdateDeliveryOrderReq
import com.pelvatix.order.data.protocol.request.UpdateShopTipsListReq
import com.pelvatix.order.data.protocol.request.printer.AddPrinterReq
import com.pelvatix.order.data.protocol.request.printer.ResumeDefaultTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.UpdateCustomTicketPrintTemplateReq
import com.pelvatix.order.data.protocol.request.printer.UpdatePrinterReq
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.data.protocol.response.GetTransferShopResponse
import com.pelvatix.order.data.protocol.response.PlatformMobileResponse
import com.pelvatix.order.data.protocol.response.QRCodeResponse
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.data.protocol.response.QueryCurrentTicketFontResponse
import com.pelvatix.order.data.protocol.response.QueryFreezeDetailsResponse
import com.pelvatix.order.data.protocol.response.QueryManualOrderResponse
import com.pelvatix.order.data.protocol.response.QueryOrderDeliveryInfoResponse
import com.pelvatix.order.data.protocol.response.QueryRiderResponse
import com.pelvatix.order.data.protocol.response.QueryShopDetailRes
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.data.protocol.response.QueryVoucherResponse
import com.pelvatix.order.data.protocol.response.TimeoutOrderStatRes
import com.pelvatix.order.data.protocol.response.printer.QueryBoundPrinterResponse
import com.pelvatix.order.data.protocol.response.printer.QueryCustomTicketPrintTemplateRes
import com.pelvatix.order.data.respository.OrderRepository
import com.pelvatix.provider.common.data.CheckVersion

import io.reactivex.Observable

import java.io.File

import org.json.JSONObject

/**
 * The repository call in each method runs as soon as the method is invoked, and its Observable is
 * then wrapped. What happens on subscription depends on the repository and the CommonUtils helper,
 * not on this class.
 */
class OrderServiceImpl : OrderApiService {
    /**
     * Nothing in this class assigns this field, so whoever creates the instance must set it.
     * Reading it before then throws UninitializedPropertyAccessException inside the calling method
     * itself, not as an Observable error.
     */
    lateinit var repository: OrderRepository


    /**
     * This takes twenty parameters, almost all String, and forwards them by position. A misplaced
     * String still type-checks. pageNo and pageSize are both Long and go in that order.
     */
    override fun getDeliverOrderList(

        groupID: String?,
        shopID: String?,
        startOrderDate: String?, endOrderDate: String?, orderAndDeliverStatus: String?,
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
        historyFlag: String?) = CommonUtils.applyHxbTransform(
        repository.getDeliverOrderList(groupID, shopID, startOrderDate, endOrderDate, orderAndDeliverStatus, orderSubType,
            payStatus, orderStatus, deliverStatus, deviceInfo,
            employee,
            shopInfo,
            orderBy,
            channelKey,
            reminder,
            advanceOrder,
            lastID,
            pageNo,
            pageSize,
            historyFlag))


    /**
     * The eight values go to repository.setDeliverStatus in the same order. appendNo is the only
     * one that may be null; orderKey sits just before it, and both are Strings, so a swap would
     * still compile.
     */
    override fun setDeliverStatus(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   orderKey: String,
                   appendNo: String?,
                   status: String) = CommonUtils.applyHxbBooleanTransform(
        repository.setDeliverStatus(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, appendNo, status))


    /**
     * phoneCode is the only optional argument and comes last. operator precedes it, and both are
     * Strings, so swapping them would go unnoticed by the compiler.
     */
    override fun closeShopPlatform(groupId: String, shopId: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   platformCode: String,
                   operator: String,
                   phoneCode: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.closeShopPlatform(groupId, shopId, deviceInfo, employee, shopInfo, platformCode, operator, phoneCode))


    /**
     * The interface name and the repository method name differ. This method reaches
     * repository.iKnow, with orderKey as the sixth and last String.
     */
    override fun acknowledgeOrder(groupID: String, shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   orderKey: String) = CommonUtils.applyHxbBooleanTransform(
        repository.iKnow(groupID, shopID, deviceInfo, employee, shopInfo, orderKey))


    /**
     * shopIDs may be null and is forwarded unchanged.
     */
    override fun queryPlatformOrderStatsByCustomTime(groupID: String, shopID: String,
                   deviceInfo: String, employee: String,
                   shopInfo: String, shopIDs: ArrayList<String>?,
                   beginTime: String, endTime: String) = CommonUtils.applyHxbTransform(
        repository.platformOrderStatsByCustomTime(groupID, shopID, deviceInfo, employee,
            shopInfo, shopIDs,
            beginTime, endTime))


    /**
     * All six parameters are nullable, and shopIDs is a single String here.
     * queryPlatformOrderStatsByCustomTime and queryOrderTimeStatistic take an ArrayList<String>?
     * under the same name.
     */
    override fun queryTodayOrderStats(groupID: String?,
                   shopID: String?, deviceInfo: String?,
                   employee: String?, shopInfo: String?,
                   shopIDs: String?) = CommonUtils.applyHxbTransform(
        repository.todayOrderStats(groupID, shopID, deviceInfo,
            employee, shopInfo, shopIDs))


    /**
     * Unlike the Hxb methods, this one returns the server's code and message alongside the data,
     * packed into a Triple in that order.
     */
    override fun queryOrderDeliveryInfo(groupId: String,
                   shopId: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   orderKey: String,
                   serviceProvider: String): Observable<Triple<String, String, QueryOrderDeliveryInfoResponse>> {
        // code, message and data are each unwrapped with !!. If any of them is null, the map
        // lambda throws NullPointerException, which RxJava delivers as onError instead of an
        // emission.
        val observable = CommonUtils.applyImproveTransform(
            repository.queryOrderDeliveryInfo(groupId,
                shopId,
                deviceInfo,
                employee,
                shopInfo,
                orderKey,
                serviceProvider)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * This calls repository.queryNoticeDetailAndRed with only noticeId. queryNoticeDetailAndRead,
     * further down, also takes shopID and calls a different repository method.
     */
    override fun queryNoticeDetailAndRed(noticeId: String) = CommonUtils.applyHxbTransform(
        repository.queryNoticeDetailAndRed(noticeId))


    /**
     * The repository method is named newQueryBalance. This takes three required Strings, while
     * queryBalance below takes nine nullable ones.
     */
    override fun queryNewBalance(groupId: String,
                   clientType: String,
                   deviceId: String) = CommonUtils.applyHxbTransform(repository.newQueryBalance(groupId,
        clientType,
        deviceId))


    /**
     * This forwards to repository.finishDeliver. finishOrderDeliver, near the end, also takes
     * takeoutRemark and reaches repository.finishOrderDeliver instead.
     */
    override fun finishSelfDelivery(shopOrderKey: String,
                   changeStatus: String) = CommonUtils.applyHxbBooleanTransform(
        repository.finishDeliver(shopOrderKey, changeStatus))


    /**
     * Paging values are Strings here, and pageSize may be null. getDeliverOrderList and
     * searchDeliverOrderList pass pageNo and pageSize as Long.
     */
    override fun queryImShopMsgList(pageNo: String,
                   pageSize: String?) = CommonUtils.applyHxbTransform(
        repository.queryImShopMsgList(pageNo, pageSize))


    /**
     * The data slot is typed Any, yet it is still unwrapped with !!. A response with null data
     * therefore ends the stream in an error rather than emitting a Triple.
     */
    override fun updateHjdShopName(hjdShopName: String): Observable<Triple<String, String, Any>> {
        // The Triple is built as code, message, data. Callers destructure it by position, so this
        // order has to stay the same.
        val observable = CommonUtils.applyImproveTransform(
            repository.updateHjdShopName(hjdShopName)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * This forwards to repository.getLastNotice, with shopID as the only argument.
     */
    override fun queryLastNotice(shopID: String) = CommonUtils.applyHxbTransform(
        repository.getLastNotice(shopID))


    /**
     * This calls repository.rider. deliverSourceOrderKey may be null, while shopOrderKey is
     * required.
     */
    override fun queryRiderPhone(shopOrderKey: String,
                   deliverSourceOrderKey: String?) = CommonUtils.applyHxbTransform(
        repository.rider(shopOrderKey, deliverSourceOrderKey))


    /**
     * Both IDs are required here. unbindingThirdShopID accepts null for the same two parameters
     * and forwards them unchanged.
     */
    override fun bindingThirdShopID(thirdMerchantID: String,
                   thirdShopID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.bindingThirdShopID(
            thirdMerchantID, thirdShopID))


    /**
     * reminder is a required String here but nullable in getDeliverOrderList. lastID may be null,
     * and pageNo comes before pageSize, both Long.
     */
    override fun searchDeliverOrderList(groupID: String, shopID: String,
                   startOrderDate: String, endOrderDate: String,
                   deviceInfo: String, employee: String,
                   shopInfo: String,
                   keyword: String,
                   searchType: String,
                   reminder: String,
                   lastID: String?,
                   pageNo: Long,
                   pageSize: Long,
                   historyFlag: String) = CommonUtils.applyHxbTransform(
        repository.searchDeliverOrderList(groupID, shopID, startOrderDate, endOrderDate,
            deviceInfo, employee, shopInfo, keyword,
            searchType,
            reminder,
            lastID,
            pageNo,
            pageSize,
            historyFlag))


    /**
     * orderKey, appendNo and shipPlatformCode may be null. cancelReason is required and always
     * goes last.
     */
    override fun cancelOrderDeliver(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   orderKey: String?,
                   appendNo: String?,
                   shipPlatformCode: String?,
                   cancelReason: String) = CommonUtils.applyHxbBooleanTransform(
        repository.cancelOrderDeliver(groupID, shopID, deviceInfo, employee,
            shopInfo, orderKey,
            appendNo, shipPlatformCode,
            cancelReason))


    /**
     * All nine parameters are nullable Strings, including pageIndex and pageSize. They reach
     * repository.queryBalance in the declared order.
     */
    override fun queryBalance(groupId: String?, clientType: String?, deviceId: String?,
                   currentDate: String?, pageIndex: String?, actionType: String?,
                   pageSize: String?, shopSrc: String?,
                   clientSign: String?) = CommonUtils.applyHxbTransform(
        repository.queryBalance(groupId, clientType, deviceId,
            currentDate, pageIndex, actionType,
            pageSize, shopSrc, clientSign))


    /**
     * Like the other Triple methods, this returns code, message and data.
     */
    override fun queryOrderPlatformStatusHistory(groupId: String, shopId: String, deviceInfo: String,
                   employee: String, shopInfo: String, orderKey: String?,
                   transterShopFlag: String?, correspondingShopID: String?,
                   correspondingGroupID: String?): Observable<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>> {
        // The repository Observable is mapped directly, with no CommonUtils helper applied, unlike
        // the other Triple methods. A null code, message or data still makes the map throw and the
        // stream fail.
        val observable = repository.queryOrderPlatformStatusHistory(groupId, shopId, deviceInfo, employee, shopInfo, orderKey,
            transterShopFlag, correspondingShopID, correspondingGroupID).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * accountID and accountFrom may be null and come after the five context Strings. The result
     * goes through the boolean wrapper.
     */
    override fun removeAccount(groupID: String, shopID: String, deviceInfo: String,
                   employee: String, shopInfo: String,
                   accountID: String?,
                   accountFrom: String?) = CommonUtils.applyHxbBooleanTransform(repository.removeAccount(groupID, shopID, deviceInfo,
        employee, shopInfo,

        accountID, accountFrom))


    /**
     * groupID and clientType go to repository.queryChargePlatformList in that order.
     */
    override fun queryChargePlatformList(groupID: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.queryChargePlatformList(groupID,
        clientType))


    /**
     * save below takes the same localKey and localField pair, plus a localValue.
     */
    override fun queryList(localKey: String,
                   localField: String) = CommonUtils.applyHxbTransform(repository.queryList(localKey, localField))


    /**
     * This forwards to repository.prepare, with voucherCode before thirdShopID.
     */
    override fun prepareOrder(voucherCode: String,
                   thirdShopID: String) = CommonUtils.applyHxbTransform(repository.prepare(voucherCode, thirdShopID))


    /**
     * The only argument is saasOrderKey; the result goes through the boolean wrapper.
     */
    override fun endMakeStatus(saasOrderKey: String) = CommonUtils.applyHxbBooleanTransform(repository.endMakeStatus(saasOrderKey))


    /**
     * The date bounds may be null, while channelKey is required. All eight values keep their
     * order.
     */
    override fun getOrderNumberInfo(groupID: String, shopID: String, startOrderDate: String?,
                   endOrderDate: String?, deviceInfo: String, employee: String,
                   shopInfo: String, channelKey: String) = CommonUtils.applyHxbTransform(repository.getOrderNumberInfo(groupID, shopID, startOrderDate,
        endOrderDate, deviceInfo, employee, shopInfo,
        channelKey))


    /**
     * refundCause may be null here. rejectRefund near the end requires rejectCause.
     */
    override fun refundAttachOrder(groupID: String, shopID: String, deviceInfo: String,
                   employee: String, shopInfo: String, orderKey: String,
                   refundCause: String?) = CommonUtils.applyHxbBooleanTransform(repository.refundAttachOrder(groupID, shopID, deviceInfo, employee,
        shopInfo, orderKey,
        refundCause))


    /**
     * This forwards to repository.orderTimeStatistic. shopIDs may be null here, but
     * queryPlatformDataStatistic below requires it.
     */
    override fun queryOrderTimeStatistic(groupID: String, shopID: String, deviceInfo: String,
                   employee: String, shopInfo: String, shopIDs: ArrayList<String>?,
                   beginTime: String, endTime: String) = CommonUtils.applyHxbTransform(repository.orderTimeStatistic(groupID, shopID, deviceInfo,
        employee, shopInfo, shopIDs,
        beginTime, endTime))


    /**
     * shopIDs is a required ArrayList here. beginTime and endTime follow it as Strings, so their
     * order must hold.
     */
    override fun queryPlatformDataStatistic(groupID: String, shopID: String, deviceInfo: String,
                   employee: String, shopInfo: String, shopIDs: ArrayList<String>,
                   beginTime: String, endTime: String) = CommonUtils.applyHxbTransform(repository.platformDataStatistic(groupID, shopID, deviceInfo,
        employee, shopInfo, shopIDs,
        beginTime, endTime))


    /**
     * The declared type Observable<Printer> means the compiler checks that applyHxbTransform
     * yields a Printer for this repository call.
     */
    override fun queryPrinterDetails(printerID: String): Observable<Printer> {
        return CommonUtils.applyHxbTransform(repository.queryPrinterDetails(printerID))
    }


    /**
     * reportId may be null. setUpType and playArea are required and sit on either side of it.
     */
    override fun settingUU(setUpType: String,
                   reportId: String?,
                   playArea: String) = CommonUtils.applyHxbBooleanTransform(
        repository.settingUU(setUpType,
            reportId,
            playArea))


    /**
     * localValue is the only extra argument beyond the key and field pair used by queryList.
     */
    override fun save(localKey: String,
                   localField: String,
                   localValue: String) = CommonUtils.applyHxbBooleanTransform(
        repository.save(localKey, localField, localValue))


    /**
     * This calls repository.queryPreOrderPrice. cargoWeight and refreshCache are required, while
     * orderKey, platformCode, vehicleType, personDirect and insuranceFlag may be null.
     */
    override fun previewDeliveryPrice(groupID: String,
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
                   insuranceFlag: String?): Observable<Triple<String, String, OrderDeliveryPreOrderPriceResponse>> {
        // The map unwraps code, message and data with !!. A missing price payload surfaces as a
        // NullPointerException error on this Observable.
        val observable = CommonUtils.applyImproveTransform(repository.queryPreOrderPrice(groupID,
            shopID,
            deviceInfo,
            employee,
            shopInfo,
            orderKey,
            platformCode,
            cargoWeight, refreshCache,
            vehicleType, personDirect,
            insuranceFlag)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * The five context Strings are the only inputs here.
     */
    override fun queryThirdParty(groupID: String,
                   shopID: String,
                   deviceInfo: String, employee: String,
                   shopInfo: String) = CommonUtils.applyHxbTransform(repository.queryThirdParty(groupID,
        shopID,
        deviceInfo, employee,
        shopInfo))


    /**
     * The repository method is spelled cancalOrderHistory. saasOrderKey is the sixth argument.
     */
    override fun queryCancelOrderHistory(groupId: String,
                   shopId: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   saasOrderKey: String) = CommonUtils.applyHxbTransform(repository.cancalOrderHistory(groupId,
        shopId,
        deviceInfo,
        employee,
        shopInfo,
        saasOrderKey))


    /**
     * The whole list goes to repository.setShopMapping as one argument.
     */
    override fun setShopMapping(platformShopIDs: ArrayList<String>) = CommonUtils.applyHxbBooleanTransform(
        repository.setShopMapping(platformShopIDs))


    /**
     * This takes no arguments and calls repository.delivered.
     */
    override fun queryDelivered()= CommonUtils.applyHxbTransform(repository.delivered())


    /**
     * groupID may be null and is passed on as is.
     */
    override fun checkHjdShopFlag(groupID: String?) = CommonUtils.applyHxbTransform(repository.checkHjdShopFlag(groupID))


    /**
     * platformCode is the only input to repository.queryCenterShop.
     */
    override fun queryCenterShop(platformCode: String) = CommonUtils.applyHxbTransform(repository.queryCenterShop(platformCode))


    /**
     * businessType and repeatable follow receiverPhone here and are absent from appendOrderDeliver. A call copied between the
     * two would route Strings to the wrong slots without a compile error.
     */
    override fun createOrderDeliver(groupID: String,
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
                   insuranceFlag: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.createOrderDeliver(groupID, shopID, deviceInfo, employee,
            shopInfo, orderKey,
            shipPlatformCode,
            deliverActionType,
            tips,
            remakes,
            receiverName,
            receiverAddress,
            receiverPhone,
            businessType,
            repeatable,
            ruleType,
            personDirect,
            vehicleType,
            riderRemark,
            platformList,
            transporterId,
            expectedFetchTime,
            selfDisRiderName,
            selfDisRiderPhone,
            cargoWeight,
            platformPrePrices,
            insuranceFlag))


    /**
     * There are two group parameters. groupID is required and first; groupId is nullable and
     * seventh. Each keeps its own position in repository.listRechargeSetmeal.
     */
    override fun queryRechargeSetmeals(groupID: String,
                   clientType: String,
                   key: String,

                   currentDate: String,
                   deliverID: String,
                   deviceId: String?,
                   groupId: String?,
                   shopID: String?,
                   token: String?,
                   userGroupID: String?) = CommonUtils.applyHxbTransform(repository.listRechargeSetmeal(groupID,
        clientType,
        key,
        currentDate,
        deliverID,
        deviceId,
        groupId,
        shopID,
        token,
        userGroupID))


    /**
     * This takes no arguments; the result goes through applyHxbTransform.
     */
    override fun queryTemplateSupportList() = CommonUtils.applyHxbTransform(repository.queryTemplateSupportList())


    /**
     * Four required Strings go to repository.twinkleCancel, with groupID first and noticeTime
     * last.
     */
    override fun twinkleCancel(groupID: String,
                   shopID: String,
                   orderType: String,
                   noticeTime: String) = CommonUtils.applyHxbBooleanTransform(
        repository.twinkleCancel(groupID, shopID, orderType, noticeTime))


    /**
     * Both IDs may be null. Compare bindingThirdShopID above, which requires them.
     */
    override fun unbindingThirdShopID(thirdMerchantID: String?,
                   thirdShopID: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.unbindingThirdShopID(thirdMerchantID, thirdShopID))


    /**
     * Unlike createOrderDeliver there is no businessType or repeatable; the other fields keep
     * their order, and insuranceFlag is passed last.
     */
    override fun appendOrderDeliver(groupID: String,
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
                   insuranceFlag: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.appendOrderDeliver(groupID,
            shopID, deviceInfo, employee,
            shopInfo,
            orderKey, shipPlatformCode,
            deliverActionType,
            tips,
            remakes,
            receiverName,
            receiverAddress,
            receiverPhone,
            ruleType,
            personDirect,
            vehicleType,
            riderRemark,
            platformList,
            transporterId,
            expectedFetchTime,
            selfDisRiderName,
            selfDisRiderPhone,
            cargoWeight,
            platformPrePrices,
            insuranceFlag)
    )


    /**
     * pageNo comes before pageSize in both this signature and the repository call.
     * Both are Long and passed by position, so swapping them still compiles.
     */
    override fun queryBillListForShop(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   beginTime: String?,
                   endTime: String?,

                   pageNo: Long,
                   pageSize: Long) = CommonUtils.applyHxbTransform(
        repository.queryBillListForShop(groupID,
        shopID,
        deviceInfo,
        employee,
        shopInfo,
        beginTime,
        endTime,
        pageNo,
        pageSize))


    /**
     * This takes the same ArrayList<SetImMsgReadReq.MsgReadList> type as setImMsgRead, so a list
     * meant for one compiles when passed to the other.
     */
    override fun removeImShopMsgDialogue(data: ArrayList<SetImMsgReadReq.MsgReadList>) =
        CommonUtils.applyHxbBooleanTransform(repository.removeImShopMsgDialogue(data))


    /**
     * This calls repository.UuBind. Its result goes through applyHxbTransform, not the boolean
     * wrapper, so callers get the repository's payload.
     */
    override fun bindUuShop(groupID: String, shopID: String, phone: String,
                   userIp: String,
                   imageCode: String?) = CommonUtils.applyHxbTransform(repository.UuBind(groupID, shopID, phone,
        userIp,
        imageCode))


    /**
     * The shop ID comes before the group ID here, the reverse of most methods in this class, and
     * all three are Strings.
     */
    override fun transferOrder(shopOrderKey: String,
                   transferShopID: String,
                   transferGroupID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.transferOrder(shopOrderKey,
            transferShopID,
            transferGroupID))


    /**
     * groupID comes first and dcKey last. All ten Strings are forwarded by position.
     */
    override fun appendOrderTips(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   orderKey: String,
                   tipsAmount: String,
                   remark: String,
                   appendNo: String?,
                   dcKey: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.appendOrderTips(groupID, shopID, deviceInfo, employee, shopInfo, orderKey
            , tipsAmount, remark, appendNo, dcKey))


    /**
     * shopIDs is required here, while queryPlatformOrderStatsByCustomTime accepts null for it.
     * This forwards to repository.orderStatsByCustomTime.
     */
    override fun queryOrderStatsByCustomTime(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String, shopIDs: ArrayList<String>,
                   beginTime: String,
                   endTime: String) = CommonUtils.applyHxbTransform(repository.orderStatsByCustomTime(groupID, shopID, deviceInfo,
        employee, shopInfo, shopIDs, beginTime, endTime))


    /**
     * clientType and deviceId may be null; groupId and shopID are required.
     */
    override fun rechargeBalance(groupId: String, shopID: String, clientType: String?, deviceId: String?) = CommonUtils.applyHxbTransform(repository.rechargeBalance(groupId, shopID, clientType, deviceId))


    /**
     * Paging is passed as Strings, with shopID first.
     */
    override fun querySimpleNoticeList(shopID: String, pageNo: String, pageSize: String) = CommonUtils.applyHxbTransform(repository.querySimpleNoticeList(shopID, pageNo, pageSize))


    /**
     * This takes groupID and shopID. queryShopList further down takes no arguments and calls a
     * different repository method.
     */
    override fun queryShop(groupID: String, shopID: String) = CommonUtils.applyHxbTransform(repository.queryShop(groupID, shopID))


    /**
     * account may be null and is forwarded unchanged along with the shop list.
     */
    override fun updateAccountWithShops(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   account: AccountDtoReq?,
                   accountShop: List<AccountShopDtoReq>) = CommonUtils.applyHxbBooleanTransform(
        repository.updateAccount(groupID, shopID, deviceInfo,
        employee, shopInfo,
        account, accountShop))


    /**
     * platformCode comes before distributionType, and both are Strings.
     */
    override fun updateShopPlatformlInfo(platformCode: String, distributionType: String) = CommonUtils.applyHxbBooleanTransform(
        repository.updateShopPlatformlInfo(platformCode, distributionType))


    /**
     * This calls repository.queryNoticeDetailAndRead with shopID then noticeId.
     */
    override fun queryNoticeDetailAndRead(shopID: String,
                   noticeId: String) = CommonUtils.applyHxbTransform(repository.queryNoticeDetailAndRead(shopID,
        noticeId))


    /**
     * All eighteen parameters are Strings forwarded by position. secret precedes thirdShopId here and in the
     * repository call.
     */
    override fun autoConfigureShop(groupID: String?,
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
                   username: String?) = CommonUtils.applyHxbTransform(repository.bindDcConfigure(groupID, shopID, deviceInfo,
        employee, shopInfo, platformInfo, equityAccountNo, specialKey,
        platformCode, connectType, appkey, secret, thirdShopId, password, userIp,
        phoneCode, userPassword, username))


    /**
     * A null templateList becomes an empty list, so subscribers get a list and never null.
     */
    override fun queryPrinterTemplates(groupID: String, shopID: String): Observable<List<Printer.Template>> = CommonUtils.applyHxbTransform(
        repository.templateList(groupID,
        shopID)).map { it.templateList ?: emptyList() }


    /**
     * This calls repository.accept with the single shopOrderKey.
     */
    override fun acceptOrder(shopOrderKey: String) = CommonUtils.applyHxbBooleanTransform(repository.accept(shopOrderKey))


    /**
     * This takes no arguments and returns a Triple of code, message and SupportRes.
     */
    override fun querySupportInfo(): Observable<Triple<String, String, SupportRes>> {
        // Each of the three fields is unwrapped with !!, so a response missing any of them fails
        // the stream.
        val observable = CommonUtils.applyImproveTransform(repository.support())
            .map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * groupID is sixth here, not first. lon may be null while lat is required, and all nineteen
     * Strings are forwarded by position.
     */
    override fun bindLaiLaConfigure(scope: String,
                   marketID: String,
                   riderMobile: String,
                   riderWorkType: String,
                   cataCode: String,
                   groupID: String?,
                   destinationMobile: String,
                   uUID: String?,
                   companyName: String,
                   districtName: String,
                   address: String?,
                   lon: String?,
                   lat: String,
                   shopTimeArrays: String,
                   cooperLevel: String?,
                   pickUpTime: String?,
                   consigneeName: String?,
                   consigneeMobile: String?,
                   destinationAddress: String) = CommonUtils.applyHxbTransform(
        repository.bindLaiLaConfigure(scope, marketID, riderMobile, riderWorkType, cataCode, groupID, destinationMobile, uUID, companyName, districtName, address,
            lon, lat, shopTimeArrays, cooperLevel, pickUpTime, consigneeName, consigneeMobile, destinationAddress))


    /**
     * All four parameters may be null. orgType comes first, and orgId comes last.
     */
    override fun queryAllThirdPlatformsSort(orgType: String?,
                   groupID: String?,
                   shopID: String?,
                   orgId: String?) = CommonUtils.applyHxbTransform(repository.queryAllThirdPlatformsSort(orgType,
        groupID,
        shopID,
        orgId))


    /**
     * All three inputs may be null and keep their order.
     */
    override fun queryGxdPhoneCode(groupID: String?,
                   shopID: String?,
                   phone: String?) = CommonUtils.applyHxbTransform(repository.queryGxdPhoneCode(groupID,
        shopID,
        phone))


    /**
     * The single URL String goes to repository.qrCodeToUrl.
     */
    override fun qrCodeToUrl(originalQrCodeUrl: String) = CommonUtils.applyHxbTransform(
        repository.qrCodeToUrl(originalQrCodeUrl))


    /**
     * groupID is fifth here, after clientSign, and businessDate is the only nullable argument.
     */
    override fun queryOrderMasterByID(shopID: String, clientType: String, deviceId: String, clientSign: String, groupID: String, businessDate: String?): Observable<Triple<String, String, QRCodeResponse>> {
        // The data slot is unwrapped with !!, unlike getShopOrderSendWmRateList, which substitutes
        // an empty response.
        val observable = CommonUtils.applyImproveTransform(repository.queryOrderMasterByID(shopID, clientType, deviceId, clientSign,
            groupID, businessDate))
            .map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * shopID is the only input.
     */
    override fun queryNoticeNum(shopID: String) = CommonUtils.applyHxbTransform(repository.queryNoticeNum(shopID))


    /**
     * groupID is the first parameter here, as in most methods of this class.
     */
    override fun getShopOrderSendWmRate(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String) = CommonUtils.applyHxbTransform(repository.getShopOrderSendWmRate(groupID,
        shopID,
        deviceInfo,
        employee,
        shopInfo))


    /**
     * receptFrom is a String, while receptEnd and receptBegin are Long, with end before begin.
     * Swapping the two Longs would still compile.
     */
    override fun queryRechargeInvoiceList(groupID: String,

                   clientType: String,
                   deviceID: String,
                   clientSign: String,
                   group: String,
                   invoiceRecordUUID: String,
                   receptFrom: String,
                   receptEnd: Long,
                   receptBegin: Long) = CommonUtils.applyHxbTransform(
        repository.queryRechargeInvoiceList(groupID,
            clientType,
            deviceID,
            clientSign,
            group,
            invoiceRecordUUID,
            receptFrom, receptEnd, receptBegin))


    /**
     * This calls repository.price with the whole whiteList.
     */
    override fun queryPrice(whiteList: ArrayList<String>) = CommonUtils.applyHxbTransform(
        repository.price(whiteList))


    /**
     * This forwards to repository.last30DayOrderStats, and every parameter may be null.
     */
    override fun queryLastThirtyDayStats(groupID: String?,
                   shopID: String?,
                   deviceInfo: String?,
                   employee: String?,
                   shopInfo: String?,
                   shopIDs: ArrayList<String>?) = CommonUtils.applyHxbTransform(
        repository.last30DayOrderStats(groupID,
        shopID,
        deviceInfo,
        employee,
        shopInfo,
        shopIDs))


    /**
     * Only code and message use !!. A null data becomes GetShopOrderSendWmRateListResponse(null,
     * null, null, null, null), so an empty payload still emits a Triple instead of an error.
     */
    override fun getShopOrderSendWmRateList(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, sendType: String): Observable<Triple<String, String, GetShopOrderSendWmRateListResponse>> = CommonUtils.applyImproveTransform(
        repository.getShopOrderSendWmRateList(
            groupID,
            shopID,
            deviceInfo,
            employee,
            shopInfo,
            sendType)).map { Triple(it.code!!, it.message!!, it.data ?: GetShopOrderSendWmRateListResponse(null, null, null, null, null)) }


    /**
     * shopIDs may be null. beginTime and endTime follow it in that order.
     */
    override fun orderDistanceStatistic(groupID: String,

                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String, shopIDs: ArrayList<String>?,
                   beginTime: String,
                   endTime: String) = CommonUtils.applyHxbTransform(
        repository.orderDistanceStatistic(groupID, shopID, deviceInfo, employee,
            shopInfo, shopIDs, beginTime, endTime))


    /**
     * This takes no arguments; the result goes through applyHxbTransform.
     */
    override fun getMarketUrl() = CommonUtils.applyHxbTransform(repository.getMarketUrl())


    /**
     * account may be null and is forwarded unchanged along with the shop list.
     */
    override fun saveAccountWithShops(groupID: String,
                   shopID: String,
                   deviceInfo: String,
                   employee: String,
                   shopInfo: String,
                   account: AccountDtoReq?,
                   accountShop: List<AccountShopDtoReq>) = CommonUtils.applyHxbBooleanTransform(
        repository.addAccount(groupID,
        shopID, deviceInfo,
        employee, shopInfo,
        account, accountShop))


    /**
     * accountFrom is a String while pageNo and pageSize are Long. All three are forwarded by
     * position in this order.
     */
    override fun queryAccountList(groupID: String,
                   shopID: String,
                   deviceInfo: String,

                   employee: String,
                   shopInfo: String,

                   shopIDList: ArrayList<String>?,
                   accountFrom: String?, pageNo: Long, pageSize: Long) = CommonUtils.applyHxbTransform(repository.queryAccount(groupID, shopID,
        deviceInfo,
        employee,
        shopInfo,
        shopIDList,
        accountFrom, pageNo, pageSize))


    /**
     * groupID, shopID and printerID are forwarded in that order.
     */
    override fun deletePrinter(groupID: String, shopID: String, printerID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.deletePrinter(groupID,
            shopID,
            printerID))


    /**
     * The Baidu pair is longitude then latitude, while the last pair is latitude then longitude.
     * All are Strings forwarded by position, so a swap compiles.
     */
    override fun updateShopInfo(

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
        mapLongitudeValue: String) = CommonUtils.applyHxbBooleanTransform(
        repository.updateShopInfo(
        groupID,

        shopID, shopName, imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID, newCityName,
        newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu,
        mapLatitudeValueBaiDu, openingHours, mOperationMode, mapLatitudeValue, mapLongitudeValue))


    /**
     * The File goes to repository.appUpload; the result goes through applyHxbTransform.
     */
    override fun uploadAppFile(file: File) = CommonUtils.applyHxbTransform(repository.appUpload(file))


    /**
     * areaType is an Int here.
     */
    override fun queryAddresses(areaType: Int,
                   areaParentId: String) = CommonUtils.applyHxbTransform(repository.queryNewAddress(areaType, areaParentId))


    /**
     * clientSign and deviceId are nullable Ints, and appCode and langType are required Ints.
     */
    override fun checkAppVersion(appCode: Int,
                   version: String,
                   clientSign: Int?,
                   langType: Int,
                   deviceId: Int?): Observable<Triple<String, String, CheckVersion>> {
        // This uses applyVersionTransform and reads resultcode and resultmsg instead of code and
        // message. Any null among the three fails the stream.
        val observable = CommonUtils.applyVersionTransform(
            repository.checkVersion(appCode, version, clientSign, langType, deviceId))
            .map { Triple(it.resultcode!!, it.resultmsg!!, it.data!!) }
        return observable
    }


    /**
     * The map values may be null and go to repository.saveShopParams as one argument.
     * queryShopParams reads the shop parameters back.
     */
    override fun updateShopParams(data: Map<String, String?>) = CommonUtils.applyHxbBooleanTransform(
        repository.saveShopParams(data))


    /**
     * templateId and sceneType may be null and are passed through as is.
     */
    override fun queryCustomTicketsPrintTemplate(templateId: Int?, sceneType: Int?): Observable<QueryCustomTicketPrintTemplateRes> {
        return CommonUtils.applyHxbTransform(repository.queryCustomTicketsPrintTemplate(templateId, sceneType))
    }

    /**
     * The Int type is wrapped in a ResumeDefaultTicketPrintTemplateReq here, unlike the other
     * methods, which pass their arguments through.
     */
    override fun resumeDefaultTicketNoticeTemplate(type: Int) = CommonUtils.applyHxbBooleanTransform(
        repository.resumeDefaultTicketNoticeTemplate(ResumeDefaultTicketPrintTemplateReq(type)))

    /**
     * This takes an org.json JSONObject. queryUuOrder takes a Gson JsonObject, so the two are not
     * interchangeable.
     */
    override fun queryAutoRiderList(json: JSONObject) = CommonUtils.applyHxbTransform(
        repository.queryAutoRiderList(json))

    /**
     * This takes no arguments, and the declared type pins the emitted value to
     * QueryBindingShopRelationResponse.
     */
    override fun queryBindingShopRelation(): Observable<QueryBindingShopRelationResponse> {
        return CommonUtils.applyHxbTransform(repository.queryBindingShopRelation())
    }

    /**
     * savePrintTicketFont below stores the font setting this query reads.
     */
    override fun queryCurrentTicketFont(): Observable<QueryCurrentTicketFontResponse> {
        return CommonUtils.applyHxbTransform(repository.queryCurrentTicketFont())
    }

    /**
     * processOnline may be null, while useTemplateVersion is required.
     */
    override fun savePrintTicketFont(processOnline: String?, useTemplateVersion: String)
            = CommonUtils.applyHxbBooleanTransform(repository.savePrintTicketFont(processOnline, useTemplateVersion))

    /**
     * The response is reshaped by toPrinterList, so subscribers get Printer objects, not the raw
     * response.
     */
    override fun queryBoundPrinterList(): Observable<List<Printer>> {
        return CommonUtils.applyHxbTransform(repository.queryBoundPrinterList())
                .map { toPrinterList(it) }
    }

    /**
     * This turns each bound entry into a Printer holding Info, a template list and a Status. For
     * example, two entries give two Printers, in the same order.
     */
    private fun toPrinterList(item: QueryBoundPrinterResponse): ArrayList<Printer> {
        // A null printerList leaves the list empty, so the method returns an empty list rather
        // than null.
        val list = ArrayList<Printer>()
        // Each element of printerList yields exactly one Printer.
        item.printerList?.forEach { boundItem ->
            val printer = Printer()
            val info = Printer.Info()

            // The Info fields are copied one by one. A field added to the response is not carried
            // over unless it is copied here too.
            info.cardNO = boundItem.cardNO
            info.code = boundItem.code
            info.key = boundItem.key
            info.name = boundItem.name
            info.platform = boundItem.platform
            info.platformName = boundItem.platformName
            info.printWidth = boundItem.printWidth
            info.printerID = boundItem.printerID
            info.printerType = boundItem.printerType
            info.sn = boundItem.sn
            // bindSubitems is copied by reference, so the Printer and the response share that
            // value.
            info.bindSubitems = boundItem.bindSubitems

            printer.printer = info

            // A fresh ArrayList is filled from the response. The list is separate, but the
            // Template objects in it are the same references.
            val templateList = ArrayList<Printer.Template>()
            templateList.addAll(boundItem.templateList ?: emptyList())
            printer.templateList = templateList

            // printerID is written to both Info and Status, so both hold the same ID.
            val status = Printer.Status()
            status.printerID = boundItem.printerID
            status.status = boundItem.status
            status.statusValue = boundItem.statusValue
            printer.status = status

            list.add(printer)
        }
        // The list keeps the response order.
        return list
    }

    /**
     * A null printerList becomes an empty list.
     */
    override fun querySupportPrinterList(): Observable<List<Printer.Info>> {
        return CommonUtils.applyHxbTransform(repository.querySupportPrinterList())
                .map { it.printerList ?: emptyList() }
    }

    /**
     * contents and printerCode go to repository.analysisPrinterCode in that order.
     */
    override fun analysisPrinterCode(contents: String, printerCode: String): Observable<Printer.Info> {
        return CommonUtils.applyHxbTransform(repository.analysisPrinterCode(contents, printerCode))
    }

    /**
     * This takes no arguments; the response goes through applyHxbTransform.
     */
    override fun getTransferShop(): Observable<GetTransferShopResponse> {
        return CommonUtils.applyHxbTransform(repository.getTransferShop())
    }

    override fun queryCurrentDeliveryOrder(): Observable<List<DeliveryOrderListResponse.DeliveryOrderRule>> {
        // This builds an OrderApi from RetrofitFactory.instance on every call instead of going
        // through repository, so the OrderRepository assigned above has no effect here. A null
        // routeRuleList becomes an empty list rather than a null emission.
        return CommonUtils.applyHxbTransform(RetrofitFactory.instance.create(OrderApi::class.java).queryCurrentDeliveryOrder())
                .map { it.routeRuleList ?: emptyList() }
    }

    /**
     * Like queryCurrentDeliveryOrder, this creates its own OrderApi. Neither method reads
     * repository, so both work even if that field was never assigned.
     */
    override fun updateDeliveryOrder(req: UpdateDeliveryOrderReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(RetrofitFactory.instance.create(OrderApi::class.java).updateDeliveryOrder(req))
    }

    /**
     * accessToken may be null and is passed on as is.
     */
    override fun logout(accessToken: String?)
            = CommonUtils.applyHxbBooleanTransform(repository.logout(accessToken))

    override fun queryRiderList(): Observable<List<QueryRiderResponse.Rider>> {
        // A null appendRiderDetailList becomes an empty list.
        return CommonUtils.applyHxbTransform(repository.queryRiderList())
                .map { it.appendRiderDetailList ?: emptyList() }
    }

    /**
     * This is the read side of updateShopParams and takes no arguments.
     */
    override fun queryShopParams(): Observable<QueryShopParamsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryShopParams())
    }

    /**
     * itemID is the only argument to repository.del.
     */
    override fun del(itemID: String)
            = CommonUtils.applyHxbBooleanTransform(repository.del(itemID))

    /**
     * Only code and message use !!. A null data becomes TimeoutOrderStatRes(null, null), so the
     * Triple is still emitted.
     */
    override fun queryTimeoutOrderStat(shopID: String, weekType: String): Observable<Triple<String, String, TimeoutOrderStatRes>>
            = CommonUtils.applyImproveTransform(repository.timeoutOrderStat(shopID, weekType))
            .map { Triple(it.code!!, it.message!!, it.data ?: TimeoutOrderStatRes(null, null)) }

    /**
     * Unlike queryShop, this takes no group or shop ID.
     */
    override fun queryShopList(): Observable<QueryShopRes> {
        return CommonUtils.applyHxbTransform(repository.queryShopList())
    }

    /**
     * deviceId may be null; orderID and orderKey are both required Strings.
     */
    override fun queryOrderDetailByEquity(groupID: String, clientType: String, deviceId: String?, orderID: String, orderKey: String): Observable<QueryOrderDetailByEquityResponse> {
        return CommonUtils.applyHxbTransform(repository.queryOrderDetailByEquity(groupID, clientType, deviceId, orderID, orderKey))
    }

    /**
     * This has the same seven parameters as queryOrderDetail but calls
     * repository.getNewOrderDetail instead of getOrderDetail.
     */
    override fun queryNewOrderDetail(
        groupID: String,
        shopID: String,
        deviceInfo: String,
        employee: String,
        shopInfo: String,
        saasOrderKey: String,
        historyFlag: String
    ) = CommonUtils.applyHxbTransform(
        repository.getNewOrderDetail(
            groupID,
            shopID,
            deviceInfo,
            employee,
            shopInfo,
            saasOrderKey,
            historyFlag
        )
    )

    /**
     * This takes no arguments; the result goes through the boolean wrapper.
     */
    override fun shopTipsHidden()
            = CommonUtils.applyHxbBooleanTransform(repository.shopTipsHidden())

    /**
     * groupID and shopID are both required.
     */
    override fun queryAllThirdPlatformsCustomerNew(groupID: String, shopID: String): Observable<QueryAllThirdPlatformsCustomerNewResponse> {
        return CommonUtils.applyHxbTransform(repository.queryAllThirdPlatformsCustomerNew(groupID, shopID))
    }

    /**
     * Only shopPerfectVo is emitted. If it is null, RxJava 2 rejects the null from map and the
     * stream ends in an error.
     */
    override fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes> {
        return CommonUtils.applyHxbTransform(repository.queryShopStatusAndInfo())
                .map { it.shopPerfectVo }
    }

    /**
     * All three Strings are required. takeoutRemark is what this has beyond finishSelfDelivery.
     */
    override fun finishOrderDeliver(orderKey: String, changeStatus: String, takeoutRemark: String)
            = CommonUtils.applyHxbBooleanTransform(repository.finishOrderDeliver(orderKey, changeStatus, takeoutRemark))

    /**
     * This takes no arguments.
     */
    override fun getPlatformMobile(): Observable<PlatformMobileResponse> {
        return CommonUtils.applyHxbTransform(repository.getPlatformMobile())
    }

    /**
     * shopID is the only argument.
     */
    override fun queryThirdPlatformCodeInfo(shopID: String): Observable<QueryThirdPlatformCodeInfoRes> {
        return CommonUtils.applyHxbTransform(repository.queryThirdPlatformCodeInfo(shopID))
    }

    /**
     * This takes no arguments; the declared type is queryImShopMsgCountRes.
     */
    override fun queryImShopMsgCount(): Observable<queryImShopMsgCountRes> {
        return CommonUtils.applyHxbTransform(repository.queryImShopMsgCount())
    }

    /**
     * The Gson JsonObject goes to repository.queryUU.
     */
    override fun queryUuOrder(json: JsonObject)
            = CommonUtils.applyHxbTransform(repository.queryUU(json))

    /**
     * isBind is required, while businessCode, isMultiBind and platformShopID may be null. This
     * calls repository.queryAuthorizeURL.
     */
    override fun queryAuthorizeUrl(groupID: String, shopID: String, platformCode: String, businessCode: String?, isBind: String, isMultiBind: String?, platformShopID: String?): Observable<QueryAuthorizeURLResponse> {
        return CommonUtils.applyHxbTransform(repository.queryAuthorizeURL(groupID, shopID, platformCode, businessCode, isBind, isMultiBind, platformShopID))
    }

    /**
     * platformCode may be null.
     */
    override fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String?): Observable<QueryShopAuthorizeResponse> {
        return CommonUtils.applyHxbTransform(repository.queryShopAuthorize(groupID, shopID, platformCode))
    }

    /**
     * This takes the same list type as removeImShopMsgDialogue.
     */
    override fun setImMsgRead(data: ArrayList<SetImMsgReadReq.MsgReadList>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.setImMsgRead(data))
    }

    /**
     * This calls repository.queryAddress with a free-text address. queryAddresses calls
     * queryNewAddress by area instead.
     */
    override fun queryLocationAddresses(address: String): Observable<QueryLocationAddressesRes> {
        return CommonUtils.applyHxbTransform(repository.queryAddress(address))
    }

    /**
     * problemFeedback may be null and is passed on unchanged.
     */
    override fun submitProblemFeedBack(problemFeedback: SubtProFeedBackReq.ProblemFeedback?): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.submitProblemFeedBack(problemFeedback))
    }

    /**
     * Only printCount is emitted; the rest of the response is dropped.
     */
    override fun orderDetailPrinting(orderKey: String): Observable<Int> {
        val observable = CommonUtils.applyHxbTransform(repository.orderDetailPrinting(orderKey)).map { it.printCount }
        return observable
    }

    /**
     * pageSize, shopSrc, clientSign and orderKey may be null. The first five parameters are
     * required.
     */
    override fun queryFreezeDetails(groupID: String, clientType: String, deviceId: String, currentDate: String, pageIndex: String, pageSize: String?, shopSrc: String?, clientSign: String?, orderKey: String?): Observable<QueryFreezeDetailsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryFreezeDetails(groupID, clientType, deviceId, currentDate, pageIndex, pageSize, shopSrc, clientSign, orderKey))
    }

    /**
     * The request object goes through as is.
     */
    override fun createOrderAndCoupon(createOrderAndCouponRequest: CreateOrderAndCouponRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.createOrderAndCoupon(createOrderAndCouponRequest))
    }

    /**
     * This calls repository.unBind. The platform shop ID and name may be null.
     */
    override fun unbindJdShop(groupID: String, shopID: String, platformShopID: String?, platformShopName: String?): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.unBind(groupID, shopID, platformShopID, platformShopName))
    }

    /**
     * type may be null and goes last.
     */
    override fun queryUsableShopPlatforms(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, type: String?): Observable<QueryUsableShopPlatformsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryUsableShopPlatforms(groupID, shopID, deviceInfo, employee, shopInfo, type))
    }

    /**
     * rejectCause is required, unlike refundCause in refundAttachOrder.
     */
    override fun rejectRefund(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, orderKey: String, rejectCause: String): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.rejectRefund(groupID, shopID, deviceInfo, employee, shopInfo, orderKey, rejectCause))
    }

    /**
     * This takes the same AddPrinterReq as addShopPrinter, but yields Observable<Boolean>.
     */
    override fun addPrinter(req: AddPrinterReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.addPrinter(req))
    }

    /**
     * This uses applyHxbTransform instead of the boolean wrapper, so its result type differs from
     * addPrinter's.
     */
    override fun addShopPrinter(req: AddPrinterReq) = CommonUtils.applyHxbTransform(repository.addShopPrinter(req))

    /**
     * templateIDList and cancelTemplateIDList share a type, so swapping them compiles. printerID
     * may be null.
     */
    override fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>, cancelTemplateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>) =
            CommonUtils.applyHxbBooleanTransform(repository.setTemplate(groupID, shopID, printerID, templateIDList, cancelTemplateIDList))

    /**
     * The UpdatePrinterReq goes through as is.
     */
    override fun updatePrinter(req: UpdatePrinterReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updatePrinter(req))
    }


    /**
     * This takes the same request type as printingTestCustomTemplate, but calls a different
     * repository method.
     */
    override fun updateCustomTicketsPrintTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateCustomTicketsPrintTemplate(req))
    }

    /**
     * The request is the one used for updating the template.
     */
    override fun printingTestCustomTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.printingTestCustomTemplate(req))
    }

    /**
     * historyFlag is the last of seven required Strings.
     */
    override fun queryOrderDetail(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, saasOrderKey: String, historyFlag: String): Observable<OrderDetailResponse> {
        return CommonUtils.applyHxbTransform(repository.getOrderDetail(groupID, shopID, deviceInfo, employee, shopInfo, saasOrderKey, historyFlag))
    }

    /**
     * reqModel is passed as a single String.
     */
    override fun addOrder(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, reqModel: String): Observable<AddOrderResponse> {
        return CommonUtils.applyHxbTransform(repository.addOrder(groupID, shopID, deviceInfo, employee, shopInfo, reqModel))
    }

    /**
     * The parameter is named manualPublishOrderRequest, but its type is ManualOrderUpdateRequest.
     */
    override fun manualOrderUpdate(manualPublishOrderRequest: ManualOrderUpdateRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.manualOrderUpdate(manualPublishOrderRequest))
    }

    /**
     * The request goes to repository.manualPublishOrder.
     */
    override fun manualPublishOrder(manualPublishOrderRequest: ManualPublishOrderRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.manualPublishOrder(manualPublishOrderRequest))
    }

    /**
     * The request object goes through unchanged.
     */
    override fun queryManualOrder(queryManualOrderReq: QueryManualOrderReq): Observable<QueryManualOrderResponse> {
        return CommonUtils.applyHxbTransform(repository.queryManualOrder(queryManualOrderReq))
    }

    /**
     * This is the write side of queryAllThirdPlatformsSort and takes one BroadcastRoute.
     */
    override fun updateAllThirdPlatformsSort(broadcastRoute: UpdateAllThirdPlatformsSortReq.BroadcastRoute): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateAllThirdPlatformsSort(broadcastRoute))
    }

    /**
     * platformList here is ArrayList<String>, while createOrderDeliver and appendOrderDeliver take
     * ArrayList<Int>.
     */
    override fun create(shopOrderKeyList: ArrayList<String>, riderRemark: String, platformList: ArrayList<String>, list: ArrayList<CreateReq.platformPrePrice>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.create(shopOrderKeyList, riderRemark, platformList, list))
    }

    /**
     * This calls repository.queryShopDetail and takes no arguments.
     */
    override fun getShopDetail(): Observable<QueryShopDetailRes> {
        return CommonUtils.applyHxbTransform(repository.queryShopDetail())
    }

    /**
     * groupId, shopId and the tips list keep their order.
     */
    override fun updateShopTipsList(groupId: String, shopId: String, dcShopTipsList: ArrayList<UpdateShopTipsListReq.DcShopTips>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateShopTipsList(groupId, shopId, dcShopTipsList))
    }

    /**
     * The two Long bounds come first, start before end, followed by three required Strings.
     */
    override fun queryVoucherHistory(startTime: Long, endTime: Long, groupID: String, clientType: String, deviceId: String): Observable<QueryVoucherResponse> {
        return CommonUtils.applyHxbTransform(repository.queryVoucherHistory(startTime, endTime, groupID, clientType, deviceId))
    }
}
