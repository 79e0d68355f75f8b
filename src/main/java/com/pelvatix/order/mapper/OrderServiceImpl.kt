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
 * Implements OrderApiService almost entirely by delegating to OrderRepository. Each result goes
 * through a CommonUtils transform that matches the return kind: applyHxbTransform for a value,
 * applyHxbBooleanTransform for a Boolean, and applyImproveTransform when callers get a
 * code/message/data Triple.
 */
class OrderServiceImpl : OrderApiService {
    /**
     * This must be assigned before any method runs. Every method except queryCurrentDeliveryOrder
     * and updateDeliveryOrder reads it, and Kotlin throws UninitializedPropertyAccessException
     * when a lateinit property is read before assignment.
     */
    lateinit var repository: OrderRepository


    /**
     * This takes twenty parameters, almost all String, and forwards them by position. A misplaced
     * String still type-checks. startDate and endDate are both Long and go in that order.
     */
    override fun getDeliverOrderList(

        timeover: String?,
        keyword: String?,
        currentDate: String?, groupId: String?, clientType: String?,
        deviceId: String?,
        clientSign: String?,
        orderType: String?,
        orderStatus: String?,
        collectID: String?,
        freightType: String?,
        freezeStatus: String?,
        shopSrc: String?,
        customerPhone: String?,
        queryName: String?,
        queryEmployeeID: String?,
        deliverID: String?,
        startDate: Long,
        endDate: Long,
        ignoreOrderStatus: String?) = CommonUtils.applyHxbTransform(
        repository.getDeliverOrderList(timeover, keyword, currentDate, groupId, clientType, deviceId,
            clientSign, orderType, orderStatus, collectID,
            freightType,
            freezeStatus,
            shopSrc,
            customerPhone,
            queryName,
            queryEmployeeID,
            deliverID,
            startDate,
            endDate,
            ignoreOrderStatus))


    /**
     * Callers get only a Boolean from the Boolean transform, not the response body.
     */
    override fun setDeliverStatus(groupId: String,
                   clientType: String,
                   deviceId: String,
                   orderID: String,
                   status: String,
                   rejectReason: String,
                   clientSign: String?,
                   refundAmount: String) = CommonUtils.applyHxbBooleanTransform(
        repository.setDeliverStatus(groupId, clientType, deviceId, orderID, status, rejectReason, clientSign, refundAmount))


    override fun closeShopPlatform(groupId: String, clientType: String,
                   deviceId: String,
                   closeArray: String,
                   channel: String,
                   shopStatus: String,
                   clientSign: String,
                   task: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.closeShopPlatform(groupId, clientType, deviceId, closeArray, channel, shopStatus, clientSign, task))


    override fun acknowledgeOrder(groupId: String, clientType: String,
                   deviceId: String,
                   shopID: String,
                   clientSign: String,
                   orderKey: String) = CommonUtils.applyHxbBooleanTransform(
        repository.iKnow(groupId, clientType, deviceId, shopID, clientSign, orderKey))


    /**
     * channel may be null and is forwarded unchanged.
     */
    override fun queryPlatformOrderStatsByCustomTime(groupId: String, clientType: String,
                   date: String, deviceId: String,
                   rangeType: String, channel: ArrayList<String>?,
                   groupBy: String, currentDate: String) = CommonUtils.applyHxbTransform(
        repository.platformOrderStatsByCustomTime(groupId, clientType, date, deviceId,
            rangeType, channel,
            groupBy, currentDate))


    override fun queryTodayOrderStats(groupId: String?,
                   clientType: String?, deviceId: String?,
                   shopID: String?, clientSign: String?,
                   currentDate: String?) = CommonUtils.applyHxbTransform(
        repository.todayOrderStats(groupId, clientType, deviceId,
            shopID, clientSign, currentDate))


