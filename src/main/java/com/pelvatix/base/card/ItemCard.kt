/*
 * Card provider that renders an optional divider, logo, subtitle and right arrow, each shown or
 * hidden from the constructor values or the card's subtitle. Views missing from the layout are
 * skipped, except the subtitle, which must exist.
 */
package com.pelvatix.base.card

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.R

class ItemCard(private val logoRes: Int, private val lineHeight:Float, private val showArrow:Boolean):CardProvider<ItemCard>(){

    override fun render(view: View, card: Card) {
        super.render(view, card)
        val mSegmentingLineTv = view.findViewById<TextView>(R.id.mSegmentingLineTv)
        mSegmentingLineTv?.also {
            // Zero or negative heights hide the divider entirely.
            if(lineHeight <= 0) {
                mSegmentingLineTv.visibility = View.GONE
            }else {
                mSegmentingLineTv.visibility = View.VISIBLE
                // The divider's parent must be a LinearLayout, or this cast throws.
                val lp = mSegmentingLineTv.layoutParams as LinearLayout.LayoutParams
                // Converts dp to pixels and truncates: 1 dp at density 2.0 gives 2 px, but 0.4 dp
                // gives 0.8, which truncates to 0 px.
                lp.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineHeight, context.resources.displayMetrics).toInt()
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                mSegmentingLineTv.layoutParams = lp
            }
        }
        val mItemLogoIv = view.findViewById<ImageView>(R.id.mItemLogoIv)
        mItemLogoIv?.also {
            // A resource id of 0 means the card has no logo.
            if(logoRes == 0) {
                mItemLogoIv.visibility = View.GONE
            }else {
                mItemLogoIv.visibility = View.VISIBLE
                mItemLogoIv.setImageResource(logoRes)
            }
        }
        val subtitle = view.findViewById<TextView>(R.id.subtitle)!!
        // A null or empty subtitle collapses the view so it takes no space.
        if(card.provider.subtitle.isNullOrEmpty()) {
            subtitle.visibility = View.GONE
        }else {
            subtitle.visibility = View.VISIBLE
        }

        val mRightIv = view.findViewById<ImageView>(R.id.mRightIv)
        mRightIv?.also {
            mRightIv.visibility = if(showArrow) View.VISIBLE else View.GONE
        }
    }

}
