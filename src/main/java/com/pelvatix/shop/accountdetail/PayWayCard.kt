/*
 * Renders a card holding a tag flow layout of pay ways, an optional divider line and a corner
 * icon. The constructor fixes the divider height, the selection limit, the adapter, the bill
 * filter data, a pay-way type and whether the icon shows. setOnTagClickListener must be called
 * before render for the click listener to reach the layout. On each render the adapter's selection
 * is rebuilt from selectPayWay in the bill data, and the pay-way type decides both which indices
 * are kept and which icon is drawn.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.FilteringBillDataList
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.HashSet

class PayWayCard<T>(private val segmentHeight: Float,
                    private val maxSelectCount: Int,
                    private val adapter: TagAdapter<T>?,
                    private var filteringBillData: FilteringBillDataList?,
                    private var payWayType: Int,
                    private var expanded: Boolean)
    : CardProvider<PayWayCard<T>>() {

    private var onSelectListener: TagFlowLayout.OnSelectListener? = null
    private var onTagClickListener: TagFlowLayout.OnTagClickListener? = null

    override fun render(view: View, card: Card) {
        super.render(view, card)

        // Only visibility depends on expanded; the icon image itself is chosen by payWayType at
        // the end of render.
        if (expanded) {
            view.findViewById<ImageView>(R.id.mSubScriptIV)!!.visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.mSubScriptIV)!!.visibility = View.GONE
        }
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
            // A zero or negative height hides the divider. A positive one is read as dp and
            // converted to pixels, for example 8 dp at density 2.0 gives 16 px, with toInt
            // dropping any fraction. The cast needs the divider's parent to be a LinearLayout.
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

        if (adapter != null && filteringBillData != null) {

            val selectedList = HashSet<Int>()
            // Type 1 keeps only indices below 4, so a selectPayWay of [1, 5] selects just tag 1;
            // any other type keeps every index. A null list leaves the selection empty.
            if (payWayType == 1) {
                if (filteringBillData!!.selectPayWay != null) {
                    filteringBillData!!.selectPayWay?.forEach { index ->
                        if (index < 4) {
                            selectedList.add(index)
                        }
                    }
                }
            } else {
                if (filteringBillData!!.selectPayWay != null) {
                    filteringBillData!!.selectPayWay?.forEach { index ->
                        selectedList.add(index)
                    }
                }
            }



            // When both adapter and bill data exist, this set replaces the adapter's earlier
            // selection, even when the set is empty.
            adapter.setSelectedList(selectedList)

        }
        if (payWayType == 1) {
            view.findViewById<ImageView>(R.id.mSubScriptIV)!!.setImageResource(R.drawable.hxb_expand)
        } else {
            view.findViewById<ImageView>(R.id.mSubScriptIV)!!.setImageResource(R.drawable.hxb_pack_up)
        }
    }

    fun setOnTagClickListener(onTagClickListener: TagFlowLayout.OnTagClickListener): PayWayCard<T> {
        this.onTagClickListener = onTagClickListener
        return this
    }


}
