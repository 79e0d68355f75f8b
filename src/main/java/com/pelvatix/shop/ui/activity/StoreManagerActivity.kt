/*
 * Store management screen reached through ARouter. onCreate sets the layout, then
 * initActivityComponent titles the header from bill_info and wires two rows that forward groupId
 * and shopId to the shop info and employee management routes. Dagger injects the presenter, which
 * only receives this activity as its view.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.StoreManagerPresenter
import com.pelvatix.shop.presenter.view.ReloadCallback
import kotlinx.android.synthetic.main.activity_store_manager.*
import kotlin.jvm.JvmField

/**
 * 门店管理
 */
@Route(path = "/hualalapay_shop/store_manager")
class StoreManagerActivity : BaseMvpActivity<StoreManagerPresenter>(), ReloadCallback {

    @Autowired(name = "groupID")
    @JvmField
    var groupId: String ?= ""

    @Autowired(name = "shopID")
    @JvmField
    var shopId: String ?= ""

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: String ?= ""

    private fun initActivityComponent() {

        // The value is copied to a local so that the emptiness check and the !! below see the same
        // value.
        val billInfo = this.billInfo

        // A null or empty bill_info keeps the header's default title from the layout.
        if (!TextUtils.isEmpty(billInfo)) {

            mHeaderBar.setTitleText(billInfo!!)
        }

        /**
         * 门店信息
         */
        mStoreInfoRL.setOnClickListener {
            // groupId and shopId are read when the row is clicked and passed on under the same
            // groupID and shopID keys this activity was opened with.
            ARouter.getInstance().build("/hualalapay_shop/shop_info")
                    .withString("groupID",groupId)
                    .withString("shopID",shopId)
                    .navigation()
        }

        /**
         * 员工管理
         */
        mEmployeeManager.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/employee_manager")
                    .withString("groupID",groupId)
                    .withString("shopID",shopId)
                    .navigation()
        }
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_manager)
        // This runs after setContentView because it touches mHeaderBar and the clickable rows of
        // that layout.
        initActivityComponent()
    }
}
