/*
 * Fills a state dialog for a failed ticket with two translated info lines. It wires close to
 * onFocusChanged(false) and my-bets to onHide on the listener. All setup happens in the
 * constructor, and although the binding is kept, no method updates it afterwards.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.Button;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.callback2.TicketListener;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.StateDialogBinding;

public final class TicketErrorBinder {
    public final StateDialogBinding binding;

    public TicketErrorBinder(StateDialogBinding stateDialogBinding, TicketListener ticketListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(stateDialogBinding, "binding");
        Intrinsics.checkNotNullParameter(ticketListener, "listener");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = stateDialogBinding;
        stateDialogBinding.infoTextView.setText(translationsRepository.get("ticket.error.info"));
        // Both lines are fixed lookups, so unlike OtpErrorBinder the second line is never cleared
        // or hidden here.
        stateDialogBinding.info2TextView.setText(translationsRepository.get("ticket.error.info2"));
        Button button = stateDialogBinding.closeButton;
        button.setText(translationsRepository.get("ticket.close"));
        // The listener is captured by the lambdas instead of being stored in a field, so the
        // buttons keep it reachable for as long as they hold their click listeners.
        button.setOnClickListener(view -> TicketErrorBinder.lambda$4$lambda$0(ticketListener, view));
        Button button2 = stateDialogBinding.mybetsButton;
        button2.setText(translationsRepository.get("ticket.mybets"));
        button2.setOnClickListener(view -> TicketErrorBinder.lambda$4$lambda$1(ticketListener, view));
    }

    /**
     * The view argument is ignored; both handlers only forward to the listener.
     */
    public static final void lambda$4$lambda$0(TicketListener ticketListener, View view) {
        Intrinsics.checkNotNullParameter(ticketListener, "$listener");
        ticketListener.onFocusChanged(false);
    }

    public static final void lambda$4$lambda$1(TicketListener ticketListener, View view) {
        Intrinsics.checkNotNullParameter(ticketListener, "$listener");
        ticketListener.onHide();
    }
}
