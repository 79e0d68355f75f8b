/*
 * Shows the store's delivery rules as three selectable cards and lets the user edit them: the
 * price rule, the custom platform order, and the fallback (兜底) rule with its platforms and wait
 * time. Each onResume asks the presenter for the rules. When a rule list reaches
 * onDeliveryRulesSaved, refreshRules syncs selectedRuleTypes, the fallback platform lists and the
 * interval, then shows the panel of the active rule. Card taps, dialogs and platform toggles build
 * a DeliveryOrderRule and send it through the presenter. The custom panel's list is filled
 * separately by onThirdPlatformSortLoaded, sorted by call time.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.pelvatix.base.data.protocol.response.QueryThirdPlatformCodeInfoRes
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.ScreenMetrics
import com.pelvatix.base.widgets.CallTimeDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.adapter.SmartDeliveryAdapter
import com.pelvatix.order.data.protocol.request.UpdateAllThirdPlatformsSortReq
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse.DeliveryOrderRule
import com.pelvatix.order.data.protocol.response.DeliveryOrderListResponse.PlatformList
import com.pelvatix.order.data.protocol.response.QueryAllThirdPlatformsSortResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.display.OrderViewUtils
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.DeliveryPlatformPresenter
import com.pelvatix.order.ui.widget.NumberInputDialog
import com.pelvatix.order.view.ThirdPlatformSortView
import app.ui.adapter.BaseListAdapter
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_smart_delivery.*
import java.util.Comparator

/**
 * 智能配送
 */
