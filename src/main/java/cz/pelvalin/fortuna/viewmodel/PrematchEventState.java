/*
 * Describes what a prematch event screen shows, as immutable values. Each Tab groups the leagues
 * of one sport with an icon id, an optional resource id and optional see-all texts, and each
 * League holds its own list of matches. Every type here compares, hashes and prints by value.
 * Updates go through copy or copy$default, which build a new state instead of changing the old
 * one.
 */
package cz.pelvalin.fortuna.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * State of a prematch event screen: visibility, title and tabs. title is passed to Intrinsics.l, while tabs
 * may be null.
 */
public final class PrematchEventState {
    public final boolean isVisible;
    public final String title;
    public final List tabs;

    /**
     * Only title is null-checked; tabs is stored as given, null included.
     */
    public PrematchEventState(boolean isVisible, String title, List tabs) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.isVisible = isVisible;
        this.title = title;
        this.tabs = tabs;
    }

    // Default-argument copy: each set bit of mask keeps the current value of that property.
    public static PrematchEventState copy$default(PrematchEventState prematchEventState, boolean isVisible, String title, List tabs, int mask, Object marker) {
        // The marker argument is never read. Example: mask 6 (bits 1 and 2) keeps the current
        // title and tabs and takes the isVisible argument, while mask 0 uses all three arguments.
        if ((mask & 1) != 0) {
            isVisible = prematchEventState.isVisible;
        }
        if ((mask & 2) != 0) {
            title = prematchEventState.title;
        }
        if ((mask & 4) != 0) {
            tabs = prematchEventState.tabs;
        }
        // Going through copy means the non-null title check runs again on the final value.
        return prematchEventState.copy(isVisible, title, tabs);
    }

    /**
     * Always returns a new instance, even when every value equals this one's.
     */
    public final PrematchEventState copy(boolean isVisible, String title, List tabs) {
        Intrinsics.checkNotNullParameter(title, "title");
        return new PrematchEventState(isVisible, title, tabs);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrematchEventState)) {
            return false;
        }

        PrematchEventState prematchEventState = (PrematchEventState) other;

        // Two null tab lists are equal. Non-null lists compare element by element through each
        // element's equals.
        return this.isVisible == prematchEventState.isVisible
                && Intrinsics.areEqual(this.title, prematchEventState.title)
                && Intrinsics.areEqual(this.tabs, prematchEventState.tabs);
    }

    public final List getTabs() {
        return this.tabs;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        boolean visible = this.isVisible;

        // The tabs hash is added without a further multiplication. Example: visible true, title
        // hash 4 and tabs null give (1*31 + 4) + 0 = 35.
        int i = visible ? 1 : 0;

        int result = (i * 31) + this.title.hashCode();
        List list = this.tabs;
        return result + (list == null ? 0: list.hashCode());
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public String toString() {
        boolean visible = this.isVisible;
        String str = this.title;
        return "PrematchEventState(isVisible=" + visible + ", title=" + str + ", tabs=" + this.tabs + ")";
    }

    /**
     * One tab of the screen: a sport with its leagues and an optional "see all" label.
     * sportResourceId and seeAll may be null. Name, leagues and sportId go through Intrinsics.l.
     */
    public final static class Tab {
        public final List leagues;
        public final String name;
        public final SeeAllText seeAll;
        public final int sportIcon;
        public final String sportId;
        /**
         * sportResourceId and seeAll are the nullable fields; each contributes 0 to hashCode when
         * null.
         */
        public final String sportResourceId;

        /**
         * A League carries its own sportId and sportIcon. Nothing here ties them to the values of
         * the enclosing Tab.
         */
        public final static class League {
            public final String sportId;
            public final int sportIcon;
            public final String name;
            public final List matches;

            public League(String sportId, int sportIcon, String name, List matches) {
                Intrinsics.checkNotNullParameter(sportId, "sportId");
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(matches, "matches");
                this.sportId = sportId;
                this.sportIcon = sportIcon;
                this.name = name;
                this.matches = matches;
            }

            public final List getMatches() {
                return this.matches;
            }

            public final String getName() {
                return this.name;
            }

            public final int getSportIcon() {
                return this.sportIcon;
            }
            public boolean equals(Object other) {

                if (this == other) {
                    return true;
                }

                if (!(other instanceof League)) {
                    return false;
                }

                League league = (League) other;

                return Intrinsics.areEqual(this.sportId, league.sportId)
                        && this.sportIcon == league.sportIcon
                        && Intrinsics.areEqual(this.name, league.name)
                        && Intrinsics.areEqual(this.matches, league.matches);
                        
            }

            public int hashCode() {
                // Example: sportId hash 2, icon 3, name hash 5 and matches hash 7 give ((2*31 +
                // 3)*31 + 5)*31 + 7 = 62627.
                return (((((this.sportId.hashCode() * 31) + this.sportIcon) * 31) + this.name.hashCode()) * 31) + this.matches.hashCode();
            }

            public String toString() {
                String str = this.sportId;
                int i = this.sportIcon;
                String leagueName = this.name;
                return "League(sportId=" + str + ", sportIcon=" + i + ", name=" + leagueName + ", matches=" + this.matches + ")";
            }
        }

        public final static class SeeAllText {
            public final String all;
            public final String events;
            public final String sport;

            /**
             * Parameter order is all, sport, events, which differs from the field declaration
             * order, so positional calls must follow this signature. All three are checked before
             * any is assigned.
             */
            public SeeAllText(String all, String sport, String events) {
                Intrinsics.checkNotNullParameter(all, "all");
                Intrinsics.checkNotNullParameter(sport, "sport");
                Intrinsics.checkNotNullParameter(events, "events");
                this.all = all;
                this.sport = sport;
                this.events = events;
            }

            public final String getAll() {
                return this.all;
            }

            public final String getEvents() {
                return this.events;
            }

            public final String getSport() {
                return this.sport;
            }
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SeeAllText)) {
                    return false;
                }
                SeeAllText seeAllText = (SeeAllText) other;
                return Intrinsics.areEqual(this.all, seeAllText.all) && Intrinsics.areEqual(this.sport, seeAllText.sport) && Intrinsics.areEqual(this.events, seeAllText.events);
            }

            public int hashCode() {
                return (((this.all.hashCode() * 31) + this.sport.hashCode()) * 31) + this.events.hashCode();
            }

            public String toString() {
                String str = this.all;
                String sportText = this.sport;
                return "SeeAllText(all=" + str + ", sport=" + sportText + ", events=" + this.events + ")";
            }
        }

        /**
         * Only name, leagues and sportId are checked. The seeAllText argument is stored in the
         * field seeAll and may be null.
         */
        public Tab(String name, List leagues, String sportId, int sportIcon, String sportResourceId, SeeAllText seeAllText) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(leagues, "leagues");
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            this.name = name;
            this.leagues = leagues;
            this.sportId = sportId;
            this.sportIcon = sportIcon;
            this.sportResourceId = sportResourceId;
            this.seeAll = seeAllText;
        }

        public final List getLeagues() {
            return this.leagues;
        }

        public final String getName() {
            return this.name;
        }

        public final SeeAllText getSeeAll() {
            return this.seeAll;
        }

        public final int getSportIcon() {
            return this.sportIcon;
        }

        public final String getSportId() {
            return this.sportId;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Tab)) {
                return false;
            }

            Tab tab = (Tab) other;

            return Intrinsics.areEqual(this.name, tab.name)
                    && Intrinsics.areEqual(this.leagues, tab.leagues)
                    && Intrinsics.areEqual(this.sportId, tab.sportId)
                    && this.sportIcon == tab.sportIcon
                    && Intrinsics.areEqual(this.sportResourceId, tab.sportResourceId)
                    && Intrinsics.areEqual(this.seeAll, tab.seeAll);
        }

        public int hashCode() {
            int result = (((this.name.hashCode() * 31) + this.leagues.hashCode()) * 31)
                    + this.sportId.hashCode();

            // At this point result already folds name, leagues and sportId. sportIcon is then
            // added and the sum multiplied by 31, ready for sportResourceId. A null
            // sportResourceId and a null seeAll each add 0.
            int i = ((result * 31) + this.sportIcon) * 31;

            String str = this.sportResourceId;
            int result2 = (i + (str == null ? 0 : str.hashCode())) * 31;
            SeeAllText seeAllText = this.seeAll;
            return result2 + (seeAllText == null ? 0 : seeAllText.hashCode());
        }

        @Override
        public String toString() {
            String str = this.name;
            List list = this.leagues;
            String sportIdText = this.sportId;
            int i = this.sportIcon;
            String resourceId = this.sportResourceId;
            SeeAllText seeAllText = this.seeAll;
            return "Tab(name=" + str + ", leagues=" + list + ", sportId=" + sportIdText + ", sportIcon=" + i + ", sportResourceId=" + resourceId + ", seeAll=" + seeAllText + ")";
        }
    }

    // Default-argument constructor: bit 0 of mask makes isVisible true, bit 2 makes tabs null.
    public PrematchEventState(boolean isVisible, String title, List tabs, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (bits 0 and 2) gives isVisible true and tabs null, whatever was passed.
        // Title always comes from the argument, because bit 1 is never read.
        this((mask & 1) != 0 ? true : isVisible, title, (mask & 4) != 0 ? null : tabs);
    }

}
