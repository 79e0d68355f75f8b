/*
 * Groups unit conversion, date and number formatting, EditText input filters, view-binding
 * helpers, RxJava response transforms and lifecycle-bound subscription into one stateless object.
 * Top-level wrappers at the end forward to it. Many day and month helpers build a date string,
 * append a fixed time of day, and parse it back through parseDateTimeToSeconds to get epoch
 * seconds as text. The Calendar-taking boundary helpers shift the caller's Calendar in place, so
 * repeated calls on one instance accumulate. Every formatter is created per call and uses the
 * default time zone.
 */
package com.pelvatix.base.util

import android.content.res.Resources
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.data.protocol.BaseHXBBooleanRespone
import com.pelvatix.base.data.protocol.BaseHXBRespone
import com.pelvatix.base.data.protocol.BaseMoneyRespone
import com.pelvatix.base.data.protocol.BaseRespone
import com.pelvatix.base.data.protocol.BaseVersionRespone
import com.pelvatix.base.observer.ApiObserver
import com.pelvatix.base.util2.ClickThrottle
import com.pelvatix.base.util2.TimeUtils
import app.rx.BaseResponseMapper
import app.rx.BooleanResponseMapper
import app.rx.CheckedResponseMapper
import app.rx.HXBResponseMapper
import app.rx.MoneyResponseMapper
import app.rx.PassThroughResponseMapper
import app.rx.VersionResponseMapper
import com.kotlin.base.widgets.NoOpTextWatcher
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

/**
 * Holds no fields. Results depend only on the arguments plus, for the date helpers, the device
 * clock and default time zone.
 */
object CommonUtils {

//dp转px

fun dpToPx(dp: Float): Int {
    // Adding 0.5 before truncating rounds non-negative values to nearest: 10 dp at density 2.75 is
    // 27.5, plus 0.5 gives 28. This reads the application context's metrics, while toDipValue and
    // toSpValue read Resources.getSystem().
    return (dp * BaseApplication.context.resources.displayMetrics.density + 0.5f).toInt()
}

//dp转px
fun toDipValue(dp: Number): Number = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

//sp转px
fun toSpValue(dp: Number): Number = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp.toFloat(), Resources.getSystem().displayMetrics)

/**
 * 格式化秒级时间戳为想要的格式
 */
fun formatSecondsWithPattern(timestamp: String?, formatStr: String): String {
    if (timestamp == null)
        return ""
    var result = ""
    val date = Date()
    // The pattern is used as given. An invalid pattern makes this constructor throw
    // IllegalArgumentException, which the try below does not cover.
    val formatter = SimpleDateFormat(formatStr)
    try {
        // The input is seconds, so it is scaled to milliseconds: "90" becomes 90000. Empty or
        // non-numeric text throws NumberFormatException, and result stays "".
        date.time = timestamp.toLong() * 1000
        result = formatter.format(date)
    } catch (e: NumberFormatException) {
    }

    return result
}

/**
 * The mapper returns an Observable for each response, so it decides what is emitted, or which
 * error is raised, per response.
 */
fun <T> applyBaseTransform(observable: Observable<BaseRespone<T>>): Observable<T> =
        observable.flatMap(BaseResponseMapper<T>())

/**
 * Unlike applyBaseTransform, the output keeps the response wrapper rather than the unwrapped
 * value.
 */
fun <T> applyImproveTransform(observable: Observable<BaseRespone<T>>): Observable<BaseRespone<out T>> =
        observable.flatMap(PassThroughResponseMapper<T>())

fun <T> applyHxbTransform(observable: Observable<BaseHXBRespone<T>>): Observable<T> =
        observable.flatMap(HXBResponseMapper<T>())

/**
 * The output is Boolean whatever T is.
 */
fun <T> applyHxbBooleanTransform(observable: Observable<BaseHXBBooleanRespone<T>>): Observable<Boolean> =
        observable.flatMap(BooleanResponseMapper<T>())

/**
 * 版本号检测
 */
fun <T> applyVersionTransform(observable: Observable<BaseVersionRespone<T>>): Observable<BaseVersionRespone<out T>> =
        observable.flatMap(VersionResponseMapper<T>())

/**
 * 分页函数
 */
fun <T> applyPageTransform(observable: Observable<BaseRespone<T>>): Observable<BaseRespone<out T>> =
        observable.flatMap(CheckedResponseMapper<T>())

