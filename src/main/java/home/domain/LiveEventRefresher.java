package home.domain;

import fortuna.feature.home.data.LiveEventRepository;
import melnotro.fw.Unit;
import melnotro.kw.Continuation;
import melnotro.lw.IntrinsicsKt;
import melnotro.uw.Intrinsics;

public final class LiveEventRefresher {
    public final LiveEventRepository repository;

    public LiveEventRefresher(LiveEventRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Passes the suspension marker through; otherwise the live event request's result is replaced
     * by Unit.
     */
    public final Object refresh(Continuation continuation) {
        Object d;
        Object request = this.repository.request(continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return request == d ? request : Unit.INSTANCE;
    }
}
