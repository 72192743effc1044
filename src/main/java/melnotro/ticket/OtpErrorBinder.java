/*
 * Fills a bet-state dialog for an OTP error: it sets the translated info text, clears the
 * secondary text and connects two buttons to the listener. Close reports onFocusChanged(false) and
 * my-bets reports onHide. Only the binding is kept as a field, while the listener and translations
 * live on in the click lambdas. setInfoText can later fill or hide the secondary line.
 */
package melnotro.ticket;

import android.view.View;
import android.widget.Button;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.callback2.TicketListener;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.BetStateDialogBinding;

public final class OtpErrorBinder {
    public final BetStateDialogBinding binding;

    public OtpErrorBinder(BetStateDialogBinding betStateDialogBinding, TicketListener ticketListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(betStateDialogBinding, "binding");
        Intrinsics.checkNotNullParameter(ticketListener, "listener");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = betStateDialogBinding;
        betStateDialogBinding.infoTextView.setText(translationsRepository.get("ticket.otp.error.info"));
        // Cleared rather than hidden, so until setInfoText runs, the line takes whatever
        // visibility the layout gives it.
        betStateDialogBinding.info2TextView.setText("");
        Button button = betStateDialogBinding.closeButton;
        button.setText(translationsRepository.get("ticket.close"));
        // Passes false, unlike the close button of SameTicketBinder, which passes true.
        button.setOnClickListener(view -> OtpErrorBinder.lambda$4$lambda$0(ticketListener, view));
        Button button2 = betStateDialogBinding.mybetsButton;
        button2.setText(translationsRepository.get("ticket.mybets"));
        button2.setOnClickListener(view -> OtpErrorBinder.lambda$4$lambda$1(ticketListener, view));
    }

    public static final void lambda$4$lambda$0(TicketListener ticketListener, View view) {
        Intrinsics.checkNotNullParameter(ticketListener, "$listener");
        ticketListener.onFocusChanged(false);
    }

    public static final void lambda$4$lambda$1(TicketListener ticketListener, View view) {
        Intrinsics.checkNotNullParameter(ticketListener, "$listener");
        ticketListener.onHide();
    }

    // shows the secondary info text, or hides it when there is none
    public final void setInfoText(String str) {
        boolean shown;
        View info2Textview = this.binding.info2TextView;
        Intrinsics.checkNotNullExpressionValue(info2Textview, "info2Textview");
        // Only null hides the line; when hidden, the view keeps its previous text.
        if (str != null) {
            this.binding.info2TextView.setText(str);
            shown = true;
        } else {
            shown = false;
        }
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden line also takes no layout space.
        info2Textview.setVisibility(shown ? 0 : 8);
    }
}
