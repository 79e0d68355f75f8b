/*
 * Shows the shops of the current group, filtered by a search keyword, as brand groups with a
 * checkbox per shop, and sends the chosen shop IDs together with the settlement values to the
 * presenter. Each change to the search text calls presenter.queryShopList. Results come back
 * through showShopList, which adds the raw shop details to shopDetails, regroups them by brand and
 * hands the groups to SearchAdapter. Each brand row builds a ShopAdapter for its shops, and both
 * adapters read and change the shared selectedShops list. The header's right button turns that
 * list into a comma-joined ID string for updateSettleUnit, and setListVisible(true) ends the
 * screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopListsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.StoreUnbindPresenter
import com.pelvatix.shop.presenter.view.ShopListToggleView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_hxb_unbind_store.*
import kotlin.jvm.JvmField

/**
 * The presenter reports back through ShopListToggleView (showShopList, setListVisible), and the
 * list's pull-to-refresh and load-more gestures arrive through XListViewListener (onRefresh,
 * onLoadMore).
 */
@Route(path = "/hualalapay_shop/unbind_store")
class UnBindStoreActivity : BaseMvpActivity<StoreUnbindPresenter>(), ShopListToggleView, XListView.XListViewListener {

    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String = ""
    @Autowired(name = "settle_name")
    @JvmField
    var settleName: String = ""
    /**
     * Only showShopList sets this, from the page info in the response, and onLoadMore reads it to
     * choose between fetching the next page and showing the footer's no-more state.
     */
    private var hasMore = false
    /**
     * Page numbers start at 1. onRefresh and onResume reset this to 1, and showShopList reads it
     * to decide between replacing shopDetails and appending to it.
     */
    private var pageIndex = 1L
    private var pageSize = 5000L
    private var searchAdapter: SearchAdapter? = null
    private var shopAdapter: ShopAdapter? = null
    /**
     * Selection shared by both adapters and the save button; entries are compared by brandID and
     * shopID, so copies made with new Shop objects still match rows built later.
     */
    private val selectedShops: ArrayList<QueryShopListsNewResponse.Shop> = ArrayList()
    /**
     * Keyed only by row position inside a ShopAdapter, so all brand groups share one map;
     * getItemView rewrites the entry from selectedShops before it sets the checkbox, so a key left
     * by another brand does not decide what is shown.
     */
    private val checkedStates: HashMap<Int, Boolean> = HashMap()
    /**
     * Raw details from every page loaded so far; initActivityComponent returns this same list, so
     * clearing the returned list clears this one.
     */
    private val shopDetails: ArrayList<QueryShopListsResponse.ShopInfoDetail> = ArrayList()

    private var keyword = ""

