package melnotro.jalvedor.callback;

import melnotro.lx.c;

/**
 * Supplies the jalvedor state and receives the primary and secondary actions.
 */
public interface JalvedorStateListener {
    c getState();

    void onPrimaryAction();

    void onSecondaryAction();
}
