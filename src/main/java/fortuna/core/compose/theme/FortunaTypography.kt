package fortuna.core.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import melnotro.theme.Typography

/**
 * Without a provider this yields Typography(); replacing it recomposes everything beneath the
 * provider.
 */
val LocalFortunaTypography = staticCompositionLocalOf { Typography() }

// Keeps a font family that is already set; otherwise applies the given one.
internal fun TextStyle.applyFontFamily(fontFamily: FontFamily): TextStyle {
    return if (this.fontFamily != null) this else copy(fontFamily = fontFamily)
}
