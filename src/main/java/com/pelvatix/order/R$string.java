/*
 * Holds a flat table of named int values: each public static final int field binds one identifier
 * to one fixed number, and nothing in the type computes, reads back or changes them. Most fields
 * get their number in their own declaration, which makes them constant variables that compiled
 * callers inline. The 143 blank finals are set by the static initializer at the end, so reading
 * one goes through the field and first runs that initializer. Within each of the two groups the
 * numbers rise in the order written, and the static block's numbers fill holes left in the first
 * group.
 */
package com.pelvatix.order;

/**
 * Final and given only a private constructor, so it is neither subclassed nor instantiated. The
 * dollar sign is an ordinary Java identifier character, so source code names this top-level type
 * as R$string.
 */
public final class R$string {
  /**
   * Opens a run of 39 declarations, ending at abc_toolbar_collapse_description, whose values climb
   * by exactly one from 2131755008 to 2131755046. Each initializer is a literal, so a class
   * compiled against any of these fields keeps the number itself, and editing a value here reaches
   * that class only after it is rebuilt.
   */
  public static final int abc_action_bar_home_description = 2131755008;

  public static final int abc_action_bar_up_description = 2131755009;

  public static final int abc_action_menu_overflow_description = 2131755010;

  public static final int abc_action_mode_done = 2131755011;

  public static final int abc_activity_chooser_view_see_all = 2131755012;

  public static final int abc_activitychooserview_choose_application = 2131755013;

  public static final int abc_capital_off = 2131755014;

  public static final int abc_capital_on = 2131755015;

  public static final int abc_font_family_body_1_material = 2131755016;

  public static final int abc_font_family_body_2_material = 2131755017;

  public static final int abc_font_family_button_material = 2131755018;

  public static final int abc_font_family_caption_material = 2131755019;

  public static final int abc_font_family_display_1_material = 2131755020;

  public static final int abc_font_family_display_2_material = 2131755021;

  public static final int abc_font_family_display_3_material = 2131755022;

  public static final int abc_font_family_display_4_material = 2131755023;

  public static final int abc_font_family_headline_material = 2131755024;

  public static final int abc_font_family_menu_material = 2131755025;

  public static final int abc_font_family_subhead_material = 2131755026;

  public static final int abc_font_family_title_material = 2131755027;

  public static final int abc_menu_alt_shortcut_label = 2131755028;

  public static final int abc_menu_ctrl_shortcut_label = 2131755029;

  public static final int abc_menu_delete_shortcut_label = 2131755030;

  public static final int abc_menu_enter_shortcut_label = 2131755031;

  public static final int abc_menu_function_shortcut_label = 2131755032;

  public static final int abc_menu_meta_shortcut_label = 2131755033;

  public static final int abc_menu_shift_shortcut_label = 2131755034;

  public static final int abc_menu_space_shortcut_label = 2131755035;

  public static final int abc_menu_sym_shortcut_label = 2131755036;

  public static final int abc_prepend_shortcut_label = 2131755037;

  public static final int abc_search_hint = 2131755038;

  public static final int abc_searchview_description_clear = 2131755039;

  public static final int abc_searchview_description_query = 2131755040;

  public static final int abc_searchview_description_search = 2131755041;

  public static final int abc_searchview_description_submit = 2131755042;

  public static final int abc_searchview_description_voice = 2131755043;

  public static final int abc_shareactionprovider_share_with = 2131755044;

  public static final int abc_shareactionprovider_share_with_application = 2131755045;

  public static final int abc_toolbar_collapse_description = 2131755046;

  /**
   * Continues the unbroken run at 2131755047, one past abc_toolbar_collapse_description, and the
   * run goes on through action_delete at 2131755049.
   */
  public static final int about_we = 2131755047;

  public static final int action_copy = 2131755048;

  public static final int action_delete = 2131755049;

  /**
   * First hole in the numbering: after action_delete at 2131755049 this jumps to 2131755052, and
   * no field in this class holds 2131755050 or 2131755051, so values here are ordered but not
   * dense.
   */
  public static final int actual_pay_money = 2131755052;

  public static final int add = 2131755053;

  /**
   * The two values just above this one, 2131755055 and 2131755056, go to add_printer and
   * add_printer_success through the static block, which is why the next literal in this group is
   * agree_next at 2131755057.
   */
  public static final int add1 = 2131755054;

  /**
   * A blank final: declared without a value and assigned 2131755056 in the static block, so it is
   * not a constant variable. It cannot serve as a switch case label or an annotation value,
   * callers read it at run time instead of inlining it, and the first such read triggers class
   * initialization. Dropping its assignment would stop compilation, because a blank static final
   * must be definitely assigned exactly once in a static initializer.
   */
  public static final int add_printer_success;

  public static final int agree_next = 2131755057;

  public static final int agree_tip = 2131755058;

  public static final int album_view = 2131755059;

  /**
   * Flanked by two static-block values: all at 2131755060 and all_printer at 2131755062. The
   * literal and blank-final groups therefore interleave number by number instead of occupying
   * separate ranges.
   */
  public static final int all_bills = 2131755061;

  public static final int app_introduce = 2131755063;

  public static final int app_name = 2131755064;

  public static final int appbar_scrolling_view_behavior = 2131755065;

  /**
   * Follows appbar_scrolling_view_behavior at 2131755065; the value 2131755066 between them
   * belongs to arrival_shop in the static block.
   */
  public static final int attribute = 2131755067;

  /**
   * Jumps six to 2131755073. The static block assigns 2131755069 through 2131755072 to the three
   * auto_ names and back, and 2131755068 is held by no field in this class.
   */
  public static final int base_set = 2131755073;

  public static final int batch_order = 2131755074;

  public static final int begin_at = 2131755075;

  public static final int big = 2131755076;

  public static final int bn_determine = 2131755081;

  public static final int bn_immediately_forward = 2131755082;

  public static final int bn_immediately_put_forward = 2131755083;

  public static final int bn_reset = 2131755087;

  public static final int bottom_sheet_behavior = 2131755091;

  /**
   * The next literal in this group is cancel_or_exception at 2131755102. Between them, cancel
   * takes 2131755101 through the static block and 2131755100 is held by no field.
   */
  public static final int call_time_interval = 2131755099;

  public static final int cancel_or_exception = 2131755102;

  public static final int cancel_order = 2131755103;

  public static final int cancel_order_success = 2131755104;

  public static final int cancel_order_tips = 2131755105;

  public static final int cancel_time = 2131755106;

  public static final int canceled = 2131755107;

  public static final int character_counter_content_description = 2131755108;

  public static final int character_counter_pattern = 2131755109;

  public static final int check_code = 2131755110;

  public static final int clean_screen = 2131755112;

  public static final int click_to_edit = 2131755113;

  public static final int collapse = 2131755114;

  public static final int coming_soon_tip = 2131755115;

