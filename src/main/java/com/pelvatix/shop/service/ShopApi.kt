/*
 * Declares one interface of request methods, each taking plain values or request objects from the
 * shop protocol packages and returning an RxJava Observable. The Observable carries a Boolean, a
 * response type, a Pair of response and Boolean, or a Triple whose third element is the response.
 * The signatures set no shared state and no call order, so each method stands alone and the caller
 * subscribes to read the result or error. Most methods take groupID and shopID as Strings, but the
 * report methods take Int ids and queryNewTrades takes shopID as Long?.
 */
package com.pelvatix.shop.service

import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.data.net.response.self_into.QueryLocationAddressesRes
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.QueryAddressesRes
import com.pelvatix.base.data.protocol.response.WithdrawTransferListResNew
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

import io.reactivex.Observable

import java.io.File
import java.util.ArrayList

import kotlin.Pair
import kotlin.Triple

/**
 * Results come back in five shapes: Observable<Boolean>, a bare response type, Pair<response?,
 * Boolean?>, Triple<String?, String?, response?>, and withdrawMoneyWithPassword's Pair<String,
 * String>. Under RxJava's contract, values arrive in onNext and failures in onError.
 */
interface ShopApi {

    /**
     * settleType is required and settleUnitID may be null. The same nullable settleUnitID appears
     * in the withdraw, trading and card list methods, so one value can be passed to all of them.
     */
    fun queryBalance(settleType: String, settleUnitID: String?): Observable<BalanceRes>

    /**
     * All four identifiers are nullable, so a call compiles with any of them null. Compare
     * delMultiShopFood, which takes foodIDs as one String and returns a Triple.
     */
    fun delShopFood(groupID: String?, shopID: String?, foodName: String?, foodID: String?): Observable<Boolean>

    /**
     * Paging is Int here, and keyword, foodCategoryID and foodID may be null. For example,
     * queryShopFoodInfos(g, s, null, null, 1, 20, null) supplies only the two ids and paging.
     */
    fun queryShopFoodInfos(groupID: String, shopID: String, keyword: String?, foodCategoryID: String?, pageNo: Int, pageSize: Int, foodID: String?): Observable<QueryShopFoodInfoListResponse>

    /**
     * The response is the third item of the Triple, after two Strings. Read it as third, or
     * destructure it as val (a, b, res). The same shape is returned by queryRegisterInfo,
     * queryBlankQrcode, queryAccountDetail, updateMultiShopFoodNew, addShopFoods, recognizeSpeech,
     * queryCardInfoList and delMultiShopFood.
     */
    fun queryQrCode(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, contractCode: String): Observable<Triple<String?, String?, QRCodeResponse?>>

    /**
     * Shares its first seven parameters with addShopFoodCategory but ends with foodCategoryID
     * instead of addSameNameOnlineFoodCategory. taxRate is a String while type is an Int.
     */
    fun updateShopFoodCategory(groupID: String, shopID: String, departmentKey: String?, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int, foodCategoryID: String): Observable<Boolean>

    /**
     * Takes the same seven Strings in the same order as bindBlankQrcode. param1 to param3 have no
     * distinct types, so swapping them still compiles.
     */
    fun unbindBlankQrcode(groupID: String, shopID: String, qrcodeID: String, param1: String, param2: String, param3: String, actionUser: String): Observable<Boolean>

    /**
     * Copy counts are Strings, so two copies are passed as "2". dispatchBillPrinterKey is the only
     * nullable parameter.
     */
    fun setKitchenPrinter(groupID: String, shopID: String, itemID: String, printWay: String, printCopies: String, printerKey: String, dispatchBillPrintCopies: String, dispatchBillPrinterKey: String?): Observable<Boolean>

    /**
     * Paging is String-typed here, as "1" and "20", unlike the Int paging of queryShopFoodInfos.
     * status is required, while isActive, promotionType and both dates may be null.
     */
    fun queryMarketingList(groupID: String, shopID: String, status: String, isActive: String?, promotionType: String?, startDate: String?, endDate: String?, pageNo: String, pageSize: String): Observable<MarketingListResponse>

    /**
     * Mirrors insertSaasPrinter with itemID added after shopID. In both methods printerPaperLength
     * is the only nullable field.
     */
    fun updateSaasPrinter(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String): Observable<Boolean>

    /**
     * Fifteen required Strings sorted alphabetically by name, from accountAmt to subBizType.
     * Amounts, prices and counts must be formatted as text before the call.
     */
    fun queryPreRecharge(accountAmt: String, accountName: String, accountNo: String, amount: String, bizType: String, groupID: String, productCategoryID: String, productID: String, productName: String, productNumber: String, productPacketValue: String, productPrice: String, productUnit: String, shopID: String, subBizType: String): Observable<PreRechargeResponse>

    /**
     * Only groupID and shopID are non-null, and list-like values such as roleIDLst and rightIDLst
     * are single Strings. empUpdate adds empKey after shopID and requires confirmPWD, empMobile
     * and rightIDLst, which are nullable here.
     */
    fun empInsert(groupID: String, shopID: String, empCode: String?, localPosLoginPWD: String?, confirmPWD: String?, empName: String?, positionName: String?, empMobile: String?, maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String?, photoImage: String?, accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?, notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?): Observable<Boolean>

