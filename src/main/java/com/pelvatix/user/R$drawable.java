/*
 * Holds a table of named int constants that give each drawable entry a fixed numeric identifier.
 * It has no methods, no mutable state and no required call order. Other code reads a field by name
 * and gets back a number, which in the Android resource-ID layout packs a package byte, a type
 * byte and a 16-bit entry index. Every field here is a public static final int set from a literal,
 * so each is a compile-time constant that javac copies into any class that references it. The
 * values run from 2131230726 on the first field to 2131232181 on the last.
 */
package com.pelvatix.user;

/**
 * Declared final, with only static members and a private constructor, so it cannot be subclassed
 * or instantiated from outside and only groups the constants below. The dollar sign is part of the
 * identifier as declared, so Java source must spell the type exactly as written. Every field is a
 * constant expression, so the fields may be used as switch case labels and as annotation values.
 * Because javac inlines these values into the classes that use them, changing a number here has no
 * effect on a class until that class is recompiled.
 */
public final class R$drawable {
    /**
     * Worked example of the identifier layout. 2131230726 is 0x7F080006 in hex: 0x7F is the
     * package byte, 0x08 the type byte and 0x0006 the entry index. This field and the 83 after it,
     * through abc_vector_test, take the consecutive values 2131230726 to 2131230809. That is entry
     * indexes 6 to 89, with one step between neighbours and no break anywhere in that run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The numeric suffixes _000 and _015 are only parts of the names, not offsets. These two
     * fields sit next to each other at 2131230730 and 2131230731. Adding 15 to the _000 value
     * gives 2131230745, which is abc_ic_ab_back_material, so code must never compute one of these
     * identifiers from another by using the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The same rule holds for the _00001 and _00012 suffixes. Their values are 2131230737 and
     * 2131230738, one apart. Adding the difference in the suffixes, 11, to the first value lands
     * on 2131230748, which belongs to abc_ic_commit_search_api_mtrl_alpha.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    /**
     * These two fields, with suffixes _000 and _005, are adjacent at 2131230784 and 2131230785.
     * Any lookup that needs both must name each field directly rather than add 5 to the first.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * Last field of the consecutive abc_ run. 2131230809 is 0x7F080059, entry index 89. The next
     * field continues directly at entry index 90.
     */
    public static final int abc_vector_test = 2131230809;
    /**
     * 2131230810 is 0x7F08005A, entry index 90, exactly one above abc_vector_test. Across the
     * whole table, the distance between two values does not count the fields declared between
     * them. The next field, add_cashier_contact, is 2131230817, seven above this one, although no
     * field is declared in between.
     */
    public static final int about = 2131230810;
    public static final int add_cashier_contact = 2131230817;
    public static final int add_cashier_img = 2131230818;
    public static final int add_cashier_notification_img = 2131230819;
    /**
     * This value is 2131230822, five above add_cashier_notification_img's 2131230819, with no
     * field declared between them. Any code that walks a range of identifiers must therefore
     * expect values that match no field in this table.
     */
    public static final int add_label_input = 2131230822;
    public static final int aipaotui = 2131230827;
    public static final int alipay = 2131230828;
    public static final int alipay_refund = 2131230829;
    public static final int alipay_reported_icon = 2131230830;
    public static final int alipay_unreported_icon = 2131230831;
    public static final int anxunjipei = 2131230832;
    /**
     * The four auto_dec_ fields run consecutively from 2131230836 to 2131230839. The checkbox,
     * icon, selected and unselected variants appear in name order, not grouped by role.
     */
    public static final int auto_dec_checkbox = 2131230836;
    public static final int auto_dec_icon = 2131230837;
    public static final int auto_dec_protocol_selected = 2131230838;
    public static final int auto_dec_protocol_unselected = 2131230839;
    /**
     * The two avd_ fields are adjacent at 2131230840 and 2131230841, hide before show, following
     * the sorted names.
     */
    public static final int avd_hide_password = 2131230840;
    public static final int avd_show_password = 2131230841;
    public static final int bank_card_selected = 2131230843;
    public static final int bank_card_unselect = 2131230844;
    /**
     * The four coloured bank_item_bg_ fields take 2131230845 to 2131230848 in the alphabetical
     * order blue, green, red, yellow. So a colour index such as 0 for blue maps to 2131230845 +
     * index only for this exact order and set of colours.
     */
    public static final int bank_item_bg_blue = 2131230845;
    public static final int bank_item_bg_green = 2131230846;
    public static final int bank_item_bg_red = 2131230847;
    public static final int bank_item_bg_yellow = 2131230848;
    public static final int bank_licence_picture = 2131230849;
    /**
     * The three bank_list_item_type fields follow bank_list_item_time_bg without a break, at
     * 2131230850 through 2131230853. The plain _type_bg variant comes before its _blue and _green
     * variants.
     */
    public static final int bank_list_item_time_bg = 2131230850;
    public static final int bank_list_item_type_bg = 2131230851;
    public static final int bank_list_item_type_bg_blue = 2131230852;
    public static final int bank_list_item_type_bg_green = 2131230853;
    public static final int bank_logo_bg_white = 2131230854;
    public static final int bank_p = 2131230855;
    public static final int bank_scan = 2131230856;
    public static final int begin_time_bg = 2131230859;
    /**
     * Names beginning bg_ embed tokens as they stand. The values are not derived from those
     * tokens, only from the entry's position, for example 2131230861 for this field.
     */
    public static final int bg_1677ff_8 = 2131230861;
    public static final int bg_4384fb_23 = 2131230864;
    public static final int bg_5784f4_8 = 2131230867;
    public static final int bg_6394fa_10 = 2131230868;
    public static final int bg_6394fa_4 = 2131230869;
    public static final int bg_6394fa_5 = 2131230870;
    public static final int bg_78de86_10 = 2131230871;
    public static final int bg_78de86_4 = 2131230872;
    public static final int bg_78de86_5 = 2131230873;
    public static final int bg_9fa6b6_4 = 2131230875;
    /**
     * The actionsheet and alertbutton fields run consecutively from 2131230876 to 2131230882. The
     * four alertbutton variants, bottom, left, none and right, sit at 2131230878 to 2131230881.
     */
    public static final int bg_actionsheet_cancel = 2131230876;
    public static final int bg_actionsheet_header = 2131230877;
    public static final int bg_alertbutton_bottom = 2131230878;
    public static final int bg_alertbutton_left = 2131230879;
    public static final int bg_alertbutton_none = 2131230880;
    public static final int bg_alertbutton_right = 2131230881;
    public static final int bg_alertview_alert = 2131230882;
    public static final int bg_auditting = 2131230883;
    public static final int bg_but_cancel = 2131230885;
    public static final int bg_but_ensure = 2131230886;
    public static final int bg_chart_black = 2131230888;
    public static final int bg_chart_item_black = 2131230889;
    /**
     * bg_dialog_bottom is 2131230894, five above bg_chart_item_black's 2131230889, with nothing
     * declared between them. Two neighbouring declarations are not guaranteed to differ by one.
     */
    public static final int bg_dialog_bottom = 2131230894;
    public static final int bg_e0eeff_6 = 2131230895;
    public static final int bg_eeeeee_5 = 2131230897;
    public static final int bg_f1f6ff_3_5386f0 = 2131230898;
    public static final int bg_f7d6d6_4 = 2131230901;
    public static final int bg_f7f7f7_5_5_0_0 = 2131230903;
    public static final int bg_fff8ed_4 = 2131230907;
    public static final int bg_ffffff_12 = 2131230909;
    public static final int bg_ffffff_15_eeeeee = 2131230912;
    public static final int bg_ffffff_16 = 2131230913;
    public static final int bg_ffffff_26000000_6 = 2131230914;
    public static final int bg_ffffff_3_eeeeee = 2131230916;
    public static final int bg_ffffff_4_eeeeee = 2131230918;
    public static final int bg_ffffff_5 = 2131230919;
    public static final int bg_ffffff_5784f4_6 = 2131230920;
    public static final int bg_ffffff_6 = 2131230921;
    public static final int bg_ffffff_8 = 2131230922;
    /**
     * The bg_ffffff_8 family keeps its _bottom, _eeeeee, _eeeeee_bottom, _eeeeee_top and _top
     * forms together at 2131230922 to 2131230927. Each suffix only changes the sorted position,
     * not a fixed offset.
     */
    public static final int bg_ffffff_8_bottom = 2131230923;
    public static final int bg_ffffff_8_eeeeee = 2131230924;
    public static final int bg_ffffff_8_eeeeee_bottom = 2131230925;
    public static final int bg_ffffff_8_eeeeee_top = 2131230926;
    public static final int bg_ffffff_8_top = 2131230927;
    public static final int bg_improve_shop_information_top = 2131230928;
    public static final int bg_register_page_top = 2131230936;
    public static final int bg_round = 2131230937;
    public static final int bg_switch_dialog = 2131230938;
    public static final int bg_time_picker_selected = 2131230939;
    public static final int bg_time_picker_unselected = 2131230940;
    public static final int bga_refresh_loding = 2131230942;
    public static final int bga_sbl_shadow = 2131230943;
    public static final int biometricprompt_ic_finger_print = 2131230944;
    public static final int bjpt_selected = 2131230945;
    /**
     * The border_ fields run consecutively from 2131230946 for border_all to 2131230975 for
     * border_corner_white_all_large, 30 values in sorted-name order.
     */
    public static final int border_all = 2131230946;
    public static final int border_all_pink = 2131230947;
    public static final int border_all_red = 2131230948;
    public static final int border_all_yellow = 2131230949;
    public static final int border_bottom = 2131230950;
    public static final int border_bottom_btn = 2131230951;
    public static final int border_bottom_gray = 2131230952;
    public static final int border_btn_bg = 2131230953;
    public static final int border_btn_charge_center_bg = 2131230954;
    public static final int border_btn_order_bg = 2131230955;
    public static final int border_corner_account_white = 2131230956;
    public static final int border_corner_account_white_press = 2131230957;
    public static final int border_corner_all = 2131230958;
    public static final int border_corner_all_blue = 2131230959;
    public static final int border_corner_all_gray = 2131230960;
    public static final int border_corner_all_gray_cashier = 2131230961;
    public static final int border_corner_all_green = 2131230962;
    public static final int border_corner_all_violet = 2131230963;
    public static final int border_corner_all_violet_new = 2131230964;
    public static final int border_corner_all_white = 2131230965;
    public static final int border_corner_all_white_new = 2131230966;
    public static final int border_corner_all_white_white = 2131230967;
    public static final int border_corner_all_yellow = 2131230968;
    public static final int border_corner_all_yellow_white = 2131230969;
    public static final int border_corner_bill_white = 2131230970;
    public static final int border_corner_gray_all = 2131230971;
    public static final int border_corner_gray_all_large = 2131230972;
    public static final int border_corner_gray_all_large_new = 2131230973;
    public static final int border_corner_store_detail_bottom = 2131230974;
    public static final int border_corner_white_all_large = 2131230975;
    public static final int bottom_dialog_bg = 2131230977;
    public static final int bottom_dialog_corner_bg = 2131230978;
    /**
     * A state drawable and its parts, such as the normal, pressed, disable and selector entries
     * below, are separate fields. For example, btn_common_disable, _normal, _pressed and _selector
     * are 2131230983 to 2131230986. Their relative order comes from the names, so the selector is
     * not always the first or last of its group.
     */
    public static final int btn_border_default_selector = 2131230982;
    public static final int btn_common_disable = 2131230983;
    public static final int btn_common_normal = 2131230984;
    public static final int btn_common_pressed = 2131230985;
    public static final int btn_common_selector = 2131230986;
    public static final int btn_default_border_white = 2131230987;
    public static final int btn_default_normal = 2131230988;
    public static final int btn_default_normal_normal = 2131230989;
    public static final int btn_default_normal_pressed = 2131230990;
    public static final int btn_default_normal_selector = 2131230991;
    public static final int btn_default_not_enable = 2131230992;
    /**
     * The default button group interleaves several families, btn_default_normal_*,
     * btn_default_pressed, btn_default_selector and btn_default_white_*. They run from 2131230988
     * to 2131230998, so a prefix match on btn_default_normal would also catch
     * btn_default_normal_normal and its siblings.
     */
    public static final int btn_default_pressed = 2131230993;
    public static final int btn_default_selector = 2131230994;
    public static final int btn_default_unselected = 2131230995;
    public static final int btn_default_white_normal = 2131230996;
    public static final int btn_default_white_pressed = 2131230997;
    public static final int btn_default_white_selector = 2131230998;
    /**
     * The four btn_equity_account_ fields are consecutive at 2131230999 to 2131231002, with the
     * enable_no variant first because of its name.
     */
    public static final int btn_equity_account_enable_no = 2131230999;
    public static final int btn_equity_account_normal = 2131231000;
    public static final int btn_equity_account_pressed = 2131231001;
    public static final int btn_equity_account_selector = 2131231002;
    public static final int btn_ff9b2a_16 = 2131231003;
    public static final int btn_one_login = 2131231006;
    /**
     * The three btn_privacy_protect_ fields are consecutive at 2131231007 to 2131231009, in
     * normal, pressed, selector order.
     */
    public static final int btn_privacy_protect_normal = 2131231007;
    public static final int btn_privacy_protect_pressed = 2131231008;
    public static final int btn_privacy_protect_selector = 2131231009;
    public static final int btn_refund_default_white_normal = 2131231010;
    public static final int btn_set_money_selector = 2131231012;
    public static final int bubble_circle = 2131231013;
    /**
     * The business_ fields run from 2131231014 to 2131231022 without a break, nine values in
     * sorted-name order.
     */
    public static final int business_authen_bg = 2131231014;
    public static final int business_authen_btn_bg = 2131231015;
    public static final int business_authen_icon = 2131231016;
    public static final int business_authen_next_btn_bg = 2131231017;
    public static final int business_dialog_arrow_bottom = 2131231018;
    public static final int business_dialog_bg = 2131231019;
    public static final int business_dialog_focus = 2131231020;
    public static final int business_info_checkbox = 2131231021;
    public static final int business_picture = 2131231022;
    public static final int camera = 2131231027;
    public static final int cash = 2131231028;
    public static final int cashier_active_btn_bg = 2131231029;
    public static final int cashier_default_img = 2131231030;
    public static final int cashier_edit_btn_bg = 2131231031;
    public static final int center_dialog_bg = 2131231032;
    /**
     * The checkbox_ fields take 2131231038 to 2131231043. The three checkbox_receipt_ variants
     * named checked, no_checked and normal are not ordered by meaning: unchecked comes last, at
     * 2131231043.
     */
    public static final int checkbox_blue_checked = 2131231038;
    public static final int checkbox_normal_checked = 2131231039;
    public static final int checkbox_receipt_checked = 2131231040;
    public static final int checkbox_receipt_no_checked = 2131231041;
    public static final int checkbox_receipt_normal = 2131231042;
    public static final int checkbox_receipt_unchecked = 2131231043;
    /**
     * The ten circle_color_ fields hold consecutive values 2131231046 to 2131231055, but they are
     * ordered by the English spelling of the number. eight is first and two is last. So
     * circle_color_one is 2131231050, not the base value, and circle_color_two is 2131231055.
     * Indexing by the number word must go through the fields one by one, not through base + n.
     */
    public static final int circle_color_eight = 2131231046;
    public static final int circle_color_five = 2131231047;
    public static final int circle_color_four = 2131231048;
    public static final int circle_color_nine = 2131231049;
    public static final int circle_color_one = 2131231050;
    public static final int circle_color_seven = 2131231051;
    public static final int circle_color_six = 2131231052;
    public static final int circle_color_ten = 2131231053;
    public static final int circle_color_three = 2131231054;
    public static final int circle_color_two = 2131231055;
    public static final int circle_launcher_icon = 2131231057;
    public static final int collection_dev_empty_img = 2131231060;
    public static final int common_check_selector = 2131231062;
    public static final int common_checkbox = 2131231063;
    public static final int contract_check_bill_bg = 2131231066;
    public static final int contract_detail_bg = 2131231067;
    public static final int contract_detail_inner_bg = 2131231068;
    public static final int contract_info_divider = 2131231069;
    public static final int contract_project_list_item_bg = 2131231070;
    public static final int contrary_identity_card = 2131231071;
    public static final int corner_news_bg = 2131231074;
    public static final int corner_settlement_item_gray_bg = 2131231075;
    public static final int corner_settlement_item_green_bg = 2131231076;
    public static final int corner_settlement_item_yellow_bg = 2131231077;
    /**
     * The six crop__ fields, with a double underscore kept exactly as declared, are consecutive
     * from 2131231078 to 2131231083.
     */
    public static final int crop__divider = 2131231078;
    public static final int crop__ic_cancel = 2131231079;
    public static final int crop__ic_done = 2131231080;
    public static final int crop__selectable_background = 2131231081;
    public static final int crop__texture = 2131231082;
    public static final int crop__tile = 2131231083;
    /**
     * The twelve ct_account_ fields take 2131231084 to 2131231095 without a break. The next value,
     * 2131231096, belongs to current_selected_tab.
     */
    public static final int ct_account_auth_goback_nomal = 2131231084;
    public static final int ct_account_auth_goback_press = 2131231085;
    public static final int ct_account_auth_goback_selector = 2131231086;
    public static final int ct_account_auth_loginbtn_selector = 2131231087;
    public static final int ct_account_auth_privacy_checkbox = 2131231088;
    public static final int ct_account_brand_logo = 2131231089;
    public static final int ct_account_dialog_cancel_selector = 2131231090;
    public static final int ct_account_dialog_confirm_selector = 2131231091;
    public static final int ct_account_dialog_conner_bg = 2131231092;
    public static final int ct_account_login_loading_icon = 2131231093;
    public static final int ct_account_logo_circle_shade = 2131231094;
    public static final int ct_account_progressbar_gradient = 2131231095;
    public static final int current_selected_tab = 2131231096;
    public static final int default_loading = 2131231102;
    public static final int default_no_picture = 2131231103;
    public static final int description = 2131231112;
    /**
     * The six design_ fields are consecutive at 2131231113 to 2131231118. Right after them,
     * devices_ continues at 2131231119.
     */
    public static final int design_bottom_navigation_item_background = 2131231113;
    public static final int design_fab_background = 2131231114;
    public static final int design_ic_visibility = 2131231115;
    public static final int design_ic_visibility_off = 2131231116;
    public static final int design_password_eye = 2131231117;
    public static final int design_snackbar_background = 2131231118;
    /**
     * The five devices_ fields follow at 2131231119 to 2131231123. active and unactive sit at
     * opposite ends because of their names.
     */
    public static final int devices_active_img = 2131231119;
    public static final int devices_date_img = 2131231120;
    public static final int devices_sn_img = 2131231121;
    public static final int devices_store_img = 2131231122;
    public static final int devices_unactive_img = 2131231123;
    public static final int dialog_loading = 2131231124;
    public static final int dotted_line = 2131231129;
    public static final int dotted_line_black = 2131231130;
    public static final int download_icon = 2131231134;
    public static final int editext_cursor = 2131231137;
    public static final int empty = 2131231143;
    public static final int empty_printer = 2131231144;
    public static final int end_time_bg = 2131231146;
    public static final int enterprise_pay_dialogshape = 2131231147;
    public static final int f9f9f8_888888 = 2131231156;
    public static final int fee_limit_time = 2131231159;
    public static final int fengniao_zhongbao = 2131231165;
    public static final int ff9b2a_5555_bg = 2131231167;
    public static final int ffffff_15151515_top = 2131231173;
    public static final int ffffff_999999 = 2131231188;
    public static final int front_identity_card = 2131231196;
    /**
     * The four gender_ fields are consecutive at 2131231197 to 2131231200. The gray and green
     * thumb and track pairs then follow at 2131231201 to 2131231204.
     */
    public static final int gender_bg_selector = 2131231197;
    public static final int gender_checked_bg = 2131231198;
    public static final int gender_normal_bg = 2131231199;
    public static final int gender_text_selector = 2131231200;
    public static final int gray_thumb = 2131231201;
    public static final int gray_track = 2131231202;
    public static final int green_thumb = 2131231203;
    public static final int green_track = 2131231204;
    public static final int head = 2131231209;
    public static final int hint_icon = 2131231211;
    public static final int hjd_close = 2131231212;
    public static final int hjd_icon_check = 2131231217;
    public static final int hjd_meituan = 2131231218;
    /**
     * The home_ fields are not consecutive. home_balance is 2131231222 and home_other is
     * 2131231242, with no field declared between them.
     */
    public static final int home_alipay = 2131231221;
    public static final int home_balance = 2131231222;
    public static final int home_other = 2131231242;
    public static final int home_pay_method_other = 2131231243;
    public static final int home_quickpay = 2131231246;
    public static final int home_refund = 2131231247;
    public static final int home_unionpay = 2131231249;
    public static final int home_weixin = 2131231250;
    /**
     * The hxb_ fields are spread out, from 2131231268 to 2131231404. A gap between two values in
     * this table never counts declared fields.
     */
    public static final int hxb_cancel_icon = 2131231268;
    public static final int hxb_check_box_blue = 2131231270;
    public static final int hxb_close_merchants = 2131231275;
    public static final int hxb_icon_check = 2131231319;
    public static final int hxb_icon_check_select = 2131231320;
    public static final int hxb_normal_food_icon = 2131231341;
    public static final int hxb_open_accout_xw = 2131231346;
    public static final int hxb_package_food_icon = 2131231349;
    public static final int hxb_weixin_report = 2131231393;
    public static final int hxb_zhifubao_report = 2131231404;
    public static final int ic_add_attachment = 2131231417;
    public static final int ic_arrow_back = 2131231420;
    public static final int ic_audit_success = 2131231423;
    public static final int ic_chart_position = 2131231424;
    public static final int ic_check = 2131231425;
    public static final int ic_close = 2131231426;
    /**
     * The ic_delivery_ fields mostly pair a _normal entry at n with a _selected entry at n + 1.
     * Several entries below break that pattern, so any code that turns a normal identifier into
     * its selected one must look up the named field rather than add 1.
     */
    public static final int ic_delivery_aipaotui_normal = 2131231432;
    public static final int ic_delivery_aipaotui_selected = 2131231433;
    public static final int ic_delivery_anxunjipei_normal = 2131231434;
    public static final int ic_delivery_anxunjipei_selected = 2131231435;
    public static final int ic_delivery_bangla_normal = 2131231436;
    public static final int ic_delivery_bangla_selected = 2131231437;
    /**
     * The field below has no _selected partner. 2131231438 + 1 is 2131231439, which is the _normal
     * entry of the next group.
     */
    public static final int ic_delivery_bjpt_normal = 2131231438;
    public static final int ic_delivery_caocaopaotui_normal = 2131231439;
    public static final int ic_delivery_caocaopaotui_selected = 2131231440;
    public static final int ic_delivery_caocaosong_normal = 2131231441;
    public static final int ic_delivery_caocaosong_selected = 2131231442;
    public static final int ic_delivery_dada_normal = 2131231443;
    public static final int ic_delivery_dada_selected = 2131231444;
    public static final int ic_delivery_dianwoda_normal = 2131231445;
    public static final int ic_delivery_dianwoda_selected = 2131231446;
    public static final int ic_delivery_epaisuda_normal = 2131231447;
    public static final int ic_delivery_epaisuda_selected = 2131231448;
    public static final int ic_delivery_fengniao_normal = 2131231449;
    public static final int ic_delivery_fengniao_selected = 2131231450;
    public static final int ic_delivery_fengniaozhongbao_normal = 2131231451;
    public static final int ic_delivery_fengniaozhongbao_selected = 2131231452;
    public static final int ic_delivery_haojipaotui_normal = 2131231453;
    public static final int ic_delivery_haojipaotui_selected = 2131231454;
    public static final int ic_delivery_jiguangsuda_normal = 2131231455;
    public static final int ic_delivery_jiguangsuda_selected = 2131231456;
    public static final int ic_delivery_kaopusong_normal = 2131231457;
    public static final int ic_delivery_kaopusong_selected = 2131231458;
    public static final int ic_delivery_kuaimatongcheng_normal = 2131231459;
    public static final int ic_delivery_kuaimatongcheng_selected = 2131231460;
    public static final int ic_delivery_kuaipaozhe_normal = 2131231461;
    public static final int ic_delivery_kuaipaozhe_selected = 2131231462;
    public static final int ic_delivery_linqu_normal = 2131231463;
    public static final int ic_delivery_linqu_selected = 2131231464;
    /**
     * The pair around the field below is split. Its _normal value is 2131231465, the next field
     * takes 2131231466, and the matching _selected field is at 2131231467. The field in between
     * has no _selected partner of its own.
     */
    public static final int ic_delivery_meituan_normal = 2131231465;
    public static final int ic_delivery_meituan_paotui_normal = 2131231466;
    public static final int ic_delivery_meituan_selected = 2131231467;
    public static final int ic_delivery_shansong_normal = 2131231468;
    public static final int ic_delivery_shansong_selected = 2131231469;
    public static final int ic_delivery_shiluwang_normal = 2131231470;
    public static final int ic_delivery_shiluwang_selected = 2131231471;
    public static final int ic_delivery_shunfeng_normal = 2131231472;
    public static final int ic_delivery_shunfeng_selected = 2131231473;
    public static final int ic_delivery_uu_normal = 2131231474;
    public static final int ic_delivery_uu_selected = 2131231475;
    public static final int ic_delivery_xiaobangkuaisong_normal = 2131231476;
    public static final int ic_delivery_xiaobangkuaisong_selected = 2131231477;
    public static final int ic_delivery_zhitongche_normal = 2131231478;
    public static final int ic_delivery_zhitongche_selected = 2131231479;
    public static final int ic_delivery_zidingyi_normal = 2131231480;
    public static final int ic_delivery_zidingyi_selected = 2131231481;
    public static final int ic_done_white = 2131231482;
    public static final int ic_launcher = 2131231492;
    public static final int ic_mtrl_chip_checked_black = 2131231495;
    public static final int ic_mtrl_chip_checked_circle = 2131231496;
    public static final int ic_mtrl_chip_close_circle = 2131231497;
    public static final int ic_notifycation_launcher = 2131231498;
    /**
     * The ic_platform_ fields run consecutively from 2131231499 to 2131231514. Only some names
     * have a _selected partner right after the _normal one, so a missing partner means n + 1
     * belongs to a different field.
     */
    public static final int ic_platform_dianpingguanjia_normal = 2131231499;
    public static final int ic_platform_ebai_normal = 2131231500;
    public static final int ic_platform_ebai_selected = 2131231501;
    public static final int ic_platform_eleme_normal = 2131231502;
    public static final int ic_platform_eleme_selected = 2131231503;
    public static final int ic_platform_jingdongdaojia_normal = 2131231504;
    public static final int ic_platform_kehu = 2131231505;
    public static final int ic_platform_meituan_normal = 2131231506;
    public static final int ic_platform_meituan_selected = 2131231507;
    public static final int ic_platform_qishou = 2131231508;
    public static final int ic_platform_shangjia = 2131231509;
    public static final int ic_platform_weidian_normal = 2131231510;
    public static final int ic_platform_weimeng_normal = 2131231511;
    public static final int ic_platform_youzan_normal = 2131231512;
    public static final int ic_platform_zidingyi_normal = 2131231513;
    public static final int ic_platform_zidingyi_selected = 2131231514;
    public static final int ic_send = 2131231518;
    public static final int ic_waiter = 2131231523;
    /**
     * Focused and plain icon variants, such as icon_account at 2131231524 and icon_account_focus
     * at 2131231525, sit next to each other only where the sorted names put them together.
     */
    public static final int icon_account = 2131231524;
    public static final int icon_account_focus = 2131231525;
    public static final int icon_alipay_retreat = 2131231529;
    public static final int icon_arrow = 2131231530;
    public static final int icon_back = 2131231531;
    public static final int icon_bank = 2131231532;
    public static final int icon_bottom_arrow = 2131231537;
    public static final int icon_box_checked = 2131231538;
    public static final int icon_box_normal = 2131231539;
    public static final int icon_calendar = 2131231542;
    public static final int icon_check = 2131231545;
    public static final int icon_close = 2131231546;
    public static final int icon_commit_exception = 2131231547;
    public static final int icon_dadaqishi = 2131231553;
    public static final int icon_default_user = 2131231557;
    public static final int icon_delete_number = 2131231558;
    public static final int icon_dianwoda = 2131231559;
    public static final int icon_down_gray = 2131231561;
    public static final int icon_empty = 2131231564;
    public static final int icon_fengniao = 2131231565;
    public static final int icon_fengniaojipei = 2131231566;
    public static final int icon_filter = 2131231567;
    public static final int icon_fortune_focus = 2131231569;
    public static final int icon_green_arrow_down = 2131231571;
    public static final int icon_green_arrow_up = 2131231572;
    public static final int icon_home = 2131231574;
    public static final int icon_home_focus = 2131231575;
    public static final int icon_huala_pay_method = 2131231577;
    /**
     * The field below is declared between icon_huala_pay_method and icon_jiguangsuda even though
     * its name does not sort there. The declaration order follows the values: 2131231577, then
     * 2131231578, then 2131231579.
     */
    public static final int icon_pelvatix_pay_logo = 2131231578;
    public static final int icon_jiguangsuda = 2131231579;
    public static final int icon_left = 2131231580;
    public static final int icon_left_black = 2131231581;
    public static final int icon_left_white = 2131231583;
    public static final int icon_map_expand = 2131231586;
    public static final int icon_map_reset = 2131231587;
    public static final int icon_map_shrink = 2131231588;
    public static final int icon_mark_sender = 2131231591;
    public static final int icon_marker_info_black = 2131231594;
    public static final int icon_meit = 2131231595;
    public static final int icon_meituanpaotui = 2131231597;
    public static final int icon_money = 2131231601;
    public static final int icon_my = 2131231602;
    public static final int icon_my_focus = 2131231603;
    public static final int icon_my_settle = 2131231604;
    public static final int icon_navigate = 2131231605;
    public static final int icon_news = 2131231606;
    public static final int icon_no_ok = 2131231607;
    public static final int icon_ok = 2131231608;
    public static final int icon_paotui = 2131231610;
    public static final int icon_phone = 2131231612;
    public static final int icon_phone_unable = 2131231613;
    public static final int icon_right = 2131231635;
    /**
     * The field below comes before icon_save_pay_method in the listing. As with the similar icon
     * entry above, the order follows the values, 2131231638 before 2131231639, not a strict sort
     * of the names.
     */
    public static final int icon_save_pelvatix_pay_logo = 2131231638;
    public static final int icon_save_pay_method = 2131231639;
    public static final int icon_save_pay_method_weixing = 2131231640;
    public static final int icon_save_pay_method_yunshanfu = 2131231641;
    public static final int icon_save_pay_method_zhifubao = 2131231642;
    public static final int icon_search = 2131231644;
    public static final int icon_setting = 2131231651;
    public static final int icon_settlement = 2131231652;
    public static final int icon_shansong = 2131231653;
    public static final int icon_shunfeng = 2131231658;
    public static final int icon_state_error = 2131231661;
    public static final int icon_store = 2131231662;
    /**
     * The tab icon values are not grouped with one another by meaning. For example,
     * icon_tab_select is 2131231664, while selected_tab and unselected_tab appear much later under
     * their own names.
     */
    public static final int icon_tab_select = 2131231664;
    public static final int icon_up_arrow_no_ok = 2131231671;
    public static final int icon_up_arrow_ok = 2131231672;
    public static final int icon_upward_gray = 2131231673;
    public static final int icon_user_check = 2131231674;
    public static final int icon_verify_code = 2131231675;
    public static final int icon_weixin_retreat = 2131231677;
    public static final int icon_zidong = 2131231683;
    public static final int image_placeholder = 2131231694;
    public static final int income_dialog_arrow_bottom = 2131231695;
    public static final int income_dialog_bg = 2131231696;
    public static final int income_dialog_focus = 2131231697;
    public static final int indicator = 2131231698;
    public static final int is_not_show_img = 2131231701;
    public static final int is_show_img = 2131231702;
    public static final int kuaipaozhe = 2131231710;
    public static final int lai_la = 2131231716;
    public static final int lai_la_normal = 2131231717;
    public static final int left_side = 2131231721;
    /**
     * The eleven light_progress_loading fields take consecutive values 2131231722 to 2131231732,
     * sorted as text. Frame 10 and frame 11 therefore come right after frame 1. Adding 1 to
     * light_progress_loading1's 2131231722 gives light_progress_loading10, and
     * light_progress_loading2 is 2131231725, so an animation built from base + frame - 1 would
     * play out of order.
     */
    public static final int light_progress_loading1 = 2131231722;
    public static final int light_progress_loading10 = 2131231723;
    public static final int light_progress_loading11 = 2131231724;
    public static final int light_progress_loading2 = 2131231725;
    public static final int light_progress_loading3 = 2131231726;
    public static final int light_progress_loading4 = 2131231727;
    public static final int light_progress_loading5 = 2131231728;
    public static final int light_progress_loading6 = 2131231729;
    public static final int light_progress_loading7 = 2131231730;
    public static final int light_progress_loading8 = 2131231731;
    public static final int light_progress_loading9 = 2131231732;
    public static final int list_expand = 2131231733;
    public static final int list_pack_up = 2131231734;
    public static final int little_red_spot_bg = 2131231735;
    /**
     * Unlike the light_progress group, the loading fields sort in frame order because every suffix
     * is one digit. loading0 is 2131231737, so loadingN equals 2131231737 + N for N from 0 to 7;
     * for example loading5 is 2131231742. The bare loading field sits just before at 2131231736.
     * This regularity holds only within these nine fields.
     */
    public static final int loading = 2131231736;
    public static final int loading0 = 2131231737;
    public static final int loading1 = 2131231738;
    public static final int loading2 = 2131231739;
    public static final int loading3 = 2131231740;
    public static final int loading4 = 2131231741;
    public static final int loading5 = 2131231742;
    public static final int loading6 = 2131231743;
    public static final int loading7 = 2131231744;
    public static final int location_icon = 2131231745;
    /**
     * The login_ fields take 2131231746 to 2131231753, eight values with none declared for
     * 2131231750. login_shopper_bg is therefore 2131231751, not login_default_icon + 1.
     */
    public static final int login_bg = 2131231746;
    public static final int login_cashier_bg = 2131231747;
    public static final int login_common_bg = 2131231748;
    public static final int login_default_icon = 2131231749;
    public static final int login_shopper_bg = 2131231751;
    public static final int login_smile = 2131231752;
    public static final int login_top_bg = 2131231753;
    /**
     * The three long_term_ fields are consecutive at 2131231757 to 2131231759, in checkbox,
     * selected, unselected order.
     */
    public static final int long_term_checkbox = 2131231757;
    public static final int long_term_selected = 2131231758;
    public static final int long_term_unselected = 2131231759;
    public static final int lose_efficacy_img = 2131231760;
    public static final int mask = 2131231768;
    public static final int mask_active = 2131231769;
    public static final int merchants_bg = 2131231777;
    public static final int mtrl_snackbar_background = 2131231811;
    public static final int mtrl_tabs_default_indicator = 2131231812;
    public static final int name_verify_picture_bg = 2131231815;
    public static final int navigation_empty_icon = 2131231816;
    public static final int new_count = 2131231817;
    public static final int news = 2131231824;
    /**
     * The twelve notification_ and notify_panel_ fields are consecutive from 2131231828 to
     * 2131231839. The _low and _normal background variants interleave according to their sorted
     * names.
     */
    public static final int notification_action_background = 2131231828;
    public static final int notification_bg = 2131231829;
    public static final int notification_bg_low = 2131231830;
    public static final int notification_bg_low_normal = 2131231831;
    public static final int notification_bg_low_pressed = 2131231832;
    public static final int notification_bg_normal = 2131231833;
    public static final int notification_bg_normal_pressed = 2131231834;
    public static final int notification_icon_background = 2131231835;
    public static final int notification_template_icon_bg = 2131231836;
    public static final int notification_template_icon_low_bg = 2131231837;
    public static final int notification_tile_bg = 2131231838;
    public static final int notify_panel_notification_icon_bg = 2131231839;
    public static final int one_key_login_icon = 2131231840;
    public static final int open_account_licence_picture = 2131231841;
    public static final int passport = 2131231850;
    /**
     * The three password_ fields are consecutive at 2131231851 to 2131231853.
     */
    public static final int password_border_corner_all = 2131231851;
    public static final int password_border_without_left = 2131231852;
    public static final int password_menu_close = 2131231853;
    /**
     * The three picker_label_ fields are consecutive at 2131231857 to 2131231859, in bg, selected,
     * unselect order.
     */
    public static final int picker_label_bg = 2131231857;
    public static final int picker_label_selected = 2131231858;
    public static final int picker_label_unselect = 2131231859;
    public static final int placeholder = 2131231861;
    /**
     * The progress fields run from 2131231865 to 2131231869, and the protocol_ pair follows at
     * 2131231870 and 2131231871.
     */
    public static final int progress_dialog_anim = 2131231865;
    public static final int progress_dialog_bg = 2131231866;
    public static final int progressbar = 2131231867;
    public static final int progressbar_bg = 2131231868;
    public static final int progressbar_bg_blue = 2131231869;
    public static final int protocol_selected = 2131231870;
    public static final int protocol_unselected = 2131231871;
    /**
     * The 55 qmui_ fields fill 2131231874 through 2131231928 without a break. A _pressed variant
     * is not always adjacent to its base. For instance, qmui_list_item_bg_with_border_bottom is
     * 2131231892 but its _pressed form is 2131231897, so pressed identifiers must be read from
     * their own fields.
     */
    public static final int qmui_dialog_action_btn_bg = 2131231874;
    public static final int qmui_dialog_action_button_bg_pressed = 2131231875;
    public static final int qmui_dialog_bg = 2131231876;
    public static final int qmui_divider = 2131231877;
    public static final int qmui_divider_bottom_bitmap = 2131231878;
    public static final int qmui_divider_top_bitmap = 2131231879;
    public static final int qmui_edittext_bg_border_bottom = 2131231880;
    public static final int qmui_icon_checkbox_checked = 2131231881;
    public static final int qmui_icon_checkbox_normal = 2131231882;
    public static final int qmui_icon_checkmark = 2131231883;
    public static final int qmui_icon_chevron = 2131231884;
    public static final int qmui_icon_notify_done = 2131231885;
    public static final int qmui_icon_notify_error = 2131231886;
    public static final int qmui_icon_notify_info = 2131231887;
    public static final int qmui_icon_switch_checked = 2131231888;
    public static final int qmui_icon_switch_normal = 2131231889;
    public static final int qmui_icon_tip_new = 2131231890;
    public static final int qmui_icon_topbar_back = 2131231891;
    public static final int qmui_list_item_bg_with_border_bottom = 2131231892;
    public static final int qmui_list_item_bg_with_border_bottom_inset = 2131231893;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131231894;
    public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131231895;
    public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131231896;
    public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131231897;
    public static final int qmui_list_item_bg_with_border_top = 2131231898;
    public static final int qmui_list_item_bg_with_border_top_inset = 2131231899;
    public static final int qmui_list_item_bg_with_border_top_inset_left = 2131231900;
    public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131231901;
    public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131231902;
    public static final int qmui_list_item_bg_with_border_top_pressed = 2131231903;
    public static final int qmui_list_item_bg_with_double_border = 2131231904;
    public static final int qmui_list_item_bg_with_double_border_pressed = 2131231905;
    public static final int qmui_popup_arrow_down = 2131231906;
    public static final int qmui_popup_arrow_up = 2131231907;
    public static final int qmui_popup_bg = 2131231908;
    public static final int qmui_s_checkbox = 2131231909;
    public static final int qmui_s_dialog_check_mark = 2131231910;
    public static final int qmui_s_icon_switch = 2131231911;
    public static final int qmui_s_list_item_bg_with_border_bottom = 2131231912;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131231913;
    public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131231914;
    public static final int qmui_s_list_item_bg_with_border_double = 2131231915;
    public static final int qmui_s_list_item_bg_with_border_none = 2131231916;
    public static final int qmui_s_list_item_bg_with_border_top = 2131231917;
    public static final int qmui_s_list_item_bg_with_border_top_inset = 2131231918;
    public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131231919;
    public static final int qmui_s_switch_thumb = 2131231920;
    public static final int qmui_s_switch_track = 2131231921;
    public static final int qmui_sign_count_view_bg = 2131231922;
    public static final int qmui_switch_thumb = 2131231923;
    public static final int qmui_switch_thumb_checked = 2131231924;
    public static final int qmui_switch_track = 2131231925;
    public static final int qmui_switch_track_checked = 2131231926;
    public static final int qmui_tip_dialog_bg = 2131231927;
    public static final int qmui_tips_point = 2131231928;
    public static final int qq = 2131231929;
    /**
     * The three radio_check_ fields are 2131231931, 2131231934 and 2131231937, three apart, with
     * no field declared between them. Stepping by one from normal does not reach selected.
     */
    public static final int radio_check_normal = 2131231931;
    public static final int radio_check_selected = 2131231934;
    public static final int radio_check_unselected = 2131231937;
    public static final int radio_text = 2131231961;
    public static final int radio_text_check = 2131231962;
    public static final int real_name_verify_select = 2131231964;
    public static final int real_name_verify_unselect = 2131231965;
    public static final int receipt_qrcode_icon = 2131231966;
    public static final int record_food = 2131231973;
    /**
     * The report_ fields are not consecutive. report_card_bg is 2131231980 and report_fail_icon is
     * 2131231982, so each variant must be named directly.
     */
    public static final int report_card_bg = 2131231980;
    public static final int report_fail_icon = 2131231982;
    public static final int report_other = 2131231984;
    public static final int report_wx = 2131231987;
    public static final int report_yl = 2131231988;
    public static final int report_zfb = 2131231989;
    public static final int reported_white_bg = 2131231991;
    public static final int right_icon = 2131231993;
    public static final int right_side = 2131231994;
    public static final int sample_android = 2131231996;
    public static final int save_picture_bg = 2131231998;
    public static final int scan_bound_bg = 2131232001;
    public static final int scan_register = 2131232002;
    /**
     * The three select_account_ fields are consecutive at 2131232004 to 2131232006, sorted
     * cashier, manager, shop.
     */
    public static final int select_account_cashier_icon = 2131232004;
    public static final int select_account_manager_icon = 2131232005;
    public static final int select_account_shop_icon = 2131232006;
    public static final int selected_tab = 2131232008;
    public static final int selector_item_bg = 2131232011;
    public static final int selector_pickerview_btn = 2131232012;
    public static final int settle_bg = 2131232017;
    public static final int settle_detail_bg = 2131232018;
    public static final int settle_detail_bg_icon = 2131232019;
    public static final int settle_id_bg = 2131232020;
    /**
     * The shape_ names embed tokens as they stand. The values depend only on sorted position:
     * shape_215684f3_radius_8 is 2131232030, and shape_5386f0 is four above it.
     */
    public static final int shape_215684f3_radius_8 = 2131232030;
    public static final int shape_5386f0 = 2131232034;
    public static final int shape_5684f3_radius_4 = 2131232035;
    public static final int shape_c6000000_radiud_8 = 2131232043;
    public static final int shape_incoming_message = 2131232048;
    public static final int shape_outcoming_message = 2131232050;
    /**
     * The shape_switch_off and shape_switch_on pair is adjacent at 2131232052 and 2131232053, off
     * first because of its name.
     */
    public static final int shape_switch_off = 2131232052;
    public static final int shape_switch_on = 2131232053;
    public static final int shape_three_border_ffffff_bottom = 2131232054;
    public static final int shape_three_border_ffffff_top = 2131232055;
    public static final int shape_two_border_ffffff = 2131232056;
    public static final int shape_white = 2131232057;
    public static final int shape_white_top_radius_20 = 2131232061;
    public static final int shop_detail_bg = 2131232068;
    public static final int state_loading = 2131232074;
    public static final int store_camera = 2131232076;
    public static final int store_detail_phone = 2131232077;
    public static final int store_detail_weixing = 2131232078;
    public static final int store_detail_yunshanfu = 2131232079;
    public static final int store_detail_zhifubao = 2131232080;
    public static final int store_picture_bg = 2131232083;
    public static final int store_search_bg = 2131232084;
    public static final int storeset = 2131232085;
    public static final int swipe_delete_img = 2131232087;
    public static final int tab_selector = 2131232091;
    public static final int take_food_picture = 2131232092;
    /**
     * The threesixfive__ pair, with a double underscore kept exactly as declared, is adjacent at
     * 2131232099 and 2131232100.
     */
    public static final int threesixfive__selected = 2131232099;
    public static final int threesixfive__unselected = 2131232100;
    public static final int thumb = 2131232101;
    public static final int tobe_withdraw = 2131232104;
    public static final int tooltip_frame_dark = 2131232105;
    public static final int tooltip_frame_light = 2131232106;
    public static final int track = 2131232108;
    public static final int triangle_bottom = 2131232111;
    public static final int tv_verify_bg = 2131232114;
    /**
     * The twelve ucrop_ fields take consecutive values 2131232115 to 2131232126.
     */
    public static final int ucrop_ic_angle = 2131232115;
    public static final int ucrop_ic_crop = 2131232116;
    public static final int ucrop_ic_cross = 2131232117;
    public static final int ucrop_ic_done = 2131232118;
    public static final int ucrop_ic_next = 2131232119;
    public static final int ucrop_ic_reset = 2131232120;
    public static final int ucrop_ic_rotate = 2131232121;
    public static final int ucrop_ic_scale = 2131232122;
    public static final int ucrop_shadow_upside = 2131232123;
    public static final int ucrop_vector_ic_crop = 2131232124;
    public static final int ucrop_vector_loader = 2131232125;
    public static final int ucrop_vector_loader_animated = 2131232126;
    /**
     * The eighteen umcsdk_ fields are consecutive at 2131232127 to 2131232144. un_report_bg takes
     * 2131232145, and the sixteen unicom_ fields continue at 2131232146 to 2131232161, so all
     * three groups form one unbroken run.
     */
    public static final int umcsdk_check_image = 2131232127;
    public static final int umcsdk_exception_bg = 2131232128;
    public static final int umcsdk_exception_icon = 2131232129;
    public static final int umcsdk_get_smscode_btn_bg = 2131232130;
    public static final int umcsdk_load_complete_w = 2131232131;
    public static final int umcsdk_load_dot_white = 2131232132;
    public static final int umcsdk_login_btn_bg = 2131232133;
    public static final int umcsdk_login_btn_normal = 2131232134;
    public static final int umcsdk_login_btn_press = 2131232135;
    public static final int umcsdk_login_btn_unable = 2131232136;
    public static final int umcsdk_mobile_logo = 2131232137;
    public static final int umcsdk_return_bg = 2131232138;
    public static final int umcsdk_shape_input = 2131232139;
    public static final int umcsdk_sms_normal = 2131232140;
    public static final int umcsdk_sms_press = 2131232141;
    public static final int umcsdk_sms_unable = 2131232142;
    public static final int umcsdk_toast_bg = 2131232143;
    public static final int umcsdk_uncheck_image = 2131232144;
    public static final int un_report_bg = 2131232145;
    public static final int unicom_agree_checkbox = 2131232146;
    public static final int unicom_btn_bg = 2131232147;
    public static final int unicom_btn_normal = 2131232148;
    public static final int unicom_btn_press = 2131232149;
    public static final int unicom_load_dot_white = 2131232150;
    public static final int unicom_login_checked = 2131232151;
    public static final int unicom_login_left_black = 2131232152;
    public static final int unicom_login_logo = 2131232153;
    public static final int unicom_login_unchecked = 2131232154;
    public static final int unicom_one_login_bg = 2131232155;
    public static final int unicom_one_login_btn_normal = 2131232156;
    public static final int unicom_one_login_checked = 2131232157;
    public static final int unicom_one_login_dialog_bg = 2131232158;
    public static final int unicom_one_login_ic_chevron_left_black = 2131232159;
    public static final int unicom_one_login_logo = 2131232160;
    public static final int unicom_one_login_unchecked = 2131232161;
    public static final int unselected_tab = 2131232162;
    /**
     * The verify_fail, verify_info_finish, verifying and version_update fields are consecutive at
     * 2131232165 to 2131232168.
     */
    public static final int verify_fail = 2131232165;
    public static final int verify_info_finish = 2131232166;
    public static final int verifying = 2131232167;
    public static final int version_update = 2131232168;
    public static final int weibo = 2131232170;
    /**
     * The weixin_ fields are not adjacent. weixin is 2131232172, weixin_refund is 2131232174, and
     * the reported and unreported icons are 2131232176 and 2131232177.
     */
    public static final int weixin = 2131232172;
    public static final int weixin_refund = 2131232174;
    public static final int weixin_reported_icon = 2131232176;
    public static final int weixin_unreported_icon = 2131232177;
    public static final int wheel_val = 2131232178;
    public static final int wx_merchants_dialog_bg_bottom = 2131232180;
    /**
     * Last constant. 2131232181 is 0x7F0805B5: the same 0x7F package byte and 0x08 type byte as
     * the first field, with entry index 0x05B5, or 1461. That is still well inside the 16-bit
     * entry range, and the whole value stays below Integer.MAX_VALUE, 2147483647.
     */
    public static final int wx_merchants_dialog_bg_top = 2131232181;

    /**
     * The empty private constructor replaces the default public one, so code outside this class
     * cannot create instances. All access goes through the static constants.
     */
    private R$drawable() {
    }
}
