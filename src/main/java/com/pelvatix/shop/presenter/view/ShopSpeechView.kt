/*
 * View callbacks for a speech recognition result, a listening flag and an add food result.
 */
package com.pelvatix.shop.presenter.view

import com.pelvatix.base.data.net.response.SpeechRecognizerRes
import com.pelvatix.base.mvp.view.BaseView
import com.pelvatix.shop.data.protocol.response.AddFoodRes

import kotlin.Triple

import org.json.JSONException

interface ShopSpeechView : BaseView {
    /**
     * Declared as throwing JSONException; like showAddFoodResult, its Triple holds two nullable
     * strings and a nullable response.
     */
    @Throws(JSONException::class)
    fun showSpeechResult(speechResult: Triple<String?, String?, SpeechRecognizerRes?>)

    fun setListening(isListening: Boolean)

    fun showAddFoodResult(result: Triple<String?, String?, AddFoodRes?>)
}
