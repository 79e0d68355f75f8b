package com.pelvatix.shop.di.component;

import android.content.Context;

import app.common.mvp.presenter.PutForwardDetailPresenter;
import app.common.mvp.presenter.PutForwardDetailPresenter_Factory;
import app.common.mvp.presenter.PutForwardDetailPresenter_MembersInjector;
import com.pelvatix.base.injection.component.ActivityComponent;
import com.pelvatix.shop.data.respository.OrderRepository_Factory;
import com.pelvatix.shop.injection.module.ShopModule;
import com.pelvatix.shop.injection.module.ShopModule_ProvideShopServiceFactory;
import com.pelvatix.shop.presenter.*;
import com.pelvatix.shop.service.ShopService;
import com.pelvatix.shop.service.impl.ShopServiceImpl;
import com.pelvatix.shop.service.impl.ShopServiceImpl_Factory;
import com.pelvatix.shop.service.impl.ShopServiceImpl_MembersInjector;
import com.pelvatix.shop.ui.activity.*;
import com.pelvatix.shop.ui.fragment.*;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires every shop screen to its presenter. Every presenter built here gets the same three
 * dependencies: a lifecycle provider and a context, both read from the ActivityComponent, and the
 * ShopService supplied through ShopModule. All provider fields are assigned once, in the
 * constructor, and nothing in this class assigns them again. Every inject call on one component
 * instance therefore uses the same provider graph.
 */
public final class DaggerShopComponent implements ShopComponent {
  /**
   * Shared by every presenter injector in this component. Changing this binding changes the
   * lifecycle provider for all screens at once.
   */
  private Provider<LifecycleProvider<?>> lifecycleProviderProvider;

  /**
   * Shared by every presenter injector. Each get() asks the ActivityComponent again; nothing in
   * this class caches the context.
   */
  private Provider<Context> contextProvider;

  /**
   * Fills ShopServiceImpl's fields with an order repository. It must be assigned before
   * shopServiceImplProvider, which is built from it.
   */
  private MembersInjector<ShopServiceImpl> shopServiceImplInjector;

  private Provider<ShopServiceImpl> shopServiceImplProvider;

  /**
   * This is the ShopService binding every presenter receives. It passes through ShopModule, so the
   * module decides what is handed out for the ShopServiceImpl it is given.
   */
  private Provider<ShopService> shopServiceProvider;

  /**
   * Most screens have three fields in this order: a members injector for the presenter, a
   * presenter provider built from that injector, and a members injector for the screen that takes
   * the presenter provider. Screens that reuse another screen's presenter have only the last of
   * these.
   */
  private MembersInjector<MyOrderPresenter> myOrderPresenterInjector;

  private Provider<MyOrderPresenter> myOrderPresenterProvider;

  private MembersInjector<MyOrderActivity> myOrderActivityInjector;

  private MembersInjector<ClassifyManagerPresenter> classifyManagerPresenterInjector;

  private Provider<ClassifyManagerPresenter> classifyManagerPresenterProvider;

  private MembersInjector<ClassifyManagerActivity> classifyManagerActivityInjector;

  private MembersInjector<AddClassifyPresenter> addClassifyPresenterInjector;

  private Provider<AddClassifyPresenter> addClassifyPresenterProvider;

  private MembersInjector<AddClassifyActivity> addClassifyActivityInjector;

  private MembersInjector<HXBFeedBackPresenter> hxbFeedBackPresenterInjector;

  private Provider<HXBFeedBackPresenter> hxbFeedBackPresenterProvider;

  private MembersInjector<HXBFeedBackActivity> hxbFeedBackActivityInjector;

  private MembersInjector<HXBDeviceManagerListPresenter> hxbDeviceManagerListPresenterInjector;

  private Provider<HXBDeviceManagerListPresenter> hxbDeviceManagerListPresenterProvider;

  private MembersInjector<HXBDeviceManagerListActivity> hxbDeviceManagerListActivityInjector;

  private MembersInjector<MemberManagerPresenter> memberManagerPresenterInjector;

  private Provider<MemberManagerPresenter> memberManagerPresenterProvider;

  private MembersInjector<MemberManagerActivity> memberManagerActivityInjector;

  private MembersInjector<RoleManagerPresenter> roleManagerPresenterInjector;

  private Provider<RoleManagerPresenter> roleManagerPresenterProvider;

  private MembersInjector<RoleManagerActivity> roleManagerActivityInjector;

  private MembersInjector<FoodSortPresenter> foodSortPresenterInjector;

  /**
   * This provider serves both FoodGroupSortActivity and FoodSortActivity.
   */
  private Provider<FoodSortPresenter> foodSortPresenterProvider;

  /**
   * Has no presenter fields of its own. It uses foodSortPresenterProvider, the same one
   * FoodSortActivity uses.
   */
  private MembersInjector<FoodGroupSortActivity> foodGroupSortActivityInjector;

  private MembersInjector<FoodSortActivity> foodSortActivityInjector;

  private MembersInjector<WaiMaiPresenter> waiMaiPresenterInjector;

  private Provider<WaiMaiPresenter> waiMaiPresenterProvider;

  private MembersInjector<WaiMaiActivity> waiMaiActivityInjector;

  private MembersInjector<ServiceMarketPresenter> serviceMarketPresenterInjector;

  private Provider<ServiceMarketPresenter> serviceMarketPresenterProvider;

  private MembersInjector<ServiceMarketActivity> serviceMarketActivityInjector;

  private MembersInjector<ServiceMarketDetailPresenter> serviceMarketDetailPresenterInjector;

  private Provider<ServiceMarketDetailPresenter> serviceMarketDetailPresenterProvider;

  private MembersInjector<ServiceMarketDetailActivity> serviceMarketDetailActivityInjector;

  /**
   * Has no presenter fields of its own. It is wired to serviceMarketPresenterProvider, the same
   * one ServiceMarketActivity uses.
   */
  private MembersInjector<ServiceMarketFragment> serviceMarketFragmentInjector;

  private MembersInjector<ServiceMarketOrderPresenter> serviceMarketOrderPresenterInjector;

  private Provider<ServiceMarketOrderPresenter> serviceMarketOrderPresenterProvider;

  private MembersInjector<ServiceMarketOrderActivity> serviceMarketOrderActivityInjector;

  private MembersInjector<SelectStoreListPresenter> selectStoreListPresenterInjector;

  private Provider<SelectStoreListPresenter> selectStoreListPresenterProvider;

  private MembersInjector<SelectStoreListActivity> selectStoreListActivityInjector;

  private MembersInjector<AddRolePresenter> addRolePresenterInjector;

  private Provider<AddRolePresenter> addRolePresenterProvider;

  private MembersInjector<AddRoleActivity> addRoleActivityInjector;

  private MembersInjector<SearchAuthServerOrderPresenter> searchAuthServerOrderPresenterInjector;

  private Provider<SearchAuthServerOrderPresenter> searchAuthServerOrderPresenterProvider;

  private MembersInjector<SearchAuthServerOrderActivity> searchAuthServerOrderActivityInjector;

  private MembersInjector<NewClassifyManagerPresenter> newClassifyManagerPresenterInjector;

  private Provider<NewClassifyManagerPresenter> newClassifyManagerPresenterProvider;

  private MembersInjector<NewClassifyManagerActivity> newClassifyManagerActivityInjector;

  private MembersInjector<TakeOutBindPresenter> takeOutBindPresenterInjector;

  /**
   * Shared by TuanGouTakeOutBindActivity and TakeOutBindActivity.
   */
  private Provider<TakeOutBindPresenter> takeOutBindPresenterProvider;

  private MembersInjector<TuanGouTakeOutBindActivity> tuanGouTakeOutBindActivityInjector;

  private MembersInjector<RolePermissionPresenter> rolePermissionPresenterInjector;

  private Provider<RolePermissionPresenter> rolePermissionPresenterProvider;

  private MembersInjector<RolePermissionActivity> rolePermissionActivityInjector;

  private MembersInjector<NewAccountListPresenter> newAccountListPresenterInjector;

  private Provider<NewAccountListPresenter> newAccountListPresenterProvider;

  private MembersInjector<NewAccountListActivity> newAccountListActivityInjector;

  private MembersInjector<SearchShopAddrPresenter> searchShopAddrPresenterInjector;

  private Provider<SearchShopAddrPresenter> searchShopAddrPresenterProvider;

  private MembersInjector<SearchShopAddrActivity> searchShopAddrActivityInjector;

  /**
   * Has no presenter fields of its own. It uses searchShopAddrPresenterProvider.
   */
  private MembersInjector<AddressEditActivity> addressEditActivityInjector;

  private MembersInjector<ClassifyDialogPresenter> classifyDialogPresenterInjector;

  private Provider<ClassifyDialogPresenter> classifyDialogPresenterProvider;

  private MembersInjector<ClassifyDialogActivity> classifyDialogActivityInjector;

  private MembersInjector<SearchShopServerOrderPresenter> searchShopServerOrderPresenterInjector;

  private Provider<SearchShopServerOrderPresenter> searchShopServerOrderPresenterProvider;

  private MembersInjector<SearchShopServerOrderActivity> searchShopServerOrderActivityInjector;

  private MembersInjector<SearchShopPicturePresenter> searchShopPicturePresenterInjector;

  private Provider<SearchShopPicturePresenter> searchShopPicturePresenterProvider;

  private MembersInjector<SearchShopPictureActivity> searchShopPictureActivityInjector;

  private MembersInjector<ShopServerOrderDetailPresenter> shopServerOrderDetailPresenterInjector;

  private Provider<ShopServerOrderDetailPresenter> shopServerOrderDetailPresenterProvider;

  private MembersInjector<ShopServerOrderDetailActivity> shopServerOrderDetailActivityInjector;

  private MembersInjector<SearchRolePresenter> searchRolePresenterInjector;

  private Provider<SearchRolePresenter> searchRolePresenterProvider;

  private MembersInjector<SearchRoleActivity> searchRoleActivityInjector;

  private MembersInjector<MarketingSelectFoodPresenter> marketingSelectFoodPresenterInjector;

  private Provider<MarketingSelectFoodPresenter> marketingSelectFoodPresenterProvider;

  private MembersInjector<MarketingSelectFoodActivity> marketingSelectFoodActivityInjector;

  private MembersInjector<ShortAccountSetPresenter> shortAccountSetPresenterInjector;

  private Provider<ShortAccountSetPresenter> shortAccountSetPresenterProvider;

  private MembersInjector<ShortAccountSetActivity> shortAccountSetActivityInjector;

  private MembersInjector<CashierPermissionPresenter> cashierPermissionPresenterInjector;

  private Provider<CashierPermissionPresenter> cashierPermissionPresenterProvider;

  private MembersInjector<CashierPermissionActivity> cashierPermissionActivityInjector;

  private MembersInjector<SelectCheckOutWayPresenter> selectCheckOutWayPresenterInjector;

  private Provider<SelectCheckOutWayPresenter> selectCheckOutWayPresenterProvider;

  private MembersInjector<SelectCheckOutWayActivity> selectCheckOutWayActivityInjector;

  private MembersInjector<HelpMePayPresenter> helpMePayPresenterInjector;

  private Provider<HelpMePayPresenter> helpMePayPresenterProvider;

  private MembersInjector<HelpMePayActivity> helpMePayActivityInjector;

  private MembersInjector<HXBDeviceDetailPresenter> hxbDeviceDetailPresenterInjector;

  private Provider<HXBDeviceDetailPresenter> hxbDeviceDetailPresenterProvider;

  private MembersInjector<HXBDeviceDetailActivity> hxbDeviceDetailActivityInjector;

  private MembersInjector<SearchManagerListPresenter> searchManagerListPresenterInjector;

  private Provider<SearchManagerListPresenter> searchManagerListPresenterProvider;

  private MembersInjector<SearchManagerListActivity> searchManagerListActivityInjector;

  private MembersInjector<NewEmployeeManagerListPresenter> newEmployeeManagerListPresenterInjector;

  private Provider<NewEmployeeManagerListPresenter> newEmployeeManagerListPresenterProvider;

  private MembersInjector<NewEmployeeManagerListActivity> newEmployeeManagerListActivityInjector;

  private MembersInjector<SearchNewEmployeeListPresenter> searchNewEmployeeListPresenterInjector;

  private Provider<SearchNewEmployeeListPresenter> searchNewEmployeeListPresenterProvider;

  private MembersInjector<SearchNewEmployeeListActivity> searchNewEmployeeListActivityInjector;

  private MembersInjector<AddNewEmployeePresenter> addNewEmployeePresenterInjector;

  private Provider<AddNewEmployeePresenter> addNewEmployeePresenterProvider;

  private MembersInjector<AddNewEmployeeActivity> addNewEmployeeActivityInjector;

  private MembersInjector<BindStorePresenter> bindStorePresenterInjector;

  private Provider<BindStorePresenter> bindStorePresenterProvider;

  private MembersInjector<BindStoreActivity> bindStoreActivityInjector;

  private MembersInjector<PracticeManagerListPresenter> practiceManagerListPresenterInjector;

  private Provider<PracticeManagerListPresenter> practiceManagerListPresenterProvider;

  private MembersInjector<PracticeManagerListActivity> practiceManagerListActivityInjector;

  private MembersInjector<AuthServerPresenter> authServerPresenterInjector;

  private Provider<AuthServerPresenter> authServerPresenterProvider;

  private MembersInjector<AuthServerActivity> authServerActivityInjector;

  private MembersInjector<AuthServerFragmentPresenter> authServerFragmentPresenterInjector;

  private Provider<AuthServerFragmentPresenter> authServerFragmentPresenterProvider;

  private MembersInjector<AuthServerFragment> authServerFragmentInjector;

  private MembersInjector<AccountInfoPresenter> accountInfoPresenterInjector;

  private Provider<AccountInfoPresenter> accountInfoPresenterProvider;

  private MembersInjector<AccountInfoActivity> accountInfoActivityInjector;

  private MembersInjector<PracticeSetPresenter> practiceSetPresenterInjector;

