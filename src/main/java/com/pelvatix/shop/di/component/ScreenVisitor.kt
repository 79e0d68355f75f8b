/*
 * Declares one abstract visit overload for each of a fixed set of activity and fragment classes,
 * so that a single implementing object can handle every listed screen through a method chosen at
 * compile time by the argument's declared type. No overload has a body, so any non-abstract class
 * implementing this interface must supply all of them. Each overload returns nothing, so a visit
 * acts only through side effects on the screen or on the implementer. Each parameter type needs
 * its import here because the screens live in other packages. Adding a screen therefore means
 * adding an import and an overload here, then an implementation in every implementer.
 */
package com.pelvatix.shop.di.component

import com.pelvatix.shop.ui.activity.AccountActivity
import com.pelvatix.shop.ui.activity.AccountInfoActivity
import com.pelvatix.shop.ui.activity.AccountManagerListActivity
import com.pelvatix.shop.ui.activity.AccoutListActivity
import com.pelvatix.shop.ui.activity.AccoutManagerActivity
import com.pelvatix.shop.ui.activity.AccoutSetActivity
import com.pelvatix.shop.ui.activity.AddAccountActivity
import com.pelvatix.shop.ui.activity.AddAreaActivity
import com.pelvatix.shop.ui.activity.AddChargePackageActivity
import com.pelvatix.shop.ui.activity.AddClassifyActivity
import com.pelvatix.shop.ui.activity.AddDeskActivity
import com.pelvatix.shop.ui.activity.AddDishesActivity
import com.pelvatix.shop.ui.activity.AddEmployeeActivity
import com.pelvatix.shop.ui.activity.AddFoodRemarkActivity
import com.pelvatix.shop.ui.activity.AddGroupAccountActivity
import com.pelvatix.shop.ui.activity.AddGroupRankActivity
import com.pelvatix.shop.ui.activity.AddMessageAccountActivity
import com.pelvatix.shop.ui.activity.AddNewEmployeeActivity
import com.pelvatix.shop.ui.activity.AddPrinterActivity
import com.pelvatix.shop.ui.activity.AddRoleActivity
import com.pelvatix.shop.ui.activity.AddSideGroupActivity
import com.pelvatix.shop.ui.activity.AddressEditActivity
import com.pelvatix.shop.ui.activity.AreaManagerListActivity
import com.pelvatix.shop.ui.activity.AuthServerActivity
import com.pelvatix.shop.ui.activity.BatchAddDeskActivity
import com.pelvatix.shop.ui.activity.BillListActivity
import com.pelvatix.shop.ui.activity.BillListDetailActivity
import com.pelvatix.shop.ui.activity.BindAcousticsActivity
import com.pelvatix.shop.ui.activity.BindAcousticsWayActivity
import com.pelvatix.shop.ui.activity.BindMessageStoreActivity
import com.pelvatix.shop.ui.activity.BindPrinterActivity
import com.pelvatix.shop.ui.activity.BindPrinterHomeActivity
import com.pelvatix.shop.ui.activity.BindStoreActivity
import com.pelvatix.shop.ui.activity.BindSuccessActivity
import com.pelvatix.shop.ui.activity.CashierPermissionActivity
import com.pelvatix.shop.ui.activity.ChargePackageActivity
import com.pelvatix.shop.ui.activity.ClassifyManagerActivity
import com.pelvatix.shop.ui.activity.ContornoManagerListActivity
import com.pelvatix.shop.ui.activity.CookPrinterSetActivity
import com.pelvatix.shop.ui.activity.CreateStoreActivity
import com.pelvatix.shop.ui.activity.DeskCodeActivity
import com.pelvatix.shop.ui.activity.DeskManagerActivity
import com.pelvatix.shop.ui.activity.DishesClassifyActivity
import com.pelvatix.shop.ui.activity.FilterFoodActivity
import com.pelvatix.shop.ui.activity.FoodDiscountActivity
import com.pelvatix.shop.ui.activity.FoodGroupSortActivity
import com.pelvatix.shop.ui.activity.FoodRemarkActivity
import com.pelvatix.shop.ui.activity.FoodSellReportActivity
import com.pelvatix.shop.ui.activity.FoodSortActivity
import com.pelvatix.shop.ui.activity.HXBAccoutManagerActivity
import com.pelvatix.shop.ui.activity.HXBAddTasteActivity
import com.pelvatix.shop.ui.activity.HXBDeviceDetailActivity
import com.pelvatix.shop.ui.activity.HXBDeviceManagerListActivity
import com.pelvatix.shop.ui.activity.HXBEditContornoActivity
import com.pelvatix.shop.ui.activity.HXBFeedBackActivity
import com.pelvatix.shop.ui.activity.HXBRegisterFinishActivity
import com.pelvatix.shop.ui.activity.HXBSortClassifyActivity
import com.pelvatix.shop.ui.activity.HXBTasteManagerListActivity
import com.pelvatix.shop.ui.activity.HelpMePayActivity
import com.pelvatix.shop.ui.activity.LogoutDialogActivity
import com.pelvatix.shop.ui.activity.MarketingListActivity
import com.pelvatix.shop.ui.activity.MarketingManagerActivity
import com.pelvatix.shop.ui.activity.MarketingSelectFoodActivity
import com.pelvatix.shop.ui.activity.MemberDetailActivity
import com.pelvatix.shop.ui.activity.MemberManagerActivity
import com.pelvatix.shop.ui.activity.MemberSearchActivity
import com.pelvatix.shop.ui.activity.MemberTradeListDetailActivity
import com.pelvatix.shop.ui.activity.MessageAccountActivity
import com.pelvatix.shop.ui.activity.MessageAccountDetailActivity
import com.pelvatix.shop.ui.activity.MessageActivity
import com.pelvatix.shop.ui.activity.MessageConfigActivity
import com.pelvatix.shop.ui.activity.MutiSpecificationActivity
import com.pelvatix.shop.ui.activity.MyStoreActivity
import com.pelvatix.shop.ui.activity.NewAccountListActivity
import com.pelvatix.shop.ui.activity.NewClassifyManagerActivity
import com.pelvatix.shop.ui.activity.NewEmployeeManagerListActivity
import com.pelvatix.shop.ui.activity.NewSelectFoodActivity
import com.pelvatix.shop.ui.activity.PaymentMethodActivity
import com.pelvatix.shop.ui.activity.PracticeListActivity
import com.pelvatix.shop.ui.activity.PracticeManagerListActivity
import com.pelvatix.shop.ui.activity.PracticeSetActivity
import com.pelvatix.shop.ui.activity.PrintBillListActivity
import com.pelvatix.shop.ui.activity.PrinterListActivity
import com.pelvatix.shop.ui.activity.PrinterManagerActivity
import com.pelvatix.shop.ui.activity.PrinterSetActivity
import com.pelvatix.shop.ui.activity.RankManagerActivity
import com.pelvatix.shop.ui.activity.RankPermissionActivity
import com.pelvatix.shop.ui.activity.ReceiptAccountActivity
import com.pelvatix.shop.ui.activity.RecordDialogActivity
import com.pelvatix.shop.ui.activity.ReportActivity
import com.pelvatix.shop.ui.activity.RoleManagerActivity
import com.pelvatix.shop.ui.activity.RolePermissionActivity
import com.pelvatix.shop.ui.activity.ScanActivity
import com.pelvatix.shop.ui.activity.SearchAuthServerOrderActivity
import com.pelvatix.shop.ui.activity.SearchEmployeeActivity
import com.pelvatix.shop.ui.activity.SearchManagerListActivity
import com.pelvatix.shop.ui.activity.SearchNewEmployeeListActivity
import com.pelvatix.shop.ui.activity.SearchRoleActivity
import com.pelvatix.shop.ui.activity.SearchShopAddrActivity
import com.pelvatix.shop.ui.activity.SearchShopPictureActivity
import com.pelvatix.shop.ui.activity.SearchShopServerOrderActivity
import com.pelvatix.shop.ui.activity.SelectAreaActivity
import com.pelvatix.shop.ui.activity.SelectCheckOutWayActivity
import com.pelvatix.shop.ui.activity.SelectDeskActivity
import com.pelvatix.shop.ui.activity.SelectFoodActivity
import com.pelvatix.shop.ui.activity.SelectMemberActivity
import com.pelvatix.shop.ui.activity.SelectMemberShopActivity
import com.pelvatix.shop.ui.activity.SelectPrinterActivity
import com.pelvatix.shop.ui.activity.SelectPrinterFromSetActivity
import com.pelvatix.shop.ui.activity.SelectRoleListActivity
import com.pelvatix.shop.ui.activity.SelectStoreListActivity
import com.pelvatix.shop.ui.activity.SelectTasteListActivity
import com.pelvatix.shop.ui.activity.SelectWeekListActivity
import com.pelvatix.shop.ui.activity.SellTimeActivity
import com.pelvatix.shop.ui.activity.SendStaticListActivity
import com.pelvatix.shop.ui.activity.ServiceMarketActivity
import com.pelvatix.shop.ui.activity.ServiceMarketDetailActivity
import com.pelvatix.shop.ui.activity.SetPracticeActivity
import com.pelvatix.shop.ui.activity.SetTastActivity
import com.pelvatix.shop.ui.activity.ShopInfoActivity
import com.pelvatix.shop.ui.activity.ShopServerOrderActivity
import com.pelvatix.shop.ui.activity.ShopServerOrderDetailActivity
import com.pelvatix.shop.ui.activity.ShortAccountSetActivity
import com.pelvatix.shop.ui.activity.SingleProductionRemarkActivity
import com.pelvatix.shop.ui.activity.SpecialFoodActivity
import com.pelvatix.shop.ui.activity.StatisticsDetailActivity
import com.pelvatix.shop.ui.activity.StoreManagerActivity
import com.pelvatix.shop.ui.activity.SwitchAccountActivity
import com.pelvatix.shop.ui.activity.TakeFoodPictureActivity
import com.pelvatix.shop.ui.activity.TakeOutBindActivity
import com.pelvatix.shop.ui.activity.TotalBusinessActivity
import com.pelvatix.shop.ui.activity.TransferRecordDetaiActivity
import com.pelvatix.shop.ui.activity.TransferRecordListActivity
import com.pelvatix.shop.ui.activity.TuanGouTakeOutBindActivity
import com.pelvatix.shop.ui.activity.UnBindStoreActivity
import com.pelvatix.shop.ui.activity.UnMessageBindStoreActivity
import com.pelvatix.shop.ui.activity.WaiMaiActivity
import com.pelvatix.shop.ui.activity.YDActiveSuccessActivity
import com.pelvatix.shop.ui.activity.ChooseEmployeeActivity
import com.pelvatix.shop.ui.activity.EditFoodActivity
import com.pelvatix.shop.ui.activity.EditCookPrinterSetActivity
import com.pelvatix.shop.ui.activity.AddPackageActivity
import com.pelvatix.shop.ui.activity.PackageDetailActivity
import com.pelvatix.shop.ui.activity.EquityAccountActivity
import com.pelvatix.shop.ui.activity.ServiceMarketOrderActivity
import com.pelvatix.shop.ui.activity.MyOrderActivity
import com.pelvatix.shop.ui.activity.PrinterSetDetailActivity
import com.pelvatix.shop.ui.activity.QRCodeDialogActivity
import com.pelvatix.shop.ui.fragment.AccoutDetailFragment
import com.pelvatix.shop.ui.fragment.AuthServerFragment
import com.pelvatix.shop.ui.fragment.EmployeeFragment
import com.pelvatix.shop.ui.fragment.FilteringAccountFragment
import com.pelvatix.shop.ui.fragment.FilteringBillListFragment
import com.pelvatix.shop.ui.fragment.FilteringBusinessTradingListFragment
import com.pelvatix.shop.ui.fragment.FilteringMessageStaticFragment
import com.pelvatix.shop.ui.fragment.FilteringMessageTradingListFragment
import com.pelvatix.shop.ui.fragment.MarketingListFragment
import com.pelvatix.shop.ui.fragment.PutForwardDetailFragment
import com.pelvatix.shop.ui.fragment.PutForwardFragment
import com.pelvatix.shop.ui.fragment.ServiceMarketFragment
import com.pelvatix.shop.ui.fragment.ShopServerOrderFragment

