package app.banners;

/**
 * BannerFlows reads homepage banners from observe and menu banners from getMenuBanners.
 */
public interface BannerRepository {
    melnotro.lx.c getMenuBanners();

    Object refresh(boolean force, melnotro.kw.c continuation);

    melnotro.lx.c observe();
}
