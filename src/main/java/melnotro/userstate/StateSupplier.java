package melnotro.userstate;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Supplies a StateFlow of state each time invoke is called.
 */
public interface StateSupplier {
    StateFlow<Boolean> invoke();
}
