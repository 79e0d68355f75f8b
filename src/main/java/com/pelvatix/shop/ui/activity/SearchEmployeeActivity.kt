/*
 * Lets the user search employees by name and pick one for the add-employee screen. Each non-empty
 * edit clears the list and calls requestEmployees, which picks one of two presenter queries based
 * on employeeType and on shop and group ids from the intent or from stored preferences. Results
 * come back through onAccountInfoLoaded or onShopCheckoutLoaded, which wrap each entry as an
 * EmployeeResponse and refill the shared employeeList in the adapter. Tapping a row routes to
 * add_employee with that item and the intent ids, then closes this screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.pagerlistview.BasePageListView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.EmployeeResponse
import com.pelvatix.shop.data.protocol.response.GetAccountInfoByShopIDRes
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.EmployeeSearchPresenter
import com.pelvatix.shop.presenter.view.AccountShopCheckoutCallback
import com.kotlin.base.widgets.HeaderBar
import kotlinx.android.synthetic.main.activity_search_employee.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/search_employee")
class SearchEmployeeActivity : BaseMvpActivity<EmployeeSearchPresenter>(), AccountShopCheckoutCallback,
    BasePageListView.OnPageListener {

    /**
     * These three are filled from intent extras of the same names by the generated injector and
     * may become null when an extra is absent.
     */
    @Autowired(name = "employee_type")
    @JvmField
    var employeeType: String? = ""
    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""
    @Autowired(name = "shopID")
    @JvmField
    var shopId: String? = ""

    /**
     * Created in initViews, and both result callbacks return early while it is still null.
     */
    private var adapter:EmployeeAdapter ?= null

    var searchKeyword = ""//搜索关键词
    var employeeList = ArrayList<EmployeeResponse>()//员工列表
    /**
     * Sent only with the open-account query, and nothing in this class changes them, so that query
     * always asks for page 1 of size 10.
     */
    private var pageIndex = 1
    private var pageSize = 10

    private fun initViews() {
        mHeaderBar.setTitleText("搜索")
        mSearchMangermentEv.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every non-empty change sends a new request for the whole current text, and the list
            // is cleared first so results for the previous keyword disappear at once. Empty text
            // sends no request and shows the empty layout instead.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    searchKeyword = s.toString()
                    mDeleteIV.visibility = View.VISIBLE
                    mListView.visibility = View.GONE
                    employeeList.clear()
                    adapter?.notifyDataSetChanged()
                    mListView.visibility = View.VISIBLE
                    requestEmployees()
                } else {
                    mDeleteIV.visibility = View.INVISIBLE
                    mListView.visibility = View.GONE
                    mEmptyLL.visibility = View.VISIBLE
                }
            }
        })
        // setText("") also fires onTextChanged with empty text, which hides the list too, so the
        // lines below repeat that state.
        mDeleteIV.setOnClickListener {
            mSearchMangermentEv.setText("")
            mListView.visibility = View.GONE
            mEmptyLL.visibility = View.VISIBLE
        }
        adapter = EmployeeAdapter(this)
        mListView.setAdapter(adapter)
        mListView.setOnPageListener(this)
        mListView.setEmptyView(mEmptyLL)
        mListView.visibility = View.GONE
        mEmptyLL.visibility = View.VISIBLE
    }

    private fun requestEmployees() {
        // Values passed in the intent take precedence over the stored ones
        var shopId = PreferenceStore.getString("shopId")
        if (!this.shopId.isNullOrEmpty()) shopId = this.shopId!!
        // The stored group id is an int turned into text, and any non-empty intent value replaces
        // it, for example intent "25" wins over stored 7, while intent "" keeps "7".
        var groupId: String = PreferenceStore.getInt("groupID").toString()
        if (!this.groupId.isNullOrEmpty()) groupId = this.groupId!!
        // The comparison is on the string "0", so a null or any other employeeType takes the
        // checkout branch.
        if (employeeType == "0") {
            mPresenter.queryOpenAccount(
                shopIds = shopId,
                employeeName = searchKeyword,
                pageIndex = pageIndex,
                pageSize = pageSize
            )
        } else {
            // With no shop id from either source the checkout query is skipped, and the list stays
            // cleared.
            if (!shopId.isNullOrEmpty()) {
                mPresenter.queryCheckoutByEmployees(
                    groupID = groupId,
                    shopIDs = shopId,
                    endDate = null,
                    startDate = null,
                    employeeName = searchKeyword
                )
            }
        }
    }

    /**
     * mPresenter has to exist before setView runs, so the component is built and visited first,
     * and setView routes presenter results to this activity's callbacks.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .setBaseModule(initSwipeBack())
            .setOrderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_employee)
        initViews()
    }

    /**
     * Checkout results are tagged "2" and replace the adapter data with this response's list.
     */
    override fun onShopCheckoutLoaded(response: GetShopCheckoutByEmployeesResponse) {
        if (adapter == null) return
        employeeList.clear()
        response.employees?.forEach {
            // Falls back to the code when the name is null or empty, for example empName "" with
            // empCode "E01" shows "E01".
            val empName = if (it.empName.isNullOrEmpty()) it.empCode else it.empName
            // Checkout entries are carried in the second constructor slot with a null first slot,
            // the reverse of account entries in onAccountInfoLoaded.
            val employeeItem = EmployeeResponse(null, it, "2", empName)
            employeeList.add(employeeItem)
        }
        adapter?.setData(employeeList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Paging does not go on, because every load-more event just sets the list state to finished.
     */
    override fun onLoadMore(index: Int) {
        mListView.state = BasePageListView.ListState.STATE_FINISH
    }

    override fun onAccountInfoLoaded(res: GetAccountInfoByShopIDRes) {
        if (adapter == null) return
        // A null or empty account list only marks the list finished and leaves employeeList as it
        // was.
        if (res.accountList != null) {
            if ((res.accountList?.size?:0) > 0) {
                mListView.state = BasePageListView.ListState.STATE_IDLE
                employeeList.clear()
                res.accountList?.forEach {
                    val employeeItem = EmployeeResponse(it, null, "1", it.userName)
                    employeeList.add(employeeItem)
                }
                adapter?.setData(employeeList)
                adapter?.notifyDataSetChanged()
            } else {
                mListView.state = BasePageListView.ListState.STATE_FINISH
            }
        } else {
            mListView.state = BasePageListView.ListState.STATE_FINISH
        }
    }

    inner class EmployeeAdapter(context: Context):PagerListAdapter<EmployeeResponse>(context) {
        override fun getItemView(position: Int, view: View, parent: ViewGroup): View {
            // The holder is cached in the view's tag, so the id lookups in ViewHolder run once per
            // row view.
            var holder = view.tag as ViewHolder?
            if (holder == null) {

                holder = ViewHolder(view)
                view.tag = holder
            }
            try {
                val b = getDataItem(position)
                b?.let {
                    // A null or empty name sets blank text so that a reused row does not keep
                    // showing an earlier name.
                    if (!b.name.isNullOrEmpty()) {
                        holder.nameView.text = b.name
                    } else {
                        holder.nameView.text = ""
                    }
                    // The route gets the activity's groupId and shopId fields as they came from
                    // the intent, not the stored fallbacks used in requestEmployees, and finish
                    // closes the search before returning.
                    holder.container.setOnClickListener {
                        if (b != null) {
                            ARouter.getInstance().build("/hualalapay_shop/add_employee")
                                .withSerializable("employee_info", b)
                                .withString("groupID",groupId)
                                .withString("shopID",shopId)
                                .navigation()
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_employee_list
        }
        /**
         * The items go into dataList without a redraw, so notifyDataSetChanged has to follow
         * before the new rows appear.
         */
        fun appendData(list: List<EmployeeResponse>) {
            dataList.addAll(list)
        }
    }

    /**
     * The casts throw if item_employee_list lacks mNameTv as a TextView or mRL as a
     * RelativeLayout.
     */
    private class ViewHolder(view: View) {
        val nameView = view.findViewById<View>(R.id.mNameTv) as TextView
        val container = view.findViewById<View>(R.id.mRL) as RelativeLayout
    }
}