/**
 * 金额返回值
 */
fun <T : Any> applyMoneyTransform(observable: Observable<BaseMoneyRespone<T>>): Observable<Pair<String, String>> =
        observable.flatMap(MoneyResponseMapper<T>())

fun formatMillis(millis: Long?, formatStr: String): String {
    if (millis == null)
        return ""
    var result = ""
    millis.toLong()
    val date = Date()
    try {
        // The value is already milliseconds, so no scaling happens here, unlike
        // formatSecondsWithPattern. Formatting goes through formatDate.
        date.time = millis
        result = formatDate(date, formatStr)
    } catch (e: NumberFormatException) {
    }

    return result
}

fun formatDecimal(value: String?, pattern: String): String {
    val decimalFormat = DecimalFormat(pattern)
    if (value == null || value.isEmpty()) {
        // Null or empty input returns the pattern text itself, so formatMoney(null) yields "0.00".
        return pattern
    }
    try {
        // BigDecimal parses the exact decimal text. DecimalFormat then applies its default
        // half-even rounding to that exact value.
        return decimalFormat.format(BigDecimal(value))
    } catch (e: NumberFormatException) {
        // Unparseable text such as "abc" also falls back to the pattern string.
        return pattern
    }

}

fun formatTwoDecimals(number: String?): String {
    // "#.00" makes the integer digit optional: "0.6" gives ".60" and "3" gives "3.00". Null, empty
    // or unparseable input reaches the "0.00" at the end.
    val decimalFormat = DecimalFormat("#.00")
    if (number != null && number.isNotEmpty()) {
        try {
            return decimalFormat.format(BigDecimal(number))
        } catch (e: NumberFormatException) {
        }
    }
    return "0.00"
}

fun formatMoney(number: String?): String {
    // The pattern "0.00" forces one integer digit, and it also becomes the fallback text through
    // formatDecimal.
    return formatDecimal(number, "0.00")
}

fun formatThousands(number: String?): String {
    // Groups thousands and keeps no fraction, so "1234567.8" gives "1,234,568". Any failure yields
    // "0".
    val decimalFormat = DecimalFormat("#,###")
    if (number != null && number.isNotEmpty()) {
        try {
            return decimalFormat.format(BigDecimal(number))
        } catch (e: NumberFormatException) {
        }
    }
    return "0"
}

// For amounts under 1: keeps the leading zero that formatTwoDecimals drops, so 0.6 gives "0.60".
fun formatSmallAmount(amount: String?): String = formatMoney(amount)

fun formatTimestamp(timestamp: String?): String {
    if (timestamp == null)
        return ""
    var result = ""
    val date = Date()
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    try {
        // Seconds are scaled to milliseconds, as in formatSecondsWithPattern, with the pattern
        // fixed.
        date.time = timestamp.toLong() * 1000
        result = formatter.format(date)
    } catch (e: NumberFormatException) {
    }

    return result
}

fun formatRelativeTimestamp(timestamp: String?): String {
    if (timestamp == null)
        return ""
    try {
        val dateCalendar = Calendar.getInstance()
        // The input is epoch seconds, so it is scaled by 1000 before comparison.
        dateCalendar.time = Date(timestamp.toLong() * 1000)

        val date = Date()
        val today = Calendar.getInstance()
        today.time = date
        // Only hour and minute are cleared, so the cutoff is today's 00:00 plus the current second
        // and millisecond.
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        // Any later instant, including a future one, gets the today prefix with hours and minutes.
        if (dateCalendar.after(today)) {
            val formatter = SimpleDateFormat("今天 HH:mm")
            return formatter.format(Date(timestamp.toLong() * 1000))
        }

        // Moving the cutoff back one day makes this second window cover the previous calendar day.
        today.add(Calendar.DAY_OF_MONTH, -1)
        if (dateCalendar.after(today)) {
            val formatter = SimpleDateFormat("昨天 HH:mm")
            return formatter.format(Date(timestamp.toLong() * 1000))
        }

        // Anything older gets the full date and minute.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(Date(timestamp.toLong() * 1000))
    } catch (e: NumberFormatException) {
        // Empty or non-numeric input makes toLong throw, giving "".
        return ""
    }

}

