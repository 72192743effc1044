package cz.pelvalin.fortuna.utils

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import melnotro.localisation.StringRepository
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Date and time texts of the app. Dates are shown in the device's zone; today and tomorrow are
 * shown by their translated names, other days as "d.M.".
 */
object TimeFormatter {

    @JvmField
    val instance: TimeFormatter = this

    /** The pattern, applied to the date in the device's zone; null for a null date. */
    fun formatDateTime(pattern: String, date: DateTime?): String? =
        date?.withZone(DateTimeZone.getDefault())?.toString(DateTimeFormat.forPattern(pattern))

    fun formatMillis(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(millis)

    /** "HH:mm", empty for a null date. */
    fun formatTime(date: DateTime?): String = formatDateTime("HH:mm", date).orEmpty()

    /** "today", "tomorrow" (translated) or the day as "d.M."; empty for a null date. */
    fun formatDay(translations: StringRepository, date: DateTime?): String =
        formatDate(translations, date, "d.M.")

    /** As [formatDay], with any other day written in [pattern]. */
    fun formatDate(translations: StringRepository, date: DateTime?, pattern: String): String {
        if (date == null) return ""
        val day = date.withZone(DateTimeZone.getDefault()).toLocalDate()
        val today = LocalDate.now(DateTimeZone.getDefault())
        return when (day) {
            today -> translations.get("today")
            today.plusDays(1) -> translations.get("tomorrow")
            else -> formatDateTime(pattern, date).orEmpty()
        }
    }

    /** Day and time, e.g. "today 18:30" or "12.5. 18:30"; empty for a null date. */
    fun formatDayAndTime(translations: StringRepository, date: DateTime?): String =
        if (date == null) "" else formatDay(translations, date) + " " + formatTime(date)

    /** Seconds as "m:ss", e.g. 749 gives "12:29"; a negative count gives "". */
    fun formatElapsed(seconds: Int): String =
        if (seconds < 0) "" else (seconds / 60).toString() + ":" + formatTwoDigits(seconds % 60)

    fun formatTwoDigits(value: Int): String = padTwoDigits(value.toString())

    fun padTwoDigits(value: String): String = value.padStart(2, '0')

    /** An hour of the device's zone (today) as the hour of the server's zone, e.g. "8" in London gives "9" in Prague. */
    fun localHourToServer(hour: String): String {
        val local = DateTime.now(DateTimeZone.getDefault()).withTime(hour.trim().toInt(), 0, 0, 0)
        return local.withZone(DateTimeZone.forTimeZone(LocalConfig.serverTimeZone)).hourOfDay.toString()
    }

    /** A date text of one pattern in another, e.g. "01.05.2024" from "dd.MM.yyy" to "dd.MM."; null when it does not parse. */
    fun reformat(date: String, fromPattern: String, toPattern: String): String? =
        try {
            DateTimeFormat.forPattern(toPattern).print(DateTimeFormat.forPattern(fromPattern).parseLocalDate(date))
        } catch (e: IllegalArgumentException) {
            null
        }
}
