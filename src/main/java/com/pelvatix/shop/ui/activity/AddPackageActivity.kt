/*
 * Adds, edits or deletes a set meal. onCreate fills the form from the injected extras. The
 * category picker and the dish picker send their choices back through onActivityResult into
 * billInfo and dishes. save checks the form and then calls addFood or saveFood with the JSON built
 * by detailJson. The add, save and delete results all come back through view callbacks that lead
 * to done. A true result posts the refresh event and closes the screen; a false result leaves the
 * screen open so the user can retry.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.PackageDetailResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodEditPresenter
import com.pelvatix.shop.presenter.view.ShopSetupView
import kotlinx.android.synthetic.main.activity_add_package.*

/**
 * 添加套餐: a set meal (isSetFood 1) with a name, a price, a category (classify_manager) and its
 * dishes (marketing_select_food) as one fixed group. With "shop_food_info" it edits or deletes
 * that package instead.
 */
@Route(path = "/hualalapay_shop/add_package")
class AddPackageActivity : BaseMvpActivity<FoodEditPresenter>(), ShopSetupView {

    @Autowired(name = "shop_food_info")
    @JvmField
    var foodInfo: QueryShopFoodInfoListResponse.Records? = null

    @Autowired(name = "foodCategoryName")
    @JvmField
    var categoryName: String? = null

    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: QueryShopFoodClassResponse.Records? = null

    @Autowired(name = "from")
    @JvmField
    var from: String? = null

    // Stays null until the dish picker returns. While it is null, detailJson sends the package's
    // existing setFoodDetailJson unchanged.
    private var dishes: SideFoodRes? = null

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_package)
        mHeaderBar.setTitleText(if (foodInfo == null) "添加套餐" else "编辑套餐")
        mHeaderBar.setRightText("保存")
        mDishesNameET.setText(foodInfo?.foodName ?: "")
        mPriceET.setText(foodInfo?.price ?: "")
        // The label takes the first value present: the category record, then the passed category
        // name, then the edited package's own category. For example, an edit launched with only
        // "shop_food_info" shows foodInfo.foodCategoryName.
        mDishesClassifyTv.text = billInfo?.foodCategoryName ?: categoryName ?: foodInfo?.foodCategoryName ?: ""
        mDeleteBn.visibility = if (foodInfo == null) View.GONE else View.VISIBLE
        mDishesClassifyRL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/classify_manager")
                    .withString("source", "AddPackageActivity")
                    .withString("from", from)
                    .withSerializable("classify_info", billInfo)
                    .navigation(this, 1)
        }
        // With no earlier selection the picker gets an empty SideFoodRes. After a selection it
        // gets the previous one, so choices build on each other across visits. A null from is sent
        // as "0".
        mAddDishesTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/marketing_select_food")
                    .withString("from", from ?: "0")
                    .withSerializable("side_group_info", dishes ?: SideFoodRes(0, ArrayList()))
                    .navigation(this, FoodDiscountActivity.REQUEST_CODE_SELECT_SIDE_FOOD)
        }
        mHeaderBar.rightView.setOnClickListener { save() }
        mDeleteBn.setOnClickListener {
            // The group ID is kept as an int in preferences and is sent as a string. The result
            // arrives through setEmptyVisible.
            presenter.deleteShopFood(PreferenceStore.getInt("groupID").toString(), PreferenceStore.getString("shopId"),
                    foodInfo?.foodName, foodInfo?.foodID)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result with no data leaves billInfo, dishes and the labels
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == 1) {
            // A result without "classify_info" clears billInfo, and the label becomes empty.
            billInfo = data.getSerializableExtra("classify_info") as QueryShopFoodClassResponse.Records?
            mDishesClassifyTv.text = billInfo?.foodCategoryName ?: ""
        } else if (requestCode == FoodDiscountActivity.REQUEST_CODE_SELECT_SIDE_FOOD) {
            // The label counts the returned dishes. For example, three chosen dishes show
            // "已选3个菜品", and a null list shows 0.
            dishes = data.getSerializableExtra("side_group_info") as SideFoodRes?
            mAddDishesTv.text = "已选${dishes?.foodInfo?.size ?: 0}个菜品"
        }
    }

    // The chosen dishes as one fixed group (canSwitch "0") of the package detail.
    private fun detailJson(): String? {
        // Returns early only when no dishes were chosen on this screen. When adding a new package
        // this gives null, but save blocks that case before it is reached.
        val foods = dishes?.foodInfo ?: return foodInfo?.setFoodDetailJson
        // Each chosen dish becomes one item. A dish with no number counts as "1".
        val items = ArrayList(foods.map {
            PackageDetailResponse.FoodList.Items(it.foodKey, it.foodID, it.unitKey, it.foodName, it.price, it.unit,
                    it.itemID, it.foodEstimateCost, it.number ?: "1", it.addPrice, it.fulfilledPrice, it.selected,
                    it.limitCount, it.key)
        })
        // The group takes its name and category from the current, untrimmed text fields, and its
        // count is the number of items. For example, two dishes give "2".
        val group = PackageDetailResponse.FoodList(0, mDishesNameET.text.toString(), mDishesClassifyTv.text.toString(),
                items, "0", items.size.toString(), null)
        // The JSON holds a list with exactly one group.
        return Gson().toJson(PackageDetailResponse(arrayListOf(group)))
    }

    private fun save() {
        val name = mDishesNameET.text.toString().trim()
        val price = mPriceET.text.toString().trim()
        val category = billInfo
        val food = foodInfo
        // The checks run in order and only the first failing one is reported. If both name and
        // price are empty, only the name toast appears.
        when {
            name.isEmpty() -> showToast("请输入套餐名称")
            price.isEmpty() -> showToast("请输入套餐价格")
            // A category is required only when adding. An edit with no new category passes null to
            // saveFood.
            category == null && food == null -> showToast("请选择菜品分类")
            // A new package needs at least one chosen dish. An edit may keep its existing detail
            // JSON.
            food == null && dishes?.foodInfo.isNullOrEmpty() -> showToast("请添加菜品")
            // category cannot be null here, because the earlier branch already stopped the case
            // where both category and food are null. New packages use unit "份" and the flag 1.
            food == null -> presenter.addFood(category!!, name, "份", price, 1, detailJson())
            else -> presenter.saveFood(food, category, name, food.unit, price, 1, detailJson())
        }
    }

    // false does nothing, so a failed add, save or delete keeps the form and its state.
    private fun done(ok: Boolean) {
        if (ok) {
            // Other screens listening for "tag_refresh_order_list" reload before this screen
            // closes.
            EventBus.getInstance().post(Event("tag_refresh_order_list"))
            finish()
        }
    }

    // Result of addShopFood.
    override fun setErrorVisible(isError: Boolean) = done(isError)

    // Result of saveShopUnitFood.
    override fun setSaveEnabled(isEnable: Boolean) = done(isEnable)

    // Result of deleteShopFood.
    override fun setEmptyVisible(isVisible: Boolean) = done(isVisible)

    // Departments, image upload and image use are not requested by this screen.
    override fun showDepartments(response: QueryShopDepartmentResponse, _mStr: String) {}

    override fun showUploadResult(response: AppUploadResponse) {}

    override fun setProgressVisible(isVisible: Boolean) {}
}
