/*
 * Shows the UU delivery platform settings and lets the user change the area type or delivery type,
 * or unbind the platform. Each time the screen resumes it asks the presenter with queryUU, and the
 * UuView callback showUU copies isplayArea and isgroupByding into areaType and deliveryType, sets
 * both labels and keeps reportId. Tapping either settings row opens an OperationModeDialog with
 * two options; the chosen nested listener stores the code, updates the label and submits all three
 * values through queryPlatformSettings. Unbinding asks for confirmation, then sends stored
 * preference values to closeShopPlatform, and onUUFlag(true) shows a toast and closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonObject
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.OperationModeDialog
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryUURes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.UnbindUUPresenter
import com.pelvatix.order.view.UuView
import com.kotlin.base.widgets.HeaderBar
import app.util.PreferenceStore

/**
 * 解绑UU
 */
@Route(path = "/hualalapay_order/unbind_uu")
class UnbindUUActivity : BaseMvpActivity<UnbindUUPresenter>() , UuView {

    /**
     * Stays null until showUU stores a value; it is sent with every settings submit.
     */
    private var reportId : String? = null
    /**
     * Code "0" is shown as 专送 and "1" as 团送, both in showUU and in the delivery dialog listeners;
     * it starts as "0" until a response or a choice changes it.
     */
    private var deliveryType = "0"
    /**
     * Code "0" is shown as 城市 and "1" as 区域; it starts as "0" until a response or a choice changes
     * it.
     */
    private var areaType = "0"

    /**
     * The presenter is available only after inject(this), so setView has to come after the
     * component is built and injected.
     */
    override fun initPresenter() {
        DaggerOrderComponent.builder()
                .baseComponent(activityComponent)
                .orderServiceHolder(OrderServiceHolder())
                .build()
                .inject(this)
        presenter.setView(this)
    }

    /**
     * Called by the nested choice listeners; it only stores the code, and the caller updates the
     * label and submits.
     */
    fun setAreaType(areaType: String) {
        this.areaType = areaType
    }

    fun setDeliveryType(deliveryType: String) {
        this.deliveryType = deliveryType
    }

    /**
     * Only a true result does anything here (toast and finish); false leaves the screen open with
     * no message.
     */
    override fun onUUFlag(success: Boolean) {
        if (success) {
            ToastUtils.showToast(this, "解绑成功", Toast.LENGTH_SHORT)
            finish()
        }
    }

    /**
     * The layout has to be set before initHeader and initActivityComponent, because both look up
     * views and would fail on a null view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unbind_uu)
        initHeader()
        initActivityComponent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the values shown are refreshed whenever the user comes back to
        // this screen.
        loadUnbindInfo()
    }

    /**
     * Nothing changes when shopPlatformInfo is null. A null or empty code leaves its field and
     * label as they were, while an unexpected code such as "2" is still stored but shown as 未知.
     */
    override fun showUU(res: QueryUURes) {
        res.shopPlatformInfo?.apply {
            if (!isplayArea.isNullOrEmpty()) {
                areaType = isplayArea!!
                if (isplayArea== "1") {
                    findViewById<TextView>(R.id.tvAreaType)!!.text = "区域"
                } else if (isplayArea == "0") {
                    findViewById<TextView>(R.id.tvAreaType)!!.text = "城市"
                } else {
                    findViewById<TextView>(R.id.tvAreaType)!!.text = "未知"
                }
            }
            if (!isgroupByding.isNullOrEmpty()) {
                deliveryType = isgroupByding!!
                if (isgroupByding == "1") {
                    findViewById<TextView>(R.id.deliveryTv)!!.text = "团送"
                } else if (isgroupByding == "0") {
                    findViewById<TextView>(R.id.deliveryTv)!!.text = "专送"
                } else {
                    findViewById<TextView>(R.id.deliveryTv)!!.text = "未知"
                }
            }
            // The qualifier is needed because inside apply a bare reportId refers to the
            // receiver's member if it declares one; the value is kept for submitSettings.
            this@UnbindUUActivity.reportId = reportId
        }
    }

    private fun initHeader() {
        val headerBar: HeaderBar = findViewById(R.id.mHeaderBar)!!
        headerBar.setTitleText("UU跑腿设置")
    }

