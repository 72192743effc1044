/*
 * Renders an HTML string in Compose by hosting a classic TextView through AndroidView. The factory
 * sets the view's size, line spacing, color, alignment and font from the Compose text style. The
 * update callback parses the HTML with htmlToSpannable, which paints bold spans black, and assigns
 * the result as the view's text.
 */
package fortuna.core.compose.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import melnotro.resources.FontResources
import melnotro.theme.Theme

import kotlin.math.max

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    textStyle: TextStyle = Theme.typography.body1,
    fontSize: Float? = null,
    color: Color = Theme.colors.textPrimary,
    enforceColor: Boolean = false,
) {
    // Remembered on the style inputs, so recomposing with the same style keeps the same factory
    // lambda for AndroidView to create the view with.
    val factory = remember(textStyle, fontSize, color) {
        { context: Context ->
            // Extra spacing between lines: line height minus font size, plus 3sp, never negative.
            val lineSpacing = spToPx(
                max(textStyle.lineHeight.value - textStyle.fontSize.value + 3f, 0f).toInt(),
                context
            )
            // Only Center and End get their own gravity; every other alignment, including
            // unspecified, falls back to START.
            val gravity = when (textStyle.textAlign) {
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }
            val typeface = ResourcesCompat.getFont(
                context,
                if (textStyle.fontWeight == FontWeight.Bold) FontResources.bold else FontResources.regular
            )
            val textView = TextView(context)
            textView.movementMethod = LinkMovementMethod.getInstance()
            // setTextSize(Float) reads its value as sp, and an explicit fontSize wins over the
            // style, e.g. fontSize 18f with a 14sp style gives 18sp.
            textView.setTextSize(fontSize ?: textStyle.fontSize.value)
            textView.setLineSpacing(lineSpacing, 1f)
            textView.setTextColor(color.toArgb())
            textView.gravity = gravity
            textView.typeface = typeface
            textView
        }
    }
    val update = remember(html, enforceColor) {
        { textView: TextView ->
            val spannable = htmlToSpannable(html)
            if (enforceColor) {
                // This also strips the black spans blackenBoldSpans just added, so bold text takes
                // the view's own color too.
                val spans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
                for (span in spans) {
                    spannable.removeSpan(span)
                }
            }
            textView.text = spannable
        }
    }
    AndroidView(factory = factory, modifier = modifier, update = update)
}

fun htmlToSpannable(html: String): Spannable {
    val spannable = fromHtml(html)
    blackenBoldSpans(spannable)
    return spannable
}

private fun fromHtml(str: String): Spannable {
    // COMPACT mode separates block elements with a single line break; the cast throws
    // ClassCastException if the returned Spanned is not also Spannable.
    return HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
}

fun spToPx(sp: Int, context: Context): Float {
    // Uses the display's sp scaling, so the result follows the user's font scale, e.g. 9sp becomes
    // 18px at a scale factor of 2.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
}

// Gives every bold span a black foreground color.
private fun blackenBoldSpans(spannable: Spannable) {
    // getSpans returns an array snapshot, so spans added inside the loop are not visited again.
    val spans = spannable.getSpans(0, spannable.length, StyleSpan::class.java)
    for (span in spans) {
        if (span.style == Typeface.BOLD) {
            // Both new spans cover the original bold span's range with flags 0, and the original
            // StyleSpan stays in place.
            spannable.setSpan(ForegroundColorSpan(android.graphics.Color.BLACK), spannable.getSpanStart(span), spannable.getSpanEnd(span), 0)
            spannable.setSpan(StyleSpan(Typeface.BOLD), spannable.getSpanStart(span), spannable.getSpanEnd(span), 0)
        }
    }
}
