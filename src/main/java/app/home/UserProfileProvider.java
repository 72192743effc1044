/*
 * Exposes the user repository's event stream, handing back whatever getUserEvents returns on each
 * call with no transformation.
 */
package app.home;

import cz.pelvalin.fortuna.repository.UserRepository;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileProvider {
    public final UserRepository userRepository;

    public UserProfileProvider(UserRepository userRepository2) {
        Intrinsics.checkNotNullParameter(userRepository2, "userRepository");
        this.userRepository = userRepository2;
    }

    public final Flow getUserInfo() {
        return this.userRepository.getUserEvents();
    }
}