  public static final int commit = 2131755116;

  public static final int commit_exception = 2131755117;

  public static final int commit_exception_success = 2131755118;

  /**
   * Of the five confirm names spanning 2131755122 to 2131755126, confirm_switch at 2131755125 is
   * the only one with an inline literal. confirm, confirm_arrival_shop, confirm_arrived and
   * confirm_take_order are blank finals, so this is the only one of the five usable as a case
   * label.
   */
  public static final int confirm_switch = 2131755125;

  public static final int copied_message = 2131755130;

  public static final int copy = 2131755131;

  public static final int copy_success = 2131755132;

  public static final int crop__cancel = 2131755134;

  public static final int crop__done = 2131755135;

  public static final int crop__pick_error = 2131755136;

  public static final int crop__saving = 2131755137;

  public static final int crop__wait = 2131755138;

  public static final int ct_account_auth_custom_privacy_text = 2131755139;

  public static final int ct_account_auth_privacy_text = 2131755140;

  public static final int ct_account_brand_text = 2131755141;

  public static final int current_is_new_version = 2131755142;

  public static final int current_version = 2131755143;

  /**
   * Starts at 2131755146, one above dailog_btn_cancel, which the static block sets to 2131755145.
   * The four literal dailog_btn_ fields run to 2131755149, and the two dailog_exit_btn_ values,
   * 2131755150 and 2131755151, continue in the static block.
   */
  public static final int dailog_btn_company = 2131755146;

  public static final int dailog_btn_government_institutions = 2131755147;

  public static final int dailog_btn_government_person = 2131755148;

  public static final int dailog_btn_individual_industrialists = 2131755149;

  /**
   * Sits just below date_header_today and date_header_yesterday at 2131755155 and 2131755156,
   * which are assigned at run time; date_screen resumes the literal group at 2131755157.
   */
  public static final int data_mode = 2131755154;

  public static final int date_screen = 2131755157;

  /**
   * The next three numbers, 2131755159 to 2131755161, go to delete_printer_success, delivery and
   * delivery_immediate in the static block, so delivery_platform lands on 2131755162.
   */
  public static final int delete = 2131755158;

  public static final int delivery_platform = 2131755162;

  public static final int detail_addr = 2131755163;

  public static final int detail_addr_hint = 2131755164;

  public static final int device_no_call = 2131755165;

  public static final int distribute_income = 2131755168;

  public static final int distribute_profit = 2131755169;

  public static final int distribute_state = 2131755170;

  public static final int distribute_time = 2131755171;

  public static final int distributing = 2131755172;

  public static final int drag_can_adjust_order = 2131755178;

  /**
   * Neither 2131755181 nor 2131755183 is held by any field, static block included, so the next
   * value after this one, for ed_hit_please_input_amount, is 2131755184.
   */
  public static final int ed_hit_money_is_not_zero = 2131755182;

  public static final int ed_hit_please_input_amount = 2131755184;

  public static final int ed_hit_please_input_correct_amount = 2131755185;

  public static final int ed_hit_please_input_forward_amount = 2131755186;

  public static final int ed_hit_please_input_forward_correct_amount = 2131755187;

  /**
   * Comes after the four edit names that the static block places at 2131755193 through 2131755196.
   */
  public static final int empty_msg = 2131755197;

  public static final int empty_order = 2131755198;

  public static final int empty_record = 2131755199;

  public static final int end_at = 2131755200;

  /**
   * Lands eight above end_at at 2131755200, leaving the seven values 2131755201 to 2131755207 held
   * by no field in this class.
   */
  public static final int error_null_cursor = 2131755208;

  public static final int exception = 2131755213;

  /**
   * This and expand at 2131755217 bracket exit_improve_info_confirm_prompt, which the static block
   * sets to 2131755216.
   */
  public static final int exit_app = 2131755215;

  public static final int expand = 2131755217;

  public static final int expect_delivery_time = 2131755218;

  public static final int expect_revenue = 2131755219;

  public static final int experience_now = 2131755220;

  public static final int ext_number_optional = 2131755221;

  public static final int fab_transformation_scrim_behavior = 2131755222;

  public static final int fab_transformation_sheet_behavior = 2131755223;

  public static final int false_receive = 2131755224;

  public static final int feedback = 2131755225;

  /**
   * Follows feedback at 2131755225; filter_order and finish, both static-block values, take
   * 2131755226 and 2131755227 in between.
   */
  public static final int finish_time = 2131755228;

  public static final int finished = 2131755229;

  public static final int font_fontFamily_medium = 2131755230;

  public static final int fortune_transfer_record_detail_title = 2131755231;

  public static final int get_check_code = 2131755234;

  public static final int get_load_url_fail = 2131755235;

  public static final int give = 2131755236;

  public static final int goods_msg = 2131755237;

  public static final int goods_name = 2131755238;

  public static final int goods_price = 2131755239;

  public static final int goods_weight = 2131755240;

  public static final int goto_open = 2131755241;

  public static final int goto_permiss = 2131755242;

  public static final int grant_permission = 2131755243;

  public static final int gravity_center = 2131755244;

  public static final int gravity_left = 2131755245;

  public static final int gravity_right = 2131755246;

  public static final int hide_bottom_view_on_scroll_behavior = 2131755249;

  public static final int hint_enter_a_message = 2131755250;

  /**
   * Follows hint_enter_a_message at 2131755250. The two values between them belong to blank finals
   * assigned at run time: hour at 2131755251 and pelvatix_pickup_number at 2131755252.
   */
  public static final int icon = 2131755253;

  public static final int id_number = 2131755254;

  /**
   * Jumps from id_number's 2131755254 to 2131755268; the thirteen values between them are held by
   * no field in this class.
   */
  public static final int image_view = 2131755268;

  public static final int input_cancel_reason = 2131755270;

  public static final int input_cancel_reason_max_num = 2131755271;

  public static final int input_code = 2131755272;

  public static final int input_correct_code = 2131755273;

  public static final int input_correct_phone = 2131755274;

  public static final int input_exception = 2131755276;

  public static final int input_feedback = 2131755277;

  public static final int input_name = 2131755279;

  public static final int input_phone = 2131755280;

  public static final int invalid_QR = 2131755282;

  /**
   * The only one of six neighbouring names with a literal value. The static block gives isClose,
   * isOpen and is_finish_order the numbers 2131755283 to 2131755285, and is_take_tips,
   * is_want_to_unbind_printer and jingdong the numbers 2131755287 to 2131755289.
   */
  public static final int is_receive_order = 2131755286;

  public static final int kilometre = 2131755290;

  /**
   * Follows label_cancel and label_ok, which the static block sets to 2131755291 and 2131755292.
   */
  public static final int label_printer = 2131755293;

  public static final int latest_version_number = 2131755294;

  public static final int layout = 2131755295;

