/*
 * Builds one ColorTokens set from entries of the shared ColorPalette object, and the file-level
 * JvmName lets Java call it as AltDarkStyles.createAltDarkStyles(). Its 66 arguments are 64
 * colors, a brush and a Boolean, and they equal DarkColorSchemeFactory.create's except that
 * palette entries 11 and 12 stand wherever that factory passes 8 and 9.
 */
@file:JvmName("AltDarkStyles")

package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Returns a fresh ColorTokens, with a fresh brush, on each call; nothing is cached between calls.
 */
fun createAltDarkStyles(): ColorTokens {
    // Only a local alias: ColorPalette is a singleton object, so this reads the same instance the
    // other builders use.
    val colorPalette = ColorPalette
    // Counting arguments from 1, colors 29 to 36 read entries 11, 12, 12, 71, 11, 12, 11, 12, and
    // entry 11 returns at colors 38, 39 and 64. The brush fades top to bottom from entry 16 at
    // alpha 0, fully transparent, to entry 18 at alpha 1, fully opaque.
    return ColorTokens(
            colorPalette.paletteColor19,
            colorPalette.paletteColor19,
            colorPalette.paletteColor20,
            colorPalette.paletteColor16,
            colorPalette.paletteColor18,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor18,
            colorPalette.paletteColor16,
            colorPalette.paletteColor18,
            colorPalette.paletteColor18,
            colorPalette.paletteColor19,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor26,
            colorPalette.paletteColor24,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor23,
            colorPalette.paletteColor19,
            colorPalette.paletteColor20,
            colorPalette.paletteColor18,
            colorPalette.paletteColor21,
            colorPalette.paletteColor24,
            colorPalette.paletteColor25,
            colorPalette.paletteColor11,
            colorPalette.paletteColor12,
            colorPalette.paletteColor12,
            colorPalette.paletteColor71,
            colorPalette.paletteColor11,
            colorPalette.paletteColor12,
            colorPalette.paletteColor11,
            colorPalette.paletteColor12,
            colorPalette.paletteColor16,
            colorPalette.paletteColor11,
            colorPalette.paletteColor11,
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
            colorPalette.paletteColor73,
            colorPalette.paletteColor62,
            colorPalette.paletteColor64,
            colorPalette.paletteColor48,
            colorPalette.paletteColor36,
            colorPalette.paletteColor72,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor72,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor11,
            Brush.verticalGradient(listOf(colorPalette.paletteColor16.copy(alpha = 0.0f), colorPalette.paletteColor18.copy(alpha = 1.0f))),
            true,
    )
}
