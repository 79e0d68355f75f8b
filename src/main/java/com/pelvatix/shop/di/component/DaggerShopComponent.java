/*
 * Builds one object that fills in the presenters of the shop activities and fragments. A caller
 * gets a Builder from builder(), must hand it a ContextLifecycleProvider, may hand it an
 * OrderServiceConverter, and calls build() to get a ScreenVisitor. Each screen then passes itself
 * to the visit overload for its own type. Each visit runs the same two steps: presenter() stamps a
 * new presenter with the lifecycle provider and context, and then shopService() supplies its
 * orderService. The two final fields are the only state, shared by all visits and fixed once
 * build() returns.
 */
package com.pelvatix.shop.di.component;

import app.withdraw.WithdrawNoticePresenter;
import com.pelvatix.base.contract.ContextLifecycleProvider;
import com.pelvatix.base.mvp.BasePresenter;
import com.pelvatix.shop.convert.OrderServiceConverter;
import com.pelvatix.shop.data.respository.OrderRepository;
import com.pelvatix.shop.impl.ShopApiImpl;
import com.pelvatix.shop.presenter.*;
import com.pelvatix.shop.service.ShopApi;
import com.pelvatix.shop.ui.activity.*;
import com.pelvatix.shop.ui.fragment.*;

import dagger.internal.Preconditions;

/**
 * Wires every shop screen to the presenter it declares. Every presenter built here gets the same
 * three dependencies: a lifecycle provider and a context, both read from the ActivityComponent, and
 * the ShopApi that OrderServiceConverter gives for a new ShopApiImpl over a new OrderRepository.
 * Nothing is cached, so every visit builds a new presenter and a new service.
 */
public final class DaggerShopComponent implements ScreenVisitor {
  /**
   * Read on every visit, so the component must stay usable for as long as this one visits.
   */
  private final ContextLifecycleProvider baseModule;

  /**
   * Never null once the component exists, because build() puts in a new OrderServiceConverter when
   * none was set. shopService() calls this one instance on each visit, so all presenters from one
   * component go through the same converter object.
   */
  private final OrderServiceConverter orderServiceConverter;

  /**
   * The only way to get a component, because the constructor is private. Each call returns a fresh
   * Builder with both inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the two builder fields without checking them; build() has already made sure both are
   * non-null before it calls here. Later changes to the builder do not reach a component that
   * already exists.
   */
  private DaggerShopComponent(Builder builder) {
    this.baseModule = builder.baseModule;
    this.orderServiceConverter = builder.orderServiceConverter;
  }

  /**
   * Called once per presenter it serves, so one visit makes one service, and the MyOrderActivity
   * visit makes two.
   */
  private ShopApi shopService() {
    // A new implementation each call, so two presenters never share a ShopApiImpl or its
    // OrderRepository, even when both come from the same screen.
    ShopApiImpl shopApiImpl = new ShopApiImpl();
    // The repository goes into the field before convert runs, so the converter is handed a
    // ShopApiImpl that already has its repository.
    shopApiImpl.repository = new OrderRepository();
    // Whatever convert returns goes straight to the caller, which stores it in the presenter's
    // orderService.
    return orderServiceConverter.convert(shopApiImpl);
  }

  /**
   * A null lifecycle provider or context from the ActivityComponent throws NullPointerException
   * here, before it reaches a presenter.
   */
  private <T extends BasePresenter<?>> T presenter(T presenter) {
    // The provider is asked at visit time, not at build time, so a component built early gets
    // whatever lifecycle provider the source returns when the screen visits. The lifecycle
    // provider is read and checked before the context, so if both are null, the exception comes
    // from this line and the context is never asked for.
    presenter.lifecycleProvider = Preconditions.checkNotNull(baseModule.getLifecycleProvider(), "Cannot return null from a non-@Nullable component method");
    // This read happens only after the lifecycle provider has passed its check. A null here leaves
    // the presenter with its lifecycleProvider set and its context unset. The presenter has not
    // yet been stored on any screen, so nothing outside this method sees that half-filled state.
    presenter.context = Preconditions.checkNotNull(baseModule.getContext(), "Cannot return null from a non-@Nullable component method");
    // Returns the same object it was given, typed as T, so a visit can assign the result straight
    // to the screen's presenter field with the presenter's own type.
    return presenter;
  }