  public static final int limit_exceeded = 2131755296;

  public static final int load_fail = 2131755297;

  public static final int loading_progress = 2131755298;

  public static final int loading_space = 2131755299;

  public static final int login = 2131755300;

  public static final int logout = 2131755301;

  public static final int long_distance = 2131755302;

  public static final int long_press_adjust_order = 2131755303;

  /**
   * One past map_multi_order at 2131755305, which, like manual_receive_order at 2131755304, is a
   * blank final.
   */
  public static final int me_order = 2131755306;

  public static final int me_task = 2131755307;

  public static final int me_wallet = 2131755308;

  public static final int message = 2131755310;

  public static final int metre = 2131755311;

  public static final int middle = 2131755314;

  /**
   * The four values between middle at 2131755314 and this one, 2131755315 to 2131755318, go to
   * minute, minute_arrive, mobile_format_not_correct and more_then_two_hours_arrive in the static
   * block.
   */
  public static final int motorcycle_broken = 2131755319;

  public static final int msg_compress_failed = 2131755320;

  public static final int msg_crop_canceled = 2131755321;

  public static final int msg_crop_failed = 2131755322;

  public static final int msg_operation_canceled = 2131755323;

  public static final int mtrl_chip_close_icon_content_description = 2131755324;

  public static final int nav_bar_account = 2131755326;

  public static final int nav_bar_fortune = 2131755327;

  public static final int nav_bar_home = 2131755328;

  public static final int nav_bar_user = 2131755329;

  public static final int navigate = 2131755330;

  /**
   * One above need_gps_permission_for_use_map, whose 2131755331 is assigned at run time;
   * navigate's 2131755330 is the literal just before.
   */
  public static final int network_unavailable = 2131755332;

  public static final int new_mobile_cannot_current_mobile = 2131755333;

  public static final int next = 2131755334;

  public static final int next_time = 2131755335;

  public static final int no_contact_user = 2131755336;

  public static final int no_found_address = 2131755337;

  public static final int no_get_location = 2131755338;

  public static final int no_more_msg = 2131755339;

  public static final int no_more_order = 2131755340;

  public static final int no_more_record = 2131755341;

  public static final int no_other_proxy = 2131755342;

  /**
   * Follows no_other_proxy at 2131755342; the three values between them, 2131755343 to 2131755345,
   * go to no_paper, no_phnoe_number and no_take in the static block.
   */
  public static final int not_found_order = 2131755346;

  public static final int notify_set = 2131755347;

  /**
   * Sits between offline at 2131755348 and on_log_click_message at 2131755350. Those two, along
   * with online and order_by_predict_price at 2131755351 and 2131755352, are blank finals, so
   * order_detail resumes the literal group at 2131755353.
   */
  public static final int ok = 2131755349;

  public static final int order_detail = 2131755353;

  public static final int order_display_image = 2131755354;

  public static final int order_display_image_content = 2131755355;

  public static final int order_display_time_set = 2131755356;

  public static final int order_display_time_set_content = 2131755357;

  /**
   * One above order_flow_no, which the static block sets to 2131755358.
   */
  public static final int order_income = 2131755359;

  public static final int order_msg = 2131755360;

  public static final int order_no = 2131755361;

  public static final int order_no_value = 2131755362;

  public static final int order_of_call_delivery_platform = 2131755363;

  public static final int order_time_out_to_exception_time_set = 2131755364;

  public static final int order_time_out_to_exception_time_set_content = 2131755365;

  public static final int order_was_canceled = 2131755366;

  public static final int order_was_received_by_other = 2131755367;

  public static final int order_was_transfed = 2131755368;

  public static final int other_exception = 2131755369;

  public static final int other_income = 2131755370;

  public static final int other_reason = 2131755371;

  public static final int overtime = 2131755372;

  public static final int paied_income = 2131755373;

  public static final int paied_time = 2131755374;

  /**
   * Follows paper_width_58 and paper_width_80, assigned 2131755375 and 2131755376 in the static
   * block, after paied_time at 2131755374.
   */
  public static final int password_toggle_content_description = 2131755377;

  public static final int path_password_eye = 2131755378;

  public static final int path_password_eye_mask_strike_through = 2131755379;

  public static final int path_password_eye_mask_visible = 2131755380;

  public static final int path_password_strike_through = 2131755381;

  /**
   * Sits between pcs at 2131755382 and permission_camera_rationale at 2131755384, both blank
   * finals. The next literal, permission_denied_albums, skips to 2131755386, with 2131755385 held
   * by no field.
   */
  public static final int permiss_apply = 2131755383;

  public static final int permission_denied_albums = 2131755386;

  /**
   * After this one, 2131755388 is held by no field, and 2131755389 to 2131755391 go to the three
   * remaining permission_ rationale names in the static block, so phone lands on 2131755392.
   */
  public static final int permission_denied_images = 2131755387;

  public static final int phone = 2131755392;

  public static final int pickerview_cancel = 2131755393;

  public static final int pickerview_day = 2131755394;

  public static final int pickerview_hours = 2131755395;

  public static final int pickerview_minutes = 2131755396;

  public static final int pickerview_month = 2131755397;

  public static final int pickerview_seconds = 2131755398;

  public static final int pickerview_submit = 2131755399;

  public static final int pickerview_year = 2131755400;

  /**
   * One above platform, which the static block sets to 2131755401.
   */
  public static final int please_input = 2131755402;

  /**
   * Jumps from 2131755402 to 2131755423. The static block fills sixteen of the twenty values
   * between, from please_input_custom_content at 2131755403 to printer at 2131755422; 2131755404,
   * 2131755414, 2131755415 and 2131755418 are held by no field.
   */
  public static final int printer_content = 2131755423;

  public static final int printer_name = 2131755424;

  public static final int printer_secret_key = 2131755425;

  public static final int printer_sn = 2131755426;

  /**
   * The eight values after printer_sn's 2131755426, from 2131755427 to 2131755434, go to
   * printer_support_format and the printer_tips_ and printer_title_ names in the static block.
   */
  public static final int privacy_agreement = 2131755435;

  /**
   * Leaves 2131755436 and 2131755437 held by no field, two above privacy_agreement.
   */
  public static final int proport = 2131755438;

  public static final int proxy_msg = 2131755439;

  public static final int proxy_name = 2131755440;

  public static final int proxy_phone = 2131755441;

  public static final int proxy_set = 2131755442;

  public static final int publish_order = 2131755443;

  public static final int pull_updata = 2131755444;

  public static final int qmui_tool_fixellipsize = 2131755445;

  public static final int query_time_select_title = 2131755446;

  public static final int receive = 2131755447;

  /**
   * Two above receive at 2131755447; the value between them goes to receive_order through the
   * static block.
   */
  public static final int receive_order_num = 2131755449;

  public static final int receiver_addr = 2131755450;

