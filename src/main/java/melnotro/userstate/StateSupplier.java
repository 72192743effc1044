package melnotro.userstate;

import melnotro.flow.Flow2;

/**
 * Supplies a Flow2 of state each time invoke is called.
 */
public interface StateSupplier {
    Flow2 invoke();
}
