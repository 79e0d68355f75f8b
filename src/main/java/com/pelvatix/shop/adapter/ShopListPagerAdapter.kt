/*
 * Makes one page per title and hands every page the same shop list response through its arguments.
 */
package com.pelvatix.shop.adapter

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.pelvatix.base.data.net.response.QueryShopListResponse

class ShopListPagerAdapter(fm: FragmentManager, titles: ArrayList<String>, shopResponse: QueryShopListResponse?) : FragmentStatePagerAdapter(fm) {
    private val titles = titles

    private val shopListResponse = shopResponse

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = Fragment()
        val bundle = Bundle()
        // The position is not used, so all tabs receive the same object, and a null response is
        // stored as a null value under the key.
        bundle.putSerializable("shop_shop_list_info", shopListResponse)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
