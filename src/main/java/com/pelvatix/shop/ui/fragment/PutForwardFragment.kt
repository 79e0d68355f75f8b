/*
 * Runs the withdrawal screen for one settlement account: it loads the account's bank cards, picks
 * one to show, works out the withdrawable balance, and submits a withdrawal. Control moves through
 * presenter queries and the view callbacks below. The card list leads to a T1 balance query. A
 * zero T1 balance leads to a D0 query, and then settle info is requested. showSettle wires the
 * submit button, which asks for a fee. A zero or empty fee submits at once, while any other fee
 * opens FeeConfirmDialog, whose onConfirm submits. Shared fields (settleId, cardType, rateType,
 * settleType, withdrawAmount, fee) carry state between these steps, so each callback reads what
 * the earlier ones set.
 */
package com.pelvatix.shop.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.R as BaseR
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.data.protocol.response.CardInfoListResponse.CardInfoList
import com.pelvatix.base.data.protocol.response.TransferPayResult
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.base.util2.AmountValidator
import com.pelvatix.base.util2.StringListCodec
import com.pelvatix.base.widgets.BankCardSelectDialog
import com.pelvatix.base.widgets.FeeConfirmDialog
import com.pelvatix.base.widgets.LongAmountFilter
import com.pelvatix.base.widgets.RemarkInputFilter
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.response.BalanceRes
import com.pelvatix.shop.data.protocol.response.WithDrawFeeRes
import com.pelvatix.shop.data.protocol.response.WithdrawTipsRes
import com.pelvatix.shop.di.component.DaggerShopComponent
import com.pelvatix.shop.convert.OrderServiceConverter
import com.pelvatix.shop.presenter.WithdrawPresenter
import com.pelvatix.shop.presenter.view.ShopSettlementView
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.umeng.analytics.MobclickAgent
import app.util.ImageLoader
import app.util.PreferenceStore
import kotlinx.android.synthetic.main.put_forward_fragment.*
import java.math.BigDecimal

/**
 * Implementing both dialog listeners lets BankCardSelectDialog report a picked card through
 * onCardSelected and lets FeeConfirmDialog report acceptance through onConfirm.
 */
