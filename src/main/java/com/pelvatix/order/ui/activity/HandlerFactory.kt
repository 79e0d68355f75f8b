/*
 * Creates a new Handler on each call, bound to the calling thread's Looper.
 */
package com.pelvatix.order.ui.activity

import android.os.Handler

internal val handlerFactory: () -> Handler = { Handler() }
