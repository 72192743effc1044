/*
 * Coroutine-compiled action on a single String id, returning Object for suspension.
 */
package melnotro.jalvedor.filter;

import kotlin.coroutines.Continuation;

public interface JalvedorIdAction {
    Object invoke(String id, Continuation continuation);
}
