/*
 * Unwraps a response envelope for flatMap: code "000" emits data, or completes empty when data is
 * null; any other code errors with a BaseException carrying the code and message.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * 接口通用返回信息处理
 */
class BaseResponseMapper<T : Any?> : Function<BaseRespone<out T>, ObservableSource<T>> {

    override fun apply(respone: BaseRespone<out T>): ObservableSource<T>
            = if ("000" == respone.code) respone.data?.let { Observable.just<T>(it) } ?: Observable.empty<T>()
            else Observable.error(BaseException(respone.code, respone.message))
}
