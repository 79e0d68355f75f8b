/*
 * Holds a flat table of named int constants that other code reads by name, with no state or
 * behaviour beyond those values. Each field is public static final with a literal int initializer,
 * which makes it a compile-time constant in Java. The compiler copies the value into every class
 * that reads it, so a changed value only reaches callers once they are recompiled. Because they
 * are constants, the fields can also serve as switch case labels.
 */
package com.pelvatix.order;

/**
 * Being final, and having only a private constructor, the class cannot be subclassed or
 * instantiated; it exists only as a namespace for the constants. Reading one of these constant
 * fields does not trigger initialization of this class, since the compiler has already inlined the
 * value at the read site.
 */
public final class R$id {
  public static final int BLOCK = 2131296257;

  /**
   * BOTH and both (2131296350, further down) are separate fields with separate values, because
   * Java names are case-sensitive. Writing the wrong case still compiles and silently yields the
   * other number.
   */
  public static final int BOTH = 2131296258;

  /**
   * BOTTOM is 2131296259 and bottom is 2131296351; the two names differ only in case and are not
   * interchangeable.
   */
  public static final int BOTTOM = 2131296259;

  /**
   * The values are not contiguous: BOTTOM is 2131296259 and DAY is 2131296261, with nothing
   * declared for 2131296260. So one constant can never be derived from another by adding an
   * offset. DAY also differs from day (2131296456), which differs only in case.
   */
  public static final int DAY = 2131296261;

  public static final int FixedBehind = 2131296263;

  public static final int FixedFront = 2131296264;

  /**
   * LEFT (2131296265) and left (2131296730) are distinct constants; a case slip picks the other
   * value without any compiler error.
   */
  public static final int LEFT = 2131296265;

  public static final int LLAcceptOrderTime = 2131296266;

  public static final int LLRiderSubscribeSetContent = 2131296267;

  public static final int LLRiderTimeoutSetContent = 2131296268;

  public static final int LLTimeoutPredictionSetContent = 2131296269;

  /**
   * MONTH is 2131296271, while month is 2131299073 and mMonth is 2131297834; each is its own
   * field, chosen only by its exact spelling.
   */
  public static final int MONTH = 2131296271;

  public static final int MatchLayout = 2131296272;

  /**
   * NONE (2131296273) and none (2131299088) differ only in case and hold different numbers.
   */
  public static final int NONE = 2131296273;

  /**
   * NORMAL (2131296274) and normal (2131299089) are separate fields with separate values.
   */
  public static final int NORMAL = 2131296274;

  /**
   * RIGHT is 2131296277 and right is 2131299162; code that compares against one will not match the
   * other.
   */
  public static final int RIGHT = 2131296277;

  public static final int SELECT = 2131296279;

  public static final int Scale = 2131296282;

  /**
   * TOP (2131296285) and top (2131299357) are distinct constants despite the matching spelling.
   */
  public static final int TOP = 2131296285;

  public static final int TRIANGLE = 2131296286;

  public static final int Translate = 2131296287;

  public static final int TvInnerSet = 2131296288;

  public static final int TvInnerTime = 2131296289;

  public static final int TvOuterSet = 2131296290;

  public static final int TvOuterTime = 2131296291;

  public static final int Twenty = 2131296292;

  public static final int WEEK = 2131296294;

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

  public static final int action_copy = 2131296309;

  public static final int action_delete = 2131296310;

  public static final int action_divider = 2131296311;

  public static final int action_image = 2131296312;

  public static final int action_menu_divider = 2131296313;

  public static final int action_menu_presenter = 2131296314;

  public static final int action_mode_bar = 2131296315;

  public static final int action_mode_bar_stub = 2131296316;

  public static final int action_mode_close_button = 2131296317;

  public static final int action_text = 2131296318;

  public static final int actions = 2131296319;

  public static final int activityLayout = 2131296320;

  public static final int activity_chooser_view_content = 2131296321;

  public static final int add = 2131296322;

  public static final int addressSelectedImg = 2131296323;

  public static final int addrssDescTv = 2131296324;

  public static final int addrssTitleTv = 2131296325;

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

  public static final int barcodeScannerView = 2131296342;

  public static final int barrier = 2131296343;

  public static final int baseline = 2131296344;

  public static final int beginning = 2131296345;

  public static final int bevel = 2131296346;

  public static final int bgV = 2131296347;

  public static final int blocking = 2131296348;

  public static final int bold = 2131296349;

  public static final int both = 2131296350;

  public static final int bottom = 2131296351;

  public static final int bottomV = 2131296352;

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

  public static final int btnCancel = 2131296366;

  public static final int btnSubmit = 2131296367;

  public static final int btn_cancel = 2131296368;

  public static final int btn_datetime_cancel = 2131296370;

  public static final int btn_datetime_ok = 2131296371;

  public static final int btn_done = 2131296372;

  public static final int bubble = 2131296376;

  public static final int butt = 2131296377;

  public static final int button = 2131296378;

  public static final int buttonPanel = 2131296379;

  public static final int button_grant_permission = 2131296380;

  public static final int cancelTv = 2131296381;

  public static final int cancel_action = 2131296382;

  public static final int cardView = 2131296383;

  public static final int center = 2131296387;

  public static final int centerCrop = 2131296388;

  public static final int center_horizontal = 2131296390;

  public static final int center_vertical = 2131296391;

  public static final int chains = 2131296393;

  public static final int changing = 2131296394;

  public static final int checkbox = 2131296395;

  public static final int checkbox_layout = 2131296396;

  public static final int chevron = 2131296397;

  public static final int childCl = 2131296398;

  public static final int chronometer = 2131296399;

  public static final int clip_horizontal = 2131296400;

  public static final int clip_vertical = 2131296401;

  public static final int close = 2131296402;

  public static final int collapseActionView = 2131296403;

  public static final int column = 2131296404;

  public static final int column_reverse = 2131296405;

  public static final int commintExceptionBt = 2131296406;

  public static final int container = 2131296407;

  public static final int content = 2131296408;

  public static final int contentPanel = 2131296409;

  public static final int contentWrap = 2131296410;

  public static final int content_container = 2131296411;

  public static final int coordinator = 2131296417;

  public static final int copyTv = 2131296418;

  public static final int cover = 2131296419;

  public static final int crop_image = 2131296422;

  public static final int ct_account_app_logo = 2131296423;

  public static final int ct_account_brand_view = 2131296424;

  public static final int ct_account_desensphone = 2131296425;

  public static final int ct_account_dialog_cancel = 2131296426;

  public static final int ct_account_dialog_confirm = 2131296427;

  public static final int ct_account_dialog_layout = 2131296428;

  public static final int ct_account_dialog_privacy_dynamic = 2131296429;

  public static final int ct_account_login_btn = 2131296430;

  public static final int ct_account_login_loading = 2131296431;

  public static final int ct_account_login_text = 2131296432;

  public static final int ct_account_nav_goback = 2131296433;

  public static final int ct_account_nav_layout = 2131296434;

  public static final int ct_account_nav_title = 2131296435;

  public static final int ct_account_other_login_way = 2131296436;

  public static final int ct_account_progressbar_gradient = 2131296437;

  public static final int ct_account_webview = 2131296438;

  public static final int ct_account_webview_goback = 2131296439;

  public static final int ct_account_webview_nav_layout = 2131296440;

  public static final int ct_account_webview_nav_title = 2131296441;

  public static final int ct_auth_privacy_checkbox = 2131296442;

  public static final int ct_auth_privacy_layout = 2131296443;

  public static final int ct_auth_privacy_text_dynamic = 2131296444;

  public static final int cuiDanNum = 2131296445;

  public static final int cuiDanNumLL = 2131296446;

  public static final int custom = 2131296447;

  public static final int customPanel = 2131296448;

  public static final int daiQiangDanNum = 2131296449;

  public static final int daiQiangDanNumLL = 2131296450;

  public static final int daiQuHuoNum = 2131296451;

  public static final int daiQuHuoNumLL = 2131296452;

  public static final int data_time_id = 2131296453;

  public static final int dateTv = 2131296455;

  public static final int day = 2131296456;

  public static final int decor_content_parent = 2131296458;

  public static final int default_activity_button = 2131296459;

  public static final int deliveryTv = 2131296461;

  public static final int describe_span_line = 2131296462;

  public static final int design_bottom_sheet = 2131296463;

  public static final int design_menu_item_action_area = 2131296464;

  public static final int design_menu_item_action_area_stub = 2131296465;

  public static final int design_menu_item_text = 2131296466;

  public static final int design_navigation_view = 2131296467;

  public static final int destinationMsgTv = 2131296468;

  public static final int destinationPhoneIv = 2131296469;

  public static final int destinationTitleTv = 2131296470;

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

  public static final int dialogsList = 2131296483;

  public static final int dimensions = 2131296484;

  public static final int direct = 2131296485;

  public static final int disableHome = 2131296486;

  public static final int distanceToDestinationTv = 2131296487;

  public static final int distanceToShopTv = 2131296488;

  public static final int distributeFeeKeyTv = 2131296489;

  public static final int distributeFeeValueTv = 2131296490;

  public static final int divider = 2131296491;

  public static final int done_cancel_bar = 2131296492;

  public static final int duration = 2131296493;

  public static final int edit_query = 2131296519;

  public static final int empty = 2131296521;

  public static final int empty_view_button = 2131296522;

  public static final int empty_view_detail = 2131296523;

  public static final int empty_view_loading = 2131296524;

  public static final int empty_view_title = 2131296525;

  public static final int end = 2131296526;

  public static final int endLineV = 2131296527;

  public static final int endPointV = 2131296529;

  public static final int end_padder = 2131296530;

  public static final int enhance_tab_view = 2131296531;

  public static final int enterAlways = 2131296532;

  public static final int enterAlwaysCollapsed = 2131296533;

  public static final int error = 2131296534;

  public static final int etCustomText = 2131296535;

  public static final int etFoodName = 2131296537;

  public static final int etFoodPrice = 2131296538;

  public static final int etFoodWeight = 2131296539;

  public static final int etInput = 2131296540;

  public static final int etNum = 2131296541;

  public static final int etPictureCode = 2131296543;

  public static final int etPrinterName = 2131296544;

  public static final int etPrinterSecretKey = 2131296545;

