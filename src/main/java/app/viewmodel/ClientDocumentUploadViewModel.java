/*
 * Forwards a two-file upload, with its target url and a string callback for the result, unchanged
 * to the client repository's ID-scan upload. The view model keeps no state apart from the
 * repository.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.callback.StringCallback;
import androidx.lifecycle.ViewModel;

import java.io.File;

public final class ClientDocumentUploadViewModel extends ViewModel {
    public final ClientRepository clientRepository;

    public ClientDocumentUploadViewModel(ClientRepository clientRepository) {
        super();
        this.clientRepository = clientRepository;
    }

    public final void uploadDocuments(String url, File file, File file1, StringCallback stringCallback) {
        clientRepository.uploadIdScans(url, file, file1, stringCallback);
    }
}
