/*
 * Renders a payment-method tag flow card with an optional divider line, restoring which of the
 * first four methods are selected from a FilteringAccount. An OnSelectListener given through
 * setOnSelectListener before render is passed to the tag layout, along with the selection limit
 * and the adapter. The selected indices come from checking selectPaymethodIndex for the strings
 * "0" to "3", and they are pushed into the adapter as a fresh set.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.HashSet

class PaymentMethodCard<T>(private val segmentHeight: Float,
                           private val maxSelectCount: Int,
                           private val adapter: TagAdapter<T>?,
                           private var filteringAccount: FilteringAccount?)
    : CardProvider<PaymentMethodCard<T>>() {

    private var onSelectListener: TagFlowLayout.OnSelectListener? = null
    private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null


    override fun render(view: View, card: Card) {

        super.render(view, card)

        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // Same divider rule as the other cards: zero or less hides it, a positive value is dp
            // converted to whole pixels, and the parent must use LinearLayout.LayoutParams.
            if (segmentHeight <= 0) {
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.visibility = View.VISIBLE
                val mSegmentingLineTvLayoutParams = view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams as LinearLayout.LayoutParams
                mSegmentingLineTvLayoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, segmentHeight, context.resources.displayMetrics).toInt()
                mSegmentingLineTvLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                view.findViewById<TextView>(R.id.mSegmentingLineTv)!!.layoutParams = mSegmentingLineTvLayoutParams
            }
        }

        val mTagFlowLayout: TagFlowLayout? = view.findViewById(R.id.mTagFlowLayout)

        if (mTagFlowLayout != null) {
            mTagFlowLayout.setMaxSelectCount(maxSelectCount)
            mTagFlowLayout.adapter = adapter

            if (onTagClickListener != null) {
                mTagFlowLayout.setOnTagClickListener(onTagClickListener)
            }

            if (onSelectListener != null) {
                mTagFlowLayout.setOnSelectListener(onSelectListener)
            }

        }

        // Selection is restored only when the adapter, the account and its selectPaymethodIndex
        // are all non-null; otherwise the adapter keeps whatever selection it had.
        if (adapter != null && filteringAccount != null && filteringAccount?.selectPaymethodIndex !=null) {

            val selectedList = HashSet<Int>()

            val paymehtodIndex = filteringAccount!!.selectPaymethodIndex!!

            // Each check maps one string to one tag index, so a value containing "0" and "2"
            // selects tags 0 and 2; anything outside "0" to "3" is ignored.
            if (paymehtodIndex.contains("0")) {
                selectedList.add(0)

            }
            if (filteringAccount!!.selectPaymethodIndex!!.contains("1")) {
                selectedList.add(1)
            }
            if (filteringAccount!!.selectPaymethodIndex!!.contains("2")) {
                selectedList.add(2)

            }
            if (filteringAccount!!.selectPaymethodIndex!!.contains("3")) {
                selectedList.add(3)

            }
            adapter?.setSelectedList(selectedList)
        }
    }

    fun setOnSelectListener(onSelectListener: TagFlowLayout.OnSelectListener): PaymentMethodCard<T> {
        this.onSelectListener = onSelectListener
        return this
    }

}
