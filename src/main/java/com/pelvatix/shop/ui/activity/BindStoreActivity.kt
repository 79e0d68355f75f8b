/*
 * Lists the shops tied to one settle ID, grouped by brand, with a header action that opens the
 * unbind screen for the same settle. Each onResume or pull-to-refresh clears the gathered shops,
 * resets to page 1 and asks the presenter for a page. The reply arrives in onShopListsRefreshed,
 * which appends the shops, regroups the whole list with buildBrandGroups and hands the groups to
 * BrandAdapter, whose rows each bind a nested ShopAdapter. Paging state (pageNo, hasMore) is
 * shared between the load callbacks and the reply handler.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryShopListsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.ShopListFilterPresenter
import com.pelvatix.shop.presenter.view.ShopListsCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_hxb_bind_store.*

/**
 * 绑定门店
 */
@Route(path = "/hualalapay_shop/bind_store")
class BindStoreActivity : BaseMvpActivity<ShopListFilterPresenter>(), ShopListsCallback,
    XListView.XListViewListener {
    // Outer adapter of brand groups; null until initActivityComponent runs in onCreate, and
    // onShopListsRefreshed ignores replies while it is null.
    private var brandAdapter: BrandAdapter? = null
    // Replaced by a new instance every time a brand row is bound, so it refers only to the most
    // recently bound row's adapter.
    private var shopAdapter: ShopAdapter? = null
    // 1-based page sent with each request; onResume and onRefresh reset it to 1 and onLoadMore
    // advances it.
    private var pageNo = 1L
    private var pageSize = 5000L
    // All shops received since the last reset; regrouping always starts from this whole list, not
    // from the latest page alone.
    private val shopInfoDetails = ArrayList<QueryShopListsResponse.ShopInfoDetail>()


    // Set from the "settle_id" extra by the injector; a missing extra leaves null, which is still
    // sent to the presenter and to the unbind route.
    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String? = ""

    @Autowired(name = "settle_name")
    @JvmField
    var settleName: String? = ""

    private fun initActivityComponent() {
        // Opens the unbind screen with the same settle ID and name this screen received.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/unbind_store").withString("settle_id", settleId)
                .withString("settle_name", settleName)
                .navigation()
        }

        brandAdapter = BrandAdapter(this)
        mListView.setAdapter(brandAdapter)
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)
        mListView.setPullLoadEnable(true)
        mListView.setEmptyView(mEmptyLL)
    }

    // Sends page number, page size, the stored groupID int and settleId as strings; the answer
    // comes back through onShopListsRefreshed, so initPresenter must have injected the presenter
    // first.
    private fun loadData() {
        presenter.loadShopListFiltered(
            pageNo.toString(),
            pageSize.toString(),
            PreferenceStore.getInt("groupID").toString(),
            settleId
        )
    }

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    // Groups shops by non-empty brandID in order of first appearance; shops without a brandID are
    // left out. The list must be non-empty because list[0] is read, and the only caller passes it
    // after adding at least one shop. Example: brands B, A, B give group B with two shops, then
    // group A with one.
    fun buildBrandGroups(list: List<QueryShopListsResponse.ShopInfoDetail>): java.util.ArrayList<QueryShopListsNewResponse.List> {
        val brandIds = java.util.ArrayList<String>()
        val groupId = list[0].brandID
        if (!groupId.isNullOrEmpty()) {
            brandIds.add(groupId)
        }
        for (p in list) {
            val id = p.brandID
            if (!id.isNullOrEmpty() && !brandIds.contains(id)) {
                brandIds.add(id)
            }
        }


        val groups = java.util.ArrayList<QueryShopListsNewResponse.List>()
        // one group per brand ID, holding the shops of that brand
        for (brandId in brandIds) {
            // Ends as the last non-empty brandName among this brand's shops, or stays empty if
            // none has one.
            var brandName = ""
            val shops = java.util.ArrayList<QueryShopListsNewResponse.Shop>()
            for (p in list) {
                if (brandId == p.brandID) {
                    shops.add(QueryShopListsNewResponse.Shop(p.shopID, p.shopName, null))
                    val name = p.brandName
                    if (!name.isNullOrEmpty()) {
                        brandName = name
                    }
                }
            }
            val new = QueryShopListsNewResponse.List(brandId, brandName, shops, false)
            groups?.add(new)
        }

        return groups
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_bind_store)
        initActivityComponent()
    }

    // stopRefresh runs right after the request is issued, not when the reply arrives.
    override fun onRefresh() {
        shopInfoDetails.clear()
        pageNo = 1L
        loadData()
        mListView.stopRefresh()
    }

    // Reloads from page 1 each time the screen comes to the foreground, including the first start
    // after onCreate.
    override fun onResume() {
        super.onResume()
        shopInfoDetails.clear()
        pageNo = 1L
        loadData()
    }

    // Set only by onShopListsRefreshed from the reply's page info; false until the first reply, so
    // load-more asks for nothing before then.
    private var hasMore = false
    // With more pages, asks for the next page; otherwise resets the footer. Either way the
    // load-more indicator stops after one second, whether or not the reply has come.
    override fun onLoadMore(footer: XListViewFooter?) {
        hasMore?.let {
            if (it) {
                pageNo++
                loadData()
            } else {
                footer?.reset()
            }
            Handler().postDelayed({
                mListView.stopLoadMore()
            }, 1000)
        }
    }

    override fun onShopListsRefreshed(response: QueryShopListsResponse) {
        brandAdapter?.let {
            //判断有没有下一页
            response.page?.let {
                // hasMore is true while pages seen hold fewer items than totalSize: pageNo 1,
                // pageSize 5000, totalSize 6000 gives 5000 < 6000, so true; totalSize 5000 gives
                // false. Non-numeric strings make toLong throw NumberFormatException.
                if (!it.pageNo.isNullOrEmpty() && !it.pageSize.isNullOrEmpty() && !it.totalSize.isNullOrEmpty()) {
                    if (it.pageNo!!.toLong() * it.pageSize!!.toLong() < it.totalSize!!.toLong()) {
                        this@BindStoreActivity.hasMore = true
                    } else {
                        this@BindStoreActivity.hasMore = false
                    }
                    // A totalSize of 0 empties the adapter directly; a null or empty shop list
                    // below leaves the adapter unchanged.
                    if (it.totalSize!!.toLong() == 0L) {
                        //没数据了
                        brandAdapter!!.data.clear()
                        brandAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            val shopList = response.shopInfoDetails
            shopList?.let { sl ->
                if (sl.size > 0) {
                    if (pageNo == 1L) {
                        sl.forEach {
                            shopInfoDetails.add(it)
                        }

                    } else {
                        sl.forEach {
                            shopInfoDetails.add(it)
                        }
                    }
                    // it here is brandAdapter from the outer let; the whole gathered list is
                    // regrouped, so earlier pages are rebuilt too.
                    val brandGroups = buildBrandGroups(shopInfoDetails)
                    it.setData(brandGroups)
                    it.notifyDataSetChanged()

                }
            }
        }


    }


    // Binds one brand group per row: the name and bracketed ID as a heading, and the group's shops
    // in a nested list.
    inner class BrandAdapter(context: Context) : PagerListAdapter<QueryShopListsNewResponse.List>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_bind_store_list_item
        }

        override fun getItemView(i: Int, view: View, viewGroup: ViewGroup?): View {
            // The holder is cached in the view's tag, so a recycled row skips the findViewById
            // lookups.
            var holder = view.tag as BrandViewHolder?
            if (holder == null) {
                holder = BrandViewHolder(view)
                view.tag = holder
            }

            if (getItemAt(i) != null) {
                val group = getItemAt(i) as QueryShopListsNewResponse.List
                group?.let {
                    // Empty values set blank text so a recycled row does not keep the previous
                    // brand's name or ID.
                    if (!group.brandName.isNullOrEmpty()) {
                        holder.groupNameView.setText(group.brandName)
                    } else {
                        holder.groupNameView.setText("")
                    }
                    if (!group.brandID.isNullOrEmpty()) {
                        holder.groupIdView.setText("(" + group.brandID + ")")
                    } else {
                        holder.groupIdView.setText("")
                    }

                    // A fresh ShopAdapter per bind keeps each row's nested list tied to its own
                    // group's shops.
                    shopAdapter = ShopAdapter(this@BindStoreActivity)
                    holder.shopListView.adapter = shopAdapter
                    shopAdapter!!.setData(group.shopList)
                    shopAdapter!!.notifyDataSetChanged()

                }
            }
            return view
        }

        private inner class BrandViewHolder(view: View) {
            val shopListView: WrapContentListView = view.findViewById(R.id.mShopList)!!
            val groupIdView: TextView = view.findViewById(R.id.mGroupId)!!
            val groupNameView: TextView = view.findViewById(R.id.mGroupNameTv)!!

        }
    }


    inner class ShopAdapter(context: Context) : PagerListAdapter<QueryShopListsNewResponse.Shop>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_bind_store_shop_list_item
        }

        override fun getItemView(i: Int, view: View, viewGroup: ViewGroup?): View {
            var holder = view.tag as ShopViewHolder?
            if (holder == null) {
                holder = ShopViewHolder(view)
                view.tag = holder
            }

            // Any exception while binding is printed and the row is returned with whatever text it
            // already had.
            try {
                if (getItemAt(i) != null) {
                    val shop = getItemAt(i) as QueryShopListsNewResponse.Shop
                    shop?.let {
                        if (!shop.shopName.isNullOrEmpty()) {
                            holder.shopNameView.setText(shop.shopName)
                        } else {
                            holder.shopNameView.setText("")
                        }
                        if (!shop.shopID.isNullOrEmpty()) {
                            holder.shopIdView.setText("(" + shop.shopID + ")")
                        } else {
                            holder.shopIdView.setText("")
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }
    }

    // All four views are looked up at construction; a layout lacking any of these IDs makes the !!
    // throw NullPointerException.
    private class ShopViewHolder(view: View) {
        val shopNameView: TextView = view.findViewById(R.id.mShopNameTv)!!
        val shopIdView: TextView = view.findViewById(R.id.mShopId)!!
        private val shopRLView: RelativeLayout = view.findViewById(R.id.mShopRL)!!
        private val unbindView: TextView = view.findViewById(R.id.unBindTv)!!

    }


}