@Route(path = "/hualalapay_order/smart_delivery")
class SmartDeliveryActivity : BaseMvpActivity<DeliveryPlatformPresenter>(),
        ThirdPlatformSortView {

    /**
     * Filled by the ARouter injector from the intent extra "from". It holds the index of the rule
     * card to select when the window gains focus, and card taps overwrite it.
     */
    @Autowired(name = "from")
    @JvmField
    var from = 0

    companion object {}

    /**
     * Platform info parsed from the "platform_info" preference. When it is set, the fallback grid
     * takes logos from it instead of from OrderViewUtils.
     */
    private var platformCodeInfo: QueryThirdPlatformCodeInfoRes? = null
    /**
     * Built on first access, which is initAdapters during onCreate. It parses the stored platform
     * info first so the adapter gets it at construction, so the preference is parsed here and
     * again later in onCreate. A parse failure is only printed, and the adapter then gets whatever
     * platformCodeInfo holds, possibly null.
     */
    private val sortAdapter by lazy {
        try {
            val storeData = PreferenceStore.getString("platform_info")
            if (!storeData.isNullOrEmpty()) {
                setPlatformCodeInfo(Gson().fromJson(storeData, QueryThirdPlatformCodeInfoRes::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        SmartDeliveryAdapter(this, getPlatformCodeInfo())
    }
    private var horizontalAdapter: HorizontalGridAdapter? = null
    private var gridAdapter: GridAdapter? = null
    /**
     * Last rule list received. It is null until the first result; until then every rule lookup
     * gives null, so requests carry a null id.
     */
    private var deliveryOrderRules: List<DeliveryOrderRule>? = null
    //当前选中的规则类型
    private val selectedRuleTypes: ArrayList<String> = ArrayList()
    /**
     * Fallback wait in minutes, kept as a string. It is converted to seconds when sent and set
     * from the server value divided by 60.
     */
    private var callInterval = "3"
    /**
     * Every platform of the fallback rule as received, enabled or not.
     */
    private var rulePlatforms: ArrayList<PlatformList> = ArrayList()
    /**
     * Bound to the looper of the thread that creates the activity; used to delay the card
     * reselection.
     */
    private val handler = Handler()

    //当前选中的平台
    private val selectedPlatforms: ArrayList<PlatformList> = ArrayList()
    /**
     * Codes of platforms ticked in the fallback grid. refreshRules and the grid's toggle both keep
     * it free of duplicates.
     */
    private val selectedPlatformCodes: ArrayList<String> = ArrayList()

    /**
     * Dagger must inject presenter before setView is called on it.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderServiceModule(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    private fun bindListeners() {
        // Picking a time sends the price rule (code "5") as enabled with the chosen value, reusing
        // its id when a price rule exists, and asks for a reload.
        tvTimeInterval.setOnClickListener {
            CallTimeDialog(this, 1) {
                val rule = deliveryOrderRules?.firstOrNull { it.isOrderByPrice() }
                presenter.updateDeliveryOrderWithReload(DeliveryOrderRule(rule?.id, "5", "1", it, null), true)
            }.show()
        }

        // Tapping a platform in the custom list sends a one-item sort update with the chosen time
        // in both string fields. brandId is the route id that onThirdPlatformSortLoaded stored in
        // iconUrl.
        sortAdapter.listener = object : BaseListAdapter.OnItemClickListener<SmartDeliveryAdapter.PlatformItem> {
            override fun onItemClick(item: SmartDeliveryAdapter.PlatformItem, position: Int) {
                CallTimeDialog(this@SmartDeliveryActivity, 30) {
                    val brandId = item.iconUrl
                    val platformList = arrayListOf<UpdateAllThirdPlatformsSortReq.PlatformList>()
                    platformList.add(UpdateAllThirdPlatformsSortReq.PlatformList(it.toString(), it.toString(), item.platformCode, item.platformId))
                    presenter.updateThirdPlatformsSort(UpdateAllThirdPlatformsSortReq.BroadcastRoute(brandId, null, platformList))
                }.show()
            }
        }

        // Items are "1", "2", "3" in that order (see resetSelection), so the from values 0, 1 and
        // 2 set below equal the tapped card's position. Any exception, including label text that
        // isn't a number, is printed and the tap does nothing further.
        mHorizontalGrid.setOnItemClickListener { parent, view, position, id ->
            try {
                val type = horizontalAdapter?.items?.get(position)
                if (type != null) {
                    if (type == "1") {
                        val rule = deliveryOrderRules?.firstOrNull { it.isOrderByPrice() }
                        // Reuses the shown interval: the label is the number followed by the
                        // R.string.second text, so cutting that text off leaves the number, e.g.
                        // 120.
                        val interval = this.tvTimeInterval.text.toString().substringBefore(getString(R.string.second)).toInt()
                        presenter.updateDeliveryOrderWithReload(DeliveryOrderRule(rule?.id, "5", "1", interval, null), true)
                        from = 0
                    } else if (type == "2") {
                        val rule = deliveryOrderRules?.firstOrNull { it.isOrderByCustom() }
                        presenter.updateDeliveryOrderWithReload(DeliveryOrderRule(rule?.id, "2", "1", null, null), true)
                        from = 1
                    } else {
                        // Fallback card: rebuilds selectedPlatforms as fresh copies of every rule
                        // platform, then submits with statuses taken from selectedPlatformCodes.
                        selectedPlatforms.clear()
                        rulePlatforms.forEach {
                            selectedPlatforms.add(PlatformList(it.platformCode, null, it.status, it.id))
                        }
                        submitAutoManuRuleFlagged(true)
                        from = 2
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        vOrdeyDouDiSong.setOnClickListener {
            // Offers the listed minute values with the current interval preselected. Choosing one
            // stores it, updates the label and submits the fallback rule with a reload.
            NumberInputDialog(this, null, intArrayOf(1, 2, 3, 4, 5, 6, 7, 10), getCallInterval().toInt(), {
                setCallInterval(it.toString())
                tvDouDiSongTimeInterval.text = it.toString() + "分钟"
                submitAutoManuRuleFlagged(true)
            }).show()
        }
    }

    /**
     * Builds the same request as submitAutoManuRuleFlagged but sends it through
     * updateDeliveryOrder, without a reload flag; the grid toggle uses this one.
     */
    private fun submitAutoManuRule() {
        selectedPlatforms.forEach {
            it.status = "2"
        }
        selectedPlatformCodes.forEach { code ->
            selectedPlatforms.forEach {
                if (code == it.platformCode) {
                    it.status = "1"
                }
            }
        }
        val broadcastRule = deliveryOrderRules?.firstOrNull {
            it.isOrderByAutoManuDelivery()
        }
        val time = callInterval.toInt() * 60
        presenter.updateDeliveryOrder(DeliveryOrderRule(broadcastRule?.id, "7", "1", time, selectedPlatforms))
    }

    /**
     * First marks every entry of selectedPlatforms "2", then sets "1" on those whose code is in
     * selectedPlatformCodes, so the request lists all fallback platforms with their on/off state.
     * Minutes become seconds, e.g. callInterval "3" sends 180. The rule goes out as code "7" with
     * the existing fallback rule's id, or null when none was received. A non-numeric callInterval
     * throws NumberFormatException here.
     */
    private fun submitAutoManuRuleFlagged(finish: Boolean) {
        selectedPlatforms.forEach {
            it.status = "2"
        }
        selectedPlatformCodes.forEach { code ->
            selectedPlatforms.forEach {
                if (code == it.platformCode) {
                    it.status = "1"
                }
            }
        }
        val broadcastRule = deliveryOrderRules?.firstOrNull {
            it.isOrderByAutoManuDelivery()
        }
        val time = callInterval.toInt() * 60
        presenter.updateDeliveryOrderWithReload(DeliveryOrderRule(broadcastRule?.id, "7", "1", time, selectedPlatforms), finish)
    }

    /**
     * Rebuilds state from deliveryOrderRules. Each of the three rules whose ruleStatus is "1" adds
     * its type to selectedRuleTypes; otherwise the type is removed, so several cards can be
     * highlighted at once. Panels follow a fixed priority: custom, then price, then fallback, and
     * with none enabled the price panel shows. A null rule list counts as all three off.
     */
    private fun refreshRules(finish: Boolean) {
        val priceRule = deliveryOrderRules?.firstOrNull { it.isOrderByPrice() }
        val priceRuleSelected = priceRule?.ruleStatus == "1"
        if (priceRuleSelected) {
            if (!selectedRuleTypes.contains("1")) {
                selectedRuleTypes.add("1")
            }
        } else {
            if (selectedRuleTypes.contains("1")) {
                selectedRuleTypes.remove("1")
            }
        }
        // Shows 120 when there is no price rule or no interval.
        tvTimeInterval.text = (priceRule?.callInterval
                ?: 120).toString() + getString(R.string.second)
        val customRule = deliveryOrderRules?.firstOrNull {
            it.isOrderByCustom()
        }
        val customRuleSelected = customRule?.ruleStatus == "1"
        if (customRuleSelected) {
            if (!selectedRuleTypes.contains("2")) {
                selectedRuleTypes.add("2")
            }
        } else {
            if (selectedRuleTypes.contains("2")) {
                selectedRuleTypes.remove("2")
            }
        }
        val broadcastRule = deliveryOrderRules?.firstOrNull {
            it.isOrderByAutoManuDelivery()
        }
        val broadcastRuleSelected = broadcastRule?.ruleStatus == "1"
        if (broadcastRuleSelected) {
            if (!selectedRuleTypes.contains("3")) {
                selectedRuleTypes.add("3")
            }
        } else {
            if (selectedRuleTypes.contains("3")) {
                selectedRuleTypes.remove("3")
            }
        }
        // Cleared before the refill so codes and platforms from an earlier rule list don't carry
        // over.
        selectedPlatformCodes.clear()
        rulePlatforms.clear()

        // The server value is in seconds; integer division gives minutes, e.g. 180 gives "3" and
        // 90 gives "1". Without a value the previous callInterval stays.
        broadcastRule?.callInterval?.let {
            callInterval = (it / 60).toString()
        }
        tvDouDiSongTimeInterval.text = callInterval + "分钟"
        // 收集兜底配送规则中已启用的平台
        broadcastRule?.platformList?.forEach {
            // Only enabled platforms with a non-empty code are ticked, once each; every platform
            // still goes into rulePlatforms.
            if (it.status == "1" && (it.platformCode?.isNotEmpty() == true) && !selectedPlatformCodes.contains(it.platformCode)) {
                selectedPlatformCodes.add(it.platformCode!!)
            }
            rulePlatforms.add(it)
        }
        if (customRuleSelected) {
            vOrdeyByPredictPrice.visibility = View.GONE
            vDouDiSongOrder.visibility = View.GONE
            vCustomOrder.visibility = View.VISIBLE
            // The custom panel's list is loaded separately and arrives in
            // onThirdPlatformSortLoaded.
            presenter.loadThirdPlatformsSort(null, null, null, null)
        } else if (priceRuleSelected) {
            vOrdeyByPredictPrice.visibility = View.VISIBLE
            vCustomOrder.visibility = View.GONE
            vDouDiSongOrder.visibility = View.GONE
        } else if (broadcastRuleSelected) {
            vOrdeyByPredictPrice.visibility = View.GONE
            vCustomOrder.visibility = View.GONE
            vDouDiSongOrder.visibility = View.VISIBLE
            // Grid rows and selectedPlatforms are rebuilt together, so both cover the same
            // platforms in the same order.
            selectedPlatforms.clear()
            if (rulePlatforms.size > 0) {
                val grids = arrayListOf<QueryAllThirdPlatformsSortResponse.PlatformList>()
                rulePlatforms.forEach {
                    grids.add(QueryAllThirdPlatformsSortResponse.PlatformList(it.id, it.platformName, it.platformCode, null, null))
                    selectedPlatforms.add(PlatformList(it.platformCode, null, it.status, it.id))
                }
                gridAdapter!!.items = grids
                gridAdapter!!.notifyDataSetChanged()
            } else {
                // A fallback rule with no platforms is submitted once with finish false. If the
                // resulting reload comes back with that flag, this branch won't submit again.
                if (finish) {
                    submitAutoManuRuleFlagged(false)
                }
            }
        } else {
            vOrdeyByPredictPrice.visibility = View.VISIBLE
            vCustomOrder.visibility = View.GONE
            vDouDiSongOrder.visibility = View.GONE
        }
        // Redraws the cards so the highlights match selectedRuleTypes.
        horizontalAdapter?.notifyDataSetChanged()
    }

    private fun loadRules() {
        presenter.loadDeliveryOrders(true)
    }

    /**
     * Fills the card list with the three types and marks only the price card selected until rules
     * arrive. It needs horizontalAdapter, so it runs after initAdapters.
     */
    private fun resetSelection() {
        selectedRuleTypes.clear()
        selectedRuleTypes.add("1")
        val ruleTypes = ArrayList<String>()
        ruleTypes.add("1")
        ruleTypes.add("2")
        ruleTypes.add("3")
        horizontalAdapter!!.items = (ruleTypes)
        horizontalAdapter!!.notifyDataSetChanged()
        selectedPlatformCodes.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_delivery)
        // Order matters: the adapters must exist before resetSelection runs and before listeners
        // are bound.
        initAdapters()
        resetSelection()
        bindListeners()
        try {
            // Parses the stored platform info again. A failure is printed and leaves the earlier
            // value.
            val storeData = PreferenceStore.getString("platform_info")
            if (!storeData.isNullOrEmpty()) {
                platformCodeInfo = Gson().fromJson(storeData, QueryThirdPlatformCodeInfoRes::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rules are reloaded on every resume, not only on creation.
        loadRules()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Each time focus returns, the card at index from is selected after 100 ms.
            handler.postDelayed({ mHorizontalGrid.setSelection(from) }, 100)
        }
    }

    private fun initAdapters() {
        listView.setLayoutManager(LinearLayoutManager(this))
        listView.adapter = sortAdapter
        horizontalAdapter = HorizontalGridAdapter(this)
        mHorizontalGrid.adapter = horizontalAdapter
        gridAdapter = GridAdapter(this)
        mBindGridview.adapter = gridAdapter
    }

    /**
     * Stores the received rules and redraws. finish is passed on to control the fallback
     * auto-submit in refreshRules.
     */
    override fun onDeliveryRulesSaved(response: List<DeliveryOrderRule>, finish: Boolean) {
        deliveryOrderRules = response
        refreshRules(finish)
    }

    /**
     * Each route platform becomes a list item whose iconUrl holds the route id, later sent as
     * brandId in the sort update. Items are shown in ascending call time.
     */
    override fun onThirdPlatformSortLoaded(response: QueryAllThirdPlatformsSortResponse) {
        val items = arrayListOf<SmartDeliveryAdapter.PlatformItem>()
        response.broadcastRoute?.platformList?.forEach {
            val platformItem = SmartDeliveryAdapter.PlatformItem()
            platformItem.platformCode = it.platformCode
            platformItem.platformId = it.id
            platformItem.name = it.platformName
            platformItem.time = it.callInterval
            platformItem.iconUrl = response.broadcastRoute.id
            items.add(platformItem)
        }
        val sort = items.sortedWith(SortComparator())
        sortAdapter.items = sort.toMutableList()
    }

    inner class HorizontalGridAdapter(context: Context) : PagerListAdapter<String>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_smart_delivery_list_horizontal
        }

        /**
         * Reuses the holder kept in the view tag and creates one on first bind. All errors are
         * printed and the view is returned as is.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var viewHolder: HorizontalGridViewHolder? = null
            if (convertView.tag != null) {
                viewHolder = convertView.tag as HorizontalGridViewHolder
            }
            if (viewHolder == null) {
                viewHolder = HorizontalGridViewHolder(convertView)
                convertView.tag = viewHolder
            }
            try {
                val item = getItemAt(position) ?: return convertView
                if (item == "1") {
                    viewHolder.title.setText(R.string.order_by_predict_price)
                    viewHolder.tip.setText(R.string.auto_call_from_low_to_high_by_price)
                } else if (item == "2") {
                    viewHolder.title.setText(R.string.custom_delivery_order)
                    viewHolder.tip.setText(R.string.auto_call_by_platform_order)
                } else {
                    viewHolder.title.text = "开启兜底配送"
                    viewHolder.tip.text = "手动配送下单一定时间后，若未接单则发起兜底配送"
                }
                // Left margin on the first card, both margins on the middle one, right margin on
                // the last, giving 12 dp outer edges and 12 dp gaps.
                if (item == "1") {
                    val p = viewHolder.layout.layoutParams as LinearLayout.LayoutParams
                    p.leftMargin = CommonUtils.dpToPx(12f)
                    viewHolder.layout.layoutParams = p
                } else if (item == "2") {
                    val p = viewHolder.layout.layoutParams as LinearLayout.LayoutParams
                    p.leftMargin = CommonUtils.dpToPx(12f)
                    p.rightMargin = CommonUtils.dpToPx(12f)
                    viewHolder.layout.layoutParams = p
                } else if (item == "3") {
                    val p = viewHolder.layout.layoutParams as LinearLayout.LayoutParams
                    p.rightMargin = CommonUtils.dpToPx(12f)
                    viewHolder.layout.layoutParams = p
                }
                // Selected cards get the blue style, the indicator and a -1.5 dp bottom margin.
                // Both states use the width (screen − 3 × dpToPx(12f)) / 2.3. If dpToPx(12f) is 36
                // on a 1080 px screen, that gives (1080 − 108) / 2.3 ≈ 422 px, so about two and a
                // third cards fit.
                if (getSelectedRuleTypes().contains(item) || getSelectedRuleTypes().contains(item) || getSelectedRuleTypes().contains(item)) {
                    viewHolder.layout.setBackgroundResource(R.drawable.shape_5386f0)
                    viewHolder.title.setTextColor(resources.getColor(R.color.color_5789f0))
                    viewHolder.tip.setTextColor(resources.getColor(R.color.color_5789f0))
                    viewHolder.indicator.visibility = View.VISIBLE
                    val lp = viewHolder.layout.layoutParams as LinearLayout.LayoutParams
                    lp.height = CommonUtils.dpToPx(88f)
                    lp.width = ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(12f) * 3) / 2.3).toInt()
                    lp.bottomMargin = CommonUtils.dpToPx(-1.5f)
                    viewHolder.layout.layoutParams = lp
                } else {
                    viewHolder.layout.setBackgroundResource(R.drawable.shape_white)
                    viewHolder.title.setTextColor(resources.getColor(R.color.color_333333))
                    viewHolder.tip.setTextColor(resources.getColor(R.color.color_666666))
                    viewHolder.indicator.visibility = View.GONE
                    val lp = viewHolder.layout.layoutParams as LinearLayout.LayoutParams
                    lp.height = CommonUtils.dpToPx(88f)
                    lp.width = ((ScreenMetrics.getWidthPixels() - CommonUtils.dpToPx(12f) * 3) / 2.3).toInt()
                    lp.bottomMargin = CommonUtils.dpToPx(0f)
                    viewHolder.layout.layoutParams = lp
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }

        /**
         * Caches the card's views; each id must exist in the item layout or the !! throws.
         */
        private inner class HorizontalGridViewHolder(view: View) {

            val layout: LinearLayout
            val indicator: ImageView
            val title: TextView
            val tip: TextView

            init {
                title = view.findViewById<TextView>(R.id.tvTitle1)!!
                tip = view.findViewById<TextView>(R.id.tvTip1)!!
                indicator = view.findViewById<ImageView>(R.id.mIndicator)!!
                layout = view.findViewById<LinearLayout>(R.id.llCheckItem1)!!
            }
        }
    }

    /**
     * Returns the live list, not a copy, so the card adapter reads the current selection.
     */
    fun getSelectedRuleTypes(): ArrayList<String> {
        return selectedRuleTypes
    }

    fun getCallInterval(): String {
        return callInterval
    }

    /**
     * Holds the fallback grid cell's views; it is created once per cell view and kept in the
     * view's tag.
     */
    private inner class GridViewHolder(view: View) {
        val logo: ImageView = view.findViewById<ImageView>(R.id.mShopLogo)!!
        val name: TextView = view.findViewById<TextView>(R.id.mNameTv)!!
        val select: ImageView = view.findViewById<ImageView>(R.id.mSelectIv)!!
        val root: RelativeLayout = view.findViewById<RelativeLayout>(R.id.mRL)!!
        val content: LinearLayout = view.findViewById<LinearLayout>(R.id.mLL)!!
    }

    inner class GridAdapter(context: Context) : PagerListAdapter<QueryAllThirdPlatformsSortResponse.PlatformList>(context) {

        override fun getItemLayoutId(index: Int): Int {
            return R.layout.item_doudisong_delivery_list
        }

        /**
         * With stored platform info, the logo is the bindLogoUrl of the matching platform code,
         * and the last non-empty match wins. With no match, an empty URL is passed along with the
         * placeholder drawable. Without info, OrderViewUtils picks the icon. Cells whose code is
         * in selectedPlatformCodes get the selected style.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val holder: GridViewHolder
            if (convertView.tag == null) {
                holder = GridViewHolder(convertView)
                convertView.tag = holder
            } else {
                holder = convertView.tag as GridViewHolder
            }
            try {
                val model = getItemAt(position) ?: return convertView
                if (getPlatformCodeInfo() != null) {
                    var bindLogoUrl = ""
                    getPlatformCodeInfo()?.let {
                        it.thirdPlatformModelList?.forEach { item ->
                            if (item.platformCode == model.platformCode) {
                                if (!item.bindLogoUrl.isNullOrEmpty()) {
                                    bindLogoUrl = item.bindLogoUrl!!
                                }
                            }
                        }
                    }
                    ImageLoader.loadImageSourceCache(this@SmartDeliveryActivity, bindLogoUrl, holder.logo, R.drawable.ic_delivery_zidingyi_selected)
                } else {
                    OrderViewUtils.setDeliveryIcon(model.platformCode, holder.logo)
                }
                holder.name.text = model.platformName
                if (getSelectedPlatformCodes().contains(model.platformCode)) {
                    holder.root.setBackgroundResource(R.drawable.bg_f1f6ff_3_5386f0)
                    holder.select.visibility = View.VISIBLE
                } else {
                    holder.root.setBackgroundResource(R.drawable.bg_ffffff_4)
                    holder.select.visibility = View.GONE
                }
                // The listener is set anew on every bind so it targets the current model. A tap
                // toggles the code, doing nothing for a null or empty code, then redraws and
                // submits the fallback rule without a reload.
                holder.content.setOnClickListener {
                    if (!model.platformCode.isNullOrEmpty()) {
                        if (getSelectedPlatformCodes().contains(model.platformCode)) {
                            getSelectedPlatformCodes().remove(model.platformCode)
                        } else {
                            getSelectedPlatformCodes().add(model.platformCode!!)
                        }
                    }
                    gridAdapter?.notifyDataSetChanged()
                    submitAutoManuRule()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    fun getSelectedPlatformCodes(): ArrayList<String> {
        return selectedPlatformCodes
    }

    fun getPlatformCodeInfo(): QueryThirdPlatformCodeInfoRes? {
        return platformCodeInfo
    }

    fun setPlatformCodeInfo(platformCodeInfo: QueryThirdPlatformCodeInfoRes?) {
        this.platformCodeInfo = platformCodeInfo
    }

    fun setCallInterval(callInterval: String) {
        this.callInterval = callInterval
    }

    /**
     * Orders PlatformItems by time converted with toInt(), ascending, with null counting as 0;
     * e.g. times 30, null, 10 sort as null, 10, 30. Any other element type throws
     * ClassCastException.
     */
    class SortComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as SmartDeliveryAdapter.PlatformItem).time?.toInt()
                    ?: 0, (o2 as SmartDeliveryAdapter.PlatformItem).time?.toInt() ?: 0)
        }
    }

}
