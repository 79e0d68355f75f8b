/*
 * Settings screen for one delivery platform, chosen by the platform_code extra, where the user can
 * unbind the platform and toggle a default delivery mode. On each resume it asks the presenter for
 * the platform's current setup, and showCenterShop mirrors the returned distributionType onto the
 * switch. Toggling the switch stores a type in distributionType and sends it with platformCode
 * through loadShopPlatform. Unbinding needs a confirmation in a dialog, then sends stored shop and
 * device data to closeCenterShop, and a true result in onCenterShopFlag closes the screen.
 */
package com.pelvatix.order.ui.activity

import android.os.Bundle
import android.view.View
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.base.widgets.TitledConfirmDialog
import com.pelvatix.order.R
import com.pelvatix.order.data.protocol.response.QueryCenterShopRes
import com.pelvatix.order.di.DaggerOrderComponent
import com.pelvatix.order.module.OrderServiceHolder
import com.pelvatix.order.presenter.CenterShopPresenter
import com.pelvatix.order.view.CenterShopView
import kotlinx.android.synthetic.main.activity_unbind_shunfeng_tc.*

@Route(path = "/hualalapay_order/unbind_SHUNFENG_TONGCHENG")
class UnbindShunFengTCActivity : BaseMvpActivity<CenterShopPresenter>(), CenterShopView {
    /**
     * 5 顺丰; 4 达达
     */
    @Autowired(name = "platform_code")
    @JvmField
    var platformCode: String = ""
    val shunFengCode= "5"
    private val daDaCode = "4"

    // "1" means the switch is off, while "2" or "4" mean it is on, depending on the platform.
    private var distributionType: String = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unbind_shunfeng_tc)
        initTitle()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        queryPlatformConfig()
    }

    override fun initPresenter() {
        DaggerOrderComponent
            .builder()
            .baseComponent(initSwipeBack())
            .orderServiceHolder(OrderServiceHolder())
            .build()
            .inject(this)
        presenter.setView(this)
    }


    private fun bindListeners() {
        mUnBindTv.setOnClickListener {
            // The dialog asks the user to confirm the unbinding, and nothing is sent unless its OK
            // button is pressed.
            var dlg = TitledConfirmDialog(this@UnbindShunFengTCActivity, "解绑", "确定要解绑该平台吗？")
            dlg.show()
            dlg.setOkListener(object : TitledConfirmDialog.TitledDialogOkListener {
                override fun onOk(v: View) {
                    // All identifiers are read from PreferenceStore at tap time. groupID is stored
                    // as an int and sent as its decimal string.
                    val deviceInfo = PreferenceStore.getString("deviceInfo")
                    val employee = PreferenceStore.getString("employee")
                    val shopInfo = PreferenceStore.getString("shopInfo")
                    val groupId = PreferenceStore.getInt("groupID")
                    val shopId = PreferenceStore.getString("shopId")
                    presenter.closeCenterShop(
                        groupId.toString(),
                        shopId,
                        deviceInfo,
                        employee,
                        shopInfo,
                        platformCode,
                        "huijiedan"
                    )
                }
            })
        }

        mDirectSendSc.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only a platformCode equal to shunFengCode sends "2". The daDaCode platform and
                // any other code send "4".
                if(platformCode==shunFengCode)
                    setDistributionType("2")
                else
                setDistributionType("4")
                // Each toggle is saved at once, with no confirmation or undo.
                saveDistributionType()
            } else {
                setDistributionType("1")
                saveDistributionType()
            }
        }

    }


    private fun initTitle() {
       // Codes other than the two known ones leave the title and labels as the layout sets them.
       if(platformCode==shunFengCode) {
           mHeaderBar.setTitleText("顺丰同城设置")
           mAccountNoTitle.text = "顺丰同城账号"
           tvCarDeliveryTitle.text = "专人直送"
           tvCarDeliveryContent.text = "开启后发单时默认使用此方式呼叫平台"
       }else if(platformCode == daDaCode){
           mHeaderBar.setTitleText("达达设置")
           mAccountNoTitle.text = "达达账号"
           tvCarDeliveryTitle.text = "汽车配送"
           tvCarDeliveryContent.text = "开启后发单时默认使用此方式呼叫平台"
       }

    }

    private fun queryPlatformConfig() {
        presenter.queryCenterShop(platformCode)
    }


    private fun saveDistributionType() {
        presenter.loadShopPlatform(platformCode, distributionType)
    }

    fun setDistributionType(distributionType: String) {
        this.distributionType = distributionType
    }

    override fun showCenterShop(res: QueryCenterShopRes) {

        // A null distributionType leaves both the switch and the field unchanged. Any value other
        // than "1", such as "2", turns the switch on. The field is assigned after the switch, so
        // it ends up holding the server's value even if the switch listener set another one.
        res.distributionType?.let {
            mDirectSendSc.isChecked = (it != "1")
            distributionType = it
        }
    }

    override fun onCenterShopFlag(flag: Boolean) {
        // A false flag does nothing: no message is shown and the screen stays open.
        if (flag) {
            ToastUtils.showToast(this, "解绑成功", 0)
            finish()
        }
    }
}
