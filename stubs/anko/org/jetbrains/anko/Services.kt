// Stand-in for Anko's system service properties (org.jetbrains.anko, anko-sdk25).
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
