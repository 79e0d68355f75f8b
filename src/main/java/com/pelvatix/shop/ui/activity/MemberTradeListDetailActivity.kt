/*
 * Shows the details of one member-card transaction, which ARouter passes in under the key
 * "bill_info". Each field that is present fills its labelled row, and each null or empty field
 * hides its row. onCreate inflates the layout first and then calls initActivityComponent, because
 * the synthetic view references only resolve against an inflated layout. The transaction type
 * picks which amounts are used: type "20" shows the save and save-return amounts, and any other
 * type shows the consumption and give-balance-pay amounts. initPresenter wires a TaskPresenter
 * through a Dagger component, and the display code here never calls it.
 */
package com.pelvatix.shop.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.base.ui.activity.BaseMvpActivity
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.GetCardTransDetailResponse
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.TaskPresenter
import com.pelvatix.shop.presenter.view.ShopImportView
import kotlinx.android.synthetic.main.activity_member_trade_list_detail.*
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Route(path = "/hualalapay_shop/member_trade_list_detail")
class MemberTradeListDetailActivity : BaseMvpActivity<TaskPresenter>(), ShopImportView {
    /**
     * Builds the shop component from the shared activity component and a new
     * OrderServiceConverter, runs visit on this activity, and then registers this activity as the
     * presenter's ShopImportView. The three steps run in that order.
     */
    override fun initPresenter() {
        val componentBuilder = DaggerShopComponent.builder()
        componentBuilder.activityComponent(activityComponent)
        componentBuilder.orderServiceConverter(OrderServiceConverter())
        val shopComponent = componentBuilder.build()
        shopComponent.visit(this)
        presenter.setView(this)
    }

    @JvmField
    @Autowired(name = "bill_info")
    var billInfo: GetCardTransDetailResponse.CrmTransDetail? = null

