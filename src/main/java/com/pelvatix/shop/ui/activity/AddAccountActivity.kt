/*
 * Screen for naming a settle-unit payment account: a non-null billInfo switches it to edit mode
 * with a prefilled name, and a null one means adding a new account. Save validates the trimmed
 * name, then calls updateSettleUnit or addSettleUnitByName. A true setSwitchOn result shows a
 * toast and closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.provider.account.FsmSettleUnitInfo
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.view.SwitchCallback
import com.pelvatix.shop.presenter.SettleUnitEditPresenter
import com.kotlin.base.widgets.HeaderBar
import java.util.regex.Pattern
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/add_account")
class AddAccountActivity : BaseMvpActivity<SettleUnitEditPresenter>(), SwitchCallback {

    /**
     * Filled from the intent extra of the same name; null selects add mode.
     */
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: FsmSettleUnitInfo? = null
    override fun initPresenter() {
        DaggerShopComponent.builder().setBaseModule(initSwipeBack()).setOrderServiceConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    private fun initViews() {
        if (billInfo != null) {
            //修改
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("修改收款账户")
            // The name is prefilled only when the existing one is non-empty, so the !! cannot fail
            // here.
            if (!billInfo?.settleUnitName.isNullOrEmpty()) {
                findViewById<EditText>(R.id.mAccountNameET).setText(billInfo?.settleUnitName!!)
            }
            findViewById<TextView>(R.id.mHint).visibility = View.VISIBLE
            findViewById<View>(R.id.mLine).visibility = View.GONE
        } else {
            //新增
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("新增收款账户")
            findViewById<TextView>(R.id.mHint).visibility = View.GONE
        }
        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            val name = findViewById<EditText>(R.id.mAccountNameET).text.toString().trim()

            if (name.isEmpty()) {
                showToast("请输入收款账户名称")
                return@setOnClickListener
            }

            // Rejects any character other than ASCII letters, digits, underscore and CJK
            // ideographs U+4E00–U+9FA5; for example, "Shop 1" fails on the space and "店铺_1"
            // passes.
            val letter = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]")
            if (letter.matcher(name).find()) {
                showToast("区域名称只能由汉字、数字或者英文字母组成")
                return@setOnClickListener
            }

            // Checked after the character rule, on UTF-16 length, so 20 CJK ideographs from that
            // range pass and 21 fail.
            if (name.length > 20) {
                showToast("区域名称不能多于20个字符")
                return@setOnClickListener
            }

            val groupId = PreferenceStore.PreferenceUtils.getInt("groupID").toString()
            // Copied into a local val so Kotlin can smart-cast the mutable property to non-null.
            val info = billInfo
            if (info != null) {
                presenter.updateSettleUnit(groupId, info.settleUnitId, name)
            } else {
                presenter.addSettleUnitByName(groupId, name)
            }
        }
    }

    override fun setSwitchOn(on: Boolean) {
        // A false result keeps the screen open with the user's input intact and no message.
        if (on) {
            showToast("保存成功")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_account)
        initViews()
        initActivityComponent()
    }

    private fun initActivityComponent() {

    }
}
