/*
 * Exposes the user repository's shared flow of user events, so callers can observe user changes
 * without depending on the repository itself.
 */
package app.home;

import cz.pelvalin.fortuna.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserStateUseCase {
    public final UserRepository userRepository;

    public UserStateUseCase(UserRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.userRepository = userRepository;
    }

    public final kotlinx.coroutines.flow.SharedFlow observeUser() {
        return userRepository.getUserEvents();
    }
}
