/*
 * Shows a list of log lines that arrive as "tag_websocket_log" events on the app EventBus. On
 * create it builds the list, subscribes and then posts "tag_add_websocket_log"; every event with a
 * non-empty msg is split by StringListCodec into strings that are handed to the adapter. Leaving
 * through the system back button or the header back view posts "tag_close_websocket_log", and
 * onDestroy also unsubscribes and posts it, so one exit can send that event twice. Refresh only
 * stops the spinner, and load-more is turned off.
 */
package com.pelvatix.order.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.widgets.pagerlistview.PagerListAdapter
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ShopSettingPresenter
import com.pelvatix.order.view.ShopCloseView
import com.pelvatix.order.ui.view.refreshlist.CustomDragListView
import com.pelvatix.order.ui.view.refreshlist.XListView
import com.pelvatix.order.ui.view.refreshlist.XListViewFooter
import com.kotlin.base.widgets.HeaderBar
import io.reactivex.subjects.PublishSubject

@Route(path = "/hualalapay_order/websocket_log")
class WebsocketLogActivity : BaseMvpActivity<ShopSettingPresenter>(), ShopCloseView , XListView.XListViewListener{
    /**
     * Created in initActivityComponent; the subscription callback uses it with ?., so an event
     * that arrives before it exists is ignored.
     */
    private var logAdapter : LogAdapter? = null
    /**
     * Kept so onDestroy can unsubscribe this exact subject from "tag_websocket_log".
     */
    private var logSubscription: PublishSubject<Event>? = null
    private val eventBus: EventBus = EventBus.getInstance()

    override fun initPresenter() {
        DaggerOrderComponent.builder()
            .baseComponent(activityComponent)
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.setView(this)
    }

    /**
     * The close event is posted before the back handling finishes the activity.
     */
    override fun onBackPressed() {
        eventBus.post(Event("tag_close_websocket_log"))
        super.onBackPressed()
    }

    /**
     * 刷新时调用，直接结束列表的刷新状态
     */
    override fun onRefresh() {
        // No data is reloaded; the pull gesture is simply ended, because new log lines arrive only
        // through events.
        val listView = findViewById<CustomDragListView>(R.id.listView)
        listView.stopRefresh()
    }

    /**
     * Empty because setPullLoadEnable(false) turns paging off.
     */
    override fun onLoadMore(footer: XListViewFooter?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_see)
        initActivityComponent()
        // Subscribing comes before the add post because a PublishSubject does not replay earlier
        // items, so a log event sent in response would otherwise be lost.
        initLogSubscription()
        eventBus.post(Event("tag_add_websocket_log"))
        val headerBar = findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.leftView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                eventBus.post(Event("tag_close_websocket_log"))
                finish()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // The let skips the unsubscribe if initLogSubscription never assigned the subject.
        logSubscription?.let {
            EventBus.getInstance().unsubscribe("tag_websocket_log", it)
        }
        eventBus.post(Event("tag_close_websocket_log"))
    }

    private fun initActivityComponent() {
        val headerBar = findViewById<HeaderBar>(R.id.mHeaderBar)
        headerBar.setTitleText("查看日志")

        logAdapter = LogAdapter(this)
        val listView = findViewById<CustomDragListView>(R.id.listView)
        listView.setAdapter(logAdapter)
        listView.setOnOff(false)
        listView.setXListViewListener(this)
        // Paging is turned off, which is why onLoadMore is empty.
        listView.setPullLoadEnable(false)
        // mEmptyLL is shown while the adapter holds no rows.
        listView.setEmptyView(findViewById<LinearLayout>(R.id.mEmptyLL))
    }

    /**
     * The subscription is tied to the presenter's lifecycleProvider as well as this activity.
     */
    private fun initLogSubscription() {
        logSubscription =
            EventBus.getInstance()
                .subscribeWithLifecycle(
                    "tag_websocket_log",
                    this,
                    presenter.lifecycleProvider
                ) {
                    // A null or empty msg is ignored, so the list keeps the lines it already
                    // shows.
                    if (!it.msg.isNullOrEmpty()) {
                        // Each event's msg is split into a full list of lines, and
                        // notifyDataSetChanged redraws the rows.
                        val datas = StringListCodec.splitList(it.msg)
                        logAdapter?.setData(datas)
                        logAdapter?.notifyDataSetChanged()

                    }
                }
    }

    inner class LogAdapter(context: Context) : PagerListAdapter<String>(context) {
        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_see_log_list
        }

        /**
         * Reuses the ViewHolder cached in convertView.tag, or creates and caches one the first
         * time. A non-empty string is shown as is and an empty one clears the text. A null item
         * leaves whatever text the reused view already had, and any exception, such as a
         * non-String item failing the cast, is printed while the row is still returned.
         */
        override fun getItemView(position: Int, convertView: View, parent: ViewGroup): View? {
            val holder =
                if (convertView.tag != null) {
                    convertView.tag as ViewHolder
                } else {
                    ViewHolder(convertView).also {
                        convertView.tag = it
                    }
                }
            try {
                if (getItemData(position) != null) {
                    val orderInfo = getItemData(position) as String
                    if (orderInfo != null) {
                        if (orderInfo.isNotEmpty()) {
                            holder.textView.text = orderInfo
                        } else {
                            holder.textView.text = ""
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return convertView
        }
    }

    /**
     * Holds the content TextView so findViewById runs only once for each recycled row view.
     */
    private inner class ViewHolder(view: View) {

        val textView: TextView

        init {

            textView = view.findViewById<TextView>(R.id.content)!!
        }


    }
}
