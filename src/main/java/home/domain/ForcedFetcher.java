/*
 * Asks the banner repository for a request with the flag set to true on every call, as a
 * suspending operation.
 */
package home.domain;

import app.banners.BannerRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ForcedFetcher {
    public final BannerRepository repository;

    public ForcedFetcher(BannerRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object fetch(Continuation<? super Unit> continuation) {
        Object d;
        Object load = this.repository.request(true, continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Any result other than the suspension marker is replaced by Unit, so the repository's own
        // return value is dropped.
        return load == d ? load : Unit.INSTANCE;
    }
}
