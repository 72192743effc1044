/*
 * Chainable builder contract for the combination input model, setting its Epoxy id and its
 * jalveDorController.
 */
package cz.pelvalin.fortuna.adapters.ticketdetail;

public interface TicketCombinationModelBuilder {
    TicketCombinationModelBuilder id(CharSequence charSequence);

    TicketCombinationModelBuilder jalveDorController(BetInputAdapter.JalveDorController jalveDorController);
}