  public static final int receiver_detail_addr_can_not_empty = 2131755451;

  public static final int receiver_name = 2131755452;

  /**
   * Sits between receiver_name_can_not_empty at 2131755453 and receiver_phone_can_not_empty at
   * 2131755455, both assigned at run time.
   */
  public static final int receiver_phone = 2131755454;

  public static final int receiving = 2131755456;

  public static final int recog = 2131755457;

  public static final int refresh_list = 2131755458;

  public static final int register = 2131755459;

  public static final int release_updata = 2131755460;

  public static final int remark = 2131755461;

  public static final int replace_mobile_success = 2131755462;

  public static final int repress_exit_app = 2131755463;

  public static final int request_location = 2131755464;

  public static final int request_permiss = 2131755465;

  public static final int resend = 2131755466;

  public static final int rest = 2131755467;

  public static final int resting = 2131755468;

  public static final int resume = 2131755469;

  /**
   * The next number, 2131755471, belongs to resume_success in the static block, so revoke lands on
   * 2131755472.
   */
  public static final int resume_default = 2131755470;

  public static final int revoke = 2131755472;

  public static final int rider_name = 2131755473;

  public static final int rider_register = 2131755474;

  public static final int rob_order_set = 2131755475;

  /**
   * Wedged between two runs of blank finals: the five sample_subtitle_ names at 2131755476 to
   * 2131755480 and the five sample_title_ names at 2131755482 to 2131755486.
   */
  public static final int sample_title = 2131755481;

  /**
   * Alternates with the static block: save_success takes 2131755488, scan here takes 2131755489,
   * scan_code_failed and scan_code_publish_order take 2131755490 and 2131755491, and scan_register
   * resumes at 2131755492.
   */
  public static final int save = 2131755487;

  public static final int scan = 2131755489;

  public static final int scan_register = 2131755492;

  public static final int search_addr = 2131755493;

  public static final int search_menu_title = 2131755494;

  /**
   * One above second, which the static block sets to 2131755495.
   */
  public static final int see_detail = 2131755496;

  public static final int see_help = 2131755497;

  public static final int select_cancel_reason = 2131755498;

  public static final int select_fill = 2131755499;

  public static final int select_receiver_addr = 2131755500;

  public static final int selected = 2131755501;

  public static final int send = 2131755502;

  public static final int send_code_to_mobile = 2131755503;

  public static final int set_new_mobile = 2131755504;

  public static final int settlement = 2131755505;

  /**
   * After settlement at 2131755505, shangou and shop_info take 2131755506 and 2131755508 through
   * the static block. 2131755507 and 2131755509 are held by no field, so this lands on 2131755510.
   */
  public static final int show_discount = 2131755510;

  public static final int show_total = 2131755511;

  public static final int shrink = 2131755512;

  public static final int simple_mode = 2131755513;

  public static final int slow_meal = 2131755515;

  public static final int small = 2131755516;

  /**
   * Between small at 2131755516 and status_bar_notification_info_overflow at 2131755520, the
   * literals alternate with blank finals: start_typing_status at 2131755517, this at 2131755518,
   * start_work_tips at 2131755519.
   */
  public static final int start_work = 2131755518;

  public static final int status_bar_notification_info_overflow = 2131755520;

  public static final int status_in_cooperation = 2131755521;

  /**
   * One above stop_typing_status's static-block 2131755522. 2131755524 is held by no field, and
   * subscribe_order's 2131755526 sits between subordinate_shop and success_no_login.
   */
  public static final int stop_work_tips = 2131755523;

  public static final int subordinate_shop = 2131755525;

  public static final int success_no_login = 2131755527;

  public static final int switch_proxy = 2131755530;

  public static final int take = 2131755533;

  /**
   * Directly followed by taked and takeout_pickup_number at 2131755535 and 2131755536 in the
   * static block; 2131755537 and 2131755538 are held by no field, so telephone_number lands on
   * 2131755539.
   */
  public static final int take_order = 2131755534;

  public static final int telephone_number = 2131755539;

  public static final int temporarily_no_used = 2131755540;

  /**
   * One above test_printer_success, which the static block sets to 2131755541.
   */
  public static final int text_print = 2131755542;

  public static final int thanks_feedback = 2131755543;

  public static final int thermal_printer = 2131755544;

  /**
   * The two values below it, 2131755546 and 2131755547, go to ticket_make and ticket_notice, and
   * the three above it, to 2131755551, go to ticket_refuse, ticket_remind and
   * ticket_template_set_success, all in the static block.
   */
  public static final int ticket_notice_edit = 2131755548;

  public static final int ticket_width = 2131755552;

  public static final int time_retry = 2131755553;

  public static final int time_start_larger_end_not_allowed = 2131755554;

  /**
   * One above timeout, assigned 2131755555 in the static block.
   */
  public static final int tip = 2131755556;

  public static final int tip_compress = 2131755557;

  public static final int tip_compress_failed = 2131755558;

  public static final int tip_no_camera = 2131755559;

  public static final int tip_permission_camera = 2131755560;

  public static final int tip_permission_camera_storage = 2131755561;

  public static final int tip_permission_storage = 2131755562;

  public static final int tip_tips = 2131755563;

  public static final int tip_type_not_image = 2131755564;

  /**
   * Jumps eighteen from tip_type_not_image at 2131755564. Of the seventeen values between them,
   * only 2131755567, given to to_set_it in the static block, is held by any field.
   */
  public static final int total_amount = 2131755582;

  public static final int total_profit = 2131755583;

  public static final int tv_about_contact = 2131755584;

  public static final int tv_about_grade = 2131755585;

  public static final int tv_about_help = 2131755586;

  public static final int tv_about_hll = 2131755587;

  public static final int tv_account_detail_cashier_name = 2131755590;

  public static final int tv_account_detail_refund_detail = 2131755591;

  public static final int tv_account_detail_refund_name = 2131755592;

  public static final int tv_account_detail_refund_order_num = 2131755593;

  public static final int tv_account_detail_remark = 2131755594;

  public static final int tv_accout_type = 2131755596;

  /**
   * Jumps from tv_accout_type's 2131755596; the eighteen values between them are held by no field
   * in this class.
   */
  public static final int tv_amount = 2131755615;

  public static final int tv_be_transferred_to_accounts = 2131755630;

  public static final int tv_bill_detail = 2131755632;

  public static final int tv_cancel = 2131755649;

  public static final int tv_cash_advance_number = 2131755651;

  public static final int tv_cash_advance_time = 2131755652;

  public static final int tv_cash_withdrawal_time = 2131755653;

  public static final int tv_cashier_name = 2131755656;

  public static final int tv_charge_odd_number = 2131755660;

  public static final int tv_charge_off_money = 2131755661;

  public static final int tv_charge_off_money_account = 2131755662;

  public static final int tv_charge_success = 2131755663;

