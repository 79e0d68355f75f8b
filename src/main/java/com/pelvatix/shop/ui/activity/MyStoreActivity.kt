/*
 * Shows the stored group's shops grouped by brand in a pull-to-refresh list, with a button that
 * opens store creation and shop rows that open store management. Each resume or pull-down clears
 * the collected shops, resets to page 1 and asks the presenter for the shops of the stored
 * groupID. The presenter answers through onShopListsLoaded, which appends the returned shops and
 * regroups the whole collected list by brand with buildBrandList. It then hands the groups to
 * BrandAdapter, and each brand row builds its own ShopAdapter for a nested list.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.base.widgets.WrapContentListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopListsNewResponse
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.MyStorePresenter
import com.pelvatix.shop.presenter.view.ShopListCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_hxb_my_store.*

/**
 * 我的门店
 */
@Route(path = "/hualalapay_shop/my_store")
class MyStoreActivity : BaseMvpActivity<MyStorePresenter>(), ShopListCallback, XListView.XListViewListener {

    // Outer adapter with one row per brand; created in initViews, and onShopListsLoaded ignores
    // responses while it is still null.
    private var brandAdapter: BrandAdapter? = null
    // Holds whichever ShopAdapter the most recently bound brand row created; every brand row binds
    // its own instance.
    private var shopAdapter: ShopAdapter? = null
    private var pageNo = 1L //页码
    // With 5000 per page a group normally arrives in one request, so onLoadMore only fetches again
    // when the server's totals say more remain.
    private var pageSize = 5000L   //每页呈现多少
    // Set from the page numbers in each response and read by onLoadMore.
    private var hasMore: Boolean = false//是否还有更多条数
    // Every shop received since the last reset; the brand groups are rebuilt from this whole list,
    // not from the latest page alone.
    private var shopInfoList: ArrayList<QueryShopListsResponse.ShopInfoDetail>? = ArrayList()//返回的原始数据列表

    //加载数据
    private fun loadShopList() {
        // groupID is kept as an int in preferences and sent as a string, like the paging
        // arguments.
        val groupID = (PreferenceStore.getInt("groupID")).toString()
        presenter.queryShopList(pageNo.toString(), pageSize.toString(), groupID)
    }

    //初始化控件
    private fun initViews() {
        brandAdapter = BrandAdapter(this)//初始化adapter
        mListView.adapter = brandAdapter//设置adapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)//下拉刷新和加载更多监听
        mListView.setPullLoadEnable(true)//开启上拉加载更多

        // The empty view appears whenever BrandAdapter has no rows, for example after a response
        // with totalSize 0 clears it.
        mListView.emptyView = mEmptyLL//设置默认为空时显示的view

        mLeftIv.setOnClickListener {
            this.finish()
        }
        mOpenStore.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/create_store").navigation()
        }