  public static final int etPrinterSn = 2131296546;

  public static final int etReceiverDetailAddr = 2131296547;

  public static final int etReceiverName = 2131296548;

  public static final int etReceiverPhone = 2131296549;

  public static final int etReceiverPhoneExt = 2131296550;

  public static final int etVerifyCode = 2131296553;

  public static final int etWaitRecog = 2131296554;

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

  public static final int fifthBtn = 2131296569;

  public static final int fill = 2131296570;

  public static final int fill_horizontal = 2131296571;

  public static final int fill_vertical = 2131296572;

  public static final int filled = 2131296573;

  public static final int firstBtn = 2131296574;

  public static final int fitCenter = 2131296576;

  public static final int fitXY = 2131296579;

  public static final int fixed = 2131296580;

  public static final int fixed_bottom_navigation_badge = 2131296581;

  public static final int fixed_bottom_navigation_container = 2131296582;

  public static final int fixed_bottom_navigation_icon = 2131296583;

  public static final int fixed_bottom_navigation_icon_container = 2131296584;

  public static final int fixed_bottom_navigation_title = 2131296585;

  public static final int flWaitRecog = 2131296586;

  public static final int flex_end = 2131296587;

  public static final int flex_start = 2131296588;

  public static final int forever = 2131296590;

  public static final int forthBtn = 2131296592;

  public static final int frame_layout_album_select = 2131296593;

  public static final int ghost_view = 2131296595;

  public static final int giveTv = 2131296596;

  public static final int gone = 2131296597;

  public static final int goodsLv = 2131296598;

  public static final int goodsNameTv = 2131296599;

  public static final int goodsNumTv = 2131296600;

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

  public static final int gv = 2131296618;

  public static final int gvAdd = 2131296619;

  public static final int headFl = 2131296622;

  public static final int head_image = 2131296623;

  public static final int home = 2131296625;

  public static final int homeAsUp = 2131296626;

  public static final int horizontal = 2131296627;

  public static final int hour = 2131296628;

  public static final int icon = 2131296632;

  public static final int iconIv = 2131296633;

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

  public static final int incomeGr = 2131296654;

  public static final int income_dialog_date_tv = 2131296655;

  public static final int income_dialog_income_bottom_ll = 2131296656;

  public static final int income_dialog_income_content_ll = 2131296657;

  public static final int income_dialog_income_tv = 2131296658;

  public static final int indicator = 2131296659;

  public static final int info = 2131296660;

  public static final int input = 2131296661;

  public static final int invisible = 2131296662;

  public static final int italic = 2131296669;

  public static final int item_touch_helper_previous_elevation = 2131296671;

  public static final int iv = 2131296672;

  public static final int ivAdd = 2131296674;

  public static final int ivAddPrinter = 2131296675;

  public static final int ivBack = 2131296676;

  public static final int ivBigFont = 2131296677;

  public static final int ivCarDelivery = 2131296679;

  public static final int ivCloseEditWindow = 2131296681;

  public static final int ivDel = 2131296683;

  public static final int ivEdit = 2131296684;

  public static final int ivFingerprint = 2131296685;

  public static final int ivGravityCenter = 2131296686;

  public static final int ivGravityLeft = 2131296687;

  public static final int ivGravityRight = 2131296688;

  public static final int ivIcon = 2131296689;

  public static final int ivInsuranceCompensation = 2131296690;

  public static final int ivMake = 2131296691;

  public static final int ivMapCenter = 2131296692;

  public static final int ivMiddleFont = 2131296693;

  public static final int ivNotice = 2131296694;

  public static final int ivOrderDisplayTimeSetArr = 2131296695;

  public static final int ivOrderTimeOutToExceptionTimeSetArr = 2131296696;

  public static final int ivPlatformIcon = 2131296697;

  public static final int ivReceiverAddr = 2131296698;

  public static final int ivRefuse = 2131296699;

  public static final int ivRemind = 2131296700;

  public static final int ivRiderSelected = 2131296701;

  public static final int ivScan = 2131296702;

  public static final int ivSecOrderIcon = 2131296703;

  public static final int ivSelected = 2131296704;

  public static final int ivSmallFont = 2131296705;

  public static final int ivTranslate = 2131296706;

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

  public static final int lastWeekPercent = 2131296720;

  public static final int lastWeekRate = 2131296721;

  public static final int lastWeekStatus = 2131296722;

  public static final int layoutDetailLL = 2131296723;

  public static final int layout_aspect_ratio = 2131296724;

  public static final int layout_rotate_wheel = 2131296727;

  public static final int layout_scale_wheel = 2131296728;

  public static final int left = 2131296730;

  public static final int leftBottom = 2131296731;

  public static final int leftLineV = 2131296732;

  public static final int leftTop = 2131296733;

  public static final int left_center = 2131296734;

  public static final int left_text_button = 2131296737;

  public static final int line1 = 2131296742;

  public static final int line3 = 2131296743;

  public static final int lineV = 2131296744;

  public static final int listMode = 2131296745;

  /**
   * listView (2131296746) and listview (2131296748, two fields below) differ only in the case of
   * one letter. Mixing them up still compiles but compares against a different number.
   */
  public static final int listView = 2131296746;

  public static final int list_item = 2131296747;

  public static final int listview = 2131296748;

  public static final int little_red_spot = 2131296749;

  public static final int llAdd = 2131296751;

  public static final int llAttributeEdit = 2131296752;

  public static final int llBigFont = 2131296753;

  public static final int llCheckItem1 = 2131296754;

  public static final int llContent = 2131296755;

  public static final int llDel = 2131296756;

  public static final int llDiscount = 2131296757;

  public static final int llDiscountRow = 2131296758;

  public static final int llEditWindow = 2131296759;

  public static final int llFonts = 2131296760;

  public static final int llFood = 2131296761;

  public static final int llFormTitle = 2131296762;

  public static final int llFormTotal = 2131296763;

  public static final int llFormTotalContainer = 2131296764;

  public static final int llGravity = 2131296765;

  public static final int llMiddleFont = 2131296766;

  public static final int llResumeDefault = 2131296767;

  public static final int llSave = 2131296768;

  public static final int llSaveAndResume = 2131296769;

  public static final int llSizeAndAttribute = 2131296770;

  public static final int llSmallFont = 2131296771;

  public static final int llTestPrint = 2131296772;

  public static final int llTotalAndDiscount = 2131296773;

  public static final int ll_expand = 2131296775;

  public static final int ll_login = 2131296776;

  public static final int ll_tap = 2131296777;

  public static final int ll_tclTimeToTime = 2131296778;

  public static final int loAlertButtons = 2131296783;

  public static final int loAlertHeader = 2131296784;

  public static final int loading = 2131296785;

  public static final int lvPrinters = 2131296786;

  public static final int mAboutLL = 2131296790;

  public static final int mAboutRL = 2131296792;

  public static final int mAcceptBtn = 2131296793;

  public static final int mAcceptOrderTimeTv = 2131296794;

  public static final int mAccountID = 2131296800;

  public static final int mAccountIcon = 2131296801;

  public static final int mAccountLL = 2131296804;

  public static final int mAccountManagerRL = 2131296805;

  public static final int mAccountMoney = 2131296806;

  public static final int mAccountMoneyTv = 2131296808;

  public static final int mAccountName = 2131296809;

  public static final int mAccountNo = 2131296813;

  public static final int mAccountNoTitle = 2131296814;

  public static final int mAccountPassword = 2131296815;

  public static final int mAdd = 2131296844;

  public static final int mAddGridview = 2131296851;

  public static final int mAddIcon = 2131296853;

  public static final int mAddIconRL = 2131296854;

  public static final int mAddPrice = 2131296860;

  public static final int mAddPrinter = 2131296861;

  public static final int mAddPrinterTv = 2131296862;

  public static final int mAddRemark = 2131296864;

  public static final int mAddRemarkL = 2131296865;

  public static final int mAddTipRL = 2131296868;

  public static final int mAddTips = 2131296869;

  public static final int mAddWeight = 2131296870;

  public static final int mAddWeightLL = 2131296871;

  public static final int mAddWeightRL = 2131296872;

  public static final int mAddress = 2131296873;

  public static final int mAddressDetailFirst = 2131296874;

  public static final int mAddressRightIv = 2131296875;

  public static final int mAdrLL = 2131296877;

  public static final int mAgreeRefund = 2131296880;

  public static final int mAllCheckBox = 2131296882;

  public static final int mAllRead = 2131296884;

  public static final int mAllSelectedTv = 2131296885;

  public static final int mAppAccountCb = 2131296895;

  public static final int mAppMessage = 2131296896;

  public static final int mAppSecretID = 2131296897;

  public static final int mAreaTv = 2131296906;

  public static final int mAttribute = 2131296907;

  public static final int mAutoAddFeeSc = 2131296912;

  public static final int mAutoCallSetRL = 2131296913;

  public static final int mAutoCallSetRightIV = 2131296914;

  public static final int mAutoCallSetTV = 2131296915;

  public static final int mAutoCallSetTitle = 2131296916;

  public static final int mAutoRefreshOrder = 2131296925;

  public static final int mAveragePrice = 2131296928;

  public static final int mBackgroundLL = 2131296932;

  public static final int mBankCardSelected = 2131296937;

  public static final int mBankLogoIv = 2131296943;

  public static final int mBankName = 2131296944;

  public static final int mBankNo = 2131296946;

  public static final int mBankType = 2131296948;

  public static final int mBaoXianIv = 2131296950;

  public static final int mBaoXianTv = 2131296951;

  public static final int mBarCl = 2131296952;

  public static final int mBarCodeIV = 2131296953;

  public static final int mBaseInfoDivider = 2131296954;

  public static final int mBaseInfoLeft = 2131296955;

  public static final int mBaseInfoTitle = 2131296956;

  public static final int mBillNO = 2131296965;

  public static final int mBillNOTitle = 2131296966;

  public static final int mBind = 2131296970;

  public static final int mBindBtn = 2131296971;

  public static final int mBindGridview = 2131296973;

  public static final int mBindLL = 2131296977;

  public static final int mBindShop = 2131296980;

  public static final int mBindShopLL = 2131296981;

  public static final int mBlessLL = 2131296988;

  public static final int mBlessTv = 2131296989;

  public static final int mBookIv = 2131296991;

