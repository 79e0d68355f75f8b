/*
 * Shows the shop's department list as a printer picker and works in one of two modes chosen by
 * source. With source "printer", a row tap stores that row's departmentKey, and the save button
 * sends a batch food update with that key for the foodIds passed in, closing with RESULT_OK once
 * the result code is "000". In any other mode a row tap returns the tapped department to the
 * caller under "printer_info". The list is fetched again on each onResume.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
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
import com.pelvatix.base.data.net.response.QueryShopDepartmentResponse
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.widgets.adapter.CommonAdapter
import com.pelvatix.base.widgets.adapter.ViewHolder
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.request.UpdateMultiShopFoodNewReq
import com.pelvatix.shop.data.protocol.response.DelMultiShopFoodResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodDepartmentPresenter
import com.pelvatix.shop.presenter.view.ShopDepartmentListView
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_select_printer.*

@Route(path = "/hualalapay_shop/select_printer")
class SelectPrinterActivity : BaseMvpActivity<FoodDepartmentPresenter>(), ShopDepartmentListView {


    // Department the caller marked as current; outside "printer" mode its departmentKey decides
    // which row shows the check icon, and null hides every check.
    @Autowired(name = "printer_info")
    @JvmField
    var printerInfo: QueryShopDepartmentResponse.Department? = null
    // Foods to update on save; when null the save button only shows a toast.
    @Autowired(name = "info")
    @JvmField
    var foodIds: ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>? = null
    // Mode switch: only the exact value "printer" enables saving and the extra panel, and any
    // other value makes a row tap return a choice.
    @Autowired(name = "source")
    @JvmField
    var source: String = ""
    private var adapter: BaseAdapter? = null
    // Holds the picked departmentKey in "printer" mode; each tap clears it first, so it has at
    // most one entry, and save reads entry 0.
    private val selectList = ArrayList<String>()

    private fun requestPrinterList() {
        // The group ID is stored as an int and sent as its decimal string, alongside the shop ID
        // from the same store.
        val mainPage = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryShopDepartment(mainPage.toString(), shopId, "1", "1", "0")
    }

    private fun initViews() {
        mHeaderBar.rightView.visibility = View.VISIBLE
        mHeaderBar.rightView.setOnClickListener(AddPrinterClickListener.ADD_PRINTER_CLICK)
        mSaveBn.setOnClickListener {
            // Nothing picked, including a tap on a row whose departmentKey was null or empty,
            // stops here, so selectList[0] below is never read from an empty list.
            if (selectList.size == 0) {
                showToast("请选择打印机")
                return@setOnClickListener
            }
            // Only the fourth argument is set, to the picked key; the other three fields are
            // passed as null.
            val batchUpdatedFields = UpdateMultiShopFoodNewReq.BatchUpdatedFields(null, null, null, selectList[0])
            val mainPage = PreferenceStore.getInt("groupID")
            val shopId = PreferenceStore.getString("shopId")
            if (foodIds != null) {
                val list = ArrayList<UpdateMultiShopFoodNewReq.FoodIDs>()
                foodIds?.forEach { foodId ->
                    list.add(foodId)
                }
                presenter.updateMultiShopFood(mainPage.toString(), shopId, list, batchUpdatedFields)
            } else {
                showToast("foodIDs不能为空")
            }

        }
    }

    override fun initPresenter() {
        // Builds the shop component from the swipe-back activity component and an
        // OrderServiceConverter base module, calls visit with this activity, then registers this
        // activity as the presenter's view.
        DaggerShopComponent.builder()
                .setActivityComponent(initSwipeBack())
                .setBaseModule(OrderServiceConverter())
                .build().visit(this)
        presenter.setView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_printer)
        initViews()
    }

    override fun onResume() {
        // Runs on every resume, not only the first, so a printer added on the add-printer screen
        // shows up when this screen comes back.
        requestPrinterList()
        super.onResume()
    }

    // A null list and an empty list are handled alike. A new adapter is built on each response
    // while selectList is kept, so an earlier pick stays checked after a reload.
    override fun showDepartments(bean: QueryShopDepartmentResponse) {
        if (bean.departmentList != null) {
            if (bean.departmentList!!.isNotEmpty()) {
                mEmptyLL.visibility = View.GONE
                listView.visibility = View.VISIBLE
                adapter = DepartmentAdapter(this, bean.departmentList!!, R.layout.item_select_printer)
                listView.adapter = adapter
                // The extra panel is only revealed in "printer" mode with a non-empty list;
                // nothing here hides it again.
                if (source == "printer") {
                    mItemLl.visibility = View.VISIBLE
                }
            } else {
                mEmptyLL.visibility = View.VISIBLE
                listView.visibility = View.GONE
            }
        } else {
            mEmptyLL.visibility = View.VISIBLE
            listView.visibility = View.GONE
        }
    }

    override fun showBatchUpdateResult(bean: Triple<String?, String?, DelMultiShopFoodResponse?>, batchUpdatedFields: UpdateMultiShopFoodNewReq.BatchUpdatedFields) {
        // Only result code "000" closes the screen with RESULT_OK and an empty intent; any other
        // code leaves it open with no message.
        if ("000" == bean.first) {
            showToast("修改成功")
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    inner class DepartmentAdapter(context: Context, datas: List<QueryShopDepartmentResponse.Department>, layoutId: Int) : CommonAdapter<QueryShopDepartmentResponse.Department>(context, datas, layoutId) {
        override fun convert(holder: ViewHolder, item: QueryShopDepartmentResponse.Department, position: Int) {
            if (!item.departmentName.isNullOrEmpty()) {
                holder.setText(R.id.mSelectPrinterTv, item.departmentName)
            } else {
                holder.setText(R.id.mSelectPrinterTv, "")
            }
            holder.setImageResource(R.id.mSelectPrinterIv, R.drawable.hxb_icon_check)
            if (source == "printer") {
                // Example: after tapping a row with key "A", selectList is ["A"], so once the rows
                // are redrawn only rows whose key is "A" show the check.
                if (selectList.contains(item.departmentKey)) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                }
            } else {
                if (printerInfo == null) {
                    holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                } else {
                    if (printerInfo!!.departmentKey == item.departmentKey) {
                        holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.mSelectPrinterIv).visibility = View.GONE
                    }
                }
            }
            holder.getView<RelativeLayout>(R.id.mItemRl).setOnClickListener {
                // In "printer" mode the choice is kept for saving; otherwise it is returned to the caller
                if (source == "printer") {
                    selectList.clear()
                    if (!item.departmentKey.isNullOrEmpty()) {
                        selectList.add(item.departmentKey!!)
                    }
                    notifyDataSetChanged()
                } else {
                    val intent = Intent()
                    // The department goes back under "printer_info", the same key this screen
                    // reads its own printerInfo from.
                    intent.putExtra("printer_info", item)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    // Holds no state, so the one instance in the companion serves every click.
    private class AddPrinterClickListener : View.OnClickListener {
        companion object {
            val ADD_PRINTER_CLICK = AddPrinterClickListener()
        }

        override fun onClick(view: View?) {
            ARouter.getInstance().build("/hualalapay_shop/add_printer").navigation()
        }

    }

}