    private fun initActivityComponent() {
        // The whole method is skipped when no record arrived. Otherwise every row below is
        // explicitly set to VISIBLE or GONE.
        if (billInfo != null) {
            if (!billInfo?.transTime.isNullOrEmpty()) {
                mTradeTimeRL.visibility = View.VISIBLE
                // The isNullOrEmpty check above has already ruled out null for transTime.
                mTradeTime.text = formatTradeTime(billInfo?.transTime!!)
            } else {
                mTradeTimeRL.visibility = View.GONE
            }

            if (!billInfo?.posOrderNo.isNullOrEmpty()) {
                mPosNoRL.visibility = View.VISIBLE
                mPosNo.text = billInfo?.posOrderNo
            } else {
                mPosNoRL.visibility = View.GONE
            }

            if (!billInfo?.linkOrderNo.isNullOrEmpty()) {
                mOrderNoRL.visibility = View.VISIBLE
                mOrderNo.text = billInfo?.linkOrderNo
            } else {
                mOrderNoRL.visibility = View.GONE
            }

            if (!billInfo?.transTypeName.isNullOrEmpty()) {
                mOrderTypeRL.visibility = View.VISIBLE
                mOrderType.text = billInfo?.transTypeName
            } else {
                mOrderTypeRL.visibility = View.GONE
            }


            // Only the exact text "20" takes this branch. Any other type, including null, falls
            // through to the consumption amount.
            if (billInfo?.transType == "20") {
                if (!billInfo?.saveMoneyAmount.isNullOrEmpty()) {
                    // Every amount in this method follows the same rule. Values of 1 or more go
                    // through formatTwoDecimals, and values below 1 (zero and negatives too) go
                    // through formatMoney. For example, "12.5" compares to 1 with result 1 and
                    // goes through formatTwoDecimals, while "0.5" gives -1 and goes through
                    // formatMoney. The text must parse as a decimal, because the BigDecimal
                    // constructor throws NumberFormatException otherwise and nothing here catches
                    // it.
                    val saveMoneyAmount = if (!billInfo?.saveMoneyAmount.isNullOrEmpty() && BigDecimal(billInfo?.saveMoneyAmount).compareTo(BigDecimal("1")) >= 0) {
                        CommonUtils.formatTwoDecimals(billInfo?.saveMoneyAmount)
                    } else {
                        CommonUtils.formatMoney(billInfo?.saveMoneyAmount)
                    }

                    mTradeMoneyRL.visibility = View.VISIBLE
                    mTradeMoney.text = saveMoneyAmount
                } else {
                    mTradeMoneyRL.visibility = View.GONE
                }
            } else {
                if (!billInfo?.transConsumptionAmount.isNullOrEmpty()) {
                    val transConsumptionAmount = if (!billInfo?.transConsumptionAmount.isNullOrEmpty() && BigDecimal(billInfo?.transConsumptionAmount).compareTo(BigDecimal("1")) >= 0) {
                        CommonUtils.formatTwoDecimals(billInfo?.transConsumptionAmount)
                    } else {
                        CommonUtils.formatMoney(billInfo?.transConsumptionAmount)
                    }

                    mTradeMoneyRL.visibility = View.VISIBLE
                    mTradeMoney.text = transConsumptionAmount
                } else {
                    mTradeMoneyRL.visibility = View.GONE
                }
            }

            // The deduction amount is shown for every transaction type. Note that it goes into
            // mCashCardMoneyRL/mCashCard, not into mCashCardRL.
            if (!billInfo?.deductionMoneyAmount.isNullOrEmpty()) {
                var deductionMoneyAmount = if (!billInfo?.deductionMoneyAmount.isNullOrEmpty() && BigDecimal(billInfo?.deductionMoneyAmount).compareTo(BigDecimal("1")) >= 0) {
                    CommonUtils.formatTwoDecimals(billInfo?.deductionMoneyAmount)
                } else {
                    CommonUtils.formatMoney(billInfo?.deductionMoneyAmount)
                }
                mCashCardMoneyRL.visibility = View.VISIBLE
                mCashCard.text = deductionMoneyAmount
            } else {
                mCashCardMoneyRL.visibility = View.GONE
            }

            // This is the second branch on the same type, and it fills the give row. Type "20"
            // uses saveReturnMoneyAmount and every other type uses giveBalancePay, so exactly one
            // of the two can appear in mGiveMoney.
            if (billInfo?.transType == "20") {
                if (!billInfo?.saveReturnMoneyAmount.isNullOrEmpty()) {
                    val saveReturnMoneyAmount = if (!billInfo?.saveReturnMoneyAmount.isNullOrEmpty() && BigDecimal(billInfo?.saveReturnMoneyAmount).compareTo(BigDecimal("1")) >= 0) {
                        CommonUtils.formatTwoDecimals(billInfo?.saveReturnMoneyAmount)
                    } else {
                        CommonUtils.formatMoney(billInfo?.saveReturnMoneyAmount)
                    }

                    mGiveMoneyRL.visibility = View.VISIBLE
                    mGiveMoney.text = saveReturnMoneyAmount
                } else {
                    mGiveMoneyRL.visibility = View.GONE
                }
            } else {
                if (!billInfo?.giveBalancePay.isNullOrEmpty()) {
                    val giveBalancePay = if (!billInfo?.giveBalancePay.isNullOrEmpty() && BigDecimal(billInfo?.giveBalancePay).compareTo(BigDecimal("1")) >= 0) {
                        CommonUtils.formatTwoDecimals(billInfo?.giveBalancePay)
                    } else {
                        CommonUtils.formatMoney(billInfo?.giveBalancePay)
                    }

                    mGiveMoneyRL.visibility = View.VISIBLE
                    mGiveMoney.text = giveBalancePay
                } else {
                    mGiveMoneyRL.visibility = View.GONE
                }
            }

            // creditPay fills the mBuyMoney row, whatever the transaction type.
            if (!billInfo?.creditPay.isNullOrEmpty()) {
                val creditPay = if (!billInfo?.creditPay.isNullOrEmpty() && BigDecimal(billInfo?.creditPay).compareTo(BigDecimal("1")) >= 0) {
                    CommonUtils.formatTwoDecimals(billInfo?.creditPay)
                } else {
                    CommonUtils.formatMoney(billInfo?.creditPay)
                }

                mBuyMoneyRL.visibility = View.VISIBLE
                mBuyMoney.text = creditPay
            } else {
                mBuyMoneyRL.visibility = View.GONE
            }

            // The card balance after the transaction goes into the mCardBalance row.
            if (!billInfo?.cardBalanceAfterward.isNullOrEmpty()) {
                val cardBalanceAfterward = if (!billInfo?.cardBalanceAfterward.isNullOrEmpty() && BigDecimal(billInfo?.cardBalanceAfterward).compareTo(BigDecimal("1")) >= 0) {
                    CommonUtils.formatTwoDecimals(billInfo?.cardBalanceAfterward)
                } else {
                    CommonUtils.formatMoney(billInfo?.cardBalanceAfterward)
                }
                mCardBalanceRL.visibility = View.VISIBLE
                mCardBalance.text = cardBalanceAfterward
            } else {
                mCardBalanceRL.visibility = View.GONE
            }

            // The stored-money balance after the transaction uses mCashCardRL/mCashCardTV. These
            // names are similar to the deduction row's, so the two pairs are easy to swap by
            // mistake.
            if (!billInfo?.transAfterMoneyBalance.isNullOrEmpty()) {
                val transAfterMoneyBalance = if (!billInfo?.transAfterMoneyBalance.isNullOrEmpty() && BigDecimal(billInfo?.transAfterMoneyBalance).compareTo(BigDecimal("1")) >= 0) {
                    CommonUtils.formatTwoDecimals(billInfo?.transAfterMoneyBalance)
                } else {
                    CommonUtils.formatMoney(billInfo?.transAfterMoneyBalance)
                }
                mCashCardRL.visibility = View.VISIBLE
                mCashCardTV.text = transAfterMoneyBalance
            } else {
                mCashCardRL.visibility = View.GONE
            }

            // The gift balance after the transaction goes into mGiveCard. It is the last row, and
            // nothing else runs after it.
            if (!billInfo?.transAfterGiveBalance.isNullOrEmpty()) {
                val transAfterGiveBalance = if (!billInfo?.transAfterGiveBalance.isNullOrEmpty() && BigDecimal(billInfo?.transAfterGiveBalance).compareTo(BigDecimal("1")) >= 0) {
                    CommonUtils.formatTwoDecimals(billInfo?.transAfterGiveBalance)
                } else {
                    CommonUtils.formatMoney(billInfo?.transAfterGiveBalance)
                }
                mGiveCardRL.visibility = View.VISIBLE
                mGiveCard.text = transAfterGiveBalance
            } else {
                mGiveCardRL.visibility = View.GONE
            }
        }


    }

