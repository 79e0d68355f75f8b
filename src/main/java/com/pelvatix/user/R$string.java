/*
 * Holds integer identifiers for the program's string resources, one public static final int per
 * string name, so that code names a text by a checked Java identifier instead of a raw number.
 * Callers read a field and pass the number to whatever resolves resource text; the class itself
 * holds no text and no mutable state. The fields share no behaviour and may be read in any order
 * from any thread, because each is a compile-time constant. Values rise with each field in
 * declaration order, so no two fields share a value.
 */
package com.pelvatix.user;

/**
 * Final with a private constructor, so it is only a namespace: it cannot be subclassed or
 * instantiated, and every field is reached through the class name. The $ is a legal identifier
 * character in Java, so references must spell the class as R$string exactly.
 */
public final class R$string {

  /**
   * The first constant, 0x7f100000, is 2131755008 in decimal, which is the form a logged or
   * debugged id usually takes. Each following constant in this run is one larger, so
   * abc_capital_on at 0x7f100007 prints as 2131755015.
   */
  public static final int abc_action_bar_home_description = 0x7f100000;

  /**
   * Because each field is a compile-time constant, it can serve as a case label in a switch. All
   * values differ, so no two case labels built from these fields can clash.
   */
  public static final int abc_action_bar_up_description = 0x7f100001;

  /**
   * Every value here is below 0x80000000, so each is a positive int and none equals 0. A 0
   * arriving from elsewhere therefore never matches any field, and sorting or comparing these ids
   * behaves like ordinary positive numbers.
   */
  public static final int abc_action_menu_overflow_description = 0x7f100002;

  /**
   * A static final field initialised with a literal is inlined into each class that reads it when
   * that class is compiled. Changing a value here without rebuilding every reader leaves those
   * readers holding the old number.
   */
  public static final int abc_action_mode_done = 0x7f100003;

  public static final int abc_activity_chooser_view_see_all = 0x7f100004;

  public static final int abc_activitychooserview_choose_application = 0x7f100005;

  public static final int abc_capital_off = 0x7f100006;

  public static final int abc_capital_on = 0x7f100007;

  /**
   * abc_font_family_body_1_material through abc_font_family_title_material occupy twelve
   * consecutive values, 0x7f100008 to 0x7f100013. The names differ only in their middle segment,
   * so confusing body_1 with body_2 still compiles and quietly selects the neighbouring entry.
   */
  public static final int abc_font_family_body_1_material = 0x7f100008;

  public static final int abc_font_family_body_2_material = 0x7f100009;

  public static final int abc_font_family_button_material = 0x7f10000a;

  public static final int abc_font_family_caption_material = 0x7f10000b;

  public static final int abc_font_family_display_1_material = 0x7f10000c;

  public static final int abc_font_family_display_2_material = 0x7f10000d;

  public static final int abc_font_family_display_3_material = 0x7f10000e;

  public static final int abc_font_family_display_4_material = 0x7f10000f;

  public static final int abc_font_family_headline_material = 0x7f100010;

  public static final int abc_font_family_menu_material = 0x7f100011;

  public static final int abc_font_family_subhead_material = 0x7f100012;

  public static final int abc_font_family_title_material = 0x7f100013;

  /**
   * The nine abc_menu_*_shortcut_label fields plus abc_prepend_shortcut_label fill 0x7f100014 to
   * 0x7f10001d without a gap. Being plain ints, any of them can be passed where another kind of
   * integer is expected and the compiler will not object, so the field name is the only guard.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f100014;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f100015;

  public static final int abc_menu_delete_shortcut_label = 0x7f100016;

  public static final int abc_menu_enter_shortcut_label = 0x7f100017;

  public static final int abc_menu_function_shortcut_label = 0x7f100018;

  public static final int abc_menu_meta_shortcut_label = 0x7f100019;

  public static final int abc_menu_shift_shortcut_label = 0x7f10001a;

  public static final int abc_menu_space_shortcut_label = 0x7f10001b;

  public static final int abc_menu_sym_shortcut_label = 0x7f10001c;

  public static final int abc_prepend_shortcut_label = 0x7f10001d;

  /**
   * abc_search_hint and the five abc_searchview_description_* fields run from 0x7f10001e to
   * 0x7f100023. Each is its own key, so two labels that may read alike still need separate fields
   * and separate lookups.
   */
  public static final int abc_search_hint = 0x7f10001e;

  public static final int abc_searchview_description_clear = 0x7f10001f;

  public static final int abc_searchview_description_query = 0x7f100020;

  public static final int abc_searchview_description_search = 0x7f100021;

  public static final int abc_searchview_description_submit = 0x7f100022;

  public static final int abc_searchview_description_voice = 0x7f100023;

  public static final int abc_shareactionprovider_share_with = 0x7f100024;

  public static final int abc_shareactionprovider_share_with_application = 0x7f100025;

  /**
   * abc_toolbar_collapse_description at 0x7f100026 closes the unbroken run that began at
   * 0x7f100000: 39 fields on 39 consecutive values.
   */
  public static final int abc_toolbar_collapse_description = 0x7f100026;

  /**
   * The value jumps here from 0x7f100026 to 0x7f10002a, so ids are not dense and no id may be
   * derived from another by adding an offset. action_sign_in + 1 does give action_sign_in_short
   * (0x7f10002b), yet action_sign_in_short + 1 is 0x7f10002c, which no field holds, while add is
   * 0x7f10002d.
   */
  public static final int action_sign_in = 0x7f10002a;

  public static final int action_sign_in_short = 0x7f10002b;

  public static final int add = 0x7f10002d;

  public static final int album_view = 0x7f100033;

  /**
   * app_name is 0x7f100038, decimal 2131755064 (2131755008 + 56). Every read yields that same
   * value, since a final field cannot be reassigned.
   */
  public static final int app_name = 0x7f100038;

  public static final int appbar_scrolling_view_behavior = 0x7f100039;

  public static final int auditting_please_wait = 0x7f10003c;

  public static final int begin_at = 0x7f100043;

  /**
   * bind, bind_delivery_platform, bind_receive_platform and bind_success are consecutive
   * (0x7f100045 to 0x7f100048), but unbind and unbind_success sit far off at 0x7f1004bb and
   * 0x7f1004bc. Pairing a bind key with its unbind counterpart therefore has to go by name, not by
   * arithmetic on values.
   */
  public static final int bind = 0x7f100045;

  public static final int bind_delivery_platform = 0x7f100046;

  public static final int bind_receive_platform = 0x7f100047;

  public static final int bind_success = 0x7f100048;

  /**
   * Button labels appear under both bn_ and btn_ prefixes. These are unrelated keys despite the
   * similar spelling, so a search for one prefix will not find uses of the other.
   */
  public static final int bn_login_immediately = 0x7f10004c;

  public static final int bn_next_step = 0x7f10004d;

  public static final int bn_open_up_immediately = 0x7f10004e;

  public static final int bn_save = 0x7f100050;

  public static final int bn_save_to_mobile = 0x7f100051;

  public static final int bn_settle_login = 0x7f100052;

  public static final int bottom_sheet_behavior = 0x7f100053;

  public static final int btn_finish_password_set = 0x7f100054;

  public static final int btn_jump_to_authen = 0x7f100055;

  public static final int btn_legal_person_certificate_last = 0x7f100056;

