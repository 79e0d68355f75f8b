/*
 * Fills a routing table with one entry per screen path, each pointing at the activity class to
 * open. The single method, loadInto, writes every entry into a map the caller supplies and owns.
 * Every entry is of type RouteType.ACTIVITY, carries the same group string, and is stored under a
 * key identical to the path passed to RouteMeta.build, so a lookup by path returns metadata whose
 * own path matches. Screens that take extras get an inline HashMap pairing each extra key with an
 * integer type code (only 8 or 9 appear); the rest pass null. Every entry uses priority -1 and an
 * extra value of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.shop.ui.activity.AccountActivity;
import com.pelvatix.shop.ui.activity.AccountInfoActivity;
import com.pelvatix.shop.ui.activity.AccountManagerListActivity;
import com.pelvatix.shop.ui.activity.AccoutDetailActivity;
import com.pelvatix.shop.ui.activity.AccoutListActivity;
import com.pelvatix.shop.ui.activity.AccoutManagerActivity;
import com.pelvatix.shop.ui.activity.AccoutSetActivity;
import com.pelvatix.shop.ui.activity.AddAccountActivity;
import com.pelvatix.shop.ui.activity.AddAreaActivity;
import com.pelvatix.shop.ui.activity.AddChargePackageActivity;
import com.pelvatix.shop.ui.activity.AddClassifyActivity;
import com.pelvatix.shop.ui.activity.AddDeskActivity;
import com.pelvatix.shop.ui.activity.AddDishesActivity;
import com.pelvatix.shop.ui.activity.AddEmployeeActivity;
import com.pelvatix.shop.ui.activity.AddFoodRemarkActivity;
import com.pelvatix.shop.ui.activity.AddGroupAccountActivity;
import com.pelvatix.shop.ui.activity.AddGroupRankActivity;
import com.pelvatix.shop.ui.activity.AddMessageAccountActivity;
import com.pelvatix.shop.ui.activity.AddNewEmployeeActivity;
import com.pelvatix.shop.ui.activity.AddPackageActivity;
import com.pelvatix.shop.ui.activity.AddPrinterActivity;
import com.pelvatix.shop.ui.activity.AddRoleActivity;
import com.pelvatix.shop.ui.activity.AddSideGroupActivity;
import com.pelvatix.shop.ui.activity.AddressEditActivity;
import com.pelvatix.shop.ui.activity.AreaManagerListActivity;
import com.pelvatix.shop.ui.activity.AuthServerActivity;
import com.pelvatix.shop.ui.activity.BatchAddDeskActivity;
import com.pelvatix.shop.ui.activity.BillListActivity;
import com.pelvatix.shop.ui.activity.BillListDetailActivity;
import com.pelvatix.shop.ui.activity.BindAcousticsActivity;
import com.pelvatix.shop.ui.activity.BindAcousticsWayActivity;
import com.pelvatix.shop.ui.activity.BindMessageStoreActivity;
import com.pelvatix.shop.ui.activity.BindPrinterActivity;
import com.pelvatix.shop.ui.activity.BindPrinterHomeActivity;
import com.pelvatix.shop.ui.activity.BindStoreActivity;
import com.pelvatix.shop.ui.activity.BindSuccessActivity;
import com.pelvatix.shop.ui.activity.CashierPermissionActivity;
import com.pelvatix.shop.ui.activity.ChargePackageActivity;
import com.pelvatix.shop.ui.activity.ChooseEmployeeActivity;
import com.pelvatix.shop.ui.activity.ClassifyManagerActivity;
import com.pelvatix.shop.ui.activity.ContornoManagerListActivity;
import com.pelvatix.shop.ui.activity.CookPrinterSetActivity;
import com.pelvatix.shop.ui.activity.CreateStoreActivity;
import com.pelvatix.shop.ui.activity.DeskCodeActivity;
import com.pelvatix.shop.ui.activity.DeskManagerActivity;
import com.pelvatix.shop.ui.activity.DishesClassifyActivity;
import com.pelvatix.shop.ui.activity.EditCookPrinterSetActivity;
import com.pelvatix.shop.ui.activity.EditFoodActivity;
import com.pelvatix.shop.ui.activity.EmployeeManagementActivity;
import com.pelvatix.shop.ui.activity.EquityAccountActivity;
import com.pelvatix.shop.ui.activity.FilterFoodActivity;
import com.pelvatix.shop.ui.activity.FilteringAccountActivity;
import com.pelvatix.shop.ui.activity.FilteringBillListActivity;
import com.pelvatix.shop.ui.activity.FilteringBusinessTradeListActivity;
import com.pelvatix.shop.ui.activity.FilteringMessageStaticActivity;
import com.pelvatix.shop.ui.activity.FilteringMessageTradeListActivity;
import com.pelvatix.shop.ui.activity.FoodDiscountActivity;
import com.pelvatix.shop.ui.activity.FoodGroupSortActivity;
import com.pelvatix.shop.ui.activity.FoodRemarkActivity;
import com.pelvatix.shop.ui.activity.FoodSellReportActivity;
import com.pelvatix.shop.ui.activity.FoodSortActivity;
import com.pelvatix.shop.ui.activity.HXBAccoutManagerActivity;
import com.pelvatix.shop.ui.activity.HXBAddTasteActivity;
import com.pelvatix.shop.ui.activity.HXBDeviceDetailActivity;
import com.pelvatix.shop.ui.activity.HXBDeviceManagerListActivity;
import com.pelvatix.shop.ui.activity.HXBEditContornoActivity;
import com.pelvatix.shop.ui.activity.HXBFeedBackActivity;
import com.pelvatix.shop.ui.activity.HXBRegisterFinishActivity;
import com.pelvatix.shop.ui.activity.HXBSortClassifyActivity;
import com.pelvatix.shop.ui.activity.HXBTasteManagerListActivity;
import com.pelvatix.shop.ui.activity.HelpMePayActivity;
import com.pelvatix.shop.ui.activity.LogoutDialogActivity;
import com.pelvatix.shop.ui.activity.MarketingListActivity;
import com.pelvatix.shop.ui.activity.MarketingManagerActivity;
import com.pelvatix.shop.ui.activity.MarketingSelectFoodActivity;
import com.pelvatix.shop.ui.activity.MemberDetailActivity;
import com.pelvatix.shop.ui.activity.MemberManagerActivity;
import com.pelvatix.shop.ui.activity.MemberSearchActivity;
import com.pelvatix.shop.ui.activity.MemberTradeListDetailActivity;
import com.pelvatix.shop.ui.activity.MessageAccountActivity;
import com.pelvatix.shop.ui.activity.MessageAccountDetailActivity;
import com.pelvatix.shop.ui.activity.MessageActivity;
import com.pelvatix.shop.ui.activity.MessageConfigActivity;
import com.pelvatix.shop.ui.activity.MutiSpecificationActivity;
import com.pelvatix.shop.ui.activity.MyOrderActivity;
import com.pelvatix.shop.ui.activity.MyStoreActivity;
import com.pelvatix.shop.ui.activity.NewAccountListActivity;
import com.pelvatix.shop.ui.activity.NewClassifyManagerActivity;
import com.pelvatix.shop.ui.activity.NewEmployeeManagerListActivity;
import com.pelvatix.shop.ui.activity.NewSelectFoodActivity;
import com.pelvatix.shop.ui.activity.PackageDetailActivity;
import com.pelvatix.shop.ui.activity.PaymentMethodActivity;
import com.pelvatix.shop.ui.activity.PracticeListActivity;
import com.pelvatix.shop.ui.activity.PracticeManagerListActivity;
import com.pelvatix.shop.ui.activity.PracticeSetActivity;
import com.pelvatix.shop.ui.activity.PrintBillListActivity;
import com.pelvatix.shop.ui.activity.PrinterListActivity;
import com.pelvatix.shop.ui.activity.PrinterManagerActivity;
import com.pelvatix.shop.ui.activity.PrinterSetActivity;
import com.pelvatix.shop.ui.activity.PrinterSetDetailActivity;
import com.pelvatix.shop.ui.activity.PutForwardActivity;
import com.pelvatix.shop.ui.activity.PutForwardDetailActivity;
import com.pelvatix.shop.ui.activity.QRCodeDialogActivity;
import com.pelvatix.shop.ui.activity.RankManagerActivity;
import com.pelvatix.shop.ui.activity.RankPermissionActivity;
import com.pelvatix.shop.ui.activity.ReceiptAccountActivity;
import com.pelvatix.shop.ui.activity.RecordDialogActivity;
import com.pelvatix.shop.ui.activity.ReportActivity;
import com.pelvatix.shop.ui.activity.RoleManagerActivity;
import com.pelvatix.shop.ui.activity.RolePermissionActivity;
import com.pelvatix.shop.ui.activity.ScanActivity;
import com.pelvatix.shop.ui.activity.SearchAuthServerOrderActivity;
import com.pelvatix.shop.ui.activity.SearchEmployeeActivity;
import com.pelvatix.shop.ui.activity.SearchManagerListActivity;
import com.pelvatix.shop.ui.activity.SearchNewEmployeeListActivity;
import com.pelvatix.shop.ui.activity.SearchRoleActivity;
import com.pelvatix.shop.ui.activity.SearchShopAddrActivity;
import com.pelvatix.shop.ui.activity.SearchShopPictureActivity;
import com.pelvatix.shop.ui.activity.SearchShopServerOrderActivity;
import com.pelvatix.shop.ui.activity.SelectAreaActivity;
import com.pelvatix.shop.ui.activity.SelectCheckOutWayActivity;
import com.pelvatix.shop.ui.activity.SelectDeskActivity;
import com.pelvatix.shop.ui.activity.SelectFoodActivity;
import com.pelvatix.shop.ui.activity.SelectMemberActivity;
import com.pelvatix.shop.ui.activity.SelectMemberShopActivity;
import com.pelvatix.shop.ui.activity.SelectPrinterActivity;
import com.pelvatix.shop.ui.activity.SelectPrinterFromSetActivity;
import com.pelvatix.shop.ui.activity.SelectRoleListActivity;
import com.pelvatix.shop.ui.activity.SelectStoreListActivity;
import com.pelvatix.shop.ui.activity.SelectTasteListActivity;
import com.pelvatix.shop.ui.activity.SelectWeekListActivity;
import com.pelvatix.shop.ui.activity.SellTimeActivity;
import com.pelvatix.shop.ui.activity.SendStaticListActivity;
import com.pelvatix.shop.ui.activity.ServiceMarketActivity;
import com.pelvatix.shop.ui.activity.ServiceMarketDetailActivity;
import com.pelvatix.shop.ui.activity.ServiceMarketOrderActivity;
import com.pelvatix.shop.ui.activity.SetPracticeActivity;
import com.pelvatix.shop.ui.activity.SetTastActivity;
import com.pelvatix.shop.ui.activity.ShopInfoActivity;
import com.pelvatix.shop.ui.activity.ShopServerOrderActivity;
import com.pelvatix.shop.ui.activity.ShopServerOrderDetailActivity;
import com.pelvatix.shop.ui.activity.ShortAccountSetActivity;
import com.pelvatix.shop.ui.activity.SingleProductionRemarkActivity;
import com.pelvatix.shop.ui.activity.SpecialFoodActivity;
import com.pelvatix.shop.ui.activity.StatisticsDetailActivity;
import com.pelvatix.shop.ui.activity.StoreManagerActivity;
import com.pelvatix.shop.ui.activity.SwitchAccountActivity;
import com.pelvatix.shop.ui.activity.TakeFoodPictureActivity;
import com.pelvatix.shop.ui.activity.TakeOutBindActivity;
import com.pelvatix.shop.ui.activity.TotalBusinessActivity;
import com.pelvatix.shop.ui.activity.TransferPayResultActivity;
import com.pelvatix.shop.ui.activity.TransferRecordDetaiActivity;
import com.pelvatix.shop.ui.activity.TransferRecordListActivity;
import com.pelvatix.shop.ui.activity.TuanGouTakeOutBindActivity;
import com.pelvatix.shop.ui.activity.UnBindStoreActivity;
import com.pelvatix.shop.ui.activity.UnMessageBindStoreActivity;
import com.pelvatix.shop.ui.activity.WaiMaiActivity;
import com.pelvatix.shop.ui.activity.YDActiveSuccessActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can ask this group to add its routes to a shared map on
 * demand. The class has no fields, so it keeps no state between calls, and each call builds new
 * parameter maps.
 */