    private fun initViews() {
        // Save: the non-empty shopIDs are joined with commas and the trailing comma is cut off, so
        // selected IDs "11" and "12" give "11,12". If every selected ID is empty, an empty string
        // is still sent.
        mHeaderBar.rightView.setOnClickListener {
            if (selectedShops.size != 0) {
                // The stored group ID is read as an int and sent as its decimal string.
                val groupId = PreferenceStore.getInt("groupID").toString()
                var shopIds = ""
                for (shopBean in selectedShops) {
                    if (!shopBean.shopID.isNullOrEmpty()) {
                        shopIds += shopBean.shopID + ","
                    }
                }
                if (shopIds.isNotEmpty()) {
                    shopIds = shopIds.substring(0, shopIds.length - 1)
                }
                presenter.updateSettleUnit(groupId, settleId, settleName, shopIds)
            } else {
                showToast("请选择店铺")
            }
        }
        searchAdapter = SearchAdapter(this)
        mListView.setAdapter(searchAdapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty box resets the keyword, hides the clear icon and empties both the
                // cached details and the shown groups without a new request.
                if (s == null || s.isEmpty()) {
                    keyword = ""
                    mDeleteIV.visibility = View.INVISIBLE
                    initActivityComponent().clear()
                    searchAdapter!!.getDataList().clear()
                    searchAdapter!!.notifyDataSetChanged()
                } else {
                    keyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    mListView.visibility = View.GONE
                    // Drops the cached details before each request for the new keyword; the
                    // request uses the current pageIndex, which is not reset here.
                    initActivityComponent().clear()
                    requestShopList()
                }
            }
        })
        // Clearing the text runs onTextChanged with an empty value, which empties the list.
        mDeleteIV.setOnClickListener { mSearchMangermentEv.setText("") }
    }

    private fun requestShopList() {
        val groupId = PreferenceStore.getInt("groupID").toString()
        presenter.queryShopList(pageIndex.toString(), pageSize.toString(), groupId, "0", keyword)
    }

    /**
     * visit(this) injects the presenter from the built component; setView has to come after it,
     * because it is called on that injected presenter.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    fun initActivityComponent(): ArrayList<QueryShopListsResponse.ShopInfoDetail> {
        return shopDetails
    }

    fun getSelectedShops(): ArrayList<QueryShopListsNewResponse.Shop> {
        return this.selectedShops
    }

    fun getCheckedStates(): HashMap<Int, Boolean> {
        return this.checkedStates
    }

    fun setSearchKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Groups the details by brand in order of first appearance; for example A/s1, B/s2, A/s3 gives
     * A[s1, s3] and then B[s2]. Shops whose brandID is null or empty are left out. Element 0 is
     * read first, so the list must not be empty; showShopList only calls this after adding at
     * least one detail.
     */
    fun groupShopsByBrand(shopInfoDetails: MutableList<QueryShopListsResponse.ShopInfoDetail>): ArrayList<QueryShopListsNewResponse.List> {
        val uniqueBrandIds: MutableList<String> = mutableListOf()
        val brandId = shopInfoDetails[0].brandID
        if (!brandId.isNullOrEmpty()) {
            uniqueBrandIds.add(brandId)
        }
        for (shop in shopInfoDetails) {
            val currentBrandId = shop.brandID
            if (!currentBrandId.isNullOrEmpty() && !uniqueBrandIds.contains(currentBrandId)) {
                uniqueBrandIds.add(currentBrandId)
            }
        }
        val result = ArrayList<QueryShopListsNewResponse.List>()
        for (uniqueBrandId in uniqueBrandIds) {
            var brandName = ""
            val shopsInBrand: MutableList<QueryShopListsNewResponse.Shop> = mutableListOf()
            for (shop in shopInfoDetails) {
                if (uniqueBrandId == shop.brandID) {
                    shopsInBrand.add(QueryShopListsNewResponse.Shop(shop.shopID, shop.shopName, shop.brandID))
                    // The brand name is taken from the last shop in the group that has a non-empty
                    // one.
                    val name = shop.brandName
                    if (!name.isNullOrEmpty()) {
                        brandName = name
                    }
                }
            }
            // Every regroup makes new group objects with isSelectAll set to false, whatever the
            // current selection is.
            result.add(QueryShopListsNewResponse.List(uniqueBrandId, brandName, shopsInBrand, false))

        }
        return result
    }


    /**
     * One row per brand group, with a select-all toggle and a nested list of that brand's shops.
     */
    inner class SearchAdapter(context: Context?) :
            PagerListAdapter<QueryShopListsNewResponse.List>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_unbind_store_list_item
        }

        override fun getItemView(position: Int, view: View, container: ViewGroup): View {
            // A recycled row keeps its ViewHolder in the view's tag, so findViewById only runs
            // when a row is first built.
            var holder = view.tag as ViewHolder?
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            val data = getDataItem(position)
            data ?: return view
            if (!data.brandName.isNullOrEmpty()) {
                holder.getGroupNameView().text = data.brandName
            } else {
                holder.getGroupNameView().text = ""
            }
            if (!data.brandID.isNullOrEmpty()) {
                holder.getGroupIdView().text = "(" + data.brandID + ")"
            } else {
                holder.getGroupIdView().text = ""
            }
            // A null isSelectAll counts as not selected.
            if (data.isSelectAll != true) {
                holder.getSelectAllView().text = "全选"
            } else {
                holder.getSelectAllView().text = "取消全选"
            }
            holder.getSelectAllView().setOnClickListener {
                // 判断父数据的全选状态，如果没有被全选则将子数据全部放入被选中集合
                if (data.isSelectAll != true) {
                    // 先将该父数据所属的子数据从已选中集合中删除
                    val iterator = selectedShops.listIterator()
                    // Select-all removes this brand's entries before adding every shop again, so
                    // the brand ends up with exactly one entry per shop. For example, a brand of 3
                    // shops with 1 already picked: 1 is removed, then 3 are added.
                    while (iterator.hasNext()) {
                        val shop = iterator.next()
                        if (data.brandID == shop.brandID) {
                            iterator.remove()
                        }
                    }
                    // 再将该父数据所属的子数据重新插入已选中集合
                    data.shopList?.forEach {
                        if (data.brandID == it.brandID) {
                            selectedShops.add(it)
                        }
                    }
                    holder!!.getSelectAllView().text = "取消全选"
                    data.isSelectAll = true
                    // Rebinding the outer list also rebinds the nested rows, so their checkboxes
                    // pick up the changed selection.
                    searchAdapter?.notifyDataSetChanged()
                } else {
                    val iterator = selectedShops.listIterator()
                    while (iterator.hasNext()) {
                        val shop = iterator.next()
                        if (data.brandID == shop.brandID) {
                            iterator.remove()
                        }
                    }
                    holder!!.getSelectAllView().text = "全选"
                    data.isSelectAll = false
                    searchAdapter?.notifyDataSetChanged()
                }
            }
            // A new ShopAdapter is built on every bind, and the shopAdapter field only keeps the
            // one bound last.
            shopAdapter = ShopAdapter(this@UnBindStoreActivity, data)
            shopAdapter?.getDataList()?.clear()
            holder.getShopListView().adapter = shopAdapter
            shopAdapter!!.setDataList(data.shopList)
            shopAdapter!!.notifyDataSetChanged()
            return view
        }

        private inner class ViewHolder(view: View) {

            private val groupNameView: TextView = view.findViewById(R.id.mGroupNameTv)!!
            private val groupIdView: TextView = view.findViewById(R.id.mGroupId)!!
            private val selectAllView: TextView = view.findViewById(R.id.mSelectAll)!!
            private val shopListView: WrapContentListView = view.findViewById(R.id.mShopList)!!

            fun getGroupIdView(): TextView {
                return groupIdView
            }

            fun getGroupNameView(): TextView {
                return groupNameView
            }

            fun getSelectAllView(): TextView {
                return selectAllView
            }

            fun getShopListView(): WrapContentListView {
                return shopListView
            }

        }
    }

    /**
     * Lists one brand's shops; parentData is the group whose isSelectAll flag changes when a
     * checkbox changes.
     */
    inner class ShopAdapter(context: Context?, private val parentData: QueryShopListsNewResponse.List) :
            PagerListAdapter<QueryShopListsNewResponse.Shop>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_unbind_store_shop_list_item
        }

        override fun getItemView(position: Int, view: View, container: ViewGroup): View {
            var holder = view.tag as GridViewHolder?
            if (holder == null) {
                holder = GridViewHolder(view)
                view.tag = holder
            }

            try {
                val shop = getDataItem(position)
                // 如果商品不为空则展开数据
                if (shop != null) {
                    if (!shop.shopName.isNullOrEmpty()) {
                        holder.getShopNameView().text = shop.shopName
                    } else {
                        holder.getShopNameView().text = ""
                    }
                    if (!shop.shopID.isNullOrEmpty()) {
                        holder.getShopIdView().text = "(" + shop.shopID + ")"
                    } else {
                        holder.getShopIdView().text = ""
                    }
                    // 点击按钮操作判断是该选还是去掉该商品
                    holder.getCheckBox().setOnClickListener {
                        // On click, the checkbox already holds its new state, so isChecked is the
                        // state the user just chose.
                        val isChecked = holder!!.getCheckBox().isChecked
                        if (isChecked) {
                            checkedStates[position] = true
                            selectedShops.add(QueryShopListsNewResponse.Shop(shop.shopID, shop.shopName, shop.brandID))
                        } else {
                            try {
                                for (dataBean in selectedShops) {
                                    if (dataBean.brandID == shop.brandID && dataBean.shopID == shop.shopID) {
                                        selectedShops.remove(dataBean)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                            checkedStates.remove(position)
                        }
                        // 该品牌下的店铺全部选中时父数据标记为全选
                        var i = 0
                        for (temShop in selectedShops) {
                            if (temShop.brandID == shop.brandID) {
                                i++
                            }
                        }
                        if (getDataList().size == i) {
                            parentData.isSelectAll = true
                            searchAdapter?.notifyDataSetChanged()
                        } else {
                            parentData.isSelectAll = false
                            searchAdapter?.notifyDataSetChanged()
                        }
                    }
                    // The checkbox state comes from selectedShops by ID each time the row is
                    // bound, so a recycled row never keeps the previous shop's tick.
                    var flag = false
                    for (s in selectedShops) {
                        if (s.brandID == shop.brandID && s.shopID == shop.shopID) {
                            flag = true
                        }
                    }
                    if (flag) {
                        checkedStates[position] = true
                    } else {
                        checkedStates.remove(position)
                    }

                    holder.getCheckBox().isChecked = checkedStates.containsKey(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return view
        }

        fun getParentData(): QueryShopListsNewResponse.List {
            return parentData
        }

    }

    /**
     * Holds the name, ID and checkbox views of one shop row.
     */
    private inner class GridViewHolder(view: View?) {
        private val shopNameView: TextView = view!!.findViewById(R.id.mShopNameTv)!!
        private val shopIdView: TextView = view!!.findViewById(R.id.mShopId)!!
        private val checkBox: CheckBox = view!!.findViewById(R.id.mSelectCb)!!

        fun getCheckBox(): CheckBox {
            return checkBox
        }

        fun getShopIdView(): TextView {
            return shopIdView
        }

        fun getShopNameView(): TextView {
            return shopNameView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_unbind_store)
        initViews()
    }

    /**
     * Reloads from page 1. The refresh indicator stops right away instead of waiting for the
     * response.
     */
    override fun onRefresh() {
        shopDetails.clear()
        pageIndex = 1
        requestShopList()
        mListView.stopRefresh()
    }

    /**
     * Runs after onCreate and on each return to the screen, so the list is reloaded from page 1
     * every time.
     */
    override fun onResume() {
        super.onResume()
        shopDetails.clear()
        pageIndex = 1
        requestShopList()
    }

    /**
     * true shows the success toast and closes the screen; false does nothing.
     */
    override fun setListVisible(isShow: Boolean) {
        if (isShow) {
            showToast("保存成功")
            finish()
        }
    }

    /**
     * The load-more footer is stopped after 1000 ms in both branches, whether or not the request
     * has returned.
     */
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (hasMore) {
            pageIndex += 1
            requestShopList()
        } else {
            footerView?.showNoMore()
        }
        Handler().postDelayed({
            mListView.stopLoadMore()
        }, 1000)
    }

    override fun showShopList(response: QueryShopListsResponse) {
        if (searchAdapter == null) {
            return
        }
        // The page info only counts when pageNo, pageSize and totalSize are all non-empty;
        // otherwise hasMore keeps its earlier value.
        if (response.page != null && !response.page.pageNo.isNullOrEmpty() && !response.page.pageSize.isNullOrEmpty() && !response.page.totalSize.isNullOrEmpty()) {
            // More pages exist when pageNo * pageSize < totalSize. For example, 1 * 5000 < 6000 is
            // true; otherwise hasMore is set back to false.
            if (response.page.pageNo.toLong() * response.page.pageSize.toLong() < response.page.totalSize.toLong()) {
                hasMore = true
            } else {
                hasMore = false
            }
            // A total of 0 empties the shown groups, because with no details the regroup below
            // does not run.
            if (response.page.totalSize.toLong() == 0L) {
                searchAdapter!!.getDataList().clear()
                searchAdapter!!.notifyDataSetChanged()
            }
        }
        // Page 1 replaces the details and later pages append. The whole accumulation is regrouped
        // each time, so selections stay matched by ID rather than by group object.
        if (response.shopInfoDetails != null && response.shopInfoDetails.size > 0) {
            if (pageIndex == 1L) {
                shopDetails.clear()
                response.shopInfoDetails.forEach { shopDetails.add(it) }
            } else {
                response.shopInfoDetails.forEach { shopDetails.add(it) }
            }
            searchAdapter!!.setDataList(groupShopsByBrand(shopDetails))
            searchAdapter!!.notifyDataSetChanged()
        }
        // The save button only shows its label while at least one brand group is listed.
        if (searchAdapter?.getDataList() != null && searchAdapter?.getDataList()!!.size > 0) {
            mHeaderBar.rightView.text = "保存"
        } else {
            mHeaderBar.rightView.text = ""
        }
    }
}
