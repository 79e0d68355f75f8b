/*
 * Shows the shop's delivery platforms in two grids, bound (rule enabled) and unbound, and lets the
 * user bind or unbind a platform or open the default-platform screen. Each load runs as a chain:
 * onResume calls refreshPlatforms, which asks the presenter for shop params. onShopParamsLoaded
 * records the default platform code and the rider-remark key, then requests the platform customers
 * and the remark list. onThirdPlatformCustomersLoaded rebuilds both adapters and switches the
 * section visibility. Taps go through dialogs or router screens to presenter calls, and the
 * success handlers onAutoConfigured and setConfigLoading(true) start refreshPlatforms again. Logos
 * come from platform info cached in preferences when onCreate finds it, and from a local mapping
 * otherwise.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse
import com.pelvatix.base.data.net.response.QueryAllThirdPlatformsCustomerNewResponse.ThirdPlatformAndShopPlatformInfo
import com.pelvatix.base.data.net.response.QueryListResponse
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.ConfirmMessageDialog
import com.pelvatix.base.widgets.ContentAlertDialog
import com.pelvatix.base.widgets.ContentAlertDialog.OnOkClickListener
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.base.widgets.TitledConfirmDialog.TitledDialogOkListener
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.AutoConfigureShopResponse
import com.pelvatix.order.data.protocol.response.QueryShopParamsResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopPlatformPresenter
import com.pelvatix.order.view.DeliveryManagerView
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * Registers the activity with ARouter under this path, so navigation built with the same string
 * opens it.
 */
