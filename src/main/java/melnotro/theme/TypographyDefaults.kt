@file:JvmName("TypographyDefaults")

package melnotro.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import melnotro.resources.FontResources

// There are five faces. Regular and italic share one weight, medium has its own, and bold
// and boldItalic share a third. Each italic face differs from its upright partner only in
// style.
val defaultFontFamily: FontFamily =
    FontFamily(
        Font(FontResources.regular, FontWeight.Normal, FontStyle.Normal),
        Font(FontResources.italic, FontWeight.Normal, FontStyle.Italic),
        Font(FontResources.medium, FontWeight.Medium, FontStyle.Normal),
        Font(FontResources.bold, FontWeight.Bold, FontStyle.Normal),
        Font(FontResources.boldItalic, FontWeight.Bold, FontStyle.Italic),
    )

/**
 * Built once, when the file's class initialises. The styles passed below carry the bundled family
 * directly, except body2, which takes FontFamily.SansSerif; the font family, h1, button,
 * labelExtraSmall and headerMobile keep their defaults.
 */
val defaultTypography: Typography =
    Typography(
        h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 16.sp, fontFamily = defaultFontFamily),
        body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, fontFamily = defaultFontFamily),
        body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 13.sp, fontFamily = FontFamily.SansSerif),
        labelSmall = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp, fontFamily = defaultFontFamily),
    )
