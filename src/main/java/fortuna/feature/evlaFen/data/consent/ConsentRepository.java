/*
 * Saves the user's consent through a suspending call whose outcome comes back as an ApiState.
 */
package fortuna.feature.evlaFen.data.consent;

import kotlin.coroutines.Continuation;
import melnotro.result.ApiState;

public interface ConsentRepository {
    Object saveUserConsent(Continuation<? super ApiState> continuation);
}
