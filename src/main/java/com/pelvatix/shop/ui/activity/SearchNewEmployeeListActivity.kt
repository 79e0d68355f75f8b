/*
 * Shows a searchable, paged list of shop employees. Each text change stores the keyword and asks
 * the presenter for employees, and the presenter reports back through onCheckoutLoaded. Dagger
 * wires the presenter in initPresenter, and the list view drives paging through onRefresh and
 * onLoadMore, which both reuse loadEmployees and the shared pageNum. Responses are merged into
 * SearchEmployeeAdapter by page, with the signed-in employee filtered out. Each row binds an
 * avatar or initials, name, status, roles and phone. Tapping a row opens the employee edit route,
 * passing the ids ARouter injected from the intent.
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
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.SearchNewEmployeePresenter
import com.pelvatix.shop.presenter.view.CheckoutCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_search_new_employee_list.*

/**
 * 搜索
 */
@Route(path = "/hualalapay_shop/search_new_employee_list")
class SearchNewEmployeeListActivity : BaseMvpActivity<SearchNewEmployeePresenter>(), 
        CheckoutCallback, XListView.XListViewListener {

    // Created in initActivityComponent; the text watcher asserts it is non-null, so the views must
    // be set up before any text change reaches it.
    private var adapter: SearchEmployeeAdapter? = null
    // Gates onLoadMore: only when true does scrolling to the end fetch another page; otherwise the
    // footer is told there is nothing more.
    private var searching: Boolean = false
    // onCheckoutLoaded uses this to decide whether a response replaces the rows (1) or appends to
    // them; onRefresh resets it and onLoadMore raises it.
    private var pageNum = 1
    // Filled by the generated injector from the "groupID" extra and forwarded on row click;
    // loadEmployees reads its own ids from PreferenceStore instead.
    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""
    @Autowired(name = "shopID")
    @JvmField
    var shopId: String? = ""
    // Holds the last non-empty text typed; it is sent as the search term with every query,
    // including refresh and load-more.
    private var searchKeyword = ""

    // Builds the shop component to inject this activity's dependencies, then registers the
    // activity as the presenter's view so that results arrive in onCheckoutLoaded.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    fun setSearchKeyword(searchKeyword: String) {
        this.searchKeyword = searchKeyword
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_new_employee_list)
        initActivityComponent()
    }

    // The adapter is attached before the text watcher is added, so the watcher's callbacks always
    // find it set.
    private fun initActivityComponent() {
        mHeaderBar.setTitleText("搜索")
        adapter = SearchEmployeeAdapter(this).also {
            mSearchListView.setAdapter(it)
        }
        mSearchListView.also {
            it.setOnOff(false)
            it.setXListViewListener(this)
            it.setPullLoadEnable(true)
            // mEmptyLL is shown in place of the list whenever the adapter holds no rows.
            it.emptyView = mEmptyLL
        }
        mSearchMangermentEv.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Non-empty text starts a fresh query on every keystroke; empty text clears
                    // the adapter locally and sends no query.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (s != null && s.isNotEmpty()) {
                            setSearchKeyword(s.toString())
                            mDeleteIV.visibility = View.VISIBLE
                            mSearchListView.visibility = View.GONE
                            loadEmployees()
                        } else {
                            mDeleteIV.visibility = View.INVISIBLE
                            adapter!!.getItems().clear()
                            adapter!!.notifyDataSetChanged()
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                }
        )
        // Clearing the text triggers onTextChanged with empty text, which empties the list.
        mDeleteIV.setOnClickListener {
            mSearchMangermentEv.setText("")
        }

        showSoftInput(mSearchMangermentEv)
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        // Pull-to-refresh goes back to page 1 so the next response replaces the rows; the refresh
        // indicator is stopped at once, not when data arrives.
        pageNum = 1
        loadEmployees()
        mSearchListView.stopRefresh()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (searching) {
            ++pageNum
            loadEmployees()
        } else {
            footer?.showNoMore()
        }

        // Hides the load-more footer one second later, whether or not a response has arrived by
        // then.
        Handler().postDelayed(Runnable { mSearchListView.stopLoadMore() }, 1000)
    }

    // Results come back asynchronously through onCheckoutLoaded; the group id is stored as an int
    // and converted to a string for the request.
    private fun loadEmployees() {
        val groupId = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryCheckoutByEmployees(groupId, shopId, null, null, searchKeyword)
    }

    override fun onCheckoutLoaded(response: GetShopCheckoutByEmployeesResponse) {
        val empId = PreferenceStore.getString("emp_id")
        adapter?.also { adapter ->
            response.employees.takeIf { it != null }?.also { data ->
                if (data.size > 0 || pageNum == 1) {
                    // Page 1 replaces the list and later pages append. An empty later page leaves
                    // earlier items in place. A null employees list skips even
                    // notifyDataSetChanged.
                    when (pageNum) {
                        1 -> adapter.setItems(data)
                        else -> adapter.addItems(data)
                    }
                }

                // the signed-in employee is not listed
                adapter.getItems().apply {
                    // An explicit iterator lets rows be removed while the list is walked; removing
                    // through the list itself inside a loop would throw
                    // ConcurrentModificationException. The filter covers every row held, including
                    // earlier pages.
                    val iterator = this.iterator()
                    while (iterator.hasNext()) {
                        val employees = iterator.next()
                        if (empId == employees.itemID) {
                            iterator.remove()
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class SearchEmployeeAdapter(context: Context) : 
            PagerListAdapter<GetShopCheckoutByEmployeesResponse.Employees>(context) {
        /**
         * Every row uses the same layout.
         */
        override fun getItemLayoutId(position: Int) = R.layout.item_new_employee_manager_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is cached in the row view's tag, so recycled views skip the findViewById
            // lookups.
            val holder = (convertView.tag as EmployeeViewHolder?) ?: EmployeeViewHolder(convertView).also {
                convertView.tag = it
            }
            this@SearchEmployeeAdapter.getItemAt(position)?.also { bean ->
                if (!bean.photoImage.isNullOrEmpty()) {
                    // A path without an "http" prefix gets the image host base prepended, because
                    // replace(it, ...) swaps the whole string; for example "a/b.png" becomes the
                    // base followed by "a/b.png". Values starting with "https" also pass the check
                    // unchanged.
                    val url = bean.photoImage?.let {
                        if (!it.startsWith("http", ignoreCase = true)) {
                            it.replace(it, "http://images.example/$it")
                        } else {
                            it
                        }
                    }!!

                    ImageLoader.loadBlurredImage(this@SearchNewEmployeeListActivity, url, holder.getAvatarView(),
                            R.drawable.name_bg)
                    // The initials view is hidden because a photo is being shown instead.
                    holder.getShortNameView().visibility = View.GONE

                } else {
                    holder.getAvatarView().setImageResource(R.drawable.name_bg)
                    // Falls back to the employee code when there is no name; if both are empty,
                    // the initials view gets that empty or null value.
                    var empName = bean.empName
                    if (empName.isNullOrEmpty()) {
                        empName = bean.empCode
                    }

                    if (empName.isNullOrEmpty()) {
                        holder.getShortNameView().text = empName
                    } else {
                        // show the last two characters of the name
                        if (empName.length > 1) {
                            // Keeps the last two characters, so "abcd" shows "cd"; a one-character
                            // name is shown whole.
                            holder.getShortNameView().text = empName
                                    ?.substring(empName.length - 2, empName.length)
                        } else {
                            holder.getShortNameView().text = empName
                        }
                    }
                    
                    holder.getShortNameView().visibility = View.VISIBLE
                }

                holder.getNameView().text = 
                        (if (bean.empName.isNullOrEmpty()) bean.empCode else bean.empName)
                
                // Any status other than "1", including null, shows the stopped marker.
                if (bean.accountStatus != "1") {
                    holder.getStopStatusView().visibility = View.VISIBLE
                } else {
                    holder.getStopStatusView().visibility = View.GONE
                }

                if (bean.roleIDLst != null && bean.roleIDLst!!.isNotEmpty()) {
                    // Several comma-separated ids show a count instead of names: for "3,5,9" the
                    // highest index is 2, so the text reads 3 roles. A single id shows roleNameLst
                    // only when that field is non-empty.
                    if (bean.roleIDLst!!.contains(",")) {
                        val roleIDs = bean.roleIDLst?.split(",")
                        holder.getRoleView().text = (roleIDs!!.iterator().withIndex()
                                .asSequence().maxBy { it.index }!!.index + 1).toString() + "个角色"
                    } else {
                        if (!bean.roleNameLst.isNullOrEmpty()) {
                            holder.getRoleView().text = bean.roleNameLst
                        }
                    }
                } else {
                    holder.getRoleView().text = ""
                }

                if (!bean.empMobile.isNullOrEmpty()) {
                    holder.getPhoneView().text = bean.empMobile
                } else {
                    holder.getPhoneView().text = ""
                }

                // Listeners are set again on every bind, so a recycled row always acts on the
                // employee it currently shows.
                holder.getCallView().setOnClickListener {
                    if (!bean.empMobile.isNullOrEmpty()) {
                        CommonUtils.dialPhone(bean.empMobile!!, this@SearchNewEmployeeListActivity)
                    } else {
                        ToastUtils.showToast(this@SearchNewEmployeeListActivity, "手机号为空", Toast.LENGTH_SHORT)
                    }
                }

                holder.getItemView().setOnClickListener {
                    // Passes the ids injected into this screen from its intent, plus the whole
                    // employee object under "bill_info".
                    ARouter.getInstance().build("/hualalapay_shop/add_new_employee")
                            .withString("groupID", groupId)
                            .withString("shopID", shopId)
                            .withSerializable("bill_info", bean)
                            .navigation()
                }
            }
            return convertView
        }

        /**
         * Appends rows for later pages; the caller must then call notifyDataSetChanged, as
         * onCheckoutLoaded does.
         */
        fun addItems(list: List<GetShopCheckoutByEmployeesResponse.Employees>) {
            dataList.addAll(list)
        }

        /**
         * Looks up each child view once per row view; every cast assumes the layout holds exactly
         * that view type under that id.
         */
        private inner class EmployeeViewHolder(itemView: View) {
            private val avatarView: ImageView = itemView.findViewById<View>(R.id.mIv) as ImageView
            private val shortNameView: TextView = itemView.findViewById<View>(R.id.mNameTv) as TextView
            private val stopStatusView: ImageView = itemView.findViewById<View>(R.id.mStopStatus) as ImageView
            private val nameView: TextView = itemView.findViewById<View>(R.id.mName) as TextView
            private val phoneView: TextView = itemView.findViewById<View>(R.id.mPhoneNumber) as TextView
            private val roleView: TextView = itemView.findViewById<View>(R.id.mRole) as TextView
            private val callView: ImageView = itemView.findViewById<View>(R.id.mCall) as ImageView
            private val itemView: RelativeLayout = itemView.findViewById<View>(R.id.mItem) as RelativeLayout

            fun getCallView() = callView

            fun getItemView() = itemView

            fun getAvatarView() = avatarView

            fun getNameView() = nameView

            fun getShortNameView() = shortNameView

            fun getPhoneView() = phoneView

            fun getRoleView() = roleView

            fun getStopStatusView() = stopStatusView
        }
    }

    // Asks the input method to show the keyboard for the search field as soon as the screen is set
    // up.
    private fun showSoftInput(view: EditText) {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
