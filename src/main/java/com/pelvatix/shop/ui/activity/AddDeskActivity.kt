/*
 * Lets the user add a table or, when it receives a table that already has a tableID, edit or
 * delete it. onCreate inflates the layout and calls setupViews. setupViews sets the title, fills
 * the fields, builds the delete dialog and asks the presenter for the area list; the presenter
 * answers through onAreaGroupLoaded, which sets selectedArea. The save button checks the name and
 * seat count, then calls updateOneTable or addOneTable. The area row opens a list screen whose
 * result replaces selectedArea in onActivityResult, and all three presenter result callbacks close
 * the screen.
 */
package com.pelvatix.shop.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.data.protocol.response.QueryTableNewResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TableEditPresenter
import com.pelvatix.shop.presenter.view.GroupbyAreaFullCallback
import app.util.PreferenceStore as PreferenceUtils
import kotlinx.android.synthetic.main.activity_add_desk.*
import kotlin.jvm.JvmField
import java.math.BigDecimal
import java.util.regex.Pattern

/*
 添加台桌
 */
@Route(path = "/hualalapay_shop/add_desk")
class AddDeskActivity : BaseMvpActivity<TableEditPresenter>(), GroupbyAreaFullCallback {
    /**
     * Route parameter "desk_info": a non-null tableID puts the screen in edit mode, while null or
     * a table without tableID means add mode.
     */
    @Autowired(name = "desk_info") @JvmField
    var deskInfo : QueryTableNewResponse.ShopTable ? = null

    /**
     * The view is attached only after the component has been built and applied to this activity.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .activityComponent(activityComponent)
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)

        presenter.setView(this)
    }

    /**
     * Picks the starting area in one of three ways: by areaID when editing, by areaName for a
     * table without tableID, otherwise the first listed area. forEach does not stop at a match, so
     * if several areas match, the last one wins. For example, with list [A(id "1"), B(id "2")] and
     * deskInfo.areaID "2", the label shows B and selectedArea is B.
     */
    override fun onAreaGroupLoaded(response: QueryGroupbyAreaResponse) {
        if(deskInfo != null && deskInfo!!.tableID != null){
            if(!deskInfo!!.areaID.isNullOrEmpty()){
                response.shopAreaList?.forEach {
                    if(it.areaID == deskInfo!!.areaID){
                        mAreaName.text = it.areaName
                        selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(it.areaName, it.areaID)
                    }
                }
            }
            // Returns even when no area matched, so an edited table never falls back to the first
            // area.
            return
        }
        if(deskInfo != null && !deskInfo!!.areaName.isNullOrEmpty()){
            response.shopAreaList?.forEach {
                if(it.areaName == deskInfo!!.areaName){
                    mAreaName.text = it.areaName
                    selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(it.areaName, it.areaID)
                }
            }
            return
        }
        // Default to the first area of the list
        val firstArea = response.shopAreaList?.getOrNull(0)
        if(firstArea != null && !firstArea.areaName.isNullOrEmpty()){
            mAreaName.text = firstArea.areaName
        }

        // Always assigns a group, even with null fields when the list is empty; save then rejects
        // it because areaID is null.
        selectedArea = QueryGroupbyAreaResponse.ShopAreaGroup(firstArea?.areaName, firstArea?.areaID)
    }

    /**
     * Written only by onAreaGroupLoaded and onActivityResult, read by the save button and sent to
     * the area list screen.
     */
    var selectedArea : QueryGroupbyAreaResponse.ShopAreaGroup ?= null
        private set

    /**
     * Presenter result callbacks: the toast appears only on success, but the screen finishes
     * either way.
     */
    override fun setAreaEnabled(suc: Boolean) {
        if(suc) showToast("保存成功")
        finish()
    }

    override fun setAreaVisible(suc: Boolean) {
        if(suc)  showToast("保存成功")
       finish()
    }

    override fun setAreaLoading(suc: Boolean) {
        if(suc) showToast("删除成功");
        finish()
    }