  private Provider<PracticeSetPresenter> practiceSetPresenterProvider;

  private MembersInjector<PracticeSetActivity> practiceSetActivityInjector;

  private MembersInjector<PracticeListPresenter> practiceListPresenterInjector;

  private Provider<PracticeListPresenter> practiceListPresenterProvider;

  private MembersInjector<PracticeListActivity> practiceListActivityInjector;

  private MembersInjector<FilteringMessageStaticPresenter> filteringMessageStaticPresenterInjector;

  private Provider<FilteringMessageStaticPresenter> filteringMessageStaticPresenterProvider;

  private MembersInjector<FilteringMessageStaticFragment> filteringMessageStaticFragmentInjector;

  private MembersInjector<EquityAccountPresenter> equityAccountPresenterInjector;

  private Provider<EquityAccountPresenter> equityAccountPresenterProvider;

  private MembersInjector<EquityAccountActivity> equityAccountActivityInjector;

  private MembersInjector<AccoutManagerPresenter> accoutManagerPresenterInjector;

  private Provider<AccoutManagerPresenter> accoutManagerPresenterProvider;

  private MembersInjector<AccoutManagerActivity> accoutManagerActivityInjector;

  private MembersInjector<AccountManagerListPresenter> accountManagerListPresenterInjector;

  private Provider<AccountManagerListPresenter> accountManagerListPresenterProvider;

  private MembersInjector<AccountManagerListActivity> accountManagerListActivityInjector;

  private MembersInjector<AddGroupAccountPresenter> addGroupAccountPresenterInjector;

  private Provider<AddGroupAccountPresenter> addGroupAccountPresenterProvider;

  private MembersInjector<AddGroupAccountActivity> addGroupAccountActivityInjector;

  private MembersInjector<RankManagerPresenter> rankManagerPresenterInjector;

  private Provider<RankManagerPresenter> rankManagerPresenterProvider;

  private MembersInjector<RankManagerActivity> rankManagerActivityInjector;

  private MembersInjector<AddGroupRankPresenter> addGroupRankPresenterInjector;

  private Provider<AddGroupRankPresenter> addGroupRankPresenterProvider;

  private MembersInjector<AddGroupRankActivity> addGroupRankActivityInjector;

  private MembersInjector<RankPermissionPresenter> rankPermissionPresenterInjector;

  private Provider<RankPermissionPresenter> rankPermissionPresenterProvider;

  private MembersInjector<RankPermissionActivity> rankPermissionActivityInjector;

  private MembersInjector<SwitchAccountPresenter> switchAccountPresenterInjector;

  private Provider<SwitchAccountPresenter> switchAccountPresenterProvider;

  private MembersInjector<SwitchAccountActivity> switchAccountActivityInjector;

  private MembersInjector<QRCodeDialogPresenter> qrCodeDialogPresenterInjector;

  private Provider<QRCodeDialogPresenter> qrCodeDialogPresenterProvider;

  private MembersInjector<QRCodeDialogActivity> qrCodeDialogActivityInjector;

  private MembersInjector<MarketingManagerPresenter> marketingManagerPresenterInjector;

  private Provider<MarketingManagerPresenter> marketingManagerPresenterProvider;

  private MembersInjector<MarketingManagerActivity> marketingManagerActivityInjector;

  private MembersInjector<UnBindStorePresenter> unBindStorePresenterInjector;

  private Provider<UnBindStorePresenter> unBindStorePresenterProvider;

  private MembersInjector<UnBindStoreActivity> unBindStoreActivityInjector;

  private MembersInjector<SellTimePresenter> sellTimePresenterInjector;

  private Provider<SellTimePresenter> sellTimePresenterProvider;

  private MembersInjector<SellTimeActivity> sellTimeActivityInjector;

  private MembersInjector<SetTastPresenter> setTastPresenterInjector;

  private Provider<SetTastPresenter> setTastPresenterProvider;

  private MembersInjector<SetTastActivity> setTastActivityInjector;

  private MembersInjector<SetPracticePresenter> setPracticePresenterInjector;

  private Provider<SetPracticePresenter> setPracticePresenterProvider;

  private MembersInjector<SetPracticeActivity> setPracticeActivityInjector;

  private MembersInjector<SelectRoleListPresenter> selectRoleListPresenterInjector;

  private Provider<SelectRoleListPresenter> selectRoleListPresenterProvider;

  private MembersInjector<SelectRoleListActivity> selectRoleListActivityInjector;

  private MembersInjector<ShopServerOrderPresenter> shopServerOrderPresenterInjector;

  private Provider<ShopServerOrderPresenter> shopServerOrderPresenterProvider;

  private MembersInjector<ShopServerOrderActivity> shopServerOrderActivityInjector;

  private MembersInjector<ShopServerOrderFragmentPresenter> shopServerOrderFragmentPresenterInjector;

  private Provider<ShopServerOrderFragmentPresenter> shopServerOrderFragmentPresenterProvider;

  private MembersInjector<ShopServerOrderFragment> shopServerOrderFragmentInjector;

  private MembersInjector<BatchAddDeskPresenter> batchAddDeskPresenterInjector;

  private Provider<BatchAddDeskPresenter> batchAddDeskPresenterProvider;

  private MembersInjector<BatchAddDeskActivity> batchAddDeskActivityInjector;

  private MembersInjector<MarketingListFragmentPresenter> marketingListFragmentPresenterInjector;

  private Provider<MarketingListFragmentPresenter> marketingListFragmentPresenterProvider;

  private MembersInjector<MarketingListFragment> marketingListFragmentInjector;

  private MembersInjector<NewSelectFoodPresenter> newSelectFoodPresenterInjector;

  private Provider<NewSelectFoodPresenter> newSelectFoodPresenterProvider;

  private MembersInjector<NewSelectFoodActivity> newSelectFoodActivityInjector;

  private MembersInjector<StoreManagerPresenter> storeManagerPresenterInjector;

  private Provider<StoreManagerPresenter> storeManagerPresenterProvider;

  private MembersInjector<StoreManagerActivity> storeManagerActivityInjector;

  private MembersInjector<MarketingListPresenter> marketingListPresenterInjector;

  private Provider<MarketingListPresenter> marketingListPresenterProvider;

  private MembersInjector<MarketingListActivity> marketingListActivityInjector;

  private MembersInjector<SelectMemberShopPresenter> selectMemberShopPresenterInjector;

  private Provider<SelectMemberShopPresenter> selectMemberShopPresenterProvider;

  private MembersInjector<SelectMemberShopActivity> selectMemberShopActivityInjector;

  private MembersInjector<MessageConfigPresenter> messageConfigPresenterInjector;

  private Provider<MessageConfigPresenter> messageConfigPresenterProvider;

  private MembersInjector<MessageConfigActivity> messageConfigActivityInjector;

  private MembersInjector<MessageAccountPresenter> messageAccountPresenterInjector;

  private Provider<MessageAccountPresenter> messageAccountPresenterProvider;

  private MembersInjector<MessageAccountActivity> messageAccountActivityInjector;

  private MembersInjector<AddMessageAccountPresenter> addMessageAccountPresenterInjector;

  private Provider<AddMessageAccountPresenter> addMessageAccountPresenterProvider;

  private MembersInjector<AddMessageAccountActivity> addMessageAccountActivityInjector;

  private MembersInjector<MessageAccountDetailPresenter> messageAccountDetailPresenterInjector;

  private Provider<MessageAccountDetailPresenter> messageAccountDetailPresenterProvider;

  private MembersInjector<MessageAccountDetailActivity> messageAccountDetailActivityInjector;

  private MembersInjector<FilteringMessageTradingListPresenter> filteringMessageTradingListPresenterInjector;

  private Provider<FilteringMessageTradingListPresenter> filteringMessageTradingListPresenterProvider;

  private MembersInjector<FilteringMessageTradingListFragment> filteringMessageTradingListFragmentInjector;

  private MembersInjector<BindMessageStorePresenter> bindMessageStorePresenterInjector;

  private Provider<BindMessageStorePresenter> bindMessageStorePresenterProvider;

  private MembersInjector<BindMessageStoreActivity> bindMessageStoreActivityInjector;

  private MembersInjector<UnMessageBindStorePresenter> unMessageBindStorePresenterInjector;

  private Provider<UnMessageBindStorePresenter> unMessageBindStorePresenterProvider;

  private MembersInjector<UnMessageBindStoreActivity> unMessageBindStoreActivityInjector;

  private MembersInjector<MemberSearchPresenter> memberSearchPresenterInjector;

  private Provider<MemberSearchPresenter> memberSearchPresenterProvider;

  private MembersInjector<MemberSearchActivity> memberSearchActivityInjector;

  private MembersInjector<SingleProductionRemarkPresenter> singleProductionRemarkPresenterInjector;

  private Provider<SingleProductionRemarkPresenter> singleProductionRemarkPresenterProvider;

  private MembersInjector<SingleProductionRemarkActivity> singleProductionRemarkActivityInjector;

  private MembersInjector<BindPrinterHomePresenter> bindPrinterHomePresenterInjector;

  private Provider<BindPrinterHomePresenter> bindPrinterHomePresenterProvider;

  private MembersInjector<BindPrinterHomeActivity> bindPrinterHomeActivityInjector;

  private MembersInjector<FoodRemarkPresenter> foodRemarkPresenterInjector;

  private Provider<FoodRemarkPresenter> foodRemarkPresenterProvider;

  private MembersInjector<FoodRemarkActivity> foodRemarkActivityInjector;

  private MembersInjector<FoodDiscountPresenter> foodDiscountPresenterInjector;

  private Provider<FoodDiscountPresenter> foodDiscountPresenterProvider;

  private MembersInjector<FoodDiscountActivity> foodDiscountActivityInjector;

  private MembersInjector<TakeFoodPicturePresenter> takeFoodPicturePresenterInjector;

  private Provider<TakeFoodPicturePresenter> takeFoodPicturePresenterProvider;

  private MembersInjector<TakeFoodPictureActivity> takeFoodPictureActivityInjector;

  private MembersInjector<EditFoodPresenter> editFoodPresenterInjector;

  private Provider<EditFoodPresenter> editFoodPresenterProvider;

  private MembersInjector<EditFoodActivity> editFoodActivityInjector;

  /**
   * Has no presenter fields of its own. It uses classifyDialogPresenterProvider.
   */
  private MembersInjector<RecordDialogActivity> recordDialogActivityInjector;

  /**
   * Has no presenter fields of its own. It uses foodDiscountPresenterProvider.
   */
  private MembersInjector<SpecialFoodActivity> specialFoodActivityInjector;

  private MembersInjector<AddFoodRemarkPresenter> addFoodRemarkPresenterInjector;

  private Provider<AddFoodRemarkPresenter> addFoodRemarkPresenterProvider;

  private MembersInjector<AddFoodRemarkActivity> addFoodRemarkActivityInjector;

  private MembersInjector<BindPrinterPresenter> bindPrinterPresenterInjector;

  private Provider<BindPrinterPresenter> bindPrinterPresenterProvider;

  private MembersInjector<BindPrinterActivity> bindPrinterActivityInjector;

  private MembersInjector<MemberDetailPresenter> memberDetailPresenterInjector;

  private Provider<MemberDetailPresenter> memberDetailPresenterProvider;

  private MembersInjector<MemberDetailActivity> memberDetailActivityInjector;

  private MembersInjector<CookPrinterSetPresenter> cookPrinterSetPresenterInjector;

  private Provider<CookPrinterSetPresenter> cookPrinterSetPresenterProvider;

  private MembersInjector<CookPrinterSetActivity> cookPrinterSetActivityInjector;

  private MembersInjector<EditCookPrinterSetPresenter> editCookPrinterSetPresenterInjector;

  private Provider<EditCookPrinterSetPresenter> editCookPrinterSetPresenterProvider;

  private MembersInjector<EditCookPrinterSetActivity> editCookPrinterSetActivityInjector;

  private MembersInjector<BindAcousticsPresenter> bindAcousticsPresenterInjector;

  private Provider<BindAcousticsPresenter> bindAcousticsPresenterProvider;

  private MembersInjector<BindAcousticsActivity> bindAcousticsActivityInjector;

  private MembersInjector<BindAcousticsWayPresenter> bindAcousticsWayPresenterInjector;

  private Provider<BindAcousticsWayPresenter> bindAcousticsWayPresenterProvider;

  private MembersInjector<BindAcousticsWayActivity> bindAcousticsWayActivityInjector;

  private MembersInjector<MemberTradeListDetailPresenter> memberTradeListDetailPresenterInjector;

  private Provider<MemberTradeListDetailPresenter> memberTradeListDetailPresenterProvider;

  private MembersInjector<MemberTradeListDetailActivity> memberTradeListDetailActivityInjector;

  private MembersInjector<ChargePackagePresenter> chargePackagePresenterInjector;

  private Provider<ChargePackagePresenter> chargePackagePresenterProvider;

  private MembersInjector<ChargePackageActivity> chargePackageActivityInjector;

  private MembersInjector<MessagePresenter> messagePresenterInjector;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageActivity> messageActivityInjector;

  private MembersInjector<SendStaticListPresenter> sendStaticListPresenterInjector;

  private Provider<SendStaticListPresenter> sendStaticListPresenterProvider;

  private MembersInjector<SendStaticListActivity> sendStaticListActivityInjector;

  private MembersInjector<AddChargePackagePresenter> addChargePackagePresenterInjector;

  private Provider<AddChargePackagePresenter> addChargePackagePresenterProvider;

  private MembersInjector<AddChargePackageActivity> addChargePackageActivityInjector;

  private MembersInjector<SelectMemberPresenter> selectMemberPresenterInjector;

  private Provider<SelectMemberPresenter> selectMemberPresenterProvider;

  private MembersInjector<SelectMemberActivity> selectMemberActivityInjector;

  private MembersInjector<HXBAccoutManagerPresenter> hxbAccoutManagerPresenterInjector;

  private Provider<HXBAccoutManagerPresenter> hxbAccoutManagerPresenterProvider;

  private MembersInjector<HXBAccoutManagerActivity> hxbAccoutManagerActivityInjector;

