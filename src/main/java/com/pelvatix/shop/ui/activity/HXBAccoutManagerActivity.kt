/*
 * Shows the current shop's account details and offers buttons that route to the reset-password and
 * rebind-phone screens, passing along the last loaded details. On each onResume it reads the group
 * ID and shop ID from PreferenceStore and asks the presenter to query them. The presenter answers
 * through onAccountDetailTripleLoaded with a triple of code, message and response. With code "000"
 * it shows or hides the shop ID, mobile and employee-number rows. Any other code only shows the
 * message as a toast.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.util.PreferenceStore
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.AccountDetailResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.AccountDetailPresenter
import com.pelvatix.shop.presenter.view.AccountDetailTripleCallback
import kotlinx.android.synthetic.main.activity_hxb_accout_manager.*

@Route(path = "/hualalapay_shop/account_manager")
class HXBAccoutManagerActivity : BaseMvpActivity<AccountDetailPresenter>(), AccountDetailTripleCallback {

    // Overwritten on every callback, even when the code is not "000". The click handlers send
    // whatever is stored here, which is null before the first response.
    var accountDetail: AccountDetailResponse? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hxb_accout_manager)
        setupClickListeners()
    }

    // Querying on every resume refreshes the details each time the screen returns to the front,
    // including after the routed screens close.
    override fun onResume() {
        super.onResume()
        loadAccountInfo()
    }

    private fun loadAccountInfo() {
        // groupID is stored as an int and sent as text, so 123 becomes "123".
        val merchantNo = PreferenceStore.getInt("groupID").toString()
        val shopId = PreferenceStore.getString("shopId")
        presenter.queryAccountDetail(merchantNo, shopId)
    }

    private fun setupClickListeners() {
        mResetPassword.setOnClickListener {
            // accountDetail may still be null here if no response has arrived yet.
            ARouter.getInstance().build("/hualalapay_user/reset_password")
                    .withSerializable("account_info", accountDetail).navigation()
        }
        mRebindMobile.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/rebind_phone")
                    .withSerializable("account_info", accountDetail).navigation()
        }
    }

    override fun initPresenter() {
        val builder = DaggerShopComponent.builder()
        builder.setBaseModule(initSwipeBack())
        builder.setShopModule(OrderServiceConverter())
        builder.build().visit(this)
        presenter.setView(this)
    }

    override fun onAccountDetailTripleLoaded(triple: Triple<String?, String?, AccountDetailResponse?>) {
        accountDetail = triple.third
        // If third or shopRegister is null, the rows keep whatever visibility they had before.
        if (triple.first == "000") {
            triple?.third?.let {
                it.shopRegister?.let {
                    val shopId = it.shopID
                    // The row is shown only for a non-empty ID that parses to a positive number.
                    // For example, "1024" shows the row and "0" hides it.
                    if (shopId != null
                            && shopId.isNotEmpty()
                            && shopId.toLong() > 0) {
                        mStoreIdTv.text = it.shopID
                        mShopIdRL.visibility = View.VISIBLE
                        mShopIdDivider.visibility = View.VISIBLE
                    } else {
                        mShopIdRL.visibility = View.GONE
                        mShopIdDivider.visibility = View.GONE
                    }
                    val mobile = it.mobile
                    // The mobile row and its divider are shown only when mobile is non-empty.
                    if (mobile != null
                            && mobile.isNotEmpty()) {
                        mAccountTv.text = mobile
                        mAccountLL.visibility = View.VISIBLE
                        mAccountDivider.visibility = View.VISIBLE
                    } else {
                        mAccountLL.visibility = View.GONE
                        mAccountDivider.visibility = View.GONE
                    }
                    val shopEmpNo = it.shopEmpNo
                    // The employee-number row and the reset-password row are shown or hidden
                    // together, so reset is offered only when shopEmpNo is present.
                    if (shopEmpNo != null
                            && shopEmpNo.isNotEmpty()) {
                        mYunDianAccountTv.text = shopEmpNo
                        mYunDianAccountRL.visibility = View.VISIBLE
                        mLoginAccountDivider.visibility = View.VISIBLE

                        mResetPasswordRL.visibility = View.VISIBLE
                        mPasswordDivider.visibility = View.VISIBLE
                    } else {
                        mYunDianAccountRL.visibility = View.GONE
                        mLoginAccountDivider.visibility = View.GONE

                        mResetPasswordRL.visibility = View.GONE
                        mPasswordDivider.visibility = View.GONE
                    }

                }

            }
        } else {
            // A failure code with a null or empty message shows nothing.
            if (!triple.second.isNullOrEmpty()) {
                ToastUtils.showToast(this, triple.second, Toast.LENGTH_SHORT)
            }
        }

    }
}
