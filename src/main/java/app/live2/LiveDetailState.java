/*
 * Immutable snapshot of the live detail screen: match and league texts, score and live label,
 * notification and star button flags, header styling, pages and sub-headers. Values change only by
 * building a new instance, either through copy or through copy$default, whose bit mask picks which
 * fields keep the old state's value. The mask constructor fills masked arguments from fixed
 * defaults. Every path ends in the primary constructor, which rejects null for the six non-null
 * fields. equals, hashCode and toString cover all sixteen fields in constructor order.
 */
package app.live2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveDetailState {
    /**
     * Nullable, like headerBackgroundColor, headerBackgroundUrl and matchCountdown; the
     * constructor null-checks only the other object fields.
     */
    public final String eventId;
    public final String headerBackgroundColor;
    public final String headerBackgroundUrl;
    public final String league;
    public final String liveLabel;
    public final String match;
    public final String matchCountdown;
    public final boolean notificationEnabled;
    public final boolean notificationVisible;
    /**
     * Raw List of unspecified element type, stored as the reference passed in, so the state shares
     * the caller's list.
     */
    public final List pages;
    public final boolean pinned;
    public final boolean running;
    public final String score;
    public final boolean starEnabled;
    public final boolean starVisible;
    public final List subHeaders;

    /**
     * One plain getter per field follows, each returning the stored reference or flag as is.
     */
    public final String getEventId() {
        return this.eventId;
    }

    public final String getHeaderBackgroundColor() {
        return this.headerBackgroundColor;
    }

    public final String getHeaderBackgroundUrl() {
        return this.headerBackgroundUrl;
    }

    public final String getLeague() {
        return this.league;
    }

    public final String getLiveLabel() {
        return this.liveLabel;
    }

    public final String getMatch() {
        return this.match;
    }

    public final String getMatchCountdown() {
        return this.matchCountdown;
    }

    public final boolean getNotificationEnabled() {
        return this.notificationEnabled;
    }

    public final boolean getNotificationVisible() {
        return this.notificationVisible;
    }

    public final List getPages() {
        return this.pages;
    }

    public final boolean getPinned() {
        return this.pinned;
    }

    public final boolean getRunning() {
        return this.running;
    }

    public final String getScore() {
        return this.score;
    }

    public final boolean getStarEnabled() {
        return this.starEnabled;
    }

    public final boolean getStarVisible() {
        return this.starVisible;
    }

    public final List getSubHeaders() {
        return this.subHeaders;
    }

    public LiveDetailState(String match, String league, String eventId, boolean notificationVisible, boolean notificationEnabled, boolean starVisible, boolean starEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, List subHeaders, String matchCountdown, boolean pinned, boolean running, String liveLabel, String score) {
        // Checks run before any field is set, so a null in any of these six arguments throws and
        // no instance is built; eventId, the two header fields and matchCountdown may be null.
        Intrinsics.checkNotNullParameter(match, "match");
        Intrinsics.checkNotNullParameter(league, "league");
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(subHeaders, "subHeaders");
        Intrinsics.checkNotNullParameter(liveLabel, "liveLabel");
        Intrinsics.checkNotNullParameter(score, "score");
        // The fields are final and this is the only constructor that assigns them, so every
        // instance passes through the checks above.
        this.match = match;
        this.league = league;
        this.eventId = eventId;
        this.notificationVisible = notificationVisible;
        this.notificationEnabled = notificationEnabled;
        this.starVisible = starVisible;
        this.starEnabled = starEnabled;
        this.pages = pages;
        this.headerBackgroundColor = headerBackgroundColor;
        this.headerBackgroundUrl = headerBackgroundUrl;
        this.subHeaders = subHeaders;
        this.matchCountdown = matchCountdown;
        this.pinned = pinned;
        this.running = running;
        this.liveLabel = liveLabel;
        this.score = score;
    }

    // Every argument whose bit is set in the mask is replaced by its default value.
    public LiveDetailState(String match, String league, String eventId, boolean notificationVisible, boolean notificationEnabled, boolean starVisible, boolean starEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, List subHeaders, String matchCountdown, boolean pinned, boolean running, String liveLabel, String score, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Defaults: empty strings for match, league and liveLabel; null for eventId, header color,
        // header URL and matchCountdown; empty lists for pages and subHeaders; starVisible and
        // pinned true; other flags false; score "0:0". Example: mask 36864 (4096 + 32768) forces
        // pinned to true and score to "0:0" whatever was passed, keeping every other argument.
        this((mask & 1) != 0 ? "" : match, (mask & 2) != 0 ? "" : league, (mask & 4) != 0 ? null : eventId, (mask & 8) != 0 ? false : notificationVisible, (mask & 16) != 0 ? false : notificationEnabled, (mask & 32) != 0 ? true : starVisible, (mask & 64) != 0 ? false : starEnabled, (mask & 128) != 0 ? CollectionsKt.emptyList() : pages, (mask & 256) != 0 ? null : headerBackgroundColor, (mask & 512) != 0 ? null : headerBackgroundUrl, (mask & 1024) != 0 ? CollectionsKt.emptyList() : subHeaders, (mask & 2048) != 0 ? null : matchCountdown, (mask & 4096) != 0 ? true : pinned, (mask & 8192) != 0 ? false : running, (mask & 16384) != 0 ? "" : liveLabel, (mask & 32768) != 0 ? "0:0" : score);
    }

    // Every argument whose bit is set in the mask keeps the value of the given state.
    public static LiveDetailState copy$default(LiveDetailState state, String match, String league, String eventId, boolean notificationVisible, boolean notificationEnabled, boolean starVisible, boolean starEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, List subHeaders, String matchCountdown, boolean pinned, boolean running, String liveLabel, String score, int mask, Object ignored) {
        // Bit values match the parameters after state in order, from bit 1 for match up to bit
        // 32768 for score; the trailing Object is not read. Example: mask 57343 (every bit but
        // 8192) yields a state equal to the old one except running, which comes from the argument.
        return state.copy((mask & 1) != 0 ? state.match : match, (mask & 2) != 0 ? state.league : league, (mask & 4) != 0 ? state.eventId : eventId, (mask & 8) != 0 ? state.notificationVisible : notificationVisible, (mask & 16) != 0 ? state.notificationEnabled : notificationEnabled, (mask & 32) != 0 ? state.starVisible : starVisible, (mask & 64) != 0 ? state.starEnabled : starEnabled, (mask & 128) != 0 ? state.pages : pages, (mask & 256) != 0 ? state.headerBackgroundColor : headerBackgroundColor, (mask & 512) != 0 ? state.headerBackgroundUrl : headerBackgroundUrl, (mask & 1024) != 0 ? state.subHeaders : subHeaders, (mask & 2048) != 0 ? state.matchCountdown : matchCountdown, (mask & 4096) != 0 ? state.pinned : pinned, (mask & 8192) != 0 ? state.running : running, (mask & 16384) != 0 ? state.liveLabel : liveLabel, (mask & 32768) != 0 ? state.score : score);
    }

    /**
     * Applies the same null checks as the constructor, then builds a new instance; the receiver is
     * never modified.
     */
    public final LiveDetailState copy(String match, String league, String eventId, boolean notificationVisible, boolean notificationEnabled, boolean starVisible, boolean starEnabled, List pages, String headerBackgroundColor, String headerBackgroundUrl, List subHeaders, String matchCountdown, boolean pinned, boolean running, String liveLabel, String score) {
        Intrinsics.checkNotNullParameter(match, "match");
        Intrinsics.checkNotNullParameter(league, "league");
        Intrinsics.checkNotNullParameter(pages, "pages");
        Intrinsics.checkNotNullParameter(subHeaders, "subHeaders");
        Intrinsics.checkNotNullParameter(liveLabel, "liveLabel");
        Intrinsics.checkNotNullParameter(score, "score");
        return new LiveDetailState(match, league, eventId, notificationVisible, notificationEnabled, starVisible, starEnabled, pages, headerBackgroundColor, headerBackgroundUrl, subHeaders, matchCountdown, pinned, running, liveLabel, score);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut first; anything that is not a LiveDetailState, including null, is
        // unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveDetailState)) {
            return false;
        }
        LiveDetailState liveDetailState = (LiveDetailState) other;
        // Compares in constructor order, null-safe areEqual for references and == for flags; the
        // lists compare by List equality, so two states whose lists hold equal elements in the
        // same order are equal.
        if (!Intrinsics.areEqual(this.match, liveDetailState.match) || !Intrinsics.areEqual(this.league, liveDetailState.league) || !Intrinsics.areEqual(this.eventId, liveDetailState.eventId) || this.notificationVisible != liveDetailState.notificationVisible || this.notificationEnabled != liveDetailState.notificationEnabled || this.starVisible != liveDetailState.starVisible || this.starEnabled != liveDetailState.starEnabled || !Intrinsics.areEqual(this.pages, liveDetailState.pages) || !Intrinsics.areEqual(this.headerBackgroundColor, liveDetailState.headerBackgroundColor) || !Intrinsics.areEqual(this.headerBackgroundUrl, liveDetailState.headerBackgroundUrl) || !Intrinsics.areEqual(this.subHeaders, liveDetailState.subHeaders) || !Intrinsics.areEqual(this.matchCountdown, liveDetailState.matchCountdown) || this.pinned != liveDetailState.pinned || this.running != liveDetailState.running || !Intrinsics.areEqual(this.liveLabel, liveDetailState.liveLabel) || !Intrinsics.areEqual(this.score, liveDetailState.score)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field as result * 31 + fieldHash in the same order as equals, with 0 for a
        // null field and 1 or 0 for a flag, so equal states hash alike. Example for the first
        // step: match "" and league "" give (0 * 31 + 0) * 31 = 0.
        int result = ((this.match.hashCode() * 31) + this.league.hashCode()) * 31;
        String eventId = this.eventId;
        // eventId is read into a local once so the null test and the hashCode call see the same
        // value.
        result = (result + (eventId == null ? 0 : eventId.hashCode())) * 31;
        result = (result + (this.notificationVisible ? 1 : 0)) * 31;
        result = (result + (this.notificationEnabled ? 1 : 0)) * 31;
        result = (result + (this.starVisible ? 1 : 0)) * 31;
        result = ((result + (this.starEnabled ? 1 : 0)) * 31 + this.pages.hashCode()) * 31;
        String headerBackgroundColor = this.headerBackgroundColor;
        result = (result + (headerBackgroundColor == null ? 0 : headerBackgroundColor.hashCode())) * 31;
        String headerBackgroundUrl = this.headerBackgroundUrl;
        result = ((result + (headerBackgroundUrl == null ? 0 : headerBackgroundUrl.hashCode())) * 31 + this.subHeaders.hashCode()) * 31;
        String matchCountdown = this.matchCountdown;
        result = (result + (matchCountdown != null ? matchCountdown.hashCode() : 0)) * 31;
        result = (result + (this.pinned ? 1 : 0)) * 31;
        // The last step adds score's hash without a trailing multiply.
        return ((result + (this.running ? 1 : 0)) * 31 + this.liveLabel.hashCode()) * 31 + this.score.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field by name; the lists print through their own toString.
        return "LiveDetailState(match=" + this.match + ", league=" + this.league + ", eventId=" + this.eventId + ", notificationVisible=" + this.notificationVisible + ", notificationEnabled=" + this.notificationEnabled + ", starVisible=" + this.starVisible + ", starEnabled=" + this.starEnabled + ", pages=" + this.pages + ", headerBackgroundColor=" + this.headerBackgroundColor + ", headerBackgroundUrl=" + this.headerBackgroundUrl + ", subHeaders=" + this.subHeaders + ", matchCountdown=" + this.matchCountdown + ", pinned=" + this.pinned + ", running=" + this.running + ", liveLabel=" + this.liveLabel + ", score=" + this.score + ")";
    }
}
