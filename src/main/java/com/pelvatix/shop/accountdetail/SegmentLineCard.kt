/*
 * Renders a card whose only job is a divider line sized from the constructor's height. The height
 * defaults to zero, which hides the divider, so a plain SegmentLineCard() shows no line.
 */
package com.pelvatix.shop.accountdetail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R
import com.zhy.view.flowlayout.TagFlowLayout

class SegmentLineCard(private val segmentHeight: Float = 0f) : CardProvider<SegmentLineCard>() {


    override fun render(view: View, card: Card) {
        super.render(view, card)

        // The divider view is optional in the layout. When it is present, a positive height in dp
        // becomes its pixel height, for example 1.5 dp at density 3.0 gives 4 px after toInt, and
        // its width is stretched to match the parent.
        if (view.findViewById<TextView>(R.id.mSegmentingLineTv) != null) {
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

    }
}
