/*
 * Drives the shop settlement screen: withdrawing money with a password, and reading the notice,
 * tips, bank card list, settlement info, withdrawal fee and balance. Each method checks the
 * network, shows loading, subscribes to one ShopApi call bound to lifecycleProvider, and hands the
 * result to a matching ShopSettlementView method. The shop id is passed back to the view alongside
 * the withdrawal and balance results. Exceptions from the view callback are caught and sent to
 * AppUtils.reportError, with an endpoint label and the request rebuilt from the arguments.
 */
package com.pelvatix.shop.presenter

import com.pelvatix.base.data.net.request.AccountCommonNewReq
import com.pelvatix.base.data.protocol.response.CardInfoListResponse
import com.pelvatix.base.ext.subscribeWithLifecycle
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.R
import com.pelvatix.shop.data.protocol.request.BalanceReq
import com.pelvatix.shop.data.protocol.request.WithDrawFeeReq
import com.pelvatix.shop.data.protocol.request.WithdrawMoneyWithPasswordReq
import com.pelvatix.shop.data.protocol.response.BalanceRes
import com.pelvatix.shop.data.protocol.response.WithDrawFeeRes
import com.pelvatix.shop.data.protocol.response.WithdrawTipsRes
import com.pelvatix.shop.presenter.view.ShopSettlementView
import com.pelvatix.shop.service.ShopApi
import app.util.AppUtils
import javax.inject.Inject

class WithdrawPresenter @Inject constructor() : BasePresenter<ShopSettlementView>() {

    @Inject
    lateinit var orderService: ShopApi

    /**
     * balance is an Int and bankId may be null; both go to withdrawMoneyWithPassword unchanged.
     * The Pair of strings it emits is forwarded to showPairResult together with shopID.
     */
    fun withdrawMoney(shopID: String, accountType: String, balance: Int, accountPwd: String?, accountRemark: String, bankId: Int?, memo: String?) {
        if (!checkNetwork()) return
        // Unlike the other methods, the loading indicator here shows a message read from the
        // tv_title_state string resource through context.
        view.showLoading(context.getString(R.string.tv_title_state))
        val o = orderService.withdrawMoneyWithPassword(shopID, accountType, balance, accountPwd, accountRemark, bankId, memo)
        o.subscribeWithLifecycle(object : ApiObserver<Pair<String, String>>(view) {
            override fun onNext(result: Pair<String, String>) {
                try {
                    view.showPairResult(result, shopID)
                }catch(e: Exception){
                    // The report rebuilds the request with an empty string in place of accountPwd,
                    // so the entered password is not part of the logged text.
                    AppUtils.reportError("/settle/withdrawMoneyV2.svc", WithdrawMoneyWithPasswordReq(shopID, accountType, balance, "", accountRemark, bankId, memo).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * shopID is nullable here and in the next two queries; it is wrapped in AccountCommonNewReq
     * only for the error report.
     */
    fun queryWithdrawNotice(shopID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.queryWithdrawNotice(shopID)
        o.subscribeWithLifecycle(object : ApiObserver<WithdrawNoticeNew>(view) {
            override fun onNext(result: WithdrawNoticeNew) {
                try {
                    view.showNotice(result)
                }catch(e: Exception){
                    AppUtils.reportError("getWithdrawNotice", AccountCommonNewReq(shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    fun queryWithdrawTips(shopID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.queryWithdrawTips(shopID)
        o.subscribeWithLifecycle(object : ApiObserver<WithdrawTipsRes>(view) {
            override fun onNext(result: WithdrawTipsRes) {
                try {
                    view.showWithdrawTips(result)
                }catch (e: Exception){
                    AppUtils.reportError("/getWithdrawTips", AccountCommonNewReq(shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * The Triple of two nullable strings and a nullable CardInfoListResponse is passed whole to
     * showCardInfoList, leaving unpacking and null handling to the view.
     */
    fun querySettleBankList(shopID: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.queryCardInfoList(shopID)
        o.subscribeWithLifecycle(object : ApiObserver<Triple<String?, String?, CardInfoListResponse?>>(view) {
            override fun onNext(result: Triple<String?, String?, CardInfoListResponse?>) {
                try {
                    view.showCardInfoList(result)
                }catch (e: Exception){
                    AppUtils.reportError("/querySettleBankList", AccountCommonNewReq(shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Requires a non-null shopID, unlike the notice, tips and bank list queries.
     */
    fun querySettleInfo(shopID: String) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.querySettle(shopID)
        o.subscribeWithLifecycle(object : ApiObserver<NewSettle>(view) {
            override fun onNext(result: NewSettle) {
                try {
                    view.showSettle(result)
                }catch (e: Exception){
                    AppUtils.reportError("/v2/getSettleInfo", AccountCommonNewReq(shopID).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * Asks the service for the fee on transferAmt to the card given by cardID and bankNo. All
     * arguments are strings, and only memo2 may be null.
     */
    fun queryWithDrawFee(shopID: String, groupID: String, transferAmt: String, cardID: String, bankNo: String, memo: String, memo2: String?) {
        if (!checkNetwork()) return
        view.showLoading("加载中")
        val observable = orderService.queryWithdrawFee(shopID, groupID, transferAmt, cardID, bankNo, memo, memo2)
        observable.subscribeWithLifecycle(object : ApiObserver<WithDrawFeeRes>(view) {
            override fun onNext(result: WithDrawFeeRes) {
                try {
                    (view).showWithdrawFee(result)
                }catch (e: Exception){
                    AppUtils.reportError("/withDrawFee", WithDrawFeeReq(shopID, groupID, transferAmt, cardID, bankNo, memo, memo2).toString(), e)
                }
            }
        }, lifecycleProvider)
    }

    /**
     * accountId may be null. shopId is passed to showBalance along with the BalanceRes.
     */
    fun queryBalance(shopId: String, accountId: String?) {
        if (!checkNetwork()) return
        view.showLoading()
        val o = orderService.queryBalance(shopId, accountId)
        o.subscribeWithLifecycle(object : ApiObserver<BalanceRes>(view) {
            override fun onNext(result: BalanceRes) {
                try {
                    view.showBalance(result, shopId)
                }catch (e: Exception){
                    AppUtils.reportError("/queryBalance", BalanceReq(shopId, accountId).toString(), e)
                }
            }
        }, lifecycleProvider)
    }
}
