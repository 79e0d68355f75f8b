/*
 * Turns plain arguments into request objects and hands each one to the matching OrderApi call,
 * returning that call's result unchanged. Every method asks RetrofitFactory for its shared
 * instance, creates an OrderApi proxy and calls one endpoint. Calls that take data first put the
 * arguments into one request object, in the order they arrive. The class has no fields and keeps
 * nothing between calls, so its methods can run in any order, and nothing here subscribes, caches
 * or retries. The three upload methods are the only ones that change their input before sending:
 * they wrap a File as a multipart part. The rest pass their values through without checking,
 * parsing or defaults.
 */
package com.pelvatix.shop.data.respository

import com.pelvatix.base.data.net.RetrofitFactory
import com.pelvatix.base.data.net.request.AccountCommonNewReq
import com.pelvatix.base.data.net.request.GetInOutComeListVReq
import com.pelvatix.base.data.net.request.GuideQueryReq
import com.pelvatix.base.data.net.request.QueryLocationAddressesReq
import com.pelvatix.base.data.net.request.QueryModuleReq
import com.pelvatix.base.data.net.request.QueryShopDepartmentReq
import com.pelvatix.base.data.net.request.UpdateGuide
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.request.QueryAddressesReq
import com.pelvatix.base.data.protocol.request.QueryAreaReq
import com.pelvatix.provider.account.GetAccountInfoByShopIdReq
import com.pelvatix.provider.account.QueryFsmSettleUnitReq
import com.pelvatix.provider.common.data.CountByShopReq
import com.pelvatix.provider.common.data.GetSettleInfoReq
import com.pelvatix.provider.common.data.QueryOpenAccountData
import com.pelvatix.provider.common.data.QueryPayReqData
import com.pelvatix.shop.data.api.OrderApi
import com.pelvatix.shop.data.protocol.request.ActivateReq
import com.pelvatix.shop.data.protocol.request.AddCardTypeLevelNewReq
import com.pelvatix.shop.data.protocol.request.AddFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.AddFsmSettleUnitByNameReq
import com.pelvatix.shop.data.protocol.request.AddGroupSaveMoneySetNewReq
import com.pelvatix.shop.data.protocol.request.AddOneTableReq
import com.pelvatix.shop.data.protocol.request.AddOrderReq
import com.pelvatix.shop.data.protocol.request.AddPrinterReq
import com.pelvatix.shop.data.protocol.request.AddPromotionReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodReq
import com.pelvatix.shop.data.protocol.request.AddShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.AddTableAreaReq
import com.pelvatix.shop.data.protocol.request.AddTablesReq
import com.pelvatix.shop.data.protocol.request.AuthLoginReq
import com.pelvatix.shop.data.protocol.request.BalanceReq
import com.pelvatix.shop.data.protocol.request.BatchAddFoodClassReq
import com.pelvatix.shop.data.protocol.request.BatchAddFoodReq
import com.pelvatix.shop.data.protocol.request.BindBlankQrcodeReq
import com.pelvatix.shop.data.protocol.request.BindDeviceReq
import com.pelvatix.shop.data.protocol.request.CheckShopNameReq
import com.pelvatix.shop.data.protocol.request.CloudPrinterDtoReq
import com.pelvatix.shop.data.protocol.request.CountOrderBySubjectReq
import com.pelvatix.shop.data.protocol.request.CountOrderReq
import com.pelvatix.shop.data.protocol.request.CreateStoreReq
import com.pelvatix.shop.data.protocol.request.DeUpdateCashDeskPrinterReq
import com.pelvatix.shop.data.protocol.request.DelGroupSaveMoneySetReq
import com.pelvatix.shop.data.protocol.request.DelMultiShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodReq
import com.pelvatix.shop.data.protocol.request.DelShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.DeleteFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.DeleteGroupAccountReq
import com.pelvatix.shop.data.protocol.request.DeletePrinterReq
import com.pelvatix.shop.data.protocol.request.DeleteRoleReq
import com.pelvatix.shop.data.protocol.request.DeleteSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.DeleteTableAreaReq
import com.pelvatix.shop.data.protocol.request.DeleteTableReq
import com.pelvatix.shop.data.protocol.request.DeleteTablesReq
import com.pelvatix.shop.data.protocol.request.DeviceDtoReq
import com.pelvatix.shop.data.protocol.request.EmpDeleteReq
import com.pelvatix.shop.data.protocol.request.EmpInsertReq
import com.pelvatix.shop.data.protocol.request.EmpUpdateReq
import com.pelvatix.shop.data.protocol.request.EquityPackageReq
import com.pelvatix.shop.data.protocol.request.FeedbackReq
import com.pelvatix.shop.data.protocol.request.GetBlankQrcodeReq
import com.pelvatix.shop.data.protocol.request.GetCardTransDetailReq
import com.pelvatix.shop.data.protocol.request.GetCardTypeLevelListReq
import com.pelvatix.shop.data.protocol.request.GetDeviceInfoLstReq
import com.pelvatix.shop.data.protocol.request.GetEquityAccountReq
import com.pelvatix.shop.data.protocol.request.GetFuncPermissionsReq
import com.pelvatix.shop.data.protocol.request.GetInOutComeListReq
import com.pelvatix.shop.data.protocol.request.GetShopCheckoutByEmployeesReq
import com.pelvatix.shop.data.protocol.request.GetSwitchReq
import com.pelvatix.shop.data.protocol.request.InsertGroupAccountReq
import com.pelvatix.shop.data.protocol.request.InsertRoleReq
import com.pelvatix.shop.data.protocol.request.InsertSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.ListFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.LoginConfirmReq
import com.pelvatix.shop.data.protocol.request.MessageBindReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBillListQryReq
import com.pelvatix.shop.data.protocol.request.MessageEquityBindReq
import com.pelvatix.shop.data.protocol.request.MessageEquityRelationQryReq
import com.pelvatix.shop.data.protocol.request.MessageEquityUnbindReq
import com.pelvatix.shop.data.protocol.request.NewRefundReq
import com.pelvatix.shop.data.protocol.request.NewTradeListReq
import com.pelvatix.shop.data.protocol.request.SytaRexReq
import com.pelvatix.shop.data.protocol.request.OpenAccountReq
import com.pelvatix.shop.data.protocol.request.OpenCardReq
import com.pelvatix.shop.data.protocol.request.PreRechargeReq
import com.pelvatix.shop.data.protocol.request.PrintOrderReq
import com.pelvatix.shop.data.protocol.request.ProduceWxappPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.QryWxappPlatformCodeProgressReq
import com.pelvatix.shop.data.protocol.request.QueryAddressesCodeReq
import com.pelvatix.shop.data.protocol.request.QueryAuthorizeURLReq
import com.pelvatix.shop.data.protocol.request.QueryCardInfoReq
import com.pelvatix.shop.data.protocol.request.QueryChannelReq
import com.pelvatix.shop.data.protocol.request.QueryCrmSaveMoneySetsNewReq
import com.pelvatix.shop.data.protocol.request.QueryCustomerInfosReq
import com.pelvatix.shop.data.protocol.request.QueryDetailReq
import com.pelvatix.shop.data.protocol.request.QueryDeviceReq
import com.pelvatix.shop.data.protocol.request.QueryFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.QueryFoodReq
import com.pelvatix.shop.data.protocol.request.QueryGroupCardListReq
import com.pelvatix.shop.data.protocol.request.QueryGroupbyAreaReq
import com.pelvatix.shop.data.protocol.request.QueryImageByFoodNameReq
import com.pelvatix.shop.data.protocol.request.QueryInOutComeDetailVReq
import com.pelvatix.shop.data.protocol.request.QueryKitchenPrinterListReq
import com.pelvatix.shop.data.protocol.request.QueryLicenseReq
import com.pelvatix.shop.data.protocol.request.QueryMarketingListReq
import com.pelvatix.shop.data.protocol.request.QueryNotesTypeReq
import com.pelvatix.shop.data.protocol.request.QueryOrderDetailReq
import com.pelvatix.shop.data.protocol.request.QueryOrderListReq
import com.pelvatix.shop.data.protocol.request.QueryOrderMasterByIDReq
import com.pelvatix.shop.data.protocol.request.QueryOrderReq
import com.pelvatix.shop.data.protocol.request.QueryPrinterStatusReq
import com.pelvatix.shop.data.protocol.request.QueryRegisterReq
import com.pelvatix.shop.data.protocol.request.QueryRoleReq
import com.pelvatix.shop.data.protocol.request.QuerySMSDataReq
import com.pelvatix.shop.data.protocol.request.QuerySaasPrinterReq
import com.pelvatix.shop.data.protocol.request.QueryShopAuthorizeReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassForRecognizeReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodClassReq
import com.pelvatix.shop.data.protocol.request.QueryShopFoodInfoListReq
import com.pelvatix.shop.data.protocol.request.QueryShopListNewReq
import com.pelvatix.shop.data.protocol.request.QueryShopListReq
import com.pelvatix.shop.data.protocol.request.QueryShopReq
import com.pelvatix.shop.data.protocol.request.QueryShopWxappQRCodeReq
import com.pelvatix.shop.data.protocol.request.QueryTableReq
import com.pelvatix.shop.data.protocol.request.QueryTableWxAppPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.RebindSmsReq
import com.pelvatix.shop.data.protocol.request.RebindValidateSmsReq
import com.pelvatix.shop.data.protocol.request.RecognizeMenuReq
import com.pelvatix.shop.data.protocol.request.RegisterSmsCodeReq
import com.pelvatix.shop.data.protocol.request.RegisterValidateCodeReq
import com.pelvatix.shop.data.protocol.request.ReportQueryCasherReq
import com.pelvatix.shop.data.protocol.request.ReportQueryCountReq
import com.pelvatix.shop.data.protocol.request.ReportQueryHistogramReq
import com.pelvatix.shop.data.protocol.request.ResetPasswordReq
import com.pelvatix.shop.data.protocol.request.ResetSmsReq
import com.pelvatix.shop.data.protocol.request.SaveShopFoodImagesReq
import com.pelvatix.shop.data.protocol.request.SelectGroupAccountsReq
import com.pelvatix.shop.data.protocol.request.SelectRightReq
import com.pelvatix.shop.data.protocol.request.SendQRCodeReq
import com.pelvatix.shop.data.protocol.request.SendSmsReq
import com.pelvatix.shop.data.protocol.request.SendTableCodeReq
import com.pelvatix.shop.data.protocol.request.SetActiveReq
import com.pelvatix.shop.data.protocol.request.SetFoodCategorySortIndexReq
import com.pelvatix.shop.data.protocol.request.SetPermissionsReq
import com.pelvatix.shop.data.protocol.request.SetSwitchReq
import com.pelvatix.shop.data.protocol.request.SetTemplateReq
import com.pelvatix.shop.data.protocol.request.ShopFoodSortIndexReq
import com.pelvatix.shop.data.protocol.request.ShopPrinterListReq
import com.pelvatix.shop.data.protocol.request.ShopSubjectDeleteReq
import com.pelvatix.shop.data.protocol.request.ShopSubjectQueryReq
import com.pelvatix.shop.data.protocol.request.ShopSwitchDto
import com.pelvatix.shop.data.protocol.request.SpeechRecognizerReq
import com.pelvatix.shop.data.protocol.request.SubjectChangeIsActiveReq
import com.pelvatix.shop.data.protocol.request.SubmitReq
import com.pelvatix.shop.data.protocol.request.TableCodeKeyReq
import com.pelvatix.shop.data.protocol.request.TagListReq
import com.pelvatix.shop.data.protocol.request.TradeDetailReq
import com.pelvatix.shop.data.protocol.request.UnbindDeviceReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderDetailReq
import com.pelvatix.shop.data.protocol.request.UnifyOrderReq
import com.pelvatix.shop.data.protocol.request.UnitReq
import com.pelvatix.shop.data.protocol.request.UpdateAccountInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateCardTypeLevelNewReq
import com.pelvatix.shop.data.protocol.request.UpdateCashDeskPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateCustomerInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateDeviceInfoReq
import com.pelvatix.shop.data.protocol.request.UpdateFoodRemarkReq
import com.pelvatix.shop.data.protocol.request.UpdateFsmSettleUnitReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupAccountReq
import com.pelvatix.shop.data.protocol.request.UpdateGroupSaveMoneySetNewReq
import com.pelvatix.shop.data.protocol.request.UpdateModuleReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewTasteReq
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodPracticeReq
import com.pelvatix.shop.data.protocol.request.UpdateOneShopParamReq
import com.pelvatix.shop.data.protocol.request.UpdateOneTableReq
import com.pelvatix.shop.data.protocol.request.UpdateRoleReq
import com.pelvatix.shop.data.protocol.request.UpdateSaasPrinterReq
import com.pelvatix.shop.data.protocol.request.UpdateSettleUnitByshopIDsReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodCategoryReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodReq
import com.pelvatix.shop.data.protocol.request.UpdateShopFoodTagReq
import com.pelvatix.shop.data.protocol.request.UpdateShopReq
import com.pelvatix.shop.data.protocol.request.UpdateTableAreaReq
import com.pelvatix.shop.data.protocol.request.UpdateTemplateReq
import com.pelvatix.shop.data.protocol.request.UseImageReq
import com.pelvatix.shop.data.protocol.request.WithDrawFeeReq
import com.pelvatix.shop.data.protocol.request.WithdrawMoneyWithPasswordReq
import com.pelvatix.shop.data.protocol.request.WithdrawTransferListReq
import com.pelvatix.shop.data.protocol.request.ZipWxappPlatformCodeReq
import com.pelvatix.shop.data.protocol.request.empInsertRoleReq
import com.pelvatix.shop.data.protocol.request.empUpdateRoleReq
import com.pelvatix.shop.data.protocol.request.rankSaleFoodReq
import com.pelvatix.shop.data.protocol.request.registerCheckLicenseReq
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable

import java.io.File

/**
 * Repository wrapping the OrderApi requests.
 */
class OrderRepository {
    /**
     * Wraps the group and shop pair in QueryShopReq. checkoutTableCode, queryCardTypeBaseInfoList
     * and queryShop send the same body type, so a field added to that class reaches all four
     * endpoints. Both IDs are non-null here, while queryShop accepts nulls for the same body.
     */
    fun accountDetail(groupID: String, shopID: String) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .accountDetail(QueryShopReq(groupID, shopID))

    /**
     * Takes no arguments and builds no request object. Unlike accountDetail, nothing in this
     * method names a group or shop for the call.
     */
    fun accountDetailV() = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).accountDetailV()

    /**
     * All fourteen values are Strings placed by position into AddCardTypeLevelNewReq. Swapping two
     * of them at a call site, say discountRange and discountRate, still compiles and sends each
     * value in the other's field. Flags such as isDefaultLevel and isVipPrice are Strings rather
     * than Booleans, so the caller supplies them already in text form.
     */
    fun addCardTypeLevelNew(
        groupID: String, shopID: String, cardLevelName: String, cardTypeID: String, discountRange: String, discountRate: String,
        isDefaultLevel: String, isVipPrice: String, levelSort: String, modifyOperator: String, switchLevelUpPoint: String,
        switchLevelUpTime: String, cardBackgroundColor: String, specialPriceShare: String
    ) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).addCardTypeLevelNew(AddCardTypeLevelNewReq(groupID, shopID, cardLevelName, cardTypeID,
            discountRange, discountRate, isDefaultLevel, isVipPrice, levelSort, modifyOperator, switchLevelUpPoint, switchLevelUpTime,
            cardBackgroundColor, specialPriceShare))

    /**
     * itemID is the only nullable argument and is forwarded as given. additionJson is passed as an
     * opaque String that this method neither builds nor parses, so its content is entirely the
     * caller's.
     */
    fun addFoodRemark(
        groupID: String, shopID: String, notesType: String, groupName: String,
        additionJson: String, itemID: String?
    ) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .addFoodRemark(AddFoodRemarkReq(groupID, shopID, notesType, groupName, additionJson, itemID))

    /**
     * Needs only the group and the new unit's name; no shop ID is involved, unlike most calls in
     * this class. updateFsmSettleUnit renames a unit by settleUnitID.
     */
    fun addFsmSettleUnitByName(groupID: String, settleUnitName: String) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .addFsmSettleUnitByName(AddFsmSettleUnitByNameReq(groupID, settleUnitName))

    /**
     * Fifteen values go by position into AddGroupSaveMoneySetNewReq. Only setScope, cardTypeID,
     * sourceType and sourceWay may be null. Amounts and dates are Strings that are not parsed, so
     * a value such as "100.00" reaches the request exactly as the caller wrote it.
     * updateGroupSaveMoneySetNew later changes only the name, card type and the two amounts.
     */
    fun addGroupSaveMoneySetNew(
        groupID: String, shopID: String, setName: String, setScope: String?, cardTypeID: String?,
        setSaveMoney: String, returnMoney: String, isActive: String, startDate: String,
        endDate: String, sourceType: String?, sourceWay: String?, saveMoneySetType: String,
        setType: String, isOpen: String
    ) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).addGroupSaveMoneySetNew(
            AddGroupSaveMoneySetNewReq(
                groupID, shopID, setName, setScope, cardTypeID,
                setSaveMoney, returnMoney, isActive, startDate, endDate, sourceType, sourceWay, saveMoneySetType, setType, isOpen
            )
        )

    /**
     * person is a String, so a seat count of 4 is passed as "4". addTables is the range form of
     * this call and takes the same person value for every table in the range.
     */
    fun addOneTable(groupID: String, shopID: String, areaID: String, tableName: String, person: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).addOneTable(AddOneTableReq(groupID, shopID, areaID, tableName, person))

    /**
     * The whole order arrives as one String, reqModel, and is wrapped without inspection. Its
     * format is settled entirely between the caller and AddOrderReq.
     */
    fun addOrder(reqModel: String) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).addOrder(AddOrderReq(reqModel))

    /**
     * The printer's details come as a ready CloudPrinterDtoReq object, nested inside AddPrinterReq
     * next to the group and shop IDs. deletePrinter and getPrinterTemplate later address a printer
     * by a printerID String instead.
     */
    fun addPrinter(groupID: String, shopID: String, printer: CloudPrinterDtoReq) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).addPrinter(AddPrinterReq(groupID, shopID, printer))

    /**
     * Takes no group or shop argument of its own. Any scoping of the promotion travels inside the
     * PromotionInfo object the caller builds, if it is there at all.
     */
    fun addPromotion(promotionInfo: AddPromotionReq.PromotionInfo) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).addPromotion(AddPromotionReq(promotionInfo))

    /**
     * Wraps the list in AddShopFoodReq and calls addShopFood. addShopFoodNew below builds an
     * identical AddShopFoodReq from the same list, so on this side the two differ only in the
     * OrderApi method they reach. An empty list is still sent, since nothing here checks its size.
     */
    fun addShopFood(foodList: ArrayList<AddShopFoodReq.Food>) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).addShopFood(AddShopFoodReq(foodList))

    /**
     * type is an Int while taxRate is a String. departmentKey and addSameNameOnlineFoodCategory
     * may be null and are forwarded as null. updateShopFoodCategory takes the same leading seven
     * values, drops addSameNameOnlineFoodCategory, and adds foodCategoryID at the end.
     */
    fun addShopFoodCategory(
        groupID: String, shopID: String, departmentKey: String?,
        foodSubjectKey: String, foodCategoryName: String, taxRate: String, type: Int,
        addSameNameOnlineFoodCategory: String?
    ) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .addShopFoodCategory(
            AddShopFoodCategoryReq(
                groupID, shopID, departmentKey,
                foodSubjectKey, foodCategoryName, taxRate, type, addSameNameOnlineFoodCategory
            )
        )

    /**
     * Same AddShopFoodReq body as addShopFood, sent to the addShopFoodNew method on OrderApi. Food
     * objects built for one of the two calls can be passed to the other without change.
     */
    fun addShopFoodNew(foodList: ArrayList<AddShopFoodReq.Food>) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .addShopFoodNew(AddShopFoodReq(foodList))

    /**
     * userVisable is an Int flag, and foodIDs is one String, so several food IDs must already be
     * joined by the caller. updateShopFoodTag sends the same values with the tag's itemID inserted
     * third.
     */
    fun addShopFoodTag(groupID: String, shopID: String, tagName: String, tagType: String, userVisable: Int,foodIDs: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .addShopFoodTag(AddShopFoodTagReq(groupID, shopID, tagName, tagType, userVisable,foodIDs))

    /**
     * Creates an area from its name alone and takes no areaID. addOneTable, addTables,
     * updateTableArea and deleteTableArea all need an areaID, and none is produced by this method.
     */
    fun addTableArea(groupID: String, shopID: String, areaName: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .addTableArea(AddTableAreaReq(groupID, shopID, areaName))

    /**
     * startNum and endNum bound a range of tables and are both Strings, so tables 1 to 10 are
     * requested as "1" and "10". Nothing here checks that the start comes before the end or that
     * either is numeric.
     */
    fun addTables(groupID: String, shopID: String, areaID: String, startNum: String, endNum: String, person: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .addTables(AddTablesReq(groupID, shopID, areaID, startNum, endNum, person))

    /**
     * Returns the Observable from OrderApi without subscribing, so the caller chooses the
     * scheduler and receives BaseHXBRespone wrapping AppUploadResponse. The explicit return type
     * makes the compiler confirm that OrderApi.appUpload still returns exactly this.
     */
    fun appUpload(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        // The part is named "file" and always carries the filename "image.jpg" and the generic
        // octet-stream media type, whatever the real file's name or format. OkHttp opens the file
        // when the body is written, not at this line, so a file removed before the request runs
        // fails only at send time.
        val photo = MultipartBody.Part.createFormData(
            "file", "image.jpg",
            RequestBody.create(MediaType.parse("application/octet-stream"), file)
        )
        return RetrofitFactory.getInstance().create(OrderApi::class.java).appUpload(photo)
    }

    /**
     * Builds the same part as appUpload, with the same part name, filename and media type. It
     * differs only in calling appUploadOSS on OrderApi.
     */
    fun appUploadOSS(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        val photo = MultipartBody.Part.createFormData(
            "file", "image.jpg",
            RequestBody.create(MediaType.parse("application/octet-stream"), file)
        )
        return RetrofitFactory.getInstance().create(OrderApi::class.java).appUploadOSS(photo)
    }

    /**
     * Differs from appUpload only in the filename "file.zip" set on the part. It still calls
     * OrderApi.appUpload, so both methods reach the same endpoint and the part's filename is the
     * only difference the server sees.
     */
    fun appUploadZip(file: File): Observable<BaseHXBRespone<AppUploadResponse>> {
        val photo = MultipartBody.Part.createFormData(
            "file", "file.zip",
            RequestBody.create(MediaType.parse("application/octet-stream"), file)
        )
        return RetrofitFactory.getInstance().create(OrderApi::class.java).appUpload(photo)
    }

    /**
     * Sends the mobile number and code exactly as given, with no trimming or format check.
     */
    fun authLogin(mobile: String, code: String) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).authLogin(AuthLoginReq(mobile, code))

    /**
     * Reuses AddShopFoodReq.Food as the element type, so one Food object can feed addShopFood,
     * addShopFoodNew or this batch call. Here the list is paired with a departmentKey instead of a
     * group and shop pair.
     */
    fun batchAddFood(departmentKey: String, foodList: ArrayList<AddShopFoodReq.Food>) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .batchAddFood(BatchAddFoodReq(departmentKey, foodList))

    /**
     * The entries are BatchAddFoodClassReq.FoodClassList objects built by the caller; this method
     * only places the group and shop IDs around them.
     */
    fun batchAddFoodClass(groupID: String, shopID: String, foodClassList: ArrayList<BatchAddFoodClassReq.FoodClassList>) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .batchAddFoodClass(BatchAddFoodClassReq(groupID, shopID, foodClassList))

    /**
     * param1, param2 and param3 are positional Strings whose order nothing here checks.
     * unBindBlankQrcode sends the same BindBlankQrcodeReq body, so a caller can pass identical
     * arguments to both.
     */
    fun bindBlankQrcode(
        groupID: String, shopID: String, qrcodeID: String,
        param1: String, param2: String, param3: String, actionUser: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .bindBlankQrcode(BindBlankQrcodeReq(groupID, shopID, qrcodeID, param1, param2, param3, actionUser))

    /**
     * The device goes as a DeviceDtoReq object inside BindDeviceReq. unbindDevice later needs only
     * a deviceID String with the group and shop.
     */
    fun bindDevice(groupID: String, shopID: String, device: DeviceDtoReq) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .bindDevice(BindDeviceReq(groupID, shopID, device))

    /**
     * Takes no shop name, only the group and shop IDs inside CheckShopNameReq.
     */
    fun checkShopName(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .checkShopName(CheckShopNameReq(groupID, shopID))

    /**
     * Sends QueryShopReq. counterTableCode takes the same two IDs but wraps them in
     * ShopPrinterListReq, so changing one body class leaves the other call as it was.
     */
    fun checkoutTableCode(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .checkoutTableCode(QueryShopReq(groupID, shopID))

    /**
     * Wraps only the group and shop in ResetSmsReq. resetPassword is the call that carries a code
     * together with shopEmpNo and shopEmpPWD.
     */
    fun cloudShopResetSms(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .cloudShopResetSms(ResetSmsReq(groupID, shopID))

    /**
     * Takes the same eight values as countOrder, countOrderBySubject and orderChart, and builds
     * CountOrderBySubjectReq like the last two. orderStatusList is non-null but may be empty; an
     * empty list is sent as it is.
     */
    fun countByOrderSubType(
        groupID: String, shopID: String, startReportDate: String,
        endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>,
        channelKey: String?, empCode: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).countByOrderSubType(
                CountOrderBySubjectReq(
                    groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode
                )
            )

    /**
     * Uses beginDate and endDate where the order counters use report-date names. CountByShopReq
     * comes from the provider module rather than this package's request classes.
     */
    fun countByShop(groupID: String, shopID: String, beginDate: String, endDate: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .countByShop(CountByShopReq(groupID, shopID, beginDate, endDate))

    /**
     * The only one of the four order-statistics methods that builds CountOrderReq. The other three
     * build CountOrderBySubjectReq from the identical argument list, so a change to one of these
     * body classes does not reach the other.
     */
    fun countOrder(
        groupID: String, shopID: String, startReportDate: String,
        endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>,
        channelKey: String?, empCode: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .countOrder(
                CountOrderReq(
                    groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode
                )
            )

    /**
     * The date bounds are Strings passed unparsed. orderSubType, channelKey and empCode may be
     * null and are forwarded as null.
     */
    fun countOrderBySubject(
        groupID: String, shopID: String, startReportDate: String,
        endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>,
        channelKey: String?, empCode: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .countOrderBySubject(
                CountOrderBySubjectReq(
                    groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode
                )
            )

    /**
     * Reuses ShopPrinterListReq, the body also sent by getDevice, shopPrinterList and
     * templateList, so a field added to it is sent to all four endpoints.
     */
    fun counterTableCode(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .counterTableCode(ShopPrinterListReq(groupID, shopID))

    /**
     * Builds DeUpdateCashDeskPrinterReq, a different class from the UpdateCashDeskPrinterReq that
     * updateCashDeskPrinter sends. Copy counts are Strings, so two copies is "2", and
     * dispatchBillPrinterKey is the only value that may be null.
     */
    fun setKitchenPrinter(
        groupID: String, shopID: String, itemID: String, printWay: String, printCopies: String, printerKey: String,
        dispatchBillPrintCopies: String, dispatchBillPrinterKey: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .setKitchenPrinter(
                DeUpdateCashDeskPrinterReq(
                    groupID, shopID, itemID, printWay, printCopies, printerKey,
                    dispatchBillPrintCopies, dispatchBillPrinterKey
                )
            )

    /**
     * Identifies the set by saveMoneySetID within the group and shop. updateGroupSaveMoneySetNew
     * takes the same ID in third place.
     */
    fun delGroupSaveMoneySet(groupID: String, shopID: String, saveMoneySetID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .delGroupSaveMoneySet(DelGroupSaveMoneySetReq(groupID, shopID, saveMoneySetID))

    /**
     * foodIDs is one String holding every ID to remove. delShopFood removes a single food and
     * takes a name and an ID instead.
     */
    fun delMultiShopFood(groupID: String, shopID: String, foodIDs: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .delMultiShopFood(DelMultiShopFoodReq(groupID, shopID, foodIDs))

    /**
     * All four arguments may be null and are forwarded as given. Nothing here requires either
     * foodName or foodID to be set.
     */
    fun delShopFood(groupID: String?, shopID: String?, foodName: String?, foodID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .delShopFood(DelShopFoodReq(groupID, shopID, foodName, foodID))

    /**
     * Deletes by foodCategoryID, the same key that updateShopFoodCategory and
     * setFoodCategorySortIndex take.
     */
    fun delShopFoodCategory(groupID: String, shopID: String, foodCategoryID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .delShopFoodCategory(DelShopFoodCategoryReq(groupID, shopID, foodCategoryID))

    /**
     * Needs the tagType as well as the tag's itemID, the same pair that updateShopFoodTag carries.
     */
    fun delShopFoodTag(groupID: String, shopID: String, itemID: String, tagType: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .delShopFoodTag(DelShopFoodTagReq(groupID, shopID, itemID, tagType))

    /**
     * Every argument may be null. groupIngID is also taken by updateFoodRemark, while
     * addFoodRemark has no such argument.
     */
    fun deleteFoodRemark(
        groupID: String?, shopID: String?, groupIngID: String?,
        itemID: String?, notesName: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .deleteFoodRemark(DeleteFoodRemarkReq(groupID, shopID, groupIngID, itemID, notesName))

    /**
     * accountID comes before groupID here, so two String IDs given in the usual group-first order
     * would be swapped without a compile error.
     */
    fun deleteGroupAccount(accountID: String, groupID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).deleteGroupAccount(DeleteGroupAccountReq(accountID, groupID))

    /**
     * Wraps the single tableID in DeleteTablesReq. deleteTables below wraps its tableIDs String in
     * DeleteTableReq, so choose the body by the method, not by the class name.
     */
    fun deleteOneTable(groupID: String, shopID: String, tableID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).deleteOneTable(DeleteTablesReq(groupID, shopID, tableID))

    /**
     * DeletePrinterReq is also the body that getPrinterTemplate sends, so both calls address a
     * printer by the same group, shop and printerID triple.
     */
    fun deletePrinter(groupID: String, shopID: String, printerID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .deletePrinter(DeletePrinterReq(groupID, shopID, printerID))

    /**
     * Accepts a null roleID and forwards it. DeleteRoleReq here is shared with empDeleteRole,
     * getRole, queryRight and queryRightList, so a change to it reaches five endpoints.
     */
    fun deleteRole(groupID: String, roleID: String?) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java).deleteRole(DeleteRoleReq(groupID, roleID))

    /**
     * Addresses the printer by itemID, the key that updateSaasPrinter also takes, rather than the
     * printerID used by deletePrinter.
     */
    fun deleteSaasPrinter(groupID: String, shopID: String, itemID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .deleteSaasPrinter(DeleteSaasPrinterReq(groupID, shopID, itemID))

    /**
     * Deletes by areaID. The tables under that area are not named in this request.
     */
    fun deleteTableArea(groupID: String, shopID: String, areaID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .deleteTableArea(DeleteTableAreaReq(groupID, shopID, areaID))

    /**
     * tableIDs is a single String, so joining several IDs into it is left to the caller.
     */
    fun deleteTables(groupID: String, shopID: String, tableIDs: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).deleteTables(DeleteTableReq(groupID, shopID, tableIDs))

    /**
     * Identifies the employee by empKey, the same key that empUpdate takes as its third argument.
     */
    fun empDelete(groupID: String, shopID: String, empKey: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .empDelete(EmpDeleteReq(groupID, shopID, empKey))

    /**
     * Sends the same DeleteRoleReq body as deleteRole, but both IDs may be null here and it
     * reaches a different OrderApi method.
     */
    fun empDeleteRole(groupID: String?, roleID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).empDeleteRole(DeleteRoleReq(groupID, roleID))

    /**
     * Nineteen values go by position into EmpInsertReq, and all but groupID and shopID may be
     * null. The password and its confirmation are both forwarded, and nothing here compares them.
     * Lists such as roleIDLst and rightIDLst are single Strings.
     */
    fun empInsert(
        groupID: String, shopID: String, empCode: String?, localPosLoginPWD: String?,
        confirmPWD: String?, empName: String?, positionName: String?, empMobile: String?,
        maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String?, photoImage: String?,
        accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?,
        notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .empInsert(
                EmpInsertReq(
                    groupID, shopID, empCode, localPosLoginPWD, confirmPWD, empName, positionName,
                    empMobile, maxFreeAmount, roleIDLst, rightIDLst, photoImage, accountStatus,
                    empEmail, empRemark, maxDiscountRate, notDiscountRuleLst, notSubjectList, giftFoodTagID
                )
            )

    /**
     * Takes right IDs and right codes as two separate lists. Nothing here checks that they have
     * the same length or line up. insertRole takes rights as one roleRightList String instead.
     */
    fun empInsertRole(
        groupID: String?, roleName: String?, isActive: String?, roleDescription: String?,
        rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .empInsertRole(
                empInsertRoleReq(
                    groupID, roleName, isActive, roleDescription, rightIDList, rightCodeList
                )
            )

    /**
     * Mirrors empInsert with empKey inserted third. confirmPWD, empMobile and rightIDLst are
     * non-null here, so a caller reusing values typed for empInsert must supply non-null ones
     * before calling.
     */
    fun empUpdate(
        groupID: String, shopID: String, empKey: String, empCode: String?,
        localPosLoginPWD: String?, confirmPWD: String, empName: String?, positionName: String?,
        empMobile: String, maxFreeAmount: String?, roleIDLst: String?, rightIDLst: String, photoImage: String?,
        accountStatus: String?, empEmail: String?, empRemark: String?, maxDiscountRate: String?,
        notDiscountRuleLst: String?, notSubjectList: String?, giftFoodTagID: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).empUpdate(
                EmpUpdateReq(
                    groupID, shopID, empKey, empCode, localPosLoginPWD, confirmPWD, empName, positionName,
                    empMobile, maxFreeAmount, roleIDLst, rightIDLst, photoImage, accountStatus, empEmail,
                    empRemark, maxDiscountRate, notDiscountRuleLst, notSubjectList, giftFoodTagID
                )
            )

    /**
     * roleID comes first, ahead of groupID, which is the reverse of most methods in this class.
     */
    fun empUpdateRole(
        roleID: String?, groupID: String?, roleName: String?, isActive: String?,
        roleDescription: String?, rightIDList: ArrayList<String>, rightCodeList: ArrayList<String>
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).empUpdateRole(
                empUpdateRoleReq(
                    roleID, groupID, roleName, isActive, roleDescription, rightIDList, rightCodeList
                )
            )

    /**
     * Takes only a category String; no group, shop or account is attached by this method.
     */
    fun equityPackage(category: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .equityPackage(EquityPackageReq(category))

    /**
     * Sends the free text together with appVersion and brand, both of which the caller supplies;
     * this method gathers neither.
     */
    fun feedback(content: String, appVersion: String, brand: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .feedback(FeedbackReq(content, appVersion, brand))

    /**
     * Declares its return type, Observable of BaseHXBRespone wrapping GetAccountInfoByShopIDRes,
     * so the compiler checks that OrderApi's declaration still matches. pageNo and pageSize are
     * non-null Ints here, unlike the Long page arguments of queryTable.
     */
    fun getAccountInfoByShopID(
        shopID: String, userName: String, pageNo: Int, pageSize: Int): Observable<BaseHXBRespone<GetAccountInfoByShopIDRes>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getAccountInfoByShopID(
            GetAccountInfoByShopIdReq(shopID, userName, pageNo, pageSize))
    }

    /**
     * Looks up a code by qrcodeID alone. bindBlankQrcode and unBindBlankQrcode take the same ID
     * together with the group and shop.
     */
    fun getBlankQrcode(qrcodeID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getBlankQrcode(GetBlankQrcodeReq(qrcodeID))

    /**
     * pageNo and pageSize come first and are nullable Longs, ahead of the String IDs, so the usual
     * group-first argument order does not hold here.
     */
    fun getCardTransDetail(
        pageNo: Long?, pageSize: Long?, groupID: String, shopID: String, transType: String,
        transDate: String, cardID: String, sourceType: String, cardTypeID: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).getCardTransDetail(
                GetCardTransDetailReq(
                    pageNo, pageSize, groupID, shopID, transType, transDate, cardID, sourceType, cardTypeID
                )
            )

    /**
     * queryCardTypeLevelEnum is a String, not an enum type, so any value compiles and is sent
     * unchanged.
     */
    fun getCardTypeLevelList(
        groupID: String, shopID: String, cardTypeID: String, cardLevelID: String, queryCardTypeLevelEnum: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).getCardTypeLevelList(
                GetCardTypeLevelListReq(groupID, shopID, cardTypeID, cardLevelID, queryCardTypeLevelEnum)
            )

    /**
     * Sends ShopPrinterListReq with both IDs required. getDeviceInfoLst lists devices with
     * nullable IDs and its own body class.
     */
    fun getDevice(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getDevice(ShopPrinterListReq(groupID, shopID))

    /**
     * Both IDs may be null and are wrapped in GetDeviceInfoLstReq, whereas getDevice requires both
     * and uses ShopPrinterListReq.
     */
    fun getDeviceInfoLst(groupID: String?, shopID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getDeviceInfoLst(GetDeviceInfoLstReq(groupID, shopID))

    /**
     * Scoped by group alone; no shop or account is passed.
     */
    fun getEquityAccount(groupID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getEquityAccount(GetEquityAccountReq(groupID))

    /**
     * Scoped by account rather than shop: the pair sent is groupID and accountID.
     */
    fun getFuncPermissions(groupID: String, accountID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getFuncPermissions(GetFuncPermissionsReq(groupID, accountID))

    /**
     * Paged by an Int page number plus a version String. Every filter after version may be null,
     * and peeSettleID is a Long? while settleUnitID is a String?.
     */
    fun getInOutComeList(
        page: Int, version: String, transType: String?, startTime: String?,
        endTime: String?, beginAccount: String?, endAccount: String?, peeSettleID: Long?,
        settleUnitID: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getInOutComeList(
                GetInOutComeListReq(
                    page, version, transType, startTime, endTime, beginAccount, endAccount, peeSettleID, settleUnitID
                )
            )

    /**
     * Takes no page number; it takes lastItemID and pageSize, both Strings, in its place. Every
     * filter is non-null, so a caller with nothing to filter still has to pass some String.
     * GetInOutComeListVReq comes from the base module.
     */
    fun getInOutComeListV3(
        settleUnitID: String, transType: String, startTime: String, endTime: String, beginAccount: String,
        endAccount: String, empRemark: String, lastItemID: String, pageSize: String
    ) = RetrofitFactory.getInstance()
        .create(OrderApi::class.java)
        .getInOutComeListV3(
            GetInOutComeListVReq(settleUnitID, transType, startTime, endTime, beginAccount, endAccount, empRemark, lastItemID, pageSize)
        )

    /**
     * Reuses DeletePrinterReq to carry the group, shop and printerID. setTemplate takes the same
     * printerID when it assigns templates.
     */
    fun getPrinterTemplate(groupID: String, shopID: String, printerID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getPrinterTemplate(DeletePrinterReq(groupID, shopID, printerID))

    /**
     * Named getQueryBalance here but calls OrderApi.queryBalance, so searching for one name will
     * not find the other. settleType comes first and settleUnitID may be null.
     */
    fun getQueryBalance(settleType: String, settleUnitID: String?) = RetrofitFactory.getInstance().create(OrderApi::class.java)
        .queryBalance(BalanceReq(settleType, settleUnitID))

    /**
     * Sends DeleteRoleReq with a required groupID and a nullable roleID.
     */
    fun getRole(groupID: String, roleID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).getRole(DeleteRoleReq(groupID, roleID))

    /**
     * Takes settleID and groupID as Ints, unlike the String settleID of getSettleInfo. String IDs
     * used elsewhere must be converted, and no ID above 2147483647 can be passed.
     */
    fun getSettleBalance(settleID: Int, groupID: Int) = RetrofitFactory.getInstance().create(OrderApi::class.java)
        .getSettleBalance(GetSettleInfoReq(settleID, groupID))

    /**
     * Wraps one nullable ID in AccountCommonNewReq, the single-field body also sent by
     * getWithdrawNotice, getWithdrawTips, queryCurrentEffectCommission and querySettleBankList.
     */
    fun getSettleInfo(settleID: String?) = RetrofitFactory.getInstance().create(OrderApi::class.java)
        .getSettleInfo(AccountCommonNewReq(settleID))

    /**
     * All five arguments may be null. empIDList is one String rather than a list, so several IDs
     * must already be joined by the caller.
     */
    fun getShopCheckoutByEmployees(groupID: String?, shopID: String?, empKey: String?, empIDList: String?, keywords: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).getShopCheckoutByEmployees(
            GetShopCheckoutByEmployeesReq(groupID, shopID, empKey, empIDList, keywords)
        )

    /**
     * Sends shopName along with the IDs and a scope. setSwitch takes the same three leading
     * values, with a nullable shopName and a ShopSwitchDto in place of scope.
     */
    fun getSwitch(groupID: String, shopID: String, shopName: String, scope: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).getSwitch(
            GetSwitchReq(groupID, shopID, shopName, scope)
        )

    /**
     * Paged by an Int page. shopID is a nullable Long here, while most methods take String shop
     * IDs. cashierMobiles may be null or an empty list, and either is forwarded unchanged.
     */
    fun getTradeList(
        page: Int, payType: String?, startTime: String?, endTime: String?, shopID: Long?,
        beginAccount: String?, endAccount: String?, transType: String?, outTradeType: String?,
        cashierMobiles: ArrayList<String>?, remark: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).getTradeList(
                NewTradeListReq(
                    page, payType, startTime, endTime, shopID, beginAccount, endAccount, transType, outTradeType, cashierMobiles, remark
                )
            )

    /**
     * Needs a tableCodeKey beside the group and shop. The method only makes the call; nothing here
     * fetches or stores a file.
     */
    fun getWechatQrCodeZipPath(groupID: String, shopID: String, tableCodeKey: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getWechatQrCodeZipPath(TableCodeKeyReq(groupID, shopID, tableCodeKey))

    /**
     * Same AccountCommonNewReq body as getSettleInfo, filled from settleUnitID.
     */
    fun getWithdrawNotice(settleUnitID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getWithdrawNotice(AccountCommonNewReq(settleUnitID))

    /**
     * Same body and argument as getWithdrawNotice; on this side the two differ only in the
     * endpoint they call.
     */
    fun getWithdrawTips(settleUnitID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).getWithdrawTips(AccountCommonNewReq(settleUnitID))

    /**
     * transType and pageNo are required Ints, while pageSize may be null. relationSettleUnitID is
     * a Long? but settleUnitID is a String?, so the two unit IDs arrive in different types.
     */
    fun getWithdrawTransferList(transType: Int, pageNo: Int, pageSize: Int?, relationSettleUnitID: Long?, settleUnitID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .getWithdrawTransferList(
                WithdrawTransferListReq(transType, pageNo, pageSize, relationSettleUnitID, settleUnitID)
            )

    /**
     * Keyed by shopID alone. updateGuide writes a progress String for a shop by the same key.
     */
    fun guideQuery(shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).guideQuery(GuideQueryReq(shopID))

    /**
     * Creates an account from a name and mobile, with roleIDLst as one String. updateGroupAccount
     * takes the same values plus accountID in third place.
     */
    fun insertGroupAccount(
        userName: String, userMobile: String, roleType: String?,
        roleIDLst: String, shopID: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).insertGroupAccount(
                InsertGroupAccountReq(userName, userMobile, roleType, roleIDLst, shopID)
            )

    /**
     * Rights go as one roleRightList String, unlike empInsertRole, which takes separate ID and
     * code lists.
     */
    fun insertRole(groupID: String, roleName: String, roleDesc: String, roleRightList: String, isActive: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .insertRole(InsertRoleReq(groupID, roleName, roleDesc, roleRightList, isActive))

    /**
     * Nine Strings in a fixed order, of which only printerPaperLength may be null.
     * updateSaasPrinter uses the same order with itemID inserted third.
     */
    fun insertSaasPrinter(
        groupID: String, shopID: String, printerBrand: String, printerName: String, printerType: String,
        printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).insertSaasPrinter(
                InsertSaasPrinterReq(
                    groupID, shopID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize,
                    printerPortType, printerPort
                )
            )

    /**
     * Takes a start and an end report date beside the shop, both passed as Strings without
     * parsing.
     */
    fun listFoodCategory(groupID: String, shopID: String, startReportDate: String, endReportDate: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).listFoodCategory(
                ListFoodCategoryReq(groupID, shopID, startReportDate, endReportDate)
            )

    /**
     * groupID and shopID are nullable Longs here, while accountID and empID stay Strings. A caller
     * holding String group or shop IDs must convert them, and a non-numeric value cannot be
     * converted.
     */
    fun loginConfirm(
        deviceID: String, groupID: Long?, shopID: Long?, accountID: String, empID: String, groupName: String,
        groupLoginName: String, businessModel: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .loginConfirm(
                LoginConfirmReq(
                    deviceID, groupID, shopID, accountID, empID, groupName, groupLoginName, businessModel
                )
            )

    /**
     * No body and no argument; nothing here names the session being ended.
     */
    fun logout() = RetrofitFactory.getInstance().create(OrderApi::class.java).logout()

    /**
     * Paging values are Strings here, such as "1" for pageNo, while
     * qryMessageAccountListWithPermission pages with Ints.
     */
    fun messageEquityBillListQry(
        groupID: String?, accountNo: String?, beginTime: String?, endTime: String?,
        billState: String?, billType: String?, pageNo: String, pageSize: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).messageEquityBillListQry(
                MessageEquityBillListQryReq(groupID, accountNo, beginTime, endTime, billState, billType, pageNo, pageSize)
            )

    /**
     * Binds a whole list of MessageBindReq objects in one call. messageEquityUnbind works from
     * bindRelationIds, a single String, rather than from the same objects.
     */
    fun messageEquityBind(
        groupID: String, accountNo: String?, accountName: String?,
        bindObjectLst: ArrayList<MessageBindReq>, bindingType: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .messageEquityBind(MessageEquityBindReq(groupID, accountNo, accountName, bindObjectLst, bindingType))

    /**
     * accountNos is one nullable String that may carry several account numbers joined by the
     * caller.
     */
    fun messageEquityRelationQry(groupID: String, accountNos: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .messageEquityRelationQry(MessageEquityRelationQryReq(groupID, accountNos))

    /**
     * bindRelationIds is one nullable String, so several relations are removed by joining their
     * IDs before calling.
     */
    fun messageEquityUnbind(groupID: String, bindRelationIds: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .messageEquityUnbind(MessageEquityUnbindReq(groupID, bindRelationIds))

    /**
     * Wraps the single messageToken in SytaRexReq and calls the matching OrderApi method.
     */
    fun sytaRex(messageToken: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).sytaRex(SytaRexReq(messageToken))

    /**
     * Four required Strings. updateAccountInfo takes the same group, name and business codes, plus
     * a nullable accountNo and type.
     */
    fun openAccount(groupID: String, accountName: String, businessCode: String, subBusinessCode: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).openAccount(
                OpenAccountReq(groupID, accountName, businessCode, subBusinessCode)
            )

    /**
     * Thirteen Strings in a fixed order. openCardV2 builds the identical OpenCardReq from the
     * identical list and differs only in the OrderApi method it calls.
     */
    fun openCard(
        groupID: String, shopID: String, cardTypeID: String, cardLevelName: String, cardLevelID: String,
        sourceWay: String, sourceType: String, scenes: String, customerMobile: String, customerName: String,
        customerBirthday: String, admissionShopID: String, createShopName: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).openCard(
                OpenCardReq(
                    groupID, shopID, cardTypeID, cardLevelName, cardLevelID, sourceWay, sourceType, scenes,
                    customerMobile, customerName, customerBirthday, admissionShopID, createShopName
                )
            )

    /**
     * Same OpenCardReq as openCard, sent to openCardV2. Argument order must match openCard's
     * exactly.
     */
    fun openCardV2(
        groupID: String, shopID: String, cardTypeID: String, cardLevelName: String, cardLevelID: String,
        sourceWay: String, sourceType: String, scenes: String, customerMobile: String, customerName: String,
        customerBirthday: String, admissionShopID: String, createShopName: String
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).openCardV2(
                OpenCardReq(
                    groupID, shopID, cardTypeID, cardLevelName, cardLevelID, sourceWay, sourceType, scenes, customerMobile,
                    customerName, customerBirthday, admissionShopID, createShopName
                )
            )

    /**
     * Twenty values go by position into CreateStoreReq. Only groupID, newDistrictName,
     * openingHours and mOperationMode are non-null. Coordinates are Strings, and region names and
     * IDs are sent in pairs, country first and town last.
     */
    fun openShop(
        groupID: String, shopID: String?, imagePath: String?, tel: String?, newCountryName: String?, newCountryID: String?,
        newProvinceName: String?, newProvinceID: String?, newCityName: String?, newCityID: String?, newDistrictName: String,
        newDistrictID: String?, newTownName: String?, newTownID: String?, address: String?, mapLongitudeValueBaiDu: String?,
        mapLatitudeValueBaiDu: String?, openingHours: String, mOperationMode: String, shopName: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).openShop(
                CreateStoreReq(
                    groupID, shopID, imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID, newCityName,
                    newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu,
                    mapLatitudeValueBaiDu, openingHours, mOperationMode, shopName
                )
            )

    /**
     * Builds the same CountOrderBySubjectReq as countOrderBySubject from the same eight values.
     * Only the OrderApi method differs.
     */
    fun orderChart(
        groupID: String, shopID: String, startReportDate: String,
        endReportDate: String, orderSubType: String?, orderStatusList: ArrayList<String>,
        channelKey: String?, empCode: String?
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .orderChart(
                CountOrderBySubjectReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatusList, channelKey, empCode)
            )

    /**
     * Fifteen Strings in alphabetical order by name, with groupID and shopID in the middle, so
     * call sites must follow this exact order. Amounts, prices and quantities are Strings left
     * unparsed.
     */
    fun preRecharge(
        accountAmt: String, accountName: String, accountNo: String, amount: String,
        bizType: String, groupID: String, productCategoryID: String, productID: String,
        productName: String, productNumber: String, productPacketValue: String, productPrice: String,
        productUnit: String, shopID: String, subBizType: String
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java)
            .preRecharge(
                PreRechargeReq(
                    accountAmt, accountName, accountNo, amount, bizType, groupID, productCategoryID, productID, productName,
                    productNumber, productPacketValue, productPrice, productUnit, shopID, subBizType
                )
            )

    /**
     * printerIDList picks the printers and saasOrderKey the order; times and printerUse may be
     * null. queryPrinterStatus takes the same kind of printerIDList.
     */
    fun printOrder(groupID: String, shopID: String?, printerIDList: ArrayList<String>, saasOrderKey: String, times: String?, printerUse: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .printOrder(
                PrintOrderReq(groupID, shopID, printerIDList, saasOrderKey, times, printerUse)
            )

    /**
     * isHyaline is a String flag. qryWxappPlatformCodeProgress takes the same group, shop, area
     * and tableIDs without it, and zipWxappPlatformCode takes the area without tableIDs.
     */
    fun produceWxappPlatformCode(groupID: String, shopID: String, areaID: String, isHyaline: String, tableIDs: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .produceWxappPlatformCode(ProduceWxappPlatformCodeReq(groupID, shopID, areaID, isHyaline, tableIDs))

    /**
     * Builds QueryFsmSettleUnitReq with accountNo in second place. queryFsmSettleUnit builds the
     * same body with null in that position.
     */
    fun qryMessageAccountListWithPermission(groupID: String?, accountNo: String?, pageNo: Int, pageSize: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).qryMessageAccountListWithPermission(
            QueryFsmSettleUnitReq(groupID, accountNo, pageNo, pageSize)
        )

    /**
     * Sends the same four values as produceWxappPlatformCode, without isHyaline.
     */
    fun qryWxappPlatformCodeProgress(groupID: String, shopID: String, areaID: String, tableIDs: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).qryWxappPlatformCodeProgress(
                QryWxappPlatformCodeProgressReq(groupID, shopID, areaID, tableIDs)
            )

    /**
     * Every argument may be null. The body is QueryRegisterReq, which carries a license like
     * registerCheckLicense and submit do.
     */
    fun query(mobile: String?, license: String?, itemID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .query(QueryRegisterReq(mobile, license, itemID))

    /**
     * areaType is an Int and areaParentId may be null. queryArea takes the same pair with a
     * non-null parent and builds QueryAreaReq instead.
     */
    fun queryAddress(areaType: Int, areaParentId: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .queryAddress(QueryAddressesReq(areaType, areaParentId))

    /**
     * Uses code and level Strings, not the Int areaType that queryAddress and queryArea take.
     */
    fun queryAddresses(code: String, level: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .queryAddresses(QueryAddressesCodeReq(code, level))

    /**
     * QueryAreaReq, like QueryAddressesReq, comes from the base module.
     */
    fun queryArea(areaType: Int, areaParentId: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .queryArea(QueryAreaReq(areaType, areaParentId))

    /**
     * isBind is a String. queryShopAuthorize takes the same first four values without it.
     */
    fun queryAuthorizeURL(groupID: String, shopID: String, platformCode: String, businessCode: String, isBind: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).queryAuthorizeURL(
                QueryAuthorizeURLReq(groupID, shopID, platformCode, businessCode, isBind)
            )

    /**
     * needCardAdditional is one of the few Boolean arguments in this class and is passed straight
     * into QueryCardInfoReq.
     */
    fun queryCardInfo(groupID: String, shopID: String, sourceWay: String, sourceType: String, cardNO: String, needCardAdditional: Boolean) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).queryCardInfo(
                QueryCardInfoReq(groupID, shopID, sourceWay, sourceType, cardNO, needCardAdditional)
            )

    /**
     * Sends the shared QueryShopReq with both IDs required.
     */
    fun queryCardTypeBaseInfoList(groupID: String, shopID: String) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).queryCardTypeBaseInfoList(QueryShopReq(groupID, shopID))

    /**
     * Takes no arguments. updateCashDeskPrinter takes itemID and deviceKey with two printer keys.
     */
    fun queryCashDeskPrinter() =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryCashDeskPrinter()

    /**
     * QueryChannelReq is also the body that querySmsBusiness sends, both built from the groupID
     * alone.
     */
    fun queryChannel(groupID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryChannel(QueryChannelReq(groupID))

    /**
     * pageNo and pageSize are non-null Longs, so an Int page value needs converting, for example 2
     * becomes 2L. shopIDs and cardTypeIDs are single Strings, and cardTypeIDs may be null.
     */
    fun queryCrmSaveMoneySetsNew(
        groupID: String, shopIDs: String, sourceType: String?,
        cardTypeIDs: String?, pageNo: Long, pageSize: Long
    ) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .queryCrmSaveMoneySetsNew(
                QueryCrmSaveMoneySetsNewReq(groupID, shopIDs, sourceType, cardTypeIDs, pageNo, pageSize)
            )

    /**
     * Same single-field AccountCommonNewReq as getSettleInfo, filled from settleID.
     */
    fun queryCurrentEffectCommission(settleID: String?) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java)
            .queryCurrentEffectCommission(AccountCommonNewReq(settleID))

    /**
     * Searches by one keyword, sent unchanged, with Int paging.
     */
    fun queryCustomerInfos(groupID: String, keyword: String, pageNo: Int, pageSize: Int) =
        RetrofitFactory.getInstance()
            .create(OrderApi::class.java).queryCustomerInfos(
                QueryCustomerInfosReq(groupID, keyword, pageNo, pageSize)
            )

    /**
     * Identified by promotionID alone, the same ID that setActive takes.
     */
    fun queryDetail(promotionID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryDetail(QueryDetailReq(promotionID))

    /**
     * Looks up a device by deviceKey alone; no group or shop is passed.
     */
    fun queryDevice(deviceKey:String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryDevice(QueryDeviceReq(deviceKey))

    /**
     * tagType may be null. Paging uses non-null Ints.
     */
    fun queryFood(groupID: String, shopID: String, tagType: String?, pageNo: Int, pageSize: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryFood(
            QueryFoodReq(groupID, shopID, tagType, pageNo, pageSize)
        )

    /**
     * All four arguments may be null and are forwarded as given.
     */
    fun queryFoodRemark(groupID:String?,shopID:String?,notesType:String?,itemID:String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryFoodRemark(
            QueryFoodRemarkReq(groupID, shopID, notesType, itemID)
        )

    /**
     * Always sends null as the accountNo of QueryFsmSettleUnitReq, the field that
     * qryMessageAccountListWithPermission fills from its second argument.
     */
    fun queryFsmSettleUnit(groupID: String?, pageNo: Int, pageSize: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryFsmSettleUnit(
            QueryFsmSettleUnitReq(groupID, null, pageNo, pageSize)
        )

    /**
     * Scoped by group alone.
     */
    fun queryGroupCardList(groupID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryGroupCardList(QueryGroupCardListReq(groupID))

    /**
     * QueryGroupbyAreaReq is also the body that queryTemplateList sends for the same pair of IDs.
     */
    fun queryGroupbyArea(groupID:String,shopID:String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryGroupbyArea(
            QueryGroupbyAreaReq(groupID, shopID)
        )

    /**
     * Takes no arguments and builds no request object.
     */
    fun queryHead() = RetrofitFactory.getInstance().create(OrderApi::class.java).queryHead()

    /**
     * keywordList is forwarded as given, empty or not.
     */
    fun queryImageByFoodName(groupID: String, shopID: String, keywordList: ArrayList<String>) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryImageByFoodName(
            QueryImageByFoodNameReq(groupID, shopID, keywordList)
        )

    /**
     * Four required Strings in this order. Its body, QueryInOutComeDetailVReq, comes from the same
     * package as the GetInOutComeListVReq that getInOutComeListV3 uses.
     */
    fun queryInOutComeDetailV3(payOrderKey: String, trdMyOrderNo: String, transType:String,settleUnitID:String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryInOutComeDetailV3(
            QueryInOutComeDetailVReq(payOrderKey, trdMyOrderNo, transType, settleUnitID)
        )

    /**
     * areaKey may be null and is forwarded as null.
     */
    fun queryKitchenPrinterList(groupID: String, shopID: String, areaKey: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryKitchenPrinterList(
            QueryKitchenPrinterListReq(groupID, shopID, areaKey)
        )

    /**
     * Paging values are Strings. licenseStatus and searchKeyWord may be null.
     */
    fun queryLicense(groupID: String, licenseStatus: String?, searchKeyWord: String?, pageNo: String, pageSize: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryLicense(
            QueryLicenseReq(groupID, licenseStatus, searchKeyWord, pageNo, pageSize)
        )

    /**
     * Sends a text address and coordinates as nullable Doubles. Any of the three may be null.
     */
    fun queryLocationAddress(address: String?, latitude: Double?, longitude: Double?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryLocationAddress(
            QueryLocationAddressesReq(address, latitude, longitude)
        )

    /**
     * status is required while isActive, promotionType and both dates may be null. Paging values
     * are Strings.
     */
    fun queryMarketingList(
        groupID: String, shopID: String, status: String, isActive: String?, promotionType: String?,
        startDate: String?, endDate: String?, pageNo: String, pageSize: String
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryMarketingList(
            QueryMarketingListReq(groupID, shopID, status, isActive, promotionType, startDate, endDate, pageNo, pageSize)
        )

    /**
     * Six required Strings. updateModule takes accountID, empID and a moduleCodeList String.
     */
    fun queryModule(accountID: String, empID: String, version: String, groupID: String, shopID: String, viewType: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryModule(
            QueryModuleReq(accountID, empID, version, groupID, shopID, viewType)
        )

    /**
     * language may be null and is the only value sent.
     */
    fun queryNotesType(language:String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryNotesType(QueryNotesTypeReq(language))

    /**
     * Sends ShopSubjectQueryReq, the body also used by queryOneShopParamsNew and shopSubjectQuery.
     * updateOneShopParam takes the same pair with a level, scope, name and values.
     */
    fun queryOneShopParams(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOneShopParams(
            ShopSubjectQueryReq(groupID, shopID)
        )

    /**
     * Same body and arguments as queryOneShopParams; only the OrderApi method differs.
     */
    fun queryOneShopParamsNew(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOneShopParamsNew(
            ShopSubjectQueryReq(groupID, shopID)
        )

    /**
     * QueryOpenAccountData comes from the provider module and carries the group and shop.
     */
    fun queryOpenAccount(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOpenAccount(
            QueryOpenAccountData(groupID, shopID)
        )

    /**
     * Paging values are Strings. The three filters may be null. No shop ID is passed, unlike
     * queryOrderList.
     */
    fun queryOrder(groupID: String, transOrderPayStatus: String?, transOrderTitle: String?, orderStatus: String?, pageNo: String, pageSize: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOrder(
            QueryOrderReq(groupID, transOrderPayStatus, transOrderTitle, orderStatus, pageNo, pageSize)
        )

    /**
     * saasOrderKey is the same key that printOrder takes to print an order.
     */
    fun queryOrderDetail(groupID: String, shopID: String, saasOrderKey: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOrderDetail(
            QueryOrderDetailReq(groupID, shopID, saasOrderKey)
        )

    /**
     * Eleven values. Every one after groupID and shopID may be null, including the status list and
     * the Long paging values.
     */
    fun queryOrderList(groupID: String, shopID: String, startReportDate: String?, endReportDate: String?, orderSubType: String?,
                       orderStatus: ArrayList<String>?, saasOrderNo: String?, paySubjectCode: String?, pageNo: Long?,
                       pageSize: Long?, channelKey: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOrderList(
            QueryOrderListReq(groupID, shopID, startReportDate, endReportDate, orderSubType, orderStatus, saasOrderNo, paySubjectCode,
                pageNo, pageSize, channelKey)
        )

    /**
     * Six required Strings. deviceInfo, employee and shopInfo are plain Strings, so any structure
     * inside them is produced by the caller.
     */
    fun queryOrderMasterByID(groupID: String, shopID: String, deviceInfo: String, employee: String, shopInfo: String, contractCode: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryOrderMasterByID(
            QueryOrderMasterByIDReq(groupID, shopID, deviceInfo, employee, shopInfo, contractCode)
        )

    /**
     * Only a date range is passed; no group or shop is added here.
     */
    fun queryPayMethod(beginDate: String, endDate: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryPayMethod(QueryPayReqData(beginDate, endDate))

    /**
     * printerIDList is forwarded as given, empty or not.
     */
    fun queryPrinterStatus(groupID: String, shopID: String, printerIDList: ArrayList<String>) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryPrinterStatus(
            QueryPrinterStatusReq(groupID, shopID, printerIDList)
        )

    /**
     * Both IDs are non-null here, while queryRightList below accepts nulls. Both send
     * DeleteRoleReq to different endpoints.
     */
    fun queryRight(groupID: String, roleID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryRight(DeleteRoleReq(groupID, roleID))

    /**
     * Same DeleteRoleReq as queryRight, with both IDs nullable.
     */
    fun queryRightList(groupID: String?, roleID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryRightList(DeleteRoleReq(groupID, roleID))

    /**
     * Scoped by group alone.
     */
    fun queryRole(groupID: String) = RetrofitFactory.getInstance().create(OrderApi::class.java).queryRole(QueryRoleReq(groupID))

    /**
     * groupId is the only required ID. Paging values are Strings, and the dates and serviceCode
     * may be null.
     */
    fun querySMSData(startDate: String?, endDate: String?, groupId: String, serviceCode: String?, pageNo: String, pageSize: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).querySMSData(
            QuerySMSDataReq(startDate, endDate, groupId, serviceCode, pageNo, pageSize)
        )

    /**
     * All four arguments may be null and are forwarded as given.
     */
    fun querySaasPrinter(groupID: String?, shopID: String?, printerKey: String?, itemID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).querySaasPrinter(
            QuerySaasPrinterReq(groupID, shopID, printerKey, itemID)
        )

    /**
     * Same single-field AccountCommonNewReq as getSettleInfo, filled from settleUnitID.
     */
    fun querySettleBankList(settleUnitID: String?) = RetrofitFactory.getInstance().create(OrderApi::class.java)
        .querySettleBankList(AccountCommonNewReq(settleUnitID))

    /**
     * Both IDs may be null and go into the same QueryShopReq that accountDetail fills with
     * non-null values.
     */
    fun queryShop(groupID: String?, shopID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShop(QueryShopReq(groupID, shopID))

    /**
     * Four required Strings. queryAuthorizeURL adds isBind after them.
     */
    fun queryShopAuthorize(groupID: String, shopID: String, platformCode: String, businessCode: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopAuthorize(
            QueryShopAuthorizeReq(groupID, shopID, platformCode, businessCode)
        )

    /**
     * Every argument may be null. queryShopDepartmentNew builds the same QueryShopDepartmentReq
     * from non-null values.
     */
    fun queryShopDepartment(groupID: String?, shopID: String?, departmentType: String?, isActive: String?, pagination: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopDepartment(
            QueryShopDepartmentReq(groupID, shopID, departmentType, isActive, pagination)
        )

    /**
     * Same body as queryShopDepartment, but every value is required; only the OrderApi method
     * differs.
     */
    fun queryShopDepartmentNew(groupID: String, shopID: String, departmentType: String, isActive: String, pagination: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopDepartmentNew(
            QueryShopDepartmentReq(groupID, shopID, departmentType, isActive, pagination)
        )

    /**
     * type is a nullable String here, while addShopFoodCategory and updateShopFoodCategory take an
     * Int type.
     */
    fun queryShopFoodClass(groupID: String, shopID: String, type: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopFoodClass(
            QueryShopFoodClassReq(groupID, shopID, type)
        )

    /**
     * Has its own body class even though it carries only the group and shop.
     */
    fun queryShopFoodClassForRecognize(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopFoodClassForRecognize(
            QueryShopFoodClassForRecognizeReq(groupID, shopID)
        )

    /**
     * foodID comes last and may be null. Paging uses non-null Ints, and keyword and foodCategoryID
     * may be null.
     */
    fun queryShopFoodInfoList(groupID: String, shopID: String, keyword: String?, foodCategoryID: String?, pageNo: Int, pageSize: Int, foodID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopFoodInfoList(
            QueryShopFoodInfoListReq(groupID, shopID, keyword, foodCategoryID, pageNo, pageSize, foodID)
        )

    /**
     * The first of three shop-list calls: this one takes no arguments, queryShopLists pages with
     * nullable Strings, and queryShopListsNew adds shopIDs and requires groupID.
     */
    fun queryShopList() = RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopList()

    /**
     * Every value, including the page values, is a nullable String. keywordLst is one String.
     */
    fun queryShopLists(pageNo: String?, pageSize: String?, groupID: String?, settleID: String?, keywordLst: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopLists(
            QueryShopListReq(pageNo, pageSize, groupID, settleID, keywordLst)
        )

    /**
     * groupID is required here, unlike queryShopLists. shopIDs is inserted before keywordLst.
     */
    fun queryShopListsNew(pageNo: String?, pageSize: String?, groupID: String, settleID: String?, shopIDs: String?, keywordLst: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopListsNew(
            QueryShopListNewReq(pageNo, pageSize, groupID, settleID, shopIDs, keywordLst)
        )

    /**
     * area_ID is passed in the position where the other QR code calls pass areaID. All five values
     * are required.
     */
    fun queryShopWxappQRCode(groupID: String, shopID: String, wxappCode: String, area_ID: String, tableIDs: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryShopWxappQRCode(
            QueryShopWxappQRCodeReq(groupID, shopID, wxappCode, area_ID, tableIDs)
        )

    /**
     * Same QueryChannelReq body as queryChannel, sent to a different endpoint.
     */
    fun querySmsBusiness(groupID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).querySmsBusiness(QueryChannelReq(groupID))

    /**
     * Passes no groupID, only shopID and filters. Paging uses non-null Longs.
     */
    fun queryTable(shopID: String?, areaID: String?, isActive: String?, tableName: String?, pageNo: Long, pageSize: Long) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryTable(
            QueryTableReq(shopID, areaID, isActive, tableName, pageNo, pageSize)
        )

    /**
     * Four required Strings, the same set that qryWxappPlatformCodeProgress sends.
     */
    fun queryTableWxAppPlatformCode(groupID: String, shopID: String, areaID: String, tableIDs: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryTableWxAppPlatformCode(
            QueryTableWxAppPlatformCodeReq(groupID, shopID, areaID, tableIDs)
        )

    /**
     * Sends QueryGroupbyAreaReq, while templateList sends ShopPrinterListReq for the same pair of
     * IDs.
     */
    fun queryTemplateList(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryTemplateList(
            QueryGroupbyAreaReq(groupID, shopID)
        )

    /**
     * refundOrderNo may be null. payOrderNo and orderKey are required.
     */
    fun queryTradeDetail(payOrderNo: String, orderKey: String, refundOrderNo: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).queryTradeDetail(
            TradeDetailReq(payOrderNo, orderKey, refundOrderNo)
        )

    /**
     * saleCountSort and saleAmountSort are nullable Strings. foodCategoryKey may also be null,
     * while the dates are required.
     */
    fun rankSaleFood(groupID: String, shopID: String, foodCategoryKey: String?, startReportDate: String, endReportDate: String, saleCountSort: String?,
                     saleAmountSort: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).rankSaleFood(
            rankSaleFoodReq(groupID, shopID, foodCategoryKey, startReportDate, endReportDate, saleCountSort, saleAmountSort)
        )

    /**
     * Sends RebindValidateSmsReq, the same body rebindValidate builds from the same four values.
     */
    fun rebind(groupID: String, shopID: String, mobile: String, code: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).rebind(
            RebindValidateSmsReq(groupID, shopID, mobile, code)
        )

    /**
     * Carries the mobile without a code. rebind and rebindValidate add the code.
     */
    fun rebindSms(groupID: String, shopID: String, mobile: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).rebindSms(
            RebindSmsReq(groupID, shopID, mobile)
        )

    /**
     * Same body and arguments as rebind; only the OrderApi method differs.
     */
    fun rebindValidate(groupID: String, shopID: String, mobile: String, code: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).rebindValidate(
            RebindValidateSmsReq(groupID, shopID, mobile, code)
        )

    /**
     * The image is sent as a String inside RecognizeMenuReq, not as a multipart part like the
     * upload methods. A large image therefore becomes one large String in memory.
     */
    fun recognizeMenu(imageWithBase64: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).recognizeMenu(RecognizeMenuReq(imageWithBase64))

    /**
     * refundAmount and password are Strings, and verifyType is a required Int.
     * withdrawMoneyWithPassword takes verifyType as a nullable Int instead.
     */
    fun refund(orderKey: String, password: String, refundAmount: String, verifyType:Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).refund(
            NewRefundReq(orderKey, password, refundAmount, verifyType)
        )

    /**
     * The body class is registerCheckLicenseReq, written with a lowercase first letter, built from
     * the license alone.
     */
    fun registerCheckLicense(license: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).registerCheckLicense(registerCheckLicenseReq(license))

    /**
     * Takes verifyCode third. registerValidateCode takes smsCode in that position.
     */
    fun registerSmsCode(license: String, mobile: String, verifyCode: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).registerSmsCode(
            RegisterSmsCodeReq(license, mobile, verifyCode)
        )

    /**
     * Same license and mobile as registerSmsCode, with smsCode as the third value.
     */
    fun registerValidateCode(license: String, mobile: String, smsCode: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).registerValidateCode(
            RegisterValidateCodeReq(license, mobile, smsCode)
        )

    /**
     * IDs and timeUnit are Ints, and shopID is non-null here, while reportQueryCount and
     * reportQueryHistogramr accept a null shopID.
     */
    fun reportQueryCasher(groupID: Int, shopID: Int, startTime: String, endTime: String, timeUnit: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).reportQueryCasher(
            ReportQueryCasherReq(groupID, shopID, startTime, endTime, timeUnit)
        )

    /**
     * shopID is a nullable Int; groupID and timeUnit are required Ints.
     */
    fun reportQueryCount(groupID: Int, shopID: Int?, startTime: String, endTime: String, timeUnit: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).reportQueryCount(
            ReportQueryCountReq(groupID, shopID, startTime, endTime, timeUnit)
        )

    /**
     * Named reportQueryHistogramr here but calls OrderApi.reportQueryHistogram, so the two names
     * differ by one letter.
     */
    fun reportQueryHistogramr(groupID:Int,shopID:Int?,startTime:String,endTime:String,timeUnit:Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).reportQueryHistogram(
            ReportQueryHistogramReq(groupID, shopID, startTime, endTime, timeUnit)
        )

    /**
     * shopEmpPWD and code are sent as given. cloudShopResetSms carries only the group and shop.
     */
    fun resetPassword(groupID: String, shopID: String, shopEmpNo: String, shopEmpPWD: String, code: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).resetPassword(
            ResetPasswordReq(groupID, shopID, shopEmpNo, shopEmpPWD, code)
        )

    /**
     * imgePath and imageHWP are both Strings passed by position, after the foodID.
     */
    fun saveShopFoodImages(groupID: String, shopID: String, foodID: String, imgePath: String, imageHWP: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).saveShopFoodImages(
            SaveShopFoodImagesReq(groupID, shopID, foodID, imgePath, imageHWP)
        )

    /**
     * The body is ActivateReq, made of device and product fields. All ten values are Strings
     * forwarded by position.
     */
    fun activate(deviceKey: String, salt: String, productCode: String, productVersion: String, deviceModel: String, deviceScreen: String,
                             devicePlatform: String, osVersion: String, deviceType: String, deviceName: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).activate(
            ActivateReq(deviceKey, salt, productCode, productVersion, deviceModel, deviceScreen, devicePlatform, osVersion, deviceType, deviceName)
        )

    /**
     * userName, keyword and accountID may be null. Paging uses non-null Ints.
     */
    fun selectGroupAccounts(userName: String?, keyword: String?, accountID: String?, pageNo: Int, pageSize: Int) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).selectGroupAccounts(
            SelectGroupAccountsReq(userName, keyword, accountID, pageNo, pageSize)
        )

    /**
     * roleIDs is one nullable String that may hold several role IDs.
     */
    fun selectRight(groupID: String, roleIDs: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).selectRight(SelectRightReq(groupID, roleIDs))

    /**
     * Takes no arguments and builds no request object.
     */
    fun selectRole() = RetrofitFactory.getInstance().create(OrderApi::class.java).selectRole()

    /**
     * Needs only a receiver and an image URL. sendTableCode adds the group, shop and shop name.
     */
    fun sendQRCode(receiver: String, imageUrl: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).sendQRCode(SendQRCodeReq(receiver, imageUrl))

    /**
     * Sends the mobile number alone, unchecked.
     */
    fun sendSms(mobile: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).sendSms(SendSmsReq(mobile))

    fun sendTableCode(groupID: String, shopID: String, receiver: String, tableCodeUrl: String, shopName: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).sendTableCode(
            SendTableCodeReq(groupID, shopID, receiver, tableCodeUrl, shopName)
        )

    /**
     * isActive is a String, so the caller supplies the flag already in text form.
     */
    fun setActive(promotionID: String, isActive: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setActive(SetActiveReq(promotionID, isActive))

    /**
     * sortIndex is a String here, while setShopFoodSortIndex takes an Int sortIndex.
     */
    fun setFoodCategorySortIndex(groupID: String, shopID: String, foodCategoryID: String, sortIndex: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setFoodCategorySortIndex(
            SetFoodCategorySortIndexReq(groupID, shopID, foodCategoryID, sortIndex)
        )

    fun setPermissions(groupID: String, accountID: String?, roleIDLst: String, roleTypes: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setPermissions(
            SetPermissionsReq(groupID, accountID, roleIDLst, roleTypes)
        )

    /**
     * printSort and sortIndex are Ints, and foodCategoryID comes last, after the food's own ID.
     */
    fun setShopFoodSortIndex(groupID: String, shopID: String, printSort: Int, foodID: String, sortIndex: Int, foodCategoryID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setShopFoodSortIndex(
            ShopFoodSortIndexReq(groupID, shopID, printSort, foodID, sortIndex, foodCategoryID)
        )

    /**
     * shopName may be null. The switch settings travel as a ShopSwitchDto object.
     */
    fun setSwitch(groupID: String, shopID: String, shopName: String?, shopSwitch: ShopSwitchDto) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setSwitch(
            SetSwitchReq(groupID, shopID, shopName, shopSwitch)
        )

    /**
     * Carries templateIDList and cancelTemplateIDList in one request. Either may be empty, and
     * nothing here removes an ID that appears in both.
     */
    fun setTemplate(groupID: String, shopID: String, printerID: String, templateIDList: ArrayList<String>, cancelTemplateIDList: ArrayList<String>) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).setTemplate(
            SetTemplateReq(groupID, shopID, printerID, templateIDList, cancelTemplateIDList)
        )

    /**
     * Sends the shared ShopPrinterListReq with both IDs required.
     */
    fun shopPrinterList(groupID: String, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).shopPrinterList(
            ShopPrinterListReq(groupID, shopID)
        )

    /**
     * Builds SubjectChangeIsActiveReq, the same body and eleven-value order that
     * subjectChangeIsActive uses. Only the OrderApi method differs.
     */
    fun shopSubjectAdd(
        groupID: String, shopID: String, subjectCode: String, itemID: String, subjectName: String,
        isActive: String, isFeeJoinReceived: String, showInPos: String, isCrmActive: String,
        includeScore: String, subjectCategoryKey: String
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).shopSubjectAdd(
            SubjectChangeIsActiveReq(
                groupID, shopID, subjectCode, itemID, subjectName, isActive, isFeeJoinReceived, showInPos, isCrmActive,
                includeScore, subjectCategoryKey
            )
        )

    /**
     * Deletes a subject by itemID within the group and shop.
     */
    fun shopSubjectDelete(groupID: String, shopID: String, itemID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).shopSubjectDelete(
            ShopSubjectDeleteReq(groupID, shopID, itemID)
        )

    /**
     * Both IDs may be null here, and the body is the same ShopSubjectQueryReq that
     * queryOneShopParams sends.
     */
    fun shopSubjectQuery(groupID: String?, shopID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).shopSubjectQuery(ShopSubjectQueryReq(groupID, shopID))

    /**
     * audioFile is a String, not a File like the upload methods take, so the audio must already be
     * encoded as text by the caller. sampleRate is a required Int, and format may be null.
     */
    fun speechRecognizer(audioFile: String, sampleRate: Int, format: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).speechRecognizer(SpeechRecognizerReq(audioFile, sampleRate, format))

    /**
     * Same SubjectChangeIsActiveReq and argument order as shopSubjectAdd.
     */
    fun subjectChangeIsActive(
        groupID: String, shopID: String, subjectCode: String, itemID: String, subjectName: String,
        isActive: String, isFeeJoinReceived: String, showInPos: String, isCrmActive: String,
        includeScore: String, subjectCategoryKey: String
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).subjectChangeIsActive(
            SubjectChangeIsActiveReq(
                groupID, shopID, subjectCode, itemID, subjectName, isActive, isFeeJoinReceived, showInPos, isCrmActive,
                includeScore, subjectCategoryKey
            )
        )

    /**
     * Twenty values. The region IDs provinceID, cityID, districtID and townID are non-null Longs,
     * while their names are nullable Strings. openShop instead takes region IDs as nullable
     * Strings.
     */
    fun submit(
        mobile: String?, license: String?, shopName: String?, brandBusinessType: String?,
        operationMode: String?, provinceID: Long, provinceName: String?, cityID: Long, cityName: String?,
        districtID: Long, districtName: String?, townID: Long, townName: String?, address: String?,
        mapLongitudeValueBaiDu: String?, mapLatitudeValueBaiDu: String?, businessHours: String?,
        businessModel: String?, groupName: String?, brandName: String?
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).submit(
            SubmitReq(
                mobile, license, shopName, brandBusinessType, operationMode, provinceID, provinceName, cityID, cityName,
                districtID, districtName, townID, townName, address, mapLongitudeValueBaiDu, mapLatitudeValueBaiDu,
                businessHours, businessModel, groupName, brandName
            )
        )

    /**
     * Scoped by group alone.
     */
    fun tagList(groupID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).tagList(TagListReq(groupID))

    /**
     * groupID may be null here while shopID may not. The body is ShopPrinterListReq.
     */
    fun templateList(groupID: String?, shopID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).templateList(ShopPrinterListReq(groupID, shopID))

    /**
     * Sends the same BindBlankQrcodeReq as bindBlankQrcode, in the same seven-value order.
     */
    fun unBindBlankQrcode(groupID: String, shopID: String, qrcodeID: String,
                          param1: String, param2: String, param3: String, actionUser: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).unBindBlankQrcode(
            BindBlankQrcodeReq(groupID, shopID, qrcodeID, param1, param2, param3, actionUser)
        )

    /**
     * deviceID is a String here, unlike the DeviceDtoReq object that bindDevice takes.
     */
    fun unbindDevice(groupID: String, shopID: String, deviceID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).unbindDevice(
            UnbindDeviceReq(groupID, shopID, deviceID)
        )

    /**
     * Every argument may be null. orderProductDetailStr is a list of UnifyOrderDetailReq objects,
     * not a String, while linkShopInfoJson is a String the caller builds.
     */
    fun unifyOrder(
        orderProductDetailStr: ArrayList<UnifyOrderDetailReq>?, transOrderTitle: String?,
        transOrderTotalMoney: String?, transOrderRemark: String?, buyerGroupID: String?,
        buyerGroupName: String?, linkShopIDs: String?, linkShopInfoJson: String?,
        inviteEmpCode: String?, payChannelName: String?
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).unifyOrder(
            UnifyOrderReq(
                orderProductDetailStr, transOrderTitle, transOrderTotalMoney, transOrderRemark, buyerGroupID,
                buyerGroupName, linkShopIDs, linkShopInfoJson, inviteEmpCode, payChannelName
            )
        )

    /**
     * accountName is required, while accountNo, type and both business codes may be null.
     */
    fun updateAccountInfo(groupID: String, accountNo: String?, accountName: String,
                          type: String?, businessCode: String?, subBusinessCode: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateAccountInfo(
            UpdateAccountInfoReq(groupID, accountNo, accountName, type, businessCode, subBusinessCode)
        )

    /**
     * Twenty-one Strings, starting with groupID and _groupID as two separate values, go by
     * position. Because every value is a String, shifting one argument moves each later value into
     * the wrong field without a compile error. discountRate comes before discountRange here, the
     * reverse of addCardTypeLevelNew.
     */
    fun updateCardTypeLevelNew(
        groupID: String, _groupID: String, shopID: String, cardTypeID: String, cardLevelID: String, cardLevelName: String,
        discountRate: String, discountRange: String, isVipPrice: String, cardBackgroundColor: String,
        switchLevelByConsumptionTime: String, switchLevelUpPoint: String, switchLevelUpTotalSaveMoney: String,
        switchLevelBySaveCashTotal: String, switchLevelByConsumptionTotal: String, switchLevelByPointBalance: String,
        switchLevelByPointGetTotal: String, switchLevelUpTotalPoint: String, switchLevelUpTime: String,
        switchLevelUpBalancePoint: String, specialPriceShare: String
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateCardTypeLevelNew(
            UpdateCardTypeLevelNewReq(
                groupID, _groupID, shopID, cardTypeID, cardLevelID, cardLevelName, discountRate, discountRange, isVipPrice,
                cardBackgroundColor, switchLevelByConsumptionTime, switchLevelUpPoint, switchLevelUpTotalSaveMoney,
                switchLevelBySaveCashTotal, switchLevelByConsumptionTotal, switchLevelByPointBalance, switchLevelByPointGetTotal,
                switchLevelUpTotalPoint, switchLevelUpTime, switchLevelUpBalancePoint, specialPriceShare
            )
        )

    /**
     * All four values may be null. It builds UpdateCashDeskPrinterReq, not the
     * DeUpdateCashDeskPrinterReq that setKitchenPrinter sends.
     */
    fun updateCashDeskPrinter(itemID: String?, deviceKey: String?, spotPrinterkey: String?, takeawayPrinterkey: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateCashDeskPrinter(
            UpdateCashDeskPrinterReq(itemID, deviceKey, spotPrinterkey, takeawayPrinterkey)
        )

    /**
     * Takes openCard's values without admissionShopID and createShopName, with cardNO inserted
     * third and cardID added last.
     */
    fun updateCustomerInfo(groupID: String, shopID: String, cardNO: String, cardTypeID: String, cardLevelName: String, cardLevelID: String,
                           sourceWay: String, sourceType: String, scenes: String, customerMobile: String, customerName: String, customerBirthday: String,
                           cardID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateCustomerInfo(
            UpdateCustomerInfoReq(groupID, shopID, cardNO, cardTypeID, cardLevelName, cardLevelID, sourceWay, sourceType, scenes, customerMobile,
                customerName, customerBirthday, cardID)
        )

    /**
     * Seven required Strings, with itemID in the middle after deviceName.
     */
    fun updateDeviceInfo(groupID: String, shopID: String, deviceName: String, itemID: String, deviceKey: String, deviceCode: String,
                         siteBizModel: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateDeviceInfo(
            UpdateDeviceInfoReq(groupID, shopID, deviceName, itemID, deviceKey, deviceCode, siteBizModel)
        )

    /**
     * Takes addFoodRemark's values with groupIngID inserted before additionJson. itemID is still
     * the only nullable one.
     */
    fun updateFoodRemark(groupID: String, shopID: String, notesType: String, groupName: String, groupIngID: String, additionJson: String,
                         itemID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateFoodRemark(
            UpdateFoodRemarkReq(groupID, shopID, notesType, groupName, groupIngID, additionJson, itemID)
        )

    /**
     * Renames a unit by settleUnitID. addFsmSettleUnitByName creates one from a name alone.
     */
    fun updateFsmSettleUnit(groupID: String, settleUnitID: String, settleUnitName: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateFsmSettleUnit(
            UpdateFsmSettleUnitReq(groupID, settleUnitID, settleUnitName)
        )

    /**
     * accountID is inserted third, after the name and mobile. roleType and shopID may be null.
     */
    fun updateGroupAccount(userName: String, userMobile: String, accountID: String,
                           roleType: String?, roleIDLst: String, shopID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateGroupAccount(
            UpdateGroupAccountReq(userName, userMobile, accountID, roleType, roleIDLst, shopID)
        )

    /**
     * Carries only the name, card type and the two amounts. The scope, dates and source fields
     * that addGroupSaveMoneySetNew sends are absent.
     */
    fun updateGroupSaveMoneySetNew(groupID: String, shopID: String, saveMoneySetID: String,
                                   setName: String, cardTypeID: String?, setSaveMoney: String, returnMoney: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateGroupSaveMoneySetNew(
            UpdateGroupSaveMoneySetNewReq(groupID, shopID, saveMoneySetID, setName, cardTypeID, setSaveMoney, returnMoney)
        )

    /**
     * The body class, UpdateGuide, comes from the base module and takes the shopID and a progress
     * String.
     */
    fun updateGuide(shopID: String, progress: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateGuide(UpdateGuide(shopID, progress))

    /**
     * moduleCodeList is one String rather than a list.
     */
    fun updateModule(accountID: String, empID: String, moduleCodeList: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateModule(
            UpdateModuleReq(accountID, empID, moduleCodeList)
        )

    /**
     * The food IDs and the fields to change travel as nested types of UpdateMultiShopFoodNewReq,
     * and both are required.
     */
    fun updateMultiShopFoodNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>,
                               batchUpdatedFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateMultiShopFoodNew(
            UpdateMultiShopFoodNewReq(groupID, shopID, foodIDs, batchUpdatedFields)
        )

    /**
     * Same shape as updateMultiShopFoodNew but with nested types from
     * UpdateMultiShopFoodNewNewReq, and foodIDs may be null here.
     */
    fun updateMultiShopFoodNewNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewNewReq.FoodIDs>?,
                                  batchUpdatedFields: UpdateMultiShopFoodNewNewReq.BatchUpdatedFields) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateMultiShopFoodNewNew(
            UpdateMultiShopFoodNewNewReq(groupID, shopID, foodIDs, batchUpdatedFields)
        )

    /**
     * Uses the nested types of UpdateMultiShopFoodPracticeReq, which are distinct from the other
     * batch-update classes, so objects cannot be shared between them.
     */
    fun updateMultiShopFoodPractice(groupID: String, shopID: String,
                                    foodIDs: ArrayList<UpdateMultiShopFoodPracticeReq.FoodIDs>,
                                    batchUpdatedFields: UpdateMultiShopFoodPracticeReq.BatchUpdatedFields) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateMultiShopFoodPractice(
            UpdateMultiShopFoodPracticeReq(groupID, shopID, foodIDs, batchUpdatedFields)
        )

    /**
     * Named updateMultiShopFoodTasteNew here but calls OrderApi.updateMultiShopFoodNewTaste, with
     * nested types from UpdateMultiShopFoodNewTasteReq.
     */
    fun updateMultiShopFoodTasteNew(groupID: String, shopID: String, foodIDs: ArrayList<UpdateMultiShopFoodNewTasteReq.FoodIDs>,
                                    batchUpdatedFields: UpdateMultiShopFoodNewTasteReq.BatchUpdatedFields) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateMultiShopFoodNewTaste(
            UpdateMultiShopFoodNewTasteReq(groupID, shopID, foodIDs, batchUpdatedFields)
        )

    /**
     * Writes one parameter addressed by level, scope and name. paramValues is one String.
     */
    fun updateOneShopParam(groupID: String, shopID: String, level: String, scope: String, paramName: String,
                           paramValues: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateOneShopParam(
            UpdateOneShopParamReq(groupID, shopID, level, scope, paramName, paramValues)
        )

    /**
     * tableID is inserted after areaID, and person is a String, as in addOneTable.
     */
    fun updateOneTable(groupID: String, shopID: String, areaID: String, tableID: String, tableName: String, person: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateOneTable(
            UpdateOneTableReq(groupID, shopID, areaID, tableID, tableName, person)
        )

    /**
     * roleID may be null. Rights go as one roleRightList String, as in insertRole.
     */
    fun updateRole(groupID: String, roleID: String?, roleName: String, roleDesc: String, roleRightList: String, isActive: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateRole(
            UpdateRoleReq(groupID, roleID, roleName, roleDesc, roleRightList, isActive)
        )

    /**
     * Same order as insertSaasPrinter with itemID inserted third. printerPaperLength is the only
     * nullable value.
     */
    fun updateSaasPrinter(groupID: String, shopID: String, itemID: String, printerBrand: String, printerName: String, printerType: String,
                          printerPaperLength: String?, printerPaperSize: String, printerPortType: String, printerPort: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateSaasPrinter(
            UpdateSaasPrinterReq(groupID, shopID, itemID, printerBrand, printerName, printerType, printerPaperLength, printerPaperSize,
                printerPortType, printerPort)
        )

    /**
     * All four values may be null. shopIDs is one String that may hold several shops.
     */
    fun updateSettleUnitByshopIDs(groupID: String?, settleID: String?, settleName: String?, shopIDs: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateSettleUnitByshopIDs(
            UpdateSettleUnitByshopIDsReq(groupID, settleID, settleName, shopIDs)
        )

    /**
     * Fifty-two parameters go into UpdateShopFoodReq by position. They mix nullable Strings with
     * required Int flags (type, salDayType, isActive, isOpen, isSale) and nullable Int day flags
     * from mon to sun. units is the one non-null list. A shift in any argument moves later values
     * of the same type into the wrong fields without a compile error.
     */
    fun updateShopFood(
        groupID: String?, shopID: String?, foodOnlineCategoryName: String?,
        foodCategoryKey: String?, foodOnlineCategoryKey: String?, foodCategoryID: String?,
        foodOnlineCategoryID: String?, foodID: String?, foodKey: String?, foodCode: String?,
        type: Int, foodName: String?, unit: String?, price: String?, isSetFood: Int?,
        setFoodDetailJson: String?, setFoodDetailLst: String?, tasteGroupList: String?,
        tasteGroupListJson: String?, tasteList: String?, units: ArrayList<UnitReq>,
        minOrderCount: String?, imgePath: String?, departmentKey1: String?, salDayType: Int,
        salBeginDay: String?, salEndDay: String?, mon: Int?, tues: Int?, wed: Int?, thur: Int?,
        fri: Int?, sat: Int?, sun: Int?, salTimeType: String?, salTimeJson: String?,
        batchingFoodJson: String?, batchingFoodCategoryID: String?, isActive: Int, isOpen: Int,
        isSale: Int, batchingFoodTagID: String?, clickAlertMess: String?, isSpecialty: String?,
        isRecommend: String?, isNew: String?, isDiscount: String?, makingMethodGroupList: String?,
        makingMethodList: String?, makingMethodIsMultiple: String?, makingMethodIsRequired: String?,
        vipPrice: String?
    ) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateShopFood(
            UpdateShopFoodReq(
                groupID, shopID, foodOnlineCategoryName, foodCategoryKey, foodOnlineCategoryKey, foodCategoryID,
                foodOnlineCategoryID, foodID, foodKey, foodCode, type, foodName, unit, price, isSetFood,
                setFoodDetailJson, setFoodDetailLst, tasteGroupList, tasteGroupListJson, tasteList, units,
                minOrderCount, imgePath, departmentKey1, salDayType, salBeginDay, salEndDay, mon, tues, wed,
                thur, fri, sat, sun, salTimeType, salTimeJson, batchingFoodJson, batchingFoodCategoryID, isActive,
                isOpen, isSale, batchingFoodTagID, clickAlertMess, isSpecialty, isRecommend, isNew, isDiscount,
                makingMethodGroupList, makingMethodGroupList, makingMethodList, makingMethodIsMultiple,
                makingMethodIsRequired, vipPrice
            )
        )

    /**
     * Same leading values as addShopFoodCategory, with foodCategoryID added last. type stays an
     * Int.
     */
    fun updateShopFoodCategory(groupID: String, shopID: String, departmentKey: String?, foodSubjectKey: String,
                               foodCategoryName: String, taxRate: String, type: Int, foodCategoryID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateShopFoodCategory(
            UpdateShopFoodCategoryReq(groupID, shopID, departmentKey, foodSubjectKey, foodCategoryName, taxRate, type, foodCategoryID)
        )

    /**
     * Takes addShopFoodTag's values with the tag's itemID inserted third.
     */
    fun updateShopFoodTag(groupID: String, shopID: String, itemID: String, tagName: String, tagType: String, userVisable: Int,foodIDs: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateShopFoodTag(
            UpdateShopFoodTagReq(groupID, shopID, itemID, tagName, tagType, userVisable,foodIDs)
        )

    /**
     * Twenty-three required Strings, unlike openShop's mostly nullable ones. It moves shopName to
     * third place and adds settleID, settleName and changeShopNameFlag at the end.
     */
    fun updateShopInfo(groupID: String, shopID: String, shopName: String, imagePath: String, tel: String, newCountryName: String,
                       newCountryID: String, newProvinceName: String, newProvinceID: String, newCityName: String, newCityID: String,
                       newDistrictName: String, newDistrictID: String, newTownName: String, newTownID: String, address: String,
                       mapLongitudeValueBaiDu: String, mapLatitudeValueBaiDu: String, openingHours: String, mOperationMode: String,
                       settleID: String, settleName: String, changeShopNameFlag: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateShopInfo(
            UpdateShopReq(groupID, shopID, shopName, imagePath, tel, newCountryName, newCountryID, newProvinceName, newProvinceID,
                newCityName, newCityID, newDistrictName, newDistrictID, newTownName, newTownID, address, mapLongitudeValueBaiDu,
                mapLatitudeValueBaiDu, openingHours, mOperationMode, settleID, settleName, changeShopNameFlag)
        )

    /**
     * Renames an area by areaID within the group and shop.
     */
    fun updateTableArea(groupID: String, shopID: String, areaID: String, areaName: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateTableArea(
            UpdateTableAreaReq(groupID, shopID, areaID, areaName)
        )

    /**
     * Passes no group or shop; the template is addressed by templateID alone. The last three
     * values may be null.
     */
    fun updateTemplate(templateID: String, isSend: String, scopeType: String, serviceFeatureType: String?,
                       templateName: String?, templateContent: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).updateTemplate(
            UpdateTemplateReq(templateID, isSend, scopeType, serviceFeatureType, templateName, templateContent)
        )

    /**
     * idList is forwarded as given, empty or not. groupID and shopID may be null.
     */
    fun useImage(groupID: String?, shopID: String?, idList: ArrayList<String>) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).useImage(
            UseImageReq(groupID, shopID, idList)
        )

    /**
     * volume and the bank fields are Strings; settleUnitID alone may be null.
     * withdrawMoneyWithPassword takes a fee String alongside volume.
     */
    fun withDrawFee(volume: String, type: String, accountNo: String, bankBraName: String,
                    bankId: String, accountType: String, settleUnitID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).withDrawFee(
            WithDrawFeeReq(volume, type, accountNo, bankBraName, bankId, accountType, settleUnitID)
        )

    /**
     * transType is a required Int, verifyType a nullable Int, and password may be null. fee and
     * volume are Strings left unparsed.
     */
    fun withdrawMoneyWithPassword(volume: String, fee: String, transType: Int, password: String?,
                                  remark: String, verifyType: Int?, settleUnitID: String?) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).withdrawMoneyWithPassword(
            WithdrawMoneyWithPasswordReq(volume, fee, transType, password, remark, verifyType, settleUnitID)
        )

    /**
     * Takes the area without tableIDs, unlike produceWxappPlatformCode and
     * qryWxappPlatformCodeProgress.
     */
    fun zipWxappPlatformCode(groupID: String, shopID: String, areaID: String) =
        RetrofitFactory.getInstance().create(OrderApi::class.java).zipWxappPlatformCode(
            ZipWxappPlatformCodeReq(groupID, shopID, areaID)
        )

}
