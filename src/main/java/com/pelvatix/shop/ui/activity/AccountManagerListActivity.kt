/*
 * Shows the group's accounts as a paged list with pull-to-refresh and load-more, and opens other
 * screens from it. Each load asks the presenter for page pageNo of pageSize rows under the stored
 * group ID. The presenter answers through onGroupAccountsLoaded, which replaces the adapter's rows
 * on page 1, appends them on later pages, and recomputes hasMore from the response's paging
 * strings. onResume and onRefresh reset pageNo to 1, and onLoadMore advances it only while hasMore
 * is set, so these two fields keep the pages in order.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.util.CommonUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.GroupAccountPresenter
import com.pelvatix.shop.presenter.view.SelectGroupAccountsCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_account_manager_list.*

@Route(path = "/hualalapay_shop/account_manager_list")
class AccountManagerListActivity : BaseMvpActivity<GroupAccountPresenter>(), SelectGroupAccountsCallback, XListView.XListViewListener {

    private var searchAdapter: SearchAdapter? = null

    // Stays false until a response reports rows past the current page; while false, onLoadMore
    // only shows the footer's no-more state.
    private var hasMore = false

    // Page number, starting at 1, sent on the next load; it also tells onGroupAccountsLoaded
    // whether to replace or append rows.
    private var pageNo = 1

    private var pageSize = 20

    private fun initActivityComponent() {
        mSearchAccountLl.setOnClickListener(SearchClickListener)
        mAddAccount.setOnClickListener(AddAccountClickListener)
        mHeaderBar.rightView.setOnClickListener(RankManagerClickListener)
        searchAdapter = SearchAdapter(this)
        mSearchListView.setAdapter(searchAdapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)
        mSearchListView.emptyView = mEmptyLL
    }

    // hasMore changes only when all three paging fields are present and non-empty; otherwise it
    // keeps its previous value. Null or empty records leave the adapter as it is, so a reply with
    // no rows clears the list only when totalSize is 0.
    override fun onGroupAccountsLoaded(response: SelectGroupAccountsResponse) {
        if (searchAdapter == null) return
        if (response.page != null) {
            val pageNoStr = response.page?.pageNo
            val pageSizeStr = response.page?.pageSize
            val totalSizeStr = response.page?.totalSize
            if (!pageNoStr.isNullOrEmpty() && !pageSizeStr.isNullOrEmpty() && !totalSizeStr.isNullOrEmpty()) {

                // These locals shadow the fields. Example: pageNo 2, pageSize 20, totalSize 45
                // gives 40 < 45, so hasMore is true; page 3 gives 60 < 45, so it is false.
                val pageNo = pageNoStr.toLong()
                val pageSize = pageSizeStr.toLong()
                val totalSize = totalSizeStr.toLong()
                hasMore = pageNo * pageSize < totalSize
                if (totalSize == 0L) {
                    searchAdapter!!.items.clear()
                    searchAdapter!!.notifyDataSetChanged()
                }
            }
        }
        if (!response.records.isNullOrEmpty()) {
            // The field pageNo decides, not the response's value: page 1 replaces the list, and
            // later pages append to it.
            if (pageNo == 1) {
                searchAdapter!!.setItems(response.records)
            } else {
                searchAdapter!!.addAccounts(response.records)
            }
            searchAdapter!!.notifyDataSetChanged()
        }
    }

    private fun loadAccounts() {
        // Reads the group ID stored under "groupID"; the two middle arguments are passed as null.
        val groupId = PreferenceStore.get("groupID").toString()
        presenter.selectGroupAccounts(groupId, null, null, pageNo, pageSize)
    }

    // The component is built from initSwipeBack's result and applied to this activity before
    // setView registers the activity as the presenter's callback.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    // pageNo is raised before loadAccounts reads it, so the request asks for the following page.
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            loadAccounts()// 获取更多内容
        } else {
            footer?.showNoMore()
        }

        // Stops the footer's loading state after one second, whether or not the request has
        // answered.
        Handler().postDelayed({
            mSearchListView.stopLoadMore()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_account_manager_list)
        initActivityComponent()
    }

    // Restarting from page 1 makes the next response replace all rows; the refresh header is
    // stopped at once, before the reply arrives.
    override fun onRefresh() {
        pageNo = 1
        loadAccounts()
        mSearchListView.stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show as well, so this is also the initial load. It starts again from
        // page 1.
        pageNo = 1
        loadAccounts()
    }

    inner class SearchAdapter(context: Context) : PagerListAdapter<SelectGroupAccountsResponse.GroupAccountDetail>(context) {

        private inner class ViewHolder(view: View) {
            val nameFlag: TextView
            val name: TextView
            val phone: TextView
            val callButton: ImageView
            val role: TextView
            val stopStatus: ImageView
            val itemLayout: RelativeLayout

            init {
                nameFlag = view.findViewById<View>(R.id.mNameFlag) as TextView
                name = view.findViewById<View>(R.id.mName) as TextView
                phone = view.findViewById<View>(R.id.mPhoneNumber) as TextView
                role = view.findViewById<View>(R.id.mRole) as TextView
                callButton = view.findViewById<View>(R.id.mCall) as ImageView
                itemLayout = view.findViewById<View>(R.id.mItem) as RelativeLayout
                stopStatus = view.findViewById<View>(R.id.mStopStatus) as ImageView
            }
        }

        override fun getItemLayoutId(position: Int) = R.layout.item_account_manager_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            // The ViewHolder is kept in the row's tag: a new row gets one created and stored, and
            // a recycled row reuses it.
            if (convertView.tag as ViewHolder? == null) {
                viewHolder = ViewHolder(convertView)
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            if (getItemAt(position) != null) {
                val result = getItemAt(position) as SelectGroupAccountsResponse.GroupAccountDetail

                result?.apply {
                    val userName = result.userName
                    // A missing name leaves the recycled row's texts untouched
                    if (userName != null) {
                        if (!userName.isNullOrEmpty()) {
                            viewHolder.name.text = userName
                            // nameFlag holds the name's last two characters, so "Alice" becomes
                            // "ce"; a one-character name is shown whole.
                            if (userName.length > 1) {
                                viewHolder.nameFlag.text = userName.substring(userName.length - 2, userName.length)
                            } else {
                                viewHolder.nameFlag.text = userName
                            }
                        } else {
                            viewHolder.name.text = ""
                            viewHolder.nameFlag.text = ""
                        }
                    }
                    // Any status other than "1", null included, shows the stop marker.
                    if (result.accountStatus != "1") {
                        viewHolder.stopStatus.setVisibility(View.VISIBLE)
                    } else {
                        viewHolder.stopStatus.setVisibility(View.GONE)
                    }

                    if (!result.roleNameList.isNullOrEmpty()) {
                        viewHolder.role.text = result.roleNameList
                    } else {
                        viewHolder.role.text = ""
                    }

                    if (!result.userMobile.isNullOrEmpty()) {
                        viewHolder.phone.text = result.userMobile
                    } else {
                        viewHolder.phone.text = ""
                    }

                    // The listener is set again on every bind, so it dials the number of the
                    // record now shown in this row; an empty number shows a toast instead.
                    viewHolder.callButton.setOnClickListener {
                        if (!result.userMobile.isNullOrEmpty()) {
                            CommonUtils.dialPhone(result.userMobile!!, this@AccountManagerListActivity)
                        } else {
                            ToastUtils.show(this@AccountManagerListActivity, "手机号为空", Toast.LENGTH_SHORT)
                        }
                    }

                    // Opens the same route as the add button but passes this record under
                    // "bill_info", so that screen receives an existing account.
                    viewHolder.itemLayout.setOnClickListener {
                        ARouter.getInstance().build("/hualalapay_shop/add_group_account")
                                .withSerializable("bill_info", result)
                                .navigation()
                    }
                }
            }


            return convertView
        }

        /**
         * Appends without notifying the list; onGroupAccountsLoaded calls notifyDataSetChanged
         * afterwards.
         */
        fun addAccounts(items: List<SelectGroupAccountsResponse.GroupAccountDetail>) {
            this.items.addAll(items)
        }
    }

}
