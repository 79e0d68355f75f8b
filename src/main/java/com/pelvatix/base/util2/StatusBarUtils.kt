/*
 * Switches status bar icons between dark and light and colors the bar, choosing per device between
 * vendor reflection hooks, the Marshmallow system UI flags and, on older releases, a plain tint.
 * setStatusBarDark tries the setMiuiDarkIcons path, then setFlymeDarkIcons, then the platform
 * route, and each vendor flag is switched off on its first failure so later calls fall through.
 * Most paths color the bar through applyStatusBarColor.
 */
package com.pelvatix.base.util2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.pelvatix.base.widgets.StatusBarView
import timber.log.Timber
import org.jetbrains.anko.backgroundColor

object StatusBarUtils {
    /**
     * Lets applyStatusBarColor find its fake status bar view again, so that view is added only
     * once per decor view.
     */
    private val FAKE_STATUS_BAR_VIEW_TAG = "ghStatusBarView"
    /**
     * Sentinel color: setActivityStatusBarColor swaps any color equal to it for white, and
     * setDefaultStatusBarColor relies on that.
     */
    var defaultColor = -111
        private set
    private val whiteColor = Color.parseColor("#ffffff")
    /**
     * Read once when the object loads; setMiuiDarkIcons sets it to false on any reflection error,
     * after which setStatusBarDark stops trying that path.
     */
    private var miuiSupported = RomUtils.isMiui()
    private var flymeSupported = RomUtils.isFlyme()

    private fun setMarshmallowDarkIcons(window: Window, dark: Boolean) {
        // applyStatusBarColor rewrites systemUiVisibility, so it has to run first or it would
        // overwrite the flags set on the next line.
        applyStatusBarColor(window, 0)
        window.decorView.systemUiVisibility = if (dark) 0x2400 else 0x0500
    }

    private fun setFlymeDarkIcons(window: Window, dark: Boolean) {
        try {
            val params = window.attributes
            val darkFlagFld = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val flagsFld = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            applyStatusBarColor(window, 0)
            darkFlagFld.isAccessible = true
            flagsFld.isAccessible = true

            // The flag constant is static, hence the null receiver; the per-window bits live in
            // meizuFlags on this window's attributes, which are written back below so the window
            // applies them.
            val valueDarkStatusBarIcon = darkFlagFld.getInt(null)

            val origin = flagsFld.getInt(params)
            // Sets or clears only that bit and keeps the others: with origin 0b0110 and flag
            // 0b0001, dark gives 0b0111 and light gives 0b0110.
            val newFlag = if (dark) {
                origin or valueDarkStatusBarIcon
            } else {
                origin and valueDarkStatusBarIcon.inv()
            }

            flagsFld.setInt(params, newFlag)
            window.attributes = params
        } catch (e: Exception) {
            flymeSupported = false
            Timber.e("**Flyme设置状态栏异常：" + e.message)
        }

    }

    @SuppressLint("PrivateApi")
    private fun setMiuiDarkIcons(window: Window, dark: Boolean) {
        val clazz = window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)

            applyStatusBarColor(window, 0)

            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMarshmallowDarkIcons(window, dark)
            }
        } catch (e: Exception) {
            miuiSupported = false
            Timber.e("**MIUI设置状态栏异常：" + e.message)
        }

    }

    /**
     * Applies the same extra flag as setMiuiDarkIcons but leaves the bar color and miuiSupported
     * untouched; it returns false for a null window or a failed reflection step.
     */
    fun trySetMiuiDarkIcons(window: Window?, dark: Boolean): Boolean {
        var result= false;
        if(window==null) return result
            val clazz = window.javaClass
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag =  field.getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
            if (dark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag) //黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag) //清除黑色字体
            }
            // This is set before the system UI flags step, so an error there is swallowed by the
            // inner catch and the method still returns true.
            result = true
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.decorView.systemUiVisibility = 0x2400
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            window.decorView.systemUiVisibility = 0
                        }
                    }
                }
            } catch (ex:Exception) {

            }

        } catch (e: Exception) {
            result= false
        }
        return result

    }

    /**
     * The order of the checks decides the path, so when both vendor flags are true only
     * setMiuiDarkIcons runs. Below Marshmallow without vendor support, dark icons are not
     * available; a dark request paints the bar with a fixed color instead, and a light one makes
     * it transparent.
     */
    fun setStatusBarDark(window: Window, dark: Boolean) {
        if (miuiSupported) {
            setMiuiDarkIcons(window, dark)
        } else if (flymeSupported) {
            setFlymeDarkIcons(window, dark)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMarshmallowDarkIcons(window, dark)
            } else {
                if (dark) {
                    applyStatusBarColor(window, Color.parseColor("#2B2B2B2B"))
                } else {
                    applyStatusBarColor(window, 0)
                }
            }
        }
    }

    /**
     * Dark icons for the light bar the pages start with (setActivityStatusBarColor colors it).
     */
    fun setupStatusBar(window: Window) = setStatusBarDark(window, true)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun setActivityStatusBarColor(activity: Activity, color: Int) {
        // Lollipop and newer set the window color directly. KitKat adds a new View the height of
        // the status bar to the content view on each call, and older releases are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (color != defaultColor) {
                activity.window.statusBarColor = color
            } else {
                activity.window.statusBarColor = whiteColor
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val decorViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
            val statusBarView = View(activity)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity))
            statusBarView.setBackgroundColor(if (color == defaultColor) whiteColor else color)
            decorViewGroup.addView(statusBarView, layoutParams)
        }
    }

    fun setDefaultStatusBarColor(activity: Activity) {
        setActivityStatusBarColor(activity, defaultColor)
    }

    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        // getIdentifier returns 0 when the platform dimension does not exist, and the height is
        // then reported as 0.
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Performs the same bit toggle as setFlymeDarkIcons but without coloring the bar or clearing
     * flymeSupported; it returns false for a null window or any reflection error.
     */
    fun trySetFlymeDarkIcons(window: Window?, dark: Boolean): Boolean {
        var result= false;
        if(window==null) return result;
        try {
            val params = window.attributes
            val darkFlagFld = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val flagsFld = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlagFld.isAccessible = true
            flagsFld.isAccessible = true

            val valueDarkStatusBarIcon = darkFlagFld.getInt(null)

            val origin = flagsFld.getInt(params)
            val newFlag = if (dark) {
                origin or valueDarkStatusBarIcon
            } else {
                origin and valueDarkStatusBarIcon.inv()
            }

            flagsFld.setInt(params, newFlag)
            window.attributes = params
            result = true
        } catch (e: Exception) {
            result = false;

        }
        return result;

    }

    // Dark status bar icons on a transparent status bar
    fun setTransparentStatusBar(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun applyStatusBarColor(window: Window, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing translucency and requesting system bar backgrounds lets statusBarColor take
            // effect, and the layout flags let content draw under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // On KitKat a fake status bar view is added to the decor view and colored instead
            var fakeStatusBarView = window.decorView.findViewWithTag<View>(
                    FAKE_STATUS_BAR_VIEW_TAG)
            // The view is created only when no tagged view exists yet, and later calls just
            // recolor it; if the decor view is not a ViewGroup, the view is colored but never
            // added.
            if (fakeStatusBarView == null) {

                fakeStatusBarView = StatusBarView(window.context).apply {
                    tag = FAKE_STATUS_BAR_VIEW_TAG
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.TOP
                    }
                }
                val decorView = window.decorView as? ViewGroup
                decorView?.addView(fakeStatusBarView)
            }
            fakeStatusBarView.backgroundColor = color
        }
    }
}
