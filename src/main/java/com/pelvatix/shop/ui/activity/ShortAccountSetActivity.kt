/*
 * Screen for entering a short account code and password, prefilled from the billInfo object passed
 * under "bill_info". onCreate sets up the layout and fills the fields. The save button validates
 * the trimmed input in order. When every check passes, it hands a new ShortAccountResponse back to
 * the caller as the activity result and closes the screen.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.shop.R
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.data.protocol.response.ShortAccountResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.presenter.FoodPresenter
import com.pelvatix.shop.presenter.view.FinishCallback
import kotlinx.android.synthetic.main.activity_short_account_set.*

@Route(path = "/hualalapay_shop/short_account_set")
class ShortAccountSetActivity : BaseMvpActivity<FoodPresenter>(), FinishCallback {

    // Assigned from the "bill_info" intent extra by the routing injector; when it is null, the
    // code field is set to null text.
    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: ShortAccountResponse? = null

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
        setContentView(R.layout.activity_short_account_set)
        initActivityComponent()
    }

    private fun initActivityComponent() {
        mAccountNameET.setText(billInfo?.code)
        // The stored password is shown only when isShow is true; false, null or a missing billInfo
        // leaves the password field as the layout defines it.
        if (billInfo?.isShow == true) {
            mPasswordET.setText(billInfo?.password)
        }
        mSaveBn.setOnClickListener {
            val accountName = mAccountNameET.text.toString().trim()
            val password = mPasswordET.text.toString().trim()
            // Checks run in order, so only the first failure is toasted: for example, "123456"
            // with an empty password reports the length message, not the password one.
            when {
                accountName.isEmpty() -> showToast("请输入员工编号")
                accountName.length > 5 -> showToast("仅支持5位纯数字")
                password.isEmpty() -> showToast("请输入登录密码")
                else -> {
                    // Builds a fresh response from the trimmed input instead of modifying
                    // billInfo.
                    val info = ShortAccountResponse(accountName, password, true)
                    val intent = Intent()
                    intent.putExtra("bill_info", info)
                    // The caller reads the result under the same "bill_info" key it used to launch
                    // this screen.
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
