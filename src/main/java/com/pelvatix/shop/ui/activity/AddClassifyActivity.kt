/*
 * Lets the user create a food category or, when a category record is passed in through routing,
 * rename or delete it. setupViews picks the mode from classifyInfo: edit mode retitles the header,
 * fills the name field and wires the header's right button to a confirm dialog whose positive
 * button asks the presenter to delete. The from flag picks the variant: with "0", onResume loads
 * the shop's departments and the first one's key goes into add and update calls. The presenter
 * reports back through the three DepartmentCallback methods, each of which closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.event.Event
import com.pelvatix.base.event.EventBus as EventDispatcher
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryShopFoodClassResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.FoodCategoryPresenter
import com.pelvatix.shop.presenter.view.DepartmentCallback
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_add_classify.*
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/add_classify")
class AddClassifyActivity : BaseMvpActivity<FoodCategoryPresenter>(), DepartmentCallback {

    /**
     * Built only in edit mode, after the delete button's listener is set; the listener reads it
     * only on click, so it is assigned by then. In add mode it is never assigned.
     */
    private lateinit var mAlertView: AlertDialog
    private val eventBus = EventDispatcher.getInstance()
    @JvmField
    @field:Autowired(name = "classify_info")
    var classifyInfo: QueryShopFoodClassResponse.Records? = null
    /**
     * Stays "0" when nothing is injected, which selects the department query in onResume and the
     * department-bound add and update calls.
     */
    @JvmField
    @field:Autowired(name = "from")
    var from: String? = "0"

    // First department of the shop, loaded in onResume when opened with from == "0"
    var department: QueryShopDepartmentResponse.Department? = null
        /**
         * Only onDepartmentListLoaded writes it; until that reply arrives it is null, and a save
         * then sends a null department key.
         */
        private set

    /**
     * Each callback closes the screen whether or not the call succeeded; only on success does it
     * broadcast the refresh event and show a toast.
     */
    override fun setDepartmentFirst(isSuccss: Boolean) {
        if (isSuccss) {
            eventBus.post(Event("tag_refresh_order_list_order"))
            showToast("保存成功")
        }
        finish()
    }

    override fun setDepartmentSecond(isSuccss: Boolean) {
        if (isSuccss) {
            eventBus.post(Event("tag_refresh_order_list_order"))
            showToast("保存成功")
        }
        finish()
    }

    /**
     * Same pattern as the other two callbacks, but its toast reports a deletion.
     */
    override fun setDepartmentThird(isSuccss: Boolean) {
        if (isSuccss) {
            eventBus.post(Event("tag_refresh_order_list_order"))
            showToast("删除成功")
        }
        finish()
    }

    /**
     * Keeps only the first entry's key and name; a null or empty list leaves department as it was.
     */
    override fun onDepartmentListLoaded(departmentResponse: QueryShopDepartmentResponse) {
        departmentResponse.departmentList?.let {
            if (it.isNotEmpty()) {
                department = QueryShopDepartmentResponse.Department(it[0].departmentKey, it[0].departmentName)
            }
        }
    }

    /**
     * Builds the shop component, injects this activity's dependencies, then binds the presenter to
     * this view so its replies reach the callbacks above.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_classify)

        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the department list is queried again each time the screen
        // returns to the foreground.
        if (from == "0") {
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            presenter.queryShopDepartment(groupId.toString(), shopId, "1", "1", "0")
        }
    }

    private fun setupViews() {

        if (classifyInfo != null) {

            mHeaderBar.setTitleText("编辑")

            mHeaderBar.rightView.text = "删除"
            mHeaderBar.rightView.setTextColor(Color.parseColor("#FFFFFF"))

            mHeaderBar.rightView.setOnClickListener {
                mAlertView.show()
                mAlertView.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                mAlertView.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))
            }

            classifyInfo?.let {
                mClassifyNameTv.setText(it.foodCategoryName)
                if (!it.foodCategoryName.isNullOrEmpty() && it.foodCategoryName!!.isNotEmpty()) {
                    // Puts the cursor after the prefilled name.
                    mClassifyNameTv.setSelection(it.foodCategoryName.length)
                }

            }

            mAlertView = AlertDialog
                    .Builder(this)
                    .setMessage("确定删除吗?")
                    .setPositiveButton(R.string.dailog_exit_btn_confirm) { _, _ ->

                        classifyInfo?.let {

                            val groupId = PreferenceStore.getInt("groupID")
                            val shopId = PreferenceStore.getString("shopId")
                            val foodCategoryID = it.foodCategoryID

                            // Delete is skipped silently when the record has no ID or no shop ID
                            // is stored.
                            if (!foodCategoryID.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
                                presenter.deleteFoodCategory(groupId.toString(), shopId, foodCategoryID)
                            }
                        }

                    }
                    .setNegativeButton(R.string.dailog_exit_btn_cancel) { _, _ -> }
                    .create()
        } else {
            mHeaderBar.setTitleText("添加分类")
        }

        mSaveBn.setOnClickListener {
            // Whitespace-only input counts as empty: "  " trims to "" and shows the prompt.
            val className = mClassifyNameTv.text.toString().trim()
            if (className.isEmpty()) {
                showToast("请输入分类名称")
                return@setOnClickListener
            }

            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")

            if (classifyInfo != null) {
                classifyInfo?.let {
                    val foodCategoryID = it.foodCategoryID
                    // Update needs both the record's ID and a stored shop ID; if either is missing
                    // nothing is sent and the screen stays open.
                    if (!foodCategoryID.isNullOrEmpty() && !shopId.isNullOrEmpty()) {
                        // Department mode sends the first department's key, a fixed code and flag
                        // 0; the other mode sends null, an empty code and flag 1.
                        if (from == "0") {
                            presenter.updateFoodCategory(groupId.toString(), shopId, department?.departmentKey, "ps_51010001", className, "0", 0, foodCategoryID)
                        } else {
                            presenter.updateFoodCategory(groupId.toString(), shopId, null, "", className, "0", 1, foodCategoryID)
                        }
                    }
                }
            } else {
                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")

                // Adding needs only a stored shop ID; the last argument is "1" in department mode
                // and null otherwise.
                if (!shopId.isNullOrEmpty()) {
                    if (from == "0") {
                        presenter.addFoodCategory(groupId.toString(), shopId, department?.departmentKey, "ps_51010001", className, "0", 0, "1")
                    } else {
                        presenter.addFoodCategory(groupId.toString(), shopId, null, "", className, "0", 1, null)
                    }
                }
            }
        }

    }
}
