/*
 * Declares one inject overload per screen class, activities and fragments alike, so a screen can
 * pass itself to whatever implements this interface. Kotlin picks the overload at compile time
 * from the argument's static type, not its runtime class. A screen is therefore handled only when
 * its own class, or a listed supertype, has an entry here. The order and blank-line grouping of
 * the declarations have no effect on which entry is chosen. Adding a screen means adding an
 * overload for its class. Removing one either breaks the caller's compile or, if a listed
 * supertype exists, quietly routes the call to that supertype's entry.
 */
package com.pelvatix.order.di

import com.pelvatix.order.ui.activity.AccountManagerActivity
import com.pelvatix.order.ui.activity.AddAccountActivity
import com.pelvatix.order.ui.activity.AddressEditActivity
import com.pelvatix.order.ui.activity.AutoCallDeliveryActivity
import com.pelvatix.order.ui.activity.AutoCallDeliverySetActivity
import com.pelvatix.order.ui.activity.BindAiPaoTuiActivity
import com.pelvatix.order.ui.activity.BindDaDaActivity
import com.pelvatix.order.ui.activity.BindEBaictivity
import com.pelvatix.order.ui.activity.BindGuoXiaoDiActivity
import com.pelvatix.order.ui.activity.BindHummingBirdSendctivity
import com.pelvatix.order.ui.activity.BindPrinterActivity
import com.pelvatix.order.ui.activity.BindKuaiPaoZheActivity
import com.pelvatix.order.ui.activity.BindQuickSendActivity
import com.pelvatix.order.ui.activity.BindRunnerActivity
import com.pelvatix.order.ui.activity.BindThreeSixFiveActivity
import com.pelvatix.order.ui.activity.BindUUActivity
import com.pelvatix.order.ui.activity.BoundPrinterListActivity
import com.pelvatix.order.ui.activity.BusinessOnOffActivity
import com.pelvatix.order.ui.activity.CaoCaoSongActivity
import com.pelvatix.order.ui.activity.ChargeCenterActivity
import com.pelvatix.order.ui.activity.ChargeRecordActivity
import com.pelvatix.order.ui.activity.CustomerHelpActivity
import com.pelvatix.order.ui.activity.DataStatisticsActivity
import com.pelvatix.order.ui.activity.DiliveryManagerActivity
import com.pelvatix.order.ui.activity.DouYinAuthoActivity
import com.pelvatix.order.ui.activity.DouYinQuanKeXiaoActivity
import com.pelvatix.order.ui.activity.DouYinShouQuanActivity
import com.pelvatix.order.ui.activity.EditShopInfoActivity
import com.pelvatix.order.ui.activity.ElmEtSendTimeActivity
import com.pelvatix.order.ui.activity.EquityAccountActivity
import com.pelvatix.order.ui.activity.FeeSetActivity
import com.pelvatix.order.ui.activity.FeedBackActivity
import com.pelvatix.order.ui.activity.FrozenDetailActivity
import com.pelvatix.order.ui.activity.HomeActivity
import com.pelvatix.order.ui.activity.KeXiaoRecordActivity
import com.pelvatix.order.ui.activity.LaiLaActivity
import com.pelvatix.order.ui.activity.ManualPublishOrderActivity
import com.pelvatix.order.ui.activity.MeOrderActivity
import com.pelvatix.order.ui.activity.MessageCenterActivity
import com.pelvatix.order.ui.activity.MineActivity
import com.pelvatix.order.ui.activity.MultiOrderDeliveryActivity
import com.pelvatix.order.ui.activity.NetworkEnvActivity
import com.pelvatix.order.ui.activity.NewChargeCenterActivity
import com.pelvatix.order.ui.activity.NewOrderListActivity
import com.pelvatix.order.ui.activity.NoticeSetActivity
import com.pelvatix.order.ui.activity.OrderDetailActivity
import com.pelvatix.order.ui.activity.OrderDiliveryActivity
import com.pelvatix.order.ui.activity.OrderSearchActivity
import com.pelvatix.order.ui.activity.PassBackActivity
import com.pelvatix.order.ui.activity.PlatformManagerActivity
import com.pelvatix.order.ui.activity.PrintBillListActivity
import com.pelvatix.order.ui.activity.PrinterDetailsActivity
import com.pelvatix.order.ui.activity.PrinterSupportTemplateListActivity
import com.pelvatix.order.ui.activity.QRCodeDialogActivity
import com.pelvatix.order.ui.activity.QueryRechargeResultActivity
import com.pelvatix.order.ui.activity.QuickSendStateActivity
import com.pelvatix.order.ui.activity.RemarkListActivity
import com.pelvatix.order.ui.activity.ScanActivity
import com.pelvatix.order.ui.activity.SelectDiliveryActivity
import com.pelvatix.order.ui.activity.SelectShopAddrActivity
import com.pelvatix.order.ui.activity.SetActivity
import com.pelvatix.order.ui.activity.SetDefaultDiliveryActivity
import com.pelvatix.order.ui.activity.SetDefaultRemarkActivity
import com.pelvatix.order.ui.activity.ShopInfoActivity
import com.pelvatix.order.ui.activity.ShopManagerActivity
import com.pelvatix.order.ui.activity.SmartDeliveryActivity
import com.pelvatix.order.ui.activity.SmartDeliveryListActivity
import com.pelvatix.order.ui.activity.SupportPrinterListActivity
import com.pelvatix.order.ui.activity.SystemMessageActivity
import com.pelvatix.order.ui.activity.SystemMessageDetailActivity
import com.pelvatix.order.ui.activity.TakeOutBindActivity
import com.pelvatix.order.ui.activity.TicketNoticeTemplateEditActivity
import com.pelvatix.order.ui.activity.TicketNoticeTemplatePreviewActivity
import com.pelvatix.order.ui.activity.TimeOutOrderActivity
import com.pelvatix.order.ui.activity.UnbindShunFengTCActivity
import com.pelvatix.order.ui.activity.UnbindUUActivity
import com.pelvatix.order.ui.activity.WebsocketLogActivity
import com.pelvatix.order.ui.fragment.AboutFragment
import com.pelvatix.order.ui.fragment.ChannelDataStaticFragment
import com.pelvatix.order.ui.fragment.ChargeFragment
import com.pelvatix.order.ui.fragment.DeliveryDataStaticFragment
import com.pelvatix.order.ui.fragment.DeliveryingOrderFragment
import com.pelvatix.order.ui.fragment.ExceptionOrderFragment
import com.pelvatix.order.ui.fragment.FilteringOrderFragment
import com.pelvatix.order.ui.fragment.HistoryOrderFragment
import com.pelvatix.order.ui.fragment.MoreDataStaticFragment
import com.pelvatix.order.ui.fragment.NewOrderFragment
import com.pelvatix.order.ui.fragment.OrderFragment
import com.pelvatix.order.ui.fragment.PassbackFragment
import com.pelvatix.order.ui.fragment.PlatformFragment
import com.pelvatix.order.ui.fragment.RefundOrderFragment
import com.pelvatix.order.ui.fragment.ReminderOrderFragment
import com.pelvatix.order.ui.fragment.ShopDataStaticFragment
import com.pelvatix.order.ui.fragment.SimpleDataStaticFragment
import com.pelvatix.order.ui.fragment.SubcribeOrderFragment
import com.pelvatix.order.ui.fragment.WaitGetOrderFragment
import com.pelvatix.order.ui.fragment.WaitGrabOrderFragment

