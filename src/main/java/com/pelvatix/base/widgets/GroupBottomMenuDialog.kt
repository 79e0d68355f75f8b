/*
 * Shows a bottom-anchored, dimmed dialog listing the given accounts, one row each, through an
 * inner adapter. Tapping a row reports that account to listener, unless ClickThrottle flags a fast
 * click, and then dismisses. The cancel text, the mFL view and any touch that no view handles also
 * dismiss. The listener is read when a row is tapped, so it can be set any time before then; if it
 * is null, a tap only dismisses.
 */
package com.pelvatix.base.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.base.R
import com.pelvatix.base.data.protocol.response.AccessToken
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import kotlinx.android.synthetic.main.layout_dialog_bottom_group.*

/**
 * 切换集团的弹出菜单对话框
 */
class GroupBottomMenuDialog(context: Context, data: ArrayList<AccessToken.Account>) : Dialog(context, R.style.dialogStyle), View.OnClickListener {

    // Held by reference and handed to the adapter once in onCreate.
    private var accounts: ArrayList<AccessToken.Account> = data

    interface OnGroupSelectListener {
        fun onGroupSelected(data: AccessToken.Account)
    }

    var listener: OnGroupSelectListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_bottom_group)
        val window = this.window
        val params = window!!.attributes
        // Assigning flags replaces every existing window flag with dimming alone.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.5f //设置背景的黑暗程度
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        //设置弹窗在底部
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawable(ColorDrawable(0))
        // The modified attributes must be assigned back for the dim and format to apply.
        window.attributes = params
        // setLayout runs after the attributes are applied, so the final size is full width and
        // content height, replacing the MATCH_PARENT height set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true) //点击消失

        mCancelTV.setOnClickListener(this)

        var groupAdapter = GroupAdapter(context)
        mMaxListView.adapter = groupAdapter

        mFL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        groupAdapter.setData(accounts as List<AccessToken.Account>?)
        // Passes 400dp converted to pixels as the list height.
        mMaxListView.setListViewHeight(CommonUtils.dpToPx(400f))
    }

    // Dialog.onTouchEvent only receives touches no view consumed, so each such touch dismisses and
    // is reported as handled.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return true
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mCancelTV -> dismiss()
        }
    }

    // An inner class, so row clicks can reach listener and dismiss() of the owning dialog.
    internal inner class GroupAdapter(context: Context) : PagerListAdapter<AccessToken.Account>(context) {

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_group
        }

        override fun getItemView(i: Int, view: View, viewGroup: ViewGroup): View {

            var holder: ViewHolder? = null
            // The tag caches the ViewHolder, so findViewById runs once per row view and later
            // binds reuse it.
            if (view.getTag() != null) {
                holder = view.getTag() as ViewHolder
            }

            if (holder == null) {
                holder = ViewHolder(view)
                view.setTag(holder)
            }
            try {
                if (this.getDataItem(i) != null) {
                    val data = getDataItem(i) as AccessToken.Account

                    data?.apply {

                        // groupIdView is bound to mGroupNameTV and shows the name, while
                        // groupNameView shows the ID with a prefix; null or empty values become
                        // "".
                        holder.groupIdView.setText(if (null == groupName || groupName.isNullOrEmpty()) "" else groupName)
                        holder.groupNameView.setText( if (null == groupId || groupId.isNullOrEmpty()) "" else "集团ID:  " +  groupId)

                        // The listener is replaced on every bind and captures this row's account,
                        // so a reused view reports its current item.
                        holder.container.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                if (ClickThrottle.isFastClick() == false) {

                                    listener?.onGroupSelected(data)
                                }
                                // Dismissal happens even when the throttle suppresses the
                                // callback.
                                dismiss()
                            }
                        })
                    }

                }
            } catch (e: Exception) {
                // A binding error is printed and the view is still returned.
                e.printStackTrace()
            }
            return view
        }
    }

    // The !! calls throw if item_group lacks any of the three IDs.
    private class ViewHolder constructor(view: View) {
        val groupIdView: TextView
        val groupNameView: TextView
        val container: LinearLayout

        init {
            groupIdView = view.findViewById(R.id.mGroupNameTV)!!
            groupNameView = view.findViewById(R.id.mGroupIdTv)!!
            container = view.findViewById(R.id.mLL)!!
        }
    }

}
