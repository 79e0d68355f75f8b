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
 * Every method returns an RxJava 2 Observable, so threading and the number of emitted items depend
 * on the implementation, not on this interface. Parameters without ? are non-null in Kotlin, so a
 * caller must supply a value for each one; only parameters declared with ? accept null. List
 * parameters are typed ArrayList, so a List from listOf must be wrapped first, e.g.
 * ArrayList(listOf("a", "b")).
 */
interface ShopApi {

    fun queryBalance(groupId: String, shopId: String?): Observable<BalanceRes>

    fun delShopFood(groupId: String?, shopId: String?, ticket: String?, recordID: String?): Observable<Boolean>

    fun queryShopFoodInfos(groupId: String, shopId: String, appKey: String?, ticket: String?, pageNo: Int, pageSize: Int, orderBy: String?): Observable<QueryShopFoodInfoListResponse>

    /**
     * The response is the third item of the Triple, after two Strings. Read it as third, or
     * destructure it as val (a, b, res). The same shape is returned by queryRegisterInfo,
     * queryBlankQrcode, queryAccountDetail, updateMultiShopFoodNew, addShopFoods, recognizeSpeech,
     * queryCardInfoList and delMultiShopFood.
     */
    fun queryQrCode(groupId: String, shopId: String, ticket: String, orderKey: String, tableCode: String, startNo: String): Observable<Triple<String?, String?, QRCodeResponse?>>

    fun updateShopFoodCategory(groupId: String, shopId: String, orderKey: String?, ticket: String, tableCode: String, appKey: String, status: Int, dinnerDate: String): Observable<Boolean>

    fun unbindBlankQrcode(groupId: String, shopId: String, orderKey: String, ticket: String, tableCode: String, source: String, isVip: String): Observable<Boolean>

    fun deUpdateCashDeskPrinter(groupId: String, shopId: String, ticket: String, shopItemID: String, orderKey: String, name: String, status: String, key: String?): Observable<Boolean>

    fun queryMarketingList(groupId: String, shopId: String, code: String, orderBy: String?, startNo: String?, cardTypeID: String?, dateFrom: String?, dateTo: String, orderKey: String): Observable<MarketingListResponse>

    fun updateSaasPrinter(groupId: String, shopId: String, cardTypeID: String, cardLevelID: String, status: String, beginTime: String, endTime: String?, ticket: String, marketingID: String, orderKey: String): Observable<Boolean>

    fun queryPreRecharge(groupId: String, shopId: String, ticket: String, orderKey: String, paidAmount: String, payRefNo: String, payType: String, remark: String, tableCode: String, dinnerDate: String, orderBy: String, num: String, cardNo: String, code: String, addrGoodsID: String): Observable<PreRechargeResponse>

    fun empInsert(groupId: String, shopId: String, ticket: String?, memberNO: String?, shopItemID: String?, orderBy: String?, orderNO: String?, orderKey: String?, tableCode: String?, machineNo: String?, cost: String?, startNo: String?, dateFrom: String?, dateTo: String?, attachCount: String?, keyword: String?, id: String?, url: String?, socketUrl: String?): Observable<Boolean>

    /**
     * This parameter list matches saveShopSettingExt in names, types and order: twenty non-null
     * Strings. A call can be moved between the two methods with no compile error, so the compiler
     * will not catch picking the wrong one.
     */
    fun openShop(groupId: String, shopId: String?, ticket: String?, receiver: String?, shopItemID: String?, orderNO: String?, orderKey: String?, tableCode: String?, dinnerDate: String?, customerAddress: String?, startNo: String, dateFrom: String?, dateTo: String?, orderBy: String?, num: String?, custTypeID: String?, locationID: String?, advCatCodeID: String, relationCode: String, callStatus: String?): Observable<Boolean>

    fun addGroupSaveMoneySetNew(groupId: String, shopId: String, ticket: String, shopItemID: String?, orderKey: String?, tableCode: String, name: String, address: String, phone: String, openTime: String, closeTime: String?, status: String?, remark: String, imgUrl: String, key: String): Observable<Boolean>

    /**
     * Same signature as openShop; the note there applies here too.
     */
    fun empUpdate(groupId: String, shopId: String, ticket: String, receiver: String?, shopItemID: String?, orderNO: String, orderKey: String?, tableCode: String?, dinnerDate: String, customerAddress: String?, startNo: String?, dateFrom: String, dateTo: String?, orderBy: String?, num: String?, custTypeID: String?, locationID: String?, advCatCodeID: String?, relationCode: String?, callStatus: String?): Observable<Boolean>

