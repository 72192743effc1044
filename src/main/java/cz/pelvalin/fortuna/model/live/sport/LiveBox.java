/*
 * Box live match whose title is the site-specific localized name.
 */
package cz.pelvalin.fortuna.model.live.sport;

public final class LiveBox extends LiveMatch {

    public static final int $stable = 0;

    /**
     * Falls back to an empty string when no I18N entry exists for the site or its name is null.
     */
    @Override
    public String getTitle(String site, String competitionName) {
        LiveMatch.I18N i18nLocale = getI18N(site);
        String name = i18nLocale != null ? i18nLocale.getName() : null;
        return name == null ? "" : name;
    }
}
