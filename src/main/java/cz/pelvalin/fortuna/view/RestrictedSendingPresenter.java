/*
 * Drives a dialog telling the user ticket sending is restricted, showing an amount and a seconds
 * countdown and reporting the user's choice to an optional listener. The constructor fills the
 * fixed texts and wires both buttons; bind sets the amount and builds the countdown, start runs it
 * and cancel stops it. When the countdown finishes the listener gets onResult(true), the negative
 * button gives onResult(false) and the positive button gives onDismiss, and both buttons also
 * cancel the countdown.
 */
package cz.pelvalin.fortuna.view;

import android.view.View;
import android.widget.TextView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import app.core.NumberFormatter;
import app.core.TickingCountdown;
import kotlin.jvm.internal.Intrinsics;
import melnotro.viewbinding.TicketDialogRestrictedBinding;

import java.util.Arrays;

public final class RestrictedSendingPresenter {
    public final TicketDialogRestrictedBinding binding;
    public final TranslationsRepository translations;
    /**
     * May be null; every callback site checks it first, so with no listener the result is simply
     * dropped.
     */
    public RestrictedSendingListener listener;
    /**
     * Stays -1 until bind is called, then follows the value shown on each tick.
     */
    public int remainingSeconds;
    /**
     * Read once at construction; each update formats it with the seconds passed as a String, so
     * the translation's placeholder must accept a string argument.
     */
    public String countdownFormat;
    /**
     * Null until bind runs; start and cancel do nothing before then.
     */
    public TickingCountdown countDownTimer;

    public RestrictedSendingPresenter(TicketDialogRestrictedBinding ticketDialogRestrictedBinding, RestrictedSendingListener restrictedSendingListener, TranslationsRepository translationsRepository) {
        Intrinsics.checkNotNullParameter(ticketDialogRestrictedBinding, "binding");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.binding = ticketDialogRestrictedBinding;
        this.listener = restrictedSendingListener;
        this.translations = translationsRepository;
        this.remainingSeconds = -1;
        this.countdownFormat = translationsRepository.get("ticket.sending.restricted.countdown");
        ticketDialogRestrictedBinding.infoText.setText((CharSequence)translationsRepository.get("ticket.sending.restricted"));
        ticketDialogRestrictedBinding.positiveButton.setText((CharSequence)translationsRepository.get("ticket.sending.restricted.confirm"));
        ticketDialogRestrictedBinding.positiveButton.setOnClickListener(view -> RestrictedSendingPresenter.onConfirmClick(this, view));
        ticketDialogRestrictedBinding.negativeButton.setText((CharSequence)translationsRepository.get("ticket.sending.restricted.cancel"));
        ticketDialogRestrictedBinding.negativeButton.setOnClickListener(view -> RestrictedSendingPresenter.onCancelClick(this, view));
    }

    public static final String getCountdownFormat(RestrictedSendingPresenter presenter) {
        return presenter.countdownFormat;
    }

    public final TicketDialogRestrictedBinding getBinding() {
        return this.binding;
    }

    public final RestrictedSendingListener getListener() {
        return this.listener;
    }

    public final void bind(double amount, int seconds, String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.remainingSeconds = seconds;
        // For bind(12.5, 30, "CZK") the value text is NumberFormatter's output for 12.5 with the
        // true flag, then a space and CZK, and the countdown text is the format filled with "30".
        this.binding.restrictedValueText.setText((CharSequence)(NumberFormatter.formatNumber(amount, true) + " " + currency));
        TextView textView = this.binding.restrictedCountdownText;
        String text = this.countdownFormat;
        Object[] objectArray = new Object[]{String.valueOf(this.remainingSeconds)};
        text = String.format(text, Arrays.copyOf(objectArray, objectArray.length));
        Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
        textView.setText((CharSequence)text);
        // Only creates the countdown; nothing ticks or finishes until start is called.
        this.countDownTimer = new TickingCountdown(this.remainingSeconds){

            @Override
            public void onFinished() {
                RestrictedSendingListener restrictedSendingListener = RestrictedSendingPresenter.this.getListener();
                if (restrictedSendingListener != null) {
                    restrictedSendingListener.onResult(true);
                }
            }

            @Override
            public void onTick(int secondsLeft) {
                // Stores the latest value so remainingSeconds matches what the countdown text
                // shows.
                RestrictedSendingPresenter.setRemainingSeconds(RestrictedSendingPresenter.this, secondsLeft);
                TextView textView = RestrictedSendingPresenter.this.getBinding().restrictedCountdownText;
                String text = RestrictedSendingPresenter.getCountdownFormat(RestrictedSendingPresenter.this);
                Object[] objectArray = new Object[]{String.valueOf(secondsLeft)};
                text = String.format(text, Arrays.copyOf(objectArray, objectArray.length));
                Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
                textView.setText((CharSequence)text);
            }
        };
    }

    public final void cancel() {
        TickingCountdown tickingCountdown = this.countDownTimer;
        if (tickingCountdown != null) {
            tickingCountdown.cancel();
        }
    }

    public final void setListener(RestrictedSendingListener restrictedSendingListener) {
        this.listener = restrictedSendingListener;
    }

    /**
     * Runs the countdown built by the last bind; before any bind it does nothing.
     */
    public final void start() {
        TickingCountdown tickingCountdown = this.countDownTimer;
        if (tickingCountdown != null) {
            tickingCountdown.restart();
        }
    }

    /**
     * Negative button: reports onResult(false) to the listener, then stops the countdown.
     */
    public static final void onCancelClick(RestrictedSendingPresenter restrictedSendingPresenter, View view) {
        Intrinsics.checkNotNullParameter(restrictedSendingPresenter, "this$0");
        RestrictedSendingListener restrictedSendingListener = restrictedSendingPresenter.listener;
        if (restrictedSendingListener != null) {
            restrictedSendingListener.onResult(false);
        }
        TickingCountdown tickingCountdown = restrictedSendingPresenter.countDownTimer;
        if (tickingCountdown != null) {
            tickingCountdown.cancel();
        }
    }

    /**
     * Positive button: calls onDismiss rather than onResult, then stops the countdown.
     */
    public static final void onConfirmClick(RestrictedSendingPresenter restrictedSendingPresenter, View view) {
        Intrinsics.checkNotNullParameter(restrictedSendingPresenter, "this$0");
        RestrictedSendingListener restrictedSendingListener = restrictedSendingPresenter.listener;
        if (restrictedSendingListener != null) {
            restrictedSendingListener.onDismiss();
        }
        TickingCountdown tickingCountdown = restrictedSendingPresenter.countDownTimer;
        if (tickingCountdown != null) {
            tickingCountdown.cancel();
        }
    }

    /**
     * Lets the countdown callback write the field; the value is stored without any range check.
     */
    public static final void setRemainingSeconds(RestrictedSendingPresenter presenter, int remainingSeconds) {
        presenter.remainingSeconds = remainingSeconds;
    }

    public static interface RestrictedSendingListener {
        public void onResult(boolean isResend);

        public void onDismiss();
    }

}
