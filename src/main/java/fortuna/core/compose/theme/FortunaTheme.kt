package fortuna.core.compose.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import fortuna.core.compose.theme.tokens.LocalFegColors
import fortuna.core.compose.theme.tokens.copyFrom
import androidx.compose.material.ContentAlpha
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.FortunaTypography
import melnotro.theme.MaterialRippleTheme
import melnotro.theme.Theme
import melnotro.tokens.ColorsTokens

@Composable
fun FortunaTheme(
    colors: FortunaColors = Theme.colors,
    fegColors: ColorsTokens = Theme.fegColors,
    typography: FortunaTypography = Theme.typography,
    content: @Composable () -> Unit,
) {
    // Keep one remembered instance and refresh its values on every recomposition.
    val fortunaColors = remember { colors.copy() }
    // The remembered copy is created once; each recomposition overwrites its fields from colors,
    // so the same instance is always provided while its values follow the parameter.
    fortunaColors.copyInto(colors)
    val feg = remember { fegColors.copy() }
    // fegColors follows the same pattern: one remembered instance, refreshed from the parameter.
    feg.copyFrom(fegColors)
    val ripple = rememberRipple()
    CompositionLocalProvider(
        LocalFortunaColors provides fortunaColors,
        LocalFegColors provides feg,
        LocalContentAlpha provides ContentAlpha.c,
        LocalIndication provides ripple,
        LocalRippleTheme provides MaterialRippleTheme,
        LocalFortunaTypography provides typography,
    ) {
        // Text inside content defaults to typography.baseStyle unless it sets its own style.
        ProvideTextStyle(value = typography.baseStyle) {
            content()
        }
    }
}
