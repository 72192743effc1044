/*
 * Coroutine-compiled action taking one String and a Continuation, returning Object.
 */
package melnotro.jalvedor.filter;

import kotlin.coroutines.Continuation;

public interface StringSuspendAction {
    Object invoke(String value, Continuation continuation);
}
