/*
 * Collects one shopper ID, saves it as a shop mapping, then requests an authorization URL and
 * opens it in a web view. Control passes through the presenter twice: saveShopMapping reports back
 * through onAuthorizeUrlFlag, and only a true flag triggers queryAuthorizeUrl, whose response
 * arrives in showAuthorizeUrl.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopAuthorizeResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryAuthorizeURLResponse
import com.pelvatix.order.presenter.AuthorizePresenter
import com.pelvatix.order.view.AuthorizeUrlView
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import app.util.PreferenceStore
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_ebai_send.*

@Route(path = "/hualalapay_order/quick_ebai_send")
class BindEBaictivity : BaseMvpActivity<AuthorizePresenter>(), AuthorizeUrlView {

    // Filled from the route extra shop_info; when it is absent the field stays null and the later
    // query sends a null business code and a null platform shop ID.
    @Autowired(name = "shop_info")
    @JvmField var shopInfo: QueryShopAuthorizeResponse.AuthorizedShop? = null

    override fun initPresenter() {
        DaggerOrderComponent.create().apply {
            baseComponent(initSwipeBack())
            orderServiceHolder(OrderServiceHolder())
        }.build().inject(this)

        presenter.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ebai_send)

        initActivityComponent()
    }

    private fun initActivityComponent() {
        mSaveBn.setOnClickListener {
            val shopperID = mShopperID.text.toString().trim()

            if (shopperID.isEmpty()) {
                showToast("蜂鸟优配商户ID不能为空")
                return@setOnClickListener
            }

            // The mapping call takes a list, so the single trimmed ID is wrapped in a one-element
            // list.
            val shopperIDList = ArrayList<String>()
            shopperIDList.add(shopperID)

            presenter.saveShopMapping(shopperIDList)
        }

    }

    override fun onAuthorizeUrlFlag(flag: Boolean) {
        // A false flag does nothing and leaves the user on this screen.
        if (flag) {
            val groupID = PreferenceStore.getInt("groupID")
            val shopID = PreferenceStore.getString("shopId")

            presenter.queryAuthorizeUrl(groupID.toString(), shopID, "EBAI", shopInfo?.businessCode, "bind", "true", shopInfo?.platformShopID)
        }
    }

    override fun showAuthorizeUrl(response: QueryAuthorizeURLResponse) {
        // finish only schedules the close, so the navigation below still runs and the web page
        // opens as this activity goes away.
        finish()
        ARouter.getInstance().build("/providerlayer/webview_with_title")
                .withString("url", response.authURL)
                .navigation()
    }
}
