/*
 * Holds every colour slot of the app's palette as observable state. It adds read-only aliases that
 * give screen-specific names to some of those slots, and offers two ways to move values around.
 * copy builds a new instance with its own state, while copyInto overwrites an existing one in
 * place. FortunaTheme creates one instance with copy, refreshes it with copyInto on every
 * recomposition and publishes that same object through LocalFortunaColors. Changes therefore reach
 * readers through the per-slot state, not through a new object.
 */
package fortuna.core.compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's own colour slots, provided by [FortunaTheme] through [LocalFortunaColors]. Each slot is
 * snapshot state, so [copyInto] can refresh the one remembered instance and its readers recompose.
 * The brand themes (ThemeCz, ThemeCasa, ThemeHr) pass the slots positionally, in this order.
 */
@Stable
class FortunaColors(
    primary: Color,
    secondary: Color,
    textSecondary: Color,
    highlightedLabel: Color,
    buttonTextPrimary: Color,
    buttonTextSecondary: Color,
    buttonBackgroundPrimaryToggle: Color,
    focusEffect: Color,
    secondaryBase100: Color,
    selectorBackgroundDefault: Color,
    playIcon: Color,
    scrollerIconDefault: Color,
    secondarySelected: Color,
    alertSystemError: Color,
    alertSystemSuccess: Color,
    alertSystemNotification: Color,
    alertSystemInfo: Color,
    alertSystemHint: Color,
    borderInputFocus: Color,
    focusActive: Color,
    betBuilderLabel: Color,
    highlightedContainer: Color,
    alertSystemCritical: Color,
    secondaryDisabled: Color,
    textTertiary: Color,
    settingsLabel: Color,
    divider: Color,
    textTertiarySelected: Color,
    primaryBase100: Color,
    borderPrimaryDark: Color,
    textPrimary: Color,
    borderPrimaryLight: Color,
    borderSecondary: Color,
    borderContentSelected: Color,
    buttonBackgroundPrimary: Color,
    buttonBackgroundPrimaryPressed: Color,
    buttonBackgroundSecondary: Color,
    buttonBackgroundPrimaryDisabled: Color,
    buttonBackgroundSecondaryLoading: Color,
    buttonTextSecondaryLoading: Color,
    buttonBackgroundPrimaryLoading: Color,
    scrim: Brush,
    focusBackground: Color,
    settingsDescription: Color,
    isLight: Boolean,
) {
    /**
     * In these initializers the name on the right is the constructor parameter, not the property
     * itself. Because of structuralEqualityPolicy, assigning a value equal to the current one does
     * not invalidate readers. So when copyInto runs with an unchanged palette, nothing recomposes,
     * and when only one slot changes, only the composables that read that slot recompose.
     */
    var primary by mutableStateOf(primary, structuralEqualityPolicy())
    var secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    var textSecondary by mutableStateOf(textSecondary, structuralEqualityPolicy())
    var highlightedLabel by mutableStateOf(highlightedLabel, structuralEqualityPolicy())
    var buttonTextPrimary by mutableStateOf(buttonTextPrimary, structuralEqualityPolicy())
    var buttonTextSecondary by mutableStateOf(buttonTextSecondary, structuralEqualityPolicy())
    var buttonBackgroundPrimaryToggle by mutableStateOf(buttonBackgroundPrimaryToggle, structuralEqualityPolicy())
    var focusEffect by mutableStateOf(focusEffect, structuralEqualityPolicy())
    var secondaryBase100 by mutableStateOf(secondaryBase100, structuralEqualityPolicy())
    var selectorBackgroundDefault by mutableStateOf(selectorBackgroundDefault, structuralEqualityPolicy())
    var playIcon by mutableStateOf(playIcon, structuralEqualityPolicy())
    var scrollerIconDefault by mutableStateOf(scrollerIconDefault, structuralEqualityPolicy())
    var secondarySelected by mutableStateOf(secondarySelected, structuralEqualityPolicy())
    var alertSystemError by mutableStateOf(alertSystemError, structuralEqualityPolicy())
    var alertSystemSuccess by mutableStateOf(alertSystemSuccess, structuralEqualityPolicy())
    var alertSystemNotification by mutableStateOf(alertSystemNotification, structuralEqualityPolicy())
    var alertSystemInfo by mutableStateOf(alertSystemInfo, structuralEqualityPolicy())
    var alertSystemHint by mutableStateOf(alertSystemHint, structuralEqualityPolicy())
    var borderInputFocus by mutableStateOf(borderInputFocus, structuralEqualityPolicy())
    var focusActive by mutableStateOf(focusActive, structuralEqualityPolicy())
    var betBuilderLabel by mutableStateOf(betBuilderLabel, structuralEqualityPolicy())
    var highlightedContainer by mutableStateOf(highlightedContainer, structuralEqualityPolicy())
    var alertSystemCritical by mutableStateOf(alertSystemCritical, structuralEqualityPolicy())
    var secondaryDisabled by mutableStateOf(secondaryDisabled, structuralEqualityPolicy())
    var textTertiary by mutableStateOf(textTertiary, structuralEqualityPolicy())
    var settingsLabel by mutableStateOf(settingsLabel, structuralEqualityPolicy())
    var divider by mutableStateOf(divider, structuralEqualityPolicy())
    var textTertiarySelected by mutableStateOf(textTertiarySelected, structuralEqualityPolicy())
    var primaryBase100 by mutableStateOf(primaryBase100, structuralEqualityPolicy())
    var borderPrimaryDark by mutableStateOf(borderPrimaryDark, structuralEqualityPolicy())
    /**
     * Three aliases below read textPrimary: text, contentPrimary and badgeContent. Changing
     * textPrimary recolours all three, and none of them can be set apart from it.
     */
    var textPrimary by mutableStateOf(textPrimary, structuralEqualityPolicy())
    var borderPrimaryLight by mutableStateOf(borderPrimaryLight, structuralEqualityPolicy())
    var borderSecondary by mutableStateOf(borderSecondary, structuralEqualityPolicy())
    var borderContentSelected by mutableStateOf(borderContentSelected, structuralEqualityPolicy())
    var buttonBackgroundPrimary by mutableStateOf(buttonBackgroundPrimary, structuralEqualityPolicy())
    var buttonBackgroundPrimaryPressed by mutableStateOf(buttonBackgroundPrimaryPressed, structuralEqualityPolicy())
    var buttonBackgroundSecondary by mutableStateOf(buttonBackgroundSecondary, structuralEqualityPolicy())
    var buttonBackgroundPrimaryDisabled by mutableStateOf(buttonBackgroundPrimaryDisabled, structuralEqualityPolicy())
    var buttonBackgroundSecondaryLoading by mutableStateOf(buttonBackgroundSecondaryLoading, structuralEqualityPolicy())
    var buttonTextSecondaryLoading by mutableStateOf(buttonTextSecondaryLoading, structuralEqualityPolicy())
    var buttonBackgroundPrimaryLoading by mutableStateOf(buttonBackgroundPrimaryLoading, structuralEqualityPolicy())
    /**
     * Unlike the other slots, scrim is a Brush, so it can hold a gradient as well as a solid
     * colour. Its equality check uses the Brush's own equals.
     */
    var scrim by mutableStateOf(scrim, structuralEqualityPolicy())
    var focusBackground by mutableStateOf(focusBackground, structuralEqualityPolicy())
    var settingsDescription by mutableStateOf(settingsDescription, structuralEqualityPolicy())
    /**
     * Not a colour but a flag. copy and copyInto carry it along with the colours, so it always
     * comes from the same palette.
     */
    var isLight by mutableStateOf(isLight, structuralEqualityPolicy())

    // The slots the new-design prematch screens read, taken from the slots above.
    // Named for the Java callers (TabScreenStyle), whose names carry no value-class mangling.
    val background: Color @JvmName("getBackground") get() = selectorBackgroundDefault
    /**
     * None of these aliases has its own state or setter. Reading one reads the underlying slot, so
     * the reader recomposes when that slot changes. They take no part in copy or copyInto and
     * always follow their base slot. For example, focusBackground feeds cardBackground,
     * surfaceContainerHighestHigh and surface.
     */
    val cardBackground: Color get() = focusBackground
    val text: Color get() = textPrimary
    /**
     * primary appears twice among the aliases: as highlight here and as badgeActive further down.
     */
    val highlight: Color get() = primary
    /**
     * divider is shared by filterEdge and outlineVariantDefault.
     */
    val filterEdge: Color get() = divider
    // The slots the arena's FAQ reads.
    val contentPrimary: Color get() = textPrimary
    /**
     * textSecondary also feeds onBadgeInactive, so the FAQ's secondary content and inactive badge
     * text always match.
     */
    val contentSecondary: Color get() = textSecondary
    val surfaceContainerRecessivePrimary: Color get() = selectorBackgroundDefault
    val surfaceContainerHighestHigh: Color get() = focusBackground
    val outlineVariantDefault: Color get() = divider
    // The slots the arena's list buttons (EvlaFenButton, FilterButton, SelectionButton) read.
    val buttonBorder: Color get() = borderSecondary
    /**
     * These button aliases come from the secondary button slots, while the active ones below come
     * from the primary slots. A selected button therefore uses the primary-button colours.
     */
    val buttonBackground: Color get() = buttonBackgroundSecondary
    val buttonContent: Color get() = buttonTextSecondary
    val activeBackground: Color get() = buttonBackgroundPrimary
    /**
     * buttonTextPrimary is shared by activeContent, onPrimary and onBadgeActive.
     */
    val activeContent: Color get() = buttonTextPrimary
    val badgeBackground: Color get() = highlightedContainer
    val badgeContent: Color get() = textPrimary
    // The slots the arena's time filter reads.
    val onPrimary: Color get() = buttonTextPrimary
    /**
     * onSecondary reads the same slot as buttonContent, so the time filter's text and the list
     * buttons' text stay the same colour.
     */
    val onSecondary: Color get() = buttonTextSecondary
    // The slots the arena's rankings of bettors read.
    val pageBackground: Color get() = selectorBackgroundDefault
    /**
     * As with cardBackground and surfaceContainerHighestHigh, surface resolves to focusBackground.
     */
    val surface: Color get() = focusBackground
    val badgeActive: Color get() = primary
    /**
     * Inactive badges take their background from secondaryDisabled, a slot that no other alias
     * reads.
     */
    val badgeInactive: Color get() = secondaryDisabled
    val onBadgeActive: Color get() = buttonTextPrimary
    val onBadgeInactive: Color get() = textSecondary

    /**
     * Each parameter defaults to this instance's current value, read when copy is called. The
     * result has its own fresh state objects, so later writes to either instance do not reach the
     * other. The arguments are passed to the constructor by position, and nearly all of them are
     * Color. If the constructor's parameters are reordered, this call still compiles but swaps
     * colours, so its order must follow the constructor exactly.
     */
    fun copy(
        primary: Color = this.primary,
        secondary: Color = this.secondary,
        textSecondary: Color = this.textSecondary,
        highlightedLabel: Color = this.highlightedLabel,
        buttonTextPrimary: Color = this.buttonTextPrimary,
        buttonTextSecondary: Color = this.buttonTextSecondary,
        buttonBackgroundPrimaryToggle: Color = this.buttonBackgroundPrimaryToggle,
        focusEffect: Color = this.focusEffect,
        secondaryBase100: Color = this.secondaryBase100,
        selectorBackgroundDefault: Color = this.selectorBackgroundDefault,
        playIcon: Color = this.playIcon,
        scrollerIconDefault: Color = this.scrollerIconDefault,
        secondarySelected: Color = this.secondarySelected,
        alertSystemError: Color = this.alertSystemError,
        alertSystemSuccess: Color = this.alertSystemSuccess,
        alertSystemNotification: Color = this.alertSystemNotification,
        alertSystemInfo: Color = this.alertSystemInfo,
        alertSystemHint: Color = this.alertSystemHint,
        borderInputFocus: Color = this.borderInputFocus,
        focusActive: Color = this.focusActive,
        betBuilderLabel: Color = this.betBuilderLabel,
        highlightedContainer: Color = this.highlightedContainer,
        alertSystemCritical: Color = this.alertSystemCritical,
        secondaryDisabled: Color = this.secondaryDisabled,
        textTertiary: Color = this.textTertiary,
        settingsLabel: Color = this.settingsLabel,
        divider: Color = this.divider,
        textTertiarySelected: Color = this.textTertiarySelected,
        primaryBase100: Color = this.primaryBase100,
        borderPrimaryDark: Color = this.borderPrimaryDark,
        textPrimary: Color = this.textPrimary,
        borderPrimaryLight: Color = this.borderPrimaryLight,
        borderSecondary: Color = this.borderSecondary,
        borderContentSelected: Color = this.borderContentSelected,
        buttonBackgroundPrimary: Color = this.buttonBackgroundPrimary,
        buttonBackgroundPrimaryPressed: Color = this.buttonBackgroundPrimaryPressed,
        buttonBackgroundSecondary: Color = this.buttonBackgroundSecondary,
        buttonBackgroundPrimaryDisabled: Color = this.buttonBackgroundPrimaryDisabled,
        buttonBackgroundSecondaryLoading: Color = this.buttonBackgroundSecondaryLoading,
        buttonTextSecondaryLoading: Color = this.buttonTextSecondaryLoading,
        buttonBackgroundPrimaryLoading: Color = this.buttonBackgroundPrimaryLoading,
        scrim: Brush = this.scrim,
        focusBackground: Color = this.focusBackground,
        settingsDescription: Color = this.settingsDescription,
        isLight: Boolean = this.isLight,
    ): FortunaColors = FortunaColors(
        primary,
        secondary,
        textSecondary,
        highlightedLabel,
        buttonTextPrimary,
        buttonTextSecondary,
        buttonBackgroundPrimaryToggle,
        focusEffect,
        secondaryBase100,
        selectorBackgroundDefault,
        playIcon,
        scrollerIconDefault,
        secondarySelected,
        alertSystemError,
        alertSystemSuccess,
        alertSystemNotification,
        alertSystemInfo,
        alertSystemHint,
        borderInputFocus,
        focusActive,
        betBuilderLabel,
        highlightedContainer,
        alertSystemCritical,
        secondaryDisabled,
        textTertiary,
        settingsLabel,
        divider,
        textTertiarySelected,
        primaryBase100,
        borderPrimaryDark,
        textPrimary,
        borderPrimaryLight,
        borderSecondary,
        borderContentSelected,
        buttonBackgroundPrimary,
        buttonBackgroundPrimaryPressed,
        buttonBackgroundSecondary,
        buttonBackgroundPrimaryDisabled,
        buttonBackgroundSecondaryLoading,
        buttonTextSecondaryLoading,
        buttonBackgroundPrimaryLoading,
        scrim,
        focusBackground,
        settingsDescription,
        isLight,
    )
}

/**
 * Reading this local without a provider above throws, through error, with "No colors defined".
 * Because the local is static, changing the provided object would recompose the whole subtree.
 * FortunaTheme avoids that by always providing the same remembered instance.
 */
val LocalFortunaColors = staticCompositionLocalOf<FortunaColors> { error("No colors defined") }

/**
 * The assignments run in a different order from the constructor. That is harmless, because each
 * slot is written on its own.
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
    isLight = other.isLight
}
