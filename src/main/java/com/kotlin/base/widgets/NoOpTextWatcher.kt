package com.kotlin.base.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * Ignores any events on the given Editable, to be overridden for receiving state change
 * notifications.
 */
abstract class NoOpTextWatcher : TextWatcher {
    /**
     * onTextChanged is left abstract, so subclasses implement only that callback.
     */
    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
}
