/*
 * Builds one ColorTokens set from the shared ColorPalette object, and the file-level JvmName lets
 * Java call it as DefaultDarkStyles.createDefaultDarkStyles(). Like DarkColorSchemeFactory.create
 * it passes 64 colors, a brush fading from entry 16 to entry 18, and true, and its first 28 colors
 * are identical to that factory's.
 */
@file:JvmName("DefaultDarkStyles")

package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Counting arguments from 1, the later colors use entries 2, 3 and 5 where that factory has 8 and
 * 9, exchange 16 and 17 at colors 37, 40, 42, 50 and 51, and pass entry 2 at color 61 where it
 * passes 72.
 */
fun createDefaultDarkStyles(): ColorTokens {
    // A local alias of the ColorPalette singleton, the same instance every builder reads.
    val colorPalette = ColorPalette
    // Colors 29 to 36 read entries 2, 3, 3, 71, 2, 3, 2, 3, and entry 5 appears only at colors 39
    // and 64. Each call returns a fresh ColorTokens with its own brush.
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
            colorPalette.paletteColor2,
            colorPalette.paletteColor3,
            colorPalette.paletteColor3,
            colorPalette.paletteColor71,
            colorPalette.paletteColor2,
            colorPalette.paletteColor3,
            colorPalette.paletteColor2,
            colorPalette.paletteColor3,
            colorPalette.paletteColor17,
            colorPalette.paletteColor2,
            colorPalette.paletteColor5,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor72,
            colorPalette.paletteColor73,
            colorPalette.paletteColor62,
            colorPalette.paletteColor64,
            colorPalette.paletteColor48,
            colorPalette.paletteColor36,
            colorPalette.paletteColor72,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor5,
            Brush.verticalGradient(listOf(colorPalette.paletteColor16.copy(alpha = 0.0f), colorPalette.paletteColor18.copy(alpha = 1.0f))),
            true,
    )
}
