/*
 * Fills a card with two decimal-only amount fields, start and end, from a FilteringAccount and
 * attaches the caller's TextWatchers to them. Each field is set up only when its watcher is
 * non-null, but both fields always get text, so the layout must contain both EditTexts. The two
 * editor-action listeners below take over keyboard actions for those fields.
 */
package com.pelvatix.shop.accountdetail

import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.pelvatix.base.widgets.DecimalInputFilter
import com.pelvatix.provider.common.data.FilteringAccount
import com.pelvatix.shop.R

/**
 *@packge com.pelvatix.shop.accountdetail.widget
 */
class AmountRangeCard(private val startWatcher: TextWatcher?,
                      private val endWatcher: TextWatcher?,
                      private val filteringAccount: FilteringAccount) : CardProvider<AmountRangeCard>() {

    override fun render(view: View, card: Card) {
        super.render(view, card)

        if (startWatcher != null) {

            // The watcher is attached before the text is set further down, so the setText calls at
            // the end of render also reach it with the stored value.
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.addTextChangedListener(startWatcher)
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.isLongClickable = false
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.filters = arrayOf(DecimalInputFilter())
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.setOnEditorActionListener(StartEditorActionListener())
        }

        if (endWatcher != null) {
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.addTextChangedListener(endWatcher)
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.isLongClickable = false
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.filters = arrayOf(DecimalInputFilter())
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.setOnEditorActionListener(EndEditorActionListener())
        }

        // A null bound clears the field to an empty string rather than leaving text from an
        // earlier render.
        if (filteringAccount.beginAccount != null) {
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.setText(filteringAccount.beginAccount.toString())
        } else {
            view.findViewById<EditText>(R.id.startMoneyEdt)!!.setText("")
        }

        if (filteringAccount.endAccount != null) {
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.setText(filteringAccount.endAccount.toString())
        } else {
            view.findViewById<EditText>(R.id.endMoneyEdt)!!.setText("")
        }
    }

}

private class StartEditorActionListener : TextView.OnEditorActionListener {

    /**
     * Returning true marks every editor action, such as the keyboard's done or next key, as
     * handled, so the default action does not run.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }
}

private class EndEditorActionListener : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return true
    }
}
