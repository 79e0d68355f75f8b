/*
 * Turns an envelope into true on code "000" and into a BaseException otherwise; the error text
 * prefers message, then msg, then a fixed server-busy text when both are null or empty.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class BooleanResponseMapper<T : Any?> : Function<BaseHXBBooleanRespone<out T>, ObservableSource<Boolean>> {

    override fun apply(respone: BaseHXBBooleanRespone<out T>): ObservableSource<Boolean> {
        val msg = if (respone.message.isNullOrEmpty()) (if (!respone.msg.isNullOrEmpty()) respone.msg!! else "服务器忙，请稍后重试")
                  else respone.message!!
        return if ("000" == respone.code) Observable.just(true)
               else Observable.error(BaseException(respone.code, msg))
    }
}