  public static final int btn_ok_reset_password = 0x7f100057;

  public static final int btn_real_name_verify_next = 0x7f100058;

  public static final int btn_submit_authen = 0x7f100059;

  public static final int btn_submit_authen_downing = 0x7f10005a;

  public static final int can_receive_and_send_after_improve_information = 0x7f10005c;

  /**
   * cancel is one of several cancel-named keys, among them dailog_btn_cancel,
   * dailog_exit_btn_cancel, label_cancel, tv_cancel and pickerview_cancel, each with its own
   * value. Swapping one for another type-checks and runs, so only the chosen name decides which
   * text is shown.
   */
  public static final int cancel = 0x7f10005d;

  public static final int character_counter_content_description = 0x7f100064;

  /**
   * character_counter_content_description and character_counter_pattern are adjacent (0x7f100064,
   * 0x7f100065), while cancel before them is at 0x7f10005d. Neighbouring names therefore do not
   * promise neighbouring values.
   */
  public static final int character_counter_pattern = 0x7f100065;

  public static final int city = 0x7f100067;

  public static final int collapse = 0x7f10006a;

  public static final int coming_soon_tip = 0x7f10006b;

  public static final int commit_register = 0x7f10006f;

  public static final int common_save = 0x7f100070;

  public static final int complete = 0x7f100071;

  public static final int confirm = 0x7f100072;

  public static final int congratulation_audit_success = 0x7f100077;

  public static final int continue_improve = 0x7f100078;

  public static final int contract_waiter = 0x7f100079;

  /**
   * The crop__ names use a double underscore, which Java accepts in identifiers. References must
   * keep both underscores; a single underscore names no field and fails to compile.
   */
  public static final int crop__cancel = 0x7f10007e;

  public static final int crop__done = 0x7f10007f;

  public static final int crop__pick_error = 0x7f100080;

  public static final int crop__saving = 0x7f100081;

  public static final int crop__wait = 0x7f100082;

  /**
   * The three ct_account_* keys at 0x7f100083 to 0x7f100085 directly follow the five crop__ keys
   * at 0x7f10007e to 0x7f100082, so these eight fields cover eight consecutive values.
   */
  public static final int ct_account_auth_custom_privacy_text = 0x7f100083;

  public static final int ct_account_auth_privacy_text = 0x7f100084;

  public static final int ct_account_brand_text = 0x7f100085;

  /**
   * References must spell the dailog_ prefix exactly as declared. The eight dailog_ keys run from
   * 0x7f100089 to 0x7f100090 with no gap: five named dailog_btn_* and three named dailog_exit_*.
   */
  public static final int dailog_btn_cancel = 0x7f100089;

  public static final int dailog_btn_company = 0x7f10008a;

  public static final int dailog_btn_government_institutions = 0x7f10008b;

  public static final int dailog_btn_government_person = 0x7f10008c;

  public static final int dailog_btn_individual_industrialists = 0x7f10008d;

  public static final int dailog_exit_btn_cancel = 0x7f10008e;

  public static final int dailog_exit_btn_confirm = 0x7f10008f;

  public static final int dailog_exit_msg = 0x7f100090;

  public static final int data_exception = 0x7f100091;

  public static final int delivery = 0x7f100098;

  public static final int detail_addr = 0x7f10009b;

  public static final int device_no_call = 0x7f10009d;

  public static final int easy_2_step_order_receiving = 0x7f1000ad;

  /**
   * ed_hit_* and et_hit_* are two independent families. ed_hit_please_phone_number at 0x7f1000b4
   * and et_hit_phone_number at 0x7f1000cb hold different values, so one cannot stand in for the
   * other.
   */
  public static final int ed_hit_please_input = 0x7f1000af;

  public static final int ed_hit_please_phone_number = 0x7f1000b4;

  public static final int ed_hit_please_verification_code = 0x7f1000b5;

  public static final int ed_input_password = 0x7f1000b6;

  public static final int ed_search_hit_settle = 0x7f1000b7;

  public static final int ed_search_hit_shop = 0x7f1000b8;

  public static final int end_at = 0x7f1000c0;

  public static final int env_online = 0x7f1000c2;

  public static final int env_text = 0x7f1000c3;

  /**
   * The five error_* keys are consecutive from 0x7f1000c4 to 0x7f1000c8. Like every field here
   * they only identify text, so deciding which error applies stays with the caller.
   */
  public static final int error_field_required = 0x7f1000c4;

  public static final int error_incorrect_password = 0x7f1000c5;

  public static final int error_invalid_email = 0x7f1000c6;

  public static final int error_invalid_password = 0x7f1000c7;

  public static final int error_null_cursor = 0x7f1000c8;

  public static final int et_hit_password = 0x7f1000c9;

  public static final int et_hit_password_reminder_input_password = 0x7f1000ca;

  public static final int et_hit_phone_number = 0x7f1000cb;

  public static final int et_hit_verification_code = 0x7f1000cc;

  public static final int exit = 0x7f1000ce;

  public static final int exit_improve_info_confirm_prompt = 0x7f1000d0;

  public static final int expand = 0x7f1000d1;

  public static final int fab_transformation_scrim_behavior = 0x7f1000d6;

  public static final int fab_transformation_sheet_behavior = 0x7f1000d7;

  /**
   * font_fontFamily_medium mixes camel case into otherwise lower-case names. Java identifiers are
   * case-sensitive, so font_fontfamily_medium would name no field.
   */
  public static final int font_fontFamily_medium = 0x7f1000de;

  public static final int free_register = 0x7f1000e0;

  public static final int free_register_hjd = 0x7f1000e1;

  public static final int grant_permission = 0x7f1000eb;

  /**
   * gravity_center, gravity_left and gravity_right are string ids at 0x7f1000ec to 0x7f1000ee.
   * Passing one where a layout gravity integer is expected compiles but carries an unrelated
   * number.
   */
  public static final int gravity_center = 0x7f1000ec;

  public static final int gravity_left = 0x7f1000ed;

  public static final int gravity_right = 0x7f1000ee;

  public static final int has_account = 0x7f1000ef;

  public static final int has_problem_contract_waiter = 0x7f1000f0;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000f1;

  /**
   * icon is a string id (0x7f1000f5) like every other field in this class, so it names text only.
   */
  public static final int icon = 0x7f1000f5;

  public static final int image_view = 0x7f100104;

  public static final int improve_1_step = 0x7f100105;

  public static final int input_detail_addr = 0x7f10010b;

  public static final int input_msg_verification_code = 0x7f10010e;

  public static final int input_shop_name = 0x7f100111;

  public static final int label_cancel = 0x7f10011b;

  public static final int label_ok = 0x7f10011c;

  public static final int limit_exceeded = 0x7f100120;

  /**
   * From msg_compress_failed at 0x7f100138 to nav_bar_user at 0x7f100141, the values run without a
   * gap across ten fields with unrelated prefixes. In this run, value order follows name order
   * rather than topic.
   */
  public static final int msg_compress_failed = 0x7f100138;

  public static final int msg_crop_canceled = 0x7f100139;

  public static final int msg_crop_failed = 0x7f10013a;

  public static final int msg_operation_canceled = 0x7f10013b;

  public static final int mtrl_chip_close_icon_content_description = 0x7f10013c;

  public static final int multi_channel_receive_and_send = 0x7f10013d;

  public static final int nav_bar_account = 0x7f10013e;

