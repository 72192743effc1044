/*
 * Starts the shell from the stub app's launch intent and opens a competition by tapping visible
 * texts. It then finds an odd by its id and checks the slip bar after one tap and again after a
 * second tap. Both private helpers search the decor view depth first and see only views on screen.
 */
package cz.pelvalin.fortuna.activities.base

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.pl.R
import fortuna.core.odds.data.Odd
import melnotro.odds3.OddsButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import cz.pelvalin.fortuna.StubAppTest
import cz.pelvalin.fortuna.StubApp
import cz.pelvalin.fortuna.idleUntil

/**
 * G1 in the old design (PL's default), from the start: an odd tapped in a competition puts its selection on the main
 * slip and the shell's slip bar shows the slip's count, total odd and stake; the same odd tapped again empties the
 * slip and the bar hides.
 */
@RunWith(AppTestRunner::class)
class LegacySlipBarTest : StubAppTest() {

    @Test
    fun anOddTappedInACompetitionFillsTheSlipBarAndAnEmptiedSlipHidesIt() {
        val shell = Robolectric.buildActivity(MultiNavigationActivity::class.java, StubApp.launch()).setup().get()
        shell.findViewById<View>(R.id.prematch)!!.performClick()
        // Each level of the offer loads after the tap, so the next text is awaited before it is
        // clicked.
        idleUntil { text(shell.window.decorView, "Football") != null }
        text(shell.window.decorView, "Football")!!.performClick()
        idleUntil { text(shell.window.decorView, "Ekstraklasa") != null }
        text(shell.window.decorView, "Ekstraklasa")!!.performClick()
        idleUntil { odd(shell.window.decorView, "MPL112") != null }

        val bar = shell.binding.ticketFabContainer
        odd(shell.window.decorView, "MPL112")!!.performClick()
        idleUntil { bar.root.isVisible }
        assertEquals("1", bar.counterText.text.toString())
        assertEquals("3.40", bar.totalOddValueText.text.toString())
        assertEquals("10.00", bar.stakeValueText.text.toString())
        assertEquals("29.92", bar.potentialWinValueText.text.toString())

        // A second tap on the same odd removes its selection and leaves the slip empty.
        odd(shell.window.decorView, "MPL112")!!.performClick()
        idleUntil { !bar.root.isVisible }
    }

    private fun odd(view: View, id: String): OddsButton? = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        !view.isShown -> null
        // Matches by the Odd in the button's tag, not by its text. A tag of any other type gives
        // no match.
        view is OddsButton && (view.tag as? Odd)?.id == id -> view
        // Children are searched in order, and the first match wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { odd(view.getChildAt(it), id) }
        else -> null
    }

    private fun text(view: View, text: String): TextView? = when {
        !view.isShown -> null
        // The text must be equal in full, not just contain the search text.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it), text) }
        else -> null
    }
}
