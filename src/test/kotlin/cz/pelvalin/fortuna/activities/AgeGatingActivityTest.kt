/*
 * Each test builds AgeGatingActivity, types a date of birth a set number of years back, confirms
 * it, and then checks the stored gate flag, the latest toast and the next activity the app
 * started. Koin is stopped after each test so that no context carries over into the next one.
 */
package cz.pelvalin.fortuna.activities

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import app.pelnefen.PelneFenPrefs
import cz.pelvalin.fortuna.pl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The age gate: an under-age date of birth is refused, an adult one lets the app start. */
@RunWith(AppTestRunner::class)
class AgeGatingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        stopKoin()
    }

    private fun enter(activity: AgeGatingActivity, yearsAgo: Int) {
        // The date is the first of January, so the birthday has already passed this year; with
        // yearsAgo 17 the typed year is the current year minus 17, which gives an age of exactly
        // 17 on any day of the run.
        val year = Calendar.getInstance().get(Calendar.YEAR) - yearsAgo
        activity.findViewById<EditText>(R.id.age_gating_day).setText("1")
        activity.findViewById<EditText>(R.id.age_gating_month).setText("1")
        activity.findViewById<EditText>(R.id.age_gating_year).setText(year.toString())
        activity.findViewById<Button>(R.id.age_gating_confirm).performClick()
        // Runs the main looper's posted work, so that any toast or started activity is in place
        // before the asserts read it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun underAgeIsRefusedAndAnAdultGoesOn() {
        val activity = Robolectric.buildActivity(AgeGatingActivity::class.java).setup().get()

        enter(activity, 17)
        assertTrue(PelneFenPrefs.isAgeGatingEnabled(app))
        // A null here means the refusal opened no screen.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("agegating.error.limit", ShadowToast.getTextOfLatestToast())

        enter(activity, 30)
        // an earlier refusal in the same gate means the answer is not remembered
        assertTrue(PelneFenPrefs.isAgeGatingEnabled(app))
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun anAdultIsRemembered() {
        val activity = Robolectric.buildActivity(AgeGatingActivity::class.java).setup().get()
        enter(activity, 30)
        // The flag turns off here because this gate saw no refusal before the adult answer.
        assertFalse(PelneFenPrefs.isAgeGatingEnabled(app))
        assertEquals(LauncherActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
