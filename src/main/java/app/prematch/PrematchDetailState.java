/*
 * Holds an immutable state for a prematch detail view: match, league and time texts, notification
 * flags, a page list with initial and selected page, header colour and image, an optional toast
 * and a refreshing flag. New states come from copy or copy$default rather than from mutation.
 * equals, hashCode and toString all cover the twelve properties in constructor order. The
 * mask-taking constructor and copy$default share one bit layout, running from bit 1 for match to
 * bit 2048 for isRefreshing.
 */
package app.prematch;

import melnotro.gw.o;
import melnotro.uw.f;
import melnotro.uw.m;

import java.util.List;

public final class PrematchDetailState {
    public final String dateTime;
    /**
     * Required text whose default in the mask constructor is an empty string.
     */
    public final String headerBackgroundColor;
    public final String headerBackgroundUrl;
    /**
     * A plain int that defaults to 0, unlike selectedPage, which may be null.
     */
    public final int initialPage;
    /**
     * Defaults to true in the mask constructor, so a state built from defaults counts as
     * refreshing.
     */
    public final boolean isRefreshing;
    public final String league;
    public final String match;
    public final boolean notificationEnabled;
    public final boolean notificationVisible;
    public final List pages;
    /**
     * May be null; null is the mask constructor's default and hashes to 0.
     */
    public final Integer selectedPage;
    /**
     * Optional text; null by default and printed as null by toString.
     */
    public final String toast;

    /**
     * Only match, league, dateTime, pages and headerBackgroundColor go through m.l. hashCode calls
     * hashCode directly on those five, so they must never be null, while headerBackgroundUrl,
     * toast and selectedPage may be.
     */
    public PrematchDetailState(String match, String league, String dateTime, boolean notificationVisible, boolean notificationEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, String toast, int initialPage, Integer selectedPage, boolean isRefreshing) {
        m.l(match, "match");
        m.l(league, "league");
        m.l(dateTime, "dateTime");
        m.l(pages, "pages");
        m.l(headerBackgroundColor, "headerBackgroundColor");
        this.match = match;
        this.league = league;
        this.dateTime = dateTime;
        this.notificationVisible = notificationVisible;
        this.notificationEnabled = notificationEnabled;
        this.pages = pages;
        this.headerBackgroundColor = headerBackgroundColor;
        this.headerBackgroundUrl = headerBackgroundUrl;
        this.toast = toast;
        this.initialPage = initialPage;
        this.selectedPage = selectedPage;
        this.isRefreshing = isRefreshing;
    }

    // Each set bit in mask keeps the current value of the matching property.
    public static PrematchDetailState copy$default(PrematchDetailState state, String match, String league, String dateTime, boolean notificationVisible, boolean notificationEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, String toast, int initialPage, Integer selectedPage, boolean isRefreshing, int mask, Object handler) {
        // Example: mask 2047 sets every bit from 1 to 1024 and keeps the first eleven values.
        // copy$default(s, ..., false, 2047, null) therefore returns s with only isRefreshing
        // changed to false. The handler argument is not read.
        return state.copy((mask & 1) != 0 ? state.match : match, (mask & 2) != 0 ? state.league : league, (mask & 4) != 0 ? state.dateTime : dateTime, (mask & 8) != 0 ? state.notificationVisible : notificationVisible, (mask & 16) != 0 ? state.notificationEnabled : notificationEnabled, (mask & 32) != 0 ? state.pages : pages, (mask & 64) != 0 ? state.headerBackgroundColor : headerBackgroundColor, (mask & 128) != 0 ? state.headerBackgroundUrl : headerBackgroundUrl, (mask & 256) != 0 ? state.toast : toast, (mask & 512) != 0 ? state.initialPage : initialPage, (mask & 1024) != 0 ? state.selectedPage : selectedPage, (mask & 2048) != 0 ? state.isRefreshing : isRefreshing);
    }

    /**
     * Builds a new instance from the arguments exactly as given and leaves this object unchanged.
     * The same five arguments go through m.l as in the constructor.
     */
    public final PrematchDetailState copy(String match, String league, String dateTime, boolean notificationVisible, boolean notificationEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, String toast, int initialPage, Integer selectedPage, boolean isRefreshing) {
        m.l(match, "match");
        m.l(league, "league");
        m.l(dateTime, "dateTime");
        m.l(pages, "pages");
        m.l(headerBackgroundColor, "headerBackgroundColor");
        return new PrematchDetailState(match, league, dateTime, notificationVisible, notificationEnabled, pages, headerBackgroundColor, headerBackgroundUrl, toast, initialPage, selectedPage, isRefreshing);
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final String getHeaderBackgroundColor() {
        return this.headerBackgroundColor;
    }

    public final String getHeaderBackgroundUrl() {
        return this.headerBackgroundUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once for the same reference. Otherwise it compares field by field, with
        // object fields through m.g and primitives with !=, and stops at the first difference.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrematchDetailState)) {
            return false;
        }
        PrematchDetailState other = (PrematchDetailState) obj;
        if (!m.g(this.match, other.match)) {
            return false;
        }
        if (!m.g(this.league, other.league)) {
            return false;
        }
        if (!m.g(this.dateTime, other.dateTime)) {
            return false;
        }
        if (this.notificationVisible != other.notificationVisible) {
            return false;
        }
        if (this.notificationEnabled != other.notificationEnabled) {
            return false;
        }
        if (!m.g(this.pages, other.pages)) {
            return false;
        }
        if (!m.g(this.headerBackgroundColor, other.headerBackgroundColor)) {
            return false;
        }
        if (!m.g(this.headerBackgroundUrl, other.headerBackgroundUrl)) {
            return false;
        }
        if (!m.g(this.toast, other.toast)) {
            return false;
        }
        if (this.initialPage != other.initialPage) {
            return false;
        }
        if (!m.g(this.selectedPage, other.selectedPage)) {
            return false;
        }
        return this.isRefreshing == other.isRefreshing;
    }

