/*
 * Fills a router's path table with one group of routes, linking each path string to the Activity
 * or provider class that opens for it. The single method puts one RouteMeta per path into the map
 * it is handed. Each entry records the route kind, the target class, the path again, the group
 * name, an optional map from extra key to an int type code, and two trailing values that are the
 * same on every entry. The class has no fields, so all state lives in the caller's map and the
 * method's only effect is those puts. Callers reach a screen by its path, not by its class, so the
 * path strings are the contract that must stay stable.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelvatix.order.provider.PelvatixOrderProviderImpl;
import com.pelvatix.order.ui.activity.AboutActivity;
import com.pelvatix.order.ui.activity.AccountManagerActivity;
import com.pelvatix.order.ui.activity.AddAccountActivity;
import com.pelvatix.order.ui.activity.AddressEditActivity;
import com.pelvatix.order.ui.activity.AssignRiderListActivity;
import com.pelvatix.order.ui.activity.AutoCallDeliveryActivity;
import com.pelvatix.order.ui.activity.AutoCallDeliverySetActivity;
import com.pelvatix.order.ui.activity.BindAiPaoTuiActivity;
import com.pelvatix.order.ui.activity.BindDaDaActivity;
import com.pelvatix.order.ui.activity.BindEBaictivity;
import com.pelvatix.order.ui.activity.BindGuoXiaoDiActivity;
import com.pelvatix.order.ui.activity.BindHummingBirdSendctivity;
import com.pelvatix.order.ui.activity.BindKuaiPaoZheActivity;
import com.pelvatix.order.ui.activity.BindQuickSendActivity;
import com.pelvatix.order.ui.activity.BindRunnerActivity;
import com.pelvatix.order.ui.activity.BindThreeSixFiveActivity;
import com.pelvatix.order.ui.activity.BindUUActivity;
import com.pelvatix.order.ui.activity.BindPrinterActivity;
import com.pelvatix.order.ui.activity.BoundPrinterListActivity;
import com.pelvatix.order.ui.activity.BusinessOnOffActivity;
import com.pelvatix.order.ui.activity.CaoCaoSongActivity;
import com.pelvatix.order.ui.activity.ChargeCenterActivity;
import com.pelvatix.order.ui.activity.ChargeRecordActivity;
import com.pelvatix.order.ui.activity.CustomerHelpActivity;
import com.pelvatix.order.ui.activity.DataStatisticsActivity;
import com.pelvatix.order.ui.activity.DiliveryManagerActivity;
import com.pelvatix.order.ui.activity.DouYinAuthoActivity;
import com.pelvatix.order.ui.activity.DouYinQuanKeXiaoActivity;
import com.pelvatix.order.ui.activity.DouYinShouQuanActivity;
import com.pelvatix.order.ui.activity.EditShopInfoActivity;
import com.pelvatix.order.ui.activity.ElmEtSendTimeActivity;
import com.pelvatix.order.ui.activity.EquityAccountActivity;
import com.pelvatix.order.ui.activity.FeeSetActivity;
import com.pelvatix.order.ui.activity.FeedBackActivity;
import com.pelvatix.order.ui.activity.FilteringOrderActivity;
import com.pelvatix.order.ui.activity.FrozenDetailActivity;
import com.pelvatix.order.ui.activity.HomeActivity;
import com.pelvatix.order.ui.activity.KeXiaoRecordActivity;
import com.pelvatix.order.ui.activity.LaiLaActivity;
import com.pelvatix.order.ui.activity.ManualPublishOrderActivity;
import com.pelvatix.order.ui.activity.MessageCenterActivity;
import com.pelvatix.order.ui.activity.MineActivity;
import com.pelvatix.order.ui.activity.MultiOrderDeliveryActivity;
import com.pelvatix.order.ui.activity.NetworkEnvActivity;
import com.pelvatix.order.ui.activity.NewChargeCenterActivity;
import com.pelvatix.order.ui.activity.NewOrderListActivity;
import com.pelvatix.order.ui.activity.NoticeSetActivity;
import com.pelvatix.order.ui.activity.OrderDetailActivity;
import com.pelvatix.order.ui.activity.OrderDiliveryActivity;
import com.pelvatix.order.ui.activity.OrderSearchActivity;
import com.pelvatix.order.ui.activity.PassBackActivity;
import com.pelvatix.order.ui.activity.PlatformManagerActivity;
import com.pelvatix.order.ui.activity.PrintBillListActivity;
import com.pelvatix.order.ui.activity.PrinterDetailsActivity;
import com.pelvatix.order.ui.activity.PrinterSupportTemplateListActivity;
import com.pelvatix.order.ui.activity.QRCodeDialogActivity;
import com.pelvatix.order.ui.activity.QuickSendStateActivity;
import com.pelvatix.order.ui.activity.RemarkListActivity;
import com.pelvatix.order.ui.activity.RiderListActivity;
import com.pelvatix.order.ui.activity.ScanActivity;
import com.pelvatix.order.ui.activity.SearchReceiverAddrActivity;
import com.pelvatix.order.ui.activity.SelectDiliveryActivity;
import com.pelvatix.order.ui.activity.SelectReceiverAddrActivity;
import com.pelvatix.order.ui.activity.SelectShopAddrActivity;
import com.pelvatix.order.ui.activity.SetActivity;
import com.pelvatix.order.ui.activity.SetDefaultDiliveryActivity;
import com.pelvatix.order.ui.activity.SetDefaultRemarkActivity;
import com.pelvatix.order.ui.activity.ShopInfoActivity;
import com.pelvatix.order.ui.activity.ShopManagerActivity;
import com.pelvatix.order.ui.activity.SmartDeliveryActivity;
import com.pelvatix.order.ui.activity.SmartDeliveryListActivity;
import com.pelvatix.order.ui.activity.SupportPrinterListActivity;
import com.pelvatix.order.ui.activity.SystemMessageActivity;
import com.pelvatix.order.ui.activity.SystemMessageDetailActivity;
import com.pelvatix.order.ui.activity.TakeOutBindActivity;
import com.pelvatix.order.ui.activity.TicketNoticeTemplateEditActivity;
import com.pelvatix.order.ui.activity.TicketNoticeTemplatePreviewActivity;
import com.pelvatix.order.ui.activity.TicketTemplateListActivity;
import com.pelvatix.order.ui.activity.UnbindShunFengTCActivity;
import com.pelvatix.order.ui.activity.UnbindUUActivity;
import com.pelvatix.order.ui.activity.WebsocketLogActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the library's IRouteGroup interface, whose one method is loadInto. With no fields and
 * no other members, every instance produces the same entries, and calling loadInto twice on one
 * map just overwrites each path with an equal RouteMeta.
 */
