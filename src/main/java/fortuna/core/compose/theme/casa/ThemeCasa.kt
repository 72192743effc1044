/*
 * Defines the Casa palette as numbered Color constants, builds a light and a dark FortunaColors
 * from them, and exposes ThemeCasa, which hands one of the two to FortunaTheme. The darkTheme flag
 * picks both the color set and the matching style factory, so colors and styles always switch
 * together. Typography stays defaultTypography in both modes. The palette lists refer to the
 * constants by position, so one constant can fill several slots.
 */
package fortuna.core.compose.theme.casa

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import fortuna.core.compose.theme.FortunaTheme
import app.theme.DarkColorSchemeFactory.create as casaDarkStyles
import app.theme.LightColorSchemeFactory.create as casaLightStyles
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.defaultTypography
import melnotro.theme2.AppColors

/**
 * Compose reads these longs as ARGB, 0xAARRGGBB, so the first byte after 0x is opacity and 0xFF
 * means fully opaque.
 */
val casaColor01 = Color(0xFFD2252A)
val casaColor02 = Color(0xFFFFFFFF)
val casaColor03 = Color(0xFF000000)
val casaColor04 = Color(0xFFFFFFFF)

val casaColor05 = Color(0xFFFFE600)
val casaColor06 = Color(0xFFF0C000)
/**
 * The alpha byte is 00, so this color draws as fully transparent whatever its RGB part.
 */
val casaColor07 = Color(0x00FFF9C2)
val casaColor08 = Color(0xFF991C1F)
val casaColor09 = Color(0xFFFFC2C4)

val casaColor10 = Color(0xFF11AD2C)
val casaColor11 = Color(0xFF06781A)
val casaColor12 = Color(0xFFBFFFB3)
val casaColor13 = Color(0xFF0094D9)
val casaColor14 = Color(0xFF0071A6)
val casaColor15 = Color(0xFFCCEFFF)
val casaColor16 = Color(0xFF282B2E)
val casaColor17 = Color(0xFF35383B)
val casaColor18 = Color(0xFF4E5155)
val casaColor19 = Color(0xFF797A7C)

val casaColor20 = Color(0xFFAAABAC)
val casaColor21 = Color(0xFFD5D6D7)
val casaColor22 = Color(0xFFF2F2F3)
val casaColor23 = Color(0xFFE3E3E6)
val casaColor24 = Color(0xFF3B3B44)
val casaColor25 = Color(0xFF2E2E38)
val casaColor26 = Color(0xFFD0D0D2)
val casaColor27 = Color(0xFF58585F)
val casaColor28 = Color(0xFF4B4B53)
val casaColor29 = Color(0xFFD4D4D6)

/**
 * Arguments are positional, so their order must follow the FortunaColors constructor. Swapping
 * two Color slots still compiles, so edit this list and casaDarkColors side by side.
 */
val casaLightColors = FortunaColors(
    casaColor01,
    casaColor20,
    casaColor16,
    casaColor03,
    casaColor02,
    casaColor02,
    casaColor17,
    casaColor19,
    casaColor18,
    casaColor23,
    casaColor02,
    casaColor21,
    casaColor22,
    AppColors.secondaryColor,
    AppColors.primaryColor,
    AppColors.accentColor,
    AppColors.errorColor,
    AppColors.errorColorDark,
    casaColor01,
    casaColor14,
    casaColor10,
    casaColor01,
    casaColor08,
    casaColor06,
    casaColor19,
    casaColor02,
    casaColor21,
    Color(0xFFD0D0D1),
    casaColor22,
    casaColor18,
    casaColor19,
    casaColor19,
    casaColor27,
    casaColor28,
    casaColor01,
    casaColor03,
    casaColor03,
    casaColor19,
    casaColor19,
    casaColor29,
    casaColor26,
    Brush.verticalGradient(0f to Color.White, 1f to casaColor22),
    casaColor02,
    casaColor15,
    true,
)


/**
 * Mirrors casaLightColors slot by slot, and the five AppColors slots are the same in both lists,
 * so those never change with mode. Several slots become Color.Transparent here. The Brush slot,
 * third from last, is a flat transparent SolidColor instead of the white-to-casaColor22 vertical
 * gradient. The trailing Boolean is false rather than true.
 */
val casaDarkColors = FortunaColors(
    casaColor01,
    casaColor20,
    casaColor22,
    casaColor03,
    casaColor02,
    casaColor02,
    Color.Transparent,
    Color.Transparent,
    casaColor20,
    casaColor03,
    casaColor03,
    Color.Transparent,
    casaColor03,
    AppColors.secondaryColor,
    AppColors.primaryColor,
    AppColors.accentColor,
    AppColors.errorColor,
    AppColors.errorColorDark,
    casaColor13,
    Color.Transparent,
    casaColor10,
    casaColor01,
    casaColor08,
    Color.Transparent,
    casaColor18,
    casaColor18,
    casaColor21,
    Color.Transparent,
    casaColor24,
    casaColor25,
    casaColor23,
    casaColor23,
    casaColor27,
    casaColor28,
    casaColor05,
    casaColor03,
    casaColor02,
    casaColor18,
    casaColor19,
    casaColor29,
    casaColor26,
    SolidColor(Color.Transparent),
    casaColor03,
    casaColor15,
    false,
)

/**
 * Because the default is false, callers get the light palette unless they pass darkTheme
 * explicitly.
 */
@Composable
fun ThemeCasa(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // Arguments are positional: color set, style set, typography, content. The style factory runs
    // on every pass through this function. Both color sets are top-level vals, so they are built
    // only once.
    FortunaTheme(
        if (darkTheme) casaDarkColors else casaLightColors,
        if (darkTheme) casaDarkStyles() else casaLightStyles(),
        defaultTypography,
        content,
    )
}