    /**
     * Location comes as name/ID String pairs from country down to town, and the coordinates are
     * Strings. Only groupID, newDistrictName, openingHours and mOperationMode are non-null.
     */
    fun openShop(groupID: String, shopID: String?, imagePath: String?, tel: String?, newCountryName: String?, newCountryID: String?, newProvinceName: String?, newProvinceID: String?, newCityName: String?, newCityID: String?, newDistrictName: String, newDistrictID: String?, newTownName: String?, newTownID: String?, address: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, openingHours: String, mOperationMode: String, shopName: String?): Observable<Boolean>

    /**
     * setSaveMoney and returnMoney are Strings. setScope, cardTypeID, sourceType and sourceWay may
     * be null. updateGroupSaveMoneySetNew takes a smaller subset keyed by saveMoneySetID.
     */
    fun addGroupSaveMoneySetNew(groupID: String, shopID: String, setName: String, setScope: String?, cardTypeID: String?, setSaveMoney: String, returnMoney: String, isActive: String, startDate: String, endDate: String, sourceType: String?, sourceWay: String?, saveMoneySetType: String, setType: String, isOpen: String): Observable<Boolean>

    /**
     * Same signature as openShop; the note there applies here too.
     */
    fun empUpdate(groupID: String, shopID: String, empKey: String, empCode: String?, localPosLoginPWD: String?, confirmPWD: String, empName: String?, positionName: String?, empMobile: String, maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String, photoImage: String?, accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?, notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?): Observable<Boolean>

    /**
     * Region IDs here are non-null Long while their names are nullable, whereas openShop takes
     * such IDs as String?. Every parameter other than the four region IDs may be null.
     */
    fun submitOrder(mobile: String?, license: String?, shopName: String?, brandBusinessType: String?, operationMode: String?, provinceID: Long, provinceName: String?, cityID: Long, cityName: String?, districtID: Long, districtName: String?, townID: Long, townName: String?, address: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, businessHours: String?, businessModel: String?, groupName: String?, brandName: String?): Observable<SubmitResponse>

    /**
     * All five parameters are nullable and paging is String. queryShopListsByType returns the same
     * QueryShopListsResponse but requires groupID and adds shopIDs.
     */
    fun queryShopLists(pageNo: String?, pageSize: String?, groupID: String?, settleID: String?, keywordLst: String?): Observable<QueryShopListsResponse>

    /**
     * This method, countOrders, countByOrderSubType and queryOrderChart share one eight-parameter
     * list and differ only in response type. orderStatusList is a non-null ArrayList, so send an
     * empty list rather than null.
     */
    fun countOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountOrderBySubjectRes>

