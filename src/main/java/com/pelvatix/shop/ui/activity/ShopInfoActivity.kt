/*
 * Shows one shop's details in an activity opened through ARouter, which can supply the group and
 * shop IDs. initPresenter builds the Dagger component and registers this activity as the
 * presenter's view. Each time the activity resumes, loadShopInfo asks the presenter for the shop,
 * using either the route IDs or stored values. The presenter's result arrives in onShopLoaded,
 * which fills the views and keeps the response. The header's right button opens the edit screen
 * with the same IDs and that kept response.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryShopResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.ShopQueryPresenter
import com.pelvatix.shop.presenter.view.ShopCallback
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_shop_info.*

/**
 * 店铺信息
 */
@Route(path = "/hualalapay_shop/shop_info")
class ShopInfoActivity : BaseMvpActivity<ShopQueryPresenter>(), ShopCallback {

    // Filled from the "groupID" route extra; if it is null or empty, loadShopInfo uses the stored
    // IDs instead.
    @JvmField
    @Autowired(name = "groupID")
    var groupId: String? = ""

    @JvmField
    @Autowired(name = "shopID")
    var shopId: String? = ""

    // Holds the latest response and is set only in onShopLoaded, so it stays null until the first
    // load finishes.
    var shopInfo: QueryShopResponse? = null
        private set

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the screen queries the shop again after returning from
        // the edit screen.
        loadShopInfo()
    }

    override fun initPresenter() {
        DaggerShopComponent
            .builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    override fun onShopLoaded(response: QueryShopResponse) {
        shopInfo = response
        // Every entry writes to the same views, so with several entries the last one wins; a null
        // list leaves all views unchanged.
        response.shop?.forEach { item ->
            if (item.imagePath.isNullOrEmpty()) {
                mStorePic.setImageResource(R.drawable.icon_default_store)
            } else {
                // The case-insensitive "http" check also accepts "https" URLs; any other path is
                // treated as relative and gets the resource host prefixed.
                val imagePath = if (item.imagePath!!.startsWith("http", true)) item.imagePath!! else "http://res.example/${item.imagePath!!}"
                ImageLoader.loadImage(this, imagePath, mStorePic, R.drawable.icon_default_store)
            }
            // The group ID label always comes from the stored preference, not from groupId.
            mGroupID.text = PreferenceStore.getInt("groupID").toString()
            item.shopID?.apply { mStoreID.text = this }
            item.shopName?.apply { mStoreName.text = this }
            item.tel?.apply { mStorePhone.text = this }
            // The region line is set only when all four parts are present; otherwise the view
            // keeps its previous text.
            if (!item.newProvinceName.isNullOrEmpty() && !item.newCityName.isNullOrEmpty() && !item.newDistrictName.isNullOrEmpty() && !item.newTownName.isNullOrEmpty()) {
                val storeAddress = "${item.newProvinceName}${item.newCityName}${item.newDistrictName}${item.newTownName}"
                mStoreAddress.text = storeAddress
            }
            mStoreDetailAddress.text = item.address
            mStoreTime.text = item.openingHours
            when (item.operationMode) {
                "1" -> mOperationModeTV.text = "快餐"
                "0" -> mOperationModeTV.text = "正餐"
                else -> mOperationModeTV.text = "未知"
            }

            // The account row is shown only when settleID is numerically greater than zero: "12"
            // shows it, while "0" hides it.
            if (!item.settleID.isNullOrEmpty() && item.settleID!!.toBigDecimal().compareTo("0".toBigDecimal()) == 1) {
                AccountId.text = item.settleID
                mAccountIdRL.visibility = View.VISIBLE
                mAccountIdDivider.visibility = View.VISIBLE
            } else {
                mAccountIdRL.visibility = View.GONE
                mAccountIdDivider.visibility = View.GONE
            }

            if (!item.settleName.isNullOrEmpty()) {
                AccountName.text = item.settleName
                mAccountNameRL.visibility = View.VISIBLE
                mAccountNameDivider.visibility = View.VISIBLE
            } else {
                mAccountNameRL.visibility = View.GONE
                mAccountNameDivider.visibility = View.GONE
            }
        }
    }

    private fun loadShopInfo() {
        // The route IDs are used only when both are non-empty.
        if (!groupId.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
            presenter.queryShop(groupId!!, shopId!!)
        } else {
            // fall back to the stored group and shop
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            // No query is made when there is no stored shop ID, so the views keep their layout
            // defaults.
            if (!shopId.isNullOrEmpty()) {
                presenter.queryShop(groupId.toString(), shopId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_info)
        mHeaderBar.rightView.setOnClickListener {
            // Passes the route IDs, which may be empty when the stored values were used, along
            // with the last response, which may still be null.
            ARouter.getInstance().build("/hualalapay_shop/edit_shop_info")
                .withString("groupID", groupId)
                .withString("shopID", shopId)
                .withSerializable("shop_info", shopInfo)
                .navigation()
        }
    }
}
