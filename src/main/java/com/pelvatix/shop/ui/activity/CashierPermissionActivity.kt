/*
 * Lets the user edit a cash-receipt limit, a maximum remission amount, a maximum discount rate and
 * a list of selected items, then hands them back to the caller. The injected fields seed the form
 * in setupViews. Tapping the item row opens the selection screen with request code 1005, and
 * onActivityResult replaces selectedItems with the list it returns. Save validates the three
 * amounts, joins the selections with commas and returns a CashierPermissionResponse under
 * "bill_info" with RESULT_OK before finishing.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util2.ToastUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.CashierPermissionResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.ShopSettingPresenter
import com.pelvatix.shop.presenter.view.SkipCallback
import kotlinx.android.synthetic.main.activity_cashier_permission.*
import java.math.BigDecimal
import java.util.regex.Pattern

@Route(path = "/hualalapay_shop/cashier_permission")
class CashierPermissionActivity : BaseMvpActivity<ShopSettingPresenter>(), SkipCallback {
    @Autowired(name = "shopID")
    @JvmField
    var shopId: String? = ""
    @Autowired(name = "groupID")
    @JvmField
    var groupId: String? = ""
    @Autowired(name = "bill_info")
    @JvmField
    var billInfo: CashierPermissionResponse? = null
    /**
     * Stays null until billInfo carries a non-empty notSubjectList or the selection screen returns
     * a list; it is sent to that screen as the "bill_info" string list.
     */
    var selectedItems: ArrayList<String>? = null
        private set

    private fun setupViews() {
        //设置界面上CashierLimit信息
        billInfo?.apply {
            CashReceipts?.let { mCashierLimitET.setText(it) }
            maxFreeAmount?.let { mMaxRemissionET.setText(it) }
            maxDiscountRate?.let { mMaxDiscountET.setText(it) }
            // The list is split on commas, so "a,b,c" shows 已选3个 and fills three entries; empty
            // pieces count, so "a," gives 2.
            if (!notSubjectList.isNullOrEmpty()) {
                val selectedArray = notSubjectList!!.split(",").size
                mMemberShop.text = "已选" + selectedArray + "个"
                selectedItems = ArrayList<String>()
                notSubjectList?.split(",")?.forEach{
                    selectedItems!!.add(it)
                }
            }

        }


        mMemberShopRL.setOnClickListener {
            // Request code 1005 must match the check in onActivityResult, or the selection result
            // is ignored.
            ARouter.getInstance().build("/hualalapay_shop/select_check_out_way")
                    .withStringArrayList("bill_info", selectedItems)
                    .withString("groupID", groupId)
                    .withString("shopID", shopId)
                    .navigation(this, 1005)
        }

        mSaveBn.setOnClickListener {
            val cashierLimit = mCashierLimitET.text.toString().trim()
            val maxRemission = mMaxRemissionET.text.toString().trim()
            val maxDiscount = mMaxDiscountET.text.toString().trim()
            // Accepts digits with an optional one- or two-digit fraction: "12.5" passes, while
            // "12.", ".5", "-1" and "1.234" fail. Empty fields skip every check and are saved as
            // empty strings.
            val pattern = Pattern.compile("\\d+(\\.\\d{1,2})?")

            if (cashierLimit.isNotEmpty() && !pattern.matcher(cashierLimit).matches()) {
                ToastUtils.show(this, "允许现金收款额度金额格式不正确，请重新填写", Toast.LENGTH_SHORT)
                return@setOnClickListener
            } else if (maxRemission.isNotEmpty() && !pattern.matcher(maxRemission).matches()) {
                ToastUtils.show(this, "最大减免金额格式不正确，请重新填写", Toast.LENGTH_SHORT)
                return@setOnClickListener
            } else if (maxDiscount.isNotEmpty() && !pattern.matcher(maxDiscount).matches()) {
                ToastUtils.show(this, "最大折扣率格式不正确，请重新填写", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            if (maxDiscount.isNotEmpty() && BigDecimal(maxDiscount) < BigDecimal("0")) {
                ToastUtils.show(this, "最大折扣率不能小于0", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }

            // The bound is inclusive, so "100.00" passes and "100.01" is rejected.
            if (maxDiscount.isNotEmpty() && BigDecimal(maxDiscount) > BigDecimal("100")) {
                ToastUtils.show(this, "最大折扣率最高输入100", Toast.LENGTH_SHORT)
                return@setOnClickListener
            }
            // Each item is prepended, which reverses the order: ["a","b","c"] becomes "c,b,a," and
            // then "c,b,a" once the trailing comma is removed. A null or empty list leaves "".
            var tempString = ""
            selectedItems?.forEach {
                tempString = it + "," + tempString
            }
            if (tempString.isNotEmpty() && tempString.contains(",")) {
                tempString = tempString.substring(0, tempString.length - 1)
            }
            val cashierPermission = CashierPermissionResponse(cashierLimit, maxDiscount, maxRemission, tempString)
            val intent = Intent()
            intent.putExtra("bill_info", cashierPermission)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Builds the shop Dagger component to inject the presenter, then attaches this activity as its
     * view; the presenter must be injected before setView is called.
     */
    override fun initPresenter() {
        DaggerShopComponent.builder()
            .baseModule(initSwipeBack())
            .orderServiceConverter(OrderServiceConverter())
            .build()
            .visit(this)
        presenter.setView(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashier_permission)
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any returned Intent under code 1005 that carries the list
        // is applied.
        if (requestCode == 1005 && data != null) {
            val result = data.getStringArrayListExtra("bill_info")
            if (result != null) {
                selectedItems = data.getStringArrayListExtra("bill_info")

                // An empty returned list resets the label to 请选择 rather than showing a zero count.
                if (selectedItems != null && selectedItems!!.size > 0) {
                    mMemberShop.text = "已选" + selectedItems!!.size + "个"
                } else {

                    mMemberShop.text = "请选择"
                }
            }

        }
    }


}
