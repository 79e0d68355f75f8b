/*
 * Lists a shop's employees in a pull-to-refresh list, leaves out the logged-in employee, and opens
 * the role, search, add and edit screens. Injected groupId and shopId take priority over the
 * stored preferences and are passed on to the search, add and edit screens. Every onResume calls
 * loadEmployees, which starts the presenter query. The presenter replies through
 * onCheckoutEmployeesLoaded, which replaces the adapter's rows when pageIndex is 1 and appends
 * them otherwise. onRefresh resets pageIndex to 1, and onLoadMore increases it only while hasMore
 * is true.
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
import com.pelvatix.shop.presenter.EmployeeListPresenter
import com.pelvatix.shop.presenter.view.CheckoutEmployeesCallback
import com.pelvatix.shop.ui.view.refreshlist.XListView
import com.pelvatix.shop.ui.view.refreshlist.XListViewFooter
import app.util.CommonUtils
import app.util.ImageLoader
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_new_employee_manager_list.*

/**
 * 员工管理页面
 */
@Route(path = "/hualalapay_shop/new_employee_manager_list")
class NewEmployeeManagerListActivity : BaseMvpActivity<EmployeeListPresenter>(), CheckoutEmployeesCallback, XListView.XListViewListener {

    // Created in initActivityComponent; onCheckoutEmployeesLoaded does nothing while it is null.
    private var adapter: EmployeeAdapter? = null

    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""

    @Autowired(name = "shopID")
    @JvmField
    var shopId: String? = ""

    // Page 1 means the next result replaces the adapter's data; any higher value means it is
    // appended.
    private var pageIndex = 1
    private var hasMore = false

