/*
 * Turns links in a Spanned message into inline ticket badges. Each URLSpan whose text contains a
 * ":<TicketStatus>:" marker is collapsed to a single character that carries a TicketIconSpan. That
 * span is built from the status drawable, the text after the marker and resource or caller
 * colours. getStatusDrawable supplies the icon and falls back to a restricted-ticket drawable when
 * the status is null. A trailing space is appended to every result, whether or not any link
 * matched.
 */
package melnotro.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.core.content.res.ResourcesCompat;

import cz.pelvalin.fortuna.model.navipro.ticket.NaviproExtensionsKt;
import cz.pelvalin.fortuna.pl.R;

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.TicketKind;

import melnotro.ticketlink.TicketIconSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TicketSpanFormatter {
    public static final TicketSpanFormatter INSTANCE = new TicketSpanFormatter();

    /**
     * Default-argument bridge. Bit 8 marks the fourth parameter (textColor) as omitted, so it
     * becomes null and the resource text colour is used. The marker argument is ignored.
     */
    public static /* synthetic */ CharSequence formatMessageDefaults$default(TicketSpanFormatter formatter, Context context, Spanned spanned, int spanSize, Integer textColor, int defaultsMask, Object marker) {
        if ((defaultsMask & 8) != 0) {
            textColor = null;
        }
        return formatter.formatMessage(context, spanned, spanSize, textColor);
    }

    // Replaces each link whose text contains ":<TicketStatus>:" with a ticket icon span.
    public final CharSequence formatMessage(Context context, Spanned message, int spanSize, Integer textColor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // Edits go to this copy, not the input. The copy holds the same span objects, so positions
        // of spans taken from message are looked up in the builder, where earlier replacements may
        // have shifted them.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        Object[] spans = message.getSpans(0, message.length(), URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
        for (URLSpan urlSpan : (URLSpan[]) spans) {
            int spanStart = spannableStringBuilder.getSpanStart(urlSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(urlSpan);
            TicketStatus ticketStatus = null;
            // The loop does not stop at a match, so when several markers occur, the status latest
            // in enum order wins.
            for (TicketStatus candidate : TicketStatus.values()) {
                String statusMarker = ":" + candidate + ":";
                CharSequence subSequence = spannableStringBuilder.subSequence(spanStart, spanEnd);
                Intrinsics.checkNotNullExpressionValue(subSequence, "subSequence(...)");
                // The match is case-sensitive against each constant's string form, anywhere inside
                // the link text.
                if (StringsKt.indexOf(subSequence, statusMarker, 0, false) >= 0) {
                    ticketStatus = candidate;
                }
            }
            int color = context.getResources().getColor(R.color.sharedTicketForumTextColor);
            int backgroundColor = context.getResources().getColor(R.color.sharedTicketForumBgColor);
            if (ticketStatus != null) {
                // The label is the text after the first marker-length characters. For a link
                // ":S:abc" at 10..16, the marker length is 3, so the label is 13..16, "abc".
                CharSequence label = spannableStringBuilder.subSequence(((":" + ticketStatus) + ":").length() + spanStart, spanEnd);
                Intrinsics.checkNotNullExpressionValue(label, "subSequence(...)");
                // The link text collapses to one ":" character, which the icon span covers at
                // spanStart..spanStart+1.
                spannableStringBuilder.replace(spanStart, spanEnd, ":");
                String labelText = label.toString();
                Drawable statusDrawable = INSTANCE.getStatusDrawable(context, ticketStatus);
                // Throws if the resource lookup returned no drawable.
                Intrinsics.checkNotNull(statusDrawable);
                TicketKind ticketKind = TicketKind.MAIN;
                int margin = context.getResources().getDimensionPixelSize(R.dimen.ticket_span_drawable_margin);
                int padding = context.getResources().getDimensionPixelSize(R.dimen.ticket_span_drawable_padding);
                // A caller-supplied colour replaces only the text colour; the background always
                // comes from resources.
                if (textColor != null) {
                    color = textColor.intValue();
                }
                spannableStringBuilder.setSpan(new TicketIconSpan(labelText, statusDrawable, "", ticketKind, "", spanSize, margin, padding, color, null, ProfileVisibility.PUBLIC, Integer.valueOf(backgroundColor)), spanStart, spanStart + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // append returns the same builder, so the spans set above are kept in the result.
        SpannableStringBuilder result = spannableStringBuilder.append(" ");
        Intrinsics.checkNotNullExpressionValue(result, "append(...)");
        return result;
    }

    public final Drawable getStatusDrawable(Context context, TicketStatus status) {
        Intrinsics.checkNotNullParameter(context, "context");
        Resources resources = context.getResources();
        // A non-null status is mapped to its drawable id by toDrawable; null gets the
        // restricted-ticket icon.
        int drawableId = status != null ? NaviproExtensionsKt.toDrawable(status) : R.drawable.ic_ticket_restricted;
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }
}
