/*
 * Declares callbacks for reminder and warning settings. Loaded values arrive as nullable on flags,
 * some with nullable minute Strings, plus a list result and a save confirmation.
 */
package com.pelvatix.order.view

import com.pelvatix.base.mvp.view.BaseView
import org.apache.http.NameValuePair

interface ResultView : BaseView {
    fun onTimeoutWarningLoaded(on: Boolean?)

    fun onRiderNotArrivedReminderLoaded(on: Boolean?, minutes: String?)

    fun onListResult(on: Boolean, list: List<NameValuePair>)

    fun onSeriousTimeoutWarningLoaded(on: Boolean?, minutes: String?)

    fun onSettingsSaved()

    fun onNoRiderVoiceReminderLoaded(on: Boolean?, minutes: String?)
}
