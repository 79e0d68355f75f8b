package com.pelvatix.shop.impl

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
import com.pelvatix.base.ext.applyBaseTransform
import com.pelvatix.base.ext.applyHxbBooleanTransform
import com.pelvatix.base.ext.applyHxbTransform
import com.pelvatix.base.ext.applyImproveTransform
import com.pelvatix.base.ext.applyPageTransform
import com.pelvatix.base.ext.applyPairTransform
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.provider.account.QueryFsmSettleUnitRes
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.data.protocol.request.AddPromotionReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.shop.data.protocol.request.DeviceDtoReq
import com.pelvatix.shop.data.protocol.request.MessageBindReq
import com.pelvatix.shop.data.protocol.request.ShopSwitchDto
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.request.UnitReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse
import com.pelvatix.shop.data.protocol.response.AccountDetailVResponse
import com.pelvatix.shop.data.protocol.response.ActivateResponse
import com.pelvatix.shop.data.protocol.response.AddFoodRes
import com.pelvatix.shop.data.protocol.response.AddOrderResponse
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.BalanceRes
import com.pelvatix.shop.data.protocol.response.BatchAddFoodResponse
import com.pelvatix.shop.data.protocol.response.CountByOrderSubTypeRes
import com.pelvatix.shop.data.protocol.response.CountOrderBySubjectRes
import com.pelvatix.shop.data.protocol.response.CountOrderRes
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.EquityPackageResponse
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes
import com.pelvatix.shop.data.protocol.response.GetBlankQrcodeResponse
import com.pelvatix.shop.data.protocol.response.GetCardTypeLevelListResponse
import com.pelvatix.shop.data.protocol.response.GetDeviceInfoLstResponse
import com.pelvatix.shop.data.protocol.response.GetDeviceResponse
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.data.protocol.response.GetPrinterTemplateResponse
import com.pelvatix.shop.data.protocol.response.GetRoleResponse
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.data.protocol.response.ListFoodCategoryResponse
import com.pelvatix.shop.data.protocol.response.MarketingListResponse
import com.pelvatix.shop.data.protocol.response.MessageEquityBillListQryRes
import com.pelvatix.shop.data.protocol.response.MessageEquityRelationQryResponse
import com.pelvatix.shop.data.protocol.response.NewPayTerminal
import com.pelvatix.shop.data.protocol.response.NewTradeListRes
import com.pelvatix.shop.data.protocol.response.OrderChartRes
import com.pelvatix.shop.data.protocol.response.PreRechargeResponse
import com.pelvatix.shop.data.protocol.response.QRCodeResponse
import com.pelvatix.shop.data.protocol.response.QueryAddressesResponse
import com.pelvatix.shop.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.shop.data.protocol.response.QueryCardInfoResponse
import com.pelvatix.shop.data.protocol.response.QueryCashDeskPrinterResponse
import com.pelvatix.shop.data.protocol.response.QueryChannelResponse
import com.pelvatix.shop.data.protocol.response.QueryCrmSaveMoneySetsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryCurrentEffectCommissionResponse
import com.pelvatix.shop.data.protocol.response.QueryCustomerInfosResponse
import com.pelvatix.shop.data.protocol.response.QueryDeviceResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.data.protocol.response.QueryHeadResponse
import com.pelvatix.shop.data.protocol.response.QueryImageByFoodNameRes
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse
import com.pelvatix.shop.data.protocol.response.QueryLicenseResponse
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderListResponse
import com.pelvatix.shop.data.protocol.response.QueryOrderResponse
import com.pelvatix.shop.data.protocol.response.QueryPrinterStatusResponse
import com.pelvatix.shop.data.protocol.response.QueryRightListResponse
import com.pelvatix.shop.data.protocol.response.QueryRoleResponse
import com.pelvatix.shop.data.protocol.response.QuerySMSDataResponse
import com.pelvatix.shop.data.protocol.response.QuerySaasPrinterResponse
import com.pelvatix.shop.data.protocol.response.QueryShopAuthorizeResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.data.protocol.response.QueryShopResponse
import com.pelvatix.shop.data.protocol.response.QuerySmsBusinessResponse
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.data.protocol.response.QueryTemplateListResponse
import com.pelvatix.shop.data.protocol.response.RankSaleFoodResponse
import com.pelvatix.shop.data.protocol.response.RecognizeMenuResponse
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse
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
import com.pelvatix.shop.data.respository.OrderRepository
import com.pelvatix.shop.service.ShopApi

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

import kotlin.Pair
import kotlin.Triple

/**
 * Every method here forwards its arguments unchanged, and in the same order, to one call on
 * repository. It then applies exactly one response transform. The class holds no state besides
 * repository and adds no defaults or checks, so empty strings, empty lists and nulls reach the
 * repository exactly as the caller passed them.
 */
class ShopApiImpl : ShopApi {

    /**
     * This field is lateinit and set by injection. Calling any method before injection throws
     * Kotlin's UninitializedPropertyAccessException at this field, before any request is built.
     */
    @Inject
    lateinit var repository: OrderRepository


