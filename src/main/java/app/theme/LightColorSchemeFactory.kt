package app.theme

import androidx.compose.ui.graphics.Brush
import melnotro.tokens.ColorTokens

/**
 * Factory providing ColorScheme instances for Light theme
 */
object LightColorSchemeFactory {
    /**
     * Returns a new ColorScheme on every call. All colors come from ColorPalette, and the argument
     * order alone decides which color fills each ColorScheme slot.
     */
    fun create(): ColorTokens {
        // Arguments are positional and every color is a Color. Inserting, removing or swapping one
        // therefore still compiles but shifts later colors into other slots. Entries such as 16,
        // 17 and 8 recur across many slots, so one palette edit reaches all of them. The argument
        // after the colors is built from palette entries 28 and 29, given 0.0f and 1.0f
        // respectively. The next argument is false here and true in DarkColorSchemeFactory. The
        // last is null in both.
        return ColorTokens(
                ColorPalette.paletteColor30,
                ColorPalette.paletteColor26,
                ColorPalette.paletteColor25,
                ColorPalette.paletteColor28,
                ColorPalette.paletteColor29,
                ColorPalette.paletteColor27,
                ColorPalette.paletteColor26,
                ColorPalette.paletteColor25,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor27,
                ColorPalette.paletteColor29,
                ColorPalette.paletteColor29,
                ColorPalette.paletteColor30,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor21,
                ColorPalette.paletteColor22,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor17,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor24,
                ColorPalette.paletteColor30,
                ColorPalette.paletteColor29,
                ColorPalette.paletteColor28,
                ColorPalette.paletteColor28,
                ColorPalette.paletteColor22,
                ColorPalette.paletteColor25,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor7,
                ColorPalette.paletteColor9,
                ColorPalette.paletteColor71,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor7,
                ColorPalette.paletteColor8,
                ColorPalette.paletteColor7,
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
                ColorPalette.paletteColor71,
                ColorPalette.paletteColor62,
                ColorPalette.paletteColor61,
                ColorPalette.paletteColor48,
                ColorPalette.paletteColor36,
                ColorPalette.paletteColor72,
                ColorPalette.paletteColor2,
                ColorPalette.paletteColor2,
                ColorPalette.paletteColor72,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor16,
                ColorPalette.paletteColor8,
                Brush.verticalGradient(listOf(ColorPalette.paletteColor28.copy(alpha = 0.0f), ColorPalette.paletteColor29.copy(alpha = 1.0f))),
                false,
        )

    }
}
