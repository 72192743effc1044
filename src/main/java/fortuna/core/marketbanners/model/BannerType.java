/*
 * Enumerates the two banner types, HOMEPAGE and MENU, without further data.
 */
package fortuna.core.marketbanners.model;

public enum BannerType {
    HOMEPAGE,
    MENU
}
