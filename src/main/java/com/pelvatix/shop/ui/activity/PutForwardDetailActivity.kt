/*
 * Forwards the injected settleId to the detail fragment it hosts through that fragment's argument
 * Bundle, under the key "settle_id".
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.ui.fragment.PutForwardDetailFragment

/**
 * 提现详情: hosts PutForwardDetailFragment, which loads the withdrawal notice for "settle_id".
 */
@Route(path = "/hualalapay_shop/put_forward_detail")
class PutForwardDetailActivity : BaseListViewActivity() {

    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String? = null

    override fun initSwipeBack(): BaseFragment {
        val fragment = PutForwardDetailFragment()
        // The argument Bundle is saved with the fragment, so the id survives recreation of the
        // fragment, which a plain field set on it would not.
        fragment.arguments = Bundle().apply { putString("settle_id", settleId) }
        return fragment
    }
}
