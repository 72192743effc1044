package app.banners;

/**
 * BannerFlows reads homepage banners from observe and menu banners from getMenuBanners.
 */
public interface BannerRepository {
    kotlinx.coroutines.flow.Flow getMenuBanners();

    Object refresh(boolean force, kotlin.coroutines.Continuation continuation);

    kotlinx.coroutines.flow.Flow observe();
}
