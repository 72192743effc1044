package melnotro.jalvedor.callback;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the jalvedor state and receives the primary and secondary actions.
 */
public interface JalvedorStateListener {
    c getState();

    void onPrimaryAction();

    void onSecondaryAction();
}
