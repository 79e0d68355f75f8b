/*
 * Lets the user pick foods for one side group and returns that selection to the caller. onCreate
 * runs initViews, which seeds selectedFoods from the incoming sideGroupInfo, then loadFoodClasses.
 * The presenter answers in showFoodClasses, which fills the left category list, selects the first
 * category and calls loadFoodList. showFoodList fills the right list page by page, and getItemView
 * turns checkbox and select-all taps into changes to selectedFoods and checkedItems. The header's
 * right button hands selectedFoods back through setResult, together with the incoming position.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder as CommonViewHolder
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.presenter.ShopFoodClassPresenter
import com.pelvatix.shop.presenter.view.ShopFoodListView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_marketing_select_food.*
import java.util.Collections

/**
 * The class gets paging callbacks from XListView (onRefresh, onLoadMore) and drag callbacks from
 * CustomDragListView; the drag callbacks have empty bodies.
 */
@Route(path = "/hualalapay_shop/marketing_select_food")
class MarketingSelectFoodActivity : BaseMvpActivity<ShopFoodClassPresenter>(), ShopFoodListView, XListView.XListViewListener, CustomDragListView.OnDragChangeListener {
    /**
     * This is the caller's current selection. Its foodInfo seeds selectedFoods and its position is
     * echoed back unchanged on confirm.
     */
    @Autowired(name = "side_group_info")
    @JvmField
    var sideGroupInfo: SideFoodRes? = null
    /**
     * When this is null or empty, groupRecordsByFood leaves out records whose isSetFood is 1.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = null
    var rightAdapter: SelectFoodRightListAdapter? = null
    private var leftAdapter: BaseAdapter? = null
    /**
     * Page numbers start at 1. A category tap resets this to 1, and showFoodList replaces the
     * right list on page 1 and appends on any later page.
     */
    private var pageNo: Int = 1
    /**
     * This page size is sent with every food-list request and is not read back from the response.
     */
    private val pageSize: Int = 100
    /**
     * The list persists across category switches and is what the confirm button returns. Entries
     * match right-list records by the foodID plus itemID pair, not by object identity.
     */
    val selectedFoods: ArrayList<SideFoodRes.FoodInfo> = ArrayList()
    /**
     * This name is shown in the right list's header title and is updated on each category tap.
     */
    var categoryName = ""
    /**
     * This is the category whose foods are loaded. The left adapter compares each row against it
     * to decide the highlight.
     */
    var categoryId = ""
    /**
     * This is the left-list row currently highlighted, or -1 before any match. It is set while
     * rows are bound, and the rows directly above and below it get corner backgrounds.
     */
    var selectedPosition = -1
    /**
     * showFoodList sets this only when the response's page header is complete. onRefresh and
     * onLoadMore check it before asking for another page.
     */
    private var hasMoreData: Boolean = false
    /**
     * The keys are positions in the right list, and only true is ever stored, so a key being
     * present means that row is checked. Positions mean nothing once the list changes, which is
     * why a category tap clears this map.
     */
    val checkedItems = HashMap<Int, Boolean>()

