package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * 日期格式化工具类
 */
object DateFormatUtil {
    private var timeZoneId = "Asia/Shanghai"

    /**
     * 格式化时间
     * @param millis 时间戳
     * @param provider 格式化的模式
     * @return 返回格式化的时间
     */
    fun format(millis: Long, provider: String): String {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat(provider)
        sdf.timeZone = getTimeZone()
        return sdf.format(millis)
    }

    /**
     * 获得时区
     * @return 返回时区
     */
    fun getTimeZone(): TimeZone {
        return TimeZone.getTimeZone(timeZoneId)
    }

    /**
     * 获取当前时间
     * @return 返回时间戳
     */
    val currentTimeMillis: Long
        get() {
            // Epoch milliseconds do not depend on the zone, so the zone has no effect here.
            val cal = Calendar.getInstance(getTimeZone())
            return cal.timeInMillis
        }
}
