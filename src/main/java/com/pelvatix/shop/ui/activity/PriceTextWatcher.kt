/*
 * Limits a row's price text as it changes: a leading zero may only be followed by a decimal point,
 * and at most two decimal places are kept. Each fix replaces the text with setText, which runs
 * this watcher again; the shortened text passes every check, so it stops there.
 */
package com.pelvatix.shop.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R

class PriceTextWatcher(val holder: ViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        try {
            // "05" becomes "0", with the cursor after it.
            if (s.toString().startsWith("0") && s.toString().trim().length > 1 && s.toString().substring(1, 2) != ".") {
                holder.getView<EditText>(R.id.mPriceET).setText(s!!.subSequence(0, 1))
                holder.getView<EditText>(R.id.mPriceET).setSelection(1)
                return
            }

            // Covers prices that do not start with zero and contain a dot; the text is split at
            // the first dot.
            if(!s.toString().startsWith("0") && s.toString().trim().contains(".")){

               val dotIndex = s.toString().trim().indexOf(".")

                val intValue = s.toString().trim().substring(0, dotIndex)

                val decimalValue = s.toString().trim().substring(dotIndex, s.toString().trim().length)


                if(decimalValue.isEmpty()){
                    return
                }else{
                    // decimalValue includes the dot, so more than three characters means more than
                    // two decimals: "12.345" becomes "12.34".
                    if(decimalValue.length>3){
                        var actualValue = decimalValue.substring(0, 3)
                        var finalValue = intValue +actualValue
                        holder.getView<EditText>(R.id.mPriceET).setText(finalValue)
                        if (finalValue.isNotEmpty())
                            holder.getView<EditText>(R.id.mPriceET).setSelection(finalValue.length)
                        return;
                    }
                }

            }

            // "0.123" is cut to its first four characters, "0.12".
            if (s.toString().startsWith("0") && s.toString().trim().length > 1 && s.toString().substring(1, 2) == ".") {
                if (s.toString().length > 4) {
                    holder.getView<EditText>(R.id.mPriceET).setText(s!!.subSequence(0, 4))
                    holder.getView<EditText>(R.id.mPriceET).setSelection(4)
                }
                return
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun afterTextChanged(s: Editable?) {}

}
