/*
 * Holds 423 named integer constants and nothing else: no methods, no instance fields and no logic.
 * Each value is a compile-time constant, so code that names R$id.someName gets the literal number
 * built into its own compiled form rather than reading a field at run time. The values run without
 * a gap from 2131296706 to 2131297128 and rise by exactly one from each field to the next. So no
 * two names share a number, and any of them can serve as a distinct case label in a switch.
 */
package com.pelvatix.huijiedan;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers use the class
 * name and never need an instance; because no constructor is declared, Java still supplies a
 * public no-argument one. Since each field is a static final int with a constant initializer, the
 * compiler inlines it into every caller. A caller compiled against these numbers keeps them even
 * after a value here changes, until that caller is itself recompiled.
 */
public final class R$id {
    /**
     * Lowest value in the class and the base of the sequence: a field's value is 2131296706 plus
     * its distance from this one. For example, iv_drag, two fields down, is 2131296706 + 2 =
     * 2131296708.
     */
    public static final int ivTranslate = 2131296706;
    /**
     * ivTranslate comes before iv_delete because names here sort by character code. Uppercase
     * letters (T is 84) come ahead of the underscore (95), which comes ahead of lowercase letters.
     * The values rise along that same order, 2131296706 then 2131296707.
     */
    public static final int iv_delete = 2131296707;
    public static final int iv_drag = 2131296708;
    public static final int iv_expand = 2131296709;
    public static final int iv_loading = 2131296710;
    public static final int iv_meituan_pull_down = 2131296711;
    public static final int iv_meituan_release_refreshing = 2131296712;
    public static final int iv_normal_refresh_footer_chrysanthemum = 2131296713;
    public static final int iv_normal_refresh_header_arrow = 2131296714;
    public static final int iv_normal_refresh_header_chrysanthemum = 2131296715;
    public static final int iv_state = 2131296716;
    public static final int iv_tab_icon = 2131296717;
    /**
     * labeled and largeLabel have no shared prefix with their neighbours; they sit here only
     * because of the sort order and are plain constants like the rest, 2131296718 and 2131296719.
     */
    public static final int labeled = 2131296718;
    public static final int largeLabel = 2131296719;
    public static final int lastWeekPercent = 2131296720;
    public static final int lastWeekRate = 2131296721;
    public static final int lastWeekStatus = 2131296722;
    public static final int layoutDetailLL = 2131296723;
    /**
     * layout_aspect_ratio follows layoutDetailLL because D (68) sorts before the underscore (95).
     * The shared text at the start of the two names links nothing: they are independent values,
     * 2131296723 and 2131296724.
     */
    public static final int layout_aspect_ratio = 2131296724;
    public static final int layout_footer = 2131296725;
    public static final int layout_op_sub = 2131296726;
    public static final int layout_rotate_wheel = 2131296727;
    public static final int layout_scale_wheel = 2131296728;
    public static final int layout_zhibo_intro = 2131296729;
    /**
     * left, leftBottom, leftLineV, leftTop and left_center are five separate constants from
     * 2131296730 to 2131296734. The bare name comes first because a name sorts ahead of any longer
     * name that begins with it; after that, B, L and T come before the underscore.
     */
    public static final int left = 2131296730;
    public static final int leftBottom = 2131296731;
    public static final int leftLineV = 2131296732;
    public static final int leftTop = 2131296733;
    public static final int left_center = 2131296734;
    public static final int left_list_item = 2131296735;
    public static final int left_listview = 2131296736;
    public static final int left_text_button = 2131296737;
    public static final int leftbtn = 2131296738;
    public static final int legal_person_area = 2131296739;
    public static final int legal_person_certificate = 2131296740;
    public static final int line = 2131296741;
    /**
     * line1 and line3 hold consecutive values, 2131296742 and 2131296743. A digit in a name bears
     * no relation to the number, so no value can be worked out from a name's suffix; only the
     * declared literal counts.
     */
    public static final int line1 = 2131296742;
    public static final int line3 = 2131296743;
    public static final int lineV = 2131296744;
    public static final int listMode = 2131296745;
    /**
     * listView and listview differ only in the case of one letter, and Java treats them as
     * different identifiers with different values, 2131296746 and 2131296748. Writing one where
     * the other was meant still compiles but yields the other number; list_item, at 2131296747,
     * sits between them because the underscore sorts after V and before v.
     */
    public static final int listView = 2131296746;
    public static final int list_item = 2131296747;
    public static final int listview = 2131296748;
    public static final int little_red_spot = 2131296749;
    /**
     * ll on its own is a distinct constant, 2131296750, not a base or group value for the
     * ll-prefixed names that follow. Those names simply continue the count at 2131296751,
     * 2131296752 and onward.
     */
    public static final int ll = 2131296750;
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
    public static final int llWebView = 2131296774;
    /**
     * ll_expand follows llWebView because the underscore sorts after every uppercase letter. The
     * change of naming style between these two neighbours does not break the sequence: 2131296774
     * is followed directly by 2131296775.
     */
    public static final int ll_expand = 2131296775;
    public static final int ll_login = 2131296776;
    public static final int ll_tap = 2131296777;
    public static final int ll_tclTimeToTime = 2131296778;
    public static final int ll_two_btn = 2131296779;
    public static final int ll_zhibo_intro = 2131296780;
    public static final int ll_zhibo_intro_more = 2131296781;
    public static final int ll_zhibo_intro_outline = 2131296782;
    /**
     * loAlertButtons and loAlertHeader come before loading because uppercase A (65) sorts ahead of
     * lowercase a (97) in the third character. The three values run 2131296783, 2131296784 and
     * 2131296785.
     */
    public static final int loAlertButtons = 2131296783;
    public static final int loAlertHeader = 2131296784;
    public static final int loading = 2131296785;
    public static final int lvPrinters = 2131296786;
    public static final int lvSkip = 2131296787;
    /**
     * The long run of m-prefixed names begins here and lasts to the last field. mADCb and
     * mALiPayIv come before mAboutLL because uppercase D and L sort ahead of lowercase b, which
     * puts them at 2131296788 and 2131296789.
     */
    public static final int mADCb = 2131296788;
    public static final int mALiPayIv = 2131296789;
    public static final int mAboutLL = 2131296790;
    /**
     * mAboutLL and mAboutLl differ only in the case of the last letter yet hold different values,
     * 2131296790 and 2131296791. A switch may use both as case labels, while giving two labels the
     * same value would not compile. Picking the wrong spelling compiles silently and gives the
     * other number.
     */
    public static final int mAboutLl = 2131296791;
    public static final int mAboutRL = 2131296792;
    public static final int mAcceptBtn = 2131296793;
    public static final int mAcceptOrderTimeTv = 2131296794;
    public static final int mAccount = 2131296795;
    public static final int mAccountBalanceMoney = 2131296796;
    public static final int mAccountBalanceNotice = 2131296797;
    public static final int mAccountBalanceTitle = 2131296798;
    public static final int mAccountDivider = 2131296799;
    public static final int mAccountID = 2131296800;
    public static final int mAccountIcon = 2131296801;
    public static final int mAccountIdDivider = 2131296802;
    public static final int mAccountIdRL = 2131296803;
    public static final int mAccountLL = 2131296804;
    public static final int mAccountManagerRL = 2131296805;
    public static final int mAccountMoney = 2131296806;
    public static final int mAccountMoneyCb = 2131296807;
    public static final int mAccountMoneyTv = 2131296808;
    public static final int mAccountName = 2131296809;
    public static final int mAccountNameDivider = 2131296810;
    public static final int mAccountNameET = 2131296811;
    public static final int mAccountNameTv = 2131296812;
    public static final int mAccountNo = 2131296813;
    public static final int mAccountNoTitle = 2131296814;
    /**
     * mAccountPassword is 2131296815, 109 above the first field, matching its position 109 places
     * after ivTranslate. The same offset rule checks any field: its value minus 2131296706 equals
     * the number of fields declared above it.
     */
    public static final int mAccountPassword = 2131296815;
    public static final int mAccountTv = 2131296816;
    public static final int mAccoutDatentervalITv = 2131296817;
    public static final int mAccoutDetailLogoIv = 2131296818;
    public static final int mAccoutDetailMoneyTv = 2131296819;
    public static final int mAcousticsName = 2131296820;
    public static final int mActivateDateLL = 2131296821;
    public static final int mActivateDevNum = 2131296822;
    public static final int mActive = 2131296823;
    public static final int mActiveBtn = 2131296824;
    public static final int mActiveDate = 2131296825;
    public static final int mActiveSc = 2131296826;
    public static final int mActiveTimeDivider = 2131296827;
    public static final int mActiveTimeRL = 2131296828;
    public static final int mActiveTimeRightIv = 2131296829;
    public static final int mActiveTimeTv = 2131296830;
    public static final int mActivityCode = 2131296831;
    public static final int mActivityCodeET = 2131296832;
    public static final int mActivityCodeLL = 2131296833;
    public static final int mActivityLife = 2131296834;
    public static final int mActivityLifeLL = 2131296835;
    public static final int mActivityNameET = 2131296836;
    public static final int mActivityNameLL = 2131296837;
    public static final int mActivityPeriod = 2131296838;
    public static final int mActivityPeriodLL = 2131296839;
    public static final int mActivityRule = 2131296840;
    public static final int mActivityRuleLL = 2131296841;
    public static final int mActivityWay = 2131296842;
    public static final int mActivityWayLL = 2131296843;
    /**
     * mAdd and the names that extend it, from mAddAccount to mAddWeightRL, are 28 separate
     * constants, 2131296844 through 2131296871. None is derived from mAdd; the shared start of the
     * names gives no arithmetic link between the values.
     */
    public static final int mAdd = 2131296844;
    public static final int mAddAccount = 2131296845;
    public static final int mAddCashierIV = 2131296846;
    public static final int mAddCashierLl = 2131296847;
    public static final int mAddClassify = 2131296848;
    public static final int mAddDishesTv = 2131296849;
    public static final int mAddFoodTv = 2131296850;
    public static final int mAddGridview = 2131296851;
    public static final int mAddGroupBtOne = 2131296852;
    public static final int mAddIcon = 2131296853;
    public static final int mAddIconRL = 2131296854;
    public static final int mAddIv = 2131296855;
    public static final int mAddLL = 2131296856;
    public static final int mAddNewFoodTv = 2131296857;
    public static final int mAddNewLabelTv = 2131296858;
    public static final int mAddPracticeTv = 2131296859;
    public static final int mAddPrice = 2131296860;
    public static final int mAddPrinter = 2131296861;
    public static final int mAddPrinterTv = 2131296862;
    public static final int mAddRL = 2131296863;
    public static final int mAddRemark = 2131296864;
    public static final int mAddRemarkL = 2131296865;
    public static final int mAddSpecificationTv = 2131296866;
    public static final int mAddTasteTv = 2131296867;
    public static final int mAddTipRL = 2131296868;
    public static final int mAddTips = 2131296869;
    public static final int mAddWeight = 2131296870;
    public static final int mAddWeightLL = 2131296871;
    public static final int mAddWeightRL = 2131296872;
    public static final int mAddress = 2131296873;
    public static final int mAddressDetailFirst = 2131296874;
    public static final int mAddressRightIv = 2131296875;
    public static final int mAddressSelectorTv = 2131296876;
    public static final int mAdrLL = 2131296877;
    public static final int mAgreeBtn = 2131296878;
    public static final int mAgreeCB = 2131296879;
    public static final int mAgreeRefund = 2131296880;
    public static final int mAgreeTv = 2131296881;
    public static final int mAllCheckBox = 2131296882;
    public static final int mAllPutForwardAmountTv = 2131296883;
    public static final int mAllRead = 2131296884;
    public static final int mAllSelectedTv = 2131296885;
    public static final int mAllSellCK = 2131296886;
    public static final int mAllStoreTv = 2131296887;
    public static final int mAmount = 2131296888;
    public static final int mAmountRl = 2131296889;
    public static final int mAmountTitle = 2131296890;
    public static final int mAmountTv = 2131296891;
    public static final int mAmountncomeTv = 2131296892;
    public static final int mAntiSettlementCountTv = 2131296893;
    public static final int mAntiSettlementTimeTv = 2131296894;
    public static final int mAppAccountCb = 2131296895;
    public static final int mAppMessage = 2131296896;
    public static final int mAppSecretID = 2131296897;
    public static final int mAreaAddLL = 2131296898;
    public static final int mAreaManagerLL = 2131296899;
    public static final int mAreaName = 2131296900;
    public static final int mAreaNameET = 2131296901;
    /**
     * mAreaNameTV and mAreaNameTv are another pair that differs only in letter case, at 2131296902
     * and 2131296903. Each must be referenced by its exact spelling to get its own value.
     */
    public static final int mAreaNameTV = 2131296902;
    public static final int mAreaNameTv = 2131296903;
    public static final int mAreaRL = 2131296904;
    public static final int mAreaRightIv = 2131296905;
    public static final int mAreaTv = 2131296906;
    public static final int mAttribute = 2131296907;
    public static final int mAuthShopLL = 2131296908;
    public static final int mAuthorizationDocument = 2131296909;
    public static final int mAuthorizationDocumentContentTv = 2131296910;
    public static final int mAuthorizationDocumentTv = 2131296911;
    public static final int mAutoAddFeeSc = 2131296912;
    public static final int mAutoCallSetRL = 2131296913;
    public static final int mAutoCallSetRightIV = 2131296914;
    public static final int mAutoCallSetTV = 2131296915;
    public static final int mAutoCallSetTitle = 2131296916;
    public static final int mAutoDeductionListTl = 2131296917;
    public static final int mAutoDeductionListVp = 2131296918;
    public static final int mAutoDeductionTimeTV = 2131296919;
    public static final int mAutoDeductionTimeTitle = 2131296920;
    public static final int mAutoDefineLL = 2131296921;
    public static final int mAutoPracticeCK = 2131296922;
    public static final int mAutoPrintReceiptRL = 2131296923;
    public static final int mAutoPrintReceiptSc = 2131296924;
    public static final int mAutoRefreshOrder = 2131296925;
    public static final int mAutoSellCK = 2131296926;
    public static final int mAutoTasteCK = 2131296927;
    public static final int mAveragePrice = 2131296928;
    public static final int mAveragePriceTv = 2131296929;
    public static final int mAvoidTV = 2131296930;
    public static final int mBQCb = 2131296931;
    public static final int mBackgroundLL = 2131296932;
    public static final int mBankCardEndTv = 2131296933;
    public static final int mBankCardIv = 2131296934;
    public static final int mBankCardPictureFl = 2131296935;
    public static final int mBankCardPictureLL = 2131296936;
    public static final int mBankCardSelected = 2131296937;
    public static final int mBankInfo = 2131296938;
    public static final int mBankInfoLl = 2131296939;
    public static final int mBankItemRl = 2131296940;
    public static final int mBankIv = 2131296941;
    public static final int mBankLl = 2131296942;
    public static final int mBankLogoIv = 2131296943;
    public static final int mBankName = 2131296944;
    public static final int mBankNameTv = 2131296945;
    public static final int mBankNo = 2131296946;
    public static final int mBankRl = 2131296947;
    public static final int mBankType = 2131296948;
    public static final int mBanner = 2131296949;
    public static final int mBaoXianIv = 2131296950;
    public static final int mBaoXianTv = 2131296951;
    public static final int mBarCl = 2131296952;
    public static final int mBarCodeIV = 2131296953;
    public static final int mBaseInfoDivider = 2131296954;
    public static final int mBaseInfoLeft = 2131296955;
    public static final int mBaseInfoTitle = 2131296956;
    public static final int mBatchOperation = 2131296957;
    public static final int mBgLL = 2131296958;
    public static final int mBiaoQianChangduRL = 2131296959;
    public static final int mBiaoQianRadio = 2131296960;
    public static final int mBiaoQianWidthRL = 2131296961;
    public static final int mBillDate = 2131296962;
    public static final int mBillDateTitle = 2131296963;
    public static final int mBillMoney = 2131296964;
    /**
     * mBillNO, mBillNOTitle, mBillNo and mBillNoTitle run 2131296965 to 2131296968 in that order.
     * The uppercase O in the first two sorts before the lowercase o, so both NO names come before
     * either No name even though one of them is longer.
     */
    public static final int mBillNO = 2131296965;
    public static final int mBillNOTitle = 2131296966;
    public static final int mBillNo = 2131296967;
    public static final int mBillNoTitle = 2131296968;
    public static final int mBillStatusRl = 2131296969;
    public static final int mBind = 2131296970;
    public static final int mBindBtn = 2131296971;
    public static final int mBindDate = 2131296972;
    public static final int mBindGridview = 2131296973;
    public static final int mBindInfoBottomAccountLL = 2131296974;
    public static final int mBindInfoLastBn = 2131296975;
    public static final int mBindInfoNextBn = 2131296976;
    public static final int mBindLL = 2131296977;
    public static final int mBindPhoneET = 2131296978;
    public static final int mBindPhoneTv = 2131296979;
    public static final int mBindShop = 2131296980;
    public static final int mBindShopLL = 2131296981;
    public static final int mBindStores = 2131296982;
    public static final int mBindSuccess = 2131296983;
    public static final int mBirthDay = 2131296984;
    public static final int mBirthDayFirstTv = 2131296985;
    public static final int mBirthDayRL = 2131296986;
    public static final int mBlankLL = 2131296987;
    public static final int mBlessLL = 2131296988;
    public static final int mBlessTv = 2131296989;
    public static final int mBlueBg = 2131296990;
    public static final int mBookIv = 2131296991;
    public static final int mBookTime = 2131296992;
    public static final int mBookTimeLL = 2131296993;
    public static final int mBottomAcceptLL = 2131296994;
    public static final int mBottomAccountLL = 2131296995;
    public static final int mBottomBtn = 2131296996;
    public static final int mBottomBtnLL = 2131296997;
    public static final int mBottomFL = 2131296998;
    public static final int mBottomIV = 2131296999;
    /**
     * mBottomLL is 2131297000, which is 294 above ivTranslate. The sequence carries on past this
     * round number with no gap or jump, so a round value marks no group or boundary.
     */
    public static final int mBottomLL = 2131297000;
    public static final int mBottomLegalPersonLL = 2131297001;
    public static final int mBottomLineTv = 2131297002;
    public static final int mBottomNormalLL = 2131297003;
    /**
     * mBottomRL and mBottomRl differ only in the case of the final letter and hold 2131297004 and
     * 2131297005. mBottomLineTv just above sorts ahead of mBottomNormalLL because L comes before
     * N.
     */
    public static final int mBottomRL = 2131297004;
    public static final int mBottomRl = 2131297005;
    public static final int mBottomTextLL = 2131297006;
    public static final int mBoundPrinterStatusTl = 2131297007;
    public static final int mBoundPrinterStatusVp = 2131297008;
    public static final int mBranchDeliver = 2131297009;
    public static final int mBranchET = 2131297010;
    public static final int mBranchNameTv = 2131297011;
    public static final int mBranchRL = 2131297012;
    public static final int mBranchTv = 2131297013;
    public static final int mBtnLL = 2131297014;
    public static final int mBtnsRL = 2131297015;
    public static final int mBusinessAuthenSv = 2131297016;
    public static final int mBusinessTradeDayLine = 2131297017;
    public static final int mBusinessTradeHourLine = 2131297018;
    public static final int mBusinessTradeLL = 2131297019;
    public static final int mBusinessVerifyingLL = 2131297020;
    public static final int mBuy = 2131297021;
    public static final int mBuyHistoryFlowTypeVp = 2131297022;
    public static final int mBuyHistoryTypeTl = 2131297023;
    public static final int mBuyMoney = 2131297024;
    public static final int mBuyMoneyFirstTV = 2131297025;
    public static final int mBuyMoneyRL = 2131297026;
    public static final int mCall = 2131297027;
    public static final int mCallDelivery = 2131297028;
    public static final int mCallRiderPhone = 2131297029;
    public static final int mCancel = 2131297030;
    public static final int mCancelBt = 2131297031;
    public static final int mCancelConfig = 2131297032;
    public static final int mCancelDelivery = 2131297033;
    public static final int mCancelIV = 2131297034;
    public static final int mCancelOrderNum = 2131297035;
    /**
     * mCancelTV and mCancelTv are a case-only pair at 2131297036 and 2131297037, placed by the
     * same uppercase-before-lowercase rule as the other pairs.
     */
    public static final int mCancelTV = 2131297036;
    public static final int mCancelTv = 2131297037;
    public static final int mCancleBanksTv = 2131297038;
    public static final int mCancleTv = 2131297039;
    public static final int mCarSwitch = 2131297040;
    public static final int mCarSwitchRL = 2131297041;
    public static final int mCarSwitchTV = 2131297042;
    public static final int mCardBalance = 2131297043;
    public static final int mCardBalanceFirstTV = 2131297044;
    public static final int mCardBalanceRL = 2131297045;
    public static final int mCardClass = 2131297046;
    public static final int mCardClassFirstIv = 2131297047;
    public static final int mCardClassRL = 2131297048;
    public static final int mCardLL = 2131297049;
    public static final int mCardMoney = 2131297050;
    public static final int mCardMoneyFirstIv = 2131297051;
    public static final int mCardMoneyRL = 2131297052;
    public static final int mCardNOTv = 2131297053;
    public static final int mCardNo = 2131297054;
    public static final int mCardNoFirstTv = 2131297055;
    public static final int mCardNoRL = 2131297056;
    public static final int mCardRL = 2131297057;
    public static final int mCardStyle = 2131297058;
    public static final int mCardStyleFirstTv = 2131297059;
    public static final int mCardStyleRL = 2131297060;
    public static final int mCardStyleRightIV = 2131297061;
    public static final int mCardStyleTitle = 2131297062;
    public static final int mCardType = 2131297063;
    public static final int mCardTypeFirstTv = 2131297064;
    public static final int mCardTypeRL = 2131297065;
    public static final int mCashCard = 2131297066;
    public static final int mCashCardFirstTV = 2131297067;
    public static final int mCashCardMoneyRL = 2131297068;
    public static final int mCashCardRL = 2131297069;
    public static final int mCashCardTV = 2131297070;
    public static final int mCashCardTVFirstTV = 2131297071;
    /**
     * mCashier at 2131297072 starts 24 cashier-prefixed names that reach 2131297095. The bare name
     * again sorts first, ahead of every longer name that begins with it.
     */
    public static final int mCashier = 2131297072;
    public static final int mCashierAccountListTV = 2131297073;
    public static final int mCashierCb = 2131297074;
    public static final int mCashierDefaultImg = 2131297075;
    public static final int mCashierDivider = 2131297076;
    public static final int mCashierInfoLL = 2131297077;
    public static final int mCashierLL = 2131297078;
    public static final int mCashierLimitET = 2131297079;
    public static final int mCashierLimitFirstTv = 2131297080;
    public static final int mCashierName = 2131297081;
    public static final int mCashierNameET = 2131297082;
    public static final int mCashierNameTv = 2131297083;
    public static final int mCashierPermissionLL = 2131297084;
    public static final int mCashierPermissionRB = 2131297085;
    public static final int mCashierPhone = 2131297086;
    public static final int mCashierPhoneET = 2131297087;
    public static final int mCashierPhoneLeftTv = 2131297088;
    public static final int mCashierPhoneNumTv = 2131297089;
    public static final int mCashierRL = 2131297090;
    public static final int mCashierRightIV = 2131297091;
    public static final int mCashierStatusIv = 2131297092;
    public static final int mCashierStoreTV = 2131297093;
    /**
     * mCashierTV and mCashierTv hold 2131297094 and 2131297095; the uppercase V spelling sorts and
     * numbers first.
     */
    public static final int mCashierTV = 2131297094;
    public static final int mCashierTv = 2131297095;
    public static final int mCb = 2131297096;
    public static final int mChainLL = 2131297097;
    public static final int mChangDuTitleTv = 2131297098;
    public static final int mChannel = 2131297099;
    public static final int mChannelNameTv = 2131297100;
    public static final int mChannelRL = 2131297101;
    public static final int mCharge = 2131297102;
    public static final int mChargeInfo = 2131297103;
    public static final int mChargeIv = 2131297104;
    public static final int mChargeMoneyTv = 2131297105;
    /**
     * mChargeRL and mChargeRl are a case-only pair at 2131297106 and 2131297107, between
     * mChargeMoneyTv and mChargeTotal in sort order.
     */
    public static final int mChargeRL = 2131297106;
    public static final int mChargeRl = 2131297107;
    public static final int mChargeTotal = 2131297108;
    public static final int mChargeTotalTitle = 2131297109;
    public static final int mChargeTv = 2131297110;
    public static final int mChargeType = 2131297111;
    public static final int mCheckBalanceTv = 2131297112;
    public static final int mCheckBill = 2131297113;
    public static final int mCheckOutCreator = 2131297114;
    public static final int mCheckOutCreatorRL = 2131297115;
    public static final int mCheckOutTime = 2131297116;
    public static final int mCheckOutTimeRL = 2131297117;
    public static final int mCheckProtocolRL = 2131297118;
    public static final int mChildName = 2131297119;
    public static final int mChuanCaiFirstTv = 2131297120;
    public static final int mChuanCaiPrintRL = 2131297121;
    public static final int mChuanCaiPrinterFirstTv = 2131297122;
    public static final int mChuanCaiPrinterNum = 2131297123;
    public static final int mChuanCaiPrinterRightIV = 2131297124;
    public static final int mChuanCaiPrinterTitle = 2131297125;
    public static final int mChuanCaiPrinterTv = 2131297126;
    public static final int mChuanCaiPrinters = 2131297127;
    /**
     * Highest value, 2131297128, which is 422 above ivTranslate; that difference plus one gives
     * the 423 fields. A constant added here stays distinct only if its value lies outside
     * 2131296706 through 2131297128, for example 2131297129.
     */
    public static final int mChuanCaiRightIV = 2131297128;
}
