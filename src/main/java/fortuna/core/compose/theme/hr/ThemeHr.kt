/*
 * Chooses between two fixed palettes by the darkTheme flag and hands it, together with a matching
 * alt style set and the shared default typography, to FortunaTheme, which wraps the caller's
 * content. Both palettes are built once from the private ARGB constants below and passed by
 * position into FortunaColors, so a slot's role comes only from its place in the list. The dark
 * and light lists differ in 13 of their 45 slots; the rest, including the AppColors slots, the
 * brush slot and the closing Boolean, are identical.
 */
package fortuna.core.compose.theme.hr

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme.createAltDarkStyles
import app.theme.createAltLightStyles
import fortuna.core.compose.theme.FortunaColors
import fortuna.core.compose.theme.FortunaTheme
import melnotro.theme.defaultTypography
import melnotro.theme2.AppColors

/**
 * Color(Int) reads the value as ARGB, so the top byte is alpha. A literal with only six hex
 * digits has alpha 0 and draws fully transparent. Eight-digit literals such as
 * Gold set alpha explicitly.
 */
private val Black = Color(0xFF000000)
private val White = Color(0xFFFFFFFF)
/**
 * Scrim is the only constant here whose alpha byte is below FF: 0x33 out of 0xFF, so it draws
 * about 20 percent opaque over whatever is beneath it.
 */
private val Scrim = Color(0x33FFFFFF)
/**
 * Gold fills slots 1 and 35 in both palettes and also slot 22 in LightColors, where DarkColors
 * uses Beige instead.
 */
private val Gold = Color(0xFFFFE600)
private val Amber = Color(0xFFF0C000)
private val Cream = Color(0xFFFFF9C2)
private val Beige = Color(0xFFE31837)
private val Sand = Color(0xFFA60A22)
private val Ivory = Color(0xFFFFCCD5)
private val Navy = Color(0xFF24AD11)
private val Slate = Color(0xFF197A0C)
private val Steel = Color(0xFFBFEDB9)
private val Stone = Color(0xFF19457A)
private val Charcoal = Color(0xFF112E52)
private val Silver = Color(0xFFC4D3E6)
private val Azure = Color(0xFF3EA6FF)
private val Midnight = Color(0xFF006ECC)
private val Lavender = Color(0xFFADD9FF)
private val Graphite = Color(0xFF282A2E)
private val Indigo = Color(0xFF35373B)
private val Denim = Color(0xFF4F5155)
private val Cobalt = Color(0xFF7A7B7D)
private val Mist = Color(0xFFABACAD)
private val Pearl = Color(0xFFD4D5D6)
private val Frost = Color(0xFFF1F1F2)
private val Shadow = Color(0xFF18191C)
private val Sky = Color(0xFFF2F2F3)
private val Coral = Color(0xFF797A7C)
private val Rose = Color(0xFF3B3B44)
private val Ember = Color(0xFF2E2E38)
private val Peach = Color(0xFFC8C8CB)
private val Apricot = Color(0xFFD0D0D2)
private val Plum = Color(0xFF58585F)
private val Orchid = Color(0xFF4B4B53)
private val Linen = Color(0xFFF6B010)

/**
 * Arguments are positional, so each slot's meaning comes only from the order of FortunaColors'
 * parameters, and inserting or swapping one shifts every later slot. Keep this list and
 * LightColors in the same order so a slot holds the same role in both.
 */
private val DarkColors =
    FortunaColors(
        Gold,
        Mist,
        Mist,
        Black,
        Black,
        White,
        Color.Transparent,
        Color.Transparent,
        Denim,
        Black,
        White,
        Color.Transparent,
        Black,
        AppColors.secondaryColor,
        AppColors.primaryColor,
        AppColors.accentColor,
        AppColors.errorColor,
        AppColors.errorColorDark,
        Stone,
        Color.Transparent,
        Color.Transparent,
        Beige,
        Sand,
        Color.Transparent,
        Cobalt,
        Frost,
        Pearl,
        Color.Transparent,
        Rose,
        Ember,
        White,
        Peach,
        Plum,
        Orchid,
        Gold,
        Black,
        White,
        Apricot,
        Coral,
        Pearl,
        Apricot,
        SolidColor(Color.Transparent),
        Black,
        Silver,
        false,
    )

/**
 * Against DarkColors, slots 3, 9, 10, 13, 22, 25, 26, 29, 30, 31, 39, 40 and 43 change; for
 * example slot 3 is Graphite here but Mist in dark, and slots 39 and 40 swap Pearl and Coral
 * between the two lists.
 */
private val LightColors =
    FortunaColors(
        Gold,
        Mist,
        Graphite,
        Black,
        Black,
        White,
        Color.Transparent,
        Color.Transparent,
        Frost,
        Frost,
        White,
        Color.Transparent,
        Sky,
        AppColors.secondaryColor,
        AppColors.primaryColor,
        AppColors.accentColor,
        AppColors.errorColor,
        AppColors.errorColorDark,
        Stone,
        Color.Transparent,
        Color.Transparent,
        Gold,
        Sand,
        Color.Transparent,
        Denim,
        White,
        Pearl,
        Color.Transparent,
        Sky,
        Rose,
        Shadow,
        Peach,
        Plum,
        Orchid,
        Gold,
        Black,
        White,
        Apricot,
        Pearl,
        Coral,
        Apricot,
        SolidColor(Color.Transparent),
        White,
        Silver,
        false,
    )

/**
 * darkTheme defaults to false, so a caller that omits it always gets the light palette and light
 * styles; nothing here reads the system dark-mode setting.
 */
@Composable
fun ThemeHr(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Both palettes are top-level vals initialised once, so every recomposition reuses the same
    // two FortunaColors instances rather than building new ones.
    val colors = if (darkTheme) DarkColors else LightColors

    // The styles are picked by the same flag as the colors, so the palette and the style set
    // always come from the same mode.
    FortunaTheme(
        colors,
        if (darkTheme) createAltDarkStyles() else createAltLightStyles(),
        defaultTypography,
        content,
    )
}
