/*
 * Builds a single-tab pager whose only page is an EmployeeFragment carrying the store state and
 * the optional group and shop ids. The page count comes from the fixed one-item title array, so
 * getItem is only asked for position 0, which it maps to a StoreStateType by enum order.
 */
package com.pelvatix.shop.adapter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.pelvatix.shop.data.protocol.response.StoreStateType
import com.pelvatix.shop.ui.fragment.EmployeeFragment

class EmployeePagerAdapter(fm: FragmentManager, context: Context,groupId: String?,shopId:String?) : FragmentPagerAdapter(
        fm) {
    private val titles: Array<String> = arrayOf("收银POS")

    private val groupId: String? = groupId

    private val shopId: String? = shopId

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment? {
        val type = StoreStateType.values()[position]
        val fragment = EmployeeFragment()
        val bundle = Bundle()
        // Any type other than YUNDIAN leaves the fragment without arguments.
        when (type) {
            StoreStateType.YUNDIAN -> {
                bundle.putInt("store_state", StoreStateType.YUNDIAN.index)
                bundle.putString("groupID",groupId)
                bundle.putString("shopID",shopId)
                fragment.arguments = bundle
            }
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