    fun submitOrder(groupId: String?, shopId: String?, ticket: String?, shopName: String?, address: String?, provinceId: Long, provinceName: String?, cityId: Long, cityName: String?, districtId: Long, districtName: String?, businessId: Long, businessName: String?, contact: String?, mobile: String?, licenseUrl: String?, logoUrl: String?, doorUrl: String?, remark: String?, key: String?): Observable<SubmitResponse>

    fun queryShopLists(groupId: String?, shopId: String?, orderKey: String?, ticket: String?, salerID: String?): Observable<QueryShopListsResponse>

    fun countOrderBySubject(groupId: String, shopId: String, ticket: String, beginDate: String, endDate: String?, salerIdList: ArrayList<String>, reportType: String?, groupType: String?): Observable<CountOrderBySubjectRes>

    /**
     * countOrder, countByOrderSubType and queryOrderChart share this exact parameter list and
     * differ only in response type. A call moved between them still compiles.
     */
    fun countOrders(groupId: String, shopId: String, key: String, dateBeg: String, dateEnd: String?, subjectType: ArrayList<String>, groupType: String?, orderType: String?): Observable<CountOrderRes>

    fun countByOrderSubType(groupId: String, shopId: String, key: String, dateBeg: String, dateEnd: String?, subjectType: ArrayList<String>, groupType: String?, orderType: String?): Observable<CountByOrderSubTypeRes>

    fun queryHead(): Observable<QueryHeadResponse>

    fun queryCashDeskPrinter(): Observable<QueryCashDeskPrinterResponse>

    fun selectRole(): Observable<SelectRoleResponse>

    fun queryOrderDetail(groupId: String, shopId: String, ticket: String): Observable<QueryOrderDetailResponse>

    fun queryCustomerInfos(groupId: String, shopId: String, jumpNum: Int, num: Int): Observable<QueryCustomerInfosResponse>

    /**
     * promoID and amountTo are the only nullable parameters; null is accepted for them. The
     * Strings and the orderStatus list must all be non-null.
     */
    fun queryOrderList(groupId: String, shopId: String, startDate: String?, endDate: String?,
                       appKey: String?, orderStatus: ArrayList<String>?, qryKey: String?, qrySet: String?,
                       promoID: Long?, amountTo: Long?, orderBy: String?): Observable<QueryOrderListResponse>

    fun queryCardInfo(groupId: String, shopId: String, customerID: String,
                      cardTypeID: String, ticket: String, isFilterNull: Boolean): Observable<QueryCardInfoResponse>

    fun queryOrder(groupId: String, shopId: String?, ticket: String?, orderBy: String?,
                   shopItemID: String, brand: String): Observable<QueryOrderResponse>

    fun queryRegisterInfo(groupId: String?, shopid: String?, registerName: String?): Observable<Triple<String?, String?, RegisterQueryResponse?>>

    fun queryShopSubjects(groupId: String?, shopId: String?): Observable<ShopSubjectQueryResponse>

    fun queryEquityPackage(groupId: String): Observable<EquityPackageResponse>

    /**
     * groupId/groupID and shopId/shopid are four separate parameters whose names differ only in
     * letter case. Kotlin names are case-sensitive, so named arguments must match each spelling
     * exactly, and a positional call must keep this order or the two group ids silently swap.
     */
    fun activateDevice(groupId: String, shopId: String, groupID: String, shopid: String, deviceID: String, brand: String, platform: String,
                       machineType: String, status: String, key: String): Observable<ActivateResponse>

    fun queryDeviceDetail(device:String,deviceId:String): Observable<GetDeviceResponse>

