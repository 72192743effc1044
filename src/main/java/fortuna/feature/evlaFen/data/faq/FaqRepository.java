package fortuna.feature.evlaFen.data.faq;

import melnotro.kw.c;
import melnotro.result.ApiState;

public interface FaqRepository {
    /**
     * The language string is passed straight through, and the outcome is reported as an ApiState.
     */
    Object getFaq(String language, c<? super ApiState> continuation);
}
