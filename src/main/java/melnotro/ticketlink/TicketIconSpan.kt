/*
 * Draws a ticket badge in place of a run of text. getSize tells the layout how wide the
 * replacement is, and draw paints the optional box, the icon and the label inside that width. Both
 * measure the label from the span's own text, not from the characters it replaces.
 */
package melnotro.ticketlink

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.ticket.data.TicketKind

/**
 * A ticket shown in a forum text in place of its link: the status [drawable] and the [text] on a rounded
 * [backgroundColor] box, at most [spanSize] pixels wide. It carries the ticket it stands for ([ticketId], [kind],
 * [origin], [stationKind], [visibility]).
 */
class TicketIconSpan(
    val text: String,
    private val drawable: Drawable,
    val ticketId: String?,
    val kind: TicketKind?,
    val origin: String?,
    private val spanSize: Int,
    private val margin: Int,
    private val padding: Int,
    private val textColor: Int,
    val stationKind: TicketOrigin?,
    val visibility: ProfileVisibility,
    private val backgroundColor: Int?,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Example: margin 4, padding 6, icon 24 and label 50 px give 4 + 6 + 24 + 6 + 50 + 6 + 4 =
        // 100. With spanSize 80 the result is 80; with spanSize 0 or below it stays 100. The font
        // metrics are left untouched, so the line height does not change.
        val width = margin + padding + drawable.intrinsicWidth + padding + paint.measureText(this.text).toInt() + padding + margin
        return if (spanSize > 0) minOf(width, spanSize) else width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = getSize(paint, text, start, end, null)
        val color = paint.color
        backgroundColor?.let {
            paint.color = it
            canvas.drawRoundRect(RectF(x + margin, top.toFloat(), x + width - margin, bottom.toFloat()), padding.toFloat(), padding.toFloat(), paint)
        }
        val left = (x + margin + padding).toInt()
        // Centres the icon vertically: top 10, bottom 50 and icon height 24 give 10 + (40 − 24) /
        // 2 = 18.
        val iconTop = top + (bottom - top - drawable.intrinsicHeight) / 2
        drawable.setBounds(left, iconTop, left + drawable.intrinsicWidth, iconTop + drawable.intrinsicHeight)
        drawable.draw(canvas)
        paint.color = textColor
        canvas.drawText(this.text, (left + drawable.intrinsicWidth + padding).toFloat(), y.toFloat(), paint)
        // The paint is shared with the surrounding text, so its original colour is restored after
        // drawing.
        paint.color = color
    }
}
