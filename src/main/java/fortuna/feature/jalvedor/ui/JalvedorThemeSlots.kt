/*
 * Each property here is a getter that returns another slot of the same colours or typography
 * object. None of them holds a value of its own, so a different theme changes them too.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.Typography

// The colour slots and text styles the slip's sheets read, taken from the slots the theme holds.
internal val FortunaColors.accent: Color get() = primary
/**
 * Several names share one slot. accent and progressIndicator both return primary, and
 * backgroundsPrimary and buttonSecondary both return buttonBackgroundSecondary, so changing a
 * target moves every name mapped to it.
 */
internal val FortunaColors.positive: Color get() = alertSystemSuccess
internal val FortunaColors.positiveSecondary: Color get() = alertSystemHint
internal val FortunaColors.negative: Color get() = alertSystemError
internal val FortunaColors.textDisabled: Color get() = secondaryDisabled
internal val FortunaColors.typographyPrimary: Color get() = textPrimary
internal val FortunaColors.iconsSecondary: Color get() = textSecondary
internal val FortunaColors.backgroundsPrimary: Color get() = buttonBackgroundSecondary
internal val FortunaColors.progressIndicator: Color get() = primary
internal val FortunaColors.progressTrack: Color get() = divider
internal val FortunaColors.buttonSecondary: Color get() = buttonBackgroundSecondary
internal val FortunaColors.buttonPrimary: Color get() = buttonBackgroundPrimary
internal val FortunaColors.onButtonPrimary: Color get() = buttonTextPrimary

internal val Typography.title2: TextStyle get() = headerMobile
internal val Typography.rail3: TextStyle get() = body2

/**
 * radioSelectedDot shares buttonTextPrimary with onButtonPrimary, and radioUnselected shares
 * divider with progressTrack.
 */
internal val FortunaColors.radioSelectedDot: Color get() = buttonTextPrimary
internal val FortunaColors.radioSelectedFill: Color get() = primary
internal val FortunaColors.radioUnselected: Color get() = divider
