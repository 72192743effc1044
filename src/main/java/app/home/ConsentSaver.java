package app.home;

import melnotro.coroutines.Continuation;

/**
 * Suspending call that stores the user's consent; its result arrives through the continuation.
 */
public interface ConsentSaver {
    Object saveConsent(Continuation continuation);
}
