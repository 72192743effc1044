/*
 * Chained setters for the deposit row model, each returning the builder. balance and userDeposit
 * are separate amounts, seekBarSteps takes the steps as an array and type takes the ticket mode.
 */
package app.ticket.adapters;

import android.text.TextWatcher;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

public interface TicketDepositModelBuilder {
    TicketDepositModelBuilder balance(Double balance);

    TicketDepositModelBuilder depositLoggingTextWatcher(TextWatcher textWatcher);

    TicketDepositModelBuilder enableSeekBar(boolean enabled);

    TicketDepositModelBuilder seekBarSteps(Double[] steps);

    TicketDepositModelBuilder ticket(Ticket ticket);

    TicketDepositModelBuilder type(TicketMode ticketMode);

    TicketDepositModelBuilder userDeposit(Double deposit);

    TicketDepositModelBuilder id(CharSequence charSequence);
}
