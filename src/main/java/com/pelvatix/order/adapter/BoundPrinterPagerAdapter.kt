/*
 * Builds one BoundPrinterFragment per title for a FragmentStatePagerAdapter. It keeps a reference
 * to each page it creates so that printer and authorization updates can be pushed to that page
 * later.
 */
package com.pelvatix.order.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.order.ui.fragment.BoundPrinterFragment

/**
 * 已绑定的Adapter
 */
class BoundPrinterPagerAdapter(fm: FragmentManager, val titles: MutableList<String>,
                               private var authorizeResponse: QueryShopAuthorizeResponse?) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = titles.size

    /**
     * Slots stay null until getItem creates that page, and the broadcast methods below skip null
     * slots.
     */
    private val fragments = arrayOfNulls<BoundPrinterFragment>(titles.size)

    override fun getItem(position: Int): Fragment {
        // Each new page gets its title and the authorization value held at that moment.
        val boundFragment = BoundPrinterFragment.newInstance(getPageTitle(position).toString(),authorizeResponse)
        fragments[position] = boundFragment
        return boundFragment
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun updateAuthorizeResponse(authorizeResponse: QueryShopAuthorizeResponse?) {
        fragments.forEach {
            it?.updateAuthorizeList(authorizeResponse)
        }
    }

    /**
     * Only fragments created later receive this value; pages already built need
     * updateAuthorizeResponse.
     */
    fun setAuthorizeResponse(authorizeResponse: QueryShopAuthorizeResponse?) {
        this.authorizeResponse = authorizeResponse
    }

    fun reloadFragments() {
        fragments.forEach {
            it?.refreshPrinterList()
        }
    }
}
