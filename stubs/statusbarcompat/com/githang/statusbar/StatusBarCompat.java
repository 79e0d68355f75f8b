// Stand-in for StatusBarCompat (com.githang.statusbar): status bar icon colour and translucency of a window.
package com.githang.statusbar;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarCompat {

    /** A light status bar gets dark icons and text (API 23 and later). */
    public static void setLightStatusBar(Window window, boolean lightStatusBar) {
        // Below API 23 this stub does nothing, whereas StatusBarCompat also sets a light status
        // bar on some older vendor systems through their own window flags.
        if (Build.VERSION.SDK_INT < 23) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightStatusBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** A translucent status bar is transparent and the content is laid out under it (API 21 and later). */
    public static void setTranslucent(Window window, boolean translucent) {
        if (Build.VERSION.SDK_INT < 21) return;
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(translucent ? flags | layoutFlags : flags & ~layoutFlags);
        if (translucent) window.setStatusBarColor(Color.TRANSPARENT);
    }
}