/**
 * Every member is named inject and differs only in parameter type, so no class may appear twice; a
 * duplicate is a conflicting-overloads compile error. An argument whose static type is a broader
 * unlisted class, such as a shared base screen, matches no entry. Callers therefore pass this from
 * inside the concrete screen, where the static type is the exact class.
 */
interface UiInjector {
    /**
     * Parameter names (activity or fragment) do not follow the real kind of class. They matter
     * only to callers using named arguments, because inject(fragment = x) considers only the
     * overloads whose parameter is called fragment.
     */
    fun inject(activity: HomeActivity)
    fun inject(activity: SetActivity)
    fun inject(activity: MessageCenterActivity)
    fun inject(activity: ManualPublishOrderActivity)
    fun inject(activity: CustomerHelpActivity)
    fun inject(activity: FeedBackActivity)
    fun inject(activity: SetDefaultRemarkActivity)
    /**
     * AboutFragment is taken under the parameter name activity, so a named call for it must use
     * activity = rather than fragment =. Positional calls are unaffected.
     */
    fun inject(activity: AboutFragment)
    fun inject(fragment: HistoryOrderFragment)
    fun inject(fragment: DeliveryingOrderFragment)
    fun inject(fragment: ReminderOrderFragment)
    fun inject(fragment: RefundOrderFragment)
    fun inject(fragment: ExceptionOrderFragment)
    fun inject(activity: AccountManagerActivity)
    fun inject(activity: EquityAccountActivity)
    fun inject(activity: AddAccountActivity)
    fun inject(activity: SelectShopAddrActivity)
    fun inject(activity: EditShopInfoActivity)
    fun inject(activity: QueryRechargeResultActivity)
    fun inject(activity: NewOrderListActivity)
    fun inject(fragment: NewOrderFragment)
    fun inject(fragment: SimpleDataStaticFragment)
    /**
     * TimeOutOrderActivity is declared under the name fragment, the reverse of the case above.
     * Only named-argument calls see the difference.
     */
    fun inject(fragment: TimeOutOrderActivity)

