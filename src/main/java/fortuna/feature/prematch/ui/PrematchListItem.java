/*
 * Models three kinds of prematch list item, all reachable through one shared getTitle. DetailsTab
 * carries the data for the match list: time and market filter lists, an optional league info line,
 * the matches, loading and error flags, and a refresh callback. StatisticsLinkTab refers to an
 * event by an id string, while StatisticsTab carries a PrematchIds value. All three keep final
 * fields set in their constructors and define equality, hashing and printing over every field.
 */
package fortuna.feature.prematch.ui;

import fortuna.feature.prematch.model.matches.PrematchIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.List;

public interface PrematchListItem {
    public static final class DetailsTab implements PrematchListItem {
        /**
         * Wraps one non-null text line. Equality and hash depend on that text alone.
         */
        public static final class LeagueInfo {
            public final String text;

            public LeagueInfo(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                this.text = text;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LeagueInfo)) {
                    return false;
                }
                LeagueInfo leagueInfo = (LeagueInfo) obj;
                return Intrinsics.areEqual(this.text, leagueInfo.text);
            }

            @Override
            public int hashCode() {
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "LeagueInfo(text=" + this.text + ")";
            }
        }

        /**
         * The only reference field that may be null. The constructor skips its null check, and
         * hashCode maps null to 0.
         */
        public final LeagueInfo leagueInfo;
        /**
         * Raw List types leave the element types of marketFilters, matches and timeFilters
         * unspecified here, so producers and readers must agree on them.
         */
        public final List marketFilters;
        public final List matches;
        public final boolean isError;
        public final boolean isLoading;
        /**
         * Zero-argument Kotlin callback. It takes part in equals through its own equals method.
         */
        public final Function0 onRefresh;
        public final List timeFilters;
        public final String title;

        /**
         * Parameters run title, timeFilters, marketFilters, leagueInfo, matches, isLoading,
         * isError, onRefresh. leagueInfo is the only nullable one.
         */
        public DetailsTab(String title, List timeFilters, List marketFilters, LeagueInfo leagueInfo, List matches, boolean isLoading, boolean isError, Function0 onRefresh) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(timeFilters, "timeFilters");
            Intrinsics.checkNotNullParameter(marketFilters, "marketFilters");
            Intrinsics.checkNotNullParameter(matches, "matches");
            Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
            this.title = title;
            this.timeFilters = timeFilters;
            this.marketFilters = marketFilters;
            this.leagueInfo = leagueInfo;
            this.matches = matches;
            this.isLoading = isLoading;
            this.isError = isError;
            this.onRefresh = onRefresh;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DetailsTab)) {
                return false;
            }
            DetailsTab detailsTab = (DetailsTab) obj;
            // isLoading and isError are compared independently. Nothing here stops both being true
            // at once, so consumers must decide which flag wins.
            return Intrinsics.areEqual(this.title, detailsTab.title) && Intrinsics.areEqual(this.timeFilters, detailsTab.timeFilters) && Intrinsics.areEqual(this.marketFilters, detailsTab.marketFilters) && Intrinsics.areEqual(this.leagueInfo, detailsTab.leagueInfo) && Intrinsics.areEqual(this.matches, detailsTab.matches) && this.isLoading == detailsTab.isLoading && this.isError == detailsTab.isError && Intrinsics.areEqual(this.onRefresh, detailsTab.onRefresh);
        }

        public final LeagueInfo getLeagueInfo() {
            return this.leagueInfo;
        }

        public final List getMarketFilters() {
            return this.marketFilters;
        }

        public final List getMatches() {
            return this.matches;
        }

        public final Function0 getOnRefresh() {
            return this.onRefresh;
        }

        public final List getTimeFilters() {
            return this.timeFilters;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            int hashCode = ((((getTitle().hashCode() * 31) + this.timeFilters.hashCode()) * 31) + this.marketFilters.hashCode()) * 31;
            LeagueInfo leagueInfo = this.leagueInfo;
            // The running value, already multiplied by 31, gets leagueInfo's hash or 0 when it is
            // null. A null leagueInfo and a LeagueInfo whose text hashes to 0 therefore hash the
            // same, though equals keeps them apart.
            return ((((((((hashCode + (leagueInfo == null ? 0 : leagueInfo.hashCode())) * 31) + this.matches.hashCode()) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.isError ? 1 : 0)) * 31) + this.onRefresh.hashCode();
        }

        public final boolean getIsError() {
            return this.isError;
        }

        public final boolean getIsLoading() {
            return this.isLoading;
        }

        @Override
        public String toString() {
            // Printed with the prefix Matches rather than DetailsTab, so log lines for this item
            // carry that word.
            return "Matches(title=" + getTitle() + ", timeFilters=" + this.timeFilters + ", marketFilters=" + this.marketFilters + ", leagueInfo=" + this.leagueInfo + ", matches=" + this.matches + ", isLoading=" + this.isLoading + ", isError=" + this.isError + ", onRefresh=" + this.onRefresh + ")";
        }
    }

    public static final class StatisticsLinkTab implements PrematchListItem {
        /**
         * Stored as given, with only a null check and no format validation.
         */
        public final String eventId;
        public final String title;

        public StatisticsLinkTab(String title, String eventId) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            this.title = title;
            this.eventId = eventId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StatisticsLinkTab)) {
                return false;
            }
            StatisticsLinkTab statisticsLinkTab = (StatisticsLinkTab) obj;
            // Goes through getTitle(), which returns the field directly in this final class. This
            // is the same as comparing title itself.
            return Intrinsics.areEqual(getTitle(), statisticsLinkTab.getTitle()) && Intrinsics.areEqual(this.eventId, statisticsLinkTab.eventId);
        }

        public final String getEventId() {
            return this.eventId;
        }

        @Override // fortuna.feature.prematch.ui.PrematchListItem
        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Example: title "a" (hash 97) and eventId "b" (hash 98) give 97*31+98 = 3105.
            return (getTitle().hashCode() * 31) + this.eventId.hashCode();
        }

        @Override
        public String toString() {
            // Printed with the prefix UfcStatistics rather than the class name.
            return "UfcStatistics(title=" + getTitle() + ", eventId=" + this.eventId + ")";
        }
    }

    public static final class StatisticsTab implements PrematchListItem {
        public final PrematchIds prematchIds;
        public final String title;

        public StatisticsTab(String title, PrematchIds prematchIds) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(prematchIds, "prematchIds");
            this.title = title;
            this.prematchIds = prematchIds;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StatisticsTab)) {
                return false;
            }
            StatisticsTab statisticsTab = (StatisticsTab) obj;
            // Equality delegates to PrematchIds.equals, so two tabs match only when that type
            // considers their ids equal.
            return Intrinsics.areEqual(getTitle(), statisticsTab.getTitle()) && Intrinsics.areEqual(this.prematchIds, statisticsTab.prematchIds);
        }

        public final PrematchIds getPrematchIds() {
            return this.prematchIds;
        }

        @Override // fortuna.feature.prematch.ui.PrematchListItem
        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Combines the title hash times 31 with the PrematchIds hash, matching the two fields
            // equals compares.
            return (getTitle().hashCode() * 31) + this.prematchIds.hashCode();
        }

        @Override
        public String toString() {
            // Printed with the prefix Statistics rather than StatisticsTab.
            return "Statistics(title=" + getTitle() + ", prematchIds=" + this.prematchIds + ")";
        }
    }

    /**
     * The single member every item implements. Each implementation shown returns the non-null
     * title given to its constructor.
     */
    String getTitle();
}
