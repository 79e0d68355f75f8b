/*
 * Offers two delivery platforms as choices; tapping either one opens the shared binding route with
 * a source extra that tells the target which platform to bind. Its presenter is built through the
 * shop component and bound to this activity as its view.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopPrintPresenter
import com.pelvatix.shop.presenter.view.ShopPrintView
import kotlinx.android.synthetic.main.activity_wai_mai.*

@Route(path = "/hualalapay_shop/waimai")
class WaiMaiActivity : BaseMvpActivity<ShopPrintPresenter>(), ShopPrintView {
    /**
     * 美团订单的类型
     */
    val meituanSource: String = "0"
    /**
     * 饿了么订单的类型
     */
    val elemeSource: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wai_mai)
        initListeners()
    }

    private fun initListeners() {

        // Both buttons use the same route and differ only in the source value: "0" for the first
        // platform and "1" for the second.
        mMeituan.setOnClickListener { ARouter.getInstance().build("/hualalapay_shop/take_out_bind").withString("source", meituanSource).navigation() }
        mEleme.setOnClickListener { ARouter.getInstance().build("/hualalapay_shop/take_out_bind").withString("source", elemeSource).navigation() }

    }

    // Builds the shop component to inject the presenter, then attaches this activity as its view.
    override fun initPresenter() {
        DaggerShopComponent.builder().activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this@WaiMaiActivity)
        presenter.setView(this@WaiMaiActivity)
    }

}
