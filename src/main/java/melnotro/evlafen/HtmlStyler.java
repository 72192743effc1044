/*
 * Wraps HTML body text in a full page whose embedded style block colors all text with textColor
 * and underlines links in linkColor. Both colors arrive as ints and are reduced to six hex digits
 * with the alpha byte dropped.
 */
package melnotro.evlafen;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class HtmlStyler {
    public final int linkColor;
    public final int textColor;

    public HtmlStyler(int textColor, int linkColor) {
        this.textColor = textColor;
        this.linkColor = linkColor;
    }

    // Formats the RGB part of the color as six hex digits.
    public final String toHexColor(int i) {
        // Example: 0xFF336699 masks to 0x336699 and prints 336699; 0xFF0000FF keeps its leading
        // zeros as 0000FF.
        String format = String.format(Locale.getDefault(), "%06X", Arrays.copyOf(new Object[]{Integer.valueOf(i & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    public final String toHtml(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // trimIndent strips the shared leading spaces and the blank first and last lines, so the
        // CSS rules start at column zero.
        String str = ("<style type='text/css'>" + StringsKt.trimIndent("\n        * {\n            color: #" + toHexColor(this.textColor) + "\n        }\n        a {\n            text-decoration: underline;\n            color: #" + toHexColor(this.linkColor) + ";\n        }\n        ")) + "</style>";
        return "<html><head>" + str + "</head><body>" + text + "</body></html>";
    }
}
