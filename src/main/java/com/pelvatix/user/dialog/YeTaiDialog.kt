/*
 * Shows a full-screen picker anchored to the bottom that lists DictData rows. Tapping a row passes
 * it to the registered OnDictSelectedListener and closes the dialog. The adapter exists only after
 * onCreate, which empties dataList, so rows must be supplied through setDataList after the dialog
 * is shown. setSelectedItem chooses which row gets the highlight text color, matched by dictCode.
 * Tapping the cancel icon or anywhere outside the content frame dismisses the dialog without a
 * selection.
 */
package com.pelvatix.user.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.user.R
import com.pelvatix.user.data.protocol.response.SelectBusinessFormatResponse.DictData

class YeTaiDialog(context: Context) :
    Dialog(context, R.style.dialogFullscreen), View.OnClickListener {

    private var cancelView: ImageView? = null
    private var listener: OnDictSelectedListener? = null
    private var selectedItem: DictData? = null
    private var adapter: OptionAdapter? = null
    /**
     * The dialog owns this list. setDataList copies entries into it, so later adds or removes on
     * the caller's list do not change what is shown.
     */
    private val dataList = ArrayList<DictData>()

    /**
     * Runs once, on the first show; the window, views and adapter are only set up here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ye_tai_bottom)
        val window = window!!
        val params: WindowManager.LayoutParams = window.attributes
        // Plain assignment replaces every existing window flag with only dim-behind.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f
        //可以包含透明度
        params.format = PixelFormat.TRANSLUCENT
        // With both sizes at MATCH_PARENT the window covers the screen. Taps on the transparent
        // area around the content therefore reach this dialog's onTouchEvent.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT //Dialog 宽度
        params.height = ViewGroup.LayoutParams.MATCH_PARENT //Dialog 高度
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.attributes = params
        setCanceledOnTouchOutside(true)
        // Makes the content area consume touches so they do not reach onTouchEvent
        findViewById<FrameLayout>(R.id.mFL)!!.setOnClickListener(NoOpClickListener.instance)
        cancelView = findViewById(R.id.mCancelIV)
        cancelView!!.setOnClickListener(this)
        // Clearing here discards anything set through setDataList before the first show, because
        // the adapter did not yet exist to display it.
        dataList.clear()
        adapter = OptionAdapter(context)
        val listView = findViewById<ListView>(R.id.mListView)!!
        listView.adapter = adapter
        adapter!!.setData(dataList)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Receives only touches that no view consumed. Any such event, even the initial down,
     * dismisses the dialog, and returning true marks it handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCancelIV -> {
                dismiss()
            }
        }
    }

    interface OnDictSelectedListener {
        fun onDictSelected(dictData: DictData)
    }

    fun setListener(listener: OnDictSelectedListener?) {
        this.listener = listener
    }

    fun getListener(): OnDictSelectedListener? {
        return listener
    }

    fun getSelectedItem(): DictData? {
        return selectedItem
    }

    fun setSelectedItem(selectedItem: DictData?) {
        this.selectedItem = selectedItem
    }

    /**
     * A null list simply empties the picker. Before onCreate the adapter is null, so the refresh
     * is skipped.
     */
    fun setDataList(list: ArrayList<DictData>?) {
        dataList.clear()
        if (list != null) {
            for (item in list) {
                dataList.add(item)
            }
        }
        adapter?.setData(dataList)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Caches the three view lookups for a row. It is stored in the row's tag so recycled views
     * skip findViewById.
     */
    private class GridViewHolder(view: View) {
        private val titleView: TextView = view.findViewById<TextView>(R.id.mTitle)!!
        private val selectedIcon: ImageView = view.findViewById<ImageView>(R.id.mSelectedIv)!!
        private val container: RelativeLayout = view.findViewById<RelativeLayout>(R.id.mLL)!!

        fun getContainer(): RelativeLayout {
            return container
        }

        fun getSelectedIcon(): ImageView {
            return selectedIcon
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

    inner class OptionAdapter(context: Context) :
        PagerListAdapter<DictData>(context) {
        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_ye_tai_dialog
        }

        override fun getItemView(
            i: Int,
            view: View,
            group: ViewGroup
        ): View {
            var holder: GridViewHolder? = null
            if (view.tag != null) {
                // Reuses the holder when the recycled view already carries one.
                holder = view.tag as GridViewHolder
            }
            if (holder == null) {
                holder = GridViewHolder(view)
                view.tag = holder
            }
            // Any exception during binding is printed, and the view is returned with whatever
            // content it already had.
            try {
                if (getItemData(i) != null) {
                    val bean = getItemData(i) as DictData
                    if (!(bean.dictLabel.isNullOrEmpty())) {
                        holder.getTitleView().text = bean.dictLabel
                    }

                    // Rows are matched by dictCode rather than object identity, so an equal code
                    // from a fresh object still highlights. With no selection, the text color is
                    // left as the recycled view had it.
                    if (selectedItem != null) {
                        if (selectedItem!!.dictCode == bean.dictCode) {
                            holder.getSelectedIcon().visibility = View.INVISIBLE
                            holder.getTitleView().setTextColor(Color.parseColor("#5286F2"))
                        } else {
                            holder.getSelectedIcon().visibility = View.INVISIBLE
                            holder.getTitleView().setTextColor(Color.parseColor("#333333"))
                        }
                    } else {
                        holder.getSelectedIcon().visibility = View.INVISIBLE

                    }

                    // A new listener is attached on every bind and captures this position's bean,
                    // so a recycled row always reports its current item. It notifies the listener
                    // and then dismisses.
                    holder.getContainer().setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            listener?.onDictSelected(bean)
                            dismiss()
                        }

                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }
    }

    /**
     * One shared instance serves every caller; it exists only to consume clicks.
     */
    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {}

        companion object {
            val instance = NoOpClickListener()
        }
    }
}
