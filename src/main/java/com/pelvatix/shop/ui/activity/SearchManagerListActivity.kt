/*
 * Searches group accounts by keyword and shows them in a paged list with pull-to-refresh and
 * load-more. Each text change stores the keyword, resets to page 1 and asks the presenter for that
 * page. The presenter answers through onGroupAccountsListLoaded, which works out whether more
 * pages exist and then replaces or appends the adapter's rows. The text watcher, the list
 * callbacks and the result callback all share pageNo, keyword and hasMore. The inner adapter binds
 * each account to a reused row holder that has a dial button, and tapping a row opens the
 * add_group_account route.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.util.CommonUtils as DeviceUtils
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse
import com.pelvatix.shop.data.protocol.response.SelectGroupAccountsResponse.GroupAccountDetail
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ManagerSearchPresenter
import com.pelvatix.shop.presenter.view.GroupAccountsCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView.XListViewListener
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import kotlinx.android.synthetic.main.activity_search_manager_list.*

@Route(path = "/hualalapay_shop/search_manager_list")
class SearchManagerListActivity : BaseMvpActivity<ManagerSearchPresenter>(), GroupAccountsCallback, XListViewListener {
    // Must run after setContentView in onCreate, because the synthetic view properties are looked
    // up in that layout. It wires the adapter, the refresh listener, the empty view and the search
    // box.
    private fun initActivityComponent() {
        mHeaderBar.setTitleText("搜索")
        adapter = AccountAdapter(this@SearchManagerListActivity)
        mSearchListView.setAdapter(adapter)
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this@SearchManagerListActivity)
        mSearchListView.setPullLoadEnable(true)
        // The list shows mEmptyLL whenever the adapter has no items, so clearing items is enough
        // to show the empty state.
        mSearchListView.setEmptyView(mEmptyLL)
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every non-empty change sends a fresh page-1 request with the whole current text.
            // Responses come back through onGroupAccountsListLoaded, where pageNo 1 makes them
            // replace the list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    setKeyword(s.toString())
                    pageNo = 1
                    mDeleteIV.visibility = View.VISIBLE
                    mSearchListView.visibility = View.GONE
                    requestAccounts()
                } else {
                    // Empty text sends no request; it only clears the rows so the empty view
                    // shows.
                    mDeleteIV.visibility = View.INVISIBLE
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }


        })

        mDeleteIV.setOnClickListener {
            // Setting empty text goes through onTextChanged's empty branch, which clears the list.
            mSearchMangermentEv.setText("")
        }
        showSoftKeyboard(mSearchMangermentEv)
    }

    // Callers set pageNo first, because the current pageNo, pageSize and keyword are sent as they
    // stand. The group ID is stored as an int in preferences and passed as a string, with null as
    // the third argument.
    private fun requestAccounts() {
        val groupID = PreferenceStore.getInt("groupID").toString()
        presenter.selectGroupAccounts(groupID, keyword, null, pageNo, pageSize)
    }

    // Builds the Dagger component and injects into this activity through visit. It then attaches
    // this activity as the view so that presenter results reach onGroupAccountsListLoaded.
    override fun initPresenter() {
        val component = DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .converterModule(OrderServiceConverter())
                .build()
        component.visit(this)
        presenter.setView(this)
    }

    private var adapter: AccountAdapter? = null

    private var keyword: String = ""


    fun setKeyword(keyWord: String) {
        this.keyword = keyWord
    }
    // One-based page index. It is reset to 1 by a new keyword or a refresh, and raised by
    // load-more only when hasMore is true.
    private var pageNo: Int = 1
    private var pageSize: Int = 10
    // Set only from a response's page info, so load-more before any response just hides the
    // footer.
    private var hasMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_manager_list)
        initActivityComponent()
    }


    // stopRefresh runs right away and does not wait for the response.
    override fun onRefresh() {
        pageNo = 1
        requestAccounts()
        mSearchListView.stopRefresh()
    }

    // The footer is stopped after a fixed one-second delay, whether or not a response has arrived.
    override fun onLoadMore(footerView: XListViewFooter?) {
        if (hasMore) {
            ++pageNo
            requestAccounts()
        } else {
            footerView?.hide()
        }
        Handler().postDelayed({ mSearchListView.stopLoadMore() }, 1000)
    }

    // The page fields are strings parsed with toLong. More pages exist while pageNo times pageSize
    // is below totalSize. For example, with pageSize 10 and totalSize 25, page 2 gives 20 < 25, so
    // hasMore is true, and page 3 gives 30, so hasMore is false. If any page field is null or
    // empty, hasMore keeps its previous value.
    override fun onGroupAccountsListLoaded(result: SelectGroupAccountsResponse) {
        if (adapter != null) {
            if (result.page != null && !result.page.pageNo.isNullOrEmpty() && !result.page.pageSize.isNullOrEmpty() && !result.page.totalSize.isNullOrEmpty()) {
                if (result.page.pageNo!!.toLong() * result.page.pageSize!!.toLong() < result.page.totalSize!!.toLong()) {
                    hasMore = true
                } else {
                    hasMore = false
                }
                if (result.page.totalSize!!.toLong() == 0L) {
                    adapter!!.items.clear()
                    adapter!!.notifyDataSetChanged()
                }
            }
            if (result.records != null && result.records.size > 0) {
                // Replace or append is chosen from the local pageNo, not the response's. A
                // non-empty response with an empty records list leaves the rows unchanged.
                if (pageNo == 1) {
                    adapter!!.setData(result.records)
                    adapter!!.notifyDataSetChanged()
                } else {
                    adapter!!.appendRecords(result.records)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
    }


    // Flag 0 requests the keyboard with no extra options.
    private fun showSoftKeyboard(editText: EditText) {
        val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.showSoftInput(editText, 0)
    }

    inner class AccountAdapter(context: Context) : PagerListAdapter<GroupAccountDetail>(context) {
        override fun getItemView(position: Int, view: View, parent: ViewGroup?): View {
            var holder: ViewHolder? = null
            // Rows recycled by the adapter carry their holder in the tag, so the view lookups
            // happen once per row view.
            if (view.tag != null) {
                holder = view.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            if (getItemData(position) != null) {
                val record = getItemData(position) as GroupAccountDetail
                if (record != null) {
                    val userName = record.userName
                    if (userName != null) {
                        if (!userName.isNullOrEmpty()) {
                            holder.nameView.text = userName
                            // The length check keeps substring in range. For example, "abcd" gives
                            // "cd", while a one-character name falls to the else branch and is
                            // shown whole.
                            if (userName.length > 1) {
                                // The flag shows the last two characters of the name
                                val lastTwoChar = userName.substring(userName.length - 2, userName.length)
                                holder.flagView.text = lastTwoChar
                            } else {
                                holder.flagView.text = userName
                            }

                        } else {
                            holder.nameView.text = ""
                            holder.flagView.text = ""
                        }
                    }

                    // Any status other than "1", including null, shows the stop icon.
                    if (record.accountStatus != "1") {
                        holder.stopStatusView.visibility = View.VISIBLE
                    } else {
                        holder.stopStatusView.visibility = View.GONE
                    }
                    if (record.roleNameList != null && record.roleNameList!!.isNotEmpty()) {
                        holder.roleView.text = record.roleNameList
                    } else {
                        holder.roleView.text = ""
                    }
                    if (record.userMobile != null && !record.userMobile.isNullOrEmpty()) {
                        holder.phoneView.text = record.userMobile
                    } else {
                        holder.phoneView.text = ""
                    }
                    // The listener is set on every bind, so a recycled row dials the record it
                    // shows now and not an earlier one.
                    holder.callView.setOnClickListener {
                        if (!record.userMobile.isNullOrEmpty()) {
                            DeviceUtils.dialPhone(record.userMobile!!, this@SearchManagerListActivity)
                        } else {
                            ToastUtils.show(this@SearchManagerListActivity, "手机号为空", Toast.LENGTH_SHORT)
                        }
                    }
                    // The whole record is passed as a Serializable extra under "bill_info".
                    holder.itemLayout.setOnClickListener {
                        ARouter.getInstance()
                                .build("/hualalapay_shop/add_group_account")
                                .withSerializable("bill_info", record)
                                .navigation()
                    }
                }
            }
            return view
        }

        /**
         * Only adds to items; the caller must call notifyDataSetChanged.
         */
        fun appendRecords(records: List<GroupAccountDetail>) {
            items.addAll(records)
        }

        /**
         * Every position uses the same row layout, whose ids ViewHolder expects.
         */
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_account_manager_list
        }


        private inner class ViewHolder(view: View) {
            val flagView = view.findViewById<View>(R.id.mNameFlag) as TextView
            val stopStatusView = view.findViewById<View>(R.id.mStopStatus) as ImageView
            val nameView = view.findViewById<View>(R.id.mName) as TextView
            val phoneView = view.findViewById<View>(R.id.mPhoneNumber) as TextView
            val roleView = view.findViewById<View>(R.id.mRole) as TextView
            val callView = view.findViewById<View>(R.id.mCall) as ImageView
            val itemLayout = view.findViewById<View>(R.id.mItem) as RelativeLayout
        }
    }
}
