package melnotro.userstate;

import melnotro.flow.Flow2;
import melnotro.uw.Intrinsics;

/**
 * Exposes only the repository's observed state, not its session or token operations.
 */
public final class UserStateAccessor {
    public final UserStateRepository repository;

    public UserStateAccessor(UserStateRepository userStateRepository) {
        Intrinsics.l(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final Flow2 currentState() {
        return this.repository.observeState();
    }
}
