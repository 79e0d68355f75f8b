/*
 * Shows a paged list of food records fetched through the presenter. When source is non-empty, the
 * list becomes a multi-select whose choices go back to the caller. onResume resets to page 1 and
 * calls loadData, and showFoods takes each page, replaces or appends the adapter rows, and in
 * selection mode copies them into allRecords. ContornoAdapter keeps checkbox state in checkedMap
 * by list position, seeding it once per position from contornoInfo, and the save button maps those
 * positions through allRecords into selectedRecords before finishing with RESULT_OK. Outside
 * selection mode, tapping a row opens the side-group editor for that record instead.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse.Records
import com.pelvatix.shop.presenter.QueryFoodPresenter
import com.pelvatix.shop.presenter.view.ShopFoodQueryView
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_contorno_manager.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/contorno_manager_list")
class ContornoManagerListActivity : BaseMvpActivity<QueryFoodPresenter>(), ShopFoodQueryView, BasePageListView.OnPageListener {

    private var adapter: ContornoAdapter? = null
    /**
     * Set by showFoods from the page totals and read by onLoadMore to decide whether another page
     * is requested.
     */
    private var hasMore: Boolean = false
    /**
     * Page requested next: onResume resets it to 1 and onLoadMore increments it, and showFoods
     * reads it to choose between replacing and appending rows.
     */
    private var pageNo = 1
    private var pageSize = 10
    // list positions of the checked items
    private val checkedMap = HashMap<Int, Boolean>()
    // list positions already pre-checked from contornoInfo
    private val presetPositions = HashSet<Int>()
    /**
     * Records gathered by the save button and sent back inside a QueryFoodResponse;
     * initActivityComponent returns this same list.
     */
    private val selectedRecords = ArrayList<Records>()
    /**
     * Copy of the adapter rows, filled only in selection mode, so that the positions in checkedMap
     * index into it.
     */
    private val allRecords = ArrayList<Records>()
    /**
     * Records passed in by the caller; any row whose itemID matches one of them starts checked.
     */
    @JvmField
    @Autowired(name = "contorno_info")
    var contornoInfo: QueryFoodResponse? = null
    /**
     * A non-empty value switches the screen into selection mode: checkboxes instead of arrows, no
     * row navigation, and the item bar shown.
     */
    @Autowired(name = "source")
    @JvmField
    var source: String? = ""
    /**
     * Forwarded unchanged to the add-side-group screen opened from the header.
     */
    @JvmField
    @Autowired(name = "from")
    var from: String? = "0"

    /**
     * Builds the shop component and applies it to this activity with visit, and only then hands
     * this view to the presenter.
     */
    override fun initPresenter() {
        val shopComponent = DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()

        shopComponent.visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_contorno_manager)
        initView()
    }

    private fun initView() {
        // The header's right button opens the add-side-group screen with no record, passing from
        // along.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/add_side_group")
                    .withString("from",from)
                    .navigation()
        }

        adapter = ContornoAdapter(this)
        listView.adapter = adapter
        listView.setOnPageListener(this)

        listView.setEmptyView(mEmptyLL)

        // Each checked position is looked up in allRecords, and getOrNull skips positions past its
        // end. The chosen records go back as the records of a new QueryFoodResponse with no page.
        mSaveBn.setOnClickListener {
            getCheckedMap()?.let {
                for (i in getCheckedMap()!!.keys) {
                    allRecords.getOrNull(i)?.let { initActivityComponent().add(it) }
                }
            }
            val contornoInfo = QueryFoodResponse(initActivityComponent(), null)
            val intent = Intent()
            intent.putExtra("contorno_info", contornoInfo)
            setResult(Activity.RESULT_OK,intent)
            this.finish()
        }
    }

    /**
     * Runs on first show and on each return, for example from the add-side-group screen, so the
     * list restarts at page 1 and the first result replaces the rows.
     */
    override fun onResume() {
        super.onResume()
        pageNo = 1
        pageSize = 10
         loadData()
    }

    /**
     * Returns the live selectedRecords list itself, so the save button adds into it directly.
     */
    fun initActivityComponent() = selectedRecords

    fun getCheckedMap() = checkedMap

    fun getAllRecords() = allRecords

    /**
     * The group id is stored as an int and sent as text, along with the stored shop id and the
     * current pageNo and pageSize.
     */
    private fun loadData() {
        val groupId = PreferenceStore.PreferenceUtils.getInt("groupID")
        val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
        presenter.queryFood(groupId.toString(), shopId, "PC", pageNo, pageSize)
    }


    /**
     * Presenter callback for each loaded page; nothing happens while the adapter is still null.
     */
    override fun showFoods(foods: QueryFoodResponse) {
        if (adapter != null) {
            foods?.let {
                val page = foods.page
                val records = foods.records
                page?.let {
                    // These locals shadow the activity fields, so the page figures reported in the
                    // response drive hasMore, while this.pageNo below is the page that was
                    // requested.
                    val pageNo = page.pageNo
                    val pageSize = page.pageSize
                    val totalSize = page.totalSize
                    if (pageNo != null && pageSize != null && totalSize != null) {
                        // For example page 2 of size 10 with 25 in total gives 20 < 25, so more
                        // remain; page 3 gives 30 < 25, which is false.
                        hasMore = pageNo * pageSize < totalSize
                        // A total of zero clears any rows already shown.
                        if (totalSize == 0) {
                            adapter?.getData()?.clear()
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                records?.let {
                    if (records.size > 0) {
                        // The requested page picks the mode: page 1 replaces the rows, and later
                        // pages append to them.
                        if (this.pageNo == 1) {
                            listView.setState(BasePageListView.ListState.STATE_IDLE)
                            adapter?.setData(records)
                            adapter?.notifyDataSetChanged()
                        } else {
                            listView.setState(BasePageListView.ListState.STATE_IDLE)
                            adapter?.addRecords(records)
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // An empty or missing records list puts the list into its finished state.
                        listView.setState(BasePageListView.ListState.STATE_FINISH)
                    }
                }
                if (records == null) {
                    listView.setState(BasePageListView.ListState.STATE_FINISH)
                }
                // In selection mode only, allRecords is rebuilt from the full adapter data after
                // every page, and the item bar appears once a page brings records.
                if(!source.isNullOrEmpty()){
                    adapter?.getData()?.let {
                        // keep allRecords aligned with the adapter positions
                        allRecords.clear()
                        for (records in it) {
                            allRecords.add(records)
                        }
                    }
                    records?.let {
                        if (records.size > 0) {
                            mItemLl.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }

    /**
     * Caches the row views; one instance is stored in each row view's tag so recycled rows skip
     * the lookups.
     */
    private inner class ViewHolder(view: View) {
        val nameTv = view.findViewById<View>(R.id.mSideNameTv) as TextView
        val rootLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout
        val rightIv = view.findViewById<View>(R.id.mRight) as ImageView
        val checkBox = view.findViewById<View>(R.id.mSelectCb) as CheckBox
    }

    inner class ContornoAdapter(context: Context) : PagerListAdapter<QueryFoodResponse.Records>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_contorno_manager_list
        }

        /**
         * Reuses the holder stored in the tag when the row is recycled, otherwise creates one. Any
         * exception while binding is printed and the row is returned as it stands.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            } else {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }

            try {
                if (getDataItem(position) != null) {
                    val info = getDataItem(position) as QueryFoodResponse.Records
                    info?.let {
                        val tagName = it.tagName
                        if (!tagName.isNullOrEmpty()) {
                            holder.nameTv.text = it.tagName
                        } else {
                            holder.nameTv.text = ""
                        }
                        // Tapping a row opens the side-group editor with that record only when not
                        // in selection mode.
                        holder.rootLayout.setOnClickListener {
                            info?.let {
                                if(source.isNullOrEmpty()){
                                    ARouter.getInstance()
                                            .build("/hualalapay_shop/add_side_group")
                                            .withSerializable("side_groupS_info", info)
                                            .navigation()
                                }
                            }
                        }
                        if(!source.isNullOrEmpty()){
                            holder.rightIv.visibility = View.GONE
                            holder.checkBox.visibility = View.VISIBLE
                            // This runs on every bind. A row matching contornoInfo is put into
                            // checkedMap only the first time its position is bound.
                            contornoInfo?.records?.let {
                                for (records in it) {
                                    if (records.itemID == info.itemID && presetPositions.add(position)) {
                                        getCheckedMap().put(position, true)
                                    }
                                }
                            }
                            // User clicks add or remove the position in checkedMap; setting
                            // isChecked in code below does not fire this click listener.
                            holder.checkBox.setOnClickListener {
                                if (holder.checkBox.isChecked) {
                                    getCheckedMap()?.put(position, true)
                                } else {
                                    getCheckedMap()?.remove(position)
                                }
                            }
                            // The check state is set from checkedMap on every bind because a
                            // recycled row view keeps the previous row's checkbox state.
                            if (getCheckedMap()?.containsKey(position) == true) {
                                holder.checkBox.isChecked = true
                            } else {
                                holder.checkBox.isChecked = false
                            }
                        }else{
                            holder.rightIv.visibility = View.VISIBLE
                            holder.checkBox.visibility = View.GONE
                        }
                    }


                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Appends to the adapter's list; callers notify the change themselves.
         */
        fun addRecords(records: List<Records>) {
            dataList.addAll(records)
        }
    }

    /**
     * Requests the next page and shows the loading state only while hasMore is true; otherwise the
     * list is marked finished.
     */
    override fun onLoadMore(currentPage: Int) {
        if (hasMore) {
            pageNo++
            loadData()
            listView.setState(BasePageListView.ListState.STATE_LOADING)
        } else {
            listView.setState(BasePageListView.ListState.STATE_FINISH)
        }
    }

}