fun formatRelativeTimeMillis(timeMillis: String?): String {
    if (timeMillis == null)
        return ""
    try {
        val dateCalendar = Calendar.getInstance()
        // Same windows as formatRelativeTimestamp, but the input is already milliseconds, so
        // parseLong is used without scaling.
        dateCalendar.time = Date(java.lang.Long.parseLong(timeMillis))

        val date = Date()
        val today = Calendar.getInstance()
        today.time = date
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        if (dateCalendar.after(today)) {
            val formatter = SimpleDateFormat("今天 HH:mm")
            return formatter.format(Date(java.lang.Long.parseLong(timeMillis)))
        }

        today.add(Calendar.DAY_OF_MONTH, -1)
        if (dateCalendar.after(today)) {
            val formatter = SimpleDateFormat("昨天 HH:mm")
            return formatter.format(Date(java.lang.Long.parseLong(timeMillis)))
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(Date(java.lang.Long.parseLong(timeMillis)))
    } catch (e: NumberFormatException) {
        return ""
    }

}

fun getTodayStart(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val dateStr = formatter.format(Date())
    // Formatting the date alone and reparsing it with 00:00:00 yields local midnight as an
    // epoch-seconds string.
    return parseDateTimeToSeconds(dateStr + " 00:00:00")
}

fun getTodayEnd(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val dateStr = formatter.format(Date())
    // This is the last whole second of today, so with getTodayStart it bounds the day in seconds.
    return parseDateTimeToSeconds(dateStr + " 23:59:59")
}

fun getDayStart(offset: Int): String {
    val calendar = Calendar.getInstance()
    // A negative offset goes back: -1 gives yesterday's midnight. Calendar carries the change
    // across month and year ends.
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    val date = calendar.time
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val dateStr = formatter.format(date)
    return parseDateTimeToSeconds(dateStr + " 00:00:00")
}

fun getMonthStart(offset: Int): String {
    val calendar = Calendar.getInstance()
    // This shifts by months but keeps the day of month. Calendar clamps the day in a shorter
    // month, so the 31st minus one month into a 30-day month gives the 30th.
    calendar.add(Calendar.MONTH, offset)
    val date = calendar.time
    val formatter = SimpleDateFormat("yyyy-MM-dd")
    val dateStr = formatter.format(date)
    return parseDateTimeToSeconds(dateStr + " 00:00:00")
}

fun isDigitsOnly(input: String?): Boolean {
    // Null and "" are rejected first, so the "*" pattern in effect needs at least one ASCII digit.
    if (input.isNullOrEmpty())
        return false
    return Pattern.matches("^[0-9]*$", input)
}

fun isDecimalNumber(input: String?): Boolean {
    if (input.isNullOrEmpty())
        return false
    // Any mix of digits and dots matches, including "." and "1.2.3". Signs and exponents do not.
    return Pattern.matches("^[0-9.]*$", input)

}

/**
 * Null becomes an empty Editable.
 */
fun toEditable(text: String?): Editable = Editable.Factory.getInstance().newEditable(text ?: "")

/**
 * The "!!" throws NullPointerException for a null EditText.
 */
fun setIntegerInputFilter(editText: EditText?) = editText!!.run {
    inputType = InputType.TYPE_CLASS_NUMBER
    var filters = this.filters
    // Existing filters are copied and this one appended, so filters such as a length limit stay in
    // force.
    var list = filters.toMutableList()
    list.add(object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
            // Source is empty on deletions. Returning "" then lets the deletion through unchanged.
            if (TextUtils.isEmpty(source)) {
                return ""
            }

            // A chunk with any non-digit is dropped whole: pasting "12a" inserts nothing.
            if (isDigitsOnly(source.toString()).not()) {
                return ""
            }
            return source.subSequence(start, end)
        }
    })
    // A new array must be assigned, because editing the copied list alone does not reach the view.
    this.filters = list.toTypedArray()
}

/**
 * 设置十进制数字输入格式
 */
