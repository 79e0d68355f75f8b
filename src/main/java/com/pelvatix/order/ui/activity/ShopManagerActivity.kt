/*
 * Shows a pull-to-refresh list of shops; each row gives a name and an address and opens the shop
 * edit screen when tapped. onCreate sets up the adapter and the list callbacks, then loadShops
 * gives the adapter four fixed entries and redraws the list. The list calls onRefresh and
 * onLoadMore. A refresh resets page to 1 and reloads. A load-more request advances page only when
 * loadingMore is true and otherwise just collapses the footer. The list shows mEmptyLL whenever
 * the adapter has no rows.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.ShopManagerResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.view.EmptyCallbackView
import com.pelvatix.order.presenter.ShopManagerPresenter
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_shop_manager.*

@Route(path = "/hualalapay_order/shop_manager")
class ShopManagerActivity : BaseMvpActivity<ShopManagerPresenter>(), EmptyCallbackView, XListView.XListViewListener {

    // This must run before loadShops, which dereferences adapter with !!.
    private fun initActivityComponent() {

        adapter = SearchAdapter(this@ShopManagerActivity)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        // 设置支持下滑加载更多
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.emptyView = mEmptyLL
    }

    override fun initPresenter() {
        DaggerOrderComponent
            .builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this@ShopManagerActivity)
        presenter.setView(this)
    }

    private var adapter: SearchAdapter? = null
    private var loadingMore = false
    private var page = 1L


    // Rows use item_shop_manager_list, and each inflated row keeps its ViewHolder in its tag, so
    // the view lookups run once per row view.
    inner class SearchAdapter(context: Context) : PagerListAdapter<ShopManagerResponse>(context) {
        override fun getItemView(position: Int, view: View, group: ViewGroup?): View {

            // A recycled row reuses the holder in its tag; a fresh row gets a new holder, which is
            // stored in its tag.
            val holder = (if (view.tag != null) view.tag as ViewHolder else null) ?: ViewHolder(view).apply {
                view.tag = this
            }

            val result = getItemAt(position)
            if (result != null) {
                val info = result
                if (info != null) {
                    // A null or empty name or address is set to empty text, so a recycled row
                    // never keeps the previous shop's values.
                    if (info.name.isNullOrEmpty()) {
                        holder.getNameView().text = ""
                    } else {
                        holder.getNameView().text = info.name
                    }
                    if (info.address.isNullOrEmpty()) {
                        holder.getAddressView().text = ""
                    } else {
                        holder.getAddressView().text = info.address
                    }

                    // A new listener is created on each bind and captures this position's item, so
                    // a recycled row opens the shop it now shows.
                    holder.getItemLayout().setOnClickListener(ShopEditClickListener(info))
                }
            }
            return view
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_shop_manager_list
        }

        private inner class ViewHolder(view: View) {
            /**
             * The !! makes a row layout without these IDs fail as soon as the holder is built.
             */
            private val nameView: TextView = view.findViewById(R.id.mName)!!
            private val addressView: TextView = view.findViewById(R.id.mAddress)!!
            private val itemLayout: RelativeLayout = view.findViewById(R.id.mItemLL)!!

            fun getNameView(): TextView {
                return nameView
            }

            fun getAddressView(): TextView {
                return addressView
            }

            fun getItemLayout(): RelativeLayout {
                return itemLayout
            }
        }

    }


    // Every call builds the same four entries, whatever the current page is.
    private fun loadShops() {

        val nameList = ArrayList<ShopManagerResponse>()

        nameList.add(ShopManagerResponse("示例店铺一","示例市示例区示例路1号楼"))
        nameList.add(ShopManagerResponse("示例店铺二","示例市示例区示例胡同2号"))
        nameList.add(ShopManagerResponse("示例店铺三","示例市示例区示例胡同2号"))
        nameList.add(ShopManagerResponse("示例店铺四","示例市示例区示例胡同2号"))

        adapter!!.setItems(nameList)
        adapter!!.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // Clearing first means a refresh starts from an empty list; the safe call does nothing if
        // the adapter is not set.
        adapter?.items?.clear()
        page = 1L
        loadShops()

        // The load above is synchronous, so the refresh indicator can be stopped right away.
        findViewById<CustomDragListView>(R.id.mSearchListView)!!.stopRefresh()
    }

    override fun onLoadMore(footer: XListViewFooter?) {

        // Nothing is loaded unless loadingMore is true; in the other case the footer only
        // collapses.
        if (loadingMore) {
            ++page
            loadShops()
        } else {
            footer?.collapse()
        }
        // In both branches the load-more state is cleared after 1000 ms.
        Handler().postDelayed({
            val xListView = findViewById<CustomDragListView>(R.id.mSearchListView)
            xListView?.stopLoadMore()
        }, 1000)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_manager)
        initActivityComponent()
        loadShops()

    }


}
