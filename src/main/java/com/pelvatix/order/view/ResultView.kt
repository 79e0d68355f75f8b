package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import org.apache.http.NameValuePair

interface ResultView : BaseView {
    fun onBooleanResult(result: Boolean?)

    fun onResultWithMessage(result: Boolean?, message: String)

    /**
     * The out projection accepts a list of any NameValuePair subtype but blocks adding to it.
     */
    fun onListResult(result: Boolean, list: MutableList<out NameValuePair>)

    fun onFailed(result : Boolean? , message: String)

    fun onComplete()

    fun onError2(result : Boolean? , message : String)
}
