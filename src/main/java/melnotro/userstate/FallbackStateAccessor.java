/*
 * Wraps a UserStateRepository and exposes only its default-state flow through fallbackState. Each
 * call returns the repository's observeDefaultState result directly.
 */
package melnotro.userstate;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class FallbackStateAccessor {
    public final UserStateRepository repository;

    public FallbackStateAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final StateFlow fallbackState() {
        return this.repository.observeDefaultState();
    }
}
