/*
 * Groups dial, which passes the number and the application context to app.util.CommonUtils, with a
 * check for whether a package is installed.
 */
package com.pelvatix.base.util2

import android.content.Context
import android.content.pm.PackageManager
import app.util.CommonUtils
import com.pelvatix.base.common.BaseApplication

object PhoneDialer {
    val packageChecker = PackageChecker

    // Opens the dialer with the number filled in.
    fun dial(phone: String) = CommonUtils.dialPhone(phone, BaseApplication.context)

    object PackageChecker {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching true
        // means it exists.
        fun isPackageInstalled(context: Context, packageName: String) = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
