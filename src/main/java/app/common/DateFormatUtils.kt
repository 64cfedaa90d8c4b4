/*
 * Turns millisecond timestamps into Chinese display strings: fixed patterns for dates, times and
 * weekdays, a relative day label measured against today's local midnight, an elapsed-time label
 * and an HH:mm:ss countdown. formatDisplayTime builds on formatRelativeDay, which relies on
 * clearTimeOfDay and the formatter objects shared by every caller. All of it uses the default time
 * zone and the simplified-Chinese locale.
 */
package app.common

import app.meet.timefilter.TimeSlot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateFormatUtils {
    val dateTimeWeekFormat = SimpleDateFormat("M月d日 HH:mm E", Locale.SIMPLIFIED_CHINESE)
    val dateWeekFormat = SimpleDateFormat("M月d日 E", Locale.SIMPLIFIED_CHINESE)
    val dateFormat = SimpleDateFormat("M月d日", Locale.SIMPLIFIED_CHINESE)
    val yearMonthFormat = SimpleDateFormat("M月", Locale.SIMPLIFIED_CHINESE)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE)
    val weekFormat = SimpleDateFormat("E", Locale.SIMPLIFIED_CHINESE)
    val timeFormat2 = SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE)
    val yearMonthDayFormat = SimpleDateFormat("yyyy年M月d日", Locale.SIMPLIFIED_CHINESE)

    private const val MILLIS_PER_MINUTE = 60 * 1000

    private const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE

    /**
     * This is 86,400,000 ms. A day is treated as a fixed length, so the day offsets below are
     * plain multiples of this value.
     */
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR

    private const val MILLIS_PER_SECOND = 1000

    /**
     * Wraps the millis in java.sql.Date, a java.util.Date subclass, so that any of the patterns
     * above can render it.
     */
    fun format(time: Long, format: SimpleDateFormat): String {
        return format.format(java.sql.Date(time))
    }

    fun formatWeek(time: Long): String {
        return format(time, weekFormat)
    }

    fun formatTime(time: Long): String {
        return format(time, timeFormat)
    }

    fun formatMonthDay(time: Long): String {
        return format(time, dateWeekFormat)
    }

    fun formatDateTime(time: Long): String {
        return format(time, dateTimeWeekFormat)
    }

    fun formatYearMonthDay(time: Long): String {
        return format(time, yearMonthDayFormat)
    }

    /**
     * A zero time yields only the relative-day text. A positive time appends either a space and
     * HH:mm or, when slot is given, its label2 with no separator.
     */
    fun formatDisplayTime(time: Long, slot: TimeSlot?, isList: Boolean): String {
        val day = formatRelativeDay(time, isList)
        if (time > 0) {
            return if (slot == null) "$day ${formatTime(time)}" else "$day${slot.label2}"
        }
        return day
    }

    fun formatRelativeDay(time: Long, isList: Boolean): String {
        // Zero means no time was chosen: list rows get an empty string and other screens get a
        // placeholder sentence.
        if (time == 0L) {
            return if (isList) "" else "随时有空,你来决定"
        }
        val builder = StringBuilder()

        val nowDate = Calendar.getInstance() as Calendar
        // Both today and the target are cut to midnight, so equal values mean the same calendar
        // day and any difference is a whole number of days.
        clearTimeOfDay(nowDate)
        val todayDate = nowDate.timeInMillis

        val timeDate = Calendar.getInstance() as Calendar
        timeDate.time = java.sql.Date(time)
        clearTimeOfDay(timeDate)
        val lastDate = timeDate.timeInMillis

        val thisWeekDate = nowDate.clone() as Calendar
        // This is the upper bound of the relative range: Monday in the calendar week two weeks
        // from today. Dates on or after it, or before today, fall back to month, day and weekday.
        thisWeekDate.add(Calendar.WEEK_OF_YEAR, 2)
        thisWeekDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val thisWeekMonday = thisWeekDate.timeInMillis

        val nextWeekDate = nowDate.clone() as Calendar
        // This is Monday of next calendar week. Weekday names on or after it get the 下 prefix.
        nextWeekDate.add(Calendar.WEEK_OF_YEAR, 1)
        nextWeekDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val nextWeekMonday = nextWeekDate.timeInMillis

        if (todayDate <= lastDate && thisWeekMonday > lastDate) {
            if (lastDate == todayDate) {
                builder.append("今天")
            } else {
                // Example: today's midnight plus 86,400,000 ms is tomorrow and shows 明天. Two days
                // ahead shows 后天. Three or more days ahead shows the weekday name.
                if (lastDate <= todayDate + MILLIS_PER_DAY) {
                    builder.append("明天")
                } else if (lastDate <= todayDate + 2 * MILLIS_PER_DAY) {
                    builder.append("后天")
                } else {
                    if (lastDate >= nextWeekMonday) {
                        builder.append("下")
                    }
                    builder.append(formatWeek(time))
                }
            }
        } else {
            builder.append(formatMonthDay(time))
        }
        return builder.toString()
    }

    fun formatTimeAgo(time: Long, from: Long): CharSequence {
        return when {
            // The checks run from the smallest span up, so the first match wins. Integer division
            // truncates: 90 minutes gives 1小时前. A future time also gives 刚刚, because the
            // difference is negative.
            from - time < 5 * MILLIS_PER_MINUTE -> "刚刚"
            from - time < MILLIS_PER_HOUR -> "${(from - time) / MILLIS_PER_MINUTE}分钟前"
            from - time < MILLIS_PER_DAY -> "${(from - time) / MILLIS_PER_HOUR}小时前"
            from - time < 7 * MILLIS_PER_DAY -> "${(from - time) / MILLIS_PER_DAY}天前"
            else -> formatYearMonthDay(time)
        }
    }

    fun formatCountdown(time: Long): String {
        // A past or present deadline gives an empty string. Otherwise hours are not wrapped at 24:
        // 3,725,000 ms left becomes 01:02:05, and 100 hours prints 100:00:00.
        if (time <= System.currentTimeMillis()) {
            return ""
        }
        val countdown = time - System.currentTimeMillis()

        val builder = StringBuilder()
        val hourLong = countdown / MILLIS_PER_HOUR
        if (hourLong < 10) {
            builder.append("0")
        }
        builder.append("$hourLong:")

        val minuteLong = countdown % MILLIS_PER_HOUR / MILLIS_PER_MINUTE
        if (minuteLong < 10) {
            builder.append("0")
        }
        builder.append("$minuteLong:")

        val secondLong = countdown % MILLIS_PER_MINUTE / MILLIS_PER_SECOND
        if (secondLong < 10) {
            builder.append("0")
        }
        builder.append(secondLong)

        return "$builder"
    }

    fun getMillisPerDay(): Int {
        return MILLIS_PER_DAY
    }

    /**
     * Mutates the passed calendar in place, keeping its date but setting it to 00:00:00.000.
     */
    fun clearTimeOfDay(calendarValue: Calendar) {
        calendarValue[Calendar.HOUR_OF_DAY] = 0
        calendarValue[Calendar.MINUTE] = 0
        calendarValue[Calendar.SECOND] = 0
        calendarValue[Calendar.MILLISECOND] = 0
    }

}