class PutForwardFragment : BaseMvpFragment<WithdrawPresenter>(), ShopSettlementView, BankCardSelectDialog.OnCardSelectListener,
    FeeConfirmDialog.OnConfirmListener {

    /**
     * Read from the "settle_id" argument and sent with every presenter query and route; follow-up
     * settle-info queries are skipped when it is null or empty.
     */
    var settleId: String? = null
    /**
     * 0 when the shown card has isBankMasterCard "1" or is the only card, otherwise 1; it picks
     * the label set, the outMoneyType of the explain page, and whether withdrawMoney is reached.
     */
    var cardType = 0
    var bankDialog: BankCardSelectDialog? = null
    var accountNo: String? = null
    var cardInfoResponse: CardInfoListResponse? = null
    var selectedCard: CardInfoList? = null
    private var feeDialog: FeeConfirmDialog? = null
    /**
     * Written by showBalance: rateType goes to the fee query, and settleType chooses between the
     * 203 and 206 codes passed to withdrawMoney.
     */
    var rateType = "2"
    var settleType = "T1"
    /**
     * Last withdrawable balance; used by the "all" button, the amount label and the S1009
     * comparison in showPairResult.
     */
    var withdrawAmount: BigDecimal = BigDecimal("0")
    /**
     * Last fee string from showWithdrawFee; onConfirm subtracts it from the typed amount.
     */
    private var fee = "0"
    /**
     * Forwarded to the result screen; the title keeps its default unless a notice supplies a
     * non-empty one.
     */
    private var noticeMessage = ""
    private var noticeTitle = "到账说明"

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.put_forward_fragment, container, false)
    }

    /**
     * Keeps the notice text and title for the result screen, and shows the festival banner row
     * only when festivalAbstracts is present.
     */
    override fun showNotice(wnn: WithdrawNoticeNew) {
        if (wnn.noticeMessage != null) {
            noticeMessage = wnn.noticeMessage!!
        }
        if (!wnn.title.isNullOrEmpty()) {
            noticeTitle = wnn.title!!
        }
        if (wnn.festivalAbstracts != null) {
            mNoticeItemLl.visibility = View.VISIBLE
            mNoticeTv.text = wnn.festivalAbstracts
            // Selecting the TextView lets it scroll if the layout gives it marquee ellipsizing.
            mNoticeTv.isSelected = true
        } else {
            mNoticeItemLl.visibility = View.GONE
        }
    }

    /**
     * Called by FeeConfirmDialog when the user accepts a non-zero fee. It recomputes the net
     * amount (typed amount minus fee) before submitting, e.g. 100.50 - 2.00 = 98.50 is sent, while
     * 1.00 - 1.00 = 0 only shows a toast.
     */
    override fun onConfirm() {

        if (!fee.isNullOrEmpty()) {
            if (mPutForwardAmountEt.text.toString().isNotEmpty()) {
                val inMonty = mPutForwardAmountEt.text.toString()
                val putMoneyBig = BigDecimal(inMonty)
                val feeBig = BigDecimal(fee)
                val realValue = putMoneyBig.subtract(feeBig)
                // The dialog itself may display a non-positive net amount; this is the point where
                // such a withdrawal is stopped.
                if (realValue <= BigDecimal("0")) {
                    val toast = Toast.makeText(
                        requireActivity(),
                        "到账金额不能小于等于0",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                } else if (cardType == 0) {
                    // T1 withdrawals pass code 203 and any other settleType passes 206; the other
                    // arguments are the same in both calls.
                    if (settleType == "T1") {
                        presenter.withdrawMoney(
                            mPutForwardAmountEt.text.toString(),
                            fee,
                            203,
                            null,
                            mRemark.text.toString(),
                            null,
                            settleId
                        )
                    } else {
                        presenter.withdrawMoney(
                            mPutForwardAmountEt.text.toString(),
                            fee,
                            206,
                            null,
                            mRemark.text.toString(),
                            null,
                            settleId
                        )
                    }

                }
            }
        }
        // The dialog is closed whatever branch ran above, including the toast branch.
        if (feeDialog != null) {
            if (feeDialog!!.isShowing) {
                feeDialog!!.dismiss()
            }
        }

    }

    /**
     * Handles the card-list result: first is the result code, second a message, third the
     * response. An empty list under "000", or any other code with a message, shows a toast and
     * closes the activity after 500 ms.
     */
    override fun showCardInfoList(cil: Triple<String?, String?, CardInfoListResponse?>) {
        if (!cil.first.isNullOrEmpty()) {
            if (cil.first == "000") {
                cardInfoResponse = cil.third
                if (cardInfoResponse != null) {
                    // A null cardInfoList under "000" falls through silently; only a non-null but
                    // empty list triggers the toast.
                    if (cardInfoResponse?.cardInfoList != null && cardInfoResponse?.cardInfoList?.size == 0) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "银行卡信息异常",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        Handler().postDelayed({
                            activity?.finish()
                        }, 500)
                    }
                }
            } else {
                if (!cil.second.isNullOrEmpty()) {
                    val toast = Toast.makeText(
                        requireActivity(),
                        cil.second,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    Handler().postDelayed({
                        activity?.finish()
                    }, 500)
                }
            }
        }


        // Runs whatever the result code was, and always starts with the T1 balance; showBalance
        // falls back to D0 when T1 is zero.
        presenter.queryBalance("T1", settleId)


        var bankCard: CardInfoList? = null
        mSwitchBankRl.isEnabled = false

        // With zero or one card, that card (or null) is used with cardType 0. With several, the
        // card flagged "1" is used, otherwise the first, e.g. [A, B flagged] shows B with cardType
        // 0 and [A, B] shows A with cardType 1.
        cardInfoResponse?.let {
            it.cardInfoList?.let {
                if (it.size <= 1) {
                    cardType = 0
                    bankCard = it.getOrNull(0)
                    accountNo = bankCard?.accountNo
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                } else if (it.size > 1) {
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                    // forEach keeps overwriting, so if several cards are flagged the last flagged
                    // one is kept.
                    it.forEach { cardInfoList ->
                        if (cardInfoList.isBankMasterCard == "1"){
                            bankCard = cardInfoList
                        }
                    }
                    if (bankCard == null) {
                        bankCard = it[0]
                    }
                    cardType = if (bankCard?.isBankMasterCard == "1") 0 else 1
                    accountNo = bankCard?.accountNo

                }
            }
        }

        // The switch row is disabled in every branch above, so this listener fires only if
        // something else enables the row.
        mSwitchBankRl.setOnClickListener {

            if (bankDialog?.isShowing == true) {
                bankDialog?.dismiss()
            }
            // Copies the cards into a fresh ArrayList for the dialog, and passes the current
            // accountNo along with it.
            val cardList = ArrayList<CardInfoList>()
            cardInfoResponse!!.cardInfoList!!.forEach { card ->
                cardList.add(card)
            }
            bankDialog = BankCardSelectDialog(
                context,
                cardList,
                accountNo
            )
            bankDialog?.setListener(this)
            bankDialog?.show()
        }

        // Card chosen here becomes selectedCard, which the submit button later reads for the fee
        // query.
        selectedCard = bankCard

        if (selectedCard != null) {
            if (!selectedCard!!.bankLogo.isNullOrEmpty()) {
                ImageLoader.loadBlurredImage(
                    context!!,
                    selectedCard?.bankLogo!!,
                    mBankLogoIv,
                    BaseR.drawable.bank_p
                )
            }
            selectedCard!!.bankName?.let {
                mBankName.text = it
            }
            // Shows only the last four digits, e.g. "12345678" shows "5678"; null, blank or
            // shorter values show the empty-bank-number string, which the submit button later
            // treats as an error.
            if (selectedCard!!.accountNo.isNullOrEmpty() || selectedCard!!.accountNo!!.trim().isEmpty() || selectedCard!!.accountNo!!.length < 4) {
                mBankInfo.text = context!!.getString(R.string.tv_title_empty_bank_no)
            } else {
                mBankInfo.text =
                    selectedCard!!.accountNo!!.substring(selectedCard!!.accountNo!!.length - 4)
            }

            if (cardType == 0) {
                // Amounts of 1 or more go through formatTwoDecimals and smaller ones through
                // formatSmallAmount, e.g. 0.5 uses formatSmallAmount; cardType picks which label
                // template is used.
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            }
        }


    }

    /**
     * Builds the Dagger component from the activity component and an OrderServiceConverter, hands
     * this fragment to visit, then registers the fragment as the presenter's view.
     */
    override fun initViews() {
        DaggerShopComponent.builder().setBaseModule(activityComponent).setConverter(OrderServiceConverter()).build().visit(this)
        presenter.setView(this)
    }

    /**
     * Reads settle_id before setupViews and the bank-list query, because both the header route and
     * the query use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            settleId = arguments!!.getString("settle_id")
        }
        setupViews()
        presenter.querySettleBankList(settleId)
        mExplainLL.setOnClickListener {
            // The explain page opens only when settleId is non-empty; its outMoneyType is 1 for
            // cardType 0 and 2 otherwise, and the current settleType is sent with it.
            val id = if (settleId.isNullOrEmpty()) {
                null
            } else {
                settleId!!.toInt()
            }
            var outType = 1
            if (cardType == 0) {
                outType = 1
            } else {
                outType = 2
            }
            if (id != null) {
                ARouter.getInstance().build("/providerlayer/webview_with_title")
                    .withString(
                        "url",
                        "https://hp.payments.example/#/rateNotice?settleID=$id&outMoneyType=$outType&settleType=$settleType"
                    ).navigation()
            }
        }

    }

    override fun showWithdrawTips(wts: WithdrawTipsRes) {
        wts.normalWithdrawTips
        wts.quickWithdrawTips
    }


    /**
     * Sets the fixed labels and the listeners that do not depend on loaded data; the submit button
     * is wired later, in showSettle.
     */
    private fun setupViews() {

        mHeaderBar.setTitleText(R.string.tv_title_put_forward)

        mHeaderBar.setRightText("提现记录")
        // Opens the withdrawal history list with record_type "1", an empty record_type_id and the
        // current settleId.
        mHeaderBar.rightView.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/transfer_history_list")
                .withString("record_type", "1")
                .withString("record_type_id", "")
                .withString("settle_id", settleId)
                .navigation()
        }
        mTitleTV.setText(R.string.tv_title_put_forward_rate)
        mAllPutForwardAmountTv.setText(R.string.tv_title_all_put_forward)
        mPutForwardBn.setText(R.string.bn_immediately_put_forward)

        mMarkedWords.text = "当前为待结算金额提现，可能会产生手续费，具体金额以页面展示为准"

        mHintTv.text = "提现方式和额度说明"
        mHeaderBar.leftView.visibility = View.VISIBLE

        mNoticeTv.setOnClickListener {
            ARouter.getInstance().build("/hualalapay_shop/put_forward_detail")
                .withString("settle_id", settleId)
                .navigation()
        }
        // Disabling long click stops the paste menu, so text reaches the remark only through the
        // length-30 RemarkInputFilter.
        mRemark.setLongClickable(false)

        mRemark.filters = arrayOf(RemarkInputFilter(30))

        // swallow the enter key so the remark stays on a single line
        mRemark.setOnEditorActionListener { _, _, event ->
            event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }

        // Fills the amount field with the whole withdrawable balance, or "0.00" when it is zero;
        // BigDecimal.toString keeps the scale the balance was parsed with, e.g. "123.4" stays
        // "123.4".
        mAllPutForwardAmountTv.setOnClickListener {
            val allAmount = if (withdrawAmount.compareTo(BigDecimal("0")) != 0) {
                withdrawAmount.toString()
            } else {
                "0.00"
            }
            // Places the cursor after the inserted text.
            mPutForwardAmountEt.setText(allAmount.toCharArray(), 0, allAmount.length)
            if (allAmount.isNotEmpty()) {
                mPutForwardAmountEt.setSelection(allAmount.length)
            }
        }
    }

    /**
     * Handles a balance answer for T1 or D0. A null withdrawAmount stops here, so no settle info
     * is requested. A positive T1 balance uses rateType "2" and T1. A zero T1 balance triggers the
     * D0 query. A positive D0 balance uses rateType "1" and D0, and a zero D0 balance uses
     * rateType "1" with T1.
     */
    override fun showBalance(balanceRes: BalanceRes, balanceType: String) {
        val amount = balanceRes.withdrawAmount
        if (amount != null) {
            withdrawAmount = BigDecimal(amount)
            if (balanceType == "T1") {
                if (withdrawAmount > BigDecimal("0")) {
                    rateType = "2"
                    settleType = "T1"
                    settleId?.let {
                        if (it.isNotEmpty()) {
                            presenter.querySettleInfo(it)
                        }
                    }
                } else {
                    // settleType and rateType are left unchanged here, and settle info is
                    // requested only after the D0 answer arrives.
                    presenter.queryBalance("D0", settleId)
                }
            } else {
                if (withdrawAmount > BigDecimal("0")) {
                    rateType = "1"
                    settleType = "D0"
                    settleId?.let {
                        if (it.isNotEmpty()) {
                            presenter.querySettleInfo(it)
                        }
                    }
                } else {
                    rateType = "1"
                    settleType = "T1"
                    settleId?.let {
                        if (it.isNotEmpty()) {
                            presenter.querySettleInfo(it)
                        }
                    }
                }

            }

            // The pending-settlement fee hint is shown only for D0 withdrawals.
            if (settleType == "D0") {
                mMarkedWords.visibility = View.VISIBLE
            } else {
                mMarkedWords.visibility = View.GONE
            }
        }

    }

    /**
     * Called by BankCardSelectDialog. It records the choice in preferences and then redraws the
     * labels, logo, last four digits and amount text for the new card.
     */
    override fun onCardSelected(selectedBank: CardInfoList?) {
        val selectAccount = selectedBank?.accountNo
        val currentSettleID: String? = settleId
        val accountStr: String? =
            PreferenceStore.getString("accountBankList")


        // The preference holds "settleId=accountNo" entries, e.g. settle 17 with account 12345678
        // stores "17=12345678"; a null settleId is written as the text "null".
        if (accountStr.isNullOrEmpty()) {
            PreferenceStore.putString(
                "accountBankList",
                "$currentSettleID=$selectAccount"
            )
        } else {
            // Removes any entry whose text before the first '=' matches this settleId, then
            // appends the new one, so each settle id keeps a single entry.
            val origin = StringListCodec.splitList(accountStr) as ArrayList<String>

            val itr = origin.iterator()
            while (itr.hasNext()) {
                val split = itr.next().split("=")[0]
                if (split == currentSettleID) {
                    itr.remove()
                }
            }
            origin.add("$currentSettleID=$selectAccount")
            val join = StringListCodec.joinList(origin)
            PreferenceStore.putString("accountBankList", join!!)
        }


        selectedCard = selectedBank
        selectedCard?.let {
            // Same card-type rule as showSettle: a card flagged "1" gives 0 and any other card
            // gives 1.
            cardType = if (it.isBankMasterCard == "1") 0 else 1
            accountNo = it.accountNo

            // cardType 0 uses the withdrawal strings and cardType 1 uses the transfer strings, so
            // the title, rate label, "all" text, button and hint stay consistent with the card.
            if (cardType == 0) {
                mHeaderBar.setTitleText(R.string.tv_title_put_forward)
                mTitleTV.setText(R.string.tv_title_put_forward_rate)
                mAllPutForwardAmountTv.setText(R.string.tv_title_all_put_forward)
                mPutForwardBn.setText(R.string.bn_immediately_put_forward)
                mMarkedWords.text = "当前为待结算金额提现，可能会产生手续费，具体金额以页面展示为准"
            } else {
                mHeaderBar.setTitleText(R.string.tv_title_forward)
                mTitleTV.setText(R.string.tv_title_put_forward_money)
                mAllPutForwardAmountTv.setText(R.string.tv_title_all_forward)
                mPutForwardBn.setText(R.string.bn_immediately_forward)
                mMarkedWords.text = "当前为待结算金额转账，可能会产生手续费，具体金额以页面展示为准"
            }


            if (!it.bankLogo.isNullOrEmpty()) {
                ImageLoader.loadBlurredImage(
                    context!!,
                    it.bankLogo!!,
                    mBankLogoIv,
                    BaseR.drawable.bank_p
                )
            } else {
                // Unlike showSettle, a card without a logo resets the image to the bank_p
                // placeholder, so the previous card's logo is not left behind.
                mBankLogoIv.setImageResource(BaseR.drawable.bank_p)
            }
            it.bankName?.let {
                mBankName.text = it
            }

            if (it.accountNo.isNullOrEmpty() || it.accountNo!!.trim().isEmpty() || it.accountNo!!.length < 4) {
                mBankInfo.text = context!!.getString(R.string.tv_title_empty_bank_no)
            } else {
                mBankInfo.text = it.accountNo!!.substring(it.accountNo!!.length - 4)
            }

            if (cardType == 0) {
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            }
        }
    }

    /**
     * Handles the fee quote. An empty fee or one that parses to 0 (e.g. "0.00") submits straight
     * away. Any other fee opens a confirmation dialog showing the amount, the fee and the net
     * amount.
     */
    override fun showWithdrawFee(wfr: WithDrawFeeRes) {
        fee = wfr.fee
        // Submission here, and in the zero-fee branch, uses the same 203/206 rule as onConfirm,
        // but without the net-amount check.
        if (wfr.fee.isNullOrEmpty()) {
            if (cardType == 0) {
                if (settleType == "T1") {
                    presenter.withdrawMoney(
                        mPutForwardAmountEt.text.toString(),
                        fee,
                        203,
                        null,
                        mRemark.text.toString(),
                        null,
                        settleId
                    )
                } else {
                    presenter.withdrawMoney(
                        mPutForwardAmountEt.text.toString(),
                        fee,
                        206,
                        null,
                        mRemark.text.toString(),
                        null,
                        settleId
                    )
                }

            }
        } else {
            if (wfr.fee.toFloat() == 0f) {
                if (cardType == 0) {
                    if (settleType == "T1") {
                        presenter.withdrawMoney(
                            mPutForwardAmountEt.text.toString(),
                            fee,
                            203,
                            null,
                            mRemark.text.toString(),
                            null,
                            settleId
                        )
                    } else {
                        presenter.withdrawMoney(
                            mPutForwardAmountEt.text.toString(),
                            fee,
                            206,
                            null,
                            mRemark.text.toString(),
                            null,
                            settleId
                        )
                    }
                }
            } else {
                // Closes any earlier fee dialog before building a new one, so only one is shown.
                if (feeDialog != null) {
                    if (feeDialog!!.isShowing) {
                        feeDialog!!.dismiss()
                    }
                }
                var putMoney = mPutForwardAmountEt.text.toString()
                var putMoneyBig = BigDecimal(putMoney)
                // Each of the three displayed figures is formatted by the same threshold rule,
                // e.g. amount 250 and fee 2.5 give 250, 2.5 and 247.5 through formatTwoDecimals,
                // while 0.80 and 0.30 give a net of 0.50 through formatSmallAmount.
                val preFigure = if (putMoneyBig >= BigDecimal("1")) {
                    CommonUtils.formatTwoDecimals(mPutForwardAmountEt.text.toString())
                } else {
                    CommonUtils.formatSmallAmount(mPutForwardAmountEt.text.toString())
                }
                val feeStr =
                    if (BigDecimal(wfr.fee) >= BigDecimal("1")) CommonUtils.formatTwoDecimals(wfr.fee) else CommonUtils.formatSmallAmount(
                        wfr.fee
                    )
                putMoney = mPutForwardAmountEt.text.toString()
                putMoneyBig = BigDecimal(putMoney)

                // Net amount shown in the dialog; it may be zero or negative, and onConfirm
                // rejects those.
                val result = putMoneyBig.subtract(BigDecimal(wfr.fee))

                val realValueStr =
                    if (result >= BigDecimal("1")) CommonUtils.formatTwoDecimals(result.toString()) else CommonUtils.formatSmallAmount(
                        result.toString()
                    )

                // cardType is passed as a string, so the dialog can tell the withdrawal and
                // transfer cases apart.
                feeDialog = FeeConfirmDialog(context, cardType.toString(), preFigure, feeStr, realValueStr)
                feeDialog?.setListener(this)
                feeDialog?.show()

            }
        }
    }

    /**
     * Picks and shows the card using the same rule as showCardInfoList, then wires the amount
     * field, the submit button and the clear icon, and requests the tips and the notice. The
     * submit button has no listener until this method has run.
     */
    override fun showSettle(settle: NewSettle) {
        mSwitchBankRl.isEnabled = false
        var bankCard: CardInfoList? = null
        cardInfoResponse?.let {
            it.cardInfoList?.let {
                if (it.size <= 1) {
                    cardType = 0
                    bankCard = it.getOrNull(0)
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                } else if (it.size > 1) {
                    mRightIv.visibility = View.INVISIBLE
                    mSwitchBankRl.isEnabled = false
                    it.forEach { cardInfoList ->
                        if (cardInfoList.isBankMasterCard == "1"){
                            bankCard = cardInfoList
                        }
                    }
                    if (bankCard == null) {
                        bankCard = it[0]
                    }
                    cardType = if (bankCard?.isBankMasterCard == "1") 0 else 1
                    accountNo = bankCard?.accountNo

                }
            }
        }

        mSwitchBankRl.setOnClickListener {

            if (bankDialog?.isShowing == true) {
                bankDialog?.dismiss()
            }
            val cardList = ArrayList<CardInfoList>()
            cardInfoResponse!!.cardInfoList!!.forEach { card ->
                cardList.add(card)
            }
            bankDialog = BankCardSelectDialog(
                context,
                cardList,
                accountNo
            )
            bankDialog?.setListener(this)
            bankDialog?.show()
        }

        selectedCard = bankCard

        if (selectedCard != null) {
            if (!selectedCard!!.bankLogo.isNullOrEmpty()) {
                ImageLoader.loadBlurredImage(
                    context!!,
                    selectedCard?.bankLogo!!,
                    mBankLogoIv,
                    BaseR.drawable.bank_p
                )
            }
            selectedCard!!.bankName?.let {
                mBankName.text = it
            }
            if (selectedCard!!.accountNo.isNullOrEmpty() || selectedCard!!.accountNo!!.trim().isEmpty() || selectedCard!!.accountNo!!.length < 4) {
                mBankInfo.text = context!!.getString(R.string.tv_title_empty_bank_no)
            } else {
                mBankInfo.text =
                    selectedCard!!.accountNo!!.substring(selectedCard!!.accountNo!!.length - 4)
            }

            if (cardType == 0) {
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_put_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            } else {
                if (withdrawAmount >= BigDecimal("1")) {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatTwoDecimals(withdrawAmount.toString())
                        )
                } else {
                    mPutForwardAmountTv.text =
                        String.format(
                            context!!.getString(R.string.tv_title_forward_amount),
                            CommonUtils.formatSmallAmount(withdrawAmount.toString())
                        )
                }
            }

            // beforeAmount stores the text as it was before each edit, so afterTextChanged can
            // skip redrawing when the text did not change.
            var beforeAmount = ""
            mPutForwardAmountEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    beforeAmount = s.toString()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // the clear icon is only shown while an amount has been entered
                    if (s.toString() != beforeAmount) {
                        mDeleteSearchIv.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            })
            // Replaces any earlier filters on the amount field with a LongAmountFilter.
            mPutForwardAmountEt.filters = arrayOf(LongAmountFilter())
            // Checks the typed amount in order: empty, AmountValidator format, zero, then a
            // placeholder card number. The first failure shows a toast and returns. cardType
            // changes only the message resources used.
            mPutForwardBn.setOnClickListener {
                // Reads the displayed last four digits, or the empty-bank-number placeholder, not
                // the accountNo field it shares a name with.
                val accountNo = mBankInfo.text.toString().trim()
                if (cardType == 0) {
                    if (mPutForwardAmountEt.text.toString().isEmpty()) {
                        val toast = Toast.makeText(
                            requireActivity(), context!!.getString(R.string.ed_hit_please_input_amount),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    if (!AmountValidator.check(mPutForwardAmountEt.text.toString())) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            context!!.getString(R.string.ed_hit_please_input_correct_amount),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    // compareTo ignores scale, so "0", "0.0" and "0.00" are all rejected here.
                    if (BigDecimal(mPutForwardAmountEt.text.toString()).compareTo(BigDecimal("0")) == 0) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "金额不能小于等于0",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    if (accountNo == context!!.getString(R.string.tv_title_empty_bank_no)) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "银行卡信息异常",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }
                } else {
                    if (mPutForwardAmountEt.text.toString().isEmpty()) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            context!!.getString(R.string.ed_hit_please_input_forward_amount),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    if (!AmountValidator.check(mPutForwardAmountEt.text.toString())) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            context!!.getString(R.string.ed_hit_please_input_forward_correct_amount),
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    if (BigDecimal(mPutForwardAmountEt.text.toString()) == BigDecimal("0")) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "金额不能小于等于0",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }

                    if (accountNo == context!!.getString(R.string.tv_title_empty_bank_no)) {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "银行卡信息异常",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                        return@setOnClickListener
                    }
                }

                // Sends a "withDraw" analytics event through Umeng once the checks above have
                // passed.
                MobclickAgent.onEvent(context, "withDraw")

                selectedCard?.let {
                    // The fee query needs the card's account number, bank name, bank id and
                    // account type; if any is null or empty, a toast is shown and nothing is sent.
                    if (!it.accountNo.isNullOrEmpty() && !it.bankName.isNullOrEmpty() && !it.bankId.isNullOrEmpty() && !it.accountType.isNullOrEmpty()) {
                        var withDrawPrice = mPutForwardAmountEt.text.toString()
                        presenter.queryWithDrawFee(
                            withDrawPrice,
                            rateType,
                            it.accountNo!!,
                            it.bankName!!,
                            it.bankId!!,
                            it.accountType!!,
                            settleId
                        )
                    } else {
                        val toast = Toast.makeText(
                            requireActivity(),
                            "参数异常，请稍后重试",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                }

            }
            // Clearing the field fires the TextWatcher, which hides this icon again.
            mDeleteSearchIv.setOnClickListener {
                mPutForwardAmountEt.setText("")
            }
            presenter.queryWithdrawTips(settleId)
            presenter.queryWithdrawNotice(settleId)
        }

    }

    /**
     * Handles the withdrawal outcome. "000" opens the success result page and closes the activity.
     * A code equal to S1009 (any case) shows a balance toast and refreshes settle info. Any other
     * non-empty code opens the failure result page. An empty code does nothing.
     */
    override fun showPairResult(ps: Pair<String, String>, amount: String ) {
        if (!ps.first.isNullOrEmpty()) {
            if (ps.first == "000" ) {
                // The success record carries the typed amount, the full accountNo field and the
                // displayed bank name, along with the notice text and title kept by showNotice.
                val transferPayResult = TransferPayResult("SUCCESS", mPutForwardAmountEt.text.toString(), accountNo, mBankName.text.toString(), "", "bank")
                ARouter.getInstance().build("/hualalapay_shop/pay_result_fortune")
                    .withString("pay_result_fortune_info_type","putforward")
                    .withString("pay_result_fortune_info_notice",noticeMessage)
                    .withString("pay_result_fortune_info_notice_title",noticeTitle)
                    .withSerializable("pay_result_fortune_info", transferPayResult).navigation()
                this@PutForwardFragment.activity?.finish()
                this@PutForwardFragment.activity?.finish()
            }else if(ps.first.length == 5 && ps.first.contains("S1009",true)){
                // Compares the amount submitted with the cached balance, e.g. 500 against 300
                // shows the insufficient-balance toast, while 200 against 300 shows the
                // balance-changed toast.
                if (BigDecimal(amount) > withdrawAmount){
                    val toast = Toast.makeText(
                        requireActivity(),
                        "账户可提现余额不足",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()

                }else{
                    val toast = Toast.makeText(
                        requireActivity(),
                        "您的可提现金额发生变化,请重新执行该操作",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
                // Requests the settle info again so the screen can be refreshed; this happens for
                // both toasts.
                settleId?.let {
                    if (it.isNotEmpty()) {
                        presenter.querySettleInfo(it)
                    }
                }
            } else {
                // The failure record holds only the server's message, or an empty reason when none
                // is given.
                val failReason = if (!ps.second.isNullOrEmpty()) { ps.second } else ""
                val transferPayResult = TransferPayResult("FAIL", "", "", "", failReason, "bank")
                ARouter.getInstance().build("/hualalapay_shop/pay_result_fortune")
                    .withString("pay_result_fortune_info_type","putforward")
                    .withString("pay_result_fortune_info_notice_title",noticeTitle)
                    .withString("pay_result_fortune_info_notice",noticeMessage)
                    .withSerializable("pay_result_fortune_info", transferPayResult).navigation()
                this@PutForwardFragment.activity?.finish()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
