/*
 * Shows the barcode snapshot area of a ticket detail row. Each bind first cancels the previous
 * barcode job, then shows or hides the content by the logged-in flag. When a value is given, bind
 * posts a request to the listener, and the coroutine Job that comes back is kept in loginJob so
 * the next bind can cancel it. The snapshot text and button label come from translations, and the
 * button forwards to onLoginClicked.
 */
package cz.pelvalin.fortuna.adapters.holders.account;

import android.view.View;

import androidx.annotation.NonNull;

import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.Barcode;

import melnotro.viewbinding.BarcodeBinding;
import melnotro.viewbinding.TicketDetailNotLoggedSnapshotBinding;

import kotlinx.coroutines.Job;

public final class BarcodeHolder extends AccountViewHolder {
    public final TicketDetailNotLoggedSnapshotBinding binding;
    public final TranslationsRepository translationsRepository;
    public final BarcodeListener listener;

    /**
     * Job from the latest requestBarcode call. It is null until the first posted request runs.
     */
    public Job loginJob;

    public static interface BarcodeListener {
        void onLoginClicked();
        Job requestBarcode(BarcodeBinding barcodeLayout, Barcode.BarcodeFormat format, String code);
    }

    public BarcodeHolder(@NonNull TicketDetailNotLoggedSnapshotBinding binding, TranslationsRepository translations, BarcodeListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.translationsRepository = translations;
        this.listener = listener;
    }

    public final void bind(boolean loggedIn, String barcodeValue) {
        // cancel a barcode job still running from a previous bind
        Job current = this.loginJob;
        if (current != null)
            current.cancel(null);

        View notLoggedContainer = binding.notLoggedSnapshotContent.contentLayout;
        notLoggedContainer.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            if (barcodeValue != null) {
                // The request is queued on the barcode view's UI thread and runs after bind
                // returns. loginJob is set only when that runnable runs, so the cancel at the top
                // of bind reaches only requests that have already started.
                binding.notLoggedSnapshotContent.barcodeLayout.getRoot().post(() -> generateBarcode(BarcodeHolder.this, barcodeValue));
            }

            binding.notLoggedSnapshotContent.snapshotText.setText(translationsRepository.get("ticket.prepared.snapshot.text"));
            binding.notLoggedSnapshotContent.snapshotButton.setText(translationsRepository.get("ticket.prepared.snapshot.button"));
            binding.notLoggedSnapshotContent.snapshotButton.setOnClickListener(view -> onPrimaryButtonClicked(BarcodeHolder.this, view));
        }
    }

    /**
     * Static helper run by the posted runnable. It always asks for CODE_128 and stores the
     * returned Job for later cancellation.
     */
    public static final void generateBarcode(BarcodeHolder this$0, String barcodeValue) {
        BarcodeListener barcodeListener = this$0.listener;
        BarcodeBinding barcodeLayout = this$0.binding.notLoggedSnapshotContent.barcodeLayout;
        this$0.loginJob = barcodeListener.requestBarcode(barcodeLayout, Barcode.BarcodeFormat.CODE_128, barcodeValue);
    }


    public static final void onPrimaryButtonClicked(BarcodeHolder this$0, View it) {
        this$0.listener.onLoginClicked();
    }
}