/**
 * Kotlin picks the overload at compile time, not at run time. A call such as visit(x), where x is
 * declared only as a general activity or fragment type, matches none of these parameters and is
 * rejected by the compiler. The caller must therefore hold the concrete screen type, for example
 * by passing this from inside the screen class. If one listed class extends another listed class,
 * a call with the subclass binds to the subclass overload as the more specific one.
 */
interface ScreenVisitor {

    //Activity
    fun visit(activity: AccountActivity)
    /**
     * All activity overloads name their parameter activity, and all fragment overloads name theirs
     * fragment. With a named argument such as visit(activity = x), Kotlin considers only the
     * overloads whose parameter has that name. So passing a fragment type under the name activity,
     * or the reverse, finds no match.
     */
    fun visit(activity: AccoutSetActivity)
    fun visit(activity: AccoutManagerActivity)
    fun visit(activity: AccountInfoActivity)
    fun visit(activity: AddAccountActivity)
    /**
     * Because the result is Unit, a visit can report failure to its caller only by throwing. An
     * exception thrown by an implementation propagates straight out of the visit call.
     */
    fun visit(activity: SwitchAccountActivity)
    fun visit(activity: ShopInfoActivity)
    fun visit(activity: MyStoreActivity)
    fun visit(activity: SearchShopAddrActivity)
    fun visit(activity: SearchShopPictureActivity)
    fun visit(activity: BindPrinterHomeActivity)
    fun visit(activity: BindPrinterActivity)
    fun visit(activity: PrinterSetActivity)
    fun visit(activity: PrinterManagerActivity)
    fun visit(activity: PrinterListActivity)
    fun visit(activity: AddPrinterActivity)
    fun visit(activity: SelectPrinterActivity)
    fun visit(activity: AccoutListActivity)
    fun visit(activity: AddGroupAccountActivity)
    fun visit(activity: MessageAccountActivity)
    fun visit(activity: AddMessageAccountActivity)
    fun visit(activity: MessageAccountDetailActivity)
    fun visit(activity: ClassifyManagerActivity)
    /**
     * Classes with similar names, like this one and ClassifyManagerActivity, are distinct
     * parameter types, so each needs its own implementation. Nothing in this interface makes one
     * overload forward to the other.
     */
    fun visit(activity: NewClassifyManagerActivity)
    fun visit(activity: AddClassifyActivity)
    fun visit(activity: ServiceMarketActivity)
    fun visit(activity: ServiceMarketDetailActivity)
    fun visit(activity: SelectStoreListActivity)
    fun visit(activity: AccountManagerListActivity)
    fun visit(activity: SearchManagerListActivity)
    fun visit(activity: StoreManagerActivity)
    fun visit(activity: AddEmployeeActivity)
    fun visit(activity: SearchEmployeeActivity)
    fun visit(activity: CashierPermissionActivity)
    fun visit(activity: ShopServerOrderActivity)
    fun visit(activity: ShopServerOrderDetailActivity)
    fun visit(activity: SearchShopServerOrderActivity)
    fun visit(activity: WaiMaiActivity)
    fun visit(activity: BindAcousticsActivity)
    fun visit(activity: BindSuccessActivity)
    fun visit(activity: BindAcousticsWayActivity)
    fun visit(activity: BindMessageStoreActivity)
    fun visit(activity: BindStoreActivity)
    fun visit(activity: UnBindStoreActivity)
    fun visit(activity: UnMessageBindStoreActivity)
    fun visit(activity: MessageActivity)
    fun visit(activity: MessageConfigActivity)
    fun visit(activity: SelectMemberActivity)
    fun visit(activity: MemberDetailActivity)
    fun visit(activity: MemberManagerActivity)
    fun visit(activity: MemberSearchActivity)
    fun visit(activity: MarketingManagerActivity)
    fun visit(activity: AddChargePackageActivity)
    fun visit(activity: MemberTradeListDetailActivity)
    fun visit(activity: MarketingListActivity)
    fun visit(activity: AddFoodRemarkActivity)
    fun visit(activity: MutiSpecificationActivity)
    fun visit(activity: FilterFoodActivity)
    fun visit(activity: SetTastActivity)
    fun visit(activity: SelectTasteListActivity)
    fun visit(activity: SingleProductionRemarkActivity)
    fun visit(activity: MarketingSelectFoodActivity)
    fun visit(activity: BatchAddDeskActivity)
    fun visit(activity: AddDeskActivity)
    fun visit(activity: SelectAreaActivity)
    fun visit(activity: DeskManagerActivity)
    fun visit(activity: AddAreaActivity)
    fun visit(activity: SelectCheckOutWayActivity)
    fun visit(activity: ChargePackageActivity)
    fun visit(activity: SendStaticListActivity)
    fun visit(activity: ScanActivity)
    fun visit(activity: SelectMemberShopActivity)
    fun visit(activity: TransferRecordListActivity)
    fun visit(activity: TransferRecordDetaiActivity)
    fun visit(activity: TuanGouTakeOutBindActivity)
    fun visit(activity: TakeOutBindActivity)
    fun visit(activity: SelectFoodActivity)
    fun visit(activity: LogoutDialogActivity)
    fun visit(activity: AddDishesActivity)
    fun visit(activity: FoodRemarkActivity)
    fun visit(activity: AddSideGroupActivity)
    fun visit(activity: FoodGroupSortActivity)
    fun visit(activity: FoodSortActivity)
    fun visit(activity: AuthServerActivity)
    fun visit(activity: SearchAuthServerOrderActivity)
    fun visit(activity: AreaManagerListActivity)
    fun visit(activity: DeskCodeActivity)
    fun visit(activity: SelectDeskActivity)
    fun visit(activity: RecordDialogActivity)
    fun visit(activity: ReportActivity)
    fun visit(activity: HelpMePayActivity)
    fun visit(activity: BillListActivity)
    fun visit(activity: PrintBillListActivity)
    fun visit(activity: DishesClassifyActivity)
    fun visit(activity: FoodSellReportActivity)
    fun visit(activity: PaymentMethodActivity)
    fun visit(activity: TotalBusinessActivity)
    fun visit(activity: BillListDetailActivity)
    fun visit(activity: StatisticsDetailActivity)
    /**
     * The order of declarations has no effect on which overload is called. Related classes spread
     * through the list, such as those sharing this prefix, can be regrouped, and new ones can be
     * appended anywhere, without changing behaviour.
     */
    fun visit(activity: HXBDeviceManagerListActivity)
    fun visit(activity: HXBDeviceDetailActivity)
    fun visit(activity: AddNewEmployeeActivity)
    fun visit(activity: YDActiveSuccessActivity)
    fun visit(activity: HXBRegisterFinishActivity)
    fun visit(activity: CookPrinterSetActivity)
    fun visit(activity: SetPracticeActivity)
    fun visit(activity: SelectPrinterFromSetActivity)
    fun visit(activity: SellTimeActivity)
    fun visit(activity: SelectWeekListActivity)
    fun visit(activity: PracticeListActivity)
    fun visit(activity: ShortAccountSetActivity)
    fun visit(activity: ReceiptAccountActivity)
    fun visit(activity: RankManagerActivity)
    fun visit(activity: NewEmployeeManagerListActivity)
    fun visit(activity: RolePermissionActivity)
    fun visit(activity: SelectRoleListActivity)
    fun visit(activity: SearchRoleActivity)
    fun visit(activity: RankPermissionActivity)
    fun visit(activity: RoleManagerActivity)
    fun visit(activity: NewAccountListActivity)
    fun visit(activity: AddRoleActivity)
    fun visit(activity: AddGroupRankActivity)
    fun visit(activity: SearchNewEmployeeListActivity)
    fun visit(activity: PracticeManagerListActivity)
    fun visit(activity: PracticeSetActivity)
    fun visit(activity: ContornoManagerListActivity)
    fun visit(activity: AddressEditActivity)
    fun visit(activity: NewSelectFoodActivity)
    fun visit(activity: HXBAddTasteActivity)
    fun visit(activity: HXBFeedBackActivity)
    fun visit(activity: HXBSortClassifyActivity)
    fun visit(activity: HXBEditContornoActivity)
    fun visit(activity: HXBTasteManagerListActivity)
    fun visit(activity: HXBAccoutManagerActivity)
    fun visit(activity: TakeFoodPictureActivity)
    fun visit(activity: FoodDiscountActivity)
    fun visit(activity: SpecialFoodActivity)
    fun visit(activity: CreateStoreActivity)
    fun visit(activity: ChooseEmployeeActivity)
    fun visit(activity: EditFoodActivity)
    fun visit(activity: EditCookPrinterSetActivity)
    fun visit(activity: AddPackageActivity)
    fun visit(activity: PackageDetailActivity)
    fun visit(activity: EquityAccountActivity)
    fun visit(activity: ServiceMarketOrderActivity)
    fun visit(activity: MyOrderActivity)
    fun visit(activity: PrinterSetDetailActivity)
    /**
     * An overload added to this interface without a body stops every existing implementer from
     * compiling until it provides that overload. Kotlin interface methods may carry a default
     * body, but none here does.
     */
    fun visit(activity: QRCodeDialogActivity)

