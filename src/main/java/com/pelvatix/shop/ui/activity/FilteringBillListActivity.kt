/*
 * Hosts a FilteringBillListFragment for the bill filter result list received through ARouter.
 * initSwipeBack creates the fragment and passes the list under KEY_DATA only when one was
 * received; otherwise the fragment gets no arguments at all.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList
import com.pelvatix.shop.ui.fragment.FilteringBillListFragment

/**
 * 账单筛选结果页
 */
@Route(path = "/hualalapay_shop/filtering_bill_trading_list")
class FilteringBillListActivity : BaseListViewActivity() {

    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var filteringBillDataList: FilteringBillDataList? = null

    private lateinit var mFilteringTradingListFragment: FilteringBillListFragment

    override fun initSwipeBack(): BaseFragment {
        mFilteringTradingListFragment = FilteringBillListFragment()
        filteringBillDataList?.let {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, filteringBillDataList)
            }
            mFilteringTradingListFragment.arguments = bundle
        }
        return mFilteringTradingListFragment
    }

    companion object {
        const val KEY_DATA = "filtering_business_trading_list"
    }
}
