/*
 * Shows a paged list of system notices for the shop id kept in PreferenceStore, and opens a detail
 * screen when a row is tapped. The presenter is injected in initPresenter and queried with the
 * shared pageNo and pageSize fields. onSimpleNoticesLoaded updates hasMore from the response and
 * either replaces or appends the adapter's items. onResume and onRefresh reset pageNo to 1 so the
 * next answer replaces the list, while onLoadMore advances pageNo only when the last response
 * reported more rows.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.DateUtils
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes
import com.pelvatix.order.data.protocol.response.SimpleNoticeListRes.SimpleSysNotice
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.NoticeListPresenter
import com.pelvatix.order.view.SimpleNoticeView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore

@Route(path = "/hualalapay_order/system_message")
class SystemMessageActivity : BaseMvpActivity<NoticeListPresenter>(), SimpleNoticeView, XListView.XListViewListener {

    /**
     * Binds each SimpleSysNotice to a row inflated from item_system_message, and caches the row's
     * views in a NoticeViewHolder kept in the view tag so they are looked up once per row view.
     */
    inner class NoticeAdapter(context: Context) : PagerListAdapter<SimpleSysNotice>(context) {

        override fun getItemLayoutId(i: Int): Int {
            return R.layout.item_system_message
        }

        override fun getItemView(i: Int, view: View, group: ViewGroup): View {

            // Reuse the holder stored in the row's tag, or create one for a new row
            var holder: NoticeViewHolder? = null
            if (view.getTag() != null) {
                holder = view.getTag() as NoticeViewHolder
            }
            if (holder == null) {
                holder = NoticeViewHolder(view)
                view.setTag(holder)
            }

            // Nothing is bound when itemAt(i) returns null; the view is returned as it is.
            if (itemAt(i) != null) {
                (itemAt(i) as SimpleSysNotice)?.let { notice ->

                    if (!notice.title.isNullOrEmpty())
                        // Null or empty fields are written as "" so a reused row does not keep the
                        // previous notice's text.
                        holder.nameView.text = notice.title
                    else
                        holder.nameView.text = ""


                    if (!notice.describeContent.isNullOrEmpty())
                        holder.contentView.text = notice.describeContent
                    else
                        holder.contentView.text = ""

                    // Only the exact string "1" counts as read, so null or any other value shows
                    // the marker; INVISIBLE keeps the marker's space so the row layout does not
                    // shift.
                    if (notice.read == "1")
                        holder.countView.visibility = View.INVISIBLE
                    else
                        holder.countView.visibility = View.VISIBLE

                    if (!notice.createTime.isNullOrEmpty()) {
                        holder.timeView.visibility = View.VISIBLE
                        // createTime is parsed with toLong before formatting; a non-numeric string
                        // throws, and the exception is only logged so binding continues.
                        try {
                            holder.timeView.text = DateUtils.format(notice.createTime!!.toLong(), "MM-dd HH:mm")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        holder.timeView.visibility = View.GONE
                        holder.timeView.text = ""
                    }

                    // The listener is replaced on every bind, so a tap opens the detail route with
                    // this row's noticeId under the key "info", the name
                    // SystemMessageDetailActivity's @Autowired field reads.
                    holder.itemView.setOnClickListener {
                        notice?.let {
                            ARouter.getInstance().build("/hualalapay_order/system_message_detail").withString("info", it.noticeId).navigation()
                        }
                    }
                }
            }

            return view
        }

        /**
         * Adds to the end of items without notifying; onSimpleNoticesLoaded calls
         * notifyDataSetChanged right after.
         */
        fun appendNotices(list: List<SimpleSysNotice>) {
            items.addAll(list)
        }

        /**
         * Each lookup is forced with !!, so a row layout missing any of these ids fails when the
         * holder is built.
         */
        private inner class NoticeViewHolder(view: View) {
            val timeView: TextView = view.findViewById(R.id.mTime)!!
            val countView: TextView = view.findViewById(R.id.mCount)!!
            val nameView: TextView = view.findViewById(R.id.mName)!!
            val contentView: TextView = view.findViewById(R.id.mContent)!!
            val itemView: RelativeLayout = view.findViewById(R.id.mItem)!!
        }
    }

    private var adapter: NoticeAdapter? = null


    /**
     * Requests the page named by the pageNo field for the stored shop id; onSimpleNoticesLoaded
     * checks the same field to choose between replacing and appending.
     */
    private fun initActivityComponent() {
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryNoticeList(shopId, pageNo.toString(), pageSize.toString())
    }

    /**
     * The presenter is only available after inject, so setView has to follow it.
     */
    override fun initPresenter() {
        DaggerOrderComponent
                .builder().baseComponent(initSwipeBack()).orderServiceHolder(OrderServiceHolder()).build().inject(this)
        presenter.setView(this)
    }

    private fun initView() {
        findViewById<HeaderBar>(R.id.mHeaderBar)!!.setTitleText("系统消息")
        adapter = NoticeAdapter(this)
        findViewById<CustomDragListView>(R.id.mListView).apply {
            setAdapter(this@SystemMessageActivity.adapter)
            setOnOff(false)
            setXListViewListener(this@SystemMessageActivity)
            setPullLoadEnable(true)
            // The empty view shows in place of the list while the adapter has no items.
            setEmptyView(this@SystemMessageActivity.findViewById<LinearLayout>(R.id.mEmptyLL))
        }
    }

    /**
     * Set only from a response that carries all three paging fields; until then it is false and
     * load-more requests nothing.
     */
    private var hasMore: Boolean = false

    private var pageNo = 1

    private var pageSize = 20

    /**
     * With hasMore false the page number stays and no request is sent; the footer still collapses
     * and stopLoadMore runs one second later either way.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
        if (hasMore) {
            pageNo++
            initActivityComponent()
        }
        footer?.collapse()

        Handler().postDelayed({
            findViewById<CustomDragListView>(R.id.mListView).stopLoadMore()
        }, 1000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_center)
        initView()
    }

    override fun onRefresh() {
        // Page 1 makes the next response replace the items instead of appending to them.
        pageNo = 1
        initActivityComponent()
        findViewById<CustomDragListView>(R.id.mListView).stopRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground reloads from page 1, replacing whatever pages were loaded
        // before.
        pageNo = 1
        initActivityComponent()
    }

    override fun onSimpleNoticesLoaded(res: SimpleNoticeListRes) {
        adapter?.let {
            // These locals shadow the fields and use the server's numbers: page 2 of 20 with
            // totalSize 45 gives 40 < 45, so hasMore is true; page 3 gives 60 < 45, false.
            if (!res.pageNo.isNullOrEmpty() && !res.pageSize.isNullOrEmpty() && !res.totalSize.isNullOrEmpty()) {
                val pageNo = res.pageNo!!.toLong()
                val pageSize = res.pageSize!!.toLong()
                val totalSize = res.totalSize!!.toLong()
                hasMore = pageNo * pageSize < totalSize
                // A total of 0 clears the list here because an empty simpleSysNotice never reaches
                // the replace branch below.
                if (totalSize == 0L) {
                    it.items.clear()
                    it.notifyDataSetChanged()
                }
            }

            // A null or empty list leaves the current items untouched.
            res.simpleSysNotice?.let { simpleSysNotice ->
                if (simpleSysNotice.size > 0) {
                    // This is the activity's pageNo field, not the response's: page 1 replaces the
                    // items, later pages append them.
                    if (pageNo == 1) {
                        it.setItems(simpleSysNotice)
                        it.notifyDataSetChanged()
                    } else {
                        it.appendNotices(simpleSysNotice)
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
