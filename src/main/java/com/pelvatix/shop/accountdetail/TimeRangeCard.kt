/*
 * Shows a start and an end time string on a card. The chainable setters store the text and render
 * copies it into the two TextViews, so the setters must run before the card is rendered, and unset
 * times show as empty.
 */
package com.pelvatix.shop.accountdetail

import android.view.View
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.shop.R

class TimeRangeCard : CardProvider<TimeRangeCard>() {

    private var startTime = ""
    private var endTime = ""

    override fun render(view: View, card: Card) {

        super.render(view, card)

        view.findViewById<TextView>(R.id.mStartTime)!!.text = startTime
        view.findViewById<TextView>(R.id.mEndTime)!!.text = endTime
    }

    fun setEndTime(endTime: String): TimeRangeCard {
        this.endTime = endTime
        return this
    }

    fun setStartTime(startTime: String): TimeRangeCard {
        this.startTime = startTime
        return this
    }
}
