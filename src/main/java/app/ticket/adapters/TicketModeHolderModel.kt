/*
 * Passes its six constructor arguments unchanged to TicketModeModel and supplies only the row's
 * layout resource and holder type.
 */
package app.ticket.adapters

import android.view.ViewParent
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.ListenableSpinner
import fortuna.core.ticket.data.TicketMode
import fortuna.core.ticket.data.TicketSource

/**
 * The slip's mode row as Epoxy's processor makes a model of [TicketModeModel]: its layout and its holder.
 */
class TicketModeHolderModel(
    onClearClicked: () -> Unit,
    onSelected: (TicketMode) -> Unit,
    spinnerEventsListener: ListenableSpinner.OnSpinnerEventsListener,
    translations: TranslationsRepository,
    simpleType: Boolean,
    onJalvedorTypeChanged: (TicketSource) -> Unit,
) : TicketModeModel(onClearClicked, onSelected, spinnerEventsListener, translations, simpleType, onJalvedorTypeChanged) {

    /**
     * The same layout for every instance, whatever simpleType is.
     */
    override fun getDefaultLayout() = R.layout.adapter_ticket_mode

    /**
     * Returns a new TicketModeHolder on each call and does not use parent.
     */
    override fun createNewHolder(parent: ViewParent) = TicketModeHolder()
}
