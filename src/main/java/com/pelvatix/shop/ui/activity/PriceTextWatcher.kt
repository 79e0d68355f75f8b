package com.pelvatix.shop.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R

/**
 * Keeps the price field to at most two decimals and stops a leading zero from being followed by
 * another digit.
 */
class PriceTextWatcher(val holder: ViewHolder) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        try {
            // "0" may only be followed by ".", so "05" is cut back to "0".
            if (p0.toString().startsWith("0") && p0.toString().trim().length > 1 && p0.toString().substring(1, 2) != ".") {
                // setText runs this watcher again. The shortened text no longer matches any rule,
                // so it stops after one pass.
                holder.getView<EditText>(R.id.mPriceET).setText(p0!!.subSequence(0, 1))
                holder.getView<EditText>(R.id.mPriceET).setSelection(1)
                return
            }

            if(!p0.toString().startsWith("0") && p0.toString().trim().contains(".")){

               val dotIndex = p0.toString().trim().indexOf(".")

                val intValue = p0.toString().trim().substring(0, dotIndex)

                // The dot is included, so a length over 3 means more than two decimals. "12.345"
                // becomes "12.34".
                val decimalValue = p0.toString().trim().substring(dotIndex, p0.toString().trim().length)


                if(decimalValue.isEmpty()){
                    return
                }else{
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

            // Limits "0." input to four characters, so "0.123" becomes "0.12".
            if (p0.toString().startsWith("0") && p0.toString().trim().length > 1 && p0.toString().substring(1, 2) == ".") {
                if (p0.toString().length > 4) {
                    holder.getView<EditText>(R.id.mPriceET).setText(p0!!.subSequence(0, 4))
                    holder.getView<EditText>(R.id.mPriceET).setSelection(4)
                }
                return
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun afterTextChanged(p0: Editable?) {}

}
