/*
 * Runs one sync request on the repository as a suspending call. It reports completion as Unit and
 * passes back the suspension marker while the request runs; any result data is not returned here.
 */
package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncRefresher {
    public final SyncRepository repository;

    public SyncRefresher(SyncRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object refresh(Continuation continuation) {
        Object d;
        Object request = this.repository.request(continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return request == d ? request : Unit.INSTANCE;
    }
}
