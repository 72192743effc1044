/*
 * Renders AppTheme inside a Compose test rule and copies what the content reads from Theme.colors
 * and Theme.fegColors into fields. Each test changes a state variable that AppTheme's arguments
 * read. It then calls waitForIdle so that recomposition finishes and the fields hold the new
 * values before the asserts run.
 */
package fortuna.core.compose.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import app.theme.createAltDarkStyles
import app.theme.createDefaultDarkStyles
import app.theme.createDefaultLightStyles
import fortuna.core.brand.model.Brand
import fortuna.core.compose.theme.cz.czDarkColors
import fortuna.core.compose.theme.cz.czLightColors
import melnotro.theme.Theme
import melnotro.tokens.ColorTokens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config

/** The theme a screen gets from the brand and the dark-theme setting, and the switch between light and dark. */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Written from inside the composable on each composition, and null until the first one runs.
     */
    private var colors: FortunaColors? = null
    private var feg: ColorTokens? = null

    @Test
    fun darkSettingSwitchesTheProvidedColorsInPlace() {
        // Held in Compose state, so assigning it from the test recomposes AppTheme with the new
        // setting.
        var dark by mutableStateOf(false)
        compose.setContent {
            AppTheme(darkTheme = dark, brand = Brand.CZ) {
                colors = Theme.colors
                feg = Theme.fegColors
            }
        }
        compose.waitForIdle()
        // Kept so the identity of the colors object can be compared after the switch to dark.
        val firstColors = colors!!
        assertEquals(czLightColors.textPrimary, firstColors.textPrimary)
        assertEquals(createDefaultLightStyles().backgroundPrimary, feg!!.backgroundPrimary)

        dark = true
        compose.waitForIdle()
        // the same instance is kept and refreshed, so readers recompose with the dark values
        assertSame(firstColors, colors)
        assertEquals(czDarkColors.textPrimary, colors!!.textPrimary)
        assertEquals(createDefaultDarkStyles().backgroundPrimary, feg!!.backgroundPrimary)
        // The dark default styles turn on the badge border.
        assertEquals(true, feg!!.useBadgeBorder)
    }

    @Test
    fun brandPicksItsThemeAndUnknownBrandsFallBackToCz() {
        // HR is expected to get the alternative dark styles.
        var brand by mutableStateOf(Brand.HR)
        compose.setContent {
            AppTheme(darkTheme = true, brand = brand) {
                feg = Theme.fegColors
            }
        }
        compose.waitForIdle()
        assertEquals(createAltDarkStyles().brandPrimary, feg!!.brandPrimary)

        // Changing the brand inside the same composition swaps the styles without calling
        // setContent again.
        brand = Brand.PL
        compose.waitForIdle()
        assertEquals(createDefaultDarkStyles().brandPrimary, feg!!.brandPrimary)
    }
}