    fun inject(fragment: WaitGrabOrderFragment)
    fun inject(activity: MineActivity)
    /**
     * OrderFragment is also taken under the parameter name activity, while the neighbouring order
     * fragments use fragment.
     */
    fun inject(activity: OrderFragment)
    fun inject(fragment: WaitGetOrderFragment)
    fun inject(fragment: PlatformFragment)
    fun inject(fragment: SubcribeOrderFragment)
    fun inject(fragment: FilteringOrderFragment)


    /**
     * When one listed class extends another, a call with the subclass reaches the subclass's own
     * entry, because Kotlin prefers the most specific applicable overload. Deleting that entry
     * would send such calls to the parent's entry without any compile error.
     */
    fun inject(activity: AddressEditActivity)
    fun inject(activity: CaoCaoSongActivity)
    fun inject(activity: DouYinAuthoActivity)
    fun inject(activity: BindGuoXiaoDiActivity)
    fun inject(activity: BindThreeSixFiveActivity)
    fun inject(activity: UnbindShunFengTCActivity)
    fun inject(activity: BindQuickSendActivity)
    fun inject(activity: QuickSendStateActivity)
    fun inject(activity: BindKuaiPaoZheActivity)
    fun inject(activity: BindEBaictivity)
    fun inject(activity: BindDaDaActivity)
    fun inject(activity: BindHummingBirdSendctivity)
    fun inject(activity: BindAiPaoTuiActivity)
    fun inject(activity: BindUUActivity)
    fun inject(activity: NetworkEnvActivity)
    fun inject(activity: LaiLaActivity)
    fun inject(activity: BindRunnerActivity)
    fun inject(activity: UnbindUUActivity)
    fun inject(activity: TakeOutBindActivity)
    fun inject(activity: BoundPrinterListActivity)
    fun inject(activity: DiliveryManagerActivity)
    fun inject(activity: FeeSetActivity)
    fun inject(activity: SetDefaultDiliveryActivity)
    fun inject(activity: AutoCallDeliveryActivity)
    fun inject(activity: OrderDiliveryActivity)

    fun inject(activity: SmartDeliveryActivity)
    fun inject(activity: AutoCallDeliverySetActivity)
    fun inject(activity: OrderDetailActivity)
    fun inject(activity: MeOrderActivity)
    fun inject(activity: ShopManagerActivity)
    fun inject(activity: ShopInfoActivity)
    fun inject(activity: RemarkListActivity)
    fun inject(activity: FrozenDetailActivity)
    fun inject(activity: ChargeCenterActivity)
    fun inject(activity: ChargeRecordActivity)
    fun inject(activity: NoticeSetActivity)
    fun inject(activity: SystemMessageActivity)
    fun inject(activity: SystemMessageDetailActivity)
    fun inject(activity: MultiOrderDeliveryActivity)
    fun inject(activity: WebsocketLogActivity)
    fun inject(activity: QRCodeDialogActivity)
    fun inject(activity: ScanActivity)
    fun inject(activity: NewChargeCenterActivity)
    fun inject(activity: DouYinShouQuanActivity)
    /**
     * ShopDataStaticFragment takes the parameter name activity. The other data-static fragments
     * further down (DeliveryDataStaticFragment, ChannelDataStaticFragment, MoreDataStaticFragment)
     * use fragment, so named calls differ between them.
     */
    fun inject(activity: ShopDataStaticFragment)
    fun inject(activity: DataStatisticsActivity)
    fun inject(activity:BusinessOnOffActivity)
    fun inject(activity:OrderSearchActivity)
    fun inject(activity:TicketNoticeTemplateEditActivity)
    fun inject(activity:TicketNoticeTemplatePreviewActivity)
    fun inject(fragment: ChargeFragment)
    fun inject(activity: PlatformManagerActivity)
    fun inject(activity: SupportPrinterListActivity)
    fun inject(activity: PrinterSupportTemplateListActivity)
    fun inject(activity:PrinterDetailsActivity)
    fun inject(activity: PassBackActivity)
    /**
     * Kotlin names are case-sensitive, so PassBackActivity and PassbackFragment are separate
     * types, each matched only by its own entry.
     */
    fun inject(fragment: PassbackFragment)
    fun inject(activity: ElmEtSendTimeActivity)
    fun inject(activity: KeXiaoRecordActivity)
    fun inject(activity: DouYinQuanKeXiaoActivity)
    fun inject(fragment:DeliveryDataStaticFragment)
    fun inject(fragment: ChannelDataStaticFragment)
    fun inject(fragment: MoreDataStaticFragment)
    fun inject(activity: SelectDiliveryActivity)
    fun inject(activity: BindPrinterActivity)
    fun inject(activity: PrintBillListActivity)
    fun inject(activity: SmartDeliveryListActivity)

}