  private MembersInjector<HXBTasteManagerListPresenter> hxbTasteManagerListPresenterInjector;

  private Provider<HXBTasteManagerListPresenter> hxbTasteManagerListPresenterProvider;

  private MembersInjector<HXBTasteManagerListActivity> hxbTasteManagerListActivityInjector;

  private MembersInjector<HXBAddTastePresenter> hxbAddTastePresenterInjector;

  private Provider<HXBAddTastePresenter> hxbAddTastePresenterProvider;

  private MembersInjector<HXBAddTasteActivity> hxbAddTasteActivityInjector;

  private MembersInjector<HXBSortClassifyPresenter> hxbSortClassifyPresenterInjector;

  private Provider<HXBSortClassifyPresenter> hxbSortClassifyPresenterProvider;

  private MembersInjector<HXBSortClassifyActivity> hxbSortClassifyActivityInjector;

  private MembersInjector<SelectPrinterPresenter> selectPrinterPresenterInjector;

  private Provider<SelectPrinterPresenter> selectPrinterPresenterProvider;

  private MembersInjector<SelectPrinterActivity> selectPrinterActivityInjector;

  private MembersInjector<ContornoManagerListPresenter> contornoManagerListPresenterInjector;

  private Provider<ContornoManagerListPresenter> contornoManagerListPresenterProvider;

  private MembersInjector<ContornoManagerListActivity> contornoManagerListActivityInjector;

  private MembersInjector<HXBEditContornoPresenter> hxbEditContornoPresenterInjector;

  private Provider<HXBEditContornoPresenter> hxbEditContornoPresenterProvider;

  private MembersInjector<HXBEditContornoActivity> hxbEditContornoActivityInjector;

  private MembersInjector<AddDishesPresenter> addDishesPresenterInjector;

  private Provider<AddDishesPresenter> addDishesPresenterProvider;

  private MembersInjector<AddDishesActivity> addDishesActivityInjector;

  private MembersInjector<MutiSpecificationPresenter> mutiSpecificationPresenterInjector;

  private Provider<MutiSpecificationPresenter> mutiSpecificationPresenterProvider;

  private MembersInjector<MutiSpecificationActivity> mutiSpecificationActivityInjector;

  private MembersInjector<SelectTasteListPresenter> selectTasteListPresenterInjector;

  private Provider<SelectTasteListPresenter> selectTasteListPresenterProvider;

  private MembersInjector<SelectTasteListActivity> selectTasteListActivityInjector;

  private MembersInjector<SelectWeekListPresenter> selectWeekListPresenterInjector;

  private Provider<SelectWeekListPresenter> selectWeekListPresenterProvider;

  private MembersInjector<SelectWeekListActivity> selectWeekListActivityInjector;

  private MembersInjector<AddPackagePresenter> addPackagePresenterInjector;

  private Provider<AddPackagePresenter> addPackagePresenterProvider;

  private MembersInjector<AddPackageActivity> addPackageActivityInjector;

  private MembersInjector<DishesClassifyPresenter> dishesClassifyPresenterInjector;

  private Provider<DishesClassifyPresenter> dishesClassifyPresenterProvider;

  private MembersInjector<DishesClassifyActivity> dishesClassifyActivityInjector;

  private MembersInjector<SelectDeskPresenter> selectDeskPresenterInjector;

  private Provider<SelectDeskPresenter> selectDeskPresenterProvider;

  private MembersInjector<SelectDeskActivity> selectDeskActivityInjector;

  private MembersInjector<BindSuccessPresenter> bindSuccessPresenterInjector;

  private Provider<BindSuccessPresenter> bindSuccessPresenterProvider;

  private MembersInjector<BindSuccessActivity> bindSuccessActivityInjector;

  private MembersInjector<PrinterManagerPresenter> printerManagerPresenterInjector;

  private Provider<PrinterManagerPresenter> printerManagerPresenterProvider;

  private MembersInjector<PrinterManagerActivity> printerManagerActivityInjector;

  private MembersInjector<AreaManagerListPresenter> areaManagerListPresenterInjector;

  private Provider<AreaManagerListPresenter> areaManagerListPresenterProvider;

  private MembersInjector<AreaManagerListActivity> areaManagerListActivityInjector;

  private MembersInjector<AddAreaPresenter> addAreaPresenterInjector;

  private Provider<AddAreaPresenter> addAreaPresenterProvider;

  private MembersInjector<AddAreaActivity> addAreaActivityInjector;

  private MembersInjector<DeskManagerPresenter> deskManagerPresenterInjector;

  private Provider<DeskManagerPresenter> deskManagerPresenterProvider;

  private MembersInjector<DeskManagerActivity> deskManagerActivityInjector;

  private MembersInjector<AddDeskPresenter> addDeskPresenterInjector;

  private Provider<AddDeskPresenter> addDeskPresenterProvider;

  private MembersInjector<AddDeskActivity> addDeskActivityInjector;

  private MembersInjector<ChooseSmallChangePresenter> chooseSmallChangePresenterInjector;

  private Provider<ChooseSmallChangePresenter> chooseSmallChangePresenterProvider;

  private MembersInjector<ChooseSmallChangeActivity> chooseSmallChangeActivityInjector;

  private MembersInjector<DeskCodePresenter> deskCodePresenterInjector;

  private Provider<DeskCodePresenter> deskCodePresenterProvider;

  private MembersInjector<DeskCodeActivity> deskCodeActivityInjector;

  private MembersInjector<PrinterListPresenter> printerListPresenterInjector;

  private Provider<PrinterListPresenter> printerListPresenterProvider;

  private MembersInjector<PrinterListActivity> printerListActivityInjector;

  private MembersInjector<PackageDetailPresenter> packageDetailPresenterInjector;

  private Provider<PackageDetailPresenter> packageDetailPresenterProvider;

  private MembersInjector<PackageDetailActivity> packageDetailActivityInjector;

  private MembersInjector<AddDishesListDishesPresenter> addDishesListDishesPresenterInjector;

  private Provider<AddDishesListDishesPresenter> addDishesListDishesPresenterProvider;

  private MembersInjector<AddDishesListDishesActivity> addDishesListDishesActivityInjector;

  private MembersInjector<ShopInfoPresenter> shopInfoPresenterInjector;

  private Provider<ShopInfoPresenter> shopInfoPresenterProvider;

  private MembersInjector<ShopInfoActivity> shopInfoActivityInjector;

  private MembersInjector<HXBRegisterFinishPresenter> hxbRegisterFinishPresenterInjector;

  private Provider<HXBRegisterFinishPresenter> hxbRegisterFinishPresenterProvider;

  private MembersInjector<HXBRegisterFinishActivity> hxbRegisterFinishActivityInjector;

  private MembersInjector<SelectAreaPresenter> selectAreaPresenterInjector;

  private Provider<SelectAreaPresenter> selectAreaPresenterProvider;

  private MembersInjector<SelectAreaActivity> selectAreaActivityInjector;

  private MembersInjector<SearchShopFoodPresenter> searchShopFoodPresenterInjector;

  private Provider<SearchShopFoodPresenter> searchShopFoodPresenterProvider;

  private MembersInjector<SearchShopFoodActivity> searchShopFoodActivityInjector;

  private MembersInjector<AddSideGroupPresenter> addSideGroupPresenterInjector;

  private Provider<AddSideGroupPresenter> addSideGroupPresenterProvider;

  private MembersInjector<AddSideGroupActivity> addSideGroupActivityInjector;

  /**
   * Has no presenter fields of its own. It uses marketingSelectFoodPresenterProvider.
   */
  private MembersInjector<SelectFoodActivity> selectFoodActivityInjector;

  private MembersInjector<AccoutSetPresenter> accoutSetPresenterInjector;

  private Provider<AccoutSetPresenter> accoutSetPresenterProvider;

  private MembersInjector<AccoutSetActivity> accoutSetActivityInjector;

  private MembersInjector<YDActiveSuccessPresenter> ydActiveSuccessPresenterInjector;

  private Provider<YDActiveSuccessPresenter> ydActiveSuccessPresenterProvider;

  private MembersInjector<YDActiveSuccessActivity> ydActiveSuccessActivityInjector;

  private MembersInjector<AddEmployeePresenter> addEmployeePresenterInjector;

  private Provider<AddEmployeePresenter> addEmployeePresenterProvider;

  private MembersInjector<AddEmployeeActivity> addEmployeeActivityInjector;

  private MembersInjector<ReceiptAccountPresenter> receiptAccountPresenterInjector;

  private Provider<ReceiptAccountPresenter> receiptAccountPresenterProvider;

  private MembersInjector<ReceiptAccountActivity> receiptAccountActivityInjector;

  private MembersInjector<PaymentMethodPresenter> paymentMethodPresenterInjector;

  private Provider<PaymentMethodPresenter> paymentMethodPresenterProvider;

  private MembersInjector<PaymentMethodActivity> paymentMethodActivityInjector;

  private MembersInjector<AddPrinterPresenter> addPrinterPresenterInjector;

  private Provider<AddPrinterPresenter> addPrinterPresenterProvider;

  private MembersInjector<AddPrinterActivity> addPrinterActivityInjector;

  private MembersInjector<PrinterSetPresenter> printerSetPresenterInjector;

  private Provider<PrinterSetPresenter> printerSetPresenterProvider;

  private MembersInjector<PrinterSetActivity> printerSetActivityInjector;

  private MembersInjector<PrintBillListPresenter> printBillListPresenterInjector;

  private Provider<PrintBillListPresenter> printBillListPresenterProvider;

  private MembersInjector<PrintBillListActivity> printBillListActivityInjector;

  private MembersInjector<ScanPresenter> scanPresenterInjector;

  private Provider<ScanPresenter> scanPresenterProvider;

  private MembersInjector<ScanActivity> scanActivityInjector;

  private MembersInjector<ReportPresenter> reportPresenterInjector;

  private Provider<ReportPresenter> reportPresenterProvider;

  private MembersInjector<ReportActivity> reportActivityInjector;

  private MembersInjector<TotalBusinessPresenter> totalBusinessPresenterInjector;

  private Provider<TotalBusinessPresenter> totalBusinessPresenterProvider;

  private MembersInjector<TotalBusinessActivity> totalBusinessActivityInjector;

  private MembersInjector<StatisticsDetailPresenter> statisticsDetailPresenterInjector;

  private Provider<StatisticsDetailPresenter> statisticsDetailPresenterProvider;

  private MembersInjector<StatisticsDetailActivity> statisticsDetailActivityInjector;

  private MembersInjector<PrinterSetDetailPresenter> printerSetDetailPresenterInjector;

  private Provider<PrinterSetDetailPresenter> printerSetDetailPresenterProvider;

  private MembersInjector<PrinterSetDetailActivity> printerSetDetailActivityInjector;

  private MembersInjector<FoodSellReportPresenter> foodSellReportPresenterInjector;

  private Provider<FoodSellReportPresenter> foodSellReportPresenterProvider;

  private MembersInjector<FoodSellReportActivity> foodSellReportActivityInjector;

  private MembersInjector<FilterFoodPresenter> filterFoodPresenterInjector;

  private Provider<FilterFoodPresenter> filterFoodPresenterProvider;

  private MembersInjector<FilterFoodActivity> filterFoodActivityInjector;

  private MembersInjector<SearchEmployeePresenter> searchEmployeePresenterInjector;

  private Provider<SearchEmployeePresenter> searchEmployeePresenterProvider;

  private MembersInjector<SearchEmployeeActivity> searchEmployeeActivityInjector;

  private MembersInjector<TransferRecordListPresenter> transferRecordListPresenterInjector;

  private Provider<TransferRecordListPresenter> transferRecordListPresenterProvider;

  private MembersInjector<TransferRecordListActivity> transferRecordListActivityInjector;

  private MembersInjector<TransferRecordDetaiPresenter> transferRecordDetaiPresenterInjector;

  private Provider<TransferRecordDetaiPresenter> transferRecordDetaiPresenterProvider;

  private MembersInjector<TransferRecordDetaiActivity> transferRecordDetaiActivityInjector;

  /**
   * Has no presenter fields of its own. It shares takeOutBindPresenterProvider.
   */
  private MembersInjector<TakeOutBindActivity> takeOutBindActivityInjector;

  private MembersInjector<AccountPresenter> accountPresenterInjector;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<AccountActivity> accountActivityInjector;

  private MembersInjector<LogoutDialogPresenter> logoutDialogPresenterInjector;

  private Provider<LogoutDialogPresenter> logoutDialogPresenterProvider;

  private MembersInjector<LogoutDialogActivity> logoutDialogActivityInjector;

  private MembersInjector<SelectPrinterFromSetPresenter> selectPrinterFromSetPresenterInjector;

  private Provider<SelectPrinterFromSetPresenter> selectPrinterFromSetPresenterProvider;

  private MembersInjector<SelectPrinterFromSetActivity> selectPrinterFromSetActivityInjector;

  private MembersInjector<AccoutListPresenter> accoutListPresenterInjector;

  private Provider<AccoutListPresenter> accoutListPresenterProvider;

  private MembersInjector<AccoutListActivity> accoutListActivityInjector;

  /**
   * The presenter type comes from app.common.mvp.presenter, but it is wired the same way as this
   * package's presenters.
   */
  private MembersInjector<PutForwardDetailPresenter> putForwardDetailPresenterInjector;

  private Provider<PutForwardDetailPresenter> putForwardDetailPresenterProvider;

  private MembersInjector<PutForwardDetailFragment> putForwardDetailFragmentInjector;

  private MembersInjector<EmployeePresenter> employeePresenterInjector;

  private Provider<EmployeePresenter> employeePresenterProvider;

  private MembersInjector<EmployeeFragment> employeeFragmentInjector;

  private MembersInjector<PutForwardPresenter> putForwardPresenterInjector;

  private Provider<PutForwardPresenter> putForwardPresenterProvider;

  private MembersInjector<PutForwardFragment> putForwardFragmentInjector;

  private MembersInjector<AccoutDetailPresenter> accoutDetailPresenterInjector;

