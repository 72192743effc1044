package melnotro.userstate;

import melnotro.flow.Flow2;
import melnotro.uw.Intrinsics;

/**
 * Exposes the repository's default-state flow, kept apart from the state UserStateAccessor
 * exposes.
 */
public final class FallbackStateAccessor {
    public final UserStateRepository repository;

    public FallbackStateAccessor(UserStateRepository userStateRepository) {
        Intrinsics.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final Flow2 fallbackState() {
        return this.repository.observeDefaultState();
    }
}