@Route(path = "/hualalapay_order/dilivery_manager")
class DiliveryManagerActivity : BaseMvpActivity<ShopPlatformPresenter>(),
    DeliveryManagerView {

    /**
     * Parsed once in onCreate from the cached "platform_info" JSON. It stays null when nothing is
     * cached or parsing throws, and both adapters then fall back to OrderViewUtils.setDeliveryIcon
     * instead of loading a logo URL.
     */
    var thirdPlatformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
        private set

    /**
     * Both adapters are replaced on every customers load rather than reused, so no adapter
     * outlives one response.
     */
    private var bindAdapter: BindAdapter? = null
    private var unBindAdapter: UnBindAdapter? = null
    /**
     * Holds the part of the defaultDistributionPlatform param before its first underscore. For
     * example, "7_x" gives "7", "7" with no underscore gives "" and "_x" also gives "". It is
     * cleared at the start of each shop-params load, and BindAdapter compares it with each cell's
     * platformCode to show the check mark.
     */
    var defaultPlatformCode = ""
        private set
    /**
     * Item ID from the riderRemarkDefault param, which onListLoaded matches against itemID. Unlike
     * defaultPlatformCode it is not cleared when params reload, so it keeps its last non-empty
     * value.
     */
    private var riderRemark = ""

    /**
     * Called from onCreate after setContentView, because findViewById needs the inflated layout.
     * The !! throws NullPointerException if the layout has no mSetDefault view.
     */
    private fun bindSetDefaultClick() {
        findViewById<TextView>(R.id.mSetDefault)!!.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/set_default_dilivery")
                .navigation()
        }
    }


    /**
     * Injection fills presenter, so setView has to come after inject(); calling presenter methods
     * before this point would fail.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build().inject(this)
        presenter.setView(this)
    }

    /**
     * Runs first in each refresh chain. defaultPlatformCode is set before the customers request
     * goes out, so the bound grid sees the current default when its cells are drawn.
     */
    public override fun onShopParamsLoaded(shopParamsRes: QueryShopParamsResponse) {
        defaultPlatformCode = ""
        if (shopParamsRes.data != null) {
            val keys = shopParamsRes.data!!.keys
            // Walks every key but acts on only two names. A missing or null data map leaves
            // defaultPlatformCode empty and riderRemark unchanged, and the follow-up requests
            // still run.
            for (key in keys) {
                if (key == "defaultDistributionPlatform") {
                    val value = shopParamsRes.data!![key]
                    // A value without "_" is ignored, so the default stays empty and no bound cell
                    // shows the check mark.
                    if (!value.isNullOrEmpty() && value.contains("_")) {
                        defaultPlatformCode = value.split("_")[0]
                    }
                }
                if (key == "riderRemarkDefault") {
                    val value = shopParamsRes.data!![key]
                    // An empty value does not overwrite an earlier riderRemark.
                    if (!value.isNullOrEmpty()) {
                        riderRemark = value
                    }
                }
            }
        }
        // groupID is stored as an int and sent as text, so a missing preference goes out as
        // whatever default PreferenceStore.getInt returns.
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        //加载所有平台客户
        presenter.loadThirdPlatforms(groupID.toString(), shopId)
        //获取商家备注
        presenter.loadRiderRemarks("shop:param", "rider_remark")
    }

    /**
     * In this view a true value is handled as a finished unbind: platforms are reloaded and a
     * success toast is shown. A false value does nothing.
     */
    override fun setConfigLoading(isConfigLoading: Boolean) {
        if (isConfigLoading) {
            //解绑成功，刷新数据
            refreshPlatforms()
            showToast("解绑成功")
        }
    }

    /**
     * The layout must be set before bindSetDefaultClick looks up its view. The cached platform
     * info is read only here, not on resume, so a cache updated while this screen exists is not
     * seen until the activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_manager)
        bindSetDefaultClick()
        //读取缓存的平台信息
        try {
            val platformInfoStr = PreferenceStore.getString("platform_info")
            if (!platformInfoStr.isNullOrEmpty()) {
                thirdPlatformCodeInfo = Gson().fromJson(
                    platformInfoStr,
                    QueryThirdPlatformCodeInfoRes::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reloading on every resume means returning from the bind, unbind, web or set-default screens
     * shows the current state without a result callback.
     */
    override fun onResume() {
        super.onResume()
        refreshPlatforms()
    }

    /**
     * Entry point of the reload chain: shop params, then platform customers and rider remarks.
     */
    private fun refreshPlatforms() {
        //查询商户默认配送平台
        presenter.loadShopParams()
    }

    /**
     * A platform counts as bound only when ruleEnableState is exactly "1". Any other value, null
     * included, puts it in the unbound list, and a null platformInfos yields two empty lists and
     * the empty view.
     */
    override fun onThirdPlatformCustomersLoaded(thirdPlatformCustomerRes: QueryAllThirdPlatformsCustomerNewResponse) {
        val bindInfoList = mutableListOf<ThirdPlatformAndShopPlatformInfo>()
        val unBindInfoList = mutableListOf<ThirdPlatformAndShopPlatformInfo>()
        val platformInfos = thirdPlatformCustomerRes.platformInfos
        if (platformInfos != null) {
            for (info in platformInfos) {
                if (info.ruleEnableState == "1") {
                    bindInfoList.add(info)
                } else {
                    unBindInfoList.add(info)
                }
            }
        }

        // A fresh adapter is attached before its data is set, then notifyDataSetChanged makes the
        // grid draw the new list.
        bindAdapter = BindAdapter(this)
        findViewById<NoScrollGridView>(R.id.mBindGridview)!!.adapter = bindAdapter
        bindAdapter!!.setData(bindInfoList)
        bindAdapter!!.notifyDataSetChanged()

        //未绑定
        unBindAdapter = UnBindAdapter(this)
        findViewById<NoScrollGridView>(R.id.mUnBindGridview)!!.adapter = unBindAdapter
        unBindAdapter!!.setData(unBindInfoList)
        unBindAdapter!!.notifyDataSetChanged()

        // Picks one of four layouts from the list sizes. For example, 0 bound and 3 unbound shows
        // only the unbound section, and 2 bound and 3 unbound shows both. In the both-empty branch
        // only the scroll view and the empty view change, because the sections sit hidden with the
        // scroll view gone.
        if (bindInfoList.size == 0 && unBindInfoList.size != 0) {
            findViewById<ScrollView>(R.id.mScrollView)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mEmptyLL)!!.visibility = View.GONE
        } else if (bindInfoList.size != 0 && unBindInfoList.size == 0) {
            findViewById<ScrollView>(R.id.mScrollView)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.mEmptyLL)!!.visibility = View.GONE
        } else if (bindInfoList.size == 0 && unBindInfoList.size == 0) {
            findViewById<ScrollView>(R.id.mScrollView)!!.visibility = View.GONE
            findViewById<LinearLayout>(R.id.mEmptyLL)!!.visibility = View.VISIBLE
        } else {
            findViewById<ScrollView>(R.id.mScrollView)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mBindLL)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mUnBindLL)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mEmptyLL)!!.visibility = View.GONE
        }
    }

    /**
     * An empty or null url means binding finished without a web step: the grids reload and a toast
     * follows. A platformCode of "-1" gets the submitted-for-review message instead of the
     * bind-success one.
     */
    override fun onAutoConfigured(configureRes: AutoConfigureShopResponse, platformCode: String?) {
        val url = configureRes.url
        if (url.isNullOrEmpty()) {
            //刷新平台配置
            refreshPlatforms()
            if ("-1" == platformCode) {
                showToast("已提交审核，客服人员会尽快帮您处理~")
            } else {
                showToast("绑定成功")
            }
        } else {
            // A non-empty url opens the titled web view with that url and does not refresh here;
            // onResume reloads the grids when the user comes back.
            ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", configureRes.url).navigation()
        }
    }

    /**
     * Keeps the localValue of the last shop param whose itemID equals riderRemark, skipping
     * entries with an empty value or ID. When riderRemark is empty, no entry matches and
     * localRemark stays "".
     */
    override fun onListLoaded(response: QueryListResponse) {
        val shopParamResList = response.shopParams
        var localRemark = ""
        if (shopParamResList != null) {
            for (shopInfo in shopParamResList) {
                if (!shopInfo.localValue.isNullOrEmpty() && !shopInfo.itemID.isNullOrEmpty() && riderRemark.isNotEmpty()) {
                    if (shopInfo.itemID == riderRemark) {
                        if (!shopInfo.localValue.isNullOrEmpty()) {
                            localRemark = shopInfo.localValue!!
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one cell per bound platform with item_bind_shop_list. Tapping a cell leads to unbind
     * flows.
     */
    inner class BindAdapter(context: Context) :
        PagerListAdapter<ThirdPlatformAndShopPlatformInfo>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_bind_shop_list
        }

        /**
         * The holder is cached in the view tag, so a recycled cell reuses its looked-up views and
         * only a new cell calls findViewById.
         */
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            var holder: GridViewHolder? = null
            if (view.tag != null) {
                holder = view.tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(view)
                view.tag = holder
            }
            // Exceptions thrown while binding a cell are printed and the view is returned as it
            // is, possibly still showing the data of a recycled row.
            try {
                if (getItemData(position) != null) {
                    val bean = getItemData(position) as ThirdPlatformAndShopPlatformInfo
                    if (bean != null) {
                        // With cached info, the logo URL comes from the model whose platformCode
                        // matches. If several models match, the last non-empty bindLogoUrl wins,
                        // and with no match an empty URL is passed along with the given drawable
                        // resource.
                        if (thirdPlatformCodeInfo != null) {
                            var bingLogo = ""
                            val modelList = thirdPlatformCodeInfo?.thirdPlatformModelList
                            if (modelList != null) {
                                for (model in modelList) {
                                    if (model.platformCode == bean.platformCode) {
                                        //使用三方平台指定的绑定logo
                                        if (!model.bindLogoUrl.isNullOrEmpty()) {
                                            bingLogo = model.bindLogoUrl!!
                                        }
                                    }
                                }
                            }
                            ImageLoader.loadImageSourceCache(
                                this@DiliveryManagerActivity,
                                bingLogo,
                                holder.logoView,
                                R.drawable.ic_delivery_zidingyi_selected
                            )
                        } else {
                            //为空，则走本地映射关系
                            OrderViewUtils.setDeliveryIcon(bean.platformCode, holder.logoView)
                        }


                        holder.nameView.text = bean.platformName
                        //设置默认配送平台
                        if (!defaultPlatformCode.isNullOrEmpty() && defaultPlatformCode == bean.platformCode) {
                            holder.selectView.visibility = View.VISIBLE
                        } else {
                            holder.selectView.visibility = View.GONE
                        }
                        // A new listener is set on every bind, replacing the one from the row this
                        // view last showed, so the click always uses this position's bean.
                        holder.container.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Expects a numeric platformCode, since BigDecimal throws
                                // NumberFormatException on other text. A negative code such as
                                // "-1" compares as -1 and gets the cannot-unbind dialog instead of
                                // any unbind call.
                                if (BigDecimal(bean.platformCode).compareTo(BigDecimal("0")) == -1) {
                                    ConfirmMessageDialog(
                                        this@DiliveryManagerActivity,
                                        "该平台不允许解除绑定",
                                        null, "确定", EmptyDialogClickListener
                                    ).show()
                                } else if ("102" == bean.platformCode) {
                                    ARouter.getInstance()
                                        .build("/hualalapay_order/unbind_uu").navigation()
                                } else if ("5" == bean.platformCode) {
                                    ARouter.getInstance()
                                        .build("/hualalapay_order/unbind_SHUNFENG_TONGCHENG")
                                        .withString("platform_code", bean.platformCode)
                                        .navigation()
                                } else if ("4" == bean.platformCode) {
                                    ARouter.getInstance()
                                        .build("/hualalapay_order/unbind_SHUNFENG_TONGCHENG")
                                        .withString("platform_code", bean.platformCode)
                                        .navigation()
                                } else {
                                    // For every other code, the confirm dialog is shown and the OK
                                    // listener is attached after show(). A tap on OK calls
                                    // closeShopPlatform with session values read from preferences
                                    // at that moment.
                                    val dialog = TitledConfirmDialog(
                                        this@DiliveryManagerActivity,
                                        "解绑", "确定要解绑该平台吗？"
                                    )
                                    dialog.show()
                                    dialog.setOkListener(object : TitledDialogOkListener {
                                        override fun onOk(view: View) {
                                            //调用解绑
                                            if (!bean.platformCode.isNullOrEmpty()) {
                                                val deviceInfo =
                                                    PreferenceStore.getString("deviceInfo")
                                                val employeeInfo =
                                                    PreferenceStore.getString("employee")
                                                val shopInfo =
                                                    PreferenceStore.getString("shopInfo")
                                                val groupID =
                                                    PreferenceStore.getInt("groupID")
                                                val shopId =
                                                    PreferenceStore.getString("shopId")

                                                // The status argument is "unbind" only for code 30
                                                // and null for every other code.
                                                var status: String? = null
                                                if (bean.platformCode == "30") {
                                                    status = "unbind"
                                                }
                                                presenter.closeShopPlatform(
                                                    groupID.toString(), shopId, deviceInfo,
                                                    employeeInfo, shopInfo, bean.platformCode, "huijiedan", status
                                                )
                                            }
                                        }
                                    })
                                }
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }
    }

    /**
     * Every lookup uses !!, so an item layout missing one of these ids throws NullPointerException
     * when the first cell is created.
     */
    private inner class GridViewHolder(view: View) {

        val logoView: ImageView = view.findViewById(R.id.mShopLogo)!!
        val nameView: TextView = view.findViewById(R.id.mNameTv)!!
        val selectView: ImageView = view.findViewById(R.id.mSelectIv)!!
        private val layout: RelativeLayout = view.findViewById(R.id.mRL)!!
        val container: LinearLayout = view.findViewById(R.id.mLL)!!
    }

    /**
     * Draws one cell per unbound platform with item_unbind_shop_list. Tapping a cell leads to bind
     * flows.
     */
    inner class UnBindAdapter(context: Context) :
        PagerListAdapter<ThirdPlatformAndShopPlatformInfo>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_unbind_shop_list
        }

        /**
         * Uses the same tag-cached holder and the same logo choice as BindAdapter, but shows no
         * default mark because only bound platforms can be the default.
         */
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            var holder: UnBindGridViewHolder? = null
            if (view.tag != null) {
                holder = view.tag as UnBindGridViewHolder
            }
            if (holder == null) {
                holder = UnBindGridViewHolder(view)
                view.tag = holder
            }
            try {
                if (getItemData(position) != null) {
                    val bean = getItemData(position) as ThirdPlatformAndShopPlatformInfo
                    if (bean != null) {
                        if (thirdPlatformCodeInfo != null) {
                            var bingLogo = ""
                            val modelList = thirdPlatformCodeInfo?.thirdPlatformModelList
                            if (modelList != null) {
                                for (model in modelList) {
                                    if (model.platformCode == bean.platformCode) {
                                        //使用三方平台指定的绑定logo
                                        if (!model.bindLogoUrl.isNullOrEmpty()) {
                                            bingLogo = model.bindLogoUrl!!
                                        }
                                    }
                                }
                            }

                            ImageLoader.loadImageSourceCache(
                                this@DiliveryManagerActivity,
                                bingLogo,
                                holder.logoView,
                                R.drawable.ic_delivery_zidingyi_selected
                            )
                        } else {
                            //为空，则走本地映射关系
                            OrderViewUtils.setDeliveryIcon(bean.platformCode, holder.logoView)
                        }

                        holder.nameView.text = bean.platformName
                        holder.container.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // A non-empty newTips takes priority over every platform code. The
                                // tip is shown, and OK dials a number built from its digits
                                // instead of starting a bind.
                                if (!bean.newTips.isNullOrEmpty()) {
                                    val dialog = ContentAlertDialog(
                                        this@DiliveryManagerActivity,
                                        bean.newTips
                                    )
                                    dialog.show()
                                    dialog.setOkListener(object : OnOkClickListener {
                                        override fun onOkClick(view: View) {
                                            // newTips is checked again when OK is tapped, and the
                                            // data-error toast appears only if it is empty by
                                            // then.
                                            if (!bean.newTips.isNullOrEmpty()) {
                                                var phone = ""
                                                if (!bean.newTips.isNullOrEmpty()) {
                                                    // Removes every non-digit character. For example,
                                                    // "Tel: 12-34" becomes "1234", and a tip with no
                                                    // digits yields "", which is passed to dialPhone as
                                                    // it is.
                                                    val regEx = "[^0-9]"
                                                    val p = Pattern.compile(regEx)
                                                    val m = p.matcher(bean.newTips)
                                                    phone = m.replaceAll("")
                                                }
                                                CommonUtils.dialPhone(
                                                    phone,
                                                    this@DiliveryManagerActivity
                                                )
                                            } else {
                                                ToastUtils.show(
                                                    this@DiliveryManagerActivity,
                                                    "数据异常",
                                                    Toast.LENGTH_SHORT
                                                )
                                            }
                                        }
                                    })
                                } else {
                                    // When platformCode is null, a tap without tips does nothing.
                                    if (bean.platformCode != null) {
                                        // Codes 9 and 24 open their own send screens and pass the
                                        // whole bean as the "info" extra. withSerializable needs a
                                        // Serializable, so ThirdPlatformAndShopPlatformInfo has to
                                        // stay one.
                                        if (bean.platformCode == "9") {
                                            ARouter.getInstance()
                                                .build("/hualalapay_order/quick_send")
                                                .withSerializable("info", bean)
                                                .navigation()
                                        } else if (bean.platformCode == "24") {
                                            ARouter.getInstance()
                                                .build("/hualalapay_order/quick_humming_bird_send")
                                                .withSerializable("info", bean)
                                                .navigation()
                                        } else if ("102" == bean.platformCode) {
                                            // Code 102 opens its bind screen with source "2"
                                            // rather than a confirm dialog.
                                            ARouter.getInstance()
                                                .build("/hualalapay_order/bind_UU")
                                                .withString("source", "2")
                                                .navigation()
                                        } else if ("122" == bean.platformCode) {
                                            // Codes 122, 6, 103, 124, 126, 25 and 31 show the same
                                            // confirm dialog, but each hands the OK tap to its own
                                            // listener object instead of the generic bind call
                                            // below.
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(BindAipaotuiClickListener)
                                        } else if ("6" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(QuickKuaiPaoZheClickListener)
                                        } else if ("103" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(CaocaoSendClickListener)
                                        } else if ("124" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(BindGuoXiaoDiClickListener)
                                        } else if ("126" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(BindRunnerClickListener)
                                        } else if ("25" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(BindThreeSixFiveClickListener)
                                        } else if ("31" == bean.platformCode) {
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(BindLailaClickListener)
                                        } else {
                                            // For any other code, OK runs the generic bind through
                                            // autoConfigureShop, with session values read from
                                            // preferences at tap time.
                                            val dialog = TitledConfirmDialog(
                                                this@DiliveryManagerActivity,
                                                "绑定", "确定要绑定该平台吗？"
                                            )
                                            dialog.show()
                                            dialog.setOkListener(object : TitledDialogOkListener {
                                                override fun onOk(view: View) {
                                                    //调用绑定
                                                    val deviceInfo =
                                                        PreferenceStore.getString("deviceInfo")
                                                    val employeeInfo =
                                                        PreferenceStore.getString("employee")
                                                    val shopInfo =
                                                        PreferenceStore.getString("shopInfo")
                                                    val groupID =
                                                        PreferenceStore.getInt("groupID")
                                                    val shopId =
                                                        PreferenceStore.getString("shopId")
                                                    val equityAccountNo =
                                                        PreferenceStore.getString("equityAccountNo")
                                                    // Negative codes send scope "1" and all others send
                                                    // "2". For example, "-3" compares as -1 and gives
                                                    // "1", while "0" compares as 0 and gives "2". A
                                                    // non-numeric code throws here when OK is tapped.
                                                    val updateRuleScope =
                                                        if (BigDecimal(bean.platformCode).compareTo(
                                                                BigDecimal("0")
                                                            ) == -1
                                                        ) {
                                                            "1"
                                                        } else {
                                                            "2"
                                                        }
                                                    // banding is "bind" only for code 30 and null
                                                    // otherwise, matching the "unbind" status sent from
                                                    // BindAdapter.
                                                    var banding: String? = null
                                                    if (bean.platformCode == "30") {
                                                        banding = "bind"
                                                    }
                                                    // The sixth and eighth arguments are always null
                                                    // from this screen. Only platformCode,
                                                    // updateRuleScope and banding vary per cell.
                                                    presenter.autoConfigureShop(
                                                        groupID.toString(),
                                                        shopId,
                                                        deviceInfo,
                                                        employeeInfo,
                                                        shopInfo,
                                                        null,
                                                        equityAccountNo,
                                                        null,
                                                        bean.platformCode,
                                                        updateRuleScope,
                                                        banding
                                                    )
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }
    }

    /**
     * These lookups run on the item view, so mUnBindLL here finds the cell's container, not the
     * section layout with the same id name that onThirdPlatformCustomersLoaded looks up on the
     * activity.
     */
    private inner class UnBindGridViewHolder(view: View) {

        val logoView: ImageView = view.findViewById(R.id.mUnBindShopLogo)!!
        val nameView: TextView = view.findViewById(R.id.mUnBindNameTv)!!
        val container: LinearLayout = view.findViewById(R.id.mUnBindLL)!!
    }
}
