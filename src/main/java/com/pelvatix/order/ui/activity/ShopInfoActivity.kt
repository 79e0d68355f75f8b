/*
 * Shows a read-only summary of the current shop and refreshes it each time the screen resumes.
 * requestShopInfo reads the group and shop IDs from PreferenceStore and asks ShopPresenter to
 * query them. The presenter answers through onShopLoaded, which keeps the response and writes each
 * shop's fields into the views. The header's right button opens the edit screen with the last
 * stored response. initPresenter injects the presenter through Dagger and attaches this view, and
 * every query depends on that.
 */
package com.pelvatix.order.ui.activity

import android.graphics.Color
import android.os.Bundle
import app.util.ImageLoader
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.view.ShopInfoView2
import com.pelvatix.order.presenter.ShopPresenter
import kotlinx.android.synthetic.main.activity_shop_info.*

@Route(path = "/hualalapay_order/shop_info")
class ShopInfoActivity : BaseMvpActivity<ShopPresenter>(), ShopInfoView2 {

    // Holds the last response passed to onShopLoaded; it is null until the first query returns and
    // is handed unchanged to the edit screen.
    var shopResponse: QueryShopResponse? = null
        private set

    override fun initPresenter() {
        DaggerOrderComponent
            .builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this@ShopInfoActivity)
        presenter.setView(this)
    }

    private fun requestShopInfo() {
        // An empty or null shopId stops the request, so the views keep whatever they showed
        // before; groupID is sent as text.
        val groupID = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        if (shopId.isNullOrEmpty()) {
            return
        }

        presenter.queryShop("$groupID","$shopId")
    }

    override fun onShopLoaded(result: QueryShopResponse) {
        shopResponse = result
        val shopList = shopResponse?.shop
        shopList?.let {
            // Each shop in the list writes into the same views, so when there are several shops
            // the values of the last one stay on screen.
            for(shop in it){
                val imagePath = shop.imagePath
                if (imagePath.isNullOrEmpty()) {
                    mStorePic.setImageResource(R.drawable.icon_store)
                } else {
                    val path = if (imagePath.startsWith("http", true)) imagePath else "http://res.example/$imagePath"
                    ImageLoader.loadImage(this@ShopInfoActivity, path, mStorePic, R.drawable.icon_store)
                }
                val groupId = PreferenceStore.getInt("groupID")
                mGroupID.text = "$groupId"
                // A null ID, name or phone leaves the previous text in place, while the address
                // and hours below are assigned even when null.
                shop.shopID?.let {
                    shopID ->
                    mStoreID.text = shopID
                }

                shop.shopName?.let {
                    shopName ->
                    mStoreName.text = shopName
                }

                shop.tel?.let {
                    tel ->
                    mStorePhone.text = tel
                }

                // The region line is shown only when every part of it is known
                if (shop.newProvinceName.isNullOrEmpty() || shop.newCityName.isNullOrEmpty()
                    || shop.newDistrictName.isNullOrEmpty() || shop.newTownName.isNullOrEmpty()) {
                } else {
                    mStoreAddress.text = (shop.newProvinceName + shop.newCityName + shop.newDistrictName + shop.newTownName)
                }

                mStoreDetailAddress.text = shop.address

                mStoreTime.text = shop.openingHours

                // Only "1" and "0" map to named modes; any other value, null included, shows the
                // fallback label.
                when(shop.operationMode){
                    "1" -> mOperationModeTV.text = "快餐"

                    "0" -> mOperationModeTV.text = "正餐"

                    else -> mOperationModeTV.text = "未知"
                }

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_info)
        mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))
        // The click reads shopResponse at click time, so it passes null if the query has not
        // returned yet.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance()
                .build("/hualalapay_order/edit_shop_info")
                .withSerializable("shop_info",shopResponse)
                .navigation()
        }
    }

    override fun onResume() {
        super.onResume()
        // Querying here rather than in onCreate reloads the data when the user comes back from the
        // edit screen.
        requestShopInfo()
    }
}
