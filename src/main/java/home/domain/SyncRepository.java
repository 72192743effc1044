package home.domain;

import melnotro.fw.Unit;
import melnotro.kw.Continuation;
import melnotro.lx.Flow;

/**
 * SyncRefresher calls request; SyncStateObserver exposes observe without change.
 */
public interface SyncRepository {
    Object request(Continuation<? super Unit> continuation);

    Flow observe();
}
