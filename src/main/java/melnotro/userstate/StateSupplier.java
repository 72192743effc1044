package melnotro.userstate;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies a Flow of state each time invoke is called.
 */
public interface StateSupplier {
    Flow<Boolean> invoke();
}