  public static final int nav_bar_fortune = 0x7f10013f;

  public static final int nav_bar_home = 0x7f100140;

  public static final int nav_bar_user = 0x7f100141;

  /**
   * ok, label_ok, confirm and tv_enterprise_pay_btn_ok are distinct keys. Comparing ids with == is
   * exact because each is a unique int, but two different ids say nothing about whether their
   * texts differ.
   */
  public static final int ok = 0x7f100155;

  public static final int password_toggle_content_description = 0x7f100171;

  /**
   * The four path_password_* keys sit in a row at 0x7f100172 to 0x7f100175, right after
   * password_toggle_content_description at 0x7f100171. They belong to the string class like the
   * rest, so their values are opaque text keys.
   */
  public static final int path_password_eye = 0x7f100172;

  public static final int path_password_eye_mask_strike_through = 0x7f100173;

  public static final int path_password_eye_mask_visible = 0x7f100174;

  public static final int path_password_strike_through = 0x7f100175;

  /**
   * The seven permission_* keys span 0x7f100178 to 0x7f10017f, and 0x7f100179 is held by no field
   * here. A test such as id >= permission_camera_rationale && id <=
   * permission_write_storage_rationale therefore also accepts a number that matches none of them.
   */
  public static final int permission_camera_rationale = 0x7f100178;

  public static final int permission_denied_albums = 0x7f10017a;

  public static final int permission_denied_images = 0x7f10017b;

  public static final int permission_rationale = 0x7f10017c;

  public static final int permission_read_storage_rationale = 0x7f10017d;

  public static final int permission_title_rationale = 0x7f10017e;

  public static final int permission_write_storage_rationale = 0x7f10017f;

  /**
   * pickerview_cancel through pickerview_year take eight consecutive values, 0x7f100181 to
   * 0x7f100188. The order is by name (cancel, day, hours, minutes, month, seconds, submit, year),
   * not by time unit, so indexing into them by unit picks the wrong keys.
   */
  public static final int pickerview_cancel = 0x7f100181;

  public static final int pickerview_day = 0x7f100182;

  public static final int pickerview_hours = 0x7f100183;

  public static final int pickerview_minutes = 0x7f100184;

  public static final int pickerview_month = 0x7f100185;

  public static final int pickerview_seconds = 0x7f100186;

  public static final int pickerview_submit = 0x7f100187;

  public static final int pickerview_year = 0x7f100188;

  public static final int platform = 0x7f100189;

  public static final int please_input_detail_addr = 0x7f10018c;

  public static final int please_select_city = 0x7f100196;

  public static final int please_select_city_of_shop = 0x7f100197;

  public static final int please_select_shipping_addr = 0x7f10019a;

  public static final int prompt_email = 0x7f1001ac;

  public static final int prompt_password = 0x7f1001ad;

  public static final int qmui_tool_fixellipsize = 0x7f1001b5;

  public static final int query_time_select_title = 0x7f1001b6;

  /**
   * search_menu_title sits at 0x7f1001e6, 48 above query_time_select_title at 0x7f1001b6. Jumps of
   * this size are common in this class, and callers should give no meaning to them.
   */
  public static final int search_menu_title = 0x7f1001e6;

  public static final int selected = 0x7f1001ed;

  public static final int shipping_address = 0x7f1001f3;

  public static final int shop_name = 0x7f1001f5;

  public static final int status_bar_notification_info_overflow = 0x7f100200;

  public static final int submit_already_please_wait_auditting = 0x7f100204;

  /**
   * sure_to_bind_this_platform and sure_to_unbind_this_platform are adjacent (0x7f100208,
   * 0x7f100209), while this_platform_can_not_unbind is at 0x7f100219. Each of the three is reached
   * separately by name.
   */
  public static final int sure_to_bind_this_platform = 0x7f100208;

  public static final int sure_to_unbind_this_platform = 0x7f100209;

  public static final int tab_login_admin = 0x7f10020b;

  public static final int tab_login_store = 0x7f10020c;

  public static final int tb_title_already_opened = 0x7f100211;

  public static final int tb_title_not_open = 0x7f100212;

  public static final int this_platform_can_not_unbind = 0x7f100219;

  /**
   * Three keys concern a start later than an end: time_start_larger_end_not_allowed,
   * tv_begin_bigger_end_data_format and tv_credentials_period_begin_bigger_end_data_format, at
   * 0x7f100222, 0x7f10026f and 0x7f1002d3. Code choosing among them must name the one it means.
   */
  public static final int time_start_larger_end_not_allowed = 0x7f100222;

  /**
   * tip_compress and tip_compress_failed are adjacent (0x7f100225, 0x7f100226), while the
   * similarly named msg_compress_failed is at 0x7f100138. They are separate keys, and a reference
   * to one never reaches the others.
   */
  public static final int tip_compress = 0x7f100225;

  public static final int tip_compress_failed = 0x7f100226;

  public static final int tip_no_camera = 0x7f100227;

  public static final int tip_permission_camera = 0x7f100228;

  public static final int tip_permission_camera_storage = 0x7f100229;

  public static final int tip_permission_storage = 0x7f10022a;

  public static final int tip_tips = 0x7f10022b;

  public static final int tip_type_not_image = 0x7f10022c;

  public static final int title_activity_register = 0x7f10022d;

  public static final int to_login = 0x7f10022e;

  /**
   * The fourteen toast_* keys are consecutive, 0x7f100230 to 0x7f10023d. toast_modify_fail and
   * toast_modify_success differ by one (0x7f100237, 0x7f100238), but picking between them by
   * adding 0 or 1 to the first would tie the code to this exact numbering.
   */
  public static final int toast_download_picture_success = 0x7f100230;

  public static final int toast_error_bind_cashier = 0x7f100231;

  public static final int toast_error_bind_settle = 0x7f100232;

  public static final int toast_error_bind_store = 0x7f100233;

  public static final int toast_error_phone_number = 0x7f100234;

  public static final int toast_is_current_financial_body = 0x7f100235;

  public static final int toast_is_current_store = 0x7f100236;

  public static final int toast_modify_fail = 0x7f100237;

  public static final int toast_modify_success = 0x7f100238;

  public static final int toast_open_quik_pay = 0x7f100239;

  public static final int toast_param_error_qr_code = 0x7f10023a;

  public static final int toast_please_phone_number = 0x7f10023b;

  public static final int toast_save_success = 0x7f10023c;

  public static final int toast_verification_code_success = 0x7f10023d;

  /**
   * The tv_ keys from here make up most of the class. The prefix only groups names and brings no
   * shared behaviour, since every field is an independent int.
   */
  public static final int tv_account_bank = 0x7f100244;

  /**
   * tv_account_bank_must_be_not_null directly follows tv_account_bank (0x7f100244, 0x7f100245).
   * Several labels here pair with an *_is_not_null or *_must_be_not_null key in this way, and each
   * member of a pair is still its own key.
   */
  public static final int tv_account_bank_must_be_not_null = 0x7f100245;

  public static final int tv_account_license_key = 0x7f10024b;

  /**
   * The sixteen tv_add_cashier_* keys are consecutive, 0x7f10024d to 0x7f10025c. The flow steps
   * sort as intro, one, three, two, so tv_add_cashier_flow_two (0x7f100253) is larger than
   * tv_add_cashier_flow_three (0x7f100252).
   */
  public static final int tv_add_cashier_account_list_limit = 0x7f10024d;

