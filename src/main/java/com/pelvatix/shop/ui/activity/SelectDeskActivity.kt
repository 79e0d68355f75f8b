/*
 * Loads a shop's tables page by page, shows them grouped by area in a pull-to-refresh list, and
 * lets the user pick one table to hand to the scan screen. onResume and onRefresh reset the page
 * state and call setUpActivityComponent, which asks the presenter for tables; the presenter
 * answers through onTableLoaded. That callback appends the rows to shopTables, regroups them with
 * groupByArea and feeds AreaAdapter, whose rows each build a DeskAdapter grid. DeskAdapter's click
 * handlers and the save button share selectedTables, and a tap keeps at most one table in it.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.NoScrollGridView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.data.protocol.response.QueryTableResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.di.component.ScreenVisitor
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TableSelectPresenter
import com.pelvatix.shop.presenter.view.TableCallback
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_select_desk.*
import java.io.Serializable

@Route(path = "/hualalapay_shop/select_desk")
class SelectDeskActivity : BaseMvpActivity<TableSelectPresenter>(), TableCallback, XListView.XListViewListener {

    /**
     * Raw tables from every page loaded since the last reset; each load regroups this whole list,
     * so later pages merge into areas that already exist.
     */
    private var shopTables = ArrayList<QueryTableResponse.ShopTable>()
    /**
     * Sent with every query; it is reset to 1 on resume or refresh and raised only by onLoadMore
     * when hasMore is true.
     */
    private var pageNo: Long = 1L
    private var pageSize: Long = 1000L

    /**
     * Set from the server's page info in onTableLoaded and read by onLoadMore to decide whether to
     * ask for another page.
     */
    private var hasMore = false

    private var areaAdapter: AreaAdapter? = null
    /**
     * Holds only the grid adapter built most recently, because AreaAdapter replaces it each time
     * an area row is bound.
     */
    private var deskAdapter: DeskAdapter? = null

    //选中的桌台，保存时传给扫码页
    private var selectedTables = ArrayList<QueryTableNewResponse.ShopTable>()


    /**
     * Reads the shop id from preferences and requests page pageNo of pageSize rows; the reply
     * comes back asynchronously in onTableLoaded.
     */
    private fun setUpActivityComponent() {
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryTable(shopId, null, null, null, pageNo, pageSize)
    }

    /**
     * The visit call injects the presenter, so it must run before setView is called on it.
     */
    override fun initPresenter() {
        val daggerActivityComponent = DaggerShopComponent.builder()
        daggerActivityComponent.activityComponent(activityComponent)
        daggerActivityComponent.orderServiceConverter(OrderServiceConverter())
        val shopComponent: ScreenVisitor = daggerActivityComponent.build()
        shopComponent.visit(this)
        presenter.setView(this)
    }

    private fun initViews() {
        areaAdapter = AreaAdapter(this)
        mListView.adapter = areaAdapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        // mEmptyLL is shown whenever the area adapter has no rows, for example after a load
        // reports totalSize 0.
        mListView.setEmptyView(mEmptyLL)
        mSaveBn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty selection only shows a toast, and the scan page is not opened.
                if (selectedTables.size == 0) {
                    showToast("请选择桌台码")
                } else {
                    // Because selection is single, element 0 is the chosen table; the cast throws
                    // if the element type is not Serializable.
                    ARouter.getInstance().build("/hualalapay_shop/scan").withSerializable("source", "SelectDeskActivity").withSerializable("desk_info", selectedTables.get(0) as Serializable)
                            .navigation(this@SelectDeskActivity)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because the synthetic view properties resolve
        // against it.
        setContentView(R.layout.activity_hxb_select_desk)
        initViews()
    }

    override fun onRefresh() {
        shopTables.clear()
        pageNo = 1L
        setUpActivityComponent()
        // The refresh header is stopped as soon as the query is issued, not when the data arrives.
        mListView.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 each time the screen returns to the foreground; selectedTables is
        // not cleared, so an earlier pick stays checked.
        shopTables.clear()
        pageNo = 1L
        setUpActivityComponent()
    }

    override fun onTableLoaded(response: QueryTableResponse) {
        if (areaAdapter != null) {
            if (response.page != null) {
                // Only when all three fields are present is hasMore updated; otherwise it keeps
                // its previous value.
                if (response.page.pageNo != null && response.page.pageSize != null && response.page.totalSize != null) {
                    val pageNo = response.page.pageNo
                    val pageSize = response.page.pageSize
                    val totalSize = response.page.totalSize
                    // Example: pageNo 1 × pageSize 1000 = 1000 < totalSize 1500, so another page
                    // exists; otherwise hasMore is false.
                    hasMore = pageNo!! * pageSize!! < totalSize!!

                    // This is the only path that empties the list, since an empty shopTableList
                    // skips the rebuild below.
                    if (totalSize == 0) {
                        areaAdapter!!.data.clear()
                        areaAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            // A null or empty list leaves the adapter as it is.
            if (response.shopTableList != null && response.shopTableList.size > 0) {
                // This reads the activity's pageNo, the page that was requested, and not the local
                // pageNo from the response.
                if (this@SelectDeskActivity.pageNo == 1L) {
                    for (shopTable in response.shopTableList) {
                        shopTables.add(shopTable)
                    }
                } else {
                    for (shopTable in response.shopTableList) {
                        shopTables.add(shopTable)
                    }
                }

                // The accumulated list is regrouped as a whole; with pages of areas A,B then B,C,
                // the result is A, B (tables from both pages) and C.
                areaAdapter!!.setData(groupByArea(shopTables))
                areaAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called when the user pulls past the end of the list. Without more data, the footer switches
     * to its no-more state.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            setUpActivityComponent()
        } else {
            footer?.showNoMore()
        }

        // The footer spinner is stopped after 1 second whether or not the next page has arrived.
        Handler().postDelayed(Runnable { mListView.stopLoadMore() }, 1000)
    }

    //按区域名称把桌台分组
    fun groupByArea(list: List<QueryTableResponse.ShopTable>): ArrayList<QueryTableNewResponse.TableList> {
        // Reads list[0], so it needs a non-empty list; onTableLoaded calls it only after adding at
        // least one table.
        var areaNames = ArrayList<String>()
        if (!list[0].areaName.isNullOrEmpty()) {
            areaNames.add(list[0].areaName!!)
        }

        var areaIDs = ArrayList<String>()
        if (!list[0].areaID.isNullOrEmpty()) {
            areaIDs.add(list[0].areaID!!)
        }

        // Areas keep the order in which they first appear. For tables t1(A), t2(B), t3(A) the
        // result is [A: t1, t3], [B: t2].
        for (shopTable in list) {
            if (!shopTable.areaName.isNullOrEmpty()) {
                if (!areaNames.contains(shopTable.areaName)) {
                    areaNames.add(shopTable.areaName!!)
                }
            }
        }

        for (shopTable in list) {
            if (!shopTable.areaID.isNullOrEmpty()) {
                if (!areaIDs.contains(list[0].areaID)) {
                    areaIDs.add(shopTable.areaID!!)
                }
            }
        }

        var tableLists = ArrayList<QueryTableNewResponse.TableList>()
        // Tables with a null or empty areaName match no collected name, so they appear in no
        // group.
        for (areaName in areaNames) {
            var shopTableList = ArrayList<QueryTableNewResponse.ShopTable>()
            for (shopTable in list) {
                if (areaName == shopTable.areaName) {
                    // Copies the fields into the new response type, with the constant "0" as the
                    // last argument.
                    shopTableList.add(QueryTableNewResponse.ShopTable(shopTable.areaID, shopTable.itemID, shopTable.qrCodeID, shopTable.areaName, shopTable.checkCode, shopTable.tableName, shopTable.person, "0"))
                }
            }
            tableLists.add(QueryTableNewResponse.TableList(shopTableList, null, areaName))
        }

        return tableLists
    }

    /**
     * One row per area. The row's holder is cached in the view tag, so recycled views skip the
     * findViewById lookups.
     */
    inner class AreaAdapter(context: Context) : PagerListAdapter<QueryTableNewResponse.TableList>(context) {
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_desk_manager_list
        }

        override fun getItemView(i: Int, convertView: View, viewGroup: ViewGroup): View {
            var convertView = convertView
            var areaViewHolder: ViewHolder
            if (convertView.tag == null) {
                areaViewHolder = ViewHolder(convertView)
                convertView.tag = areaViewHolder
            } else {
                areaViewHolder = convertView.tag as ViewHolder
            }
            // An exception is only printed, and the row is still returned with whatever was bound
            // before it.
            try {
                if (getItemAt(i) != null) {
                    val tableList = getItemAt(i) as QueryTableNewResponse.TableList
                    if (tableList != null) {
                        if (!tableList.areaName.isNullOrEmpty()) {
                            areaViewHolder.areaNameTv.text = tableList.areaName
                        } else {
                            areaViewHolder.areaNameTv.text = ""
                        }
                        var shopTables = ArrayList<QueryTableNewResponse.ShopTable>()
                        if (tableList.shopTableList != null) {
                            for (shopTable in tableList.shopTableList) {
                                shopTables.add(shopTable)
                            }
                        }

                        // A new grid adapter is built on every bind, so each grid shows
                        // selectedTables as it stands at that moment.
                        deskAdapter = DeskAdapter(this@SelectDeskActivity)
                        areaViewHolder.mGridview.adapter = deskAdapter
                        deskAdapter!!.setData(shopTables)
                        deskAdapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    /**
     * One cell per table in an area, with its checkbox and background taken from selectedTables.
     */
    inner class DeskAdapter(context: Context) : PagerListAdapter<QueryTableNewResponse.ShopTable>(context) {
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_desk_item_detail_list
        }

        override fun getItemView(i: Int, convertView: View, group: ViewGroup): View {
            var convertView = convertView
            var deskViewHolder: GridViewHolder
            if (convertView.tag == null) {
                deskViewHolder = GridViewHolder(convertView)
                convertView.tag = deskViewHolder
            } else {
                deskViewHolder = convertView.tag as GridViewHolder
            }
            try {
                if (getItemAt(i) != null) {
                    val shopTable = getItemAt(i) as QueryTableNewResponse.ShopTable
                    if (shopTable != null) {
                        if (!shopTable.tableName.isNullOrEmpty()) {
                            deskViewHolder.mNameTv.text = shopTable.tableName
                        } else {
                            deskViewHolder.mNameTv.text = ""
                        }
                        if (!shopTable.person.isNullOrEmpty()) {
                            deskViewHolder.mNumTv.text = shopTable.person
                        } else {
                            deskViewHolder.mNumTv.text = ""
                        }

                        // Every cell shows the normal layout and hides the add layout.
                        deskViewHolder.mAddLL.setVisibility(View.GONE)
                        deskViewHolder.mNormalLL.setVisibility(View.VISIBLE)
                        // A cell counts as checked when its checkCode matches a selected table;
                        // tables without a checkCode skip this block entirely.
                        if (!shopTable.checkCode.isNullOrEmpty()) {
                            var cRemove = false
                            for (sTable in selectedTables) {
                                if (sTable.checkCode == shopTable.checkCode) {
                                    cRemove = true
                                }
                            }
                            deskViewHolder.mCb.isChecked = cRemove
                            if (cRemove) {
                                deskViewHolder.mNormalLL.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                            } else {
                                deskViewHolder.mNormalLL.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                            }
                        }
                        deskViewHolder.mLL.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                deskViewHolder.mCb.isChecked = !deskViewHolder.mCb.isChecked
                                if (deskViewHolder.mCb.isChecked) {
                                    // Selecting T2 while T1 is chosen clears T1 first, so the list
                                    // holds only T2; a table without a checkCode changes the
                                    // checkbox but not the selection.
                                    if (!shopTable.checkCode.isNullOrEmpty()) {
                                        //单选：先清掉已选的桌台
                                        selectedTables.clear()
                                        selectedTables.add(shopTable)
                                    }
                                    deskViewHolder.mNormalLL.setBackgroundResource(R.drawable.hxb_desk_manager_selected_tem_bg)
                                } else {
                                    // Unchecking empties the whole selection rather than removing
                                    // just this table.
                                    if (!shopTable.checkCode.isNullOrEmpty()) {
                                        selectedTables.clear()
                                    }

                                    deskViewHolder.mNormalLL.setBackgroundResource(R.drawable.hxb_desk_manager_item_bg)
                                }
                                // Rebinding every area row rebuilds every grid, so the cell that
                                // was selected before shows unchecked again.
                                areaAdapter?.notifyDataSetChanged()
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    /**
     * Caches the views of one grid cell; each lookup uses !!, which throws if the cell layout
     * lacks that id.
     */
    private inner class GridViewHolder(view: View) {

        val mNameTv: TextView
        val mNumTv: TextView
        val mLL: LinearLayout
        val mNormalLL: RelativeLayout
        val mAddLL: LinearLayout
        val mCb: CheckBox

        init {
            mNameTv = view.findViewById(R.id.mNameTv)!!
            mNumTv = view.findViewById(R.id.mNumTv)!!
            mLL = view.findViewById(R.id.mLL)!!
            mNormalLL = view.findViewById(R.id.mNormalLL)!!
            mAddLL = view.findViewById(R.id.mAddLL)!!
            mCb = view.findViewById(R.id.mCb)!!
        }
    }

    /**
     * Caches the area title and the inner grid of one area row, and throws if either id is missing
     * from the row layout.
     */
    private inner class ViewHolder(view: View) {

        val areaNameTv: TextView
        val mGridview: NoScrollGridView

        init {
            areaNameTv = view.findViewById(R.id.mAreaNameTv)!!
            mGridview = view.findViewById(R.id.mGridview)!!
        }
    }
}