  private Provider<AccoutDetailPresenter> accoutDetailPresenterProvider;

  private MembersInjector<AccoutDetailFragment> accoutDetailFragmentInjector;

  private MembersInjector<FilteringAccountPresenter> filteringAccountPresenterInjector;

  private Provider<FilteringAccountPresenter> filteringAccountPresenterProvider;

  private MembersInjector<FilteringAccountFragment> filteringAccountFragmentInjector;

  private MembersInjector<FilteringBusinessTradingListPresenter> filteringBusinessTradingListPresenterInjector;

  private Provider<FilteringBusinessTradingListPresenter> filteringBusinessTradingListPresenterProvider;

  private MembersInjector<FilteringBusinessTradingListFragment> filteringBusinessTradingListFragmentInjector;

  private MembersInjector<ChooseEmployeePresenter> chooseEmployeePresenterInjector;

  private Provider<ChooseEmployeePresenter> chooseEmployeePresenterProvider;

  private MembersInjector<ChooseEmployeeActivity> chooseEmployeeActivityInjector;

  private MembersInjector<BillListPresenter> billListPresenterInjector;

  private Provider<BillListPresenter> billListPresenterProvider;

  private MembersInjector<BillListActivity> billListActivityInjector;

  private MembersInjector<FilteringBillListPresenter> filteringBillListPresenterInjector;

  private Provider<FilteringBillListPresenter> filteringBillListPresenterProvider;

  private MembersInjector<FilteringBillListFragment> filteringBillListFragmentInjector;

  private MembersInjector<BillListDetailPresenter> billListDetailPresenterInjector;

  private Provider<BillListDetailPresenter> billListDetailPresenterProvider;

  private MembersInjector<BillListDetailActivity> billListDetailActivityInjector;

  /**
   * Has no presenter fields of its own. It shares hxbRegisterFinishPresenterProvider.
   */
  private MembersInjector<HXBNewRegisterFinishActivity> hxbNewRegisterFinishActivityInjector;

  private MembersInjector<MyStorePresenter> myStorePresenterInjector;

  private Provider<MyStorePresenter> myStorePresenterProvider;

  private MembersInjector<MyStoreActivity> myStoreActivityInjector;

  private MembersInjector<CreateStorePresenter> createStorePresenterInjector;

  private Provider<CreateStorePresenter> createStorePresenterProvider;

  private MembersInjector<CreateStoreActivity> createStoreActivityInjector;

  private MembersInjector<AddAccountPresenter> addAccountPresenterInjector;

  private Provider<AddAccountPresenter> addAccountPresenterProvider;

  private MembersInjector<AddAccountActivity> addAccountActivityInjector;

  /**
   * This is the only way to get a component. A baseModule has to be set on the builder before
   * build() or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only Builder.build() reaches this constructor, and build() has already filled shopModule and
   * checked baseModule. The initialize methods therefore read both without null checks.
   */
  private DaggerShopComponent(Builder builder) {
    // The five initialize methods must run in this order. Each later one reads provider fields
    // that an earlier one assigned; for example initialize2 reads
    // hxbDeviceDetailPresenterProvider, which is set at the end of initialize. create() receives
    // the field's value at the moment of the call, so running them out of order would pass null to
    // those factories.
    initialize(builder);
    // Depends on initialize having set hxbDeviceDetailPresenterProvider and the three shared base
    // providers.
    initialize2(builder);
    // Depends on initialize for classifyDialogPresenterProvider, which RecordDialogActivity uses,
    // as well as for the base providers.
    initialize3(builder);
    // Depends on initialize3 for hxbSortClassifyPresenterProvider and on initialize for
    // marketingSelectFoodPresenterProvider.
    initialize4(builder);
    // Depends on initialize4 for printerSetPresenterProvider and
    // hxbRegisterFinishPresenterProvider, and on initialize for takeOutBindPresenterProvider.
    initialize5(builder);
  }

  /**
   * Sets up the shared base providers, the ShopService chain and the first group of screens. The
   * lifecycle, context and shop service providers have to be assigned before any presenter
   * injector, because every presenter injector in all five methods reads them.
   */
  private void initialize(final Builder builder) {
    // baseModule holds an ActivityComponent. The factory keeps a reference to it and calls
    // lifecycleProvider() only when a value is requested, so that component must stay usable for
    // as long as this one injects.
    this.lifecycleProviderProvider = new LifecycleProviderFactory(builder.baseModule);
    this.contextProvider = new ContextFactory(builder.baseModule);
    // The order repository factory is created inline and not stored in a field, so no other
    // binding in this component shares that provider.
    this.shopServiceImplInjector = ShopServiceImpl_MembersInjector.create(OrderRepository_Factory.create());
    // Built from shopServiceImplInjector, so the line above must come first or this factory would
    // receive null.
    this.shopServiceImplProvider = ShopServiceImpl_Factory.create(shopServiceImplInjector);
    // builder.shopModule is never null here, because build() puts a new ShopModule in place when
    // none was given. Presenters see the type that ShopModule returns, not ShopServiceImpl
    // directly.
    this.shopServiceProvider = ShopModule_ProvideShopServiceFactory.create(builder.shopModule, shopServiceImplProvider);
    // Every presenter injector in this class takes the same three providers in the same order:
    // lifecycle, context, shop service. Swapping two arguments of the same generic Provider type
    // would still compile, so keep the order.
    this.myOrderPresenterInjector = MyOrderPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    // The presenter provider is built from the members injector. A presenter it returns therefore
    // has its lifecycle, context and shop service fields already filled by that injector.
    this.myOrderPresenterProvider = MyOrderPresenter_Factory.create(myOrderPresenterInjector);
    // The screen injector keeps the presenter provider rather than a presenter. The presenter is
    // requested when the screen is injected, not here.
    this.myOrderActivityInjector = MyOrderActivity_MembersInjector.create(myOrderPresenterProvider);
    this.classifyManagerPresenterInjector = ClassifyManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.classifyManagerPresenterProvider = ClassifyManagerPresenter_Factory.create(classifyManagerPresenterInjector);
    this.classifyManagerActivityInjector = ClassifyManagerActivity_MembersInjector.create(classifyManagerPresenterProvider);
    this.addClassifyPresenterInjector = AddClassifyPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addClassifyPresenterProvider = AddClassifyPresenter_Factory.create(addClassifyPresenterInjector);
    this.addClassifyActivityInjector = AddClassifyActivity_MembersInjector.create(addClassifyPresenterProvider);
    this.hxbFeedBackPresenterInjector = HXBFeedBackPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbFeedBackPresenterProvider = HXBFeedBackPresenter_Factory.create(hxbFeedBackPresenterInjector);
    this.hxbFeedBackActivityInjector = HXBFeedBackActivity_MembersInjector.create(hxbFeedBackPresenterProvider);
    this.hxbDeviceManagerListPresenterInjector = HXBDeviceManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbDeviceManagerListPresenterProvider = HXBDeviceManagerListPresenter_Factory.create(hxbDeviceManagerListPresenterInjector);
    this.hxbDeviceManagerListActivityInjector = HXBDeviceManagerListActivity_MembersInjector.create(hxbDeviceManagerListPresenterProvider);
    this.memberManagerPresenterInjector = MemberManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.memberManagerPresenterProvider = MemberManagerPresenter_Factory.create(memberManagerPresenterInjector);
    this.memberManagerActivityInjector = MemberManagerActivity_MembersInjector.create(memberManagerPresenterProvider);
    this.roleManagerPresenterInjector = RoleManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.roleManagerPresenterProvider = RoleManagerPresenter_Factory.create(roleManagerPresenterInjector);
    this.roleManagerActivityInjector = RoleManagerActivity_MembersInjector.create(roleManagerPresenterProvider);
    this.foodSortPresenterInjector = FoodSortPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.foodSortPresenterProvider = FoodSortPresenter_Factory.create(foodSortPresenterInjector);
    // FoodGroupSortActivity and FoodSortActivity share this one presenter provider. Changing
    // FoodSortPresenter or its wiring affects both screens.
    this.foodGroupSortActivityInjector = FoodGroupSortActivity_MembersInjector.create(foodSortPresenterProvider);
    this.foodSortActivityInjector = FoodSortActivity_MembersInjector.create(foodSortPresenterProvider);
    this.waiMaiPresenterInjector = WaiMaiPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.waiMaiPresenterProvider = WaiMaiPresenter_Factory.create(waiMaiPresenterInjector);
    this.waiMaiActivityInjector = WaiMaiActivity_MembersInjector.create(waiMaiPresenterProvider);
    this.serviceMarketPresenterInjector = ServiceMarketPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.serviceMarketPresenterProvider = ServiceMarketPresenter_Factory.create(serviceMarketPresenterInjector);
    this.serviceMarketActivityInjector = ServiceMarketActivity_MembersInjector.create(serviceMarketPresenterProvider);
    this.serviceMarketDetailPresenterInjector = ServiceMarketDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.serviceMarketDetailPresenterProvider = ServiceMarketDetailPresenter_Factory.create(serviceMarketDetailPresenterInjector);
    this.serviceMarketDetailActivityInjector = ServiceMarketDetailActivity_MembersInjector.create(serviceMarketDetailPresenterProvider);
    // The fragment has no presenter of its own. It reuses serviceMarketPresenterProvider, which is
    // assigned above in this method and must stay above.
    this.serviceMarketFragmentInjector = ServiceMarketFragment_MembersInjector.create(serviceMarketPresenterProvider);
    this.serviceMarketOrderPresenterInjector = ServiceMarketOrderPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.serviceMarketOrderPresenterProvider = ServiceMarketOrderPresenter_Factory.create(serviceMarketOrderPresenterInjector);
    this.serviceMarketOrderActivityInjector = ServiceMarketOrderActivity_MembersInjector.create(serviceMarketOrderPresenterProvider);
    this.selectStoreListPresenterInjector = SelectStoreListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectStoreListPresenterProvider = SelectStoreListPresenter_Factory.create(selectStoreListPresenterInjector);
    this.selectStoreListActivityInjector = SelectStoreListActivity_MembersInjector.create(selectStoreListPresenterProvider);
    this.addRolePresenterInjector = AddRolePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addRolePresenterProvider = AddRolePresenter_Factory.create(addRolePresenterInjector);
    this.addRoleActivityInjector = AddRoleActivity_MembersInjector.create(addRolePresenterProvider);
    this.searchAuthServerOrderPresenterInjector = SearchAuthServerOrderPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchAuthServerOrderPresenterProvider = SearchAuthServerOrderPresenter_Factory.create(searchAuthServerOrderPresenterInjector);
    this.searchAuthServerOrderActivityInjector = SearchAuthServerOrderActivity_MembersInjector.create(searchAuthServerOrderPresenterProvider);
    this.newClassifyManagerPresenterInjector = NewClassifyManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.newClassifyManagerPresenterProvider = NewClassifyManagerPresenter_Factory.create(newClassifyManagerPresenterInjector);
    this.newClassifyManagerActivityInjector = NewClassifyManagerActivity_MembersInjector.create(newClassifyManagerPresenterProvider);
    this.takeOutBindPresenterInjector = TakeOutBindPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.takeOutBindPresenterProvider = TakeOutBindPresenter_Factory.create(takeOutBindPresenterInjector);
    // This take-out bind presenter provider is also used in initialize5 for TakeOutBindActivity.
    this.tuanGouTakeOutBindActivityInjector = TuanGouTakeOutBindActivity_MembersInjector.create(takeOutBindPresenterProvider);
    this.rolePermissionPresenterInjector = RolePermissionPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.rolePermissionPresenterProvider = RolePermissionPresenter_Factory.create(rolePermissionPresenterInjector);
    this.rolePermissionActivityInjector = RolePermissionActivity_MembersInjector.create(rolePermissionPresenterProvider);
    this.newAccountListPresenterInjector = NewAccountListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.newAccountListPresenterProvider = NewAccountListPresenter_Factory.create(newAccountListPresenterInjector);
    this.newAccountListActivityInjector = NewAccountListActivity_MembersInjector.create(newAccountListPresenterProvider);
    this.searchShopAddrPresenterInjector = SearchShopAddrPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchShopAddrPresenterProvider = SearchShopAddrPresenter_Factory.create(searchShopAddrPresenterInjector);
    this.searchShopAddrActivityInjector = SearchShopAddrActivity_MembersInjector.create(searchShopAddrPresenterProvider);
    // AddressEditActivity has no presenter of its own. It reuses searchShopAddrPresenterProvider,
    // which must be assigned before this line.
    this.addressEditActivityInjector = AddressEditActivity_MembersInjector.create(searchShopAddrPresenterProvider);
    this.classifyDialogPresenterInjector = ClassifyDialogPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.classifyDialogPresenterProvider = ClassifyDialogPresenter_Factory.create(classifyDialogPresenterInjector);
    this.classifyDialogActivityInjector = ClassifyDialogActivity_MembersInjector.create(classifyDialogPresenterProvider);
    this.searchShopServerOrderPresenterInjector = SearchShopServerOrderPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchShopServerOrderPresenterProvider = SearchShopServerOrderPresenter_Factory.create(searchShopServerOrderPresenterInjector);
    this.searchShopServerOrderActivityInjector = SearchShopServerOrderActivity_MembersInjector.create(searchShopServerOrderPresenterProvider);
    this.searchShopPicturePresenterInjector = SearchShopPicturePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchShopPicturePresenterProvider = SearchShopPicturePresenter_Factory.create(searchShopPicturePresenterInjector);
    this.searchShopPictureActivityInjector = SearchShopPictureActivity_MembersInjector.create(searchShopPicturePresenterProvider);
    this.shopServerOrderDetailPresenterInjector = ShopServerOrderDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.shopServerOrderDetailPresenterProvider = ShopServerOrderDetailPresenter_Factory.create(shopServerOrderDetailPresenterInjector);
    this.shopServerOrderDetailActivityInjector = ShopServerOrderDetailActivity_MembersInjector.create(shopServerOrderDetailPresenterProvider);
    this.searchRolePresenterInjector = SearchRolePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchRolePresenterProvider = SearchRolePresenter_Factory.create(searchRolePresenterInjector);
    this.searchRoleActivityInjector = SearchRoleActivity_MembersInjector.create(searchRolePresenterProvider);
    this.marketingSelectFoodPresenterInjector = MarketingSelectFoodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.marketingSelectFoodPresenterProvider = MarketingSelectFoodPresenter_Factory.create(marketingSelectFoodPresenterInjector);
    this.marketingSelectFoodActivityInjector = MarketingSelectFoodActivity_MembersInjector.create(marketingSelectFoodPresenterProvider);
    this.shortAccountSetPresenterInjector = ShortAccountSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.shortAccountSetPresenterProvider = ShortAccountSetPresenter_Factory.create(shortAccountSetPresenterInjector);
    this.shortAccountSetActivityInjector = ShortAccountSetActivity_MembersInjector.create(shortAccountSetPresenterProvider);
    this.cashierPermissionPresenterInjector = CashierPermissionPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.cashierPermissionPresenterProvider = CashierPermissionPresenter_Factory.create(cashierPermissionPresenterInjector);
    this.cashierPermissionActivityInjector = CashierPermissionActivity_MembersInjector.create(cashierPermissionPresenterProvider);
    this.selectCheckOutWayPresenterInjector = SelectCheckOutWayPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectCheckOutWayPresenterProvider = SelectCheckOutWayPresenter_Factory.create(selectCheckOutWayPresenterInjector);
    this.selectCheckOutWayActivityInjector = SelectCheckOutWayActivity_MembersInjector.create(selectCheckOutWayPresenterProvider);
    this.helpMePayPresenterInjector = HelpMePayPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.helpMePayPresenterProvider = HelpMePayPresenter_Factory.create(helpMePayPresenterInjector);
    this.helpMePayActivityInjector = HelpMePayActivity_MembersInjector.create(helpMePayPresenterProvider);
    this.hxbDeviceDetailPresenterInjector = HXBDeviceDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    // This block ends on a presenter provider. The matching activity injector is created at the
    // start of initialize2, which therefore cannot run first.
    this.hxbDeviceDetailPresenterProvider = HXBDeviceDetailPresenter_Factory.create(hxbDeviceDetailPresenterInjector);
  }