  public static final int tv_add_cashier_effect_date = 0x7f10024e;

  public static final int tv_add_cashier_effect_date_notify = 0x7f10024f;

  public static final int tv_add_cashier_flow_intro = 0x7f100250;

  public static final int tv_add_cashier_flow_one = 0x7f100251;

  public static final int tv_add_cashier_flow_three = 0x7f100252;

  public static final int tv_add_cashier_flow_two = 0x7f100253;

  public static final int tv_add_cashier_limit_state = 0x7f100254;

  public static final int tv_add_cashier_name = 0x7f100255;

  public static final int tv_add_cashier_name_hint = 0x7f100256;

  public static final int tv_add_cashier_ok = 0x7f100257;

  public static final int tv_add_cashier_phone = 0x7f100258;

  public static final int tv_add_cashier_phone_hint = 0x7f100259;

  public static final int tv_add_cashier_refund_limit = 0x7f10025a;

  public static final int tv_add_cashier_store = 0x7f10025b;

  public static final int tv_add_cashier_title = 0x7f10025c;

  public static final int tv_agreement = 0x7f10025d;

  public static final int tv_all_contract = 0x7f10025e;

  public static final int tv_authorization_document = 0x7f100260;

  public static final int tv_auto_dec_negative = 0x7f100261;

  public static final int tv_auto_dec_positive = 0x7f100262;

  public static final int tv_auto_dec_positive_with_plus = 0x7f100263;

  public static final int tv_auto_print_receipt = 0x7f100264;

  public static final int tv_back_to_home = 0x7f100265;

  public static final int tv_bank_account = 0x7f100266;

  public static final int tv_bank_account_must_be_not_null = 0x7f100267;

  /**
   * tv_bank_card_id, tv_bank_card_id_middle and tv_bank_card_id_start take 0x7f100268 to
   * 0x7f10026a, so start comes after middle in value. Code that assembles a card label from them
   * must pick each part by name.
   */
  public static final int tv_bank_card_id = 0x7f100268;

  public static final int tv_bank_card_id_middle = 0x7f100269;

  public static final int tv_bank_card_id_start = 0x7f10026a;

  public static final int tv_bank_list_no_support = 0x7f10026b;

  public static final int tv_bank_list_not_yet_supported = 0x7f10026c;

  public static final int tv_bank_open_name = 0x7f10026d;

  public static final int tv_begin_bigger_end_data_format = 0x7f10026f;

  public static final int tv_bill_detail = 0x7f100270;

  public static final int tv_btn_logout = 0x7f100272;

  public static final int tv_btn_upload = 0x7f100274;

  public static final int tv_business_address_is_not_null = 0x7f100275;

  public static final int tv_business_address_item = 0x7f100276;

  public static final int tv_business_authen = 0x7f100277;

  public static final int tv_business_authorization_description_person = 0x7f100278;

  public static final int tv_business_authorization_description_xw = 0x7f100279;

  public static final int tv_business_authorization_document = 0x7f10027a;

  public static final int tv_business_authorization_document_description_enterprise = 0x7f10027b;

  public static final int tv_business_down_authorization_document = 0x7f10027c;

  public static final int tv_business_picture_is_not_null = 0x7f10027d;

  public static final int tv_business_scope = 0x7f10027e;

  public static final int tv_business_scope_is_not_null = 0x7f10027f;

  /**
   * The field is spelled tv_businrssaddress and must be referenced with that spelling. It is a
   * different key from tv_business_address_item (0x7f100276) and tv_business_address_is_not_null
   * (0x7f100275).
   */
  public static final int tv_businrssaddress = 0x7f100280;

  public static final int tv_cancel = 0x7f100281;

  public static final int tv_cancel_username_password_error = 0x7f100282;

  public static final int tv_cashier_add_cashier = 0x7f100286;

  public static final int tv_cashier_list_empty_hint = 0x7f100287;

  public static final int tv_cashier_name = 0x7f100288;

  public static final int tv_cashier_refund_limit_close = 0x7f100289;

  public static final int tv_cashier_refund_limit_open = 0x7f10028a;

  public static final int tv_cashier_title = 0x7f10028b;

  public static final int tv_check = 0x7f100290;

  public static final int tv_check_protocol = 0x7f100291;

  public static final int tv_click_me = 0x7f100293;

  /**
   * The tv_collection_devices_empty_content_* keys fall in the order four, one, three, two
   * (0x7f100297 to 0x7f10029a). Code that shows them as numbered lines must list them by name,
   * since value order would put four first.
   */
  public static final int tv_collection_devices_active_data = 0x7f100294;

  public static final int tv_collection_devices_belong_to_store = 0x7f100295;

  public static final int tv_collection_devices_bind_data = 0x7f100296;

  public static final int tv_collection_devices_empty_content_four = 0x7f100297;

  public static final int tv_collection_devices_empty_content_one = 0x7f100298;

  public static final int tv_collection_devices_empty_content_three = 0x7f100299;

  public static final int tv_collection_devices_empty_content_two = 0x7f10029a;

  public static final int tv_collection_devices_empty_hint = 0x7f10029b;

  public static final int tv_collection_devices_title = 0x7f10029c;

  public static final int tv_company = 0x7f10029d;

  public static final int tv_company_abbreviation = 0x7f10029e;

  public static final int tv_company_abbreviation_item = 0x7f10029f;

  public static final int tv_company_name = 0x7f1002a0;

  public static final int tv_company_name_is_not_null = 0x7f1002a1;

  public static final int tv_company_name_item = 0x7f1002a2;

  public static final int tv_company_settle_name = 0x7f1002a3;

  /**
   * tv_company_type_four at 0x7f1002a5 comes before tv_company_type_one at 0x7f1002a7, with
   * tv_company_type_item between them. tv_company_typee_is_not_null at 0x7f1002ab is a separate
   * key whose doubled e must be written as declared.
   */
  public static final int tv_company_type = 0x7f1002a4;

  public static final int tv_company_type_four = 0x7f1002a5;

  public static final int tv_company_type_item = 0x7f1002a6;

  public static final int tv_company_type_one = 0x7f1002a7;

  public static final int tv_company_type_three = 0x7f1002a8;

  public static final int tv_company_type_two = 0x7f1002a9;

  public static final int tv_company_type_xw = 0x7f1002aa;

  public static final int tv_company_typee_is_not_null = 0x7f1002ab;

  public static final int tv_contact_email = 0x7f1002ac;

  public static final int tv_contact_email_is_not_null = 0x7f1002ad;

  public static final int tv_contact_email_item = 0x7f1002ae;

  public static final int tv_contact_name = 0x7f1002af;

  public static final int tv_contact_phone_number = 0x7f1002b0;

  public static final int tv_contacts_email_format = 0x7f1002b1;

  public static final int tv_content_authing = 0x7f1002b2;

  public static final int tv_content_authing_hint = 0x7f1002b3;

  public static final int tv_content_verify_fail = 0x7f1002b4;

  public static final int tv_content_verify_fail_reason = 0x7f1002b5;

  public static final int tv_content_verifying = 0x7f1002b6;

  public static final int tv_content_verifying_hint = 0x7f1002b7;