    /**
     * Same inputs as countOrderBySubject. The dates are plain Strings, so the signature does not
     * fix their format.
     */
    fun countOrders(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountOrderRes>

    /**
     * Third of the four methods with the shared report parameters; only the CountByOrderSubTypeRes
     * result differs.
     */
    fun countByOrderSubType(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountByOrderSubTypeRes>

    /**
     * Has no parameters, so the caller cannot scope it to a group or shop; queryCashDeskPrinter,
     * selectRole, accountDetailV and logout are the same.
     */
    fun queryHead(): Observable<QueryHeadResponse>

    /**
     * updateCashDeskPrinter writes the fields this lookup presumably reads, keyed by itemID and
     * deviceKey rather than by group or shop.
     */
    fun queryCashDeskPrinter(): Observable<QueryCashDeskPrinterResponse>

    fun selectRole(): Observable<SelectRoleResponse>

    /**
     * All three ids are required. The order is identified by saasOrderKey, the same name
     * printOrder takes.
     */
    fun queryOrderDetail(groupID: String, shopID: String, saasOrderKey: String): Observable<QueryOrderDetailResponse>

    /**
     * Scoped by groupID alone, with no shopID. keyword is non-null, and paging is Int.
     */
    fun queryCustomerInfos(groupID: String, keyword: String, pageNo: Int, pageSize: Int): Observable<QueryCustomerInfosResponse>

    /**
     * Only groupID and shopID must be non-null; every other parameter accepts null.
     */
    fun queryOrderList(groupID: String, shopID: String, startReportDate: String?, endReportDate: String?,
                       orderSubType: String?, orderStatus: ArrayList<String>?, saasOrderNo: String?, paySubjectCode: String?,
                       pageNo: Long?, pageSize: Long?, channelKey: String?): Observable<QueryOrderListResponse>

    /**
     * needCardAdditional is the only Boolean parameter in this interface. sourceWay and sourceType
     * are required Strings here but nullable in addGroupSaveMoneySetNew.
     */
    fun queryCardInfo(groupID: String, shopID: String, sourceWay: String,
                      sourceType: String, cardNO: String, needCardAdditional: Boolean): Observable<QueryCardInfoResponse>

    /**
     * Takes groupID without shopID. The three filters may be null, and paging is String.
     */
    fun queryOrder(groupID: String, transOrderPayStatus: String?, transOrderTitle: String?, orderStatus: String?,
                   pageNo: String, pageSize: String): Observable<QueryOrderResponse>

    /**
     * All three inputs are nullable. mobile and license match the first two parameters of
     * submitOrder, and the response is the third element of the Triple.
     */
    fun queryRegisterInfo(mobile: String?, license: String?, itemID: String?): Observable<Triple<String?, String?, RegisterQueryResponse?>>

    /**
     * Both ids are nullable, so a call compiles with neither.
     */
    fun queryShopSubjects(groupID: String?, shopID: String?): Observable<ShopSubjectQueryResponse>

    /**
     * Takes one required category String and no group or shop id.
     */
    fun queryEquityPackage(category: String): Observable<EquityPackageResponse>

    /**
     * All ten parameters are Strings, so a positional call must keep this order or two fields
     * silently swap.
     */
    fun activateDevice(deviceKey: String, salt: String, productCode: String, productVersion: String, deviceModel: String, deviceScreen: String, devicePlatform: String,
                       osVersion: String, deviceType: String, deviceName: String): Observable<ActivateResponse>

    /**
     * Compare queryDeviceInfos, which takes the same two ids as nullable and returns
     * GetDeviceInfoLstResponse.
     */
    fun queryDeviceDetail(groupID:String,shopID:String): Observable<GetDeviceResponse>

    /**
     * Looks the code up by qrcodeID alone, the same id bindBlankQrcode and unbindBlankQrcode take.
     */
    fun queryBlankQrcode(qrcodeID: String): Observable<Triple<String?, String?, GetBlankQrcodeResponse?>>
    /**
     * accountNos is a single nullable String even though the name is plural.
     */
    fun queryEquityRelations(groupID: String, accountNos: String?): Observable<MessageEquityRelationQryResponse>
    /**
     * Every filter is nullable except the String paging, which is passed as "1" rather than 1.
     */
    fun queryEquityBills(groupID: String?, accountNo: String?, beginTime: String?, endTime: String?, billState: String?, billType: String?, pageNo: String, pageSize: String): Observable<MessageEquityBillListQryRes>
    /**
     * Uses Int paging, and the response type comes from the provider.account package rather than
     * shop.
     */
    fun queryMessageAccountsWithPermission(groupID: String?, accountNo: String?, pageNo: Int, pageSize: Int): Observable<QryMessageAccountListWithPermissionRes>
    /**
     * Takes no groupID. shopID and userName are both required.
     */
    fun queryAccountInfoByShopId(shopID: String, userName: String, pageNo: Int, pageSize: Int): Observable<GetAccountInfoByShopIDRes>
    /**
     * The response is the Triple's third element, e.g. val (_, _, res) = it.
     */
    fun queryAccountDetail(groupID: String, shopID: String): Observable<Triple<String?, String?, AccountDetailResponse?>>
    /**
     * Device fields travel in one DeviceDtoReq object. updateDeviceInfo instead takes seven loose
     * Strings, and unbindDevice takes a deviceID.
     */
    fun bindDevice(groupID: String, shopID: String, device: DeviceDtoReq): Observable<Boolean>

    /**
     * Scoped by groupID only.
     */
    fun queryEquityAccount(groupID: String): Observable<GetEquityAccountResponse>
    /**
     * Takes no arguments, unlike queryAccountDetail, which takes groupID and shopID.
     */
    fun accountDetailV(): Observable<AccountDetailVResponse>
    /**
     * Has no parameters and returns only a Boolean.
     */
    fun logout(): Observable<Boolean>
    /**
     * groupID is required here, while empDeleteRole takes the same two ids as nullable.
     */
    fun deleteRole(groupID: String, roleID: String?): Observable<Boolean>
    /**
     * saveMoneySetID is the same key updateGroupSaveMoneySetNew takes.
     */
    fun delGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String): Observable<Boolean>

    /**
     * Keyed by printerID, whereas deleteSaasPrinter is keyed by itemID.
     */
    fun deletePrinter(groupID: String, shopID: String, printerID: String): Observable<Boolean>
    /**
     * All four Strings are required. updateAccountInfo takes the same business codes as nullable
     * and adds accountNo.
     */
    fun openAccount(groupID: String, accountName: String, businessCode: String, subBusinessCode: String): Observable<Boolean>
    /**
     * Both image values are single Strings rather than a list or File.
     */
    fun saveShopFoodImages(groupID: String, shopID: String, foodID: String, imgePath: String, imageHWP: String): Observable<Boolean>
    /**
     * Only groupID and accountName are non-null.
     */
    fun updateAccountInfo(groupID: String, accountNo: String?, accountName: String, type: String?, businessCode: String?, subBusinessCode: String?): Observable<Boolean>
    /**
     * cardTypeID is the only nullable argument. The money values stay Strings, as in
     * addGroupSaveMoneySetNew.
     */
    fun updateGroupSaveMoneySetNew(groupID: String, shopID: String, saveMoneySetID: String, setName: String, cardTypeID: String?, setSaveMoney: String, returnMoney: String): Observable<Boolean>
    /**
     * idList must be a non-null ArrayList even though both scope ids may be null.
     */
    fun useImage(groupID: String?, shopID: String?, idList: ArrayList<String>): Observable<Boolean>

    /**
     * Takes groupID alone, while the tag add, update and delete methods also require shopID.
     */
    fun queryTags(groupID: String): Observable<TagListResponse>

    /**
     * keywordList is a list of food names passed as an ArrayList<String>, not a single String.
     */
    fun queryFoodImages(groupID: String, shopID: String, keywordList: ArrayList<String>): Observable<QueryImageByFoodNameRes>

    /**
     * printerIDList is an ArrayList<String> while saasOrderKey and times are single Strings.
     */
    fun printOrder(groupID: String, shopID: String?, printerIDList: ArrayList<String>, saasOrderKey: String, times: String?, printerUse: String?): Observable<Boolean>

    /**
     * tagType may be null, and paging is Int.
     */
    fun queryFoods(groupID: String, shopID: String, tagType: String?, pageNo: Int, pageSize: Int): Observable<QueryFoodResponse>

    /**
     * The four batch update methods take groupID, shopID, a list of their request class's nested
     * FoodIDs and its BatchUpdatedFields. Only this one accepts a null foodIDs list.
     */
    fun updateMultiShopFoodNewNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?, batchUpdatedFields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields): Observable<Boolean>
    /**
     * Only this batch update returns a Triple, with DelMultiShopFoodResponse third. The other
     * three return Boolean.
     */
    fun updateMultiShopFoodNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>>
    /**
     * Each request class defines its own FoodIDs type, so a list built for one batch method will
     * not type-check for another.
     */
    fun updateMultiShopFoodNewTaste(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields): Observable<Boolean>
    /**
     * Same shape as updateMultiShopFoodNewTaste, using the nested types of
     * UpdateMultiShopFoodPracticeReq.
     */
    fun updateMultiShopFoodPractice(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields): Observable<Boolean>