fun setDecimalInputFilter(editText: EditText?, decimal: Int, maxValue: Double) = editText!!.run {
    // The whole filter array is replaced by this single filter, unlike setIntegerInputFilter,
    // which appends.
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    this.filters = arrayOf<InputFilter>(object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {

            if (TextUtils.isEmpty(source)) {
                return ""
            }

            if (isDecimalNumber(source.toString()).not()) {
                return ""
            }
            val text: String = dest.toString()

            // A dot cannot be the first character.
            if (text.isEmpty() && source == ".") {
                return ""
            }
            // After a lone "0", only "." is accepted, so "05" cannot be typed.
            if (text == "0" && source != ".") {
                return ""
            }

            // A second dot is rejected when typed on its own.
            if (text.contains(".") && source == ".") {
                return ""
            }

            var result = text.substring(0, dstart) + source.subSequence(start, end).toString() + text.substring(dend)
            // Leading zeros are stripped unless followed by a dot: "007" becomes "7", while "0.5"
            // stays.
            while (result.startsWith("0") && !result.startsWith("0.")) {
                result = result.substring(1)
            }


            // Length is capped by the string form of maxValue: 1000.0 prints as "1000.0", six
            // characters, so longer results are refused.
            if (result.length > maxValue.toString().length) {
                return ""
            }

            // Text that does not parse as a Double, or that exceeds maxValue, is refused.
            if (result.isNotEmpty() && result.toDoubleOrNull().let { it == null || it > maxValue }) {
                return ""
            }

            val pos = text.indexOf(".")
            // With no dot (pos -1), a dot at index 0, or an insert at or before the dot, the
            // insert is kept whole. The decimal limit only guards the fraction.
            if (1 > pos || dstart <= pos) {
                return source.subSequence(start, end)
            }

            // The insert is trimmed to the room left in the fraction. With decimal 2 and text
            // "12.3", pos is 2 and one place is used, so pasting "45" keeps "4".
            return source.subSequence(start, start + Math.min(end - start, decimal - (text.length - pos - 1)))
        }
    })
}


fun parseDateTimeToSeconds(datetime: String): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // parse throws ParseException when the text does not match. Dividing by 1000 drops the
    // milliseconds.
    return (formatter.parse(datetime).time / 1000).toString()
}

fun setVisibleOrGone(view: View?, isVisible: Boolean) {
    val visibility = if (isVisible) View.VISIBLE else View.GONE
    // The view is written only when its visibility changes. The "!!" throws for a null view.
    if (visibility != view!!.visibility) {
        view.visibility = visibility
    }
}

fun getDayOfWeek(day: String, format: String): Int {
    val c = Calendar.getInstance()
    c.time = SimpleDateFormat(format).parse(day)
    // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. A mismatched day string makes parse
    // throw ParseException.
    return c.get(Calendar.DAY_OF_WEEK)
}


fun formatDate(date: Date, format: String): String {
    // A new formatter per call means no formatter instance is shared between threads.
    return SimpleDateFormat(format).format(date)
}

fun setOnClickAction(view: View, process: () -> Unit) {
    // Setting the listener replaces any earlier click listener on the view.
    view.setOnClickListener { process() }
}

fun getMonthOffsetCompactStart(offset: Int): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MONTH, offset)
    val date = calendar.time
    val formatter = SimpleDateFormat("yyyyMMdd")
    val dateStr = formatter.format(date)
    // Appending literal zeros gives a compact string, not epoch seconds. The day is shifted by
    // months as in getMonthStart.
    return dateStr + "000000"
}

fun getMonthOffsetMinuteStart(offset: Int): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MONTH, offset)
    val date = calendar.time
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val dateStr = formatter.format(date)
    // Keeps the current hour and minute on the shifted day and zeroes the seconds, then converts
    // to epoch seconds.
    return parseDateTimeToSeconds(dateStr + ":00")
}

fun getTodayCompact(): String {
    val formatter = SimpleDateFormat("yyyyMMdd")
    return formatter.format(Date())
}

fun getTodayEndString(): String {
    val formatter = SimpleDateFormat("yyyyMMdd")
    val dateStr = formatter.format(Date())
    // The end-of-day time is appended as literal digits to today's compact date.
    return dateStr + "235959"
}

fun parseCompactDateTime(datetime: String): Long {
    val formatter = SimpleDateFormat("yyyyMMddHHmmss")
    // Returns epoch milliseconds. A mismatched string throws ParseException.
    return formatter.parse(datetime).time
}

/**
 * Composes parseDateToMillis and formatMillis, so an empty or null date formats the instant from
 * TimeUtils.now().
 */
fun convertDateFormat(date: String?, fromFormat: String, toFormat: String) = formatMillis(parseDateToMillis(date, fromFormat), toFormat)


