/*
 * Screen for adding or editing a side-dish group, with a name and a list of foods. When a group
 * record arrives through routing, its comma-joined food IDs and names are split into
 * selectedFoods, which backs the list adapter and is wrapped in sideFoodRes. Picking foods opens
 * the select_food route with request 1007, and onActivityResult merges back only foods whose IDs
 * are not already listed. Save checks the name and selection, joins the IDs with commas, and asks
 * the presenter to update or add depending on whether a record was passed. Delete goes through a
 * confirm dialog, and the presenter's success callbacks close the screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.widget.BaseAdapter
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryFoodResponse
import com.pelvatix.shop.data.protocol.response.SideFoodRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopFoodTagPresenter
import com.pelvatix.shop.presenter.view.ShopFlagView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_hxb_add_side_group.*
import kotlin.collections.ArrayList
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/add_side_group")
class AddSideGroupActivity : BaseMvpActivity<ShopFoodTagPresenter>(), ShopFlagView {
    private var adapter: BaseAdapter? = null
    /**
     * The list the adapter shows and the only source of the food IDs sent on save; parsing,
     * merging and row deletion all change it in place.
     */
    val selectedFoods = ArrayList<SideFoodRes.FoodInfo>()
    /**
     * Stays null unless the passed record's foods were parsed, so in add mode the select screen
     * receives null.
     */
    var sideFoodRes: SideFoodRes? = null
        private set
    private lateinit var mAlertView: AlertDialog

    /**
     * Set by AddSideGroupActivity$$ARouter$$Autowired from the "side_groupS_info" extra. The sending screen
     * must use that exact key.
     */
    @JvmField
    @Autowired(name = "side_groupS_info")
    var groupRecord: QueryFoodResponse.Records? = null
    @JvmField
    @Autowired(name = "from")
    var from: String? = "0"

    override fun initPresenter() {
        // The Dagger component injects this activity before the presenter gets its view, so
        // mPresenter must not be used before this runs.
        DaggerShopComponent
            .builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build().visit(this)
        mPresenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_side_group)
        // Must follow setContentView because initViews reads views from the layout.
        initViews()
        initData()
    }

    private fun initData() {

    }

    private fun initViews() {

        if (groupRecord != null) {
            mHeaderBar.setTitleText("编辑配菜分组")
            mHeaderBar.setRightText("删除")
        } else {
            mHeaderBar.setTitleText("添加配菜分组")
            // In add mode the right view is hidden, so delete can only be reached when a record
            // exists.
            mHeaderBar.rightView.visibility = android.view.View.GONE
        }
        //对话框
        mAlertView = android.support.v7.app.AlertDialog.Builder(this).setMessage("确定删除吗?")
            .setPositiveButton(R.string.dailog_exit_btn_confirm, { _, _ ->
                //执行删除分组的方法
                try {
                    if (groupRecord != null) {
                        val itemID = groupRecord!!.itemID
                        if (!itemID.isNullOrEmpty()) {
                            // The delete request is sent only when the record has a non-empty
                            // itemID; otherwise confirming does nothing, and any exception is
                            // printed and swallowed.
                            mPresenter.delShopFoodTag(PreferenceStore.getInt("groupID").toString(),
                                PreferenceStore.getString("shopId"), itemID!!, "PC")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            .setNegativeButton(R.string.dailog_exit_btn_cancel, CancelClickListener).create()

        //删除分组
        mHeaderBar.getRightView().setOnClickListener { view ->
            mAlertView.show()
            // Buttons are recolored after show() because the dialog's buttons are available only
            // once it is shown.
            mAlertView.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#FF9B2A"))
            mAlertView.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#666666"))
        }
        adapter = SideFoodAdapter(this@AddSideGroupActivity, selectedFoods, R.layout.item_slide_food)
        listView.adapter = adapter

        //如果分组信息不为空，显示分组信息
        groupRecord?.let {
            val tagName = it.tagName
            if (!tagName.isNullOrEmpty()) {
                mSideNameET.setText(tagName)
                // Places the cursor after the prefilled name.
                mSideNameET.setSelection(tagName!!.length)
            }
            val foodIDs = it.foodIDs
            val foodNames = it.foodNames
            //先判断是否为空
            if (!foodIDs.isNullOrEmpty() && !foodNames.isNullOrEmpty()) {
                //如果包含逗号
                if (foodIDs!!.contains(",") && foodNames!!.contains(",")) {
                    val foodsList = mutableListOf<SideFoodRes.FoodInfo>()
                    val ids = foodIDs.split(",")
                    val names = foodNames.split(",")
                    var i = 0
                    ids.forEach {
                        // IDs and names are paired by position, with the ID as the second argument
                        // and the name as the fourth.
                        val foodInfo = SideFoodRes.FoodInfo(null, it, null, names[i], null, null, null, null, null,
                            null, null, null, null, null, null)
                        foodsList.add(foodInfo)
                        i++
                    }

                    var foodID = ""
                    // Only consecutive repeats are dropped, because each food is compared with the
                    // previous kept ID alone: IDs "3,3,5,3" keep 3, 5, 3.
                    foodsList.forEach { result ->
                        //如果foodid为空  直接添加
                        if (foodID.isNullOrEmpty()) {
                            selectedFoods.add(result)
                            if (!result.foodID.isNullOrEmpty()) {
                                foodID = result.foodID!!
                            }
                        } else {
                            //如果foodid不为空  判断是否重复
                            if (!(foodID == result.foodID)) {
                                selectedFoods.add(result)
                                foodID = result.foodID!!
                            }
                        }
                    }
                    sideFoodRes = SideFoodRes(null, selectedFoods)
                    adapter?.notifyDataSetChanged()
                } else {
                    //如果不包含逗号
                    val singleFoodID = foodIDs
                    val singleFoodName = foodNames
                    val foodInfo = SideFoodRes.FoodInfo(null, singleFoodID, null, singleFoodName, null, null, null,
                        null, null, null, null, null, null, null, null)
                    selectedFoods.add(foodInfo)
                    sideFoodRes = SideFoodRes(null, selectedFoods)
                    adapter?.notifyDataSetChanged()
                }


            }

        }

        mAddNewFoodTv.setOnClickListener {
            // Request code 1007 must match the check in onActivityResult.
            ARouter
                .getInstance()
                .build("/hualalapay_shop/select_food")
                .withSerializable("side_group_info", sideFoodRes)
                .withString("from", from)
                .withString("source", "AddSideGroupActivity")
                .navigation(this@AddSideGroupActivity, 1007)
        }

        mSaveBn.setOnClickListener {
            val sideName = mSideNameET.text.toString().trim()
            if (sideName.isEmpty()) {
                showToast("请输入配菜分组名称")
                return@setOnClickListener
            }
            if (selectedFoods.size == 0) {
                showToast("请选择菜品")
                return@setOnClickListener
            }
            //菜品id
            var foodIds: String? = ""
            selectedFoods.forEach {
                foodIds += it.foodID + ","
            }
            // The last character is compared with a comma; the list is never empty here because of
            // the size check above.
            if (foodIds!!.substring(foodIds!!.length - 1, foodIds!!.length) == ",") {
                foodIds = foodIds!!.substring(0, foodIds!!.length - 1)
            }
            // The group ID is stored as an Int and sent as a string, next to the shop ID from the
            // same store.
            val groupId = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            //调取更新分组接口
            if (groupRecord != null) {
                val itemID = groupRecord!!.itemID
                // In edit mode an empty itemID means no request is sent and the screen stays open.
                if (!itemID.isNullOrEmpty()) {
                    mPresenter.updateShopFoodTag(
                        groupId.toString(), shopId, itemID!!, sideName, "PC", 1,
                        foodIds!!
                    )
                }
            } else {
                //调取 添加分组接口
                mPresenter.addShopFoodTag(
                    groupId.toString(), shopId, sideName, "PC", 1,
                    foodIds!!
                )
            }
        }
    }

    /**
     * Both callbacks treat true as a finished save; false leaves the screen open with no message.
     */
    override fun setPinned(isPinned: Boolean) {
        if (isPinned) {
            showToast("保存成功")
            finish()
        }
    }

    override fun setHidden(isSuccess: Boolean) {
        if (isSuccess) {
            showToast("保存成功")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned data for request 1007 is merged.
        if (requestCode == 1007 && data != null) {
            // Expects a SideFoodRes under the same "side_group_info" key used when launching the
            // select screen.
            val sideGroupInfo = data.getSerializableExtra("side_group_info") as SideFoodRes
            //拿到原有foodids  进行判断  不重复的菜品添加
            val foodIds = mutableListOf<String>()
            selectedFoods.forEach {
                if (!it.foodID.isNullOrEmpty()) {
                    foodIds.add(it.foodID!!)
                }
            }
            //遍历当前添加菜品信息
            sideGroupInfo.foodInfo?.forEach {
                val foodID = it.foodID
                if (!foodID.isNullOrEmpty()) {
                    if (!foodIds.contains(foodID)) {
                        selectedFoods.add(it)
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Inner so the delete handler can reach selectedFoods and sideFoodRes of the activity.
     */
    inner class SideFoodAdapter(context: Context, datas: MutableList<SideFoodRes.FoodInfo>, layoutId: Int) :
        CommonAdapter<SideFoodRes.FoodInfo>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder?, item: SideFoodRes.FoodInfo?, position: Int) {

            // A null or empty name sets blank text so a reused row does not keep an old name.
            if (!item?.foodName.isNullOrEmpty()) {
                holder?.setText(R.id.mFoodNameTv, item?.foodName)
            } else {
                holder?.setText(R.id.mFoodNameTv, "")
            }
            (holder?.getView(R.id.mDeleteIV) as ImageView?)?.setOnClickListener {
                if (item != null) {
                    if (sideFoodRes != null) {
                        val foodInfo = sideFoodRes?.foodInfo
                        if (foodInfo != null && foodInfo.size > 0) {
                            val iter = foodInfo.iterator()
                            while (iter.hasNext()) {
                                val next = iter.next()
                                if (next.foodID == item.foodID) {
                                    iter.remove()
                                }
                            }
                        }
                    }
                    selectedFoods.remove(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

}