    /**
     * batchAddFoods, addFoods and addShopFoods take the same ArrayList<AddShopFoodReq.Food> but
     * return three different types. Only batchAddFoods also takes departmentKey.
     */
    fun batchAddFoods(departmentKey: String, foodList: ArrayList<AddShopFoodReq.Food>):Observable<BatchAddFoodResponse>
    /**
     * Returns only a Boolean. Use addFoodsWithResult with the same list when the AddFoodRes is
     * needed.
     */
    fun addFoods(foodList: ArrayList<AddShopFoodReq.Food>): Observable<Boolean>
    /**
     * The AddFoodRes is the Triple's third element. The two Strings before it are typed but not
     * named by the signature.
     */
    fun addFoodsWithResult(foodList: ArrayList<AddShopFoodReq.Food>): Observable<Triple<String?, String?, AddFoodRes?>>
    /**
     * Takes only the nested PromotionInfo object, with no separate group or shop id.
     */
    fun addPromotion(promotionInfo: AddPromotionReq.PromotionInfo): Observable<Boolean>
    /**
     * orderProductDetailStr is an ArrayList of UnifyOrderDetailReq; every other argument is a String.
     */
    fun unifyOrder(orderProductDetailStr: ArrayList<UnifyOrderDetailReq>?, transOrderTitle: String?, transOrderTotalMoney: String?, transOrderRemark: String?, buyerGroupID: String?, buyerGroupName: String?, linkShopIDs: String?, linkShopInfoJson: String?, inviteEmpCode: String?, payChannelName: String?):Observable<UnifyOrderResponse>

    /**
     * The only parameter in the interface typed java.io.File. recognizeMenu and recognizeSpeech
     * take their content as Strings instead.
     */
    fun uploadAppFile(file: File): Observable<AppUploadResponse>
    /**
     * The payload is one pre-built String named reqModel, so no request type checks its fields at
     * compile time.
     */
    fun addOrder(reqModel: String): Observable<AddOrderResponse>

    /**
     * The response comes paired with a Boolean, read as first and second. peeSettleID is Long? and may
     * be null, and page is an Int.
     */
    fun queryTradingDetails(page: Int, version: String, transType: String?, startTime: String?, endTime: String?, beginAccount: String?, endAccount: String?, peeSettleID: Long?, settleUnitID: String?): Observable<Pair<TradingDetailNew?, Boolean?>>

