/*
 * Builds the pages of a fragment pager of history order lists, one page per entry in titles. Each
 * page in positions 0 to 4 is a HistoryOrderFragment whose argument bundle carries fixed string
 * filters: orderSubType "0", payStatus "3", orderStatus "7", deliverStatus "4" and an empty
 * orderAndDeliverStatus. Only deliverTime changes, and it equals position + 1. Because
 * FragmentStatePagerAdapter can destroy and recreate pages, the argument bundle is where each page
 * keeps its filter.
 */
package com.pelvatix.order.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.order.ui.fragment.HistoryOrderFragment

class HistoryOrderPagerAdapter(fm: FragmentManager, private val titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {

    /**
     * The page count follows titles, but getItem maps filters only for positions 0 to 4, so titles
     * and these branches have to stay in step.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        // A new Bundle is made on each call, so no two pages share the same arguments object.
        val b = Bundle()

        // deliverTime is the position plus one; for example, position 2 sets deliverTime "3" with
        // every other filter unchanged.
        if (position == 0) {
            val fragment = HistoryOrderFragment()
            b.putString("orderAndDeliverStatus", "")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "7")
            b.putString("deliverStatus", "4")
            b.putString("deliverTime", "1")
            fragment.arguments = b
            return fragment
        } else if (position == 1) {
            val fragment = HistoryOrderFragment()
            b.putString("orderAndDeliverStatus", "")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "7")
            b.putString("deliverStatus", "4")
            b.putString("deliverTime", "2")
            fragment.arguments = b
            return fragment
        } else if (position == 2) {
            val fragment = HistoryOrderFragment()
            b.putString("orderAndDeliverStatus", "")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "7")
            b.putString("deliverStatus", "4")
            b.putString("deliverTime", "3")
            fragment.arguments = b
            return fragment
        } else if (position == 3) {
            val fragment = HistoryOrderFragment()
            b.putString("orderAndDeliverStatus", "")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "7")
            b.putString("deliverStatus", "4")
            b.putString("deliverTime", "4")
            fragment.arguments = b
            return fragment
        } else if (position == 4) {
            val fragment = HistoryOrderFragment()
            b.putString("orderAndDeliverStatus", "")
            b.putString("orderSubType", "0")
            b.putString("payStatus", "3")
            b.putString("orderStatus", "7")
            b.putString("deliverStatus", "4")
            b.putString("deliverTime", "5")
            fragment.arguments = b
            return fragment
        }

        // Reached for any position past 4; the fragment then has no arguments and no filters at
        // all.
        return HistoryOrderFragment()
    }

}
