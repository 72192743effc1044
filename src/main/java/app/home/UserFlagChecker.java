/*
 * Reports whether the user's switcher is on by reading the current value of the repository's
 * switcher state notifier.
 */
package app.home;

import cz.pelvalin.fortuna.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserFlagChecker {

    public final UserRepository userRepository;

    public UserFlagChecker(UserRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.userRepository = repository;
    }

    public final boolean isEnabled() {
        // Comparing against true makes a null or false value read as false.
        return Intrinsics.areEqual(this.userRepository.getSwitcherStateNotifier().getValue(), true);
    }
}
