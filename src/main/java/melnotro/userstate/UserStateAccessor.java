/*
 * Wraps a UserStateRepository and exposes only its current-state flow through currentState. Each
 * call hands back whatever observeState returns.
 */
package melnotro.userstate;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class UserStateAccessor {
    public final UserStateRepository repository;

    public UserStateAccessor(UserStateRepository userStateRepository) {
        Intrinsics.checkNotNullParameter(userStateRepository, "userStateRepository");
        this.repository = userStateRepository;
    }

    public final StateFlow currentState() {
        return this.repository.observeState();
    }
}
