/*
 * Installs the app's theme as composition locals around content. The Fortuna colours and the FEG
 * colour tokens are each copied once into a remembered holder, and that holder is refreshed from
 * the arguments on every recomposition. The holders are then provided together with full content
 * alpha, a ripple indication and the typography. A nested provider adds the ripple configuration,
 * and body1 becomes the default text style.
 */
package fortuna.core.compose.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import fortuna.core.compose.theme.tokens.LocalFegColors
import fortuna.core.compose.theme.tokens.copyFrom
import androidx.compose.material.ContentAlpha
import melnotro.theme.Typography
import melnotro.theme.MaterialRippleTheme
import melnotro.theme.Theme
import melnotro.tokens.ColorTokens

/**
 * The opt-in is needed because LocalRippleConfiguration is experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FortunaTheme(
    colors: FortunaColors = Theme.colors,
    fegColors: ColorTokens = Theme.fegColors,
    typography: Typography = Theme.typography,
    content: @Composable () -> Unit,
) {
    // Keep one remembered instance and refresh its values on every recomposition.
    val fortunaColors = remember { colors.copy() }
    // remember has no keys, so if a caller later passes a different colors object, the old holder
    // stays in use, and this call is what brings its values up to date.
    fortunaColors.copyInto(colors)
    val feg = remember { fegColors.copy() }
    // The FEG colour tokens follow the same pattern: one remembered copy, refreshed on each
    // recomposition with the current fegColors.
    feg.copyFrom(fegColors)
    // ripple is called during composition and becomes the LocalIndication for everything inside
    // content.
    val ripple = ripple()
    CompositionLocalProvider(
        LocalFortunaColors provides fortunaColors,
        LocalFegColors provides feg,
        LocalContentAlpha provides ContentAlpha.high,
        LocalIndication provides ripple,
        LocalFortunaTypography provides typography,
    ) {
        // The ripple colours read the FEG colours provided just above.
        CompositionLocalProvider(LocalRippleConfiguration provides MaterialRippleTheme.configuration()) {
            // Text inside content defaults to typography.body1 unless it sets its own style.
            ProvideTextStyle(value = typography.body1) {
                // content is the only composable these providers wrap, so anything composed
                // outside FortunaTheme sees none of these locals.
                content()
            }
        }
    }
}
