/*
 * Lets the user create a numbered run of tables in one area of the current shop. On setup the
 * presenter loads the shop's areas, and onGroupbyAreaListLoaded preselects the first one. The user
 * can pick another area on the area list screen, which comes back through onActivityResult with
 * request code 1017. Save validates the form and calls presenter.addTables, and the presenter
 * answers through setGroupbyAreaEnabled, which closes the screen. areaGroup is the state the two
 * callbacks write and the save and picker handlers read.
 */
package com.pelvatix.shop.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.QueryGroupbyAreaResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.BatchAddTablePresenter
import com.pelvatix.shop.presenter.view.GroupbyAreaStateCallback
import app.util.PreferenceStore
import java.math.BigDecimal

/**
 * 批量添加桌台
 */
@Route(path = "/hualalapay_shop/batch_add_desk")
class BatchAddDeskActivity : BaseMvpActivity<BatchAddTablePresenter>(), GroupbyAreaStateCallback {

    /**
     * Holds the chosen area and can only be set by this class, in onGroupbyAreaListLoaded or
     * onActivityResult. It stays null until one of them runs, which the save handler checks first.
     */
    var areaGroup: QueryGroupbyAreaResponse.ShopAreaGroup? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_add_desk)
        setupViews()
    }

    private fun setupViews() {
        // The group id is stored as an int and turned into a string for the presenter. The area
        // result arrives later in onGroupbyAreaListLoaded.
        val groupId = PreferenceStore.getInt("groupID")
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryGroupByArea(groupId.toString(), shopId)


        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            // 判断是否已选择所属区域
            if (areaGroup == null) {
                showToast("请选择所属区域")
                return@setOnClickListener
            }
            // onGroupbyAreaListLoaded builds a non-null areaGroup even when the area list is
            // empty, with a null areaID, so this second check is what catches that case.
            if(areaGroup?.areaID == null) {
                showToast("请选择所属区域")
                return@setOnClickListener
            }

            val startStr = findViewById<EditText>(R.id.mStartNum).text.toString().trim()
            val endStr = findViewById<EditText>(R.id.mEndNum).text.toString().trim()
            if (startStr.isEmpty()) {
                showToast("请输入最小桌台号")
                return@setOnClickListener
            }
            if (endStr.isEmpty()) {
                showToast("请输入最大桌台号")
                return@setOnClickListener
            }

            // BigDecimal.compareTo ignores scale, so both "0" and "0.0" count as zero here. For
            // example, start "1" and end "10" pass, because 10 is not above 999 and 10 compared
            // with 1 gives 1.
            val start = BigDecimal(startStr)
            if (start.compareTo(BigDecimal("0")) == 0) {
                showToast("最小桌台号不能为0")
                return@setOnClickListener
            }
            val end = BigDecimal(endStr)
            if (end.compareTo(BigDecimal("999")) == 1) {
                showToast("最大桌台号不能大于999")
                return@setOnClickListener
            }
            // A result of -1 means end is below start, so start "5" with end "3" is rejected.
            // Equal values pass and ask for a single table.
            val compareNum = end.compareTo(start)
            if (compareNum == -1) {
                showToast("最大桌台号不能小于最小桌台号")
                return@setOnClickListener
            }

            val seatNum = findViewById<EditText>(R.id.mSeatTv).text.toString().trim()
            if (seatNum.isEmpty()) {
                showToast("请输入席位数")
                return@setOnClickListener
            }
            val seat = BigDecimal(seatNum)
            if (seat.compareTo(BigDecimal("0")) == 0) {
                showToast("席位数必须大于0")
                return@setOnClickListener
            }
            // "0" was rejected above and "1000" is rejected here, while "999" passes.
            val seatCompareNum = seat.compareTo(BigDecimal("999"))
            if (seatCompareNum == 1) {
                showToast("席位数最多不能超过999")
                return@setOnClickListener
            }

            // Validation runs on every tap, but only the request itself is throttled.
            if (!ClickThrottle.isFastClick()) {

                val groupId = PreferenceStore.getInt("groupID")
                val shopId = PreferenceStore.getString("shopId")
                areaGroup?.let { areaGroup ->
                    val areaId = areaGroup.areaID
                    if (areaId.isNullOrEmpty()) {
                        showToast("请选择打印机")
                        return@setOnClickListener
                    }
                    if (!shopId.isNullOrEmpty()) {
                        // The original trimmed strings are sent, not the parsed BigDecimal values.
                        presenter.addTables(groupId.toString(), shopId, areaId, startStr, endStr, seatNum)

                        // The refresh is requested only when the "jiucan" preference is true,
                        // right after addTables and without waiting for it.
                        val jiuCan = PreferenceStore.getBoolean("jiucan")
                        if (jiuCan) presenter.refreshTables(shopId, "32")
                    }
                }
            }
        }


        // Sends the current selection to the area list screen, and the result comes back to
        // onActivityResult under the same code, 1017.
        findViewById<RelativeLayout>(R.id.mPrinters).setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/area_manager_list")
                    .withSerializable("area_info", areaGroup)
                    .navigation(this@BatchAddDeskActivity, 1017)
        }
    }

    /**
     * Dagger injects the presenter through visit, and setView must come after it so the
     * presenter's callbacks reach this activity.
     */
    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.orderServiceConverter(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // When data is null, for example when the user backs out, the previous area stays
            // selected.
            1017 -> data?.let {
                val areaInfo = it.getSerializableExtra("area_info") as QueryGroupbyAreaResponse.ShopAreaGroup
                areaInfo?.let {
                    findViewById<TextView>(R.id.mAreaName).text = areaInfo.areaName
                    areaGroup = areaInfo
                }
            }
        }
    }

    override fun onGroupbyAreaListLoaded(data: QueryGroupbyAreaResponse) {
        // Only the first area is preselected. The label changes only for a non-empty name, and
        // areaGroup gets a copy holding just the name and id.
        val shopAreaGroup = data.shopAreaList?.firstOrNull()

        if (!shopAreaGroup?.areaName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.mAreaName).text = shopAreaGroup?.areaName
        }
        areaGroup = QueryGroupbyAreaResponse.ShopAreaGroup(
            shopAreaGroup?.areaName,
            shopAreaGroup?.areaID
        )
    }

    /**
     * The screen closes whether the flag is true or false, and only true shows the success toast.
     */
    override fun setGroupbyAreaEnabled(data: Boolean) {
        if (data) showToast("保存成功")
        finish()
    }

}
