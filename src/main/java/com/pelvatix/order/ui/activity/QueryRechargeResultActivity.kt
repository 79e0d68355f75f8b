/*
 * Screen that, once its layout is set, asks the presenter to poll for a recharge result identified
 * by fortuneInfo, which comes from the intent extra of the same name.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.QueryRechargeResultPresenter
import com.pelvatix.order.view.ShopInfoView
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_transfer/query_recharge_result")
class QueryRechargeResultActivity : BaseMvpActivity<QueryRechargeResultPresenter>(), ShopInfoView {

    @JvmField
    @Autowired(name = "pay_result_fortune_info")
    var fortuneInfo: String? = ""

    /**
     * Injects through a swipe-back base component and sets the view, so poll results are delivered
     * to this activity.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(initSwipeBack())
                .orderModule(OrderServiceHolder())
                .build().inject(this)
        presenter.view = this
    }

    private fun initActivityComponent() {
        // fortuneInfo is passed as it is, including null when the extra was missing.
        presenter.pollRechargeResult(fortuneInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_charge_result)

        initActivityComponent()
    }

}
