/*
 * Maps fixed tab positions to statistics fragments for a pager, taking the tab labels from titles.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.order.ui.fragment.ChannelDataStaticFragment
import com.pelvatix.order.ui.fragment.DeliveryDataStaticFragment
import com.pelvatix.order.ui.fragment.MoreDataStaticFragment
import com.pelvatix.order.ui.fragment.ShopDataStaticFragment
import com.pelvatix.order.ui.fragment.SimpleDataStaticFragment

/**
 * 数据统计
 */
class DataStaticPagerAdapter(fm: FragmentManager, context: Context, private var titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = titles.size

    override fun getItem(position: Int): Fragment {
        // Positions 0 to 3 each have their own fragment, and every other position, such as 4 or 5,
        // gets MoreDataStaticFragment. The titles list must give its labels in that same order,
        // and a new instance is returned on each call.
        when (position) {
            0 -> return SimpleDataStaticFragment()
            1 -> return ShopDataStaticFragment()
            2 -> return DeliveryDataStaticFragment()
            3 -> return ChannelDataStaticFragment()
            else -> return MoreDataStaticFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
