/*
 * Builds one ColorTokens set from the shared ColorPalette object, and the file-level JvmName lets
 * Java call it as DefaultLightStyles.createDefaultLightStyles(). It passes 64 colors, a brush
 * fading top to bottom from entry 28 at alpha 0 to entry 29 at alpha 1, and false. Its first 28
 * colors equal those of createAltLightStyles.
 */
@file:JvmName("DefaultLightStyles")

package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Counting arguments from 1, past color 28 it differs from createDefaultDarkStyles only in colors
 * 30, 34, 36, 39, 43, 53, 55, 63 and 64, so the two share most of their later slots.
 */
fun createDefaultLightStyles(): ColorTokens {
    // A local alias of the ColorPalette singleton, the same instance every builder reads.
    val colorPalette = ColorPalette
    // Colors 29 to 36 read entries 2, 1, 3, 71, 2, 1, 2, 1, and entry 2 also fills colors 38, 39,
    // 59, 60, 61 and 64. Each call returns a fresh ColorTokens with its own brush.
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
            colorPalette.paletteColor2,
            colorPalette.paletteColor1,
            colorPalette.paletteColor3,
            colorPalette.paletteColor71,
            colorPalette.paletteColor2,
            colorPalette.paletteColor1,
            colorPalette.paletteColor2,
            colorPalette.paletteColor1,
            colorPalette.paletteColor17,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor17,
            colorPalette.paletteColor16,
            colorPalette.paletteColor72,
            colorPalette.paletteColor71,
            colorPalette.paletteColor62,
            colorPalette.paletteColor61,
            colorPalette.paletteColor48,
            colorPalette.paletteColor36,
            colorPalette.paletteColor72,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor2,
            colorPalette.paletteColor16,
            colorPalette.paletteColor16,
            colorPalette.paletteColor2,
            Brush.verticalGradient(listOf(colorPalette.paletteColor28.copy(alpha = 0.0f), colorPalette.paletteColor29.copy(alpha = 1.0f))),
            false,
    )
}
