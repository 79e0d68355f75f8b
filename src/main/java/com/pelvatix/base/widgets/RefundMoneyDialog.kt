/*
 * Shows a bottom dialog with a refund progress timeline built from a CancalOrderHistoryResponse.
 * onCreate reads localCacheList from the last entry to the first and turns each non-null entry
 * into a ChildData. Each ChildData holds a highlight flag, status, time and process text, and the
 * list is handed to RefundTrackAdapter. The adapter renders each row through a ViewHolder cached
 * in the row view's tag. It highlights the flagged row and hides the connecting arrow on the final
 * row. formatTime cuts a compact time string down to hour and minute.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.data.net.response.CancalOrderHistoryResponse
import com.pelvatix.base.data.net.response.OrderTrackResponse.ChildData
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import kotlinx.android.synthetic.main.layout_refund_money_dialog_bottom.*

class RefundMoneyDialog(context: Context?,
                         private var title: String?,
                         private var data: CancalOrderHistoryResponse?
) : Dialog(context!!, R.style.dialogFullscreen) {


    // Returns characters 8–9 and 10–11 as "hour:minute" when the string has at least 12
    // characters. A value whose characters 8 to 11 are "0930" gives "09:30". Shorter strings come
    // back unchanged, and an empty one gives an empty string.
    fun formatTime(time: String): String {
        var res = time
        if (time.isEmpty()) {
            return ""
        }
        try {
            // A failed substring leaves res as the original string.
            if (time.length > 11) {
                val hour = time.substring(8, 10)
                val minute = time.substring(10, 12)
                res = "$hour:$minute"
            }
        } catch (e: Exception) {

        }
        return res
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_refund_money_dialog_bottom)
        val window = window
        window!!.let {
            val lp = it.attributes
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            lp.dimAmount = 0.5f
            it.setGravity(Gravity.BOTTOM) //设置对齐方式
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes = lp
            // Full width, height taken from the content, anchored at the bottom.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽高
        }
        setCanceledOnTouchOutside(true)

        // A null or empty title keeps whatever text the layout gives mTitle.
        if (!this.title.isNullOrEmpty()) {
            mTitle.text = title
        }

        val list = mutableListOf<ChildData>()


        data?.let {
            it.localCacheList?.let { cancalOrderHistoryRows ->
                if (cancalOrderHistoryRows.size > 0) {
                    // Iterating backwards makes the last entry of localCacheList the first row
                    // shown.
                    for (i in cancalOrderHistoryRows.size - 1 downTo 0) {
                        val row = cancalOrderHistoryRows[i]
                        // Null entries are skipped without adding a row. flag still uses the
                        // source index, so only the entry at the last index is flagged, and a null
                        // there leaves no row flagged.
                        row?.let { history ->
                            val flag = i == cancalOrderHistoryRows.size - 1
                            var time = ""

                            // A null or empty localField leaves time as an empty string.
                            history.localField?.let { str ->
                                if (str.isNotEmpty()) {
                                    time = formatTime(str)
                                }
                            }

                            var status = ""
                            var process = ""
                            history.localValue?.let { str ->
                                if (str.isNotEmpty()) {
                                    // "Refunded--Done" gives status "Refunded" and process "Done",
                                    // while "Refunded--" gives process "Refunded" as well. Without
                                    // "--" both stay empty, and pieces after a second "--" are
                                    // ignored.
                                    if (str.contains("--")) {
                                        status = str.split("--")[0]
                                        process = str.split("--")[1]
                                        if (process.isEmpty()) {
                                            process = status
                                        }
                                    }
                                }
                            }

                            list.add(ChildData(flag, status, time, process))
                        }

                    }
                }
            }
        }

        // Rows built from a null data or an empty localCacheList leave the adapter with an empty
        // list.
        val adapter = RefundTrackAdapter(context)
        mListView.adapter = adapter
        adapter.setDataList(list)

        // Passes 400 dp, converted to pixels, as the list height.
        mListView.setListViewHeight(CommonUtils.dpToPx(400f))

        mDeleteIv.setOnClickListener {
            dismiss()
        }
    }


    // Supplies the row layout and binds each ChildData from the list built in onCreate to it.
    inner class RefundTrackAdapter(context: Context) : PagerListAdapter<ChildData>(context) {

        override fun getItemView(i: Int, view: View, group: ViewGroup): View {
            // Reuses the ViewHolder stored in the view's tag, or creates and stores one on first
            // use, so the lookups run once per row view.
            var holder = if (view.tag != null) view.tag as ViewHolder else null
            if (holder == null) {
                holder = ViewHolder(view)
                view.tag = holder
            }
            try {
                if (getItemData(i) != null) {
                    val it = getItemData(i) as ChildData
                    it.let { row ->
                        if (row.flag != null) {
                            if (row.flag!!) {
                                holder.statusIcon.setImageResource(R.drawable.icon_ok)
                                holder.arrowIcon.setImageResource(R.drawable.icon_up_arrow_ok)
                                holder.timeText.setTextColor(Color.parseColor("#1677FF"))
                            } else {
                                holder.statusIcon.setImageResource(R.drawable.icon_no_ok)
                                holder.arrowIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                                holder.timeText.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            holder.statusIcon.setImageResource(R.drawable.icon_no_ok)
                            holder.arrowIcon.setImageResource(R.drawable.icon_up_arrow_no_ok)
                            holder.timeText.setTextColor(Color.parseColor("#999999"))
                        }
                        holder.statusText.text = it.status ?: ""
                        holder.timeText.text = it.time ?: ""
                        holder.processText.text = it.process ?: ""
                        // The arrow links a row to the one after it, so it is hidden on the final
                        // row of the adapter's data.
                        holder.arrowIcon.visibility = if (i == getDataList().size - 1) View.GONE else View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // Binding errors are printed, and the view is still returned, possibly only partly
                // bound.
                e.printStackTrace()
            }
            return view
        }

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_refund_money_list
        }

    }

    private class ViewHolder(view: View) {

        // 状态图标
        val statusIcon: ImageView = view.findViewById<View>(R.id.mOrderStatusIV) as ImageView

        // 箭头图标
        val arrowIcon: ImageView = view.findViewById<View>(R.id.mProcessIv) as ImageView

        // 状态文字
        val statusText: TextView = view.findViewById<View>(R.id.mStatusTV) as TextView

        // 时间文字
        val timeText: TextView = view.findViewById<View>(R.id.mTimeTV) as TextView

        // 进度文字
        val processText: TextView = view.findViewById<View>(R.id.mProcessTV) as TextView
    }
}