    /**
     * cashierMobiles must be an ArrayList<String>, and shopID may be null. The result has the same
     * response-plus-Boolean Pair shape as queryTradingDetails.
     */
    fun queryNewTrades(page: Int, payType: String?, startTime: String?, endTime: String?, shopID: Long?, beginAccount: String?, endAccount: String?, transType: String?, outTradeType:String?,cashierMobiles:ArrayList<String>?, remark: String?): Observable<Pair<NewTradeListRes?, Boolean?>>
    /**
     * shopID is Int? here, while most methods take shopID as String. A String id must be converted
     * before the call, e.g. "12".toInt() gives 12, and toInt() throws NumberFormatException for
     * non-numeric text. Null is accepted.
     */
    fun queryReportHistogram(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<ReportQueryHistogramRes>
    /**
     * Same parameter list and shopID typing as queryReportHistogram, differing only in the
     * response type.
     */
    fun queryReportCount(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<ReportQueryCountRes>

    /**
     * areaType is an Int and areaParentId may be null. The response type comes from the base
     * protocol package.
     */
    fun queryAddresses(areaType: Int,areaParentId: String?): Observable<QueryAddressesRes>
    /**
     * Takes code and level as required Strings and returns the shop-package
     * QueryAddressesResponse, a different type from queryAddresses.
     */
    fun queryAddressList(code: String, level: String): Observable<QueryAddressesResponse>
    /**
     * latitude and longitude may be null; address is required.
     */
    fun queryLocationAddresses(address: String?, latitude: Double?, longitude: Double?): Observable<QueryLocationAddressesRes>

    /**
     * groupID may be null here but is required in queryTemplates, and the two return different
     * template list types.
     */
    fun queryTemplateList(groupID: String?, shopID: String): Observable<TemplateListResponse>
    /**
     * Requires both ids and returns QueryTemplateListResponse rather than TemplateListResponse.
     */
    fun queryTemplates(groupID: String, shopID: String): Observable<QueryTemplateListResponse>

    /**
     * setTemplate takes the same printerID together with lists of template IDs to set and cancel.
     */
    fun queryPrinterTemplates(groupID: String, shopID: String, printerID: String): Observable<GetPrinterTemplateResponse>
    /**
     * sortIndex is a String here but an Int in setShopFoodSortIndex, so position 3 is passed as
     * "3" here and as 3 there.
     */
    fun setFoodCategorySortIndex(groupID: String, shopID: String, foodCategoryID: String, sortIndex: String): Observable<Boolean>
    /**
     * printerIDList must be an ArrayList<String>; a single key still has to be wrapped, e.g.
     * arrayListOf("k").
     */
    fun queryPrinterStatus(groupID: String, shopID: String, printerIDList: ArrayList<String>): Observable<QueryPrinterStatusResponse>

    /**
     * The image travels as one nullable String argument rather than as a File.
     */
    fun recognizeMenu(imageWithBase64: String?): Observable<RecognizeMenuResponse>
    /**
     * The audio is passed as a String with an Int sampleRate, and format may be null. The result
     * is the Triple's third element.
     */
    fun recognizeSpeech(audioFile: String, sampleRate: Int, format: String?): Observable<Triple<String?, String?, SpeechRecognizerRes?>>

    /**
     * Creates an area by name. updateTableArea and deleteTableArea address it by areaID
     * afterwards.
     */
    fun addTableArea(groupID: String, shopID: String, areaName: String): Observable<Boolean>
    /**
     * Both ids are nullable, unlike deleteRole, which requires groupID.
     */
    fun empDeleteRole(groupID: String?, roleID: String?): Observable<Boolean>
    /**
     * Keyed by deviceKey alone, the same name that is the first parameter of activateDevice.
     */
    fun queryDevices(deviceKey: String): Observable<QueryDeviceResponse>
    /**
     * refundOrderNo may be null while payOrderNo and orderKey are required. NewPayTerminal comes
     * back without a wrapper.
     */
    fun queryTradeDetail(payOrderNo: String, orderKey: String, refundOrderNo: String?): Observable<NewPayTerminal>

    /**
     * All three filters are nullable, and paging is Int.
     */
    fun queryGroupAccounts(userName: String?, keyword: String?, accountID: String?, pageNo: Int, pageSize: Int): Observable<SelectGroupAccountsResponse>
    /**
     * settleUnitID may be null, as in the other withdraw methods.
     */
    fun queryWithdrawTips(settleUnitID: String?): Observable<WithdrawTipsRes>
    /**
     * volume and the bank fields are required Strings, and settleUnitID is the only nullable one.
     */
    fun queryWithdrawFee(volume: String, type: String, accountNo: String, bankBraName: String, bankId: String, accountType: String, settleUnitID: String?): Observable<WithDrawFeeRes>
    /**
     * groupID may be null, and paging is Int.
     */
    fun queryFsmSettleUnits(groupID: String?, pageNo: Int, pageSize: Int): Observable<QueryFsmSettleUnitRes>

    /**
     * Identifies the tag by itemID together with tagType.
     */
    fun delShopFoodTag(groupID: String, shopID: String, itemID: String, tagType: String): Observable<Boolean>
    /**
     * Takes the same four ids as queryShopAuthorize plus isBind, which is a String rather than a
     * Boolean.
     */
    fun queryAuthorizeUrl(groupID: String, shopID: String, platformCode: String, businessCode: String, isBind: String): Observable<QueryAuthorizeURLResponse>

    /**
     * type is an Int, and addSameNameOnlineFoodCategory is an optional String.
     */
    fun addShopFoodCategory(groupID: String, shopID: String, departmentKey: String?, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int, addSameNameOnlineFoodCategory: String?): Observable<Boolean>
    /**
     * Nine printer fields in fixed order, all Strings, with only printerPaperLength nullable.
     */
    fun insertSaasPrinter(groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String): Observable<Boolean>
    /**
     * bindObjectLst is a non-null ArrayList<MessageBindReq>. accountNo and accountName may be
     * null.
     */
    fun bindMessageDevices(groupID: String, accountNo: String?, accountName: String?, bindObjectLst: ArrayList<MessageBindReq>, bindingType: String): Observable<Boolean>

    /**
     * Takes fifty-two positional parameters and no groupID, so named arguments are the practical
     * way to call it. Only units and five Ints (isSinglePackagingBox, order, packingCount,
     * maxOrderCount, stepCount) are non-null. minOrderCount is a String? while maxOrderCount is an
     * Int.
     */
    fun addShopUnitFood(foodsType: String?, customType: String?, shopItemId: String?, isValueUnitPrice: String?, key: String?, isOnline: String?, isBatchCooking: String?,
                        isVisible: String?, seq: String?, packingBoxId: String?, isSinglePackagingBox: Int, minOrderCount: String?, defaultCount: String?, recordID: String?,
                        remainCount: Int?, remainDate: String?, foodDetail: String?, imgurl: String?, imgurl2: String?, imgurls: String?, units: ArrayList<UnitReq>, taste_category: String?,
                        practice_category: String?, barcode: String?, order: Int, price: String?, linePrice: String?, deFree: Int?, swingFree: Int?, memberDiscount: Int?,
                        substituteFree: Int?, servingFee: Int?, businessStartTime: Int?, businessEndTime: Int?, selling_status: String?, cuisineID: String?,
                        masterFoodID: String?, foodCategoryID: String?, packingCount: Int, maxOrderCount: Int, stepCount: Int, shopFoodIds: String?, tags: String?, saleChannel: String?, specifications: String?, img_quality: String?,
                        opening_hours: String?, opening_values: String?, sku: String?, hotTag: String?, foodAlias: String?, remark: String?): Observable<Boolean>

    /**
     * Both ids are nullable.
     */
    fun queryShop(groupID: String?, shopID: String?): Observable<QueryShopResponse>
    /**
     * pageNo and pageSize are Long here, whereas the other paged queries in this interface take
     * Int or String.
     */
    fun queryTables(shopID: String?, areaID: String?, isActive: String?, tableName: String?, pageNo: Long, pageSize: Long): Observable<QueryTableResponse>
    /**
     * Removes an area by areaID, the key used by addTables and addOneTable.
     */
    fun deleteTableArea(groupID: String, shopID: String, areaID: String): Observable<Boolean>
    /**
     * The switch values come in one ShopSwitchDto, and shopName may be null.
     */
    fun updateShopSwitch(groupID: String, shopID: String, shopName: String?, shopSwitch: ShopSwitchDto): Observable<Boolean>
    /**
     * userVisable is an Int and foodIDs is one String. updateShopFoodTag takes the same fields
     * plus itemID after shopID.
     */
    fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<Boolean>
    /**
     * Takes the add fields plus itemID to pick the tag.
     */
    fun updateShopFoodTag(groupID: String, shopID: String, itemID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<Boolean>
    /**
     * printSort and sortIndex are Ints, while foodID and foodCategoryID are Strings.
     */
    fun setShopFoodSortIndex(groupID: String, shopID: String, printSort: Int, foodID: String, sortIndex: Int, foodCategoryID: String): Observable<Boolean>
    /**
     * verifyType, password and settleUnitID may be null. The result is a Pair of two Strings
     * rather than a response object.
     */
    fun withdrawMoneyWithPassword(volume: String, fee: String, transType: Int, password: String?, remark: String, verifyType: Int?, settleUnitID: String?): Observable<Pair<String, String>>
    /**
     * rightIDList and rightCodeList are separate ArrayLists and both are required; an empty ArrayList is the only
     * way to send nothing for one side.
     */
    fun empUpdateRole(roleID: String?, groupID: String?, roleName: String?, isActive: String?, roleDescription: String?, rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>): Observable<Boolean>
    /**
     * Same as empUpdateRole without roleID. insertRole and updateRole are a second pair that take
     * the rights as one roleRightList String and require groupID.
     */
    fun empInsertRole(groupID: String?, roleName: String?, isActive: String?, roleDescription: String?, rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>): Observable<Boolean>
    /**
     * Both template lists are required ArrayLists, so one side with nothing to send still needs an
     * empty list.
     */
    fun setTemplate(groupID: String, shopID: String, printerID: String, templateIDList: ArrayList<String>, cancelTemplateIDList: ArrayList<String>): Observable<Boolean>
    /**
     * progress is passed as a String.
     */
    fun updateGuide(shopID: String, progress: String): Observable<Boolean>

    /**
     * startNum, endNum and person are Strings, so a run from 1 to 10 is sent as "1" and "10".
     */
    fun addTables(groupID: String, shopID: String, areaID: String, startNum: String, endNum: String, person: String): Observable<Boolean>
    /**
     * Takes five required Strings, with the rights packed into roleRightList.
     */
    fun insertRole(groupID: String, roleName: String, roleDesc: String, roleRightList: String, isActive: String): Observable<Boolean>
    /**
     * Identifies the device by deviceID, not the DeviceDtoReq used by bindDevice.
     */
    fun unbindDevice(groupID: String, shopID: String, deviceID: String): Observable<Boolean>
    /**
     * queryAuthorizeUrl takes these same four ids plus isBind.
     */
    fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String, businessCode: String): Observable<QueryShopAuthorizeResponse>

    /**
     * Both sort parameters and foodCategoryKey may be null, while the date range is required.
     */
    fun queryRankSaleFoods(groupID: String, shopID: String, foodCategoryKey: String?, startReportDate: String, endReportDate: String, saleCountSort: String?, saleAmountSort: String?): Observable<RankSaleFoodResponse>
    /**
     * Fourth method with the shared report parameter list of countOrderBySubject.
     */
    fun queryOrderChart(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<OrderChartRes>
    /**
     * Renames an area identified by areaID.
     */
    fun updateTableArea(groupID: String, shopID: String, areaID: String, areaName: String): Observable<Boolean>
    /**
     * Takes only groupID. querySmsData spells the same id groupId.
     */
    fun querySmsBusiness(groupID: String): Observable<QuerySmsBusinessResponse>
    /**
     * Requires settleUnitID and the new name. addFsmSettleUnitByName creates a unit from a name
     * alone.
     */
    fun updateFsmSettleUnit(groupID: String, settleUnitID: String, settleUnitName: String): Observable<Boolean>
    /**
     * Both ids are nullable here, while queryRights requires groupID and takes roleIDs as one
     * String.
     */
    fun queryRightList(groupID: String?, roleID: String?): Observable<QueryRightListResponse>
    fun queryRights(groupID: String, roleIDs: String?): Observable<SelectRightResponse>
    /**
     * All five are required Strings, including queryCardTypeLevelEnum.
     */
    fun queryCardTypeLevels(groupID: String, shopID: String, cardTypeID: String, cardLevelID: String, queryCardTypeLevelEnum: String): Observable<GetCardTypeLevelListResponse>
    /**
     * Unlike queryShopLists, groupID is required, and shopIDs is a single String.
     */
    fun queryShopListsByType(pageNo: String?, pageSize: String?, groupID: String, settleID: String?, shopIDs: String?, keywordLst: String?): Observable<QueryShopListsResponse>
    /**
     * Seven required Strings in fixed order, so a positional swap still compiles.
     */
    fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, deviceCode: String, siteBizModel: String): Observable<Boolean>

    /**
     * settleUnitID may be null. The card list is the third element of the Triple.
     */
    fun queryCardInfoList(settleUnitID: String?): Observable<Triple<String?, String?, CardInfoListResponse?>>

    /**
     * Both ids are nullable.
     */
    fun queryDeviceInfos(groupID: String?, shopID: String?): Observable<GetDeviceInfoLstResponse>
    /**
     * Identifies the employee by empKey, the key empUpdate also takes.
     */
    fun empDelete(groupID: String, shopID: String, empKey: String): Observable<Boolean>
    /**
     * Takes no group or shop id, and all four parameters are nullable.
     */
    fun updateCashDeskPrinter(itemID: String?, deviceKey: String?, spotPrinterkey: String?, takeawayPrinterkey: String?): Observable<Boolean>
    /**
     * person is a String. updateOneTable and deleteOneTable address the table by tableID.
     */
    fun addOneTable(groupID: String, shopID: String, areaID: String, tableName: String, person: String): Observable<Boolean>
    /**
     * roleID is nullable while roleName, roleDesc, roleRightList and isActive are required.
     */
    fun updateRole(groupID: String, roleID: String?, roleName: String, roleDesc: String, roleRightList: String, isActive: String): Observable<Boolean>
    /**
     * additionJson is raw JSON text built by the caller. addFoodRemark takes the same fields
     * without groupIngID.
     */
    fun updateFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, groupIngID: String, additionJson: String, itemID: String?): Observable<Boolean>

    /**
     * Both ids are required.
     */
    fun queryAreaGroups(groupID: String, shopID: String): Observable<QueryGroupbyAreaResponse>
    /**
     * Takes content, appVersion and brand as required Strings, with no group or shop id.
     */
    fun feedback(content: String, appVersion: String, brand: String): Observable<Boolean>
    /**
     * All four are nullable, and shopIDs is one String.
     */
    fun updateSettleUnitByShopIds(groupID: String?, settleID: String?, settleName: String?, shopIDs: String?): Observable<Boolean>
    /**
     * Every parameter is nullable, including the identifying ones.
     */
    fun deleteFoodRemark(groupID: String?, shopID: String?, groupIngID: String?, itemID: String?, notesName: String?): Observable<Boolean>
    /**
     * roleIDLst is a required String while roleType and shopID may be null. insertGroupAccount
     * takes the same fields without accountID.
     */
    fun updateGroupAccount(userName: String, userMobile: String, accountID: String, roleType: String?, roleIDLst: String, shopID: String?): Observable<Boolean>
    /**
     * Same parameters as unbindBlankQrcode.
     */
    fun bindBlankQrcode(groupID: String, shopID: String, qrcodeID: String, param1: String, param2: String, param3: String, actionUser: String): Observable<Boolean>
    /**
     * settleID may be null.
     */
    fun queryCommission(settleID: String?): Observable<QueryCurrentEffectCommissionResponse>

    /**
     * roleID is nullable. queryRoleList takes groupID only and returns QueryRoleResponse.
     */
    fun queryRoles(groupID: String, roleID: String?): Observable<GetRoleResponse>
    /**
     * Identifies the table by tableID.
     */
    fun deleteOneTable(groupID: String, shopID: String, tableID: String): Observable<Boolean>
    /**
     * All four filters are nullable.
     */
    fun queryFoodRemarks(groupID: String?, shopID: String?, notesType: String?, itemID: String?): Observable<QueryFoodRemarkResponse>

    /**
     * All parameters are nullable, and empIDList is a single String.
     */
    fun queryShopCheckoutByEmployees(groupID: String?, shopID: String?, empKey: String?, empIDList: String?, keywords: String?): Observable<GetShopCheckoutByEmployeesResponse>
    /**
     * Paging is String. groupId is the only required id.
     */
    fun querySmsData(startDate: String?, endDate: String?, groupId: String, serviceCode: String?, pageNo: String, pageSize: String): Observable<QuerySMSDataResponse>

    /**
     * Returns WithdrawNoticeNew from the provider.common package with no wrapper.
     */
    fun queryWithdrawNotice(settleUnitID: String?): Observable<WithdrawNoticeNew>
    /**
     * pageSize and relationSettleUnitID may be null, while transType and pageNo must be given. The result pairs
     * the list response with a Boolean, as queryTradingDetails does.
     */
    fun queryWithdrawTransfers(transType: Int, pageNo: Int, pageSize: Int?, relationSettleUnitID: Long?, settleUnitID: String?): Observable<Pair<WithdrawTransferListResNew?, Boolean?>>
    /**
     * Returns the same QueryShopFoodClassResponse as queryShopFoodClassesByKey, which adds a
     * nullable type.
     */
    fun queryShopFoodClasses(groupID: String, shopID: String): Observable<QueryShopFoodClassResponse>
    /**
     * type may be null.
     */
    fun queryShopFoodClassesByKey(groupID: String, shopID: String, type: String?): Observable<QueryShopFoodClassResponse>
    /**
     * areaKey may be null. setKitchenPrinter writes the per-item settings.
     */
    fun queryKitchenPrinters(groupID: String, shopID: String, areaKey: String?): Observable<QueryKitchenPrinterListResponse>

    /**
     * All four parameters are nullable.
     */
    fun querySaasPrinters(groupID: String?, shopID: String?, printerKey: String?, itemID: String?): Observable<QuerySaasPrinterResponse>
    /**
     * pagination is a nullable String rather than page numbers.
     */
    fun queryShopDepartments(groupID: String?, shopID: String?, departmentType: String?, isActive: String?, pagination: String?): Observable<QueryShopDepartmentResponse>
    /**
     * Takes no group or shop id. templateID, isSend and scopeType are required.
     */
    fun updateTemplate(templateID: String, isSend: String, scopeType: String, serviceFeatureType: String?, templateName: String?, templateContent: String?): Observable<Boolean>

    /**
     * Takes groupID only.
     */
    fun queryRoleList(groupID: String): Observable<QueryRoleResponse>
    /**
     * accountID comes before groupID here, the reverse of most methods.
     */
    fun deleteGroupAccount(accountID: String, groupID: String): Observable<Boolean>
    /**
     * Identifies the printer by itemID.
     */
    fun deleteSaasPrinter(groupID: String, shopID: String, itemID: String): Observable<Boolean>

    /**
     * Takes report dates even though it lists categories.
     */
    fun queryFoodCategories(groupID: String, shopID: String, startReportDate: String, endReportDate: String): Observable<ListFoodCategoryResponse>
    /**
     * Paging is String, and the status and keyword filters may be null.
     */
    fun queryLicenses(groupID: String, licenseStatus: String?, searchKeyWord: String?, pageNo: String, pageSize: String): Observable<QueryLicenseResponse>
    /**
     * itemID may be null, and additionJson is raw JSON text.
     */
    fun addFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, additionJson: String, itemID: String?): Observable<Boolean>

