/*
 * Supplies a pager with one AuthServerFragment per title, passing each page its tab index as an
 * argument so the page can be rebuilt when the state adapter recreates it.
 */
package com.pelvatix.shop.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.shop.ui.fragment.AuthServerFragment

class AuthServerPagerAdapter(fm: FragmentManager, titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {
    private val titles = titles

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val fragment = AuthServerFragment()
        // The index is stored as an int, so the third tab gets 2 under this key.
        bundle.putInt("bill_info", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
