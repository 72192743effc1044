/*
 * Immutable value holding a statistics screen's data: the competition, lists of collapsed and
 * favorite stats, the selected filters and an optional tennis switch. Changes are made by copying.
 * copyWithDefaults takes each field whose bit is set from the existing instance and the rest from
 * its arguments, then builds the new object through copy. equals, hashCode and toString all cover
 * the five fields, so instances with equal contents compare equal.
 */
package app.viewmodel;

import cz.pelvalin.fortuna.model.statistics.sport.Competition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class StatisticsData {
    public final Competition competition;
    public final List collapsedStats;
    public final List favoritesStats;
    public final Map selectedFilters;
    public final Boolean tennisSwitch;

    /**
     * Stores the given lists and map without checks or copies, so later changes made to those
     * objects elsewhere show through this instance.
     */
    public StatisticsData(Competition competition, List collapsed, List favorites, Map filters, Boolean tennisSwitchOn) {
        this.competition = competition;
        this.collapsedStats = collapsed;
        this.favoritesStats = favorites;
        this.selectedFilters = filters;
        this.tennisSwitch = tennisSwitchOn;
    }

    /**
     * Each set bit in mask takes that field from statisticsData instead of the argument: 1
     * competition, 2 collapsed, 4 favorites, 8 filters, 0x10 tennis switch. Example: mask = 0x18
     * keeps the filters and switch and replaces the rest.
     */
    public static StatisticsData copyWithDefaults(StatisticsData statisticsData, Competition competition, List collapsed, List favorites, Map filters, Boolean tennisSwitchOn, int mask, Object marker) {
        if ((mask & 1) != 0) {
            competition = statisticsData.competition;
        }
        if ((mask & 2) != 0) {
            collapsed = statisticsData.collapsedStats;
        }
        if ((mask & 4) != 0) {
            favorites = statisticsData.favoritesStats;
        }
        if ((mask & 8) != 0) {
            filters = statisticsData.selectedFilters;
        }
        if ((mask & 0x10) != 0) {
            tennisSwitchOn = statisticsData.tennisSwitch;
        }
        return statisticsData.copy(competition, collapsed, favorites, filters, tennisSwitchOn);
    }

    /**
     * Takes every field from its arguments, nulls included, with no mask.
     */
    public final StatisticsData copy(Competition competition, List collapsed, List favorites, Map filters, Boolean tennisSwitchOn) {
        return new StatisticsData(competition, collapsed, favorites, filters, tennisSwitchOn);
    }

    public final List getCollapsedStats() {
        return this.collapsedStats;
    }

    public final Competition getCompetition() {
        return this.competition;
    }

    public final Map getSelectedFilters() {
        return this.selectedFilters;
    }

    /**
     * Compares all five fields with null-safe equality, in declaration order. The list and map
     * checks rely on their own equals.
     */
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof StatisticsData)) return false;
        StatisticsData statisticsData = (StatisticsData)object;
        if (!Intrinsics.areEqual(this.competition, statisticsData.competition)) return false;
        if (!Intrinsics.areEqual(this.collapsedStats, statisticsData.collapsedStats)) return false;
        if (!Intrinsics.areEqual(this.favoritesStats, statisticsData.favoritesStats)) return false;
        if (!Intrinsics.areEqual(this.selectedFilters, statisticsData.selectedFilters)) return false;
        if (!Intrinsics.areEqual(this.tennisSwitch, statisticsData.tennisSwitch)) return false;
        return true;
    }

    public final Boolean getTennisSwitch() {
        return this.tennisSwitch;
    }

    /**
     * competition, collapsedStats and favoritesStats are hashed directly, so they must be non-null
     * here. filters and the switch count as 0 when null.
     */
    public int hashCode() {
        int result = this.competition.hashCode();
        result = (result * 31 + this.collapsedStats.hashCode()) * 31 + this.favoritesStats.hashCode();
        Map filters = this.selectedFilters;
        int switchHash = 0;
        // Folds each field in as result*31 + hash, and the trailing *31 makes room for the switch
        // hash. Example: with hashes 1, 2 and 3 and both nullable fields null, (1*31+2)*31+3 =
        // 1026, then (1026*31+0)*31 = 985986, plus 0.
        result = (result * 31 + (filters == null ? 0 : filters.hashCode())) * 31;
        Boolean tennisSwitchOn = this.tennisSwitch;
        if (tennisSwitchOn != null) {
            switchHash = tennisSwitchOn.hashCode();
        }
        return result + switchHash;
    }

    public String toString() {
        return "StatisticsData(competition=" + this.competition + ", collapsedStats=" + this.collapsedStats + ", favoritesStats=" + this.favoritesStats + ", selectedFilters=" + this.selectedFilters + ", tennisSwitch=" + this.tennisSwitch + ")";
    }

    /**
     * Defaults constructor: bit 8 nulls the filters and bit 0x10 nulls the tennis switch, whatever
     * is passed in. The first three fields have no default and always come from the arguments.
     * Example: mask 0x18 gives null for both.
     */
    public StatisticsData(Competition competition, List collapsed, List favorites, Map filters, Boolean tennisSwitchOn, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(competition, collapsed, favorites, (mask & 8) != 0 ? null : filters, (mask & 0x10) != 0 ? null : tennisSwitchOn);
    }
}
