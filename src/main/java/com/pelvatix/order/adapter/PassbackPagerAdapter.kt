/*
 * Creates one PassbackFragment per title, passing each page a "type" number and the same shopInfo.
 * shopInfo may be null, and then the "shop_info" entry is stored as null.
 */
package com.pelvatix.order.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.order.data.protocol.response.GetShopOrderSendWmRateListResponse
import com.pelvatix.order.ui.fragment.PassbackFragment

class PassbackPagerAdapter(fm: FragmentManager, private val titles: ArrayList<String>, private val shopInfo: GetShopOrderSendWmRateListResponse?) : FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        val b = Bundle()
        val fragment = PassbackFragment()
        // The type is 1-based: position 0 sends type 1, and position 2 sends type 3.
        b.putInt("type", position + 1)
        b.putSerializable("shop_info",shopInfo)
        fragment.arguments = b
        return fragment
    }

}
