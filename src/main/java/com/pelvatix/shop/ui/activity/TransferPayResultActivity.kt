/*
 * Shows the outcome of a transfer or withdrawal request passed in through route extras, picking
 * the wording, icon, colours and visible panels from the result's payStatus and the type extra.
 * Everything is set once in initSwipeBack, called from onCreate after the layout is inflated
 * because it touches the layout's views. A successful result fills in the amount, the counterpart
 * name and account, and an optional notice. Any other status, including a missing result, shows
 * the failure panel with its reason. Every way out of the page finishes with RESULT_OK.
 */
package com.pelvatix.shop.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.ui.activity.BaseActivity
import com.pelvatix.shop.R
import kotlinx.android.synthetic.main.activity_transfer_pay_result.*
import org.jetbrains.anko.textColor

@Route(path = "/hualalapay_shop/pay_result_fortune")
class TransferPayResultActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from the navigation extra with this key; when it is null, payStatus reads as null and
     * the failure panel is shown.
     */
    @JvmField
    @Autowired(name = "pay_result_fortune_info")
    var payResult: TransferPayResult? = null

    @JvmField
    @Autowired(name = "pay_result_fortune_info_notice_title")
    var noticeTitle: String = ""

    @JvmField
    @Autowired(name = "pay_result_fortune_info_notice")
    var notice: String = ""

    /**
     * Only the value "putforward" selects withdrawal wording; any other value, including the empty
     * default, gets transfer wording.
     */
    @JvmField
    @Autowired(name = "pay_result_fortune_info_type")
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_pay_result)
        initSwipeBack()


    }

    fun initSwipeBack() {


        if (type == "putforward") {
            mHeaderBar.setTitleText("提现结果")
        } else {
            mHeaderBar.setTitleText("转账结果")
        }

        // Only the exact string "SUCCESS" counts as success; a null payResult or any other status
        // goes to the failure branch.
        if (payResult?.payStatus == "SUCCESS") {
            mResultSuccess.visibility = View.VISIBLE
            mResultFail.visibility = View.INVISIBLE
            mHeaderBar.setRightText("完成")
            mHeaderBar.rightView.textColor = resources.getColor(R.color.text_light_dark)
            mHeaderBar.rightView.setOnClickListener(this)


            if (type == "putforward") {
                mResultTv.text = "提现请求提交成功"
            } else {
                mResultTv.text = "转账请求提交成功"
            }

            mResultIv.setImageDrawable(resources.getDrawable(R.drawable.fortune_pay_sucess_icon))
            mResultTv.textColor = resources.getColor(R.color.color_B48A48)

            payResult?.let {
                mPayMoneyValueTv.text = "¥${it.orderTotal}"
            }

            // A null or empty settleName shows as an empty string, so the !! only runs on a value
            // that is present.
            val name = if (payResult?.settleName.isNullOrEmpty()) "" else payResult?.settleName!!

            var id = ""

            // A "settle" result shows the counterpart account ID unmasked; any other type is
            // treated as a bank card number and masked below.
            if (payResult?.type == "settle") {

                id = if (payResult?.settleId.isNullOrEmpty()) {

                    ""

                } else {
                    payResult?.settleId!!
                }

                mReciprocalAccountIDTv.text = "对方账户ID"

            } else {
                id = if (payResult?.settleId.isNullOrEmpty()) {
                    ""
                } else {
                    payResult?.settleId!!
                }
                // Mask the card number, keeping the first and last four digits
                if (id.length > 7) {
                    // The ID needs eight or more characters so the first and last four do not
                    // overlap. For example, "6222021234567890" becomes "6222 **** **** 7890",
                    // while shorter IDs are shown in full.
                    id = "${id.substring(0, 4)} **** **** ${id.substring(id.length - 4, id.length)}"
                }

                mReciprocalAccountIDTv.text = "对方银行卡号"
            }

            mReciprocalAccountValueTv.text = name
            mReciprocalAccountIDValueTv.text = id

            // The notice block appears only when notice text was passed; the title is shown as
            // passed, even if it is empty.
            if (!notice.isNullOrEmpty()) {
                mLL.visibility = View.VISIBLE
                mContentLL.visibility = View.VISIBLE
                mNoticeTv.text = notice
                mNoticeTitleTv.text = noticeTitle

            } else {
                mLL.visibility = View.GONE
                mContentLL.visibility = View.GONE
            }


        } else {

            mResultSuccess.visibility = View.INVISIBLE
            mResultFail.visibility = View.VISIBLE
            // Clearing the right text hides the done action on failure, so the return button
            // becomes the way out.
            mHeaderBar.setRightText("")

            if (type == "putforward") {
                mResultTv.text = "提现请求提交失败"
            } else {
                mResultTv.text = "转账请求提交失败"
            }




            mResultIv.setImageDrawable(resources.getDrawable(R.drawable.icon_transfer_pay_fail))
            mResultTv.textColor = resources.getColor(R.color.color_FF5857)
            mReturnTv.setOnClickListener(this)

            payResult?.let {
                // With no failReason, the reason view keeps whatever text the layout gives it.
                if (it.failReason != null) {
                    mReasonValueTv.text = it.failReason
                }
            }
        }



        // The back arrow also reports RESULT_OK, so the caller gets the same result code whichever
        // way the page closes.
        mHeaderBar.leftView.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Handles the header's right view on success and the return button on failure; both close the
     * page with RESULT_OK.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.mRightTv, R.id.mReturnTv -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
