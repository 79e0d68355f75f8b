/*
 * Lists the current shop's accounts page by page and opens the add-account route from the header
 * button or a tapped row. loadAccounts sends the stored group, shop, device, employee and shop
 * info, with pageNo and pageSize, to the injected presenter, which answers through showAccount.
 * showAccount fills or extends the adapter and sets hasMore, which onLoadMore checks before it
 * requests the next page.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.graphics.Color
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
import com.pelvatix.order.R
import com.pelvatix.order.presenter.AccountPresenter
import com.pelvatix.order.data.protocol.response.QueryAccountResponse
import com.pelvatix.order.data.protocol.response.QueryAccountResponse.AccountDto
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.pelvatix.order.view.AccountView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_account_manager.*

@Route(path = "/hualalapay_order/account_manager")
class AccountManagerActivity : BaseMvpActivity<AccountPresenter>(), AccountView,
        XListView.XListViewListener {

    // 1-based page number sent with each query; it is reset to 1 on resume and refresh and
    // incremented only when hasMore is true.
    private var pageNo = 1L
    private var pageSize = 50L
    private var adapter: SearchAdapter? = null
    // Set from the page data of the latest response and read by onLoadMore; it stays false until a
    // response carries page data.
    private var hasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_manager)
        initViews()
    }

    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .apply {
                    baseComponent(initSwipeBack())
                    orderServiceHolder(OrderServiceHolder())
                }
                .build().inject(this)
        presenter.setView(this)
    }

    private fun initViews() {
        // The layout is shared with the collection-account screen, whose section this list hides.
        mSettleUnitLL.visibility = View.GONE

        mHeaderBar.setRightText("添加账号")

        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))

        mHeaderBar.rightView.setOnClickListener() {
            ARouter.getInstance()
                    .build("/hualalapay_order/add_account")
                    .navigation()
        }

        adapter = SearchAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.setEmptyView(mEmptyLL)

    }

    // Runs on first show and on every return, such as back from the add-account screen, so the
    // list restarts from page 1.
    override fun onResume() {
        super.onResume()
        pageNo = 1L
        loadAccounts()
    }

    private fun loadAccounts() {
        // 组织ID
        val groupID = PreferenceStore.getInt("groupID")
        // 门店ID
        val shopID = PreferenceStore.getString("shopId")
        // 当前终端号
        val deviceNO = PreferenceStore.getString("deviceInfo")
        // 当前操作人
        val employee = PreferenceStore.getString("employee")
        // 门店简称
        val shopInfo = PreferenceStore.getString("shopInfo")
        // 门店列表
        val shops = ArrayList<String>()
        shops.add(shopID)
        // 请求获取账号列表
        presenter.queryAccount(groupID.toString(),shopID, deviceNO, employee, shopInfo, shops, null, pageNo, pageSize)

    }

    // Clearing first leaves the list empty until the response arrives, and stopRefresh is called
    // right away rather than when the data returns.
    override fun onRefresh() {
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        pageNo = 1L
        loadAccounts()
        mSearchListView.stopRefresh()
    }

    override fun onLoadMore(footerView: XListViewFooter?) {
        // hasMore comes from the last response, so a load-more before any response with page data
        // only collapses the footer.
        if (hasMore) {
            pageNo = pageNo.plus(1)
            loadAccounts()
        } else {
            footerView?.collapse()
        }
        // The load-more indicator is stopped after one second, whether or not the requested page
        // has arrived.
        Handler().postDelayed({
            mSearchListView?.stopLoadMore()
        }, 1000)
    }

    override fun showAccount(data: QueryAccountResponse) {

        if (adapter == null) {
            return
        }

        if (data.page?.pageNo!= null
                && data.page?.pageNo?.isNotEmpty()!!
                && data.page?.pageSize != null
                && data.page?.pageSize?.isNotEmpty()!!
                && data.page?.totalSize != null
                && data.page?.totalSize?.isNotEmpty()!!) {

            // The page fields are strings parsed as Long; a value that is not a number throws
            // NumberFormatException.
            val rPage = data.page?.pageNo.toString().toLong()
            val rLimit = data.page?.pageSize.toString().toLong()
            val rTotal = data.page?.totalSize.toString().toLong()

            // For example, page 2 of size 50 with 120 in total gives 100 < 120, so more remains;
            // page 3 gives 150, which is not below 120.
            hasMore = rPage * rLimit < rTotal

            // A zero total empties the list even when accountList is absent, a case the branch
            // below would leave untouched.
            if(rTotal == 0L) {
                adapter!!.items.clear()
                adapter!!.notifyDataSetChanged()
            }
        }

        if(data.accountList != null && data.accountList!!.isNotEmpty()){
            // The activity's own pageNo, not the response's, decides whether the rows replace the
            // list or are appended to it.
            if (pageNo == 1L) {
                adapter!!.setItems(data.accountList!!)
                adapter!!.notifyDataSetChanged()
            } else {
                adapter!!.appendAccounts(data.accountList!!)
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    inner class SearchAdapter(context: Context?) : PagerListAdapter<AccountDto>(context) {

        override fun getItemLayoutId(type: Int): Int {
            return R.layout.item_account_manager_list
        }

        override fun getItemView(i: Int, v: View, viewGroup: ViewGroup): View {
            // The holder is cached in the recycled view's tag, so the findViewById lookups run
            // once per view.
            val holder: ViewHolder? = v.tag as ViewHolder? ?: ViewHolder(v).also {
                v.tag = it
            }
            val item = getItemAt(i)
            if (item != null) {

                // Null or empty names and phones are written as empty text, so a recycled row
                // never keeps the previous account's values.
                if (item.accountName != null && item.accountName?.isNotEmpty()!!) {
                    holder?.nameView?.text = item.accountName
                } else {
                    holder?.nameView?.text = ""
                }

                if (item.mobile != null && item.mobile?.isNotEmpty()!!) {
                    holder?.phoneView?.text = item.mobile
                } else {
                    holder?.phoneView?.text = ""
                }

                // Opens the same route as the header button, but passes the tapped account under
                // "info".
                holder?.itemLayout?.setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_order/add_account")
                            .withSerializable("info", item)
                            .navigation()
                }
            }
            return v
        }

        fun appendAccounts(list: List<AccountDto>){
            items.addAll(list)
        }

        private inner class ViewHolder (view: View) {
            val nameView = view.findViewById<View>(R.id.mName) as TextView
            val phoneView = view.findViewById<View>(R.id.mPhone) as TextView
            val itemLayout = view.findViewById<View>(R.id.mItemLL) as RelativeLayout
        }
    }
}
