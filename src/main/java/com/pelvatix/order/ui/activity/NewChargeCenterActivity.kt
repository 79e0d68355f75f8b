/*
 * A charge center screen with two modes, picked by two checkable controls: a list of third-party
 * delivery platform accounts, or one aggregated account balance. In list mode,
 * ChargeCenterPresenter reports the platforms to onChargePlatformsLoaded, which rebuilds
 * `platforms` and requests one balance per platform code. onNewBalanceLoaded then updates the
 * matching Platform objects in place and refreshes ChargePlatformAdapter. Tapping a row asks the
 * presenter to recharge, and onRechargeResult opens the returned URL in a web view. Platform info
 * cached in preferences, when present, supplies the row logos. Otherwise built-in drawables keyed
 * by platform code are used.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.R
import com.pelvatix.base.data.net.response.NewQueryBalanceRes
import com.pelvatix.base.data.net.response.NewQueryChargePlatformListRes
import com.pelvatix.base.data.net.response.QueryBalanceResponse
import com.pelvatix.base.data.net.response.QueryChargePlatformListRes
import com.pelvatix.base.data.net.response.RechargeBalanceRes
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.InputDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R as OrderR
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ChargeCenterPresenter
import com.pelvatix.order.view.ChargeCenterView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_charge_new_center.*
import java.math.BigDecimal

@Route(path = "/hualalapay_order/new_charge_center")
class NewChargeCenterActivity : BaseMvpActivity<ChargeCenterPresenter>(), ChargeCenterView,
    XListView.XListViewListener {

    /**
     * Declared for ARouter to fill from the route extra of the same name. Any non-empty value
     * makes setupListeners open the equity purchase page as soon as the screen is created.
     */
    @Autowired(name = "jumpToAccountCharge")
    @JvmField
    var jumpToAccountCharge: String? = null

    /**
     * Parsed from the "platform_info" preference in onCreate. It stays null when that preference
     * is missing or empty, or when parsing throws. While it is null, rows show fixed local icons
     * instead of remote logos.
     */
    private var thirdPlatformInfo: QueryThirdPlatformCodeInfoRes? = null
    private var adapter: ChargePlatformAdapter? = null
    /**
     * Cleared and refilled on every platform-list callback. The balance callbacks change its
     * entries in place, so the adapter only needs a refresh, not new data.
     */
    private val platforms: ArrayList<NewQueryChargePlatformListRes.Platform> = arrayListOf()

    /**
     * mPresenter is only set by the inject call, so attachView must come after
     * build().inject(this). Attaching makes this activity the target of the ChargeCenterView
     * callbacks.
     */
    override fun initPresenter() {
        val builder = DaggerOrderComponent.create()
        builder.baseComponent(initSwipeBack())
        builder.orderServiceHolder(OrderServiceHolder())
        builder.build().inject(this)
        mPresenter.attachView(this)
    }

    /**
     * Hands the cached platform info to the row adapter. A null result selects the local-icon
     * branch in getItemView.
     */
    fun initActivityComponent(): QueryThirdPlatformCodeInfoRes? {
        return thirdPlatformInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(OrderR.layout.activity_charge_new_center)

        // initViews creates the adapter and wires the list before the first platform request goes
        // out, so a result has a list to show in.
        initViews()
        loadChargePlatforms()

        // Runs after the platform request has been sent. Any parsing exception is printed and
        // swallowed, which leaves thirdPlatformInfo null.
        try {
            val json = PreferenceStore.getString("platform_info")
            if (!json.isNullOrEmpty()) {
                thirdPlatformInfo = Gson().fromJson(json, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupListeners()
    }

    private fun initViews() {
        mItemRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_order/charge_center").navigation(this)
        }

        // Shows a short explanation: when a delivery's status is abnormal, its fee is frozen in
        // advance, then deducted or refunded once the status is confirmed.
        mThirdTv.setOnClickListener {
            ToastUtils.showToast(
                this,
                "配送状态发生异常时，会预先冻结此笔配送费，配送状态核实后，会进行补扣或退款",
                Toast.LENGTH_SHORT
            )
        }

        // 权益账户
        mCharge.setOnClickListener(EquityBuyClickListener)

        // 第三方账户列表
        adapter = ChargePlatformAdapter(this)
        val listView = mListView
        listView.adapter = adapter
        // With setEmptyView, mEmptyLL is shown whenever the adapter has no rows, for example when
        // platformList comes back null.
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // Load-more is enabled, but onLoadMore fetches nothing. It only collapses the footer and
        // stops the indicator.
        listView.setPullLoadEnable(true)
        listView.setEmptyView(mEmptyLL)

        // 返回
        mLeftIv.setOnClickListener {
            finish()
        }
    }

    private fun setupListeners() {
        // 返回按钮
        mLeftIv.setOnClickListener { finish() }

        // 第三方账户充值选择
        mSanFangAccountCharge.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mSFZHChargeLL.visibility = View.GONE
                mListView.visibility = View.VISIBLE
                loadChargePlatforms()
                mNoticeTv.text = "此处充值将直接充到您的第三方配送平台账户"
            }
        }

        // 慧接单聚合账户充值选择
        mHJDJuHeCharge.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Aggregated mode also hides mEmptyLL, so an empty-list placeholder from list mode
                // does not stay on screen.
                mSFZHChargeLL.visibility = View.VISIBLE
                mListView.visibility = View.GONE
                mEmptyLL.visibility = View.GONE
                loadBalanceAccounts()
                mNoticeTv.text = "此处充值将充到您的慧接单聚合账户"
            }
        }

        // Opens the same route as EquityBuyClickListener, once per creation. It does not wait for
        // a click.
        if(!jumpToAccountCharge.isNullOrEmpty()){
            ARouter.getInstance()
                .build("/hualalapay_order/equity_account_buy")
                .navigation()
        }
    }

    /**
     * 获取账户余额
     */
    private fun loadBalanceAccounts() {
        // All values are read from preferences on each call, so the most recently stored shop
        // context is used.
        val groupID: Int = PreferenceStore.getInt("groupID")
        val shopID: String = PreferenceStore.getString("shopId")
        val deviceInfo: String = PreferenceStore.getString("deviceInfo")
        val employee: String = PreferenceStore.getString("employee")
        val shopInfo: String = PreferenceStore.getString("shopInfo")

        // The int groupID is sent as its decimal string (1024 becomes "1024"). The last four
        // arguments are always null here.
        mPresenter.loadEquityBalance(
            groupID.toString(), //商户ID
            shopID, //门店ID
            deviceInfo,
            employee, //员工
            shopInfo,
            null,
            null,
            null,
            null
        )
    }

    /**
     * 加载配送平台
     */
    private fun loadChargePlatforms() {
        // groupID is stored as an int and sent as a string, the same as in loadBalanceAccounts.
        val groupID: Int = PreferenceStore.getInt("groupID")
        val shopID: String = PreferenceStore.getString("shopId")
        mPresenter.loadChargePlatforms(groupID.toString(), shopID)
    }


    override fun onRefresh() {
        loadChargePlatforms()
        // The refresh indicator stops right after the request is sent. It does not wait for
        // onChargePlatformsLoaded.
        mListView?.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        footer?.collapse()

        // Handler() binds to the calling thread's looper, the UI thread here. It stops the
        // load-more indicator after 1000 ms.
        Handler().postDelayed({
            mListView?.stopLoadMore()
        }, 1_000)
    }

    // region ChargeCenterView 回调实现
    override fun onChargePlatformsLoaded(res: QueryChargePlatformListRes) {
        // Clearing first means a reload replaces the rows rather than appending to them.
        platforms.clear()
        // Each new Platform starts with a null balanceMoney, so its row shows "¥0.00" until that
        // platform's balance arrives.
        res.platformList?.forEach { p ->
            platforms.add(
                NewQueryChargePlatformListRes.Platform(
                    platformCode = p.platformCode,
                    platformName = p.platformName,
                    balanceMoney = null,
                    needAmount = p.needAmount,
                    maxAmount = p.maxAmount
                )
            )
            // One balance request goes out per platform with a non-empty code. Platforms with a
            // null or empty code are listed but never receive a balance.
            val groupID: Int = PreferenceStore.getInt("groupID")
            val shopID: String = PreferenceStore.getString("shopId")
            val code = p.platformCode
            if (!code.isNullOrEmpty()) {
                mPresenter.loadBalanceByAccount(groupID.toString(), shopID, code)
            }
        }
        // The adapter gets the data only after the loop, so all rows appear in a single refresh.
        adapter?.setData(platforms)
        adapter?.notifyDataSetChanged()
    }

    override fun onNewBalanceLoaded(res: NewQueryBalanceRes, accountCode: String) {
        // Matches by platform code. Every entry with that code is updated. A code no longer in the
        // list, for example after a reload, is ignored.
        platforms.forEachIndexed { _, platform ->
            if (platform.platformCode == accountCode) {
                platform.balanceMoney = res.balanceMoney
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onRechargeResult(res: RechargeBalanceRes) {
        // A non-empty rechargeUrl is passed as the "url" extra to the web view route. A missing or
        // empty one only shows a toast.
        if (res.rechargeUrl.isNullOrEmpty().not()) {
            ARouter.getInstance()
                .build("/providerlayer/webview_with_title")
                .withString("url", res.rechargeUrl)
                .navigation()
        } else {
            ToastUtils.showToast(this, "获取rechargeUrl异常", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Amounts of at least 1 go through formatTwoDecimals and smaller ones through formatMoney. For
     * example, "12.5" goes through formatTwoDecimals and "0.35" through formatMoney. A non-numeric
     * string makes BigDecimal throw NumberFormatException.
     */
    override fun onBalanceLoaded(response: QueryBalanceResponse) {
        // 更新账户余额和冻结金额 TextView，处理 balance 字段
        response.balance?.let { balance: String? ->
            val displayBalance = if (balance.isNullOrEmpty()) {
                // Empty strings skip BigDecimal parsing and go straight to formatMoney.
                CommonUtils.formatMoney(balance)
            } else {
                val bigDecimal = BigDecimal(balance)
                if (bigDecimal >= BigDecimal("1")) {
                    CommonUtils.formatTwoDecimals(balance)
                } else {
                    CommonUtils.formatMoney(balance)
                }
            }
            // The balance text only changes when response.balance is non-null. Otherwise the
            // previous text stays.
            mMoneyTv?.text = displayBalance
        }

        // 处理 freezeAmt 字段
        val freezeAmount = response.freezeAmt
        val displayFreeze = if (freezeAmount.isNullOrEmpty()) {
            "¥" + CommonUtils.formatMoney(freezeAmount)
        } else {
            val bigDecimal = BigDecimal(freezeAmount)
            if (bigDecimal >= BigDecimal("1")) {
                "¥" + CommonUtils.formatTwoDecimals(freezeAmount)
            } else {
                "¥" + CommonUtils.formatMoney(freezeAmount)
            }
        }
        mFrozenAmountTv?.text = displayFreeze
    }
    // endregion

    // PagerListAdapter 适配账户列表
    inner class ChargePlatformAdapter(context: Context) :
        PagerListAdapter<NewQueryChargePlatformListRes.Platform>(context) {

        override fun getItemLayoutId(position: Int): Int = OrderR.layout.item_account_list

        /**
         * The first bind of a row view stores its ViewHolder in the view's tag. Later binds of
         * that recycled view reuse it, so the lookups run once per row view.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder = (convertView.tag as ViewHolder?) ?: run {
                val vh = ViewHolder(convertView)
                convertView.tag = vh
                vh
            }

            if (getItemData(position) != null) {
                val item = getItemData(position) as NewQueryChargePlatformListRes.Platform
                // 显示余额
                val balanceMoney = item.balanceMoney
                // Uses the same rule as onBalanceLoaded. A null or empty balance shows "¥0.00".
                // "0.5" is below 1 and goes through formatMoney, while "3" goes through
                // formatTwoDecimals.
                if (balanceMoney.isNullOrEmpty()) {
                    holder.moneyView.text = "余额 ¥0.00"
                } else {
                    val balanceDecimal = BigDecimal(balanceMoney)
                    if (balanceDecimal >= BigDecimal("1")) {
                        val formattedBalance = CommonUtils.formatTwoDecimals(balanceMoney)
                        holder.moneyView.text = "余额 ¥${formattedBalance}"
                    } else {
                        val formattedBalance = CommonUtils.formatMoney(balanceMoney)
                        holder.moneyView.text = "余额 ¥${formattedBalance}"
                    }
                }
                holder.nameView.text = if (item.platformName.isNullOrEmpty()) "" else item.platformName

                // 优先用接口返回的 bindLogoUrl，否则使用本地占位
                var bindImage = ""
                // A platform without a code always gets the generic delivery icon, whether or not
                // cached info exists.
                if (item.platformCode.isNullOrEmpty()) {
                    holder.logoView.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                } else {
                    if (initActivityComponent() != null) {
                        // Scans every cached model, so the last model with a matching code and a
                        // non-empty bindLogoUrl decides the URL. The drawable passed to
                        // ImageLoader is used as its placeholder.
                        initActivityComponent()?.thirdPlatformModelList?.forEach({ model ->
                            if (model.platformCode == item.platformCode) {
                                if (!model.bindLogoUrl.isNullOrEmpty()) {
                                    bindImage = model.bindLogoUrl!!
                                }
                            }
                        })
                        ImageLoader.loadImageSourceCache(
                            this@NewChargeCenterActivity,
                            bindImage,
                            holder.logoView,
                            R.drawable.ic_delivery_zidingyi_selected
                        )
                    } else {
                        // A fixed table of platform codes to bundled icons. Unmatched codes, and
                        // "-1", get the generic delivery icon.
                        when (item.platformCode) {
                            "1" -> holder.logoView.setImageResource(R.drawable.icon_meit)
                            "4" -> holder.logoView.setImageResource(R.drawable.icon_dadaqishi)
                            "5" -> holder.logoView.setImageResource(R.drawable.icon_shunfeng)
                            "2" -> holder.logoView.setImageResource(R.drawable.icon_fengniao)
                            "9" -> holder.logoView.setImageResource(R.drawable.icon_shansong)
                            "24" -> holder.logoView.setImageResource(R.drawable.icon_fengniaojipei)
                            "29" -> holder.logoView.setImageResource(R.drawable.icon_meituanpaotui)
                            "102" -> holder.logoView.setImageResource(R.drawable.icon_paotui)
                            "101" -> holder.logoView.setImageResource(R.drawable.icon_dianwoda)
                            "108" -> holder.logoView.setImageResource(R.drawable.fengniao_zhongbao)
                            "120" -> holder.logoView.setImageResource(R.drawable.icon_jiguangsuda)
                            "121" -> holder.logoView.setImageResource(R.drawable.anxunjipei)
                            "122" -> holder.logoView.setImageResource(R.drawable.aipaotui)
                            "6" -> holder.logoView.setImageResource(R.drawable.kuaipaozhe)
                            "-1" -> holder.logoView.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                            else -> holder.logoView.setImageResource(R.drawable.ic_delivery_zidingyi_selected)
                        }
                    }
                }

                // The listener is attached again on every bind, so a recycled row view always
                // captures its current item.
                holder.itemLayout.setOnClickListener {
                    // 点击充值
                    val groupID: Int = PreferenceStore.getInt("groupID")
                    val shopID: String = PreferenceStore.getString("shopId")
                    val rechargePlatformCode = item.platformCode
                    val needAmount = item.needAmount
                    val maxAmount = item.maxAmount

                    // Only a needAmount of exactly "1" asks for an amount, with maxAmount passed
                    // to the dialog. Confirming with empty input sends nothing. Any other
                    // needAmount sends the recharge at once with a null amount.
                    if (needAmount == "1") {
                        // 需要输入金额
                        val inputDialog = InputDialog(this@NewChargeCenterActivity, maxAmount)
                        inputDialog.show()
                        inputDialog.setOnConfirmListener(object :
                            InputDialog.InputConfirmListener {
                            override fun onConfirm(inputContent: String) {
                                if (inputContent.isNotEmpty()) {
                                    mPresenter.rechargeBalance(
                                        groupID.toString(), shopID,
                                        rechargePlatformCode, inputContent
                                    )
                                }
                            }
                        })
                    } else {
                        // 不需要输入金额
                        mPresenter.rechargeBalance(
                            groupID.toString(), shopID,
                            rechargePlatformCode, null
                        )
                    }
                }
            }

            return convertView
        }

        /**
         * Each lookup casts to a concrete widget type, so the item layout must contain these four
         * ids with matching view types.
         */
        private inner class ViewHolder(view: View) {
            val moneyView: TextView = view.findViewById<View>(OrderR.id.mAccountMoney) as TextView
            val nameView: TextView = view.findViewById(OrderR.id.mAccountName)!!
            val logoView: ImageView = view.findViewById<View>(OrderR.id.mIv) as ImageView
            val itemLayout: LinearLayout = view.findViewById<View>(OrderR.id.mItemLL) as LinearLayout
        }
    }
}
