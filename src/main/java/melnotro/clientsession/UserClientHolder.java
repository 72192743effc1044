/*
 * Holds a user repository and a client service together as two public final fields; the
 * constructor fails fast on null for either, and nothing else is done with them here.
 */
package melnotro.clientsession;

import cz.pelvalin.fortuna.repository.UserRepository;
import cz.pelvalin.fortuna.services.rest.service.ClientService;

import kotlin.jvm.internal.Intrinsics;

public final class UserClientHolder {

    public final UserRepository userRepository;

    public final ClientService clientService;

    public UserClientHolder(UserRepository userRepository, ClientService service) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(service, "service");
        this.userRepository = userRepository;
        this.clientService = service;
    }
}
