/*
 * Abstract base for deposit-row models that adds no state or behaviour of its own. Its single
 * constructor passes the start and stop editing callbacks, the keyboard listener, the bet-value
 * callback, the translations repository and the stripe flag to TicketDepositBinder unchanged and
 * in the same order.
 */
package app.ticket.adapters;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public abstract class AbstractTicketDepositModel extends TicketDepositBinder {
    public AbstractTicketDepositModel(Function0 onStartEditing,
                                      Function0 onStopEditing,
                                      EditTextSelect.KeyboardListener globalKeyboardListener,
                                      Function1 onBetValue,
                                      TranslationsRepository tm,
                                      boolean showStripes) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, showStripes);
    }
}
