/*
 * Emits the code and message as one pair for any code and never errors, so the subscriber decides
 * what each code means.
 */
package app.rx

import com.pelvatix.base.data.protocol.BaseMoneyRespone
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class MoneyResponseMapper<T : Any> : Function<BaseMoneyRespone<out T>, ObservableSource<Pair<String, String>>> {
    override fun apply(respone: BaseMoneyRespone<out T>)
        = Observable.just((respone.code to respone.message) as Pair<String, String>)
}