  private void initialize2(final Builder builder) {
    // Reads hxbDeviceDetailPresenterProvider, the last field assigned by initialize.
    this.hxbDeviceDetailActivityInjector = HXBDeviceDetailActivity_MembersInjector.create(hxbDeviceDetailPresenterProvider);
    this.searchManagerListPresenterInjector = SearchManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchManagerListPresenterProvider = SearchManagerListPresenter_Factory.create(searchManagerListPresenterInjector);
    this.searchManagerListActivityInjector = SearchManagerListActivity_MembersInjector.create(searchManagerListPresenterProvider);
    this.newEmployeeManagerListPresenterInjector = NewEmployeeManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.newEmployeeManagerListPresenterProvider = NewEmployeeManagerListPresenter_Factory.create(newEmployeeManagerListPresenterInjector);
    this.newEmployeeManagerListActivityInjector = NewEmployeeManagerListActivity_MembersInjector.create(newEmployeeManagerListPresenterProvider);
    this.searchNewEmployeeListPresenterInjector = SearchNewEmployeeListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchNewEmployeeListPresenterProvider = SearchNewEmployeeListPresenter_Factory.create(searchNewEmployeeListPresenterInjector);
    this.searchNewEmployeeListActivityInjector = SearchNewEmployeeListActivity_MembersInjector.create(searchNewEmployeeListPresenterProvider);
    this.addNewEmployeePresenterInjector = AddNewEmployeePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addNewEmployeePresenterProvider = AddNewEmployeePresenter_Factory.create(addNewEmployeePresenterInjector);
    this.addNewEmployeeActivityInjector = AddNewEmployeeActivity_MembersInjector.create(addNewEmployeePresenterProvider);
    this.bindStorePresenterInjector = BindStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindStorePresenterProvider = BindStorePresenter_Factory.create(bindStorePresenterInjector);
    this.bindStoreActivityInjector = BindStoreActivity_MembersInjector.create(bindStorePresenterProvider);
    this.practiceManagerListPresenterInjector = PracticeManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.practiceManagerListPresenterProvider = PracticeManagerListPresenter_Factory.create(practiceManagerListPresenterInjector);
    this.practiceManagerListActivityInjector = PracticeManagerListActivity_MembersInjector.create(practiceManagerListPresenterProvider);
    this.authServerPresenterInjector = AuthServerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.authServerPresenterProvider = AuthServerPresenter_Factory.create(authServerPresenterInjector);
    this.authServerActivityInjector = AuthServerActivity_MembersInjector.create(authServerPresenterProvider);
    this.authServerFragmentPresenterInjector = AuthServerFragmentPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.authServerFragmentPresenterProvider = AuthServerFragmentPresenter_Factory.create(authServerFragmentPresenterInjector);
    this.authServerFragmentInjector = AuthServerFragment_MembersInjector.create(authServerFragmentPresenterProvider);
    this.accountInfoPresenterInjector = AccountInfoPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accountInfoPresenterProvider = AccountInfoPresenter_Factory.create(accountInfoPresenterInjector);
    this.accountInfoActivityInjector = AccountInfoActivity_MembersInjector.create(accountInfoPresenterProvider);
    this.practiceSetPresenterInjector = PracticeSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.practiceSetPresenterProvider = PracticeSetPresenter_Factory.create(practiceSetPresenterInjector);
    this.practiceSetActivityInjector = PracticeSetActivity_MembersInjector.create(practiceSetPresenterProvider);
    this.practiceListPresenterInjector = PracticeListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.practiceListPresenterProvider = PracticeListPresenter_Factory.create(practiceListPresenterInjector);
    this.practiceListActivityInjector = PracticeListActivity_MembersInjector.create(practiceListPresenterProvider);
    this.filteringMessageStaticPresenterInjector = FilteringMessageStaticPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filteringMessageStaticPresenterProvider = FilteringMessageStaticPresenter_Factory.create(filteringMessageStaticPresenterInjector);
    this.filteringMessageStaticFragmentInjector = FilteringMessageStaticFragment_MembersInjector.create(filteringMessageStaticPresenterProvider);
    this.equityAccountPresenterInjector = EquityAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.equityAccountPresenterProvider = EquityAccountPresenter_Factory.create(equityAccountPresenterInjector);
    this.equityAccountActivityInjector = EquityAccountActivity_MembersInjector.create(equityAccountPresenterProvider);
    this.accoutManagerPresenterInjector = AccoutManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accoutManagerPresenterProvider = AccoutManagerPresenter_Factory.create(accoutManagerPresenterInjector);
    this.accoutManagerActivityInjector = AccoutManagerActivity_MembersInjector.create(accoutManagerPresenterProvider);
    this.accountManagerListPresenterInjector = AccountManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accountManagerListPresenterProvider = AccountManagerListPresenter_Factory.create(accountManagerListPresenterInjector);
    this.accountManagerListActivityInjector = AccountManagerListActivity_MembersInjector.create(accountManagerListPresenterProvider);
    this.addGroupAccountPresenterInjector = AddGroupAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addGroupAccountPresenterProvider = AddGroupAccountPresenter_Factory.create(addGroupAccountPresenterInjector);
    this.addGroupAccountActivityInjector = AddGroupAccountActivity_MembersInjector.create(addGroupAccountPresenterProvider);
    this.rankManagerPresenterInjector = RankManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.rankManagerPresenterProvider = RankManagerPresenter_Factory.create(rankManagerPresenterInjector);
    this.rankManagerActivityInjector = RankManagerActivity_MembersInjector.create(rankManagerPresenterProvider);
    this.addGroupRankPresenterInjector = AddGroupRankPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addGroupRankPresenterProvider = AddGroupRankPresenter_Factory.create(addGroupRankPresenterInjector);
    this.addGroupRankActivityInjector = AddGroupRankActivity_MembersInjector.create(addGroupRankPresenterProvider);
    this.rankPermissionPresenterInjector = RankPermissionPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.rankPermissionPresenterProvider = RankPermissionPresenter_Factory.create(rankPermissionPresenterInjector);
    this.rankPermissionActivityInjector = RankPermissionActivity_MembersInjector.create(rankPermissionPresenterProvider);
    this.switchAccountPresenterInjector = SwitchAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.switchAccountPresenterProvider = SwitchAccountPresenter_Factory.create(switchAccountPresenterInjector);
    this.switchAccountActivityInjector = SwitchAccountActivity_MembersInjector.create(switchAccountPresenterProvider);
    this.qrCodeDialogPresenterInjector = QRCodeDialogPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.qrCodeDialogPresenterProvider = QRCodeDialogPresenter_Factory.create(qrCodeDialogPresenterInjector);
    this.qrCodeDialogActivityInjector = QRCodeDialogActivity_MembersInjector.create(qrCodeDialogPresenterProvider);
    this.marketingManagerPresenterInjector = MarketingManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.marketingManagerPresenterProvider = MarketingManagerPresenter_Factory.create(marketingManagerPresenterInjector);
    this.marketingManagerActivityInjector = MarketingManagerActivity_MembersInjector.create(marketingManagerPresenterProvider);
    this.unBindStorePresenterInjector = UnBindStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.unBindStorePresenterProvider = UnBindStorePresenter_Factory.create(unBindStorePresenterInjector);
    this.unBindStoreActivityInjector = UnBindStoreActivity_MembersInjector.create(unBindStorePresenterProvider);
    this.sellTimePresenterInjector = SellTimePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.sellTimePresenterProvider = SellTimePresenter_Factory.create(sellTimePresenterInjector);
    this.sellTimeActivityInjector = SellTimeActivity_MembersInjector.create(sellTimePresenterProvider);
    this.setTastPresenterInjector = SetTastPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.setTastPresenterProvider = SetTastPresenter_Factory.create(setTastPresenterInjector);
    this.setTastActivityInjector = SetTastActivity_MembersInjector.create(setTastPresenterProvider);
    this.setPracticePresenterInjector = SetPracticePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.setPracticePresenterProvider = SetPracticePresenter_Factory.create(setPracticePresenterInjector);
    this.setPracticeActivityInjector = SetPracticeActivity_MembersInjector.create(setPracticePresenterProvider);
    this.selectRoleListPresenterInjector = SelectRoleListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectRoleListPresenterProvider = SelectRoleListPresenter_Factory.create(selectRoleListPresenterInjector);
    this.selectRoleListActivityInjector = SelectRoleListActivity_MembersInjector.create(selectRoleListPresenterProvider);
    this.shopServerOrderPresenterInjector = ShopServerOrderPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.shopServerOrderPresenterProvider = ShopServerOrderPresenter_Factory.create(shopServerOrderPresenterInjector);
    this.shopServerOrderActivityInjector = ShopServerOrderActivity_MembersInjector.create(shopServerOrderPresenterProvider);
    this.shopServerOrderFragmentPresenterInjector = ShopServerOrderFragmentPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.shopServerOrderFragmentPresenterProvider = ShopServerOrderFragmentPresenter_Factory.create(shopServerOrderFragmentPresenterInjector);
    this.shopServerOrderFragmentInjector = ShopServerOrderFragment_MembersInjector.create(shopServerOrderFragmentPresenterProvider);
    this.batchAddDeskPresenterInjector = BatchAddDeskPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.batchAddDeskPresenterProvider = BatchAddDeskPresenter_Factory.create(batchAddDeskPresenterInjector);
    this.batchAddDeskActivityInjector = BatchAddDeskActivity_MembersInjector.create(batchAddDeskPresenterProvider);
    this.marketingListFragmentPresenterInjector = MarketingListFragmentPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.marketingListFragmentPresenterProvider = MarketingListFragmentPresenter_Factory.create(marketingListFragmentPresenterInjector);
    this.marketingListFragmentInjector = MarketingListFragment_MembersInjector.create(marketingListFragmentPresenterProvider);
    this.newSelectFoodPresenterInjector = NewSelectFoodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.newSelectFoodPresenterProvider = NewSelectFoodPresenter_Factory.create(newSelectFoodPresenterInjector);
    this.newSelectFoodActivityInjector = NewSelectFoodActivity_MembersInjector.create(newSelectFoodPresenterProvider);
    this.storeManagerPresenterInjector = StoreManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.storeManagerPresenterProvider = StoreManagerPresenter_Factory.create(storeManagerPresenterInjector);
    this.storeManagerActivityInjector = StoreManagerActivity_MembersInjector.create(storeManagerPresenterProvider);
  }

