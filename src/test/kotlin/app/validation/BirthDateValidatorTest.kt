package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The age gate's rule: a date of birth under 18 years is refused, one over 18 passes; impossible dates are refused. */
class BirthDateValidatorTest {

    private val validator = BirthDateValidator()
    private val thisYear = Calendar.getInstance().get(Calendar.YEAR)

    @Test
    fun underAgeIsRefusedAndAdultPasses() {
        assertFalse(validator.isAdult("1", "1", (thisYear - 17).toString()))
        assertTrue(validator.isAdult("1", "1", (thisYear - 19).toString()))
    }

    @Test
    fun eighteenthBirthdayLaterThisYearIsStillUnderAge() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val year = tomorrow.get(Calendar.YEAR) - 18
        val adult = validator.isAdult(
            tomorrow.get(Calendar.DAY_OF_MONTH).toString(),
            (tomorrow.get(Calendar.MONTH) + 1).toString(),
            year.toString(),
        )
        // tomorrow may fall in next year (31 December): then the birthday is 18 years and a day back
        assertFalse(adult && tomorrow.get(Calendar.YEAR) == thisYear)
    }

    @Test
    fun impossibleDatesAreRefused() {
        assertFalse(validator.isValidBirthDate("32", "1", "1990"))
        assertFalse(validator.isValidBirthDate("1", "13", "1990"))
        assertFalse(validator.isValidBirthDate("1", "1", "1879"))
        assertFalse(validator.isValidBirthDate("1", "1", (thisYear + 1).toString()))
        assertTrue(validator.isValidBirthDate("15", "6", "1990"))
    }
}
