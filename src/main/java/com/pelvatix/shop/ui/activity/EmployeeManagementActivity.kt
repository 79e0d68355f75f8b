/*
 * Shows employee management as a header bar above a pager whose pages EmployeePagerAdapter builds
 * from the group and shop IDs. The header's right action opens the employee search page with
 * employee type "1" and the same two IDs. The tab strip is bound to the pager and given two tabs,
 * then hidden with GONE. Its tab clicks reach onTabClick, which does nothing.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.base.widgets.NewEnhanceTabLayout
import com.pelvatix.shop.R
import com.pelvatix.shop.adapter.EmployeePagerAdapter
import kotlinx.android.synthetic.main.activity_employee_management.*

/**
 * 员工管理页面
 */
@Route(path = "/hualalapay_shop/employee_manager")
class EmployeeManagementActivity : BaseActivity(),NewEnhanceTabLayout.OnTabClickListener {

    // ARouter fills this from the "groupID" extra through the @JvmField field, and the empty
    // default remains if nothing is set.
    @JvmField
    @Autowired(name = "groupID")
    var groupId: String = ""

    @JvmField
    @Autowired(name = "shopID")
    var shopId: String = ""

    private fun initView() {
        mHeaderBar.setTitleText("员工管理")
        mHeaderBar.setRightText("搜索")
        mHeaderBar.rightView.setOnClickListener {
            //跳转到搜索员工页
            ARouter.getInstance().build("/hualalapay_shop/search_employee")
                    .withString("employee_type", "1")
                    .withString("groupID", groupId)
                    .withString("shopID", shopId)
                    .navigation()
        }
        // The adapter takes the IDs' values at this moment, so later changes to the fields do not
        // reach it.
        mStoreManagemenTypeVp.adapter = EmployeePagerAdapter(supportFragmentManager, this, groupId, shopId)
        mStoreManagemenTypeVp.setNoScroll(false)
        mStoreManagemenTypeVp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mStoreManagemenTypeTl.tabLayout))
        mStoreManagemenTypeTl.setupWithViewPager(mStoreManagemenTypeVp)
        mStoreManagemenTypeTl.addTab("示例终端")
        mStoreManagemenTypeTl.addTab("收银POS")
        mStoreManagemenTypeVp.offscreenPageLimit = 2
        mStoreManagemenTypeTl.visibility = View.GONE
        // tabIndex is still 0 here because its initializer runs at construction, before onCreate,
        // so the first tab is selected.
        mStoreManagemenTypeTl.tabLayout.getTabAt(tabIndex)?.select()
        mStoreManagemenTypeTl.setListener(this)
    }

    private var tabIndex : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_management)
        initView()
    }

    override fun onTabClick(position: Int) {
    }
}
