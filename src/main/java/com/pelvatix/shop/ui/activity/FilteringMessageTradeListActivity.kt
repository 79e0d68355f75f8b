/*
 * Hosts a FilteringMessageTradingListFragment for the order filter result list received through
 * ARouter, and replaces its filter data when a result returns. initSwipeBack creates the fragment
 * and passes the list under KEY_DATA, but only when a list was received. A result with request
 * code 1016 reads a new FilteringMessageDataList from the same key and calls setFilterData on the
 * fragment.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.data.protocol.response.FilteringMessageDataList
import com.pelvatix.shop.ui.fragment.FilteringMessageTradingListFragment

/**
 * 点单筛选结果页
 */
@Route(path = "/hualalapay_shop/filtering_message_trading_list")
class FilteringMessageTradeListActivity : BaseListViewActivity() {

    @Autowired(name = "filtering_business_trading_list")
    @JvmField
    var messageDataList: FilteringMessageDataList? = null

    private lateinit var mFilteringTradingListFragment: FilteringMessageTradingListFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1016 with non-null data is handled. The lateinit fragment must exist
        // by then, and a missing or differently typed extra makes the cast throw.
        if (requestCode == 1016 && data != null) {
            messageDataList = data.getSerializableExtra(KEY_DATA) as FilteringMessageDataList
            mFilteringTradingListFragment.setFilterData(messageDataList!!)
        }
    }

    override fun initSwipeBack(): BaseFragment {
        mFilteringTradingListFragment = FilteringMessageTradingListFragment()
        messageDataList?.let {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, messageDataList)
            }
            mFilteringTradingListFragment.arguments = bundle
        }
        return mFilteringTradingListFragment
    }

    companion object {
        const val KEY_DATA = "filtering_business_trading_list"
    }
}
