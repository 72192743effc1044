/*
 * Gives composable code the Fortuna colours, the FEG colour tokens and the typography that the
 * nearest composition locals provide.
 */
package melnotro.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import fortuna.core.compose.theme.FortunaColors
import fortuna.core.compose.theme.LocalFortunaColors
import fortuna.core.compose.theme.LocalFortunaTypography
import fortuna.core.compose.theme.tokens.LocalFegColors
import melnotro.tokens.ColorTokens

object Theme {
    val colors: FortunaColors
        /**
         * Each getter only reads a composition local's current value, so it is marked read-only
         * composable and works from any composable code.
         */
        @Composable
        @ReadOnlyComposable
        get() = LocalFortunaColors.current

    val fegColors: ColorTokens
        @Composable
        @ReadOnlyComposable
        get() = LocalFegColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalFortunaTypography.current
}
