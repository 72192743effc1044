/*
 * Provides a composition local for ColorTokens that has no usable fallback, plus an extension that
 * overwrites the 67 listed properties of one ColorTokens with another's values. The copy mutates
 * the receiver in place and leaves the source untouched.
 */
package fortuna.core.compose.theme.tokens

import androidx.compose.runtime.staticCompositionLocalOf
import melnotro.tokens.ColorTokens

/**
 * Being a static local, a change to the provided value invalidates the whole subtree under its
 * provider instead of only the places that read it.
 */
val LocalFegColors =
    staticCompositionLocalOf<ColorTokens> {
        // This default runs only when a composable reads LocalFegColors with no provider above it;
        // it throws IllegalStateException, so every tree that reads it must be wrapped in a
        // provider.
        error("No colors defined")
    }

/**
 * Assignments are independent of one another, so their order does not matter, and calling it with
 * other being the receiver itself leaves every value unchanged. Any ColorTokens property not
 * listed here keeps the receiver's current value.
 */
fun ColorTokens.copyFrom(other: ColorTokens) {
    this.brandPrimary = other.brandPrimary
    this.buttonPrimary = other.buttonPrimary
    this.brandSecondary = other.brandSecondary
    this.live = other.live
    this.liveBackground = other.liveBackground
    this.oddsDown = other.oddsDown
    this.onButtonDisabled = other.onButtonDisabled
    this.inputBackground = other.inputBackground
    this.infoSecondary = other.infoSecondary
    this.errorSecondary = other.errorSecondary
    this.errorPrimary = other.errorPrimary
    this.infoPrimary = other.infoPrimary
    this.oddsUp = other.oddsUp
    this.divider = other.divider
    this.scrim = other.scrim
    this.highlight = other.highlight
    this.textLink = other.textLink
    this.textTertiary = other.textTertiary
    this.overlay = other.overlay
    this.borderFocus = other.borderFocus
    this.borderDisabled = other.borderDisabled
    this.textSecondary = other.textSecondary
    this.surfacePrimary = other.surfacePrimary
    this.surfaceSecondary = other.surfaceSecondary
    this.surfaceInverse = other.surfaceInverse
    this.buttonPrimaryPressed = other.buttonPrimaryPressed
    this.backgroundPrimary = other.backgroundPrimary
    this.backgroundTertiary = other.backgroundTertiary
    this.successPrimary = other.successPrimary
    this.warningPrimary = other.warningPrimary
    this.successSecondary = other.successSecondary
    this.warningSecondary = other.warningSecondary
    this.win = other.win
    this.lose = other.lose
    this.inputBorder = other.inputBorder
    this.inputText = other.inputText
    this.inputPlaceholder = other.inputPlaceholder
    this.shadow = other.shadow
    this.textPrimary = other.textPrimary
    this.textOnBrand = other.textOnBrand
    this.iconPrimary = other.iconPrimary
    this.borderPrimary = other.borderPrimary
    this.textDisabled = other.textDisabled
    this.iconOnBrand = other.iconOnBrand
    this.iconInverse = other.iconInverse
    this.borderSecondary = other.borderSecondary
    this.iconSecondary = other.iconSecondary
    this.iconDisabled = other.iconDisabled
    this.borderTertiary = other.borderTertiary
    this.iconTertiary = other.iconTertiary
    this.textInverse = other.textInverse
    this.onButtonSecondary = other.onButtonSecondary
    this.onButtonTertiary = other.onButtonTertiary
    this.buttonDisabled = other.buttonDisabled
    this.onButtonPrimary = other.onButtonPrimary
    this.draw = other.draw
    this.buttonSecondaryPressed = other.buttonSecondaryPressed
    this.buttonTertiaryPressed = other.buttonTertiaryPressed
    this.badge = other.badge
    this.selection = other.selection
    this.buttonTertiary = other.buttonTertiary
    this.backgroundSecondary = other.backgroundSecondary
    this.brandTertiary = other.brandTertiary
    this.surfaceTertiary = other.surfaceTertiary
    this.buttonSecondary = other.buttonSecondary
    this.onBadge = other.onBadge
    // A property added to ColorTokens must also be added here by hand; otherwise copyFrom silently
    // skips it.
    this.useBadgeBorder = other.useBadgeBorder
}
