/*
 * Supplies one ChargeFragment per title and passes the tab position as the "type" argument, so the
 * fragment can tell which page it is.
 */
package com.pelvatix.order.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.order.ui.fragment.ChargeFragment

/**
 * 充值业务信息
 */
class ChargePagerAdapter(fm: FragmentManager, private var titles: MutableList<String>) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment {
        val args = Bundle()
        val fragment = ChargeFragment()
        // Arguments set through a Bundle are kept when the fragment is recreated, so the type
        // survives state restore.
        args.putInt("type", position)
        fragment.arguments = args
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
