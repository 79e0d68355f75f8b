/*
 * Gives a pager one MarketingListFragment per title, each told its tab index through its
 * arguments.
 */
package com.pelvatix.shop.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.shop.ui.fragment.MarketingListFragment

class MarketingPagerAdapter(fm: FragmentManager, titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {
    private val titles = titles

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val fragment = MarketingListFragment()
        // The index is sent as text, so the third tab gets "2" under the "info" key, not an int.
        bundle.putString("info", position.toString())
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
