package melnotro.ticket2;

import android.graphics.Bitmap;
import android.text.SpannableString;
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

/**
 * Fills the ticket header: number, placement time, source, status and barcode. Every field has a
 * fallback so a null ticket still binds.
 */
public final class TicketInfoBinder {
    public final NotLoggedSnapshotHeaderBinding binding;
    public TicketInfo ticket;
    public final TranslationsRepository translations;

    public TicketInfoBinder(NotLoggedSnapshotHeaderBinding notLoggedSnapshotHeaderBinding, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(notLoggedSnapshotHeaderBinding, "binding");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = notLoggedSnapshotHeaderBinding;
        this.translations = translationsRepository;
    }

    public final void bind(TicketInfo ticketInfo, String str) {
        String strP;
        Intrinsics.checkNotNullParameter(str, "title");
        this.ticket = ticketInfo;
        this.binding.titleText.setText(str);
        TextView textView = this.binding.numberTextLabel;
        TranslationsRepository translationsRepository = this.translations;
        textView.setText(translationsRepository.translate("ticket.detail.ticketnumber.noparameter"));
        TextView textView2 = this.binding.numberTextValue;
        String shortCode = null;
        // Short code is preferred, then ticket ID, then empty text, so the number field is never
        // null.
        if (ticketInfo == null || (shortCode = ticketInfo.getShortCode()) == null) {
            if (ticketInfo != null) {
                shortCode = ticketInfo.getTicketID();
            }
            if (shortCode == null) {
                shortCode = "";
            }
        }
        textView2.setText(shortCode);
        TextView textView3 = this.binding.placementTimeTextLabel;
        TranslationsRepository translationsRepository2 = this.translations;
        textView3.setText(translationsRepository2.translate("ticket.detail.placementtime"));
        // Source text comes from a key built from the lowercased station kind; an unknown kind
        // shows "??".
        StationKind acceptedKind = ticketInfo == null ? null : ticketInfo.getAcceptedKind();
        if (acceptedKind != null) {
            TranslationsRepository translationsRepository3 = this.translations;
            String lowerCase = acceptedKind.toString().toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            strP = translationsRepository3.getVariant("ticket.detail.source.", lowerCase);
        } else {
            strP = "??";
        }
        TextView textView4 = this.binding.sourceTextLabel;
        TranslationsRepository translationsRepository4 = this.translations;
        textView4.setText(translationsRepository4.translate("ticket.detail.source.noparameter"));
        this.binding.sourceTextValue.setText(strP);
        TextView textView5 = this.binding.statusTextLabel;
        TranslationsRepository translationsRepository5 = this.translations;
        textView5.setText(translationsRepository5.translate("ticket.detail.status"));
        // A missing status is passed to the translation as the text "null".
        this.binding.statusTextValue.setText(kotlin.text.StringsKt.capitalize(this.translations.getVariant("ticket.detail.status", String.valueOf(ticketInfo == null ? null : ticketInfo.getStatus()))));
        TextView textView6 = this.binding.placementTimeTextValue;
        String strFormatDateTime;
        // Shown as date, " | ", then time; "---" when ticket or date is missing. styleDateText
        // relies on both the separator and the placeholder.
        if (ticketInfo != null) {
            DateTime dateTime = ticketInfo.getDateTime();
            if (dateTime != null) {
                TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                strFormatDateTime = timeFormatter.formatDateTime("dd.MM.yyy", dateTime) + " | " + timeFormatter.formatDateTime("HH:mm:ss", dateTime);
                if (strFormatDateTime == null) {
                    strFormatDateTime = "---";
                }
            } else {
                strFormatDateTime = "---";
            }
        } else {
            strFormatDateTime = "---";
        }
        textView6.setText(styleDateText(strFormatDateTime));
        // No ticket ID means no barcode is drawn and the image is left as it was.
        String ticketID = ticketInfo == null ? null : ticketInfo.getTicketID();
        if (ticketID == null) {
            return;
        }
        // Barcode is rendered at the full screen width in pixels; a failed render shows the
        // rejected icon instead.
        Bitmap bitmapA = Barcode.INSTANCE.createBitmap(ticketID, Barcode.BarcodeFormat.CODE_128, this.binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels, 1);
        if (bitmapA != null) {
            this.binding.barcodeImage.setImageBitmap(bitmapA);
        } else {
            this.binding.barcodeImage.setImageResource(R.drawable.ic_ticket_rejected);
        }
    }

    public final NotLoggedSnapshotHeaderBinding getBinding() {
        return this.binding;
    }

    /**
     * The "---" placeholder is coloured whole; other text gets the span from an index computed
     * against the "|" separator to the end. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    public final SpannableString styleDateText(String str) {
        SpannableString spannableString = new SpannableString(str);
        if (Intrinsics.areEqual(spannableString.toString(), "---")) {
            spannableString.setSpan(new ForegroundColorSpan(this.binding.getRoot().getContext().getResources().getColor(R.color.secondaryTextColor)), 0, spannableString.length(), 33);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(this.binding.getRoot().getContext().getResources().getColor(R.color.secondaryTextColor)), StringsKt.indexOf(spannableString, "|", 0, false), spannableString.length(), 33);
        }
        return spannableString;
    }
}
