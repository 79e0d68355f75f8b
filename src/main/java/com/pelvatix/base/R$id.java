/*
 * Holds a fixed table of 744 named int values as public static final fields on a final class that
 * cannot be instantiated from outside, so other code can refer to each identifier by name rather
 * than by its raw number. Nothing here runs at call time: each value is a compile-time constant
 * that the Java compiler copies into every class that reads it, so there is no shared mutable
 * state and no call order to respect. The names are listed in code-point order, with capitals
 * before lowercase, and the values climb as the list goes down, so no two names share a value. All
 * values are positive and lie within a band of 3388 just under the int maximum.
 */
package com.pelvatix.base;

/**
 * Declared final and holding only static members, so no subclass can exist and no instance carries
 * state. The dollar sign is just part of this top-level class's identifier, so other code has to
 * spell it R$id. Because the fields are compile-time constants whose values are inlined at each
 * use, changing a number here reaches a class compiled earlier only when that class is rebuilt
 * too. No field is zero or negative, so 0 or -1 used as a "no id" marker can never clash with any
 * value here.
 */
public final class R$id {
    /**
     * The uppercase names open the list because every capital letter precedes every lowercase one
     * in code-point order. BLOCK holds the smallest value in the class, 2131296257, and the
     * largest, zxing_viewfinder_view, is 2131299645, just 3388 higher. Using these values directly
     * as array indexes would need an array of over two billion slots, so any table keyed by them
     * needs a base subtracted first or a map.
     */
    public static final int BLOCK = 2131296257;
    /**
     * BOTH and the lowercase both further down are separate fields with separate values,
     * 2131296258 against 2131296350, because Java identifiers are case-sensitive. Using one where
     * the other was meant compiles without any warning, so the mistake shows up only at run time,
     * when an id fails to match.
     */
    public static final int BOTH = 2131296258;
    /**
     * BOTTOM and bottom differ in the same way: 2131296259 here and 2131296351 further down. The
     * 92 values between them show that related names are not paired numerically; the numbers
     * follow alphabetical position only.
     */
    public static final int BOTTOM = 2131296259;
    /**
     * Values are not consecutive: DAY is two above BOTTOM, and 2131296260 belongs to no field
     * here. Code that steps from one name to the next by adding 1 would land on a value no field
     * holds. DAY, day (2131296456) and month-style names such as MONTH are all distinct fields.
     */
    public static final int DAY = 2131296261;
    /**
     * Mixed-case names sort with the capitals because only the first differing character decides
     * order: 'F' comes before 'L', so FixedBehind and FixedFront fall between DAY and LEFT, with
     * FixedBehind one below FixedFront because 'B' precedes 'F'.
     */
    public static final int FixedBehind = 2131296263;
    public static final int FixedFront = 2131296264;
    /**
     * LEFT (2131296265) and the lowercase left (2131296730) are unrelated values, as are RIGHT
     * (2131296277) and right (2131299162). A switch over ids that lists one spelling will not
     * catch the other.
     */
    public static final int LEFT = 2131296265;
    /**
     * MONTH sorts before MatchLayout because the capital 'O' (79) comes before the lowercase 'a'
     * (97). That character-by-character rule is what places every mixed-case name in this list.
     */
    public static final int MONTH = 2131296271;
    public static final int MatchLayout = 2131296272;
    /**
     * NONE and NORMAL sit next to each other at 2131296273 and 2131296274, and their lowercase
     * twins none and normal are also neighbours, at 2131299088 and 2131299089. Each pair keeps the
     * same one-apart offset, but the uppercase and lowercase pairs lie almost three thousand
     * apart.
     */
    public static final int NONE = 2131296273;
    public static final int NORMAL = 2131296274;
    public static final int RIGHT = 2131296277;
    /**
     * SELECT precedes Scale because 'E' (69) comes before 'c' (99). A new name added here would
     * have to follow the same code-point rule to keep values rising with position.
     */
    public static final int SELECT = 2131296279;
    public static final int Scale = 2131296282;
    /**
     * TOP (2131296285) and top (2131299357) are, again, separate fields. Because the values are
     * inlined constants, a mix-up between them cannot be found by searching compiled callers for a
     * reference to this class.
     */
    public static final int TOP = 2131296285;
    public static final int TRIANGLE = 2131296286;
    public static final int Translate = 2131296287;
    /**
     * Twenty and mTwenty (2131298811) are separate fields with unrelated values; a shared word in
     * two names says nothing about their numbers.
     */
    public static final int Twenty = 2131296292;
    public static final int WEEK = 2131296294;
    /**
     * action0 comes before action_bar because the digit '0' (48) precedes the underscore (95).
     * Digits and capitals sort ahead of '_', and '_' sorts ahead of lowercase letters, which sets
     * where any name with these characters falls.
     */
    public static final int action0 = 2131296299;
    public static final int action_bar = 2131296300;
    public static final int action_bar_activity_content = 2131296301;
    public static final int action_bar_container = 2131296302;
    public static final int action_bar_root = 2131296303;
    public static final int action_bar_spinner = 2131296304;
    public static final int action_bar_subtitle = 2131296305;
    public static final int action_bar_title = 2131296306;
    public static final int action_container = 2131296307;
    public static final int action_context_bar = 2131296308;
    public static final int action_divider = 2131296311;
    public static final int action_image = 2131296312;
    public static final int action_menu_divider = 2131296313;
    public static final int action_menu_presenter = 2131296314;
    public static final int action_mode_bar = 2131296315;
    public static final int action_mode_bar_stub = 2131296316;
    public static final int action_mode_close_button = 2131296317;
    public static final int action_text = 2131296318;
    /**
     * actions comes after action_text, not before action_bar, because the comparison reaches '_'
     * (95) against 's' (115) at the seventh character, and the underscore is lower.
     */
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296321;
    public static final int add = 2131296322;
    public static final int alertButtonListView = 2131296326;
    public static final int alertTitle = 2131296327;
    public static final int all = 2131296328;
    public static final int always = 2131296329;
    public static final int anchor_bottom = 2131296331;
    public static final int anchor_top = 2131296332;
    public static final int arrow_down = 2131296333;
    public static final int arrow_up = 2131296334;
    public static final int async = 2131296335;
    public static final int attachmentButton = 2131296336;
    public static final int attachmentButtonSpace = 2131296337;
    public static final int auto = 2131296338;
    public static final int background_style_default = 2131296339;
    public static final int background_style_ripple = 2131296340;
    public static final int background_style_static = 2131296341;
    public static final int barrier = 2131296343;
    public static final int baseline = 2131296344;
    public static final int beginning = 2131296345;
    public static final int blocking = 2131296348;
    public static final int bold = 2131296349;
    public static final int both = 2131296350;
    public static final int bottom = 2131296351;
    public static final int bottom_dialog_list_item_img = 2131296353;
    public static final int bottom_dialog_list_item_mark = 2131296354;
    public static final int bottom_dialog_list_item_mark_view_stub = 2131296355;
    public static final int bottom_dialog_list_item_point = 2131296356;
    public static final int bottom_dialog_list_item_title = 2131296357;
    public static final int bottom_navigation_bar_container = 2131296358;
    public static final int bottom_navigation_bar_item_container = 2131296359;
    public static final int bottom_navigation_bar_overLay = 2131296360;
    public static final int bottom_sheet_button_container = 2131296361;
    public static final int bottom_sheet_close_button = 2131296362;
    public static final int bottom_sheet_first_linear_layout = 2131296363;
    public static final int bottom_sheet_second_linear_layout = 2131296364;
    public static final int box = 2131296365;
    /**
     * btnCancel (2131296366) and btn_cancel (2131296368) are two different fields, with btnSubmit
     * between them. Both camel-case forms come before the underscore form because every capital
     * letter sorts below '_'.
     */
    public static final int btnCancel = 2131296366;
    public static final int btnSubmit = 2131296367;
    public static final int btn_cancel = 2131296368;
    public static final int btn_datetime_cancel = 2131296370;
    public static final int btn_datetime_ok = 2131296371;
    public static final int btn_done = 2131296372;
    public static final int bubble = 2131296376;
    public static final int buttonPanel = 2131296379;
    public static final int button_grant_permission = 2131296380;
    public static final int cancel_action = 2131296382;
    public static final int cardView = 2131296383;
    /**
     * center, centerCrop, center_horizontal and center_vertical stay grouped (2131296387 to
     * 2131296391) because a prefix always sorts before its longer extensions. 2131296389 belongs
     * to no field here, so even this run has a gap.
     */
    public static final int center = 2131296387;
    public static final int centerCrop = 2131296388;
    public static final int center_horizontal = 2131296390;
    public static final int center_vertical = 2131296391;
    public static final int chains = 2131296393;
    public static final int changing = 2131296394;
    public static final int checkbox = 2131296395;
    public static final int chevron = 2131296397;
    public static final int chronometer = 2131296399;
    public static final int clip_horizontal = 2131296400;
    public static final int clip_vertical = 2131296401;
    public static final int close = 2131296402;
    public static final int collapseActionView = 2131296403;
    public static final int column = 2131296404;
    public static final int column_reverse = 2131296405;
    public static final int container = 2131296407;
    public static final int content = 2131296408;
    public static final int contentPanel = 2131296409;
    public static final int contentWrap = 2131296410;
    public static final int content_container = 2131296411;
    public static final int coordinator = 2131296417;
    public static final int crop_image = 2131296422;
    /**
     * The jump from crop_image (2131296422) to custom (2131296447) skips 24 values that no field
     * here holds. Code that walks the range one value at a time has to skip values that match no
     * field.
     */
    public static final int custom = 2131296447;
    public static final int customPanel = 2131296448;
    public static final int data_time_id = 2131296453;
    public static final int day = 2131296456;
    public static final int decor_content_parent = 2131296458;
    public static final int default_activity_button = 2131296459;
    public static final int describe_span_line = 2131296462;
    public static final int design_bottom_sheet = 2131296463;
    public static final int design_menu_item_action_area = 2131296464;
    public static final int design_menu_item_action_area_stub = 2131296465;
    public static final int design_menu_item_text = 2131296466;
    public static final int design_navigation_view = 2131296467;
    /**
     * The twelve dialog names, from dialog through dialog_wrapper, take the unbroken run
     * 2131296471 to 2131296482. That run comes from sorting and nothing in the class enforces it,
     * so it is no reason to compute a dialog id by offset.
     */
    public static final int dialog = 2131296471;
    public static final int dialogAvatar = 2131296472;
    public static final int dialogContainer = 2131296473;
    public static final int dialogDate = 2131296474;
    public static final int dialogDivider = 2131296475;
    public static final int dialogDividerContainer = 2131296476;
    public static final int dialogLastMessage = 2131296477;
    public static final int dialogLastMessageUserAvatar = 2131296478;
    public static final int dialogName = 2131296479;
    public static final int dialogRootLayout = 2131296480;
    public static final int dialogUnreadBubble = 2131296481;
    public static final int dialog_wrapper = 2131296482;
    public static final int dimensions = 2131296484;
    public static final int direct = 2131296485;
    public static final int disableHome = 2131296486;
    public static final int divider = 2131296491;
    public static final int done_cancel_bar = 2131296492;
    public static final int edit_query = 2131296519;
    public static final int empty = 2131296521;
    public static final int empty_view_button = 2131296522;
    public static final int empty_view_detail = 2131296523;
    public static final int empty_view_loading = 2131296524;
    public static final int empty_view_title = 2131296525;
    public static final int end = 2131296526;
    public static final int end_padder = 2131296530;
    public static final int enhance_tab_view = 2131296531;
    public static final int enterAlways = 2131296532;
    public static final int enterAlwaysCollapsed = 2131296533;
    public static final int error = 2131296534;
    /**
     * Number words sort by spelling, not by count: et_five 2131296555, et_four 556, et_one 557,
     * et_six 558, et_three 560, et_two 561. Computing the next field as et_one + 1 gives
     * 2131296558, which is et_six, not et_two, and 2131296559 belongs to no field. Each one has to
     * be named explicitly.
     */
    public static final int et_five = 2131296555;
    public static final int et_four = 2131296556;
    public static final int et_one = 2131296557;
    public static final int et_six = 2131296558;
    public static final int et_three = 2131296560;
    public static final int et_two = 2131296561;
    public static final int exit = 2131296562;
    public static final int exitUntilCollapsed = 2131296563;
    public static final int expand_activities_button = 2131296565;
    public static final int expanded_menu = 2131296566;
    public static final int expandgridview = 2131296567;
    public static final int fake_status_bar_view = 2131296568;
    /**
     * The ordinal button names are out of numeric order as well: fifthBtn 2131296569, firstBtn
     * 574, forthBtn 592, secondBtn 2131299238, sixthBtn 2131299255, thirdBtn 2131299335. Here
     * sixthBtn has a lower value than thirdBtn, so sorting ids by value does not give ordinal
     * order.
     */
    public static final int fifthBtn = 2131296569;
    public static final int fill = 2131296570;
    public static final int fill_horizontal = 2131296571;
    public static final int fill_vertical = 2131296572;
    public static final int filled = 2131296573;
    public static final int firstBtn = 2131296574;
    public static final int fitCenter = 2131296576;
    public static final int fitXY = 2131296579;
    public static final int fixed = 2131296580;
    /**
     * The five fixed_bottom_navigation names run from 2131296581 to 2131296585, and the five
     * shifting_bottom_navigation names share the same suffixes in the same order at 2131299242 to
     * 2131299246. Each offset from its badge entry (0 to 4) matches across both sets, but that is
     * only an effect of the alphabetical order and would change if a name were added to one set.
     */
    public static final int fixed_bottom_navigation_badge = 2131296581;
    public static final int fixed_bottom_navigation_container = 2131296582;
    public static final int fixed_bottom_navigation_icon = 2131296583;
    public static final int fixed_bottom_navigation_icon_container = 2131296584;
    public static final int fixed_bottom_navigation_title = 2131296585;
    public static final int flex_end = 2131296587;
    public static final int flex_start = 2131296588;
    public static final int forever = 2131296590;
    public static final int forthBtn = 2131296592;
    public static final int frame_layout_album_select = 2131296593;
    public static final int ghost_view = 2131296595;
    public static final int gone = 2131296597;
    /**
     * grid_item_image, grid_item_subscript and grid_item_title are consecutive (601 to 603).
     * grid_view_* follows at 604 because "grid_v" sorts after "grid_i", and gridview comes last at
     * 606 because '_' sorts below 'v'.
     */
    public static final int grid_item_image = 2131296601;
    public static final int grid_item_subscript = 2131296602;
    public static final int grid_item_title = 2131296603;
    public static final int grid_view_album_select = 2131296604;
    public static final int grid_view_image_select = 2131296605;
    public static final int gridview = 2131296606;
    public static final int group_divider = 2131296607;
    public static final int group_list_item_accessoryView = 2131296608;
    public static final int group_list_item_detailTextView = 2131296609;
    public static final int group_list_item_imageView = 2131296610;
    public static final int group_list_item_space = 2131296611;
    public static final int group_list_item_textContainer = 2131296612;
    public static final int group_list_item_textView = 2131296613;
    public static final int group_list_item_tips_dot = 2131296614;
    public static final int group_list_item_tips_new = 2131296615;
    public static final int group_list_section_header_textView = 2131296616;
    /**
     * head_image (2131296623) and imageview_head_big (2131296649) are unrelated constants despite
     * the shared word; position follows only the first character that differs.
     */
    public static final int head_image = 2131296623;
    public static final int home = 2131296625;
    public static final int homeAsUp = 2131296626;
    public static final int horizontal = 2131296627;
    public static final int hour = 2131296628;
    public static final int icon = 2131296632;
    public static final int icon_group = 2131296634;
    public static final int ifRoom = 2131296635;
    public static final int image = 2131296636;
    public static final int imageOverlay = 2131296638;
    public static final int image_view_album_image = 2131296642;
    public static final int image_view_crop = 2131296643;
    public static final int image_view_image_select = 2131296644;
    public static final int image_view_logo = 2131296645;
    public static final int image_view_state_aspect_ratio = 2131296646;
    public static final int image_view_state_rotate = 2131296647;
    public static final int image_view_state_scale = 2131296648;
    public static final int imageview_head_big = 2131296649;
    public static final int income_dialog_date_tv = 2131296655;
    public static final int income_dialog_income_bottom_ll = 2131296656;
    public static final int income_dialog_income_content_ll = 2131296657;
    public static final int income_dialog_income_tv = 2131296658;
    public static final int info = 2131296660;
    public static final int invisible = 2131296662;
    public static final int italic = 2131296669;
    public static final int item_touch_helper_previous_elevation = 2131296671;
    /**
     * ivFingerprint and ivIcon come before every iv_ name because capitals sort below '_', which
     * puts a jump of 20 between ivIcon (2131296689) and iv_expand (2131296709).
     */
    public static final int ivFingerprint = 2131296685;
    public static final int ivIcon = 2131296689;
    public static final int iv_expand = 2131296709;
    public static final int iv_loading = 2131296710;
    public static final int iv_meituan_pull_down = 2131296711;
    public static final int iv_meituan_release_refreshing = 2131296712;
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131296713;
    public static final int iv_normal_refresh_header_arrow = 2131296714;
    public static final int iv_normal_refresh_header_chrysanthemum = 2131296715;
    public static final int iv_state = 2131296716;
    public static final int iv_tab_icon = 2131296717;
    public static final int labeled = 2131296718;
    public static final int largeLabel = 2131296719;
    public static final int layout_aspect_ratio = 2131296724;
    public static final int layout_rotate_wheel = 2131296727;
    public static final int layout_scale_wheel = 2131296728;
    /**
     * left, leftBottom, leftTop and left_center hold 2131296730, 731, 733 and 734. 2131296732
     * belongs to no field, so a corner name cannot be reached by a fixed offset from left.
     */
    public static final int left = 2131296730;
    public static final int leftBottom = 2131296731;
    public static final int leftTop = 2131296733;
    public static final int left_center = 2131296734;
    public static final int left_text_button = 2131296737;
    /**
     * line1 and line3 are consecutive values, 2131296742 and 2131296743. A digit in a name does
     * not give an offset, so line1 + 2 gives 2131296744, which belongs to no field.
     */
    public static final int line1 = 2131296742;
    public static final int line3 = 2131296743;
    public static final int listMode = 2131296745;
    /**
     * listView 2131296746, list_item 747 and listview 748 are three separate fields; the two
     * listView spellings differ only in the case of one letter and are kept apart by list_item
     * sorting between them.
     */
    public static final int listView = 2131296746;
    public static final int list_item = 2131296747;
    public static final int listview = 2131296748;
    public static final int little_red_spot = 2131296749;
    public static final int ll_expand = 2131296775;
    public static final int ll_tap = 2131296777;
    public static final int ll_tclTimeToTime = 2131296778;
    public static final int loAlertButtons = 2131296783;
    public static final int loAlertHeader = 2131296784;
    public static final int loading = 2131296785;
    /**
     * mAccountID starts the large run of names beginning with m followed by a capital, which ends
     * at mZhiFubaoRL (2131298994). The gaps inside it are wide: mAddPrice is 60 above mAccountID.
     */
    public static final int mAccountID = 2131296800;
    public static final int mAddPrice = 2131296860;
    public static final int mAddPrinter = 2131296861;
    public static final int mAddPrinterTv = 2131296862;
    public static final int mAddTips = 2131296869;
    public static final int mAddWeight = 2131296870;
    public static final int mAddWeightLL = 2131296871;
    public static final int mAreaTv = 2131296906;
    public static final int mBankCardSelected = 2131296937;
    public static final int mBankLogoIv = 2131296943;
    public static final int mBankName = 2131296944;
    public static final int mBankNo = 2131296946;
    public static final int mBankType = 2131296948;
    public static final int mBarCl = 2131296952;
    public static final int mBaseInfoDivider = 2131296954;
    public static final int mBaseInfoLeft = 2131296955;
    public static final int mBaseInfoTitle = 2131296956;
    public static final int mBillNO = 2131296965;
    public static final int mBillNOTitle = 2131296966;
    public static final int mBottomLineTv = 2131297002;
    /**
     * mCancelTV (2131297036) and mCancelTv (2131297037) differ only in the case of their last
     * letter and are distinct ids; the capital form sorts first because 'V' (86) precedes 'v'
     * (118).
     */
    public static final int mCancel = 2131297030;
    public static final int mCancelIV = 2131297034;
    public static final int mCancelTV = 2131297036;
    public static final int mCancelTv = 2131297037;
    public static final int mChargeTotal = 2131297108;
    public static final int mChargeTotalTitle = 2131297109;
    public static final int mCityTv = 2131297132;
    public static final int mConfirmTv = 2131297157;
    /**
     * mContent, mContentTV and mContentTv run 2131297173, 176 and 177, and the two Tv spellings
     * follow the same capital-first rule as the mCancel pair.
     */
    public static final int mContent = 2131297173;
    public static final int mContentTV = 2131297176;
    public static final int mContentTv = 2131297177;
    public static final int mContractDetailContentRL = 2131297181;
    public static final int mContractPeriod = 2131297192;
    public static final int mContractPeriodTitle = 2131297193;
    public static final int mCountyTv = 2131297207;
    public static final int mDateLl = 2131297241;
    public static final int mDeleteIv = 2131297258;
    public static final int mDeleteSearchIv = 2131297264;
    public static final int mDeliveryIcon = 2131297274;
    public static final int mDeliveryName = 2131297281;
    public static final int mDivider = 2131297369;
    public static final int mEditContent = 2131297378;
    public static final int mEmptyTv = 2131297404;
    public static final int mExpandablelistview = 2131297418;
    public static final int mFL = 2131297422;
    public static final int mFeeMoney = 2131297426;
    /**
     * Each of mFifteen, mFive, mFour and mTen has a Tips field exactly one above it, such as mFive
     * 2131297467 and mFiveTips 2131297468. The rule does not hold generally: mOne + 1 is
     * mOneHundredEighty, mOneTips is 13 higher, and mTwoBtnLL sits between mTwo and mTwoTips.
     * Pairs have to be named, not computed.
     */
    public static final int mFifteen = 2131297435;
    public static final int mFifteenTips = 2131297436;
    public static final int mFifty = 2131297439;
    public static final int mFilterIv = 2131297440;
    public static final int mFirstMessage = 2131297454;
    public static final int mFirstShopTv = 2131297464;
    public static final int mFirstTv = 2131297466;
    public static final int mFive = 2131297467;
    public static final int mFiveTips = 2131297468;
    public static final int mFixMode = 2131297469;
    public static final int mFlipperView = 2131297475;
    public static final int mForgetPasswordTV = 2131297495;
    public static final int mForty = 2131297497;
    public static final int mFortyFive = 2131297498;
    public static final int mFour = 2131297499;
    public static final int mFourTips = 2131297500;
    /**
     * mGridview (2131297543) and the lowercase gridview (2131296606) are separate fields; the m
     * prefix puts this one far up the range.
     */
    public static final int mGridview = 2131297543;
    public static final int mGroupIdTv = 2131297547;
    public static final int mGroupNameTV = 2131297552;
    public static final int mHeaderBar = 2131297568;
    public static final int mHeaderBarRL = 2131297569;
    /**
     * mHeaderBarRL (2131297569) and mHeaderBarRl (2131297570) are two ids that differ only in the
     * case of their final letter, like the other TV/Tv and RL/Rl pairs in the list.
     */
    public static final int mHeaderBarRl = 2131297570;
    public static final int mHint = 2131297575;
    public static final int mHorizontalLineV = 2131297586;
    public static final int mIV = 2131297599;
    public static final int mImageView = 2131297603;
    public static final int mImmediatelyPayBn = 2131297607;
    public static final int mInputContentET = 2131297617;
    public static final int mItemDivider = 2131297640;
    public static final int mItemLl = 2131297645;
    public static final int mItemLogoIv = 2131297647;
    public static final int mItemNameLl = 2131297648;
    public static final int mItemTitle = 2131297653;
    public static final int mKnowTv = 2131297670;
    public static final int mLL = 2131297672;
    public static final int mLeftIv = 2131297688;
    public static final int mLeftTv = 2131297691;
    /**
     * mListView, mListViewContent and mListview run 2131297702 to 704; the lowercase-v form comes
     * last because 'v' sorts above 'V' and above the 'C' that continues mListViewContent.
     */
    public static final int mListView = 2131297702;
    public static final int mListViewContent = 2131297703;
    public static final int mListview = 2131297704;
    public static final int mLocationTV = 2131297707;
    public static final int mMTShop = 2131297735;
    public static final int mMaterialListView = 2131297761;
    public static final int mMaxListView = 2131297764;
    public static final int mMessage = 2131297799;
    public static final int mMoney = 2131297823;
    public static final int mMoneyEt = 2131297827;
    public static final int mMoneyTv = 2131297833;
    public static final int mMsgTv = 2131297841;
    public static final int mMultiStateView = 2131297842;
    public static final int mNameTv = 2131297861;
    public static final int mNewCounterTv = 2131297863;
    public static final int mNewsFl = 2131297866;
    public static final int mNextBtn = 2131297868;
    public static final int mNextStepBn = 2131297869;
    public static final int mNoTips = 2131297877;
    public static final int mNormalFoodLL = 2131297878;
    public static final int mNoticeTv = 2131297887;
    public static final int mNumTv = 2131297895;
    /**
     * mOK 2131297896, mOKTView 899, mOKTv 900 and mOkTV 904 are four distinct fields. mOkTV sorts
     * last because 'k' (107) follows 'K' (75), whatever comes after it.
     */
    public static final int mOK = 2131297896;
    public static final int mOKTView = 2131297899;
    public static final int mOKTv = 2131297900;
    public static final int mOkTV = 2131297904;
    /**
     * Sorted by value, the number words go mFive, mFour, mOne, mSix, mTen, mThree, mTwo
     * (2131297467 up to 2131298813). This is alphabetical order, so no count can be mapped to an
     * id by position.
     */
    public static final int mOne = 2131297907;
    public static final int mOneHundredEighty = 2131297908;
    public static final int mOneHundredTwenty = 2131297909;
    public static final int mOneTips = 2131297920;
    public static final int mOptionalMode = 2131297944;
    public static final int mOrderInfo = 2131297951;
    public static final int mOrderMoney = 2131297956;
    public static final int mOrderNo = 2131297959;
    public static final int mOrderStatusIV = 2131297969;
    public static final int mOtherReceiver = 2131297981;
    public static final int mPackageFoodLL = 2131297989;
    public static final int mPassword = 2131297995;
    public static final int mPayWayTitle = 2131298022;
    public static final int mPayee = 2131298023;
    public static final int mPayeeDate = 2131298028;
    public static final int mPayeeDateTitle = 2131298029;
    public static final int mPayeeMoney = 2131298030;
    public static final int mPayeeMoneyTitle = 2131298031;
    public static final int mPayeeTitle = 2131298034;
    public static final int mPayeeType = 2131298035;
    public static final int mPayeeTypeTitle = 2131298036;
    public static final int mPinterHint = 2131298078;
    public static final int mPrice = 2131298102;
    public static final int mProcessIv = 2131298135;
    public static final int mProcessTV = 2131298136;
    public static final int mProjectName = 2131298144;
    public static final int mProjectNameTitle = 2131298145;
    public static final int mProvinceTv = 2131298152;
    public static final int mPutForwardBn = 2131298157;
    public static final int mPutForwardTitleTv = 2131298160;
    public static final int mRL = 2131298169;
    public static final int mRecordFoodLL = 2131298227;
    public static final int mRecyclerView = 2131298231;
    public static final int mRefreshLayout = 2131298233;
    public static final int mRefundMoney = 2131298238;
    public static final int mRefundMoneyTv = 2131298239;
    public static final int mRefundingMoney = 2131298245;
    public static final int mRemark = 2131298251;
    public static final int mRemarkTv = 2131298259;
    public static final int mRightIcon = 2131298303;
    public static final int mRightIv = 2131298304;
    public static final int mRightTv = 2131298306;
    public static final int mSaveBn = 2131298328;
    public static final int mScanIv = 2131298343;
    public static final int mScrollView = 2131298352;
    public static final int mSecondMessage = 2131298372;
    public static final int mSegmentingLineTv = 2131298378;
    public static final int mSelectAreaTv = 2131298382;
    public static final int mSelectCB = 2131298383;
    public static final int mSelectDayTv = 2131298388;
    public static final int mSelectIv = 2131298394;
    public static final int mSelectMonthTv = 2131298395;
    public static final int mSelectTv = 2131298408;
    public static final int mSelectWeekTv = 2131298409;
    public static final int mShopID = 2131298489;
    public static final int mSix = 2131298546;
    public static final int mSixHundred = 2131298547;
    public static final int mSixty = 2131298549;
    /**
     * mStatusTV (2131298590) and mStatusTv (2131298591) are distinct, one apart because no other
     * name sorts between them.
     */
    public static final int mStatusTV = 2131298590;
    public static final int mStatusTv = 2131298591;
    public static final int mSumAccountMoney = 2131298649;
    public static final int mSureTv = 2131298663;
    public static final int mTagFlowLayout = 2131298674;
    public static final int mTakeFoodPictureLL = 2131298675;
    public static final int mTen = 2131298705;
    public static final int mTenTips = 2131298706;
    public static final int mTextCount = 2131298707;
    public static final int mThirty = 2131298716;
    public static final int mThirtyFive = 2131298717;
    public static final int mThree = 2131298718;
    public static final int mThreeHundred = 2131298719;
    public static final int mThreeTips = 2131298722;
    /**
     * mTimeTV and mTimeTv are likewise separate ids, 2131298744 and 2131298745.
     */
    public static final int mTimeTV = 2131298744;
    public static final int mTimeTv = 2131298745;
    public static final int mTitle = 2131298755;
    public static final int mTitleTv = 2131298760;
    public static final int mToAccountMoney = 2131298761;
    public static final int mTownTv = 2131298768;
    public static final int mTree = 2131298806;
    public static final int mTryAgainTv = 2131298807;
    public static final int mTwenty = 2131298811;
    public static final int mTwentyFive = 2131298812;
    public static final int mTwo = 2131298813;
    public static final int mTwoBtnLL = 2131298814;
    public static final int mTwoTips = 2131298815;
    public static final int mVerticalLineV = 2131298867;
    /**
     * mWXPrinter sorts before mWeekNotifyTv because 'X' (88) precedes 'e' (101). mWeiXin comes
     * before mWeight for the same reason, since 'X' precedes 'g'.
     */
    public static final int mWXPrinter = 2131298876;
    public static final int mWeekNotifyTv = 2131298894;
    public static final int mWeiXin = 2131298901;
    public static final int mWeiXinCB = 2131298902;
    public static final int mWeiXinRL = 2131298905;
    public static final int mWeight = 2131298907;
    public static final int mWhiteDivider = 2131298910;
    /**
     * mYuE, mYuECB and mYuERL hold 2131298964, 965 and 966. The mWeiXin trio has its RL entry four
     * above its base, while the mYuE and mZhiFubao trios have theirs two above, so the spacing
     * inside these trios cannot be relied on.
     */
    public static final int mYuE = 2131298964;
    public static final int mYuECB = 2131298965;
    public static final int mYuERL = 2131298966;
    public static final int mZhiFubao = 2131298992;
    public static final int mZhiFubaoCB = 2131298993;
    public static final int mZhiFubaoRL = 2131298994;
    /**
     * masked follows mZhiFubaoRL instead of sitting among the mA names because every name of m
     * plus a capital sorts before any name of m plus a lowercase letter; its value, 2131299010, is
     * 16 above mZhiFubaoRL's.
     */
    public static final int masked = 2131299010;
    public static final int media_actions = 2131299017;
    public static final int medication_suggestion_panel = 2131299018;
    public static final int meiTuanView = 2131299019;
    public static final int menu_crop = 2131299020;
    public static final int menu_item_add_image = 2131299021;
    public static final int menu_loader = 2131299022;
    public static final int message = 2131299023;
    public static final int messageBusinessTime = 2131299024;
    public static final int messageBusinessTimeLL = 2131299025;
    public static final int messageBusinessTimeTitle = 2131299026;
    public static final int messageFoodName = 2131299027;
    public static final int messageFoodNum = 2131299028;
    public static final int messageFoods = 2131299029;
    public static final int messageFoodsLL = 2131299030;
    public static final int messageFoodsTitle = 2131299031;
    public static final int messageInput = 2131299032;
    public static final int messageOrderNo = 2131299033;
    public static final int messageOrderNoLL = 2131299034;
    public static final int messageOrderNoTitle = 2131299035;
    public static final int messagePhone = 2131299036;
    public static final int messagePhoneLL = 2131299037;
    public static final int messagePhoneTitle = 2131299038;
    public static final int messageRemark = 2131299039;
    public static final int messageRemarkLL = 2131299040;
    public static final int messageRemarkTitle = 2131299041;
    public static final int messageSendButton = 2131299042;
    public static final int messageText = 2131299043;
    public static final int messageTime = 2131299044;
    public static final int messageTitle = 2131299045;
    public static final int messageUserAvatar = 2131299046;
    public static final int messageUserName = 2131299047;
    public static final int middle = 2131299051;
    public static final int min = 2131299052;
    public static final int mini = 2131299054;
    public static final int minute = 2131299055;
    /**
     * The five mode_ names take the unbroken run 2131299067 to 2131299071, ordered by suffix
     * spelling, so mode_fixed_no_title sits between mode_fixed and mode_shifting.
     */
    public static final int mode_default = 2131299067;
    public static final int mode_fixed = 2131299068;
    public static final int mode_fixed_no_title = 2131299069;
    public static final int mode_shifting = 2131299070;
    public static final int mode_shifting_no_title = 2131299071;
    /**
     * month (2131299073), MONTH (2131296271) and tv_monthUnit (2131299490) are three unrelated
     * values.
     */
    public static final int month = 2131299073;
    public static final int moocView = 2131299075;
    public static final int more = 2131299076;
    public static final int mtrl_child_content_container = 2131299078;
    public static final int mtrl_internal_children_alpha_tag = 2131299079;
    public static final int multiply = 2131299080;
    public static final int navigation_header_container = 2131299082;
    public static final int never = 2131299083;
    public static final int node_header = 2131299086;
    public static final int node_items = 2131299087;
    public static final int none = 2131299088;
    public static final int normal = 2131299089;
    public static final int notification_background = 2131299090;
    public static final int notification_main_column = 2131299091;
    public static final int notification_main_column_container = 2131299092;
    public static final int nowrap = 2131299093;
    public static final int ok_button = 2131299095;
    public static final int one = 2131299096;
    public static final int onlineIndicator = 2131299098;
    public static final int open = 2131299099;
    /**
     * options1, options2 and options3 happen to be consecutive (2131299101 to 103), so the digit
     * matches the offset here, unlike line1 and line3. The pattern comes only from no other name
     * sorting between them.
     */
    public static final int options1 = 2131299101;
    public static final int options2 = 2131299102;
    public static final int options3 = 2131299103;
    public static final int optionspicker = 2131299104;
    public static final int outline = 2131299109;
    public static final int outmost_container = 2131299110;
    public static final int packed = 2131299111;
    public static final int parallax = 2131299113;
    public static final int parent = 2131299114;
    public static final int parentPanel = 2131299115;
    public static final int parent_matrix = 2131299116;
    public static final int percent = 2131299120;
    /**
     * The three picture_selector names and picture_yun_duan_btn run 2131299122 to 125 in spelling
     * order, so cancel comes first and take_photo last.
     */
    public static final int picture_selector_cancel_btn = 2131299122;
    public static final int picture_selector_pick_picture_btn = 2131299123;
    public static final int picture_selector_take_photo_btn = 2131299124;
    public static final int picture_yun_duan_btn = 2131299125;
    public static final int pin = 2131299126;
    public static final int pop_layout = 2131299128;
    public static final int progress_bar_album_select = 2131299133;
    public static final int progress_bar_image_select = 2131299134;
    public static final int progress_circular = 2131299135;
    public static final int progress_horizontal = 2131299136;
    /**
     * The six qmui_ names take the run 2131299138 to 2131299143 without a gap; as with the other
     * runs, this comes from sorting and is no rule to compute ids from.
     */
    public static final int qmui_dialog_edit_input = 2131299138;
    public static final int qmui_dialog_edit_right_icon = 2131299139;
    public static final int qmui_tab_segment_item_id = 2131299140;
    public static final int qmui_topbar_item_left_back = 2131299141;
    public static final int qmui_view_can_not_cache_tag = 2131299142;
    public static final int qmui_view_offset_helper = 2131299143;
    public static final int radio = 2131299145;
    public static final int realtabcontent = 2131299150;
    /**
     * recyclerView (2131299152) and mRecyclerView (2131298231) are distinct, as are
     * recyclerViewLayout and both of them.
     */
    public static final int recyclerView = 2131299152;
    public static final int recyclerViewLayout = 2131299153;
    public static final int right = 2131299162;
    public static final int rightBottom = 2131299163;
    public static final int rightTop = 2131299164;
    public static final int right_icon = 2131299165;
    public static final int right_side = 2131299166;
    public static final int right_text_button = 2131299167;
    public static final int rl_chart_layout = 2131299192;
    public static final int rotate_scroll_wheel = 2131299206;
    public static final int row = 2131299208;
    public static final int row_reverse = 2131299209;
    public static final int rtv_msg_tip = 2131299210;
    public static final int rv_topbar = 2131299212;
    public static final int save_image_matrix = 2131299213;
    public static final int save_non_transition_alpha = 2131299214;
    public static final int save_scale_type = 2131299215;
    public static final int scale_scroll_wheel = 2131299216;
    public static final int screen = 2131299217;
    public static final int scroll = 2131299218;
    public static final int scrollIndicatorDown = 2131299219;
    public static final int scrollIndicatorUp = 2131299220;
    /**
     * scrollView 2131299222, scrollable 223 and scrollview 224 are three different ids; scrollable
     * falls between the two spellings because 'V' < 'a' < 'v'.
     */
    public static final int scrollView = 2131299222;
    public static final int scrollable = 2131299223;
    public static final int scrollview = 2131299224;
    public static final int search_badge = 2131299227;
    public static final int search_bar = 2131299228;
    public static final int search_button = 2131299229;
    public static final int search_close_btn = 2131299230;
    public static final int search_edit_frame = 2131299231;
    public static final int search_go_btn = 2131299232;
    public static final int search_mag_icon = 2131299233;
    public static final int search_plate = 2131299234;
    public static final int search_src_text = 2131299235;
    public static final int search_voice_btn = 2131299236;
    public static final int second = 2131299237;
    public static final int secondBtn = 2131299238;
    public static final int select_dialog_listview = 2131299239;
    public static final int selected = 2131299240;
    public static final int sendButtonSpace = 2131299241;
    public static final int shifting_bottom_navigation_badge = 2131299242;
    public static final int shifting_bottom_navigation_container = 2131299243;
    public static final int shifting_bottom_navigation_icon = 2131299244;
    public static final int shifting_bottom_navigation_icon_container = 2131299245;
    public static final int shifting_bottom_navigation_title = 2131299246;
    public static final int shortcut = 2131299250;
    public static final int showCustom = 2131299251;
    public static final int showHome = 2131299252;
    public static final int showTitle = 2131299254;
    public static final int sixthBtn = 2131299255;
    public static final int smallLabel = 2131299256;
    public static final int snackbar_action = 2131299257;
    public static final int snackbar_text = 2131299258;
    public static final int snap = 2131299259;
    public static final int space_around = 2131299261;
    public static final int space_between = 2131299262;
    public static final int space_evenly = 2131299263;
    public static final int spacer = 2131299264;
    public static final int split = 2131299265;
    public static final int split_action_bar = 2131299266;
    public static final int spread = 2131299268;
    public static final int spread_inside = 2131299269;
    public static final int src_atop = 2131299271;
    public static final int src_in = 2131299272;
    public static final int src_over = 2131299273;
    public static final int standard = 2131299275;
    public static final int start = 2131299276;
    /**
     * state_aspect_ratio, state_rotate and state_scale (2131299283 to 285) are separate from the
     * image_view_state_ names (2131296646 to 648) even though their endings match.
     */
    public static final int state_aspect_ratio = 2131299283;
    public static final int state_rotate = 2131299284;
    public static final int state_scale = 2131299285;
    public static final int status_bar_latest_event_content = 2131299286;
    public static final int stickinessRefreshView = 2131299287;
    public static final int stretch = 2131299291;
    public static final int submenuarrow = 2131299293;
    public static final int submit_area = 2131299294;
    public static final int subtitle = 2131299295;
    public static final int supportingText = 2131299296;
    public static final int switcher = 2131299306;
    public static final int tabMode = 2131299307;
    public static final int tab_item_indicator = 2131299308;
    public static final int tab_item_iv = 2131299309;
    public static final int tab_item_text = 2131299310;
    public static final int tab_item_tv = 2131299311;
    /**
     * The four tag_ names take 2131299312 to 2131299315 in spelling order. Like every field here,
     * each is a plain int, and the compiler does not stop it being passed where a different kind
     * of id is expected.
     */
    public static final int tag_layout_helper_bg = 2131299312;
    public static final int tag_transition_group = 2131299313;
    public static final int tag_unhandled_key_event_manager = 2131299314;
    public static final int tag_unhandled_key_listeners = 2131299315;
    public static final int text = 2131299320;
    public static final int text2 = 2131299321;
    public static final int textSpacerNoButtons = 2131299323;
    public static final int textSpacerNoTitle = 2131299324;
    public static final int text_input_password_toggle = 2131299326;
    public static final int text_view_album_name = 2131299327;
    public static final int text_view_error = 2131299328;
    public static final int text_view_request_permission = 2131299329;
    public static final int text_view_rotate = 2131299330;
    public static final int text_view_scale = 2131299331;
    public static final int textinput_counter = 2131299332;
    public static final int textinput_error = 2131299333;
    public static final int textinput_helper_text = 2131299334;
    public static final int thirdBtn = 2131299335;
    public static final int thirdTitle = 2131299336;
    /**
     * time (2131299338) and timepicker (2131299340) are not consecutive; 2131299339 belongs to no
     * field here.
     */
    public static final int time = 2131299338;
    public static final int timepicker = 2131299340;
    public static final int title = 2131299343;
    public static final int titleDividerNoCustom = 2131299345;
    public static final int title_template = 2131299350;
    public static final int toolbar = 2131299355;
    public static final int toolbar_title = 2131299356;
    public static final int top = 2131299357;
    public static final int topPanel = 2131299359;
    public static final int touch_outside = 2131299364;
    public static final int transition_current_scene = 2131299369;
    public static final int transition_layout_save = 2131299370;
    public static final int transition_position = 2131299371;
    public static final int transition_scene_layoutid_cache = 2131299372;
    public static final int transition_transform = 2131299373;
    public static final int tree_items = 2131299374;
    /**
     * tvAlert through tvUsepwd come before tv_chart_1 because capitals sort below '_', leaving a
     * gap of four between tvUsepwd (2131299464) and tv_chart_1 (2131299468).
     */
    public static final int tvAlert = 2131299378;
    public static final int tvAlertCancel = 2131299379;
    public static final int tvAlertMsg = 2131299380;
    public static final int tvAlertTitle = 2131299381;
    public static final int tvCancel = 2131299388;
    public static final int tvTip = 2131299458;
    public static final int tvTitle = 2131299461;
    public static final int tvUsepwd = 2131299464;
    public static final int tv_chart_1 = 2131299468;
    public static final int tv_content = 2131299471;
    public static final int tv_dayUnit = 2131299472;
    public static final int tv_expand = 2131299474;
    public static final int tv_hourUnit = 2131299475;
    public static final int tv_minuteUnit = 2131299488;
    public static final int tv_monthUnit = 2131299490;
    public static final int tv_normal_refresh_footer_status = 2131299492;
    public static final int tv_normal_refresh_header_status = 2131299493;
    public static final int tv_tab_title = 2131299497;
    /**
     * tv_tclBeginTime, tv_tclCancel, tv_tclEndTime and tv_tclOk run 2131299498 to 501 in
     * alphabetical order, so tv_tclCancel lies between the begin and end names numerically.
     */
    public static final int tv_tclBeginTime = 2131299498;
    public static final int tv_tclCancel = 2131299499;
    public static final int tv_tclEndTime = 2131299500;
    public static final int tv_tclOk = 2131299501;
    public static final int tv_time_title = 2131299502;
    public static final int tv_yearUnit = 2131299507;
    public static final int type_circle = 2131299509;
    public static final int type_rect = 2131299510;
    public static final int ucrop = 2131299511;
    public static final int ucrop_frame = 2131299512;
    public static final int ucrop_photobox = 2131299513;
    public static final int uniform = 2131299548;
    public static final int unlabeled = 2131299549;
    public static final int up = 2131299550;
    public static final int useLogo = 2131299551;
    /**
     * v_dayAndHour, v_dayAndMinute, v_monthAndDay and v_yearAndDay take 2131299563 to 566, and
     * vertical follows because '_' sorts below 'e'.
     */
    public static final int v_dayAndHour = 2131299563;
    public static final int v_dayAndMinute = 2131299564;
    public static final int v_monthAndDay = 2131299565;
    public static final int v_yearAndDay = 2131299566;
    public static final int vertical = 2131299567;
    public static final int view = 2131299568;
    public static final int viewStubHorizontal = 2131299571;
    public static final int viewStubVertical = 2131299572;
    public static final int view_alpha = 2131299573;
    public static final int view_dataSelect = 2131299574;
    public static final int view_offset_helper = 2131299575;
    public static final int view_overlay = 2131299576;
    public static final int visible = 2131299577;
    public static final int webview = 2131299583;
    public static final int withText = 2131299590;
    public static final int wrap = 2131299591;
    public static final int wrap_content = 2131299592;
    public static final int wrap_reverse = 2131299593;
    public static final int wrapper_controls = 2131299594;
    public static final int wrapper_reset_rotate = 2131299595;
    public static final int wrapper_rotate_by_angle = 2131299596;
    public static final int wrapper_states = 2131299597;
    /**
     * year (2131299630) is unrelated to tv_yearUnit (2131299507) or any other year-named field.
     */
    public static final int year = 2131299630;
    /**
     * The 13 zxing_ names fill 2131299633 to 2131299645 without a gap and close the list, so
     * zxing_viewfinder_view holds the class's largest value.
     */
    public static final int zxing_back_button = 2131299633;
    public static final int zxing_barcode_scanner = 2131299634;
    public static final int zxing_barcode_surface = 2131299635;
    public static final int zxing_camera_closed = 2131299636;
    public static final int zxing_camera_error = 2131299637;
    public static final int zxing_decode = 2131299638;
    public static final int zxing_decode_failed = 2131299639;
    public static final int zxing_decode_succeeded = 2131299640;
    public static final int zxing_possible_result_points = 2131299641;
    public static final int zxing_preview_failed = 2131299642;
    public static final int zxing_prewiew_size_ready = 2131299643;
    public static final int zxing_status_view = 2131299644;
    /**
     * The largest value, 2131299645, leaves 2147483647 - 2131299645 = 16184002 before int
     * overflow. Adding more than that to any field here wraps to a negative number.
     */
    public static final int zxing_viewfinder_view = 2131299645;

    /**
     * As the only constructor and private, it stops any code outside the class from creating an
     * instance, and its presence means the compiler adds no public default constructor.
     */
    private R$id() {
    }
}
