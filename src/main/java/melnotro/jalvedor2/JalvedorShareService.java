/*
 * Declares two suspend-style operations, fetch and share, each taking a string and completing
 * through a Continuation.
 */
package melnotro.jalvedor2;

import kotlin.coroutines.Continuation;

public interface JalvedorShareService {
    Object fetchJalvedor(String str, Continuation continuation);

    Object shareJalvedor(String str, Continuation continuation);
}
