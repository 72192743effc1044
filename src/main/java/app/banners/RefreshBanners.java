package app.banners;

import melnotro.uw.m;

public final class RefreshBanners {
    public final BannerRepository repository;

    public RefreshBanners(BannerRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(melnotro.kw.c continuation) {
        // Never forces a refresh.
        Object refresh = this.repository.refresh(false, continuation);
        // The d() marker is passed on as is; any other result is replaced by melnotro.fw.m.a.
        return refresh == melnotro.lw.a_2.d() ? refresh : melnotro.fw.m.a;
    }
}