    // The presenter must be injected and bound here before loadEmployees can call it.
    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    // onCreate only wires the views. Loading waits for onResume, so the list reloads after every
    // return from the add or edit screens.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_employee_manager_list)
        initActivityComponent()
    }

    override fun onResume() {
        super.onResume()
        loadEmployees()
    }

    private fun initActivityComponent() {
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/role_manager").navigation()
        }
        mSearchAccountLl.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/search_new_employee_list")
                    .withString("groupID", groupId)
                    .withString("shopID", shopId)
                    .navigation()
        }
        mAddAccount.setOnClickListener {
            ARouter.getInstance()
                    .build("/hualalapay_shop/add_new_employee")
                    .withString("groupID", groupId)
                    .withString("shopID", shopId)
                    .navigation()
        }

        // setXListViewListener(this) routes pull-down to onRefresh and pull-up to onLoadMore.
        // mEmptyLL, set as the emptyView, is shown in place of the list whenever the adapter has
        // no rows.
        adapter = EmployeeAdapter(this)
        mSearchListView.adapter = adapter
        mSearchListView.setOnOff(false)
        mSearchListView.setXListViewListener(this)
        mSearchListView.setPullLoadEnable(true)

        mSearchListView.emptyView = mEmptyLL
    }

    // For example, an empty shopId extra falls back to the stored "shopId", and a groupId extra of
    // "88" replaces the stored int groupID; the last three query arguments are always null.
    private fun loadEmployees() {
        // the ids passed in take precedence over the stored ones
        var mShopId = PreferenceUtils.getString("shopId")
        if (!shopId.isNullOrEmpty()) {
            mShopId = shopId!!
        }
        var actGroupId = PreferenceUtils.getInt("groupID").toString()
        if (!groupId.isNullOrEmpty()) {
            actGroupId = groupId!!
        }
        presenter.queryCheckoutByEmployees(actGroupId, mShopId, null, null, null)
    }

    // The adapter and employees are copied into locals so the null checks smart-cast them. The
    // userId read from "emp_id" is matched against each employee's itemID below.
    override fun onCheckoutEmployeesLoaded(response: GetShopCheckoutByEmployeesResponse) {
        val userId = PreferenceUtils.getString("emp_id")
        val adapter = adapter
        val employees = response.employees
        if (adapter != null && employees != null) {
            if (employees.size > 0) {
                if (pageIndex == 1) {
                    adapter.setData(employees)
                } else {
                    adapter.appendEmployees(employees)
                }
            }
            // 去掉当前登录的员工
            val it = adapter.data.iterator()
            while (it.hasNext()) {
                val employee = it.next()
                if (userId == employee.itemID) {
                    it.remove()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    // stopRefresh runs right after the request is started, so the refresh indicator closes before
    // the results arrive.
    override fun onRefresh() {
        pageIndex = 1
        loadEmployees()
        mSearchListView.stopRefresh()
    }

    // Whatever the branch, the footer's loading state is closed one second later through a Handler
    // created on the calling thread's looper.
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageIndex++
            loadEmployees()
        } else {
            footer?.showNoMore()
        }
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mSearchListView.stopLoadMore()
            }
        }, 1000L)
    }

    inner class EmployeeAdapter(context: Context) : PagerListAdapter<GetShopCheckoutByEmployeesResponse.Employees>(context) {

        /**
         * The ViewHolder is cached in the row view's tag, so findViewById runs only once per row
         * view that is created.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            var holder: ViewHolder? = null
            if (convertView.tag != null) {
                holder = convertView.tag as ViewHolder
            }
            if (holder == null) {
                holder = ViewHolder(convertView)
                convertView.tag = holder
            }
            if (getItemData(position) != null) {
                val employee = getItemData(position) as GetShopCheckoutByEmployeesResponse.Employees

                val photoUrl = employee.photoImage
                if (!photoUrl.isNullOrEmpty()) {
                    // A photo path that does not start with "http" in any letter case gets the
                    // fixed resource host prefixed; full URLs are used as they are.
                    ImageLoader.loadImage(this@NewEmployeeManagerListActivity, if (photoUrl.startsWith("http", ignoreCase = true)) photoUrl else "http://res.cdn.example/$photoUrl", holder.avatarView, R.drawable.name_bg)
                    holder.avatarInitials.visibility = View.GONE
                } else {
                    holder.avatarView.setImageResource(R.drawable.name_bg)
                    // The initials fall back from empName to empCode and show the last two
                    // characters. For example, "Wang Lei" gives "ei", "Li" gives "Li" and "A"
                    // gives "A"; a null or empty value is written as it is.
                    var nameOrPhone = employee.empName
                    if (nameOrPhone.isNullOrEmpty()) {
                        nameOrPhone = employee.empCode
                    }
                    if (!nameOrPhone.isNullOrEmpty()) {
                        val len = nameOrPhone.length
                        if (len > 1) {
                            holder.avatarInitials.text = nameOrPhone.substring(len - 2, len)
                        } else {
                            holder.avatarInitials.text = nameOrPhone
                        }
                    } else {
                        holder.avatarInitials.text = nameOrPhone
                    }

                    holder.avatarInitials.visibility = View.VISIBLE
                }
                holder.nameView.text = if (employee.empName.isNullOrEmpty()) employee.empCode else employee.empName
                // Any accountStatus other than "1", including null, shows the stop badge.
                if (employee.accountStatus != "1") {
                    holder.stopStatusView.visibility = View.VISIBLE
                } else {
                    holder.stopStatusView.visibility = View.GONE
                }

                // A comma-separated roleIDLst shows the count of its split parts, e.g. "3,7,9"
                // gives "3个角色". A single id shows roleNameLst when that is non-empty.
                if (!employee.roleIDLst.isNullOrEmpty()) {
                    if (employee.roleIDLst!!.contains(",")) {
                        var count = 0
                        employee.roleIDLst!!.split(",").forEach {
                            count += 1
                        }
                        holder.roleView.text = "${count}个角色"
                    } else if (!employee.roleNameLst.isNullOrEmpty()) {
                        holder.roleView.text = employee.roleNameLst
                    }
                } else {
                    holder.roleView.text = ""
                }

                if (!employee.empMobile.isNullOrEmpty()) {
                    holder.phoneView.text = employee.empMobile
                } else {
                    holder.phoneView.text = ""
                }

                // Dials empMobile when it is present and otherwise shows a short toast.
                holder.callView.setOnClickListener {
                    if (!employee.empMobile.isNullOrEmpty()) {
                        CommonUtils.dialPhone(employee.empMobile!!, this@NewEmployeeManagerListActivity)
                    } else {
                        ToastUtils.show(this@NewEmployeeManagerListActivity, "手机号为空", 0)
                    }
                }

                // The row click reuses the add_new_employee screen, passing this employee as
                // "bill_info" along with the current groupId and shopId.
                holder.itemView.setOnClickListener {
                    ARouter.getInstance()
                            .build("/hualalapay_shop/add_new_employee")
                            .withString("groupID", groupId)
                            .withString("shopID", shopId)
                            .withSerializable("bill_info", employee)
                            .navigation()
                }
            }
            return convertView
        }

        /**
         * This only extends dataList; the caller has to call notifyDataSetChanged afterwards, as
         * onCheckoutEmployeesLoaded does.
         */
        fun appendEmployees(employees: List<GetShopCheckoutByEmployeesResponse.Employees>) {
            dataList.addAll(employees)
        }

        override fun getItemLayoutId(position: Int) = R.layout.item_new_employee_manager_list

        /**
         * Each cast assumes the matching view type in item_new_employee_manager_list and throws
         * ClassCastException if the layout uses another type.
         */
        private inner class ViewHolder(view: View) {
            val avatarView = view.findViewById<View>(R.id.mIv) as ImageView
            val avatarInitials = view.findViewById<View>(R.id.mNameTv) as TextView
            val stopStatusView = view.findViewById<View>(R.id.mStopStatus) as ImageView
            val nameView = view.findViewById<View>(R.id.mName) as TextView
            val phoneView = view.findViewById<View>(R.id.mPhoneNumber) as TextView
            val roleView = view.findViewById<View>(R.id.mRole) as TextView
            val callView = view.findViewById<View>(R.id.mCall) as ImageView
            val itemView = view.findViewById<View>(R.id.mItem) as RelativeLayout
        }
    }
}