    /**
     * The Dagger component must inject into this activity before setView. After setView, the
     * presenter's results arrive at showFoodClasses and showFoodList.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    /**
     * The group and shop come from PreferenceStore rather than the Intent, so a missing "groupID"
     * or "shopId" entry is passed straight to the presenter.
     */
    private fun loadFoodClasses() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopFoodClass(groupId.toString(), shopId, "1")
    }

    /**
     * This uses the synthetic view properties, so it must run after setContentView; onCreate keeps
     * that order.
     */
    private fun initViews() {
        rightAdapter = SelectFoodRightListAdapter(this)
        mPagerListView.setAdapter(rightAdapter)
        mPagerListView.setOnChangeListener(this)
        // 拖动响应时间
        mPagerListView.setDragResponseMS(100)
        // 关闭拖动
        mPagerListView.setOnOff(false)
        mPagerListView.setXListViewListener(this)
        mPagerListView.setPullLoadEnable(true)
        mPagerListView.setEmptyView(mEmptyLL)
        // Confirming builds a new SideFoodRes from the incoming position and the current
        // selectedFoods, then closes with RESULT_OK.
        mHeaderBar.rightView.setOnClickListener {
            val res = SideFoodRes(sideGroupInfo?.position, selectedFoods)
            val intent = Intent()
            intent.putExtra("side_group_info", res)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Seeding selectedFoods here lets getItemView mark rows chosen earlier as checked once
        // their category loads.
        if (sideGroupInfo?.foodInfo != null) {
            sideGroupInfo!!.foodInfo!!.forEach {
                selectedFoods.add(it)
            }
        }
    }

    // 左侧菜品分类列表
    inner class SelectFoodClassAdapter(
            context: Context,
            datas: List<QueryShopFoodClassResponse.Records>,
            layoutId: Int
    ) : CommonAdapter<QueryShopFoodClassResponse.Records>(context, datas, layoutId) {
        /**
         * This binds one category row. An absent name shows an empty label instead of the text
         * left over from a recycled row.
         */
        override fun convert(holder: CommonViewHolder, record: QueryShopFoodClassResponse.Records, position: Int) {
            record.foodCategoryName?.let {
                holder.setText(R.id.mName, record.foodCategoryName)
            } ?: run {
                holder.setText(R.id.mName, "")
            }
            // The name is taken even when the id is null, but only a non-null id resets the page,
            // clears checkedItems and the right list, and requests that category's foods.
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener {
                record.foodCategoryName?.let {
                    categoryName = it
                }
                record.foodCategoryID?.let {
                    checkedItems.clear()
                    categoryId = it
                    notifyDataSetChanged()
                    pageNo = 1
                    rightAdapter?.items?.clear()
                    rightAdapter?.notifyDataSetChanged()
                    loadFoodList()
                }
            }
            // Binding the selected row records its position. For example, if row 3 is selected,
            // row 2 gets the right-bottom drawable, row 4 gets the right-top drawable, and every
            // other row gets the plain grey background.
            if (categoryId == record.foodCategoryID) {
                holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#FF9B2A"))
                holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#FFFFFF"))
                selectedPosition = position
            } else {
                if (selectedPosition != -1 && selectedPosition - 1 == position) {
                    holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                    holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_bottom)
                } else if (selectedPosition != -1 && selectedPosition + 1 == position) {
                    holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                    holder.getView<RelativeLayout>(R.id.mRL).setBackgroundResource(R.drawable.ffffff_9999_right_top)
                } else {
                    holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor("#666666"))
                    holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor("#F5F5F5"))
                }
            }
        }
    }

    /**
     * This list shows one category's food records. The first row also carries the section header
     * with the title and the select-all control.
     */
    inner class SelectFoodRightListAdapter(ctx: Context) : PagerListAdapter<QueryShopFoodInfoListResponse.Records>(ctx) {

        /**
         * This appends without notifying; the caller calls notifyDataSetChanged afterwards.
         */
        fun addRecords(records: List<QueryShopFoodInfoListResponse.Records>) {
            this.items.addAll(records)
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_marketing_select_food_right_list
        }

        override fun getItemView(position: Int, v: View, parent: ViewGroup): View {
            // A recycled view reuses the ViewHolder stored in its tag, so each layout is searched
            // for its ids only once.
            val holder = (if (v.tag != null) v.tag as ViewHolder else null) ?: ViewHolder(v).also { v.tag = it }
            // Only position 0 shows the header block (title and select-all), so the select-all
            // label is only visible on that row.
            if (position == 0) {
                holder.rootLayout.visibility = View.VISIBLE
            } else {
                holder.rootLayout.visibility = View.GONE
            }
            // The count is items.size, meaning the rows loaded so far across pages, not the
            // server's total.
            holder.titleView.text = categoryName + "(" + items.size.toString() + ")"
            try {
                if (getItemData(position) != null) {
                    val c = getItemData(position) as QueryShopFoodInfoListResponse.Records
                    c?.let {
                        if (!c.imgePath.isNullOrEmpty()) {
                            var url = c.imgePath!!
                            // Paths not starting with "http" (checked case-insensitively) get a
                            // fixed host prefix. Full URLs are used as they are.
                            if (!url.startsWith("http", true)) {
                                url = "http://res.example/" + c.imgePath!!
                            }
                            ImageLoader.loadImage(mContext, url, holder.picView, R.drawable.hxb_default_img)
                        } else {
                            holder.picView.setImageResource(R.drawable.hxb_default_img)
                        }
                        c.foodName?.let {
                            holder.nameView.text = it
                        }
                        // A set food shows "套餐" even if it is also multi-spec. When isSetFood is
                        // null, the label falls back to the same multi-spec check.
                        c.isSetFood?.let { setFood ->
                            if (setFood == 1) {
                                holder.typeView.text = "套餐"
                                holder.typeView.visibility = View.VISIBLE
                            } else {
                                if (c.isMutiSpec == 1) {
                                    holder.typeView.text = "多规格"
                                    holder.typeView.visibility = View.VISIBLE
                                } else {
                                    holder.typeView.visibility = View.GONE
                                }
                            }
                        } ?: run {
                            if (c.isMutiSpec == 1) {
                                holder.typeView.text = "多规格"
                                holder.typeView.visibility = View.VISIBLE
                            } else {
                                holder.typeView.visibility = View.GONE
                            }
                        }
                        c.isMutiSpec.let { mutiSpec ->
                            if (mutiSpec == 1) {
                                // This finds the lowest price. For example, a priceList of
                                // ["12.5", "8", ""] skips the empty entry, sorts to [8.0, 12.5]
                                // and shows "¥8.0/起".
                                val list = ArrayList<Double>()
                                c.priceList?.forEach {
                                    if (!it.isNullOrEmpty()) {
                                        list.add(it.toDouble())
                                    }
                                }
                                Collections.sort(list, PriceComparator())
                                holder.priceView.text = "¥" + list[0].toString() + "/起"
                            } else {
                                // Shown only when both price and unit are non-empty. Otherwise the
                                // text is cleared.
                                if (!c.price.isNullOrEmpty() && !c.unit.isNullOrEmpty()) {
                                    holder.priceView.text = "¥" + c.price + "/" + c.unit
                                } else {
                                    holder.priceView.text = ""
                                }
                            }
                        }
                        // checkedItems is rebuilt from selectedFoods on every bind, so foods
                        // chosen in another category or in earlier calls show as checked. This
                        // loop only ever adds keys; unchecking is done by the click handler.
                        selectedFoods.forEach {
                            if (it.foodID == c.foodID && it.itemID == c.itemID) {
                                checkedItems[position] = true
                            }
                        }
                        // The checkbox has already toggled when onClick runs, so isChecked is the
                        // new state.
                        holder.selectCheckBox.setOnClickListener {
                            if (holder.selectCheckBox.isChecked) {
                                checkedItems[position] = true
                                selectedFoods.add(SideFoodRes.FoodInfo(
                                        c.foodKey,
                                        c.foodID,
                                        c.itemID,
                                        c.foodName,
                                        c.price,
                                        c.unit,
                                        c.itemID,
                                        c.foodEstimateCost,
                                        c.number,
                                        c.addPrice,
                                        c.fulfilledPrice,
                                        c.selected,
                                        c.limitCount,
                                        c.key,
                                        null
                                ))
                                // This changes only the label held by the tapped row's holder. The
                                // notifyDataSetChanged below rebinds row 0, and the count further
                                // down sets its label again.
                                if (checkedItems.size == items.size) {
                                    holder.selectAllView.text = "取消全选"
                                }
                            } else {
                                // Unchecking removes every selectedFoods entry with the same
                                // foodID and itemID. Any exception thrown during the loop is
                                // printed and swallowed.
                                try {
                                    for (it in selectedFoods) {
                                        if (it.foodID == c.foodID && it.itemID == c.itemID) {
                                            selectedFoods.remove(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                checkedItems.remove(position)
                                if (checkedItems.size != items.size) {
                                    holder.selectAllView.text = "全选"
                                }
                            }
                            // The left adapter is notified too, so its rows are rebound after each
                            // tap.
                            leftAdapter?.notifyDataSetChanged()
                            notifyDataSetChanged()
                        }
                        // Both states are set explicitly because a recycled view may still show
                        // the previous row's check.
                        if (checkedItems.containsKey(position)) holder.selectCheckBox.isChecked = true
                        else holder.selectCheckBox.isChecked = false

                        // This counts matching pairs of loaded rows and selectedFoods entries. For
                        // example, 3 rows each selected once gives 3 == items.size, which shows
                        // "取消全选". A duplicate entry in selectedFoods adds to the count again.
                        var selectWhat = 0
                        for (index in items) {
                            for (selected in selectedFoods) {
                                if (selected.foodID == index.foodID && selected.itemID == index.itemID) {
                                    selectWhat += 1
                                }
                            }
                        }
                        if (selectWhat != items.size) {
                            holder.selectAllView.text = "全选"
                        } else {
                            holder.selectAllView.text = "取消全选"
                        }
                        // The branch is chosen by checkedItems.size against items.size. When not
                        // all rows are checked, the existing matches are removed before one entry
                        // is added per row, so select-all never leaves duplicates for loaded rows.
                        // Otherwise it clears checkedItems and removes those matches.
                        holder.selectAllView.setOnClickListener {
                            if (checkedItems.size != items.size) {
                                checkedItems.clear()
                                for (i in 0 until items.size) {
                                    checkedItems[i] = true
                                }
                                items.forEach {
                                    val iterator = selectedFoods.iterator()
                                    while (iterator.hasNext()) {
                                        val selected = iterator.next()
                                        if (selected.foodID == it.foodID && selected.itemID == it.itemID) {
                                            iterator.remove()
                                        }
                                    }
                                }
                                items.forEach {
                                    selectedFoods.add(SideFoodRes.FoodInfo(
                                            it.foodKey,
                                            it.foodID,
                                            it.itemID,
                                            it.foodName,
                                            it.price,
                                            it.unit,
                                            it.itemID,
                                            it.foodEstimateCost,
                                            it.number,
                                            it.addPrice,
                                            it.fulfilledPrice,
                                            it.selected,
                                            it.limitCount,
                                            it.key,
                                            null
                                    ))
                                }
                                notifyDataSetChanged()
                            } else {
                                checkedItems.clear()
                                items.forEach {
                                    val iterator = selectedFoods.iterator()
                                    while (iterator.hasNext()) {
                                        val selected = iterator.next()
                                        if (selected.foodID == it.foodID && selected.itemID == it.itemID) {
                                            iterator.remove()
                                        }
                                    }
                                }
                                notifyDataSetChanged()
                            }
                            leftAdapter?.notifyDataSetChanged()
                        }
                        // The last loaded row hides its divider; every other row shows one.
                        if (items.size - 1 == position) {
                            holder.dividerView.visibility = View.GONE
                        } else {
                            holder.dividerView.visibility = View.VISIBLE
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return v
        }

        /**
         * Each lookup uses !!, so a layout missing one of these ids throws when the holder is
         * created.
         */
        private inner class ViewHolder(val containerView: View) {
            val rootLayout: RelativeLayout = containerView.findViewById(R.id.mFirstRL)!!
            val titleView: TextView = containerView.findViewById(R.id.mTitle)!!
            val selectAllView: TextView = containerView.findViewById(R.id.mSelectAll)!!
            val selectCheckBox: CheckBox = containerView.findViewById(R.id.mSelectCb)!!
            val picView: ImageView = containerView.findViewById(R.id.mPic)!!
            val nameView: TextView = containerView.findViewById(R.id.mNameTv)!!
            val typeView: TextView = containerView.findViewById(R.id.mTypeTv)!!
            val priceView: TextView = containerView.findViewById(R.id.mPriceTv)!!
            val dividerView: View = containerView.findViewById(R.id.mDivider)!!
        }
    }

    /**
     * This requests the current categoryId and pageNo, so callers set both first. The third
     * argument is always null here.
     */
    private fun loadFoodList() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopFoodInfoList(groupId.toString(), shopId, null, categoryId, pageNo, pageSize)
    }

    // 按菜品ID分组整理列表，source 为空时过滤掉套餐
    private fun groupRecordsByFood(list: List<QueryShopFoodInfoListResponse.Records>): ArrayList<QueryShopFoodInfoListResponse.Records> {
        // The caller must pass a non-empty list, because list[0] is read; showFoodList only calls
        // this when list.size > 0. The first pass records a foodID each time it differs from the
        // previous one. For example, foodIDs A, A, B give [A, B], then groups [[A, A], [B]], then
        // output A, A, B. Every returned record has isMutiSpec set to 0.
        val allRecords = ArrayList<QueryShopFoodInfoListResponse.Records>()
        val recordsFoodID = ArrayList<String>()
        var foodID = list[0].foodID
        if (!foodID.isNullOrEmpty()) {
            recordsFoodID.add(foodID!!)
        }
        list.forEach {
            // With an empty source, records where isSetFood is 1 neither start a new ID nor join
            // any group.
            if (source.isNullOrEmpty()) {
                if (it.isSetFood != 1 && !it.foodID.isNullOrEmpty() && it.foodID != foodID) {
                    recordsFoodID.add(it.foodID!!)
                    foodID = it.foodID!!
                }
            } else {
                if (!it.foodID.isNullOrEmpty() && it.foodID != foodID) {
                    recordsFoodID.add(it.foodID!!)
                    foodID = it.foodID!!
                }
            }
        }
        val allFoods = ArrayList<ArrayList<QueryShopFoodInfoListResponse.Records>>()
        recordsFoodID.forEach {
            val records = ArrayList<QueryShopFoodInfoListResponse.Records>()
            list.forEach { record ->
                if (source.isNullOrEmpty()) {
                    if (record.isSetFood != 1 && it == record.foodID) {
                        records.add(record)
                    }
                } else {
                    if (it == record.foodID) {
                        records.add(record)
                    }
                }
            }
            allFoods.add(records)
        }
        allFoods.forEach { data ->
            if (data.size == 1) {
                val record = data[0]
                record.isMutiSpec = 0
                allRecords.add(record)
            } else {
                data.forEach { record ->
                    record.isMutiSpec = 0
                    allRecords.add(record)
                }
            }
        }
        return allRecords
    }

    /**
     * This returns 1 when a is greater than b and -1 otherwise, so Collections.sort puts prices in
     * ascending order.
     */
    private class PriceComparator : Comparator<Double> {
        override fun compare(a: Double, b: Double): Int {
            if (java.lang.Double.compare(a, b) > 0) {
                return 1
            } else return -1
        }
    }

    /**
     * initViews must run before loadFoodClasses, so that rightAdapter exists and selectedFoods is
     * seeded before any results arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketing_select_food)
        initViews()
        loadFoodClasses()
    }

    /**
     * A pull-to-refresh here asks for the next page when more exist, rather than reloading page 1.
     * stopRefresh is called in every case.
     */
    override fun onRefresh() {
        if (hasMoreData) {
            pageNo++
            loadFoodList()
        }
        mPagerListView.stopRefresh()
    }

    /**
     * A null or empty record list hides mLL and shows mEmpty. Otherwise the first category is
     * auto-selected and, if its id is non-empty, its foods are loaded right away.
     */
    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        response.records?.let { list ->
            if (list.size > 0) {
                leftAdapter = SelectFoodClassAdapter(this, list, R.layout.item_my_order_left_list)
                left_listview.adapter = leftAdapter
                list[0].foodCategoryID?.takeIf { it.isNotEmpty() }?.let {
                    categoryId = it
                    loadFoodList()
                }
                list[0].foodCategoryName?.takeIf { it.isNotEmpty() }?.let {
                    categoryName = it
                }
                mLL.visibility = View.VISIBLE
                mEmpty.visibility = View.GONE
            } else {
                mLL.visibility = View.GONE
                mEmpty.visibility = View.VISIBLE
            }
        } ?: run {
            mLL.visibility = View.GONE
            mEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * hasMoreData changes only when pageNo, pageSize and totalSize are all present and non-empty;
     * otherwise it keeps its previous value. Text that is not a number makes toLong throw.
     */
    override fun showFoodList(response: QueryShopFoodInfoListResponse) {
        rightAdapter?.let { adapter ->
            response.pageHeader?.let { pageHeader ->
                pageHeader.pageNo?.let { pageNo ->
                    if (!pageNo.isNullOrEmpty()) {
                        pageHeader.pageSize?.let { pageSize ->
                            if (!pageSize.isNullOrEmpty()) {
                                pageHeader.totalSize?.let { totalSize ->
                                    if (!totalSize.isNullOrEmpty()) {
                                        // For example, page 1, size 100, total 250 gives 100 <
                                        // 250, so more data exists. Otherwise hasMoreData is set
                                        // to false.
                                        val currentPageNo = pageNo.toLong()
                                        val currentEveryPageSize = pageSize.toLong()
                                        val dataSize = totalSize.toLong()
                                        hasMoreData = currentPageNo * currentEveryPageSize < dataSize
                                        // A total of zero empties the right list, because the
                                        // records branch below does nothing for an empty list.
                                        if (dataSize == 0.toLong()) {
                                            adapter.items.clear()
                                            adapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // pageNo here is the activity field, not the header's string, since that inner lambda
            // parameter is out of scope. Page 1 replaces the items; later pages append.
            response.records?.let { list ->
                if (list.size > 0) {
                    if (pageNo == 1) {
                        adapter.items = groupRecordsByFood(list)
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.addRecords(groupRecordsByFood(list))
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * The body is empty; initViews switches dragging off with setOnOff(false).
     */
    override fun onDragEnd() {

    }

    override fun onMove(startP: Int, endP: Int) {
    }

    /**
     * With no more data, the footer is hidden and pageNo is left unchanged. stopLoadMore runs 1000
     * ms later through a Handler on the calling thread's looper.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMoreData) {
            pageNo++
            loadFoodList()
        } else {
            footer?.hide()
        }
        Handler().postDelayed({ mPagerListView.stopLoadMore() }, 1000)
    }
}
