/*
 * Builds one ColorTokens set from the shared ColorPalette object, and the file-level JvmName lets
 * Java call it as AltLightStyles.createAltLightStyles(). It passes 66 positional arguments, 64
 * colors then a brush and a Boolean, and ends with false where the dark builders pass true. Its
 * first 28 colors equal those of createDefaultLightStyles.
 */
@file:JvmName("AltLightStyles")

package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Returns a fresh ColorTokens and brush on each call. Counting arguments from 1, past color 36 it
 * differs from createAltDarkStyles only in colors 38, 39, 53, 55, 63 and 64.
 */
fun createAltLightStyles(): ColorTokens {
    // A local alias of the ColorPalette singleton, the same instance every builder reads.
    val colorPalette = ColorPalette
    // Colors 29 to 36 read entries 11, 10, 12, 71, 14, 13, 14, 13. The brush fades top to bottom
    // from entry 28 at alpha 0 to entry 29 at alpha 1, in place of the 16 and 18 that the dark
    // builders use.
    return ColorTokens(
            colorPalette.paletteColor30,
            colorPalette.paletteColor26,
            colorPalette.paletteColor25,
            colorPalette.paletteColor28,
            colorPalette.paletteColor29,
            colorPalette.paletteColor27,
            colorPalette.paletteColor26,
            colorPalette.paletteColor25,
            colorPalette.paletteColor17,
            colorPalette.paletteColor27,
            colorPalette.paletteColor29,
            colorPalette.paletteColor29,
            colorPalette.paletteColor30,
            colorPalette.paletteColor16,
            colorPalette.paletteColor21,
            colorPalette.paletteColor22,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor24,
            colorPalette.paletteColor30,
            colorPalette.paletteColor29,
            colorPalette.paletteColor28,
            colorPalette.paletteColor28,
            colorPalette.paletteColor22,
            colorPalette.paletteColor25,
            colorPalette.paletteColor11,
            colorPalette.paletteColor10,
            colorPalette.paletteColor12,
            colorPalette.paletteColor71,
            colorPalette.paletteColor14,
            colorPalette.paletteColor13,
            colorPalette.paletteColor14,
            colorPalette.paletteColor13,
            colorPalette.paletteColor16,
            colorPalette.paletteColor14,
            colorPalette.paletteColor14,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor72,
            colorPalette.paletteColor71,
            colorPalette.paletteColor62,
            colorPalette.paletteColor61,
            colorPalette.paletteColor48,
            colorPalette.paletteColor36,
            colorPalette.paletteColor72,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor72,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor14,
            Brush.verticalGradient(listOf(colorPalette.paletteColor28.copy(alpha = 0.0f), colorPalette.paletteColor29.copy(alpha = 1.0f))),
            false,
    )
}