    override fun queryOrderDeliveryInfo(groupId: String,
                   clientType: String,
                   deviceId: String,
                   orderID: String,
                   shopSrc: String,
                   clientSign: String,
                   orderIDKey: String): Observable<Triple<String, String, QueryOrderDeliveryInfoResponse>> {
        // The map reads code, message and data from what applyImproveTransform emits, so the
        // caller gets all three instead of data alone.
        val observable = CommonUtils.applyImproveTransform(
            repository.queryOrderDeliveryInfo(groupId,
                clientType,
                deviceId,
                orderID,
                shopSrc,
                clientSign,
                orderIDKey)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    override fun queryNoticeDetailAndRed(groupId: String) = CommonUtils.applyHxbTransform(
        repository.queryNoticeDetailAndRed(groupId))


    override fun queryNewBalance(groupId: String,
                   clientType: String,
                   deviceId: String) = CommonUtils.applyHxbTransform(repository.newQueryBalance(groupId,
        clientType,
        deviceId))


    override fun finishSelfDelivery(groupId: String,
                   orderID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.finishDeliver(groupId, orderID))


    override fun queryImShopMsgList(groupId: String,
                   clientType: String?) = CommonUtils.applyHxbTransform(
        repository.queryImShopMsgList(groupId, clientType))


    override fun updateHjdShopName(groupId: String): Observable<Triple<String, String, Any>> {
        val observable = CommonUtils.applyImproveTransform(
            repository.updateHjdShopName(groupId)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    override fun queryLastNotice(groupID: String) = CommonUtils.applyHxbTransform(
        repository.getLastNotice(groupID))


    override fun queryRiderPhone(token: String,
                   deviceID: String?) = CommonUtils.applyHxbTransform(
        repository.rider(token, deviceID))


    override fun bindingThirdShopID(groupId: String,
                   deviceId: String) = CommonUtils.applyHxbBooleanTransform(
        repository.bindingThirdShopID(
            groupId, deviceId))


    override fun searchDeliverOrderList(groupId: String, clientType: String,
                   deviceId: String, orderID: String,
                   orderType: String, status: String,
                   freezeStatus: String,
                   collectID: String,
                   deliverID: String,
                   shopSrc: String,
                   nextPage: String?,
                   startDate: Long,
                   endDate: Long,
                   ignoreOrderStatus: String) = CommonUtils.applyHxbTransform(
        repository.searchDeliverOrderList(groupId, clientType, deviceId, orderID,
            orderType, status, freezeStatus, collectID,
            deliverID,
            shopSrc,
            nextPage,
            startDate,
            endDate,
            ignoreOrderStatus))


    override fun cancelOrderDeliver(groupId: String,
                   clientType: String,
                   deviceId: String,
                   orderID: String,
                   cancelTips: String,
                   deliverySerialNO: String?,
                   refundAmount: String?,
                   cancelStatus: String?,
                   refundSource: String) = CommonUtils.applyHxbBooleanTransform(
        repository.cancelOrderDeliver(groupId, clientType, deviceId, orderID,
            cancelTips, deliverySerialNO,
            refundAmount, cancelStatus,
            refundSource))


    override fun queryBalance(groupId: String?, clientType: String?, deviceId: String?,
                   currentDate: String?, pageIndex: String?, actionType: String?,
                   pageSize: String?, shopSrc: String?,
                   clientSign: String?) = CommonUtils.applyHxbTransform(
        repository.queryBalance(groupId, clientType, deviceId,
            currentDate, pageIndex, actionType,
            pageSize, shopSrc, clientSign))


    override fun queryOrderPlatformStatusHistory(groupId: String, clientType: String, deviceId: String,
                   orderKey: String, orderID: String, shopSrc: String?,
                   shopID: String?, platform: String?,
                   deliverID: String?): Observable<Triple<String, String, QueryOrderPlatformStatusHistoryResponse>> {
        // The repository stream is mapped straight into the code/message/data Triple without
        // passing through any CommonUtils transform.
        val observable = repository.queryOrderPlatformStatusHistory(groupId, clientType, deviceId, orderKey, orderID, shopSrc,
            shopID, platform, deliverID).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    override fun removeAccount(shopID: String, clientType: String, deviceId: String,
                   groupID: String, clientSign: String,
                   mobile: String?,
                   accountId: String?) = CommonUtils.applyHxbBooleanTransform(repository.removeAccount(shopID, clientType, deviceId,
        groupID, clientSign,

        mobile, accountId))


    override fun queryChargePlatformList(groupID: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.queryChargePlatformList(groupID,
        clientType))


    override fun queryList(groupID: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.queryList(groupID, clientType))


    override fun prepareOrder(groupId: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.prepare(groupId, clientType))


    override fun endMakeStatus(groupId: String) = CommonUtils.applyHxbBooleanTransform(repository.endMakeStatus(groupId))


    override fun getOrderNumberInfo(topGroupID: String, clientType: String, deviceId: String?,
                   currentDate: String?, orderNumber: String, groupID: String,
                   sourceFrom: String, orderIDKey: String) = CommonUtils.applyHxbTransform(repository.getOrderNumberInfo(topGroupID, clientType, deviceId,
        currentDate, orderNumber, groupID, sourceFrom,
        orderIDKey))


    override fun refundAttachOrder(groupId: String, clientType: String, deviceId: String,
                   orderID: String, sourceFrom: String, currentDate: String,
                   clientSign: String?) = CommonUtils.applyHxbBooleanTransform(repository.refundAttachOrder(groupId, clientType, deviceId, orderID,
        sourceFrom, currentDate,
        clientSign))


    override fun queryOrderTimeStatistic(groupID: String, clientType: String, deviceId: String,
                   currentDate: String, rangeType: String, origialArray: ArrayList<String>?,
                   orderType: String, orderIDKey: String) = CommonUtils.applyHxbTransform(repository.orderTimeStatistic(groupID, clientType, deviceId,
        currentDate, rangeType, origialArray,
        orderType, orderIDKey))


    override fun queryPlatformDataStatistic(groupID: String, clientType: String, deviceId: String,
                   currentDate: String, rangeType: String, platform: ArrayList<String>,
                   shopSrc: String, groupBy: String) = CommonUtils.applyHxbTransform(repository.platformDataStatistic(groupID, clientType, deviceId,
        currentDate, rangeType, platform,
        shopSrc, groupBy))


    override fun queryPrinterDetails(page: String): Observable<Printer> {
        return CommonUtils.applyHxbTransform(repository.queryPrinterDetails(page))
    }


    override fun settingUU(groupId: String,
                   clientType: String?,
                   deviceId: String) = CommonUtils.applyHxbBooleanTransform(
        repository.settingUU(groupId,
            clientType,
            deviceId))


    override fun save(shopID: String,
                   deliverTypeID: String,
                   uU: String) = CommonUtils.applyHxbBooleanTransform(
        repository.save(shopID, deliverTypeID, uU))


    override fun previewDeliveryPrice(groupId: String,
                   clientType: String,
                   deviceId: String,
                   orderID: String,
                   deliveryID: String,
                   deliveryAddressID: String?,
                   orderKey: String?,
                   deliveryService: String,
                   orderValuation: String,
                   cupNum: String?,
                   tips: String?,
                   promotingPattern: String?): Observable<Triple<String, String, OrderDeliveryPreOrderPriceResponse>> {
        val observable = CommonUtils.applyImproveTransform(repository.queryPreOrderPrice(groupId,
            clientType,
            deviceId,
            orderID,
            deliveryID,
            deliveryAddressID,
            orderKey,
            deliveryService, orderValuation,
            cupNum, tips,
            promotingPattern)).map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    override fun queryThirdParty(groupID: String,
                   clientType: String,
                   deviceId: String, channel: String,
                   clientSign: String) = CommonUtils.applyHxbTransform(repository.queryThirdParty(groupID,
        clientType,
        deviceId, channel,
        clientSign))


    override fun queryCancelOrderHistory(subType: String,
                   shopSrc: String,
                   orderID: String,
                   deviceId: String,
                   groupID: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.cancalOrderHistory(subType,
        shopSrc,
        orderID,
        deviceId,
        groupID,
        clientType))


    override fun setShopMapping(bindIDs: ArrayList<String>) = CommonUtils.applyHxbBooleanTransform(
        repository.setShopMapping(bindIDs))


    override fun queryDelivered()= CommonUtils.applyHxbTransform(repository.delivered())


    override fun checkHjdShopFlag(groupID: String?) = CommonUtils.applyHxbTransform(repository.checkHjdShopFlag(groupID))


    override fun queryCenterShop(groupID: String) = CommonUtils.applyHxbTransform(repository.queryCenterShop(groupID))


    /**
     * orderID sits near the end here but fourth in appendOrderDeliver. A call copied between the
     * two would route Strings to the wrong slots without a compile error.
     */
    override fun createOrderDeliver(deviceId: String,
                   clientType: String,
                   groupId: String,
                   deliverChannelID: String,
                   deliverTypeID: String,
                   deliveryAmount: String?,
                   ignoreValuation: String?,
                   cupNum: String?,
                   deliveryMemo: String,
                   tips: String?,
                   consigneeName: String?,
                   consigneeMobile: String?,
                   consigneeAnonymity: String?,
                   destCode: String,
                   destAddress: String?,
                   destCityID: String?,
                   destName: String?,
                   destLat: String?,
                   destLng: String?,
                   keys: ArrayList<Int>?,
                   sendBeforeTime: String?,
                   orderID: String?,
                   invoiceTitle: String?,
                   invoiceImageUrl: String?,
                   invoiceCode: String,
                   platformPrice: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
                   shopSrc: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.createOrderDeliver(deviceId, clientType, groupId, deliverChannelID,
            deliverTypeID, deliveryAmount,
            ignoreValuation,
            cupNum,
            deliveryMemo,
            tips,
            consigneeName,
            consigneeMobile,
            consigneeAnonymity,
            destCode,
            destAddress,
            destCityID,
            destName,
            destLat,
            destLng,
            keys,
            sendBeforeTime,
            orderID,
            invoiceTitle,
            invoiceImageUrl,
            invoiceCode,
            platformPrice,
            shopSrc))


    /**
     * Both groupID and groupId are accepted and forwarded as separate values, in this order.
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


    override fun queryTemplateSupportList() = CommonUtils.applyHxbTransform(repository.queryTemplateSupportList())


    override fun twinkleCancel(groupId: String,
                   clientType: String,
                   deviceId: String,
                   orderID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.twinkleCancel(groupId, clientType, deviceId, orderID))


    override fun unbindingThirdShopID(groupId: String?,
                   deviceId: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.unbindingThirdShopID(groupId, deviceId))


    /**
     * orderID is the fourth parameter here, unlike createOrderDeliver. There are no consignee
     * fields, and deliverTypeIDList is passed last.
     */
    override fun appendOrderDeliver(deviceId: String,
                   clientType: String,
                   groupId: String,
                   orderID: String,
                   deliverChannelID: String,
                   deliverTypeID: String?,

                   deliveryAmount: String,
                   ignoreValuation: String?,
                   cupNum: String,
                   deliveryMemo: String?,

                   tips: String?,

                   destCode: String?,
                   destAddress: String?,
                   destCityID: String?,
                   destName: String?,
                   destLat: String?,
                   destLng: String?,
                   keys: ArrayList<Int>,
                   sendBeforeTime: String?,
                   shopSrc: String?,
                   invoiceTitle: String?,
                   invoiceImageUrl: String?,
                   invoiceCode: String,
                   platformProps: ArrayList<CreateOrderDeliverReq.platformPrePrice>,
                   deliverTypeIDList: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.appendOrderDeliver(deviceId,
            clientType, groupId, orderID,
            deliverChannelID,
            deliverTypeID, deliveryAmount,
            ignoreValuation,
            cupNum,
            deliveryMemo,
            tips,
            destCode,
            destAddress,
            destCityID,
            destName,
            destLat,
            destLng,
            keys,
            sendBeforeTime,
            shopSrc,
            invoiceTitle,
            invoiceImageUrl,
            invoiceCode,
            platformProps,
            deliverTypeIDList)
    )


    /**
     * invoiceEndDate comes before invoiceStartDate in both this signature and the repository call.
     * Both are Long and passed by position, so swapping them still compiles.
     */
    override fun queryBillListForShop(groupId: String,
                   clientType: String,
                   deviceId: String,
                   currentDate: String,
                   finalValuationUUID: String,
                   pageNo: String?,
                   pageSize: String?,

                   invoiceEndDate: Long,
                   invoiceStartDate: Long) = CommonUtils.applyHxbTransform(
        repository.queryBillListForShop(groupId,
        clientType,
        deviceId,
        currentDate,
        finalValuationUUID,
        pageNo,
        pageSize,
        invoiceEndDate,
        invoiceStartDate))


    override fun removeImShopMsgDialogue(readList: ArrayList<SetImMsgReadReq.MsgReadList>) =
        CommonUtils.applyHxbBooleanTransform(repository.removeImShopMsgDialogue(readList))


    /**
     * This goes through the value transform, not the Boolean one, so callers receive the response
     * body.
     */
    override fun bindUuShop(groupID: String, clientType: String, deliverChannelID: String,
                   deviceId: String,
                   clientSign: String?) = CommonUtils.applyHxbTransform(repository.UuBind(groupID, clientType, deliverChannelID,
        deviceId,
        clientSign))


    override fun transferOrder(groupId: String,
                   clientType: String,
                   deliverTypeID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.transferOrder(groupId,
            clientType,
            deliverTypeID))


    /**
     * key comes first and subject last. All ten Strings are forwarded by position.
     */
    override fun appendOrderTips(key: String,
                   deviceId: String,
                   shopSrc: String,
                   groupId: String,
                   clientType: String,
                   clientSign: String,
                   orderID: String,
                   tipsFee: String,
                   shopID: String?,
                   subject: String?) = CommonUtils.applyHxbBooleanTransform(
        repository.appendOrderTips(key, deviceId, shopSrc, groupId, clientType, clientSign
            , orderID, tipsFee, shopID, subject))


    override fun queryOrderStatsByCustomTime(groupID: String,
                   clientType: String,
                   deviceId: String,
                   currentDate: String,
                   rangeType: String, origialArray: ArrayList<String>,
                   orderType: String,
                   orderIDKey: String) = CommonUtils.applyHxbTransform(repository.orderStatsByCustomTime(groupID, clientType, deviceId,
        currentDate, rangeType, origialArray, orderType, orderIDKey))


    override fun rechargeBalance(groupId: String, shopID: String, clientType: String?, deviceId: String?) = CommonUtils.applyHxbTransform(repository.rechargeBalance(groupId, shopID, clientType, deviceId))


    override fun querySimpleNoticeList(groupId: String, clientType: String, deviceId: String) = CommonUtils.applyHxbTransform(repository.querySimpleNoticeList(groupId, clientType, deviceId))


    override fun queryShop(groupID: String, clientType: String) = CommonUtils.applyHxbTransform(repository.queryShop(groupID, clientType))


    /**
     * addAccountReq may be null and is forwarded unchanged along with the shop list.
     */
    override fun updateAccountWithShops(groupID: String,
                   shopName: String,
                   uID: String,
                   clientType: String,
                   deviceId: String,
                   addAccountReq: AccountDtoReq?,
                   addAccountShopDtoReq: List<AccountShopDtoReq>) = CommonUtils.applyHxbBooleanTransform(
        repository.updateAccount(groupID, shopName, uID,
        clientType, deviceId,
        addAccountReq, addAccountShopDtoReq))


    override fun updateShopPlatformlInfo(groupID: String, clientType: String) = CommonUtils.applyHxbBooleanTransform(
        repository.updateShopPlatformlInfo(groupID, clientType))


    override fun queryNoticeDetailAndRead(groupID: String,
                   clientType: String) = CommonUtils.applyHxbTransform(repository.queryNoticeDetailAndRead(groupID,
        clientType))


    /**
     * All eighteen parameters are Strings forwarded by position. lon precedes lat here and in the
     * repository call.
     */
    override fun autoConfigureShop(groupID: String?,
                   scope: String?,
                   marketId: String?,
                   contactPhone: String?,
                   destinationContactor: String?,
                   destinationMobile: String?,
                   accountID: String?,
                   authCode: String?,
                   shopName: String?,
                   districtName: String?,
                   address: String?,
                   lon: String?,

                   lat: String?,
                   shopTimeArrays: String?,

                   cooperLevel: String?,
                   pickUpTime: String?,
                   consigneeName: String?,
                   consigneeMobile: String?) = CommonUtils.applyHxbTransform(repository.bindDcConfigure(groupID, scope, marketId,
        contactPhone, destinationContactor, destinationMobile, accountID, authCode,
        shopName, districtName, address, lon, lat, shopTimeArrays, cooperLevel,
        pickUpTime, consigneeName, consigneeMobile))


    /**
     * A null templateList becomes an empty list, so subscribers never receive null.
     */
    override fun queryPrinterTemplates(clientType: String, deviceId: String): Observable<List<Printer.Template>> = CommonUtils.applyHxbTransform(
        repository.templateList(clientType,
        deviceId)).map { it.templateList ?: emptyList() }


    override fun acceptOrder(deviceId: String) = CommonUtils.applyHxbBooleanTransform(repository.accept(deviceId))


    override fun querySupportInfo(): Observable<Triple<String, String, SupportRes>> {
        val observable = CommonUtils.applyImproveTransform(repository.support())
            .map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    /**
     * groupID is the sixth of nineteen String parameters, all forwarded by position.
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


    override fun queryAllThirdPlatformsSort(groupId: String?,
                   shopId: String?,
                   clientType: String?,
                   clientSign: String?) = CommonUtils.applyHxbTransform(repository.queryAllThirdPlatformsSort(groupId,
        shopId,
        clientType,
        clientSign))


    override fun queryGxdPhoneCode(groupId: String?,
                   clientType: String?,
                   rigger: String?) = CommonUtils.applyHxbTransform(repository.queryGxdPhoneCode(groupId,
        clientType,
        rigger))


    override fun qrCodeToUrl(qrCodeContent: String) = CommonUtils.applyHxbTransform(
        repository.qrCodeToUrl(qrCodeContent))


    override fun queryOrderMasterByID(shopID: String, clientType: String, deviceId: String, clientSign: String, groupID: String, businessDate: String?): Observable<Triple<String, String, QRCodeResponse>> {
        val observable = CommonUtils.applyImproveTransform(repository.queryOrderMasterByID(shopID, clientType, deviceId, clientSign,
            groupID, businessDate))
            .map { Triple(it.code!!, it.message!!, it.data!!) }
        return observable
    }


    override fun queryNoticeNum(groupId: String) = CommonUtils.applyHxbTransform(repository.queryNoticeNum(groupId))


    /**
     * groupID is the last parameter here, not the first as in most methods of this class.
     */
    override fun getShopOrderSendWmRate(clientType: String,
                   shopSrc: String,
                   orderID: String,
                   deviceID: String,
                   groupID: String) = CommonUtils.applyHxbTransform(repository.getShopOrderSendWmRate(clientType,
        shopSrc,
        orderID,
        deviceID,
        groupID))


    /**
     * receptEnd comes before receptBegin, and both are Long, so the end-then-begin order must
     * match the repository exactly. A swap would compile silently.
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


    override fun queryPrice(whiteList: ArrayList<String>) = CommonUtils.applyHxbTransform(
        repository.price(whiteList))


    override fun queryLastThirtyDayStats(groupId: String?,
                   clientType: String?,
                   deviceId: String?,
                   channel: String?,
                   clientSign: String?,
                   platforms: ArrayList<String>?) = CommonUtils.applyHxbTransform(
        repository.last30DayOrderStats(groupId,
        clientType,
        deviceId,
        channel,
        clientSign,
        platforms))


    /**
     * Callers receive code and message alongside data instead of data alone.
     */
    override fun getShopOrderSendWmRateList(clientType: String, shopSrc: String, orderID: String, securityKey: String, payChannel: String, bindIDs: String): Observable<Triple<String, String, GetShopOrderSendWmRateListResponse>> = CommonUtils.applyImproveTransform(
        repository.getShopOrderSendWmRateList(
            clientType,
            shopSrc,
            orderID,
            securityKey,
            payChannel,
            bindIDs)).map { Triple(it.code!!, it.message!!, it.data ?: GetShopOrderSendWmRateListResponse(null, null, null, null, null)) }


    override fun orderDistanceStatistic(groupID: String,

                   clientType: String,
                   deviceID: String,
                   currentDate: String,
                   group: String, origialArray: ArrayList<String>?,
                   receptFrom: String,
                   receptEnd: String) = CommonUtils.applyHxbTransform(
        repository.orderDistanceStatistic(groupID, clientType, deviceID, currentDate,
            group, origialArray, receptFrom, receptEnd))


    override fun getMarketUrl() = CommonUtils.applyHxbTransform(repository.getMarketUrl())


    /**
     * addAccountReq may be null and is forwarded unchanged along with the shop list.
     */
    override fun saveAccountWithShops(groupID: String,
                   shopName: String,
                   uID: String,
                   clientType: String,
                   deviceId: String,
                   addAccountReq: AccountDtoReq?,
                   addAccountShopDtoReq: List<AccountShopDtoReq>) = CommonUtils.applyHxbBooleanTransform(
        repository.addAccount(groupID,
        shopName, uID,
        clientType, deviceId,
        addAccountReq, addAccountShopDtoReq))


    /**
     * recordEnd is a String while recordBegin and receptEnd are Long. All three are forwarded by
     * position in this order.
     */
    override fun queryAccountList(groupID: String,
                   clientType: String,
                   deviceId: String,

                   group: String,
                   mobile: String,

                   recordFrom: ArrayList<String>?,
                   recordEnd: String?, recordBegin: Long, receptEnd: Long) = CommonUtils.applyHxbTransform(repository.queryAccount(groupID, clientType,
        deviceId,
        group,
        mobile,
        recordFrom,
        recordEnd, recordBegin, receptEnd))


    override fun deletePrinter(shopID: String, clientType: String, printerID: String) = CommonUtils.applyHxbBooleanTransform(
        repository.deletePrinter(shopID,
            clientType,
            printerID))


    /**
     * All twenty-three parameters are Strings forwarded by position, so their order must match
     * repository.updateShopInfo exactly.
     */
    override fun updateShopInfo(

        shopSrc: String,

        groupID: String,
        shopID: String,
        shopName: String?,
        source: String,
        linkMan: String?,
        mobile: String?,
        shopTel: String?,
        province: String?,
        city: String?,
        area: String?,
        address: String?,
        invoiceTitle: String?,
        invoiceIden: String?,
        invoiceAddress: String?,
        invoicePhone: String,
        bankType: String,
        accountName: String,
        version: String,
        bankNO: String,
        aliAccount: String,
        wxAccount: String) = CommonUtils.applyHxbBooleanTransform(
        repository.updateShopInfo(
        shopSrc,

        groupID, shopID, shopName, source, linkMan, mobile, shopTel, province, city,
        area, address, invoiceTitle, invoiceIden, invoiceAddress, invoicePhone, bankType,
        accountName, version, bankNO, aliAccount, wxAccount))


    override fun uploadAppFile(file: File) = CommonUtils.applyHxbTransform(repository.appUpload(file))


    /**
     * clientType is an Int here, unlike the String clientType in the other methods.
     */
    override fun queryAddresses(clientType: Int,
                   deviceId: String) = CommonUtils.applyHxbTransform(repository.queryNewAddress(clientType, deviceId))


    /**
     * clientSign and deviceId are nullable Int here, unlike the String versions used elsewhere in
     * this class.
     */
    override fun checkAppVersion(appCode: Int,
                   version: String,
                   clientSign: Int?,
                   langType: Int,
                   deviceId: Int?): Observable<Triple<String, String, CheckVersion>> {
        // Version checks use their own transform and a different envelope. The Triple is built
        // from resultcode and resultmsg, not code and message as in the other Triple methods.
        val observable = CommonUtils.applyVersionTransform(
            repository.checkVersion(appCode, version, clientSign, langType, deviceId))
            .map { Triple(it.resultcode!!, it.resultmsg!!, it.data!!) }
        return observable
    }


    /**
     * The map is handed to the repository as is. Keys and values are not checked here.
     */
    override fun updateShopParams(params: Map<String, String?>) = CommonUtils.applyHxbBooleanTransform(
        repository.saveShopParams(params))


    /**
     * appCode and templateType may be null and are passed through as is.
     */
    override fun queryCustomTicketsPrintTemplate(appCode: Int?, templateType: Int?): Observable<QueryCustomTicketPrintTemplateRes> {
        return CommonUtils.applyHxbTransform(repository.queryCustomTicketsPrintTemplate(appCode, templateType))
    }

    /**
     * The int is wrapped in ResumeDefaultTicketPrintTemplateReq here, so callers supply only the
     * type.
     */
    override fun resumeDefaultTicketNoticeTemplate(type: Int) = CommonUtils.applyHxbBooleanTransform(
        repository.resumeDefaultTicketNoticeTemplate(ResumeDefaultTicketPrintTemplateReq(type)))

    override fun queryAutoRiderList(params: JSONObject) = CommonUtils.applyHxbTransform(
        repository.queryAutoRiderList(params))

    override fun queryBindingShopRelation(): Observable<QueryBindingShopRelationResponse> {
        return CommonUtils.applyHxbTransform(repository.queryBindingShopRelation())
    }

    override fun queryCurrentTicketFont(): Observable<QueryCurrentTicketFontResponse> {
        return CommonUtils.applyHxbTransform(repository.queryCurrentTicketFont())
    }

    override fun savePrintTicketFont(fontType: String?, fontUrl: String)
            = CommonUtils.applyHxbBooleanTransform(repository.savePrintTicketFont(fontType, fontUrl))

    override fun queryBoundPrinterList(): Observable<List<Printer>> {
        return CommonUtils.applyHxbTransform(repository.queryBoundPrinterList())
                .map { toPrinterList(it) }
    }

    /**
     * Turns each bound printer into the same Printer model that queryPrinterDetails emits:
     * identity fields go into Info, templates into their own list, and status into Status. A null
     * printerList yields an empty list, not an error, and the output keeps the response order.
     */
    private fun toPrinterList(item: QueryBoundPrinterResponse): ArrayList<Printer> {
        val list = ArrayList<Printer>()
        item.printerList?.forEach { boundItem ->
            val printer = Printer()
            val info = Printer.Info()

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
            info.bindSubitems = boundItem.bindSubitems

            printer.printer = info

            val templateList = ArrayList<Printer.Template>()
            // The templates are copied into a new ArrayList, so the Printer does not share the
            // response's list object. A null templateList leaves it empty.
            templateList.addAll(boundItem.templateList ?: emptyList())
            printer.templateList = templateList

            val status = Printer.Status()
            // printerID is written to both Info and Status, so the two parts of one Printer always
            // carry the same ID.
            status.printerID = boundItem.printerID
            status.status = boundItem.status
            status.statusValue = boundItem.statusValue
            printer.status = status

            list.add(printer)
        }
        return list
    }

    override fun querySupportPrinterList(): Observable<List<Printer.Info>> {
        // A null printerList becomes an empty list.
        return CommonUtils.applyHxbTransform(repository.querySupportPrinterList())
                .map { it.printerList ?: emptyList() }
    }

    override fun analysisPrinterCode(code: String, codeFrom: String): Observable<Printer.Info> {
        return CommonUtils.applyHxbTransform(repository.analysisPrinterCode(code, codeFrom))
    }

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

    override fun updateDeliveryOrder(req: UpdateDeliveryOrderReq): Observable<Boolean> {
        // Like queryCurrentDeliveryOrder, this calls OrderApi directly and never touches
        // repository.
        return CommonUtils.applyHxbBooleanTransform(RetrofitFactory.instance.create(OrderApi::class.java).updateDeliveryOrder(req))
    }

    override fun logout(mobile: String?)
            = CommonUtils.applyHxbBooleanTransform(repository.logout(mobile))

    override fun queryRiderList(): Observable<List<QueryRiderResponse.Rider>> {
        // A null appendRiderDetailList becomes an empty list.
        return CommonUtils.applyHxbTransform(repository.queryRiderList())
                .map { it.appendRiderDetailList ?: emptyList() }
    }

    override fun queryShopParams(): Observable<QueryShopParamsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryShopParams())
    }

    override fun del(token: String)
            = CommonUtils.applyHxbBooleanTransform(repository.del(token))

    /**
     * Callers receive code and message alongside data instead of data alone.
     */
    override fun queryTimeoutOrderStat(groupID: String, currentDate: String): Observable<Triple<String, String, TimeoutOrderStatRes>>
            = CommonUtils.applyImproveTransform(repository.timeoutOrderStat(groupID, currentDate))
            .map { Triple(it.code!!, it.message!!, it.data ?: TimeoutOrderStatRes(null, null)) }

    override fun queryShopList(): Observable<QueryShopRes> {
        return CommonUtils.applyHxbTransform(repository.queryShopList())
    }

    override fun queryOrderDetailByEquity(groupID: String, clientType: String, deviceId: String?, orderID: String, orderKey: String): Observable<QueryOrderDetailByEquityResponse> {
        return CommonUtils.applyHxbTransform(repository.queryOrderDetailByEquity(groupID, clientType, deviceId, orderID, orderKey))
    }

    override fun queryNewOrderDetail(
        token: String,
        deviceType: String,
        uuid: String,
        orderId: String,
        orderKey: String,
        deliverId: String,
        isDeliveryOrder: String
    ) = CommonUtils.applyHxbTransform(
        repository.getNewOrderDetail(
            token,
            deviceType,
            uuid,
            orderId,
            orderKey,
            deliverId,
            isDeliveryOrder
        )
    )

    override fun shopTipsHidden()
            = CommonUtils.applyHxbBooleanTransform(repository.shopTipsHidden())

    override fun queryAllThirdPlatformsCustomerNew(groupID: String, clientType: String): Observable<QueryAllThirdPlatformsCustomerNewResponse> {
        return CommonUtils.applyHxbTransform(repository.queryAllThirdPlatformsCustomerNew(groupID, clientType))
    }

    override fun queryShopStatusAndInfo(): Observable<QueryShopStatusAndInfoRes> {
        // Only shopPerfectVo from the response is emitted.
        return CommonUtils.applyHxbTransform(repository.queryShopStatusAndInfo())
                .map { it.shopPerfectVo }
    }

    override fun finishOrderDeliver(groupId: String, orderID: String, deliverID: String)
            = CommonUtils.applyHxbBooleanTransform(repository.finishOrderDeliver(groupId, orderID, deliverID))

    override fun getPlatformMobile(): Observable<PlatformMobileResponse> {
        return CommonUtils.applyHxbTransform(repository.getPlatformMobile())
    }

    override fun queryThirdPlatformCodeInfo(groupID: String): Observable<QueryThirdPlatformCodeInfoRes> {
        return CommonUtils.applyHxbTransform(repository.queryThirdPlatformCodeInfo(groupID))
    }

    override fun queryImShopMsgCount(): Observable<queryImShopMsgCountRes> {
        return CommonUtils.applyHxbTransform(repository.queryImShopMsgCount())
    }

    override fun queryUuOrder(params: JsonObject)
            = CommonUtils.applyHxbTransform(repository.queryUU(params))

    override fun queryAuthorizeUrl(groupID: String, clientType: String, deviceId: String, shopID: String?, channel: String, clientSign: String?, redirectUrl: String?): Observable<QueryAuthorizeURLResponse> {
        return CommonUtils.applyHxbTransform(repository.queryAuthorizeURL(groupID, clientType, deviceId, shopID, channel, clientSign, redirectUrl))
    }

    override fun queryShopAuthorize(groupID: String, clientType: String, deviceId: String?): Observable<QueryShopAuthorizeResponse> {
        return CommonUtils.applyHxbTransform(repository.queryShopAuthorize(groupID, clientType, deviceId))
    }

    override fun setImMsgRead(list: ArrayList<SetImMsgReadReq.MsgReadList>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.setImMsgRead(list))
    }

    override fun queryLocationAddresses(address: String): Observable<QueryLocationAddressesRes> {
        return CommonUtils.applyHxbTransform(repository.queryAddress(address))
    }

    override fun submitProblemFeedBack(feedback: SubtProFeedBackReq.ProblemFeedback?): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.submitProblemFeedBack(feedback))
    }

    override fun orderDetailPrinting(orderKey: String): Observable<Int> {
        // Only printCount reaches the caller, and the rest of the response is dropped.
        val observable = CommonUtils.applyHxbTransform(repository.orderDetailPrinting(orderKey)).map { it.printCount }
        return observable
    }

    override fun queryFreezeDetails(groupID: String, clientType: String, deviceId: String, currentDate: String, pageIndex: String, pageSize: String?, shopSrc: String?, clientSign: String?, orderKey: String?): Observable<QueryFreezeDetailsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryFreezeDetails(groupID, clientType, deviceId, currentDate, pageIndex, pageSize, shopSrc, clientSign, orderKey))
    }