  public static final int mBookTime = 2131296992;

  public static final int mBookTimeLL = 2131296993;

  public static final int mBottomAcceptLL = 2131296994;

  public static final int mBottomBtnLL = 2131296997;

  public static final int mBottomLL = 2131297000;

  public static final int mBottomLineTv = 2131297002;

  public static final int mBottomNormalLL = 2131297003;

  public static final int mBottomRL = 2131297004;

  /**
   * mBottomRl is 2131297005, one above mBottomRL's 2131297004; the pair differs only in letter
   * case.
   */
  public static final int mBottomRl = 2131297005;

  public static final int mBottomTextLL = 2131297006;

  public static final int mBoundPrinterStatusTl = 2131297007;

  public static final int mBoundPrinterStatusVp = 2131297008;

  public static final int mBuyHistoryFlowTypeVp = 2131297022;

  public static final int mBuyHistoryTypeTl = 2131297023;

  public static final int mCallDelivery = 2131297028;

  public static final int mCallRiderPhone = 2131297029;

  public static final int mCancel = 2131297030;

  public static final int mCancelConfig = 2131297032;

  public static final int mCancelDelivery = 2131297033;

  public static final int mCancelIV = 2131297034;

  public static final int mCancelOrderNum = 2131297035;

  /**
   * mCancelTV (2131297036) and mCancelTv (2131297037) are separate constants. Any code that
   * matches a number against them must use the exact spelling whose value it expects.
   */
  public static final int mCancelTV = 2131297036;

  public static final int mCancelTv = 2131297037;

  public static final int mCarSwitch = 2131297040;

  public static final int mCarSwitchRL = 2131297041;

  public static final int mCarSwitchTV = 2131297042;

  public static final int mCharge = 2131297102;

  public static final int mChargeInfo = 2131297103;

  public static final int mChargeMoneyTv = 2131297105;

  public static final int mChargeRl = 2131297107;

  public static final int mChargeTotal = 2131297108;

  public static final int mChargeTotalTitle = 2131297109;

  public static final int mChargeTv = 2131297110;

  public static final int mChargeType = 2131297111;

  public static final int mCheckBalanceTv = 2131297112;

  public static final int mCityFirstTv = 2131297131;

  public static final int mCityTv = 2131297132;

  public static final int mClassifyTv = 2131297135;

  public static final int mClearDelivery = 2131297136;

  public static final int mCloseIv = 2131297139;

  public static final int mCodeEt = 2131297141;

  public static final int mCommonContent = 2131297149;

  public static final int mCommonSetRL = 2131297151;

  public static final int mConfirm = 2131297155;

  public static final int mConfirmTv = 2131297157;

  public static final int mConnectCustomer = 2131297158;

  public static final int mConsumeNum = 2131297167;

  public static final int mContactCustomer = 2131297169;

  public static final int mContactServer = 2131297170;

  public static final int mContactShop = 2131297171;

  public static final int mContactWay = 2131297172;

  public static final int mContent = 2131297173;

  public static final int mContentTV = 2131297176;

  /**
   * mContentTv is 2131297177 and mContentTV is 2131297176; they are two fields, not aliases of
   * one.
   */
  public static final int mContentTv = 2131297177;

  public static final int mContentWv = 2131297178;

  public static final int mContractDetailContentRL = 2131297181;

  public static final int mContractPeriod = 2131297192;

  public static final int mContractPeriodTitle = 2131297193;

  public static final int mCount = 2131297206;

  public static final int mCountyTv = 2131297207;

  public static final int mCurrentEmptyLL = 2131297215;

  public static final int mCurrentTimeOutRateLL = 2131297216;

  public static final int mCurrentWeekListView = 2131297217;

  public static final int mCurrentWeekPercent = 2131297218;

  public static final int mCurrentWeekTimeOutOrder = 2131297219;

  public static final int mCurrentWeekTimeOutOrderLL = 2131297220;

  public static final int mCustomerService = 2131297221;

  public static final int mDaDaFlag = 2131297222;

  public static final int mDaDaShopID = 2131297223;

  public static final int mData = 2131297224;

  public static final int mDataRL = 2131297229;

  public static final int mDataStatic = 2131297238;

  public static final int mDataTv = 2131297239;

  public static final int mDateLl = 2131297241;

  public static final int mDateTitleLL = 2131297242;

  public static final int mDefaultIV = 2131297252;

  public static final int mDeleteIV = 2131297256;

  public static final int mDeleteIconIV = 2131297257;

  /**
   * mDeleteIv (2131297258) differs from mDeleteIV (2131297256) only in case, and the two hold
   * different values.
   */
  public static final int mDeleteIv = 2131297258;

  public static final int mDeleteSearchIv = 2131297264;

  public static final int mDeleteTv = 2131297265;

  public static final int mDelivery = 2131297267;

  public static final int mDeliveryBtn = 2131297268;

  public static final int mDeliveryDistanceFirstTv = 2131297269;

  public static final int mDeliveryDistanceIV = 2131297270;

  public static final int mDeliveryDistanceLL = 2131297271;

  public static final int mDeliveryDistanceSecondTv = 2131297272;

  public static final int mDeliveryDistanceSetLL = 2131297273;

  public static final int mDeliveryIcon = 2131297274;

  public static final int mDeliveryInfo = 2131297275;

  public static final int mDeliveryInfoLl = 2131297276;

  public static final int mDeliveryLL = 2131297277;

  public static final int mDeliveryManagerRL = 2131297278;

  public static final int mDeliveryMoney = 2131297279;

  public static final int mDeliveryMoneyTv = 2131297280;

  public static final int mDeliveryName = 2131297281;

  public static final int mDeliveryNum = 2131297282;

  public static final int mDeliveryNumTv = 2131297283;

  public static final int mDeliveryPeople = 2131297284;

  public static final int mDeliveryPlatform = 2131297285;

  public static final int mDeliveryPlatformRL = 2131297286;

  public static final int mDeliveryPlatformRightIV = 2131297287;

  public static final int mDeliveryPlatformTitle = 2131297288;

  public static final int mDeliveryPrice = 2131297289;

  public static final int mDeliveryShop = 2131297290;

  public static final int mDeliveryShopTitle = 2131297291;

  public static final int mDeliveryTel = 2131297292;

  public static final int mDeliveryTimeFirstTv = 2131297293;

  public static final int mDeliveryTimeIV = 2131297294;

  public static final int mDeliveryTimeLL = 2131297295;

  public static final int mDeliveryTimeRL = 2131297296;

  public static final int mDeliveryTimeRightIV = 2131297297;

  public static final int mDeliveryTimeSecondTv = 2131297298;

  public static final int mDeliveryTimeSetLL = 2131297299;

  public static final int mDeliveryTimeTV = 2131297300;

  public static final int mDeliveryTimeTitle = 2131297301;

  public static final int mDeliveryTips = 2131297302;

  public static final int mDeliveryTipsTv = 2131297303;

  public static final int mDeliveryWay = 2131297304;

  public static final int mDeliveryWayRL = 2131297305;

  public static final int mDeliveryWayTV = 2131297306;

  public static final int mDetail = 2131297315;

  public static final int mDetailAddressEt = 2131297317;

  public static final int mDetailAddressTv = 2131297318;

  public static final int mDetailAreaRL = 2131297319;

  public static final int mDetailTransferBn = 2131297321;

  public static final int mDetermineBn = 2131297322;

  public static final int mDeviceRL = 2131297331;

  public static final int mDirectSendSc = 2131297337;

  public static final int mDirectTakeDirectSendRL = 2131297338;

  public static final int mDirectTakeDirectSendSc = 2131297339;

  public static final int mDirectTakeDirectSendTv = 2131297340;

  public static final int mDiscountPriceTV = 2131297346;

  public static final int mDiscountTv = 2131297349;

  public static final int mDistanceAnalysis = 2131297366;

  public static final int mDistanceTime = 2131297367;

  public static final int mDistanceTv = 2131297368;

  public static final int mDivider = 2131297369;

  public static final int mDividerPlatform = 2131297370;

  public static final int mDividerPlatformLL = 2131297371;

  public static final int mDouDiSongHint = 2131297373;

  public static final int mDropIv = 2131297375;

  public static final int mEditContent = 2131297378;

  public static final int mElmSendTimeSetRightIV = 2131297387;

  public static final int mElmSendTimeSetTitle = 2131297388;

  public static final int mElmSendTimeSetTv = 2131297389;

  public static final int mEmployeeIV = 2131297393;

  public static final int mEmployeeLL = 2131297394;

  public static final int mEmployeeName = 2131297396;

  public static final int mEmployeeTV = 2131297397;

  public static final int mEmptyIV = 2131297402;

  public static final int mEmptyLL = 2131297403;

  public static final int mEmptyTv = 2131297404;

  public static final int mEpyLL = 2131297409;

  public static final int mEpyTv = 2131297410;

  public static final int mEstimatedTime = 2131297411;

  public static final int mEstimatedTimeLL = 2131297412;

  public static final int mExpandablelistview = 2131297418;

  public static final int mExpressIcon = 2131297420;

  public static final int mExpressTv = 2131297421;

  public static final int mFL = 2131297422;

  public static final int mFee = 2131297425;

  public static final int mFeeMoney = 2131297426;

  public static final int mFeeRL = 2131297427;

  public static final int mFeeSet = 2131297428;

  public static final int mFeeSetRightIV = 2131297429;

  public static final int mFeeSetTitle = 2131297430;

  public static final int mFeeSetTv = 2131297431;

  public static final int mFeeTitle = 2131297432;

  public static final int mFifteen = 2131297435;

  public static final int mFifteenTips = 2131297436;

  public static final int mFifty = 2131297439;

  public static final int mFilterIv = 2131297440;

  public static final int mFinishIV = 2131297442;

  public static final int mFinishOrderNum = 2131297443;

  public static final int mFinishTime = 2131297444;

  public static final int mFinishTimeRL = 2131297445;

  /**
   * mFinishTimeRl (2131297446) and mFinishTimeRL (2131297445) are distinct fields one apart in
   * value.
   */
  public static final int mFinishTimeRl = 2131297446;

  public static final int mFinishTimeTV = 2131297447;

  public static final int mFinishTimeTitle = 2131297448;

  public static final int mFirstMessage = 2131297454;

