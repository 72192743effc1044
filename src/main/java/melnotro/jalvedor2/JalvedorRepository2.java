package melnotro.jalvedor2;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Jalvedor state is read only through the StateFlow returned here.
 */
public interface JalvedorRepository2 {
    StateFlow observe();
}
