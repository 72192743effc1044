/*
 * Immutable snapshot of a filter selection: a sport id, whether leagues are shown, a leagues label
 * with its own count, and two immutable lists for time filters and selected leagues. The
 * constructor rejects null for every reference field, so each getter returns non-null.
 * FilterStateKt.defaultFilterState takes a Defaults receiver, and DEFAULT supplies one so callers
 * can build the empty state (empty strings, false, 0, empty lists). equals and hashCode walk the
 * six fields in the same order.
 */
package app.live2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilterState {
    /**
     * Shared receiver for FilterStateKt.defaultFilterState. It holds no state, so one instance
     * serves every call.
     */
    public static final Defaults DEFAULT = new Defaults(null);
    public final String leagues;
    /**
     * Stored as given; nothing in this class ties it to the size of either list.
     */
    public final int leaguesCount;
    public final kotlinx.collections.immutable.ImmutableList selectedLeagues;
    public final boolean showLeagues;
    public final String sportId;
    public final kotlinx.collections.immutable.ImmutableList timeFilters;

    public static final class Defaults {
        public Defaults() {
        }

        /**
         * Takes the marker only to reach the no-argument constructor; DEFAULT is built through it
         * with null.
         */
        public Defaults(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FilterState(String sportId, boolean showLeagues, String leagues, int leaguesCount, kotlinx.collections.immutable.ImmutableList timeFilters, kotlinx.collections.immutable.ImmutableList selectedLeagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        Intrinsics.checkNotNullParameter(timeFilters, "timeFilters");
        Intrinsics.checkNotNullParameter(selectedLeagues, "selectedLeagues");
        this.sportId = sportId;
        this.showLeagues = showLeagues;
        this.leagues = leagues;
        this.leaguesCount = leaguesCount;
        this.timeFilters = timeFilters;
        this.selectedLeagues = selectedLeagues;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        if (!Intrinsics.areEqual(this.sportId, filterState.sportId)) {
            return false;
        }
        if (this.showLeagues != filterState.showLeagues) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leagues, filterState.leagues)) {
            return false;
        }
        if (this.leaguesCount != filterState.leaguesCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeFilters, filterState.timeFilters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedLeagues, filterState.selectedLeagues)) {
            return false;
        }
        return true;
    }

    public final String getLeagues() {
        return this.leagues;
    }

    public final int getLeaguesCount() {
        return this.leaguesCount;
    }

    public final kotlinx.collections.immutable.ImmutableList getSelectedLeagues() {
        return this.selectedLeagues;
    }

    public final boolean getShowLeagues() {
        return this.showLeagues;
    }

    public final kotlinx.collections.immutable.ImmutableList getTimeFilters() {
        return this.timeFilters;
    }

    /**
     * Folds sportId, showLeagues (1 for true, 0 for false), leagues, leaguesCount and the two
     * lists with the 31 multiplier, in the same order equals uses, so equal states hash alike. The
     * list hashes come from each list's own hashCode, so two states whose lists hold equal
     * elements contribute the same value.
     */
    public int hashCode() {
        int hashCode = this.sportId.hashCode() * 31;
        int showLeaguesHash = this.showLeagues ? 1 : 0;
        if (showLeaguesHash != 0) {
            showLeaguesHash = 1;
        }
        return ((((((((hashCode + showLeaguesHash) * 31) + this.leagues.hashCode()) * 31) + this.leaguesCount) * 31) + this.timeFilters.hashCode()) * 31) + this.selectedLeagues.hashCode();
    }

    public String toString() {
        return "FilterState(sportId=" + this.sportId + ", showLeagues=" + this.showLeagues + ", leagues=" + this.leagues + ", leaguesCount=" + this.leaguesCount + ", timeFilters=" + this.timeFilters + ", selectedLeagues=" + this.selectedLeagues + ")";
    }
}
