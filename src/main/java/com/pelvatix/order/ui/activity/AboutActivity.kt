/*
 * Routed screen that uses the shared list-view base activity and supplies AboutFragment as the
 * fragment it shows.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.order.ui.fragment.AboutFragment

@Route(path = "/hualalapay_order/about")
class AboutActivity: BaseListViewActivity() {

        override fun initSwipeBack(): BaseFragment {
            return  AboutFragment()
        }

}
