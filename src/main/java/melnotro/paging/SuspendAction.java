/*
 * Single-method contract for a suspending action that takes its Continuation explicitly and
 * returns an Object.
 */
package melnotro.paging;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Continuation continuation);
}
