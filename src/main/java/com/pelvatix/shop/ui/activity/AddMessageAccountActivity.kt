/*
 * Lets the user create or rename an SMS account: a non-null billInfo, filled from the "bill_info"
 * extra, switches the title to edit mode and prefills the name. On save, the trimmed name goes
 * through three checks in order (non-empty, allowed characters, at most 20 characters), and the
 * first failing check shows a toast and stops. A valid name goes to AccountPresenter as an update
 * in edit mode or as a new account otherwise. setLoadingVisible(true) is treated as success,
 * closing the screen.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.util.PreferenceStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.provider.account.QryMessageAccountListWithPermissionRes
import com.pelvatix.shop.R
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.AccountPresenter
import com.pelvatix.shop.presenter.view.ShopLoadingToggleView
import com.kotlin.base.widgets.HeaderBar
import java.util.regex.Pattern

@Route(path = "/hualalapay_shop/add_messagse_account")
class AddMessageAccountActivity : BaseMvpActivity<AccountPresenter>(), ShopLoadingToggleView {

    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: QryMessageAccountListWithPermissionRes.FsmSettleUnit ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_add_message_account)

        initView()
        initActivityComponent()
    }

    private fun initView() {
        if (null != this.billInfo) {
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("修改短信账户")
            if (!billInfo?.accountName.isNullOrEmpty()) {
                findViewById<EditText>(R.id.mAccountNameET).setText(billInfo?.accountName)
            }
        } else {
            findViewById<HeaderBar>(R.id.mHeaderBar).setTitleText("新增短信账户")
        }

        findViewById<Button>(R.id.mSaveBn).setOnClickListener {
            val editTextName = findViewById<EditText>(R.id.mAccountNameET)
            val accountName = editTextName.text.toString().trim()

            if (accountName.isEmpty()) {
                showToast("请输入短信账户名称")
                return@setOnClickListener
            }

            // The character class is negated, so find() matches any character outside ASCII
            // letters, digits, underscore and U+4E00–U+9FA5; for example "店铺 1" is rejected
            // because of the inner space that trim() keeps.
            if (Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]").matcher(accountName).find()) {
                showToast("名称只能由汉字、数字或者英文字母组成")
                return@setOnClickListener
            }

            // length counts UTF-16 units, so 20 ideographs from that range pass and 21 are
            // rejected.
            if (accountName.length > 20) {
                showToast("名称不能多余20个字符")
                return@setOnClickListener
            }

            val groupID = PreferenceStore.getInt("groupID")
            // In edit mode the update reuses the account number, type and business codes from
            // billInfo, and the early return keeps openAccount from also running.
            this.billInfo?.let {
                presenter.updateAccountInfo(
                        groupID.toString(),
                        it.accountNo,
                        accountName,
                        it.type,
                        it.businessCode,
                        it.subBusinessCode
                )
                return@setOnClickListener
            }

            presenter.openAccount(groupID.toString(), accountName)
        }
    }

    /**
     * Builds the shop component with the swipe-back base module and an OrderServiceConverter,
     * hands this activity to visit, and only then registers it as the presenter's view.
     */
    override fun initPresenter() {
        DaggerShopComponent
                .builder()
                .baseModule(initSwipeBack())
                .orderServiceConverter(OrderServiceConverter())
                .build()
                .visit(this)
        presenter.setView(this)
    }

    private fun initActivityComponent() {
    }

    /**
     * false is ignored, so only a true call shows the success toast and finishes the activity.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            showToast("保存成功")
            finish()
        }
    }
}
