/*
 * Fills the snapshot header with a ticket's title, number, source, status, placement time and
 * barcode. bind stores the ticket, sets each label from translations and each value from the
 * ticket, and substitutes placeholders when data is missing. It styles the time through
 * styleDateText. The barcode is a CODE_128 bitmap as wide as the display and is drawn only when a
 * ticket id exists; if the bitmap is null, a rejected-ticket icon is shown instead.
 */
package melnotro.ticket2;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.Barcode;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import fortuna.core.jalvedor.model.StationKind;

import kotlin.jvm.internal.Intrinsics;
import app.ticket2.TicketInfo;
import melnotro.viewbinding.NotLoggedSnapshotHeaderBinding;

import kotlin.text.StringsKt;

import org.joda.time.DateTime;

public final class TicketInfoBinder {
    public final NotLoggedSnapshotHeaderBinding binding;
    /**
     * The last ticket passed to bind; null when bind received null.
     */
    public TicketInfo ticket;
    public final TranslationsRepository translations;

    public TicketInfoBinder(NotLoggedSnapshotHeaderBinding binding, TranslationsRepository translations) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(translations, "translations");
        this.binding = binding;
        this.translations = translations;
    }

    public final void bind(TicketInfo ticketInfo, String title) {
        String sourceText;
        Intrinsics.checkNotNullParameter(title, "title");
        this.ticket = ticketInfo;
        this.binding.titleText.setText(title);
        this.binding.numberTextLabel.setText(this.translations.translate("ticket.detail.ticketnumber.noparameter"));
        TextView numberValueView = this.binding.numberTextValue;
        String shortCode = null;
        // The number shows the short code, falling back to the ticket id and then to an empty
        // string. Example: short code null and id "123" shows "123".
        if (ticketInfo == null || (shortCode = ticketInfo.getShortCode()) == null) {
            if (ticketInfo != null) {
                shortCode = ticketInfo.getTicketID();
            }
            if (shortCode == null) {
                shortCode = "";
            }
        }
        numberValueView.setText(shortCode);
        this.binding.placementTimeTextLabel.setText(this.translations.translate("ticket.detail.placementtime"));
        StationKind acceptedKind = ticketInfo == null ? null : ticketInfo.getAcceptedKind();
        // The source text is the translation variant for the lowercased station kind, using
        // toLowerCase with the default locale, or "??" when the ticket or kind is missing.
        if (acceptedKind != null) {
            String lowerCaseKind = acceptedKind.toString().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCaseKind, "this as java.lang.String).toLowerCase()");
            sourceText = this.translations.getVariant("ticket.detail.source.", lowerCaseKind);
        } else {
            sourceText = "??";
        }
        this.binding.sourceTextLabel.setText(this.translations.translate("ticket.detail.source.noparameter"));
        this.binding.sourceTextValue.setText(sourceText);
        this.binding.statusTextLabel.setText(this.translations.translate("ticket.detail.status"));
        // A null ticket or status becomes the string "null" through String.valueOf and is still
        // looked up as a status variant. The result is capitalised.
        this.binding.statusTextValue.setText(kotlin.text.StringsKt.capitalize(this.translations.getVariant("ticket.detail.status", String.valueOf(ticketInfo == null ? null : ticketInfo.getStatus()))));
        TextView placementTimeValueView = this.binding.placementTimeTextValue;
        String placementTime;
        if (ticketInfo != null) {
            DateTime dateTime = ticketInfo.getDateTime();
            if (dateTime != null) {
                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                // Date and time are joined as "<date> | <time>"; a missing ticket or date time
                // gives "---". Example: a time of 14:05:09 gives "<date> | 14:05:09".
                placementTime = timeFormatter.formatDateTime("dd.MM.yyy", dateTime) + " | " + timeFormatter.formatDateTime("HH:mm:ss", dateTime);
                if (placementTime == null) {
                    placementTime = "---";
                }
            } else {
                placementTime = "---";
            }
        } else {
            placementTime = "---";
        }
        placementTimeValueView.setText(styleDateText(placementTime));
        // Without a ticket id, the barcode image is not touched at all.
        String ticketID = ticketInfo == null ? null : ticketInfo.getTicketID();
        if (ticketID == null) {
            return;
        }
        Bitmap barcodeBitmap = Barcode.INSTANCE.createBitmap(ticketID, Barcode.BarcodeFormat.CODE_128, this.binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels, 1);
        if (barcodeBitmap != null) {
            this.binding.barcodeImage.setImageBitmap(barcodeBitmap);
        } else {
            this.binding.barcodeImage.setImageResource(R.drawable.ic_ticket_rejected);
        }
    }

    public final NotLoggedSnapshotHeaderBinding getBinding() {
        return this.binding;
    }

    /**
     * The "---" placeholder is coloured whole; other text gets the span from an index computed
     * against the "|" separator to the end.
     */
    public final SpannableString styleDateText(String text) {
        SpannableString spannableString = new SpannableString(text);
        if (Intrinsics.areEqual(spannableString.toString(), "---")) {
            spannableString.setSpan(new ForegroundColorSpan(this.binding.getRoot().getContext().getResources().getColor(R.color.secondaryTextColor)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // For "<date> | 10:00:00", the span starts at the "|", so the separator and time take
            // the secondary colour while the date keeps its default colour.
            spannableString.setSpan(new ForegroundColorSpan(this.binding.getRoot().getContext().getResources().getColor(R.color.secondaryTextColor)), StringsKt.indexOf(spannableString, "|", 0, false), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