  public static final int tv_choose_store = 2131755666;

  /**
   * Jumps from tv_choose_store's 2131755666; the seventy values between them are held by no field
   * in this class.
   */
  public static final int tv_dailog_clear_cache_msg = 2131755737;

  public static final int tv_date_hint = 2131755738;

  public static final int tv_deal_money = 2131755739;

  public static final int tv_deal_refund_state = 2131755740;

  public static final int tv_deal_refunded_state = 2131755741;

  public static final int tv_deal_sales = 2131755742;

  public static final int tv_deal_shop_name = 2131755743;

  public static final int tv_deal_state = 2131755744;

  public static final int tv_deal_type_name = 2131755745;

  public static final int tv_deal_unit = 2131755746;

  public static final int tv_delete = 2131755747;

  public static final int tv_earning_money = 2131755754;

  public static final int tv_empty_data = 2131755758;

  public static final int tv_fast_to_the_account = 2131755762;

  /**
   * One above tv_filtering_account, whose 2131755763 is assigned at run time;
   * tv_fast_to_the_account's 2131755762 is the literal just before.
   */
  public static final int tv_forget_password = 2131755764;

  public static final int tv_fortune_type = 2131755766;

  public static final int tv_item_ai_nong_report = 2131755776;

  public static final int tv_item_apply_blocking = 2131755777;

  public static final int tv_item_apply_cancellation = 2131755778;

  public static final int tv_item_authentication_checking = 2131755783;

  public static final int tv_item_authentication_fail = 2131755784;

  public static final int tv_item_authentication_no = 2131755785;

  public static final int tv_item_authentication_no_need = 2131755786;

  public static final int tv_item_authentication_re_auto = 2131755787;

  public static final int tv_item_authentication_success = 2131755788;

  public static final int tv_item_authentication_supplement_info = 2131755789;

  public static final int tv_item_authenticationing = 2131755792;

  public static final int tv_item_contact_auth_finished = 2131755796;

  public static final int tv_item_real_name_authentication = 2131755803;

  public static final int tv_item_report_reject = 2131755806;

  public static final int tv_item_report_to_payment = 2131755808;

  public static final int tv_know = 2131755811;

  public static final int tv_last_fifteen_day = 2131755818;

  public static final int tv_last_one_month = 2131755819;

  public static final int tv_last_seven_day = 2131755820;

  public static final int tv_logoff_notification_confirm = 2131755839;

  public static final int tv_logoff_notification_content = 2131755840;

  public static final int tv_logoff_notification_title = 2131755841;

  public static final int tv_max_value_not_zero = 2131755844;

  public static final int tv_money_hint = 2131755848;

  public static final int tv_money_max_value = 2131755849;

  public static final int tv_money_min_value = 2131755850;

  public static final int tv_money_section = 2131755851;

  public static final int tv_nearly_one_month = 2131755852;

  public static final int tv_nearly_seven_days = 2131755853;

  public static final int tv_nearly_three_days = 2131755854;

  public static final int tv_nearly_three_months = 2131755855;

  public static final int tv_negative = 2131755856;

  public static final int tv_negative_income = 2131755857;

  public static final int tv_network_no_wifi = 2131755859;

  public static final int tv_normal_to_the_account = 2131755867;

  public static final int tv_normal_to_the_account_description = 2131755868;

  public static final int tv_normal_to_the_account_method = 2131755869;

  public static final int tv_old_consume_order_pay = 2131755873;

  public static final int tv_old_order_pay = 2131755874;

  public static final int tv_order_deal_time = 2131755887;

  public static final int tv_order_number = 2131755888;

  public static final int tv_order_number_transfer_record = 2131755889;

  public static final int tv_order_pay = 2131755890;

  public static final int tv_order_refund_time = 2131755891;

  public static final int tv_order_time = 2131755892;

  public static final int tv_original_transaction_amount = 2131755893;

  public static final int tv_pay_income = 2131755899;

  public static final int tv_pay_method = 2131755900;

  public static final int tv_pay_num = 2131755901;

  public static final int tv_pay_password = 2131755902;

  public static final int tv_pay_time = 2131755903;

  public static final int tv_pay_way_balance_pay = 2131755904;

  public static final int tv_pay_way_name = 2131755905;

  public static final int tv_pay_way_other = 2131755906;

  public static final int tv_pay_way_shortcut = 2131755907;

  public static final int tv_pay_way_unionpay = 2131755908;

  public static final int tv_pay_way_weixin = 2131755909;

  public static final int tv_pay_way_zhifubao = 2131755910;

  public static final int tv_payment_method = 2131755911;

  public static final int tv_payment_method_balance_pay = 2131755912;

  public static final int tv_payment_method_other = 2131755913;

  public static final int tv_payment_method_quick_pay = 2131755914;

  public static final int tv_payment_method_union_pay = 2131755915;

  public static final int tv_payment_method_weixin = 2131755916;

  public static final int tv_payment_method_weixin_pay = 2131755917;

  public static final int tv_payment_method_zhifubao = 2131755918;

  public static final int tv_payment_type = 2131755919;

  public static final int tv_positive = 2131755948;

  public static final int tv_positive_income = 2131755949;

  public static final int tv_positive_with_plus = 2131755950;

  public static final int tv_positive_without_symbols = 2131755951;

  public static final int tv_profit_detail = 2131755955;

  public static final int tv_profit_title = 2131755956;

  public static final int tv_putfoward_and_transfer_explain = 2131755957;

  public static final int tv_rate = 2131755959;

  public static final int tv_reason = 2131755967;

  public static final int tv_reciprocal_account = 2131755969;

  public static final int tv_refund_initiation_time = 2131755970;

  public static final int tv_refund_unit = 2131755971;

  public static final int tv_refunds = 2131755972;

  public static final int tv_segmenting_line = 2131755982;

  public static final int tv_select_at_least_one_style = 2131755985;

  public static final int tv_select_at_least_one_trans_type = 2131755986;

  public static final int tv_select_at_least_one_type = 2131755987;

  public static final int tv_select_end_date = 2131755988;

  public static final int tv_select_start_date = 2131755990;

  public static final int tv_select_to_account_bank_cards = 2131755991;

  public static final int tv_select_trading_time = 2131755992;

  public static final int tv_settlement_time = 2131756004;

  public static final int tv_shop_id = 2131756013;

  public static final int tv_sponsor_time = 2131756021;

  public static final int tv_state = 2131756022;

  public static final int tv_third_party_odd_number = 2131756029;

  public static final int tv_title_about = 2131756030;

  public static final int tv_title_accout = 2131756031;

  public static final int tv_title_alipay_order_number = 2131756033;

  public static final int tv_title_all_forward = 2131756034;

  public static final int tv_title_all_put_forward = 2131756035;

  public static final int tv_title_bank_no = 2131756038;

