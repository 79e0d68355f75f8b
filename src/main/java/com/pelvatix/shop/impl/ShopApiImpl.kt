/*
 * Implements the ShopApi service as a thin delegation layer: every override forwards its arguments
 * to one method of an injected OrderRepository and returns that call's Observable after one
 * extension transform. The transform sets the result shape. With applyHxbTransform or
 * applyBaseTransform the method ends in its declared response type, and applyHxbBooleanTransform
 * yields Observable<Boolean>. applyImproveTransform is followed by a map into Triple(code,
 * message, data), applyPageTransform by a map into Pair(data, hasMore), and applyPairTransform
 * returns its Pair directly. The repository field is the only state, it must be injected before
 * any method runs, and the methods need no order among themselves.
 */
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
 * Has no constructor parameters, so an instance can exist before its dependency does, and an
 * injector has to fill repository first. Each override makes exactly one repository call at the
 * moment it is invoked, so the repository method runs at call time; the returned Observable
 * governs when its own work happens.
 */
class ShopApiImpl : ShopApi {

    /**
     * lateinit with field injection: reading it before the injector sets it throws
     * UninitializedPropertyAccessException, and every method here reads it first thing. All calls
     * share this one instance, so replacing it, for example with a test double, redirects every
     * method at once.
     */
    @Inject
    lateinit var repository: OrderRepository


    /**
     * Boolean results in this class come from applyHxbBooleanTransform; no method computes them
     * itself. Here type is an Int.
     */
    override fun updateShopFoodCategory(groupID: String, shopID: String, departmentKey: String?, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int, foodCategoryID: String): Observable<Boolean> {
        // departmentKey is the only nullable argument, and a null is passed to the repository as
        // null; no default is substituted in this layer.
        return repository
            .updateShopFoodCategory(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, foodCategoryID)
            .applyHxbBooleanTransform()

    }

    /**
     * Takes no arguments, so nothing from the caller narrows this request. It returns
     * AccountDetailVResponse through applyHxbTransform, while queryAccountDetail uses
     * applyImproveTransform and a Triple over AccountDetailResponse.
     */
    override fun accountDetailV(): Observable<AccountDetailVResponse> {
        return repository
            .accountDetailV()
            .applyHxbTransform()

    }

    /**
     * addSameNameOnlineFoodCategory exists only on add; updateShopFoodCategory takes the
     * foodCategoryID to change in its place.
     */
    override fun addShopFoodCategory(groupID: String, shopID: String, departmentKey: String?, foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int, addSameNameOnlineFoodCategory: String?): Observable<Boolean> {
        // Both departmentKey and addSameNameOnlineFoodCategory may be null and reach the
        // repository as null; the other six arguments are non-null by type.
        return repository
            .addShopFoodCategory(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, addSameNameOnlineFoodCategory)
            .applyHxbBooleanTransform()

    }

