/*
 * Fetches a shop's withdrawal notice and passes it to the view. loadWithdrawNotice stops early
 * when checkNetwork fails, otherwise shows loading and subscribes to
 * orderService.queryWithdrawNotice, tied to lifecycleProvider. The result goes to
 * showWithdrawNotice. orderService is lateinit and must be assigned before the first load.
 */
package app.withdraw

import app.util.AppUtils
import com.pelvatix.base.data.net.request.AccountCommonNewReq
import com.pelvatix.base.mvp.BasePresenter
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util.CommonUtils
import com.pelvatix.provider.common.data.WithdrawNoticeNew
import com.pelvatix.shop.presenter.view.ShopWithdrawNoticeView
import com.pelvatix.shop.service.ShopApi

//提现通知
class WithdrawNoticePresenter : BasePresenter<ShopWithdrawNoticeView>() {
    lateinit var orderService: ShopApi

    fun loadWithdrawNotice(shopId: String) {
        if (!checkNetwork()) {
            return
        }

        view.showLoading()
        CommonUtils.subscribeWithLifecycle(orderService.queryWithdrawNotice(shopId),
                object : ApiObserver<WithdrawNoticeNew>(view) {
                    override fun onNext(billStat: WithdrawNoticeNew) {
                        try {
                            view.showWithdrawNotice(billStat)
                        } catch (e: Exception) {
                            AppUtils.reportError("/getWithdrawNotice", AccountCommonNewReq(shopId).toString(), e)
                        }
                    }
                }, lifecycleProvider)
    }

}