  public static final int tv_title_company_name = 2131756051;

  public static final int tv_title_detial = 2131756055;

  public static final int tv_title_empty_bank_no = 2131756056;

  public static final int tv_title_filter = 2131756057;

  public static final int tv_title_forward = 2131756058;

  public static final int tv_title_forward_amount = 2131756059;

  public static final int tv_title_immediately_put_forward = 2131756060;

  public static final int tv_title_order_number = 2131756069;

  public static final int tv_title_pay_method = 2131756070;

  public static final int tv_title_put_forward = 2131756072;

  public static final int tv_title_put_forward_amount = 2131756073;

  public static final int tv_title_put_forward_money = 2131756074;

  public static final int tv_title_put_forward_rate = 2131756075;

  public static final int tv_title_put_forward_to_bank_card = 2131756076;

  public static final int tv_title_report_title = 2131756083;

  public static final int tv_title_state = 2131756092;

  public static final int tv_title_tran_party = 2131756095;

  public static final int tv_title_tran_time = 2131756096;

  public static final int tv_title_weixin_order_number = 2131756101;

  public static final int tv_to_account_remark = 2131756105;

  public static final int tv_to_account_time = 2131756106;

  public static final int tv_to_the_account_description = 2131756107;

  public static final int tv_trans_type = 2131756109;

  public static final int tv_trans_type_consume = 2131756110;

  public static final int tv_trans_type_pelvatix_pay = 2131756111;

  public static final int tv_trans_type_money_box = 2131756112;

  public static final int tv_trans_type_money_other = 2131756113;

  public static final int tv_trans_type_name = 2131756114;

  public static final int tv_trans_type_online = 2131756115;

  public static final int tv_trans_type_refund = 2131756116;

  public static final int tv_trans_type_refuse = 2131756117;

  public static final int tv_trans_type_store = 2131756118;

  public static final int tv_transaction_amount = 2131756119;

  public static final int tv_transaction_number = 2131756120;

  public static final int tv_transfer_explain = 2131756121;

  public static final int tv_transfer_fail_reason = 2131756122;

  public static final int tv_transfer_pay_type = 2131756123;

  public static final int tv_transfer_remark = 2131756124;

  public static final int tv_transfer_return = 2131756125;

  public static final int tv_try_again = 2131756126;

  /**
   * The next two numbers, 2131756144 and 2131756145, go to tv_version_message and
   * tv_version_number in the static block, so tv_withdraw_account lands on 2131756146.
   */
  public static final int tv_version = 2131756143;

  public static final int tv_withdraw_account = 2131756146;

  /**
   * Jumps from tv_withdraw_account's 2131756146; the nineteen values between them are held by no
   * field in this class.
   */
  public static final int ucrop_error_input_data_is_absent = 2131756166;

  public static final int ucrop_label_edit_photo = 2131756167;

  public static final int ucrop_label_original = 2131756168;

  public static final int ucrop_menu_crop = 2131756169;

  public static final int ucrop_mutate_exception_hint = 2131756170;

  public static final int umcsdk_account_login = 2131756171;

  public static final int umcsdk_account_name = 2131756172;

  public static final int umcsdk_auto_login = 2131756173;

  public static final int umcsdk_auto_login_ing = 2131756174;

  public static final int umcsdk_capability = 2131756175;

  public static final int umcsdk_capaids_text = 2131756176;

  /**
   * Skips 2131756177, which no field in this class holds, after umcsdk_capaids_text at 2131756176.
   */
  public static final int umcsdk_cmcc_wap = 2131756178;

  public static final int umcsdk_cmcc_wifi = 2131756179;

  public static final int umcsdk_get = 2131756180;

  public static final int umcsdk_get_sms_code = 2131756181;

  public static final int umcsdk_getphonenumber_timeout = 2131756182;

  public static final int umcsdk_getsmscode_failure = 2131756183;

  public static final int umcsdk_hint_passwd = 2131756184;

  public static final int umcsdk_hint_username = 2131756185;

  public static final int umcsdk_local_mobile = 2131756186;

  public static final int umcsdk_login = 2131756187;

  public static final int umcsdk_login_account_info_expire = 2131756188;

  public static final int umcsdk_login_failure = 2131756189;

  public static final int umcsdk_login_ing = 2131756190;

  public static final int umcsdk_login_limit = 2131756191;

  public static final int umcsdk_login_other_number = 2131756192;

  public static final int umcsdk_login_owner_number = 2131756193;

  public static final int umcsdk_login_success = 2131756194;

  public static final int umcsdk_network_error = 2131756195;

  public static final int umcsdk_oauth_version_name = 2131756196;

  public static final int umcsdk_openapi_error = 2131756197;

  public static final int umcsdk_other_wap = 2131756198;

  public static final int umcsdk_other_wifi = 2131756199;

  public static final int umcsdk_permission = 2131756200;

  public static final int umcsdk_permission_no = 2131756201;

  public static final int umcsdk_permission_ok = 2131756202;

  public static final int umcsdk_permission_tips = 2131756203;

  public static final int umcsdk_phonenumber_failure = 2131756204;

  public static final int umcsdk_pref_about = 2131756205;

  public static final int umcsdk_pref_item1 = 2131756206;

  public static final int umcsdk_pref_item2 = 2131756207;

  public static final int umcsdk_pref_value1 = 2131756208;

  public static final int umcsdk_pref_value2 = 2131756209;

  public static final int umcsdk_sms_login = 2131756210;

  public static final int umcsdk_smscode_error = 2131756211;

  public static final int umcsdk_smscode_wait_time = 2131756212;

  public static final int umcsdk_smslogin_failure = 2131756213;

  public static final int umcsdk_sure = 2131756214;

  public static final int umcsdk_switch_account = 2131756215;

  public static final int umcsdk_verify_identity = 2131756216;

  public static final int umcsdk_version_name = 2131756217;

  /**
   * Follows umcsdk_version_name at 2131756217. Between them, unbind takes 2131756219 in the static
   * block, and 2131756218 and 2131756220 are held by no field.
   */
  public static final int unicom_one_login_description_number = 2131756221;

  public static final int unicom_one_login_switch_tv = 2131756222;

  public static final int unknown_type = 2131756223;

  public static final int up_mobile = 2131756224;

  public static final int update_content = 2131756225;

  public static final int update_fail = 2131756226;

  public static final int update_next = 2131756227;

  public static final int update_now = 2131756228;

  /**
   * Comes after three static-block values: use_baidu_map at 2131756229, use_gaode_map at
   * 2131756231 and use_tencent_map at 2131756233. 2131756230 and 2131756232 are held by no field.
   */
  public static final int user_agreement = 2131756234;

  public static final int verify_identity = 2131756236;

  public static final int version_check = 2131756237;

  public static final int version_update = 2131756238;

  public static final int view = 2131756239;

  public static final int voice_tip = 2131756240;

