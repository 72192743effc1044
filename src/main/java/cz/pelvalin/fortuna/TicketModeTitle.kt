package cz.pelvalin.fortuna

import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketMode

/**
 * The ticket mode's name; with simple tickets on, SOLO and AKO tickets are named as SIMPLE (the
 * rule of the ticket detail's title).
 */
fun TicketMode.getTitle(isSimpleEnabled: Boolean, translations: TranslationsRepository): String =
    translations.getFormattedEnum(
        "ticket.mode",
        (if (isSimpleEnabled && (this == TicketMode.SOLO || this == TicketMode.AKO)) TicketMode.SIMPLE else this).toString(),
    )
