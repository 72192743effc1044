/*
 * Gives the bet slip's colour and text-style roles names of their own, as extension getters on
 * FortunaColors and Typography. Each getter reads an existing theme slot on every access and
 * stores nothing, so a theme change reaches the slip straight away. Several roles share one slot.
 * For example, legBackground, selectorBackground, surfacePrimary and surface all return
 * focusBackground, so changing that slot in the theme recolours all four.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.Typography

// The colour slots and text styles the slip's composables read, taken from the slots the theme holds.
internal val FortunaColors.legBackground: Color get() = focusBackground
/**
 * live, oddsDecreased and errorBackground all return alertSystemError. To give one of them its own
 * colour, point its getter at another slot instead of changing the theme slot.
 */
internal val FortunaColors.live: Color get() = alertSystemError
internal val FortunaColors.oddsIncreased: Color get() = alertSystemSuccess
internal val FortunaColors.oddsDecreased: Color get() = alertSystemError
internal val FortunaColors.chipBackground: Color get() = selectorBackgroundDefault
/**
 * A selected chip uses primary as its background and buttonTextPrimary as its text, the same text
 * slot that buttonContent uses.
 */
internal val FortunaColors.chipBackgroundSelected: Color get() = primary
internal val FortunaColors.chipTextSelected: Color get() = buttonTextPrimary
internal val FortunaColors.buttonBackground: Color get() = buttonBackgroundPrimary
internal val FortunaColors.buttonContent: Color get() = buttonTextPrimary
internal val FortunaColors.retailButtonBackground: Color get() = buttonBackgroundSecondary
internal val FortunaColors.retailButtonContent: Color get() = buttonTextSecondary
internal val FortunaColors.textContrast: Color get() = highlightedLabel
/**
 * stakeInputBackground, chipBackground and surfaceSecondary share selectorBackgroundDefault.
 */
internal val FortunaColors.stakeInputBackground: Color get() = selectorBackgroundDefault
internal val FortunaColors.labelText: Color get() = textSecondary
internal val FortunaColors.selectorBackground: Color get() = focusBackground
internal val FortunaColors.selectorContent: Color get() = textPrimary
internal val FortunaColors.headerBackground: Color get() = secondaryBase100
internal val FortunaColors.headerText: Color get() = textSecondary
internal val FortunaColors.warningBackground: Color get() = alertSystemHint
internal val FortunaColors.errorBackground: Color get() = alertSystemError
internal val FortunaColors.surfacePrimary: Color get() = focusBackground
internal val FortunaColors.surfaceSecondary: Color get() = selectorBackgroundDefault
internal val FortunaColors.surface: Color get() = focusBackground
internal val FortunaColors.onSurface: Color get() = textPrimary
internal val FortunaColors.iconTint: Color get() = textSecondary
internal val FortunaColors.surfaceVariant: Color get() = buttonBackgroundSecondary
internal val FortunaColors.onSecondary: Color get() = buttonTextSecondary
internal val FortunaColors.outline: Color get() = divider

/**
 * The text-style roles map onto existing Typography slots in the same way, as title to h2, body to
 * body2, label to labelSmall and caption to labelExtraSmall.
 */
internal val Typography.title: TextStyle get() = h2
internal val Typography.body: TextStyle get() = body2
internal val Typography.label: TextStyle get() = labelSmall
internal val Typography.caption: TextStyle get() = labelExtraSmall
