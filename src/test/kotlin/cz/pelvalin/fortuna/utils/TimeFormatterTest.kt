/*
 * Calls TimeFormatter's helpers with a fake StringRepository, so the only translated texts are
 * those in the test's own map.
 */
package cz.pelvalin.fortuna.utils

import melnotro.localisation.StringRepository
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

/** The date and time texts of match lists, tickets and the live clock. */
class TimeFormatterTest {

    private val translations = object : StringRepository {
        // Only "today" and "tomorrow" are translated. Any other key comes back unchanged.
        override fun get(key: String) = mapOf("today" to "Dziś", "tomorrow" to "Jutro")[key] ?: key
        override fun getQuantity(key: String, quantity: Int) = key
        override fun format(key: String, vararg arguments: Any?) = key
        override fun formatQuantity(key: String, quantity: Int, vararg arguments: Any?) = key
    }

    @Test
    fun daysAreNamedTodayAndTomorrowElseWrittenAsADate() {
        val zone = DateTimeZone.getDefault()
        // Built in the default zone from the current clock, so "today" and "tomorrow" are relative
        // to the moment the test runs.
        val today = DateTime.now(zone).withTime(18, 30, 0, 0)
        assertEquals("Dziś 18:30", TimeFormatter.formatDayAndTime(translations, today))
        assertEquals("Jutro 09:05", TimeFormatter.formatDayAndTime(translations, today.plusDays(1).withTime(9, 5, 0, 0)))
        // A date years ahead is neither today nor tomorrow, so it is written as day.month without
        // leading zeros.
        val later = DateTime(2031, 5, 7, 20, 0, zone)
        assertEquals("7.5. 20:00", TimeFormatter.formatDayAndTime(translations, later))
        // Even with only three y's, the pattern prints all four digits of the year, as the
        // expected text shows.
        assertEquals("07.05.2031", TimeFormatter.formatDateTime("dd.MM.yyy", later))
        // A null time gives an empty text from formatDayAndTime, but null from formatDateTime.
        assertEquals("", TimeFormatter.formatDayAndTime(translations, null))
        assertEquals(null, TimeFormatter.formatDateTime("HH:mm", null))
    }

    @Test
    fun elapsedSecondsAreMinutesAndSeconds() {
        // 749 s = 12 × 60 + 29.
        assertEquals("12:29", TimeFormatter.formatElapsed(749))
        assertEquals("0:05", TimeFormatter.formatElapsed(5))
        // A negative count gives an empty text.
        assertEquals("", TimeFormatter.formatElapsed(-1))
        assertEquals("07", TimeFormatter.padTwoDigits("7"))
    }

    @Test
    fun aDateTextIsRewrittenInAnotherPatternOrDropped() {
        assertEquals("01.05.", TimeFormatter.reformat("01.05.2024", "dd.MM.yyy", "dd.MM."))
        assertEquals("2024", TimeFormatter.reformat("01.05.2024", "dd.MM.yyy", "yyy"))
        // Text that does not match the input pattern gives null instead of throwing.
        assertEquals(null, TimeFormatter.reformat("May 1st", "dd.MM.yyy", "dd.MM."))
    }
}
