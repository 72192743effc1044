package fortuna.feature.jalvedor.ui.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.Typography

// The colour slots and text styles the slip settings read, taken from the slots the theme holds.
internal val FortunaColors.backgroundPrimary: Color get() = selectorBackgroundDefault
internal val FortunaColors.backgroundSurface: Color get() = focusBackground
internal val FortunaColors.contentPrimary: Color get() = textPrimary
internal val FortunaColors.textDefault: Color get() = textPrimary
internal val FortunaColors.neutralMain: Color get() = buttonBackgroundPrimary

internal val Typography.body01: TextStyle get() = body1
internal val Typography.body01Book: TextStyle get() = body1
internal val Typography.body02: TextStyle get() = body2
