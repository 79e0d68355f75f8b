/*
 * Builds one PlatformFragment per title and gives each the third-party entry at the same index
 * under "info". When the list is null or empty, the fragment gets no arguments at all.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.base.data.net.response.QueryThirdPartyResponse
import com.pelvatix.order.ui.fragment.PlatformFragment

class PlatformPagerAdapter(fm: FragmentManager, context: Context, private val titles: ArrayList<String>,
                           private val thirdPartyList: List<QueryThirdPartyResponse.ThirdPartyDto>?
) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        val b = Bundle()
        val fragment = PlatformFragment()
        if (thirdPartyList != null) {
            if (thirdPartyList!!.size > 0) {
                // The list is indexed by pager position. When it is non-empty it needs at least as
                // many entries as titles, or get throws for the positions beyond its end.
                b.putSerializable("info", thirdPartyList!!.get(position))
                fragment.arguments = b
            }
        }
        return fragment
    }

}
