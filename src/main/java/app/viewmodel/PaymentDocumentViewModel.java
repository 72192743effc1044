package app.viewmodel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.callback.StringCallback;
import androidx.lifecycle.ViewModel;

import java.io.File;

/**
 * Forwards the payment-document scan of the alternative verification to the client repository.
 */
public final class PaymentDocumentViewModel extends ViewModel {
    public final ClientRepository clientRepository;

    public PaymentDocumentViewModel(ClientRepository clientRepository) {
        super();
        this.clientRepository = clientRepository;
    }

    /**
     * The scan and the payment method type are sent to the given URL. The result comes back through
     * callback.
     */
    public final void submitPaymentDocument(String url, File file, String paymentMethodType, StringCallback callback) {
        clientRepository.sendAlternativeVerifyScan(url, file, paymentMethodType, callback);
    }
}