    /**
     * Seven non-null Strings in fixed positions; itemID, deviceKey and deviceCode sit next to each
     * other, so a swap among them compiles unnoticed.
     */
    override fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, deviceCode: String, siteBizModel: String): Observable<Boolean> {
        return repository
            .updateDeviceInfo(groupID, shopID, deviceName, itemID, deviceKey, deviceCode, siteBizModel)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.accountDetail. applyImproveTransform yields an item with code, message and
     * data, and the map copies them into a Triple in that order: an item with code c, message m
     * and data d reaches the caller as Triple(c, m, d). All three slots are nullable, so a caller
     * reading third must handle null.
     */
    override fun queryAccountDetail(groupID: String, shopID: String): Observable<Triple<String?, String?, AccountDetailResponse?>> {
        return repository
            .accountDetail(groupID, shopID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Uses applyBaseTransform where most query methods in this class use applyHxbTransform; the
     * two are different functions, so keep the choice when editing.
     */
    override fun querySmsBusiness(groupID: String): Observable<QuerySmsBusinessResponse> {
        return repository
            .querySmsBusiness(groupID)
            .applyBaseTransform()
    }

    /**
     * additionJson and itemID are Strings and are forwarded without parsing. A value such as
     * "abc" reaches the repository unchanged.
     */
    override fun updateFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, groupIngID: String, additionJson: String, itemID: String?): Observable<Boolean> {
        // itemID is the only nullable argument. The order matches addFoodRemark except that update
        // inserts groupIngID between groupName and additionJson.
        return repository
            .updateFoodRemark(groupID, shopID, notesType, groupName, groupIngID, additionJson, itemID)
            .applyHxbBooleanTransform()

    }

    /**
     * Besides groupID and shopID, delete also forwards groupIngID, itemID and notesName.
     */
    override fun deleteFoodRemark(groupID: String?, shopID: String?, groupIngID: String?, itemID: String?, notesName: String?): Observable<Boolean> {
        // All five arguments are nullable here, unlike in addFoodRemark and updateFoodRemark, so a
        // call with every field null still reaches the repository.
        return repository
            .deleteFoodRemark(groupID, shopID, groupIngID, itemID, notesName)
            .applyHxbBooleanTransform()

    }

    /**
     * The public name is plural, but it delegates to repository.queryFoodRemark.
     */
    override fun queryFoodRemarks(groupID: String?, shopID: String?, notesType: String?, itemID: String?): Observable<QueryFoodRemarkResponse> {
        // All four filters are nullable and each is forwarded as null when unused; notesType
        // precedes itemID, the same relative order as in addFoodRemark.
        return repository
            .queryFoodRemark(groupID, shopID, notesType, itemID)
            .applyHxbTransform()

    }

    /**
     * This variant takes no type; queryShopFoodClass takes an extra type. Both return
     * QueryShopFoodClassResponse.
     */
    override fun queryShopFoodClasses(groupID: String, shopID: String): Observable<QueryShopFoodClassResponse> {
        // Calls queryShopFoodClassForRecognize rather than queryShopFoodClass, so editing one of
        // these two query methods does not change the other's request.
        return repository
            .queryShopFoodClassForRecognize(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * Creates a remark. Compared with updateFoodRemark it has no groupIngID. itemID is the only
     * nullable argument and is forwarded as null.
     */
    override fun addFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, additionJson: String, itemID: String?): Observable<Boolean> {
        return repository
            .addFoodRemark(groupID, shopID, notesType, groupName, additionJson, itemID)
            .applyHxbBooleanTransform()

    }

    /**
     * roleType and shopID may be null. roleIDLst is a single String, not a list, so several role
     * IDs have to be joined before this call.
     */
    override fun insertGroupAccount(userName: String, userMobile: String, roleType: String?, roleIDLst: String, shopID: String?): Observable<Boolean> {
        return repository
            .insertGroupAccount(userName, userMobile, roleType, roleIDLst, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * sortIndex is a String here, while setShopFoodSortIndex takes it as an Int; neither method
     * converts it.
     */
    override fun setFoodCategorySortIndex(groupID: String, shopID: String, foodCategoryID: String, sortIndex: String): Observable<Boolean> {
        return repository
            .setFoodCategorySortIndex(groupID, shopID, foodCategoryID, sortIndex)
            .applyHxbBooleanTransform()

    }

    /**
     * Takes no arguments and returns the transformed Boolean; this method itself clears no local
     * state.
     */
    override fun logout(): Observable<Boolean> {
        return repository
            .logout()
            .applyHxbBooleanTransform()

    }

    /**
     * All three arguments are non-null; the set to remove is named by saveMoneySetID.
     */
    override fun delGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String): Observable<Boolean> {
        return repository
            .delGroupSaveMoneySet(groupID, shopID, saveMoneySetID)
            .applyHxbBooleanTransform()

    }

    /**
     * refundOrderNo is the only optional argument and is forwarded as null when absent; the result
     * is NewPayTerminal through applyBaseTransform.
     */
    override fun queryTradeDetail(payOrderNo: String, orderKey: String, refundOrderNo: String?): Observable<NewPayTerminal> {
        return repository
            .queryTradeDetail(payOrderNo, orderKey, refundOrderNo)
            .applyBaseTransform()
    }

    /**
     * The result is only the Boolean from the transform, so no ID for the new area comes back to
     * the caller.
     */
    override fun addTableArea(groupID: String, shopID: String, areaName: String): Observable<Boolean> {
        return repository
            .addTableArea(groupID, shopID, areaName)
            .applyHxbBooleanTransform()

    }

    /**
     * Three non-null Strings; foodCategoryID is last, as in setFoodCategorySortIndex's third
     * position after the two scope IDs.
     */
    override fun delShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String): Observable<Boolean> {
        return repository
            .delShopFoodCategory(groupID, shopID, foodCategoryID)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls the repository method named query; mobile, license and itemID are all nullable, and
     * the result is repacked into Triple(code, message, data) as in queryAccountDetail.
     */
    override fun queryRegisterInfo(mobile: String?, license: String?, itemID: String?): Observable<Triple<String?, String?, RegisterQueryResponse?>> {
        return repository
            .query(mobile, license, itemID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Takes no arguments. updateCashDeskPrinter is the matching write, and it also reaches the
     * repository without groupID or shopID.
     */
    override fun queryCashDeskPrinter(): Observable<QueryCashDeskPrinterResponse> {
        return repository
            .queryCashDeskPrinter()
            .applyHxbTransform()

    }

    /**
     * Takes no arguments and returns QueryHeadResponse through applyHxbTransform.
     */
    override fun queryHead(): Observable<QueryHeadResponse> {
        return repository
            .queryHead()
            .applyHxbTransform()

    }

    /**
     * Same response type as queryShopFoodClassForRecognize, but with an extra type forwarded to the
     * repository.
     */
    override fun queryShopFoodClassesByKey(groupID: String, shopID: String, type: String?): Observable<QueryShopFoodClassResponse> {
        // type is optional; passing null sends the same two IDs as queryShopFoodClasses but still
        // reaches a different repository method.
        return repository
            .queryShopFoodClass(groupID, shopID, type)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.getQueryBalance. settleType is a String forwarded without parsing or
     * range checks.
     */
    override fun queryBalance(settleType: String, settleUnitID: String?): Observable<BalanceRes> {
        // settleUnitID may be null and is passed as null, not replaced by a default; the result
        // goes through applyBaseTransform.
        return repository
            .getQueryBalance(settleType, settleUnitID)
            .applyBaseTransform()
    }

    /**
     * Takes no arguments, while queryRoleList and queryRoles both take groupID, so this is the
     * only role query with no caller-supplied scope.
     */
    override fun selectRole(): Observable<SelectRoleResponse> {
        return repository
            .selectRole()
            .applyHxbTransform()

    }

    /**
     * progress is a String forwarded as given; this layer does not check it against any range.
     */
    override fun updateGuide(shopID: String, progress: String): Observable<Boolean> {
        return repository
            .updateGuide(shopID, progress)
            .applyHxbBooleanTransform()

    }

    /**
     * code precedes level; both are Strings forwarded without parsing to
     * repository.queryAddresses.
     */
    override fun queryAddressList(code: String, level: String): Observable<QueryAddressesResponse> {
        return repository
            .queryAddresses(code, level)
            .applyHxbTransform()

    }

    /**
     * Both groupID and roleID may be null. queryRights is a separate method that calls
     * repository.selectRight with roleIDs instead.
     */
    override fun queryRightList(groupID: String?, roleID: String?): Observable<QueryRightListResponse> {
        return repository
            .queryRightList(groupID, roleID)
            .applyHxbTransform()

    }

    /**
     * pageNo and pageSize are Ints here, so no string-to-number conversion happens in this
     * layer.
     */
    override fun queryFoods(groupID: String, shopID: String, tagType: String?, pageNo: Int, pageSize: Int): Observable<QueryFoodResponse> {
        // tagType is the only nullable filter; the repository method is queryFood, the singular
        // name.
        return repository
            .queryFood(groupID, shopID, tagType, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * tagType is sent alongside itemID; both are non-null Strings, so a swap compiles.
     */
    override fun delShopFoodTag(groupID: String, shopID: String, itemID: String, tagType: String): Observable<Boolean> {
        return repository
            .delShopFoodTag(groupID, shopID, itemID, tagType)
            .applyHxbBooleanTransform()

    }

    /**
     * settleUnitID is optional. queryWithdrawNotice takes the same single argument but returns
     * WithdrawNoticeNew; both use applyBaseTransform.
     */
    override fun queryWithdrawTips(settleUnitID: String?): Observable<WithdrawTipsRes> {
        return repository
            .getWithdrawTips(settleUnitID).applyBaseTransform()
    }

    /**
     * groupID comes first and saleAmountSort last, matching repository.rankSaleFood. All seven
     * parameters are Strings, so moving either one compiles silently.
     */
    override fun queryRankSaleFoods(groupID: String, shopID: String, foodCategoryKey: String?, startReportDate: String, endReportDate: String, saleCountSort: String?, saleAmountSort: String?): Observable<RankSaleFoodResponse> {
        // foodCategoryKey and both sort arguments are nullable, while the two report dates are
        // required by type.
        return repository
            .rankSaleFood(groupID, shopID, foodCategoryKey, startReportDate, endReportDate, saleCountSort, saleAmountSort)
            .applyHxbTransform()

    }

    /**
     * areaID precedes areaName; both are Strings, so swapped arguments compile.
     */
    override fun updateTableArea(groupID: String, shopID: String, areaID: String, areaName: String): Observable<Boolean> {
        return repository
            .updateTableArea(groupID, shopID, areaID, areaName)
            .applyHxbBooleanTransform()

    }

    /**
     * The employee to remove is named by empKey within groupID and shopID, all non-null.
     */
    override fun empDelete(groupID: String, shopID: String, empKey: String): Observable<Boolean> {
        return repository
            .empDelete(groupID, shopID, empKey)
            .applyHxbBooleanTransform()

    }

    /**
     * Takes the same arguments as insertGroupAccount plus accountID, inserted after userMobile;
     * roleType and shopID stay nullable.
     */
    override fun updateGroupAccount(userName: String, userMobile: String, accountID: String, roleType: String?, roleIDLst: String, shopID: String?): Observable<Boolean> {
        return repository
            .updateGroupAccount(userName, userMobile, accountID, roleType, roleIDLst, shopID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.getShopCheckoutByEmployees. empIDList is a single String, not a
     * list.
     */
    override fun queryShopCheckoutByEmployees(groupID: String?, shopID: String?, empKey: String?, empIDList: String?, keywords: String?): Observable<GetShopCheckoutByEmployeesResponse> {
        // Every argument is nullable, so a call with all nulls is passed through; keywords comes
        // last.
        return repository
            .getShopCheckoutByEmployees(groupID, shopID, empKey, empIDList, keywords)
            .applyHxbTransform()

    }

    /**
     * All four filters are nullable; printerKey comes before itemID.
     */
    override fun querySaasPrinters(groupID: String?, shopID: String?, printerKey: String?, itemID: String?): Observable<QuerySaasPrinterResponse> {
        return repository
            .querySaasPrinter(groupID, shopID, printerKey, itemID)
            .applyHxbTransform()

    }

    /**
     * accountID comes before groupID here, the reverse of most methods in this class; both are
     * Strings, so a swap compiles.
     */
    override fun deleteGroupAccount(accountID: String, groupID: String): Observable<Boolean> {
        return repository
            .deleteGroupAccount(accountID, groupID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.getSettleInfo with only settleID; no shop or group ID is passed
     * from this layer.
     */
    override fun querySettle(settleID: String?): Observable<NewSettle> {
        // settleID may be null and is forwarded as null. queryCommission sends the same single
        // settleID but returns a different response type.
        return repository
            .getSettleInfo(settleID)
            .applyHxbTransform()

    }

    /**
     * Sends only groupID and uses applyBaseTransform, not applyHxbTransform.
     */
    override fun queryChannels(groupID: String): Observable<QueryChannelResponse> {
        return repository
            .queryChannel(groupID)
            .applyBaseTransform()
    }

    /**
     * Every source and card type: neither filter is sent.
     */
    override fun queryCrmSaveMoneySets(groupID: String, shopID: String, pageNo: Long, pageSize: Long): Observable<QueryCrmSaveMoneySetsNewResponse> {
        // The two nulls fill the third and fourth repository parameters. pageNo and pageSize are
        // Longs and pass unchanged, so page 1 of size 20 reaches the repository as 1 and 20.
        return repository
            .queryCrmSaveMoneySetsNew(groupID, shopID, null, null, pageNo, pageSize)
            .applyHxbTransform()
    }

    /**
     * Sends only groupID; the repository method is getEquityAccount.
     */
    override fun queryEquityAccount(groupID: String): Observable<GetEquityAccountResponse> {
        return repository
            .getEquityAccount(groupID)
            .applyHxbTransform()

    }

    /**
     * Calls repository.queryTemplateList, while this class's queryTemplateList calls
     * repository.templateList; the names are close but they reach different repository methods and
     * return different types.
     */
    override fun queryTemplates(groupID: String, shopID: String): Observable<QueryTemplateListResponse> {
        return repository
            .queryTemplateList(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * Keyed only by deviceKey, unlike queryDeviceDetail and queryDeviceInfos, which take groupID
     * and shopID.
     */
    override fun queryDevices(deviceKey: String): Observable<QueryDeviceResponse> {
        return repository
            .queryDevice(deviceKey)
            .applyHxbTransform()

    }

    /**
     * language may be null and is forwarded as null.
     */
    override fun queryNotesTypes(language: String?): Observable<QueryNotesTypeResponse> {
        return repository
            .queryNotesType(language)
            .applyHxbTransform()
    }

    /**
     * Both IDs are nullable and the result goes through applyBaseTransform.
     */
    override fun queryShopSubjects(groupID: String?, shopID: String?): Observable<ShopSubjectQueryResponse> {
        return repository
            .shopSubjectQuery(groupID, shopID)
            .applyBaseTransform()
    }

    /**
     * Delegates to repository.getDevice, keyed by groupID and shopID.
     */
    override fun queryDeviceDetail(groupID: String, shopID: String): Observable<GetDeviceResponse> {
        // Both IDs are non-null here, while queryDeviceInfos accepts null for the same pair.
        return repository
            .getDevice(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * Twenty parameters go positionally to repository.submit. Sixteen are Strings and four are
     * Long ids (province, city, district, town), so swapping any two adjacent Strings, or any two
     * ids, still compiles.
     */
    override fun submitOrder(mobile: String?, license: String?, shopName: String?, brandBusinessType: String?, operationMode: String?, provinceID: Long, provinceName: String?, cityID: Long, cityName: String?, districtID: Long, districtName: String?, townID: Long, townName: String?, address: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, businessHours: String?, businessModel: String?, groupName: String?, brandName: String?): Observable<SubmitResponse> {
        // Each region level comes as id then name (provinceID, provinceName, cityID, ...), the
        // reverse of openShop, which puts each name before its id. Longitude precedes latitude in
        // both.
        return repository
            .submit(mobile, license, shopName, brandBusinessType, operationMode, provinceID, provinceName, cityID, cityName, districtID, districtName, townID, townName, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, businessHours, businessModel, groupName, brandName)
            .applyHxbTransform()

    }

    /**
     * pageNo and pageSize are Ints and are not validated. A pageSize of 0 is forwarded unchanged.
     */
    override fun queryGroupAccounts(userName: String?, keyword: String?, accountID: String?, pageNo: Int, pageSize: Int): Observable<SelectGroupAccountsResponse> {
        // userName, keyword and accountID are nullable filters; accountID comes last among them.
        return repository
            .selectGroupAccounts(userName, keyword, accountID, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * shopID and userName are non-null here; pageNo and pageSize are Ints forwarded without
     * checks.
     */
    override fun queryAccountInfoByShopId(shopID: String, userName: String, pageNo: Int, pageSize: Int): Observable<GetAccountInfoByShopIDRes> {
        return repository
            .getAccountInfoByShopID(shopID, userName, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * startReportDate precedes endReportDate, as repository.orderChart takes them. orderStatusList
     * is forwarded even when it is empty.
     */
    override fun queryOrderChart(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<OrderChartRes> {
        // orderSubType, channelKey and empCode are nullable. countByOrderSubType, countOrders and
        // countOrderBySubject use the same eight-argument list.
        return repository
            .orderChart(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode)
            .applyBaseTransform()
    }

    /**
     * All five arguments are non-null Strings, queryCardTypeLevelEnum included, so it is sent as
     * text rather than as a Kotlin enum.
     */
    override fun queryCardTypeLevels(groupID: String, shopID: String, cardTypeID: String, cardLevelID: String, queryCardTypeLevelEnum: String): Observable<GetCardTypeLevelListResponse> {
        return repository
            .getCardTypeLevelList(groupID, shopID, cardTypeID, cardLevelID, queryCardTypeLevelEnum)
            .applyHxbTransform()

    }

    /**
     * All four are nullable; spotPrinterkey comes before takeawayPrinterkey, so the two printer
     * keys can be swapped without a compile error.
     */
    override fun updateCashDeskPrinter(itemID: String?, deviceKey: String?, spotPrinterkey: String?, takeawayPrinterkey: String?): Observable<Boolean> {
        return repository
            .updateCashDeskPrinter(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey)
            .applyHxbBooleanTransform()

    }

    /**
     * content, appVersion and brand are forwarded as given; this method does not fill appVersion
     * or brand itself.
     */
    override fun feedback(content: String, appVersion: String, brand: String): Observable<Boolean> {
        return repository
            .feedback(content, appVersion, brand)
            .applyHxbBooleanTransform()

    }

    /**
     * Removes one table by tableID; deleteTableArea removes an area by areaID instead.
     */
    override fun deleteOneTable(groupID: String, shopID: String, tableID: String): Observable<Boolean> {
        return repository
            .deleteOneTable(groupID, shopID, tableID)
            .applyHxbBooleanTransform()

    }

    /**
     * Takes only settleUnitID and uses applyBaseTransform, the same pairing as queryWithdrawTips.
     */
    override fun queryWithdrawNotice(settleUnitID: String?): Observable<WithdrawNoticeNew> {
        return repository
            .getWithdrawNotice(settleUnitID).applyBaseTransform()
    }

    /**
     * The printer is named by itemID, matching updateSaasPrinter, while deletePrinter uses
     * printerID.
     */
    override fun deleteSaasPrinter(groupID: String, shopID: String, itemID: String): Observable<Boolean> {
        return repository
            .deleteSaasPrinter(groupID, shopID, itemID)
            .applyHxbBooleanTransform()

    }

    /**
     * foodIDs is one String, not a list. The result is repacked into Triple(code, message, data)
     * as in queryAccountDetail.
     */
    override fun delMultiShopFood(groupID: String, shopID: String, foodIDs: String): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>> {
        return repository
            .delMultiShopFood(groupID, shopID, foodIDs)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Returns ShopPrinterListResponse, the same type that bindCloudPrinter returns.
     */
    override fun queryShopPrinters(groupID: String, shopID: String): Observable<ShopPrinterListResponse> {
        return repository
            .shopPrinterList(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * roleID may be null and is forwarded as null. empDeleteRole takes the same two names, but it
     * also accepts a null groupID and calls repository.empDeleteRole.
     */
    override fun deleteRole(groupID: String, roleID: String?): Observable<Boolean> {
        return repository
            .deleteRole(groupID, roleID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.tagList with only groupID.
     */
    override fun queryTags(groupID: String): Observable<TagListResponse> {
        return repository
            .tagList(groupID)
            .applyHxbTransform()

    }

    /**
     * Both arguments are nullable; deleteRole requires groupID.
     */
    override fun empDeleteRole(groupID: String?, roleID: String?): Observable<Boolean> {
        return repository
            .empDeleteRole(groupID, roleID)
            .applyHxbBooleanTransform()

    }

    /**
     * bindRelationIds is one nullable String, while bindMessageDevices, the matching bind, takes a
     * list.
     */
    override fun messageEquityUnbind(groupID: String, bindRelationIds: String?): Observable<Boolean> {
        return repository
            .messageEquityUnbind(groupID, bindRelationIds)
            .applyHxbBooleanTransform()

    }

    /**
     * pageNo and pageSize are Ints and sit between foodCategoryID and foodID in both signatures.
     */
    override fun queryShopFoodInfos(groupID: String, shopID: String, keyword: String?, foodCategoryID: String?, pageNo: Int, pageSize: Int, foodID: String?): Observable<QueryShopFoodInfoListResponse> {
        // keyword, foodCategoryID and foodID are nullable filters and are sent as null when
        // unused.
        return repository
            .queryShopFoodInfoList(groupID, shopID, keyword, foodCategoryID, pageNo, pageSize, foodID)
            .applyHxbTransform()

    }

    /**
     * Ten String parameters go positionally to repository.activate, and their order
     * must match it exactly. The result type is ActivateResponse.
     */
    override fun activateDevice(deviceKey: String, salt: String, productCode: String, productVersion: String, deviceModel: String, deviceScreen: String, devicePlatform: String, osVersion: String, deviceType: String, deviceName: String): Observable<ActivateResponse> {
        // salt is passed as given; this method neither creates nor keeps it.
        return repository
            .activate(deviceKey, salt, productCode, productVersion, deviceModel, deviceScreen, devicePlatform, osVersion, deviceType, deviceName)
            .applyHxbTransform()

    }

    /**
     * orderStatusList is a list while the other filters are Strings. An empty list is forwarded as is.
     * Uses applyBaseTransform.
     */
    override fun countByOrderSubType(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountByOrderSubTypeRes> {
        // The argument list is identical to queryOrderChart's; only the repository method and the
        // result type differ.
        return repository
            .countByOrderSubType(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode)
            .applyBaseTransform()
    }

    /**
     * Its four arguments are the first four of queryAuthorizeUrl, which adds isBind.
     */
    override fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String, businessCode: String): Observable<QueryShopAuthorizeResponse> {
        return repository
            .queryShopAuthorize(groupID, shopID, platformCode, businessCode)
            .applyHxbTransform()

    }

    /**
     * Sends seven fields, while addGroupSaveMoneySetNew sends fifteen, so fields such as startDate
     * or isActive are not part of this request.
     */
    override fun updateGroupSaveMoneySetNew(groupID: String, shopID: String, saveMoneySetID: String, setName: String, cardTypeID: String?, setSaveMoney: String, returnMoney: String): Observable<Boolean> {
        return repository
            .updateGroupSaveMoneySetNew(groupID, shopID, saveMoneySetID, setName, cardTypeID, setSaveMoney, returnMoney)
            .applyHxbBooleanTransform()

    }

    /**
     * Both IDs are nullable; the repository method is getDeviceInfoLst.
     */
    override fun queryDeviceInfos(groupID: String?, shopID: String?): Observable<GetDeviceInfoLstResponse> {
        return repository
            .getDeviceInfoLst(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * Calls repository.queryGroupbyArea with two non-null IDs.
     */
    override fun queryAreaGroups(groupID: String, shopID: String): Observable<QueryGroupbyAreaResponse> {
        return repository
            .queryGroupbyArea(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * startDate and endDate are forwarded as given. This layer does not check that they form a
     * valid range.
     */
    override fun querySmsData(startDate: String?, endDate: String?, groupId: String, serviceCode: String?, pageNo: String, pageSize: String): Observable<QuerySMSDataResponse> {
        // groupId sits third; pageNo and pageSize are Strings here, not Ints.
        return repository
            .querySMSData(startDate, endDate, groupId, serviceCode, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * All five are nullable Strings, isActive and pagination included, so they are sent as text.
     */
    override fun queryShopDepartments(groupID: String?, shopID: String?, departmentType: String?, isActive: String?, pagination: String?): Observable<QueryShopDepartmentResponse> {
        return repository
            .queryShopDepartment(groupID, shopID, departmentType, isActive, pagination)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.listFoodCategory. shopID comes second here, not last.
     */
    override fun queryFoodCategories(groupID: String, shopID: String, startReportDate: String, endReportDate: String): Observable<ListFoodCategoryResponse> {
        // Both report dates are required by type.
        return repository
            .listFoodCategory(groupID, shopID, startReportDate, endReportDate)
            .applyHxbTransform()

    }

    /**
     * Creates a settle unit from a name alone; updateFsmSettleUnit takes settleUnitID before the
     * name.
     */
    override fun addFsmSettleUnitByName(groupID: String, settleUnitName: String): Observable<Boolean> {
        return repository
            .addFsmSettleUnitByName(groupID, settleUnitName)
            .applyHxbBooleanTransform()

    }

    /**
     * printerID is third; setTemplate starts with the same three arguments.
     */
    override fun queryPrinterTemplates(groupID: String, shopID: String, printerID: String): Observable<GetPrinterTemplateResponse> {
        return repository
            .getPrinterTemplate(groupID, shopID, printerID)
            .applyHxbTransform()

    }

    /**
     * printSort and sortIndex are Ints here, while foodCategoryID is a String.
     */
    override fun setShopFoodSortIndex(groupID: String, shopID: String, printSort: Int, foodID: String, sortIndex: Int, foodCategoryID: String): Observable<Boolean> {
        // foodCategoryID comes last, after sortIndex, while setFoodCategorySortIndex puts the
        // category ID before sortIndex.
        return repository
            .setShopFoodSortIndex(groupID, shopID, printSort, foodID, sortIndex, foodCategoryID)
            .applyHxbBooleanTransform()

    }

    /**
     * Twenty arguments go positionally to repository.empUpdate. Compared with empInsert it adds
     * empKey after shopID, and confirmPWD, empMobile and rightIDLst become non-null.
     * localPosLoginPWD and confirmPWD are forwarded as given, with no comparison between them
     * here.
     */
    override fun empUpdate(groupID: String, shopID: String, empKey: String, empCode: String?, localPosLoginPWD: String?, confirmPWD: String, empName: String?, positionName: String?, empMobile: String, maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String, photoImage: String?, accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?, notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?): Observable<Boolean> {
        return repository
            .empUpdate(groupID, shopID, empKey, empCode, localPosLoginPWD, confirmPWD, empName, positionName, empMobile, maxFreeAmount, roleIDLst, rightIDLst, photoImage, accountStatus, empEmail, empRemark, maxDiscountRate, notDiscountRuleLst, notSubjectList, giftFoodTagID)
            .applyHxbBooleanTransform()

    }

    /**
     * Removes an area by areaID within the shop; tables are removed one at a time through
     * deleteOneTable.
     */
    override fun deleteTableArea(groupID: String, shopID: String, areaID: String): Observable<Boolean> {
        return repository
            .deleteTableArea(groupID, shopID, areaID)
            .applyHxbBooleanTransform()

    }

    /**
     * startNum, endNum and person are Strings. This method does not check that startNum is at most
     * endNum, so a range of 5 to 1 is sent as is.
     */
    override fun addTables(groupID: String, shopID: String, areaID: String, startNum: String, endNum: String, person: String): Observable<Boolean> {
        return repository
            .addTables(groupID, shopID, areaID, startNum, endNum, person)
            .applyHxbBooleanTransform()

    }

    /**
     * settleUnitID precedes settleUnitName; both are Strings, so a swap compiles.
     */
    override fun updateFsmSettleUnit(groupID: String, settleUnitID: String, settleUnitName: String): Observable<Boolean> {
        return repository
            .updateFsmSettleUnit(groupID, settleUnitID, settleUnitName)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.querySettleBankList and repacks into a Triple as in queryAccountDetail;
     * settleUnitID may be null.
     */
    override fun queryCardInfoList(settleUnitID: String?): Observable<Triple<String?, String?, CardInfoListResponse?>> {
        return repository
            .querySettleBankList(settleUnitID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * param1 to param3 are forwarded positionally. unbindBlankQrcode takes the identical seven
     * arguments and calls repository.unBindBlankQrcode.
     */
    override fun bindBlankQrcode(groupID: String, shopID: String, qrcodeID: String, param1: String, param2: String, param3: String, actionUser: String): Observable<Boolean> {
        return repository
            .bindBlankQrcode(groupID, shopID, qrcodeID, param1, param2, param3, actionUser)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.queryCurrentEffectCommission with a nullable settleID.
     */
    override fun queryCommission(settleID: String?): Observable<QueryCurrentEffectCommissionResponse> {
        return repository
            .queryCurrentEffectCommission(settleID)
            .applyHxbTransform()

    }

    /**
     * areaKey is optional and is forwarded as null when absent.
     */
    override fun queryKitchenPrinters(groupID: String, shopID: String, areaKey: String?): Observable<QueryKitchenPrinterListResponse> {
        return repository
            .queryKitchenPrinterList(groupID, shopID, areaKey)
            .applyHxbTransform()

    }

    /**
     * Sends only groupID to repository.queryRole.
     */
    override fun queryRoleList(groupID: String): Observable<QueryRoleResponse> {
        return repository
            .queryRole(groupID)
            .applyHxbTransform()

    }

    /**
     * Four non-null Strings. updateAccountInfo carries the same businessCode and subBusinessCode
     * but lets them be null.
     */
    override fun openAccount(groupID: String, accountName: String, businessCode: String, subBusinessCode: String): Observable<Boolean> {
        return repository
            .openAccount(groupID, accountName, businessCode, subBusinessCode)
            .applyHxbBooleanTransform()

    }

    /**
     * userVisable is an Int while every other argument is a String; foodIDs is one String, not a
     * list.
     */
    override fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<Boolean> {
        return repository
            .addShopFoodTag(groupID, shopID, tagName, tagType, userVisable, foodIDs)
            .applyHxbBooleanTransform()

    }

    /**
     * tableID follows areaID; addOneTable has the same list without tableID.
     */
    override fun updateOneTable(groupID: String, shopID: String, areaID: String, tableID: String, tableName: String, person: String): Observable<Boolean> {
        return repository
            .updateOneTable(groupID, shopID, areaID, tableID, tableName, person)
            .applyHxbBooleanTransform()

    }

    /**
     * The device is named by deviceID here, while bindDevice sends a DeviceDtoReq instead.
     */
    override fun unbindDevice(groupID: String, shopID: String, deviceID: String): Observable<Boolean> {
        return repository
            .unbindDevice(groupID, shopID, deviceID)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.queryShopListsNew, which takes an extra shopIDs. queryShopLists
     * calls repository.queryShopLists without it.
     */
    override fun queryShopListsByType(pageNo: String?, pageSize: String?, groupID: String, settleID: String?, shopIDs: String?, keywordLst: String?): Observable<QueryShopListsResponse> {
        // pageNo and pageSize are nullable Strings and are forwarded as null when absent.
        return repository
            .queryShopListsNew(pageNo, pageSize, groupID, settleID, shopIDs, keywordLst)
            .applyHxbTransform()

    }

    /**
     * person is a String, as in addTables and updateOneTable.
     */
    override fun addOneTable(groupID: String, shopID: String, areaID: String, tableName: String, person: String): Observable<Boolean> {
        return repository
            .addOneTable(groupID, shopID, areaID, tableName, person)
            .applyHxbBooleanTransform()

    }

    /**
     * reqModel is one String passed straight to the repository; this method builds nothing from
     * it.
     */
    override fun addOrder(reqModel: String): Observable<AddOrderResponse> {
        return repository
            .addOrder(reqModel)
            .applyHxbTransform()

    }

    /**
     * roleID may be null; the repository method is getRole.
     */
    override fun queryRoles(groupID: String, roleID: String?): Observable<GetRoleResponse> {
        return repository
            .getRole(groupID, roleID)
            .applyHxbTransform()

    }

    /**
     * templateID, isSend and scopeType are required; the three trailing fields are nullable.
     */
    override fun updateTemplate(templateID: String, isSend: String, scopeType: String, serviceFeatureType: String?, templateName: String?, templateContent: String?): Observable<Boolean> {
        return repository
            .updateTemplate(templateID, isSend, scopeType, serviceFeatureType, templateName, templateContent)
            .applyHxbBooleanTransform()

    }

    /**
     * pageNo and pageSize are non-null Strings; licenseStatus and searchKeyWord are optional.
     */
    override fun queryLicenses(groupID: String, licenseStatus: String?, searchKeyWord: String?, pageNo: String, pageSize: String): Observable<QueryLicenseResponse> {
        return repository
            .queryLicense(groupID, licenseStatus, searchKeyWord, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * accountNo, type, businessCode and subBusinessCode are nullable, while groupID and
     * accountName are not.
     */
    override fun updateAccountInfo(groupID: String, accountNo: String?, accountName: String, type: String?, businessCode: String?, subBusinessCode: String?): Observable<Boolean> {
        return repository
            .updateAccountInfo(groupID, accountNo, accountName, type, businessCode, subBusinessCode)
            .applyHxbBooleanTransform()

    }

    /**
     * The same list as addShopFoodTag with itemID inserted after shopID.
     */
    override fun updateShopFoodTag(groupID: String, shopID: String, itemID: String, tagName: String, tagType: String, userVisable: Int, foodIDs: String): Observable<Boolean> {
        return repository
            .updateShopFoodTag(groupID, shopID, itemID, tagName, tagType, userVisable, foodIDs)
            .applyHxbBooleanTransform()

    }

    /**
     * Only printerPaperLength is nullable. updateSaasPrinter takes the same fields with itemID
     * added after shopID.
     */
    override fun insertSaasPrinter(groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String): Observable<Boolean> {
        return repository
            .insertSaasPrinter(groupID, shopID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize, printerPortType, printerPort)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.messageEquityRelationQry; accountNos is one nullable String.
     */
    override fun queryEquityRelations(groupID: String, accountNos: String?): Observable<MessageEquityRelationQryResponse> {
        return repository
            .messageEquityRelationQry(groupID, accountNos)
            .applyHxbTransform()

    }

    /**
     * imageWithBase64 is a String forwarded to repository.recognizeMenu. This layer never opens or reads
     * the file.
     */
    override fun recognizeMenu(imageWithBase64: String?): Observable<RecognizeMenuResponse> {
        return repository
            .recognizeMenu(imageWithBase64)
            .applyHxbTransform()

    }

    /**
     * Calls repository.selectRight; roleIDs is one nullable String.
     */
    override fun queryRights(groupID: String, roleIDs: String?): Observable<SelectRightResponse> {
        return repository
            .selectRight(groupID, roleIDs)
            .applyHxbTransform()

    }

    /**
     * The same list as insertRole plus roleID after groupID; roleID is nullable here, so a null is
     * forwarded.
     */
    override fun updateRole(groupID: String, roleID: String?, roleName: String, roleDesc: String, roleRightList: String, isActive: String): Observable<Boolean> {
        return repository
            .updateRole(groupID, roleID, roleName, roleDesc, roleRightList, isActive)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.updateSettleUnitByshopIDs; all four arguments may be null.
     */
    override fun updateSettleUnitByShopIds(groupID: String?, settleID: String?, settleName: String?, shopIDs: String?): Observable<Boolean> {
        return repository
            .updateSettleUnitByshopIDs(groupID, settleID, settleName, shopIDs)
            .applyHxbBooleanTransform()

    }

    /**
     * Passes the File object to repository.appUpload; this method does not check that the file
     * exists and does not read it.
     */
    override fun uploadAppFile(file: File): Observable<AppUploadResponse> {
        return repository
            .appUpload(file)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.reportQueryHistogramr. shopID is a nullable Int while endTime is
     * a String, and a null shopID is forwarded without a default.
     */
    override fun queryReportHistogram(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<ReportQueryHistogramRes> {
        // groupID and timeUnit are Ints, while startTime and endTime are Strings.
        return repository
            .reportQueryHistogramr(groupID, shopID, startTime, endTime, timeUnit)
            .applyHxbTransform()
    }

    /**
     * roleRightList is one String, not a list, unlike the rightIDList of empInsertRole.
     */
    override fun insertRole(groupID: String, roleName: String, roleDesc: String, roleRightList: String, isActive: String): Observable<Boolean> {
        return repository
            .insertRole(groupID, roleName, roleDesc, roleRightList, isActive)
            .applyHxbBooleanTransform()

    }

    /**
     * imgePath and imageHWP are forwarded as Strings in that order, so swapping them compiles.
     */
    override fun saveShopFoodImages(groupID: String, shopID: String, foodID: String, imgePath: String, imageHWP: String): Observable<Boolean> {
        return repository
            .saveShopFoodImages(groupID, shopID, foodID, imgePath, imageHWP)
            .applyHxbBooleanTransform()

    }

    /**
     * Calls repository.addShopFood and keeps only the Boolean; addFoodsWithResult sends the same
     * list to addShopFoodNew and keeps code, message and data.
     */
    override fun addFoods(foodList: ArrayList<AddShopFoodReq.Food>): Observable<Boolean> {
        return repository
            .addShopFood(foodList)
            .applyHxbBooleanTransform()

    }

    /**
     * Uses applyBaseTransform. accountNo is a String forwarded without parsing.
     */
    override fun queryWithdrawFee(volume: String, type: String, accountNo: String, bankBraName: String, bankId: String, accountType: String, settleUnitID: String?): Observable<WithDrawFeeRes> {
        // volume is a String, so amounts pass without number conversion; settleUnitID is the only
        // nullable argument.
        return repository
            .withDrawFee(volume, type, accountNo, bankBraName, bankId, accountType, settleUnitID)
            .applyBaseTransform()
    }

    /**
     * accountID and roleTypes may be null; roleIDLst is a required String.
     */
    override fun setPermissions(groupID: String, accountID: String?, roleIDLst: String, roleTypes: String?): Observable<Boolean> {
        return repository
            .setPermissions(groupID, accountID, roleIDLst, roleTypes)
            .applyHxbBooleanTransform()

    }

    /**
     * Despite its add name, it forwards all fifty-two arguments, in declaration order, to
     * repository.updateShopFood and returns its Boolean. Five Ints are non-null (isActive,
     * sortIndex, isAutoAdd, isBatching, isOpen) and units is a non-null list. Every other argument
     * is nullable and reaches the repository as null when omitted, so no default such as 0 is
     * applied here.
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

        // Arguments are positional, and runs of neighbours share a type: isNeedConfirmFoodNumber
        // through isNew are seven Int? in a row. Inserting or moving one here shifts the later
        // values without a compile error.
        return repository
            .updateShopFood(groupID, shopID, foodID, foodName, foodCategoryID, foodCategoryName, foodCode, foodMnemonicCode, foodKey, imagePath, isActive, description, foodAliasName, foodSubjectKey,
                hotTag, startDate, endDate, tasteList, makingMethodList, tagIDs, units, departmentKeyList, foodSubjectName, foodSubjectCode, sortIndex, minOrderCount, incrementUnit,
                isNeedConfirmFoodNumber, isSetFood, isTempFood, isDiscount, isComments, isSpecialty, isNew, foodTagIDs, warningTime, maxOrderCount, takeawayTag, isAutoAdd, isBatching, isOpen,
                channelIDs, foodLevel, setFoodDetail, remarks, taxRate, batchingFoodCategoryIDs, englishName, foodCategoryCode, onlineStatus, saleStatus, updateType)
            .applyHxbBooleanTransform()
    }

    /**
     * Looks up one order by saasOrderKey and uses applyBaseTransform; printOrder takes the same
     * key.
     */
    override fun queryOrderDetail(groupID: String, shopID: String, saasOrderKey: String): Observable<QueryOrderDetailResponse> {
        return repository
            .queryOrderDetail(groupID, shopID, saasOrderKey)
            .applyBaseTransform()

    }

    /**
     * idList is forwarded even when it is empty.
     */
    override fun useImage(groupID: String?, shopID: String?, idList: ArrayList<String>): Observable<Boolean> {
        // groupID and shopID may both be null, while idList must be a non-null list.
        return repository
            .useImage(groupID, shopID, idList)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.countOrder. orderStatusList is the only list and is forwarded even when
     * empty. Uses applyBaseTransform.
     */
    override fun countOrders(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountOrderRes> {
        return repository
            .countOrder(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode)
            .applyBaseTransform()
    }

    /**
     * Same response type as queryShopListsByType, but calls repository.queryShopLists without
     * shopIDs.
     */
    override fun queryShopLists(pageNo: String?, pageSize: String?, groupID: String?, settleID: String?, keywordLst: String?): Observable<QueryShopListsResponse> {
        // groupID is nullable here but non-null in queryShopListsByType.
        return repository
            .queryShopLists(pageNo, pageSize, groupID, settleID, keywordLst)
            .applyHxbTransform()

    }

    /**
     * Calls repository.queryAuthorizeURL; isBind is a String, so its value is sent as text.
     */
    override fun queryAuthorizeUrl(groupID: String, shopID: String, platformCode: String, businessCode: String, isBind: String): Observable<QueryAuthorizeURLResponse> {
        return repository
            .queryAuthorizeURL(groupID, shopID, platformCode, businessCode, isBind)
            .applyHxbTransform()

    }

    /**
     * Both IDs are nullable and forwarded as null when absent.
     */
    override fun queryShop(groupID: String?, shopID: String?): Observable<QueryShopResponse> {
        return repository
            .queryShop(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * Fifteen arguments go positionally. startDate precedes endDate and setSaveMoney precedes
     * returnMoney, all Strings, so a swap compiles. setScope, cardTypeID, sourceType and sourceWay
     * are the nullable ones.
     */
    override fun addGroupSaveMoneySetNew(groupID: String, shopID: String, setName: String, setScope: String?, cardTypeID: String?, setSaveMoney: String, returnMoney: String, isActive: String, startDate: String, endDate: String, sourceType: String?, sourceWay: String?, saveMoneySetType: String, setType: String, isOpen: String): Observable<Boolean> {
        return repository
            .addGroupSaveMoneySetNew(groupID, shopID, setName, setScope, cardTypeID, setSaveMoney, returnMoney, isActive, startDate, endDate, sourceType, sourceWay, saveMoneySetType, setType, isOpen)
            .applyHxbBooleanTransform()

    }

    /**
     * Twenty String parameters are forwarded positionally to repository.openShop. Each place comes
     * as a name before its id (newCountryName before newCountryID, and so on), so check each pair
     * against the repository.
     */
    override fun openShop(groupID: String, shopID: String?, imagePath: String?, tel: String?, newCountryName: String?, newCountryID: String?, newProvinceName: String?, newProvinceID: String?, newCityName: String?, newCityID: String?, newDistrictName: String, newDistrictID: String?, newTownName: String?, newTownID: String?, address: String?, mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, openingHours: String, mOperationMode: String, shopName: String?): Observable<Boolean> {
        // newDistrictName is the only non-null place name, while the other place fields are
        // nullable; openingHours and mOperationMode are also required.
        return repository
            .openShop(groupID, shopID, imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID, newCityName, newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu, openingHours, mOperationMode, shopName)
            .applyHxbBooleanTransform()

    }

    /**
     * groupID may be null but shopID may not; the repository method is templateList.
     */
    override fun queryTemplateList(groupID: String?, shopID: String): Observable<TemplateListResponse> {
        return repository
            .templateList(groupID, shopID)
            .applyHxbTransform()

    }

    /**
     * printerIDList is forwarded even when empty. This layer does not turn an empty list into a
     * no-op.
     */
    override fun queryPrinterStatus(groupID: String, shopID: String, printerIDList: ArrayList<String>): Observable<QueryPrinterStatusResponse> {
        return repository
            .queryPrinterStatus(groupID, shopID, printerIDList)
            .applyHxbTransform()

    }

    /**
     * Nineteen arguments go positionally to repository.empInsert, and only groupID and shopID are
     * non-null. The two password fields are forwarded as given, with no comparison between them
     * here.
     */
    override fun empInsert(groupID: String, shopID: String, empCode: String?, localPosLoginPWD: String?, confirmPWD: String?, empName: String?, positionName: String?, empMobile: String?, maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String?, photoImage: String?, accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?, notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?): Observable<Boolean> {

        return repository
            .empInsert(groupID, shopID, empCode, localPosLoginPWD, confirmPWD, empName, positionName, empMobile, maxFreeAmount, roleIDLst, rightIDLst, photoImage, accountStatus, empEmail, empRemark, maxDiscountRate, notDiscountRuleLst, notSubjectList, giftFoodTagID)
            .applyHxbBooleanTransform()

    }

    /**
     * Looks up by qrcodeID alone and repacks into a Triple as in queryAccountDetail;
     * bindBlankQrcode and unbindBlankQrcode take the same qrcodeID.
     */
    override fun queryBlankQrcode(qrcodeID: String): Observable<Triple<String?, String?, GetBlankQrcodeResponse?>> {
        return repository
            .getBlankQrcode(qrcodeID)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * The Triple carries AddFoodRes as its data, so a caller gets code and message along with the
     * result, where addFoods gets only a Boolean.
     */
    override fun addFoodsWithResult(foodList: ArrayList<AddShopFoodReq.Food>): Observable<Triple<String?, String?, AddFoodRes?>> {
        return repository
            .addShopFoodNew(foodList)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Ten arguments go positionally; printerPaperLength is the only nullable one.
     */
    override fun updateSaasPrinter(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String, printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String): Observable<Boolean> {
        return repository
            .updateSaasPrinter(groupID, shopID, itemID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize, printerPortType, printerPort)
            .applyHxbBooleanTransform()

    }

    /**
     * pageNo and pageSize are Ints here, while queryEquityBills takes them as Strings.
     */
    override fun queryMessageAccountsWithPermission(groupID: String?, accountNo: String?, pageNo: Int, pageSize: Int): Observable<QryMessageAccountListWithPermissionRes> {
        return repository
            .qryMessageAccountListWithPermission(groupID, accountNo, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.reportQueryCount with the same mixed types as queryReportHistogram:
     * shopID is a nullable Int and endTime is a String.
     */
    override fun queryReportCount(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int): Observable<ReportQueryCountRes> {
        return repository
            .reportQueryCount(groupID, shopID, startTime, endTime, timeUnit)
            .applyHxbTransform()
    }

    /**
     * All six filters are nullable. beginTime precedes endTime and pageNo precedes pageSize, all
     * Strings, so swaps compile.
     */
    override fun queryEquityBills(groupID: String?, accountNo: String?, beginTime: String?, endTime: String?, billState: String?, billType: String?, pageNo: String, pageSize: String): Observable<MessageEquityBillListQryRes> {
        return repository
            .messageEquityBillListQry(groupID, accountNo, beginTime, endTime, billState, billType, pageNo, pageSize)
            .applyHxbTransform()
    }

    /**
     * applyPageTransform yields an object with data and hasMore, which is repacked as Pair(data,
     * hasMore). Callers read the page from first and the hasMore flag from second. peeSettleID is
     * nullable and forwarded without a default.
     */
    override fun queryTradingDetails(page: Int, version: String, transType: String?, startTime: String?, endTime: String?, beginAccount: String?, endAccount: String?, peeSettleID: Long?, settleUnitID: String?): Observable<Pair<TradingDetailNew?, Boolean?>> {
        // page is an Int. peeSettleID is a Long? while settleUnitID is a String?, so the two
        // settle identifiers have different types.
        return repository
            .getInOutComeList(page, version, transType, startTime, endTime, beginAccount, endAccount, peeSettleID, settleUnitID)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * Three nullable filters sit between groupID and the String paging values.
     */
    override fun queryOrder(groupID: String, transOrderPayStatus: String?, transOrderTitle: String?, orderStatus: String?, pageNo: String, pageSize: String): Observable<QueryOrderResponse> {
        return repository
            .queryOrder(groupID, transOrderPayStatus, transOrderTitle, orderStatus, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * There is no map step; the Pair<String, String> comes straight from applyPairTransform.
     * verifyType is nullable and forwarded as given, and password is passed through without any
     * handling in this layer.
     */
    override fun withdrawMoneyWithPassword(volume: String, fee: String, transType: Int, password: String?, remark: String, verifyType: Int?, settleUnitID: String?): Observable<Pair<String, String>> {
        // transType is an Int, while volume and fee are Strings. The result is a non-null
        // Pair<String, String>, unlike the nullable pairs of the paged methods.
        return repository
            .withdrawMoneyWithPassword(volume, fee, transType, password, remark, verifyType, settleUnitID)
            .applyPairTransform()
    }

    /**
     * Takes both pageNo and relationSettleUnitID, plus a nullable pageSize. All are forwarded unchanged, and the
     * result is repacked as Pair(data, hasMore) like the other paged methods.
     */
    override fun queryWithdrawTransfers(transType: Int, pageNo: Int, pageSize: Int?, relationSettleUnitID: Long?, settleUnitID: String?): Observable<Pair<WithdrawTransferListResNew?, Boolean?>> {
        // transType is an Int, as in withdrawMoneyWithPassword, and pageNo is a non-null Int.
        return repository
            .getWithdrawTransferList(transType, pageNo, pageSize, relationSettleUnitID, settleUnitID)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * All four are nullable; foodName is sent along with foodID.
     */
    override fun delShopFood(groupID: String?, shopID: String?, foodName: String?, foodID: String?): Observable<Boolean> {
        return repository
            .delShopFood(groupID, shopID, foodName, foodID)
            .applyHxbBooleanTransform()

    }

    /**
     * Same Pair(data, hasMore) paging as getInOutComeList, with startTime before endTime. cashierMobiles
     * is forwarded even when empty.
     */
    override fun queryNewTrades(page: Int, payType: String?, startTime: String?, endTime: String?, shopID: Long?, beginAccount: String?, endAccount: String?, transType: String?, outTradeType: String?, cashierMobiles: ArrayList<String>?, remark: String?): Observable<Pair<NewTradeListRes?, Boolean?>> {
        // shopID is a Long? here, not a String, and cashierMobiles itself may be null.
        return repository
            .getTradeList(page, payType, startTime, endTime, shopID, beginAccount, endAccount, transType, outTradeType, cashierMobiles, remark)
            .applyPageTransform()
            .map { Pair(it.data, it.hasMore) }
    }

    /**
     * pageNo and pageSize are nullable Longs and forwarded without defaults. startReportDate
     * precedes endReportDate, as in orderChart. Uses applyBaseTransform.
     */
    override fun queryOrderList(groupID: String, shopID: String, startReportDate: String?, endReportDate: String?, orderSubType: String?, orderStatus: ArrayList<String>?, saasOrderNo: String?, paySubjectCode: String?, pageNo: Long?, pageSize: Long?, channelKey: String?): Observable<QueryOrderListResponse> {
        // orderStatus is a nullable list here, while the count methods require a non-null
        // orderStatusList.
        return repository
            .queryOrderList(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatus, saasOrderNo, paySubjectCode, pageNo, pageSize, channelKey)
            .applyBaseTransform()
    }

    /**
     * The same eight arguments as countOrders and countByOrderSubType; only the repository method
     * and the result type differ.
     */
    override fun countOrderBySubject(groupID: String, shopID: String, startReportDate: String, endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>, channelKey: String?, empCode: String?): Observable<CountOrderBySubjectRes> {
        return repository
            .countOrderBySubject(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode)
            .applyBaseTransform()
    }

    /**
     * pageNo and pageSize are Longs, as in queryCrmSaveMoneySets, and no groupID is sent.
     */
    override fun queryTables(shopID: String?, areaID: String?, isActive: String?, tableName: String?, pageNo: Long, pageSize: Long): Observable<QueryTableResponse> {
        return repository
            .queryTable(shopID, areaID, isActive, tableName, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * pageNo comes before pageSize, and both are Ints, so swapping them compiles. The order must
     * match repository.queryCustomerInfos.
     */
    override fun queryCustomerInfos(groupID: String, keyword: String, pageNo: Int, pageSize: Int): Observable<QueryCustomerInfosResponse> {
        return repository
            .queryCustomerInfos(groupID, keyword, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * needCardAdditional is the only Boolean argument and is forwarded as is.
     */
    override fun queryCardInfo(groupID: String, shopID: String, sourceWay: String, sourceType: String, cardNO: String, needCardAdditional: Boolean): Observable<QueryCardInfoResponse> {
        return repository
            .queryCardInfo(groupID, shopID, sourceWay, sourceType, cardNO, needCardAdditional)
            .applyHxbTransform()

    }

    /**
     * Calls repository.addPrinter and returns ShopPrinterListResponse rather than a Boolean; the
     * printer DTO is passed as the same reference.
     */
    override fun bindCloudPrinter(groupID: String, shopID: String, printer: CloudPrinterDtoReq): Observable<ShopPrinterListResponse> {
        return repository
            .addPrinter(groupID, shopID, printer)
            .applyHxbTransform()

    }

    /**
     * Uses printerID, unlike the itemID of deleteSaasPrinter.
     */
    override fun deletePrinter(groupID: String, shopID: String, printerID: String): Observable<Boolean> {
        return repository
            .deletePrinter(groupID, shopID, printerID)
            .applyHxbBooleanTransform()

    }

    /**
     * templateIDList and cancelTemplateIDList are two separate lists; this layer does not check that
     * they have the same length.
     */
    override fun setTemplate(groupID: String, shopID: String, printerID: String, templateIDList: ArrayList<String>, cancelTemplateIDList: ArrayList<String>): Observable<Boolean> {
        // Both lists are non-null; an empty cancelTemplateIDList is forwarded as is.
        return repository
            .setTemplate(groupID, shopID, printerID, templateIDList, cancelTemplateIDList)
            .applyHxbBooleanTransform()

    }

    /**
     * printerIDList is forwarded even when empty.
     */
    override fun printOrder(groupID: String, shopID: String?, printerIDList: ArrayList<String>, saasOrderKey: String, times: String?, printerUse: String?): Observable<Boolean> {
        // shopID, times and printerUse may be null; times is a String.
        return repository
            .printOrder(groupID, shopID, printerIDList, saasOrderKey, times, printerUse)
            .applyHxbBooleanTransform()

    }

    /**
     * The DeviceDtoReq is passed as the same reference; this method neither copies nor fills it.
     */
    override fun bindDevice(groupID: String, shopID: String, device: DeviceDtoReq): Observable<Boolean> {
        return repository
            .bindDevice(groupID, shopID, device)
            .applyHxbBooleanTransform()
    }

    /**
     * The repository method is unBindBlankQrcode, with a capital B.
     */
    override fun unbindBlankQrcode(groupID: String, shopID: String, qrcodeID: String, param1: String, param2: String, param3: String, actionUser: String): Observable<Boolean> {
        return repository
            .unBindBlankQrcode(groupID, shopID, qrcodeID, param1, param2, param3, actionUser)
            .applyHxbBooleanTransform()

    }

    /**
     * shopSwitch is forwarded as the same reference, together with shopName.
     */
    override fun updateShopSwitch(groupID: String, shopID: String, shopName: String?, shopSwitch: ShopSwitchDto): Observable<Boolean> {
        return repository
            .setSwitch(groupID, shopID, shopName, shopSwitch)
            .applyHxbBooleanTransform()
    }

    /**
     * Eight String parameters are forwarded positionally, in the same order as
     * repository.setKitchenPrinter.
     */
    override fun setKitchenPrinter(groupID: String, shopID: String, itemID: String, printWay: String, printCopies: String, printerKey: String, dispatchBillPrintCopies: String, dispatchBillPrinterKey: String?): Observable<Boolean> {
        // dispatchBillPrinterKey is the only nullable argument.
        return repository
            .setKitchenPrinter(groupID, shopID, itemID, printWay, printCopies, printerKey, dispatchBillPrintCopies, dispatchBillPrinterKey)
            .applyHxbBooleanTransform()

    }

    /**
     * Keyed by category only.
     */
    override fun queryEquityPackage(category: String): Observable<EquityPackageResponse> {
        return repository
            .equityPackage(category)
            .applyHxbTransform()

    }

    /**
     * Fifteen non-null Strings go positionally to repository.preRecharge in alphabetical order of
     * their names, so groupID and shopID sit sixth and fourteenth rather than first. Amounts such
     * as amount and productPrice stay text.
     */
    override fun queryPreRecharge(accountAmt: String,
                                  accountName: String,
                                  accountNo: String,
                                  amount: String,
                                  bizType: String,
                                  groupID: String,
                                  productCategoryID: String,
                                  productID: String,
                                  productName: String,
                                  productNumber: String,
                                  productPacketValue: String,
                                  productPrice: String,
                                  productUnit: String,
                                  shopID: String,
                                  subBizType: String): Observable<PreRechargeResponse> {
        return repository
            .preRecharge(accountAmt, accountName, accountNo, amount, bizType, groupID, productCategoryID, productID, productName, productNumber, productPacketValue, productPrice, productUnit, shopID, subBizType)
            .applyHxbTransform()

    }

    /**
     * Calls repository.queryOrderMasterByID and repacks into a Triple with QRCodeResponse as its
     * data.
     */
    override fun queryQrCode(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, contractCode: String): Observable<Triple<String?, String?, QRCodeResponse?>> {
        return repository
            .queryOrderMasterByID(groupID, shopID, deviceInfo, employee, shopInfo, contractCode)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Nine String parameters, including pageNo and pageSize, are forwarded positionally to
     * repository.queryMarketingList.
     */
    override fun queryMarketingList(groupID: String, shopID: String, status: String, isActive: String?, promotionType: String?, startDate: String?, endDate: String?, pageNo: String, pageSize: String): Observable<MarketingListResponse> {
        // status is required, while isActive, promotionType and the two dates are nullable.
        return repository
            .queryMarketingList(groupID, shopID, status, isActive, promotionType, startDate, endDate, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * Forwards the PromotionInfo reference as is.
     */
    override fun addPromotion(promotionInfo: AddPromotionReq.PromotionInfo): Observable<Boolean> {
        return repository
            .addPromotion(promotionInfo)
            .applyHxbBooleanTransform()
    }

    /**
     * audioFile is a String, not a File, and sampleRate is an Int. Calls
     * repository.speechRecognizer and repacks into a Triple as in queryAccountDetail.
     */
    override fun recognizeSpeech(audioFile: String, sampleRate: Int, format: String?): Observable<Triple<String?, String?, SpeechRecognizerRes?>> {
        return repository
            .speechRecognizer(audioFile, sampleRate, format)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * Unlike addFoods and addFoodsWithResult, this passes departmentKey along with the list and returns
     * BatchAddFoodResponse through applyHxbTransform.
     */
    override fun batchAddFoods(departmentKey: String, foodList: ArrayList<AddShopFoodReq.Food>): Observable<BatchAddFoodResponse> {
        return repository.batchAddFood(departmentKey, foodList)
            .applyHxbTransform()
    }

    /**
     * The Triple's data is DelMultiShopFoodResponse, the same type as in delMultiShopFood; the
     * other updateMultiShopFood methods return only a Boolean.
     */
    override fun updateMultiShopFoodNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields): Observable<Triple<String?, String?, DelMultiShopFoodResponse?>> {
        return repository
            .updateMultiShopFoodNew(groupID, shopID, foodIDs, batchUpdatedFields)
            .applyImproveTransform()
            .map { Triple(it.code, it.message, it.data) }
    }

    /**
     * foodIDs may be null in this variant only; the Taste and Practice variants require a list.
     */
    override fun updateMultiShopFoodNewNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?, batchUpdatedFields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodNewNew(groupID, shopID, foodIDs, batchUpdatedFields)
            .applyHxbBooleanTransform()
    }

    /**
     * Calls repository.updateMultiShopFoodTasteNew, whose name orders Taste and New differently
     * from this method's.
     */
    override fun updateMultiShopFoodNewTaste(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodTasteNew(groupID, shopID, foodIDs, batchUpdatedFields)
            .applyHxbBooleanTransform()
    }

    /**
     * Each multi-food update takes its own request class's FoodIDs and BatchUpdatedFields, so the
     * types cannot be mixed between variants.
     */
    override fun updateMultiShopFoodPractice(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>, batchUpdatedFields: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields): Observable<Boolean> {
        return repository
            .updateMultiShopFoodPractice(groupID, shopID, foodIDs, batchUpdatedFields)
            .applyHxbBooleanTransform()
    }

    /**
     * groupID may be null; pageNo and pageSize are Ints.
     */
    override fun queryFsmSettleUnits(groupID: String?, pageNo: Int, pageSize: Int): Observable<QueryFsmSettleUnitRes> {
        return repository
            .queryFsmSettleUnit(groupID, pageNo, pageSize)
            .applyHxbTransform()

    }

    /**
     * areaType is an Int here, and the call goes to repository.queryAddress, not the
     * repository.queryAddresses used by queryAddressList.
     */
    override fun queryAddresses(areaType: Int, areaParentId: String?): Observable<QueryAddressesRes> {
        // areaParentId may be null and is forwarded as null.
        return repository.queryAddress(areaType, areaParentId)
            .applyHxbTransform()
    }

    /**
     * bindObjectLst is forwarded even when empty.
     */
    override fun bindMessageDevices(groupID: String, accountNo: String?, accountName: String?, bindObjectLst: ArrayList<MessageBindReq>, bindingType: String): Observable<Boolean> {
        // Calls repository.messageEquityBind; bindingType is a required String at the end.
        return repository
            .messageEquityBind(groupID, accountNo, accountName, bindObjectLst, bindingType)
            .applyHxbBooleanTransform()

    }

    /**
     * rightIDList and rightCodeList are lists here, unlike their String namesakes in other
     * methods.
     */
    override fun empInsertRole(groupID: String?, roleName: String?, isActive: String?, roleDescription: String?, rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>): Observable<Boolean> {
        // Every String argument is nullable here, while the two lists must be non-null.
        return repository
            .empInsertRole(groupID, roleName, isActive, roleDescription, rightIDList, rightCodeList)
            .applyHxbBooleanTransform()

    }

    /**
     * Delegates to repository.empUpdateRole.
     * rightIDList and rightCodeList are forwarded even when empty.
     */
    override fun empUpdateRole(roleID: String?, groupID: String?, roleName: String?, isActive: String?, roleDescription: String?, rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>): Observable<Boolean> {
        // roleID comes first, before groupID, unlike updateRole, which puts groupID first.
        return repository
            .empUpdateRole(roleID, groupID, roleName, isActive, roleDescription, rightIDList, rightCodeList)
            .applyHxbBooleanTransform()

    }

    /**
     * orderProductDetailStr is forwarded as is. This layer does not check that it is non-empty or that its
     * entries agree with transOrderTotalMoney.
     */
    override fun unifyOrder(orderProductDetailStr: ArrayList<UnifyOrderDetailReq>?, transOrderTitle: String?, transOrderTotalMoney: String?, transOrderRemark: String?, buyerGroupID: String?, buyerGroupName: String?, linkShopIDs: String?, linkShopInfoJson: String?, inviteEmpCode: String?, payChannelName: String?): Observable<UnifyOrderResponse> {
        // All ten arguments are nullable, so a call with only a title still reaches the
        // repository.
        return repository
            .unifyOrder(orderProductDetailStr, transOrderTitle, transOrderTotalMoney, transOrderRemark, buyerGroupID, buyerGroupName, linkShopIDs, linkShopInfoJson, inviteEmpCode, payChannelName)
            .applyHxbTransform()

    }

    /**
     * latitude and longitude are nullable and forwarded without defaults, so a call with only an
     * address passes two nulls.
     */
    override fun queryLocationAddresses(address: String?, latitude: Double?, longitude: Double?): Observable<QueryLocationAddressesRes> {
        return repository
            .queryLocationAddress(address, latitude, longitude)
            .applyHxbTransform()

    }

    /**
     * Delegates to repository.queryImageByFoodName, passing the food names as the keywordList
     * list.
     */
    override fun queryFoodImages(groupID: String, shopID: String, keywordList: ArrayList<String>): Observable<QueryImageByFoodNameRes> {
        // keywordList must be non-null; an empty list is forwarded as is.
        return repository.queryImageByFoodName(groupID, shopID, keywordList)
            .applyHxbTransform()
    }
}
