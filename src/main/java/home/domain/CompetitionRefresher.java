/*
 * Runs one competition request on the repository as a suspending call. It returns Unit once the
 * request has finished, or passes on the suspension marker while the request is still running.
 */
package home.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CompetitionRefresher {
    public final CompetitionRepository repository;

    public CompetitionRefresher(CompetitionRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object refresh(Continuation<? super Unit> continuation) {
        Object d;
        // The caller's continuation is handed straight through, so the repository resumes the
        // caller directly when the request completes.
        Object request = this.repository.request(continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Pass the suspension marker through; otherwise the request has completed.
        return request == d ? request : Unit.INSTANCE;
    }
}