    fun queryBlankQrcode(groupId: String): Observable<Triple<String?, String?, GetBlankQrcodeResponse?>>
    fun queryEquityRelations(groupId: String, groupID: String?): Observable<MessageEquityRelationQryResponse>
    /**
     * pageNo and pageSize are Strings here, while the paged queries below take Int. An Int page
     * number must be converted first, e.g. 1.toString().
     */
    fun queryEquityBills(groupId: String?, shopId: String?, ticket: String?, beginDate: String?, endDate: String?, pageNo: String?, pageSize: String, key: String): Observable<MessageEquityBillListQryRes>
    fun queryMessageAccountsWithPermission(groupId: String?, shopId: String?, pageNo: Int, pageSize: Int): Observable<QryMessageAccountListWithPermissionRes>
    fun queryAccountInfoByShopId(groupId: String, shopId: String, pageNo: Int, pageSize: Int): Observable<GetAccountInfoByShopIDRes>
    fun queryAccountDetail(groupId: String, shopId: String): Observable<Triple<String?, String?, AccountDetailResponse?>>
    fun bindDevice(groupId: String, shopId: String, deviceDto: DeviceDtoReq): Observable<Boolean>

    fun queryEquityAccount(groupId: String): Observable<GetEquityAccountResponse>
    fun accountDetailV(): Observable<AccountDetailVResponse>
    fun logout(): Observable<Boolean>
    fun deleteRole(groupId: String, is_active: String?): Observable<Boolean>
    fun delGroupSaveMoneySet(groupId: String, shopItemID: String, recordID: String): Observable<Boolean>

    fun deletePrinter(groupId: String, shopId: String, key: String): Observable<Boolean>
    fun openAccount(groupId: String, shopId: String, key: String, status: String): Observable<Boolean>
    fun saveShopFoodImages(groupId: String, shopId: String, key: String, status: String, name: String): Observable<Boolean>
    fun updateAccountInfo(groupId: String, shopId: String?, key: String, status: String?, name: String?, remark: String?): Observable<Boolean>
    fun updateGroupSaveMoneySetNew(groupId: String, shopId: String, key: String, status: String, name: String?, remark: String, recordID: String): Observable<Boolean>
    fun useImage(groupId: String?, shopId: String?, ids: ArrayList<String>): Observable<Boolean>

    fun queryTags(groupId: String): Observable<TagListResponse>

    /**
     * name is a list of food names passed as an ArrayList<String>, not a single String.
     */
    fun queryFoodImages(groupId: String, shopId: String, name: ArrayList<String>): Observable<QueryImageByFoodNameRes>

    /**
     * adds is an ArrayList<String> while updates and dels are single Strings, so the three change
     * sets are passed in different forms.
     */
    fun printOrder(groupId: String, shopId: String?, adds: ArrayList<String>, updates: String, dels: String?, recordID: String?): Observable<Boolean>

    fun queryFoods(groupId: String, shopId: String, key: String?, pageNo: Int, pageSize: Int): Observable<QueryFoodResponse>

