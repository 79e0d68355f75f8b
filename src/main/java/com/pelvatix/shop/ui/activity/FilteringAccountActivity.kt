/*
 * Hosts a FilteringAccountFragment that shows the filtering account passed in by ARouter, and
 * refreshes the fragment when a result comes back. initSwipeBack creates the fragment and gives it
 * the account under KEY_DATA, but only when an account was received. onActivityResult with request
 * code 1001 reads a new account from the same key and hands it to the fragment.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseListViewActivity
import com.pelvatix.base.ui.fragment.BaseFragment
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.ui.fragment.FilteringAccountFragment

/**
 * 筛选帐户Act
 */
@Route(path = "/hualalapay_shop/filtering_account")
class FilteringAccountActivity : BaseListViewActivity() {

    @Autowired(name = "filtering_account")
    @JvmField
    var filteringAccount: FilteringAccount? = null

    private lateinit var mFilteringAccountFragment: FilteringAccountFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment field is lateinit, so a result can be handled only after initSwipeBack has
        // created the fragment. The extra must hold a FilteringAccount, or the cast throws.
        if (requestCode == 1001 && data != null) {
            filteringAccount = data.getSerializableExtra(KEY_DATA) as FilteringAccount
            mFilteringAccountFragment.setFilteringAccount(filteringAccount!!)
        }
    }

    override fun initSwipeBack(): BaseFragment {
        mFilteringAccountFragment = FilteringAccountFragment()
        filteringAccount?.let {
            val bundle = Bundle().apply {
                putSerializable(KEY_DATA, filteringAccount)
            }
            mFilteringAccountFragment.arguments = bundle
        }
        return mFilteringAccountFragment
    }

    companion object {
        const val KEY_DATA = "filtering_account"
    }
}
