/*
 * Display helpers for tickets and bet previews: each turns a nullable TicketInfo or PreviewBet
 * field into text or a drawable resource, putting an empty string, a dash or zero where the value
 * is missing. getEarlyCashoutStatusForClient combines the ticket's owner, status, early-cashout
 * flag and selling price into 1, 0 or -1 for the client it is given.
 */
@file:JvmName("NaviproExtensionsKt")

package cz.pelvalin.fortuna.model.navipro.ticket

import app.core.NumberFormatter
import app.core.TextFormatter
import app.ticket2.PreviewBet
import app.ticket2.TicketInfo
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.TimeFormatter
import fortuna.core.jalvedor.model.navipro.TicketStatus

/**
 * The marker and the length are what ellipsizedNickName passes to TextFormatter.ellipsize, and the
 * dash stands in for a missing nickname.
 */
private const val ELLIPSIS = "***"
private const val EMPTY_FIELD = "—"
private const val MAX_NICK_LENGTH = 3

fun TicketInfo.getCurrency(translations: TranslationsRepository): String = currency?.getName(translations) ?: ""

fun PreviewBet.getDate(): String = TimeFormatter.formatDateTime("dd.MM.yyy", dateTime) ?: ""

val TicketInfo.ellipsizedNickName: String?
    get() = if (nickname != null) TextFormatter.ellipsize(nickname, ELLIPSIS, MAX_NICK_LENGTH) else EMPTY_FIELD

/**
 * ACCEPTED, REVERSIBLE and every other status not listed here fall to the restricted icon.
 */
fun TicketStatus.toDrawable(): Int = when (this) {
    TicketStatus.CASHED, TicketStatus.NON_CASHED, TicketStatus.WINNING -> R.drawable.ic_ticket_accepted
    TicketStatus.EARLY_WINNING, TicketStatus.EARLY_CASHED -> R.drawable.ic_status_paid
    TicketStatus.NON_WINNING -> R.drawable.ic_ticket_rejected
    TicketStatus.SAVED -> R.drawable.ic_ticket_saved
    TicketStatus.CANCELED -> R.drawable.ic_ticket_canceled
    else -> R.drawable.ic_ticket_restricted
}

fun TicketInfo.getDate(): String = TimeFormatter.formatDateTime("dd.MM.yyy", dateTime) ?: ""

/**
 * A ticket's time keeps seconds (HH:mm:ss), while a bet preview's time below shows only HH:mm. A
 * null from the formatter becomes an empty string.
 */
fun TicketInfo.getTime(): String = TimeFormatter.formatDateTime("HH:mm:ss", dateTime) ?: ""

/**
 * A missing amount is formatted as 0.0, so it shows as zero rather than blank. The same holds
 * for every *Formatted member below.
 */
fun TicketInfo.getExtraChargeValueFormatted(): String = NumberFormatter.formatNumber(extraChargeValue ?: 0.0, true)

fun TicketInfo.getHandlingChargeValueFormatted(): String = NumberFormatter.formatNumber(handlingChargeValue ?: 0.0, true)

val TicketInfo.sellingPriceFormatted: String
    get() = NumberFormatter.formatNumber(sellingPrice ?: 0.0, true)

fun PreviewBet.getTime(): String = TimeFormatter.formatDateTime("HH:mm", dateTime) ?: ""

fun TicketInfo.getTotalBetValueFormatted(): String = NumberFormatter.formatNumber(totalBetValue ?: 0.0, true)

fun TicketInfo.getTotalOddsValueFormatted(): String = NumberFormatter.formatNumber(totalOddsValue ?: 0.0, true)

fun TicketInfo.getTotalPriceFormatted(): String = NumberFormatter.formatNumber(totalPrice ?: 0.0, true)

fun TicketInfo.getTotalTakingFormatted(): String = NumberFormatter.formatNumber(totalTaking ?: 0.0, true)

fun TicketInfo.getTotalWinFormatted(): String = NumberFormatter.formatNumber(totalWin ?: 0.0, true)

fun TicketInfo.getEarlyCashoutStatusForClient(clientId: Int?): Int {
    // Every condition must hold: same client, status ACCEPTED or REVERSIBLE, and the
    // early-cashout selling flag set. A null selling price counts as 0, so it never yields 1.
    if (clientId != null && clientId == clientID &&
        (status == TicketStatus.ACCEPTED || status == TicketStatus.REVERSIBLE) && isEcAvailableSellingStatus &&
        (sellingPrice ?: 0.0) > 0.0
    ) {
        return 1
    }
    // This is reached when the first check fails. A known client gets 0 unless the status is one
    // of the six listed, and a null client always gets -1. Example: client 5 with an ACCEPTED
    // ticket whose selling price is null gets 0, and the same ticket when WINNING gets -1. The
    // ticket's own clientID is not compared here, so another client's ACCEPTED ticket also gets 0.
    return if (clientId != null && status !in listOf(
            TicketStatus.SAVED, TicketStatus.EARLY_CASHED, TicketStatus.EARLY_WINNING,
            TicketStatus.CASHED, TicketStatus.NON_WINNING, TicketStatus.WINNING,
        )
    ) 0 else -1
}