    /**
     * Assigned only in edit mode, which is the only mode where the delete button that shows it is
     * set up.
     */
    private lateinit var mAlertView: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_desk)
        setupViews()
    }


    private fun setupViews() {
        deskInfo?.let {
            if(it.tableID != null){
                mHeaderBar.setTitleText("编辑桌台")
                mHeaderBar.getRightView().apply {
                    text = "删除"
                    setTextColor(Color.parseColor("#666666"))
                    setOnClickListener {
                        mAlertView.show()
                        // Button colours are set after show() because AlertDialog buttons are only
                        // available once the dialog is shown.
                        mAlertView.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF9B2A"))
                        mAlertView.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#666666"))

                    }
                }

                deskInfo?.let {
                    mAreaName.text = it.areaName
                    mDeskNameTv.setText(it.tableName)
                    // Moves the cursor to the end of the pre-filled text.
                    if(!it.tableName.isNullOrEmpty() && it.tableName!!.isNotEmpty()) mDeskNameTv.setSelection(it.tableName!!.length)
                    mSeatTv.setText(it.person)
                    if(!it.person.isNullOrEmpty() && it.person!!.isNotEmpty()) mSeatTv.setSelection(it.person!!.length)
                }

                // Confirming calls deleteOneTable only when both tableID and shopId are non-empty;
                // otherwise the dialog just closes.
                mAlertView = AlertDialog.Builder(this)
                        .setMessage("确定删除吗?")
                        .setPositiveButton(R.string.dailog_exit_btn_confirm) {di, i ->
                            deskInfo?.let {
                                if(it.tableID != null){
                                    val groupId = PreferenceUtils.getInt("groupID")
                                    val shopNo = PreferenceUtils.getString("shopId")
                                    val tableID = deskInfo!!.tableID
                                    if(!tableID.isNullOrEmpty() && !shopNo.isNullOrEmpty()) presenter.deleteOneTable(groupId.toString(), shopNo, tableID!!)
                                }
                            }
                        }
                        .setNegativeButton(R.string.dailog_exit_btn_cancel, DialogNoOpListener)
                        .create()
            }else{
                mHeaderBar.setTitleText("添加桌台")
            }
        }?:let{
            mHeaderBar.setTitleText("添加桌台")
        }

        val groupId = PreferenceUtils.getInt("groupID")
        val shopNo = PreferenceUtils.getString("shopId")

        // The answer arrives asynchronously in onAreaGroupLoaded.
        presenter.queryGroupbyArea(groupId.toString(), shopNo)


        // Checks run in order and the first failure shows its toast and stops: area, name present,
        // name characters, name length, seat count present, not zero, not above 999.
        mSaveBn.setOnClickListener {
            if(selectedArea == null){
                showToast("请选择所属区域")
                return@setOnClickListener
            }
            if(selectedArea?.areaID == null){
                showToast("请选择所属区域")
                return@setOnClickListener
            }else{
                var deskName = mDeskNameTv.text.toString().trim()
                if(deskName.isEmpty()){
                    showToast("请输入桌台名称")
                    return@setOnClickListener
                }


                // Any character other than ASCII letters, digits, underscore or the CJK range
                // matches. "桌1" passes, while "A 1" fails because of the inner space.
                var m = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]").matcher(deskName)

                if(m.find()){
                    showToast("桌台名称只能由汉字、数字或者英文字母组成")
                    return@setOnClickListener
                }
                // Counts UTF-16 chars, so 15 Chinese characters pass and 16 fail.
                if(deskName.length > 15){
                    showToast("桌台名称不能多于15个字符")
                    return@setOnClickListener
                }
                var seatNum = mSeatTv.text.toString().trim()
                if(seatNum.isEmpty()){
                    showToast("请输入席位数")
                    return@setOnClickListener
                }

                // BigDecimal compareTo ignores scale, so "0" and "0.00" are both rejected.
                if(BigDecimal(seatNum).compareTo(BigDecimal("0")) == 0) {
                    showToast("席位数必须大于0")
                    return@setOnClickListener
                }

                // compareTo returns 1 only when greater, so "999" passes and "1000" fails.
                if(BigDecimal(seatNum).compareTo(BigDecimal("999")) == 1) {
                    showToast("席位数最多不能超过999")
                    return@setOnClickListener
                }

                val groupId = PreferenceUtils.getInt("groupID")
                val shopNo = PreferenceUtils.getString("shopId")
                // In edit mode, the click ends here even when the update guard fails, so an edit
                // never creates a new table.
                deskInfo?.let {
                    if(it.tableID != null){
                        if(selectedArea != null && !(selectedArea!!.areaID.isNullOrEmpty()) && !it.tableID.isNullOrEmpty() && !shopNo.isNullOrEmpty()) presenter.updateOneTable(groupId.toString(), shopNo, selectedArea!!.areaID!!,it.tableID!!,deskName, seatNum)
                        return@setOnClickListener
                    }
                }

                selectedArea?.let {
                    if(!it.areaID.isNullOrEmpty()){
                        val groupId = PreferenceUtils.getInt("groupID")
                        val shopNo = PreferenceUtils.getString("shopId")
                        if(!shopNo.isNullOrEmpty()) presenter.addOneTable(groupId.toString(), shopNo, it.areaID!!, deskName, seatNum)
                    }else showToast("请选择打印机")
                }

            }
        }

        // Request code 1017 is the one onActivityResult checks; the current selection goes along
        // as "area_info".
        mPrinters.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/area_manager_list")
                    .withSerializable("area_info", selectedArea).navigation(this, 1017)
        }
    }

    /**
     * Any resultCode is accepted; only null data is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 1017){
            data?.let {
                val selectedArea = it.getSerializableExtra("area_info") as QueryGroupbyAreaResponse.ShopAreaGroup
                selectedArea?.let {
                    mAreaName.text = it.areaName
                    this.selectedArea = it
                }
            }
        }
    }

    /**
     * Cancel needs no action because AlertDialog buttons dismiss the dialog themselves.
     */
    private object DialogNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }

    }

}
