/*
 * Answers two kinds of device check: whether an active network is connected, and whether storage
 * or phone-call permissions are granted. Every permission check goes through granted, which
 * compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED. hasPermission and
 * checkStoragePermission return the same storage answer as hasPermissions.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.support.v4.content.ContextCompat

object PermissionHelper {
    fun isNetworkAvailable(context: Context): Boolean {
        // activeNetworkInfo is null when no network is active, and that case counts as
        // unavailable.
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * The storage permissions the splash screen asks for; the login screens probe the server and
     * the update dialog downloads only once they are granted.
     */
    fun hasPermissions(context: Context) =
            granted(context, Manifest.permission.READ_EXTERNAL_STORAGE) && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun hasPermission(context: Context) = hasPermissions(context)

    fun checkStoragePermission(context: Context) = hasPermissions(context)

    fun hasCallPermission(context: Context) = granted(context, Manifest.permission.CALL_PHONE)

    private fun granted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
