/*
 * Lets the user add a dish or edit one, with name, price and unit fields. onCreate fills the
 * fields from foodInfo, with the unit defaulting to "份", and wires the save button to save. save
 * then calls presenter.addFood or saveFood. Both presenter results go to done, which on success
 * posts a "tag_refresh_order_list" event and closes the screen; on failure the screen stays open
 * for another try. The remaining ShopSetupView callbacks do nothing here.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.AppUploadResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodInfoListResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodEditPresenter
import com.pelvatix.shop.presenter.view.ShopSetupView
import app.util.ImageLoader
import kotlinx.android.synthetic.main.activity_add_dishes.*
import java.io.File
import kotlin.jvm.internal.Ref

/*
添加菜品
 */
@Route(path = "/hualalapay_shop/add_dishes")
class AddDishesActivity : BaseMvpActivity<FoodEditPresenter>(), ShopSetupView {

    /**
     * A non-null value means edit mode: the fields start from this record and save updates it.
     */
    @Autowired(name = "shop_food_info")
    @JvmField
    var foodInfo : QueryShopFoodInfoListResponse.Records? = null
    @Autowired(name = "foodCategoryName")
    @JvmField
    var foodCategoryName : String ? = null
    @Autowired(name = "from")
    @JvmField
    var source : String ? = null
    /**
     * The category a new dish is added to; it is only used when foodInfo is null.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo : QueryShopFoodClassResponse.Records ? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_dishes)
        mDishesNameET.setText(foodInfo?.foodName ?: "")
        mPriceET.setText(foodInfo?.price ?: "")
        mUnit.setText(foodInfo?.unit ?: "份")
        mSaveBn.setOnClickListener { save() }
    }

    override fun initPresenter() {
        DaggerShopComponent.builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    // A dish (isSetFood 0) of one unit: added to the bill_info category, or the edited record sent back whole.
    private fun save() {
        val name = mDishesNameET.text.toString().trim()
        val price = mPriceET.text.toString().trim()
        val unit = mUnit.text.toString().trim()
        val category = billInfo
        val food = foodInfo
        // The first matching branch wins. For example, a name with an empty price shows only the
        // price toast. category!! holds because the branch before it catches both being null.
        // Editing keeps the record's setFoodDetailJson and ignores billInfo.
        when {
            name.isEmpty() -> showToast("请输入菜品名称")
            price.isEmpty() -> showToast("请输入菜品价格")
            category == null && food == null -> showToast("请选择菜品分类")
            food == null -> presenter.addFood(category!!, name, unit, price, 0, null)
            else -> presenter.saveFood(food, null, name, unit, price, 0, food.setFoodDetailJson)
        }
    }

    /**
     * Failure leaves the entered values in place.
     */
    private fun done(ok: Boolean) {
        if (ok) {
            EventBus.getInstance().post(Event("tag_refresh_order_list"))
            finish()
        }
    }

    // Result of addShopFood.
    override fun setErrorVisible(isError: Boolean) = done(isError)

    // Result of saveShopUnitFood.
    override fun setSaveEnabled(isEnable: Boolean) = done(isEnable)

    // Departments, uploads, image use and deleting are not requested by this screen.
    override fun showDepartments(response: QueryShopDepartmentResponse, _mStr: String) {}

    override fun showUploadResult(response: AppUploadResponse) {}

    override fun setProgressVisible(isVisible: Boolean) {}

    override fun setEmptyVisible(isVisible: Boolean) {}

    private object DialogNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }

    }




    /**
     * Reads the dialog through a Ref, so the dialog can be assigned after this listener is
     * created; if the dialog is still null, it does nothing.
     */
    class DismissDialogListener(private val dialogRef: Ref.ObjectRef<OperationModeDialog?>) : View.OnClickListener {

        override fun onClick(v: View?) {
            dialogRef.element?.dismiss()
        }

    }

    // Decodes the taken picture off the UI thread, then shows it in mTakePicIV
    private class TakenPictureLoader(private val file: File, private val activity: AddDishesActivity) : Runnable {

        /**
         * If the file is missing or cannot be decoded, bitmap is null and mTakePicIV is left
         * unchanged.
         */
        override fun run() {
            val bitmap = BitmapFactory.decodeFile(file.path)
            activity.runOnUiThread {
                if(file.exists()){
                    if(bitmap != null){
                        ImageLoader.loadBitmap(activity, bitmap, activity.mTakePicIV, R.drawable.hxb_default_upload_img)
                    }
                }
            }
        }

    }



}
