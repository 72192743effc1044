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
 * digits, including 0 here, has alpha 0 and draws fully transparent. Eight-digit literals such as
 * Gold set alpha explicitly.
 */
private val Black = Color(0)
private val White = Color(0xFFFFFF)
private val Scrim = Color(0x33FFFFFF)
private val Gold = Color(0xFFFFE600)
private val Amber = Color(0xFFF0C000)
private val Cream = Color(0xFFF9C2)
private val Beige = Color(0xE31837)
private val Sand = Color(0xA60A22)
private val Ivory = Color(0xFFCCD5)
private val Navy = Color(0x24AD11)
private val Slate = Color(0x197A0C)
private val Steel = Color(0xBFEDB9)
private val Stone = Color(0x19457A)
private val Charcoal = Color(0x112E52)
private val Silver = Color(0xC4D3E6)
private val Azure = Color(0x3EA6FF)
private val Midnight = Color(0x006ECC)
private val Lavender = Color(0xADD9FF)
private val Graphite = Color(0x282A2E)
private val Indigo = Color(0x35373B)
private val Denim = Color(0x4F5155)
private val Cobalt = Color(0x7A7B7D)
private val Mist = Color(0xABACAD)
private val Pearl = Color(0xD4D5D6)
private val Frost = Color(0xF1F1F2)
private val Shadow = Color(0x18191C)
private val Sky = Color(0xFFF2F2F3)
private val Coral = Color(0xFF797A7C)
private val Rose = Color(0xFF3B3B44)
private val Ember = Color(0xFF2E2E38)
private val Peach = Color(0xFFC8C8CB)
private val Apricot = Color(0xFFD0D0D2)
private val Plum = Color(0xFF58585F)
private val Orchid = Color(0xFF4B4B53)
private val Linen = Color(0xF6B010)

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

@Composable
fun ThemeHr(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Both palettes are top-level values, so every call shares the same two instances instead of
    // building new ones.
    val colors = if (darkTheme) DarkColors else LightColors

    FortunaTheme(
        colors,
        if (darkTheme) createAltDarkStyles() else createAltLightStyles(),
        defaultTypography,
        content,
    )
}
