/*
 * Fetches FAQ content for one language through a suspending call that yields an ApiState.
 */
package fortuna.feature.evlaFen.data.faq;

import kotlin.coroutines.Continuation;
import melnotro.result.ApiState;

public interface FaqRepository {
    Object getFaq(String language, Continuation<? super ApiState> continuation);
}
