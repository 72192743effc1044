package melnotro.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.RippleDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.ripple.RippleAlpha

/**
 * Has no fields, so the one shared instance serves every caller. FortunaTheme provides its
 * [configuration] as the ripple configuration (material's successor of the ripple theme).
 */
object MaterialRippleTheme {
    @Composable
    fun defaultColor(): Color {
        // Colour and alpha are derived from the same two inputs: the content colour and whether
        // the FEG background is light. A change to either input here needs the matching change in
        // rippleAlpha.
        return RippleDefaults.rippleColor(LocalContentColor.current, isLightTheme())
    }

    @Composable
    fun rippleAlpha(): RippleAlpha {
        return RippleDefaults.rippleAlpha(LocalContentColor.current, isLightTheme())
    }

    // Nothing provides MaterialTheme's colours, so lightness is read from the FEG background.
    @Composable
    private fun isLightTheme(): Boolean = Theme.fegColors.backgroundPrimary.luminance() > 0.5f

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun configuration(): RippleConfiguration = RippleConfiguration(defaultColor(), rippleAlpha())
}