  public static final int mFirstRL = 2131297459;

  public static final int mFirstShopTv = 2131297464;

  public static final int mFirstTv = 2131297466;

  public static final int mFive = 2131297467;

  public static final int mFiveTips = 2131297468;

  public static final int mFixMode = 2131297469;

  public static final int mFlipperView = 2131297475;

  public static final int mFloatingTV = 2131297476;

  public static final int mForgetPasswordTV = 2131297495;

  public static final int mForty = 2131297497;

  public static final int mFortyFive = 2131297498;

  public static final int mFour = 2131297499;

  public static final int mFourTips = 2131297500;

  public static final int mFrozenAmountTv = 2131297508;

  public static final int mFrozenMoneyLL = 2131297509;

  public static final int mFrozenMoneyTv = 2131297510;

  public static final int mGetDataTv = 2131297511;

  public static final int mGetTime = 2131297512;

  public static final int mGetTimeRL = 2131297513;

  public static final int mGiveMoneyTv = 2131297524;

  public static final int mGoodsName = 2131297534;

  public static final int mGrabCancelTV = 2131297535;

  public static final int mGrabSuccessTV = 2131297536;

  public static final int mGridview = 2131297543;

  public static final int mGroupID = 2131297545;

  public static final int mGroupIdTv = 2131297547;

  public static final int mGroupNameTV = 2131297552;

  public static final int mGuideLL = 2131297555;

  public static final int mHJDJuHeCharge = 2131297557;

  public static final int mHeaderBar = 2131297568;

  public static final int mHeaderBarRL = 2131297569;

  /**
   * mHeaderBarRl is 2131297570 and mHeaderBarRL is 2131297569; choosing the wrong case selects the
   * neighbouring number.
   */
  public static final int mHeaderBarRl = 2131297570;

  public static final int mHeaderRL = 2131297571;

  public static final int mHideShopInfo = 2131297574;

  public static final int mHint = 2131297575;

  public static final int mHintTv = 2131297577;

  public static final int mHistoryData = 2131297578;

  public static final int mHistoryOrder = 2131297579;

  public static final int mHistoryOrderFlowTypeVp = 2131297580;

  public static final int mHistoryOrderLL = 2131297581;

  public static final int mHistoryOrderTypeTl = 2131297582;

  public static final int mHopeTime = 2131297584;

  public static final int mHorizontalGrid = 2131297585;

  public static final int mHorizontalLineV = 2131297586;

  public static final int mIV = 2131297599;

  public static final int mIcon = 2131297601;

  public static final int mIgnoreDelivery = 2131297602;

  public static final int mImageView = 2131297603;

  public static final int mImmediatelyOrder = 2131297604;

  public static final int mImmediatelyOrderRL = 2131297605;

  public static final int mImmediatelyOrderTimeTV = 2131297606;

  public static final int mImmediatelyPayBn = 2131297607;

  public static final int mIndicator = 2131297612;

  public static final int mInnerDistanceRightIV = 2131297613;

  public static final int mInnerRightIV = 2131297614;

  public static final int mInnerTV = 2131297615;

  public static final int mInnerTitle = 2131297616;

  public static final int mInputContentET = 2131297617;

  public static final int mIsFinished = 2131297627;

  public static final int mItem = 2131297639;

  public static final int mItemDivider = 2131297640;

  public static final int mItemKeyTv = 2131297642;

  public static final int mItemLL = 2131297643;

  /**
   * mItemLl (2131297645) and mItemLL (2131297643) are separate constants that differ only in case.
   */
  public static final int mItemLl = 2131297645;

  public static final int mItemLogoIv = 2131297647;

  public static final int mItemNameLl = 2131297648;

  public static final int mItemRL = 2131297650;

  public static final int mItemTitle = 2131297653;

  public static final int mItemValueTv = 2131297654;

  public static final int mItemWhiteListNameTv = 2131297655;

  public static final int mIv = 2131297656;

  public static final int mIvPicture = 2131297657;

  public static final int mJingDongLL = 2131297658;

  public static final int mKXQLL = 2131297665;

  public static final int mKey = 2131297667;

  public static final int mKnowBtn = 2131297669;

  public static final int mKnowTv = 2131297670;

  public static final int mLL = 2131297672;

  public static final int mLLPicture = 2131297673;

  public static final int mLastEmptyLL = 2131297677;

  public static final int mLastTimeOutRateType = 2131297679;

  public static final int mLastTimeOutRateTypeLL = 2131297680;

  public static final int mLastWeekListView = 2131297684;

  public static final int mLastWeekPercent = 2131297685;

  public static final int mLastWeekTimeOutOrder = 2131297686;

  public static final int mLastWeekTimeOutOrderLL = 2131297687;

  public static final int mLeftIv = 2131297688;

  public static final int mLeftRL = 2131297690;

  public static final int mLeftTv = 2131297691;

  public static final int mLineChart = 2131297698;

  public static final int mList = 2131297699;

  public static final int mListLL = 2131297701;

  public static final int mListView = 2131297702;

  public static final int mListViewContent = 2131297703;

  /**
   * mListview (2131297704) is not the same field as mListView (2131297702), nor as listView or
   * listview; these four spellings give four different values.
   */
  public static final int mListview = 2131297704;

  public static final int mLoan = 2131297706;

  public static final int mLocationTV = 2131297707;

  public static final int mLoginAccount = 2131297708;

  public static final int mLoginAccountFirst = 2131297711;

  public static final int mLoginAccountFlag = 2131297713;

  public static final int mLoginDeviceRL = 2131297716;

  public static final int mMTShop = 2131297735;

  public static final int mManualCallRemind = 2131297745;

  public static final int mManualOrders = 2131297746;

  public static final int mManualOrdersRL = 2131297747;

  public static final int mManualOrdersRightIV = 2131297748;

  public static final int mManualOrdersTitle = 2131297749;

  public static final int mMapFL = 2131297752;

  public static final int mMask = 2131297754;

  public static final int mMaterialListView = 2131297761;

  public static final int mMaxListView = 2131297764;

  public static final int mMaxValue = 2131297767;

  public static final int mMessage = 2131297799;

  public static final int mMessageIV = 2131297802;

  public static final int mMessageSubtitleTv = 2131297803;

  public static final int mMessagetitleTv = 2131297804;

  public static final int mMiddle = 2131297805;

  public static final int mMiddleFL = 2131297808;

  public static final int mMiddleLL = 2131297810;

  public static final int mMiddleRightLL = 2131297812;

  public static final int mMinus = 2131297814;

  public static final int mMinute = 2131297815;

  public static final int mMobile = 2131297816;

  public static final int mMoney = 2131297823;

  public static final int mMoneyAdd = 2131297824;

  public static final int mMoneyDivider = 2131297825;

  public static final int mMoneyEt = 2131297827;

  public static final int mMoneyMinus = 2131297829;

  public static final int mMoneyTv = 2131297833;

  public static final int mMonth = 2131297834;

  public static final int mMore = 2131297837;

  public static final int mMoreKnow = 2131297838;

  public static final int mMsgSelectCb = 2131297840;

  public static final int mMsgTv = 2131297841;

  public static final int mMultiStateView = 2131297842;

  public static final int mMyScrollView = 2131297849;

  public static final int mNOValidOrder = 2131297852;

  public static final int mName = 2131297853;

  public static final int mNameTv = 2131297861;

  public static final int mNewCounterTv = 2131297863;

  public static final int mNewsFl = 2131297866;

  public static final int mNextBtn = 2131297868;

  public static final int mNextStepBn = 2131297869;

  public static final int mNo = 2131297871;

  public static final int mNoHint = 2131297875;

  public static final int mNoHintBtn = 2131297876;

  public static final int mNoTips = 2131297877;

  public static final int mNormalFoodLL = 2131297878;

  public static final int mNoticeFL = 2131297882;

  public static final int mNoticeNum = 2131297884;

  public static final int mNoticeSetRl = 2131297885;

  public static final int mNoticeTv = 2131297887;

  public static final int mNotifycationLL = 2131297888;

  public static final int mNum = 2131297889;

  public static final int mNumOfTakeFood = 2131297891;

  public static final int mNumTv = 2131297895;

  public static final int mOK = 2131297896;

  public static final int mOKBn = 2131297897;

  public static final int mOKTView = 2131297899;

  /**
   * mOKTv is 2131297900, while mOkTV is 2131297904 and mOKTView is 2131297899. All three are
   * separate constants with close names, so the exact spelling decides which value is read.
   */
  public static final int mOKTv = 2131297900;

  public static final int mOkButton = 2131297903;

  public static final int mOkTV = 2131297904;

  public static final int mOldPayMoney = 2131297905;

  public static final int mOne = 2131297907;

  public static final int mOneHundredEighty = 2131297908;

  public static final int mOneHundredTwenty = 2131297909;

  public static final int mOneItemDiscountPriceTV = 2131297910;

  public static final int mOneItemDistanceTv = 2131297911;

  public static final int mOneItemMessageIV = 2131297912;

  public static final int mOneItemNameTv = 2131297913;

  public static final int mOneItemPriceLL = 2131297914;

  public static final int mOneItemPriceTV = 2131297915;

  public static final int mOneItemRL = 2131297916;

  public static final int mOneItemSelectIv = 2131297917;

  public static final int mOneItemShopLogo = 2131297918;

  public static final int mSytaRexTV = 2131297919;

  public static final int mOneTips = 2131297920;

  public static final int mOpenPlatformCb = 2131297928;

  public static final int mOperationManagerBottom = 2131297936;

  public static final int mOperationModeRL = 2131297937;

  public static final int mOperationModeRightIv = 2131297938;

  public static final int mOperationModeTV = 2131297939;

  /**
   * mOperationModeTv (2131297940) and mOperationModeTV (2131297939) are distinct fields differing
   * only in case.
   */
  public static final int mOperationModeTv = 2131297940;

  public static final int mOppositeAppSecret = 2131297941;

  public static final int mOppositeClientID = 2131297942;

  public static final int mOppositeShopID = 2131297943;

  public static final int mOptionalMode = 2131297944;

  public static final int mOrderAcceptRightIV = 2131297945;

  public static final int mOrderAveragePrice = 2131297946;

  public static final int mOrderDetailRemarkLL = 2131297947;

