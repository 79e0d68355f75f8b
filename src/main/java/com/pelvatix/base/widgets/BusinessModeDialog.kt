/*
 * Shows a bottom-sheet picker over BusinessModeRes.List entries: onCreate inflates the layout,
 * styles the window and fills a MaxListView through the inner adapter. Rows marked by isSelected
 * follow selectValue; a tap stores the entry in selectedItem, rewrites selectValue from its label
 * or value, and redraws the list. The sure button dismisses and hands selectedItem to the
 * listener, while cancel or any unconsumed touch only dismisses.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.data.protocol.response.BusinessModeRes
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter

/**
 * 选择经营模式
 */
class BusinessModeDialog(context: Context, private val data: ArrayList<BusinessModeRes.List>?, selectItem: String?,
                          // 为 true 时用名称匹配选中项
                          private val compareByName: Boolean = false, private val title: String? = null) : Dialog(context, R.style.dialogStyle), View.OnClickListener {

    /**
     * Optional; when null, confirming only closes the dialog.
     */
    private var listener: OnItemSelectListener? = null
    private lateinit var cancelTv: TextView
    private lateinit var sureTv: TextView
    /**
     * The tapped entry object itself, whereas selectValue holds only its label or value text.
     */
    private var selectedItem: BusinessModeRes.List? = null
    /**
     * Starts as the value passed in. isSelected compares it with each item's label when
     * compareByName is true, and with its value otherwise.
     */
    var selectValue: String? = selectItem

    fun setListener(listener: OnItemSelectListener?) {
        this.listener = listener
    }

    fun setSelectedItem(item: BusinessModeRes.List?) {
        selectedItem = item
    }

    /**
     * Confirming passes selectedItem, which is set only by tapping a row or calling
     * setSelectedItem. The initial selectValue alone does not set it, so confirming straight away
     * can pass null.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCancelTV -> this.dismiss()
            R.id.mSureTv -> {
                // Dismissal comes first, so the listener runs with the dialog already closing.
                this.dismiss()
                selectedItem?.let { listener?.onItemClick(it) }
            }
        }
    }

    /**
     * Every touch the dialog does not otherwise consume closes it, including touches outside the
     * bottom sheet.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        this.dismiss()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_update_with_title)
        val window = this.window!!
        val lp = window.attributes
        // Dims whatever lies behind the sheet; 0.5 sits halfway between no dimming (0) and full
        // (1).
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        lp.dimAmount = 0.5f
        window.setGravity(Gravity.BOTTOM)
        // A transparent background drops the default dialog frame, so only the layout's own
        // background shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = lp
        // Applied after the attributes so the sheet spans the full width and wraps its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null or empty title leaves the layout's own title text.
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mTitleTv)!!.text = title
        }
        cancelTv = findViewById<View>(R.id.mCancelTV) as TextView
        cancelTv.setOnClickListener(this)
        sureTv = findViewById<View>(R.id.mSureTv) as TextView
        sureTv.setOnClickListener(this)
        val adapter = BusinessModeAdapter(context)
        val listView = findViewById<MaxListView>(R.id.mListView)
        listView!!.adapter = adapter
        adapter.setData(data)
        // Caps the list at 400dp so long lists scroll inside the sheet.
        listView!!.setListViewHeight(CommonUtils.dpToPx(400f))
    }


    /**
     * Inner, so rows can read compareByName and selectValue and call setSelectedItem on the
     * dialog.
     */
    inner class BusinessModeAdapter(context: Context) : PagerListAdapter<BusinessModeRes.List>(context) {
        override fun getItemView(i: Int, view: View, group: ViewGroup): View {

            // Recycled row views reuse the holder kept in their tag, so the row's views are looked
            // up only once.
            val holder = (view.tag as ViewHolder?) ?: ViewHolder(view).also { view.tag = it }
            // An error binding one row is printed and swallowed, so the rest of the list still
            // draws.
            try {
                if (getItemData(i) != null) {
                    val mode = getItemData(i) as BusinessModeRes.List
                    // A null label shows as empty text.
                    holder.nameTv.text = if (!mode.label.isNullOrEmpty()) mode.label else ""
                    // GONE, not INVISIBLE, so the check mark takes no space when hidden.
                    holder.selectIv.visibility = if (isSelected(mode)) View.VISIBLE else View.GONE
                    // Reattached on every bind, so a recycled row acts for the entry it now shows.
                    holder.rootLayout.setOnClickListener {
                        setSelectedItem(mode)
                        // For example, with compareByName false and a tapped entry whose value is
                        // "2", selectValue becomes "2" and only rows with value "2" are marked.
                        selectValue = if (compareByName) mode.label else mode.value
                        // Redraws every row so the check mark moves to the tapped item.
                        notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

        /**
         * One layout for every row, so any recycled view fits any position.
         */
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_business_mode_list_new
        }

        /**
         * A null or empty selectValue never matches, so no row is marked.
         */
        private fun isSelected(list: BusinessModeRes.List): Boolean {
            // Entries sharing the compared text are all marked together.
            return if (compareByName) {
                (!selectValue.isNullOrEmpty() && selectValue == list.label)
            } else {
                (!selectValue.isNullOrEmpty() && selectValue == list.value)
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemClick(item: BusinessModeRes.List)
    }

    /**
     * Looks the three views up once; a missing id yields null and the cast throws.
     */
    private class ViewHolder(view: View) {
        val rootLayout = view.findViewById<View>(R.id.mRL) as RelativeLayout
        val nameTv = view.findViewById<View>(R.id.mNameTv) as TextView
        val selectIv = view.findViewById<View>(R.id.mSelectIv) as ImageView
    }
}
