package melnotro.jalvedor2;

import melnotro.flow.Flow2;

/**
 * Jalvedor state is read only through the Flow2 returned here.
 */
public interface JalvedorRepository2 {
    Flow2 observe();
}