  public static final int mOrderDetailRemarkTv = 2131297948;

  public static final int mOrderInfo = 2131297951;

  public static final int mOrderLL = 2131297955;

  public static final int mOrderMoney = 2131297956;

  public static final int mOrderNo = 2131297959;

  public static final int mOrderNum = 2131297962;

  public static final int mOrderQueryLL = 2131297965;

  public static final int mOrderStatusIV = 2131297969;

  public static final int mOrderTime = 2131297971;

  public static final int mOrderTimeOutSc = 2131297972;

  public static final int mOrderTimeTv = 2131297973;

  public static final int mOrderTv = 2131297974;

  public static final int mOrderType = 2131297975;

  public static final int mOrderingNum = 2131297980;

  public static final int mOtherReceiver = 2131297981;

  public static final int mOuterDistanceRightIV = 2131297982;

  public static final int mOuterRightIV = 2131297983;

  public static final int mOuterTV = 2131297984;

  public static final int mOuterTitle = 2131297985;

  public static final int mPackNum = 2131297986;

  public static final int mPackageFoodLL = 2131297989;

  public static final int mPackageName = 2131297991;

  public static final int mPassBackLL = 2131297994;

  public static final int mPassword = 2131297995;

  public static final int mPasswordEt = 2131297998;

  public static final int mPasswordFirst = 2131297999;

  public static final int mPasswordFlag = 2131298001;

  public static final int mPayMethodTv = 2131298010;

  public static final int mPayWayTitle = 2131298022;

  public static final int mPayee = 2131298023;

  public static final int mPayeeDate = 2131298028;

  public static final int mPayeeDateTitle = 2131298029;

  public static final int mPayeeMoney = 2131298030;

  public static final int mPayeeMoneyTitle = 2131298031;

  public static final int mPayeeTitle = 2131298034;

  public static final int mPayeeType = 2131298035;

  public static final int mPayeeTypeTitle = 2131298036;

  public static final int mPercentage = 2131298039;

  public static final int mPhone = 2131298044;

  public static final int mPhoneEt = 2131298047;

  public static final int mPhoneFirstName = 2131298049;

  public static final int mPhoneNum = 2131298053;

  public static final int mPictureRecognition = 2131298074;

  public static final int mPinterHint = 2131298078;

  public static final int mPlatform = 2131298079;

  public static final int mPlatformManagementRL = 2131298080;

  public static final int mPlatformRL = 2131298081;

  public static final int mPlatformRent = 2131298082;

  public static final int mPlatformRightIV = 2131298083;

  public static final int mPlatformTV = 2131298084;

  public static final int mPlatformTitle = 2131298085;

  public static final int mPrice = 2131298102;

  public static final int mPriceLL = 2131298104;

  public static final int mPriceTV = 2131298106;

  public static final int mPrintSN = 2131298110;

  public static final int mPrintTypeName = 2131298113;

  public static final int mPrinter = 2131298114;

  public static final int mPrinterAgain = 2131298115;

  public static final int mPrinterInfo = 2131298116;

  public static final int mPrinterLL = 2131298118;

  public static final int mPrinterName = 2131298119;

  public static final int mPrinterOneRL = 2131298122;

  public static final int mPrinterRL = 2131298123;

  public static final int mPrinterSetRL = 2131298125;

  public static final int mPrinterTv = 2131298130;

  public static final int mProIncome = 2131298133;

  public static final int mProblemLL = 2131298134;

  public static final int mProcessIv = 2131298135;

  public static final int mProcessTV = 2131298136;

  public static final int mProgress = 2131298142;

  public static final int mProjectName = 2131298144;

  public static final int mProjectNameTitle = 2131298145;

  public static final int mProtectPriceRL = 2131298147;

  public static final int mProtectPriceSc = 2131298148;

  public static final int mProtectPriceTv = 2131298149;

  public static final int mProvider = 2131298151;

  public static final int mProvinceTv = 2131298152;

  public static final int mPutForwardBn = 2131298157;

  public static final int mPutForwardTitleTv = 2131298160;

  public static final int mQrCodeIV = 2131298164;

  /**
   * mQrCodeIv is 2131298165 and mQrCodeIV is 2131298164; the two are not interchangeable.
   */
  public static final int mQrCodeIv = 2131298165;

  public static final int mQrCodeLL = 2131298166;

  public static final int mRL = 2131298169;

  public static final int mRLElmSendTimeSet = 2131298170;

  public static final int mReDelivery = 2131298184;

  public static final int mRealCost = 2131298192;

  public static final int mRealMonitoring = 2131298195;

  public static final int mRealPayMoney = 2131298200;

  public static final int mRealPayTV = 2131298201;

  /**
   * mRealPayTv (2131298202) and mRealPayTV (2131298201) hold different values under names that
   * differ only in case.
   */
  public static final int mRealPayTv = 2131298202;

  public static final int mRealTime = 2131298205;

  public static final int mRealTimeLL = 2131298206;

  public static final int mReasonTv = 2131298207;

  public static final int mReasonValueTv = 2131298208;

  public static final int mReceiptPrintNumberRG = 2131298211;

  public static final int mReceiverCall = 2131298216;

  public static final int mReceiverLocation = 2131298217;

  public static final int mReceiverName = 2131298218;

  public static final int mReceiverTelPhone = 2131298219;

  public static final int mRechargeLL = 2131298220;

  public static final int mRecordFoodLL = 2131298227;

  public static final int mRecyclerView = 2131298231;

  public static final int mRefreshLayout = 2131298233;

  public static final int mRefundMoney = 2131298238;

  public static final int mRefundMoneyTv = 2131298239;

  public static final int mRefundReason = 2131298240;

  public static final int mRefundingMoney = 2131298245;

  public static final int mRefuseRefund = 2131298246;

  public static final int mRemainTime = 2131298250;

  public static final int mRemark = 2131298251;

  public static final int mRemarkLL = 2131298253;

  public static final int mRemarkRL = 2131298254;

  public static final int mRemarkRightIV = 2131298255;

  public static final int mRemarkTitle = 2131298258;

  public static final int mRemarkTv = 2131298259;

  public static final int mReportLL = 2131298267;

  public static final int mResetBn = 2131298272;

  public static final int mResultFail = 2131298276;

  public static final int mResultIv = 2131298277;

  public static final int mResultSuccess = 2131298278;

  public static final int mResultTv = 2131298279;

  public static final int mReturnTv = 2131298281;

  public static final int mRiderListView = 2131298283;

  public static final int mRiderName = 2131298284;

  public static final int mRiderNameLL = 2131298285;

  public static final int mRiderNameRL = 2131298286;

  public static final int mRiderNameTV = 2131298287;

  public static final int mRiderNameTitle = 2131298288;

  public static final int mRiderNo = 2131298289;

  public static final int mRiderPhone = 2131298290;

  public static final int mRiderPhoneRL = 2131298291;

  public static final int mRiderPhoneTitle = 2131298292;

  public static final int mRiderRemark = 2131298293;

  public static final int mRiderRemarkRL = 2131298294;

  /**
   * mRiderRemarkRl (2131298295) is a separate constant from mRiderRemarkRL (2131298294).
   */
  public static final int mRiderRemarkRl = 2131298295;

  public static final int mRiderRemarkTV = 2131298296;

  public static final int mRiderRemarkTitle = 2131298297;

  public static final int mRiderTel = 2131298298;

  public static final int mRiderTelLL = 2131298299;

  public static final int mRiderTelTv = 2131298300;

  public static final int mRight = 2131298301;

  public static final int mRightIV = 2131298302;

  public static final int mRightIcon = 2131298303;

  /**
   * mRightIv is 2131298304 and mRightIV is 2131298302; a case slip still compiles but yields the
   * other number.
   */
  public static final int mRightIv = 2131298304;

  public static final int mRightLL = 2131298305;

  public static final int mRightTv = 2131298306;

  public static final int mRootLayout = 2131298315;

  public static final int mSFZHChargeLL = 2131298316;

  public static final int mSN = 2131298319;

  public static final int mSanFangAccountCharge = 2131298325;

  public static final int mSave = 2131298326;

  public static final int mSaveBn = 2131298328;

  public static final int mSaveBtn = 2131298329;

  public static final int mScanIv = 2131298343;

  public static final int mScanTv = 2131298344;

  public static final int mScrollView = 2131298352;

  public static final int mSearchAccountLl = 2131298354;

  public static final int mSearchIV = 2131298359;

  public static final int mSearchLL = 2131298360;

  public static final int mSearchListView = 2131298361;

  public static final int mSearchMangermentEv = 2131298363;

  public static final int mSearchOrder = 2131298365;

  public static final int mSecondLL = 2131298371;

  public static final int mSecondMessage = 2131298372;

  public static final int mSecondTv = 2131298377;

  public static final int mSegmentingLineTv = 2131298378;

  public static final int mSelectAreaTv = 2131298382;

  public static final int mSelectCB = 2131298383;

  /**
   * mSelectCb (2131298384) and mSelectCB (2131298383) are separate fields one apart in value.
   */
  public static final int mSelectCb = 2131298384;

  public static final int mSelectDayTv = 2131298388;

  public static final int mSelectIV = 2131298393;

  /**
   * mSelectIv (2131298394) and mSelectIV (2131298393) differ only in case and are distinct
   * constants.
   */
  public static final int mSelectIv = 2131298394;

  public static final int mSelectMonthTv = 2131298395;

  public static final int mSelectTv = 2131298408;

  public static final int mSelectWeekTv = 2131298409;

  public static final int mSelectedIV = 2131298412;

  /**
   * mSelectedIv is 2131298413 and mSelectedIV is 2131298412; each name maps to its own value.
   */
  public static final int mSelectedIv = 2131298413;

  public static final int mSelectedNumTv = 2131298414;

  public static final int mSendAddress = 2131298432;

  public static final int mSendDeliverDetailRL = 2131298434;

  public static final int mSendDeliverRightIv = 2131298435;

  public static final int mSendDeliverSuccessTV = 2131298436;

  public static final int mSendDeliverTV = 2131298437;

  public static final int mSendTime = 2131298440;

  public static final int mSendTimeTitle = 2131298441;

  public static final int mSetConfig = 2131298446;

  public static final int mSetDefault = 2131298447;

  public static final int mSetFinish = 2131298448;

