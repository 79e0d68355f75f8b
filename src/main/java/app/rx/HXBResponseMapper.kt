/*
 * Works like BaseResponseMapper for the HXB envelope: "000" emits data, or completes empty on null
 * data, and any other code errors. The error text falls back from message to msg to a fixed
 * server-busy text.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseHXBRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * HXB接口返回信息处理
 */
class HXBResponseMapper<T : Any?> : Function<BaseHXBRespone<out T>, ObservableSource<T>> {

    override fun apply(respone: BaseHXBRespone<out T>): ObservableSource<T> {
        val msg = if (respone.message.isNullOrEmpty()) (if (!respone.msg.isNullOrEmpty()) respone.msg!! else "服务器忙，请稍后重试")
                  else respone.message!!
        return if ("000" == respone.code) (respone.data?.let { Observable.just(it) } ?: Observable.empty())
               else Observable.error(BaseException(respone.code, msg))
    }
}