  /**
   * The twenty-two tv_contract_* keys run unbroken from 0x7f1002b8 to 0x7f1002cd. Plain and _title
   * forms, such as tv_contract_amount and tv_contract_amount_title, are separate keys one value
   * apart.
   */
  public static final int tv_contract_amount = 0x7f1002b8;

  public static final int tv_contract_amount_title = 0x7f1002b9;

  public static final int tv_contract_base_info_title = 0x7f1002ba;

  public static final int tv_contract_collection_days_title = 0x7f1002bb;

  public static final int tv_contract_collection_settle_name_title = 0x7f1002bc;

  public static final int tv_contract_contract_due_date_title = 0x7f1002bd;

  public static final int tv_contract_contract_no_title = 0x7f1002be;

  public static final int tv_contract_contract_remark_title = 0x7f1002bf;

  public static final int tv_contract_contracted_franchisee_title = 0x7f1002c0;

  public static final int tv_contract_contractor = 0x7f1002c1;

  public static final int tv_contract_contractor_time = 0x7f1002c2;

  public static final int tv_contract_create_time = 0x7f1002c3;

  public static final int tv_contract_creator_time_title = 0x7f1002c4;

  public static final int tv_contract_creator_title = 0x7f1002c5;

  public static final int tv_contract_franchisee = 0x7f1002c6;

  public static final int tv_contract_franchisee_stores_title = 0x7f1002c7;

  public static final int tv_contract_payee_collection_name_title = 0x7f1002c8;

  public static final int tv_contract_payee_company_name_title = 0x7f1002c9;

  public static final int tv_contract_payee_settle_name_title = 0x7f1002ca;

  public static final int tv_contract_project_detail_title = 0x7f1002cb;

  public static final int tv_contract_signer_time_title = 0x7f1002cc;

  public static final int tv_contract_signer_title = 0x7f1002cd;

  public static final int tv_contrary_identity_card_item = 0x7f1002ce;

  public static final int tv_corporate_account = 0x7f1002cf;

  public static final int tv_credentials_end_item = 0x7f1002d0;

  public static final int tv_credentials_number_is_not_null = 0x7f1002d1;

  public static final int tv_credentials_number_item = 0x7f1002d2;

  public static final int tv_credentials_period_begin_bigger_end_data_format = 0x7f1002d3;

  public static final int tv_credentials_period_end_is_not_null = 0x7f1002d4;

  public static final int tv_credentials_period_format = 0x7f1002d5;

  public static final int tv_credentials_period_item = 0x7f1002d6;

  public static final int tv_credentials_period_start_is_not_null = 0x7f1002d7;

  public static final int tv_credentials_start_item = 0x7f1002d8;

  public static final int tv_delete = 0x7f1002e3;

  public static final int tv_detail_address_is_not_null = 0x7f1002e4;

  public static final int tv_down_authorization_document = 0x7f1002e5;

  public static final int tv_download_picture_fail = 0x7f1002e8;

  public static final int tv_edit_cashier_title = 0x7f1002eb;

  public static final int tv_email_no_check_bank_no = 0x7f1002ec;

  public static final int tv_empty_bank_card_id = 0x7f1002ed;

  public static final int tv_empty_data = 0x7f1002ee;

  public static final int tv_enterprise_pay_btn_cancel = 0x7f1002ef;

  public static final int tv_enterprise_pay_btn_ok = 0x7f1002f0;

  public static final int tv_executory_contract = 0x7f1002f1;

  public static final int tv_forget_password = 0x7f1002f4;

  public static final int tv_forget_username_password = 0x7f1002f5;

  public static final int tv_front_identity_card_item = 0x7f1002f7;

  public static final int tv_gathering_collection_days_title = 0x7f1002f8;

  /**
   * tv_get_verification_code (0x7f1002f9) and vb_get_verification_code (0x7f1004cb) share a suffix
   * but are unrelated keys far apart in value. tv_verification_code, input_msg_verification_code
   * and et_hit_verification_code are further separate keys.
   */
  public static final int tv_get_verification_code = 0x7f1002f9;

  public static final int tv_id = 0x7f1002fa;

  public static final int tv_identity_card = 0x7f1002fb;

  public static final int tv_identity_card_format_error = 0x7f1002fc;

  public static final int tv_input = 0x7f1002fd;

  public static final int tv_input_format = 0x7f1002fe;

  public static final int tv_input_notify = 0x7f1002ff;

  /**
   * The thirty-four tv_item_* keys are consecutive from 0x7f100300 to 0x7f100321 and include
   * several status-like families (auth_business_*, authentication_*, open_up*, report*). A caller
   * that maps a numeric status to one of them needs its own table, because nothing here links a
   * status value to a key.
   */
  public static final int tv_item_ai_nong_report = 0x7f100300;

  public static final int tv_item_apply_blocking = 0x7f100301;

  public static final int tv_item_apply_cancellation = 0x7f100302;

  public static final int tv_item_auth_business_done = 0x7f100303;

  public static final int tv_item_auth_business_fail = 0x7f100304;

  public static final int tv_item_auth_business_ing = 0x7f100305;

  public static final int tv_item_auth_business_no = 0x7f100306;

  public static final int tv_item_authentication_checking = 0x7f100307;

  public static final int tv_item_authentication_fail = 0x7f100308;

  public static final int tv_item_authentication_no = 0x7f100309;

  public static final int tv_item_authentication_no_need = 0x7f10030a;

  public static final int tv_item_authentication_re_auto = 0x7f10030b;

  public static final int tv_item_authentication_success = 0x7f10030c;

  public static final int tv_item_authentication_supplement_info = 0x7f10030d;

  public static final int tv_item_authentication_to_be_confirmed = 0x7f10030e;

  public static final int tv_item_authentication_to_checked = 0x7f10030f;

  public static final int tv_item_authenticationing = 0x7f100310;

  public static final int tv_item_auto_withhold = 0x7f100311;

  public static final int tv_item_business_auth = 0x7f100312;

  public static final int tv_item_business_pay = 0x7f100313;

  public static final int tv_item_contact_auth_finished = 0x7f100314;

  public static final int tv_item_contact_auth_tobe = 0x7f100315;

  public static final int tv_item_no_open_up = 0x7f100316;

  public static final int tv_item_open_up = 0x7f100317;

  public static final int tv_item_open_up_fail = 0x7f100318;

  public static final int tv_item_open_up_ing = 0x7f100319;

  public static final int tv_item_real_authing_not_support_operation = 0x7f10031a;

  public static final int tv_item_real_name_authentication = 0x7f10031b;

  public static final int tv_item_report_fail = 0x7f10031c;

  public static final int tv_item_report_no = 0x7f10031d;

  public static final int tv_item_report_reject = 0x7f10031e;

  public static final int tv_item_report_success = 0x7f10031f;

  public static final int tv_item_report_to_payment = 0x7f100320;

  public static final int tv_item_reporting = 0x7f100321;

  public static final int tv_jump_no_set = 0x7f100322;

  public static final int tv_label_avater = 0x7f100324;

  public static final int tv_label_phone = 0x7f100325;

  public static final int tv_label_role = 0x7f100326;

  public static final int tv_label_role_admin = 0x7f100327;

  public static final int tv_label_role_cashier = 0x7f100328;

  public static final int tv_label_role_shopowner = 0x7f100329;

