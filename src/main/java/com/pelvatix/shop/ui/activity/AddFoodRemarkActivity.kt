/*
 * Lets the user add a new food remark or edit and delete an existing one. The mode depends on
 * whether the injected shopInfo is present. With shopInfo, the screen is titled for editing, shows
 * a delete action behind a confirmation dialog, and submits through updateFoodRemark. Without
 * shopInfo, it submits through addFoodRemark. A 50-character watcher limits the text field. The
 * presenter reports each outcome back through the three ShopToggleView callbacks, and each one
 * shows a toast and closes the screen on true.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.util.PreferenceStore as PreferenceUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.QueryFoodRemarkResponse
import com.pelvatix.shop.data.protocol.response.QueryNotesTypeResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodRemarkEditPresenter
import com.pelvatix.shop.presenter.view.ShopToggleView
import com.kotlin.base.widgets.HeaderBar
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/hualalapay_shop/add_food_remark")
class AddFoodRemarkActivity : BaseMvpActivity<FoodRemarkEditPresenter>(), ShopToggleView {
    /**
     * A non-null value puts the whole screen into edit/delete mode, both in initView and in
     * submitRemark.
     */
    @Autowired(name = "shop_info")
    @JvmField var shopInfo: QueryFoodRemarkResponse.Records? = null

    /**
     * Supplies the notes type and description that both the add and update requests need.
     */
    @Autowired(name = "shop_food_info")
    @JvmField var shopFoodInfo: QueryNotesTypeResponse.ShopNotesTypeDetail? = null

    private var contentEditText: EditText? = null

    /**
     * Assigned only in the edit branch of initView; in add mode it stays uninitialized, and no
     * code path reaches it.
     */
    private lateinit var mAlertView: AlertDialog

    /**
     * Takes groupID and shopId from stored preferences, takes type and description from
     * shopFoodInfo, and takes the trimmed text from the field. It then wraps a single remark
     * object in a JSON array string for the presenter.
     */
    private fun submitRemark() {
        val groupID = PreferenceUtils.getInt("groupID")
        val shopId = PreferenceUtils.getString("shopId")
        val notesType = shopFoodInfo?.type
        val groupName = shopFoodInfo?.description
        val editText = findViewById<EditText>(R.id.mFeedbackContentEt)
        val notesName = editText.text.toString().trim()


        if (shopInfo != null) {
            val groupIngID = shopInfo!!.groupIngID
            val notesHelpCode = shopInfo!!.notesHelpCode
            val notesNameAddPrice = shopInfo!!.notesNameAddPrice
            val itemID = shopInfo!!.itemID
            val py = shopInfo!!.py
            // The checks run in order, so only the first missing value gets a toast, and nothing
            // is sent to the presenter.
            when {
                notesType.isNullOrEmpty() -> showToast("notesType不能为空")
                groupName.isNullOrEmpty() -> showToast("groupName不能为空")
                groupIngID.isNullOrEmpty() -> showToast("groupIngID不能为空")
                else -> {
                    val jsonArray = JSONArray()
                    val jsonObject = JSONObject()
                    // All values go into the JSON as strings, so the int groupID is converted, and
                    // the price, default and sort fields are fixed at "0" or "1".
                    jsonObject.put("addPriceType", "0")
                    jsonObject.put("addPriceValue", "0")
                    jsonObject.put("brandNotesGroupIngID", "0")
                    jsonObject.put("groupID", groupID.toString())
                    jsonObject.put("groupIngID", groupIngID)
                    jsonObject.put("isDefault", "0")
                    jsonObject.put("itemID", itemID)
                    jsonObject.put("notesHelpCode", notesHelpCode)
                    jsonObject.put("notesName", notesName)
                    jsonObject.put("notesNameAddPrice", notesNameAddPrice)
                    jsonObject.put("notesType", notesType)
                    jsonObject.put("py", py)
                    jsonObject.put("shopID", shopId)
                    jsonObject.put("sortIndex", "1")
                    jsonArray.put(jsonObject)
                    presenter.updateFoodRemark(groupID.toString(), shopId, notesType, groupName, groupIngID, jsonArray.toString(), groupIngID)
                }
            }
        } else {
            // A new remark has no existing record, so it skips the groupIngID check and sends only
            // five fields, with empty itemID and notesHelpCode and a null final argument.
            when {
                notesType.isNullOrEmpty() -> showToast("notesType不能为空")
                groupName.isNullOrEmpty() -> showToast("groupName不能为空")
                else -> {
                    val jsonArray = JSONArray()
                    val jsonObject = JSONObject()
                    jsonObject.put("isDefault", "0")
                    jsonObject.put("itemID", "")
                    jsonObject.put("notesHelpCode", "")
                    jsonObject.put("notesName", notesName)
                    jsonObject.put("sortIndex", "1")
                    jsonArray.put(jsonObject)
                    presenter.addFoodRemark(groupID.toString(), shopId, notesType, groupName, jsonArray.toString(), null)
                }
            }

        }

    }

    private fun initView() {
        if (shopInfo != null) {
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("编辑")
            findViewById<HeaderBar>(R.id.mHeaderBar).setRightText("删除")
            // Pre-fills the field and puts the cursor at the end of the existing name.
            if (!shopInfo!!.notesName.isNullOrEmpty()) {
                findViewById<EditText>(R.id.mFeedbackContentEt).setText(shopInfo!!.notesName)
                findViewById<EditText>(R.id.mFeedbackContentEt).setSelection(shopInfo!!.notesName!!.length)
            }
            // The button colors are set after show() because AlertDialog creates its buttons only
            // once the dialog is shown.
            findViewById<HeaderBar>(R.id.mHeaderBar).rightView.setOnClickListener {
                mAlertView.show()
                mAlertView.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))//设置按钮字体颜色
                mAlertView.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))//设置按钮字体颜色
            }
            // The dialog is built after the listener is attached, and that works because the
            // listener reads mAlertView only when clicked.
            mAlertView = AlertDialog.Builder(this)
                .setMessage("确定删除吗?")
                .setPositiveButton(R.string.dailog_exit_btn_confirm,
                    { dialog, which ->
                        if (shopInfo != null) {
                            val groupID = PreferenceUtils.getInt("groupID")
                            val shopId = PreferenceUtils.getString("shopId")
                            val itemID = shopInfo!!.itemID
                            val notesName = shopInfo!!.notesName
                            // If either id is blank, the confirm button just closes the dialog
                            // without sending a delete.
                            if (!shopId.isNullOrEmpty() && !shopInfo!!.groupIngID.isNullOrEmpty()) {
                                presenter.deleteFoodRemark(groupID.toString(), shopId, shopInfo!!.groupIngID!!, itemID, notesName)
                            }

                        }
                    })
                .setNegativeButton(R.string.dailog_exit_btn_cancel, ClickNoopListener)
                .create()
        } else {
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("添加")
        }



        // The text is trimmed first, so whitespace-only input is treated as empty and triggers the
        // prompt instead of a submit.
        findViewById<Button>(R.id.mFeedbackBn).setOnClickListener {
            val content = findViewById<EditText>(R.id.mFeedbackContentEt)
                .text
                .toString()
                .trim()
            if (content.isEmpty()) {
                showToast("请输入内容")
            } else {
                submitRemark()
            }
        }
        findViewById<EditText>(R.id.mFeedbackContentEt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // At 50 characters, 50 - 50 = 0, so the toast shows, and deleting from index 49 to
                // the end leaves 49 characters. The cut always comes off the tail of the text.
                if (s != null && (maxLength - s.length) <= 0) {
                    showToast("不超过50字")

                    // Cuts the text back below maxLength, wherever it was typed or pasted.
                    s.delete(maxLength - 1, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Builds the shop component with the swipe-back base module and a new OrderServiceConverter
     * and passes this activity to it. Then it links the presenter back so results arrive through
     * the callbacks below.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)
    }

    /**
     * A true result shows a delete-success toast and closes the screen; false leaves the screen
     * open with no message.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked) {
            showToast("删除成功")
            finish()
        }
    }

    /**
     * A true result shows an update-success toast and closes the screen; false does nothing.
     */
    override fun setSelected(isSelected: Boolean) {
        if (isSelected) {
            showToast("更新成功")
            finish()
        }
    }

    /**
     * A true result shows an add-success toast and closes the screen; false does nothing.
     */
    override fun setExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            showToast("添加成功")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_add_food_remark)
        initView()
    }

    /**
     * Used as the cancel action; the dialog closes on its own after the click, so nothing more is
     * needed.
     */
    private object ClickNoopListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    companion object {
        /**
         * This companion var is shared by every instance, and the text watcher reads it on each
         * change.
         */
        private var maxLength = 50
    }

}
