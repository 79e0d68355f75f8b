/*
 * Shows the result of an equity-account recharge payment passed in through a routing extra.
 * initView runs once from onCreate and picks one of two layouts: when payStatus equals "SUCCESS"
 * it shows the success panel, a right header action and a tinted success icon; otherwise it shows
 * the failure panel, red text and any fail reason. Each button wired here sets RESULT_OK and
 * finishes, so the caller cannot tell from the result code which button was pressed.
 */
package com.pelvatix.order.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.order.R
import kotlinx.android.synthetic.main.activity_charge_result.*
import kotlin.jvm.JvmField

/**
 * @Des权益账户充值支付结果界面
 */
@Route(path = "/hualalapay_transfer/recharge_result_fortune")
class RechargePayResultActivity : BaseActivity(), View.OnClickListener{

    @Autowired(name = "pay_result_fortune_info")
    @JvmField
    var payResult: TransferPayResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charge_result)
        initView()
    }

    fun initView() {
        applyStatusBarColor(resources.getColor(R.color.common_title))
        // The match is exact and case-sensitive, so any other status, such as "FAIL" or "success",
        // is shown as a failure.
        if (payResult?.payStatus == "SUCCESS") {
            mResultSuccess.visibility = View.VISIBLE
            mResultFail.visibility = View.INVISIBLE
            mHeaderBar.setRightText("完成")
            mHeaderBar.rightView.setTextColor(resources.getColor(R.color.white))
            mHeaderBar.rightView.setOnClickListener(this)
            mResultTv.text = "权益账户购买成功"

            // Wrapping lets DrawableCompat apply the tint on API levels without native drawable
            // tinting; the !! throws if the resource cannot be loaded.
            val icon = ContextCompat.getDrawable(this, R.drawable.fortune_pay_sucess_icon)!!
            val d = DrawableCompat.wrap(icon)
            DrawableCompat.setTint(d, Color.parseColor("#5386F0"))
            mResultIv.setImageDrawable(d)
            mResultTv.setTextColor(resources.getColor(R.color.color_5386F0))
            //查看余额
            mCheckBalanceTv.setOnClickListener(this)
        } else {
            mResultSuccess.visibility = View.INVISIBLE
            mResultFail.visibility = View.VISIBLE
            // The right text is cleared and no click listener is set on it in this branch, so the
            // failure screen has no header action on the right.
            mHeaderBar.setRightText("")
            mResultTv.text = "权益账户购买失败"
            mResultIv.setImageDrawable(resources.getDrawable(R.drawable.icon_transfer_pay_fail))
            mResultTv.setTextColor(resources.getColor(R.color.color_FF5857))

            //返回重试
            mReturnTv.setOnClickListener(this)
            // 失败原因
            payResult?.failReason?.let {
                // When failReason is null, the reason view keeps whatever text the layout gives
                // it.
                mReasonValueTv.text = it
            }

        }
        // The left header view closes the screen with RESULT_OK in both branches, the same as the
        // other buttons.
        mHeaderBar.leftView.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Listeners are set only on the views of the branch that was shown, so mRightTv and
     * mCheckBalanceTv act only after success and mReturnTv only after failure.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mRightTv,R.id.mReturnTv,R.id.mCheckBalanceTv->{
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
            }
        }
    }
}
