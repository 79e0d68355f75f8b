package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import org.apache.http.NameValuePair

interface ResultView : BaseView {
    fun onBooleanResult(result: Boolean?)

    fun onResultWithMessage(result: Boolean?, message: String?)

    fun onListResult(result: Boolean, list: List<NameValuePair>)

    fun onFailed(result : Boolean? , message: String?)

    fun onComplete()

    fun onError2(result : Boolean? , message : String?)
}
