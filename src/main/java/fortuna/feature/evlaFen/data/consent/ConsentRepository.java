package fortuna.feature.evlaFen.data.consent;

import melnotro.kw.c;
import melnotro.result.ApiState;

/**
 * Takes no user argument and reports the outcome as an ApiState.
 */
public interface ConsentRepository {
    Object saveUserConsent(c<? super ApiState> continuation);
}
