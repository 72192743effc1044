/*
 * Coroutine-compiled contract taking an id, an amount and an EarlyCashOutStrategy; the Object
 * return allows suspension.
 */
package melnotro.jalvedor.filter;

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy;

import kotlin.coroutines.Continuation;

public interface CashOutAction {
    Object invoke(String id, double amount, EarlyCashOutStrategy earlyCashOutStrategy, Continuation continuation);
}