    /**
     * Boolean results in this class come from applyHxbBooleanTransform; no method computes them
     * itself. Here sortIndex is an Int, while the remark and table methods take sortIndex as a
     * String.
     */
    override fun updateShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String?, foodCategoryName: String, foodCategoryCode: String, description: String, sortIndex: Int, isActive: String): Observable<Boolean> {
        return repository
            .updateShopFoodCategory(groupID, shopID, foodCategoryID, foodCategoryName, foodCategoryCode, description, sortIndex, isActive)
            .applyHxbBooleanTransform()

    }

    /**
     * Unlike accountDetail, this takes no arguments and returns the unwrapped response from
     * applyHxbTransform, not a code/message/data triple.
     */
    override fun accountDetailV(): Observable<AccountDetailVResponse> {
        return repository
            .accountDetailV()
            .applyHxbTransform()

    }

    /**
     * departmentKey exists only on add; updateShopFoodCategory has no such parameter, so a
     * category's department key cannot be changed through that method.
     */
    override fun addShopFoodCategory(groupID: String, shopID: String, foodCategoryName: String?, foodCategoryCode: String, description: String, departmentKey: String, sortIndex: Int, isActive: String?): Observable<Boolean> {
        return repository
            .addShopFoodCategory(groupID, shopID, foodCategoryName, foodCategoryCode, description, departmentKey, sortIndex, isActive)
            .applyHxbBooleanTransform()

    }

    /**
     * All seven values are Strings forwarded positionally, so swapping two of them compiles
     * without error. The order must match repository.updateDeviceInfo exactly.
     */
    override fun updateDeviceInfo(deviceID: String, shopID: String, deviceName: String, deviceType: String, deviceAddress: String, printerType: String, remarks: String): Observable<Boolean> {
        return repository
            .updateDeviceInfo(deviceID, shopID, deviceName, deviceType, deviceAddress, printerType, remarks)
            .applyHxbBooleanTransform()

    }

    /**
     * The transformed response is repacked as Triple(code, message, data), and callers destructure
     * it in that order. code and message are both Strings, so swapping them here still compiles
     * but hands every caller the wrong value.
     */
    override fun queryAccountDetail(shopID: String, settleUnitID: String): Observable<Triple<String?, String?, AccountDetailResponse?>> {
        return repository
            .accountDetail(shopID, settleUnitID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * This uses applyBaseTransform rather than the Hxb variants. Each method keeps the transform
     * it was paired with, so changing the repository call means checking that the same transform
     * still fits its result.
     */
    override fun querySmsBusiness(tableOrderID: String): Observable<QuerySmsBusinessResponse> {
        return repository
            .querySmsBusiness(tableOrderID)
            .applyBaseTransform()
    }

    /**
     * remarkPrice and sortIndex are Strings and are forwarded without parsing. A value such as
     * "abc" reaches the repository unchanged.
     */
    override fun updateFoodRemark(autoNo: String, groupID: String, shopID: String, remarkName: String, remarkType: String, remarkPrice: String, sortIndex: String?): Observable<Boolean> {
        return repository
            .updateFoodRemark(autoNo, groupID, shopID, remarkName, remarkType, remarkPrice, sortIndex)
            .applyHxbBooleanTransform()

    }

    /**
     * Besides autoNo, delete also forwards remarkName and remarkType, so the caller must supply
     * all three.
     */
    override fun deleteFoodRemark(autoNo: String?, groupID: String?, shopID: String?, remarkName: String?, remarkType: String?): Observable<Boolean> {
        return repository
            .deleteFoodRemark(autoNo, groupID, shopID, remarkName, remarkType)
            .applyHxbBooleanTransform()

    }

    /**
     * The public name is plural, but it delegates to repository.queryFoodRemark. Paging values are
     * Strings here, whereas queryFoods takes them as Ints.
     */
    override fun queryFoodRemarks(fsmFoodRemarksName: String?, fsmFoodRemarksType: String?, pageIndex: String?, pageSize: String?): Observable<QueryFoodRemarkResponse> {
        return repository
            .queryFoodRemark(fsmFoodRemarksName, fsmFoodRemarksType, pageIndex, pageSize)
            .applyHxbTransform()

    }

    /**
     * This variant takes no key; queryShopFoodClass takes an extra key. Both return
     * QueryShopFoodClassResponse.
     */
    override fun queryShopFoodClasses(groupID: String, shopID: String): Observable<QueryShopFoodClassResponse> {
        return repository
            .queryShopFoodClassForRecognize(groupID, shopID)
            .applyHxbTransform()

    }

    override fun addFoodRemark(groupID: String, shopID: String, remarkName: String, remarkType: String, remarkPrice: String, sortIndex: String?): Observable<Boolean> {
        return repository
            .addFoodRemark(groupID, shopID, remarkName, remarkType, remarkPrice, sortIndex)
            .applyHxbBooleanTransform()

    }

    override fun insertGroupAccount(groupID: String, shopID: String, accountName: String?, accountType: String, remarks: String?): Observable<Boolean> {
        return repository
            .insertGroupAccount(groupID, shopID, accountName, accountType, remarks)
            .applyHxbBooleanTransform()

    }

    override fun setFoodCategorySortIndex(groupID: String, shopID: String, foodCategoryID: String, sortIndex: String): Observable<Boolean> {
        return repository
            .setFoodCategorySortIndex(groupID, shopID, foodCategoryID, sortIndex)
            .applyHxbBooleanTransform()

    }

    override fun logout(): Observable<Boolean> {
        return repository
            .logout()
            .applyHxbBooleanTransform()

    }

    override fun delGroupSaveMoneySet(groupID: String, shopID: String, itemID: String): Observable<Boolean> {
        return repository
            .delGroupSaveMoneySet(groupID, shopID, itemID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.queryTradeDetail even though the result type is NewPayTerminal, so a
     * search for the repository method will not find this name.
     */
    override fun queryTradeDetail(tradeID: String, shopID: String, fsmTunnelCode: String?): Observable<NewPayTerminal> {
        return repository
            .queryTradeDetail(tradeID, shopID, fsmTunnelCode)
            .applyBaseTransform()
    }

    override fun addTableArea(shopID: String, tableAreaName: String, sortIndex: String): Observable<Boolean> {
        return repository
            .addTableArea(shopID, tableAreaName, sortIndex)
            .applyHxbBooleanTransform()

    }

    override fun delShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String): Observable<Boolean> {
        return repository
            .delShopFoodCategory(groupID, shopID, foodCategoryID)
            .applyHxbBooleanTransform()

    }

    override fun queryRegisterInfo(mobile: String?, shopID: String?, groupID: String?): Observable<Triple<String?, String?, RegisterQueryResponse?>> {
        return repository
            .query(mobile, shopID, groupID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    override fun queryCashDeskPrinter(): Observable<QueryCashDeskPrinterResponse> {
        return repository
            .queryCashDeskPrinter()
            .applyHxbTransform()

    }

    override fun queryHead(): Observable<QueryHeadResponse> {
        return repository
            .queryHead()
            .applyHxbTransform()

    }

    /**
     * Same response type as queryShopFoodClassForRecognize, but with an extra key forwarded to the
     * repository.
     */
    override fun queryShopFoodClassesByKey(groupID: String, shopID: String, key: String?): Observable<QueryShopFoodClassResponse> {
        return repository
            .queryShopFoodClass(groupID, shopID, key)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.getQueryBalance. amount is a String forwarded without parsing or
     * range checks.
     */
    override fun queryBalance(amount: String, shopID: String?): Observable<BalanceRes> {
        return repository
            .getQueryBalance(amount, shopID)
            .applyBaseTransform()
    }

    override fun selectRole(): Observable<SelectRoleResponse> {
        return repository
            .selectRole()
            .applyHxbTransform()

    }

    override fun updateGuide(shopID: String, version: String): Observable<Boolean> {
        return repository
            .updateGuide(shopID, version)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.queryAddresses, which differs from repository.queryAddress used by
     * this class's own queryAddresses method. The two return different response types.
     */
    override fun queryAddressList(fsmQueryChannelID: String, fsmShopID: String): Observable<QueryAddressesResponse> {
        return repository
            .queryAddresses(fsmQueryChannelID, fsmShopID)
            .applyHxbTransform()

    }

    override fun queryRightList(fsmPosID: String?, fsmPosType: String?): Observable<QueryRightListResponse> {
        return repository
            .queryRightList(fsmPosID, fsmPosType)
            .applyHxbTransform()

    }

    /**
     * pageIndex and pageSize are Ints here, so no string-to-number conversion happens in this
     * layer.
     */
    override fun queryFoods(categoryCode: String, fsmLedgerShopID: String, key: String?, pageIndex: Int, pageSize: Int): Observable<QueryFoodResponse> {
        return repository
            .queryFood(categoryCode, fsmLedgerShopID, key, pageIndex, pageSize)
            .applyHxbTransform()

    }

    override fun delShopFoodTag(autoNos: String, fsmOperatorAction: String, fsmReserve: String, shopID: String): Observable<Boolean> {
        return repository
            .delShopFoodTag(autoNos, fsmOperatorAction, fsmReserve, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * The transform is chained on the same line as the call. It is applyBaseTransform, like
     * queryWithdrawNotice.
     */
    override fun queryWithdrawTips(shopID: String?): Observable<WithdrawTipsRes> {
        return repository
            .getWithdrawTips(shopID).applyBaseTransform()
    }

    /**
     * endTime comes first and startTime last, matching repository.rankSaleFood. All seven
     * parameters are Strings, so moving either one compiles silently.
     */
    override fun queryRankSaleFoods(endTime: String, fsmShowTaste: String, key: String?, pageNum: String, pageSize: String, shopID: String?, startTime: String?): Observable<RankSaleFoodResponse> {
        return repository
            .rankSaleFood(endTime, fsmShowTaste, key, pageNum, pageSize, shopID, startTime)
            .applyHxbTransform()

    }

    override fun updateTableArea(shopID: String, tableAreaID: String, tableAreaName: String, sortIndex: String): Observable<Boolean> {
        return repository
            .updateTableArea(shopID, tableAreaID, tableAreaName, sortIndex)
            .applyHxbBooleanTransform()

    }

    override fun empDelete(groupID: String, shopID: String, empID: String): Observable<Boolean> {
        return repository
            .empDelete(groupID, shopID, empID)
            .applyHxbBooleanTransform()

    }

    /**
     * Six String parameters are forwarded positionally; their order must match
     * repository.updateGroupAccount.
     */
    override fun updateGroupAccount(autoNos: String, createTime: String, resultStatus: String, shopID: String?, tableType: String, tradeID: String?): Observable<Boolean> {
        return repository
            .updateGroupAccount(autoNos, createTime, resultStatus, shopID, tableType, tradeID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.getShopCheckoutByEmployees. employeeIDs is a single String, not a
     * list.
     */
    override fun queryShopCheckoutByEmployees(createTime: String?, shopID: String?, employeeIDs: String?, tradeID: String?, tradeNo: String?): Observable<GetShopCheckoutByEmployeesResponse> {
        return repository
            .getShopCheckoutByEmployees(createTime, shopID, employeeIDs, tradeID, tradeNo)
            .applyHxbTransform()

    }

    override fun querySaasPrinters(fsmShopName: String?, fsmShopAccessID: String?, fsmShopIDs: String?, shopID: String?): Observable<QuerySaasPrinterResponse> {
        return repository
            .querySaasPrinter(fsmShopName, fsmShopAccessID, fsmShopIDs, shopID)
            .applyHxbTransform()

    }

    override fun deleteGroupAccount(personID: String, shopID: String): Observable<Boolean> {
        return repository
            .deleteGroupAccount(personID, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.getSettleInfo with only printDate; no shop or group ID is passed
     * from this layer.
     */
    override fun querySettle(printDate: String?): Observable<NewSettle> {
        return repository
            .getSettleInfo(printDate)
            .applyHxbTransform()

    }

    /**
     * Uses applyBaseTransform, while most other query methods use applyHxbTransform.
     */
    override fun queryChannels(fsmShopID: String): Observable<QueryChannelResponse> {
        return repository
            .queryChannel(fsmShopID)
            .applyBaseTransform()
    }

    /**
     * Every source and card type: neither filter is sent.
     */
    override fun queryCrmSaveMoneySets(groupID: String, shopID: String, pageNo: Long, pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse> {
        return repository
            .queryCrmSaveMoneySetsNew(groupID, shopID, null, null, pageNo, pageSize)
            .applyHxbTransform()
    }

    override fun queryEquityAccount(shopID: String): Observable<GetEquityAccountResponse> {
        return repository
            .getEquityAccount(shopID)
            .applyHxbTransform()

    }

    override fun queryTemplates(tableName: String, shopID: String): Observable<QueryTemplateListResponse> {
        return repository
            .queryTemplateList(tableName, shopID)
            .applyHxbTransform()

    }

    override fun queryDevices(shopID: String): Observable<QueryDeviceResponse> {
        return repository
            .queryDevice(shopID)
            .applyHxbTransform()

    }

    override fun queryNotesTypes(shopID: String?): Observable<QueryNotesTypeResponse> {
        return repository
            .queryNotesType(shopID)
            .applyHxbTransform()
    }

    /**
     * Delegates to repository.shopSubjectQuery and uses applyBaseTransform.
     */
    override fun queryShopSubjects(fsmDisplayType: String?, fsmShopID: String?): Observable<ShopSubjectQueryResponse> {
        return repository
            .shopSubjectQuery(fsmDisplayType, fsmShopID)
            .applyBaseTransform()
    }

    /**
     * Delegates to repository.getDevice, keyed by fsmBlankQrcode and shopID.
     */
    override fun queryDeviceDetail(fsmBlankQrcode: String, shopID: String): Observable<GetDeviceResponse> {
        return repository
            .getDevice(fsmBlankQrcode, shopID)
            .applyHxbTransform()

    }

    /**
     * Twenty parameters go positionally to repository.submit. Sixteen are Strings and four are
     * Long amounts, so swapping any two adjacent Strings, or any two amounts, still compiles. No
     * amount is checked against the others here. For example, foodAmount 5000 with paidAmount 4000
     * and discountAmount 0 is forwarded as is.
     */
    override fun submitOrder(shopAccessID: String?, groupID: String?, orderKey: String?, deviceName: String?, deliveryTime: String?, foodAmount: Long, couponID: String?, promotionAmount: Long, payType: String?, paidAmount: Long, invoiceTitle: String?, discountAmount: Long, remarks: String?, userName: String?, userMobile: String?, address: String?, tableName: String?, orderSubType: String?, channelKey: String?, foodList: String?): Observable<SubmitResponse> {
        return repository
            .submit(shopAccessID, groupID, orderKey, deviceName, deliveryTime, foodAmount, couponID, promotionAmount, payType, paidAmount, invoiceTitle, discountAmount, remarks, userName, userMobile, address, tableName, orderSubType, channelKey, foodList)
            .applyHxbTransform()

    }

    /**
     * curPage and pageSize are Ints and are not validated. A pageSize of 0 is forwarded unchanged.
     */
    override fun queryGroupAccounts(groupID: String?, key: String?, shopID: String?, curPage: Int, pageSize: Int): Observable<SelectGroupAccountsResponse> {
        return repository
            .selectGroupAccounts(groupID, key, shopID, curPage, pageSize)
            .applyHxbTransform()

    }

    override fun queryAccountInfoByShopId(groupID: String, shopID: String, pageIndex: Int, pageSize: Int): Observable<GetAccountInfoByShopIDRes> {
        return repository
            .getAccountInfoByShopID(groupID, shopID, pageIndex, pageSize)
            .applyHxbTransform()

    }

    /**
     * endDate precedes startDate, and repository.orderChart takes them in that order. subTypes is
     * forwarded even when it is empty.
     */
    override fun queryOrderChart(key: String, groupID: String, shopID: String, endDate: String, startDate: String?, subTypes: ArrayList<String>, shopAccessID: String?, timeType: String?): Observable<OrderChartRes> {
        return repository
            .orderChart(key, groupID, shopID, endDate, startDate, subTypes, shopAccessID, timeType)
            .applyBaseTransform()
    }

    /**
     * curPage is a String here, unlike the Int paging in queryGroupAccounts.
     */
    override fun queryCardTypeLevels(groupID: String, shopID: String, showAll: String, cardTypeName: String, curPage: String): Observable<GetCardTypeLevelListResponse> {
        return repository
            .getCardTypeLevelList(groupID, shopID, showAll, cardTypeName, curPage)
            .applyHxbTransform()

    }

    override fun updateCashDeskPrinter(deviceID: String?, shopID: String?, fsmShowCashDeskInfo: String?, fsmShowKitchenInfo: String?): Observable<Boolean> {
        return repository
            .updateCashDeskPrinter(deviceID, shopID, fsmShowCashDeskInfo, fsmShowKitchenInfo)
            .applyHxbBooleanTransform()

    }

    override fun feedback(groupID: String, personID: String, shopID: String): Observable<Boolean> {
        return repository
            .feedback(groupID, personID, shopID)
            .applyHxbBooleanTransform()

    }

    override fun deleteOneTable(shopID: String, tableAreaID: String, tableID: String): Observable<Boolean> {
        return repository
            .deleteOneTable(shopID, tableAreaID, tableID)
            .applyHxbBooleanTransform()

    }

    /**
     * Uses applyBaseTransform on the same line as the call, like queryWithdrawTips.
     */
    override fun queryWithdrawNotice(shopID: String?): Observable<WithdrawNoticeNew> {
        return repository
            .getWithdrawNotice(shopID).applyBaseTransform()
    }

    override fun deleteSaasPrinter(groupID: String, shopID: String, printerID: String): Observable<Boolean> {
        return repository
            .deleteSaasPrinter(groupID, shopID, printerID)
            .applyHxbBooleanTransform()

    }

    /**
     * foodIDs is one String, not a list. The result is Triple(code, message, data), the same shape
     * updateMultiShopFoodNew returns.
     */
    override fun delMultiShopFood(groupID: String, shopID: String, foodIDs: String): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>> {
        return repository
            .delMultiShopFood(groupID, shopID, foodIDs)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Delegates to repository.shopPrinterList.
     */
    override fun queryShopPrinters(autoNos: String, shopID: String): Observable<ShopPrinterListResponse> {
        return repository
            .shopPrinterList(autoNos, shopID)
            .applyHxbTransform()

    }

    override fun deleteRole(groupID: String, roleID: String?): Observable<Boolean> {
        return repository
            .deleteRole(groupID, roleID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.tagList with only key.
     */
    override fun queryTags(key: String): Observable<TagListResponse> {
        return repository
            .tagList(key)
            .applyHxbTransform()

    }

    override fun empDeleteRole(fsmCashDeskID: String?, qrCodeID: String?): Observable<Boolean> {
        return repository
            .empDeleteRole(fsmCashDeskID, qrCodeID)
            .applyHxbBooleanTransform()

    }

    override fun messageEquityUnbind(autoNo: String, shopID: String?): Observable<Boolean> {
        return repository
            .messageEquityUnbind(autoNo, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * pageIndex and pageSize are Ints and sit between foodName and key in both signatures.
     */
    override fun queryShopFoodInfos(groupID: String, shopID: String, foodCategoryID: String?, foodName: String?, pageIndex: Int, pageSize: Int, key: String?): Observable<QueryShopFoodInfoListResponse> {
        return repository
            .queryShopFoodInfoList(groupID, shopID, foodCategoryID, foodName, pageIndex, pageSize, key)
            .applyHxbTransform()

    }

    /**
     * Ten String parameters go positionally to repository.scanQueryTradeDetail, and their order
     * must match it exactly. The result type is ActivateResponse.
     */
    override fun activateDevice(appID: String, attach: String, money: String, body: String, tradeNo: String, notifyUrl: String, shopID: String, payPlatformCode: String, authCode: String, tradingType: String): Observable<ActivateResponse> {
        return repository
            .scanQueryTradeDetail(appID, attach, money, body, tradeNo, notifyUrl, shopID, payPlatformCode, authCode, tradingType)
            .applyHxbTransform()

    }

    /**
     * fsmTradeID is a list while the other filters are Strings. An empty list is forwarded as is.
     * Uses applyBaseTransform.
     */
    override fun countByOrderSubType(key: String, fsmMerchantMobilePaymentFullMinus: String, fsmPreRecharge: String, fsmReserve: String, fsmReserveEndDay: String?, fsmTradeID: ArrayList<String>, shopAccessID: String?, timeEnd: String?): Observable<CountByOrderSubTypeRes> {
        return repository
            .countByOrderSubType(key, fsmMerchantMobilePaymentFullMinus, fsmPreRecharge, fsmReserve, fsmReserveEndDay, fsmTradeID, shopAccessID, timeEnd)
            .applyBaseTransform()
    }

    override fun queryShopAuthorize(fsmQueryChannelID: String, fsmShopID: String, fsmShopIDs: String, operType: String): Observable<QueryShopAuthorizeResponse> {
        return repository
            .queryShopAuthorize(fsmQueryChannelID, fsmShopID, fsmShopIDs, operType)
            .applyHxbTransform()

    }

    override fun updateGroupSaveMoneySetNew(id: String, displayField: String, gradeDescr: String, honorGrade: String, honorName: String?, remarks: String, shopID: String): Observable<Boolean> {
        return repository
            .updateGroupSaveMoneySetNew(id, displayField, gradeDescr, honorGrade, honorName, remarks, shopID)
            .applyHxbBooleanTransform()

    }

    override fun queryDeviceInfos(fsmPosID: String?, fsmPosType: String?): Observable<GetDeviceInfoLstResponse> {
        return repository
            .getDeviceInfoLst(fsmPosID, fsmPosType)
            .applyHxbTransform()

    }

    override fun queryAreaGroups(key: String, tradeNo: String): Observable<QueryGroupbyAreaResponse> {
        return repository
            .queryGroupbyArea(key, tradeNo)
            .applyHxbTransform()

    }

    /**
     * month, year, beginTime and endTime are all forwarded. This layer does not reconcile them, so
     * a caller may pass both a month/year and a time range.
     */
    override fun querySmsData(month: String?, shopID: String?, year: String, beginTime: String?, endTime: String, buyType: String): Observable<QuerySMSDataResponse> {
        return repository
            .querySMSData(month, shopID, year, beginTime, endTime, buyType)
            .applyHxbTransform()

    }

    override fun queryShopDepartments(fromID: String?, fsmStatus: String?, groupID: String?, month: String?, shopID: String?): Observable<QueryShopDepartmentResponse> {
        return repository
            .queryShopDepartment(fromID, fsmStatus, groupID, month, shopID)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.listFoodCategory. key comes second here, not last.
     */
    override fun queryFoodCategories(groupID: String, key: String, shopID: String, type: String): Observable<ListFoodCategoryResponse> {
        return repository
            .listFoodCategory(groupID, key, shopID, type)
            .applyHxbTransform()

    }

    override fun addFsmSettleUnitByName(fsmSettleshopID: String, fsmSettleshopName: String): Observable<Boolean> {
        return repository
            .addFsmSettleUnitByName(fsmSettleshopID, fsmSettleshopName)
            .applyHxbBooleanTransform()

    }

    override fun queryPrinterTemplates(printType: String, shopID: String, voucherType: String): Observable<GetPrinterTemplateResponse> {
        return repository
            .getPrinterTemplate(printType, shopID, voucherType)
            .applyHxbTransform()

    }

    /**
     * foodCategoryID is an Int here, whereas other category methods take it as a String.
     */
    override fun setShopFoodSortIndex(groupID: String, shopID: String, foodCategoryID: Int, foodID: String, sortIndex: Int, key: String): Observable<Boolean> {
        return repository
            .setShopFoodSortIndex(groupID, shopID, foodCategoryID, foodID, sortIndex, key)
            .applyHxbBooleanTransform()

    }

    /**
     * Twenty String parameters are forwarded positionally to repository.empUpdate. Any two can be
     * swapped without a compile error, so the order must match that method.
     */
    override fun empUpdate(autoNo: String, cardNo: String, fsmHalfBreakfast: String, fsmHalfDinner: String?, fsmHalfLunch: String?, fsmHalfLunchDinner: String, fsmReviewStatus: String?, fsmShopID: String?, fsmShopName: String, fsmTakeOutProductID: String?, fsmTakeOutProductName: String?, fsmTradeID: String, fsmTradeName: String?, fsmTradeNo: String?, remarks: String?, shopIDs: String?, shopNames: String?, tradeID: String?, tradeName: String?, tradeNo: String?): Observable<Boolean> {
        return repository
            .empUpdate(autoNo, cardNo, fsmHalfBreakfast, fsmHalfDinner, fsmHalfLunch, fsmHalfLunchDinner, fsmReviewStatus, fsmShopID, fsmShopName, fsmTakeOutProductID, fsmTakeOutProductName, fsmTradeID, fsmTradeName, fsmTradeNo, remarks, shopIDs, shopNames, tradeID, tradeName, tradeNo)
            .applyHxbBooleanTransform()

    }

    override fun deleteTableArea(shopID: String, tableAreaID: String, tableAreaName: String): Observable<Boolean> {
        return repository
            .deleteTableArea(shopID, tableAreaID, tableAreaName)
            .applyHxbBooleanTransform()

    }

    /**
     * Six String parameters are forwarded in the same order as repository.addTables.
     */
    override fun addTables(autoNo: String, distributedSystemManagentPlatform: String, fsmShopID: String, orderDetailDiscountPrice: String, tableAreaDesc: String, tableAreaNumber: String): Observable<Boolean> {
        return repository
            .addTables(autoNo, distributedSystemManagentPlatform, fsmShopID, orderDetailDiscountPrice, tableAreaDesc, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    override fun updateFsmSettleUnit(settleUnitID: String, settleUnitName: String, shopID: String): Observable<Boolean> {
        return repository
            .updateFsmSettleUnit(settleUnitID, settleUnitName, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * The result is Triple(code, message, data) from applyImproveTransform, keyed only by
     * settleUnitID.
     */
    override fun queryCardInfoList(settleUnitID: String?): Observable<Triple<String?, String?, CardInfoListResponse?>> {
        return repository
            .querySettleBankList(settleUnitID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    override fun bindBlankQrcode(autoNo: String, deviceID: String, fsmCode: String, fsmDeviceName: String, fsmDeviceType: String, fsmPrinterType: String, shopID: String): Observable<Boolean> {
        return repository
            .bindBlankQrcode(autoNo, deviceID, fsmCode, fsmDeviceName, fsmDeviceType, fsmPrinterType, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.queryCurrentEffectCommission.
     */
    override fun queryCommission(reserve: String?): Observable<QueryCurrentEffectCommissionResponse> {
        return repository
            .queryCurrentEffectCommission(reserve)
            .applyHxbTransform()

    }

    override fun queryKitchenPrinters(groupID: String, shopID: String, key: String?): Observable<QueryKitchenPrinterListResponse> {
        return repository
            .queryKitchenPrinterList(groupID, shopID, key)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.queryRole; queryRoles calls repository.getRole.
     */
    override fun queryRoleList(fsmStatus: String): Observable<QueryRoleResponse> {
        return repository
            .queryRole(fsmStatus)
            .applyHxbTransform()

    }

    override fun openAccount(key: String, resultID: String, shopID: String, tableAreaNumber: String): Observable<Boolean> {
        return repository
            .openAccount(key, resultID, shopID, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    override fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagColor: String, tagType: Int, remarks: String): Observable<Boolean> {
        return repository
            .addShopFoodTag(groupID, shopID, tagName, tagColor, tagType, remarks)
            .applyHxbBooleanTransform()

    }

    override fun updateOneTable(shopID: String, tableAreaID: String, tableID: String, tableName: String, tableSeats: String, sortIndex: String): Observable<Boolean> {
        return repository
            .updateOneTable(shopID, tableAreaID, tableID, tableName, tableSeats, sortIndex)
            .applyHxbBooleanTransform()

    }

    override fun unbindDevice(autoNo: String, fsmCashDeskIP: String, fsmPrinterIP: String): Observable<Boolean> {
        return repository
            .unbindDevice(autoNo, fsmCashDeskIP, fsmPrinterIP)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.queryShopListsNew, which takes an extra shopType. queryShopLists
     * calls repository.queryShopLists without it.
     */
    override fun queryShopListsByType(groupName: String?, orderBy: String?, pageIndex: String, pageSize: String?, shopName: String?, shopType: String?): Observable<QueryShopListsResponse> {
        return repository
            .queryShopListsNew(groupName, orderBy, pageIndex, pageSize, shopName, shopType)
            .applyHxbTransform()

    }

    override fun addOneTable(deviceNo: String, deviceType: String, shopID: String, status: String, tableAreaNumber: String): Observable<Boolean> {
        return repository
            .addOneTable(deviceNo, deviceType, shopID, status, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    override fun addOrder(key: String): Observable<AddOrderResponse> {
        return repository
            .addOrder(key)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.getRole; compare queryRoleList, which calls repository.queryRole.
     */
    override fun queryRoles(fsmGroupID: String, fsmGroupName: String?): Observable<GetRoleResponse> {
        return repository
            .getRole(fsmGroupID, fsmGroupName)
            .applyHxbTransform()

    }

    override fun updateTemplate(autoNos: String, departmentID: String, departmentName: String, displayField: String?, fsmGroupID: String?, fsmGroupName: String?): Observable<Boolean> {
        return repository
            .updateTemplate(autoNos, departmentID, departmentName, displayField, fsmGroupID, fsmGroupName)
            .applyHxbBooleanTransform()

    }

    override fun queryLicenses(fsmEndDate: String, fsmShopIDs: String?, fsmShopType: String?, pageIndex: String, pageSize: String): Observable<QueryLicenseResponse> {
        return repository
            .queryLicense(fsmEndDate, fsmShopIDs, fsmShopType, pageIndex, pageSize)
            .applyHxbTransform()

    }

    override fun updateAccountInfo(autoNo: String, resultStatus: String?, shopIDs: String, shopNames: String?, tableAreaNumber: String?, shopID: String?): Observable<Boolean> {
        return repository
            .updateAccountInfo(autoNo, resultStatus, shopIDs, shopNames, tableAreaNumber, shopID)
            .applyHxbBooleanTransform()

    }

    override fun updateShopFoodTag(fsmOperatorAction: String, fsmReserve: String, remarks: String, tableAreaName: String, tableAreaNumber: String, tagType: Int, shopID: String): Observable<Boolean> {
        return repository
            .updateShopFoodTag(fsmOperatorAction, fsmReserve, remarks, tableAreaName, tableAreaNumber, tagType, shopID)
            .applyHxbBooleanTransform()

    }

    override fun insertSaasPrinter(groupID: String, shopID: String, printerName: String, printerType: String, printerIP: String, printerPort: String?, paperSize: String, printCopies: String, remarks: String): Observable<Boolean> {
        return repository
            .insertSaasPrinter(groupID, shopID, printerName, printerType, printerIP, printerPort, paperSize, printCopies, remarks)
            .applyHxbBooleanTransform()

    }

    override fun queryEquityRelations(accountID: String, shopID: String?): Observable<MessageEquityRelationQryResponse> {
        return repository
            .messageEquityRelationQry(accountID, shopID)
            .applyHxbTransform()

    }

    /**
     * imagePath is a String forwarded to repository.recognizeMenu. This layer never opens or reads
     * the file.
     */
    override fun recognizeMenu(imagePath: String?): Observable<RecognizeMenuResponse> {
        return repository
            .recognizeMenu(imagePath)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.selectRight.
     */
    override fun queryRights(orderDetailID: String, shopScalePurchaseType: String?): Observable<SelectRightResponse> {
        return repository
            .selectRight(orderDetailID, shopScalePurchaseType)
            .applyHxbTransform()

    }

    override fun updateRole(fsmCashDeskID: String, fsmReserve: String?, orderDetailDiscountPrice: String, resultName: String, tableAreaName: String, tableAreaNumber: String): Observable<Boolean> {
        return repository
            .updateRole(fsmCashDeskID, fsmReserve, orderDetailDiscountPrice, resultName, tableAreaName, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.updateSettleUnitByshopIDs, whose name differs from this method's in
     * letter case.
     */
    override fun updateSettleUnitByShopIds(fsmSettleShopID: String?, fsmSettleShopName: String?, shopIDS: String?, tableAreaNumber: String?): Observable<Boolean> {
        return repository
            .updateSettleUnitByshopIDs(fsmSettleShopID, fsmSettleShopName, shopIDS, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    /**
     * The File is handed to repository.appUpload unchanged. Its existence and size are not checked
     * here.
     */
    override fun uploadAppFile(file: File): Observable<AppUploadResponse> {
        return repository
            .appUpload(file)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.reportQueryHistogramr. beginTime is a nullable Int while endTime is
     * a String, and a null beginTime is forwarded without a default.
     */
    override fun queryReportHistogram(applyTime: Int, beginTime: Int?, dataAppTime: String, endTime: String, overTime: Int): Observable<ReportQueryHistogramRes> {
        return repository
            .reportQueryHistogramr(applyTime, beginTime, dataAppTime, endTime, overTime)
            .applyHxbTransform()
    }

    override fun insertRole(groupID: String, shopID: String, roleName: String, roleType: String, remarks: String): Observable<Boolean> {
        return repository
            .insertRole(groupID, shopID, roleName, roleType, remarks)
            .applyHxbBooleanTransform()

    }

    override fun saveShopFoodImages(currRemarks: String, fsmConfigureID: String, fsmConfigureName: String, tableAreaName: String, tableAreaNumber: String): Observable<Boolean> {
        return repository
            .saveShopFoodImages(currRemarks, fsmConfigureID, fsmConfigureName, tableAreaName, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    /**
     * Returns only a Boolean via repository.addShopFood. addFoodsWithResult calls
     * repository.addShopFoodNew with the same list type and also returns code and message.
     * batchAddFoods calls a third method that adds shopID.
     */
    override fun addFoods(foods: ArrayList<AddShopFoodReq.Food>): Observable<Boolean> {
        return repository
            .addShopFood(foods)
            .applyHxbBooleanTransform()

    }

    /**
     * Uses applyBaseTransform. amount is a String forwarded without parsing.
     */
    override fun queryWithdrawFee(shopIDs: String, shopName: String, amount: String, cardNo: String, unitCode: String, unitName: String, withdrawKind: String?): Observable<WithDrawFeeRes> {
        return repository
            .withDrawFee(shopIDs, shopName, amount, cardNo, unitCode, unitName, withdrawKind)
            .applyBaseTransform()
    }

    override fun setPermissions(autoNo: String, fsmPos: String?, shopID: String, tableAreaName: String?): Observable<Boolean> {
        return repository
            .setPermissions(autoNo, fsmPos, shopID, tableAreaName)
            .applyHxbBooleanTransform()

    }

    /**
     * Fifty-two parameters. units is the only list; the others are scalars, and the Int? flags
     * such as hotTag and isSetFood pass null through without a default.
     */
    override fun addShopUnitFood(
        groupID: String?,
        shopID: String?,
        foodID: String?,
        foodName: String?,
        foodCategoryID: String?,
        foodCategoryName: String?,
        foodCode: String?,
        foodMnemonicCode: String?,
        foodKey: String?,
        imagePath: String?,
        isActive: Int,
        description: String?,
        foodAliasName: String?,
        foodSubjectKey: String?,
        hotTag: Int?,
        startDate: String?,
        endDate: String?,
        tasteList: String?,
        makingMethodList: String?,
        tagIDs: String?,
        units: ArrayList<UnitReq>,
        departmentKeyList: String?,
        foodSubjectName: String?,
        foodSubjectCode: String?,
        sortIndex: Int,
        minOrderCount: String?,
        incrementUnit: String?,
        isNeedConfirmFoodNumber: Int?,
        isSetFood: Int?,
        isTempFood: Int?,
        isDiscount: Int?,
        isComments: Int?,
        isSpecialty: Int?,
        isNew: Int?,
        foodTagIDs: String?,
        warningTime: String?,
        maxOrderCount: String?,
        takeawayTag: String?,
        isAutoAdd: Int,
        isBatching: Int,
        isOpen: Int,
        channelIDs: String?,
        foodLevel: String?,
        setFoodDetail: String?,
        remarks: String?,
        taxRate: String?,
        batchingFoodCategoryIDs: String?,
        englishName: String?,
        foodCategoryCode: String?,
        onlineStatus: String?,
        saleStatus: String?,
        updateType: String?): Observable<Boolean> {

        // Arguments follow the parameter list one for one. The line breaks do not mark groups, so
        // moving one argument shifts every later String onto the wrong parameter without a compile
        // error.
        return repository
            .updateShopFood(groupID, shopID, foodID, foodName, foodCategoryID, foodCategoryName, foodCode, foodMnemonicCode, foodKey, imagePath, isActive, description, foodAliasName, foodSubjectKey,
                hotTag, startDate, endDate, tasteList, makingMethodList, tagIDs, units, departmentKeyList, foodSubjectName, foodSubjectCode, sortIndex, minOrderCount, incrementUnit,
                isNeedConfirmFoodNumber, isSetFood, isTempFood, isDiscount, isComments, isSpecialty, isNew, foodTagIDs, warningTime, maxOrderCount, takeawayTag, isAutoAdd, isBatching, isOpen,
                channelIDs, foodLevel, setFoodDetail, remarks, taxRate, batchingFoodCategoryIDs, englishName, foodCategoryCode, onlineStatus, saleStatus, updateType)
            .applyHxbBooleanTransform()
    }

    /**
     * Uses applyBaseTransform, unlike most other order queries in this class.
     */
    override fun queryOrderDetail(shopAccessID: String, fsmQueryChannelID: String, key: String): Observable<QueryOrderDetailResponse> {
        return repository
            .queryOrderDetail(shopAccessID, fsmQueryChannelID, key)
            .applyBaseTransform()

    }

    /**
     * imageIDs is forwarded even when it is empty.
     */
    override fun useImage(groupID: String?, shopID: String?, imageIDs: ArrayList<String>): Observable<Boolean> {
        return repository
            .useImage(groupID, shopID, imageIDs)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.countOrder. gradeID is the only list and is forwarded even when
     * empty. Uses applyBaseTransform.
     */
    override fun countOrders(key: String, fsmTableAreaName: String, fsmTradeID: String, fsmWaitEndDate: String, fsmWaitStartDate: String?, gradeID: ArrayList<String>, shopID: String?, tradeID: String?): Observable<CountOrderRes> {
        return repository
            .countOrder(key, fsmTableAreaName, fsmTradeID, fsmWaitEndDate, fsmWaitStartDate, gradeID, shopID, tradeID)
            .applyBaseTransform()
    }

    /**
     * Same response type as queryShopListsByType, but calls repository.queryShopLists without
     * shopType.
     */
    override fun queryShopLists(groupName: String?, orderBy: String?, pageIndex: String?, pageSize: String?, shopName: String?): Observable<QueryShopListsResponse> {
        return repository
            .queryShopLists(groupName, orderBy, pageIndex, pageSize, shopName)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.queryAuthorizeURL.
     */
    override fun queryAuthorizeUrl(fsmQueryChannelID: String, fsmQueryCode: String, fsmReserve: String, fsmShopID: String, fsmShopIDs: String): Observable<QueryAuthorizeURLResponse> {
        return repository
            .queryAuthorizeURL(fsmQueryChannelID, fsmQueryCode, fsmReserve, fsmShopID, fsmShopIDs)
            .applyHxbTransform()

    }

    override fun queryShop(fsmReserve: String?, shopID: String?): Observable<QueryShopResponse> {
        return repository
            .queryShop(fsmReserve, shopID)
            .applyHxbTransform()

    }

    /**
     * Fifteen String parameters are forwarded positionally to repository.addGroupSaveMoneySetNew,
     * so their order must match it exactly.
     */
    override fun addGroupSaveMoneySetNew(applyTime: String, autoNo: String, displayField: String, key: String?, messageID: String?, privilegeGroupID: String, recNativePoint: String, recNativePointStatus: String, remarks: String, resultID: String, resultName: String?, resultStatus: String?, resultValue: String, shopID: String, shopIDList: String): Observable<Boolean> {
        return repository
            .addGroupSaveMoneySetNew(applyTime, autoNo, displayField, key, messageID, privilegeGroupID, recNativePoint, recNativePointStatus, remarks, resultID, resultName, resultStatus, resultValue, shopID, shopIDList)
            .applyHxbBooleanTransform()

    }

    /**
     * Twenty String parameters are forwarded positionally to repository.openShop. Start and end
     * times appear in both orders (businessTimeEnd before businessTimeStart, but deliveryStartTime
     * before deliveryStopTime), so check each pair against the repository.
     */
    override fun openShop(fsmSendReceiveNo: String, key: String?, actionFlag: String?, businessTime: String?, businessTimeEnd: String?, businessTimeStart: String?, deliveryStartTime: String?, deliveryStopTime: String?, fsmBusinessContact: String?, fsmOperationPart: String?, fsmPerBusinessEnd: String, fsmPerBusinessStart: String?, fsmProductType: String?, fsmRegisteredCapital: String?, fsmReserve: String?, fsmSellingPoint: String?, fsmShopClause: String?, takeOutEndTime: String, takeOutStartTime: String, shopID: String?): Observable<Boolean> {
        return repository
            .openShop(fsmSendReceiveNo, key, actionFlag, businessTime, businessTimeEnd, businessTimeStart, deliveryStartTime, deliveryStopTime, fsmBusinessContact, fsmOperationPart, fsmPerBusinessEnd, fsmPerBusinessStart, fsmProductType, fsmRegisteredCapital, fsmReserve, fsmSellingPoint, fsmShopClause, takeOutEndTime, takeOutStartTime, shopID)
            .applyHxbBooleanTransform()

    }

    override fun queryTemplateList(groupID: String?, shopID: String): Observable<TemplateListResponse> {
        return repository
            .templateList(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * printerIDs is forwarded even when empty. This layer does not turn an empty list into a
     * no-op.
     */
    override fun queryPrinterStatus(groupID: String, shopID: String, printerIDs: ArrayList<String>): Observable<QueryPrinterStatusResponse> {
        return repository
            .queryPrinterStatus(groupID, shopID, printerIDs)
            .applyHxbTransform()

    }

    /**
     * Nineteen String parameters are forwarded positionally to repository.empInsert, so their
     * order must match it exactly.
     */
    override fun empInsert(groupID: String, shopID: String, empName: String?, empCode: String?, mobile: String?, gender: String?, idCardNo: String?, roleIDs: String?, roleNames: String?, departmentID: String?, departmentName: String?, position: String?, entryDate: String?, email: String?, birthday: String?, address: String?, cardNo: String?, status: String?, remarks: String?): Observable<Boolean> {

        return repository
            .empInsert(groupID, shopID, empName, empCode, mobile, gender, idCardNo, roleIDs, roleNames, departmentID, departmentName, position, entryDate, email, birthday, address, cardNo, status, remarks)
            .applyHxbBooleanTransform()

    }

    /**
     * The result is Triple(code, message, data) from applyImproveTransform.
     */
    override fun queryBlankQrcode(shopID: String): Observable<Triple<String?, String?, GetBlankQrcodeResponse?>> {
        return repository
            .getBlankQrcode(shopID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Same input as addFoods, but it calls repository.addShopFoodNew and keeps code and message
     * alongside the AddFoodRes data.
     */
    override fun addFoodsWithResult(foods: ArrayList<AddShopFoodReq.Food>): Observable<Triple<String?, String?, AddFoodRes?>> {
        return repository
            .addShopFoodNew(foods)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    override fun updateSaasPrinter(groupID: String, shopID: String, printerID: String, printerName: String, printerType: String, printerIP: String, printerPort: String?, paperSize: String, printCopies: String, remarks: String): Observable<Boolean> {
        return repository
            .updateSaasPrinter(groupID, shopID, printerID, printerName, printerType, printerIP, printerPort, paperSize, printCopies, remarks)
            .applyHxbBooleanTransform()

    }

    /**
     * Paging is pageNo/pageSize as Ints, not pageIndex.
     */
    override fun queryMessageAccountsWithPermission(groupID: String?, shopID: String?, pageNo: Int, pageSize: Int): Observable<QryMessageAccountListWithPermissionRes> {
        return repository
            .qryMessageAccountListWithPermission(groupID, shopID, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.reportQueryCount with the same mixed types as queryReportHistogram:
     * beginTime is a nullable Int and endTime is a String.
     */
    override fun queryReportCount(applyTime: Int, beginTime: Int?, dataAppTime: String, endTime: String, overTime: Int): Observable<ReportQueryCountRes> {
        return repository
            .reportQueryCount(applyTime, beginTime, dataAppTime, endTime, overTime)
            .applyHxbTransform()
    }

    /**
     * Delegates to repository.messageEquityBillListQry. All eight parameters are Strings and
     * forwarded positionally.
     */
    override fun queryEquityBills(applyTime: String?, cardNo: String?, key: String?, messageID: String?, orderBy: String?, pageIndex: String?, pageSize: String, shopID: String): Observable<MessageEquityBillListQryRes> {
        return repository
            .messageEquityBillListQry(applyTime, cardNo, key, messageID, orderBy, pageIndex, pageSize, shopID)
            .applyHxbTransform()
    }

    /**
     * applyPageTransform yields an object with data and hasMore, which is repacked as Pair(data,
     * hasMore). Callers read the page from first and the hasMore flag from second. lastID is
     * nullable and forwarded without a default.
     */
    override fun queryTradingDetails(pageSize: Int, settleUnitID: String, startDate: String?, endDate: String?, inOutType: String?, businessType: String?, shopID: String?, lastID: Long?, groupID: String?): Observable<Pair<TradingDetailNew?, Boolean?>> {
        return repository
            .getInOutComeList(pageSize, settleUnitID, startDate, endDate, inOutType, businessType, shopID, lastID, groupID)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * Paging values are Strings here.
     */
    override fun queryOrder(invoice: String, invoiceDateFrom: String?, invoiceDateTo: String?, key: String?, pageIndex: String, pageSize: String): Observable<QueryOrderResponse> {
        return repository
            .queryOrder(invoice, invoiceDateFrom, invoiceDateTo, key, pageIndex, pageSize)
            .applyHxbTransform()

    }

    /**
     * There is no map step; the Pair<String, String> comes straight from applyPairTransform.
     * accountType is nullable and forwarded as given, and password is passed through without any
     * handling in this layer.
     */
    override fun withdrawMoneyWithPassword(settleUnitID: String, amount: String, withdrawType: Int, password: String?, shopID: String, accountType: Int?, groupID: String?): Observable<Pair<String, String>> {
        return repository
            .withdrawMoneyWithPassword(settleUnitID, amount, withdrawType, password, shopID, accountType, groupID)
            .applyPairTransform()
    }

    /**
     * Takes both pageNo and lastID, plus a nullable status. All are forwarded unchanged, and the
     * result is repacked as Pair(data, hasMore) like the other paged methods.
     */
    override fun queryWithdrawTransfers(pageSize: Int, pageNo: Int, status: Int?, lastID: Long?, settleUnitID: String?): Observable<Pair<WithdrawTransferListResNew?, Boolean?>> {
        return repository
            .getWithdrawTransferList(pageSize, pageNo, status, lastID, settleUnitID)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * Four String parameters are forwarded positionally, in the same order as
     * repository.delShopFood.
     */
    override fun delShopFood(authorized: String?, ids: String?, shopID: String?, tableAreaNumber: String?): Observable<Boolean> {
        return repository
            .delShopFood(authorized, ids, shopID, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    /**
     * Same Pair(data, hasMore) paging as getInOutComeList, with startDate before endDate. subTypes
     * is forwarded even when empty.
     */
    override fun queryNewTrades(pageSize: Int, settleUnitID: String?, startDate: String?, endDate: String?, lastID: Long?, shopID: String?, tradeType: String?, payWay: String?, tradeStatus: String?, subTypes: ArrayList<String>?, groupID: String?): Observable<Pair<NewTradeListRes?, Boolean?>> {
        return repository
            .getTradeList(pageSize, settleUnitID, startDate, endDate, lastID, shopID, tradeType, payWay, tradeStatus, subTypes, groupID)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * pageNo and pageSize are nullable Longs and forwarded without defaults. endDate precedes
     * startDate, as in orderChart. Uses applyBaseTransform.
     */
    override fun queryOrderList(key: String, groupID: String, shopID: String?, endDate: String?, startDate: String?, subTypes: ArrayList<String>?, shopAccessID: String?, orderStatus: String?, pageNo: Long?, pageSize: Long?, orderKey: String?): Observable<QueryOrderListResponse> {
        return repository
            .queryOrderList(key, groupID, shopID, endDate, startDate, subTypes, shopAccessID, orderStatus, pageNo, pageSize, orderKey)
            .applyBaseTransform()
    }

    /**
     * Same parameter shape and date order as orderChart, with applyBaseTransform.
     */
    override fun countOrderBySubject(key: String, groupID: String, shopID: String, endDate: String, startDate: String?, subTypes: ArrayList<String>, shopAccessID: String?, timeType: String?): Observable<CountOrderBySubjectRes> {
        return repository
            .countOrderBySubject(key, groupID, shopID, endDate, startDate, subTypes, shopAccessID, timeType)
            .applyBaseTransform()
    }

    /**
     * pageNo and pageSize are non-null Longs here, unlike the nullable ones in queryOrderList.
     */
    override fun queryTables(groupID: String?, shopID: String?, tableAreaID: String?, key: String?, pageNo: Long, pageSize: Long): Observable<QueryTableResponse> {
        return repository
            .queryTable(groupID, shopID, tableAreaID, key, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * endTime comes before startTime, and both are Ints, so swapping them compiles. The order must
     * match repository.queryCustomerInfos.
     */
    override fun queryCustomerInfos(key: String, shopIDs: String, endTime: Int, startTime: Int): Observable<QueryCustomerInfosResponse> {
        return repository
            .queryCustomerInfos(key, shopIDs, endTime, startTime)
            .applyHxbTransform()

    }

    override fun queryCardInfo(shopID: String, accountID: String, accountType: String, cardNo: String, cardType: String, isVerifyShopAuth: Boolean): Observable<QueryCardInfoResponse> {
        return repository
            .queryCardInfo(shopID, accountID, accountType, cardNo, cardType, isVerifyShopAuth)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.addPrinter and returns ShopPrinterListResponse, not a Boolean,
     * although the name reads like a bind action.
     */
    override fun bindCloudPrinter(deviceID: String, name: String, req: CloudPrinterDtoReq): Observable<ShopPrinterListResponse> {
        return repository
            .addPrinter(deviceID, name, req)
            .applyHxbTransform()

    }

    override fun deletePrinter(groupID: String, shopID: String, printerID: String): Observable<Boolean> {
        return repository
            .deletePrinter(groupID, shopID, printerID)
            .applyHxbBooleanTransform()

    }

    /**
     * tableAreaName and tableAreaNumber are two separate lists; this layer does not check that
     * they have the same length.
     */
    override fun setTemplate(fsmShopID: String, fsmShopName: String, resultName: String, tableAreaName: ArrayList<String>, tableAreaNumber: ArrayList<String>): Observable<Boolean> {
        return repository
            .setTemplate(fsmShopID, fsmShopName, resultName, tableAreaName, tableAreaNumber)
            .applyHxbBooleanTransform()

    }

    /**
     * foodIDs is forwarded even when empty.
     */
    override fun printOrder(categoryCode: String, displayField: String?, foodIDs: ArrayList<String>, key: String, queryDate: String?, shopID: String?): Observable<Boolean> {
        return repository
            .printOrder(categoryCode, displayField, foodIDs, key, queryDate, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * The DeviceDtoReq object is passed to the repository as the same reference.
     */
    override fun bindDevice(cashDeskID: String, qrCodeID: String, device: DeviceDtoReq): Observable<Boolean> {
        return repository
            .bindDevice(cashDeskID, qrCodeID, device)
            .applyHxbBooleanTransform()
    }

    /**
     * Same parameters as bindBlankQrcode but calls repository.unBindBlankQrcode. Both return only
     * a Boolean.
     */
    override fun unbindBlankQrcode(autoNo: String, deviceID: String, fsmCode: String, fsmDeviceName: String, fsmDeviceType: String, fsmPrinterType: String, shopID: String): Observable<Boolean> {
        return repository
            .unBindBlankQrcode(autoNo, deviceID, fsmCode, fsmDeviceName, fsmDeviceType, fsmPrinterType, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * switchDto is forwarded as the same reference, together with switchType.
     */
    override fun updateShopSwitch(groupID: String, shopID: String, switchType: String?, switchDto: ShopSwitchDto): Observable<Boolean> {
        return repository
            .setSwitch(groupID, shopID, switchType, switchDto)
            .applyHxbBooleanTransform()
    }

    /**
     * Eight String parameters are forwarded positionally, in the same order as
     * repository.deUpdateCashDeskPrinter.
     */
    override fun deUpdateCashDeskPrinter(fsmCashDeskID: String, fsmCashDeskName: String, fsmCashDeskNo: String, fsmOperatorIP: String, fsmServerIP: String, remarks: String, resultStatus: String, shopID: String?): Observable<Boolean> {
        return repository
            .deUpdateCashDeskPrinter(fsmCashDeskID, fsmCashDeskName, fsmCashDeskNo, fsmOperatorIP, fsmServerIP, remarks, resultStatus, shopID)
            .applyHxbBooleanTransform()

    }

    override fun queryEquityPackage(shopID: String): Observable<EquityPackageResponse> {
        return repository
            .equityPackage(shopID)
            .applyHxbTransform()

    }

    /**
     * Fifteen String parameters are forwarded positionally to repository.preRecharge, in the order
     * listed.
     */
    override fun queryPreRecharge(fsmAreaRegionName: String,
                                  fsmBusinessScope: String,
                                  fsmCashDeskName: String,
                                  fsmCityName: String,
                                  fsmCustomerID: String,
                                  fsmDeliveryFeeWayCode: String,
                                  fsmDeliveryFeeWayName: String,
                                  fsmDepartmentID: String,
                                  fsmDepartmentName: String,
                                  fsmDisplayType: String,
                                  fsmDistributionModeCode: String,
                                  fsmDistributionModeName: String,
                                  fsmDrawer: String,
                                  fsmEmergeQrcode: String,
                                  fsmEmergePhone: String): Observable<PreRechargeResponse> {
        return repository
            .preRecharge(fsmAreaRegionName, fsmBusinessScope, fsmCashDeskName, fsmCityName, fsmCustomerID, fsmDeliveryFeeWayCode, fsmDeliveryFeeWayName, fsmDepartmentID, fsmDepartmentName, fsmDisplayType, fsmDistributionModeCode, fsmDistributionModeName, fsmDrawer, fsmEmergeQrcode, fsmEmergePhone)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.queryOrderMasterByID. The result is Triple(code, message, data) with
     * QRCodeResponse as the data.
     */
    override fun queryQrCode(fsmFromDisplayType: String, fsmFromShopID: String, fsmToDisplayType: String, fsmToShopID: String, fsmTransCarryoverBizSubTypeID: String, fsmTransCarryoverBizTypeID: String): Observable<Triple<String?, String?, QRCodeResponse?>> {
        return repository
            .queryOrderMasterByID(fsmFromDisplayType, fsmFromShopID, fsmToDisplayType, fsmToShopID, fsmTransCarryoverBizSubTypeID, fsmTransCarryoverBizTypeID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Nine String parameters, including currentPage and pageSize, are forwarded positionally to
     * repository.queryMarketingList.
     */
    override fun queryMarketingList(accountID: String, currentPage: String, fsmBeginDate: String, fsmEndDate: String?, fsmShopID: String?, fsmShopProductType: String?, fsmShopSiteType: String?, key: String, pageSize: String): Observable<MarketingListResponse> {
        return repository
            .queryMarketingList(accountID, currentPage, fsmBeginDate, fsmEndDate, fsmShopID, fsmShopProductType, fsmShopSiteType, key, pageSize)
            .applyHxbTransform()

    }

    /**
     * Only the nested PromotionInfo is passed, not an AddPromotionReq.
     */
    override fun addPromotion(addPromotionReq: AddPromotionReq.PromotionInfo): Observable<Boolean> {
        return repository
            .addPromotion(addPromotionReq)
            .applyHxbBooleanTransform()
    }

    /**
     * Delegates to repository.speechRecognizer. The audio arrives as a String and is forwarded
     * without conversion, and the result is Triple(code, message, data).
     */
    override fun recognizeSpeech(audioStr: String, audioType: Int, type: String?): Observable<Triple<String?, String?, SpeechRecognizerRes?>> {
        return repository
            .speechRecognizer(audioStr, audioType, type)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Unlike addFoods and addFoodsWithResult, this passes shopID along with the list and returns
     * BatchAddFoodResponse through applyHxbTransform.
     */
    override fun batchAddFoods(shopID: String, foods: ArrayList<AddShopFoodReq.Food>): Observable<BatchAddFoodResponse> {
        return repository.batchAddFood(shopID, foods)
            .applyHxbTransform()
    }

    /**
     * Returns Triple with DelMultiShopFoodResponse as data, the same response type
     * delMultiShopFood uses.
     */
    override fun updateMultiShopFoodNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, fields: UpdateMultiShopFoodNewReq.BatchUpdatedFields): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>> {
        return repository
            .updateMultiShopFoodNew(groupID, shopID, foodIDs, fields)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * This and the next two methods share one shape, but each takes the FoodIDs and
     * BatchUpdatedFields nested in its own request class. The types are not interchangeable across
     * the three.
     */
    override fun updateMultiShopFoodNewNew(fsmShopIDs: String, coreFoodId: String, fsmControlTypeIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?, key: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodNewNew(fsmShopIDs, coreFoodId, fsmControlTypeIDs, key)
            .applyHxbBooleanTransform()
    }

    /**
     * Same shape as updateMultiShopFoodNewNew, but with UpdateMultiShopFoodNewTasteReq types and
     * repository.updateMultiShopFoodTasteNew.
     */
    override fun updateMultiShopFoodNewTaste(fsmShopIDs: String, coreFoodId: String, fsmControlTypeIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>, key: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodTasteNew(fsmShopIDs, coreFoodId, fsmControlTypeIDs, key)
            .applyHxbBooleanTransform()
    }

    /**
     * Same shape again, with UpdateMultiShopFoodPracticeReq types and
     * repository.updateMultiShopFoodPractice.
     */
    override fun updateMultiShopFoodPractice(fsmShopIDs: String, coreFoodId: String, fsmControlTypeIDs: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>, key: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodPractice(fsmShopIDs, coreFoodId, fsmControlTypeIDs, key)
            .applyHxbBooleanTransform()
    }

    override fun queryFsmSettleUnits(groupID: String?, pageNo: Int, pageSize: Int): Observable<QueryFsmSettleUnitRes> {
        return repository
            .queryFsmSettleUnit(groupID, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * fsmCustomerID is an Int here, and the call goes to repository.queryAddress, not the
     * repository.queryAddresses used by queryAddressList.
     */
    override fun queryAddresses(fsmCustomerID: Int, fsmShopAccessID: String?): Observable<QueryAddressesRes> {
        return repository.queryAddress(fsmCustomerID, fsmShopAccessID)
            .applyHxbTransform()
    }

    /**
     * bindList is forwarded even when empty.
     */
    override fun bindMessageDevices(groupID: String, shopID: String?, accountID: String?, bindList: ArrayList<MessageBindReq>, remarks: String): Observable<Boolean> {
        return repository
            .messageEquityBind(groupID, shopID, accountID, bindList, remarks)
            .applyHxbBooleanTransform()

    }

    /**
     * resultStatus and tableAreaName are lists here, unlike their String namesakes in other
     * methods.
     */
    override fun empInsertRole(autoNo: String?, displayField: String?, fsmCardNo: String?, resultName: String?, resultStatus: ArrayList<String>, tableAreaName: ArrayList<String>): Observable<Boolean> {
        return repository
            .empInsertRole(autoNo, displayField, fsmCardNo, resultName, resultStatus, tableAreaName)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.empuUpdateRole, whose spelling differs from this method's name.
     * rightIDs and shopIDs are forwarded even when empty.
     */
    override fun empUpdateRole(groupID: String?, shopID: String?, roleID: String?, roleName: String?, remarks: String?, rightIDs: ArrayList<String>, shopIDs: ArrayList<String>): Observable<Boolean> {
        return repository
            .empuUpdateRole(groupID, shopID, roleID, roleName, remarks, rightIDs, shopIDs)
            .applyHxbBooleanTransform()

    }

    /**
     * source is forwarded as is. This layer does not check that it is non-empty or that its
     * entries agree with tradeNo.
     */
    override fun unifyOrder(source: ArrayList<UnifyOrderDetailReq>?, notifyUrl: String?, shopID: String?, tradeNo: String?, deviceName: String?, ip: String?, openID: String?, payPlatformCode: String?, tradingType: String?, fsmPayAuthCode: String?): Observable<UnifyOrderResponse> {
        return repository
            .unifyOrder(source, notifyUrl, shopID, tradeNo, deviceName, ip, openID, payPlatformCode, tradingType, fsmPayAuthCode)
            .applyHxbTransform()

    }

    /**
     * latitude and longitude are nullable and forwarded without defaults, so a call with only a
     * keyword passes two nulls.
     */
    override fun queryLocationAddresses(keyword: String?, latitude: Double?, longitude: Double?): Observable<QueryLocationAddressesRes> {
        return repository
            .queryLocationAddress(keyword, latitude, longitude)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.queryImageByFoodName, passing both a single shopID and a shopIDs
     * list.
     */
    override fun queryFoodImages(shopID: String, foodName: String, shopIDs: ArrayList<String>): Observable<QueryImageByFoodNameRes> {
        return repository.queryImageByFoodName(shopID, foodName, shopIDs)
            .applyHxbTransform()
    }
}
