/*
 * Forwards a document-verification upload to the client repository: two scan types, four files,
 * the target url and a string callback for the outcome. Arguments keep their order, and no pairing
 * of files with types happens here.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.model.account.DocumentScanType;
import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.callback.StringCallback;
import androidx.lifecycle.ViewModel;

import java.io.File;

public final class DocumentScanViewModel extends ViewModel {
    public final ClientRepository clientRepository;

    public DocumentScanViewModel(ClientRepository clientRepository) {
        super();
        this.clientRepository = clientRepository;
    }

    public final void uploadDocumentScan(String url, DocumentScanType type1, DocumentScanType type2, File file, File file1, File file2, File file3, StringCallback callback) {
        clientRepository.sendDocumentVerifyScan(url, type1, type2, file, file1, file2, file3, callback);
    }
}
