package fortuna.core.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import fortuna.core.compose.theme.FortunaColors

/**
 * This is a static local with no default, so reading it outside a provider throws "No colors
 * defined". Content must sit inside FortunaTheme.
 */
val LocalFortunaColors = staticCompositionLocalOf<FortunaColors> { error("No colors defined") }

/**
 * Overwrites every field of the receiver with the value from other; other is left unchanged.
 * Updating in place keeps the receiver's identity, so holders of it see the new values. A field
 * added to FortunaColors but not listed here keeps its old value after a copy.
 */
@Suppress("detekt.LongMethod")
fun FortunaColors.copyInto(other: FortunaColors) {
    primary = other.primary
    highlightedContainer = other.highlightedContainer
    primaryBase100 = other.primaryBase100
    highlightedLabel = other.highlightedLabel
    betBuilderLabel = other.betBuilderLabel
    scrollerIconDefault = other.scrollerIconDefault
    secondary = other.secondary
    secondaryBase100 = other.secondaryBase100
    secondarySelected = other.secondarySelected
    secondaryDisabled = other.secondaryDisabled
    focusBackground = other.focusBackground
    focusEffect = other.focusEffect
    focusActive = other.focusActive
    textPrimary = other.textPrimary
    textSecondary = other.textSecondary
    textTertiary = other.textTertiary
    textTertiarySelected = other.textTertiarySelected
    selectorBackgroundDefault = other.selectorBackgroundDefault
    borderPrimaryLight = other.borderPrimaryLight
    borderPrimaryDark = other.borderPrimaryDark
    borderSecondary = other.borderSecondary
    borderContentSelected = other.borderContentSelected
    divider = other.divider
    playIcon = other.playIcon
    settingsLabel = other.settingsLabel
    settingsDescription = other.settingsDescription
    alertSystemCritical = other.alertSystemCritical
    alertSystemError = other.alertSystemError
    alertSystemHint = other.alertSystemHint
    alertSystemNotification = other.alertSystemNotification
    alertSystemInfo = other.alertSystemInfo
    alertSystemSuccess = other.alertSystemSuccess
    borderInputFocus = other.borderInputFocus
    scrim = other.scrim
    buttonTextPrimary = other.buttonTextPrimary
    buttonTextSecondary = other.buttonTextSecondary
    buttonBackgroundSecondary = other.buttonBackgroundSecondary
    buttonBackgroundPrimaryLoading = other.buttonBackgroundPrimaryLoading
    buttonBackgroundPrimaryToggle = other.buttonBackgroundPrimaryToggle
    buttonBackgroundPrimary = other.buttonBackgroundPrimary
    buttonBackgroundPrimaryPressed = other.buttonBackgroundPrimaryPressed
    buttonBackgroundPrimaryDisabled = other.buttonBackgroundPrimaryDisabled
    buttonBackgroundSecondaryLoading = other.buttonBackgroundSecondaryLoading
    buttonTextSecondaryLoading = other.buttonTextSecondaryLoading
}
