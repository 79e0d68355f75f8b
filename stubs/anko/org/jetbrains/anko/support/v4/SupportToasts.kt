// Stand-in for Anko's support-fragment toast (org.jetbrains.anko.support.v4, anko-support-v4-commons).
package org.jetbrains.anko.support.v4

import android.support.v4.app.Fragment
import android.widget.Toast

fun Fragment.toast(message: CharSequence): Toast =
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).apply { show() }
