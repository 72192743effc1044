/*
 * Suspending contract for saving consent, called from coroutines through its Continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;

public interface ConsentSaver {
    Object saveConsent(Continuation continuation);
}