    // Turns "yyyyMMddHHmmss..." into "yyyy/MM/dd HH:mm:ss"; shorter input is returned unchanged
    fun formatTradeTime(time: String): String {

        // An empty time yields an empty string. The caller only passes non-empty values, but the
        // method is public.
        if (time.isEmpty()) {
            return ""
        }

        try {
            var strDate = time

            // A length over 13 means at least 14 characters, so every substring below stays in
            // range. Characters after the fourteenth are dropped. For example, "12345678901234"
            // becomes "1234/56/78 90:12:34".
            if (strDate.length > 13) {
                var nYear = strDate.substring(0, 4);
                var nMonth = strDate.substring(4, 6);
                var nDay = strDate.substring(6, 8);
                var nHour = strDate.substring(8, 10);
                var nMinuite = strDate.substring(10, 12);
                var nSecond = strDate.substring(12, 14);
                strDate = "${nYear}/${nMonth}/${nDay} ${nHour}:${nMinuite}:${nSecond}"
            }

            return strDate
        } catch (ex: Exception) {
            // If any exception is thrown during the reformatting, the input text is returned
            // exactly as given.
            return time
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_trade_list_detail)
        // This must follow setContentView, because the synthetic view properties look up views in
        // the layout just inflated.
        initActivityComponent()


    }
}
