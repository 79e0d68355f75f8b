/*
 * Shows the filtered order list by handing the order that the router injects under "orderList" to
 * a new FilteringOrderFragment. The order goes into the fragment's arguments under the same key,
 * and the fragment is returned as the screen's content.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.data.protocol.response.FilteringOrder
import com.pelvatix.order.ui.fragment.FilteringOrderFragment
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_order/filtering_order")
class FilteringOrderActivity : BaseListViewActivity() {

    @JvmField
    @Autowired(name = "orderList")
    var order: FilteringOrder? = null
    private lateinit var mFilteringTradingListFragment: FilteringOrderFragment

    override fun initSwipeBack(): BaseFragment {
        mFilteringTradingListFragment = FilteringOrderFragment()
        // With no order passed in, the fragment is returned with no arguments, so it must cope
        // with a missing "orderList" entry.
        if (order != null) {
            val bundle = Bundle()
            bundle.putSerializable("orderList", order)
            mFilteringTradingListFragment.arguments = bundle
        }
        return mFilteringTradingListFragment
    }
}