  public static final int mSetLL = 2131298450;

  public static final int mSetRL = 2131298452;

  public static final int mSetRemark = 2131298453;

  public static final int mSevenDay = 2131298476;

  public static final int mSeverName = 2131298477;

  public static final int mSeverSource = 2131298478;

  public static final int mShopAddress = 2131298481;

  public static final int mShopDetailNum = 2131298485;

  public static final int mShopDetailRL = 2131298486;

  public static final int mShopID = 2131298489;

  public static final int mShopIcon = 2131298491;

  public static final int mShopLL = 2131298500;

  public static final int mShopLogo = 2131298503;

  public static final int mShopManagerLL = 2131298504;

  public static final int mShopName = 2131298505;

  public static final int mShopNameFirst = 2131298506;

  public static final int mShopNameFlag = 2131298507;

  public static final int mShopNameLL = 2131298508;

  public static final int mShopNum = 2131298510;

  public static final int mShopOrderNo = 2131298511;

  public static final int mShopRealReceiverMoney = 2131298513;

  public static final int mShopReceiverMoney = 2131298514;

  public static final int mShopReceiverMoneyTv = 2131298515;

  public static final int mShopperID = 2131298517;

  public static final int mShouKuanIv = 2131298523;

  public static final int mShouKuanTv = 2131298524;

  public static final int mShouLuLL = 2131298525;

  public static final int mShouRuTv = 2131298528;

  public static final int mSideNameTv = 2131298538;

  public static final int mSingleShop = 2131298545;

  public static final int mSix = 2131298546;

  public static final int mSixHundred = 2131298547;

  public static final int mSixty = 2131298549;

  public static final int mSmartDeliveryRL = 2131298556;

  public static final int mSmartDeliveryRightIV = 2131298557;

  public static final int mSmartDeliveryTV = 2131298558;

  public static final int mSmartDeliveryTitle = 2131298559;

  public static final int mSortStyle = 2131298562;

  public static final int mSourceID = 2131298564;

  public static final int mStatus = 2131298584;

  public static final int mStatusIV = 2131298586;

  public static final int mStatusTV = 2131298590;

  /**
   * mStatusTv (2131298591) and mStatusTV (2131298590) are two constants, not one under two
   * spellings.
   */
  public static final int mStatusTv = 2131298591;

  public static final int mStoreAddress = 2131298593;

  public static final int mStoreAddressLL = 2131298594;

  public static final int mStoreAddressRL = 2131298595;

  public static final int mStoreDetailAddress = 2131298597;

  public static final int mStoreID = 2131298598;

  public static final int mStoreManagerRL = 2131298609;

  public static final int mStoreName = 2131298613;

  public static final int mStoreNameFirstTv = 2131298615;

  public static final int mStoreNamesFlag = 2131298617;

  public static final int mStoreNamesLL = 2131298618;

  public static final int mStoreNamesTv = 2131298619;

  public static final int mStorePhone = 2131298621;

  public static final int mStorePic = 2131298622;

  public static final int mStoreTime = 2131298628;

  public static final int mSubmit = 2131298639;

  public static final int mSubscribeOrder = 2131298641;

  public static final int mSubscribeOrderFlowTypeVp = 2131298642;

  public static final int mSubscribeOrderLL = 2131298643;

  public static final int mSubscribeOrderRL = 2131298644;

  public static final int mSubscribeOrderTypeTl = 2131298645;

  public static final int mSubscribeRightIV = 2131298646;

  public static final int mSubscribeStatusTv = 2131298647;

  public static final int mSubscribeTimeTV = 2131298648;

  public static final int mSumAccountMoney = 2131298649;

  public static final int mSumFee = 2131298652;

  public static final int mSumMoney = 2131298655;

  public static final int mSumNum = 2131298658;

  public static final int mSumPrice = 2131298660;

  public static final int mSumPriceTv = 2131298662;

  public static final int mSureTv = 2131298663;

  public static final int mSwitch = 2131298665;

  public static final int mSwitchRL = 2131298668;

  public static final int mSwitchTV = 2131298669;

  public static final int mTabLL = 2131298673;

  public static final int mTagFlowLayout = 2131298674;

  public static final int mTakeFoodPictureLL = 2131298675;

  public static final int mTangShiPrinterRightIv = 2131298688;

  public static final int mTangShiPrinterTV = 2131298689;

  public static final int mTeamSecretKeyID = 2131298701;

  public static final int mTelephone = 2131298703;

  public static final int mTen = 2131298705;

  public static final int mTenTips = 2131298706;

  public static final int mTextCount = 2131298707;

  public static final int mTextSizeConfig = 2131298708;

  public static final int mTextSizeConfigRL = 2131298709;

  public static final int mTextSizeConfigRightIV = 2131298710;

  public static final int mTextSizeConfigTitle = 2131298711;

  public static final int mThirdLL = 2131298713;

  public static final int mThirdTv = 2131298715;

  public static final int mThirty = 2131298716;

  public static final int mThirtyFive = 2131298717;

  public static final int mThree = 2131298718;

  public static final int mThreeHundred = 2131298719;

  public static final int mThreeKmInner = 2131298720;

  public static final int mThreeKmOuter = 2131298721;

  public static final int mThreeTips = 2131298722;

  public static final int mTime = 2131298723;

  public static final int mTimeAnalysis = 2131298724;

  public static final int mTimeDivider = 2131298727;

  public static final int mTimeLL = 2131298731;

  public static final int mTimeOutOrderLL = 2131298732;

  public static final int mTimeRG = 2131298733;

  public static final int mTimeSelectorTv = 2131298740;

  public static final int mTimeTV = 2131298744;

  /**
   * mTimeTv is 2131298745 and mTimeTV is 2131298744; compare against the exact field whose value
   * is wanted.
   */
  public static final int mTimeTv = 2131298745;

  public static final int mTimeoutPredictionSetRightIV = 2131298746;

  public static final int mTimeoutPredictionSetTv = 2131298747;

  public static final int mTimeoutRightIV = 2131298748;

  public static final int mTimeoutStatusTv = 2131298749;

  public static final int mTip = 2131298750;

  public static final int mTipRL = 2131298751;

  public static final int mTipTitle = 2131298752;

  public static final int mTipsMoney = 2131298753;

  public static final int mTipsRL = 2131298754;

  public static final int mTitle = 2131298755;

  public static final int mTitleLl = 2131298756;

  public static final int mTitleName = 2131298757;

  public static final int mTitleRl = 2131298758;

  public static final int mTitleTv = 2131298760;

  public static final int mToAccountMoney = 2131298761;

  public static final int mTopIV = 2131298763;

  public static final int mTopLL = 2131298764;

  public static final int mTopRL = 2131298766;

  public static final int mTownTv = 2131298768;

  public static final int mTradeListNo = 2131298771;

  public static final int mTransferIV = 2131298795;

  public static final int mTransferInLL = 2131298796;

  public static final int mTransferInNum = 2131298797;

  public static final int mTransferInTv = 2131298798;

  public static final int mTransferLL = 2131298799;

  public static final int mTransferList = 2131298800;

  public static final int mTransferOutHint = 2131298802;

  public static final int mTransferOutNum = 2131298803;

  public static final int mTransferShopName = 2131298804;

  public static final int mTransferStatusTv = 2131298805;

  public static final int mTree = 2131298806;

  public static final int mTryAgainTv = 2131298807;

  public static final int mTurnover = 2131298809;

  public static final int mTwenty = 2131298811;

  public static final int mTwentyFive = 2131298812;

  public static final int mTwo = 2131298813;

  public static final int mTwoBtnLL = 2131298814;

  public static final int mTwoTips = 2131298815;

  public static final int mTypeIv = 2131298819;

  public static final int mTypeOfTakeFood = 2131298822;

  public static final int mTypeTl = 2131298825;

  public static final int mUnBind = 2131298828;

  public static final int mUnBindGridview = 2131298829;

  public static final int mUnBindLL = 2131298830;

  public static final int mUnBindNameTv = 2131298831;

  public static final int mUnBindRL = 2131298832;

  public static final int mUnBindShopLogo = 2131298833;

  public static final int mUnBindTv = 2131298834;

  public static final int mUnionTv = 2131298839;

  public static final int mUrl = 2131298846;

  public static final int mUserDefined = 2131298848;

  public static final int mUserIcon = 2131298850;

  public static final int mValidOrder = 2131298857;

  public static final int mValidOrderNum = 2131298858;

  public static final int mVerticalLineV = 2131298867;

  public static final int mView = 2131298868;

  public static final int mWXPrinter = 2131298876;

  public static final int mWaiMaiLL = 2131298879;

  public static final int mWaiMaiLogo = 2131298880;

  public static final int mWaitOrderNum = 2131298886;

  public static final int mWay = 2131298889;

  public static final int mWayRL = 2131298890;

  public static final int mWayTitle = 2131298891;

  public static final int mWebView = 2131298892;

  /**
   * mWebview (2131298893), mWebView (2131298892) and webview (2131299583) are three separate
   * constants with three different values.
   */
  public static final int mWebview = 2131298893;

  public static final int mWeekNotifyTv = 2131298894;

  public static final int mWeiXin = 2131298901;

  public static final int mWeiXinCB = 2131298902;

  public static final int mWeiXinRL = 2131298905;

  public static final int mWeight = 2131298907;

  public static final int mWeightTitle = 2131298908;

  public static final int mWhiteDivider = 2131298910;

  public static final int mWhiteListSet = 2131298911;

  /**
   * Declaration order does not follow value order here. mWhitListLL is 2131298909 yet comes after
   * mWhiteListSet at 2131298911, so nothing may rely on the fields being sorted by value in the
   * source.
   */
  public static final int mWhitListLL = 2131298909;

  public static final int mWidthTypeRG = 2131298921;

  public static final int mYesterday = 2131298963;

  public static final int mYuE = 2131298964;

  public static final int mYuECB = 2131298965;

  public static final int mYuERL = 2131298966;

  public static final int mYuYinIv = 2131298967;

  public static final int mYuYinTv = 2131298968;

  public static final int mZhiChuLL = 2131298984;

  public static final int mZhiChuTv = 2131298987;

  public static final int mZhiFubao = 2131298992;

  public static final int mZhiFubaoCB = 2131298993;

