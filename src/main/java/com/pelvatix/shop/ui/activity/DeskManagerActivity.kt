/*
 * Shows a shop's tables grouped by area and links to the screens that add, edit, batch-add,
 * batch-delete and scan tables. Each resume or pull-to-refresh clears tableList, resets pageNo to
 * 1 and asks the presenter for that page. Results arrive in showTableList, which updates hasMore,
 * appends the page to tableList and regroups the whole list by area name. AreaAdapter draws one
 * row per area, and each row holds a grid filled by a new TableAdapter. Each grid ends with an
 * extra add cell, told apart from real tables by flag "1" instead of "0".
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.ShopTableListView
import com.pelvatix.shop.presenter.TableQueryPresenter
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_desk_manager.*

/**
 * @description 桌台管理
 */
@Route(path = "/hualalapay_shop/desk_manager")
class DeskManagerActivity : BaseMvpActivity<TableQueryPresenter>(), ShopTableListView, XListView.XListViewListener {

    /**
     * 最外层列表数据结果
     */
    private var areaAdapter: AreaAdapter? = null
    /**
     * 内部列表数据结果
     */
    private var gridAdapter: TableAdapter? = null
    /**
     * 整个桌台列表
     */
    private val tableList: MutableList<QueryTableResponse.ShopTable> = mutableListOf()

    /**
     * 分页参数
     */
    private var pageNo: Long = 1
    // Paging is 1-based, and pageNo is the page last asked for. hasMore is only updated from the
    // response paging in showTableList, and onLoadMore reads it.
    private var pageSize: Long = 1000
    private var hasMore = false

    // The built component's visit() injects into this activity. The apply block sets the
    // presenter's view so results come back to showTableList, but it runs only if visit returns a
    // non-null value.
    override fun initPresenter() {
        with(DaggerShopComponent.builder()) {
            setBaseModule(initSwipeBack())
            setOrderServiceConverter(OrderServiceConverter())
            build().visit(this@DeskManagerActivity)
        }?.apply {
            presenter.view = this@DeskManagerActivity
        }
    }

    /**
     * 初始化桌台信息
     */
    private fun initActivityComponent() {
        // Uses the current pageNo and pageSize fields, so callers must set pageNo before calling.
        // The shop id is read from PreferenceStore on every request.
        presenter.queryTable(PreferenceStore.getString("shopId"), null, null, null, pageNo, pageSize)
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        mLeftIv.setOnClickListener { finish() }
        mScanIv.setOnClickListener {
            //扫码添加桌台页面
            ARouter.getInstance().build("/hualalapay_shop/select_desk").navigation()
        }
        mAddIv.setOnClickListener {
            //编辑桌台信息
            ARouter.getInstance().build("/hualalapay_shop/add_desk").navigation()
        }
        mAreaManagerLL.setOnClickListener {
            //区域列表
            ARouter.getInstance().build("/hualalapay_shop/area_manager_list").navigation()
        }
        //批量删除或添加桌台
        mAreaAddLL.setOnClickListener {
            // The buttons are batch add, batch delete and cancel, in that order. Each listener
            // dismisses the dialog itself after it navigates.
            val scanOptionDialog = OperationModeDialog(this@DeskManagerActivity, "批量添加", "批量删除", "取消")
            scanOptionDialog.setFirstListener(View.OnClickListener {
                ARouter.getInstance().build("/hualalapay_shop/batch_add_desk").navigation()
                scanOptionDialog.dismiss()
            })
            scanOptionDialog.setSecondListener(View.OnClickListener {
                ARouter.getInstance().build("/hualalapay_shop/del_desk_code").navigation()
                scanOptionDialog.dismiss()
            })
            scanOptionDialog.setThirdListener(View.OnClickListener { scanOptionDialog.dismiss() })
            scanOptionDialog.show()
        }

        //初始化列表
        areaAdapter = AreaAdapter(this)
        // mListView shows only area rows. Table cells are drawn inside each row's grid by
        // TableAdapter.
        mListView.setAdapter(areaAdapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        // mEmptyLL is shown in place of the list while areaAdapter has no rows.
        mListView.setEmptyView(mEmptyLL)
    }

    /**
     * 根据区域分组
     */
    fun groupTablesByArea(tables: List<QueryTableResponse.ShopTable>): ArrayList<QueryTableNewResponse.TableList> {
        //按照区域分组
        val groupAreaList = ArrayList<String>()
        //先加第一个保证出来
        val array = tables[0]
        // tables must hold at least one entry, because tables[0] is read without a check;
        // showTableList only calls this after adding a non-empty page. Area names are collected in
        // first-seen order, and entries with a null or empty areaName are left out of every group.
        var areaName = array.areaName
        if (!areaName.isNullOrEmpty()) {
            groupAreaList.add(areaName!!)
        }
        val groupIDList = ArrayList<String>()
        val areaId = array.areaID
        if (!areaId.isNullOrEmpty()) {
            groupIDList.add(areaId!!)
        }
        for (table in tables) {
            areaName = table.areaName
            if (!areaName.isNullOrEmpty() && !groupAreaList.contains(table.areaName)) {
                groupAreaList.add(areaName!!)
            }
        }

        for (table in tables) {
            val areaID = table.areaID
            if (!areaID.isNullOrEmpty() && !groupIDList.contains(areaId)) {
                groupIDList.add(areaID!!)
            }
        }

        // Builds one TableList per distinct area name. Every matching table is copied into the new
        // ShopTable type with flag "0", which marks it as a real table rather than an add cell.
        val areaAdapter = ArrayList<QueryTableNewResponse.TableList>()
        for (groupAreaName in groupAreaList) {
            val tblList = ArrayList<QueryTableNewResponse.ShopTable>()
            for (i in tables.indices) {
                if (groupAreaName == tables[i].areaName) {
                    val shopTable = QueryTableNewResponse.ShopTable(tables[i].areaID, tables[i].itemID, tables[i].qrCodeID, tables[i].areaName, tables[i].checkCode, tables[i].tableName, tables[i].person,
                            "0")
                    tblList.add(shopTable)
                }
            }
            // Only the table list and the area name are passed in; the second argument stays null.
            val stbList = QueryTableNewResponse.TableList(tblList, null, groupAreaName)
            areaAdapter.add(stbList)
        }
        return areaAdapter
    }

    // initViews only wires up the views. The first data load happens in onResume, which always
    // follows onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_desk_manager)

        initViews()
    }