  private void initialize3(final Builder builder) {
    this.marketingListPresenterInjector = MarketingListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.marketingListPresenterProvider = MarketingListPresenter_Factory.create(marketingListPresenterInjector);
    this.marketingListActivityInjector = MarketingListActivity_MembersInjector.create(marketingListPresenterProvider);
    this.selectMemberShopPresenterInjector = SelectMemberShopPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectMemberShopPresenterProvider = SelectMemberShopPresenter_Factory.create(selectMemberShopPresenterInjector);
    this.selectMemberShopActivityInjector = SelectMemberShopActivity_MembersInjector.create(selectMemberShopPresenterProvider);
    this.messageConfigPresenterInjector = MessageConfigPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.messageConfigPresenterProvider = MessageConfigPresenter_Factory.create(messageConfigPresenterInjector);
    this.messageConfigActivityInjector = MessageConfigActivity_MembersInjector.create(messageConfigPresenterProvider);
    this.messageAccountPresenterInjector = MessageAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.messageAccountPresenterProvider = MessageAccountPresenter_Factory.create(messageAccountPresenterInjector);
    this.messageAccountActivityInjector = MessageAccountActivity_MembersInjector.create(messageAccountPresenterProvider);
    this.addMessageAccountPresenterInjector = AddMessageAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addMessageAccountPresenterProvider = AddMessageAccountPresenter_Factory.create(addMessageAccountPresenterInjector);
    this.addMessageAccountActivityInjector = AddMessageAccountActivity_MembersInjector.create(addMessageAccountPresenterProvider);
    this.messageAccountDetailPresenterInjector = MessageAccountDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.messageAccountDetailPresenterProvider = MessageAccountDetailPresenter_Factory.create(messageAccountDetailPresenterInjector);
    this.messageAccountDetailActivityInjector = MessageAccountDetailActivity_MembersInjector.create(messageAccountDetailPresenterProvider);
    this.filteringMessageTradingListPresenterInjector = FilteringMessageTradingListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filteringMessageTradingListPresenterProvider = FilteringMessageTradingListPresenter_Factory.create(filteringMessageTradingListPresenterInjector);
    this.filteringMessageTradingListFragmentInjector = FilteringMessageTradingListFragment_MembersInjector.create(filteringMessageTradingListPresenterProvider);
    this.bindMessageStorePresenterInjector = BindMessageStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindMessageStorePresenterProvider = BindMessageStorePresenter_Factory.create(bindMessageStorePresenterInjector);
    this.bindMessageStoreActivityInjector = BindMessageStoreActivity_MembersInjector.create(bindMessageStorePresenterProvider);
    this.unMessageBindStorePresenterInjector = UnMessageBindStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.unMessageBindStorePresenterProvider = UnMessageBindStorePresenter_Factory.create(unMessageBindStorePresenterInjector);
    this.unMessageBindStoreActivityInjector = UnMessageBindStoreActivity_MembersInjector.create(unMessageBindStorePresenterProvider);
    this.memberSearchPresenterInjector = MemberSearchPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.memberSearchPresenterProvider = MemberSearchPresenter_Factory.create(memberSearchPresenterInjector);
    this.memberSearchActivityInjector = MemberSearchActivity_MembersInjector.create(memberSearchPresenterProvider);
    this.singleProductionRemarkPresenterInjector = SingleProductionRemarkPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.singleProductionRemarkPresenterProvider = SingleProductionRemarkPresenter_Factory.create(singleProductionRemarkPresenterInjector);
    this.singleProductionRemarkActivityInjector = SingleProductionRemarkActivity_MembersInjector.create(singleProductionRemarkPresenterProvider);
    this.bindPrinterHomePresenterInjector = BindPrinterHomePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindPrinterHomePresenterProvider = BindPrinterHomePresenter_Factory.create(bindPrinterHomePresenterInjector);
    this.bindPrinterHomeActivityInjector = BindPrinterHomeActivity_MembersInjector.create(bindPrinterHomePresenterProvider);
    this.foodRemarkPresenterInjector = FoodRemarkPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.foodRemarkPresenterProvider = FoodRemarkPresenter_Factory.create(foodRemarkPresenterInjector);
    this.foodRemarkActivityInjector = FoodRemarkActivity_MembersInjector.create(foodRemarkPresenterProvider);
    this.foodDiscountPresenterInjector = FoodDiscountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.foodDiscountPresenterProvider = FoodDiscountPresenter_Factory.create(foodDiscountPresenterInjector);
    this.foodDiscountActivityInjector = FoodDiscountActivity_MembersInjector.create(foodDiscountPresenterProvider);
    this.takeFoodPicturePresenterInjector = TakeFoodPicturePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.takeFoodPicturePresenterProvider = TakeFoodPicturePresenter_Factory.create(takeFoodPicturePresenterInjector);
    this.takeFoodPictureActivityInjector = TakeFoodPictureActivity_MembersInjector.create(takeFoodPicturePresenterProvider);
    this.editFoodPresenterInjector = EditFoodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.editFoodPresenterProvider = EditFoodPresenter_Factory.create(editFoodPresenterInjector);
    this.editFoodActivityInjector = EditFoodActivity_MembersInjector.create(editFoodPresenterProvider);
    // RecordDialogActivity has no presenter of its own. It is given
    // classifyDialogPresenterProvider, which initialize assigned.
    this.recordDialogActivityInjector = RecordDialogActivity_MembersInjector.create(classifyDialogPresenterProvider);
    // SpecialFoodActivity shares foodDiscountPresenterProvider with FoodDiscountActivity. That
    // provider is assigned earlier in this method and must stay before this line.
    this.specialFoodActivityInjector = SpecialFoodActivity_MembersInjector.create(foodDiscountPresenterProvider);
    this.addFoodRemarkPresenterInjector = AddFoodRemarkPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addFoodRemarkPresenterProvider = AddFoodRemarkPresenter_Factory.create(addFoodRemarkPresenterInjector);
    this.addFoodRemarkActivityInjector = AddFoodRemarkActivity_MembersInjector.create(addFoodRemarkPresenterProvider);
    this.bindPrinterPresenterInjector = BindPrinterPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindPrinterPresenterProvider = BindPrinterPresenter_Factory.create(bindPrinterPresenterInjector);
    this.bindPrinterActivityInjector = BindPrinterActivity_MembersInjector.create(bindPrinterPresenterProvider);
    this.memberDetailPresenterInjector = MemberDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.memberDetailPresenterProvider = MemberDetailPresenter_Factory.create(memberDetailPresenterInjector);
    this.memberDetailActivityInjector = MemberDetailActivity_MembersInjector.create(memberDetailPresenterProvider);
    this.cookPrinterSetPresenterInjector = CookPrinterSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.cookPrinterSetPresenterProvider = CookPrinterSetPresenter_Factory.create(cookPrinterSetPresenterInjector);
    this.cookPrinterSetActivityInjector = CookPrinterSetActivity_MembersInjector.create(cookPrinterSetPresenterProvider);
    this.editCookPrinterSetPresenterInjector = EditCookPrinterSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.editCookPrinterSetPresenterProvider = EditCookPrinterSetPresenter_Factory.create(editCookPrinterSetPresenterInjector);
    this.editCookPrinterSetActivityInjector = EditCookPrinterSetActivity_MembersInjector.create(editCookPrinterSetPresenterProvider);
    this.bindAcousticsPresenterInjector = BindAcousticsPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindAcousticsPresenterProvider = BindAcousticsPresenter_Factory.create(bindAcousticsPresenterInjector);
    this.bindAcousticsActivityInjector = BindAcousticsActivity_MembersInjector.create(bindAcousticsPresenterProvider);
    this.bindAcousticsWayPresenterInjector = BindAcousticsWayPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindAcousticsWayPresenterProvider = BindAcousticsWayPresenter_Factory.create(bindAcousticsWayPresenterInjector);
    this.bindAcousticsWayActivityInjector = BindAcousticsWayActivity_MembersInjector.create(bindAcousticsWayPresenterProvider);
    this.memberTradeListDetailPresenterInjector = MemberTradeListDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.memberTradeListDetailPresenterProvider = MemberTradeListDetailPresenter_Factory.create(memberTradeListDetailPresenterInjector);
    this.memberTradeListDetailActivityInjector = MemberTradeListDetailActivity_MembersInjector.create(memberTradeListDetailPresenterProvider);
    this.chargePackagePresenterInjector = ChargePackagePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.chargePackagePresenterProvider = ChargePackagePresenter_Factory.create(chargePackagePresenterInjector);
    this.chargePackageActivityInjector = ChargePackageActivity_MembersInjector.create(chargePackagePresenterProvider);
    this.messagePresenterInjector = MessagePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.messagePresenterProvider = MessagePresenter_Factory.create(messagePresenterInjector);
    this.messageActivityInjector = MessageActivity_MembersInjector.create(messagePresenterProvider);
    this.sendStaticListPresenterInjector = SendStaticListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.sendStaticListPresenterProvider = SendStaticListPresenter_Factory.create(sendStaticListPresenterInjector);
    this.sendStaticListActivityInjector = SendStaticListActivity_MembersInjector.create(sendStaticListPresenterProvider);
    this.addChargePackagePresenterInjector = AddChargePackagePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addChargePackagePresenterProvider = AddChargePackagePresenter_Factory.create(addChargePackagePresenterInjector);
    this.addChargePackageActivityInjector = AddChargePackageActivity_MembersInjector.create(addChargePackagePresenterProvider);
    this.selectMemberPresenterInjector = SelectMemberPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectMemberPresenterProvider = SelectMemberPresenter_Factory.create(selectMemberPresenterInjector);
    this.selectMemberActivityInjector = SelectMemberActivity_MembersInjector.create(selectMemberPresenterProvider);
    this.hxbAccoutManagerPresenterInjector = HXBAccoutManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbAccoutManagerPresenterProvider = HXBAccoutManagerPresenter_Factory.create(hxbAccoutManagerPresenterInjector);
    this.hxbAccoutManagerActivityInjector = HXBAccoutManagerActivity_MembersInjector.create(hxbAccoutManagerPresenterProvider);
    this.hxbTasteManagerListPresenterInjector = HXBTasteManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbTasteManagerListPresenterProvider = HXBTasteManagerListPresenter_Factory.create(hxbTasteManagerListPresenterInjector);
    this.hxbTasteManagerListActivityInjector = HXBTasteManagerListActivity_MembersInjector.create(hxbTasteManagerListPresenterProvider);
    this.hxbAddTastePresenterInjector = HXBAddTastePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbAddTastePresenterProvider = HXBAddTastePresenter_Factory.create(hxbAddTastePresenterInjector);
    this.hxbAddTasteActivityInjector = HXBAddTasteActivity_MembersInjector.create(hxbAddTastePresenterProvider);
    this.hxbSortClassifyPresenterInjector = HXBSortClassifyPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    // The activity injector for this presenter is created at the start of initialize4.
    this.hxbSortClassifyPresenterProvider = HXBSortClassifyPresenter_Factory.create(hxbSortClassifyPresenterInjector);
  }