  public static final int wait_arrival = 2131756241;

  public static final int wait_pay_income = 2131756242;

  public static final int wait_receive = 2131756243;

  public static final int wait_recog_addr_hint = 2131756244;

  public static final int wait_take = 2131756245;

  public static final int whitelist_guide = 2131756246;

  public static final int whitelist_set = 2131756247;

  public static final int work_state = 2131756248;

  /**
   * Follows work_state at 2131756248. Between them, xiaochengxu takes 2131756249 and
   * you_must_improve_more_info takes 2131756251 in the static block, and 2131756250 is held by no
   * field.
   */
  public static final int yuan = 2131756252;

  public static final int yuan1 = 2131756253;

  public static final int zxing_app_name = 2131756254;

  public static final int zxing_button_ok = 2131756255;

  public static final int zxing_msg_camera_framework_bug = 2131756256;

  /**
   * The last literal-initialized field and the highest value in the class; the largest number the
   * static block assigns is 2131756251.
   */
  public static final int zxing_msg_default_status = 2131756257;

  /**
   * From here through you_must_improve_more_info, fields are declared without initializers and get
   * their numbers only when the static initializer runs. Code that needs a constant expression,
   * such as a switch case label, cannot use them. Code that reads them compiles to a field access,
   * so their values can change here without rebuilding readers, unlike the literal fields above.
   */
  public static final int add_printer;

  public static final int all;

  public static final int all_printer;

  public static final int arrival_shop;

  public static final int auto_call_by_platform_order;

  public static final int auto_call_from_low_to_high_by_price;

  public static final int auto_receive_order;

  public static final int back;

  public static final int cancel;

  public static final int confirm;

  public static final int confirm_arrival_shop;

  public static final int confirm_arrived;

  public static final int confirm_take_order;

  public static final int create_order;

  public static final int custom_delivery_order;

  public static final int dailog_btn_cancel;

  public static final int dailog_exit_btn_cancel;

  public static final int dailog_exit_btn_confirm;

  public static final int date_header_today;

  public static final int date_header_yesterday;

  public static final int delete_printer_success;

  public static final int delivery;

  public static final int delivery_immediate;

  public static final int discount;

  public static final int distribute;

  public static final int do_you_confirm_close_all_voice;

  public static final int do_you_confirm_exit_without_save;

  public static final int do_you_confirm_to_resume_default_template;

  public static final int douyin;

  public static final int douyinquan_hexiao;

  public static final int e_bai;

  public static final int e_le_me;

  public static final int edit;

  public static final int edit_attribute;

  public static final int edit_printer;

  public static final int edit_printer_success;

  public static final int exit_improve_info_confirm_prompt;

  public static final int filter_order;

  public static final int finish;

  public static final int hour;

  public static final int pelvatix_pickup_number;

  public static final int isClose;

  public static final int isOpen;

  public static final int is_finish_order;

  public static final int is_take_tips;

  public static final int is_want_to_unbind_printer;

  public static final int jingdong;

  public static final int label_cancel;

  public static final int label_ok;

  public static final int manual_receive_order;

  public static final int map_multi_order;

  public static final int meituan_takeout;

  public static final int minute;

  public static final int minute_arrive;

  public static final int mobile_format_not_correct;

  public static final int more_then_two_hours_arrive;

  public static final int need_gps_permission_for_use_map;

  public static final int no_paper;

  public static final int no_phnoe_number;

  public static final int no_take;

  public static final int offline;

  public static final int on_log_click_message;

  public static final int online;

  public static final int order_by_predict_price;

  public static final int order_flow_no;

  public static final int paper_width_58;

  public static final int paper_width_80;

  public static final int pcs;

  public static final int permission_camera_rationale;

  public static final int permission_read_storage_rationale;

  public static final int permission_title_rationale;

  public static final int permission_write_storage_rationale;

  public static final int platform;

  public static final int please_input_custom_content;

  public static final int please_input_food_name;

  public static final int please_input_food_price;

  public static final int please_input_food_weight;

  public static final int please_input_printer_name;

  public static final int please_input_printer_secret_key;

  public static final int please_input_printer_sn;

  public static final int please_input_receiver_name_addr_phone;

  public static final int please_install_map;

  public static final int please_select;

  public static final int please_select_except_delivery_time;

  public static final int please_select_receiver_addr;

  public static final int please_set_printer_content;

  public static final int please_set_printer_width;

  public static final int preview;

  public static final int printer;

  public static final int printer_support_format;

  public static final int printer_tips_fe_sp_365_jby_dl_ym;

  public static final int printer_tips_meidaluojie;

  public static final int printer_tips_xinye;

  public static final int printer_tips_yilianyun;

  public static final int printer_tips_zhongwu;

  public static final int printer_title_yilianyun;

  public static final int printer_title_zw_mdlj_fe_sp_365_jby_dl_ym_xy;

  public static final int receive_order;

  public static final int receiver_name_can_not_empty;

  public static final int receiver_phone_can_not_empty;

  public static final int resume_success;

  public static final int sample_subtitle_attrs;

  public static final int sample_subtitle_custom_content;

  public static final int sample_subtitle_default;

  public static final int sample_subtitle_holder;

  public static final int sample_subtitle_layout;

  public static final int sample_title_attrs;

  public static final int sample_title_custom_content;

  public static final int sample_title_default;

  public static final int sample_title_holder;

  public static final int sample_title_layout;

  public static final int save_success;

  public static final int scan_code_failed;

  public static final int scan_code_publish_order;

  public static final int second;

  public static final int shangou;

  public static final int shop_info;

  public static final int siyu;

  public static final int start_typing_status;

  public static final int start_work_tips;

  public static final int stop_typing_status;

  public static final int subscribe_order;

  public static final int taked;

  public static final int takeout_pickup_number;

  public static final int test_printer_success;

  public static final int ticket_make;

  public static final int ticket_notice;

  public static final int ticket_refuse;

  public static final int ticket_remind;

  public static final int ticket_template_set_success;

  public static final int timeout;

  public static final int to_set_it;

  public static final int tv_filtering_account;

  /**
   * Declared among the t names of this block, but the 2131756108 it receives falls between
   * tv_to_the_account_description and tv_trans_type in the literal group, far from its neighbours
   * here.
   */
  public static final int tv_today;

  public static final int tv_version_message;

  public static final int tv_version_number;

  public static final int unbind;

  public static final int use_baidu_map;

  public static final int use_gaode_map;

  public static final int use_tencent_map;

  public static final int xiaochengxu;

  /**
   * The last blank final declared; it is also the last one assigned, at the end of the static
   * block.
   */
  public static final int you_must_improve_more_info;

