/*
 * Hosts a FilteringBusinessTradingListFragment for the report filter result list received through
 * ARouter, and updates it with new filter data. initSwipeBack creates the fragment and passes the
 * list under KEY_DATA, but only when a list was received. A result with request code 1016 reads a
 * new list from the same key and calls the fragment's setFilterData.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.data.protocol.response.FilteringBusinessDataList
import com.pelvatix.shop.ui.fragment.FilteringBusinessTradingListFragment

/**
 * 报表筛选结果页
 */
@Route(path = "/hualalapay_shop/filtering_business_trading_list")
class FilteringBusinessTradeListActivity : BaseListViewActivity() {

    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var businessDataList: FilteringBusinessDataList? = null

    private lateinit var mFilteringTradingListFragment: FilteringBusinessTradingListFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1016 with non-null data is handled. The data must carry a
        // FilteringBusinessDataList under KEY_DATA, or the cast throws, and the lateinit fragment
        // must already exist.
        if (requestCode == 1016 && data != null) {
            businessDataList = data.getSerializableExtra(KEY_DATA) as FilteringBusinessDataList
            mFilteringTradingListFragment.setFilterData(businessDataList!!)
        }
    }

    override fun initSwipeBack(): BaseFragment {
        mFilteringTradingListFragment = FilteringBusinessTradingListFragment()
        businessDataList?.let {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, businessDataList)
            }
            mFilteringTradingListFragment.arguments = bundle
        }
        return mFilteringTradingListFragment
    }

    companion object {
        const val KEY_DATA = "filtering_business_trading_list"
    }
}
