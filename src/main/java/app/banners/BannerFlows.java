package app.banners;

import fortuna.core.marketbanners.model.BannerType;

import melnotro.uw.m;

import kotlin.NoWhenBranchMatchedException;

public final class BannerFlows {
    public final BannerRepository repository;

    public BannerFlows(BannerRepository repository) {
        m.l(repository, "repository");
        this.repository = repository;
    }

    public final melnotro.lx.c getBanners(BannerType bannerType) {
        melnotro.lx.c flow;
        m.l(bannerType, "bannerType");
        // Each BannerType maps to one repository stream. A type without a case here throws
        // NoWhenBranchMatchedException.
        switch (bannerType) {
            case HOMEPAGE:
                flow = this.repository.observe();
                break;
            case MENU:
                flow = this.repository.getMenuBanners();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return flow;
    }
}
