/*
 * Declares two Kotlin suspending calls for a bet id: checking early cash-out, and performing it
 * with an EarlyCashOutStrategy.
 */
package app.jalvedor.filters;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;

import kotlin.coroutines.Continuation;

public interface EarlyCashOutRepository {
    Object checkEarlyCashOut(String betId, Continuation continuation);

    Object earlyCashOut(String betId, double betType, EarlyCashOutStrategy strategy, Continuation continuation);
}
