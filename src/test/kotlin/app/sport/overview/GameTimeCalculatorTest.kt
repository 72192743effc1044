package app.sport.overview

import org.junit.Assert.assertEquals
import org.junit.Test

/** The progress bar of a live match: the share of its sport's regulation time that has run. */
class GameTimeCalculatorTest {

    @Test
    fun anAmericanFootballMatchRunsSixtyMinutes() {
        assertEquals(50, GameTimeCalculator().compute("AMERICAN_FOOTBALL", "2. čtvrtina - 30"))
        assertEquals(100, GameTimeCalculator().compute("AMERICAN_FOOTBALL", "4. čtvrtina - 60"))
    }
}
