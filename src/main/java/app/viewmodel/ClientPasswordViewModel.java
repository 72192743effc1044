/*
 * Forwards a password change to the client repository, passing the callback first and the new
 * password second. It returns the repository's CallWrapper to the caller unchanged.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.repository.ClientRepository;

import melnotro.callback.CallWrapper;
import melnotro.callback.ResponseCallback;
import androidx.lifecycle.ViewModel;

public final class ClientPasswordViewModel extends ViewModel {
    public final ClientRepository clientRepository;

    public ClientPasswordViewModel(ClientRepository clientRepository) {
        super();
        this.clientRepository = clientRepository;
    }

    public final CallWrapper changePassword(ResponseCallback responseCallback, String newPassword) {
        return this.clientRepository.changePassword(responseCallback, newPassword);
    }
}
