/*
 * Shows a full-screen age check: the layout is inflated, the status bar is tinted, and an
 * AgeGatingFragment is placed in R.id.fragment_container with a theme of color resources and texts
 * looked up by key from TranslationsRepository. The back button is ignored, so the screen can only
 * be left through `refresh()`, which starts LauncherActivity with the data URI this activity was
 * started with.
 */
package cz.pelvalin.fortuna.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import eu.tormetor.lib.agegating.ui.AgeGatingFragment
import melnotro.model.UiThemeModel
import app.translations.DateOfBirthTexts
import melnotro.refresh.Refreshable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AgeGatingActivity : AppCompatActivity(), Refreshable, KoinComponent {

    private val translations: TranslationsRepository by inject()

    /**
     * Creates the AgeGatingFragment with color and text resources
     *
     * @return the Age-gating fragment
     */
    private fun createAgeGatingFragment(): Fragment {
        // Arguments are positional, so their order must match the UiThemeModel parameters.
        // textColor fills two slots.
        val colors = UiThemeModel(
            R.color.backgroundColor,
            R.color.textColor,
            R.color.buttonNeutralBackgroundColor,
            R.color.buttonNeutralTextColor,
            R.color.buttonTextDisabled,
            R.color.textColorHighlighted,
            R.color.textColor
        )

        // Each text is looked up by key when the fragment is built, so a key with no translation
        // comes back as whatever `translate` returns for it.
        val texts = DateOfBirthTexts(
            title = translations.translate("agegating.title"),
            confirm = translations.translate("agegating.confirm"),
            errorDateInPast = translations.translate("agegating.error.limit"),
            errorDateBeyond = translations.translate("agegating.error.input"),
            datePickerDay = translations.translate("agegating.day"),
            datePickerMonth = translations.translate("agegating.month"),
            datePickerYear = translations.translate("agegating.year")
        )
        // The activity is passed as the first argument along with the theme and texts.
        return AgeGatingFragment(this, colors, texts)
    }

    /**
     *  Shows the age gating fragment
     */
    fun showAgeGatingFragment() {
        // Any entry on the back stack is popped first, so calling this again shows a fresh
        // fragment.
        supportFragmentManager.popBackStackImmediate()

        supportFragmentManager.inTransaction {
            replace(R.id.fragment_container, createAgeGatingFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agegating)

        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarBg)

        showAgeGatingFragment()
    }

    /**
     * Back is consumed without calling super, so this activity is not closed from the back button.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun refresh() {
        val intent = Intent(this, LauncherActivity::class.java)
        // The launch URI is handed on so LauncherActivity receives the same data. This activity is
        // not finished here.
        intent.data = this.intent.data
        startActivity(intent)
    }
}
