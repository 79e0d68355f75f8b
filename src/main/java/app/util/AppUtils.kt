/*
 * Stateless helpers for posting an error report as JSON to a fixed warning endpoint, checking an
 * eleven-digit phone number, reading the version name from an APK on disk, and launching the
 * system installer for it. The report reads the stored "version" through PreferenceStore, and
 * exceptions in reporting or APK parsing are printed and swallowed rather than thrown.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.util.Log
import com.pelvatix.base.util2.HttpUtil
import org.json.JSONObject
import java.io.File
import java.util.regex.Pattern

object AppUtils {
    fun reportError(url: String, content: String, e: Exception) {
        try {
            val data = JSONObject()
            data.put("sourceType", "hjd")
            data.put("subSourceType", "hjd-android")
            data.put("sourceName", "hjd-android-product")
            // Joins SDK level, model, brand and stored app version with pipes, so a device on SDK
            // 28 gives "android SDK28|model|brand|version".
            data.put("os", "android SDK" + Build.VERSION.SDK_INT + "|" + Build.MODEL + "|" + Build.BRAND + "|" + PreferenceStore.getString("version"))
            data.put("messageCode", url)
            data.put("inputParameters", content)
            data.put("exception", "url=$url,Exception=$e")
            data.put("describe", url)
            HttpUtil().post("http://trade-warn.example/warn/send", data.toString(), object : HttpUtil.Callback {
                override fun onSuccess(result: String) {

                }

                override fun onFailure(requestUrl: String, error: String) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查手机号格式是否正确
     */
    fun isPhoneNumber(phone: String): Boolean {
        // Accepts exactly eleven ASCII digits, so a leading plus sign, spaces or dashes make the
        // check fail.
        val pattern = "^[0-9]{11}$"
        val p = Pattern.compile(pattern)
        val m = p.matcher(phone)
        return m.matches()
    }

    fun getApkVersionName(Path: String, mContext: Context): String {
        // Stays empty when the archive cannot be parsed or any step below throws.
        var versionName = ""
        try {
            val pm = mContext.packageManager
            val info = pm.getPackageArchiveInfo(Path, PackageManager.GET_ACTIVITIES)
            if (info != null) {
                val appInfo = info.applicationInfo!!
                // Points the application info at the archive path so label and icon lookups read
                // from that file rather than from an installed package.
                appInfo.sourceDir = Path
                appInfo.publicSourceDir = Path
                val appName = pm.getApplicationLabel(appInfo).toString()// 得到应用名
                val packageName = appInfo.packageName  // 得到包名
                versionName = info.versionName!! // 得到版本信息
                val icon = pm.getApplicationIcon(appInfo)// 得到图标信息
                appInfo.loadIcon(pm)
                val pkgInfoStr = String.format("PackageName:%s, Vesion: %s, AppName: %s", packageName, versionName, appName)
                Log.i("com.example.app", String.format("PkgInfo: %s", pkgInfoStr))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return versionName
    }

    fun installApk(file: File, mContext: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        // From Android N a plain file URI cannot be handed to another app, so a FileProvider
        // content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(mContext,
                    "com.pelvatix.huijiedan.fileprovider", file)
            // The new-task flag lets a non-activity context start the installer.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        mContext.startActivity(intent)
    }
}
