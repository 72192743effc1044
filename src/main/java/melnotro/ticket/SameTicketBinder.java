/*
 * Binds the accepted-ticket view: it sets translated texts on the close, my-bets and
 * prepare-same-ticket buttons and connects them to the TicketListener. The prepare button gets a
 * click listener only when originalId equals "1"; otherwise the constructor hides it.
 * updatePrepareButton later stores the ticket id that a prepare click sends through onMessage, and
 * it shows or hides the button. A click sends nothing while no id is stored.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.Button;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.ticket.data.Ticket;

import melnotro.callback2.TicketListener;
import kotlin.jvm.internal.Intrinsics;
import melnotro.etnlog.Logger2;
import melnotro.viewbinding.AcceptedTicketBinding;

/**
 * Helper class for binding of 'same ticket' view.
 */
/*
 * It keeps the ticket id for the 'prepare the same ticket' button and sets the texts of the buttons.
 */
public final class SameTicketBinder {
    /**
     * Kept because updatePrepareButton changes the prepare button's visibility after construction.
     */
    public final AcceptedTicketBinding binding;
    public final TicketListener listener;
    public final TranslationsRepository translations;
    /**
     * Null until updatePrepareButton runs; the click reads it at click time, so the latest stored
     * id is the one sent.
     */
    public String ticketId;

    public SameTicketBinder(AcceptedTicketBinding acceptedTicketBinding, String originalId, TicketListener ticketListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(acceptedTicketBinding, "binding");
        Intrinsics.checkNotNullParameter(originalId, "originalId");
        Intrinsics.checkNotNullParameter(ticketListener, "listener");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = acceptedTicketBinding;
        this.listener = ticketListener;
        this.translations = translationsRepository;
        Button prepareButton = acceptedTicketBinding.prepareSameTicketButton;
        // The comparison is an exact string match, so any other value, including "01", hides the
        // button and attaches no listener.
        if (!Intrinsics.areEqual(originalId, "1")) {
            prepareButton.setVisibility(View.GONE);
        } else {
            prepareButton.setText(translationsRepository.get("ticket.detail.recreate"));
            // The lambda captures this binder, so it reads ticketId when clicked, not when it is
            // created.
            prepareButton.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$2$lambda$0(this, view));
        }
        Button closeButton = acceptedTicketBinding.closeButton;
        closeButton.setText(translationsRepository.get("ticket.close"));
        closeButton.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$3(this, view));
        Button myBetsButton = acceptedTicketBinding.mybetsButton;
        myBetsButton.setText(translationsRepository.get("ticket.mybets"));
        myBetsButton.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$4(this, view));
        // Set once here; nothing in this class changes it later.
        acceptedTicketBinding.acceptedInfoTextview.setText(translationsRepository.get("ticket.sending.accepted"));
    }

    public static final void lambda$6$lambda$2$lambda$0(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        // The log line is written on every click, even when no id is stored and nothing is sent.
        Logger2.Companion.log("TICKET", "Import (Prepare the same ticket) button clicked");
        String id = sameTicketBinder.ticketId;
        // Without a stored id the click ends after logging and the listener is not called.
        if (id != null) {
            sameTicketBinder.listener.onMessage(id);
        }
    }

    public static final void lambda$6$lambda$3(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        // Close passes true, whereas the error and sending binders pass false for their close
        // buttons.
        sameTicketBinder.listener.onFocusChanged(true);
    }

    public static final void lambda$6$lambda$4(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        sameTicketBinder.listener.onHide();
    }

    /**
     * The id is stored even when the button is hidden, so passing null clears an earlier id. The
     * button shows only when canPrepare is true and newTicketId is non-null. For example, canPrepare = true with newTicketId = null
     * hides it and leaves ticketId null.
     */
    public final void updatePrepareButton(Ticket ticket, boolean canPrepare, String newTicketId) {
        this.ticketId = newTicketId;
        boolean showButton = canPrepare && newTicketId != null;
        View prepareSameTicketButton = this.binding.prepareSameTicketButton;
        Intrinsics.checkNotNullExpressionValue(prepareSameTicketButton, "prepareSameTicketButton");
        // Only visibility changes here; text and listener stay as the constructor set them.
        prepareSameTicketButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
    }
}
