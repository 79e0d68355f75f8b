/*
 * Drives two presenters in turn: onResume asks classPresenter for the categories, showFoodClasses
 * picks the category and calls loadFoods, and the dish list comes back through showFoodList into
 * onFoodInfoLoaded. category is the shared state: it decides which dishes are loaded, which row is
 * highlighted and what the add dialog passes on. A dish tap queries that one dish again, and
 * onFoodRecordSelected opens the package or dish editor for it. visit injects both presenters, and
 * each needs its view set before onResume runs.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.FoodTypeDialog
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodInfoPresenter
import com.pelvatix.shop.presenter.ShopFoodClassPresenter
import com.pelvatix.shop.presenter.view.FoodInfoListCallback
import com.pelvatix.shop.presenter.view.ShopFoodListView
import kotlinx.android.synthetic.main.activity_my_order.*

/**
 * 菜品管理, opened from Mine: the shop's dish categories and the selected one's dishes. A tap loads that
 * dish and opens its editor; "添加" offers a dish, a package, voice entry or a menu photo in that category.
 */
@Route(path = "/hualalapay_shop/myOrder")
class MyOrderActivity : BaseMvpActivity<FoodInfoPresenter>(), FoodInfoListCallback, ShopFoodListView {
    // Injected by visit in initPresenter; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var classPresenter: ShopFoodClassPresenter
    // Null until categories arrive, or when the shop has none; dishes are then loaded with an
    // empty category ID.
    var category: QueryShopFoodClassResponse.Records? = null

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
        classPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        mHeaderBar.setTitleText("菜品管理")
        mHeaderBar.setRightText("添加")
        mHeaderBar.rightView.setOnClickListener { showFoodTypeDialog() }
    }

    // Reloaded on every return, so categories and dishes added or edited on the other screens show up.
    override fun onResume() {
        super.onResume()
        classPresenter.queryShopFoodClass(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), "1")
    }

    // The selected category stays selected while it is still there; otherwise the first one is.
    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        val records = response.records ?: emptyList()
        // For example, if category 12 was selected and the new list still has 12, its fresh record
        // is taken; otherwise the first record is taken, or null for an empty list.
        category = records.firstOrNull { it.foodCategoryID == category?.foodCategoryID } ?: records.firstOrNull()
        // The adapter is rebuilt after category is set, so the highlight follows the new
        // selection.
        left_listview.adapter = CategoryAdapter(this, records)
        loadFoods()
    }

    // Both dish-list callbacks render through onFoodInfoLoaded.
    override fun showFoodList(response: QueryShopFoodInfoListResponse) = onFoodInfoLoaded(response)

    private fun loadFoods() {
        // Page 1 with a page size of 2000 fetches up to 2000 dishes of the category in one
        // request; a null category sends an empty ID.
        presenter.queryShopFoodInfoList(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"), "", category?.foodCategoryID ?: "", 1, 2000)
    }

    private fun showFoodTypeDialog() {
        val dialog = FoodTypeDialog(this)
        dialog.setCancelListener(View.OnClickListener { dialog.dismiss() })
        dialog.setNormalFoodListener(View.OnClickListener {
            dialog.dismiss()
            // The dish editor gets the category under "bill_info" and its name; both are null when
            // no category is selected.
            ARouter.getInstance().build("/hualalapay_shop/add_dishes").withSerializable("bill_info", category)
                    .withString("foodCategoryName", category?.foodCategoryName).navigation()
        })
        dialog.setPackageFoodListener(View.OnClickListener {
            dialog.dismiss()
            ARouter.getInstance().build("/hualalapay_shop/add_package").navigation()
        })
        // The recording route gets the same category under both "source" and "bill_info".
        dialog.setRecordFoodListener(View.OnClickListener { ARouter.getInstance().build("/hualalapay_shop/record")
                .withSerializable("source", category).withSerializable("bill_info", category).navigation() })
        dialog.setTakeFoodPictureListener(View.OnClickListener { ARouter.getInstance().build("/hualalapay_shop/take_food_picture").navigation() })
        dialog.show()
    }

    override fun onFoodInfoLoaded(response: QueryShopFoodInfoListResponse) {
        val records = response.records ?: emptyList()
        // An empty list shows the empty layout instead of the list.
        mEmptyLL.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        listView.visibility = if (records.isEmpty()) View.GONE else View.VISIBLE
        listView.adapter = FoodAdapter(this, records)
    }

    // The dish is queried again by its ID, so its editor gets the full record.
    override fun onFoodRecordSelected(response: QueryShopFoodInfoListResponse, record: QueryShopFoodInfoListResponse.Records) {
        // Falls back to the tapped row when the response lacks that foodID.
        val food = response.records?.firstOrNull { it.foodID == record.foodID } ?: record
        // isSetFood 1 opens the package editor; any other value, including null, opens the dish
        // editor.
        ARouter.getInstance().build(if (food.isSetFood == 1) "/hualalapay_shop/add_package" else "/hualalapay_shop/add_dishes")
                .withSerializable("shop_food_info", food)
                .withString("foodCategoryName", food.foodCategoryName)
                .navigation()
    }

    // Inner, so rows can read and set the activity's category; a tap selects the row, redraws all
    // rows for the highlight and loads that category's dishes.
    inner class CategoryAdapter(context: Context, datas: List<QueryShopFoodClassResponse.Records>)
        : CommonAdapter<QueryShopFoodClassResponse.Records>(context, datas, R.layout.item_my_order_left_list) {
        override fun convert(holder: ViewHolder, item: QueryShopFoodClassResponse.Records, position: Int) {
            holder.setText(R.id.mName, item.foodCategoryName ?: "")
            // Each row is compared with the selected category using ==, which decides between the
            // orange text on white and the grey row.
            holder.getView<TextView>(R.id.mName).setTextColor(Color.parseColor(if (item == category) "#FF9B2A" else "#666666"))
            holder.getView<RelativeLayout>(R.id.mRL).setBackgroundColor(Color.parseColor(if (item == category) "#FFFFFF" else "#F5F5F5"))
            holder.getView<RelativeLayout>(R.id.mRL).setOnClickListener {
                category = item
                notifyDataSetChanged()
                loadFoods()
            }
        }
    }

    inner class FoodAdapter(context: Context, datas: List<QueryShopFoodInfoListResponse.Records>)
        : CommonAdapter<QueryShopFoodInfoListResponse.Records>(context, datas, R.layout.item_my_order_food) {
        override fun convert(holder: ViewHolder, item: QueryShopFoodInfoListResponse.Records, position: Int) {
            holder.setText(R.id.mFoodNameTv, item.foodName ?: "")
            holder.setText(R.id.mFoodPriceTv, "¥" + (item.price ?: ""))
            // A stock picture for the dish: the image editor uploads and saves it for callers named MyOrderActivity.
            holder.getView<TextView>(R.id.mPicTv).setOnClickListener {
                ARouter.getInstance().build("/hualalapay_shop/search_address_picture").withSerializable("shop_food_info", item)
                        .withString("source", "MyOrderActivity").navigation()
            }
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                // Asks for page 1 with size 1, filtered by the dish's foodID; the tapped item is
                // passed along, and onFoodRecordSelected receives it as the fallback record.
                presenter.queryShopFoodInfoListWithRecords(PreferenceStore.getInt("groupID").toString(),
                        PreferenceStore.getString("shopId"), "", item.foodCategoryID ?: "", 1, 1, item.foodID ?: "", item)
            }
        }
    }
}
