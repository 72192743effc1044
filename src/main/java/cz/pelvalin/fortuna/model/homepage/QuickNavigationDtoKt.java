/*
 * Maps a QuickNavigationDto to either a play or a quick navigation entity, returning null when
 * order, url or label is null. Both mappers pass 0 as the first constructor argument and read a
 * null hot flag as false.
 */
package cz.pelvalin.fortuna.model.homepage;

public final class QuickNavigationDtoKt {
    public static final PlayNavigationEntity toPlayNavigationEntity(QuickNavigationDto quickNavigationDto) {
        if (quickNavigationDto.getOrder() == null || quickNavigationDto.getUrl() == null || quickNavigationDto.getLabel() == null) {
            return null;
        }
        int order = quickNavigationDto.getOrder().intValue();
        String url = quickNavigationDto.getUrl();
        String label = quickNavigationDto.getLabel();
        String icon = quickNavigationDto.getIcon();
        Boolean hot = quickNavigationDto.getHot();
        // Play entities never take the logged-in-only flag from the DTO; the last argument here is
        // always false.
        return new PlayNavigationEntity(0, order, url, label, icon, hot != null ? hot.booleanValue() : false, false);
    }

    public static final QuickNavigationEntity toQuickNavigationEntity(QuickNavigationDto quickNavigationDto) {
        if (quickNavigationDto.getOrder() == null || quickNavigationDto.getUrl() == null || quickNavigationDto.getLabel() == null) {
            return null;
        }
        int order = quickNavigationDto.getOrder().intValue();
        String url = quickNavigationDto.getUrl();
        String label = quickNavigationDto.getLabel();
        String icon = quickNavigationDto.getIcon();
        Boolean hot = quickNavigationDto.getHot();
        boolean isHot = hot != null ? hot.booleanValue() : false;
        Boolean loggedInOnly = quickNavigationDto.getLoggedInOnly();
        // Unlike the play mapper, this one copies loggedInOnly from the DTO, reading null as
        // false.
        return new QuickNavigationEntity(0, order, url, label, icon, isHot, loggedInOnly != null ? loggedInOnly.booleanValue() : false);
    }
}
