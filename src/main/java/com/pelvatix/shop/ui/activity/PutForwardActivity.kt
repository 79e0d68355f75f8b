/*
 * Hands the injected settleId to the fragment it hosts by storing it in the fragment's argument
 * Bundle under the same "settle_id" key.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.shop.ui.fragment.PutForwardFragment

/**
 * 提现: hosts PutForwardFragment, which withdraws from the settlement unit "settle_id".
 */
@Route(path = "/hualalapay_shop/put_forward")
class PutForwardActivity : BaseListViewActivity() {

    @Autowired(name = "settle_id")
    @JvmField
    var settleId: String? = null

    override fun initSwipeBack(): BaseFragment {
        val fragment = PutForwardFragment()
        // settleId must already be injected when this runs. A null id is stored as a null entry,
        // and getString returns null for it.
        fragment.arguments = Bundle().apply { putString("settle_id", settleId) }
        return fragment
    }
}