    /**
     * Wires three click targets: the unbind text, the delivery row and the area row.
     */
    private fun initActivityComponent() {
        findViewById<TextView>(R.id.mUnBindTv)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // show() and setOkListener run in the same click handler, so the listener is
                    // in place before any tap on the dialog can be handled.
                    TitledConfirmDialog(this@UnbindUUActivity, "解绑", "确定要解绑该平台吗？").run {
                        show()
                        setOkListener(object : TitledConfirmDialog.OnClickListener {
                            override fun onOk(p0: View?) {
                                // Session values are read from PreferenceStore when OK is pressed,
                                // not when the screen opens; groupID is stored as an int and
                                // converted to a string for the call.
                                val deviceInfo = PreferenceStore.getString("deviceInfo")
                                val employee = PreferenceStore.getString("employee")
                                val shopInfo = PreferenceStore.getString("shopInfo")
                                val groupID = PreferenceStore.getInt("groupID")
                                val shopId = PreferenceStore.getString("shopId")
                                presenter.closeShopPlatform(groupID.toString(), shopId, deviceInfo, employee, shopInfo, "102", "huijiedan")
                            }
                        })
                    }
                }
            })

        // Each label is looked up once and handed to its row listener, so a dialog choice can
        // update the text directly.
        val deliveryTv = findViewById<TextView>(R.id.deliveryTv)!!
        findViewById<RelativeLayout>(R.id.rlDelivery)
                .setOnClickListener(
                        DeliveryTypeClickListener(this, deliveryTv))

        val tvAreaType = findViewById<TextView>(R.id.tvAreaType)!!
        findViewById<RelativeLayout>(R.id.rlAreaType)
                .setOnClickListener(
                        AreaTypeClickListener(this, tvAreaType))
    }

    /**
     * 查询平台解绑情况
     */
    private fun loadUnbindInfo() {
        // The query is sent with an empty JSON object as its parameter.
        val param = JsonObject()
        presenter.queryUU(param)
    }

    /**
     * 提交配送区域和配送方式
     */
    private fun submitSettings() {
        // All three values are always sent together, so changing one option resends the current
        // value of the other and the reportId, which can still be null if no response has arrived
        // yet.
        presenter.queryPlatformSettings(deliveryType, reportId, areaType)
    }

    /**
     * Opens a 城市/区域 dialog where the first button stores "0" and the second stores "1"; the nested
     * listeners reach the activity and label through this instance.
     */
    private class AreaTypeClickListener(activity: UnbindUUActivity
                                        , areaTypeTv: TextView): View.OnClickListener {
        private val mUnbindUUActivity = activity
        private val mAreaTypeTv = areaTypeTv
        override fun onClick(v: View?) {
            val cityRegionDialog = OperationModeDialog(mUnbindUUActivity, "城市", "区域")
            // Nested classes can read the private fields of their enclosing class, which lets each
            // option listener use mUnbindUUActivity and mAreaTypeTv through the instance passed
            // in.
            cityRegionDialog.setFirstListener(AreaTypeClickListener.AreaCityChoiceListener(cityRegionDialog, this@AreaTypeClickListener))
            cityRegionDialog.setSecondListener(AreaTypeClickListener.AreaRegionChoiceListener(cityRegionDialog, this@AreaTypeClickListener))
            cityRegionDialog.show()
        }

        private class AreaCityChoiceListener(dialog: OperationModeDialog, xx: AreaTypeClickListener) : View.OnClickListener {
            private val dialog = dialog
            private val xx = xx
            override fun onClick(v: View?) {
                // The code is set before submitSettings runs so the submit reads the new value;
                // the dialog is dismissed last.
                xx.mUnbindUUActivity.setAreaType("0")
                xx.mAreaTypeTv.text = "城市"
                xx.mUnbindUUActivity.submitSettings()
                dialog.dismiss()
            }
        }

        private class AreaRegionChoiceListener(dialog: OperationModeDialog, xx: AreaTypeClickListener) : View.OnClickListener {
            private val dialog = dialog
            private val xx = xx
            override fun onClick(v: View?) {
                xx.mUnbindUUActivity.setAreaType("1")
                xx.mAreaTypeTv.text = "区域"
                xx.mUnbindUUActivity.submitSettings()
                dialog.dismiss()
            }
        }
    }

    /**
     * Opens a 专送/团送 dialog where the first button stores delivery code "0" and the second stores
     * "1".
     */
    private class DeliveryTypeClickListener(
            activity: UnbindUUActivity, deliveryTv: TextView) : View.OnClickListener {

        private val activity = activity
        private val deliveryTv1 = deliveryTv
        override fun onClick(v: View) {
            val dialog = OperationModeDialog(activity, "专送", "团送")
            dialog.setFirstListener(
                    DeliveryCityChoiceListener(dialog, this))
            dialog.setSecondListener(
                    DeliveryExclusiveChoiceListener(dialog, this))
            dialog.show()
        }

        /**
         * First option: stores "0", shows 专送, submits and then closes the dialog.
         */
        private class DeliveryCityChoiceListener(dialog: OperationModeDialog, xx: DeliveryTypeClickListener)
            : View.OnClickListener {
            private val mDialog = dialog
            private val mXX = xx
            override fun onClick(v: View) {
                mXX.activity.setDeliveryType("0")
                mXX.deliveryTv1.text = "专送"
                mXX.activity.submitSettings()
                mDialog.dismiss()
            }
        }

        /**
         * Second option: stores "1", shows 团送, submits and then closes the dialog.
         */
        private class DeliveryExclusiveChoiceListener(dialog: OperationModeDialog, xx: DeliveryTypeClickListener)
            : View.OnClickListener {
            private val mDialog = dialog
            private val mXX = xx
            override fun onClick(v: View) {
                mXX.activity.setDeliveryType("1")
                mXX.deliveryTv1.text = "团送"
                mXX.activity.submitSettings()
                mDialog.dismiss()
            }
        }
    }
}
