/*
 * Athletics live match whose title comes only from the site's localized name.
 */
package cz.pelvalin.fortuna.model.live.sport;

public final class LiveAthletics extends LiveMatch {

    public static final int $stable = 0;

    @Override
    public String getTitle(String site, String competitionName) {
        LiveMatch.I18N i18nLocale = getI18N(site);
        String name = i18nLocale != null ? i18nLocale.getName() : null;
        return name == null ? "" : name;
    }

}
