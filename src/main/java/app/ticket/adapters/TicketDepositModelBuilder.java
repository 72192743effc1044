package app.ticket.adapters;

import android.text.TextWatcher;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

/**
 * Setters for the deposit row. Each returns the builder so calls can be chained.
 */
public interface TicketDepositModelBuilder {
    TicketDepositModelBuilder balance(Double d);

    TicketDepositModelBuilder depositLoggingTextWatcher(TextWatcher textWatcher);

    TicketDepositModelBuilder enableSeekBar(boolean z);

    TicketDepositModelBuilder seekBarSteps(Double[] dArr);

    TicketDepositModelBuilder ticket(Ticket ticket);

    TicketDepositModelBuilder type(TicketMode ticketMode);

    /**
     * The deposit model stores this as its deposit amount, while balance sets the stake value.
     */
    TicketDepositModelBuilder userDeposit(Double d);

    TicketDepositModelBuilder id(CharSequence charSequence);
}
