/*
 * Runs one live event request on the repository as a suspending call. It reports completion as
 * Unit, or passes back the suspension marker while the request is still pending.
 */
package home.domain;

import fortuna.feature.home.data.LiveEventRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LiveEventRefresher {
    public final LiveEventRepository repository;

    public LiveEventRefresher(LiveEventRepository repository) {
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