  @Override
  public void visit(AccountActivity activity) {
    // Every visit below follows this pattern. The presenter is stored on the screen before
    // shopService() runs. If making the service throws, the screen is left with a presenter that
    // has its lifecycle provider and context but no orderService.
    activity.presenter = presenter(new InOutComePresenter());
    // The service is assigned by reading back the field the screen just received, so it lands on
    // the same presenter instance as the line above.
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AccoutSetActivity activity) {
    activity.presenter = presenter(new ShopSwitchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AccoutManagerActivity activity) {
    activity.presenter = presenter(new SettlePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AccountInfoActivity activity) {
    // This screen keeps its presenter in mPresenter rather than presenter. AddNewEmployeeActivity,
    // CreateStoreActivity and all the fragments further down do the same, and a visit has to use
    // whichever field the screen declares.
    activity.mPresenter = presenter(new EmployeePresenter());
    activity.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(AddAccountActivity activity) {
    activity.presenter = presenter(new SettleUnitEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SwitchAccountActivity activity) {
    activity.presenter = presenter(new SettleUnitPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ShopInfoActivity activity) {
    activity.presenter = presenter(new ShopQueryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MyStoreActivity activity) {
    activity.presenter = presenter(new MyStorePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchShopAddrActivity activity) {
    // OrderActionPresenter is also created for AddressEditActivity. The two screens get separate
    // instances, each with its own service, and share nothing.
    activity.presenter = presenter(new OrderActionPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchShopPictureActivity activity) {
    activity.presenter = presenter(new FoodImagePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindPrinterHomeActivity activity) {
    activity.presenter = presenter(new PrinterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindPrinterActivity activity) {
    activity.presenter = presenter(new PrinterBindPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PrinterSetActivity activity) {
    activity.presenter = presenter(new CashDeskPrinterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PrinterManagerActivity activity) {
    activity.presenter = presenter(new PrinterManagerPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PrinterListActivity activity) {
    activity.presenter = presenter(new PrinterListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddPrinterActivity activity) {
    activity.presenter = presenter(new SaasPrinterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectPrinterActivity activity) {
    activity.presenter = presenter(new FoodDepartmentPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AccoutListActivity activity) {
    activity.presenter = presenter(new TradeListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddGroupAccountActivity activity) {
    activity.presenter = presenter(new GroupAccountEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MessageAccountActivity activity) {
    activity.presenter = presenter(new MessageAccountPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddMessageAccountActivity activity) {
    activity.presenter = presenter(new AccountPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MessageAccountDetailActivity activity) {
    activity.presenter = presenter(new MessageEquityPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ClassifyManagerActivity activity) {
    activity.presenter = presenter(new FoodClassBatchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(NewClassifyManagerActivity activity) {
    activity.presenter = presenter(new FoodClassPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddClassifyActivity activity) {
    activity.presenter = presenter(new FoodCategoryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ServiceMarketActivity activity) {
    // ServiceMarketFragment also gets a ShopStatusPresenter. If the activity and the fragment both
    // visit, there are two presenters and two services, one on each screen.
    activity.presenter = presenter(new ShopStatusPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ServiceMarketDetailActivity activity) {
    // The two steps are the same here as in every other visit. This presenter receives a lifecycle
    // provider, a context and an orderService like the rest.
    activity.presenter = presenter(new BlankPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectStoreListActivity activity) {
    activity.presenter = presenter(new StoreSelectPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AccountManagerListActivity activity) {
    activity.presenter = presenter(new GroupAccountPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchManagerListActivity activity) {
    activity.presenter = presenter(new ManagerSearchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(StoreManagerActivity activity) {
    activity.presenter = presenter(new StoreManagerPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddEmployeeActivity activity) {
    activity.presenter = presenter(new EmployeeEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchEmployeeActivity activity) {
    activity.presenter = presenter(new EmployeeSearchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(CashierPermissionActivity activity) {
    activity.presenter = presenter(new ShopSettingPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ShopServerOrderActivity activity) {
    activity.presenter = presenter(new QueryHeadPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ShopServerOrderDetailActivity activity) {
    activity.presenter = presenter(new RetryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchShopServerOrderActivity activity) {
    activity.presenter = presenter(new OrderQueryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(WaiMaiActivity activity) {
    activity.presenter = presenter(new ShopPrintPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindAcousticsActivity activity) {
    activity.presenter = presenter(new SpeakerPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindSuccessActivity activity) {
    activity.presenter = presenter(new OrderServicePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindAcousticsWayActivity activity) {
    activity.presenter = presenter(new SpeakerBindPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindMessageStoreActivity activity) {
    activity.presenter = presenter(new EquityRelationPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BindStoreActivity activity) {
    activity.presenter = presenter(new ShopListFilterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(UnBindStoreActivity activity) {
    activity.presenter = presenter(new StoreUnbindPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(UnMessageBindStoreActivity activity) {
    activity.presenter = presenter(new EquityPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MessageActivity activity) {
    activity.presenter = presenter(new EquityAccountPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MessageConfigActivity activity) {
    activity.presenter = presenter(new SmsTemplatePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectMemberActivity activity) {
    activity.presenter = presenter(new CashierPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MemberDetailActivity activity) {
    activity.presenter = presenter(new CardPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MemberManagerActivity activity) {
    activity.presenter = presenter(new CustomerInfoPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MemberSearchActivity activity) {
    activity.presenter = presenter(new CustomerPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MarketingManagerActivity activity) {
    activity.presenter = presenter(new OrderDetailPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddChargePackageActivity activity) {
    activity.presenter = presenter(new SaveMoneySetPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MemberTradeListDetailActivity activity) {
    activity.presenter = presenter(new TaskPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MarketingListActivity activity) {
    activity.presenter = presenter(new TagListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddFoodRemarkActivity activity) {
    activity.presenter = presenter(new FoodRemarkEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MutiSpecificationActivity activity) {
    activity.presenter = presenter(new PlaceholderPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FilterFoodActivity activity) {
    activity.presenter = presenter(new FoodCategoryFilterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SetTastActivity activity) {
    activity.presenter = presenter(new FoodTastePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectTasteListActivity activity) {
    activity.presenter = presenter(new QueryFoodRemarkPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SingleProductionRemarkActivity activity) {
    activity.presenter = presenter(new NotesTypePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MarketingSelectFoodActivity activity) {
    // ShopFoodClassPresenter is also made for SelectFoodActivity and for the classPresenter field
    // of MyOrderActivity. Each of those visits makes its own instance.
    activity.presenter = presenter(new ShopFoodClassPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BatchAddDeskActivity activity) {
    activity.presenter = presenter(new BatchAddTablePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddDeskActivity activity) {
    activity.presenter = presenter(new TableEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectAreaActivity activity) {
    activity.presenter = presenter(new SelectAreaPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(DeskManagerActivity activity) {
    activity.presenter = presenter(new TableQueryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddAreaActivity activity) {
    activity.presenter = presenter(new TableAreaPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectCheckOutWayActivity activity) {
    activity.presenter = presenter(new ShopSubjectPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ChargePackageActivity activity) {
    activity.presenter = presenter(new OrderPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SendStaticListActivity activity) {
    activity.presenter = presenter(new SmsPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ScanActivity activity) {
    activity.presenter = presenter(new BlankQrcodePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectMemberShopActivity activity) {
    activity.presenter = presenter(new ShopListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TransferRecordListActivity activity) {
    activity.presenter = presenter(new WithdrawTransferPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TransferRecordDetaiActivity activity) {
    activity.presenter = presenter(new ShopDetailPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TuanGouTakeOutBindActivity activity) {
    // TakeOutBindActivity below gets the same presenter type, built the same way. The two screens
    // keep separate instances, and nothing stored on one presenter shows up on the other.
    activity.presenter = presenter(new ShopAuthorizePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TakeOutBindActivity activity) {
    // A second, independent ShopAuthorizePresenter. Visiting both bind screens creates two
    // presenters, two ShopApiImpl objects and two OrderRepository objects.
    activity.presenter = presenter(new ShopAuthorizePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectFoodActivity activity) {
    activity.presenter = presenter(new ShopFoodClassPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(LogoutDialogActivity activity) {
    activity.presenter = presenter(new LogoutDialogPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddDishesActivity activity) {
    // FoodEditPresenter is used by three screens: this one, AddPackageActivity and
    // PackageDetailActivity. If all three visit, that makes three presenters and three services,
    // with no instance shared among them.
    activity.presenter = presenter(new FoodEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FoodRemarkActivity activity) {
    activity.presenter = presenter(new FoodRemarkListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddSideGroupActivity activity) {
    activity.presenter = presenter(new ShopFoodTagPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FoodGroupSortActivity activity) {
    // FoodSortActivity right below uses the same presenter type. Each sort screen gets its own
    // ReportPresenter and its own service.
    activity.presenter = presenter(new ReportPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FoodSortActivity activity) {
    // The second ReportPresenter, separate from the FoodGroupSortActivity one. It gets a fresh
    // service from its own shopService() call.
    activity.presenter = presenter(new ReportPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AuthServerActivity activity) {
    activity.presenter = presenter(new ShopInfoPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchAuthServerOrderActivity activity) {
    activity.presenter = presenter(new LicenseSearchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AreaManagerListActivity activity) {
    activity.presenter = presenter(new TableAreaGroupPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(DeskCodeActivity activity) {
    activity.presenter = presenter(new TablePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectDeskActivity activity) {
    activity.presenter = presenter(new TableSelectPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(RecordDialogActivity activity) {
    activity.presenter = presenter(new AddFoodPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ReportActivity activity) {
    activity.presenter = presenter(new ReportChartPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HelpMePayActivity activity) {
    activity.presenter = presenter(new HelpMePayPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BillListActivity activity) {
    activity.presenter = presenter(new QueryOrderListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PrintBillListActivity activity) {
    activity.presenter = presenter(new PrinterTemplatePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(DishesClassifyActivity activity) {
    activity.presenter = presenter(new DishesClassifyPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FoodSellReportActivity activity) {
    activity.presenter = presenter(new RankSalePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PaymentMethodActivity activity) {
    activity.presenter = presenter(new SubjectPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TotalBusinessActivity activity) {
    activity.presenter = presenter(new OrderReportPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(BillListDetailActivity activity) {
    activity.presenter = presenter(new OrderPrintPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(StatisticsDetailActivity activity) {
    activity.presenter = presenter(new ShopServicePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBDeviceManagerListActivity activity) {
    activity.presenter = presenter(new DeviceInfoPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBDeviceDetailActivity activity) {
    activity.presenter = presenter(new DevicePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddNewEmployeeActivity activity) {
    // Another screen whose field is mPresenter. The two-step wiring is the same, but the
    // assignment goes to mPresenter.
    activity.mPresenter = presenter(new NewEmployeeEditPresenter());
    activity.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(YDActiveSuccessActivity activity) {
    activity.presenter = presenter(new ActiveSuccessPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBRegisterFinishActivity activity) {
    activity.presenter = presenter(new RegisterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(CookPrinterSetActivity activity) {
    activity.presenter = presenter(new KitchenPrinterListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SetPracticeActivity activity) {
    activity.presenter = presenter(new FoodPracticePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectPrinterFromSetActivity activity) {
    activity.presenter = presenter(new SaasPrinterQueryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SellTimeActivity activity) {
    activity.presenter = presenter(new BatchUpdateFoodPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectWeekListActivity activity) {
    activity.presenter = presenter(new ShopPreviewPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PracticeListActivity activity) {
    activity.presenter = presenter(new PracticeListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ShortAccountSetActivity activity) {
    activity.presenter = presenter(new FoodPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ReceiptAccountActivity activity) {
    activity.presenter = presenter(new EquityServicePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(RankManagerActivity activity) {
    activity.presenter = presenter(new SelectRolePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(NewEmployeeManagerListActivity activity) {
    activity.presenter = presenter(new EmployeeListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(RolePermissionActivity activity) {
    activity.presenter = presenter(new RightPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SelectRoleListActivity activity) {
    activity.presenter = presenter(new RoleQueryPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchRoleActivity activity) {
    activity.presenter = presenter(new QueryRightListPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(RankPermissionActivity activity) {
    activity.presenter = presenter(new RankPermissionPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(RoleManagerActivity activity) {
    activity.presenter = presenter(new RolePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(NewAccountListActivity activity) {
    activity.presenter = presenter(new ShopPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddRoleActivity activity) {
    activity.presenter = presenter(new RoleEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddGroupRankActivity activity) {
    activity.presenter = presenter(new GroupRankEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SearchNewEmployeeListActivity activity) {
    activity.presenter = presenter(new SearchNewEmployeePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PracticeManagerListActivity activity) {
    activity.presenter = presenter(new FoodRemarkManagePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PracticeSetActivity activity) {
    activity.presenter = presenter(new PracticeSetPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ContornoManagerListActivity activity) {
    activity.presenter = presenter(new QueryFoodPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddressEditActivity activity) {
    activity.presenter = presenter(new OrderActionPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(NewSelectFoodActivity activity) {
    activity.presenter = presenter(new FoodSelectPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBAddTasteActivity activity) {
    activity.presenter = presenter(new SimpleFoodRemarkPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBFeedBackActivity activity) {
    activity.presenter = presenter(new FeedbackPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBSortClassifyActivity activity) {
    activity.presenter = presenter(new FoodCategorySortPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBEditContornoActivity activity) {
    activity.presenter = presenter(new ShopOrderPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBTasteManagerListActivity activity) {
    activity.presenter = presenter(new FoodRemarkPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(HXBAccoutManagerActivity activity) {
    activity.presenter = presenter(new AccountDetailPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(TakeFoodPictureActivity activity) {
    activity.presenter = presenter(new MenuRecognizePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(FoodDiscountActivity activity) {
    // SpecialFoodActivity also gets an AddPromotionPresenter. The two discount screens each
    // receive their own instance and their own service.
    activity.presenter = presenter(new AddPromotionPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(SpecialFoodActivity activity) {
    // An independent AddPromotionPresenter for this screen, wired the same way as the one for
    // FoodDiscountActivity above.
    activity.presenter = presenter(new AddPromotionPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(CreateStoreActivity activity) {
    // Uses the mPresenter field like AccountInfoActivity and AddNewEmployeeActivity, and gets the
    // same wiring as all the rest.
    activity.mPresenter = presenter(new ShopOpenPresenter());
    activity.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(ChooseEmployeeActivity activity) {
    activity.presenter = presenter(new ChooseEmployeePresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(EditFoodActivity activity) {
    activity.presenter = presenter(new FoodBatchPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(EditCookPrinterSetActivity activity) {
    activity.presenter = presenter(new KitchenPrinterPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(AddPackageActivity activity) {
    // The second of the three screens that get a FoodEditPresenter. This one is created fresh,
    // separate from the AddDishesActivity and PackageDetailActivity instances.
    activity.presenter = presenter(new FoodEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PackageDetailActivity activity) {
    // The third FoodEditPresenter user. Visiting AddDishesActivity, AddPackageActivity and this
    // screen once each makes three OrderRepository objects in all.
    activity.presenter = presenter(new FoodEditPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(EquityAccountActivity activity) {
    activity.presenter = presenter(new EquityOrderPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(ServiceMarketOrderActivity activity) {
    activity.presenter = presenter(new UnifyOrderPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(MyOrderActivity activity) {
    // The only visit that fills two presenter fields. presenter and classPresenter each get their
    // own lifecycle and context stamping, and each gets its own shopService() call.
    activity.presenter = presenter(new FoodInfoPresenter());
    activity.presenter.orderService = shopService();
    // If the first pair of steps throws, this line never runs, so classPresenter keeps whatever it
    // held before. In a full visit the two presenters share the same lifecycle provider and
    // context from baseModule, but their two services are separate objects.
    activity.classPresenter = presenter(new ShopFoodClassPresenter());
    activity.classPresenter.orderService = shopService();
  }

  @Override
  public void visit(PrinterSetDetailActivity activity) {
    activity.presenter = presenter(new PrinterSetDetailPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(QRCodeDialogActivity activity) {
    activity.presenter = presenter(new PayStatusPresenter());
    activity.presenter.orderService = shopService();
  }

  @Override
  public void visit(PutForwardFragment fragment) {
    // All fragment visits from here down store into mPresenter. Apart from that they follow the
    // same two steps as the activities.
    fragment.mPresenter = presenter(new WithdrawPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(FilteringMessageTradingListFragment fragment) {
    fragment.mPresenter = presenter(new AddressPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(FilteringMessageStaticFragment fragment) {
    fragment.mPresenter = presenter(new SmsBusinessPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(EmployeeFragment fragment) {
    fragment.mPresenter = presenter(new CheckoutPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(AccoutDetailFragment fragment) {
    fragment.mPresenter = presenter(new TradeDetailPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(FilteringAccountFragment fragment) {
    fragment.mPresenter = presenter(new SettingsPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(PutForwardDetailFragment fragment) {
    // WithdrawNoticePresenter comes from the app.withdraw package rather than the shop presenter
    // package, yet it gets the same lifecycle, context and orderService wiring.
    fragment.mPresenter = presenter(new WithdrawNoticePresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(AuthServerFragment fragment) {
    fragment.mPresenter = presenter(new LicensePresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(ServiceMarketFragment fragment) {
    // A ShopStatusPresenter separate from the one that ServiceMarketActivity gets, even if both
    // screens are on display at once.
    fragment.mPresenter = presenter(new ShopStatusPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(ShopServerOrderFragment fragment) {
    fragment.mPresenter = presenter(new ServerOrderQueryPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(MarketingListFragment fragment) {
    fragment.mPresenter = presenter(new MarketingListPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(FilteringBusinessTradingListFragment fragment) {
    fragment.mPresenter = presenter(new QueryChannelPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  @Override
  public void visit(FilteringBillListFragment fragment) {
    // The last visit overload. Each of them has the same ScreenVisitor-facing shape, so a new
    // screen needs a matching overload here that fills whichever presenter field that screen
    // declares.
    fragment.mPresenter = presenter(new ChannelSubjectPresenter());
    fragment.mPresenter.orderService = shopService();
  }

  /**
   * Collects the two inputs and checks them in build(). It can be reused: each build() returns a
   * new component over the same two instances held at that moment.
   */
  public static final class Builder {
    /**
     * Optional. build() supplies a new OrderServiceConverter when this is still null.
     */
    private OrderServiceConverter orderServiceConverter;

    /**
     * Required. build() throws if this is still null, and presenter() reads its lifecycle provider
     * and context on every visit.
     */
    private ContextLifecycleProvider baseModule;

    /**
     * Private, so builder() is the only way in.
     */
    private Builder() {
    }

    /**
     * Returns the ScreenVisitor type, so callers see only the visit overloads and not the private
     * helpers. Calling build() twice gives two components that share the same converter and source
     * instances.
     */
    public ScreenVisitor build() {
      // The default is written back into the builder, so a second build() reuses this same
      // converter and does not make a new one.
      if (orderServiceConverter == null) {
        this.orderServiceConverter = new OrderServiceConverter();
      }
      // The converter default is applied before this check. A build() that throws here still
      // leaves the builder holding the defaulted converter.
      if (baseModule == null) {
        // The message gives the interface's canonical name, not the name of the setter the caller
        // should have used.
        throw new IllegalStateException(ContextLifecycleProvider.class.getCanonicalName() + " must be set");
      }
      // Reached only when both fields are non-null, which the constructor relies on without
      // checking again.
      return new DaggerShopComponent(this);
    }

    public Builder orderServiceConverter(OrderServiceConverter orderServiceConverter) {
      // A null argument throws NullPointerException right away, so null cannot sit in this field
      // waiting for build(). Leaving the setter uncalled is the only way to get the default
      // converter.
      this.orderServiceConverter = Preconditions.checkNotNull(orderServiceConverter);
      return this;
    }

    public Builder baseModule(ContextLifecycleProvider baseModule) {
      // Rejects null at once, in the same way. A later call overwrites an earlier one, so the last
      // source set before build() wins, whichever alias set it.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    /*
     * The other names the screens call for the same two inputs.
     */
    public Builder setBaseModule(ContextLifecycleProvider baseModule) { return baseModule(baseModule); }
    /**
     * Three names reach baseModule: setBaseModule with a ContextLifecycleProvider,
     * activityComponent and setActivityComponent. All of them run the same null check and
     * overwrite the same field.
     */
    public Builder activityComponent(ContextLifecycleProvider activityComponent) { return baseModule(activityComponent); }
    public Builder setActivityComponent(ContextLifecycleProvider activityComponent) { return baseModule(activityComponent); }
    public Builder setOrderServiceConverter(OrderServiceConverter converter) { return orderServiceConverter(converter); }
    /**
     * Java picks the overload by the argument's static type, so this setBaseModule sets the
     * converter, not the source. A bare setBaseModule(null) does not compile, because both
     * overloads fit; a typed variable or a cast chooses one.
     */
    public Builder setBaseModule(OrderServiceConverter converter) { return orderServiceConverter(converter); }
    public Builder converter(OrderServiceConverter converter) { return orderServiceConverter(converter); }
    public Builder setConverter(OrderServiceConverter converter) { return orderServiceConverter(converter); }
    public Builder converterModule(OrderServiceConverter converter) { return orderServiceConverter(converter); }
    /**
     * setShopModule, along with converter, setConverter, converterModule and
     * setOrderServiceConverter, all forward to orderServiceConverter(). Any of them turns off the
     * default that build() would otherwise supply.
     */
    public Builder setShopModule(OrderServiceConverter converter) { return orderServiceConverter(converter); }
  }
}