  public static final int mZhiFubaoRL = 2131298994;

  public static final int mZxingDbv = 2131299003;

  public static final int mapLv = 2131299005;

  public static final int mapTv = 2131299006;

  public static final int mapView = 2131299007;

  public static final int maskView = 2131299009;

  public static final int masked = 2131299010;

  public static final int mealNoTv = 2131299016;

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

  public static final int messagesList = 2131299048;

  public static final int middle = 2131299051;

  public static final int min = 2131299052;

  public static final int mini = 2131299054;

  public static final int minute = 2131299055;

  public static final int miter = 2131299056;

  public static final int mode_default = 2131299067;

  public static final int mode_fixed = 2131299068;

  public static final int mode_fixed_no_title = 2131299069;

  public static final int mode_shifting = 2131299070;

  public static final int mode_shifting_no_title = 2131299071;

  public static final int moneyTv = 2131299072;

  public static final int month = 2131299073;

  public static final int moocView = 2131299075;

  public static final int more = 2131299076;

  public static final int moreIv = 2131299077;

  public static final int mtrl_child_content_container = 2131299078;

  public static final int mtrl_internal_children_alpha_tag = 2131299079;

  public static final int multiply = 2131299080;

  public static final int navigation_header_container = 2131299082;

  public static final int never = 2131299083;

  public static final int newOrderNum = 2131299084;

  public static final int newOrderNumLL = 2131299085;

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

  public static final int oneRadio = 2131299097;

  public static final int onlineIndicator = 2131299098;

  public static final int open = 2131299099;

  public static final int operateBt = 2131299100;

  public static final int options1 = 2131299101;

  public static final int options2 = 2131299102;

  public static final int options3 = 2131299103;

  public static final int optionspicker = 2131299104;

  public static final int orderItemCl = 2131299105;

  public static final int orderNoKeyTv = 2131299106;

  public static final int orderNoValueTv = 2131299107;

  public static final int other_way_login_tv = 2131299108;

  public static final int outline = 2131299109;

  public static final int outmost_container = 2131299110;

  public static final int packed = 2131299111;

  public static final int pager = 2131299112;

  public static final int parallax = 2131299113;

  public static final int parent = 2131299114;

  public static final int parentPanel = 2131299115;

  public static final int parent_matrix = 2131299116;

  public static final int peiSongZhongNum = 2131299118;

  public static final int peiSongZhongNumLL = 2131299119;

  public static final int percent = 2131299120;

  public static final int picture_selector_cancel_btn = 2131299122;

  public static final int picture_selector_pick_picture_btn = 2131299123;

  public static final int picture_selector_take_photo_btn = 2131299124;

  public static final int picture_yun_duan_btn = 2131299125;

  public static final int pin = 2131299126;

  public static final int pop_layout = 2131299128;

  public static final int progressBar1 = 2131299132;

  public static final int progress_bar_album_select = 2131299133;

  public static final int progress_bar_image_select = 2131299134;

  public static final int progress_circular = 2131299135;

  public static final int progress_horizontal = 2131299136;

  public static final int pullView = 2131299137;

  public static final int qmui_dialog_edit_input = 2131299138;

  public static final int qmui_dialog_edit_right_icon = 2131299139;

  public static final int qmui_tab_segment_item_id = 2131299140;

  public static final int qmui_topbar_item_left_back = 2131299141;

  public static final int qmui_view_can_not_cache_tag = 2131299142;

  public static final int qmui_view_offset_helper = 2131299143;

  public static final int qq = 2131299144;

  public static final int radio = 2131299145;

  public static final int realtabcontent = 2131299150;

  public static final int recyclerView = 2131299152;

  public static final int recyclerViewLayout = 2131299153;

  public static final int refundNum = 2131299154;

  public static final int refundNumLL = 2131299155;

  public static final int relative = 2131299156;

  public static final int remarkTv = 2131299159;

  public static final int resonTv = 2131299160;

  public static final int right = 2131299162;

  public static final int rightBottom = 2131299163;

  public static final int rightTop = 2131299164;

  public static final int right_icon = 2131299165;

  public static final int right_side = 2131299166;

  public static final int right_text_button = 2131299167;

  public static final int rlAcceptOrderTime = 2131299169;

  public static final int rlAreaType = 2131299170;

  public static final int rlAssignRider = 2131299171;

  public static final int rlContainer = 2131299172;

  public static final int rlDelivery = 2131299173;

  public static final int rlFoodFormRow = 2131299174;

  public static final int rlInnerDistanceSet = 2131299175;

  public static final int rlMake = 2131299176;

  public static final int rlNotice = 2131299177;

  public static final int rlOrderDisplayImage = 2131299178;

  public static final int rlOrderDisplayTimeSet = 2131299179;

  public static final int rlOrderTimeOutToExceptionTimeSet = 2131299180;

  public static final int rlOuterDistanceSet = 2131299181;

  public static final int rlPrinterName = 2131299182;

  public static final int rlPrinterSecretKey = 2131299183;

  public static final int rlPullRefresh = 2131299184;

  public static final int rlRefuse = 2131299185;

  public static final int rlRemind = 2131299186;

  public static final int rlRider = 2131299187;

  public static final int rlRiderTimeoutSet = 2131299188;

  public static final int rlSubscribeSet = 2131299189;

  public static final int rlTimeoutPredictionSet = 2131299190;

  public static final int rl_chart_layout = 2131299192;

  public static final int rlvAddress = 2131299193;

  public static final int rlvDate = 2131299194;

  public static final int rlvDiscounts = 2131299195;

  public static final int rlvFoods = 2131299196;

  public static final int rlvFoodsInBasket = 2131299197;

  public static final int rlvGroupText = 2131299198;

  public static final int rlvNotices = 2131299199;

  public static final int rlvOptions = 2131299200;

  public static final int rlvPrintItems = 2131299201;

  public static final int rlvRiders = 2131299202;

  public static final int rlvTime = 2131299203;

  public static final int root = 2131299204;

  public static final int rotate_scroll_wheel = 2131299206;

  public static final int round = 2131299207;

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

  public static final int scrollLayout = 2131299221;

  public static final int scrollView = 2131299222;

  public static final int scrollable = 2131299223;

  /**
   * scrollview (2131299224) and scrollView (2131299222) differ only in case and are distinct
   * fields.
   */
  public static final int scrollview = 2131299224;

  public static final int searchEdt = 2131299226;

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

  public static final int shopAddressTv = 2131299247;

  public static final int shopNameTv = 2131299248;

  public static final int shopPhoneIv = 2131299249;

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

  public static final int spotV = 2131299267;

  public static final int spread = 2131299268;

  public static final int spread_inside = 2131299269;

  public static final int square = 2131299270;

  public static final int src_atop = 2131299271;

  public static final int src_in = 2131299272;

  public static final int src_over = 2131299273;

  public static final int srl = 2131299274;

  public static final int standard = 2131299275;

  public static final int start = 2131299276;

  public static final int startPointToEndPointIv = 2131299278;

  public static final int startPointV = 2131299279;

  public static final int startToEndGr = 2131299280;

  public static final int stateRv = 2131299281;

  public static final int stateTv = 2131299282;

  public static final int state_aspect_ratio = 2131299283;

  public static final int state_rotate = 2131299284;

  public static final int state_scale = 2131299285;

  public static final int status_bar_latest_event_content = 2131299286;

  public static final int stickinessRefreshView = 2131299287;

  public static final int stretch = 2131299291;

  public static final int stroke = 2131299292;

  public static final int submenuarrow = 2131299293;

  public static final int submit_area = 2131299294;

  public static final int subtitle = 2131299295;

  public static final int supportingText = 2131299296;

  public static final int swNoticeValue = 2131299297;

  public static final int swOrderDisplayImage = 2131299298;

  public static final int swShowAttribute = 2131299299;

  public static final int swShowDiscount = 2131299300;

  public static final int swShowSize = 2131299301;

  public static final int swShowTotal = 2131299302;

  public static final int swTotalNoticeValue = 2131299303;

  public static final int switcher = 2131299306;

  public static final int tabMode = 2131299307;

  public static final int tab_item_indicator = 2131299308;

  public static final int tab_item_iv = 2131299309;

  public static final int tab_item_text = 2131299310;

  public static final int tab_item_tv = 2131299311;

  public static final int tag_layout_helper_bg = 2131299312;

  public static final int tag_transition_group = 2131299313;

  public static final int tag_unhandled_key_event_manager = 2131299314;

  public static final int tag_unhandled_key_listeners = 2131299315;

  public static final int takeToGiveGr = 2131299316;

  public static final int takeToGiveIv = 2131299317;

  public static final int takeToGiveTv = 2131299318;

  public static final int takeTv = 2131299319;

  public static final int text = 2131299320;

  public static final int text2 = 2131299321;

  public static final int textItem = 2131299322;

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

  public static final int threeRadio = 2131299337;

  public static final int time = 2131299338;

  public static final int timeTv = 2131299339;

  public static final int timepicker = 2131299340;

  public static final int tipKeyTv = 2131299341;

  public static final int tipValueTv = 2131299342;

  public static final int title = 2131299343;

  public static final int titleBar = 2131299344;

  public static final int titleDividerNoCustom = 2131299345;

  public static final int titleHb = 2131299346;

  public static final int titleTv = 2131299348;

  public static final int title_bar_layout = 2131299349;

  public static final int title_template = 2131299350;

  public static final int tl = 2131299351;

  public static final int todayPercent = 2131299352;

  public static final int todayRate = 2131299353;

  public static final int todayStatus = 2131299354;

  public static final int toolbar = 2131299355;

  public static final int toolbar_title = 2131299356;

  public static final int top = 2131299357;

  public static final int topPanel = 2131299359;

  public static final int totalKeyTv = 2131299361;

  public static final int totalNumTv = 2131299362;

  public static final int totalValueTv = 2131299363;

  public static final int touch_outside = 2131299364;

  public static final int trFoodName = 2131299365;

  public static final int trFoodPrice = 2131299366;

  public static final int trFoodWeight = 2131299367;

  public static final int transition_current_scene = 2131299369;

  public static final int transition_layout_save = 2131299370;

  public static final int transition_position = 2131299371;

  public static final int transition_scene_layoutid_cache = 2131299372;

  public static final int transition_transform = 2131299373;

