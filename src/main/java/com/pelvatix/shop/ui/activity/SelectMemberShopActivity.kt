/*
 * Loads the shops of the stored groupID through ShopListPresenter, lists them, marks the one
 * matching billInfo, and returns a tapped shop to the caller. onResume and onRefresh reset to page
 * 1, clear shopList and request data through initActivityComponent. showShopList appends each
 * response to shopList and sets hasMore, which onLoadMore checks before asking for the next page.
 * A tap puts the chosen ShopInfoDetail under "bill_info" in a RESULT_OK intent and finishes.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopListsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopListPresenter
import com.pelvatix.shop.presenter.view.ShopListView
import com.pelvatix.shop.ui.view.refreshlist.CustomDragListView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter

@Route(path = "/hualalapay_shop/select_member_shop")
class SelectMemberShopActivity : BaseMvpActivity<ShopListPresenter>(), ShopListView, XListView.XListViewListener {

    @Autowired(name = "/hualalapay_order/order_provider")
    @JvmField
    var orderProvider: PelvatixOrderProvider? = null

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: QueryShopListsResponse.ShopInfoDetail? = null

    private var adapter: ShopListAdapter? = null

    /**
     * Reset to 1 before each fresh load and increased only by onLoadMore when hasMore is true.
     */
    private var pageNo = 1L
    private var pageSize = 5000L

    private val shopList = arrayListOf<QueryShopListsResponse.ShopInfoDetail>()

    /**
     * Changes only when a response carries pageNo, pageSize and totalSize. Otherwise it keeps its
     * previous value.
     */
    private var hasMore = false

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The stored groupID int is sent as text together with the paging values. For example, groupID
     * 42 on the first load sends "1", "5000", "42".
     */
    private fun initActivityComponent() {
        var key = "groupID"
        val parseObject = PreferenceStore.getInt(key);
        val groupID = parseObject.toString()
        presenter.loadShopList(pageNo.toString(), pageSize.toString(), groupID)
    }

    private fun initListView() {
        adapter = ShopListAdapter(this)
        (findCachedView(R.id.listView) as CustomDragListView).adapter = adapter
        (findCachedView(R.id.listView) as CustomDragListView).adapter = adapter
        (findCachedView(R.id.listView) as CustomDragListView).setOnOff(false)
        (findCachedView(R.id.listView) as CustomDragListView).setXListViewListener(this)
        (findCachedView(R.id.listView) as CustomDragListView).setPullLoadEnable(false)
    }

    override fun initPresenter() {
        DaggerShopComponent.builder().apply {
            activityComponent(activityComponent)
            orderServiceConverter(OrderServiceConverter())
        }.build().visit(this)
        presenter.attachView(this)
    }

    /**
     * Does nothing while adapter is null, so the list must be built in onCreate before any
     * response arrives.
     */
    override fun showShopList(response: QueryShopListsResponse) {
        if (adapter != null) {
            if (response.page != null && !response.page.pageNo.isNullOrEmpty() && !response.page.pageSize.isNullOrEmpty() && !response.page.totalSize.isNullOrEmpty()) {
                // More rows exist while pageNo * pageSize < totalSize. For example, page 1 of 5000
                // with totalSize 6000 gives 5000 < 6000, so hasMore becomes true.
                hasMore = response.page.pageNo!!.toLong() * response.page.pageSize!!.toLong() < response.page.totalSize!!.toLong()
                // A totalSize of 0 empties the adapter's own data list, which clears rows left
                // from earlier loads.
                if (response.page.totalSize!!.toLong() == 0L) {
                    adapter!!.getDataList().clear()
                    adapter!!.notifyDataSetChanged()
                }
            }
            // Both branches append. Results build up in shopList, so duplicate rows are avoided
            // only because onResume and onRefresh clear it before requesting page 1.
            if (response.shopInfoDetails != null && response.shopInfoDetails.size > 0) {
                if (pageNo == 1L) {
                    response.shopInfoDetails.forEach { shopInfoDetail -> shopList.add(shopInfoDetail) }
                } else {
                    response.shopInfoDetails.forEach { shopInfoDetail -> shopList.add(shopInfoDetail) }
                }
                adapter!!.setDataList(shopList)
                adapter!!.notifyDataSetChanged()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_member_shop)
        initListView()
    }

    /**
     * The refresh indicator stops right away instead of waiting for the response. The cleared list
     * is redrawn empty until showShopList fills it.
     */
    override fun onRefresh() {
        shopList.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1L
        initActivityComponent()
        (findCachedView(R.id.listView) as CustomDragListView).stopRefresh()
    }

    /**
     * Because the reload runs here, returning to this activity always restarts from page 1 with an
     * empty list.
     */
    override fun onResume() {
        shopList.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1L
        initActivityComponent()
        super.onResume()
    }

    /**
     * With hasMore true, the next page is requested and its rows are appended by showShopList.
     * Otherwise the footer shows the no-more state.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            initActivityComponent()
        } else {
            footer?.showNoMore()
        }

        // The load-more indicator stops after 1000 ms whether or not a response has arrived. The
        // Handler is bound to the looper of the calling thread.
        Handler().postDelayed({
            (findCachedView(R.id.listView) as CustomDragListView).stopLoadMore()
        }, 1000)
    }

    /**
     * Caches views by id. A null result is stored but retried on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }

    inner class ShopListAdapter(context: Context) :
            PagerListAdapter<QueryShopListsResponse.ShopInfoDetail>(context) {

        /**
         * A holder is created once per convertView and kept in its tag, so reused rows skip the
         * findViewById calls. Any exception while binding is printed, and the row is still
         * returned.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: GridViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(convertView)
                convertView.tag = holder
            }
            try {
                if (getDataItem(position) != null) {
                    val item = getDataItem(position) as QueryShopListsResponse.ShopInfoDetail
                    if (item != null) {
                        if (!item.shopName.isNullOrEmpty()) {
                            holder.nameText.text = item.shopName
                        } else {
                            holder.nameText.text = ""
                        }
                        holder.checkIcon.setImageResource(R.drawable.hxb_icon_check)

                        if (billInfo == null) {
                            holder.checkIcon.visibility = View.GONE
                        } else {
                            // Matching is by shopID only. The check icon is reset for every row,
                            // so reused views never keep a stale check.
                            if (billInfo!!.shopID == item.shopID) {
                                holder.checkIcon.visibility = View.VISIBLE
                            } else {
                                holder.checkIcon.visibility = View.GONE
                            }
                        }
                        // The extra key matches the autowired billInfo field, so the caller gets
                        // the chosen shop back under the same name it passed in.
                        holder.itemLayout.setOnClickListener {
                            val intent = Intent()
                            intent.putExtra("bill_info", item)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }

        /**
         * Every position uses one row layout, so any convertView can be rebound to any item.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_select_member_shop
        }
    }

    /**
     * Holds the three row views that getItemView binds. They are looked up once when the holder is
     * built.
     */
    private inner class GridViewHolder(convertView: View) {
        val nameText: TextView = convertView.findViewById<View>(R.id.mSelectPrinterTv) as TextView
        val checkIcon: ImageView = convertView.findViewById<View>(R.id.mSelectPrinterIv) as ImageView
        val itemLayout: LinearLayout = convertView.findViewById<View>(R.id.mItemRl) as LinearLayout
    }
}