public class ARouter$$Group$$hualalapay_order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order: the route kind, the target class, the path (repeated from
    // the map key, and it must match it), the group, the extra-key type map, a priority of -1 and
    // an extra int of Integer.MIN_VALUE. A null type map, as here, means the route declares no
    // keyed extras. Every entry in this method passes the same -1 and Integer.MIN_VALUE.
    atlas.put("/hualalapay_order/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/hualalapay_order/about", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // Paths are plain String map keys, so lookup is exact and case-sensitive. Here
    // "account_manager" matches only that spelling, with no prefix or partial matching in this
    // table.
    atlas.put("/hualalapay_order/account_manager", RouteMeta.build(RouteType.ACTIVITY, AccountManagerActivity.class, "/hualalapay_order/account_manager", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // The type map is built as an anonymous HashMap subclass with an instance initializer. Each
    // such entry therefore defines its own class, and because it is created inside an instance
    // method, it also holds a reference to this group object. The key "info" carries code 9 here
    // and on most routes that list it.
    atlas.put("/hualalapay_order/add_account", RouteMeta.build(RouteType.ACTIVITY, AddAccountActivity.class, "/hualalapay_order/add_account", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    // assign_rider and order_rider declare the identical pair of keys, rider_list_all and
    // rider_current, both with code 9, yet open different classes. Editing the keys on one route
    // does not change the other.
    atlas.put("/hualalapay_order/assign_rider", RouteMeta.build(RouteType.ACTIVITY, AssignRiderListActivity.class, "/hualalapay_order/assign_rider", "hualalapay_order", new HashMap<String, Integer>() {{put("rider_list_all", 9); put("rider_current", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/auto_call", RouteMeta.build(RouteType.ACTIVITY, AutoCallDeliveryActivity.class, "/hualalapay_order/auto_call", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // The key "source" is code 8 here and on every route that lists it except order_detail, where
    // it is 3. A key's type code therefore belongs to each route, not to the key name.
    atlas.put("/hualalapay_order/auto_call_set", RouteMeta.build(RouteType.ACTIVITY, AutoCallDeliverySetActivity.class, "/hualalapay_order/auto_call_set", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    // The path keeps the uppercase "UU", while the unbind route near the end is lowercase
    // "unbind_uu". Callers must reproduce each spelling exactly, because the two do not match each
    // other's case.
    atlas.put("/hualalapay_order/bind_UU", RouteMeta.build(RouteType.ACTIVITY, BindUUActivity.class, "/hualalapay_order/bind_UU", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_aipaotui", RouteMeta.build(RouteType.ACTIVITY, BindAiPaoTuiActivity.class, "/hualalapay_order/bind_aipaotui", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_dada", RouteMeta.build(RouteType.ACTIVITY, BindDaDaActivity.class, "/hualalapay_order/bind_dada", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_guo_xiao_di", RouteMeta.build(RouteType.ACTIVITY, BindGuoXiaoDiActivity.class, "/hualalapay_order/bind_guo_xiao_di", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    // The path and the class name differ: bind_laila opens LaiLaActivity. Renaming the class needs
    // only this class literal and its import changed, but renaming the path needs every caller
    // that uses it changed as well.
    atlas.put("/hualalapay_order/bind_laila", RouteMeta.build(RouteType.ACTIVITY, LaiLaActivity.class, "/hualalapay_order/bind_laila", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_printer", RouteMeta.build(RouteType.ACTIVITY, BindPrinterActivity.class, "/hualalapay_order/bind_printer", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // bind_printer_manager opens BoundPrinterListActivity, a different screen from bind_printer on
    // the line above. The shared prefix does not link the two entries in any way.
    atlas.put("/hualalapay_order/bind_printer_manager", RouteMeta.build(RouteType.ACTIVITY, BoundPrinterListActivity.class, "/hualalapay_order/bind_printer_manager", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_runner", RouteMeta.build(RouteType.ACTIVITY, BindRunnerActivity.class, "/hualalapay_order/bind_runner", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/bind_three_six_five", RouteMeta.build(RouteType.ACTIVITY, BindThreeSixFiveActivity.class, "/hualalapay_order/bind_three_six_five", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/business_on_off", RouteMeta.build(RouteType.ACTIVITY, BusinessOnOffActivity.class, "/hualalapay_order/business_on_off", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/caocao_send", RouteMeta.build(RouteType.ACTIVITY, CaoCaoSongActivity.class, "/hualalapay_order/caocao_send", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // charge_center declares no keys, while new_charge_center further down declares one. The two
    // charge screens are reached by separate paths and are configured independently.
    atlas.put("/hualalapay_order/charge_center", RouteMeta.build(RouteType.ACTIVITY, ChargeCenterActivity.class, "/hualalapay_order/charge_center", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/charge_record", RouteMeta.build(RouteType.ACTIVITY, ChargeRecordActivity.class, "/hualalapay_order/charge_record", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/customer_help", RouteMeta.build(RouteType.ACTIVITY, CustomerHelpActivity.class, "/hualalapay_order/customer_help", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/data_statistics", RouteMeta.build(RouteType.ACTIVITY, DataStatisticsActivity.class, "/hualalapay_order/data_statistics", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // The dilivery route opens OrderDiliveryActivity and takes three keys: orderStatus and source
    // with code 8, and info with code 9. Key names mix camelCase and snake_case across this table,
    // and callers must match each one exactly.
    atlas.put("/hualalapay_order/dilivery", RouteMeta.build(RouteType.ACTIVITY, OrderDiliveryActivity.class, "/hualalapay_order/dilivery", "hualalapay_order", new HashMap<String, Integer>() {{put("orderStatus", 8); put("source", 8); put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/dilivery_manager", RouteMeta.build(RouteType.ACTIVITY, DiliveryManagerActivity.class, "/hualalapay_order/dilivery_manager", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // dou_yin_he_xiao maps to DouYinQuanKeXiaoActivity and dou_yin_quan maps to
    // DouYinShouQuanActivity. The path words and class words do not line up one-to-one, so find
    // the target class in this table rather than from the path text.
    atlas.put("/hualalapay_order/dou_yin_he_xiao", RouteMeta.build(RouteType.ACTIVITY, DouYinQuanKeXiaoActivity.class, "/hualalapay_order/dou_yin_he_xiao", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/dou_yin_quan", RouteMeta.build(RouteType.ACTIVITY, DouYinShouQuanActivity.class, "/hualalapay_order/dou_yin_quan", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    // platform_code, with code 8, is declared only on douyin_auto, take_out_bind and
    // unbind_SHUNFENG_TONGCHENG.
    atlas.put("/hualalapay_order/douyin_auto", RouteMeta.build(RouteType.ACTIVITY, DouYinAuthoActivity.class, "/hualalapay_order/douyin_auto", "hualalapay_order", new HashMap<String, Integer>() {{put("platform_code", 8); }}, -1, Integer.MIN_VALUE));
    // shop_info has code 9 on each route that lists it: edit_shop_info, manual_publish_order,
    // quick_ebai_send and take_out_bind.
    atlas.put("/hualalapay_order/edit_shop_info", RouteMeta.build(RouteType.ACTIVITY, EditShopInfoActivity.class, "/hualalapay_order/edit_shop_info", "hualalapay_order", new HashMap<String, Integer>() {{put("shop_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/eleme_et_set", RouteMeta.build(RouteType.ACTIVITY, ElmEtSendTimeActivity.class, "/hualalapay_order/eleme_et_set", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/equity_account_buy", RouteMeta.build(RouteType.ACTIVITY, EquityAccountActivity.class, "/hualalapay_order/equity_account_buy", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/fee_set", RouteMeta.build(RouteType.ACTIVITY, FeeSetActivity.class, "/hualalapay_order/fee_set", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/feed_back", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/hualalapay_order/feed_back", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // orderList, with code 9, is declared on this route only.
    atlas.put("/hualalapay_order/filtering_order", RouteMeta.build(RouteType.ACTIVITY, FilteringOrderActivity.class, "/hualalapay_order/filtering_order", "hualalapay_order", new HashMap<String, Integer>() {{put("orderList", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/frozen_detail", RouteMeta.build(RouteType.ACTIVITY, FrozenDetailActivity.class, "/hualalapay_order/frozen_detail", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // The path uses he_xiao, the class uses KeXiao.
    atlas.put("/hualalapay_order/he_xiao_record", RouteMeta.build(RouteType.ACTIVITY, KeXiaoRecordActivity.class, "/hualalapay_order/he_xiao_record", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/hualalapay_order/home", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/manual_publish_order", RouteMeta.build(RouteType.ACTIVITY, ManualPublishOrderActivity.class, "/hualalapay_order/manual_publish_order", "hualalapay_order", new HashMap<String, Integer>() {{put("shop_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/message_center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/hualalapay_order/message_center", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/mine", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/hualalapay_order/mine", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // multi_order_delivery declares no keys, while the single-order dilivery route declares three.
    // Any data this screen needs is not described by its entry here.
    atlas.put("/hualalapay_order/multi_order_delivery", RouteMeta.build(RouteType.ACTIVITY, MultiOrderDeliveryActivity.class, "/hualalapay_order/multi_order_delivery", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/network_env", RouteMeta.build(RouteType.ACTIVITY, NetworkEnvActivity.class, "/hualalapay_order/network_env", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // jumpToAccountCharge is the only key on new_charge_center and carries code 8, the same code
    // that "source" uses on most routes.
    atlas.put("/hualalapay_order/new_charge_center", RouteMeta.build(RouteType.ACTIVITY, NewChargeCenterActivity.class, "/hualalapay_order/new_charge_center", "hualalapay_order", new HashMap<String, Integer>() {{put("jumpToAccountCharge", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/new_order_lists", RouteMeta.build(RouteType.ACTIVITY, NewOrderListActivity.class, "/hualalapay_order/new_order_lists", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/notice_set", RouteMeta.build(RouteType.ACTIVITY, NoticeSetActivity.class, "/hualalapay_order/notice_set", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // order_detail has the largest key set in this table, with four keys: flag and from with code
    // 8, source with code 3, and order_detail with code 9. On smart_delivery, "from" is code 3
    // instead, so a caller sharing one set of extras between these two screens must supply "from"
    // in the form each route declares.
    atlas.put("/hualalapay_order/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/hualalapay_order/order_detail", "hualalapay_order", new HashMap<String, Integer>() {{put("flag", 8); put("from", 8); put("source", 3); put("order_detail", 9); }}, -1, Integer.MIN_VALUE));
    // This is the only PROVIDER entry in the group. RouteType.PROVIDER tells the router that the
    // path names a service implementation rather than a screen, so navigating to it yields an
    // object instead of starting an Activity. It passes a null type map like the keyless screens
    // do.
    atlas.put("/hualalapay_order/order_provider", RouteMeta.build(RouteType.PROVIDER, PelvatixOrderProviderImpl.class, "/hualalapay_order/order_provider", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/order_rider", RouteMeta.build(RouteType.ACTIVITY, RiderListActivity.class, "/hualalapay_order/order_rider", "hualalapay_order", new HashMap<String, Integer>() {{put("rider_list_all", 9); put("rider_current", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/order_search", RouteMeta.build(RouteType.ACTIVITY, OrderSearchActivity.class, "/hualalapay_order/order_search", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/pass_back", RouteMeta.build(RouteType.ACTIVITY, PassBackActivity.class, "/hualalapay_order/pass_back", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/platform_manager", RouteMeta.build(RouteType.ACTIVITY, PlatformManagerActivity.class, "/hualalapay_order/platform_manager", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // print_bill_list takes printer_info with code 9, printer_id with code 8 and info with code 9.
    // This is one of three routes here that declare three keys.
    atlas.put("/hualalapay_order/print_bill_list", RouteMeta.build(RouteType.ACTIVITY, PrintBillListActivity.class, "/hualalapay_order/print_bill_list", "hualalapay_order", new HashMap<String, Integer>() {{put("printer_info", 9); put("printer_id", 8); put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/printer_details", RouteMeta.build(RouteType.ACTIVITY, PrinterDetailsActivity.class, "/hualalapay_order/printer_details", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/printer_support_template_list", RouteMeta.build(RouteType.ACTIVITY, PrinterSupportTemplateListActivity.class, "/hualalapay_order/printer_support_template_list", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // qr_code_dialog declares money with code 8 alongside info with code 9.
    atlas.put("/hualalapay_order/qr_code_dialog", RouteMeta.build(RouteType.ACTIVITY, QRCodeDialogActivity.class, "/hualalapay_order/qr_code_dialog", "hualalapay_order", new HashMap<String, Integer>() {{put("money", 8); put("info", 9); }}, -1, Integer.MIN_VALUE));
    // The path quick_ebai_send opens BindEBaictivity, which is spelled as the class stands. The
    // import at the top and this class literal must name the same class, or the file will not
    // compile.
    atlas.put("/hualalapay_order/quick_ebai_send", RouteMeta.build(RouteType.ACTIVITY, BindEBaictivity.class, "/hualalapay_order/quick_ebai_send", "hualalapay_order", new HashMap<String, Integer>() {{put("shop_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/quick_humming_bird_send", RouteMeta.build(RouteType.ACTIVITY, BindHummingBirdSendctivity.class, "/hualalapay_order/quick_humming_bird_send", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    // quick_kuai_pao_zhe declares no keys. The neighbouring quick_ebai_send,
    // quick_humming_bird_send and quick_send routes each take exactly one key with code 9.
    atlas.put("/hualalapay_order/quick_kuai_pao_zhe", RouteMeta.build(RouteType.ACTIVITY, BindKuaiPaoZheActivity.class, "/hualalapay_order/quick_kuai_pao_zhe", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/quick_send", RouteMeta.build(RouteType.ACTIVITY, BindQuickSendActivity.class, "/hualalapay_order/quick_send", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/quick_send_state", RouteMeta.build(RouteType.ACTIVITY, QuickSendStateActivity.class, "/hualalapay_order/quick_send_state", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/remark_list", RouteMeta.build(RouteType.ACTIVITY, RemarkListActivity.class, "/hualalapay_order/remark_list", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/hualalapay_order/scan", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // search_address_search opens AddressEditActivity, while select_search_addr opens
    // SearchReceiverAddrActivity. These similar-looking paths point at different screens.
    atlas.put("/hualalapay_order/search_address_search", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/hualalapay_order/search_address_search", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/select_addr", RouteMeta.build(RouteType.ACTIVITY, SelectReceiverAddrActivity.class, "/hualalapay_order/select_addr", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // select_dilivery opens SelectDiliveryActivity with info at code 9, while set_default_dilivery
    // below declares no keys.
    atlas.put("/hualalapay_order/select_dilivery", RouteMeta.build(RouteType.ACTIVITY, SelectDiliveryActivity.class, "/hualalapay_order/select_dilivery", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/select_search_addr", RouteMeta.build(RouteType.ACTIVITY, SearchReceiverAddrActivity.class, "/hualalapay_order/select_search_addr", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/select_shop_address", RouteMeta.build(RouteType.ACTIVITY, SelectShopAddrActivity.class, "/hualalapay_order/select_shop_address", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/set", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/hualalapay_order/set", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/set_default_dilivery", RouteMeta.build(RouteType.ACTIVITY, SetDefaultDiliveryActivity.class, "/hualalapay_order/set_default_dilivery", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/set_default_remark", RouteMeta.build(RouteType.ACTIVITY, SetDefaultRemarkActivity.class, "/hualalapay_order/set_default_remark", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/shop_info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/hualalapay_order/shop_info", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/shop_manager", RouteMeta.build(RouteType.ACTIVITY, ShopManagerActivity.class, "/hualalapay_order/shop_manager", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // Code 3 appears on only four keys in this table: source on order_detail, from here, and
    // scene_type on ticket_notice_edit and ticket_notice_preview.
    atlas.put("/hualalapay_order/smart_delivery", RouteMeta.build(RouteType.ACTIVITY, SmartDeliveryActivity.class, "/hualalapay_order/smart_delivery", "hualalapay_order", new HashMap<String, Integer>() {{put("from", 3); }}, -1, Integer.MIN_VALUE));
    // id, with code 8, is declared only on smart_delivery_list, where it sits beside info with
    // code 9.
    atlas.put("/hualalapay_order/smart_delivery_list", RouteMeta.build(RouteType.ACTIVITY, SmartDeliveryListActivity.class, "/hualalapay_order/smart_delivery_list", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 9); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/support_print_brand_list", RouteMeta.build(RouteType.ACTIVITY, SupportPrinterListActivity.class, "/hualalapay_order/support_print_brand_list", "hualalapay_order", new HashMap<String, Integer>() {{put("source", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/system_message", RouteMeta.build(RouteType.ACTIVITY, SystemMessageActivity.class, "/hualalapay_order/system_message", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // Here "info" is code 8, the one route where it is not 9. A caller passing the same info value
    // it uses for the other routes must match the form this route declares.
    atlas.put("/hualalapay_order/system_message_detail", RouteMeta.build(RouteType.ACTIVITY, SystemMessageDetailActivity.class, "/hualalapay_order/system_message_detail", "hualalapay_order", new HashMap<String, Integer>() {{put("info", 8); }}, -1, Integer.MIN_VALUE));
    // take_out_bind combines shop_info with code 9, and platform_code and source with code 8. The
    // puts in the initializer run in order, but a HashMap gives no meaning to key order.
    atlas.put("/hualalapay_order/take_out_bind", RouteMeta.build(RouteType.ACTIVITY, TakeOutBindActivity.class, "/hualalapay_order/take_out_bind", "hualalapay_order", new HashMap<String, Integer>() {{put("shop_info", 9); put("platform_code", 8); put("source", 8); }}, -1, Integer.MIN_VALUE));
    // ticket_notice_edit and ticket_notice_preview both declare scene_type with code 3, so one
    // value can be passed to either screen.
    atlas.put("/hualalapay_order/ticket_notice_edit", RouteMeta.build(RouteType.ACTIVITY, TicketNoticeTemplateEditActivity.class, "/hualalapay_order/ticket_notice_edit", "hualalapay_order", new HashMap<String, Integer>() {{put("scene_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/ticket_notice_preview", RouteMeta.build(RouteType.ACTIVITY, TicketNoticeTemplatePreviewActivity.class, "/hualalapay_order/ticket_notice_preview", "hualalapay_order", new HashMap<String, Integer>() {{put("scene_type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/tickets_template", RouteMeta.build(RouteType.ACTIVITY, TicketTemplateListActivity.class, "/hualalapay_order/tickets_template", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // The uppercase segment of this path must be matched exactly. A caller building the same words
    // in lower case would find no entry in the table.
    atlas.put("/hualalapay_order/unbind_SHUNFENG_TONGCHENG", RouteMeta.build(RouteType.ACTIVITY, UnbindShunFengTCActivity.class, "/hualalapay_order/unbind_SHUNFENG_TONGCHENG", "hualalapay_order", new HashMap<String, Integer>() {{put("platform_code", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/hualalapay_order/unbind_uu", RouteMeta.build(RouteType.ACTIVITY, UnbindUUActivity.class, "/hualalapay_order/unbind_uu", "hualalapay_order", null, -1, Integer.MIN_VALUE));
    // This is the last entry. When adding a route, keep the map key, the path argument and the
    // group argument consistent, since nothing in this method checks them against each other.
    atlas.put("/hualalapay_order/websocket_log", RouteMeta.build(RouteType.ACTIVITY, WebsocketLogActivity.class, "/hualalapay_order/websocket_log", "hualalapay_order", null, -1, Integer.MIN_VALUE));
  }
}
