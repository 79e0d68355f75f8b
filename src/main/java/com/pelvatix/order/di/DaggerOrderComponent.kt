/*
 * The Builder collects a ContextLifecycleProvider and an optional OrderServiceHolder, and build
 * returns the component typed only as UiInjector. Each inject overload then fills one screen's
 * presenter field in two steps: injected() copies the lifecycle provider and context onto the new
 * presenter, and orderService() supplies its service field. The overload is picked by the static
 * type of the argument, and any earlier presenter on the screen is replaced. inject must run
 * before the screen reads its presenter, since nothing else here assigns it.
 */
package com.pelvatix.order.di

import com.pelvatix.base.contract.ContextLifecycleProvider
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.order.data.respository.OrderRepository
import com.pelvatix.order.mapper.OrderServiceImpl
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.*
import com.pelvatix.order.ui.activity.*
import com.pelvatix.order.ui.fragment.*

/**
 * Written by hand in place of the generated component. Each inject sets on the screen a new
 * presenter of the type the screen declares, with the lifecycle provider and context of the base
 * component and an OrderApiService: a new OrderServiceImpl over a new OrderRepository, handed out
 * through the OrderServiceHolder. Nothing is cached, so every inject builds a new graph.
 */
class DaggerOrderComponent private constructor(
        private val baseComponent: ContextLifecycleProvider,
        private val orderServiceHolder: OrderServiceHolder) : UiInjector {

    // The repository is set before the impl reaches unwrap, so whatever the holder returns is
    // built on a ready OrderServiceImpl; each call builds both anew.
    private fun orderService() = orderServiceHolder.unwrap(OrderServiceImpl().also { it.repository = OrderRepository() })

    // This is generic over the concrete presenter type and returns the same object, so the also
    // that follows can reach that type's own service field.
    private fun <T : BasePresenter<*>> T.injected() = also {
        // These values are read from baseComponent on every call, so each presenter gets what the
        // base component holds at that moment.
        it.lifecycleProvider = baseComponent.lifecycleProvider
        it.context = baseComponent.context
    }

    override fun inject(activity: HomeActivity) {
        // Injecting the same activity twice gives it a second presenter and service, with nothing
        // carried over from the first.
        activity.presenter = HomePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SetActivity) {
        activity.presenter = ShopLogoutPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: MessageCenterActivity) {
        activity.presenter = ImMessagePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ManualPublishOrderActivity) {
        activity.presenter = ManualOrderPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: CustomerHelpActivity) {
        activity.presenter = PlatformMobilePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: FeedBackActivity) {
        activity.presenter = FeedbackPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SetDefaultRemarkActivity) {
        activity.presenter = DefaultRemarkPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: AboutFragment) {
        // AboutFragment's field is mPresenter; the fragments and a few activities here use that
        // name, while the rest use presenter.
        activity.mPresenter = CheckVersionPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: HistoryOrderFragment) {
        // The presenter type here is HistoryOrderRepository; it passes through injected(), so it
        // is a BasePresenter.
        fragment.mPresenter = HistoryOrderRepository().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: DeliveryingOrderFragment) {
        // This fragment, the reminder, refund and exception fragments, and the new, grab, get and
        // order list fragments below all get an OrderOperationPresenter. Each gets its own
        // instance and repository, so no state is shared between those tabs through this
        // component.
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: ReminderOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: RefundOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: ExceptionOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: AccountManagerActivity) {
        activity.presenter = AccountPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: EquityAccountActivity) {
        activity.presenter = RechargePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: AddAccountActivity) {
        activity.presenter = ThirdPartyAccountPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SelectShopAddrActivity) {
        // SelectShopAddrActivity and AddressEditActivity both get an OrderExtraPresenter, as
        // separate instances.
        activity.presenter = OrderExtraPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: EditShopInfoActivity) {
        // EditShopInfoActivity is an activity that uses the mPresenter field.
        activity.mPresenter = ShopUpdatePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: QueryRechargeResultActivity) {
        // This presenter's service field is named fortuneService, but it gets the same kind of
        // service as the others.
        activity.presenter = QueryRechargeResultPresenter().injected().also { it.fortuneService = orderService() }
    }

    override fun inject(activity: NewOrderListActivity) {
        activity.presenter = NewOrderListPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: NewOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: SimpleDataStaticFragment) {
        fragment.mPresenter = OrderStatsPresenter2().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: TimeOutOrderActivity) {
        // The parameter is named fragment, though its type is TimeOutOrderActivity; this
        // presenter's service field is mOrderService.
        fragment.presenter = TimeoutOrderPresenter().injected().also { it.mOrderService = orderService() }
    }

    override fun inject(fragment: WaitGrabOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: MineActivity) {
        activity.presenter = ShopInfoPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: OrderFragment) {
        // OrderFragment arrives under the parameter name activity; the name has no effect, since
        // only the type picks this overload.
        activity.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: WaitGetOrderFragment) {
        fragment.mPresenter = OrderOperationPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: PlatformFragment) {
        fragment.mPresenter = ShopAuthorizePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: SubcribeOrderFragment) {
        fragment.mPresenter = SubscribeOrderPresenter().injected().also { it.orderService = orderService() }
    }

    // FilteringOrderFragment declares no presenter, so there is nothing to set.
    override fun inject(fragment: FilteringOrderFragment) {}

    override fun inject(activity: AddressEditActivity) {
        activity.presenter = OrderExtraPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: CaoCaoSongActivity) {
        activity.presenter = AutoConfigPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: DouYinAuthoActivity) {
        activity.presenter = DouyinShopBindingPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindGuoXiaoDiActivity) {
        activity.presenter = ShopConfigPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindThreeSixFiveActivity) {
        activity.presenter = BindThreeSixFivePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: UnbindShunFengTCActivity) {
        activity.presenter = CenterShopPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindQuickSendActivity) {
        activity.presenter = DcConfigurePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: QuickSendStateActivity) {
        activity.presenter = ReportPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindKuaiPaoZheActivity) {
        // AutoConfigurePresenter is used by two binding screens and AutoConfigurePresenter4 by two
        // others, each screen with its own instance.
        activity.presenter = AutoConfigurePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindEBaictivity) {
        activity.presenter = AuthorizePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindDaDaActivity) {
        activity.presenter = AutoConfigurePresenter4().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindHummingBirdSendctivity) {
        activity.presenter = AutoConfigurePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindAiPaoTuiActivity) {
        activity.presenter = AutoConfigurePresenter4().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindUUActivity) {
        activity.presenter = BindUUPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: NetworkEnvActivity) {
        activity.presenter = OrderMiscPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: LaiLaActivity) {
        activity.presenter = LaiLaConfigPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindRunnerActivity) {
        activity.presenter = BindRunnerPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: UnbindUUActivity) {
        activity.presenter = UnbindUUPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: TakeOutBindActivity) {
        activity.presenter = TakeOutBindPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BoundPrinterListActivity) {
        activity.presenter = BoundPrinterListPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: DiliveryManagerActivity) {
        activity.presenter = ShopPlatformPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: FeeSetActivity) {
        activity.presenter = ShopTipsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SetDefaultDiliveryActivity) {
        activity.presenter = ThirdPlatformPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: AutoCallDeliveryActivity) {
        activity.presenter = ShopParamsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: OrderDiliveryActivity) {
        activity.presenter = DeliveryPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SmartDeliveryActivity) {
        activity.presenter = DeliveryPlatformPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: AutoCallDeliverySetActivity) {
        activity.presenter = AutoCallDeliveryPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: OrderDetailActivity) {
        // OrderDetailActivity gets an OrderActionPresenter, while PassbackFragment below gets an
        // OrderDetailPresenter; the presenter names do not follow the screen names, so check the
        // type here before changing either.
        activity.presenter = OrderActionPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: MeOrderActivity) {
        activity.presenter = OrderSettingPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ShopManagerActivity) {
        activity.presenter = ShopManagerPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ShopInfoActivity) {
        activity.presenter = ShopPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: RemarkListActivity) {
        activity.presenter = RiderRemarkPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: FrozenDetailActivity) {
        activity.presenter = FreezeDetailsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ChargeCenterActivity) {
        // ChargeCenterActivity gets a BalancePresenter, while NewChargeCenterActivity gets a
        // ChargeCenterPresenter.
        activity.presenter = BalancePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ChargeRecordActivity) {
        activity.presenter = RechargeInvoicePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: NoticeSetActivity) {
        activity.presenter = OrderNoticePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SystemMessageActivity) {
        activity.presenter = NoticeListPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SystemMessageDetailActivity) {
        activity.presenter = NoticePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: MultiOrderDeliveryActivity) {
        activity.presenter = BatchOrderPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: WebsocketLogActivity) {
        activity.presenter = ShopSettingPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: QRCodeDialogActivity) {
        activity.presenter = QrPayPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ScanActivity) {
        activity.presenter = OrderServicePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: NewChargeCenterActivity) {
        activity.presenter = ChargeCenterPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: DouYinShouQuanActivity) {
        activity.presenter = OrderDataPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ShopDataStaticFragment) {
        // ShopDataStaticFragment also arrives under the parameter name activity and uses
        // mPresenter; SimpleDataStaticFragment above gets OrderStatsPresenter2, not this
        // OrderStatsPresenter.
        activity.mPresenter = OrderStatsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: DataStatisticsActivity) {
        activity.presenter = OrderListPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BusinessOnOffActivity) {
        activity.presenter = PrintSettingPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: OrderSearchActivity) {
        activity.presenter = DeliverOrderPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: TicketNoticeTemplateEditActivity) {
        // The edit and preview screens both get a CustomTicketTemplatePresenter, but in different
        // fields (mPresenter and presenter) and as separate instances, so a template edited in one
        // is not held by the other's presenter.
        activity.mPresenter = CustomTicketTemplatePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: TicketNoticeTemplatePreviewActivity) {
        activity.presenter = CustomTicketTemplatePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: ChargeFragment) {
        // ChargeFragment's presenter is an EquityBillPresenter, kept in mPresenter like the other
        // fragments'.
        fragment.mPresenter = EquityBillPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: PlatformManagerActivity) {
        activity.presenter = QueryThirdPartyPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SupportPrinterListActivity) {
        activity.presenter = PrinterPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: PrinterSupportTemplateListActivity) {
        activity.presenter = PrinterTemplatePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: PrinterDetailsActivity) {
        activity.presenter = PrinterDetailsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: PassBackActivity) {
        activity.presenter = WmRatePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: PassbackFragment) {
        fragment.mPresenter = OrderDetailPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: ElmEtSendTimeActivity) {
        activity.presenter = DeliveryTimePresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: KeXiaoRecordActivity) {
        activity.presenter = VoucherPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: DouYinQuanKeXiaoActivity) {
        activity.presenter = DouyinOrderPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: DeliveryDataStaticFragment) {
        // DeliveryDataStaticFragment, ChannelDataStaticFragment and MoreDataStaticFragment each
        // get a different statistics presenter type.
        fragment.mPresenter = PlatformStatisticPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: ChannelDataStaticFragment) {
        fragment.mPresenter = PlatformOrderStatsPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(fragment: MoreDataStaticFragment) {
        fragment.mPresenter = OrderStatisticPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SelectDiliveryActivity) {
        activity.presenter = SelectDiliveryPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: BindPrinterActivity) {
        activity.presenter = BindPrinterPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: PrintBillListActivity) {
        activity.presenter = PrintBillPresenter().injected().also { it.orderService = orderService() }
    }

    override fun inject(activity: SmartDeliveryListActivity) {
        // Because the class implements UiInjector with override, a new screen needs its overload
        // declared there as well as here.
        activity.presenter = SmartDeliveryPresenter().injected().also { it.orderService = orderService() }
    }

    /**
     * orderServiceHolder is optional and defaults to a new OrderServiceHolder; baseComponent is
     * required. The other setters are the names some screens call.
     */
    class Builder {
        /**
         * Both fields stay null until set; build checks the first and fills in a default for the
         * second.
         */
        private var baseComponent: ContextLifecycleProvider? = null
        private var orderServiceHolder: OrderServiceHolder? = null

        fun baseComponent(baseComponent: ContextLifecycleProvider) = apply { this.baseComponent = baseComponent }

        fun orderServiceHolder(orderServiceHolder: OrderServiceHolder) = apply { this.orderServiceHolder = orderServiceHolder }

        /**
         * activityComponent, activityBaseComponent and the module-style setters below only
         * forward, so whichever alias is called last wins.
         */
        fun activityComponent(activityComponent: ContextLifecycleProvider) = baseComponent(activityComponent)

        fun activityBaseComponent(activityBaseComponent: ContextLifecycleProvider) = baseComponent(activityBaseComponent)

        fun orderModule(orderModule: OrderServiceHolder) = orderServiceHolder(orderModule)

        fun orderServiceModule(orderServiceModule: OrderServiceHolder) = orderServiceHolder(orderServiceModule)

        fun module(module: OrderServiceHolder) = orderServiceHolder(module)

        /**
         * checkNotNull throws an IllegalStateException with this message when no
         * ContextLifecycleProvider was given.
         */
        fun build(): UiInjector = DaggerOrderComponent(checkNotNull(baseComponent) { "ContextLifecycleProvider must be set" },
                orderServiceHolder ?: OrderServiceHolder())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun create() = Builder()
    }
}