  static {
    // Runs once, when the class is initialized, and gives each of the 143 blank finals its number
    // in ascending value order. No assignment reads another field, so reordering lines changes
    // nothing, but each blank final needs exactly one line here. A missing or repeated assignment
    // is a compile error.
    add_printer = 2131755055;
    // Assigns the blank final declared among the literal fields near the top; its value sits one
    // above add_printer's, set on the line before.
    add_printer_success = 2131755056;
    all = 2131755060;
    all_printer = 2131755062;
    arrival_shop = 2131755066;
    auto_call_by_platform_order = 2131755069;
    auto_call_from_low_to_high_by_price = 2131755070;
    auto_receive_order = 2131755071;
    back = 2131755072;
    // Fills the hole between call_time_interval at 2131755099 and cancel_or_exception at
    // 2131755102 in the literal group. It is the only static-block value between back at
    // 2131755072 and confirm at 2131755122.
    cancel = 2131755101;
    confirm = 2131755122;
    confirm_arrival_shop = 2131755123;
    confirm_arrived = 2131755124;
    confirm_take_order = 2131755126;
    create_order = 2131755133;
    custom_delivery_order = 2131755144;
    dailog_btn_cancel = 2131755145;
    dailog_exit_btn_cancel = 2131755150;
    dailog_exit_btn_confirm = 2131755151;
    date_header_today = 2131755155;
    date_header_yesterday = 2131755156;
    delete_printer_success = 2131755159;
    delivery = 2131755160;
    delivery_immediate = 2131755161;
    discount = 2131755166;
    distribute = 2131755167;
    do_you_confirm_close_all_voice = 2131755173;
    do_you_confirm_exit_without_save = 2131755174;
    do_you_confirm_to_resume_default_template = 2131755175;
    douyin = 2131755176;
    douyinquan_hexiao = 2131755177;
    e_bai = 2131755179;
    e_le_me = 2131755180;
    edit = 2131755193;
    edit_attribute = 2131755194;
    edit_printer = 2131755195;
    edit_printer_success = 2131755196;
    exit_improve_info_confirm_prompt = 2131755216;
    filter_order = 2131755226;
    finish = 2131755227;
    hour = 2131755251;
    pelvatix_pickup_number = 2131755252;
    isClose = 2131755283;
    isOpen = 2131755284;
    is_finish_order = 2131755285;
    is_take_tips = 2131755287;
    is_want_to_unbind_printer = 2131755288;
    jingdong = 2131755289;
    label_cancel = 2131755291;
    label_ok = 2131755292;
    manual_receive_order = 2131755304;
    map_multi_order = 2131755305;
    meituan_takeout = 2131755309;
    minute = 2131755315;
    minute_arrive = 2131755316;
    mobile_format_not_correct = 2131755317;
    more_then_two_hours_arrive = 2131755318;
    need_gps_permission_for_use_map = 2131755331;
    no_paper = 2131755343;
    no_phnoe_number = 2131755344;
    no_take = 2131755345;
    offline = 2131755348;
    on_log_click_message = 2131755350;
    online = 2131755351;
    order_by_predict_price = 2131755352;
    order_flow_no = 2131755358;
    paper_width_58 = 2131755375;
    paper_width_80 = 2131755376;
    pcs = 2131755382;
    permission_camera_rationale = 2131755384;
    permission_read_storage_rationale = 2131755389;
    permission_title_rationale = 2131755390;
    permission_write_storage_rationale = 2131755391;
    platform = 2131755401;
    please_input_custom_content = 2131755403;
    please_input_food_name = 2131755405;
    please_input_food_price = 2131755406;
    please_input_food_weight = 2131755407;
    please_input_printer_name = 2131755408;
    please_input_printer_secret_key = 2131755409;
    please_input_printer_sn = 2131755410;
    please_input_receiver_name_addr_phone = 2131755411;
    please_install_map = 2131755412;
    please_select = 2131755413;
    please_select_except_delivery_time = 2131755416;
    please_select_receiver_addr = 2131755417;
    please_set_printer_content = 2131755419;
    please_set_printer_width = 2131755420;
    preview = 2131755421;
    printer = 2131755422;
    printer_support_format = 2131755427;
    printer_tips_fe_sp_365_jby_dl_ym = 2131755428;
    printer_tips_meidaluojie = 2131755429;
    printer_tips_xinye = 2131755430;
    printer_tips_yilianyun = 2131755431;
    printer_tips_zhongwu = 2131755432;
    printer_title_yilianyun = 2131755433;
    printer_title_zw_mdlj_fe_sp_365_jby_dl_ym_xy = 2131755434;
    receive_order = 2131755448;
    receiver_name_can_not_empty = 2131755453;
    receiver_phone_can_not_empty = 2131755455;
    resume_success = 2131755471;
    sample_subtitle_attrs = 2131755476;
    sample_subtitle_custom_content = 2131755477;
    sample_subtitle_default = 2131755478;
    sample_subtitle_holder = 2131755479;
    sample_subtitle_layout = 2131755480;
    sample_title_attrs = 2131755482;
    sample_title_custom_content = 2131755483;
    sample_title_default = 2131755484;
    sample_title_holder = 2131755485;
    sample_title_layout = 2131755486;
    save_success = 2131755488;
    scan_code_failed = 2131755490;
    scan_code_publish_order = 2131755491;
    second = 2131755495;
    shangou = 2131755506;
    shop_info = 2131755508;
    siyu = 2131755514;
    start_typing_status = 2131755517;
    start_work_tips = 2131755519;
    stop_typing_status = 2131755522;
    subscribe_order = 2131755526;
    taked = 2131755535;
    takeout_pickup_number = 2131755536;
    test_printer_success = 2131755541;
    ticket_make = 2131755546;
    ticket_notice = 2131755547;
    ticket_refuse = 2131755549;
    ticket_remind = 2131755550;
    ticket_template_set_success = 2131755551;
    timeout = 2131755555;
    // Lands in the stretch between tip_type_not_image at 2131755564 and total_amount at
    // 2131755582, where the literal group leaves every other number free.
    to_set_it = 2131755567;
    // Jumps 196 from to_set_it's 2131755567, landing between tv_fast_to_the_account and
    // tv_forget_password in the literal group.
    tv_filtering_account = 2131755763;
    // Jumps again, to 2131756108, between tv_to_the_account_description and tv_trans_type; the
    // remaining static values all fall above 2131756140.
    tv_today = 2131756108;
    tv_version_message = 2131756144;
    tv_version_number = 2131756145;
    unbind = 2131756219;
    use_baidu_map = 2131756229;
    use_gaode_map = 2131756231;
    use_tencent_map = 2131756233;
    xiaochengxu = 2131756249;
    // The final assignment; once this runs, every blank final has been set, so any read from
    // outside sees its number.
    you_must_improve_more_info = 2131756251;
  }

  /**
   * Empty and private, so only code inside this class could create an instance; together with
   * final, this leaves the static fields as the only way to use the type.
   */
  private R$string() {
  }
}
