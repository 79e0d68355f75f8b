/*
 * Emits every envelope unchanged whatever its code, for callers that inspect the code themselves
 * instead of failing on it.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class PassThroughResponseMapper<T : Any?> : Function<BaseRespone<out T>, ObservableSource<BaseRespone<out T>>> {

    override fun apply(respone: BaseRespone<out T>) = Observable.just(respone)
}
