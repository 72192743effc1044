/*
 * Wraps the ticket previews of a list response; the list is nullable and defaults to null.
 */
package cz.pelvalin.fortuna.model.navipro.ticket

data class TicketListResponse(

    val ticket: List<TicketPreview>? = null
)
