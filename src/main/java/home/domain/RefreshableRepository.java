package home.domain;

import melnotro.kw.Continuation;
import melnotro.lx.r;

public interface RefreshableRepository {
    /**
     * Suspend signature: the result may be the coroutine suspension marker.
     */
    Object refresh(Continuation continuation);
    r observe();
}
