/*
 * A bottom dialog where the user picks a preset number from a grid or types one, and toggles a
 * switch. The confirm handler passes both the number and the switch state to the caller. A grid
 * tap only rewrites the edit field, so confirm always reads the field. Confirm refuses an empty
 * field with a toast. Toggling the switch shows or hides a content area. The highest number the
 * field accepts is taken from the last preset.
 */
package com.pelvatix.order.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.pelvatix.base.util.dpToPx
import com.pelvatix.base.util.toEditable
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.MaxValueInputFilter
import com.pelvatix.order.R
import com.sytarex.hash.DensityUtil
import kotlinx.android.synthetic.main.dialog_update_input_number.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class DualNumberInputDialog(
    context: Context, firstStr: String, secondStr: String, nums: IntArray, curNum: Int,
    curStatus: Boolean,
    private val onConfirmListener: ((Int, Boolean) -> Unit)? = null, theme: Int = R.style.PopBottomDialogStyle
) : Dialog(context, theme) {
    init {
        setContentView(R.layout.dialog_update_input_number)
        window?.apply {
            attributes.apply {
                width = DensityUtil.getScreenWidth(context)
                dimAmount = 0.4f
            }
            setGravity(Gravity.BOTTOM)
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Seeds the field with the current value so confirming without edits returns curNum.
        etNum.text = curNum.toString().toEditable()

        gv.adapter = SwitchNumberGridAdapter(context, nums)
        // The tapped cell's Int from the adapter replaces the whole field text.
        gv.setOnItemClickListener { _, _, position, _ ->
            etNum.text = (gv.adapter.getItem(position)).toString().toEditable()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            // Blank or whitespace-only input shows the toast and keeps the dialog open; anything
            // else goes to toInt.
            if (etNum.text.toString().trim().isEmpty()) {
                ToastUtils.showToast(context, "时间不能为空", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            onConfirmListener?.invoke(etNum.text.toString().toInt(), mSetConfig.isChecked)
            dismiss()
        }

        mFirstTv.text = firstStr
        mSecondTv.text = secondStr

        // The listener is registered before isChecked is set, but setting an unchanged state does
        // not fire it, so the next lines set the visibility directly as well.
        mSetConfig.setOnCheckedChangeListener { compoundButton, _ -> if (compoundButton.isChecked) mContent.visibility = View.VISIBLE else mContent.visibility = View.GONE }
        mSetConfig.isChecked = curStatus
        if (curStatus) mContent.visibility = View.VISIBLE else mContent.visibility = View.GONE

        //判断 时间InputEditFilter
        if (nums[nums.size - 1] < 60) {
            if (nums[nums.size - 1] == 45) {
                //上限45
                val filters: kotlin.Array<InputFilter?> = arrayOfNulls<InputFilter>(1)
                filters[0] = MaxValueInputFilter(45)
                // Assigning the array replaces any filters declared in the layout.
                etNum.filters = filters
            } else {
                //上限60
                val filters: kotlin.Array<InputFilter?> = arrayOfNulls<InputFilter>(1)
                filters[0] = MaxValueInputFilter(60)
                etNum.filters = filters
            }
        } else {
            //上限120
            val filters: kotlin.Array<InputFilter?> = arrayOfNulls<InputFilter>(1)
            filters[0] = MaxValueInputFilter(120)
            etNum.filters = filters
        }

    }

    /**
     * Each cell is a new TextView, and convertView is never reused; getItem returns the Int
     * itself.
     */
    class SwitchNumberGridAdapter(private val context: Context, private var numbers: IntArray) : BaseAdapter() {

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
                // Each cell fills the width and is 42dp tall.
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(42f))
            }
        }
    }
}
