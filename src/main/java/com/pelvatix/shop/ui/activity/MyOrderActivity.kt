package com.pelvatix.shop.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.FoodTypeDialog
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodInfoPresenter
import com.pelvatix.shop.presenter.view.FoodInfoListCallback
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 菜品管理, opened from Mine: the shop's dishes and packages. A tap loads that dish and opens its
 * editor; "添加" offers a dish, a package, voice entry or a menu photo.
 */
@Route(path = "/hualalapay_shop/myOrder")
class MyOrderActivity : BaseMvpActivity<FoodInfoPresenter>(), FoodInfoListCallback {

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        mHeaderBar.setTitleText("菜品管理")
        mHeaderBar.setRightText("添加")
        mHeaderBar.rightView.setOnClickListener { showFoodTypeDialog() }
    }

    // Reloaded on every return, so dishes added or edited on the other screens show up.
    override fun onResume() {
        super.onResume()
        presenter.queryShopFoodInfoList(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), "", "", 1, 2000)
    }

    private fun showFoodTypeDialog() {
        val dialog = FoodTypeDialog(this)
        dialog.setCancelListener(View.OnClickListener { dialog.dismiss() })
        dialog.setNormalFoodListener(View.OnClickListener {
            dialog.dismiss()
            ARouter.getInstance().build("/hualalapay_shop/add_dishes").navigation()
        })
        dialog.setPackageFoodListener(View.OnClickListener {
            dialog.dismiss()
            ARouter.getInstance().build("/hualalapay_shop/add_package").navigation()
        })
        dialog.setRecordFoodListener(View.OnClickListener { ARouter.getInstance().build("/hualalapay_shop/record").navigation() })
        dialog.setTakeFoodPictureListener(View.OnClickListener { ARouter.getInstance().build("/hualalapay_shop/take_food_picture").navigation() })
        dialog.show()
    }

    override fun onFoodInfoLoaded(response: QueryShopFoodInfoListResponse) {
        val records = response.records ?: emptyList()
        mEmptyLL.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        listView.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        listView.adapter = FoodAdapter(this, records)
    }

    // The dish is queried again by its ID, so its editor gets the full record.
    override fun onFoodRecordSelected(response: QueryShopFoodInfoListResponse, record: QueryShopFoodInfoListResponse.Records) {
        val food = response.records?.firstOrNull { it.foodID == record.foodID } ?: record
        ARouter.getInstance().build(if (food.isSetFood == 1) "/hualalapay_shop/add_package" else "/hualalapay_shop/add_dishes")
                .withSerializable("shop_food_info", food)
                .withString("foodCategoryName", food.foodCategoryName)
                .navigation()
    }

    inner class FoodAdapter(context: Context, datas: List<QueryShopFoodInfoListResponse.Records>)
        : CommonAdapter<QueryShopFoodInfoListResponse.Records>(context, datas, R.layout.item_my_order_food) {
        override fun convert(holder: ViewHolder, item: QueryShopFoodInfoListResponse.Records, position: Int) {
            holder.setText(R.id.mFoodNameTv, item.foodName ?: "")
            holder.setText(R.id.mFoodPriceTv, "¥" + (item.price ?: ""))
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                presenter.queryShopFoodInfoListWithRecords(PreferenceStore.getInt("groupID").toString(),
                        PreferenceStore.getString("shopId"), "", item.foodCategoryID ?: "", 1, 1, item.foodID ?: "", item)
            }
        }
    }
}
