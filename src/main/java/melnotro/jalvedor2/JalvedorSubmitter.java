/*
 * Declares one suspend-style call that sends a type and a URL key.
 */
package melnotro.jalvedor2;

import kotlin.coroutines.Continuation;

public interface JalvedorSubmitter {
    Object sendJalvedor(String type, String urlKey, Continuation continuation);
}