  private void initialize4(final Builder builder) {
    // Reads hxbSortClassifyPresenterProvider, which was assigned at the end of initialize3.
    this.hxbSortClassifyActivityInjector = HXBSortClassifyActivity_MembersInjector.create(hxbSortClassifyPresenterProvider);
    this.selectPrinterPresenterInjector = SelectPrinterPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectPrinterPresenterProvider = SelectPrinterPresenter_Factory.create(selectPrinterPresenterInjector);
    this.selectPrinterActivityInjector = SelectPrinterActivity_MembersInjector.create(selectPrinterPresenterProvider);
    this.contornoManagerListPresenterInjector = ContornoManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.contornoManagerListPresenterProvider = ContornoManagerListPresenter_Factory.create(contornoManagerListPresenterInjector);
    this.contornoManagerListActivityInjector = ContornoManagerListActivity_MembersInjector.create(contornoManagerListPresenterProvider);
    this.hxbEditContornoPresenterInjector = HXBEditContornoPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbEditContornoPresenterProvider = HXBEditContornoPresenter_Factory.create(hxbEditContornoPresenterInjector);
    this.hxbEditContornoActivityInjector = HXBEditContornoActivity_MembersInjector.create(hxbEditContornoPresenterProvider);
    this.addDishesPresenterInjector = AddDishesPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addDishesPresenterProvider = AddDishesPresenter_Factory.create(addDishesPresenterInjector);
    this.addDishesActivityInjector = AddDishesActivity_MembersInjector.create(addDishesPresenterProvider);
    this.mutiSpecificationPresenterInjector = MutiSpecificationPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.mutiSpecificationPresenterProvider = MutiSpecificationPresenter_Factory.create(mutiSpecificationPresenterInjector);
    this.mutiSpecificationActivityInjector = MutiSpecificationActivity_MembersInjector.create(mutiSpecificationPresenterProvider);
    this.selectTasteListPresenterInjector = SelectTasteListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectTasteListPresenterProvider = SelectTasteListPresenter_Factory.create(selectTasteListPresenterInjector);
    this.selectTasteListActivityInjector = SelectTasteListActivity_MembersInjector.create(selectTasteListPresenterProvider);
    this.selectWeekListPresenterInjector = SelectWeekListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectWeekListPresenterProvider = SelectWeekListPresenter_Factory.create(selectWeekListPresenterInjector);
    this.selectWeekListActivityInjector = SelectWeekListActivity_MembersInjector.create(selectWeekListPresenterProvider);
    this.addPackagePresenterInjector = AddPackagePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addPackagePresenterProvider = AddPackagePresenter_Factory.create(addPackagePresenterInjector);
    this.addPackageActivityInjector = AddPackageActivity_MembersInjector.create(addPackagePresenterProvider);
    this.dishesClassifyPresenterInjector = DishesClassifyPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.dishesClassifyPresenterProvider = DishesClassifyPresenter_Factory.create(dishesClassifyPresenterInjector);
    this.dishesClassifyActivityInjector = DishesClassifyActivity_MembersInjector.create(dishesClassifyPresenterProvider);
    this.selectDeskPresenterInjector = SelectDeskPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectDeskPresenterProvider = SelectDeskPresenter_Factory.create(selectDeskPresenterInjector);
    this.selectDeskActivityInjector = SelectDeskActivity_MembersInjector.create(selectDeskPresenterProvider);
    this.bindSuccessPresenterInjector = BindSuccessPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.bindSuccessPresenterProvider = BindSuccessPresenter_Factory.create(bindSuccessPresenterInjector);
    this.bindSuccessActivityInjector = BindSuccessActivity_MembersInjector.create(bindSuccessPresenterProvider);
    this.printerManagerPresenterInjector = PrinterManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.printerManagerPresenterProvider = PrinterManagerPresenter_Factory.create(printerManagerPresenterInjector);
    this.printerManagerActivityInjector = PrinterManagerActivity_MembersInjector.create(printerManagerPresenterProvider);
    this.areaManagerListPresenterInjector = AreaManagerListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.areaManagerListPresenterProvider = AreaManagerListPresenter_Factory.create(areaManagerListPresenterInjector);
    this.areaManagerListActivityInjector = AreaManagerListActivity_MembersInjector.create(areaManagerListPresenterProvider);
    this.addAreaPresenterInjector = AddAreaPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addAreaPresenterProvider = AddAreaPresenter_Factory.create(addAreaPresenterInjector);
    this.addAreaActivityInjector = AddAreaActivity_MembersInjector.create(addAreaPresenterProvider);
    this.deskManagerPresenterInjector = DeskManagerPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.deskManagerPresenterProvider = DeskManagerPresenter_Factory.create(deskManagerPresenterInjector);
    this.deskManagerActivityInjector = DeskManagerActivity_MembersInjector.create(deskManagerPresenterProvider);
    this.addDeskPresenterInjector = AddDeskPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addDeskPresenterProvider = AddDeskPresenter_Factory.create(addDeskPresenterInjector);
    this.addDeskActivityInjector = AddDeskActivity_MembersInjector.create(addDeskPresenterProvider);
    this.chooseSmallChangePresenterInjector = ChooseSmallChangePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.chooseSmallChangePresenterProvider = ChooseSmallChangePresenter_Factory.create(chooseSmallChangePresenterInjector);
    this.chooseSmallChangeActivityInjector = ChooseSmallChangeActivity_MembersInjector.create(chooseSmallChangePresenterProvider);
    this.deskCodePresenterInjector = DeskCodePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.deskCodePresenterProvider = DeskCodePresenter_Factory.create(deskCodePresenterInjector);
    this.deskCodeActivityInjector = DeskCodeActivity_MembersInjector.create(deskCodePresenterProvider);
    this.printerListPresenterInjector = PrinterListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.printerListPresenterProvider = PrinterListPresenter_Factory.create(printerListPresenterInjector);
    this.printerListActivityInjector = PrinterListActivity_MembersInjector.create(printerListPresenterProvider);
    this.packageDetailPresenterInjector = PackageDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.packageDetailPresenterProvider = PackageDetailPresenter_Factory.create(packageDetailPresenterInjector);
    this.packageDetailActivityInjector = PackageDetailActivity_MembersInjector.create(packageDetailPresenterProvider);
    this.addDishesListDishesPresenterInjector = AddDishesListDishesPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addDishesListDishesPresenterProvider = AddDishesListDishesPresenter_Factory.create(addDishesListDishesPresenterInjector);
    this.addDishesListDishesActivityInjector = AddDishesListDishesActivity_MembersInjector.create(addDishesListDishesPresenterProvider);
    this.shopInfoPresenterInjector = ShopInfoPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.shopInfoPresenterProvider = ShopInfoPresenter_Factory.create(shopInfoPresenterInjector);
    this.shopInfoActivityInjector = ShopInfoActivity_MembersInjector.create(shopInfoPresenterProvider);
    this.hxbRegisterFinishPresenterInjector = HXBRegisterFinishPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.hxbRegisterFinishPresenterProvider = HXBRegisterFinishPresenter_Factory.create(hxbRegisterFinishPresenterInjector);
    this.hxbRegisterFinishActivityInjector = HXBRegisterFinishActivity_MembersInjector.create(hxbRegisterFinishPresenterProvider);
    this.selectAreaPresenterInjector = SelectAreaPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectAreaPresenterProvider = SelectAreaPresenter_Factory.create(selectAreaPresenterInjector);
    this.selectAreaActivityInjector = SelectAreaActivity_MembersInjector.create(selectAreaPresenterProvider);
    this.searchShopFoodPresenterInjector = SearchShopFoodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchShopFoodPresenterProvider = SearchShopFoodPresenter_Factory.create(searchShopFoodPresenterInjector);
    this.searchShopFoodActivityInjector = SearchShopFoodActivity_MembersInjector.create(searchShopFoodPresenterProvider);
    this.addSideGroupPresenterInjector = AddSideGroupPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addSideGroupPresenterProvider = AddSideGroupPresenter_Factory.create(addSideGroupPresenterInjector);
    this.addSideGroupActivityInjector = AddSideGroupActivity_MembersInjector.create(addSideGroupPresenterProvider);
    // SelectFoodActivity is wired to marketingSelectFoodPresenterProvider from initialize, not to
    // newSelectFoodPresenterProvider.
    this.selectFoodActivityInjector = SelectFoodActivity_MembersInjector.create(marketingSelectFoodPresenterProvider);
    this.accoutSetPresenterInjector = AccoutSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accoutSetPresenterProvider = AccoutSetPresenter_Factory.create(accoutSetPresenterInjector);
    this.accoutSetActivityInjector = AccoutSetActivity_MembersInjector.create(accoutSetPresenterProvider);
    this.ydActiveSuccessPresenterInjector = YDActiveSuccessPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.ydActiveSuccessPresenterProvider = YDActiveSuccessPresenter_Factory.create(ydActiveSuccessPresenterInjector);
    this.ydActiveSuccessActivityInjector = YDActiveSuccessActivity_MembersInjector.create(ydActiveSuccessPresenterProvider);
    this.addEmployeePresenterInjector = AddEmployeePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addEmployeePresenterProvider = AddEmployeePresenter_Factory.create(addEmployeePresenterInjector);
    this.addEmployeeActivityInjector = AddEmployeeActivity_MembersInjector.create(addEmployeePresenterProvider);
    this.receiptAccountPresenterInjector = ReceiptAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.receiptAccountPresenterProvider = ReceiptAccountPresenter_Factory.create(receiptAccountPresenterInjector);
    this.receiptAccountActivityInjector = ReceiptAccountActivity_MembersInjector.create(receiptAccountPresenterProvider);
    this.paymentMethodPresenterInjector = PaymentMethodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.paymentMethodPresenterProvider = PaymentMethodPresenter_Factory.create(paymentMethodPresenterInjector);
    this.paymentMethodActivityInjector = PaymentMethodActivity_MembersInjector.create(paymentMethodPresenterProvider);
    this.addPrinterPresenterInjector = AddPrinterPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addPrinterPresenterProvider = AddPrinterPresenter_Factory.create(addPrinterPresenterInjector);
    this.addPrinterActivityInjector = AddPrinterActivity_MembersInjector.create(addPrinterPresenterProvider);
    this.printerSetPresenterInjector = PrinterSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    // The matching printerSetActivityInjector is created at the start of initialize5.
    this.printerSetPresenterProvider = PrinterSetPresenter_Factory.create(printerSetPresenterInjector);
  }

  private void initialize5(final Builder builder) {
    // Reads printerSetPresenterProvider, which was assigned at the end of initialize4.
    this.printerSetActivityInjector = PrinterSetActivity_MembersInjector.create(printerSetPresenterProvider);
    this.printBillListPresenterInjector = PrintBillListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.printBillListPresenterProvider = PrintBillListPresenter_Factory.create(printBillListPresenterInjector);
    this.printBillListActivityInjector = PrintBillListActivity_MembersInjector.create(printBillListPresenterProvider);
    this.scanPresenterInjector = ScanPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.scanPresenterProvider = ScanPresenter_Factory.create(scanPresenterInjector);
    this.scanActivityInjector = ScanActivity_MembersInjector.create(scanPresenterProvider);
    this.reportPresenterInjector = ReportPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.reportPresenterProvider = ReportPresenter_Factory.create(reportPresenterInjector);
    this.reportActivityInjector = ReportActivity_MembersInjector.create(reportPresenterProvider);
    this.totalBusinessPresenterInjector = TotalBusinessPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.totalBusinessPresenterProvider = TotalBusinessPresenter_Factory.create(totalBusinessPresenterInjector);
    this.totalBusinessActivityInjector = TotalBusinessActivity_MembersInjector.create(totalBusinessPresenterProvider);
    this.statisticsDetailPresenterInjector = StatisticsDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.statisticsDetailPresenterProvider = StatisticsDetailPresenter_Factory.create(statisticsDetailPresenterInjector);
    this.statisticsDetailActivityInjector = StatisticsDetailActivity_MembersInjector.create(statisticsDetailPresenterProvider);
    this.printerSetDetailPresenterInjector = PrinterSetDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.printerSetDetailPresenterProvider = PrinterSetDetailPresenter_Factory.create(printerSetDetailPresenterInjector);
    this.printerSetDetailActivityInjector = PrinterSetDetailActivity_MembersInjector.create(printerSetDetailPresenterProvider);
    this.foodSellReportPresenterInjector = FoodSellReportPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.foodSellReportPresenterProvider = FoodSellReportPresenter_Factory.create(foodSellReportPresenterInjector);
    this.foodSellReportActivityInjector = FoodSellReportActivity_MembersInjector.create(foodSellReportPresenterProvider);
    this.filterFoodPresenterInjector = FilterFoodPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filterFoodPresenterProvider = FilterFoodPresenter_Factory.create(filterFoodPresenterInjector);
    this.filterFoodActivityInjector = FilterFoodActivity_MembersInjector.create(filterFoodPresenterProvider);
    this.searchEmployeePresenterInjector = SearchEmployeePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.searchEmployeePresenterProvider = SearchEmployeePresenter_Factory.create(searchEmployeePresenterInjector);
    this.searchEmployeeActivityInjector = SearchEmployeeActivity_MembersInjector.create(searchEmployeePresenterProvider);
    this.transferRecordListPresenterInjector = TransferRecordListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.transferRecordListPresenterProvider = TransferRecordListPresenter_Factory.create(transferRecordListPresenterInjector);
    this.transferRecordListActivityInjector = TransferRecordListActivity_MembersInjector.create(transferRecordListPresenterProvider);
    this.transferRecordDetaiPresenterInjector = TransferRecordDetaiPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.transferRecordDetaiPresenterProvider = TransferRecordDetaiPresenter_Factory.create(transferRecordDetaiPresenterInjector);
    this.transferRecordDetaiActivityInjector = TransferRecordDetaiActivity_MembersInjector.create(transferRecordDetaiPresenterProvider);
    // TakeOutBindActivity shares takeOutBindPresenterProvider with TuanGouTakeOutBindActivity.
    // That provider was assigned in initialize.
    this.takeOutBindActivityInjector = TakeOutBindActivity_MembersInjector.create(takeOutBindPresenterProvider);
    this.accountPresenterInjector = AccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accountPresenterProvider = AccountPresenter_Factory.create(accountPresenterInjector);
    this.accountActivityInjector = AccountActivity_MembersInjector.create(accountPresenterProvider);
    this.logoutDialogPresenterInjector = LogoutDialogPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.logoutDialogPresenterProvider = LogoutDialogPresenter_Factory.create(logoutDialogPresenterInjector);
    this.logoutDialogActivityInjector = LogoutDialogActivity_MembersInjector.create(logoutDialogPresenterProvider);
    this.selectPrinterFromSetPresenterInjector = SelectPrinterFromSetPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.selectPrinterFromSetPresenterProvider = SelectPrinterFromSetPresenter_Factory.create(selectPrinterFromSetPresenterInjector);
    this.selectPrinterFromSetActivityInjector = SelectPrinterFromSetActivity_MembersInjector.create(selectPrinterFromSetPresenterProvider);
    this.accoutListPresenterInjector = AccoutListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accoutListPresenterProvider = AccoutListPresenter_Factory.create(accoutListPresenterInjector);
    this.accoutListActivityInjector = AccoutListActivity_MembersInjector.create(accoutListPresenterProvider);
    // This presenter comes from the app.common.mvp.presenter package, yet it receives the same
    // three providers, including this module's ShopService.
    this.putForwardDetailPresenterInjector = PutForwardDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.putForwardDetailPresenterProvider = PutForwardDetailPresenter_Factory.create(putForwardDetailPresenterInjector);
    this.putForwardDetailFragmentInjector = PutForwardDetailFragment_MembersInjector.create(putForwardDetailPresenterProvider);
    this.employeePresenterInjector = EmployeePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.employeePresenterProvider = EmployeePresenter_Factory.create(employeePresenterInjector);
    this.employeeFragmentInjector = EmployeeFragment_MembersInjector.create(employeePresenterProvider);
    this.putForwardPresenterInjector = PutForwardPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.putForwardPresenterProvider = PutForwardPresenter_Factory.create(putForwardPresenterInjector);
    this.putForwardFragmentInjector = PutForwardFragment_MembersInjector.create(putForwardPresenterProvider);
    this.accoutDetailPresenterInjector = AccoutDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.accoutDetailPresenterProvider = AccoutDetailPresenter_Factory.create(accoutDetailPresenterInjector);
    this.accoutDetailFragmentInjector = AccoutDetailFragment_MembersInjector.create(accoutDetailPresenterProvider);
    this.filteringAccountPresenterInjector = FilteringAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filteringAccountPresenterProvider = FilteringAccountPresenter_Factory.create(filteringAccountPresenterInjector);
    this.filteringAccountFragmentInjector = FilteringAccountFragment_MembersInjector.create(filteringAccountPresenterProvider);
    this.filteringBusinessTradingListPresenterInjector = FilteringBusinessTradingListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filteringBusinessTradingListPresenterProvider = FilteringBusinessTradingListPresenter_Factory.create(filteringBusinessTradingListPresenterInjector);
    this.filteringBusinessTradingListFragmentInjector = FilteringBusinessTradingListFragment_MembersInjector.create(filteringBusinessTradingListPresenterProvider);
    this.chooseEmployeePresenterInjector = ChooseEmployeePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.chooseEmployeePresenterProvider = ChooseEmployeePresenter_Factory.create(chooseEmployeePresenterInjector);
    this.chooseEmployeeActivityInjector = ChooseEmployeeActivity_MembersInjector.create(chooseEmployeePresenterProvider);
    this.billListPresenterInjector = BillListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.billListPresenterProvider = BillListPresenter_Factory.create(billListPresenterInjector);
    this.billListActivityInjector = BillListActivity_MembersInjector.create(billListPresenterProvider);
    this.filteringBillListPresenterInjector = FilteringBillListPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.filteringBillListPresenterProvider = FilteringBillListPresenter_Factory.create(filteringBillListPresenterInjector);
    this.filteringBillListFragmentInjector = FilteringBillListFragment_MembersInjector.create(filteringBillListPresenterProvider);
    this.billListDetailPresenterInjector = BillListDetailPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.billListDetailPresenterProvider = BillListDetailPresenter_Factory.create(billListDetailPresenterInjector);
    this.billListDetailActivityInjector = BillListDetailActivity_MembersInjector.create(billListDetailPresenterProvider);
    // HXBNewRegisterFinishActivity has no presenter of its own. It reuses
    // hxbRegisterFinishPresenterProvider from initialize4.
    this.hxbNewRegisterFinishActivityInjector = HXBNewRegisterFinishActivity_MembersInjector.create(hxbRegisterFinishPresenterProvider);
    this.myStorePresenterInjector = MyStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.myStorePresenterProvider = MyStorePresenter_Factory.create(myStorePresenterInjector);
    this.myStoreActivityInjector = MyStoreActivity_MembersInjector.create(myStorePresenterProvider);
    this.createStorePresenterInjector = CreateStorePresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.createStorePresenterProvider = CreateStorePresenter_Factory.create(createStorePresenterInjector);
    this.createStoreActivityInjector = CreateStoreActivity_MembersInjector.create(createStorePresenterProvider);
    this.addAccountPresenterInjector = AddAccountPresenter_MembersInjector.create(lifecycleProviderProvider, contextProvider, shopServiceProvider);
    this.addAccountPresenterProvider = AddAccountPresenter_Factory.create(addAccountPresenterInjector);
    this.addAccountActivityInjector = AddAccountActivity_MembersInjector.create(addAccountPresenterProvider);
  }