    @Override
    public int hashCode() {
        // Folds each property with the usual multiply-by-31 scheme in constructor order, counting
        // each boolean as 1 or 0. Keep these fields in step with equals so that equal states keep
        // equal hashes.
        int result = ((((this.match.hashCode() * 31) + this.league.hashCode()) * 31) + this.dateTime.hashCode()) * 31;
        int visibleHash = this.notificationVisible ? 1 : 0;
        result = (result + visibleHash) * 31;
        int enabledHash = this.notificationEnabled ? 1 : 0;
        result = (((((result + enabledHash) * 31) + this.pages.hashCode()) * 31) + this.headerBackgroundColor.hashCode()) * 31;
        String backgroundUrl = this.headerBackgroundUrl;
        // A null counts as 0 here, and the same holds for toast and selectedPage below.
        result = (result + (backgroundUrl == null ? 0 : backgroundUrl.hashCode())) * 31;
        String toastText = this.toast;
        // initialPage is added as its raw int value.
        result = (((result + (toastText == null ? 0 : toastText.hashCode())) * 31) + this.initialPage) * 31;
        Integer page = this.selectedPage;
        result = (result + (page == null ? 0 : page.hashCode())) * 31;
        return result + (this.isRefreshing ? 1 : 0);
    }

    public final String getLeague() {
        return this.league;
    }

    public final String getMatch() {
        return this.match;
    }

    public final boolean isNotificationEnabled() {
        return this.notificationEnabled;
    }

    public final boolean isNotificationVisible() {
        return this.notificationVisible;
    }

    public final List getPages() {
        return this.pages;
    }

    public final Integer getSelectedPage() {
        return this.selectedPage;
    }

    public final String getToast() {
        return this.toast;
    }

    public final boolean isRefreshing() {
        return this.isRefreshing;
    }

    @Override
    public String toString() {
        String match = this.match;
        String league = this.league;
        String dateTime = this.dateTime;
        boolean notificationVisible = this.notificationVisible;
        boolean notificationEnabled = this.notificationEnabled;
        List pages = this.pages;
        String headerBackgroundColor = this.headerBackgroundColor;
        String headerBackgroundUrl = this.headerBackgroundUrl;
        String toast = this.toast;
        int initialPage = this.initialPage;
        Integer selectedPage = this.selectedPage;
        boolean isRefreshing = this.isRefreshing;
        // Produces text such as PrematchDetailState(match=A, league=B, ..., isRefreshing=true).
        // Null fields print as the word null, and pages prints through the list's own toString.
        StringBuilder sb = new StringBuilder("PrematchDetailState(match=");
        sb.append(match);
        sb.append(", league=");
        sb.append(league);
        sb.append(", dateTime=");
        sb.append(dateTime);
        sb.append(", notificationVisible=");
        sb.append(notificationVisible);
        sb.append(", notificationEnabled=");
        sb.append(notificationEnabled);
        sb.append(", pages=");
        sb.append(pages);
        sb.append(", headerBackgroundColor=");
        sb.append(headerBackgroundColor);
        sb.append(", headerBackgroundUrl=");
        sb.append(headerBackgroundUrl);
        sb.append(", toast=");
        sb.append(toast);
        sb.append(", initialPage=");
        sb.append(initialPage);
        sb.append(", selectedPage=");
        sb.append(selectedPage);
        sb.append(", isRefreshing=");
        sb.append(isRefreshing);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PrematchDetailState(String match, String league, String dateTime, boolean notificationVisible, boolean notificationEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, String toast, int initialPage, Integer selectedPage, boolean isRefreshing, int mask, f marker) {
        // Defaults are an empty string for match, league, dateTime and headerBackgroundColor,
        // false for both notification flags, o.l() for pages, null for headerBackgroundUrl, toast
        // and selectedPage, 0 for initialPage and true for isRefreshing. Example: mask 4095
        // ignores every argument and yields a refreshing state built wholly from defaults. The
        // marker is not read.
        this((mask & 1) != 0 ? "" : match, (mask & 2) != 0 ? "" : league, (mask & 4) != 0 ? "" : dateTime, (mask & 8) != 0 ? false : notificationVisible, (mask & 16) != 0 ? false : notificationEnabled, (mask & 32) != 0 ? o.l() : pages, (mask & 64) != 0 ? "" : headerBackgroundColor, (mask & 128) != 0 ? null : headerBackgroundUrl, (mask & 256) != 0 ? null : toast, (mask & 512) != 0 ? 0 : initialPage, (mask & 1024) != 0 ? null : selectedPage, (mask & 2048) != 0 ? true : isRefreshing);
    }
}