  public static final int tree_items = 2131299374;

  public static final int tv = 2131299375;

  public static final int tv1 = 2131299376;

  public static final int tvAcceptOrderTime = 2131299377;

  public static final int tvAlert = 2131299378;

  public static final int tvAlertCancel = 2131299379;

  public static final int tvAlertMsg = 2131299380;

  public static final int tvAlertTitle = 2131299381;

  public static final int tvAreaType = 2131299382;

  public static final int tvAssignRider = 2131299383;

  public static final int tvAssignRiderTitle = 2131299384;

  public static final int tvBasket = 2131299385;

  public static final int tvBigFont = 2131299386;

  public static final int tvBlockName = 2131299387;

  public static final int tvCancel = 2131299388;

  public static final int tvCarDeliveryContent = 2131299389;

  public static final int tvCarDeliveryTitle = 2131299390;

  public static final int tvConfirm = 2131299393;

  public static final int tvContent = 2131299395;

  public static final int tvDate = 2131299397;

  public static final int tvDeliveryInfo = 2131299398;

  public static final int tvDescription = 2131299399;

  public static final int tvDiscount = 2131299400;

  public static final int tvDouDiSongTimeInterval = 2131299401;

  public static final int tvEditWindowTitle = 2131299402;

  public static final int tvExpectDeliveryTime = 2131299403;

  public static final int tvGetVerifyCode = 2131299405;

  public static final int tvHelpTips = 2131299406;

  public static final int tvInsuranceCompensationContent = 2131299407;

  public static final int tvInsuranceCompensationTitle = 2131299408;

  public static final int tvJumpToAutoRegister = 2131299409;

  public static final int tvJumpToAutoRegisterLL = 2131299410;

  public static final int tvMiddleFont = 2131299411;

  public static final int tvNameBrand = 2131299413;

  public static final int tvNoticeName = 2131299415;

  public static final int tvOrderDisplayImageContent = 2131299416;

  public static final int tvOrderDisplayImageTitle = 2131299417;

  public static final int tvOrderDisplayTimeSet = 2131299418;

  public static final int tvOrderDisplayTimeSetContent = 2131299419;

  public static final int tvOrderDisplayTimeSetTitle = 2131299420;

  public static final int tvOrderTimeOutToExceptionTimeSet = 2131299421;

  public static final int tvOrderTimeOutToExceptionTimeSetContent = 2131299422;

  public static final int tvOrderTimeOutToExceptionTimeSetTitle = 2131299423;

  public static final int tvPageTitle = 2131299424;

  public static final int tvPlatformName = 2131299425;

  public static final int tvPlatformTime = 2131299426;

  public static final int tvPrintCount = 2131299427;

  public static final int tvPrinterBrand = 2131299428;

  public static final int tvPrinterContent = 2131299429;

  public static final int tvPrinterContentTitle = 2131299430;

  public static final int tvPrinterName = 2131299431;

  public static final int tvPrinterSecretKey = 2131299432;

  public static final int tvPrinterSn = 2131299433;

  public static final int tvPublish = 2131299434;

  public static final int tvQuery = 2131299435;

  public static final int tvReceiverAddr = 2131299436;

  public static final int tvRecog = 2131299437;

  public static final int tvRider = 2131299438;

  public static final int tvRiderName = 2131299439;

  public static final int tvRiderPhone = 2131299440;

  public static final int tvRiderTimeoutSetContent = 2131299441;

  public static final int tvRiderTitle = 2131299442;

  public static final int tvSaveBn = 2131299443;

  public static final int tvSecOrderNo = 2131299445;

  public static final int tvShopName = 2131299448;

  public static final int tvSmallFont = 2131299449;

  public static final int tvStatus = 2131299450;

  public static final int tvSupport = 2131299451;

  public static final int tvTemplates = 2131299452;

  public static final int tvTickerWidth = 2131299453;

  public static final int tvTickerWidthTitle = 2131299454;

  public static final int tvTime = 2131299455;

  public static final int tvTimeInterval = 2131299456;

  public static final int tvTimeoutPredictionSetContent = 2131299457;

  public static final int tvTip = 2131299458;

  public static final int tvTip1 = 2131299459;

  public static final int tvTips = 2131299460;

  public static final int tvTitle = 2131299461;

  public static final int tvTitle1 = 2131299462;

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

  public static final int tv_tclBeginTime = 2131299498;

  public static final int tv_tclCancel = 2131299499;

  public static final int tv_tclEndTime = 2131299500;

  public static final int tv_tclOk = 2131299501;

  public static final int tv_time_title = 2131299502;

  public static final int tv_yearUnit = 2131299507;

  public static final int twoRadio = 2131299508;

  public static final int type_circle = 2131299509;

  public static final int type_rect = 2131299510;

  public static final int ucrop = 2131299511;

  public static final int ucrop_frame = 2131299512;

  public static final int ucrop_photobox = 2131299513;

  public static final int unicom_login_agree_layout = 2131299515;

  public static final int unicom_login_agreement = 2131299516;

  public static final int unicom_login_checkbox = 2131299517;

  public static final int unicom_login_logo = 2131299518;

  public static final int unicom_login_nav_back = 2131299519;

  public static final int unicom_login_number = 2131299520;

  public static final int unicom_login_provider = 2131299521;

  public static final int unicom_login_submit_layout = 2131299522;

  public static final int unicom_login_submit_loading = 2131299523;

  public static final int unicom_login_submit_txt = 2131299524;

  public static final int unicom_login_switch_tv = 2131299525;

  public static final int unicom_login_web_bg_layout = 2131299526;

  public static final int unicom_login_web_nav_iv = 2131299527;

  public static final int unicom_login_web_nav_layout = 2131299528;

  public static final int unicom_login_web_nav_title = 2131299529;

  public static final int unicom_login_webview = 2131299530;

  public static final int unicom_one_login_bg_layout = 2131299531;

  public static final int unicom_one_login_check = 2131299532;

  public static final int unicom_one_login_login_tv = 2131299533;

  public static final int unicom_one_login_logo = 2131299534;

  public static final int unicom_one_login_main_layout = 2131299535;

  public static final int unicom_one_login_nav_iv = 2131299536;

  public static final int unicom_one_login_nav_layout = 2131299537;

  public static final int unicom_one_login_nav_title = 2131299538;

  public static final int unicom_one_login_number_tv = 2131299539;

  public static final int unicom_one_login_param_tv = 2131299540;

  public static final int unicom_one_login_privacy_ll = 2131299541;

  public static final int unicom_one_login_submit_iv = 2131299542;

  public static final int unicom_one_login_submit_layout = 2131299543;

  public static final int unicom_one_login_submit_tv = 2131299544;

  public static final int unicom_one_login_switch_tv = 2131299545;

  public static final int unicom_one_login_web = 2131299546;

  public static final int unicom_one_login_web_bg_layout = 2131299547;

  public static final int uniform = 2131299548;

  public static final int unlabeled = 2131299549;

  public static final int up = 2131299550;

  public static final int useLogo = 2131299551;

  public static final int userRealMobile = 2131299552;

  public static final int vCustomOrder = 2131299553;

  public static final int vDouDiSongOrder = 2131299554;

  public static final int vFoodName = 2131299555;

  public static final int vFoodWeight = 2131299556;

  public static final int vFrame = 2131299557;

  public static final int vLine = 2131299558;

  public static final int vOrdeyByPredictPrice = 2131299559;

  public static final int vOrdeyDouDiSong = 2131299560;

  public static final int vReceiverAddr = 2131299561;

  public static final int vReceiverPhoneExt = 2131299562;

  public static final int v_dayAndHour = 2131299563;

  public static final int v_dayAndMinute = 2131299564;

  public static final int v_monthAndDay = 2131299565;

  public static final int v_yearAndDay = 2131299566;

  public static final int vertical = 2131299567;

  public static final int view = 2131299568;

  public static final int view1 = 2131299569;

  public static final int viewFoodPrice = 2131299570;

  public static final int viewStubHorizontal = 2131299571;

  public static final int viewStubVertical = 2131299572;

  public static final int view_alpha = 2131299573;

  public static final int view_dataSelect = 2131299574;

  public static final int view_offset_helper = 2131299575;

  public static final int view_overlay = 2131299576;

  public static final int visible = 2131299577;

  public static final int vp = 2131299578;

  public static final int webview = 2131299583;

  public static final int weekPercent = 2131299585;

  public static final int weekRate = 2131299586;

  public static final int weekStatus = 2131299587;

  public static final int weibo = 2131299588;

  public static final int weixin = 2131299589;

  public static final int withText = 2131299590;

  public static final int wrap = 2131299591;

  public static final int wrap_content = 2131299592;

  public static final int wrap_reverse = 2131299593;

  public static final int wrapper_controls = 2131299594;

  public static final int wrapper_reset_rotate = 2131299595;

  public static final int wrapper_rotate_by_angle = 2131299596;

  public static final int wrapper_states = 2131299597;

  public static final int xlistview_footer_content = 2131299598;

  public static final int xlistview_footer_hint_textview = 2131299599;

  public static final int xlistview_footer_load = 2131299600;

  public static final int xlistview_footer_load_text = 2131299601;

  public static final int xlistview_footer_progressbar = 2131299602;

  public static final int xlistview_header_arrow = 2131299603;

  public static final int xlistview_header_content = 2131299604;

  public static final int xlistview_header_hint_textview = 2131299605;

  public static final int xlistview_header_last_time = 2131299606;

  public static final int xlistview_header_progressbar = 2131299607;

  public static final int xlistview_header_text = 2131299608;

  public static final int xlistview_header_time = 2131299609;

  /**
   * year (2131299630) is 21 above the preceding xlistview_header_time (2131299609), another place
   * where the numbering skips values.
   */
  public static final int year = 2131299630;

  public static final int yiChangNum = 2131299631;

  public static final int yiChangNumLL = 2131299632;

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
   * At 2131299645 this is the largest value declared here, still below Integer.MAX_VALUE of
   * 2147483647, so it fits the int type. Any value added past this range would not compile as an
   * int literal.
   */
  public static final int zxing_viewfinder_view = 2131299645;

  /**
   * The private no-argument constructor replaces the implicit public one, so no code outside this
   * class can create an instance; the class is used only through its static fields.
   */
  private R$id() {}
}
