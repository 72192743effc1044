/*
 * Chooses which repository stream of marketing banners to expose for a banner type: homepage
 * banners come from observe, menu banners from observeMenuBanners.
 */
package app.banners;

import fortuna.core.marketbanners.model.BannerType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class BannerFlows {
    public final BannerRepository repository;

    public BannerFlows(BannerRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final kotlinx.coroutines.flow.Flow<java.util.List<melnotro.marketing.MarketingBanner>> getBanners(BannerType bannerType) {
        kotlinx.coroutines.flow.Flow<java.util.List<melnotro.marketing.MarketingBanner>> flow;
        Intrinsics.checkNotNullParameter(bannerType, "bannerType");
        // A BannerType other than HOMEPAGE or MENU throws NoWhenBranchMatchedException, so any new
        // type needs its own case here.
        switch (bannerType) {
            case HOMEPAGE:
                flow = this.repository.observe();
                break;
            case MENU:
                flow = this.repository.observeMenuBanners();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return flow;
    }
}
