/*
 * Emits the version envelope unchanged with no code check, so failures reach the subscriber as
 * ordinary items.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseVersionRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class VersionResponseMapper<T : Any?> : Function<BaseVersionRespone<out T>, ObservableSource<BaseVersionRespone<out T>>> {
    override fun apply(respone: BaseVersionRespone<out T>)= Observable.just(respone)

}
