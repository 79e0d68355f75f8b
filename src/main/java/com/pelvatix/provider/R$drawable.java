/*
 * Gives each drawable resource a name bound to a fixed int ID. Other code only reads these fields:
 * the class has no methods to call, no mutable state and no call order to respect. Every field is
 * a public static final int set from a literal, so its value is fixed when the class is compiled.
 * Every value also begins with 0x7f08, so all IDs are positive, and 0 or a negative int read
 * elsewhere cannot be one of them.
 */
package com.pelvatix.provider;

/**
 * Holds the int IDs of drawable resources for com.pelvatix.provider. Each value packs a package
 * byte, a type byte and a 16-bit entry index. For example, 0x7f080006 splits into package 0x7f,
 * type 0x08 and entry 0x0006. Every field here has type byte 0x08, so an entry number means
 * nothing outside this type.
 */
public final class R$drawable {
    /**
     * Each value is a compile-time constant, so javac copies the number into every class that
     * reads it. After a value here changes, each class that uses it must be recompiled, or it
     * keeps the old number. The abc_ run covers entries 0x0006 to 0x0059 with no gaps: 84 fields
     * on 84 consecutive entries. In decimal the first value is 0x7f080006 = 2130706432 + 524288 +
     * 6 = 2131230726, which is how a log shows the int when it is printed without hex formatting.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_material = 0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    public static final int abc_vector_test = 0x7f080059;
    /**
     * about takes entry 0x005a. The next field, add_cashier_img, is entry 0x0062, and no field
     * here holds 0x7f08005b through 0x7f080061. So an ID can't be found by adding one to its
     * neighbour, and each one must be read through its own field name. In decimal, about is
     * 0x7f080000 + 90 = 2131230720 + 90 = 2131230810.
     */
    public static final int about = 0x7f08005a;
    public static final int add_cashier_img = 0x7f080062;
    public static final int add_label_input = 0x7f080066;
    public static final int aipaotui = 0x7f08006b;
    public static final int alipay = 0x7f08006c;
    public static final int alipay_refund = 0x7f08006d;
    public static final int anxunjipei = 0x7f080070;
    /**
     * These two IDs differ by exactly one, 0x0078 and 0x0079. Nothing in this class ties one value
     * to the other, though. Code that switches between them should name both fields rather than
     * add or subtract one.
     */
    public static final int avd_hide_password = 0x7f080078;
    public static final int avd_show_password = 0x7f080079;
    /**
     * bank_card_selected and bank_card_unselect are a pair on entries 0x007b and 0x007c. The
     * bank_list_item fields that follow start at 0x0082, so the bank_ fields are not one unbroken
     * range.
     */
    public static final int bank_card_selected = 0x7f08007b;
    public static final int bank_card_unselect = 0x7f08007c;
    public static final int bank_list_item_time_bg = 0x7f080082;
    public static final int bank_list_item_type_bg = 0x7f080083;
    public static final int bank_list_item_type_bg_blue = 0x7f080084;
    public static final int bank_list_item_type_bg_green = 0x7f080085;
    public static final int bank_p = 0x7f080087;
    public static final int begin_time_bg = 0x7f08008b;
    /**
     * The bg_ fields run from 0x7f08008d to 0x7f0800dc with gaps, for example bg_1677ff_8 at entry
     * 0x008d and then bg_4384fb_23 at 0x0090. Each field is a constant expression, so any of them
     * can be a case label in a switch on an int ID. Two labels with the same value in one switch
     * fail to compile.
     */
    public static final int bg_1677ff_8 = 0x7f08008d;
    public static final int bg_4384fb_23 = 0x7f080090;
    public static final int bg_5784f4_8 = 0x7f080093;
    public static final int bg_6394fa_10 = 0x7f080094;
    public static final int bg_6394fa_4 = 0x7f080095;
    public static final int bg_6394fa_5 = 0x7f080096;
    public static final int bg_78de86_10 = 0x7f080097;
    public static final int bg_78de86_4 = 0x7f080098;
    public static final int bg_78de86_5 = 0x7f080099;
    public static final int bg_9fa6b6_4 = 0x7f08009b;
    public static final int bg_actionsheet_cancel = 0x7f08009c;
    public static final int bg_actionsheet_header = 0x7f08009d;
    public static final int bg_alertbutton_bottom = 0x7f08009e;
    public static final int bg_alertbutton_left = 0x7f08009f;
    public static final int bg_alertbutton_none = 0x7f0800a0;
    public static final int bg_alertbutton_right = 0x7f0800a1;
    public static final int bg_alertview_alert = 0x7f0800a2;
    public static final int bg_but_cancel = 0x7f0800a5;
    public static final int bg_but_ensure = 0x7f0800a6;
    public static final int bg_chart_black = 0x7f0800a8;
    public static final int bg_chart_item_black = 0x7f0800a9;
    public static final int bg_dialog_bottom = 0x7f0800ae;
    public static final int bg_e0eeff_6 = 0x7f0800af;
    public static final int bg_eeeeee_5 = 0x7f0800b1;
    public static final int bg_f1f6ff_3_5386f0 = 0x7f0800b2;
    public static final int bg_f7d6d6_4 = 0x7f0800b5;
    public static final int bg_f7f7f7_5_5_0_0 = 0x7f0800b7;
    public static final int bg_fff8ed_4 = 0x7f0800bb;
    public static final int bg_ffffff_12 = 0x7f0800bd;
    public static final int bg_ffffff_15_eeeeee = 0x7f0800c0;
    public static final int bg_ffffff_16 = 0x7f0800c1;
    public static final int bg_ffffff_26000000_6 = 0x7f0800c2;
    public static final int bg_ffffff_3_eeeeee = 0x7f0800c4;
    public static final int bg_ffffff_4_eeeeee = 0x7f0800c6;
    public static final int bg_ffffff_5 = 0x7f0800c7;
    public static final int bg_ffffff_5784f4_6 = 0x7f0800c8;
    public static final int bg_ffffff_6 = 0x7f0800c9;
    public static final int bg_ffffff_8 = 0x7f0800ca;
    public static final int bg_ffffff_8_bottom = 0x7f0800cb;
    public static final int bg_ffffff_8_eeeeee = 0x7f0800cc;
    public static final int bg_ffffff_8_eeeeee_bottom = 0x7f0800cd;
    public static final int bg_ffffff_8_eeeeee_top = 0x7f0800ce;
    public static final int bg_ffffff_8_top = 0x7f0800cf;
    /**
     * bg_ffffff_8_top, just above, is entry 0x00cf and bg_round is 0x00d9, a jump of 10 entries.
     * Code must not compute one from the other.
     */
    public static final int bg_round = 0x7f0800d9;
    public static final int bg_switch_dialog = 0x7f0800da;
    public static final int bg_time_picker_selected = 0x7f0800db;
    public static final int bg_time_picker_unselected = 0x7f0800dc;
    /**
     * The two bga_ fields take adjacent entries 0x00de and 0x00df, between the bg_ block and
     * biometricprompt_ic_finger_print at 0x00e0.
     */
    public static final int bga_refresh_loding = 0x7f0800de;
    public static final int bga_sbl_shadow = 0x7f0800df;
    public static final int biometricprompt_ic_finger_print = 0x7f0800e0;
    public static final int bjpt_selected = 0x7f0800e1;
    /**
     * The border_ run fills entries 0x00e2 through 0x00ff with no gaps: thirty fields on thirty
     * consecutive values, ending where the low byte of the entry reaches 0xff.
     */
    public static final int border_all = 0x7f0800e2;
    public static final int border_all_pink = 0x7f0800e3;
    public static final int border_all_red = 0x7f0800e4;
    public static final int border_all_yellow = 0x7f0800e5;
    public static final int border_bottom = 0x7f0800e6;
    public static final int border_bottom_btn = 0x7f0800e7;
    public static final int border_bottom_gray = 0x7f0800e8;
    public static final int border_btn_bg = 0x7f0800e9;
    public static final int border_btn_charge_center_bg = 0x7f0800ea;
    public static final int border_btn_order_bg = 0x7f0800eb;
    public static final int border_corner_account_white = 0x7f0800ec;
    public static final int border_corner_account_white_press = 0x7f0800ed;
    public static final int border_corner_all = 0x7f0800ee;
    public static final int border_corner_all_blue = 0x7f0800ef;
    public static final int border_corner_all_gray = 0x7f0800f0;
    public static final int border_corner_all_gray_cashier = 0x7f0800f1;
    public static final int border_corner_all_green = 0x7f0800f2;
    public static final int border_corner_all_violet = 0x7f0800f3;
    public static final int border_corner_all_violet_new = 0x7f0800f4;
    public static final int border_corner_all_white = 0x7f0800f5;
    public static final int border_corner_all_white_new = 0x7f0800f6;
    public static final int border_corner_all_white_white = 0x7f0800f7;
    public static final int border_corner_all_yellow = 0x7f0800f8;
    public static final int border_corner_all_yellow_white = 0x7f0800f9;
    public static final int border_corner_bill_white = 0x7f0800fa;
    public static final int border_corner_gray_all = 0x7f0800fb;
    public static final int border_corner_gray_all_large = 0x7f0800fc;
    public static final int border_corner_gray_all_large_new = 0x7f0800fd;
    public static final int border_corner_store_detail_bottom = 0x7f0800fe;
    public static final int border_corner_white_all_large = 0x7f0800ff;
    /**
     * bottom_dialog_bg is entry 0x0101. The entry is 16 bits wide, so moving past 0x00ff doesn't
     * carry into the type byte: 0x7f0800ff + 2 = 0x7f080101 still has package 0x7f and type 0x08.
     * Code that pulls out the entry must mask with 0xffff. A 0xff mask would read bottom_dialog_bg
     * as entry 0x01.
     */
    public static final int bottom_dialog_bg = 0x7f080101;
    public static final int bottom_dialog_corner_bg = 0x7f080102;
    /**
     * The btn_ fields span entries 0x0106 to 0x0124. Groups such as btn_common_disable, _normal,
     * _pressed and _selector sit on consecutive entries 0x0107 to 0x010a, but the order follows
     * their spelling, not any state order.
     */
    public static final int btn_border_default_selector = 0x7f080106;
    public static final int btn_common_disable = 0x7f080107;
    public static final int btn_common_normal = 0x7f080108;
    public static final int btn_common_pressed = 0x7f080109;
    public static final int btn_common_selector = 0x7f08010a;
    public static final int btn_default_border_white = 0x7f08010b;
    public static final int btn_default_normal = 0x7f08010c;
    public static final int btn_default_normal_normal = 0x7f08010d;
    public static final int btn_default_normal_pressed = 0x7f08010e;
    public static final int btn_default_normal_selector = 0x7f08010f;
    public static final int btn_default_not_enable = 0x7f080110;
    public static final int btn_default_pressed = 0x7f080111;
    public static final int btn_default_selector = 0x7f080112;
    public static final int btn_default_unselected = 0x7f080113;
    public static final int btn_default_white_normal = 0x7f080114;
    public static final int btn_default_white_pressed = 0x7f080115;
    public static final int btn_default_white_selector = 0x7f080116;
    public static final int btn_equity_account_enable_no = 0x7f080117;
    public static final int btn_equity_account_normal = 0x7f080118;
    public static final int btn_equity_account_pressed = 0x7f080119;
    public static final int btn_equity_account_selector = 0x7f08011a;
    /**
     * btn_ff9b2a_16 is entry 0x011b and btn_one_login is 0x011e, so the values skip here as well.
     */
    public static final int btn_ff9b2a_16 = 0x7f08011b;
    public static final int btn_one_login = 0x7f08011e;
    public static final int btn_privacy_protect_normal = 0x7f08011f;
    public static final int btn_privacy_protect_pressed = 0x7f080120;
    public static final int btn_privacy_protect_selector = 0x7f080121;
    public static final int btn_refund_default_white_normal = 0x7f080122;
    public static final int btn_set_money_selector = 0x7f080124;
    public static final int bubble_circle = 0x7f080125;
    public static final int business_dialog_arrow_bottom = 0x7f08012a;
    public static final int business_dialog_bg = 0x7f08012b;
    public static final int business_dialog_focus = 0x7f08012c;
    public static final int cash = 0x7f080134;
    public static final int cashier_active_btn_bg = 0x7f080135;
    public static final int center_dialog_bg = 0x7f080138;
    public static final int checkbox_blue_checked = 0x7f08013e;
    public static final int checkbox_normal_checked = 0x7f08013f;
    /**
     * The circle_color_ fields take ten consecutive entries, 0x0146 to 0x014f, in order of how
     * their suffixes are spelled. So circle_color_one is 0x014a (decimal 2131231050),
     * circle_color_two is 0x014f and circle_color_ten is 0x014d. Code that picks the nth colour
     * has to map each ordinal to its field by name, because the IDs don't follow the counting
     * order.
     */
    public static final int circle_color_eight = 0x7f080146;
    public static final int circle_color_five = 0x7f080147;
    public static final int circle_color_four = 0x7f080148;
    public static final int circle_color_nine = 0x7f080149;
    public static final int circle_color_one = 0x7f08014a;
    public static final int circle_color_seven = 0x7f08014b;
    public static final int circle_color_six = 0x7f08014c;
    public static final int circle_color_ten = 0x7f08014d;
    public static final int circle_color_three = 0x7f08014e;
    public static final int circle_color_two = 0x7f08014f;
    /**
     * common_check_selector and common_checkbox are adjacent at 0x0156 and 0x0157. The next field,
     * contract_info_divider, jumps to 0x015d.
     */
    public static final int common_check_selector = 0x7f080156;
    public static final int common_checkbox = 0x7f080157;
    public static final int contract_info_divider = 0x7f08015d;
    public static final int corner_news_bg = 0x7f080162;
    public static final int corner_settlement_item_gray_bg = 0x7f080163;
    public static final int corner_settlement_item_green_bg = 0x7f080164;
    public static final int corner_settlement_item_yellow_bg = 0x7f080165;
    /**
     * The crop__ fields hold six consecutive entries, 0x0166 to 0x016b. The double underscore is
     * part of each name as written, so references must match it exactly.
     */
    public static final int crop__divider = 0x7f080166;
    public static final int crop__ic_cancel = 0x7f080167;
    public static final int crop__ic_done = 0x7f080168;
    public static final int crop__selectable_background = 0x7f080169;
    public static final int crop__texture = 0x7f08016a;
    public static final int crop__tile = 0x7f08016b;
    /**
     * default_loading and default_no_picture are adjacent at 0x017e and 0x017f. The design_ fields
     * that follow begin at 0x0189.
     */
    public static final int default_loading = 0x7f08017e;
    public static final int default_no_picture = 0x7f08017f;
    /**
     * The six design_ fields take consecutive entries 0x0189 through 0x018e, so this run has no
     * gap.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080189;
    public static final int design_fab_background = 0x7f08018a;
    public static final int design_ic_visibility = 0x7f08018b;
    public static final int design_ic_visibility_off = 0x7f08018c;
    public static final int design_password_eye = 0x7f08018d;
    public static final int design_snackbar_background = 0x7f08018e;
    /**
     * dotted_line and dotted_line_black are 0x0199 and 0x019a. Here the shorter name sorts first
     * and gets the lower entry.
     */
    public static final int dotted_line = 0x7f080199;
    public static final int dotted_line_black = 0x7f08019a;
    public static final int editext_cursor = 0x7f0801a1;
    /**
     * empty is a field name with an ordinary nonzero ID, 0x7f0801a7, just below empty_printer at
     * 0x7f0801a8. It is not a zero or sentinel value.
     */
    public static final int empty = 0x7f0801a7;
    public static final int empty_printer = 0x7f0801a8;
    public static final int end_time_bg = 0x7f0801aa;
    public static final int f9f9f8_888888 = 0x7f0801b4;
    public static final int fee_limit_time = 0x7f0801b7;
    public static final int fengniao_zhongbao = 0x7f0801bd;
    public static final int ff9b2a_5555_bg = 0x7f0801bf;
    public static final int ffffff_999999 = 0x7f0801d4;
    public static final int gray_thumb = 0x7f0801e1;
    public static final int gray_track = 0x7f0801e2;
    public static final int green_thumb = 0x7f0801e3;
    public static final int green_track = 0x7f0801e4;
    public static final int head = 0x7f0801e9;
    public static final int hint_icon = 0x7f0801eb;
    /**
     * The hjd_ fields are not contiguous: hjd_close is 0x01ec and hjd_icon_check is 0x01f1. The
     * home_ fields after them jump from home_balance 0x01f6 to home_other 0x020a.
     */
    public static final int hjd_close = 0x7f0801ec;
    public static final int hjd_icon_check = 0x7f0801f1;
    public static final int hjd_meituan = 0x7f0801f2;
    public static final int home_alipay = 0x7f0801f5;
    public static final int home_balance = 0x7f0801f6;
    public static final int home_other = 0x7f08020a;
    public static final int home_pay_method_other = 0x7f08020b;
    public static final int home_quickpay = 0x7f08020e;
    public static final int home_refund = 0x7f08020f;
    public static final int home_unionpay = 0x7f080211;
    public static final int home_weixin = 0x7f080212;
    /**
     * The hxb_ fields are spread wide, from 0x0224 to 0x0275. hxb_icon_check and
     * hxb_icon_check_select sit on adjacent entries 0x0257 and 0x0258.
     */
    public static final int hxb_cancel_icon = 0x7f080224;
    public static final int hxb_check_box_blue = 0x7f080226;
    public static final int hxb_icon_check = 0x7f080257;
    public static final int hxb_icon_check_select = 0x7f080258;
    public static final int hxb_normal_food_icon = 0x7f08026d;
    public static final int hxb_package_food_icon = 0x7f080275;
    /**
     * The ic_ fields run from 0x02b9 to 0x031e with uneven gaps. ic_delivery_bjpt_normal is
     * 0x02ce, but ic_delivery_zidingyi_selected is 0x02f9, so fields with a shared prefix can be
     * far apart.
     */
    public static final int ic_add_attachment = 0x7f0802b9;
    public static final int ic_arrow_back = 0x7f0802bc;
    public static final int ic_chart_position = 0x7f0802c0;
    public static final int ic_check = 0x7f0802c1;
    public static final int ic_delivery_bjpt_normal = 0x7f0802ce;
    public static final int ic_delivery_zidingyi_selected = 0x7f0802f9;
    public static final int ic_done_white = 0x7f0802fa;
    public static final int ic_mtrl_chip_checked_black = 0x7f080307;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080308;
    public static final int ic_mtrl_chip_close_circle = 0x7f080309;
    public static final int ic_notifycation_launcher = 0x7f08030a;
    /**
     * The ic_platform_ fields hold sixteen consecutive entries, 0x030b to 0x031a. The _normal and
     * _selected versions of one platform are adjacent where both exist, for example eleme at
     * 0x030e and 0x030f.
     */
    public static final int ic_platform_dianpingguanjia_normal = 0x7f08030b;
    public static final int ic_platform_ebai_normal = 0x7f08030c;
    public static final int ic_platform_ebai_selected = 0x7f08030d;
    public static final int ic_platform_eleme_normal = 0x7f08030e;
    public static final int ic_platform_eleme_selected = 0x7f08030f;
    public static final int ic_platform_jingdongdaojia_normal = 0x7f080310;
    public static final int ic_platform_kehu = 0x7f080311;
    public static final int ic_platform_meituan_normal = 0x7f080312;
    public static final int ic_platform_meituan_selected = 0x7f080313;
    public static final int ic_platform_qishou = 0x7f080314;
    public static final int ic_platform_shangjia = 0x7f080315;
    public static final int ic_platform_weidian_normal = 0x7f080316;
    public static final int ic_platform_weimeng_normal = 0x7f080317;
    public static final int ic_platform_youzan_normal = 0x7f080318;
    public static final int ic_platform_zidingyi_normal = 0x7f080319;
    public static final int ic_platform_zidingyi_selected = 0x7f08031a;
    public static final int ic_send = 0x7f08031e;
    /**
     * The icon_ fields span 0x0324 to 0x03c3 with many gaps. For example, icon_right is 0x0393 and
     * icon_search is 0x039c.
     */
    public static final int icon_account = 0x7f080324;
    public static final int icon_account_focus = 0x7f080325;
    public static final int icon_alipay_retreat = 0x7f080329;
    public static final int icon_arrow = 0x7f08032a;
    public static final int icon_back = 0x7f08032b;
    public static final int icon_bottom_arrow = 0x7f080331;
    public static final int icon_box_checked = 0x7f080332;
    public static final int icon_box_normal = 0x7f080333;
    public static final int icon_calendar = 0x7f080336;
    public static final int icon_close = 0x7f08033a;
    public static final int icon_commit_exception = 0x7f08033b;
    public static final int icon_dadaqishi = 0x7f080341;
    public static final int icon_default_user = 0x7f080345;
    public static final int icon_delete_number = 0x7f080346;
    public static final int icon_dianwoda = 0x7f080347;
    public static final int icon_down_gray = 0x7f080349;
    public static final int icon_empty = 0x7f08034c;
    public static final int icon_fengniao = 0x7f08034d;
    public static final int icon_fengniaojipei = 0x7f08034e;
    public static final int icon_filter = 0x7f08034f;
    public static final int icon_fortune_focus = 0x7f080351;
    public static final int icon_green_arrow_down = 0x7f080353;
    public static final int icon_green_arrow_up = 0x7f080354;
    public static final int icon_home = 0x7f080356;
    public static final int icon_home_focus = 0x7f080357;
    public static final int icon_jiguangsuda = 0x7f08035b;
    public static final int icon_left = 0x7f08035c;
    public static final int icon_left_black = 0x7f08035d;
    public static final int icon_left_white = 0x7f08035f;
    public static final int icon_map_expand = 0x7f080362;
    public static final int icon_map_reset = 0x7f080363;
    public static final int icon_map_shrink = 0x7f080364;
    public static final int icon_mark_sender = 0x7f080367;
    public static final int icon_marker_info_black = 0x7f08036a;
    public static final int icon_meit = 0x7f08036b;
    public static final int icon_meituanpaotui = 0x7f08036d;
    public static final int icon_money = 0x7f080371;
    public static final int icon_my = 0x7f080372;
    public static final int icon_my_focus = 0x7f080373;
    public static final int icon_my_settle = 0x7f080374;
    public static final int icon_navigate = 0x7f080375;
    public static final int icon_news = 0x7f080376;
    public static final int icon_no_ok = 0x7f080377;
    public static final int icon_ok = 0x7f080378;
    public static final int icon_paotui = 0x7f08037a;
    public static final int icon_phone = 0x7f08037c;
    public static final int icon_phone_unable = 0x7f08037d;
    public static final int icon_right = 0x7f080393;
    public static final int icon_search = 0x7f08039c;
    public static final int icon_setting = 0x7f0803a3;
    public static final int icon_settlement = 0x7f0803a4;
    public static final int icon_shansong = 0x7f0803a5;
    public static final int icon_shunfeng = 0x7f0803aa;
    public static final int icon_state_error = 0x7f0803ad;
    public static final int icon_store = 0x7f0803ae;
    public static final int icon_tab_select = 0x7f0803b0;
    public static final int icon_up_arrow_no_ok = 0x7f0803b7;
    public static final int icon_up_arrow_ok = 0x7f0803b8;
    public static final int icon_upward_gray = 0x7f0803b9;
    public static final int icon_weixin_retreat = 0x7f0803bd;
    public static final int icon_zidong = 0x7f0803c3;
    public static final int image_placeholder = 0x7f0803ce;
    public static final int income_dialog_arrow_bottom = 0x7f0803cf;
    public static final int income_dialog_bg = 0x7f0803d0;
    public static final int income_dialog_focus = 0x7f0803d1;
    public static final int indicator = 0x7f0803d2;
    public static final int kuaipaozhe = 0x7f0803de;
    public static final int left_side = 0x7f0803e9;
    /**
     * These eleven fields take consecutive entries 0x03ea to 0x03f4 in spelling order, so
     * light_progress_loading10 and 11 sit between 1 and 2. light_progress_loading1 is 0x03ea, 10
     * is 0x03eb, 11 is 0x03ec and 2 is 0x03ed, so frame 2 is frame 1 plus 3, not plus 1. An
     * animation built from these must list each frame's field by name.
     */
    public static final int light_progress_loading1 = 0x7f0803ea;
    public static final int light_progress_loading10 = 0x7f0803eb;
    public static final int light_progress_loading11 = 0x7f0803ec;
    public static final int light_progress_loading2 = 0x7f0803ed;
    public static final int light_progress_loading3 = 0x7f0803ee;
    public static final int light_progress_loading4 = 0x7f0803ef;
    public static final int light_progress_loading5 = 0x7f0803f0;
    public static final int light_progress_loading6 = 0x7f0803f1;
    public static final int light_progress_loading7 = 0x7f0803f2;
    public static final int light_progress_loading8 = 0x7f0803f3;
    public static final int light_progress_loading9 = 0x7f0803f4;
    public static final int little_red_spot_bg = 0x7f0803f7;
    /**
     * loading is 0x03f8, and loading0 through loading7 follow on consecutive entries 0x03f9 to
     * 0x0400. loading7 = 0x7f0803f9 + 7 = 0x7f080400, which crosses into the entry's high byte
     * while staying inside type 0x08. loading0 in decimal is 2131230720 + 1017 = 2131231737.
     */
    public static final int loading = 0x7f0803f8;
    public static final int loading0 = 0x7f0803f9;
    public static final int loading1 = 0x7f0803fa;
    public static final int loading2 = 0x7f0803fb;
    public static final int loading3 = 0x7f0803fc;
    public static final int loading4 = 0x7f0803fd;
    public static final int loading5 = 0x7f0803fe;
    public static final int loading6 = 0x7f0803ff;
    public static final int loading7 = 0x7f080400;
    public static final int location_icon = 0x7f080401;
    public static final int mask = 0x7f080418;
    public static final int mask_active = 0x7f080419;
    /**
     * mtrl_snackbar_background and mtrl_tabs_default_indicator are adjacent at 0x0443 and 0x0444,
     * well above mask_active at 0x0419.
     */
    public static final int mtrl_snackbar_background = 0x7f080443;
    public static final int mtrl_tabs_default_indicator = 0x7f080444;
    public static final int navigation_empty_icon = 0x7f080448;
    public static final int new_count = 0x7f080449;
    public static final int news = 0x7f080450;
    /**
     * The twelve notification_ and notify_ fields take consecutive entries 0x0454 through 0x045f.
     * news at 0x0450, just above, is outside that range.
     */
    public static final int notification_action_background = 0x7f080454;
    public static final int notification_bg = 0x7f080455;
    public static final int notification_bg_low = 0x7f080456;
    public static final int notification_bg_low_normal = 0x7f080457;
    public static final int notification_bg_low_pressed = 0x7f080458;
    public static final int notification_bg_normal = 0x7f080459;
    public static final int notification_bg_normal_pressed = 0x7f08045a;
    public static final int notification_icon_background = 0x7f08045b;
    public static final int notification_template_icon_bg = 0x7f08045c;
    public static final int notification_template_icon_low_bg = 0x7f08045d;
    public static final int notification_tile_bg = 0x7f08045e;
    public static final int notify_panel_notification_icon_bg = 0x7f08045f;
    /**
     * The password_ fields hold 0x046b to 0x046d. The picker_label_ fields after them start at
     * 0x0471.
     */
    public static final int password_border_corner_all = 0x7f08046b;
    public static final int password_border_without_left = 0x7f08046c;
    public static final int password_menu_close = 0x7f08046d;
    public static final int picker_label_bg = 0x7f080471;
    public static final int picker_label_selected = 0x7f080472;
    public static final int picker_label_unselect = 0x7f080473;
    public static final int placeholder = 0x7f080475;
    public static final int progress_dialog_anim = 0x7f080479;
    public static final int progress_dialog_bg = 0x7f08047a;
    public static final int progressbar = 0x7f08047b;
    public static final int progressbar_bg = 0x7f08047c;
    public static final int progressbar_bg_blue = 0x7f08047d;
    /**
     * The qmui_ block is one unbroken run of 55 fields, entries 0x0482 to 0x04b8, since 0x04b8 −
     * 0x0482 = 54. Fields whose names differ only by a _pressed suffix sit next to each other, for
     * example qmui_list_item_bg_with_double_border at 0x04a0 and its _pressed form at 0x04a1.
     */
    public static final int qmui_dialog_action_btn_bg = 0x7f080482;
    public static final int qmui_dialog_action_button_bg_pressed = 0x7f080483;
    public static final int qmui_dialog_bg = 0x7f080484;
    public static final int qmui_divider = 0x7f080485;
    public static final int qmui_divider_bottom_bitmap = 0x7f080486;
    public static final int qmui_divider_top_bitmap = 0x7f080487;
    public static final int qmui_edittext_bg_border_bottom = 0x7f080488;
    public static final int qmui_icon_checkbox_checked = 0x7f080489;
    public static final int qmui_icon_checkbox_normal = 0x7f08048a;
    public static final int qmui_icon_checkmark = 0x7f08048b;
    public static final int qmui_icon_chevron = 0x7f08048c;
    public static final int qmui_icon_notify_done = 0x7f08048d;
    public static final int qmui_icon_notify_error = 0x7f08048e;
    public static final int qmui_icon_notify_info = 0x7f08048f;
    public static final int qmui_icon_switch_checked = 0x7f080490;
    public static final int qmui_icon_switch_normal = 0x7f080491;
    public static final int qmui_icon_tip_new = 0x7f080492;
    public static final int qmui_icon_topbar_back = 0x7f080493;
    public static final int qmui_list_item_bg_with_border_bottom = 0x7f080494;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 0x7f080495;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 0x7f080496;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 0x7f080497;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 0x7f080498;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 0x7f080499;
    public static final int qmui_list_item_bg_with_border_top = 0x7f08049a;
    public static final int qmui_list_item_bg_with_border_top_inset = 0x7f08049b;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 0x7f08049c;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 0x7f08049d;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 0x7f08049e;
    public static final int qmui_list_item_bg_with_border_top_pressed = 0x7f08049f;
    public static final int qmui_list_item_bg_with_double_border = 0x7f0804a0;
    public static final int qmui_list_item_bg_with_double_border_pressed = 0x7f0804a1;
    public static final int qmui_popup_arrow_down = 0x7f0804a2;
    public static final int qmui_popup_arrow_up = 0x7f0804a3;
    public static final int qmui_popup_bg = 0x7f0804a4;
    /**
     * The qmui_s_ fields continue the same run from 0x04a5. qmui_sign_count_view_bg at 0x04b2
     * comes after qmui_s_switch_track at 0x04b1 because the underscore sorts before the letter i.
     */
    public static final int qmui_s_checkbox = 0x7f0804a5;
    public static final int qmui_s_dialog_check_mark = 0x7f0804a6;
    public static final int qmui_s_icon_switch = 0x7f0804a7;
    public static final int qmui_s_list_item_bg_with_border_bottom = 0x7f0804a8;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 0x7f0804a9;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 0x7f0804aa;
    public static final int qmui_s_list_item_bg_with_border_double = 0x7f0804ab;
    public static final int qmui_s_list_item_bg_with_border_none = 0x7f0804ac;
    public static final int qmui_s_list_item_bg_with_border_top = 0x7f0804ad;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 0x7f0804ae;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 0x7f0804af;
    public static final int qmui_s_switch_thumb = 0x7f0804b0;
    public static final int qmui_s_switch_track = 0x7f0804b1;
    public static final int qmui_sign_count_view_bg = 0x7f0804b2;
    public static final int qmui_switch_thumb = 0x7f0804b3;
    public static final int qmui_switch_thumb_checked = 0x7f0804b4;
    public static final int qmui_switch_track = 0x7f0804b5;
    public static final int qmui_switch_track_checked = 0x7f0804b6;
    public static final int qmui_tip_dialog_bg = 0x7f0804b7;
    public static final int qmui_tips_point = 0x7f0804b8;
    /**
     * record_food is 0x04e5, and the report_ fields follow at 0x04f0 and 0x04f3 to 0x04f5, so
     * report_other and report_wx are not adjacent.
     */
    public static final int record_food = 0x7f0804e5;
    public static final int report_other = 0x7f0804f0;
    public static final int report_wx = 0x7f0804f3;
    public static final int report_yl = 0x7f0804f4;
    public static final int report_zfb = 0x7f0804f5;
    public static final int right_side = 0x7f0804fa;
    public static final int sample_android = 0x7f0804fc;
    public static final int scan_bound_bg = 0x7f080501;
    public static final int scan_register = 0x7f080502;
    public static final int selector_item_bg = 0x7f08050b;
    public static final int selector_pickerview_btn = 0x7f08050c;
    /**
     * The shape_ fields run from 0x0522 to 0x0539 with gaps. shape_switch_off through shape_white
     * fill 0x0534 to 0x0539 with no gap.
     */
    public static final int shape_5386f0 = 0x7f080522;
    public static final int shape_incoming_message = 0x7f080530;
    public static final int shape_outcoming_message = 0x7f080532;
    public static final int shape_switch_off = 0x7f080534;
    public static final int shape_switch_on = 0x7f080535;
    public static final int shape_three_border_ffffff_bottom = 0x7f080536;
    public static final int shape_three_border_ffffff_top = 0x7f080537;
    public static final int shape_two_border_ffffff = 0x7f080538;
    public static final int shape_white = 0x7f080539;
    public static final int state_loading = 0x7f08054a;
    public static final int storeset = 0x7f080555;
    public static final int swipe_delete_img = 0x7f080557;
    public static final int tab_selector = 0x7f08055b;
    public static final int take_food_picture = 0x7f08055c;
    public static final int thumb = 0x7f080565;
    public static final int tobe_withdraw = 0x7f080568;
    public static final int tooltip_frame_dark = 0x7f080569;
    public static final int tooltip_frame_light = 0x7f08056a;
    public static final int track = 0x7f08056c;
    public static final int triangle_bottom = 0x7f08056f;
    /**
     * The twelve ucrop_ fields take consecutive entries 0x0573 through 0x057e.
     */
    public static final int ucrop_ic_angle = 0x7f080573;
    public static final int ucrop_ic_crop = 0x7f080574;
    public static final int ucrop_ic_cross = 0x7f080575;
    public static final int ucrop_ic_done = 0x7f080576;
    public static final int ucrop_ic_next = 0x7f080577;
    public static final int ucrop_ic_reset = 0x7f080578;
    public static final int ucrop_ic_rotate = 0x7f080579;
    public static final int ucrop_ic_scale = 0x7f08057a;
    public static final int ucrop_shadow_upside = 0x7f08057b;
    public static final int ucrop_vector_ic_crop = 0x7f08057c;
    public static final int ucrop_vector_loader = 0x7f08057d;
    public static final int ucrop_vector_loader_animated = 0x7f08057e;
    /**
     * version_update is entry 0x05a8. weixin follows at 0x05ac, so these last fields are spaced
     * out too.
     */
    public static final int version_update = 0x7f0805a8;
    public static final int weixin = 0x7f0805ac;
    public static final int weixin_refund = 0x7f0805ae;
    /**
     * wheel_val, the last field, is 0x7f0805b2. Its entry 0x05b2 = 1458 fits easily in the 16-bit
     * entry field, and in decimal it is 2131230720 + 1458 = 2131232178.
     */
    public static final int wheel_val = 0x7f0805b2;

    /**
     * The constructor is private and empty, so no other class can create an instance. Together
     * with final on the class, that leaves the static fields as the only way to use this class.
     */
    private R$drawable() {
    }
}
