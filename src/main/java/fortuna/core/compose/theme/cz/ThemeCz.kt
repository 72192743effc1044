/*
 * Defines the Cz palette as numbered Color constants and builds light and dark FortunaColors from
 * them. ThemeCz uses darkTheme to pick one color set and its matching style set and passes both to
 * FortunaTheme. Typography is defaultTypography in both modes. Unlike Casa, both variants use a
 * transparent SolidColor for the Brush slot and false for the trailing flag, so they differ only
 * in individual Color slots.
 */
package fortuna.core.compose.theme.cz

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import fortuna.core.compose.theme.FortunaTheme
import app.theme.createDefaultDarkStyles as czDarkStyles
import app.theme.createDefaultLightStyles as czLightStyles
import fortuna.core.compose.theme.FortunaColors
import melnotro.theme.defaultTypography
import melnotro.theme2.AppColors

val czColor01 = Color(0xFF000000)
val czColor02 = Color(0xFFFFFFFF)
/**
 * An alpha of 0x33 makes this white partly see-through. It is the only constant here below full
 * opacity.
 */
val czColor03 = Color(0x33FFFFFF)
/**
 * czColor04 fills the first slot of both lists, so the leading color does not change with mode.
 */
val czColor04 = Color(0xFFFFDB01)

val czColor05 = Color(0xFFE8B20B)
val czColor06 = Color(0xFFFFF6CE)
val czColor07 = Color(0xFFD30006)
val czColor08 = Color(0xFF950800)
val czColor09 = Color(0xFFFCCFD0)

val czColor10 = Color(0xFF1EA200)
val czColor11 = Color(0xFF177700)
val czColor12 = Color(0xFFCFF7B7)
val czColor13 = Color(0xFF0125FF)
val czColor14 = Color(0xFF00169E)
val czColor15 = Color(0xFFD9DEFF)
val czColor16 = Color(0xFF1F98F1)
val czColor17 = Color(0xFF0059BA)
val czColor18 = Color(0xFFCEE5FD)
val czColor19 = Color(0xFF28282E)

val czColor20 = Color(0xFF35353B)
val czColor21 = Color(0xFF4F4F55)
val czColor22 = Color(0xFF7A7A7D)
val czColor23 = Color(0xFFABABAD)
val czColor24 = Color(0xFFD4D4D6)
val czColor25 = Color(0xFFF1F1F2)
val czColor26 = Color(0xFFAAA9AE)
val czColor27 = Color(0xFF17171B)
val czColor28 = Color(0xFF333439)
val czColor29 = Color(0xFFF2F2F3)

val czColor30 = Color(0xFF797A7C)
val czColor31 = Color(0xFF3B3B44)
val czColor32 = Color(0xFF2E2E38)
val czColor33 = Color(0xFFC8C8CB)
val czColor34 = Color(0xFFD0D0D2)
val czColor35 = Color(0xFF58585F)
val czColor36 = Color(0xFF4B4B53)

/**
 * Arguments are positional, so their order must follow the FortunaColors constructor. Swapping
 * two Color slots still compiles, so edit this list and czDarkColors side by side.
 */
val czLightColors = FortunaColors(
    czColor04,
    czColor23,
    czColor19,
    czColor01,
    czColor01,
    czColor02,
    Color.Transparent,
    Color.Transparent,
    czColor25,
    czColor25,
    czColor02,
    Color.Transparent,
    czColor29,
    AppColors.secondaryColor,
    AppColors.primaryColor,
    AppColors.accentColor,
    AppColors.errorColor,
    AppColors.errorColorDark,
    czColor16,
    Color.Transparent,
    Color.Transparent,
    czColor04,
    czColor08,
    Color.Transparent,
    czColor21,
    czColor02,
    czColor24,
    Color.Transparent,
    czColor29,
    czColor31,
    czColor27,
    czColor33,
    czColor35,
    czColor36,
    czColor04,
    czColor01,
    czColor02,
    czColor34,
    czColor24,
    czColor30,
    czColor34,
    SolidColor(Color.Transparent),
    czColor02,
    czColor18,
    false,
)

/**
 * Keeps the same Color.Transparent slots and the same AppColors block as czLightColors, but swaps
 * several neutrals and one accent. For example, the third slot moves from czColor19 to czColor23,
 * the tenth from czColor25 to czColor01, and the twenty-second from czColor04 to czColor07.
 */
val czDarkColors = FortunaColors(
    czColor04,
    czColor23,
    czColor23,
    czColor01,
    czColor01,
    czColor02,
    Color.Transparent,
    Color.Transparent,
    czColor21,
    czColor01,
    czColor02,
    Color.Transparent,
    czColor01,
    AppColors.secondaryColor,
    AppColors.primaryColor,
    AppColors.accentColor,
    AppColors.errorColor,
    AppColors.errorColorDark,
    czColor16,
    Color.Transparent,
    Color.Transparent,
    czColor07,
    czColor08,
    Color.Transparent,
    czColor22,
    czColor25,
    czColor24,
    Color.Transparent,
    czColor31,
    czColor32,
    czColor02,
    czColor33,
    czColor35,
    czColor36,
    czColor04,
    czColor01,
    czColor02,
    czColor34,
    czColor30,
    czColor24,
    czColor34,
    SolidColor(Color.Transparent),
    czColor01,
    czColor18,
    false,
)

/**
 * Because the default is false, the light palette and czLightStyles are used unless the caller
 * opts in.
 */
@Composable
fun ThemeCz(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // Colors and styles are picked by the same flag, so a light color set is never paired with
    // dark styles. The style factory runs on each call, while the color lists are top-level vals
    // built only once.
    FortunaTheme(
        if (darkTheme) czDarkColors else czLightColors,
        if (darkTheme) czDarkStyles() else czLightStyles(),
        defaultTypography,
        content,
    )
}