fun parseDateToMillis(date: String?, format: String): Long {
    // TextUtils.isEmpty treats null and "" alike. Otherwise parse can throw ParseException, which
    // is not caught here.
    val currentTimeMillis = if (TextUtils.isEmpty(date)) {
        TimeUtils.now()
    } else {
        val f = SimpleDateFormat(format)
        f.parse(date).time
    }
    return currentTimeMillis
}


fun formatMillisWithPattern(millis: String?, pattern: String): String {
    if (millis == null) {
        return ""
    }
    var result = ""
    val date = Date()
    val formatter = SimpleDateFormat(pattern)
    try {
        // The input is already milliseconds. Non-numeric text leaves result as "".
        date.time = java.lang.Long.parseLong(millis)
        result = formatter.format(date)
    } catch (e: NumberFormatException) {
    }

    return result
}

fun parseCompactToMillisString(datetime: String?): String {
    try {
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        return formatter.parse(datetime).time.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return ""
}

fun getElapsedMillis(startMillis: Long): Long {
    // The result is negative when startMillis lies in the future.
    return Date().time - startMillis
}

fun bindButtonEnabled(button: Button, text: EditText, enabled: () -> Boolean) {
    // The predicate runs only on text changes, so the button keeps its state until the first edit.
    // Each call adds another watcher.
    text.addTextChangedListener(object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            button.isEnabled = enabled()
        }
    })
}

fun bindImageVisibility(image: ImageView, text: EditText, enabled: () -> Boolean) {
    text.addTextChangedListener(object : NoOpTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (enabled()) {
                image.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the image's layout space, unlike the GONE used by
                // setVisibleOrGone.
                image.setVisibility(View.INVISIBLE)
            }
        }
    })
}

fun daysBetween(smdate: String?, bdate: String?): Int {
    // Null or empty input returns -1 before any parsing.
    if (smdate.isNullOrEmpty() || bdate.isNullOrEmpty()) {
        return -1
    }

    val sm = smdate!!
    val bd = bdate!!

    // Inputs are read as epoch seconds. Non-numeric text throws NumberFormatException, which is
    // not caught.
    val time1 = sm.toLong()
    val time2 = bd.toLong()
    // 86400 is seconds per day, and division truncates toward zero: "172800" and "0" give 2,
    // "100000" and "0" give 1. An earlier first value gives a negative count.
    val between_days = (time1 - time2) / 86400
    return between_days.toInt()
}

fun getCurrentMinuteEnd(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val dateStr = formatter.format(Date())
    // This is the last second of the current minute, as epoch seconds.
    return parseDateTimeToSeconds(dateStr + ":59")
}

/**
 * Mutates the caller's calendar. Flag 0 gives 23:59 and any other flag gives 00:00, which is the
 * reverse of formatMonthBoundary.
 */
fun formatMonthEndMinute(calendar: Calendar, offset: Int, flag: Int): String {
    // add mutates the shared Calendar: two calls with offset 1 shift it two months in total. The
    // five-argument set keeps the current seconds, which this pattern does not print.
    calendar.add(Calendar.MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyyMMddHHmm")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyyMMddHHmm")
        return formatter.format(date.time)
    }
}

fun formatMonthBoundary(calendar: Calendar, offset: Int, flag: Int): String {
    // Flag 0 gives 00:00 and any other flag gives 23:59, in the dashed minute format.
    calendar.add(Calendar.MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(date.time)
    }
}

fun formatMonthDateBoundary(calendar: Calendar, offset: Int, flag: Int): String {
    // The pattern has no time fields, so both branches return the same date string, whatever the
    // flag.
    calendar.add(Calendar.MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date.time)
    }
}

fun formatDayBoundary(calendar: Calendar, offset: Int, flag: Int): String {
    // Shifts the caller's Calendar by days. Flag 0 gives midnight and any other flag gives 23:59.
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return formatter.format(date.time)
    }
}

fun formatDateTimeSeconds(calendar: Calendar, offset: Int, flag: Int): String {
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        // The six-argument set fixes the seconds as well, so the two branches give 000000 and
        // 235959 in the compact output.
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59)
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        return formatter.format(date.time)
    }
}

fun getDayBoundaryForDateStr(calendar: Calendar, offset: Int, flag: Int): String {
    // Only the compact date is printed, so the flag does not change the output.
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyyMMdd")
        return formatter.format(date.time)

    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyyMMdd")
        return formatter.format(date.time)
    }
}

