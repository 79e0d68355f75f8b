/*
 * Holds a table of named int constants and nothing else: there are no methods, no instances to
 * create and no state that changes. Each name stands for one fixed id value for callers to pass
 * wherever an int identifier is expected. Sorted by value, the constants cover every number from
 * 2131298805 to 2131299236 exactly once, so no two names here share a value. By value, the names
 * fall in character-code order, with uppercase before lowercase and underscore between them.
 */
package com.pelvatix.huijiedan;

/**
 * Because the class is final and every member is public static final, a caller reads an id
 * directly from the class, and no subclass can add or shadow one. Each field is an int
 * compile-time constant, so Java copies its value into any class that uses it when that class is
 * compiled. A changed value here only reaches such callers once they are compiled again.
 */
public final class R$id {
    /**
     * This group sits ahead of the main run but fills gaps in it. mUpdateBtn and mUpdateTv, at
     * 2131298844 and 2131298845, sit between mUnitTv at 2131298843 and mUrl at 2131298846. Where
     * they appear in the file does not affect their values.
     */
    public static final int mUpdateBtn = 2131298844;
    public static final int mUpdateTv = 2131298845;
    /**
     * Fills the single gap in the run: mVerifyingLL is 2131298865 and mVerticalLineV is
     * 2131298867. The name also sorts between them, since "Versi" comes after "Verif" and before
     * "Verti".
     */
    public static final int mVersionNoTv = 2131298866;
    /**
     * Uses a lowercase f after the m. Java names are case-sensitive, so these two constants are
     * separate from any mFeature spelling. Their values, 2131299049 and 2131299050, fall between
     * messagesList at 2131299048 and middle at 2131299051. That is also where "mf" sorts, after
     * "me" and before "mi".
     */
    public static final int mfeatureLl = 2131299049;
    public static final int mfeatureTv = 2131299050;