        val groupID = PreferenceStore.getInt("groupID").toString()
        val groupName = PreferenceStore.getString("groupName")
        mShopName.text = groupName
        mGroupId.text = groupID
    }

    // Builds the shop component and injects this activity through visit, then attaches it as the
    // presenter's view.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)

    }

    // Lays content under a transparent status bar with dark icons; below SDK 21 only the
    // translucent setting applies, and any exception is printed while the screen keeps its default
    // bar.
    fun initActivityComponent() {
        //沉浸式状态栏
        try {
            StatusBarCompat.setTranslucent(window, true)
            if (Build.VERSION.SDK_INT >= 21) {
                val window = window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //改为可以用颜色
                window.statusBarColor = Color.TRANSPARENT
                val systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.decorView.systemUiVisibility = systemUiVisibility
                StatusBarHelper.setStatusBarLightMode(this, true)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The first data load happens in onResume, which follows onCreate.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_my_store)
        initActivityComponent()
        initViews()
    }

    //根据变量ShopInfos 生成数组
    fun buildBrandList(list: List<QueryShopListsResponse.ShopInfoDetail>): ArrayList<QueryShopListsNewResponse.List> {
        val brandIdList = ArrayList<String>()
        if (!list[0].brandID.isNullOrEmpty()) {
            brandIdList.add(list[0].brandID!!)
        }
        list.forEach {
            if (!it.brandID.isNullOrEmpty() && !brandIdList.contains(it.brandID!!)) {
                brandIdList.add(it.brandID!!)
            }
        }


        val newshopBaseNewResponseList = ArrayList<QueryShopListsNewResponse.List>()
        // Each brand scans the full shop list, so the work grows with brands times shops.
        brandIdList.forEach {
            var brandname = ""
            val newshopResponseList = ArrayList<QueryShopListsNewResponse.Shop>()
            val brandId = it
            list.forEach {
                if (brandId == it.brandID) {
                    // Only the shop's ID and name are carried over; the third field is left null.
                    val newshopResponse = QueryShopListsNewResponse.Shop(it.shopID, it.shopName, null)
                    newshopResponseList.add(newshopResponse)
                    if (!it.brandName.isNullOrEmpty()) {
                        brandname = it.brandName!!
                    }
                }
            }
            val newshopbaseNewResponse = QueryShopListsNewResponse.List(it, brandname, newshopResponseList, false)
            newshopBaseNewResponseList.add(newshopbaseNewResponse)
        }
        return newshopBaseNewResponseList
    }

    // stopRefresh runs right after the request is issued, so the indicator hides before the
    // response arrives and the rows update later in onShopListsLoaded.
    override fun onRefresh() {
        shopInfoList?.clear()
        pageNo = 1 //重置
        loadShopList()
        mListView.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Clearing here means that coming back from another screen, such as store creation, shows
        // a fresh load instead of appending to the old shops.
        shopInfoList?.clear()
        pageNo = 1//重置
        loadShopList()
    }

    // With no further page the footer is shown instead of a request; either way the loading state
    // ends after a fixed 1000 ms delay rather than on the response.
    override fun onLoadMore(mFooterView: XListViewFooter?) {
        if (hasMore) {
            pageNo += 1
            loadShopList()
        } else {
            mFooterView?.show()
        }
        Handler().postDelayed({
            mListView.stopLoadMore()
        }, 1000)
    }

    override fun onShopListsLoaded(bean: QueryShopListsResponse) {
        if (brandAdapter == null) return

        bean.page?.let {
            val pageNo = it.pageNo
            val pageSize = it.pageSize
            val totalSize = it.totalSize
            if (!pageNo.isNullOrEmpty() && !pageSize.isNullOrEmpty() && !totalSize.isNullOrEmpty()) {
                // Example: page 1, size 5000, total 120 gives 5000 < 120, false, so no more pages;
                // page 1, size 100, total 250 gives true.
                hasMore = pageNo!!.toLong() * pageSize!!.toLong() < totalSize!!.toLong()
                //无数据时清空列表
                if (totalSize.toLong() == 0L) {
                    brandAdapter!!.data.clear()
                    brandAdapter!!.notifyDataSetChanged()
                }
            }
        }

        bean.shopInfoDetails?.let {
            if (it.size > 0) {
                when {
                    pageNo == 1L -> {
                        // Both branches append the page to the collected list, which onRefresh and
                        // onResume empty before restarting at page 1.
                        shopInfoList?.addAll(it)
                    }
                    else -> {
                        shopInfoList?.addAll(it)
                    }

                }
                // Groups are rebuilt from all shops received so far, so shops from earlier pages
                // stay in their brand rows.
                brandAdapter!!.setData(buildBrandList(shopInfoList!!))
                brandAdapter!!.notifyDataSetChanged()
            }
        }

    }

    // One row per brand with its name, ID in brackets, shop count and a nested list of its shops.
    inner class BrandAdapter(context: Context) : PagerListAdapter<QueryShopListsNewResponse.List>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_my_store_list_item
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var viewHolder: BrandViewHolder? = null
            // Reuses the holder stored on a recycled row so its child views are looked up only
            // once per row view.
            viewHolder = convertView.tag as BrandViewHolder?
            if (viewHolder == null) {
                viewHolder = BrandViewHolder(convertView)
                convertView.tag = viewHolder
            }
            if (getDataItem(position) != null) {
                val brandInfo = getDataItem(position) as QueryShopListsNewResponse.List
                brandInfo?.let {
                    if (!it.brandName.isNullOrEmpty()) {
                        viewHolder.getBrandNameView().text = it.brandName
                    } else {
                        viewHolder.getBrandNameView().text = ""
                    }
                    if (!it.brandID.isNullOrEmpty()) {
                        viewHolder.getBrandIdView().text = "(" + it.brandID + ")"
                    } else {
                        viewHolder.getBrandIdView().text = ""
                    }
                    val shopList = it.shopList
                    if (shopList != null && shopList.size > 0) {
                        // Shows how many shops the brand groups; a null or empty list shows 0.
                        viewHolder.getNumView().text = shopList.size.toString() + ""
                    } else {
                        viewHolder.getNumView().text = "0"
                    }

                    // A new ShopAdapter is made on every bind, so a recycled row never keeps
                    // another brand's shops.
                    shopAdapter = ShopAdapter(this@MyStoreActivity)//初始化adapter
                    viewHolder.getShopListView().adapter = shopAdapter//设置adapter

                    shopAdapter!!.setData(it.shopList)
                    shopAdapter!!.notifyDataSetChanged()
                }
            }

            return convertView
        }

        /**
         * Caches the four child views of one brand row.
         */
        private inner class BrandViewHolder(view: View) {
            private val brandIdTv: TextView = view.findViewById<View>(R.id.mGroupNameTv) as TextView
            private val brandNameTv: TextView = view.findViewById<View>(R.id.mGroupId) as TextView
            private val numTv: TextView = view.findViewById<View>(R.id.mNum) as TextView
            private val shopListView: WrapContentListView = view.findViewById<View>(R.id.mShopList) as WrapContentListView

            fun getBrandIdView(): TextView {
                return brandNameTv
            }

            fun getBrandNameView(): TextView {
                return brandIdTv
            }

            fun getNumView(): TextView {
                return numTv
            }

            fun getShopListView(): WrapContentListView {
                return shopListView
            }
        }
    }

    // Binds each shop row's name and bracketed ID and makes the row open the store management
    // screen.
    inner class ShopAdapter(context: Context) : PagerListAdapter<QueryShopListsNewResponse.Shop>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_my_store_shop_list_item
        }

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup?): View {
            var viewHolder: ShopViewHolder? = null
            viewHolder = convertView.tag as ShopViewHolder?
            if (viewHolder == null) {
                viewHolder = ShopViewHolder(convertView)
                convertView.tag = viewHolder
            }

            // Any exception while binding is printed and the row is returned as it stands.
            try {
                if (getDataItem(position) != null) {
                    val shopBaseInfo = getDataItem(position) as QueryShopListsNewResponse.Shop
                    shopBaseInfo?.let {
                        if (!it.shopName.isNullOrEmpty()) {
                            viewHolder.getShopNameView().text = it.shopName
                        } else {
                            viewHolder.getShopNameView().text = ""
                        }
                        if (!it.shopID.isNullOrEmpty()) {
                            viewHolder.getShopIdView().text = "(" + it.shopID + ")"
                        } else {
                            viewHolder.getShopIdView().text = ""
                        }
                        // The listener is replaced on each bind, so a recycled row opens the shop
                        // it currently shows; groupID is read at tap time.
                        viewHolder.getShopRowLayout().setOnClickListener {
                            val groupId = PreferenceStore.getInt("groupID").toString()
                            val shopId = shopBaseInfo.shopID
                            val shopName = shopBaseInfo.shopName

                            // The shop's name travels under the key bill_info, next to groupID and
                            // shopID.
                            ARouter.getInstance().build("/hualalapay_shop/store_manager")
                                    .withString("groupID", groupId)
                                    .withString("shopID", shopId)
                                    .withString("bill_info", shopName)
                                    .navigation()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    // Caches the two text views and the clickable row layout of one shop row.
    private class ShopViewHolder(view: View) {
        private val shopIdTv: TextView = view.findViewById<View>(R.id.mShopNameTv) as TextView
        private val shopNameTv: TextView = view.findViewById<View>(R.id.mShopId) as TextView
        private val shopRowLayout: RelativeLayout = view.findViewById<View>(R.id.mShopRL) as RelativeLayout

        fun getShopIdView(): TextView {
            return shopNameTv
        }

        fun getShopNameView(): TextView {
            return shopIdTv
        }

        fun getShopRowLayout(): RelativeLayout {
            return shopRowLayout
        }
    }
}
