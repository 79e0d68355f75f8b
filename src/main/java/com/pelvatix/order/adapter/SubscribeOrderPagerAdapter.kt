/*
 * Builds the tabs of a pager of SubcribeOrderFragment lists, one per title. Positions 0 to 4 share
 * orderAndDeliverStatus "1", orderSubType "0", payStatus "3", orderStatus "4" and deliverStatus
 * "-1". They differ only in deliverTime, which equals position + 1. These are the same five
 * deliverTime slots as HistoryOrderPagerAdapter, but with orderStatus "4" in place of "7" and a
 * set orderAndDeliverStatus.
 */
package com.pelvatix.order.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.order.ui.fragment.SubcribeOrderFragment

class SubscribeOrderPagerAdapter(fm: FragmentManager, private val titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {

    /**
     * The page count comes from titles, while filters exist only for positions 0 to 4.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // A fresh Bundle for each call keeps the arguments of each page separate.
        val b = Bundle()
        // For example, position 3 falls through to the fourth branch and sends deliverTime "4".
        if (position == 0) {
            val fragment = SubcribeOrderFragment()
            b.putString("orderAndDeliverStatus", "1")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "4")
            b.putString("deliverStatus", "-1")
            b.putString("deliverTime", "1")
            fragment.arguments = b
            return fragment
        } else if (position == 1) {
            val fragment = SubcribeOrderFragment()
            b.putString("orderAndDeliverStatus", "1")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "4")
            b.putString("deliverStatus", "-1")
            b.putString("deliverTime", "2")
            fragment.arguments = b
            return fragment
        } else if (position == 2) {
            val fragment = SubcribeOrderFragment()
            b.putString("orderAndDeliverStatus", "1")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "4")
            b.putString("deliverStatus", "-1")
            b.putString("deliverTime", "3")
            fragment.arguments = b
            return fragment
        } else if (position == 3) {
            val fragment = SubcribeOrderFragment()
            b.putString("orderAndDeliverStatus", "1")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "4")
            b.putString("deliverStatus", "-1")
            b.putString("deliverTime", "4")
            fragment.arguments = b
            return fragment
        } else if (position == 4) {
            val fragment = SubcribeOrderFragment()
            b.putString("orderAndDeliverStatus", "1")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "4")
            b.putString("deliverStatus", "-1")
            b.putString("deliverTime", "5")
            fragment.arguments = b
            return fragment
        } else
            return SubcribeOrderFragment()
    }

}
