/*
 * Abstract deposit model that passes its editing callbacks, keyboard listener, bet-value callback,
 * translations and slider flag straight to TicketDepositBinder, then checks that no object
 * argument is null.
 */
package app.ticket.adapters;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.widgets.EditTextSelect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DepositModelBase extends TicketDepositBinder {
    public DepositModelBase(Function0 onStartEditing, Function0 onStopEditing, EditTextSelect.KeyboardListener globalKeyboardListener, Function1 onBetValue, TranslationsRepository tm, boolean sliderEnabled) {
        super(onStartEditing, onStopEditing, globalKeyboardListener, onBetValue, tm, sliderEnabled);
        // These checks run after super, so the parent has already received the values.
        // sliderEnabled is primitive and needs no check.
        Intrinsics.checkNotNullParameter(onStartEditing, "onStartEditing");
        Intrinsics.checkNotNullParameter(onStopEditing, "onStopEditing");
        Intrinsics.checkNotNullParameter(globalKeyboardListener, "globalKeyboardListener");
        Intrinsics.checkNotNullParameter(onBetValue, "onBetValue");
        Intrinsics.checkNotNullParameter(tm, "tm");
    }
}