/**
 * Shifts by days, not months. Flag 0 gives 23:59, as in formatMonthEndMinute.
 */
fun formatMinuteBoundary(calendar: Calendar, offset: Int, flag: Int): String {
    // Like the other boundary helpers, this moves the caller's Calendar before reading its fields.
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    if (flag == 0) {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59)
        val formatter = SimpleDateFormat("yyyyMMddHHmm")
        return formatter.format(date.time)
    } else {
        val date = Calendar.getInstance()
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0)
        val formatter = SimpleDateFormat("yyyyMMddHHmm")
        return formatter.format(date.time)
    }
}

fun <T> subscribeWithLifecycle(observable: Observable<T>, observer: ApiObserver<in T>, provider: LifecycleProvider<*>) {
    // Upstream work subscribes on the io scheduler and the observer receives on the main thread.
    // Composing bindToLifecycle makes the provider's lifecycle end the subscription.
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(provider.bindToLifecycle<T>()).subscribe(observer)
}

// For the callers that import it from CommonUtils.
fun View.tap(action: () -> Unit) = setOnClickAction(this, action)
}

// The same helpers as top-level functions, in the forms the callers that import them by name use.
fun dpToPx(dp: Float) = CommonUtils.dpToPx(dp)
/**
 * These wrappers only forward, so their behaviour is that of the matching CommonUtils member.
 */
fun toDipValue(dp: Number) = CommonUtils.toDipValue(dp)
fun toSpValue(dp: Number) = CommonUtils.toSpValue(dp)
fun formatMillis(millis: Long?, formatStr: String) = CommonUtils.formatMillis(millis, formatStr)
fun formatMillisWithPattern(millis: String?, pattern: String) = CommonUtils.formatMillisWithPattern(millis, pattern)
fun parseCompactToMillisString(datetime: String?) = CommonUtils.parseCompactToMillisString(datetime)
fun getDayStart(offset: Int) = CommonUtils.getDayStart(offset)
fun getTodayEnd() = CommonUtils.getTodayEnd()
fun formatDayBoundary(calendar: Calendar, offset: Int, flag: Int) = CommonUtils.formatDayBoundary(calendar, offset, flag)
fun formatDateTimeSeconds(calendar: Calendar, offset: Int, flag: Int) = CommonUtils.formatDateTimeSeconds(calendar, offset, flag)
fun formatMinuteBoundary(calendar: Calendar, offset: Int, flag: Int) = CommonUtils.formatMinuteBoundary(calendar, offset, flag)
/**
 * The receiver is the date text, so null or empty falls back as in parseDateToMillis.
 */
fun String?.parseDateToMillis(format: String) = CommonUtils.parseDateToMillis(this, format)
fun String.getDayOfWeek(format: String) = CommonUtils.getDayOfWeek(this, format)
fun String?.toEditable() = CommonUtils.toEditable(this)
/**
 * These three names all install the same plain click listener.
 */
fun View.setOnClickAction(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
fun View.onClick(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
fun View.onClickAction(process: () -> Unit) = CommonUtils.setOnClickAction(this, process)
// Taps that follow one another within ClickThrottle's interval are dropped.
fun View.clickNoRepeat(process: () -> Unit) = setOnClickListener { if (!ClickThrottle.isFastClick()) process() }
fun <T> Observable<BaseRespone<T>>.applyBaseTransform() = CommonUtils.applyBaseTransform(this)
fun <T> Observable<BaseRespone<T>>.applyImproveTransform() = CommonUtils.applyImproveTransform(this)
/**
 * convertHXB is applyHxbTransform under another name.
 */
fun <T> Observable<BaseHXBRespone<T>>.convertHXB() = CommonUtils.applyHxbTransform(this)
fun <T> Observable<BaseHXBBooleanRespone<T>>.applyHxbBooleanTransform() = CommonUtils.applyHxbBooleanTransform(this)
fun <T> Observable<T>.subscribeWithLifecycle(observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(this, observer, provider)
/**
 * The extension subscribeWithLifecycle above compiles to a static method with the same JVM
 * signature, so this one needs a different JVM name.
 */
@JvmName("subscribeObservableWithLifecycle")
fun <T> subscribeWithLifecycle(observable: Observable<T>, observer: ApiObserver<in T>, provider: LifecycleProvider<*>) = CommonUtils.subscribeWithLifecycle(observable, observer, provider)
