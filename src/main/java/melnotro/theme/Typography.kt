/*
 * Holds the app's eight text styles. A secondary constructor builds them by applying one font
 * family to each style, and alias getters expose some of them under other names. Equality, hash
 * and text form are written by hand over the eight primary fields, so they behave as a data
 * class's would; the aliases take no part in them.
 */
package melnotro.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fortuna.core.compose.theme.applyFontFamily

/**
 * Immutable promises Compose that an instance never changes after construction, so composables
 * that receive the same instance can skip recomposition.
 */
@Immutable
class Typography(
    val h1: TextStyle,
    val h2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val labelSmall: TextStyle,
    val labelExtraSmall: TextStyle,
    val headerMobile: TextStyle,
) {
    /**
     * Each field holds what applyFontFamily returns for its style rather than the argument itself,
     * so equals and hashCode see those results.
     */
    // Defaulted and passed styles alike go through applyFontFamily. The button and labelSmall
    // defaults are built from identical arguments.
    constructor(
        defaultFontFamily: FontFamily = FontFamily.Default,
        h1: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 96.sp, letterSpacing = (-1.5).sp),
        h2: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 60.sp, letterSpacing = (-0.5).sp),
        body1: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, letterSpacing = 0.5.sp),
        body2: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp, letterSpacing = 0.25.sp),
        button: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 1.25.sp),
        labelSmall: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 1.25.sp),
        labelExtraSmall: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 12.sp, letterSpacing = 1.25.sp),
        headerMobile: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp),
    ) : this(
        h1.applyFontFamily(defaultFontFamily),
        h2.applyFontFamily(defaultFontFamily),
        body1.applyFontFamily(defaultFontFamily),
        body2.applyFontFamily(defaultFontFamily),
        button.applyFontFamily(defaultFontFamily),
        labelSmall.applyFontFamily(defaultFontFamily),
        labelExtraSmall.applyFontFamily(defaultFontFamily),
        headerMobile.applyFontFamily(defaultFontFamily),
    )

    // The style the prematch section headers read.
    val subtitle: TextStyle get() = body2

    // The styles the forum reads.
    val headline: TextStyle get() = h2
    /**
     * Returns body1 itself, so it carries the font family that was applied to body1.
     */
    val body: TextStyle get() = body1
    // The arena's rankings of bettors read it.
    val caption: TextStyle get() = labelSmall

    /**
     * Combines the eight field hashes in declaration order with the usual multiplier of 31. A
     * field added to the class must also be added here, in equals and in toString, or the three
     * stop agreeing.
     */
    override fun hashCode(): Int {
        var result = h1.hashCode()
        result = 31 * result + h2.hashCode()
        result = 31 * result + body1.hashCode()
        result = 31 * result + body2.hashCode()
        result = 31 * result + button.hashCode()
        result = 31 * result + labelSmall.hashCode()
        result = 31 * result + labelExtraSmall.hashCode()
        result = 31 * result + headerMobile.hashCode()
        return result
    }

    /**
     * Compares the same eight fields that hashCode uses, so equal instances hash equally. Identity
     * returns early, and any other type, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) return false
        return h1 == other.h1 &&
            h2 == other.h2 &&
            body1 == other.body1 &&
            body2 == other.body2 &&
            button == other.button &&
            labelSmall == other.labelSmall &&
            labelExtraSmall == other.labelExtraSmall &&
            headerMobile == other.headerMobile
    }

    /**
     * Lists only the eight primary styles, because the alias getters would repeat them.
     */
    override fun toString(): String =
        "Typography(h1=$h1, h2=$h2, body1=$body1, body2=$body2, button=$button, labelSmall=$labelSmall, " +
            "labelExtraSmall=$labelExtraSmall, headerMobile=$headerMobile)"
}