    //Fragment
    fun visit(fragment: PutForwardFragment)
    /**
     * Fragment and activity overloads share one method name and one visitor type, so an
     * implementation serving both kinds of screen lives in a single class. The two groups are
     * separated only by a comment and a parameter name, not by any type bound.
     */
    fun visit(fragment: FilteringMessageTradingListFragment)
    fun visit(fragment: FilteringMessageStaticFragment)
    fun visit(fragment: EmployeeFragment)
    fun visit(fragment: AccoutDetailFragment)
    fun visit(fragment: FilteringAccountFragment)
    fun visit(fragment: PutForwardDetailFragment)
    fun visit(fragment: AuthServerFragment)
    fun visit(fragment: ServiceMarketFragment)
    fun visit(fragment: ShopServerOrderFragment)
    /**
     * This fragment and MarketingListActivity get separate overloads. Visiting one never reaches
     * the handler written for the other.
     */
    fun visit(fragment: MarketingListFragment)
    fun visit(fragment: FilteringBusinessTradingListFragment)
    /**
     * On the JVM every overload compiles to a method named visit with its own parameter
     * descriptor. Java callers therefore also resolve them by the argument's declared type, and
     * the same rule applies there that a value typed only as a general base class matches none of
     * them.
     */
    fun visit(fragment: FilteringBillListFragment)

}