    // Clearing tableList before the request is what makes the page-1 branch in showTableList
    // replace the data instead of adding to it.
    override fun onRefresh() {
        tableList.clear()
        pageNo = 1
        initActivityComponent()
        mListView!!.stopRefresh()
    }

    // Reloads from page 1 on every return to this screen, so changes made on the add, edit or
    // batch screens show up.
    override fun onResume() {
        super.onResume()
        tableList.clear()
        pageNo = 1
        initActivityComponent()
    }

    // With no more pages, the footer is switched to its no-more state and pageNo stays the same.
    override fun onLoadMore(mFooterView: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            initActivityComponent()
        } else {
            if (mFooterView != null) {
                mFooterView.setNoMore()
            }
        }
        // The loading footer is stopped 1000 ms later whatever the outcome, because stopLoadMore
        // is not called from showTableList.
        val handle = Handler()
        handle.postDelayed({ mListView!!.stopLoadMore() }, 1000)
    }

    override fun showTableList(tableResponse: QueryTableResponse) {

        // Responses are ignored until initViews has created areaAdapter.
        if (areaAdapter != null) {
            //分页逻辑
            val page = tableResponse.page

            var pageNo: Int? = null
            var pageSize: Int? = null
            var totalNum: Int? = null

            //分页逻辑
            if (page != null) {
                pageNo = page.pageNo
                pageSize = page.pageSize
                totalNum = page.totalSize

                if (pageNo != null && pageSize != null && totalNum != null) {
                    // For example, pageNo 1, pageSize 1000 and totalSize 2500 give 1000 < 2500, so
                    // hasMore is true; on page 3, 3000 >= 2500 makes it false.
                    if (pageNo * pageSize < totalNum) {
                        hasMore = true
                    } else {
                        hasMore = false
                    }
                    // An empty or null shopTableList skips the block below, so this is the only
                    // path that clears rows already on screen when the server reports zero tables.
                    if (totalNum == 0) {
                        areaAdapter!!.data.clear()
                        areaAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            val tableList = tableResponse.shopTableList

            if (tableList != null && tableList.isNotEmpty()) {
                // Both branches append. On page 1 the list was already cleared by onRefresh or
                // onResume, so appending there has the same effect as replacing it.
                if (this.pageNo == 1L) {
                    //设置新数据
                    for (single in tableList) {
                        this.tableList.add(single)
                    }
                } else {
                    //追加数据
                    for (single in tableList) {
                        this.tableList.add(single)
                    }
                }
                // The whole list is regrouped, not just the new page, so a later page can add
                // tables to an area that is already shown.
                areaAdapter!!.data = groupTablesByArea(this.tableList)
                areaAdapter!!.notifyDataSetChanged()
            }
        }
    }

    //主列表数据适配器
    inner class AreaAdapter internal constructor(context: Context) : PagerListAdapter<QueryTableNewResponse.TableList>(context) {


        /**
         * Each view stores its holder in its tag, so findViewById runs only once for each inflated
         * row.
         */
        override fun getItemView(i: Int, v: View, parent: ViewGroup): View {
            val holder: AreaViewHolder?
            if (v.tag == null) {
                holder = AreaViewHolder(v)
                v.tag = holder
            } else {
                holder = v.tag as AreaViewHolder?
            }
            try {
                val area: QueryTableNewResponse.TableList? = this.getItem(i)
                if (area != null) {
                    val areaNameStr = area.areaName

                    if (!areaNameStr.isNullOrEmpty()) {
                        holder!!.areaNameView.text = area.areaName
                    } else {
                        holder!!.areaNameView.text = ""
                    }

                    val gridCells = ArrayList<QueryTableNewResponse.ShopTable>()
                    // The add cell has flag "1" and carries only the area name. TableAdapter uses
                    // the flag to show the add layout and to start a new table in this area.
                    val addCell = QueryTableNewResponse.ShopTable(null, "", "", area.areaName, "", "", "", "1")

                    val tables = area.shopTableList
                    if (tables != null) {
                        for (table in tables) {
                            gridCells.add(table)
                        }
                    }
                    // The add cell is added after the real tables, so it is always the last cell
                    // in each area's grid.
                    gridCells.add(addCell)

                    // A new TableAdapter is made each time a row is bound. The gridAdapter field
                    // only keeps the most recently bound one.
                    gridAdapter = TableAdapter(this@DeskManagerActivity)
                    holder.gridView.adapter = gridAdapter
                    gridAdapter!!.data = gridCells
                    gridAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return v
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_desk_manager_list
        }
    }

    private inner class AreaViewHolder(view: View) {
        val areaNameView: TextView = view.findViewById(R.id.mAreaNameTv)!!
        val gridView: NoScrollGridView = view.findViewById(R.id.mGridview)!!
    }

    //内部桌台列表数据适配器
    inner class TableAdapter internal constructor(context: Context) : PagerListAdapter<QueryTableNewResponse.ShopTable>(context) {
        /**
         * Cells are drawn according to their flag: "0" shows name, person count and cashier hint,
         * and any other value shows only the add layout.
         */
        override fun getItemView(i: Int, v: View, parent: ViewGroup): View {
            val holder: TableViewHolder
            if (v.tag == null) {
                holder = TableViewHolder(v)
                v.tag = holder
            } else {
                holder = v.tag as TableViewHolder
            }
            try {
                val table: QueryTableNewResponse.ShopTable? = this.getItem(i)
                if (table != null) {
                    if (table.flag == "0") {
                        val tableName = table.tableName
                        if (!tableName.isNullOrEmpty()) {
                            holder.nameView.text = table.tableName
                        } else {
                            holder.nameView.text = ""
                        }

                        val person = table.person
                        if (!person.isNullOrEmpty()) {
                            holder.numView.text = table.person
                        } else {
                            holder.numView.text = ""
                        }

                        // The hint icon appears only for the table whose name is exactly "收银台".
                        // Its toast warns that renaming that table stops direct scan-to-pay.
                        if (table.tableName == "收银台") {
                            holder.hintIcon.visibility = View.VISIBLE
                        } else {
                            holder.hintIcon.visibility = View.GONE
                        }

                        holder.normalLayout.visibility = View.VISIBLE
                        holder.addLayout.visibility = View.GONE
                    } else {
                        holder.normalLayout.visibility = View.GONE
                        holder.addLayout.visibility = View.VISIBLE
                    }

                    holder.hintIcon.setOnClickListener {
                        //收银台提示
                        showToast("收银台桌台码的名称如果变更，则无法使用扫码直接付款功能")
                    }

                    // The table flag is read when the click happens, so a reused view uses the
                    // item it was last bound to.
                    holder.clickLayout.setOnClickListener {
                        if (table.flag == "0") {
                            //详情
                            ARouter.getInstance().build("/hualalapay_shop/add_desk")
                                    .withSerializable("desk_info", table).navigation()
                        } else {
                            // Starts the add screen with a blank ShopTable that holds only this
                            // area's id and name, with flag "0".
                            val shopTable = QueryTableNewResponse.ShopTable(table.areaID, null, null, table.areaName, null, null, null, "0")
                            //添加
                            ARouter.getInstance().build("/hualalapay_shop/add_desk")
                                    .withSerializable("desk_info", shopTable).navigation()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return v
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_desk_manager_detail_list
        }
    }

    // Each of these views must exist in item_desk_manager_detail_list; if findViewById returns
    // null for one, the !! throws while the holder is being built.
    private inner class TableViewHolder internal constructor(view: View) {
        val nameView: TextView = view.findViewById(R.id.mNameTv)!!
        val numView: TextView = view.findViewById(R.id.mNumTv)!!
        val clickLayout: LinearLayout = view.findViewById(R.id.mLL)!!
        val normalLayout: RelativeLayout = view.findViewById(R.id.mNormalLL)!!
        val addLayout: LinearLayout = view.findViewById(R.id.mAddLL)!!

        val hintIcon: ImageView = view.findViewById(R.id.mHintIv)!!
    }
}
