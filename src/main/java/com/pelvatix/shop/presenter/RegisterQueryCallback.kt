/*
 * Handles one register-status response and decides whether polling succeeds, retries or stops. The
 * response arrives as a Triple whose first value is a code, second a message and third a payload.
 * On success it shows the result, signals the handler, cancels the caller's runnable, navigates to
 * the success route and finishes the hosting Activity. On the retry code it schedules
 * RetryRunnable, which calls back into RegisterPresenter.queryRegisterStatus. Any other code ends
 * polling.
 */
package com.pelvatix.shop.presenter

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.widget.Toast
import app.util.AppUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.shop.data.protocol.request.QueryRegisterReq
import com.pelvatix.shop.data.protocol.response.RegisterQueryResponse

class RegisterQueryCallback(
        private val presenter: RegisterPresenter,
        private val handler: Handler,
        private val runnable: Runnable,
        private val cityCode: String?,
        private val provinceCode: String?,
        private val supplierNo: String?,
        view: BaseView) : ApiObserver<Any>(view) {
    override fun onNext(t: Any) {
      // This cast sits outside the try block. A response that is not a Triple throws
      // ClassCastException here and is not reported through reportError.
      val r = t as Triple<*,*,*>
        try {
            // Success needs both the code "000" and a non-null payload. A "000" code with a null
            // payload falls through to the stopping branch.
            if (r.first == "000" && r.third!= null) {
                presenter.view.showRegisterResult(r.third as RegisterQueryResponse)
                val msg = Message()
                msg.what = presenter.successWhat
                handler.sendMessage(msg)
                // removeCallbacks drops only pending posts of this runnable on this handler; the
                // message sent just before is still delivered.
                handler.removeCallbacks(runnable)
                ARouter.getInstance().build("/hualalapay_shop/register_success").withSerializable("register_info",
                        r.third as RegisterQueryResponse).navigation()
                // The Activity is finished only when the presenter's context is an Activity;
                // otherwise navigation happens without closing anything.
                if (presenter.context is Activity) {
                    (presenter.context as Activity).finish()
                }
            } else {
                if (r.first == "QSS000008") {
                    // still being processed: poll again after a second
                    handler.postDelayed(RetryRunnable(this), 1000)
                } else {
                  // Only the Toast depends on this condition. The message and removeCallbacks
                  // below run for every code that is neither success nor retry.
                  if(r.second is String && (r.second as String).isNotEmpty())
                    Toast.makeText(presenter.context, r.second as String, Toast.LENGTH_SHORT).show()
                    val msg = Message()
                    msg.what = presenter.successWhat
                    handler.sendMessage(msg)
                    handler.removeCallbacks(runnable)
                }
            }
        } catch (e:Exception){
            val req = QueryRegisterReq(cityCode, provinceCode, supplierNo)
            AppUtils.reportError("/register/query.svc",req.toString(),e)
        }

    }

    /**
     * Holds the callback so a delayed retry reuses its presenter, query arguments, handler and
     * runnable.
     */
    class RetryRunnable(private val callback: RegisterQueryCallback) : Runnable {
        override fun run() {
            callback.presenter.queryRegisterStatus(callback.cityCode, callback.provinceCode, callback.supplierNo, callback.handler, callback.runnable)
        }
    }
}