  /**
   * tv_legalPersonSource precedes tv_legal_person_area, matching ASCII order where uppercase P
   * (0x50) is below underscore (0x5f). Its value 0x7f10032d is one below 0x7f10032e.
   */
  public static final int tv_legalPersonSource = 0x7f10032d;

  public static final int tv_legal_person_area = 0x7f10032e;

  public static final int tv_legal_person_area_item = 0x7f10032f;

  public static final int tv_legal_person_certificate_item = 0x7f100330;

  /**
   * The region keys tv_legal_person_china, _hongkong, _macau, _overseas and _taiwan are
   * interleaved with other tv_legal_person_* keys, at 0x7f100331, 0x7f100334, 0x7f100335,
   * 0x7f100338 and 0x7f10033a. They cannot be walked as a range, so a picker built from them needs
   * an explicit list.
   */
  public static final int tv_legal_person_china = 0x7f100331;

  public static final int tv_legal_person_credentials_number = 0x7f100332;

  public static final int tv_legal_person_email = 0x7f100333;

  public static final int tv_legal_person_hongkong = 0x7f100334;

  public static final int tv_legal_person_macau = 0x7f100335;

  public static final int tv_legal_person_name = 0x7f100336;

  public static final int tv_legal_person_name_is_not_null = 0x7f100337;

  public static final int tv_legal_person_overseas = 0x7f100338;

  public static final int tv_legal_person_phone_number = 0x7f100339;

  public static final int tv_legal_person_taiwan = 0x7f10033a;

  public static final int tv_legal_phone_format = 0x7f10033b;

  public static final int tv_legal_phone_is_not_null = 0x7f10033c;

  public static final int tv_login_phone = 0x7f10033d;

  public static final int tv_login_state = 0x7f10033e;

  public static final int tv_logoff_notification_confirm = 0x7f10033f;

  public static final int tv_logoff_notification_content = 0x7f100340;

  public static final int tv_logoff_notification_title = 0x7f100341;

  public static final int tv_mainland_license_number = 0x7f100342;

  public static final int tv_mainland_license_number_format_error = 0x7f100343;

  public static final int tv_modification = 0x7f100347;

  public static final int tv_network_no_wifi = 0x7f100353;

  public static final int tv_no_account = 0x7f10035a;

  public static final int tv_not_bind_bank_card = 0x7f10035e;

  public static final int tv_not_must_input = 0x7f10035f;

  public static final int tv_ok_username_password_error = 0x7f100360;

  public static final int tv_open_account_bank = 0x7f100363;

  public static final int tv_open_account_licence_picture = 0x7f100364;

  public static final int tv_open_account_licence_state = 0x7f100365;

  public static final int tv_open_account_name = 0x7f100366;

  public static final int tv_open_account_name_must_be_not_null = 0x7f100367;

  public static final int tv_open_front_bank_card = 0x7f100368;

  public static final int tv_open_name = 0x7f100369;

  public static final int tv_operating_period_format = 0x7f10036a;

  public static final int tv_operating_period_is_not_null = 0x7f10036b;

  public static final int tv_operating_period_item = 0x7f10036c;

  public static final int tv_operating_period_item_end = 0x7f10036d;

  public static final int tv_operating_period_item_start = 0x7f10036e;

  public static final int tv_param_is_not_all = 0x7f100376;

  public static final int tv_passport_item = 0x7f100377;

  public static final int tv_passport_no = 0x7f100378;

  public static final int tv_passport_no_format_error = 0x7f100379;

  public static final int tv_password_login = 0x7f10037a;

  public static final int tv_pay_password = 0x7f10037e;

  /**
   * The eight tv_paymethod_* keys are consecutive, 0x7f100390 to 0x7f100397. Their suffixes are
   * identifiers and must be used exactly as written.
   */
  public static final int tv_paymethod_chongzhi = 0x7f100390;

  public static final int tv_paymethod_kuaijie = 0x7f100391;

  public static final int tv_paymethod_kuaijie_app = 0x7f100392;

  public static final int tv_paymethod_weixin = 0x7f100393;

  public static final int tv_paymethod_yinlian = 0x7f100394;

  public static final int tv_paymethod_yue = 0x7f100395;

  public static final int tv_paymethod_yue_zhifu = 0x7f100396;

  public static final int tv_paymethod_zhifubao = 0x7f100397;

  public static final int tv_phone_number = 0x7f100398;

  public static final int tv_phone_number_is_not_null = 0x7f100399;

  /**
   * The seventeen tv_pieces_info_* keys fill 0x7f10039a to 0x7f1003aa without a gap. Names with
   * and without contact_ differ by one segment, so tv_pieces_info_name and
   * tv_pieces_info_contact_name are easy to confuse, and both compile in either place.
   */
  public static final int tv_pieces_info_address_detail = 0x7f10039a;

  public static final int tv_pieces_info_business_address = 0x7f10039b;

  public static final int tv_pieces_info_business_name = 0x7f10039c;

  public static final int tv_pieces_info_business_settle_name = 0x7f10039d;

  public static final int tv_pieces_info_business_short_name = 0x7f10039e;

  public static final int tv_pieces_info_contact_email = 0x7f10039f;

  public static final int tv_pieces_info_contact_id_card_no = 0x7f1003a0;

  public static final int tv_pieces_info_contact_name = 0x7f1003a1;

  public static final int tv_pieces_info_contact_phone_num = 0x7f1003a2;

  public static final int tv_pieces_info_email = 0x7f1003a3;

  public static final int tv_pieces_info_id_card_no = 0x7f1003a4;

  public static final int tv_pieces_info_name = 0x7f1003a5;

  public static final int tv_pieces_info_phone_num = 0x7f1003a6;

  public static final int tv_pieces_info_settle_name = 0x7f1003a7;

  public static final int tv_pieces_info_short_name_code_is_not_null = 0x7f1003a8;

  public static final int tv_pieces_info_store_address = 0x7f1003a9;

  public static final int tv_pieces_info_store_address_detail = 0x7f1003aa;

  public static final int tv_please_waite = 0x7f1003ab;

  public static final int tv_private_account = 0x7f1003b0;

  public static final int tv_private_not_legal_person_document = 0x7f1003b1;

  public static final int tv_private_unincorporated_accounts = 0x7f1003b2;

  public static final int tv_quick_login = 0x7f1003b6;

  public static final int tv_real_name_verify_company_certificate = 0x7f1003b8;

  public static final int tv_real_name_verify_finish = 0x7f1003b9;

  public static final int tv_real_name_verify_legal_person_certificate = 0x7f1003ba;

  public static final int tv_real_name_verify_legal_pieces_info = 0x7f1003bb;

  public static final int tv_real_name_verify_pieces_info = 0x7f1003bc;

  public static final int tv_real_name_verify_settle_name = 0x7f1003bd;

  public static final int tv_real_name_verify_shop_info = 0x7f1003be;

  public static final int tv_receipt_show = 0x7f1003c0;

  public static final int tv_register_account = 0x7f1003c5;

  public static final int tv_register_place_is_not_null = 0x7f1003c6;

  public static final int tv_register_place_item = 0x7f1003c7;

  public static final int tv_reminder_password_login = 0x7f1003c8;

  public static final int tv_report_fail_first_hint = 0x7f1003c9;

  public static final int tv_report_fail_second_hint = 0x7f1003ca;

  public static final int tv_save_authorization_document = 0x7f1003cb;

  public static final int tv_scan_code = 0x7f1003cc;

