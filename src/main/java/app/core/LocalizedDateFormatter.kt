/*
 * Implements the DateFormatter interface by handing each format to TimeFormatter, passing the
 * translations repository to the day-based formats so that day names come from it.
 */
package app.core

import app.brand.BrandProvider
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import melnotro.format.DateFormatter
import org.joda.time.DateTime
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class LocalizedDateFormatter(loadBrand: BrandProvider, private val translations: TranslationsRepository) : DateFormatter {
    private val locale = Locale(loadBrand.getBrand().language)
    /**
     * The pattern is the full weekday name ("EEEE") followed by the short date pattern for the
     * brand language, both using that locale.
     */
    private val dateTimeFormat = SimpleDateFormat("EEEE " + (DateFormat.getDateInstance(DateFormat.SHORT, locale) as SimpleDateFormat).toPattern(), locale)

    override fun formatShort(date: DateTime): String {
        return TimeFormatter.formatDay(translations, date)
    }

    override fun formatLong(date: DateTime): String {
        // Uses a fixed day.month.year pattern whatever the locale, and turns a null result from
        // TimeFormatter into an empty string.
        return TimeFormatter.formatDateTime("d.M.yyyy", date) ?: ""
    }

    override fun formatTime(date: DateTime): String {
        return TimeFormatter.formatTime(date)
    }

    override fun formatFull(date: DateTime): String {
        return TimeFormatter.formatDayAndTime(translations, date)
    }
}
