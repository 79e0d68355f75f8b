/*
 * A bottom dialog offering a grid of preset numbers plus an edit field holding the chosen value.
 * Tapping a cell copies it into the field and moves the cursor to the end. Confirm parses the
 * field and passes the result to the callback. The field becomes editable only when the caller
 * asks for it.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import com.pelvatix.base.util.dpToPx
import com.pelvatix.base.util.toEditable
import com.pelvatix.order.R
import com.sytarex.hash.DensityUtil
import kotlinx.android.synthetic.main.dialog_input_number.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class NumberInputDialog(context: Context, isShowEdit: Boolean?, nums: IntArray, curNum: Int,
    private val onConfirmListener: ((Int) -> Unit)? = null, theme: Int = R.style.PopBottomDialogStyle) : Dialog(context, theme) {
    init {
        setContentView(R.layout.dialog_input_number)
        window?.apply {
            attributes.apply {
                width = DensityUtil.getScreenWidth(context)
                dimAmount = 0.4f
            }
            setGravity(Gravity.BOTTOM)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Starts with the caller's current value.
        etNum.text = curNum.toString().toEditable()

        //光标移到最后
        try {
            // Setting the selection to the text length puts the cursor after the last digit; an
            // exception is printed, not thrown.
            etNum.setSelection(curNum.toString().length)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        gv.adapter = NumberGridAdapter(context, nums)
        // A tap overwrites the field and then puts the cursor at the end of the new text.
        gv.setOnItemClickListener { _, _, position, _ ->
            etNum.text = (gv.adapter.getItem(position)).toString().toEditable()
            //光标移到最后
            try {
                etNum.setSelection(etNum.text.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        // The listener receives the field parsed as an Int (not called when an editable field was
        // emptied), and the dialog closes either way.
        tvConfirm.setOnClickListener {
            etNum.text.toString().toIntOrNull()?.let { onConfirmListener?.invoke(it) }
            dismiss()
        }

        // True enables typing; false or null leaves the field as the layout defines it.
        if (isShowEdit == true) {
            etNum.isEnabled = true
        }

    }

    /**
     * Each cell is a fresh 42dp-high TextView showing one number, without reuse of convertView.
     */
    class NumberGridAdapter(private val context: Context, private var numbers: IntArray) : BaseAdapter() {

        override fun getItemId(position: Int) = position.toLong()

        override fun getItem(position: Int) = numbers[position]

        override fun getCount() = numbers.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return TextView(context).apply {
                gravity = Gravity.CENTER
                textColor = Color.parseColor("#333333")
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text = getItem(position).toString()
                backgroundResource = R.drawable.bg_ffffff_26000000_6
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(42f))
            }
        }
    }
}
