/*
 * Passes the whole envelope downstream only when code is "000", so callers keep its other fields;
 * any other code errors with BaseException(code, message).
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class CheckedResponseMapper<T : Any?> : Function<BaseRespone<out T>, ObservableSource<BaseRespone<out T>>> {

    override fun apply(respone: BaseRespone<out T>): ObservableSource<BaseRespone<out T>>
            = if ("000" == respone.code)
                Observable.just(respone)
            else
                Observable.error(BaseException(respone.code, respone.message))
}
