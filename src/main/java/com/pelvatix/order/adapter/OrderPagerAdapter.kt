/*
 * Supplies the tabs of the current-orders pager. It picks a different fragment class for each
 * position and attaches the filter strings that fragment receives as arguments. Positions 0 to 5
 * all use orderSubType "0", payStatus "3" and orderStatus "4". They differ in
 * orderAndDeliverStatus and deliverStatus, where "-1" or "" appears when a filter is not given a
 * value. Titles and fragments are matched only by index, so the titles list has to follow the same
 * order as these branches.
 */
package com.pelvatix.order.adapter

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import com.pelvatix.order.ui.fragment.DeliveryingOrderFragment
import com.pelvatix.order.ui.fragment.ExceptionOrderFragment
import com.pelvatix.order.ui.fragment.NewOrderFragment
import com.pelvatix.order.ui.fragment.RefundOrderFragment
import com.pelvatix.order.ui.fragment.ReminderOrderFragment
import com.pelvatix.order.ui.fragment.WaitGetOrderFragment
import com.pelvatix.order.ui.fragment.WaitGrabOrderFragment

class OrderPagerAdapter(fm: FragmentManager, context: Context, private val titles: ArrayList<String>) : FragmentStatePagerAdapter(fm) {


    /**
     * The count comes from titles alone. Every index from 6 up falls into the final branch.
     */
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        val b = Bundle()
        // The branches are tested in order, and each one returns, so exactly one fragment is built
        // per call.
        when {
            // Positions 0 and 1 are told apart only by orderAndDeliverStatus, "1" versus "2", and
            // both leave deliverStatus at "-1".
            position == 0 -> {
                val fragment = NewOrderFragment()
                b.putString("orderAndDeliverStatus", "1")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "-1")
                fragment.arguments = b
                return fragment
            }
            position == 1 -> {
                val fragment = WaitGrabOrderFragment()
                b.putString("orderAndDeliverStatus", "2")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "-1")
                fragment.arguments = b
                return fragment
            }
            // Positions 2 and 3 leave orderAndDeliverStatus empty and filter by deliverStatus
            // instead: "2" for position 2 and "3" for position 3.
            position == 2 -> {
                val fragment = WaitGetOrderFragment()
                b.putString("orderAndDeliverStatus", "")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "2")
                fragment.arguments = b
                return fragment
            }
            position == 3 -> {
                val fragment = DeliveryingOrderFragment()
                b.putString("orderAndDeliverStatus", "")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "3")
                fragment.arguments = b
                return fragment
            }
            // Positions 4 and 5 go back to orderAndDeliverStatus, with the values "4" and "5", and
            // use deliverStatus "-1".
            position == 4 -> {
                val fragment = ExceptionOrderFragment()
                b.putString("orderAndDeliverStatus", "4")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "-1")
                fragment.arguments = b
                return fragment
            }
            position == 5 -> {
                val fragment = RefundOrderFragment()
                b.putString("orderAndDeliverStatus", "5")
                b.putString("orderSubType", "0")
                b.putString("payStatus", "3")
                b.putString("orderStatus", "4")
                b.putString("deliverStatus", "-1")
                fragment.arguments = b
                return fragment
            }
            else -> {
                val fragment = ReminderOrderFragment()
                b.putString("orderAndDeliverStatus", "")
                b.putString("orderSubType", "")
                b.putString("payStatus", "")
                b.putString("orderStatus", "")
                b.putString("deliverStatus", "")
                fragment.arguments = b
                return fragment
            }
        }


    }

}
