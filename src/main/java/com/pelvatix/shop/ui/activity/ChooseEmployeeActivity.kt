/*
 * Lets the user pick one employee for a business filter. onCreate asks the presenter for the
 * shop's employees. onCheckoutListLoaded shows them in a list whose rows call choose when tapped.
 * filterData is shared by the adapter, which marks the employee already chosen, and by choose,
 * which writes the new pick into it and returns it.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.shop.data.protocol.response.GetShopCheckoutByEmployeesResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.ChooseEmployeePresenter
import com.pelvatix.shop.presenter.view.CheckoutListCallback
import kotlinx.android.synthetic.main.activity_choose_employee.*

/**
 * Picks the employee of the business report filter. The chosen employee's name and ID go into the
 * filter, which returns under "filtering_business_trading_list" with RESULT_OK.
 */
@Route(path = "/hualalapay_shop/choose_employee")
class ChooseEmployeeActivity : BaseMvpActivity<ChooseEmployeePresenter>(), CheckoutListCallback {

    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var filterData: FilteringBusinessDataList? = null

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_employee)
        mHeaderBar.setTitleText("选择员工")
        // Group and shop come from preferences. The list arrives in onCheckoutListLoaded.
        presenter.queryCheckoutByEmployees(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), "", "", "")
    }

    override fun onCheckoutListLoaded(response: GetShopCheckoutByEmployeesResponse) {
        // A null employee list is treated like an empty one, which shows mEmptyLL and hides the
        // list.
        val employees = response.employees ?: emptyList()
        mEmptyLL.visibility = if (employees.isEmpty()) View.VISIBLE else View.GONE
        listView.visibility = if (employees.isEmpty()) View.GONE else View.VISIBLE
        listView.adapter = EmployeeAdapter(this, employees)
    }

    private fun choose(employee: GetShopCheckoutByEmployeesResponse.Employees) {
        // The name falls back to empCode when empName is null or empty, the same rule the row
        // label uses, so the returned name matches the tapped row. When filterData is null nothing
        // is written and the result carries a null extra.
        filterData?.emploayeeName = if (employee.empName.isNullOrEmpty()) employee.empCode else employee.empName
        filterData?.emploayeeID = employee.itemID
        setResult(Activity.RESULT_OK, Intent().putExtra("filtering_business_trading_list", filterData))
        finish()
    }

    inner class EmployeeAdapter(context: Context, datas: List<GetShopCheckoutByEmployeesResponse.Employees>)
        : CommonAdapter<GetShopCheckoutByEmployeesResponse.Employees>(context, datas, R.layout.item_choose_employee) {
        override fun convert(holder: ViewHolder, item: GetShopCheckoutByEmployeesResponse.Employees, position: Int) {
            holder.setText(R.id.mEmployeeNameTv, if (item.empName.isNullOrEmpty()) item.empCode else item.empName)
            // The tick appears only for a non-null itemID equal to the filter's current ID.
            // Without the null check, an employee with no ID would be ticked while no employee is
            // chosen.
            holder.setVisible(R.id.mSelectedIv, item.itemID != null && item.itemID == filterData?.emploayeeID)
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener { choose(item) }
        }
    }
}