    /**
     * The four batch food updates each take the FoodIDs and BatchUpdatedFields nested types of
     * their own request class. They are not interchangeable even where the fields look alike.
     */
    fun updateMultiShopFoodNewNew(groupId: String, shopId: String, foodIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?, batchUpdatedFields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields): Observable<Boolean>
    /**
     * Unlike the other three batch updates, this one returns a Triple with the response third
     * instead of a Boolean.
     */
    fun updateMultiShopFoodNew(groupId: String, shopId: String, foodIDs: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>>
    fun updateMultiShopFoodNewTaste(groupId: String, shopId: String, foodIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields): Observable<Boolean>
    fun updateMultiShopFoodPractice(groupId: String, shopId: String, foodIDs: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields): Observable<Boolean>

    /**
     * batchAddFoods, addFoods and addShopFoods take the same ArrayList<AddShopFoodReq.Food> but
     * return three different types. Only batchAddFoods also takes groupId.
     */
    fun batchAddFoods(groupId: String, foods: ArrayList<AddShopFoodReq.Food>):Observable<BatchAddFoodResponse>
    fun addFoods(foods: ArrayList<AddShopFoodReq.Food>): Observable<Boolean>
    fun addFoodsWithResult(foods: ArrayList<AddShopFoodReq.Food>): Observable<Triple<String?, String?, AddFoodRes?>>
    fun addPromotion(promotionInfo: AddPromotionReq.PromotionInfo): Observable<Boolean>
    /**
     * payList is an ArrayList of UnifyOrderDetailReq; every other argument is a non-null String.
     */
    fun unifyOrder(payList: ArrayList<UnifyOrderDetailReq>?, customerID: String?, customerMobile: String?, shopItemId: String?, orderKey: String?, groupId: String?, dinnerDate: String?, deliveryType: String?, paymentType: String?, payTradeNo: String?):Observable<UnifyOrderResponse>

    /**
     * Takes a java.io.File rather than bytes or a path String.
     */
    fun uploadAppFile(file: File): Observable<AppUploadResponse>
    /**
     * The payload is one pre-built String named json, so no request type checks its fields at
     * compile time.
     */
    fun addOrder(json: String): Observable<AddOrderResponse>

    /**
     * The response comes paired with a Boolean, read as first and second. groupid is Long? and may
     * be null; the other arguments are non-null and count is an Int.
     */
    fun queryTradingDetails(count: Int, ticket: String, date: String?, date_end: String?, shop_list: String?, key: String?, appkey: String?, groupid: Long?, amount_limit: String?): Observable<Pair<TradingDetailNew?, Boolean?>>

    /**
     * payment_tools must be an ArrayList<String>, and groupid may be null. The result has the same
     * response-plus-Boolean Pair shape as queryTradingDetails.
     */
    fun queryNewTrades(count: Int, ticket: String?, date: String?, date_end: String?, groupid: Long?, key: String?, appkey: String?, amount_limit: String?, numbers:String?,payment_tools:ArrayList<String>?, order: String?): Observable<Pair<NewTradeListRes?, Boolean?>>
    /**
     * shopId is Int? here, while most methods take shopId as String. A String id must be converted
     * before the call, e.g. "12".toInt() gives 12, and toInt() throws NumberFormatException for
     * non-numeric text. Null is accepted.
     */
    fun queryReportHistogram(type: Int, shopId: Int?, startDate: String, endDate: String, subjectType: Int): Observable<ReportQueryHistogramRes>
    /**
     * Same parameter list and shopId typing as queryReportHistogram, differing only in the
     * response type.
     */
    fun queryReportCount(type: Int, shopId: Int?, startDate: String, endDate: String, subjectType: Int): Observable<ReportQueryCountRes>

    fun queryAddresses(itemId: Int,customerId: String?): Observable<QueryAddressesRes>
    fun queryAddressList(groupId: String, shopId: String): Observable<QueryAddressesResponse>
    /**
     * latitude and longitude may be null; keyword is required.
     */
    fun queryLocationAddresses(keyword: String?, latitude: Double?, longitude: Double?): Observable<QueryLocationAddressesRes>

    fun queryTemplateList(appKey: String?, shopId: String): Observable<TemplateListResponse>
    fun queryTemplates(appKey: String, shopId: String): Observable<QueryTemplateListResponse>

    fun queryPrinterTemplates(groupId: String, appKey: String, shopId: String): Observable<GetPrinterTemplateResponse>
    fun setFoodCategorySortIndex(shopId: String, groupId: String, appKey: String, templates: String): Observable<Boolean>
    /**
     * deviceKeys must be an ArrayList<String>; a single key still has to be wrapped, e.g.
     * arrayListOf("k").
     */
    fun queryPrinterStatus(groupId: String, shopId: String, deviceKeys: ArrayList<String>): Observable<QueryPrinterStatusResponse>

    fun recognizeMenu(url: String?): Observable<RecognizeMenuResponse>
    fun recognizeSpeech(speech: String, length: Int, format: String?): Observable<Triple<String?, String?, SpeechRecognizerRes?>>

    fun addTableArea(shopId: String, appKey: String, key: String): Observable<Boolean>
    fun empDeleteRole(appKey: String?, status: String?): Observable<Boolean>
    fun queryDevices(appKey: String): Observable<QueryDeviceResponse>
    fun queryTradeDetail(groupId: String, shopId: String, key: String?): Observable<NewPayTerminal>

    fun queryGroupAccounts(appKey: String?, strGroupI: String?, groupName: String?, pageNo: Int, pageSize: Int): Observable<SelectGroupAccountsResponse>
    fun queryWithdrawTips(appKey: String?): Observable<WithdrawTipsRes>
    fun queryWithdrawFee(groupId: String, shopId: String, ticket: String, amount: String, accountNo: String, payType: String, key: String?): Observable<WithDrawFeeRes>
    fun queryFsmSettleUnits(groupId: String?, pageNo: Int, pageSize: Int): Observable<QueryFsmSettleUnitRes>

    fun delShopFoodTag(appKey: String, shopItemId: String, shopID: String, recordID: String): Observable<Boolean>
    fun queryAuthorizeUrl(agent_type: String, appid: String, group_id: String, uid: String, version: String): Observable<QueryAuthorizeURLResponse>

    fun addShopFoodCategory(appkey: String, customerID: String, reason: String?, status: String, payment_tools: String, groupID: String, type: Int, key: String?): Observable<Boolean>
    fun insertSaasPrinter(groupId: String, shopId: String, ticket: String, orderKey: String, orderNO: String, status: String?, reason: String, remark: String, key: String): Observable<Boolean>
    fun bindMessageDevices(appkey: String, strGroupID: String?, account: String?, messageAccountbindList: ArrayList<MessageBindReq>, key: String): Observable<Boolean>

    /**
     * addShopUnitFood takes 52 parameters, most of them String, so a positional call only
     * compiles-checks the types. Two String values placed in each other's slot still compile;
     * named arguments keep them apart. remainCount, deFree, swingFree, memberDiscount,
     * substituteFree, servingFee, businessStartTime and businessEndTime are Int? and accept null.
     * isSinglePackagingBox, order, packingCount, maxOrderCount and stepCount are plain Int and
     * need a value. minOrderCount and defaultCount are String while maxOrderCount is Int, so the
     * count bounds arrive in different types.
     */
    fun addShopUnitFood(foodsType: String?, customType: String?, shopItemId: String?, isValueUnitPrice: String?, key: String?, isOnline: String?, isBatchCooking: String?,
                        isVisible: String?, seq: String?, packingBoxId: String?, isSinglePackagingBox: Int, minOrderCount: String?, defaultCount: String?, recordID: String?,
                        remainCount: Int?, remainDate: String?, foodDetail: String?, imgurl: String?, imgurl2: String?, imgurls: String?, units: ArrayList<UnitReq>, taste_category: String?,
                        practice_category: String?, barcode: String?, order: Int, price: String?, linePrice: String?, deFree: Int?, swingFree: Int?, memberDiscount: Int?,
                        substituteFree: Int?, servingFee: Int?, businessStartTime: Int?, businessEndTime: Int?, selling_status: String?, cuisineID: String?,
                        masterFoodID: String?, foodCategoryID: String?, packingCount: Int, maxOrderCount: Int, stepCount: Int, shopFoodIds: String?, tags: String?, saleChannel: String?, specifications: String?, img_quality: String?,
                        opening_hours: String?, opening_values: String?, sku: String?, hotTag: String?, foodAlias: String?, remark: String?): Observable<Boolean>

    fun queryShop(groupId: String?, shopId: String?): Observable<QueryShopResponse>
    /**
     * startTime and endTime are Long here, whereas the other date ranges in this interface are
     * passed as Strings.
     */
    fun queryTables(groupId: String?, shopId: String?, ticket: String?, areaCode: String?, startTime: Long, endTime: Long): Observable<QueryTableResponse>
    fun deleteTableArea(groupId: String, shopId: String, shopItemID: String): Observable<Boolean>
    fun updateShopSwitch(groupId: String, shopId: String, ticket: String?, shopSwitch: ShopSwitchDto): Observable<Boolean>
    fun addShopFoodTag(groupId: String, shopId: String, ticket: String, shopItemID: String, status: Int, key: String): Observable<Boolean>
    fun updateShopFoodTag(groupId: String, shopId: String, ticket: String, shopItemID: String, name: String, status: Int, key: String): Observable<Boolean>
    fun setShopFoodSortIndex(groupId: String, shopId: String, status: Int, foodId: String, type: Int, key: String): Observable<Boolean>
    /**
     * amount is the only nullable parameter and may be null. The result is a Pair of two Strings
     * rather than a response object.
     */
    fun withdrawMoneyWithPassword(groupId: String, shopId: String, type: Int, ticket: String?, orderKey: String, amount: Int?, remark: String?): Observable<Pair<String, String>>
    /**
     * adds and dels are separate ArrayLists and both are required; an empty ArrayList is the only
     * way to send nothing for one side.
     */
    fun empUpdateRole(groupId: String?, shopId: String?, ticket: String?, shopItemID: String?, key: String?, adds: ArrayList<String>, dels: ArrayList<String>): Observable<Boolean>
    fun empInsertRole(groupId: String?, shopId: String?, ticket: String?, key: String?, adds: ArrayList<String>, dels: ArrayList<String>): Observable<Boolean>
    fun setTemplate(groupId: String, shopId: String, ticket: String, adds: ArrayList<String>, dels: ArrayList<String>): Observable<Boolean>
    fun updateGuide(groupId: String, shopId: String): Observable<Boolean>

    fun addTables(recordID: String, remark: String, logo: String, name: String, shopID: String, setting: String): Observable<Boolean>
    fun insertRole(groupID: String, recordID: String, name: String, logo: String, remark: String): Observable<Boolean>
    fun unbindDevice(groupID: String, setting: String, recordID: String): Observable<Boolean>
    fun queryShopAuthorize(appKey: String, ticket: String, include_auth: String, is_map: String): Observable<QueryShopAuthorizeResponse>

    fun queryRankSaleFoods(groupId: String, shopId: String, sortType: String?, beginDate: String, endDate: String, num: String?, orderBy: String?): Observable<RankSaleFoodResponse>
    fun queryOrderChart(groupId: String, shopId: String, key: String, dateBeg: String, dateEnd: String?, subjectType: ArrayList<String>, groupType: String?, orderType: String?): Observable<OrderChartRes>
    fun updateTableArea(appKey: String, customerGroupID: String, shopItemId: String, status: String): Observable<Boolean>
    fun querySmsBusiness(groupId: String): Observable<QuerySmsBusinessResponse>
    fun updateFsmSettleUnit(appKey: String, status: String, id: String): Observable<Boolean>
    fun queryRightList(appKey: String?, shopItemId: String?): Observable<QueryRightListResponse>
    /**
     * Parameter names such as Opertor, CardTypeID and Ticket are capitalised as shown, and named
     * arguments must use exactly that spelling.
     */
    fun queryRights(shopID: String, Opertor: String?): Observable<SelectRightResponse>
    fun queryCardTypeLevels(CardTypeID: String, Ticket: String, IsVisibleViewMember: String, IsAllCard: String, IsVisibleEditMember: String): Observable<GetCardTypeLevelListResponse>
    fun queryShopListsByType(orderKey: String?, shopID: String?, num: String, ticket: String?, shopItemID: String?, type: String?): Observable<QueryShopListsResponse>
    fun updateDeviceInfo(shopID: String, shopName: String, shopNO: String, status: String, orderKey: String, recordID: String, ticket: String): Observable<Boolean>

    fun queryCardInfoList(appkey: String?): Observable<Triple<String?, String?, CardInfoListResponse?>>

    fun queryDeviceInfos(appKey: String?, orderKey: String?): Observable<GetDeviceInfoLstResponse>
    fun empDelete(orderKey: String, machineNo: String, machineNo1: String): Observable<Boolean>
    fun updateCashDeskPrinter(groupID: String?, machine: String?, remark: String?, statuas: String?): Observable<Boolean>
    fun addOneTable(GroupID: String, MachineNo: String, remark: String, LicenseCodeID: String, ShopItemID: String): Observable<Boolean>
    fun updateRole(appKey: String, GroupID: String?, MachineNo: String, remark: String, shopID: String, ShopItemID: String): Observable<Boolean>
    fun updateFoodRemark(MachineNo: String, LicenseCodeID: String, remark: String, RecordID: String, Address: String, Port: String, id: String?): Observable<Boolean>

    fun queryAreaGroups(key: String, shopId: String): Observable<QueryGroupbyAreaResponse>
    fun feedback(orderKey: String, orderBy: String, tableCode: String): Observable<Boolean>
    fun updateSettleUnitByShopIds(GroupID: String?, groupCode: String?, ShopItemID: String?, status: String?): Observable<Boolean>
    fun deleteFoodRemark(GroupID: String?, ShopItemID: String?, groupCode: String?, code: String?, name: String?): Observable<Boolean>
    fun updateGroupAccount(GroupID: String, orderBy: String, GroupCode: String, orderNO: String?, Name: String, ShopItemID: String?): Observable<Boolean>
    fun bindBlankQrcode(GroupID: String, GroupCode: String, ShopItemID: String, Name: String, RecordID: String, Code: String, ComputerID: String): Observable<Boolean>
    fun queryCommission(shopItemId: String?): Observable<QueryCurrentEffectCommissionResponse>

    fun queryRoles(GroupID: String, ShopItemID: String?): Observable<GetRoleResponse>
    fun deleteOneTable(GroupID: String, RecordID: String, ShopItemID: String): Observable<Boolean>
    fun queryFoodRemarks(GroupID: String?, ticket: String?, shopItemID: String?, key: String?): Observable<QueryFoodRemarkResponse>

    fun queryShopCheckoutByEmployees(GroupID: String?, bizDate: String?, shopItemID: String?, employeeID: String?, key: String?): Observable<GetShopCheckoutByEmployeesResponse>
    fun querySmsData(GroupID: String?, strShopArray: String?, beginDate: String, endDate: String?, smsTypeCode: String, isShowUnlimited: String): Observable<QuerySMSDataResponse>

    fun queryWithdrawNotice(appkey: String?): Observable<WithdrawNoticeNew>
    /**
     * type and houseUserId may be null, while pageNo and pageSize must be given. The result pairs
     * the list response with a Boolean, as queryTradingDetails does.
     */
    fun queryWithdrawTransfers(pageNo: Int, pageSize: Int, type: Int?, houseUserId: Long?, key: String?): Observable<Pair<WithdrawTransferListResNew?, Boolean?>>
    fun queryShopFoodClasses(GroupID: String, ShopItemID: String): Observable<QueryShopFoodClassResponse>
    fun queryShopFoodClassesByKey(GroupID: String, ShopItemID: String, groupKey: String?): Observable<QueryShopFoodClassResponse>
    fun queryKitchenPrinters(GroupID: String, ShopItemID: String, GroupKey: String?): Observable<QueryKitchenPrinterListResponse>

    fun querySaasPrinters(GroupID: String?, ShopItemID: String?, GroupKey: String?, key: String?): Observable<QuerySaasPrinterResponse>
    fun queryShopDepartments(key: String?, DepKey: String?, HeadShopItemID: String?, TmplShopName: String?, OrderKey: String?): Observable<QueryShopDepartmentResponse>
    fun updateTemplate(HeadShopItemID: String, DepKey: String, DepName: String, HeadShopName: String?, Belong: String?, key: String?): Observable<Boolean>

    fun queryRoleList(key: String): Observable<QueryRoleResponse>
    fun deleteGroupAccount(GroupID: String, status: String): Observable<Boolean>
    fun deleteSaasPrinter(GroupID: String, key: String, status: String): Observable<Boolean>

    fun queryFoodCategories(GroupID: String, ShopItemID: String, GroupKey: String, key: String): Observable<ListFoodCategoryResponse>
    fun queryLicenses(DepKey: String, HeadShopItemID: String?, GroupID: String?, ShopItemID: String, LicenseCodeID: String): Observable<QueryLicenseResponse>
    fun addFoodRemark(DepKey: String, key: String, LicenseCodeID: String, Code: String, Name: String, ShopItemID: String?): Observable<Boolean>

    fun querySettle(key: String?): Observable<NewSettle>
    fun addFsmSettleUnitByName(Status: String, key: String): Observable<Boolean>
    /**
     * BatchUpdatedFieldso is passed as a single String, unlike the typed BatchUpdatedFields
     * objects of the batch update methods. It returns the same Triple with
     * DelMultiShopFoodResponse third as updateMultiShopFoodNew.
     */
    fun delMultiShopFood(GroupID: String, ShopItemID: String, BatchUpdatedFieldso: String): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>>

    fun setPermissions(GroupID: String, key: String?, Code: String, RecordID: String?): Observable<Boolean>
    fun insertGroupAccount(GroupID: String, OrderKey: String, ShopItemID: String?, Name: String, Code: String?): Observable<Boolean>
    fun updateOneTable(RegTime: String, Code: String, OrderKey: String, ShopItemID: String, ActiveSource: String, Name: String): Observable<Boolean>

    fun queryNotesTypes(GroupID: String?): Observable<QueryNotesTypeResponse>
    fun messageEquityUnbind(GroupID: String, key: String?): Observable<Boolean>
    fun delShopFoodCategory(GroupID: String, key: String, status: String): Observable<Boolean>

    fun queryChannels(GroupID: String): Observable<QueryChannelResponse>
    fun queryCrmSaveMoneySets(groupID: String, shopID: String, pageNo: Long, pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse>
    fun queryShopPrinters(GroupID: String, ShopItemID: String): Observable<ShopPrinterListResponse>

    /**
     * Unlike bindDevice and bindMessageDevices, which return Boolean, this returns a
     * ShopPrinterListResponse.
     */
    fun bindCloudPrinter(grenter_id: String, shopItemID: String, printerDto: CloudPrinterDtoReq): Observable<ShopPrinterListResponse>

}
