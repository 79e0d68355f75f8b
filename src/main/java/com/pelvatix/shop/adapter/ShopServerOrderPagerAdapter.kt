/*
 * Builds one ShopServerOrderFragment per title, and each page gets the record at its own tab index
 * serialized into its arguments.
 */
package com.pelvatix.shop.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.shop.data.protocol.response.QueryHeadResponse
import com.pelvatix.shop.ui.fragment.ShopServerOrderFragment

class ShopServerOrderPagerAdapter(fm: FragmentManager, titles: ArrayList<String>, records: ArrayList<QueryHeadResponse.Record>) : FragmentStatePagerAdapter(fm) {
    private val titles = titles

    private val records = records

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val fragment = ShopServerOrderFragment()
        // Titles and records are matched by index, so records must hold at least as many items as
        // titles. With three titles and two records, opening the third tab throws
        // IndexOutOfBoundsException.
        bundle.putSerializable("bill_info", records[position])
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