    override fun createOrderAndCoupon(createOrderAndCouponRequest: CreateOrderAndCouponRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.createOrderAndCoupon(createOrderAndCouponRequest))
    }

    override fun unbindJdShop(groupID: String, clientType: String, deviceId: String?, channel: String?): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.unBind(groupID, clientType, deviceId, channel))
    }

    override fun queryUsableShopPlatforms(groupID: String, clientType: String, deviceId: String, shopID: String, clientSign: String, channel: String?): Observable<QueryUsableShopPlatformsResponse> {
        return CommonUtils.applyHxbTransform(repository.queryUsableShopPlatforms(groupID, clientType, deviceId, shopID, clientSign, channel))
    }

    override fun rejectRefund(groupId: String, clientType: String, deviceId: String, orderID: String, rejectReason: String, sourceFrom: String, clientSign: String): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.rejectRefund(groupId, clientType, deviceId, orderID, rejectReason, sourceFrom, clientSign))
    }

    override fun addPrinter(req: AddPrinterReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.addPrinter(req))
    }

    override fun addShopPrinter(req: AddPrinterReq) = CommonUtils.applyHxbTransform(repository.addShopPrinter(req))

    override fun setTemplate(groupID: String, shopID: String, printerID: String?, templateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>, cancelTemplateIDList: ArrayList<SetTemplateReq.TemplateAndTimes>) =
            CommonUtils.applyHxbBooleanTransform(repository.setTemplate(groupID, shopID, printerID, templateIDList, cancelTemplateIDList))

    override fun updatePrinter(req: UpdatePrinterReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updatePrinter(req))
    }


    override fun updateCustomTicketsPrintTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateCustomTicketsPrintTemplate(req))
    }

    override fun printingTestCustomTemplate(req: UpdateCustomTicketPrintTemplateReq): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.printingTestCustomTemplate(req))
    }

    override fun queryOrderDetail(token: String, deviceType: String, uuid: String, orderId: String, orderKey: String, deliverId: String, isDeliveryOrder: String): Observable<OrderDetailResponse> {
        return CommonUtils.applyHxbTransform(repository.getOrderDetail(token, deviceType, uuid, orderId, orderKey, deliverId, isDeliveryOrder))
    }

    override fun addOrder(groupID: String, clientType: String, deviceId: String, shopID: String, clientSign: String, orderInfo: String): Observable<AddOrderResponse> {
        return CommonUtils.applyHxbTransform(repository.addOrder(groupID, clientType, deviceId, shopID, clientSign, orderInfo))
    }

    override fun manualOrderUpdate(manualPublishOrderRequest: ManualOrderUpdateRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.manualOrderUpdate(manualPublishOrderRequest))
    }

    override fun manualPublishOrder(manualPublishOrderRequest: ManualPublishOrderRequest): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.manualPublishOrder(manualPublishOrderRequest))
    }

    override fun queryManualOrder(queryManualOrderReq: QueryManualOrderReq): Observable<QueryManualOrderResponse> {
        return CommonUtils.applyHxbTransform(repository.queryManualOrder(queryManualOrderReq))
    }

    override fun updateAllThirdPlatformsSort(route: UpdateAllThirdPlatformsSortReq.BroadcastRoute): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateAllThirdPlatformsSort(route))
    }

    /**
     * keys here is ArrayList<String>, while createOrderDeliver and appendOrderDeliver take
     * ArrayList<Int>.
     */
    override fun create(bindIDs: ArrayList<String>, shopSrc: String, keys: ArrayList<String>, platformPrice: ArrayList<CreateReq.platformPrePrice>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.create(bindIDs, shopSrc, keys, platformPrice))
    }

    override fun getShopDetail(): Observable<QueryShopDetailRes> {
        return CommonUtils.applyHxbTransform(repository.queryShopDetail())
    }

    override fun updateShopTipsList(groupID: String, clientType: String, tipsList: ArrayList<UpdateShopTipsListReq.DcShopTips>): Observable<Boolean> {
        return CommonUtils.applyHxbBooleanTransform(repository.updateShopTipsList(groupID, clientType, tipsList))
    }

    override fun queryVoucherHistory(startTime: Long, endTime: Long, groupID: String, clientType: String, deviceId: String): Observable<QueryVoucherResponse> {
        return CommonUtils.applyHxbTransform(repository.queryVoucherHistory(startTime, endTime, groupID, clientType, deviceId))
    }
}
