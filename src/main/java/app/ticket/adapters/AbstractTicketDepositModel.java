package app.ticket.adapters;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import melnotro.functions.ClauseBlock;
import melnotro.functions.ClickAction;

/**
 * Abstract base for deposit models. The constructor passes its six arguments to
 * TicketDepositBinder unchanged and in the same order.
 */
public abstract class AbstractTicketDepositModel extends TicketDepositBinder {
    public AbstractTicketDepositModel(ClickAction onStartEditing,
                                      ClickAction onStopEditing,
                                      EditTextSelect.KeyboardListener globalKeyboardListener,
                                      ClauseBlock onBetValue,
                                      TranslationsRepository tm,
                                      boolean showStripes) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, showStripes);
    }
}
