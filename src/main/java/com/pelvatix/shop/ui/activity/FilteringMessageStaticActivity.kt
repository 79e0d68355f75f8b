/*
 * Hosts a FilteringMessageStaticFragment for the filtered statistics list received through ARouter
 * under "filtering_message_static_list". initSwipeBack creates the fragment and passes the list
 * under KEY_DATA only when one was received, so a null list leaves the fragment without arguments.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.data.protocol.response.FilteringStaticDataList
import com.pelvatix.shop.ui.fragment.FilteringMessageStaticFragment

/**
 * 报表筛选结果页
 */
@Route(path = "/hualalapay_shop/filtering_message_static")
class FilteringMessageStaticActivity : BaseListViewActivity() {

    @Autowired(name = "filtering_message_static_list")
    @JvmField
    var staticDataList: FilteringStaticDataList? = null

    private lateinit var mFilteringTradingListFragment: FilteringMessageStaticFragment

    override fun initSwipeBack(): BaseFragment {
        mFilteringTradingListFragment = FilteringMessageStaticFragment()
        staticDataList?.let {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, staticDataList)
            }
            mFilteringTradingListFragment.arguments = bundle
        }
        return mFilteringTradingListFragment
    }

    companion object {
        const val KEY_DATA = "filtering_message_static_list"
    }
}
