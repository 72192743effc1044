/*
 * Immutable value holding statistics data, a sport name, a competition name and an app icon, any
 * of which may be null because the constructor checks none. equals, hashCode and toString cover
 * all four fields in the same order, so two instances built from equal fields are equal and hash
 * alike.
 */
package app.viewmodel;

public final class MatchStatisticsState {
    public final String appIcon;
    public final String nameCompetition;
    public final String nameSport;
    public final StatisticsData statisticsData;

    public MatchStatisticsState(StatisticsData statisticsData, String nameSport, String nameCompetition, String appIcon) {
        this.statisticsData = statisticsData;
        this.nameSport = nameSport;
        this.nameCompetition = nameCompetition;
        this.appIcon = appIcon;
    }

    public final String getAppIcon() {
        return this.appIcon;
    }

    public final String getNameCompetition() {
        return this.nameCompetition;
    }

    public final String getNameSport() {
        return this.nameSport;
    }

    public final StatisticsData getStatisticsData() {
        return this.statisticsData;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals; the method stops
     * at the first field that differs, and null or any other type returns false through the
     * instanceof check.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchStatisticsState)) {
            return false;
        }
        MatchStatisticsState matchStatisticsState = (MatchStatisticsState) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statisticsData, matchStatisticsState.statisticsData)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nameSport, matchStatisticsState.nameSport)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.nameCompetition, matchStatisticsState.nameCompetition)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appIcon, matchStatisticsState.appIcon)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hashes as ((d*31 + s)*31 + c)*31 + i, with 0 for each null field. Example:
     * only nameSport set to "A" (hash 65) gives ((0*31 + 65)*31 + 0)*31 + 0 = 62465; all fields
     * null gives 0.
     */
    public int hashCode() {
        StatisticsData statisticsData = this.statisticsData;
        int appIconHash = 0;
        int hashCode = (statisticsData == null ? 0 : statisticsData.hashCode()) * 31;
        String nameSport = this.nameSport;
        int hashCode2 = (hashCode + (nameSport == null ? 0 : nameSport.hashCode())) * 31;
        String nameCompetition = this.nameCompetition;
        int hashCode3 = (hashCode2 + (nameCompetition == null ? 0 : nameCompetition.hashCode())) * 31;
        String appIcon = this.appIcon;
        if (appIcon != null) {
            appIconHash = appIcon.hashCode();
        }
        return hashCode3 + appIconHash;
    }

    /**
     * The label reads MatchesStatistics and names appIcon as iconaApp, so searches in logs must
     * use those strings rather than the class and field names.
     */
    public String toString() {
        StatisticsData statisticsData = this.statisticsData;
        String nameSport = this.nameSport;
        String nameCompetition = this.nameCompetition;
        String appIcon = this.appIcon;
        return "MatchesStatistics(statisticsData=" + statisticsData + ", nameSport=" + nameSport + ", nameCompetition=" + nameCompetition + ", iconaApp=" + appIcon + ")";
    }
}
