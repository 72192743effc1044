/*
 * Forwards the two IBAN steps to the client repository. The first checks an IBAN and reports
 * through a response callback. The second uploads a bank-verification scan file, together with the
 * IBAN, to a given url. No state apart from the repository is kept.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.callback.ResponseCallback;
import melnotro.callback.StringCallback;
import androidx.lifecycle.ViewModel;

import java.io.File;

public final class ClientIbanViewModel extends ViewModel {
    public final ClientRepository clientRepository;

    public ClientIbanViewModel(ClientRepository clientRepository) {
        super();
        this.clientRepository = clientRepository;
    }

    public final void checkIban(String iban, ResponseCallback responseCallback) {
        clientRepository.verifyIban(iban, responseCallback);
    }

    public final void uploadIbanDocument(String url, File file, String iban, StringCallback stringCallback) {
        clientRepository.sendBankVerifyScan(url, file, iban, stringCallback);
    }
}
