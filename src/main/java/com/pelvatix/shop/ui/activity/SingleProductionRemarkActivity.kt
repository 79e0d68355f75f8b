/*
 * Lists the shop's note types, keeps only those flagged for display, and opens the food remark
 * screen when an entry is tapped. Each onResume, pull-to-refresh and permitted load-more asks the
 * presenter for the "zh-cn" list. The presenter answers through onNotesTypeLoaded, which replaces
 * the shown entries rather than appending to them. The inner adapter shows each entry's
 * description and, on a tap, routes with the entry as the "shop_food_info" extra.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.NotesTypePresenter
import com.pelvatix.shop.presenter.view.NotesTypeCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_single_production_remark.*

@Route(path = "/hualalapay_shop/single_production_remark")
class SingleProductionRemarkActivity : BaseMvpActivity<NotesTypePresenter>(), NotesTypeCallback, XListView.XListViewListener {
    override fun initPresenter() {
        DaggerShopComponent
            .builder()
            .setBaseModule(initSwipeBack())
            .setOrderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    // Reused buffer of visible entries; it is cleared on every load before being passed to the
    // adapter.
    private val notesTypes = arrayListOf<QueryNotesTypeResponse.ShopNotesTypeDetail>()
    private var adapter: SearchAdapter? = null
    // Decides load-more: true re-requests the list, and false shows the no-more-data footer.
    private var hasMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_production_remark)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mHeaderBar.setTitleText("单注品注")
        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        // mEmptyLL is shown in place of the list while the adapter has no items.
        mSearchListView.emptyView = mEmptyLL
    }

    // Clears the shown rows at once so stale entries disappear; stopRefresh is called right after
    // the request is issued, without waiting for onNotesTypeLoaded.
    override fun onRefresh() {
        adapter?.getDataList()?.clear()
        adapter?.notifyDataSetChanged()
        requestNotesTypes()
        mSearchListView.stopRefresh()
    }

    // Reloading here refreshes the list whenever the screen comes back to the foreground, for
    // example after the remark screen closes.
    override fun onResume() {
        super.onResume()
        requestNotesTypes()
    }

    private fun requestNotesTypes() {
        presenter.queryNotesType("zh-cn")
    }

    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            requestNotesTypes()
        } else {
            footer?.showNoMoreData()
        }
        // The footer's loading state is stopped after a fixed 1000 ms delay, whether or not a
        // request was made.
        Handler().postDelayed({ mSearchListView.stopLoadMore() }, 1000)
    }

    // Keeps only entries whose show is true, so entries with show true, false and null give one
    // row; a null notesTypeList leaves the list empty.
    override fun onNotesTypeLoaded(info: QueryNotesTypeResponse) {
        notesTypes.clear()
        info.notesTypeList?.forEach {
            if (it.show == true) {
                notesTypes.add(it)
            }
        }
        adapter!!.setDataList(notesTypes)
        adapter!!.notifyDataSetChanged()
    }

    inner class SearchAdapter(context: Context) : PagerListAdapter<QueryNotesTypeResponse.ShopNotesTypeDetail>(context) {
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_single_production_remark_list
        }

        override fun getItemView(i: Int, view: View, viewgroup: ViewGroup): View {
            // Caches the holder in the row's tag so recycled rows skip the findViewById lookups.
            val holder = if (view.tag == null) {
                ViewHolder(view).apply { view.tag = this }
            } else {
                view.tag as ViewHolder
            }

            val info = getItemData(i)

            if (info != null) {
                // A null description keeps whatever text the recycled row already showed.
                info.description?.let { holder.nameView.text = it }
                // The listener is reattached on every bind, so a recycled row opens the entry it
                // currently shows.
                holder.container.setOnClickListener {
                    ARouter.getInstance().build("/hualalapay_shop/food_remark")
                        .withSerializable("shop_food_info", info)
                        .navigation(this@SingleProductionRemarkActivity)
                }
            }
            return view
        }

        /**
         * Looks up mNameTv and mRL in the item layout; the casts throw if those ids belong to
         * other view types.
         */
        private inner class ViewHolder(view: View) {
            val nameView: TextView = view.findViewById<View>(R.id.mNameTv) as TextView
            val container: RelativeLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout
        }
    }
}
