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
    public final AcceptedTicketBinding binding;
    public final TicketListener listener;
    public final TranslationsRepository translations;
    /**
     * Stays null until updatePrepareButton supplies an id. While it is null, the prepare button
     * only logs the click.
     */
    public String ticketId;

    public SameTicketBinder(AcceptedTicketBinding acceptedTicketBinding, String str, TicketListener ticketListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(acceptedTicketBinding, "binding");
        Intrinsics.checkNotNullParameter(str, "originalId");
        Intrinsics.checkNotNullParameter(ticketListener, "listener");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = acceptedTicketBinding;
        this.listener = ticketListener;
        this.translations = translationsRepository;
        Button button = acceptedTicketBinding.prepareSameTicketButton;
        // The prepare button is wired only when originalId equals "1". For any other value it is
        // hidden and gets no click handler. updatePrepareButton sets its visibility later
        // regardless of this check.
        if (!Intrinsics.areEqual(str, "1")) {
            button.setVisibility(8);
        } else {
            button.setText(translationsRepository.get("ticket.detail.recreate"));
            button.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$2$lambda$0(this, view));
        }
        Button button2 = acceptedTicketBinding.closeButton;
        button2.setText(translationsRepository.get("ticket.close"));
        button2.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$3(this, view));
        Button button3 = acceptedTicketBinding.mybetsButton;
        button3.setText(translationsRepository.get("ticket.mybets"));
        button3.setOnClickListener(view -> SameTicketBinder.lambda$6$lambda$4(this, view));
        acceptedTicketBinding.acceptedInfoTextview.setText(translationsRepository.get("ticket.sending.accepted"));
    }

    public static final void lambda$6$lambda$2$lambda$0(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        // The click is logged even when no ticket id is available.
        Logger2.Companion.log("TICKET", "Import (Prepare the same ticket) button clicked");
        String str = sameTicketBinder.ticketId;
        if (str != null) {
            sameTicketBinder.listener.onMessage(str);
        }
    }

    public static final void lambda$6$lambda$3(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        // Close here reports focus as true, unlike the error and sending binders.
        sameTicketBinder.listener.onFocusChanged(true);
    }

    public static final void lambda$6$lambda$4(SameTicketBinder sameTicketBinder, View view) {
        Intrinsics.checkNotNullParameter(sameTicketBinder, "this$0");
        sameTicketBinder.listener.onHide();
    }

    /**
     * The id is stored even when the button is hidden, so passing null clears an earlier id. The
     * button shows only when z is true and str is non-null. For example, z = true with str = null
     * hides it and leaves ticketId null.
     */
    public final void updatePrepareButton(Ticket ticket, boolean z, String str) {
        this.ticketId = str;
        boolean z2 = z && str != null;
        View prepareSameTicketButton = this.binding.prepareSameTicketButton;
        Intrinsics.checkNotNullExpressionValue(prepareSameTicketButton, "prepareSameTicketButton");
        prepareSameTicketButton.setVisibility(z2 ? 0 : 8);
    }
}
