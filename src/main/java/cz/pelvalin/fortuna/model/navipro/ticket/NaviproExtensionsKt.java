/*
 * Turns ticket and bet data into values ready to show: dates and times as text, amounts as
 * formatted numbers, a shortened nickname, a status as a drawable resource id, and a code for the
 * early cash-out state. Every method is static, takes its receiver first and null-checks it, so it
 * is called like an extension, and none keeps any state. Missing input never comes back as null:
 * an absent currency or date gives an empty string, an absent amount is formatted as 0.0, and an
 * absent nickname gives a dash.
 */
package cz.pelvalin.fortuna.model.navipro.ticket;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.ticket.data.CurrencyCode;

import app.core.NumberFormatter;
import app.core.TextFormatter;
import app.ticket2.PreviewBet;
import app.ticket2.TicketInfo;
import kotlin.jvm.internal.Intrinsics;

public final class NaviproExtensionsKt {

    /**
     * Marker that TextFormatter.ellipsize puts in place of the cut part of a nickname.
     */
    private static final String ELLIPSIS = "***";
    /**
     * Shown in place of a nickname when the ticket has none.
     */
    private static final String EMPTY_FIELD = "—";
    private static final int MAX_NICK_LENGTH = 3;

    /**
     * Returns an empty string when the ticket has no currency or when the currency has no
     * translated name, so the caller never gets null.
     */
    public static final String getCurrency(TicketInfo ticketInfo, TranslationsRepository translations) {
        String name;
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        Intrinsics.checkNotNullParameter(translations, "translations");
        CurrencyCode currency = ticketInfo.getCurrency();
        return (currency == null || (name = currency.getName(translations)) == null) ? "" : name;
    }

    /**
     * Formats the bet's date with the "dd.MM.yyy" pattern and falls back to an empty string when
     * the formatter returns null.
     */
    public static final String getDate(PreviewBet previewBet) {
        Intrinsics.checkNotNullParameter(previewBet, "<this>");
        String formatDateTime = TimeFormatter.INSTANCE.formatDateTime("dd.MM.yyy", previewBet.getDateTime());
        return formatDateTime == null ? "" : formatDateTime;
    }

    /**
     * Uses a limit of 3, the same value as MAX_NICK_LENGTH, together with the "***" marker. A null
     * nickname gives the dash, not an empty string.
     */
    public static final String getEllipsizedNickName(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        if (ticketInfo.getNickname() != null) {
            return TextFormatter.INSTANCE.ellipsize(ticketInfo.getNickname(), ELLIPSIS, 3);
        }
        return EMPTY_FIELD;
    }

    /**
     * CASHED, NON_CASHED and WINNING share the accepted icon, and the two early statuses share the
     * paid icon. Any status not named here, including ones added to TicketStatus later, falls to
     * the restricted icon.
     */
    public static final int toDrawable(TicketStatus ticketStatus) {
        Intrinsics.checkNotNullParameter(ticketStatus, "<this>");
        switch (ticketStatus) {
            case CASHED:
            case NON_CASHED:
            case WINNING:
                return R.drawable.ic_ticket_accepted;
            case EARLY_WINNING:
            case EARLY_CASHED:
                return R.drawable.ic_status_paid;
            case NON_WINNING:
                return R.drawable.ic_ticket_rejected;
            case SAVED:
                return R.drawable.ic_ticket_saved;
            case CANCELED:
                return R.drawable.ic_ticket_canceled;
            default:
                return R.drawable.ic_ticket_restricted;
        }
    }

    public static final String getDate(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        String formatDateTime = TimeFormatter.INSTANCE.formatDateTime("dd.MM.yyy", ticketInfo.getDateTime());
        return formatDateTime == null ? "" : formatDateTime;
    }

    /**
     * Uses "HH:mm:ss" with seconds, while the PreviewBet version below uses "HH:mm".
     */
    public static final String getTime(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        String formatDateTime = TimeFormatter.INSTANCE.formatDateTime("HH:mm:ss", ticketInfo.getDateTime());
        return formatDateTime == null ? "" : formatDateTime;
    }