  @Override
  public void inject(MyOrderActivity activity) {
    // The activity's injected fields are assigned only by this call, so it has to run before the
    // activity uses its presenter. Calling it again assigns them again from the provider.
    myOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassifyManagerActivity activity) {
    classifyManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddClassifyActivity activity) {
    addClassifyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBFeedBackActivity activity) {
    hxbFeedBackActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBDeviceManagerListActivity activity) {
    hxbDeviceManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberManagerActivity activity) {
    memberManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RoleManagerActivity activity) {
    roleManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodGroupSortActivity activity) {
    // Gets a FoodSortPresenter through the same provider as FoodSortActivity.
    foodGroupSortActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodSortActivity activity) {
    // Shares its presenter provider with FoodGroupSortActivity.
    foodSortActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(WaiMaiActivity activity) {
    waiMaiActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceMarketActivity activity) {
    serviceMarketActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceMarketDetailActivity activity) {
    serviceMarketDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceMarketFragment fragment) {
    // Gets a ServiceMarketPresenter through the provider that ServiceMarketActivity also uses.
    serviceMarketFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServiceMarketOrderActivity activity) {
    serviceMarketOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectStoreListActivity activity) {
    selectStoreListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddRoleActivity activity) {
    addRoleActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchAuthServerOrderActivity activity) {
    searchAuthServerOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewClassifyManagerActivity activity) {
    newClassifyManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TuanGouTakeOutBindActivity activity) {
    // Shares takeOutBindPresenterProvider with TakeOutBindActivity.
    tuanGouTakeOutBindActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RolePermissionActivity activity) {
    rolePermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewAccountListActivity activity) {
    newAccountListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchShopAddrActivity activity) {
    searchShopAddrActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddressEditActivity activity) {
    // Gets a SearchShopAddrPresenter through the provider that SearchShopAddrActivity also uses.
    addressEditActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ClassifyDialogActivity activity) {
    classifyDialogActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchShopServerOrderActivity activity) {
    searchShopServerOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchShopPictureActivity activity) {
    searchShopPictureActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShopServerOrderDetailActivity activity) {
    shopServerOrderDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchRoleActivity activity) {
    searchRoleActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MarketingSelectFoodActivity activity) {
    marketingSelectFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShortAccountSetActivity activity) {
    shortAccountSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CashierPermissionActivity activity) {
    cashierPermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectCheckOutWayActivity activity) {
    selectCheckOutWayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HelpMePayActivity activity) {
    helpMePayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBDeviceDetailActivity activity) {
    hxbDeviceDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchManagerListActivity activity) {
    searchManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewEmployeeManagerListActivity activity) {
    newEmployeeManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchNewEmployeeListActivity activity) {
    searchNewEmployeeListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddNewEmployeeActivity activity) {
    addNewEmployeeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindStoreActivity activity) {
    bindStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PracticeManagerListActivity activity) {
    practiceManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthServerActivity activity) {
    authServerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AuthServerFragment fragment) {
    authServerFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AccountInfoActivity activity) {
    accountInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PracticeSetActivity activity) {
    practiceSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PracticeListActivity activity) {
    practiceListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilteringMessageStaticFragment fragment) {
    filteringMessageStaticFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EquityAccountActivity activity) {
    equityAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccoutManagerActivity activity) {
    accoutManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountManagerListActivity activity) {
    accountManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddGroupAccountActivity activity) {
    addGroupAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RankManagerActivity activity) {
    rankManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddGroupRankActivity activity) {
    addGroupRankActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RankPermissionActivity activity) {
    rankPermissionActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SwitchAccountActivity activity) {
    switchAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(QRCodeDialogActivity activity) {
    qrCodeDialogActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MarketingManagerActivity activity) {
    marketingManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UnBindStoreActivity activity) {
    unBindStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SellTimeActivity activity) {
    sellTimeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetTastActivity activity) {
    setTastActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SetPracticeActivity activity) {
    setPracticeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectRoleListActivity activity) {
    selectRoleListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShopServerOrderActivity activity) {
    shopServerOrderActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShopServerOrderFragment fragment) {
    shopServerOrderFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BatchAddDeskActivity activity) {
    batchAddDeskActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MarketingListFragment fragment) {
    marketingListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewSelectFoodActivity activity) {
    newSelectFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(StoreManagerActivity activity) {
    storeManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MarketingListActivity activity) {
    marketingListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectMemberShopActivity activity) {
    selectMemberShopActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageConfigActivity activity) {
    messageConfigActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageAccountActivity activity) {
    messageAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddMessageAccountActivity activity) {
    addMessageAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageAccountDetailActivity activity) {
    messageAccountDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilteringMessageTradingListFragment fragment) {
    filteringMessageTradingListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BindMessageStoreActivity activity) {
    bindMessageStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(UnMessageBindStoreActivity activity) {
    unMessageBindStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberSearchActivity activity) {
    memberSearchActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SingleProductionRemarkActivity activity) {
    singleProductionRemarkActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPrinterHomeActivity activity) {
    bindPrinterHomeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodRemarkActivity activity) {
    foodRemarkActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodDiscountActivity activity) {
    foodDiscountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TakeFoodPictureActivity activity) {
    takeFoodPictureActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditFoodActivity activity) {
    editFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(RecordDialogActivity activity) {
    // Gets a ClassifyDialogPresenter through the provider that ClassifyDialogActivity also uses.
    recordDialogActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SpecialFoodActivity activity) {
    // Gets a FoodDiscountPresenter through the provider that FoodDiscountActivity also uses.
    specialFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddFoodRemarkActivity activity) {
    addFoodRemarkActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindPrinterActivity activity) {
    bindPrinterActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberDetailActivity activity) {
    memberDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CookPrinterSetActivity activity) {
    cookPrinterSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditCookPrinterSetActivity activity) {
    editCookPrinterSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindAcousticsActivity activity) {
    bindAcousticsActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindAcousticsWayActivity activity) {
    bindAcousticsWayActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MemberTradeListDetailActivity activity) {
    memberTradeListDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChargePackageActivity activity) {
    chargePackageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageActivity activity) {
    messageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SendStaticListActivity activity) {
    sendStaticListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddChargePackageActivity activity) {
    addChargePackageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectMemberActivity activity) {
    selectMemberActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBAccoutManagerActivity activity) {
    hxbAccoutManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBTasteManagerListActivity activity) {
    hxbTasteManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBAddTasteActivity activity) {
    hxbAddTasteActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBSortClassifyActivity activity) {
    hxbSortClassifyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPrinterActivity activity) {
    selectPrinterActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ContornoManagerListActivity activity) {
    contornoManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBEditContornoActivity activity) {
    hxbEditContornoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDishesActivity activity) {
    addDishesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MutiSpecificationActivity activity) {
    mutiSpecificationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectTasteListActivity activity) {
    selectTasteListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectWeekListActivity activity) {
    selectWeekListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddPackageActivity activity) {
    addPackageActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DishesClassifyActivity activity) {
    dishesClassifyActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectDeskActivity activity) {
    selectDeskActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindSuccessActivity activity) {
    bindSuccessActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterManagerActivity activity) {
    printerManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AreaManagerListActivity activity) {
    areaManagerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddAreaActivity activity) {
    addAreaActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeskManagerActivity activity) {
    deskManagerActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDeskActivity activity) {
    addDeskActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseSmallChangeActivity activity) {
    chooseSmallChangeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DeskCodeActivity activity) {
    deskCodeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterListActivity activity) {
    printerListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PackageDetailActivity activity) {
    packageDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddDishesListDishesActivity activity) {
    addDishesListDishesActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShopInfoActivity activity) {
    shopInfoActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBRegisterFinishActivity activity) {
    hxbRegisterFinishActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectAreaActivity activity) {
    selectAreaActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchShopFoodActivity activity) {
    searchShopFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddSideGroupActivity activity) {
    addSideGroupActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectFoodActivity activity) {
    // Gets a MarketingSelectFoodPresenter through the provider that MarketingSelectFoodActivity
    // also uses.
    selectFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccoutSetActivity activity) {
    accoutSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(YDActiveSuccessActivity activity) {
    ydActiveSuccessActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddEmployeeActivity activity) {
    addEmployeeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReceiptAccountActivity activity) {
    receiptAccountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentMethodActivity activity) {
    paymentMethodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddPrinterActivity activity) {
    addPrinterActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterSetActivity activity) {
    printerSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrintBillListActivity activity) {
    printBillListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ScanActivity activity) {
    scanActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReportActivity activity) {
    reportActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TotalBusinessActivity activity) {
    totalBusinessActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(StatisticsDetailActivity activity) {
    statisticsDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PrinterSetDetailActivity activity) {
    printerSetDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FoodSellReportActivity activity) {
    foodSellReportActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilterFoodActivity activity) {
    filterFoodActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchEmployeeActivity activity) {
    searchEmployeeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TransferRecordListActivity activity) {
    transferRecordListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TransferRecordDetaiActivity activity) {
    transferRecordDetaiActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(TakeOutBindActivity activity) {
    // Shares takeOutBindPresenterProvider with TuanGouTakeOutBindActivity.
    takeOutBindActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccountActivity activity) {
    accountActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(LogoutDialogActivity activity) {
    logoutDialogActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectPrinterFromSetActivity activity) {
    selectPrinterFromSetActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AccoutListActivity activity) {
    accoutListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(PutForwardDetailFragment fragment) {
    // Gets the PutForwardDetailPresenter from the app.common.mvp.presenter package.
    putForwardDetailFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EmployeeFragment fragment) {
    employeeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PutForwardFragment fragment) {
    putForwardFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AccoutDetailFragment fragment) {
    accoutDetailFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilteringAccountFragment fragment) {
    filteringAccountFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilteringBusinessTradingListFragment fragment) {
    filteringBusinessTradingListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ChooseEmployeeActivity activity) {
    chooseEmployeeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(BillListActivity activity) {
    billListActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(FilteringBillListFragment fragment) {
    filteringBillListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BillListDetailActivity activity) {
    billListDetailActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HXBNewRegisterFinishActivity activity) {
    // Gets an HXBRegisterFinishPresenter through the provider that HXBRegisterFinishActivity also
    // uses.
    hxbNewRegisterFinishActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyStoreActivity activity) {
    myStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateStoreActivity activity) {
    createStoreActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddAccountActivity activity) {
    addAccountActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs for the component. The setters can be called in any order and more
   * than once; the last value given wins.
   */
  public static final class Builder {
    /**
     * Optional. build() supplies a new ShopModule when this is still null.
     */
    private ShopModule shopModule;

    /**
     * Required. The name says module, but the field holds the ActivityComponent that supplies the
     * lifecycle provider and the context to every presenter.
     */
    private ActivityComponent baseModule;

    /**
     * Private, so a builder can only come from DaggerShopComponent.builder().
     */
    private Builder() {
    }

    /**
     * Each call creates a new component with its own providers. A default ShopModule is stored in
     * the builder's field, so later build() calls on the same builder reuse that same ShopModule
     * instance.
     */
    public ShopComponent build() {
      if (shopModule == null) {
        this.shopModule = new ShopModule();
      }
      // This check runs after the ShopModule default is applied. A missing ActivityComponent fails
      // with IllegalStateException naming its canonical class name, and no component is created.
      if (baseModule == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopComponent(this);
    }

    public Builder shopModule(ShopModule shopModule) {
      // A null argument fails here with NullPointerException instead of falling back to the
      // default in build(). To get the default, do not call this method.
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    public Builder baseModule(ActivityComponent baseModule) {
      // Null is rejected here, so the check in build() only catches a builder whose setter was
      // never called. Calling the setter again replaces the earlier component.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }
  }

  /**
   * Adapts the ActivityComponent's lifecycleProvider() method to a Provider. It keeps the
   * component and not a value, so every get() asks the component again.
   */
  private static class LifecycleProviderFactory implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent module;

    LifecycleProviderFactory(ActivityComponent module) {
      this.module = module;
    }

    @Override
    public LifecycleProvider<?> get() {
      // Runs on every get() with no caching. A null from the component throws NullPointerException
      // with this message instead of reaching a presenter.
      return Preconditions.checkNotNull(module.lifecycleProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the ActivityComponent's context() method to a Provider. It keeps the component, so the
   * context is looked up on each get().
   */
  private static class ContextFactory implements Provider<Context> {
    private final ActivityComponent module;

    ContextFactory(ActivityComponent module) {
      this.module = module;
    }

    @Override
    public Context get() {
      // A null context from the component fails here with NullPointerException, at the time a
      // presenter is injected.
      return Preconditions.checkNotNull(module.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
