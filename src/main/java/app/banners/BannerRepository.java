package app.banners;

/**
 * BannerFlows reads homepage banners from observe and menu banners from observeMenuBanners.
 */
public interface BannerRepository {
    kotlinx.coroutines.flow.Flow<java.util.List<melnotro.marketing.MarketingBanner>> observeMenuBanners();

    Object request(boolean force, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    kotlinx.coroutines.flow.Flow<java.util.List<melnotro.marketing.MarketingBanner>> observe();
}
