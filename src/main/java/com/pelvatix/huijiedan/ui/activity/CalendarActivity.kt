/*
 * Date-range picker screen: a weekday header grid above a list filled by MonthAdapter. Tapping the
 * right title button reads the adapter's startDate and endDate and puts them in order. It returns
 * them as startTime and endTime extras and posts them as "start-end" text on the shared EventBus,
 * under a tag chosen by the page argument, then closes.
 */
package com.pelvatix.huijiedan.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.huijiedan.R
import com.pelvatix.provider.calendar.MonthAdapter
import com.pelvatix.provider.calendar.TextAdapter
import kotlinx.android.synthetic.main.activity_calendar.*

/**
 * 日历控制类
 */
@Route(path = "/pelvatix_rider_provider/calendar")
class CalendarActivity : BaseActivity() {

    /**
     * 打开当前页面的上一个页面
     */
    @Autowired(name = "page")
    @JvmField
    var page: String = ""

    private val bus = EventBus.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        initSwipeBack()
        //设置沉浸式样式
        applyStatusBarColor(Color.parseColor("#6394FA"))
    }

    private fun initSwipeBack() {
        titleHb.leftTextView.setOnClickListener {
            finish()
        }
        //初始化日期列表适配器
        val mAdapter = MonthAdapter(this, mutableListOf(-2, -1, 0), R.layout.item_date_gv)
        titleHb.rightTextView.setOnClickListener {
            val intent = Intent()
            var startDate = ""
            var endDate = ""
            // An endDate of 0 counts as a single pick, so startDate is used as both ends.
            if (mAdapter.endDate == 0L) {
                intent.putExtra("startTime", mAdapter.startDate)
                intent.putExtra("endTime", mAdapter.startDate)
                startDate = mAdapter.startDate.toString()
                endDate = mAdapter.startDate.toString()
            } else if (mAdapter.startDate < mAdapter.endDate) {
                intent.putExtra("startTime", mAdapter.startDate)
                intent.putExtra("endTime", mAdapter.endDate)

                startDate = mAdapter.startDate.toString()
                endDate = mAdapter.endDate.toString()
            } else {
                intent.putExtra("startTime", mAdapter.endDate)
                intent.putExtra("endTime", mAdapter.startDate)

                startDate = mAdapter.endDate.toString()
                endDate = mAdapter.startDate.toString()
            }
            // A caller that opened this screen for a result receives code 0 together with the two
            // extras.
            setResult(0, intent)
            // page only picks the event tag. Any other value posts nothing, but the result is
            // still set and the screen still closes.
            when (page) {
                "ShopDataStaticFragment" ->
                    bus.post(Event("tag_data_store", "$startDate-$endDate"))
                "ChannelDataStaticFragment" ->
                    bus.post(Event("tag_data_channel", "$startDate-$endDate"))
                "DeliveryDataStaticFragment" ->
                    bus.post(Event("tag_data_delivery", "$startDate-$endDate"))
                "MoreDataStaticFragment_0" ->
                    bus.post(Event("tag_data_more_distance", "$startDate-$endDate"))
                "MoreDataStaticFragment_1" -> bus.post(Event("tag_data_more_time", "$startDate-$endDate"))

            }

            finish()
        }

        // Column headers run from Sunday (日) to Saturday (六).
        val week: MutableList<String> = mutableListOf("日", "一", "二", "三", "四", "五", "六")
        weekGv.adapter = TextAdapter(this, week, R.layout.item_week_gv)
        dateLv.adapter = mAdapter
        // On open, the list scrolls to its last item.
        dateLv.setSelection(dateLv.count - 1)
    }
}
