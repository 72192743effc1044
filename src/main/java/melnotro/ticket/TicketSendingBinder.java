/*
 * Binds the notification shown while a ticket is being sent. Its close button reports
 * onFocusChanged(false), and showCancelled or showRejected replace the message with a translated
 * string.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.Button;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.callback2.TicketListener;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.NotificationBinding;

public final class TicketSendingBinder {
    public final NotificationBinding binding;
    /**
     * Kept because the show methods look texts up after construction, whereas the listener is
     * needed only by the close lambda.
     */
    public final TranslationsRepository translations;

    public TicketSendingBinder(NotificationBinding notificationBinding, TicketListener ticketListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(notificationBinding, "binding");
        Intrinsics.checkNotNullParameter(ticketListener, "listener");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = notificationBinding;
        this.translations = translationsRepository;
        Button button = notificationBinding.closeButton;
        button.setText(translationsRepository.get("ticket.close"));
        button.setOnClickListener(view -> TicketSendingBinder.lambda$4$lambda$0(ticketListener, view));
    }

    public static final void lambda$4$lambda$0(TicketListener ticketListener, View view) {
        Intrinsics.checkNotNullParameter(ticketListener, "$listener");
        ticketListener.onFocusChanged(false);
    }

    public final void showCancelled(boolean byTimeout) {
        // Each call overwrites whatever message was shown before, and nothing here hides the text
        // or restores it.
        this.binding.messageTextview.setText(this.translations.get(byTimeout ? "ticket.sending.autocancelled" : "ticket.sending.cancelled"));
    }

    public final void showRejected() {
        // Uses the same message view as showCancelled, so the last call wins.
        this.binding.messageTextview.setText(this.translations.get("ticket.sending.rejected"));
    }
}
