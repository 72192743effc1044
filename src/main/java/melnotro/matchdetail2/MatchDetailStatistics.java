/*
 * Immutable value holder for the match detail statistics screen. It combines a match of any type,
 * the collapsed and favourite statistic lists, the selected filters per key and the API state of
 * the match detail model. Equality, hashing and toString cover all five fields, so two holders
 * with equal parts are interchangeable. A second constructor accepts a mask that leaves the
 * filters and match detail at null.
 */
package melnotro.matchdetail2;

import fortuna.core.odds.data.MatchDetailModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.result.ApiState;

import java.util.List;
import java.util.Map;

public final class MatchDetailStatistics<T> {
    /**
     * Never null; checked in the constructor.
     */
    public final List collapsedStats;
    /**
     * May be null; no check is made.
     */
    public final T match;
    public final ApiState<MatchDetailModel> matchDetail;
    /**
     * Never null; checked in the constructor.
     */
    public final List favoritesStats;
    /**
     * May be null, and is set to null by the masked constructor when bit 8 is set.
     */
    public final Map<String, Integer> selectedFilters;

    /**
     * Only collapsedStats and favoritesStats are rejected when null, and the lists and map are
     * stored as given, not copied.
     */
    public MatchDetailStatistics(T match, List collapsedStats, List favoritesStats, Map<String, Integer> selectedFilters, ApiState<MatchDetailModel> matchDetail) {
        Intrinsics.checkNotNullParameter(collapsedStats, "collapsedStats");
        Intrinsics.checkNotNullParameter(favoritesStats, "favoritesStats");
        this.match = match;
        this.collapsedStats = collapsedStats;
        this.favoritesStats = favoritesStats;
        this.selectedFilters = selectedFilters;
        this.matchDetail = matchDetail;
    }

    public final List getCollapsedStats() {
        return this.collapsedStats;
    }

    public final List getFavoritesStats() {
        return this.favoritesStats;
    }

    public final T getMatch() {
        return this.match;
    }

    public final ApiState<MatchDetailModel> getMatchDetail() {
        return this.matchDetail;
    }

    public final Map<String, Integer> getSelectedFilters() {
        return this.selectedFilters;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any MatchDetailStatistics qualifies whatever its type argument, so only the field values
        // decide equality.
        if (!(other instanceof MatchDetailStatistics)) {
            return false;
        }
        MatchDetailStatistics matchDetailStatistics = (MatchDetailStatistics) other;
        if (!Intrinsics.areEqual(this.match, matchDetailStatistics.match)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.collapsedStats, matchDetailStatistics.collapsedStats)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.favoritesStats, matchDetailStatistics.favoritesStats)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedFilters, matchDetailStatistics.selectedFilters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.matchDetail, matchDetailStatistics.matchDetail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object match = this.match;
        int matchDetailHash = 0;
        // Folds the fields in declaration order as h = (((m*31 + c)*31 + f)*31 + s)*31 + d,
        // counting a null match or null filters as 0; for example, hashes m=0, c=1, f=1, s=0 give
        // ((1*31)+1)*31 = 992 before the final multiply.
        int hashCode = (((((((match == null ? 0 : match.hashCode()) * 31) + this.collapsedStats.hashCode()) * 31) + this.favoritesStats.hashCode()) * 31) + (this.selectedFilters == null ? 0 : this.selectedFilters.hashCode())) * 31;
        ApiState apiState = this.matchDetail;
        if (apiState != null) {
            matchDetailHash = apiState.hashCode();
        }
        // A null matchDetail adds 0.
        return hashCode + matchDetailHash;
    }

    @Override
    public String toString() {
        return "MatchDetailStatistics(match=" + this.match + ", collapsedStats=" + this.collapsedStats + ", favoritesStats=" + this.favoritesStats + ", selectedFilters=" + this.selectedFilters + ", matchDetail=" + this.matchDetail + ")";
    }

    // Bits of mask mark the parameters left at their default of null.
    public MatchDetailStatistics(T match, List collapsedStats, List favoritesStats, Map<String, Integer> selectedFilters, ApiState<MatchDetailModel> matchDetail, int mask, DefaultConstructorMarker marker) {
        // Bit 8 nulls selectedFilters and bit 16 nulls matchDetail; for example, mask 24 nulls
        // both, and mask 8 keeps matchDetail as passed.
        this(match, collapsedStats, favoritesStats, (mask & 8) != 0 ? null : selectedFilters, (mask & 16) != 0 ? null : matchDetail);
    }
}
