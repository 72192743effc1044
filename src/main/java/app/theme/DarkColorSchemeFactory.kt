package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Factory providing ColorScheme instances for Dark theme
 */
object DarkColorSchemeFactory {
    /**
     * Returns a new ColorScheme on every call. All colors come from ColorPalette, and the argument
     * order alone decides which color fills each ColorScheme slot.
     */
    fun create(): ColorTokens {
        // Arguments are positional and every color is a Color. Inserting, removing or swapping one
        // therefore still compiles but shifts later colors into other slots. Entries such as 16,
        // 17 and 8 recur across many slots, so one palette edit reaches all of them. The argument
        // after the colors is built from palette entries 16 and 18, given 0.0f and 1.0f
        // respectively. The next argument is true here and false in LightColorSchemeFactory. The
        // last is null in both.
        return ColorTokens(
                ColorPalette.paletteColor19,
                ColorPalette.paletteColor19,
                ColorPalette.paletteColor20,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor18,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor18,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor18,
                ColorPalette.paletteColor18,
                ColorPalette.paletteColor19,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor26,
                ColorPalette.paletteColor24,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor23,
                ColorPalette.paletteColor19,
                ColorPalette.paletteColor20,
                ColorPalette.paletteColor18,
                ColorPalette.paletteColor21,
                ColorPalette.paletteColor24,
                ColorPalette.paletteColor25,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor9,
                ColorPalette.paletteColor9,
                ColorPalette.paletteColor71,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor9,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor9,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor72,
                ColorPalette.paletteColor73,
                ColorPalette.paletteColor62,
                ColorPalette.paletteColor64,
                ColorPalette.paletteColor48,
                ColorPalette.paletteColor36,
                ColorPalette.paletteColor72,
                ColorPalette.paletteColor2,
                ColorPalette.paletteColor2,
                ColorPalette.paletteColor72,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor8,
                Brush.verticalGradient(listOf(ColorPalette.paletteColor16.copy(alpha = 0.0f), ColorPalette.paletteColor18.copy(alpha = 1.0f))),
                true,
        )
    }
}
