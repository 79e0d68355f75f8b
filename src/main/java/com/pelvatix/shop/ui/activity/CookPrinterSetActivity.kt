/*
 * Lists the kitchen printers of the stored group and shop, grouped under area titles, and opens
 * the editor for a printer when its row is tapped. The list is fetched through the presenter on
 * every onResume and on pull-to-refresh, and showKitchenPrinters replaces the adapter rows with
 * each result. Load-more fetches nothing; it only shows the footer loading and stops it after one
 * second. PrinterAdapter decides whether to show each area title by comparing a row's area with
 * the row before it.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryKitchenPrinterListResponse
import com.pelvatix.shop.presenter.KitchenPrinterListPresenter
import com.pelvatix.shop.presenter.view.ShopKitchenPrinterView
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_cook_printer_set.*

@Route(path = "/hualalapay_shop/cook_printer_set")
class CookPrinterSetActivity : BaseMvpActivity<KitchenPrinterListPresenter>(), ShopKitchenPrinterView, XListView.XListViewListener {

    private var adapter: PrinterAdapter? = null

    // Builds the shop component and applies it to this activity with visit before the presenter is
    // given this view.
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
         setContentView(R.layout.activity_hxb_cook_printer_set)
        initView()
    }

    // Reloading on each resume means changes made in the printer editor appear once it is closed.
    override fun onResume() {
        super.onResume()
        initActivityComponent()
    }

    // Sends the stored group id as text and the stored shop id, with null as the third argument.
    private fun initActivityComponent() {
        val groupId = PreferenceStore.PreferenceUtils.getInt("groupID")
        val shopId = PreferenceStore.PreferenceUtils.getString("shopId")
        presenter.queryKitchenPrinterList(groupId.toString(),shopId,null)
    }

    private fun initView(){
        mLeftIv.setOnClickListener {
            this.finish()
        }

        adapter = PrinterAdapter(this)
        mListView.adapter = adapter
        mListView.setOnOff(false)
        mListView.setXListViewListener(this)

        // Pull-to-load is turned on, but onLoadMore requests no data.
        mListView.setPullLoadEnable(true)

        mListView.setEmptyView(mEmptyLL)

    }

    // Issues the query and stops the refresh indicator at once, without waiting for the result.
    override fun onRefresh() {
        initActivityComponent()
        mListView.stopRefresh()
    }

    // No data is requested: the footer shows loading and a Handler on the current thread stops it
    // 1000 ms later.
    override fun onLoadMore(footer: XListViewFooter?) {
        footer?.showLoading()
        Handler().postDelayed({ mListView.stopLoadMore() }, 1000)
    }

    // The result is dropped while the adapter is still null.
    override fun showKitchenPrinters(kitchenPrinters: QueryKitchenPrinterListResponse) {
        val printerList = kitchenPrinters.printerList
        // A null or empty result clears the rows, so the empty view shows.
        if(adapter!=null){
            adapter!!.setData(printerList)
            adapter!!.notifyDataSetChanged()
        }
    }

    // Row views, cached in each row view's tag.
    private inner class ViewHolder(view: View) {
        val areaNameTv = view.findViewById<View>(R.id.mAreaNameTv) as TextView
        val dividerView = view.findViewById<View>(R.id.mDivider) as View
        val printerNameTv = view.findViewById<View>(R.id.mPrinterNameTv) as TextView
        val rootLayout = view.findViewById<View>(R.id.mRL) as LinearLayout
    }

    inner class PrinterAdapter(context: Context) : PagerListAdapter<QueryKitchenPrinterListResponse.KitchenPrinter>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_cook_printer_list
        }

        /**
         * Reuses the holder from the tag or creates and stores one; any exception while binding is
         * printed and the row is returned as it stands.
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
                    val printer = getDataItem(position) as QueryKitchenPrinterListResponse.KitchenPrinter
                    // prevAreaName stays null for the first row, so the first row starts a new
                    // area unless its own areaName is null.
                    var prevAreaName : String? = null
                    if(position > 0){
                        prevAreaName = (getDataItem(position - 1) as QueryKitchenPrinterListResponse.KitchenPrinter).areaName
                    }
                    printer?.let {
                        val areaName = it.areaName
                        if (!areaName.isNullOrEmpty()) {
                            holder.areaNameTv.text = it.areaName
                        } else {
                            holder.areaNameTv.text = ""
                        }
                        // the area title is shown only for the first printer of an area
                        if (it.areaName == prevAreaName) {
                            holder.areaNameTv.visibility = View.GONE
                            holder.dividerView.visibility = View.VISIBLE
                        } else {
                            holder.areaNameTv.visibility = View.VISIBLE
                            holder.dividerView.visibility = View.GONE
                        }
                        val departmentName = it.departmentName
                        if (!departmentName.isNullOrEmpty()) {
                            holder.printerNameTv.text = it.departmentName
                        } else {
                            holder.printerNameTv.text = ""
                        }

                        // Opens the editor with the bound printer passed as a serializable extra.
                        holder.rootLayout.setOnClickListener {
                            ARouter.getInstance()
                                    .build("/hualalapay_shop/edit_cook_printer")
                                    .withSerializable("printer_info", printer)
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
}
