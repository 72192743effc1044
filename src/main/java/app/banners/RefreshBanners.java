package app.banners;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshBanners {
    public final BannerRepository repository;

    public RefreshBanners(BannerRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(kotlin.coroutines.Continuation continuation) {
        // Never forces a refresh.
        Object refresh = this.repository.request(false, continuation);
        // The d() marker is passed on as is; any other result is replaced by kotlin.Unit.INSTANCE.
        return refresh == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? refresh : kotlin.Unit.INSTANCE;
    }
}
