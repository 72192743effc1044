/*
 * Holds the app's colour tokens as individually observable values. Each constructor argument seeds
 * its own snapshot state, and composables read the tokens through Theme.fegColors, so only the
 * readers of a reassigned token recompose. Derived getters map the names older screens use onto
 * those tokens, and copy builds a separate instance from the current values. The class keeps
 * Kotlin's default identity equality, so two instances holding the same colours are still unequal.
 */
package melnotro.tokens

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The design-system colour tokens (the "FEG" colours), provided by FortunaTheme through
 * LocalFegColors. Each token is snapshot state, so copyFrom can refresh the one remembered instance
 * and its readers recompose. The style builders of app.theme pass the tokens positionally, in this
 * order; the flag after them tells badges to draw an outline instead of a fill. The
 * shadow colour is not set by the builders and defaults to black.
 */
@Stable
class ColorTokens(
    textPrimary: Color,
    textSecondary: Color,
    textTertiary: Color,
    iconPrimary: Color,
    iconSecondary: Color,
    iconTertiary: Color,
    borderPrimary: Color,
    borderSecondary: Color,
    borderFocus: Color,
    borderTertiary: Color,
    inputText: Color,
    inputPlaceholder: Color,
    inputBorder: Color,
    textInverse: Color,
    textDisabled: Color,
    iconDisabled: Color,
    backgroundPrimary: Color,
    surfacePrimary: Color,
    surfaceInverse: Color,
    scrim: Color,
    iconInverse: Color,
    borderDisabled: Color,
    liveBackground: Color,
    divider: Color,
    backgroundSecondary: Color,
    backgroundTertiary: Color,
    surfaceSecondary: Color,
    brandPrimary: Color,
    brandSecondary: Color,
    brandTertiary: Color,
    live: Color,
    buttonPrimary: Color,
    buttonPrimaryPressed: Color,
    selection: Color,
    highlight: Color,
    onButtonPrimary: Color,
    badge: Color,
    textLink: Color,
    textOnBrand: Color,
    surfaceTertiary: Color,
    onButtonSecondary: Color,
    onButtonTertiary: Color,
    buttonSecondary: Color,
    buttonTertiary: Color,
    onButtonDisabled: Color,
    inputBackground: Color,
    buttonSecondaryPressed: Color,
    buttonTertiaryPressed: Color,
    buttonDisabled: Color,
    iconOnBrand: Color,
    successPrimary: Color,
    successSecondary: Color,
    errorPrimary: Color,
    errorSecondary: Color,
    draw: Color,
    infoPrimary: Color,
    win: Color,
    warningPrimary: Color,
    warningSecondary: Color,
    infoSecondary: Color,
    onBadge: Color,
    lose: Color,
    oddsDown: Color,
    oddsUp: Color,
    overlay: Brush,
    useBadgeBorder: Boolean,
    shadow: Color = Color.Black,
) {
    // Each token is a var delegated to a MutableState. Reading it during composition subscribes
    // the reading scope, and assigning it invalidates that scope. The constructor argument only
    // seeds the value. Under structuralEqualityPolicy, assigning an equal value is no change at
    // all: setting Color.Black on a token that already holds Color.Black recomposes nothing.
    var textPrimary by mutableStateOf(textPrimary, structuralEqualityPolicy())
    var textSecondary by mutableStateOf(textSecondary, structuralEqualityPolicy())
    var textTertiary by mutableStateOf(textTertiary, structuralEqualityPolicy())
    // The icon getter reads this state on every call, so reassigning iconPrimary also changes what
    // icon returns.
    var iconPrimary by mutableStateOf(iconPrimary, structuralEqualityPolicy())
    var iconSecondary by mutableStateOf(iconSecondary, structuralEqualityPolicy())
    var iconTertiary by mutableStateOf(iconTertiary, structuralEqualityPolicy())
    // borderPrimary backs unselectedChip and borderFocus backs selectedChip, so these two tokens
    // decide the chip outlines on the prematch screens.
    var borderPrimary by mutableStateOf(borderPrimary, structuralEqualityPolicy())
    var borderSecondary by mutableStateOf(borderSecondary, structuralEqualityPolicy())
    var borderFocus by mutableStateOf(borderFocus, structuralEqualityPolicy())
    var borderTertiary by mutableStateOf(borderTertiary, structuralEqualityPolicy())
    var inputText by mutableStateOf(inputText, structuralEqualityPolicy())
    var inputPlaceholder by mutableStateOf(inputPlaceholder, structuralEqualityPolicy())
    var inputBorder by mutableStateOf(inputBorder, structuralEqualityPolicy())
    var textInverse by mutableStateOf(textInverse, structuralEqualityPolicy())
    var textDisabled by mutableStateOf(textDisabled, structuralEqualityPolicy())
    var iconDisabled by mutableStateOf(iconDisabled, structuralEqualityPolicy())
    // MaterialRippleTheme passes this colour's luminance > 0.5 as its light-theme flag, so
    // reassigning it can switch the ripple colour and alpha as well as the background getter.
    // Example: white (luminance 1) counts as light, and black (luminance 0) counts as dark.
    var backgroundPrimary by mutableStateOf(backgroundPrimary, structuralEqualityPolicy())
    // surfacePrimary backs three getters (filtersBackground, chipBackground and card), so a change
    // here recolours all three at once.
    var surfacePrimary by mutableStateOf(surfacePrimary, structuralEqualityPolicy())
    var surfaceInverse by mutableStateOf(surfaceInverse, structuralEqualityPolicy())
    var scrim by mutableStateOf(scrim, structuralEqualityPolicy())
    var iconInverse by mutableStateOf(iconInverse, structuralEqualityPolicy())
    var borderDisabled by mutableStateOf(borderDisabled, structuralEqualityPolicy())
    // useBadgeBorder and shadow are declared here, out of constructor order. This is harmless
    // because each initialiser reads only its own argument, but copy must still pass them last, as
    // the constructor expects.
    var useBadgeBorder by mutableStateOf(useBadgeBorder, structuralEqualityPolicy())
    // Defaults to Color.Black when a caller omits it. copy passes the current shadow explicitly,
    // so a copy keeps a shadow set earlier instead of falling back to black.
    var shadow by mutableStateOf(shadow, structuralEqualityPolicy())
    var liveBackground by mutableStateOf(liveBackground, structuralEqualityPolicy())
    var divider by mutableStateOf(divider, structuralEqualityPolicy())
    // backgroundSecondary backs listBackground, and surfaceSecondary two lines below backs
    // surface.
    var backgroundSecondary by mutableStateOf(backgroundSecondary, structuralEqualityPolicy())
    var backgroundTertiary by mutableStateOf(backgroundTertiary, structuralEqualityPolicy())
    var surfaceSecondary by mutableStateOf(surfaceSecondary, structuralEqualityPolicy())
    // brandPrimary backs accent, so the forum's accent follows any change to it.
    var brandPrimary by mutableStateOf(brandPrimary, structuralEqualityPolicy())
    var brandSecondary by mutableStateOf(brandSecondary, structuralEqualityPolicy())
    var brandTertiary by mutableStateOf(brandTertiary, structuralEqualityPolicy())
    var live by mutableStateOf(live, structuralEqualityPolicy())
    // buttonPrimary backs the forum's button getter; the pressed variant has no alias.
    var buttonPrimary by mutableStateOf(buttonPrimary, structuralEqualityPolicy())
    var buttonPrimaryPressed by mutableStateOf(buttonPrimaryPressed, structuralEqualityPolicy())
    var selection by mutableStateOf(selection, structuralEqualityPolicy())
    // Modifier.shimmer reads this as its highlight colour during composition, so shimmer
    // placeholders that read it recompose with a reassigned value.
    var highlight by mutableStateOf(highlight, structuralEqualityPolicy())
    var onButtonPrimary by mutableStateOf(onButtonPrimary, structuralEqualityPolicy())
    var badge by mutableStateOf(badge, structuralEqualityPolicy())
    var textLink by mutableStateOf(textLink, structuralEqualityPolicy())
    var textOnBrand by mutableStateOf(textOnBrand, structuralEqualityPolicy())
    var surfaceTertiary by mutableStateOf(surfaceTertiary, structuralEqualityPolicy())
    var onButtonSecondary by mutableStateOf(onButtonSecondary, structuralEqualityPolicy())
    var onButtonTertiary by mutableStateOf(onButtonTertiary, structuralEqualityPolicy())
    var buttonSecondary by mutableStateOf(buttonSecondary, structuralEqualityPolicy())
    var buttonTertiary by mutableStateOf(buttonTertiary, structuralEqualityPolicy())
    var onButtonDisabled by mutableStateOf(onButtonDisabled, structuralEqualityPolicy())
    var inputBackground by mutableStateOf(inputBackground, structuralEqualityPolicy())
    var buttonSecondaryPressed by mutableStateOf(buttonSecondaryPressed, structuralEqualityPolicy())
    var buttonTertiaryPressed by mutableStateOf(buttonTertiaryPressed, structuralEqualityPolicy())
    var buttonDisabled by mutableStateOf(buttonDisabled, structuralEqualityPolicy())
    var iconOnBrand by mutableStateOf(iconOnBrand, structuralEqualityPolicy())
    var successPrimary by mutableStateOf(successPrimary, structuralEqualityPolicy())
    var successSecondary by mutableStateOf(successSecondary, structuralEqualityPolicy())
    var errorPrimary by mutableStateOf(errorPrimary, structuralEqualityPolicy())
    var errorSecondary by mutableStateOf(errorSecondary, structuralEqualityPolicy())
    var draw by mutableStateOf(draw, structuralEqualityPolicy())
    var infoPrimary by mutableStateOf(infoPrimary, structuralEqualityPolicy())
    var win by mutableStateOf(win, structuralEqualityPolicy())
    var warningPrimary by mutableStateOf(warningPrimary, structuralEqualityPolicy())
    var warningSecondary by mutableStateOf(warningSecondary, structuralEqualityPolicy())
    var infoSecondary by mutableStateOf(infoSecondary, structuralEqualityPolicy())
    var onBadge by mutableStateOf(onBadge, structuralEqualityPolicy())
    var lose by mutableStateOf(lose, structuralEqualityPolicy())
    var oddsDown by mutableStateOf(oddsDown, structuralEqualityPolicy())
    var oddsUp by mutableStateOf(oddsUp, structuralEqualityPolicy())
    // overlay is the only Brush among the tokens, so the structural policy compares it with the
    // Brush's own equals instead of by colour value.
    var overlay by mutableStateOf(overlay, structuralEqualityPolicy())

    // The tokens the new-design prematch screens read, taken from the tokens above.
    val background: Color get() = backgroundPrimary
    // These getters store nothing. Each call reads the underlying token's state, so the getters
    // follow writes and register the same subscription as reading the token directly.
    val listBackground: Color get() = backgroundSecondary
    val filtersBackground: Color get() = surfacePrimary
    val chipBackground: Color get() = surfacePrimary
    val chipText: Color get() = textPrimary
    val selectedChip: Color get() = borderFocus
    // selectedChip and unselectedChip differ only in which border token they read, so both chip
    // states look the same when borderFocus and borderPrimary hold the same colour.
    val unselectedChip: Color get() = borderPrimary
    // The tokens the forum reads.
    val text: Color get() = textPrimary
    val icon: Color get() = iconPrimary
    val accent: Color get() = brandPrimary
    val button: Color get() = buttonPrimary
    // card, filtersBackground and chipBackground all resolve to surfacePrimary. Giving one of them
    // its own colour needs a new token, because these getters cannot be assigned.
    val card: Color get() = surfacePrimary
    val surface: Color get() = surfaceSecondary

    // Each default reads the current token at call time. So copy(textPrimary = Color.Red) returns
    // an instance where textPrimary, text and chipText are red and every other token equals this
    // one's. The result gets fresh state objects, so later writes to either instance leave the
    // other unchanged. All the colour arguments share one type, so the positional list below must
    // match the constructor order exactly. A swapped pair still compiles and silently exchanges
    // the two colours.
    fun copy(
        textPrimary: Color = this.textPrimary,
        textSecondary: Color = this.textSecondary,
        textTertiary: Color = this.textTertiary,
        iconPrimary: Color = this.iconPrimary,
        iconSecondary: Color = this.iconSecondary,
        iconTertiary: Color = this.iconTertiary,
        borderPrimary: Color = this.borderPrimary,
        borderSecondary: Color = this.borderSecondary,
        borderFocus: Color = this.borderFocus,
        borderTertiary: Color = this.borderTertiary,
        inputText: Color = this.inputText,
        inputPlaceholder: Color = this.inputPlaceholder,
        inputBorder: Color = this.inputBorder,
        textInverse: Color = this.textInverse,
        textDisabled: Color = this.textDisabled,
        iconDisabled: Color = this.iconDisabled,
        backgroundPrimary: Color = this.backgroundPrimary,
        surfacePrimary: Color = this.surfacePrimary,
        surfaceInverse: Color = this.surfaceInverse,
        scrim: Color = this.scrim,
        iconInverse: Color = this.iconInverse,
        borderDisabled: Color = this.borderDisabled,
        liveBackground: Color = this.liveBackground,
        divider: Color = this.divider,
        backgroundSecondary: Color = this.backgroundSecondary,
        backgroundTertiary: Color = this.backgroundTertiary,
        surfaceSecondary: Color = this.surfaceSecondary,
        brandPrimary: Color = this.brandPrimary,
        brandSecondary: Color = this.brandSecondary,
        brandTertiary: Color = this.brandTertiary,
        live: Color = this.live,
        buttonPrimary: Color = this.buttonPrimary,
        buttonPrimaryPressed: Color = this.buttonPrimaryPressed,
        selection: Color = this.selection,
        highlight: Color = this.highlight,
        onButtonPrimary: Color = this.onButtonPrimary,
        badge: Color = this.badge,
        textLink: Color = this.textLink,
        textOnBrand: Color = this.textOnBrand,
        surfaceTertiary: Color = this.surfaceTertiary,
        onButtonSecondary: Color = this.onButtonSecondary,
        onButtonTertiary: Color = this.onButtonTertiary,
        buttonSecondary: Color = this.buttonSecondary,
        buttonTertiary: Color = this.buttonTertiary,
        onButtonDisabled: Color = this.onButtonDisabled,
        inputBackground: Color = this.inputBackground,
        buttonSecondaryPressed: Color = this.buttonSecondaryPressed,
        buttonTertiaryPressed: Color = this.buttonTertiaryPressed,
        buttonDisabled: Color = this.buttonDisabled,
        iconOnBrand: Color = this.iconOnBrand,
        successPrimary: Color = this.successPrimary,
        successSecondary: Color = this.successSecondary,
        errorPrimary: Color = this.errorPrimary,
        errorSecondary: Color = this.errorSecondary,
        draw: Color = this.draw,
        infoPrimary: Color = this.infoPrimary,
        win: Color = this.win,
        warningPrimary: Color = this.warningPrimary,
        warningSecondary: Color = this.warningSecondary,
        infoSecondary: Color = this.infoSecondary,
        onBadge: Color = this.onBadge,
        lose: Color = this.lose,
        oddsDown: Color = this.oddsDown,
        oddsUp: Color = this.oddsUp,
        overlay: Brush = this.overlay,
        useBadgeBorder: Boolean = this.useBadgeBorder,
        shadow: Color = this.shadow,
    ): ColorTokens = ColorTokens(
        textPrimary,
        textSecondary,
        textTertiary,
        iconPrimary,
        iconSecondary,
        iconTertiary,
        borderPrimary,
        borderSecondary,
        borderFocus,
        borderTertiary,
        inputText,
        inputPlaceholder,
        inputBorder,
        textInverse,
        textDisabled,
        iconDisabled,
        backgroundPrimary,
        surfacePrimary,
        surfaceInverse,
        scrim,
        iconInverse,
        borderDisabled,
        liveBackground,
        divider,
        backgroundSecondary,
        backgroundTertiary,
        surfaceSecondary,
        brandPrimary,
        brandSecondary,
        brandTertiary,
        live,
        buttonPrimary,
        buttonPrimaryPressed,
        selection,
        highlight,
        onButtonPrimary,
        badge,
        textLink,
        textOnBrand,
        surfaceTertiary,
        onButtonSecondary,
        onButtonTertiary,
        buttonSecondary,
        buttonTertiary,
        onButtonDisabled,
        inputBackground,
        buttonSecondaryPressed,
        buttonTertiaryPressed,
        buttonDisabled,
        iconOnBrand,
        successPrimary,
        successSecondary,
        errorPrimary,
        errorSecondary,
        draw,
        infoPrimary,
        win,
        warningPrimary,
        warningSecondary,
        infoSecondary,
        onBadge,
        lose,
        oddsDown,
        oddsUp,
        overlay,
        useBadgeBorder,
        shadow,
    )
}
