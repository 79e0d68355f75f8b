/*
 * Watches text changes on the fragment's mPutForwardAmountEt field and trims input that breaks the
 * amount format. When it sees a leading zero followed by anything but a dot, or more than two
 * decimals, onTextChanged rewrites the field and returns early. Otherwise it stores the field's
 * trimmed text in the shared amountRef box. It then shows the mDeleteSearchIv icon only when that
 * text is non-empty.
 */
package com.pelvatix.shop.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.pelvatix.shop.R
import kotlin.jvm.internal.Ref

class AmountTextWatcher(
    private val amountRef: Ref.ObjectRef<String>,
    private val fragment: PutForwardFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        //此处会频繁加载，用来监听EditText输入值的改变，需要进行的操作都重写到这里
        do {
            try {
                if (sequence.toString().startsWith("0") && sequence.toString().trim().length > 1) {
                    // Index 1 exists because the trimmed length is over 1; for example "05" is cut
                    // to "0", and "0.123" (length 5) is cut to "0.12".
                    if (sequence.toString().substring(1, 2) == ".") {
                        //以0开头后面是.输入
                        if (sequence.toString().length > 4) {//精确不要超过2位小数
                            fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                                .setText(sequence!!.subSequence(0, 4))
                            fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                                .setSelection(4)
                            return
                        }
                    } else {//以0开头后面不是.时只保留0
                        fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                            .setText(sequence!!.subSequence(0, 1))
                        fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                            .setSelection(1)
                        return
                    }
                }
                // Values starting with 0 were handled above, so this branch only covers non-zero
                // integer parts; "0.5" falls through unchanged.
                if (!sequence.toString().startsWith("0") && sequence.toString().trim()
                        .contains(".")
                ) {
                    val index = sequence.toString().trim().indexOf(".", 0, false)
                    val intValue = sequence.toString().trim().substring(0, index)
                    val decimalValue = sequence.toString().trim()
                        .substring(index, sequence.toString().trim().length)
                    // decimalValue includes the dot, so a length over 3 means more than two decimals:
                    // "12.345" becomes "12" + ".34".
                    if (decimalValue.isNotEmpty() && decimalValue.length > 3) {
                        val keptDecimals = decimalValue.substring(0, 3)
                        val f = intValue + keptDecimals
                        fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                            .setText(f)
                        if (f.isNotEmpty()) {
                            fragment.requireView()
                                .findViewById<EditText>(R.id.mPutForwardAmountEt)!!
                                .setSelection(f.length)
                        }
                        return
                    }//最多保留2位小数
                }
            } catch (e: Exception) {
                // A failing check is only logged, and the amount is still read from the field
                // below.
                e.printStackTrace()
            }
        } while (false)

        // Reads the field itself rather than sequence and stores it in the Ref box, so code
        // holding the same box sees the latest trimmed amount.
        amountRef.element =
            fragment.requireView().findViewById<EditText>(R.id.mPutForwardAmountEt)!!.text.toString()
                .trim()
        if (amountRef.element.isEmpty()) {
            fragment.requireView().findViewById<ImageView>(R.id.mDeleteSearchIv)!!.visibility =
                View.GONE
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.mDeleteSearchIv)!!.visibility =
                View.VISIBLE
        }
    }
}
