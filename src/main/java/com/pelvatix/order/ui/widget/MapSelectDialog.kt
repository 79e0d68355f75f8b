/*
 * Shows a full-width bottom dialog with a list and a cancel button; setItems fills the list and
 * setOnItemClick reports the tapped position, and both return the dialog for chaining.
 */
package com.pelvatix.order.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.dialog_select_map.*

class MapSelectDialog(context: Context, themeResId: Int = R.style.LightDialog) : BaseDialog(context, themeResId) {
    override fun init() {
        setGravity(Gravity.BOTTOM)
        setYOffset(-1)
        setContentView(R.layout.dialog_select_map)
        // -2 is the WRAP_CONTENT value, so the height wraps the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, -2)
        cancelTv.setOnClickListener {
            dismiss()
        }
    }

    fun setItems(list: List<String>): MapSelectDialog {
        mapLv.adapter = ArrayAdapter(context, R.layout.layout_map_item, list)
        return this
    }

    fun setOnItemClick(listener: (Int) -> Unit): MapSelectDialog {
        // The listener gets the row position, which is the index into the list given to setItems;
        // the dialog then closes.
        mapLv.setOnItemClickListener { _, _, p, _ ->
            listener.invoke(p)
            dismiss()
        }
        return this
    }
}
