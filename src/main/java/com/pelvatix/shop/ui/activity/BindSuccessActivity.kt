/*
 * Confirms a table binding: it titles the header with the injected table's name and offers two
 * buttons, one that does nothing and one that closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.OrderServicePresenter
import com.pelvatix.shop.presenter.view.EmptyAckCallback
import kotlinx.android.synthetic.main.activity_hxb_bind_success.*

/**
 * 绑定成功
 */
@Route(path = "/hualalapay_shop/bind_success")
class BindSuccessActivity : BaseMvpActivity<OrderServicePresenter>(), EmptyAckCallback {
    @Autowired(name = "desk_info")
    @JvmField
    var deskInfo: QueryTableNewResponse.ShopTable? = null

    private fun initActivityComponent() {
        // The title is set only when both deskInfo and its tableName are non-null; otherwise the
        // layout's own title stays.
        deskInfo?.tableName?.let {
            mHeaderBar.setTitleText("桌台：" + it)
        }
        // EmptyClickListener's onClick has an empty body, so this button takes no action.
        mReturnHome.setOnClickListener(EmptyClickListener)
        mGoOn.setOnClickListener {
            finish()
        }
    }

    // Builds the shop component, injects this activity, then attaches it as the presenter's view;
    // injection must come first so presenter is set.
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.setOrderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_bind_success)
        initActivityComponent()
    }
}