  public static final int tv_search_bank_name = 0x7f1003cd;

  public static final int tv_select = 0x7f1003cf;

  public static final int tv_select_account_bank = 0x7f1003d0;

  public static final int tv_select_settle_account_type = 0x7f1003d5;

  public static final int tv_select_to_account_bank_cards = 0x7f1003d7;

  public static final int tv_service_tel = 0x7f1003d9;

  public static final int tv_set_password_ok = 0x7f1003da;

  public static final int tv_settle_account_account_state = 0x7f1003db;

  public static final int tv_settle_account_account_state_enterprise = 0x7f1003dc;

  public static final int tv_settle_account_again_account_state = 0x7f1003dd;

  public static final int tv_settle_account_type = 0x7f1003de;

  public static final int tv_settle_auth_fail = 0x7f1003df;

  public static final int tv_settle_info_is_not_null = 0x7f1003e0;

  public static final int tv_settle_money_label = 0x7f1003e1;

  public static final int tv_settle_name_item = 0x7f1003e2;

  public static final int tv_settle_relation_store = 0x7f1003e3;

  /**
   * tv_setttle_name_is_not_null at 0x7f1003e5 is spelled with three t's and is a different key
   * from tv_settle_name_item at 0x7f1003e2. Writing it with two t's names no field and fails to
   * compile.
   */
  public static final int tv_setttle_name_is_not_null = 0x7f1003e5;

  public static final int tv_shop_chief_name = 0x7f1003e6;

  public static final int tv_shop_detail_cashier = 0x7f1003e7;

  public static final int tv_shop_detail_qr_code = 0x7f1003e8;

  public static final int tv_shop_detail_qr_device = 0x7f1003e9;

  public static final int tv_shop_detail_receipt_setting = 0x7f1003ea;

  public static final int tv_shop_detail_shop_details = 0x7f1003eb;

  public static final int tv_shop_detail_shop_id = 0x7f1003ec;

  public static final int tv_shop_id = 0x7f1003ed;

  public static final int tv_shop_name = 0x7f1003ee;

  public static final int tv_shopowner = 0x7f1003ef;

  public static final int tv_shopowner_name = 0x7f1003f0;

  public static final int tv_shopowner_phone_number = 0x7f1003f1;

  public static final int tv_short_name_is_not_null = 0x7f1003f2;

  public static final int tv_short_pin_check_bank_no = 0x7f1003f3;

  public static final int tv_social_credit_number = 0x7f1003f4;

  public static final int tv_store_address_is_not_null = 0x7f1003f7;

  public static final int tv_store_cashier_picture = 0x7f1003f8;

  public static final int tv_store_door_picture = 0x7f1003f9;

  public static final int tv_store_environment_picture = 0x7f1003fa;

  public static final int tv_taiwan_compatriots_number = 0x7f1003fb;

  public static final int tv_taiwan_compatriots_number_error = 0x7f1003fc;

  public static final int tv_title_agree_sign = 0x7f100400;

  public static final int tv_title_auto_deduction = 0x7f100404;

  public static final int tv_title_bank_list = 0x7f100405;

  public static final int tv_title_bill_date_title = 0x7f100407;

  public static final int tv_title_bill_gathering_date_title = 0x7f100408;

  public static final int tv_title_bill_no_title = 0x7f100409;

  public static final int tv_title_business_auth_status = 0x7f10040a;

  public static final int tv_title_cashier = 0x7f10040b;

  public static final int tv_title_check_bill = 0x7f10040c;

  /**
   * Each tv_title_choice_* key has a _switch variant one value higher, for example
   * tv_title_choice_account at 0x7f10040d and tv_title_choice_account_switch at 0x7f10040e. The
   * pairing holds only by name and position.
   */
  public static final int tv_title_choice_account = 0x7f10040d;

  public static final int tv_title_choice_account_switch = 0x7f10040e;

  public static final int tv_title_choice_settle = 0x7f10040f;

  public static final int tv_title_choice_settle_switch = 0x7f100410;

  public static final int tv_title_choice_shop = 0x7f100411;

  public static final int tv_title_choice_shop_switch = 0x7f100412;

  public static final int tv_title_contract_bill_list = 0x7f100414;

  public static final int tv_title_contract_detail = 0x7f100415;

  public static final int tv_title_contract_list = 0x7f100416;

  public static final int tv_title_filter = 0x7f100419;

  public static final int tv_title_manager = 0x7f10041d;

  public static final int tv_title_membership_sign = 0x7f10041e;

  /**
   * tv_title_modify_shop_Manager_info has an uppercase M inside its name. References must match
   * that case exactly.
   */
  public static final int tv_title_modify_shop_Manager_info = 0x7f10041f;

  public static final int tv_title_my_contract = 0x7f100420;

  public static final int tv_title_my_contract_detail = 0x7f100421;

  public static final int tv_title_open_quick_pay = 0x7f100422;

  public static final int tv_title_open_up_enterprise_pay = 0x7f100423;

  public static final int tv_title_open_up_enterprise_pay_content = 0x7f100424;

  public static final int tv_title_province_list = 0x7f100427;

  public static final int tv_title_rate = 0x7f10042d;

  public static final int tv_title_real_name_authentication = 0x7f10042e;

  public static final int tv_title_real_name_verify = 0x7f10042f;

  public static final int tv_title_receipt_set_title = 0x7f100430;

  public static final int tv_title_receipt_user_defined = 0x7f100431;

  public static final int tv_title_refuse_sign = 0x7f100432;

  public static final int tv_title_report_to_payment = 0x7f100434;

  public static final int tv_title_reset_password = 0x7f100435;

  public static final int tv_title_select_open_account_bank = 0x7f100436;

  public static final int tv_title_service_detail = 0x7f100437;

  public static final int tv_title_set_password_login = 0x7f100438;

  public static final int tv_title_settle = 0x7f100439;

  public static final int tv_title_shopowner = 0x7f10043a;

  public static final int tv_title_shopper = 0x7f10043b;

  public static final int tv_title_store_detail = 0x7f10043d;

  public static final int tv_title_store_management = 0x7f10043e;

  public static final int tv_title_user_setting = 0x7f100441;

  public static final int tv_title_user_setting_info = 0x7f100442;

  public static final int tv_title_verify = 0x7f100443;

  public static final int tv_title_verify_real_name = 0x7f100444;

  public static final int tv_title_withhold_sign = 0x7f100446;

  public static final int tv_title_xw_real_name_verify = 0x7f100447;

  public static final int tv_to_account = 0x7f100448;

  public static final int tv_transfer_explain = 0x7f100459;

  public static final int tv_try_again_username_password = 0x7f10045f;

  public static final int tv_unbinding_logoff_notification_content = 0x7f100460;

  public static final int tv_unified_social_credit_code = 0x7f100461;

  public static final int tv_unified_social_credit_code_is_not_null = 0x7f100462;

  /**
   * The ten tv_upload_* keys are consecutive from 0x7f100463 to 0x7f10046c. Each has an unprefixed
   * counterpart elsewhere, such as tv_store_door_picture at 0x7f1003f9, which is a separate key.
   */
  public static final int tv_upload_about_store_picture = 0x7f100463;

  public static final int tv_upload_authorization_document = 0x7f100464;

  public static final int tv_upload_business_picture = 0x7f100465;

  public static final int tv_upload_contrary_identity_card_item = 0x7f100466;

