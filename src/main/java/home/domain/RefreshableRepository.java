package home.domain;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface RefreshableRepository {
    /**
     * Suspend signature: the result may be the coroutine suspension marker.
     */
    Object refresh(Continuation continuation);
    r observe();
}
