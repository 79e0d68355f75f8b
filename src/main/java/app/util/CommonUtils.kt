/*
 * Holds stateless helpers for device identifiers, the app version, clipboard copy, phone dialing,
 * UUIDs and human-readable time spans. Each time helper parses its input with one of three
 * per-thread formatters, checks whether the two instants share a local calendar date, then builds
 * a day, hour or minute count with unit suffix literals, returning "Unknown" when parsing fails.
 * The identifier helpers chain: getDeviceId falls back to getHashedDeviceId, which hashes getId's
 * Android id with md5.
 */
package app.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.Toast
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlin.math.abs

object CommonUtils {
    /**
     * Unit sizes in milliseconds, kept as Int; each use combines them with a Long millisecond
     * value, so the arithmetic runs in Long.
     */
    private var DAY_MILLIS: Int = 86400000
    private var HOUR_MILLIS: Int = 3600000
    private var MINUTE_MILLIS: Int = 60000

    /**
     * SimpleDateFormat is not thread-safe, so each formatter sits in a ThreadLocal that builds one
     * instance per calling thread, with the default locale and time zone.
     */
    private val COMPACT_FORMAT: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        protected override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyyMMddHHmmss")
        }
    }
    private val DATE_FORMAT: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        protected override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd")
        }
    }
    private val DATE_TIME_FORMAT: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        protected override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }
    }
    /**
     * Hex-encodes the MD5 digest of the string's UTF-8 bytes as 32 lowercase characters; masking
     * with 0xFF makes a byte such as -1 print as ff rather than a sign-extended value.
     */
    private @Throws(NoSuchAlgorithmException::class) fun md5(string: String): String {
        val hash: ByteArray = MessageDigest.getInstance("MD5").digest(string.toByteArray())
        val hex: StringBuilder = StringBuilder()
        for (aHash: Byte in hash) {
            val hexByte: String = Integer.toHexString(aHash.toInt() and 0xFF)
            // toHexString drops a leading zero, so byte 0x0A yields a and is padded here to 0a,
            // keeping two digits per byte.
            if (hexByte.length < 2) {
                hex.append(0)
            }
            hex.append(hexByte)
        }
        return hex.toString()
    }

    /**
     * Returns the telephony device id when one can be read. A null or empty id returns early from
     * inside the try, and any exception, such as a SecurityException without the phone-state
     * permission, is printed and also leads to the hashed Android id, so a string always comes
     * back.
     */
    @SuppressLint("MissingPermission")
    fun getDeviceId(context: Context): String {
        return try {
            val imeiStr: String? = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).getDeviceId()
            if (imeiStr == null || imeiStr.length == 0) {
                return getHashedDeviceId(context)
            }
            imeiStr
        } catch (ex: Exception) {
            ex.printStackTrace()
            getHashedDeviceId(context)
        }
    }

    // The device's Android id, which getHashedDeviceId hashes when no IMEI can be read.
    fun getId(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * Any lookup failure is printed and becomes null, which getVersionName turns into its
     * fallback.
     */
    fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            val pm: PackageManager = context.getPackageManager()
            pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Returns the MD5 hex of the Android id; only when the MD5 algorithm is unavailable does the
     * unhashed id come back.
     */
    fun getHashedDeviceId(context: Context): String {
        val deviceId: String = getId(context)
        return try {
            md5(deviceId)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            deviceId
        }
    }

    fun getVersionName(context: Context): String {
        return try {
            // A null PackageInfo or null versionName makes !! throw, and the catch below turns
            // that into the fixed fallback string.
            getPackageInfo(context)!!.versionName!!
        } catch (e: Exception) {
            "1.7.8"
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss; null input leaves through the elvis return before parse is
     * reached, and rejected text gives null instead of an exception.
     */
    fun parseDateTime(dateStr: String?): Date? {
        return try {
            DATE_TIME_FORMAT.get()?.parse(dateStr ?: return null)
        } catch (e: ParseException) {
            null
        }
    }

    fun parseCompactDateTime(dateStr: String?): Date? {
        return try {
            COMPACT_FORMAT.get()?.parse(dateStr ?: return null)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Describes the gap between a compact yyyyMMddHHmmss time and now. On the same local day every
     * difference goes through abs, so past and future read alike; on another day the day count has
     * no abs and is negative for a future time.
     */
    fun formatRelativeTime(dateStr: String?): String? {
        val dateTime: Date? = parseCompactDateTime(dateStr)
        if (dateTime != null) {
            val nowCal: Calendar = Calendar.getInstance()
            val todayStr: String? = DATE_FORMAT.get()?.format(nowCal.getTime())
            val dateStrX: String? = DATE_FORMAT.get()?.format(dateTime)
            // Comparing yyyy-MM-dd strings tests the local calendar date, not a 24-hour window, so
            // 23:59 and 00:01 of the next day take the else branch.
            if (todayStr == dateStrX) {
                // Whole hours by integer division: now 15:30:00 and a time of 13:05:00 differ by
                // 8,700,000 ms, so hourDiff is 2.
                val hourDiff: Int = (abs((nowCal.getTimeInMillis() - dateTime.getTime())) / HOUR_MILLIS).toInt()
                if (hourDiff == 0) {
                    val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) / MINUTE_MILLIS
                    return if (abs((nowCal.getTimeInMillis() - dateTime.getTime())) >= 0 && minuteDiff < 1) "刚刚" else Math.max(minuteDiff, 1.toLong()).toString() + "分钟"
                } else {
                    // Leftover minutes: 8,700,000 % 86,400,000 % 3,600,000 = 1,500,000, divided by
                    // 60,000 gives 25, so the example reads 2小时25分钟; an exact hour count drops the
                    // minute part.
                    val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                    return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                }
            } else {
                // Dividing epoch milliseconds by DAY_MILLIS counts UTC days while the check above
                // used local dates. In a UTC+8 zone, now at 00:30 and a time of 23:50 the evening
                // before share one UTC day, so dayDiff is 0 and the 40-minute gap is reported in
                // minutes.
                val dayDiff: Int = ((nowCal.getTimeInMillis() / DAY_MILLIS) - (dateTime.getTime() / DAY_MILLIS)).toInt()
                if (dayDiff == 0) {
                    val hourDiff: Int = (abs((nowCal.getTimeInMillis() - dateTime.getTime())) / HOUR_MILLIS).toInt()
                    if (hourDiff == 0) {
                        val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) / MINUTE_MILLIS
                        return Math.max(minuteDiff, 1.toLong()).toString() + "分钟"
                    } else {
                        val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                        return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                    }
                } else {
                    return dayDiff.toString() + "天"
                }
            }
        }
        return "Unknown"
    }

    /**
     * Differs from formatRelativeTime in three ways: under a minute on the same day gives the
     * one-minute literal, minute counts within the hour get 1 added, and the day count goes
     * through abs so a future time on another day stays positive, as formatRemainingTime needs.
     */
    fun formatRelativeTimeShort(dateStr: String?): String {
        val dateTime: Date? = parseCompactDateTime(dateStr)
        if (dateTime != null) {
            val nowCal: Calendar = Calendar.getInstance()
            val todayStr: String? = DATE_FORMAT.get()?.format(nowCal.getTime())
            val dateStrX: String? = DATE_FORMAT.get()?.format(dateTime)
            if (todayStr == dateStrX) {
                val hourDiff: Int = (abs((nowCal.getTimeInMillis() - dateTime.getTime())) / HOUR_MILLIS).toInt()
                if (hourDiff == 0) {
                    val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) / MINUTE_MILLIS
                    // A gap of 3 minutes 20 seconds has minuteDiff 3 and is shown as 4 minutes; an
                    // exact 3 minutes also becomes 4.
                    return if (abs((nowCal.getTimeInMillis() - dateTime.getTime())) >= 0 && minuteDiff < 1) "1分钟" else Math.max(minuteDiff + 1, 1.toLong()).toString() + "分钟"
                } else {
                    val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                    return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                }
            } else {
                val dayDiff: Int = abs(((nowCal.getTimeInMillis() / DAY_MILLIS) - (dateTime.getTime() / DAY_MILLIS)).toInt())
                if (dayDiff == 0) {
                    val hourDiff: Int = (abs((nowCal.getTimeInMillis() - dateTime.getTime())) / HOUR_MILLIS).toInt()
                    if (hourDiff == 0) {
                        val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) / MINUTE_MILLIS
                        return Math.max(minuteDiff + 1, 1.toLong()).toString() + "分钟"
                    } else {
                        val minuteDiff: Long = abs((nowCal.getTimeInMillis() - dateTime.getTime())) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                        return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                    }
                } else {
                    return dayDiff.toString() + "天"
                }
            }
        }
        return "Unknown"
    }

    // The time left until the given yyyyMMddHHmmss time, as formatRelativeTimeShort gives it.
    fun formatRemainingTime(dateStr: String?): String = formatRelativeTimeShort(dateStr)!!

    /**
     * Removing the hyphens turns the 36-character UUID text into 32 hex digits.
     */
    fun generateUuid(): String? {
        val uuid: String = UUID.randomUUID().toString()
        return if (uuid.contains("-")) uuid.replace("-", "") else uuid
    }

    /**
     * Opens the dialer prefilled with the number, after each underscore becomes a comma, rather
     * than placing a call. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and any
     * failure, such as no app handling ACTION_DIAL, is swallowed.
     */
    @SuppressLint("MissingPermission")
    fun dialPhone(phone: String, context: Context) {
        try {
            var phone: String = phone
            if (phone.contains("_")) {
                phone = phone.replace("_", ",")
            }
            val intent: Intent = Intent(Intent.ACTION_DIAL)
            val uri: Uri = Uri.fromParts("tel", phone, null)
            intent.setData(uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Ignore exceptions
        }
    }

    /**
     * Like formatRelativeTime but with signed differences and 前 appended. Five minutes in the
     * future on the same day gives hourDiff 0 and minuteDiff -5, fails the >= 0 test, and max
     * clamps it to 1, so it reads one minute ago.
     */
    fun formatTimeAgo(dateStr: String?): String? {
        val dateTime: Date? = parseCompactDateTime(dateStr)
        if (dateTime != null) {
            val nowCal: Calendar = Calendar.getInstance()
            val todayStr: String? = DATE_FORMAT.get()?.format(nowCal.getTime())
            val dateStrX: String? = DATE_FORMAT.get()?.format(dateTime)
            if (todayStr == dateStrX) {
                val hourDiff: Int = ((nowCal.getTimeInMillis() - dateTime.getTime()) / HOUR_MILLIS).toInt()
                if (hourDiff == 0) {
                    val minuteDiff: Long = (nowCal.getTimeInMillis() - dateTime.getTime()) / MINUTE_MILLIS
                    return if ((nowCal.getTimeInMillis() - dateTime.getTime()) >= 0 && minuteDiff < 1) "刚刚" else Math.max(minuteDiff, 1.toLong()).toString() + "分钟前"
                } else {
                    val minuteDiff: Long = (nowCal.getTimeInMillis() - dateTime.getTime()) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                    return if (minuteDiff == 0L) hourDiff.toString() + "小时前" else hourDiff.toString() + "小时" + minuteDiff + "分钟前"
                }
            } else {
                val dayDiff: Int = ((nowCal.getTimeInMillis() / DAY_MILLIS) - (dateTime.getTime() / DAY_MILLIS)).toInt()
                if (dayDiff == 0) {
                    val hourDiff: Int = ((nowCal.getTimeInMillis() - dateTime.getTime()) / HOUR_MILLIS).toInt()
                    if (hourDiff == 0) {
                        val minuteDiff: Long = (nowCal.getTimeInMillis() - dateTime.getTime()) / MINUTE_MILLIS
                        return Math.max(minuteDiff, 1.toLong()).toString() + "分钟前"
                    } else {
                        val minuteDiff: Long = (nowCal.getTimeInMillis() - dateTime.getTime()) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                        return if (minuteDiff == 0L) hourDiff.toString() + "小时前" else hourDiff.toString() + "小时" + minuteDiff + "分钟前"
                    }
                } else {
                    return dayDiff.toString() + "天前"
                }
            }
        }
        return "Unknown"
    }

    /**
     * Measures from startStr to endStr, both yyyy-MM-dd HH:mm:ss, with the end first in the
     * parameter list; either failing to parse gives "Unknown". Start 10:00:00 and end 11:00:40 on
     * one day give hourDiff 1 and minuteDiff 0, so only the hour count shows.
     */
    fun formatTimeBetween(endStr: String?, startStr: String?): String {
        val startDate: Date? = parseDateTime(startStr)
        if (startDate != null) {
            val endDate: Date? = parseDateTime(endStr)
            if (endDate != null) {
                val todayStr: String? = DATE_FORMAT.get()?.format(endDate)
                val dateStrX: String? = DATE_FORMAT.get()?.format(startDate)
                // Same day means the same local date, taken from the end instant.
                if (todayStr == dateStrX) {
                    val hourDiff: Int = ((endDate.getTime() - startDate.getTime()) / HOUR_MILLIS).toInt()
                    if (hourDiff == 0) {
                        val minuteDiff: Long = (endDate.getTime() - startDate.getTime()) / MINUTE_MILLIS
                        return if ((endDate.getTime() - startDate.getTime()) >= 0 && minuteDiff < 1) "1分钟" else Math.max(minuteDiff, 1.toLong()).toString() + "分钟"
                    } else {
                        val minuteDiff: Long = (endDate.getTime() - startDate.getTime()) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                        return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                    }
                } else {
                    val dayDiff: Int = ((endDate.getTime() / DAY_MILLIS) - (startDate.getTime() / DAY_MILLIS)).toInt()
                    if (dayDiff == 0) {
                        val hourDiff: Int = ((endDate.getTime() - startDate.getTime()) / HOUR_MILLIS).toInt()
                        if (hourDiff == 0) {
                            val minuteDiff: Long = (endDate.getTime() - startDate.getTime()) / MINUTE_MILLIS
                            return Math.max(minuteDiff, 1.toLong()).toString() + "分钟"
                        } else {
                            val minuteDiff: Long = (endDate.getTime() - startDate.getTime()) % DAY_MILLIS % HOUR_MILLIS / MINUTE_MILLIS
                            return if (minuteDiff == 0L) hourDiff.toString() + "小时" else hourDiff.toString() + "小时" + minuteDiff + "分钟"
                        }
                    } else {
                        return dayDiff.toString() + "天"
                    }
                }
            }
        }
        return "Unknown"
    }

    /**
     * Puts the text on the clipboard as an unlabeled plain-text clip, then confirms with a short
     * toast.
     */
    fun copyToClipboard(context: Context, content: String?) {
        val clipboard: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(null, content)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
