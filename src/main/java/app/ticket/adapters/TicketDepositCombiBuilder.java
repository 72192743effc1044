/*
 * Declares chainable setters for a deposit row's id text, ticket, stake steps, balance, logging
 * text watcher, seek bar flag, user deposit and ticket mode.
 */
package app.ticket.adapters;

import android.text.TextWatcher;

import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketMode;

public interface TicketDepositCombiBuilder {
    TicketDepositCombiBuilder text(CharSequence sequence);

    TicketDepositCombiBuilder ticket(Ticket ticket);

    TicketDepositCombiBuilder setSeekBarSteps(Double[] steps);

    TicketDepositCombiBuilder setBalance(Double balance);

    TicketDepositCombiBuilder setDepositLoggingTextWatcher(TextWatcher watcher);

    TicketDepositCombiBuilder setEnableSeekBar(boolean enabled);

    TicketDepositCombiBuilder setUserDeposit(Double deposit);

    TicketDepositCombiBuilder setType(TicketMode mode);
}