    /**
     * settleID may be null, and NewSettle comes back with no wrapper.
     */
    fun querySettle(settleID: String?): Observable<NewSettle>
    /**
     * Requires only groupID and the name.
     */
    fun addFsmSettleUnitByName(groupID: String, settleUnitName: String): Observable<Boolean>
    /**
     * foodIDs is passed as a single String, unlike the typed BatchUpdatedFields
     * objects of the batch update methods. It returns the same Triple with
     * DelMultiShopFoodResponse third as updateMultiShopFoodNew.
     */
    fun delMultiShopFood(groupID: String, shopID: String, foodIDs: String): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>>

    /**
     * roleIDLst is a required String, and accountID and roleTypes may be null.
     */
    fun setPermissions(groupID: String, accountID: String?, roleIDLst: String, roleTypes: String?): Observable<Boolean>
    /**
     * Same fields as updateGroupAccount without accountID.
     */
    fun insertGroupAccount(userName: String, userMobile: String, roleType: String?, roleIDLst: String, shopID: String?): Observable<Boolean>
    /**
     * Identifies the table by areaID and tableID; person is a String.
     */
    fun updateOneTable(groupID: String, shopID: String, areaID: String, tableID: String, tableName: String, person: String): Observable<Boolean>

    /**
     * language is the only parameter and may be null.
     */
    fun queryNotesTypes(language: String?): Observable<QueryNotesTypeResponse>
    /**
     * bindRelationIds is one nullable String.
     */
    fun messageEquityUnbind(groupID: String, bindRelationIds: String?): Observable<Boolean>
    /**
     * Identifies the category by foodCategoryID.
     */
    fun delShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String): Observable<Boolean>

    /**
     * Takes groupID only. The report methods take a channelKey filter.
     */
    fun queryChannels(groupID: String): Observable<QueryChannelResponse>
    /**
     * Paging is Long, as in queryTables.
     */
    fun queryCrmSaveMoneySets(groupID: String, shopID: String, pageNo: Long, pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse>
    /**
     * Returns the same ShopPrinterListResponse type as bindCloudPrinter.
     */
    fun queryShopPrinters(groupID: String, shopID: String): Observable<ShopPrinterListResponse>

    /**
     * Printer fields travel in one CloudPrinterDtoReq. The result is a ShopPrinterListResponse
     * rather than a Boolean.
     */
    fun bindCloudPrinter(groupID: String, shopID: String, printer: CloudPrinterDtoReq): Observable<ShopPrinterListResponse>

}
