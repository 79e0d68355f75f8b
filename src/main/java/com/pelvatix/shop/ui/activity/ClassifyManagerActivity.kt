/*
 * Shows the shop's food categories in a list and works in one of three modes chosen by sourceType.
 * With sourceType empty it is a management screen: rows open the editor, and add and sort screens
 * are one tap away. With "classify" the user picks one category and saves it onto the autowired
 * foodIds through a batch update. With any other non-empty value, tapping a row returns that
 * record to the caller. Each onResume queries the presenter, which calls back showFoodClasses to
 * rebuild the adapter; the save button calls updateMultiShopFood, which answers through
 * showBatchUpdateResult.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodClassBatchPresenter
import com.pelvatix.shop.presenter.view.ShopFoodBatchView
import kotlinx.android.synthetic.main.activity_classify_manager.*

@Route(path = "/hualalapay_shop/classify_manager")
class ClassifyManagerActivity : BaseMvpActivity<FoodClassBatchPresenter>(),
    ShopFoodBatchView {


    // 分类回显数据
    @JvmField
    @Autowired(name = "classify_info")
    var classifyInfo: QueryShopFoodClassResponse.Records? = null

    // 需要批量修改分类的菜品ID
    @JvmField
    @Autowired(name = "info")
    var foodIds: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>? = null

    // Latest query result, kept so the save button can look up each selected category's online
    // category ID.
    var classifyResponse: QueryShopFoodClassResponse? = null
        private set

    // Assigned only when a query returns at least one record.
    private lateinit var adapter: BaseAdapter


    // 来源标识，非空时为选择模式，"classify" 为批量选择分类
    @JvmField
    @Autowired(name = "source")
    var sourceType: String? = ""

    // 来源页面，查询分类时作为售卖模式，为空时用 "1"
    @JvmField
    @Autowired(name = "from")
    var fromPage: String? = "0"


    //存放勾选的分类ID
    val selectList = arrayListOf<String>()

    // Group and shop IDs come from PreferenceStore, and the sales mode comes from fromPage.
    private fun queryClasses() {
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        // With fromPage at its default "0" the query sends "0"; only a null or empty fromPage
        // falls back to "1".
        var foodSalesModeID = "1"
        if (!fromPage.isNullOrEmpty()) {
            foodSalesModeID = fromPage!!
        }
        mPresenter.queryShopFoodClass(groupId.toString(), shopId, foodSalesModeID)
    }


    // Wires header, add, sort and save controls; visibility depends on sourceType, which must
    // already be injected when onCreate calls this.
    private fun setupViews() {

        // Any non-empty source counts as selection mode, so sorting is hidden and adding moves to
        // the header's right text.
        if (!sourceType.isNullOrEmpty()) {
            mHeaderBar.setRightText("添加")
            mSortLL.visibility = View.GONE
            mAddLL.visibility = View.GONE

            this.mHeaderBar.rightView.setOnClickListener {
                ARouter.getInstance().build("/hualalapay_shop/add_classify")
                    .withString("from",fromPage)
                    .navigation()
            }
            if (sourceType == "classify") {
                mHeaderBar.setTitleText("选择菜品分类")
            }
        } else {
            mSortLL.visibility = View.VISIBLE
            mAddLL.visibility = View.VISIBLE
        }

        mAddLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/add_classify")
                .withString("from",fromPage)
                .navigation()
        }

        mSortLL.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/sort_classify")
                .withString("from",fromPage)
                .navigation()
        }

        // Save is only made visible in "classify" mode, once records exist.
        mSaveBn.setOnClickListener {
            if (selectList.size == 0) {
                showToast("请选择分类")
                return@setOnClickListener
            }
            //前面已判断是否为空
            var platformCategoryId = ""
            // Row taps clear the list before adding, so it holds at most one ID and this is the
            // chosen category.
            val checkCategoryId = selectList[0]

            // Every matching record with a non-empty online ID overwrites the value, so the last
            // match wins; with no match it keeps its initial value.
            classifyResponse?.records?.forEach {
                if (selectList.contains(it.foodCategoryID)) {
                    if (!it.foodOnlineCategoryID.isNullOrEmpty()) {
                        platformCategoryId = it.foodOnlineCategoryID!!
                    }
                }

            }

            // The chosen category and its matched online ID go in as the second and third
            // arguments; the first and fourth are passed exactly as shown.
            val updateParams = UpdateMultiShopFoodNewReq.BatchUpdatedFields(
                "1",
                checkCategoryId,
                platformCategoryId,
                null
            )

            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")


            // Checked before any request is sent, so a screen opened without "info" shows a toast
            // and stays put.
            if (foodIds == null) {
                showToast("foodIDs不能为空")
                return@setOnClickListener
            }

            // The presenter gets a new list holding the same FoodIDs elements, not the autowired
            // list itself.
            val finalFoodIds = arrayListOf<UpdateMultiShopFoodNewReq.FoodIDs>()
            foodIds?.forEach {
                finalFoodIds.add(it)
            }
            mPresenter.updateMultiShopFood(groupId.toString(), shopId, finalFoodIds, updateParams)

        }
    }

    // Dagger injects mPresenter here; queryClasses and the save button both depend on it, so this
    // must run before either is used.
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .converterModule(OrderServiceConverter())
            .build()
            .visit(this)
        mPresenter.setView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_manager)
        setupViews()
    }


    // Querying on every resume reloads the list after the add or sort screens close.
    override fun onResume() {
        super.onResume()
        queryClasses()
    }


    // selectList is not cleared here, so a chosen category stays marked across reloads as long as
    // its ID is still in the records.
    override fun showFoodClasses(response: QueryShopFoodClassResponse) {
        classifyResponse = response
        // On null or empty records the empty view shows and the previous adapter and save bar are
        // left as they were.
        if (response.records != null && response.records.size > 0) {

            this.adapter = ClassifyAdapter(
                context = this,
                data = response.records,
                layoutId = R.layout.item_device_manager_list
            )

            listView.adapter = adapter
            mEpyLL.visibility = View.GONE
            listView.visibility = View.VISIBLE
            if (sourceType == "classify") {
                mItemLl.visibility = View.VISIBLE
            }
        } else {
            mEpyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }

    }

    override fun showBatchUpdateResult(
        response: Triple<String?, String?, DelMultiShopFoodResponse?>,
        params: UpdateMultiShopFoodNewReq.BatchUpdatedFields
    ) {
        // Only the "000" code closes the screen with RESULT_OK; any other code leaves it open with
        // no message from this method.
        if (response.first == "000") {
            showToast("修改成功")
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    //adapter
    inner class ClassifyAdapter(
        context: Context,
        data: List<QueryShopFoodClassResponse.Records>?,
        layoutId: Int
    ) :
        CommonAdapter<QueryShopFoodClassResponse.Records>(context, data, layoutId) {

        /**
         * Sets each row's name and its select or arrow icon for the current mode, and binds the
         * tap action.
         */
        override fun convert(
            holder: ViewHolder,
            item: QueryShopFoodClassResponse.Records?,
            pos: Int
        ) {
            // A null or empty name is written as an empty string so a recycled row does not keep
            // an earlier name.
            if (!item!!.foodCategoryName.isNullOrEmpty()) {
                holder.setText(R.id.mDeviceNameTv, item.foodCategoryName)
            } else {
                holder.setText(R.id.mDeviceNameTv, "")
            }
            // Both selection modes hide the arrow; management mode hides the check mark and shows
            // the arrow.
            if (!sourceType.isNullOrEmpty()) {
                if (sourceType == "classify") {
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE

                    // Shows the check mark on the one row whose ID is in selectList.
                    if (selectList.contains(item.foodCategoryID)) {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    }
                } else {
                    holder.getView<ImageView>(R.id.mRightIV).visibility = View.GONE
                    // Marks the category passed in as classify_info, so the caller's current
                    // choice is shown; without it no row is marked.
                    if (classifyInfo != null) {
                        if (classifyInfo!!.foodCategoryID == item.foodCategoryID) {
                            holder.getView<ImageView>(R.id.mSelectIV).visibility = View.VISIBLE
                        } else {
                            holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                        }
                    } else {
                        holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                    }
                }
            } else {
                holder.getView<ImageView>(R.id.mSelectIV).visibility = View.GONE
                holder.getView<ImageView>(R.id.mRightIV).visibility = View.VISIBLE
            }

            holder.getView<RelativeLayout>(R.id.mDeviceRL).setOnClickListener {
                if (!sourceType.isNullOrEmpty()) {
                    if (sourceType == "classify") {
                        // Clearing first keeps the choice single; a row with no ID just clears the
                        // selection.
                        selectList.clear()
                        //单选
                        if (!item.foodCategoryID.isNullOrEmpty()) {
                            selectList.add(item.foodCategoryID!!)
                        }
                        // Redraws all rows so the old check mark disappears and the new one
                        // appears.
                        notifyDataSetChanged()
                    } else {
                        // Returns the tapped record under "classify_info", the same key this
                        // screen reads its input from.
                        val resultIntent = Intent()
                        resultIntent.putExtra("classify_info", item)
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                } else {
                    // Passes the record to the add screen under "classify_info", so that screen
                    // receives the existing category.
                    item?.let{
                        ARouter.getInstance().build("/hualalapay_shop/add_classify")
                            .withString("from",fromPage)
                            .withSerializable("classify_info", item)
                            .navigation()
                    }
                }
            }
        }
    }
}
