/*
 * Shows a fixed quick-send state layout. The report presenter is injected and bound to this view,
 * but onCreate starts no request.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.ReportPresenter
import com.pelvatix.order.view.ReportView

@Route(path = "/hualalapay_order/quick_send_state")
class QuickSendStateActivity : BaseMvpActivity<ReportPresenter>(), ReportView {

    /**
     * Builds the component with the swipe-back base and links the presenter back to this activity.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderModule(OrderServiceHolder())
                .build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_send_state)
    }
}
