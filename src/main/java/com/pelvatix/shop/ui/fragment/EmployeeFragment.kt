/*
 * Shows the employees of one shop in a paged list. When the view is created it reads the store
 * state and IDs from the arguments, then wires the add button and the adapter. Every onResume
 * empties the list and asks the presenter for employees, and onCheckoutByEmployeesLoaded converts
 * the returned records and appends them. Tapping a row opens the add_employee route with that
 * employee, while the button opens it without one. Paging stops at once, so a single response
 * fills the whole list.
 */
package com.pelvatix.shop.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.base.widgets.pagerlistview.PagerListView
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.EmployeeResponse
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.data.protocol.response.StoreStateType
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.CheckoutPresenter
import com.pelvatix.shop.presenter.view.CheckoutByEmployeesCallback
import com.kotlin.base.ui.fragment.BaseMvpFragment

/**
 * 员工列表
 */
class EmployeeFragment : BaseMvpFragment<CheckoutPresenter>(), CheckoutByEmployeesCallback, BasePageListView.OnPageListener {

    /**
     * Stays null if no context is attached during setup; every later use goes through a safe call,
     * so nothing is shown then.
     */
    private var adapter: EmployeeAdapter? = null
    /**
     * Only a state whose index is 0 enables the add button and the employee request.
     */
    private var storeState = StoreStateType.YUNDIAN
    private var groupId: String? = null
    private var shopId: String? = null
    private val employees = arrayListOf<EmployeeResponse>()
    /**
     * Reused buffer for one response; cleared at the start of each callback before its contents
     * are appended to the adapter.
     */
    private val pageEmployees = arrayListOf<EmployeeResponse>()

    private fun initActivityComponent() {
        val args = arguments
        args?.let {
            // The int is used as an ordinal into values(): a missing key gives 0, the first
            // constant, and a value past the last constant throws.
            storeState = StoreStateType.values()[it.getInt("store_state")]
            groupId = args.getString("groupID")
            shopId  = args.getString("shopID")
        }

        // Tapping the button while storeState.index is not 0 does nothing; groupId and shopId are
        // passed on even when null.
        requireView().findViewById<Button>(R.id.mNextStepBn)!!.setOnClickListener {
            if (storeState.index == 0) {
                ARouter.getInstance().build("/hualalapay_shop/add_employee")
                        .withString("source", "shouyin")
                        .withString("groupID", groupId)
                        .withString("shopID", shopId)
                        .navigation()
            }
        }

        context?.let {
            adapter = EmployeeAdapter(it)
            requireView().findViewById<PagerListView>(R.id.mListView)!!.setAdapter(adapter)
            requireView().findViewById<PagerListView>(R.id.mListView)!!.setOnPageListener(this)
            // mEmptyLL is shown whenever the adapter holds no rows, which includes the gap between
            // onResume clearing the list and the response arriving.
            requireView().findViewById<PagerListView>(R.id.mListView)!!.setEmptyView(requireView().findViewById<LinearLayout>(R.id.mEmptyLL))
        }

    }


    inner class EmployeeAdapter(context: Context) : PagerListAdapter<EmployeeResponse>(context) {

        override fun getItemLayoutId(viewType: Int): Int = R.layout.item_employee_list

        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View {
            // The holder is kept in the row's tag, so a recycled view skips the findViewById
            // lookups.
            val holder = convertView.tag as ViewHolder? ?: ViewHolder(convertView).apply {
                convertView.tag = this
            }

            // Any exception thrown while binding is printed, and the row is returned with whatever
            // it showed before.
            try {
                if (getItemAt(position) != null) {
                    val employeeInfo: EmployeeResponse? = getItemAt(position) as EmployeeResponse
                    if (employeeInfo != null) {
                        if (!employeeInfo?.name.isNullOrEmpty()) {
                            holder.nameView.text = employeeInfo?.name
                        } else {
                            // Blank names set empty text, so a recycled row never keeps the
                            // previous employee's name.
                            holder.nameView.text = ""
                        }

                        holder.rlContainer.setOnClickListener {
                            employeeInfo?.let {
                                // The same route as the add button, but with the employee
                                // attached, so it opens that employee's details.
                                ARouter.getInstance().build("/hualalapay_shop/add_employee")
                                        .withSerializable("employee_info", employeeInfo)
                                        .withString("groupID", groupId)
                                        .withString("shopID", shopId)
                                        .navigation()
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return convertView
        }
    }

    private fun loadEmployees() {
        // An empty or null shopId falls back to the stored "shopId" preference.
        val tempShopId = if (shopId.isNullOrEmpty()) PreferenceStore.getString("shopId") else shopId
        if (storeState.index == 0) {
            // The stored int is turned into text, so it is never null; an argument groupId
            // replaces it. Example: no argument and a stored 12 give "12".
            var tempGroupId: String? = PreferenceStore.getInt("groupID").toString()
            if (!groupId.isNullOrEmpty()) tempGroupId = groupId
            // The request is sent only when the shop id is non-empty; the last three arguments are
            // always null here.
            if (tempGroupId != null && !tempShopId.isNullOrEmpty()) presenter.queryShopCheckoutByEmployees(tempGroupId, tempShopId, null, null, null)
        }
    }

    private class ViewHolder internal constructor(view: View) {
        val nameView: TextView = view.findViewById<View>(R.id.mNameTv) as TextView
        val rlContainer: RelativeLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout
    }

    /**
     * 注入依赖并绑定视图
     */
    override fun initViews() {
        // The presenter must be injected before attachView, which binds this fragment as its
        // callback.
        DaggerShopComponent.builder()
                .baseModule(activityComponent)
                .converter(OrderServiceConverter())
                .build().visit(this)
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Clearing before each reload lets the new response rebuild the list instead of adding
        // duplicates, for example after returning from add_employee.
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        loadEmployees()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here, not in onCreateView, because it calls requireView.
        initActivityComponent()

    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_employee, container,false)

    override fun onLoadMore(page: Int) {
        (requireView().findViewById<BasePageListView>(R.id.mListView))!!.setState(BasePageListView.ListState.STATE_FINISH)
    }

    override fun onCheckoutByEmployeesLoaded(response: GetShopCheckoutByEmployeesResponse) {
        pageEmployees.clear()
        // If the adapter was never created, the response is dropped.
        adapter?.run {
            response.employees?.let {
                it.forEach {
                    // The display name falls back to empCode when empName is null or empty; for
                    // example, an empName of "" with an empCode of "E01" shows "E01".
                    pageEmployees.add(EmployeeResponse(null, it, "2", if (it.empName.isNullOrEmpty()) it.empCode else it.empName))
                }
            }

            items.addAll(pageEmployees)
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