  public static final int tv_upload_front_identity_card_item = 0x7f100467;

  public static final int tv_upload_open_account_licence_picture = 0x7f100468;

  public static final int tv_upload_passport_item = 0x7f100469;

  public static final int tv_upload_store_cashier_picture = 0x7f10046a;

  public static final int tv_upload_store_door_picture = 0x7f10046b;

  public static final int tv_upload_store_environment_picture = 0x7f10046c;

  public static final int tv_verification_code = 0x7f10046d;

  public static final int tv_verify_info_finish_success = 0x7f10046e;

  /**
   * The eighteen tv_xw_* keys are consecutive, 0x7f100473 to 0x7f100484. The four
   * tv_xw_select_legal_person_* document keys fall between tv_xw_select_business_type_item and
   * tv_xw_select_legal_person_type_item only because of name order.
   */
  public static final int tv_xw_business_type_convenience = 0x7f100473;

  public static final int tv_xw_business_type_item = 0x7f100474;

  public static final int tv_xw_business_type_online = 0x7f100475;

  public static final int tv_xw_business_type_store = 0x7f100476;

  public static final int tv_xw_legal_person_type_item = 0x7f100477;

  public static final int tv_xw_phone_number_item = 0x7f100478;

  public static final int tv_xw_real_name_verify_bind_card_info = 0x7f100479;

  public static final int tv_xw_real_name_verify_business_info = 0x7f10047a;

  public static final int tv_xw_real_name_verify_finish = 0x7f10047b;

  public static final int tv_xw_real_name_verify_legal_person_info = 0x7f10047c;

  public static final int tv_xw_real_name_verify_legal_pieces_info = 0x7f10047d;

  public static final int tv_xw_select_business_type_item = 0x7f10047e;

  public static final int tv_xw_select_legal_person_compatriots_number = 0x7f10047f;

  public static final int tv_xw_select_legal_person_exit_permit = 0x7f100480;

  public static final int tv_xw_select_legal_person_id_card = 0x7f100481;

  public static final int tv_xw_select_legal_person_passport = 0x7f100482;

  public static final int tv_xw_select_legal_person_type_item = 0x7f100483;

  public static final int tv_xw_store_name_item = 0x7f100484;

  public static final int tv_yuan = 0x7f100485;

  /**
   * The five keys from 0x7f100486 to 0x7f10048a, and the long run after them, use lower-case
   * prefixes taken as they stand. They have the same int form as every other field, so nothing at
   * the type level separates them from the rest.
   */
  public static final int ucrop_error_input_data_is_absent = 0x7f100486;

  public static final int ucrop_label_edit_photo = 0x7f100487;

  public static final int ucrop_label_original = 0x7f100488;

  public static final int ucrop_menu_crop = 0x7f100489;

  public static final int ucrop_mutate_exception_hint = 0x7f10048a;

  /**
   * This run holds 46 fields on 0x7f10048b to 0x7f1004b9, a span of 47 values. The value
   * 0x7f100491, between the capaids_text and cmcc_wap entries, belongs to no field here.
   */
  public static final int umcsdk_account_login = 0x7f10048b;

  public static final int umcsdk_account_name = 0x7f10048c;

  public static final int umcsdk_auto_login = 0x7f10048d;

  public static final int umcsdk_auto_login_ing = 0x7f10048e;

  public static final int umcsdk_capability = 0x7f10048f;

  public static final int umcsdk_capaids_text = 0x7f100490;

  public static final int umcsdk_cmcc_wap = 0x7f100492;

  public static final int umcsdk_cmcc_wifi = 0x7f100493;

  public static final int umcsdk_get = 0x7f100494;

  public static final int umcsdk_get_sms_code = 0x7f100495;

  public static final int umcsdk_getphonenumber_timeout = 0x7f100496;

  public static final int umcsdk_getsmscode_failure = 0x7f100497;

  public static final int umcsdk_hint_passwd = 0x7f100498;

  public static final int umcsdk_hint_username = 0x7f100499;

  public static final int umcsdk_local_mobile = 0x7f10049a;

  public static final int umcsdk_login = 0x7f10049b;

  public static final int umcsdk_login_account_info_expire = 0x7f10049c;

  public static final int umcsdk_login_failure = 0x7f10049d;

  public static final int umcsdk_login_ing = 0x7f10049e;

  public static final int umcsdk_login_limit = 0x7f10049f;

  public static final int umcsdk_login_other_number = 0x7f1004a0;

  public static final int umcsdk_login_owner_number = 0x7f1004a1;

  public static final int umcsdk_login_success = 0x7f1004a2;

  public static final int umcsdk_network_error = 0x7f1004a3;

  public static final int umcsdk_oauth_version_name = 0x7f1004a4;

  public static final int umcsdk_openapi_error = 0x7f1004a5;

  public static final int umcsdk_other_wap = 0x7f1004a6;

  public static final int umcsdk_other_wifi = 0x7f1004a7;

  public static final int umcsdk_permission = 0x7f1004a8;

  public static final int umcsdk_permission_no = 0x7f1004a9;

  public static final int umcsdk_permission_ok = 0x7f1004aa;

  public static final int umcsdk_permission_tips = 0x7f1004ab;

  public static final int umcsdk_phonenumber_failure = 0x7f1004ac;

  public static final int umcsdk_pref_about = 0x7f1004ad;

  public static final int umcsdk_pref_item1 = 0x7f1004ae;

  public static final int umcsdk_pref_item2 = 0x7f1004af;

  public static final int umcsdk_pref_value1 = 0x7f1004b0;

  public static final int umcsdk_pref_value2 = 0x7f1004b1;

  public static final int umcsdk_sms_login = 0x7f1004b2;

  public static final int umcsdk_smscode_error = 0x7f1004b3;

  public static final int umcsdk_smscode_wait_time = 0x7f1004b4;

  public static final int umcsdk_smslogin_failure = 0x7f1004b5;

  public static final int umcsdk_sure = 0x7f1004b6;

  public static final int umcsdk_switch_account = 0x7f1004b7;

  public static final int umcsdk_verify_identity = 0x7f1004b8;

  public static final int umcsdk_version_name = 0x7f1004b9;

  public static final int unbind = 0x7f1004bb;

  public static final int unbind_success = 0x7f1004bc;

  public static final int unicom_one_login_description_number = 0x7f1004bd;

  public static final int unicom_one_login_switch_tv = 0x7f1004be;

  public static final int use_for_login_hjd = 0x7f1004c6;

  public static final int use_hjd_receive_or_send_when_completed = 0x7f1004c8;

  public static final int vb_get_verification_code = 0x7f1004cb;

  public static final int you_can_contract_waiter = 0x7f1004da;

  /**
   * The last four fields take 0x7f1004de to 0x7f1004e1. 0x7f1004e1, decimal 2131756257, is the
   * largest value in the class and lies 1249 above the first, so every id here falls within that
   * span.
   */
  public static final int zxing_app_name = 0x7f1004de;

  public static final int zxing_button_ok = 0x7f1004df;

  public static final int zxing_msg_camera_framework_bug = 0x7f1004e0;

  public static final int zxing_msg_default_status = 0x7f1004e1;

  /**
   * This is the only constructor, and being private it stops code outside the class from creating
   * instances; every member is static, so no instance is ever needed.
   */
  private R$string() {}
}