public class ARouter$$Group$$hualalapay_shop implements IRouteGroup {
  /**
   * Only calls put, so any existing value under the same path is replaced and entries under other
   * keys are left alone. Loading the group twice into one map leaves the same set of keys. A null
   * atlas throws NullPointerException at the first put, before anything is added. Each non-null
   * parameter map uses double-brace initialization, which declares an anonymous HashMap subclass;
   * because this method is an instance method, each such map also keeps a reference to this group
   * object.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // settle_id with code 8 is the only extra here. The same key with the same code also appears
    // on bind_store, put_forward, put_forward_detail, switch_account, transfer_history_list and
    // unbind_store, so one value type serves all seven routes.
    atlas.put("/hualalapay_shop/account", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/hualalapay_shop/account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); }}, -1, -2147483648));
    // A null parameter map declares no extras for the path. None of the routes here uses an empty
    // map instead of null.
    atlas.put("/hualalapay_shop/account_info", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/hualalapay_shop/account_info", "hualalapay_shop", null, -1, -2147483648));
    // The path's last segment does not follow the class name, and the map key is the literal path.
    // Callers must therefore use the path string exactly, not a name derived from the class.
    atlas.put("/hualalapay_shop/account_info_list", RouteMeta.build(RouteType.ACTIVITY, AccoutListActivity.class, "/hualalapay_shop/account_info_list", "hualalapay_shop", null, -1, -2147483648));
    // The key shop_shop_list_info, with code 9, appears on no other route in this group.
    atlas.put("/hualalapay_shop/account_list", RouteMeta.build(RouteType.ACTIVITY, NewAccountListActivity.class, "/hualalapay_shop/account_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("shop_shop_list_info", 9); }}, -1, -2147483648));
    // This path opens the HXB-prefixed manager class. The similarly named AccoutManagerActivity is
    // reached only through collection_account_manager, so the two paths lead to different screens.
    atlas.put("/hualalapay_shop/account_manager", RouteMeta.build(RouteType.ACTIVITY, HXBAccoutManagerActivity.class, "/hualalapay_shop/account_manager", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/account_manager_list", RouteMeta.build(RouteType.ACTIVITY, AccountManagerListActivity.class, "/hualalapay_shop/account_manager_list", "hualalapay_shop", null, -1, -2147483648));
    // Declares no extras, unlike short_account_set, which takes bill_info.
    atlas.put("/hualalapay_shop/account_set", RouteMeta.build(RouteType.ACTIVITY, AccoutSetActivity.class, "/hualalapay_shop/account_set", "hualalapay_shop", null, -1, -2147483648));
    // This route has the most extras in the group, six in all. pay_order_info and PayTerminal
    // carry code 9; flag, originalOrder, refundInfo and account_detail_flag carry code 8. HashMap
    // string keys are case-sensitive, so the mixed-case spellings must be matched exactly. The
    // path's middle word is spelled as it stands and must be used that way.
    atlas.put("/hualalapay_shop/accout_detail", RouteMeta.build(RouteType.ACTIVITY, AccoutDetailActivity.class, "/hualalapay_shop/accout_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("pay_order_info", 9); put("PayTerminal", 9); put("flag", 8); put("originalOrder", 8); put("refundInfo", 8); put("account_detail_flag", 8); }}, -1, -2147483648));
    // bill_info takes code 9 here and on most routes that declare it. food_discount, select_role,
    // service_market_detail, service_market_order, special_food and store_manager declare it with
    // code 8, so the code for this key depends on the route.
    atlas.put("/hualalapay_shop/add_account", RouteMeta.build(RouteType.ACTIVITY, AddAccountActivity.class, "/hualalapay_shop/add_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // area_info with code 9 also appears on the area and area_manager_list routes. The add, select
    // and list screens for areas therefore declare the same extra key.
    atlas.put("/hualalapay_shop/add_area", RouteMeta.build(RouteType.ACTIVITY, AddAreaActivity.class, "/hualalapay_shop/add_area", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("area_info", 9); }}, -1, -2147483648));
    // The add screen declares the charge_package extra, while the charge_package route itself,
    // which opens ChargePackageActivity, passes null.
    atlas.put("/hualalapay_shop/add_charge_package", RouteMeta.build(RouteType.ACTIVITY, AddChargePackageActivity.class, "/hualalapay_shop/add_charge_package", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("charge_package", 9); }}, -1, -2147483648));
    // from carries code 8 on every route in this group that declares it: add_classify, add_dishes,
    // add_package, add_side_group, classify_manager, contorno_manager_list, new_classify_manager,
    // new_select_food, package_detail, select_food and sort_classify.
    atlas.put("/hualalapay_shop/add_classify", RouteMeta.build(RouteType.ACTIVITY, AddClassifyActivity.class, "/hualalapay_shop/add_classify", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("classify_info", 9); put("from", 8); }}, -1, -2147483648));
    // desk_info with code 9 is shared with bind_success and scan. batch_add_desk declares no
    // extras at all.
    atlas.put("/hualalapay_shop/add_desk", RouteMeta.build(RouteType.ACTIVITY, AddDeskActivity.class, "/hualalapay_shop/add_desk", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("desk_info", 9); }}, -1, -2147483648));
    // The four keys and their codes (bill_info 9, from 8, shop_food_info 9, foodCategoryName 8)
    // are identical to those of add_package, so both screens can be launched with the same set of
    // extras.
    atlas.put("/hualalapay_shop/add_dishes", RouteMeta.build(RouteType.ACTIVITY, AddDishesActivity.class, "/hualalapay_shop/add_dishes", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("from", 8); put("shop_food_info", 9); put("foodCategoryName", 8); }}, -1, -2147483648));
    // groupID and shopID, both code 8, appear together on every route that declares shopID.
    // select_role is the only route declaring groupID without shopID.
    atlas.put("/hualalapay_shop/add_employee", RouteMeta.build(RouteType.ACTIVITY, AddEmployeeActivity.class, "/hualalapay_shop/add_employee", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("groupID", 8); put("employee_info", 9); put("shopID", 8); }}, -1, -2147483648));
    // Both keys use code 9. shop_food_info is shared with add_dishes, add_package, food_remark and
    // search_address_picture.
    atlas.put("/hualalapay_shop/add_food_remark", RouteMeta.build(RouteType.ACTIVITY, AddFoodRemarkActivity.class, "/hualalapay_shop/add_food_remark", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("shop_info", 9); put("shop_food_info", 9); }}, -1, -2147483648));
    // This route and the next two each declare only bill_info with code 9, the single-extra
    // pattern most common in the group.
    atlas.put("/hualalapay_shop/add_group_account", RouteMeta.build(RouteType.ACTIVITY, AddGroupAccountActivity.class, "/hualalapay_shop/add_group_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/add_group_rank", RouteMeta.build(RouteType.ACTIVITY, AddGroupRankActivity.class, "/hualalapay_shop/add_group_rank", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // The path is matched character for character, so it must be used with its spelling exactly as
    // written here.
    atlas.put("/hualalapay_shop/add_messagse_account", RouteMeta.build(RouteType.ACTIVITY, AddMessageAccountActivity.class, "/hualalapay_shop/add_messagse_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Declares the same three keys and codes as cashier_permission and select_check_out_way:
    // bill_info 9 with groupID and shopID 8.
    atlas.put("/hualalapay_shop/add_new_employee", RouteMeta.build(RouteType.ACTIVITY, AddNewEmployeeActivity.class, "/hualalapay_shop/add_new_employee", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/add_package", RouteMeta.build(RouteType.ACTIVITY, AddPackageActivity.class, "/hualalapay_shop/add_package", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("from", 8); put("shop_food_info", 9); put("foodCategoryName", 8); }}, -1, -2147483648));
    // printer_info with code 9 recurs on edit_cook_printer, print_bill_list, printer_set_detail,
    // select_printer and select_printer_set, always with code 9.
    atlas.put("/hualalapay_shop/add_printer", RouteMeta.build(RouteType.ACTIVITY, AddPrinterActivity.class, "/hualalapay_shop/add_printer", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/add_role", RouteMeta.build(RouteType.ACTIVITY, AddRoleActivity.class, "/hualalapay_shop/add_role", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // The key side_groupS_info, with a capital S, is a different HashMap key from side_group_info,
    // which marketing_select_food and select_food declare.
    atlas.put("/hualalapay_shop/add_side_group", RouteMeta.build(RouteType.ACTIVITY, AddSideGroupActivity.class, "/hualalapay_shop/add_side_group", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("from", 8); put("side_groupS_info", 9); }}, -1, -2147483648));
    // taste_info with code 9 is declared here and on edit_contorno, select_taste and
    // taste_manager_list.
    atlas.put("/hualalapay_shop/add_taste", RouteMeta.build(RouteType.ACTIVITY, HXBAddTasteActivity.class, "/hualalapay_shop/add_taste", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("taste_info", 9); }}, -1, -2147483648));
    // The short path opens SelectAreaActivity. Besides area_info it declares source with code 8,
    // the form source takes on every route except record.
    atlas.put("/hualalapay_shop/area", RouteMeta.build(RouteType.ACTIVITY, SelectAreaActivity.class, "/hualalapay_shop/area", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("area_info", 9); put("source", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/area_manager_list", RouteMeta.build(RouteType.ACTIVITY, AreaManagerListActivity.class, "/hualalapay_shop/area_manager_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("area_info", 9); }}, -1, -2147483648));
    // The path's prefix does not match the class opened, MessageConfigActivity, so the path string
    // is the only reliable way to reach this screen through the map.
    atlas.put("/hualalapay_shop/area_message_config", RouteMeta.build(RouteType.ACTIVITY, MessageConfigActivity.class, "/hualalapay_shop/area_message_config", "hualalapay_shop", null, -1, -2147483648));
    // Declares no extras, as does search_auth_server_order.
    atlas.put("/hualalapay_shop/auth_server", RouteMeta.build(RouteType.ACTIVITY, AuthServerActivity.class, "/hualalapay_shop/auth_server", "hualalapay_shop", null, -1, -2147483648));
    // Declares no extras, unlike add_desk, which takes desk_info with code 9.
    atlas.put("/hualalapay_shop/batch_add_desk", RouteMeta.build(RouteType.ACTIVITY, BatchAddDeskActivity.class, "/hualalapay_shop/batch_add_desk", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/bill_list", RouteMeta.build(RouteType.ACTIVITY, BillListActivity.class, "/hualalapay_shop/bill_list", "hualalapay_shop", null, -1, -2147483648));
    // The detail screen declares bill_info with code 9, while the bill_list route before it passes
    // null.
    atlas.put("/hualalapay_shop/bill_list_detail", RouteMeta.build(RouteType.ACTIVITY, BillListDetailActivity.class, "/hualalapay_shop/bill_list_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // This route and bind_acoustics_way both pass null and declare no extras.
    atlas.put("/hualalapay_shop/bind_acoustics", RouteMeta.build(RouteType.ACTIVITY, BindAcousticsActivity.class, "/hualalapay_shop/bind_acoustics", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/bind_acoustics_way", RouteMeta.build(RouteType.ACTIVITY, BindAcousticsWayActivity.class, "/hualalapay_shop/bind_acoustics_way", "hualalapay_shop", null, -1, -2147483648));
    // Paired with unbind_message_store, which declares the same single key and code.
    atlas.put("/hualalapay_shop/bind_message_store", RouteMeta.build(RouteType.ACTIVITY, BindMessageStoreActivity.class, "/hualalapay_shop/bind_message_store", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Neither this route nor bind_printer_home declares extras, even though other printer routes
    // declare printer_info.
    atlas.put("/hualalapay_shop/bind_printer", RouteMeta.build(RouteType.ACTIVITY, BindPrinterActivity.class, "/hualalapay_shop/bind_printer", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/bind_printer_home", RouteMeta.build(RouteType.ACTIVITY, BindPrinterHomeActivity.class, "/hualalapay_shop/bind_printer_home", "hualalapay_shop", null, -1, -2147483648));
    // settle_id and settle_name, both code 8, are the same pair unbind_store declares.
    atlas.put("/hualalapay_shop/bind_store", RouteMeta.build(RouteType.ACTIVITY, BindStoreActivity.class, "/hualalapay_shop/bind_store", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); put("settle_name", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/bind_success", RouteMeta.build(RouteType.ACTIVITY, BindSuccessActivity.class, "/hualalapay_shop/bind_success", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("desk_info", 9); }}, -1, -2147483648));
    // The three keys here match add_new_employee exactly.
    atlas.put("/hualalapay_shop/cashier_permission", RouteMeta.build(RouteType.ACTIVITY, CashierPermissionActivity.class, "/hualalapay_shop/cashier_permission", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/charge_package", RouteMeta.build(RouteType.ACTIVITY, ChargePackageActivity.class, "/hualalapay_shop/charge_package", "hualalapay_shop", null, -1, -2147483648));
    // The key filtering_business_trading_list with code 9 is also used by
    // filtering_bill_trading_list, filtering_business_trading_list and
    // filtering_message_trading_list. Here it is only an extra key, not a path.
    atlas.put("/hualalapay_shop/choose_employee", RouteMeta.build(RouteType.ACTIVITY, ChooseEmployeeActivity.class, "/hualalapay_shop/choose_employee", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_business_trading_list", 9); }}, -1, -2147483648));
    // Has four extras. info carries code 9 here and on every other route that declares it except
    // help_me_pay, where it carries code 8.
    atlas.put("/hualalapay_shop/classify_manager", RouteMeta.build(RouteType.ACTIVITY, ClassifyManagerActivity.class, "/hualalapay_shop/classify_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("classify_info", 9); put("from", 8); put("source", 8); put("info", 9); }}, -1, -2147483648));
    // The path's words differ from the class name. This is the only route to
    // AccoutManagerActivity.
    atlas.put("/hualalapay_shop/collection_account_manager", RouteMeta.build(RouteType.ACTIVITY, AccoutManagerActivity.class, "/hualalapay_shop/collection_account_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // contorno_info with code 9 appears only on this route. edit_contorno declares taste_info
    // instead.
    atlas.put("/hualalapay_shop/contorno_manager_list", RouteMeta.build(RouteType.ACTIVITY, ContornoManagerListActivity.class, "/hualalapay_shop/contorno_manager_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("contorno_info", 9); put("from", 8); put("source", 8); }}, -1, -2147483648));
    // Declares no extras, while edit_cook_printer, which opens EditCookPrinterSetActivity,
    // declares printer_info.
    atlas.put("/hualalapay_shop/cook_printer_set", RouteMeta.build(RouteType.ACTIVITY, CookPrinterSetActivity.class, "/hualalapay_shop/cook_printer_set", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/create_store", RouteMeta.build(RouteType.ACTIVITY, CreateStoreActivity.class, "/hualalapay_shop/create_store", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/desk_code", RouteMeta.build(RouteType.ACTIVITY, DeskCodeActivity.class, "/hualalapay_shop/desk_code", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/desk_manager", RouteMeta.build(RouteType.ACTIVITY, DeskManagerActivity.class, "/hualalapay_shop/desk_manager", "hualalapay_shop", null, -1, -2147483648));
    // device_info with code 9 appears only here. The list route that follows passes null.
    atlas.put("/hualalapay_shop/device_detail", RouteMeta.build(RouteType.ACTIVITY, HXBDeviceDetailActivity.class, "/hualalapay_shop/device_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("device_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/device_manager_list", RouteMeta.build(RouteType.ACTIVITY, HXBDeviceManagerListActivity.class, "/hualalapay_shop/device_manager_list", "hualalapay_shop", null, -1, -2147483648));
    // The path says type while the class says classify, so lookups must go by the path string.
    atlas.put("/hualalapay_shop/dishes_type", RouteMeta.build(RouteType.ACTIVITY, DishesClassifyActivity.class, "/hualalapay_shop/dishes_type", "hualalapay_shop", null, -1, -2147483648));
    // Opens the contorno edit screen but declares taste_info with code 9, the same key used by the
    // taste routes.
    atlas.put("/hualalapay_shop/edit_contorno", RouteMeta.build(RouteType.ACTIVITY, HXBEditContornoActivity.class, "/hualalapay_shop/edit_contorno", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("taste_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/edit_cook_printer", RouteMeta.build(RouteType.ACTIVITY, EditCookPrinterSetActivity.class, "/hualalapay_shop/edit_cook_printer", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); }}, -1, -2147483648));
    // Declares only info with code 9.
    atlas.put("/hualalapay_shop/edit_food", RouteMeta.build(RouteType.ACTIVITY, EditFoodActivity.class, "/hualalapay_shop/edit_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("info", 9); }}, -1, -2147483648));
    // Declares groupID and shopID only, like new_employee_manager_list, search_new_employee_list
    // and shop_info.
    atlas.put("/hualalapay_shop/employee_manager", RouteMeta.build(RouteType.ACTIVITY, EmployeeManagementActivity.class, "/hualalapay_shop/employee_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // Declares only info with code 9. The path's last word does not appear in the class name.
    atlas.put("/hualalapay_shop/equity_account_buy", RouteMeta.build(RouteType.ACTIVITY, EquityAccountActivity.class, "/hualalapay_shop/equity_account_buy", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/feedback", RouteMeta.build(RouteType.ACTIVITY, HXBFeedBackActivity.class, "/hualalapay_shop/feedback", "hualalapay_shop", null, -1, -2147483648));
    // The path's first word differs from the class name, FilterFoodActivity. The extra
    // filtering_account_food_list appears on no other route.
    atlas.put("/hualalapay_shop/fill_food", RouteMeta.build(RouteType.ACTIVITY, FilterFoodActivity.class, "/hualalapay_shop/fill_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_account_food_list", 9); }}, -1, -2147483648));
    // The single extra key is spelled the same as the path's last segment but is a separate string
    // in a separate map.
    atlas.put("/hualalapay_shop/filtering_account", RouteMeta.build(RouteType.ACTIVITY, FilteringAccountActivity.class, "/hualalapay_shop/filtering_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_account", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/filtering_bill_trading_list", RouteMeta.build(RouteType.ACTIVITY, FilteringBillListActivity.class, "/hualalapay_shop/filtering_bill_trading_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_business_trading_list", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/filtering_business_trading_list", RouteMeta.build(RouteType.ACTIVITY, FilteringBusinessTradeListActivity.class, "/hualalapay_shop/filtering_business_trading_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_business_trading_list", 9); }}, -1, -2147483648));
    // This filtering route declares filtering_message_static_list. The three trading-list filters
    // around it all share filtering_business_trading_list.
    atlas.put("/hualalapay_shop/filtering_message_static", RouteMeta.build(RouteType.ACTIVITY, FilteringMessageStaticActivity.class, "/hualalapay_shop/filtering_message_static", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_message_static_list", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/filtering_message_trading_list", RouteMeta.build(RouteType.ACTIVITY, FilteringMessageTradeListActivity.class, "/hualalapay_shop/filtering_message_trading_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("filtering_business_trading_list", 9); }}, -1, -2147483648));
    // One of the six routes where bill_info carries code 8 rather than 9.
    atlas.put("/hualalapay_shop/food_discount", RouteMeta.build(RouteType.ACTIVITY, FoodDiscountActivity.class, "/hualalapay_shop/food_discount", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); }}, -1, -2147483648));
    // Declares no extras, as do food_sell_report and food_sort.
    atlas.put("/hualalapay_shop/food_group_sort", RouteMeta.build(RouteType.ACTIVITY, FoodGroupSortActivity.class, "/hualalapay_shop/food_group_sort", "hualalapay_shop", null, -1, -2147483648));
    // Declares only shop_food_info with code 9.
    atlas.put("/hualalapay_shop/food_remark", RouteMeta.build(RouteType.ACTIVITY, FoodRemarkActivity.class, "/hualalapay_shop/food_remark", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("shop_food_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/food_sell_report", RouteMeta.build(RouteType.ACTIVITY, FoodSellReportActivity.class, "/hualalapay_shop/food_sell_report", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/food_sort", RouteMeta.build(RouteType.ACTIVITY, FoodSortActivity.class, "/hualalapay_shop/food_sort", "hualalapay_shop", null, -1, -2147483648));
    // Has three extras. One key is a path-shaped string equal to the shop_info route's path; as a
    // HashMap key it is an ordinary string naming an extra here, not a route lookup. info carries
    // code 8 on this route, unlike everywhere else.
    atlas.put("/hualalapay_shop/help_me_pay", RouteMeta.build(RouteType.ACTIVITY, HelpMePayActivity.class, "/hualalapay_shop/help_me_pay", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("/hualalapay_shop/shop_info", 9); put("info", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/logout_dialog", RouteMeta.build(RouteType.ACTIVITY, LogoutDialogActivity.class, "/hualalapay_shop/logout_dialog", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/marketing_list", RouteMeta.build(RouteType.ACTIVITY, MarketingListActivity.class, "/hualalapay_shop/marketing_list", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/marketing_manager", RouteMeta.build(RouteType.ACTIVITY, MarketingManagerActivity.class, "/hualalapay_shop/marketing_manager", "hualalapay_shop", null, -1, -2147483648));
    // side_group_info with code 9 and source with code 8 are also declared, with the same codes,
    // by select_food.
    atlas.put("/hualalapay_shop/marketing_select_food", RouteMeta.build(RouteType.ACTIVITY, MarketingSelectFoodActivity.class, "/hualalapay_shop/marketing_select_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("side_group_info", 9); put("source", 8); }}, -1, -2147483648));
    // Declares no extras, unlike take_out_bind, which declares source.
    atlas.put("/hualalapay_shop/meituan_take_out_bind", RouteMeta.build(RouteType.ACTIVITY, TuanGouTakeOutBindActivity.class, "/hualalapay_shop/meituan_take_out_bind", "hualalapay_shop", null, -1, -2147483648));
    // member_info with code 9 is shared with select_member.
    atlas.put("/hualalapay_shop/member_detail", RouteMeta.build(RouteType.ACTIVITY, MemberDetailActivity.class, "/hualalapay_shop/member_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("member_info", 9); }}, -1, -2147483648));
    // This route and member_search both pass null.
    atlas.put("/hualalapay_shop/member_manager", RouteMeta.build(RouteType.ACTIVITY, MemberManagerActivity.class, "/hualalapay_shop/member_manager", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/member_search", RouteMeta.build(RouteType.ACTIVITY, MemberSearchActivity.class, "/hualalapay_shop/member_search", "hualalapay_shop", null, -1, -2147483648));
    // Declares only bill_info with code 9.
    atlas.put("/hualalapay_shop/member_trade_list_detail", RouteMeta.build(RouteType.ACTIVITY, MemberTradeListDetailActivity.class, "/hualalapay_shop/member_trade_list_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/hualalapay_shop/message", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/message_account", RouteMeta.build(RouteType.ACTIVITY, MessageAccountActivity.class, "/hualalapay_shop/message_account", "hualalapay_shop", null, -1, -2147483648));
    // The detail route declares bill_info, while message and message_account before it pass null.
    atlas.put("/hualalapay_shop/message_account_detail", RouteMeta.build(RouteType.ACTIVITY, MessageAccountDetailActivity.class, "/hualalapay_shop/message_account_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // muti_specification_info with code 9 appears only here. The path segment is spelled as it
    // stands.
    atlas.put("/hualalapay_shop/muti_specification", RouteMeta.build(RouteType.ACTIVITY, MutiSpecificationActivity.class, "/hualalapay_shop/muti_specification", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("muti_specification_info", 9); }}, -1, -2147483648));
    // The only camel-case path in the group. Map keys are case-sensitive, so a snake-case spelling
    // would not find this entry.
    atlas.put("/hualalapay_shop/myOrder", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/hualalapay_shop/myOrder", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/my_store", RouteMeta.build(RouteType.ACTIVITY, MyStoreActivity.class, "/hualalapay_shop/my_store", "hualalapay_shop", null, -1, -2147483648));
    // Declares from and source but no classify_info, unlike classify_manager, which declares both
    // plus classify_info and info.
    atlas.put("/hualalapay_shop/new_classify_manager", RouteMeta.build(RouteType.ACTIVITY, NewClassifyManagerActivity.class, "/hualalapay_shop/new_classify_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("from", 8); put("source", 8); }}, -1, -2147483648));
    // Declares the same groupID and shopID pair as employee_manager.
    atlas.put("/hualalapay_shop/new_employee_manager_list", RouteMeta.build(RouteType.ACTIVITY, NewEmployeeManagerListActivity.class, "/hualalapay_shop/new_employee_manager_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // The key set matches new_classify_manager: from and source, both code 8.
    atlas.put("/hualalapay_shop/new_select_food", RouteMeta.build(RouteType.ACTIVITY, NewSelectFoodActivity.class, "/hualalapay_shop/new_select_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("from", 8); put("source", 8); }}, -1, -2147483648));
    // package_info with code 9 appears only here. from carries its usual code 8.
    atlas.put("/hualalapay_shop/package_detail", RouteMeta.build(RouteType.ACTIVITY, PackageDetailActivity.class, "/hualalapay_shop/package_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("from", 8); put("package_info", 9); }}, -1, -2147483648));
    // Paths in this pair start with a path_ prefix that no other route here uses. bill_info 9 and
    // source 8 match select_rank_manager.
    atlas.put("/hualalapay_shop/path_rank_permission", RouteMeta.build(RouteType.ACTIVITY, RankPermissionActivity.class, "/hualalapay_shop/path_rank_permission", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("source", 8); }}, -1, -2147483648));
    // Declares bill_info and info, both code 9, the same pair as search_role.
    atlas.put("/hualalapay_shop/path_role_permission", RouteMeta.build(RouteType.ACTIVITY, RolePermissionActivity.class, "/hualalapay_shop/path_role_permission", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("info", 9); }}, -1, -2147483648));
    // Has four extras sharing one key prefix: the bare info key uses code 9, and the three
    // suffixed keys use code 8.
    atlas.put("/hualalapay_shop/pay_result_fortune", RouteMeta.build(RouteType.ACTIVITY, TransferPayResultActivity.class, "/hualalapay_shop/pay_result_fortune", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("pay_result_fortune_info", 9); put("pay_result_fortune_info_notice_title", 8); put("pay_result_fortune_info_type", 8); put("pay_result_fortune_info_notice", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/payment_method", RouteMeta.build(RouteType.ACTIVITY, PaymentMethodActivity.class, "/hualalapay_shop/payment_method", "hualalapay_shop", null, -1, -2147483648));
    // making_method_info with code 9 is shared with practice_manager_list and set_practice.
    // practice_set declares bill_info instead.
    atlas.put("/hualalapay_shop/practice_list", RouteMeta.build(RouteType.ACTIVITY, PracticeListActivity.class, "/hualalapay_shop/practice_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("making_method_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/practice_manager_list", RouteMeta.build(RouteType.ACTIVITY, PracticeManagerListActivity.class, "/hualalapay_shop/practice_manager_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("making_method_info", 9); put("source", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/practice_set", RouteMeta.build(RouteType.ACTIVITY, PracticeSetActivity.class, "/hualalapay_shop/practice_set", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Declares printer_info 9 alongside printer_id 8, the only route with printer_id.
    atlas.put("/hualalapay_shop/print_bill_list", RouteMeta.build(RouteType.ACTIVITY, PrintBillListActivity.class, "/hualalapay_shop/print_bill_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); put("printer_id", 8); }}, -1, -2147483648));
    // Declares no extras, as do printer_manager and printer_set_list.
    atlas.put("/hualalapay_shop/printer_list", RouteMeta.build(RouteType.ACTIVITY, PrinterListActivity.class, "/hualalapay_shop/printer_list", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/printer_manager", RouteMeta.build(RouteType.ACTIVITY, PrinterManagerActivity.class, "/hualalapay_shop/printer_manager", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/printer_set_detail", RouteMeta.build(RouteType.ACTIVITY, PrinterSetDetailActivity.class, "/hualalapay_shop/printer_set_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); }}, -1, -2147483648));
    // The path ends in set_list but opens PrinterSetActivity, while printer_set_detail opens
    // PrinterSetDetailActivity.
    atlas.put("/hualalapay_shop/printer_set_list", RouteMeta.build(RouteType.ACTIVITY, PrinterSetActivity.class, "/hualalapay_shop/printer_set_list", "hualalapay_shop", null, -1, -2147483648));
    // This route and put_forward_detail each declare only settle_id with code 8.
    atlas.put("/hualalapay_shop/put_forward", RouteMeta.build(RouteType.ACTIVITY, PutForwardActivity.class, "/hualalapay_shop/put_forward", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/put_forward_detail", RouteMeta.build(RouteType.ACTIVITY, PutForwardDetailActivity.class, "/hualalapay_shop/put_forward_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); }}, -1, -2147483648));
    // Declares money with code 8 and info with code 9.
    atlas.put("/hualalapay_shop/qr_code_dialog", RouteMeta.build(RouteType.ACTIVITY, QRCodeDialogActivity.class, "/hualalapay_shop/qr_code_dialog", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("money", 8); put("info", 9); }}, -1, -2147483648));
    // Declares only source with code 8.
    atlas.put("/hualalapay_shop/receipt_account", RouteMeta.build(RouteType.ACTIVITY, ReceiptAccountActivity.class, "/hualalapay_shop/receipt_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("source", 8); }}, -1, -2147483648));
    // The only route where source carries code 9 instead of 8. bill_info also uses 9 here.
    atlas.put("/hualalapay_shop/record", RouteMeta.build(RouteType.ACTIVITY, RecordDialogActivity.class, "/hualalapay_shop/record", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("source", 9); }}, -1, -2147483648));
    // license and mobile, both code 8, are also declared by register_finish_new, which opens the
    // same class.
    atlas.put("/hualalapay_shop/register_finish", RouteMeta.build(RouteType.ACTIVITY, HXBRegisterFinishActivity.class, "/hualalapay_shop/register_finish", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("license", 8); put("mobile", 8); }}, -1, -2147483648));
    // register_finish_new is the same screen as register_finish: one presenter, the same two extras.
    atlas.put("/hualalapay_shop/register_finish_new", RouteMeta.build(RouteType.ACTIVITY, HXBRegisterFinishActivity.class, "/hualalapay_shop/register_finish_new", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("license", 8); put("mobile", 8); }}, -1, -2147483648));
    // Declares no extras, as does role_manager.
    atlas.put("/hualalapay_shop/report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/hualalapay_shop/report", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/role_manager", RouteMeta.build(RouteType.ACTIVITY, RoleManagerActivity.class, "/hualalapay_shop/role_manager", "hualalapay_shop", null, -1, -2147483648));
    // desk_info 9 is shared with add_desk and bind_success, and source uses code 8.
    atlas.put("/hualalapay_shop/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/hualalapay_shop/scan", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("desk_info", 9); put("source", 8); }}, -1, -2147483648));
    // The path names an address picture but opens SearchShopPictureActivity and declares
    // shop_food_info with code 9.
    atlas.put("/hualalapay_shop/search_address_picture", RouteMeta.build(RouteType.ACTIVITY, SearchShopPictureActivity.class, "/hualalapay_shop/search_address_picture", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("shop_food_info", 9); put("source", 8); }}, -1, -2147483648));
    // The path ends in search but opens AddressEditActivity and declares no extras.
    atlas.put("/hualalapay_shop/search_address_search", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/hualalapay_shop/search_address_search", "hualalapay_shop", null, -1, -2147483648));
    // employee_type with code 8 is declared only here and on search_employee.
    atlas.put("/hualalapay_shop/search_address_shop", RouteMeta.build(RouteType.ACTIVITY, SearchShopAddrActivity.class, "/hualalapay_shop/search_address_shop", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("employee_type", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/search_auth_server_order", RouteMeta.build(RouteType.ACTIVITY, SearchAuthServerOrderActivity.class, "/hualalapay_shop/search_auth_server_order", "hualalapay_shop", null, -1, -2147483648));
    // Adds employee_type to the groupID and shopID pair, all code 8.
    atlas.put("/hualalapay_shop/search_employee", RouteMeta.build(RouteType.ACTIVITY, SearchEmployeeActivity.class, "/hualalapay_shop/search_employee", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("employee_type", 8); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // Declares no extras, as does search_shop_server_order.
    atlas.put("/hualalapay_shop/search_manager_list", RouteMeta.build(RouteType.ACTIVITY, SearchManagerListActivity.class, "/hualalapay_shop/search_manager_list", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/search_new_employee_list", RouteMeta.build(RouteType.ACTIVITY, SearchNewEmployeeListActivity.class, "/hualalapay_shop/search_new_employee_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/search_role", RouteMeta.build(RouteType.ACTIVITY, SearchRoleActivity.class, "/hualalapay_shop/search_role", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/search_shop_server_order", RouteMeta.build(RouteType.ACTIVITY, SearchShopServerOrderActivity.class, "/hualalapay_shop/search_shop_server_order", "hualalapay_shop", null, -1, -2147483648));
    // Declares the same keys and codes as add_new_employee and cashier_permission.
    atlas.put("/hualalapay_shop/select_check_out_way", RouteMeta.build(RouteType.ACTIVITY, SelectCheckOutWayActivity.class, "/hualalapay_shop/select_check_out_way", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/select_desk", RouteMeta.build(RouteType.ACTIVITY, SelectDeskActivity.class, "/hualalapay_shop/select_desk", "hualalapay_shop", null, -1, -2147483648));
    // Adds from with code 8 to the side_group_info and source pair declared by
    // marketing_select_food.
    atlas.put("/hualalapay_shop/select_food", RouteMeta.build(RouteType.ACTIVITY, SelectFoodActivity.class, "/hualalapay_shop/select_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("side_group_info", 9); put("from", 8); put("source", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/select_member", RouteMeta.build(RouteType.ACTIVITY, SelectMemberActivity.class, "/hualalapay_shop/select_member", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("member_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/select_member_shop", RouteMeta.build(RouteType.ACTIVITY, SelectMemberShopActivity.class, "/hualalapay_shop/select_member_shop", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Has three extras: printer_info 9, source 8 and info 9.
    atlas.put("/hualalapay_shop/select_printer", RouteMeta.build(RouteType.ACTIVITY, SelectPrinterActivity.class, "/hualalapay_shop/select_printer", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); put("source", 8); put("info", 9); }}, -1, -2147483648));
    // The path ends in set, and the class opened is SelectPrinterFromSetActivity.
    atlas.put("/hualalapay_shop/select_printer_set", RouteMeta.build(RouteType.ACTIVITY, SelectPrinterFromSetActivity.class, "/hualalapay_shop/select_printer_set", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("printer_info", 9); }}, -1, -2147483648));
    // The path starts with select, but the class is RankManagerActivity.
    atlas.put("/hualalapay_shop/select_rank_manager", RouteMeta.build(RouteType.ACTIVITY, RankManagerActivity.class, "/hualalapay_shop/select_rank_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); put("source", 8); }}, -1, -2147483648));
    // The only route declaring groupID without shopID. bill_info carries code 8 here.
    atlas.put("/hualalapay_shop/select_role", RouteMeta.build(RouteType.ACTIVITY, SelectRoleListActivity.class, "/hualalapay_shop/select_role", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); put("groupID", 8); }}, -1, -2147483648));
    // Declares only bill_info with code 9.
    atlas.put("/hualalapay_shop/select_store", RouteMeta.build(RouteType.ACTIVITY, SelectStoreListActivity.class, "/hualalapay_shop/select_store", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/select_taste", RouteMeta.build(RouteType.ACTIVITY, SelectTasteListActivity.class, "/hualalapay_shop/select_taste", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("taste_info", 9); }}, -1, -2147483648));
    // week_info with code 9 appears only here.
    atlas.put("/hualalapay_shop/select_week", RouteMeta.build(RouteType.ACTIVITY, SelectWeekListActivity.class, "/hualalapay_shop/select_week", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("week_info", 9); }}, -1, -2147483648));
    // Declares only info with code 9.
    atlas.put("/hualalapay_shop/sell_time", RouteMeta.build(RouteType.ACTIVITY, SellTimeActivity.class, "/hualalapay_shop/sell_time", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("info", 9); }}, -1, -2147483648));
    // Declares no extras, as does service_market.
    atlas.put("/hualalapay_shop/send_static_list", RouteMeta.build(RouteType.ACTIVITY, SendStaticListActivity.class, "/hualalapay_shop/send_static_list", "hualalapay_shop", null, -1, -2147483648));
    atlas.put("/hualalapay_shop/service_market", RouteMeta.build(RouteType.ACTIVITY, ServiceMarketActivity.class, "/hualalapay_shop/service_market", "hualalapay_shop", null, -1, -2147483648));
    // This route and service_market_order both declare bill_info with code 8, not 9.
    atlas.put("/hualalapay_shop/service_market_detail", RouteMeta.build(RouteType.ACTIVITY, ServiceMarketDetailActivity.class, "/hualalapay_shop/service_market_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/service_market_order", RouteMeta.build(RouteType.ACTIVITY, ServiceMarketOrderActivity.class, "/hualalapay_shop/service_market_order", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); }}, -1, -2147483648));
    // Declares making_method_info and info, both code 9.
    atlas.put("/hualalapay_shop/set_practice", RouteMeta.build(RouteType.ACTIVITY, SetPracticeActivity.class, "/hualalapay_shop/set_practice", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("making_method_info", 9); put("info", 9); }}, -1, -2147483648));
    // The class name is spelled SetTastActivity while the path segment is set_taste. Lookups go by
    // the path.
    atlas.put("/hualalapay_shop/set_taste", RouteMeta.build(RouteType.ACTIVITY, SetTastActivity.class, "/hualalapay_shop/set_taste", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("info", 9); }}, -1, -2147483648));
    // Its path string also appears as an extra key on help_me_pay. Here it is the map key for this
    // route.
    atlas.put("/hualalapay_shop/shop_info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/hualalapay_shop/shop_info", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/shop_server_order", RouteMeta.build(RouteType.ACTIVITY, ShopServerOrderActivity.class, "/hualalapay_shop/shop_server_order", "hualalapay_shop", null, -1, -2147483648));
    // The detail route declares bill_info with code 9, while shop_server_order passes null.
    atlas.put("/hualalapay_shop/shop_server_order_detail", RouteMeta.build(RouteType.ACTIVITY, ShopServerOrderDetailActivity.class, "/hualalapay_shop/shop_server_order_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    atlas.put("/hualalapay_shop/short_account_set", RouteMeta.build(RouteType.ACTIVITY, ShortAccountSetActivity.class, "/hualalapay_shop/short_account_set", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/single_production_remark", RouteMeta.build(RouteType.ACTIVITY, SingleProductionRemarkActivity.class, "/hualalapay_shop/single_production_remark", "hualalapay_shop", null, -1, -2147483648));
    // Declares only from, with code 8.
    atlas.put("/hualalapay_shop/sort_classify", RouteMeta.build(RouteType.ACTIVITY, HXBSortClassifyActivity.class, "/hualalapay_shop/sort_classify", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("from", 8); }}, -1, -2147483648));
    // Another route where bill_info carries code 8.
    atlas.put("/hualalapay_shop/special_food", RouteMeta.build(RouteType.ACTIVITY, SpecialFoodActivity.class, "/hualalapay_shop/special_food", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); }}, -1, -2147483648));
    // report_query_count uses code 9. trade_refund_type and time use code 8. None of these keys
    // appears on another route.
    atlas.put("/hualalapay_shop/statistics_detail", RouteMeta.build(RouteType.ACTIVITY, StatisticsDetailActivity.class, "/hualalapay_shop/statistics_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("report_query_count", 9); put("trade_refund_type", 8); put("time", 8); }}, -1, -2147483648));
    // Declares bill_info with code 8 alongside groupID and shopID.
    atlas.put("/hualalapay_shop/store_manager", RouteMeta.build(RouteType.ACTIVITY, StoreManagerActivity.class, "/hualalapay_shop/store_manager", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 8); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // The only route combining settle_id with the groupID and shopID pair, all code 8.
    atlas.put("/hualalapay_shop/switch_account", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountActivity.class, "/hualalapay_shop/switch_account", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); put("groupID", 8); put("shopID", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/take_food_picture", RouteMeta.build(RouteType.ACTIVITY, TakeFoodPictureActivity.class, "/hualalapay_shop/take_food_picture", "hualalapay_shop", null, -1, -2147483648));
    // Declares only source with code 8.
    atlas.put("/hualalapay_shop/take_out_bind", RouteMeta.build(RouteType.ACTIVITY, TakeOutBindActivity.class, "/hualalapay_shop/take_out_bind", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("source", 8); }}, -1, -2147483648));
    // Declares taste_info 9 and source 8.
    atlas.put("/hualalapay_shop/taste_manager_list", RouteMeta.build(RouteType.ACTIVITY, HXBTasteManagerListActivity.class, "/hualalapay_shop/taste_manager_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("taste_info", 9); put("source", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/total_business", RouteMeta.build(RouteType.ACTIVITY, TotalBusinessActivity.class, "/hualalapay_shop/total_business", "hualalapay_shop", null, -1, -2147483648));
    // The path says history while the class says Record and is spelled as it stands. One extra
    // uses code 9 and its _type variant uses 8.
    atlas.put("/hualalapay_shop/transfer_history_detail", RouteMeta.build(RouteType.ACTIVITY, TransferRecordDetaiActivity.class, "/hualalapay_shop/transfer_history_detail", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("transfer_history_detail_info", 9); put("transfer_history_detail_info_type", 8); }}, -1, -2147483648));
    // Has three extras, all code 8: settle_id, record_type_id and record_type.
    atlas.put("/hualalapay_shop/transfer_history_list", RouteMeta.build(RouteType.ACTIVITY, TransferRecordListActivity.class, "/hualalapay_shop/transfer_history_list", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); put("record_type_id", 8); put("record_type", 8); }}, -1, -2147483648));
    // Mirrors bind_message_store with the same single bill_info extra.
    atlas.put("/hualalapay_shop/unbind_message_store", RouteMeta.build(RouteType.ACTIVITY, UnMessageBindStoreActivity.class, "/hualalapay_shop/unbind_message_store", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("bill_info", 9); }}, -1, -2147483648));
    // Mirrors bind_store with settle_id and settle_name, both code 8.
    atlas.put("/hualalapay_shop/unbind_store", RouteMeta.build(RouteType.ACTIVITY, UnBindStoreActivity.class, "/hualalapay_shop/unbind_store", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("settle_id", 8); put("settle_name", 8); }}, -1, -2147483648));
    // Declares no extras.
    atlas.put("/hualalapay_shop/waimai", RouteMeta.build(RouteType.ACTIVITY, WaiMaiActivity.class, "/hualalapay_shop/waimai", "hualalapay_shop", null, -1, -2147483648));
    // The last entry. shop_yd_info with code 9 appears on no other route. Once this put returns,
    // the atlas holds every path in this group.
    atlas.put("/hualalapay_shop/yd_active_success", RouteMeta.build(RouteType.ACTIVITY, YDActiveSuccessActivity.class, "/hualalapay_shop/yd_active_success", "hualalapay_shop", new java.util.HashMap<String, Integer>(){{put("shop_yd_info", 9); }}, -1, -2147483648));
  }
}
