/*
 * Shows the message balance of the group's equity account and links to send statistics, send
 * configuration and a purchase screen. onCreate sets the layout, makes the status bar transparent
 * and wires the clicks. Each onResume asks the presenter for the account of the stored group ID.
 * The presenter answers through showEquityAccount, which caches the response and renders the
 * count. The purchase click passes that cached response on.
 */
package com.pelvatix.shop.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.githang.statusbar.StatusBarCompat
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.statusbar.StatusBarHelper
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetEquityAccountResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.EquityAccountPresenter
import com.pelvatix.shop.presenter.view.ShopEquityAccountView
import kotlinx.android.synthetic.main.activity_message.*

@Route(path = "/hualalapay_shop/message")
class MessageActivity : BaseMvpActivity<EquityAccountPresenter>(), ShopEquityAccountView {


    // Last account response from the presenter. It stays null until showEquityAccount runs, and
    // the charge click forwards it as is.
    var accountResponse: GetEquityAccountResponse? = null

    override fun initPresenter() {
        // The component's visit injects the presenter into this activity, so it must run before
        // setView on the next step.
        DaggerShopComponent.builder()
                .setBaseModule(initSwipeBack())
                .setOrderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        // Registers this activity so presenter results arrive through showEquityAccount.
        presenter.setView(this)
    }

    private fun initActivityComponent() {
        mLeftIv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        mSendStatic.setOnClickListener(SendStaticClickListener)

        mSendConfig.setOnClickListener(SendConfigClickListener)

        mChargeRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The response is read at click time, so a click before the first load sends
                // "info" as null.
                ARouter.getInstance()
                        .build("/hualalapay_shop/equity_account_buy")
                        .withSerializable("info", accountResponse)
                        .navigation()
            }

        })

    }

    private fun loadData() {
        // The group ID is stored as an Int and sent as a string, e.g. 42 becomes "42".
        val mGroupId = PreferenceStore.getInt("groupID")
        presenter.getEquityAccount(mGroupId.toString())
    }

    fun setStatus() {
        // Any exception in status bar setup is printed and ignored, so it cannot stop onCreate.
        try {
            StatusBarCompat.setTranslucent(this.window, true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = this.window
                // 设置Window属性
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
                // Together with the cleared translucent flag and transparent colour, content is
                // laid out under the status bar.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                StatusBarHelper.setStatusBarLightMode(this, false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        setStatus()

        initActivityComponent()
    }


    override fun onResume() {
        super.onResume()

        // Reloading on every resume refreshes the balance after returning from the purchase or
        // configuration screens.
        loadData()

    }

    override fun showEquityAccount(response: GetEquityAccountResponse) {
        accountResponse = response
        // With no accountInfo the text view keeps whatever it showed before.
        if (response.accountInfo != null) {
            val accountInfo = response.accountInfo

            var num = "0"

            if (accountInfo!!.balance != null) {
                // The balance is shown as a whole number through toLong(). A null balance leaves
                // "0".
                num = accountInfo!!.balance!!.toLong().toString()
            }

            // Any balanceUnit other than "1" shows 条, including "2", null and unknown codes. For
            // example, balance 300 with unit "1" displays "300张".
            var unit = "条"

            if (accountInfo!!.balanceUnit == "1") {
                unit = "张"
            } else if (accountInfo!!.balanceUnit == "2") {
                unit = "条"
            }

            mNumTv.text = "" + num + unit
        }


    }
}
