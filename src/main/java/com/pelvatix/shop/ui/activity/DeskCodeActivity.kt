/*
 * Shows a shop's tables as a three-column grid grouped by area, lets the user pick tables and
 * opens a preview of the chosen tables' codes. onResume asks the presenter for up to 1000 tables,
 * and showTables receives the result. It groups the tables by area into tableLists and rebuilds
 * AutoDataAdapter over that list. Selection is held twice: as adapter positions in
 * selectedPositions and as table IDs in selectedIds. The two are synced whenever a row is bound,
 * so the IDs lag the positions until the grid redraws. The select-all checkbox and the counter
 * text come from comparing selectedIds with allTableIds.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import android.widget.Toast
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse.TableList
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TablePresenter
import com.pelvatix.shop.presenter.view.ShopTableView
import com.pelvatix.shop.ui.view.recycler.ItemSpaceDecoration
import com.pelvatix.shop.ui.view.recycler.SelectTouchListener
import com.pelvatix.shop.ui.view.recycler.SelectionHelper
import kotlinx.android.synthetic.main.activity_hxb_desk_code.*

@Route(path = "/hualalapay_shop/desk_code")
class DeskCodeActivity : BaseMvpActivity<TablePresenter>(), ShopTableView {
    // Builds the Dagger component, passes this activity to visit, then attaches this activity as
    // the presenter's view so showTables callbacks arrive here; mPresenter is only used after this
    // point.
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        mPresenter.view = this@DeskCodeActivity
    }


    // A single page of up to 1000 tables is requested, and pageNo is only ever reset to 1, so the
    // whole list is expected in one response.
    private var pageNo: Long = 1
    private var pageSize: Long = 1000
    // Replaced by a new instance on every non-empty response, so listeners and the selection
    // callback read this property each time instead of holding an old adapter.
    var adapter: AutoDataAdapter? = null
        private set
    // Selected table IDs; this survives onResume reloads, which lets showTables re-mark the same
    // tables after returning from another screen.
    val selectedIds = ArrayList<String>()

    // Every non-empty table ID seen so far, without duplicates; select-all is judged by
    // selectedIds reaching the same size.
    private val allTableIds = ArrayList<String>()

    // Raw tables from the server; cleared only in onResume, so each response in between appends to
    // it.
    val shopTables = ArrayList<QueryTableResponse.ShopTable>()
    // This same list object is handed to every AutoDataAdapter as tableItems, so clearing or
    // refilling it changes what the adapter shows.
    private val tableLists = ArrayList<TableList>()

    // Long presses on grid items are passed to this listener as positions, with selectHelper set
    // as its select listener.
    var touchListener: SelectTouchListener? = null
        private set
    private var selectHelper: SelectionHelper? = null

    // Reads the shop ID from preferences and queries with no other filters; the result comes back
    // through showTables.
    private fun loadTables() {
        val shopId = PreferenceStore.getString("shopId")
        mPresenter.queryTable(shopId, null, null, null, pageNo, pageSize)
    }

    // Sets up the grid and listeners once; data loading is left to onResume so it also runs on
    // every return to this screen.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_desk_code)
        initView()
        selectedIds.clear()
    }

    // Resets the raw table list and page before reloading, so returning from the preview or
    // add-desk screens shows fresh data without duplicates in shopTables.
    override fun onResume() {
        super.onResume()
        shopTables.clear()
        pageNo = 1
        loadTables()
    }

    // Wires an empty adapter first; showTables later swaps in a populated one and repeats the
    // listener setup.
    private fun initView() {
        val layoutManager = GridLayoutManager(this@DeskCodeActivity, 3, RecyclerView.VERTICAL, false)

        // Table items take one of the three columns, while area headers and any other position
        // take all three, so each area starts on its own row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter?.getItemViewType(position) == adapter?.getItemType()) 1 else 3
            }
        }
        val spacing = CommonUtils.dpToPx(10f)
        mListView.addItemDecoration(ItemSpaceDecoration(spacing))
        mListView.layoutManager = layoutManager

        // tableLists is still empty here, so the grid shows nothing until the first response.
        adapter = AutoDataAdapter(this@DeskCodeActivity, tableLists)
        mListView.adapter = adapter
        adapter?.clearSelection()
        // A tap on an item's root view toggles its position; the rebind that follows updates
        // selectedIds and the counters.
        adapter?.itemListener = object : ItemListener {
            override fun onItemClick(view: View?, position: Int) {
                adapter?.toggleSelection(position)
            }

            override fun onItemLongClick(view: View?, position: Int): Boolean {
                touchListener?.onItemLongClick(position)
                return true
            }
        }

        // The helper reads and changes selection only through the adapter's selectedPositions, and
        // range updates go to setRangeSelected.
        selectHelper = SelectionHelper(object : SelectionHelper.SelectionCallback {
            override fun getSelection(): Set<Int> {
                return adapter!!.selectedPositions
            }

            override fun updateSelection(start: Int, end: Int, isSelected: Boolean, calledFromOnStart: Boolean) {
                adapter?.setRangeSelected(start, end, isSelected)
            }

            override fun isSelected(position: Int): Boolean {
                return adapter!!.selectedPositions.contains(Integer.valueOf(position))
            }
        })
        selectHelper!!.setMode(SelectionHelper.SelectMode.Simple)
        // Connects the helper to the touch listener, which is registered on the grid below so it
        // sees the grid's touch events.
        touchListener = SelectTouchListener().apply {
            setSelectListener(selectHelper)
        }
        selectHelper?.setMode(SelectionHelper.SelectMode.Simple)
        mListView.addOnItemTouchListener(touchListener!!)

        // Checking adds every known table ID to selectedIds directly and marks every position,
        // headers included; unchecking clears both sets.
        mSelectCb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mSelectCb.isChecked) {
                    mSelectTV.text = "取消全选"
                    for (tableId in allTableIds) {
                        if (!selectedIds.contains(tableId)) {
                            selectedIds.add(tableId)
                        }
                    }

                    // With 5 known tables, checking shows the text for 5 selected tables; the size
                    // check keeps the placeholder when no IDs are known yet.
                    if (selectedIds.size > 0) {
                        mSelectNum.text = "已选" + selectedIds.size + "个桌台"
                    }

                    // selectAll already calls notifyDataSetChanged, so the grid is redrawn twice
                    // here.
                    adapter?.selectAll()
                    adapter?.notifyDataSetChanged()
                } else {
                    // Clears the IDs here as well, because binding only removes IDs for rows that
                    // are actually redrawn.
                    mSelectTV.text = "全选"
                    mSelectNum.text = "请选择桌台码"
                    selectedIds.clear()

                    adapter?.clearSelection()
                    adapter?.notifyDataSetChanged()

                }
            }
        })

        // Shows a toast when nothing is selected; otherwise it gathers the matching tables and
        // opens the preview route.
        mPreviewCodeBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectedIds.size == 0) {
                    showToast("请选择桌台码")
                } else {
                    // For each selected ID, every raw table whose itemID equals that ID is added,
                    // so the list follows the order of selectedIds.
                    val list = ArrayList<QueryTableResponse.ShopTable>()
                    for (tableId in selectedIds) {
                        for (shopTable in shopTables) {
                            if (shopTable.itemID == tableId) {
                                list.add(shopTable)
                            }
                        }
                    }

                    // The list is passed as a Serializable extra under the key "desk_info".
                    ARouter.getInstance().build("/hualalapay_shop/preview_table_code").withSerializable("desk_info", list).navigation()

                }
            }
        })
    }


    // Builds the grouped list from the accumulated tables, replaces the adapter, restores the
    // marks from selectedIds and toggles the empty view. Nothing runs if the adapter has not been
    // created yet.
    override fun showTables(response: QueryTableResponse) {
        tableLists.clear()
        if (null != adapter) {
            //总数为0时清空列表
            response.page?.let { page ->
                page.pageNo?.let { pageNo ->
                    page.pageSize?.let { pageSize ->
                        page.totalSize?.let { totalSize ->
                            val loaded = pageNo * pageSize
                            // Only a total of exactly zero empties the adapter; tableLists was
                            // already cleared above, and clearData clears that same list.
                            if (totalSize == 0) {
                                adapter?.clearData()
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            //添加数据
            response?.shopTableList?.let {
                // An empty or missing table list skips the rebuild, so the old adapter stays and
                // only the empty-state check below runs.
                if (it.size > 0) {
                    if (pageNo == 1.toLong()) {
                        for (shopTable in it) {
                            shopTables.add(shopTable)
                        }
                    } else {
                        //add data
                        for (shopTable in it) {
                            shopTables.add(shopTable)
                        }
                    }

                    //组装列表
                    val allData = groupByArea(shopTables)
                    // Each area's tables get flag "0" and have their IDs recorded for the
                    // select-all comparison.
                    for (tableBean in allData) {
                        val shopTableList = ArrayList<QueryTableNewResponse.ShopTable>()
                        tableBean.shopTableList?.let { tables ->
                            for (shopTable in tables) {
                                // Flag "0" marks a real table row; onBindViewHolder and the click
                                // handler branch on this value.
                                shopTable.flag = "0"
                                shopTableList.add(shopTable)
                                //记录全部桌台ID，用于判断是否全选
                                shopTable.tableID?.let {
                                    // Empty or duplicate IDs are skipped, so allTableIds counts
                                    // each table once across reloads.
                                    if (!TextUtils.isEmpty(it)) {
                                        if (!allTableIds.contains(it)) {
                                            allTableIds.add(it)
                                        }
                                    }
                                }
                            }
                        }

                        // After each area's tables comes one more entry built with "1" as its last
                        // argument; rows whose flag is not "0" hide the normal layout and open the
                        // add-desk screen when tapped.
                        val areaShop = QueryTableNewResponse.ShopTable(null, "", "", tableBean.areaName, "", "", "", "1")
                        shopTableList.add(areaShop)
                        tableLists.add(TableList(shopTableList, tableBean.areaID, tableBean.areaName))
                    }

                    // A fresh adapter starts with no selected positions, so they are rebuilt from
                    // selectedIds using the same numbering as getItemViewType.
                    adapter = AutoDataAdapter(this@DeskCodeActivity, tableLists)
                    // Each area uses one position for its header, then one per entry. With area A
                    // holding two tables plus its trailing entry, A is at 0, its tables at 1 and
                    // 2, the trailing entry at 3, and the next header at 4.
                    var pos = 0
                    for (tableList in tableLists) {
                        pos++
                        tableList.shopTableList?.let { tables ->
                            for (shopTable in tables) {
                                if (shopTable.flag == "0" && selectedIds.contains(shopTable.tableID)) {
                                    adapter?.selectedPositions?.add(pos)
                                }
                                pos++
                            }
                        }
                    }
                    // The new adapter has no listener of its own, so the same tap and long-press
                    // handling as in initView is attached again.
                    mListView.adapter = adapter
                    adapter?.itemListener = object : ItemListener {
                        override fun onItemClick(view: View?, position: Int) {
                            adapter?.toggleSelection(position)
                        }

                        override fun onItemLongClick(view: View?, position: Int): Boolean {
                            touchListener?.onItemLongClick(position)
                            return true
                        }
                    }

                    // The checkbox and its label are only updated when something is selected; with
                    // nothing selected they keep their last state.
                    if (selectedIds.size > 0) {
                        if (selectedIds.size == allTableIds.size) {
                            mSelectCb.isChecked = true
                            mSelectTV.text = "取消全选"
                        } else {
                            mSelectCb.isChecked = false
                            mSelectTV.text = "全选"
                        }
                    }
                }
            }

            // Hides the bottom bar and the grid and shows the empty view when the current adapter
            // has no rows.
            if (adapter!!.itemCount == 0) {
                mBottomLL.visibility = View.GONE
                mLine.visibility = View.GONE
                mEmptyLL.visibility = View.VISIBLE
                mListView.visibility = View.GONE
            } else {
                mBottomLL.visibility = View.VISIBLE
                mLine.visibility = View.VISIBLE
                mEmptyLL.visibility = View.GONE
                mListView.visibility = View.VISIBLE
            }
        }
    }


    // Expects a non-empty list because it reads shops[0]. Areas keep the order in which their
    // names first appear, and tables with a null or empty areaName are left out of every group.
    fun groupByArea(shops: List<QueryTableResponse.ShopTable>): ArrayList<TableList> {
        val keysAreaName = ArrayList<String>()
        shops[0].areaName?.let {
            if (!TextUtils.isEmpty(it)) keysAreaName.add(it)
        }

        val keysAreaId = ArrayList<String>()
        shops[0].areaID?.let {
            if (!TextUtils.isEmpty(it)) keysAreaId.add(it)
        }

        // Collects each distinct non-empty area name once; shops[0] was already added above, and
        // the contains check stops it being added again.
        for (i in 0 until shops.size) {
            shops[i].areaName?.let {
                if (!TextUtils.isEmpty(it) && !keysAreaName.contains(shops[i].areaName)) {
                    shops[i].areaName?.let { keysAreaName.add(it) }
                }
            }
        }

        for (i in 0 until shops.size) {
            shops[i].areaID?.let {
                if (!TextUtils.isEmpty(it) && !keysAreaId.contains(shops[0].areaID)) {
                    shops[i].areaID?.let { keysAreaId.add(it) }
                }
            }
        }

        val tableLists = ArrayList<TableList>()
        // Each area name becomes one TableList that holds copies of all tables with exactly that
        // name.
        for (keyName in keysAreaName) {
            val shopTableList = ArrayList<QueryTableNewResponse.ShopTable>()
            for (shop in shops) {
                if (keyName == shop.areaName) {
                    // The copy is converted to the grouped response type with flag "0".
                    val shopTable = QueryTableNewResponse.ShopTable(shop.areaID, shop.itemID, shop.qrCodeID, shop.areaName, shop.checkCode, shop.tableName, shop.person, "0")
                    shopTableList.add(shopTable)
                }
            }
            // The grouped entry gets a null areaID and only the area name as its key.
            val tableList = TableList(shopTableList, null, keyName)
            tableLists.add(tableList)
        }

        return tableLists
    }


    /**
     * 按区域分组的网格适配器：每个区域一个标题项，后接该区域的桌台项
     */
    inner class AutoDataAdapter(private val context: Context, private val tableItems: ArrayList<TableList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds flat adapter positions, not table IDs, and may include headers after selectAll;
         * only table rows are turned into IDs when bound.
         */
        val selectedPositions = HashSet<Int>()
        /**
         * These two values are what getItemViewType returns; the span lookup compares against the
         * item value.
         */
        private val headerViewType = 0
        private val itemViewType = 1
        var itemListener: ItemListener? = null

        /**
         * Exposes the item view type so the activity's span lookup can tell table rows from
         * headers.
         */
        fun getItemType(): Int {
            return itemViewType
        }

        /**
         * Any view type other than the header value is inflated as a table item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == headerViewType) {
                val headView = LayoutInflater.from(context).inflate(R.layout.item_desk_item_detail_list_head, parent, false)
                return AreaViewHolder(headView)
            } else {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_desk_item_detail_list_new, parent, false)
                return ItemViewHolder(itemView)
            }
        }

        /**
         * Tapping or long-pressing the root view forwards the holder's current adapter position to
         * itemListener; with no listener, a long press is not consumed.
         */
        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
            val nameTv: TextView = view.findViewById<View>(R.id.mNameTv) as TextView
            val numTv: TextView = view.findViewById<View>(R.id.mNumTv) as TextView
            val hintIcon: ImageView = view.findViewById<View>(R.id.mHintIv) as ImageView
            val checkBox: CheckBox = view.findViewById<View>(R.id.mCb) as CheckBox
            /**
             * selectLayout and contentLayout are looked up by the same id, so both fields refer to
             * one view.
             */
            val selectLayout: LinearLayout = view.findViewById<View>(R.id.mLL) as LinearLayout
            val normalLayout: RelativeLayout = view.findViewById<View>(R.id.mNormalLL) as RelativeLayout
            val contentLayout: LinearLayout = view.findViewById<View>(R.id.mLL) as LinearLayout

            init {
                view.setOnClickListener(this)
                view.setOnLongClickListener(this)
            }

            override fun onClick(v: View?) {
                itemListener?.onItemClick(v, adapterPosition)
            }

            override fun onLongClick(v: View?): Boolean {
                return itemListener?.onItemLongClick(v, adapterPosition) ?: false
            }
        }

        inner class AreaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val areaNameTv: TextView = view.findViewById<View>(R.id.mAreaNameTv) as TextView
        }


        /**
         * Walks the areas in order, counting one header then each entry, until the count reaches
         * position. Positions past the end fall through to the header type.
         */
        override fun getItemViewType(position: Int): Int {
            var i = 0
            for (tableList in tableItems) {
                if (position == i) {
                    return headerViewType
                }
                i++
                tableList.shopTableList?.let {
                    for (shopTable in it) {
                        if (position == i) {
                            return itemViewType
                        }
                        i++
                    }
                }
            }

            return 0
        }

        /**
         * Counts one header per area plus its entries. With areas of 3 and 2 entries this gives
         * 1+3+1+2 = 7.
         */
        override fun getItemCount(): Int {
            var i = 0
            for (tableList in tableItems) {
                i++
                tableList.shopTableList?.let {
                    i += it.size
                }
            }

            return i
        }

        /**
         * Finds the area or entry at position by the same walk as getItemViewType, then binds it.
         * Binding also syncs selectedIds from selectedPositions and refreshes the activity's
         * counter and select-all controls.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var i = 0
            for (tableList in tableItems) {
                if (position == i) {
                    (holder as AreaViewHolder).areaNameTv!!.text = tableList.areaName
                }
                i++

                tableList.shopTableList?.let {
                    for (shopTable in it) {
                        if (position == i) {
                            holder as ItemViewHolder

                            // Only flag "0" rows show a name, a person count and the normal
                            // layout; other rows show only the content layout.
                            if (shopTable.flag == "0") {
                                if (!TextUtils.isEmpty(shopTable.tableName)) {
                                    shopTable.tableName?.let { holder.nameTv.setText(shopTable.tableName) }
                                } else {
                                    holder.nameTv.setText("")
                                }

                                if (!TextUtils.isEmpty(shopTable.person)) {
                                    shopTable.person?.let { holder.numTv.setText(shopTable.person) }
                                } else {
                                    holder.numTv.setText("")
                                }

                                //判断哪个桌台可以添加提示图标
                                if (shopTable.tableName == "收银台") {
                                    // Only a table named exactly "收银台" gets the hint icon, and
                                    // tapping it shows a toast warning that renaming this table
                                    // breaks direct scan-to-pay.
                                    holder.hintIcon.visibility = View.VISIBLE
                                } else {
                                    holder.hintIcon.visibility = View.GONE
                                }

                                holder.normalLayout.visibility = View.VISIBLE
                                holder.contentLayout.visibility = View.VISIBLE
                            } else {
                                holder.normalLayout.visibility = View.GONE
                                holder.contentLayout.visibility = View.VISIBLE
                            }

                            holder.hintIcon.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    ToastUtils.show(context, "收银台桌台码的名称如果变更，则无法使用扫码直接付款功能", Toast.LENGTH_SHORT)
                                }
                            })

                            // Adds or removes this row's ID so selectedIds matches
                            // selectedPositions for every row that gets drawn; rows with an empty
                            // tableID are never tracked.
                            if (selectedPositions.contains(position)) {
                                shopTable.tableID?.let { tableId ->
                                    if (!TextUtils.isEmpty(tableId)) {
                                        if (!selectedIds.contains(tableId)) {
                                            selectedIds.add(tableId)
                                        }
                                    }
                                }
                            } else {
                                shopTable.tableID?.let { tableId ->
                                    if (!TextUtils.isEmpty(tableId)) {
                                        if (selectedIds.contains(tableId)) {
                                            selectedIds.remove(shopTable.tableID)
                                        }
                                    }
                                }
                            }

                            // The checkbox and background come from selectedIds after that sync,
                            // so both follow the position set.
                            shopTable.tableID?.let { tableId ->
                                if (!TextUtils.isEmpty(tableId)) {
                                    holder.checkBox.isChecked = selectedIds.contains(shopTable.tableID)
                                    if (selectedIds.contains(shopTable.tableID)) {
                                        holder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                                    } else {
                                        holder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                                    }
                                }
                            }


                            // Recomputed on every bind, so the counter reflects the rows drawn so
                            // far, not a full scan.
                            if (selectedIds.size > 0) {
                                mSelectNum.text = "已选" + selectedIds.size + "个桌台"

                                if (selectedIds.size == allTableIds.size) {
                                    mSelectCb.isChecked = true
                                    mSelectTV.text = "取消全选"
                                } else {
                                    mSelectCb.isChecked = false
                                    mSelectTV.text = "全选"
                                }
                            } else {
                                mSelectNum.text = "请选择桌台码"
                            }

                            // The long-press on the inner layout passes the holder's current
                            // position, so it stays right after items move.
                            holder.selectLayout.setOnLongClickListener(object : View.OnLongClickListener {
                                override fun onLongClick(v: View?): Boolean {
                                    return itemListener?.onItemLongClick(v, holder.getAdapterPosition()) ?: false
                                }
                            })


                            // Handles a tap on the inner layout directly, without notifying the
                            // adapter. For a table row it flips the checkbox and updates both
                            // selection sets, the background and the counters at once.
                            holder.selectLayout.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (shopTable.flag == "0") {
                                        holder.checkBox.isChecked = !holder.checkBox.isChecked
                                        if (holder.checkBox.isChecked) {
                                            // Uses the holder's current position instead of the
                                            // bound one, so the mark lands on the row as it is now
                                            // placed.
                                            selectedPositions.add(holder.getAdapterPosition())
                                            shopTable.tableID?.let { tableId ->
                                                if (!TextUtils.isEmpty(tableId)) {
                                                    if (!selectedIds.contains(tableId)) {
                                                        selectedIds.add(tableId)
                                                    }
                                                }
                                            }

                                            holder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                                        } else {
                                            selectedPositions.remove(holder.getAdapterPosition())
                                            shopTable.tableID?.let { tableId ->
                                                if (!TextUtils.isEmpty(tableId)) {
                                                    if (selectedIds.contains(tableId)) {
                                                        selectedIds.remove(shopTable.tableID)
                                                    }
                                                }
                                            }
                                            holder.normalLayout.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                                        }


                                        if (selectedIds.size > 0) {
                                            mSelectNum.text = "已选" + selectedIds.size + "个桌台"

                                            if (selectedIds.size == allTableIds.size) {
                                                mSelectCb.isChecked = true
                                                mSelectTV.text = "取消全选"
                                            } else {
                                                mSelectCb.isChecked = false
                                                mSelectTV.text = "全选"
                                            }
                                        } else {
                                            mSelectNum.text = "请选择桌台码"
                                        }
                                    } else {
                                        //跳转新增桌台页面
                                        val shopTableInfo = QueryTableNewResponse.ShopTable(shopTable.areaID, null, shopTable.qrCodeID, shopTable.areaName, null, null, null, "0")
                                        // Passes the area details of the tapped entry to the
                                        // add-desk screen under "desk_info", with the other fields
                                        // left null and flag "0".
                                        ARouter.getInstance().build("/hualalapay_shop/add_desk").withSerializable("desk_info", shopTableInfo).navigation()
                                    }

                                }
                            })
                        }
                        i++
                    }
                }
            }
        }


        /**
         * Marks every position from 0 to itemCount-1, headers and trailing entries included; the
         * IDs follow as rows are rebound.
         */
        fun selectAll() {
            val count = itemCount
            for (i in 0 until count) {
                selectedPositions.add(i)
            }
            notifyDataSetChanged()
        }

        /**
         * Redraws only the toggled row, and that rebind updates selectedIds and the counters.
         */
        fun toggleSelection(position: Int) {
            if (selectedPositions.contains(position)) {
                selectedPositions.remove(position)
            } else {
                selectedPositions.add(position)
            }
            notifyItemChanged(position)
        }


        /**
         * Clears positions only; selectedIds is left to the caller or to the rebind.
         */
        fun clearSelection() {
            selectedPositions.clear()
            notifyDataSetChanged()
        }


        /**
         * Marks or unmarks the inclusive range. For example, start 2 and end 5 change positions 2
         * to 5 and redraw 4 rows from position 2.
         */
        fun setRangeSelected(start: Int, end: Int, isSelected: Boolean) {
            if (start <= end) {
                for (i in start..end) {
                    if (isSelected) {
                        selectedPositions.add(i)
                    } else {
                        selectedPositions.remove(i)
                    }
                }
            }
            notifyItemRangeChanged(start, end - start + 1)
        }


        /**
         * tableItems is the activity's tableLists, so this empties that shared list.
         */
        fun clearData() {
            tableItems.clear()
        }

    }

    // Lets the activity receive item taps and long presses by position; the long-press result says
    // whether the event was consumed.
    interface ItemListener {
        fun onItemClick(view: View?, position: Int)

        fun onItemLongClick(view: View?, position: Int): Boolean
    }
}
