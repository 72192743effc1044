package app.viewmodel;

import cz.pelvalin.fortuna.model.statistics.sport.Competition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Holds the statistics screen state. Competition and both stat lists are always supplied; filters
 * and the tennis switch may be null.
 */
public final class StatisticsData {
    public final Competition competition;
    public final List collapsedStats;
    public final List favoritesStats;
    public final Map selectedFilters;
    public final Boolean tennisSwitch;

    public StatisticsData(Competition competition, List list, List list2, Map map, Boolean bl) {
        this.competition = competition;
        this.collapsedStats = list;
        this.favoritesStats = list2;
        this.selectedFilters = map;
        this.tennisSwitch = bl;
    }

    /**
     * Each set bit in n takes that field from statisticsData instead of the argument: 1
     * competition, 2 collapsed, 4 favorites, 8 filters, 0x10 tennis switch. Example: n = 0x18
     * keeps the filters and switch and replaces the rest.
     */
    public static StatisticsData copyWithDefaults(StatisticsData statisticsData, Competition competition, List list, List list2, Map map, Boolean bl, int n, Object object) {
        if ((n & 1) != 0) {
            competition = statisticsData.competition;
        }
        if ((n & 2) != 0) {
            list = statisticsData.collapsedStats;
        }
        if ((n & 4) != 0) {
            list2 = statisticsData.favoritesStats;
        }
        if ((n & 8) != 0) {
            map = statisticsData.selectedFilters;
        }
        if ((n & 0x10) != 0) {
            bl = statisticsData.tennisSwitch;
        }
        return statisticsData.copy(competition, list, list2, map, bl);
    }

    public final StatisticsData copy(Competition competition, List list, List list2, Map map, Boolean bl) {
        return new StatisticsData(competition, list, list2, map, bl);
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
     * Compares all five fields with null-tolerant equality, in line with hashCode.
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
     * Uses the 31-multiplier pattern over the fields in declaration order. Null filters and a null
     * switch count as 0.
     */
    public int hashCode() {
        int n = this.competition.hashCode();
        n = (n * 31 + this.collapsedStats.hashCode()) * 31 + this.favoritesStats.hashCode();
        Map map = this.selectedFilters;
        int n2 = 0;
        n = (n * 31 + (map == null ? 0 : map.hashCode())) * 31;
        Boolean bl = this.tennisSwitch;
        if (bl != null) {
            n2 = bl.hashCode();
        }
        return n + n2;
    }

    public String toString() {
        Competition competition = this.competition;
        List bl = this.collapsedStats;
        List list = this.favoritesStats;
        Map map = this.selectedFilters;
        Boolean bl2 = this.tennisSwitch;
        return "StatisticsData(competition=" + competition + ", collapsedStats=" + bl + ", favoritesStats=" + list + ", selectedFilters=" + map + ", tennisSwitch=" + bl2 + ")";
    }

    /**
     * Bit 8 sets the filters to null and bit 0x10 sets the switch to null. The other arguments are
     * always used.
     */
    public StatisticsData(Competition competition, List list, List list2, Map map, Boolean bl, int n, DefaultConstructorMarker defaultConstructorMarker) {
        this(competition, list, list2, (n & 8) != 0 ? null : map, (n & 0x10) != 0 ? null : bl);
    }
}