    /**
     * A null extra charge is formatted as 0.0. The other arguments match those passed by each
     * amount formatter below, so all amounts come out in the same style.
     */
    public static final String getExtraChargeValueFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double extraChargeValue = ticketInfo.getExtraChargeValue();
        return NumberFormatter.formatNumber$default(numberFormatter, extraChargeValue != null ? extraChargeValue.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getHandlingChargeValueFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double handlingChargeValue = ticketInfo.getHandlingChargeValue();
        return NumberFormatter.formatNumber$default(numberFormatter, handlingChargeValue != null ? handlingChargeValue.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getSellingPriceFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double sellingPrice = ticketInfo.getSellingPrice();
        return NumberFormatter.formatNumber$default(numberFormatter, sellingPrice != null ? sellingPrice.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getTime(PreviewBet previewBet) {
        Intrinsics.checkNotNullParameter(previewBet, "<this>");
        String formatDateTime = TimeFormatter.INSTANCE.formatDateTime("HH:mm", previewBet.getDateTime());
        return formatDateTime == null ? "" : formatDateTime;
    }

    public static final String getTotalBetValueFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double totalBetValue = ticketInfo.getTotalBetValue();
        return NumberFormatter.formatNumber$default(numberFormatter, totalBetValue != null ? totalBetValue.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getTotalOddsValueFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double totalOddsValue = ticketInfo.getTotalOddsValue();
        return NumberFormatter.formatNumber$default(numberFormatter, totalOddsValue != null ? totalOddsValue.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getTotalPriceFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double totalPrice = ticketInfo.getTotalPrice();
        return NumberFormatter.formatNumber$default(numberFormatter, totalPrice != null ? totalPrice.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getTotalTakingFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double totalTaking = ticketInfo.getTotalTaking();
        return NumberFormatter.formatNumber$default(numberFormatter, totalTaking != null ? totalTaking.doubleValue() : 0.0d, true, false, 4, null);
    }

    public static final String getTotalWinFormatted(TicketInfo ticketInfo) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        NumberFormatter numberFormatter = NumberFormatter.INSTANCE;
        Double totalWin = ticketInfo.getTotalWin();
        return NumberFormatter.formatNumber$default(numberFormatter, totalWin != null ? totalWin.doubleValue() : 0.0d, true, false, 4, null);
    }

    /**
     * Returns 1, 0 or -1. It returns 1 only when the given client owns the ticket, the status is
     * ACCEPTED or REVERSIBLE, the ticket reports an early cash-out selling status and the selling
     * price is above 0. Client 5 on an ACCEPTED ticket of client 5 with a selling price of 12.5
     * gives 1.
     */
    public static final int getEarlyCashoutStatusForClient(TicketInfo ticketInfo, Integer clientId) {
        Intrinsics.checkNotNullParameter(ticketInfo, "<this>");
        if (clientId != null && Intrinsics.areEqual(clientId, ticketInfo.getClientID()) && ((ticketInfo.getStatus() == TicketStatus.ACCEPTED || ticketInfo.getStatus() == TicketStatus.REVERSIBLE) && ticketInfo.isEcAvailableSellingStatus())) {
            Double sellingPrice = ticketInfo.getSellingPrice();
            // A null selling price counts as 0.0 and so never gives 1. With a price of 0 the
            // ticket falls through to the check below.
            if ((sellingPrice != null ? sellingPrice.doubleValue() : 0.0d) > 0.0d) {
                return 1;
            }
        }
        // A ticket that misses 1 still gives 0 if a client id is given and its status is none of
        // the six settled or saved ones. The ACCEPTED ticket from the example with a price of 0
        // gives 0. A null clientId, or a SAVED or WINNING status, gives -1.
        return clientId != null && (ticketInfo.getStatus() != TicketStatus.SAVED && ticketInfo.getStatus() != TicketStatus.EARLY_CASHED && ticketInfo.getStatus() != TicketStatus.EARLY_WINNING && ticketInfo.getStatus() != TicketStatus.CASHED && ticketInfo.getStatus() != TicketStatus.NON_WINNING && ticketInfo.getStatus() != TicketStatus.WINNING) ? 0 : -1;
    }
}