    /**
     * The main run starts here at 2131298805 and rises by one per line. For example, mTree is
     * 2131298806 and mTryAgainTv is 2131298807. The run continues through mUnitTv at 2131298843.
     */
    public static final int mTransferStatusTv = 2131298805;
    public static final int mTree = 2131298806;
    public static final int mTryAgainTv = 2131298807;
    public static final int mTuiJianCaiSelectCb = 2131298808;
    public static final int mTurnover = 2131298809;
    public static final int mTvPrivateNotLegalPersonDocument = 2131298810;
    public static final int mTwenty = 2131298811;
    public static final int mTwentyFive = 2131298812;
    public static final int mTwo = 2131298813;
    public static final int mTwoBtnLL = 2131298814;
    public static final int mTwoTips = 2131298815;
    public static final int mType = 2131298816;
    public static final int mTypeCountStatistics = 2131298817;
    /**
     * mTypeIV and mTypeIv differ only in the case of the last letter but hold different values,
     * 2131298818 and 2131298819. A caller that types the wrong case still compiles but gets the
     * other id. The uppercase V sorts first because its character code is lower.
     */
    public static final int mTypeIV = 2131298818;
    public static final int mTypeIv = 2131298819;
    public static final int mTypeMoneyStatistics = 2131298820;
    public static final int mTypeName = 2131298821;
    public static final int mTypeOfTakeFood = 2131298822;
    public static final int mTypeRL = 2131298823;
    public static final int mTypeSelectorTv = 2131298824;
    public static final int mTypeTl = 2131298825;
    public static final int mTypeTv = 2131298826;
    /**
     * mTypeVp, at 2131298827, closes the mType group. The mUnBind names that follow start at
     * 2131298828.
     */
    public static final int mTypeVp = 2131298827;
    public static final int mUnBind = 2131298828;
    public static final int mUnBindGridview = 2131298829;
    public static final int mUnBindLL = 2131298830;
    public static final int mUnBindNameTv = 2131298831;
    public static final int mUnBindRL = 2131298832;
    public static final int mUnBindShopLogo = 2131298833;
    public static final int mUnBindTv = 2131298834;
    public static final int mUnJoinFoodCb = 2131298835;
    public static final int mUnLimitCb = 2131298836;
    /**
     * Sorting is by character code, not alphabetically ignoring case. So mUnSettleOrderTv (capital
     * S) comes before mUncollectedMoneyTv (lowercase c), and their values, 2131298837 and
     * 2131298838, follow that order.
     */
    public static final int mUnSettleOrderTv = 2131298837;
    public static final int mUncollectedMoneyTv = 2131298838;
    public static final int mUnionTv = 2131298839;
    public static final int mUnit = 2131298840;
    public static final int mUnitLL = 2131298841;
    public static final int mUnitPrice = 2131298842;
    public static final int mUnitTv = 2131298843;
    /**
     * mUrl at 2131298846 picks up the run after the two mUpdate values from the top group. Nothing
     * between mUnitTv and mUrl in the file takes 2131298844 or 2131298845.
     */
    public static final int mUrl = 2131298846;
    public static final int mUsbRadio = 2131298847;
    public static final int mUserDefined = 2131298848;
    public static final int mUserDefinedReceiptRL = 2131298849;
    public static final int mUserIcon = 2131298850;
    public static final int mUserInfo = 2131298851;
    public static final int mUserInfoRL = 2131298852;
    public static final int mUserLogoIv = 2131298853;
    public static final int mUserLogoTv = 2131298854;
    public static final int mUserName = 2131298855;
    public static final int mUserRightIV = 2131298856;
    /**
     * mValidOrder, mValidOrderNum and mValidityCb take 2131298857 to 2131298859. mValidOrderNum
     * comes before mValidityCb because capital O sorts before lowercase i.
     */
    public static final int mValidOrder = 2131298857;
    public static final int mValidOrderNum = 2131298858;
    public static final int mValidityCb = 2131298859;
    public static final int mValue = 2131298860;
    public static final int mVerificationCodeTv = 2131298861;
    public static final int mVerifyFailSV = 2131298862;
    public static final int mVerifyLL = 2131298863;
    public static final int mVerifyTv = 2131298864;
    public static final int mVerifyingLL = 2131298865;
    /**
     * The run resumes at 2131298867 after mVersionNoTv from the top group took 2131298866.
     */
    public static final int mVerticalLineV = 2131298867;
    public static final int mView = 2131298868;
    public static final int mVipPriceET = 2131298869;
    public static final int mVipPriceFirstTv = 2131298870;
    public static final int mVipPriceRL = 2131298871;
    public static final int mVipPriceSecondTv = 2131298872;
    public static final int mVipYuanTv = 2131298873;
    /**
     * The mWX names come before mWaiMai names because capital X sorts ahead of lowercase a. So
     * mWXTv is 2131298878 and mWaiMaiLL is 2131298879.
     */
    public static final int mWX = 2131298874;
    public static final int mWXIV = 2131298875;
    public static final int mWXPrinter = 2131298876;
    public static final int mWXStatus = 2131298877;
    public static final int mWXTv = 2131298878;
    public static final int mWaiMaiLL = 2131298879;
    public static final int mWaiMaiLogo = 2131298880;
    public static final int mWaiMaiPrinterFirstTV = 2131298881;
    public static final int mWaiMaiPrinterRL = 2131298882;
    public static final int mWaiMaiPrinterRightIv = 2131298883;
    /**
     * mWaiMaiPrinterTV and mWaiMaiPrinterTv are two constants that differ only by case, at
     * 2131298884 and 2131298885. The one ending in a capital V is the lower value.
     */
    public static final int mWaiMaiPrinterTV = 2131298884;
    public static final int mWaiMaiPrinterTv = 2131298885;
    public static final int mWaitOrderNum = 2131298886;
    public static final int mWalletOrderCb = 2131298887;
    public static final int mWalletOrderNumLL = 2131298888;
    public static final int mWay = 2131298889;
    public static final int mWayRL = 2131298890;
    public static final int mWayTitle = 2131298891;
    /**
     * mWebView and mWebview differ only in the case of the v, at 2131298892 and 2131298893. Each
     * gives a different id to any caller that uses it.
     */
    public static final int mWebView = 2131298892;
    public static final int mWebview = 2131298893;
    public static final int mWeekNotifyTv = 2131298894;
    public static final int mWeekScopeFlag = 2131298895;
    public static final int mWeekScopeRL = 2131298896;
    public static final int mWeekScopeRightIv = 2131298897;
    /**
     * mWeekScopeTV and mWeekScopeTv are another case-only pair, at 2131298898 and 2131298899. A
     * caller must match the exact spelling to get the intended value.
     */
    public static final int mWeekScopeTV = 2131298898;
    public static final int mWeekScopeTv = 2131298899;
    public static final int mWeekTypeTv = 2131298900;
    public static final int mWeiXin = 2131298901;
    public static final int mWeiXinCB = 2131298902;
    public static final int mWeiXinIV = 2131298903;
    public static final int mWeiXinPayIv = 2131298904;
    public static final int mWeiXinRL = 2131298905;
    public static final int mWeiXinReportIV = 2131298906;
    public static final int mWeight = 2131298907;
    public static final int mWeightTitle = 2131298908;
    /**
     * The spelling mWhitListLL stands as written. It sorts before mWhiteDivider because capital L
     * has a lower character code than lowercase e, so the two take 2131298909 and 2131298910.
     */
    public static final int mWhitListLL = 2131298909;
    public static final int mWhiteDivider = 2131298910;
    public static final int mWhiteListSet = 2131298911;
    public static final int mWidthAdd = 2131298912;
    public static final int mWidthMinus = 2131298913;
    public static final int mWidthNum = 2131298914;
    public static final int mWidthOneRadio = 2131298915;
    public static final int mWidthRL = 2131298916;
    public static final int mWidthStar = 2131298917;
    public static final int mWidthTitle = 2131298918;
    public static final int mWidthTitleTv = 2131298919;
    public static final int mWidthTwoRadio = 2131298920;
    public static final int mWidthTypeRG = 2131298921;
    public static final int mWithdrawMoney = 2131298922;
    /**
     * The mXW names form one block of 36 values, from 2131298923 at mXWBottomLL to 2131298958 at
     * mXWbackHomeBn. The block counts 2131298958 minus 2131298923 plus one. Inside it, names with
     * an uppercase letter after XW come before the lowercase mXWbackHomeBn and mXWbankAccountEt.
     */
    public static final int mXWBottomLL = 2131298923;
    public static final int mXWBottomLegalPersonLL = 2131298924;
    public static final int mXWBusinessTwoBtnLL = 2131298925;
    public static final int mXWEndPeriodTv = 2131298926;
    public static final int mXWHeaderBar = 2131298927;
    public static final int mXWIV = 2131298928;
    public static final int mXWLegalPersonTopLL = 2131298929;
    public static final int mXWLongTerm = 2131298930;
    public static final int mXWLongTermCB = 2131298931;
    public static final int mXWMainlandFlPictureFl = 2131298932;
    public static final int mXWMainlandLL = 2131298933;
    public static final int mXWNotMainlandLL = 2131298934;
    public static final int mXWOpenAccountBank = 2131298935;
    public static final int mXWOpenAccountRl = 2131298936;
    public static final int mXWPictureOneFl = 2131298937;
    public static final int mXWPictureTwoFl = 2131298938;
    public static final int mXWPiecesInfoLastBn = 2131298939;
    public static final int mXWPiecesInfoNextBn = 2131298940;
    public static final int mXWRealNameNextBn = 2131298941;
    public static final int mXWRealPiecesDivider = 2131298942;
    public static final int mXWRightIv = 2131298943;
    public static final int mXWScanIv = 2131298944;
    public static final int mXWStateTv = 2131298945;
    public static final int mXWStoreAddressRL = 2131298946;
    public static final int mXWStoreAddressTv = 2131298947;
    public static final int mXWStoreLastBn = 2131298948;
    public static final int mXWStoreNextBn = 2131298949;
    public static final int mXWStorePicOneFl = 2131298950;
    public static final int mXWStorePicTwoFl = 2131298951;
    public static final int mXWTopAccountLL = 2131298952;
    public static final int mXWTopLL = 2131298953;
    public static final int mXWTradingFlowTypeTl = 2131298954;
    public static final int mXWTradingFlowTypeVp = 2131298955;
    public static final int mXWVerifyFL = 2131298956;
    public static final int mXWVerifyLL = 2131298957;
    public static final int mXWbackHomeBn = 2131298958;
    public static final int mXWbankAccountEt = 2131298959;
    /**
     * mXinCaiSelectCb follows the whole mXW block because capital W sorts before lowercase i. It
     * takes 2131298960, right after mXWbankAccountEt at 2131298959.
     */
    public static final int mXinCaiSelectCb = 2131298960;
    public static final int mXuFeiBtn = 2131298961;
    public static final int mYellowBg = 2131298962;
    public static final int mYesterday = 2131298963;
    /**
     * mYuE, mYuECB and mYuERL at 2131298964 to 2131298966 come before mYuYinIv at 2131298967
     * because capital E sorts before capital Y. mYuan follows at 2131298969 because lowercase a
     * sorts after both.
     */
    public static final int mYuE = 2131298964;
    public static final int mYuECB = 2131298965;
    public static final int mYuERL = 2131298966;
    public static final int mYuYinIv = 2131298967;
    public static final int mYuYinTv = 2131298968;
    public static final int mYuan = 2131298969;
    public static final int mYuanTv = 2131298970;
    public static final int mYunDianAccountRL = 2131298971;
    public static final int mYunDianAccountTv = 2131298972;
    public static final int mYunDianLL = 2131298973;
    /**
     * mZFB at 2131298974 comes before mZfbIV at 2131298975 because capital F sorts before
     * lowercase f. The two are separate constants despite the shared letters.
     */
    public static final int mZFB = 2131298974;
    public static final int mZfbIV = 2131298975;
    public static final int mZfbTv = 2131298976;
    public static final int mZhaoPaiCaiSelectCb = 2131298977;
    public static final int mZheKouLvLL = 2131298978;
    public static final int mZheKouLvTv = 2131298979;
    public static final int mZheKouType = 2131298980;
    public static final int mZheTv = 2131298981;
    public static final int mZhenShiRadio = 2131298982;
    public static final int mZhengCanCb = 2131298983;
    public static final int mZhiChuLL = 2131298984;
    public static final int mZhiChuMoney = 2131298985;
    public static final int mZhiChuMoneyLL = 2131298986;
    public static final int mZhiChuTv = 2131298987;
    public static final int mZhiFuBaoIV = 2131298988;
    public static final int mZhiFuBaoReportIV = 2131298989;
    public static final int mZhiFuBaoRightIV = 2131298990;
    public static final int mZhiFuBaoStatus = 2131298991;
    /**
     * mZhiFubao (lowercase b) comes after mZhiFuBaoStatus (capital B), at 2131298992 versus
     * 2131298991. Names that look alike but differ in case still get distinct, adjacent values.
     */
    public static final int mZhiFubao = 2131298992;
    public static final int mZhiFubaoCB = 2131298993;
    public static final int mZhiFubaoRL = 2131298994;
    public static final int mZhiZuoDanDivider = 2131298995;
    public static final int mZhiZuoDanPrintRL = 2131298996;
    public static final int mZhiZuoDanPrinterFirstTv = 2131298997;
    public static final int mZhiZuoDanPrinterRightIV = 2131298998;
    public static final int mZhiZuoDanPrinterTitle = 2131298999;
    public static final int mZhiZuoDanPrinterTv = 2131299000;
    public static final int mZiZhiRenZhengIv = 2131299001;
    public static final int mZiZhiTV = 2131299002;
    public static final int mZxingDbv = 2131299003;
    /**
     * The switch from names with an uppercase letter after m to all-lowercase names does not
     * restart the numbering. mZxingDbv is 2131299003 and map continues at 2131299004, since
     * capital Z sorts before lowercase a.
     */
    public static final int map = 2131299004;
    public static final int mapLv = 2131299005;
    public static final int mapTv = 2131299006;
    public static final int mapView = 2131299007;
    public static final int mask = 2131299008;
    public static final int maskView = 2131299009;
    /**
     * mask, maskView and masked take 2131299008 to 2131299010 in that order because capital V
     * sorts before lowercase e.
     */
    public static final int masked = 2131299010;
    public static final int mbackHomeBn = 2131299011;
    public static final int mbankAccountEt = 2131299012;
    public static final int mcaipuIv = 2131299013;
    public static final int mcaipuRL = 2131299014;
    public static final int mcaipuTV = 2131299015;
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
    /**
     * messagesList at 2131299048 is the last value before the gap filled by mfeatureLl and
     * mfeatureTv from the top group. middle then resumes at 2131299051.
     */
    public static final int messagesList = 2131299048;
    public static final int middle = 2131299051;
    public static final int min = 2131299052;
    public static final int mindividualBusinessLL = 2131299053;
    public static final int mini = 2131299054;
    public static final int minute = 2131299055;
    public static final int miter = 2131299056;
    public static final int mmCardBalanceFirstIv = 2131299057;
    public static final int mmIsVIPPriceRightIV = 2131299058;
    public static final int mmIsVIPPriceTitle = 2131299059;
    public static final int mmPrintNumSFirstTv = 2131299060;
    public static final int mmPrintNumSRightIV = 2131299061;
    public static final int mmPrintNumSTitle = 2131299062;
    public static final int mmPrinterBottomLineTv = 2131299063;
    public static final int mmPrinterItemNameLl = 2131299064;
    public static final int mmPrinterRightIv = 2131299065;
    public static final int mmSettleAccountNextBn = 2131299066;
    /**
     * The mode_ names sort after mmSettleAccountNextBn and run from 2131299067 to 2131299071.
     * mode_fixed_no_title comes right after mode_fixed because the longer name shares the whole
     * shorter one as a prefix.
     */
    public static final int mode_default = 2131299067;
    public static final int mode_fixed = 2131299068;
    public static final int mode_fixed_no_title = 2131299069;
    public static final int mode_shifting = 2131299070;
    public static final int mode_shifting_no_title = 2131299071;
    public static final int moneyTv = 2131299072;
    public static final int month = 2131299073;
    public static final int monthTv = 2131299074;
    public static final int moocView = 2131299075;
    public static final int more = 2131299076;
    public static final int moreIv = 2131299077;
    public static final int mtrl_child_content_container = 2131299078;
    public static final int mtrl_internal_children_alpha_tag = 2131299079;
    public static final int multiply = 2131299080;
    /**
     * The underscore's character code falls between uppercase and lowercase letters. So
     * navigationBarLL, at 2131299081, comes before navigation_header_container, at 2131299082.
     */
    public static final int navigationBarLL = 2131299081;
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
    public static final int ok = 2131299094;
    public static final int ok_button = 2131299095;
    public static final int one = 2131299096;
    public static final int oneRadio = 2131299097;
    public static final int onlineIndicator = 2131299098;
    public static final int open = 2131299099;
    public static final int operateBt = 2131299100;
    /**
     * options1 to options3 and optionspicker take 2131299101 to 2131299104. Digits sort before
     * letters, so the numbered names come first.
     */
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
    /**
     * parent, parentPanel and parent_matrix take 2131299114 to 2131299116, with capital P ahead of
     * the underscore.
     */
    public static final int parent = 2131299114;
    public static final int parentPanel = 2131299115;
    public static final int parent_matrix = 2131299116;
    public static final int payWayRL = 2131299117;
    public static final int peiSongZhongNum = 2131299118;
    public static final int peiSongZhongNumLL = 2131299119;
    public static final int percent = 2131299120;
    public static final int phone = 2131299121;
    public static final int picture_selector_cancel_btn = 2131299122;
    public static final int picture_selector_pick_picture_btn = 2131299123;
    public static final int picture_selector_take_photo_btn = 2131299124;
    public static final int picture_yun_duan_btn = 2131299125;
    public static final int pin = 2131299126;
    public static final int pinnedListView = 2131299127;
    public static final int pop_layout = 2131299128;
    public static final int pos = 2131299129;
    public static final int printOneRadio = 2131299130;
    public static final int printTwoRadio = 2131299131;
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
    public static final int radioLL = 2131299146;
    public static final int rb_doodle = 2131299147;
    public static final int rb_mosaic = 2131299148;
    public static final int rb_select = 2131299149;
    public static final int realtabcontent = 2131299150;
    public static final int receiptStatistics = 2131299151;
    public static final int recyclerView = 2131299152;
    public static final int recyclerViewLayout = 2131299153;
    public static final int refundNum = 2131299154;
    public static final int refundNumLL = 2131299155;
    public static final int relative = 2131299156;
    public static final int remarkEdt = 2131299157;
    public static final int remarkRL = 2131299158;
    public static final int remarkTv = 2131299159;
    public static final int resonTv = 2131299160;
    public static final int rg_modes = 2131299161;
    /**
     * right, rightBottom, rightTop, right_icon, right_side, right_text_button and rightbtn run
     * from 2131299162 to 2131299168. Uppercase continuations come first, then underscore forms,
     * then the lowercase b.
     */
    public static final int right = 2131299162;
    public static final int rightBottom = 2131299163;
    public static final int rightTop = 2131299164;
    public static final int right_icon = 2131299165;
    public static final int right_side = 2131299166;
    public static final int right_text_button = 2131299167;
    public static final int rightbtn = 2131299168;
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
    public static final int rlTopBg = 2131299191;
    /**
     * rl_chart_layout at 2131299192 sits between rlTopBg and rlvAddress because the underscore
     * sorts after capital T and before lowercase v.
     */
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
    public static final int rootView = 2131299205;
    public static final int rotate_scroll_wheel = 2131299206;
    public static final int round = 2131299207;
    public static final int row = 2131299208;
    public static final int row_reverse = 2131299209;
    public static final int rtv_msg_tip = 2131299210;
    public static final int rv_images = 2131299211;
    public static final int rv_topbar = 2131299212;
    public static final int save_image_matrix = 2131299213;
    public static final int save_non_transition_alpha = 2131299214;
    public static final int save_scale_type = 2131299215;
    public static final int scale_scroll_wheel = 2131299216;
    public static final int screen = 2131299217;
    /**
     * scroll, the two scrollIndicator names, scrollLayout, scrollView, scrollable and scrollview
     * take 2131299218 to 2131299224. scrollView and scrollview are distinct constants separated by
     * scrollable, since capital V and lowercase v bracket lowercase a.
     */
    public static final int scroll = 2131299218;
    public static final int scrollIndicatorDown = 2131299219;
    public static final int scrollIndicatorUp = 2131299220;
    public static final int scrollLayout = 2131299221;
    public static final int scrollView = 2131299222;
    public static final int scrollable = 2131299223;
    public static final int scrollview = 2131299224;
    public static final int sdv_image = 2131299225;
    /**
     * searchEdt at 2131299226 comes before the search_ names, which start at 2131299227, because
     * capital E sorts before the underscore.
     */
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
    /**
     * search_voice_btn at 2131299236 is the highest value in the class and closes the unbroken
     * range that began at 2131298805.
     */
    public static final int search_voice_btn = 2131299236;
}
