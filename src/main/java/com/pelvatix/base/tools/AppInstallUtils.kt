/*
 * Each check passes a fixed package name to PhoneDialer.packageChecker.isPackageInstalled and
 * returns its answer.
 */
package com.pelvatix.base.tools

import android.content.Context
import com.pelvatix.base.util2.PhoneDialer

/**
 * Whether the payment apps a pay channel hands over to are installed on this device.
 */
object AppInstallUtils {
    fun isWeixinInstalled(context: Context) = PhoneDialer.packageChecker.isPackageInstalled(context, "com.tencent.mm")

    fun isAlipayInstalled(context: Context) = PhoneDialer.packageChecker.isPackageInstalled(context, "com.eg.android.AlipayGphone")
}
