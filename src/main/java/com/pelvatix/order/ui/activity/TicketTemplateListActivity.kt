/*
 * Lists four ticket template kinds and opens the shared preview route for the one tapped, passing
 * its scene type as the integer extra scene_type. The notice, make, refuse and remind rows send 1,
 * 3, 4 and 16, the same values the preview screen's title switch checks. The click listeners live
 * in the companion object and capture nothing from the activity, so one set is reused by every
 * instance. onCreate only inflates the layout, tints the status bar and attaches the listeners.
 */
package com.pelvatix.order.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.R as BaseR
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.activity_ticket_template_list.*

@Route(path = "/hualalapay_order/tickets_template")
class TicketTemplateListActivity : BaseActivity() {
    companion object {
        /**
         * The four listeners differ only in their scene_type value. A new template kind needs its
         * own listener here and a matching case in the preview screen's title.
         */
        private val NoticeClickListener = View.OnClickListener {
            ARouter
                .getInstance()
                .build("/hualalapay_order/ticket_notice_preview")
                .withInt("scene_type", 1)
                .navigation()
        }

        private val MakeClickListener = View.OnClickListener {
            ARouter
                .getInstance()
                .build("/hualalapay_order/ticket_notice_preview")
                .withInt("scene_type", 3)
                .navigation()
        }
        private val RefuseClickListener = View.OnClickListener {
            ARouter
                .getInstance()
                .build("/hualalapay_order/ticket_notice_preview")
                .withInt("scene_type", 4)
                .navigation()
        }
        private val RemindClickListener = View.OnClickListener {
            ARouter
                .getInstance()
                .build("/hualalapay_order/ticket_notice_preview")
                .withInt("scene_type", 16)
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_template_list)
        initStatusBar()
        initListeners()
    }

    private fun initStatusBar() {
        // The color call is limited to API 21 and above, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarColor(resources.getColor(BaseR.color.common_title))
        }
    }

    private fun initListeners() {
        rlNotice.setOnClickListener(NoticeClickListener)
        rlMake.setOnClickListener(MakeClickListener)
        rlRefuse.setOnClickListener(RefuseClickListener)
        rlRemind.setOnClickListener(RemindClickListener)
    }
}
