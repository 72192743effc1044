/*
 * Describes the content of a live-events screen as immutable values: a title, an optional
 * initially selected tab Index, a FavouriteTabState instruction and an optional list of tabs. Each
 * Tab is either a Favorite or a Sport, holds its leagues and may carry a SeeAllText link, and each
 * League holds its matches. The copy, copy$default and masked-constructor members rebuild
 * instances with some fields replaced, or defaulted through bit masks. Every type defines value
 * equality, so states built from equal parts compare equal. Companion.containsFavoriteTab scans a
 * tab list for a Favorite entry.
 */
package cz.pelvalin.fortuna.viewmodel;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

/**
 * Represents state of the LiveEvent component.
 */
public final class LiveEventState {
    /**
     * Shared holder for containsFavoriteTab; it keeps no state.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Title of the component.
     */
    public final String title;
    /**
     * Initial selected tab.
     */
    public final Index initialTab;
    /**
     * Whether to show or not favourite tab.
     */
    public final FavouriteTabState favouriteTabState;
    /**
     * The tabs with the content.
     */
    public final ImmutableList tabs;

    /**
     * copy and the masked constructor both call this constructor; the marker argument is ignored.
     */
    public LiveEventState(String title, Index initialTab, FavouriteTabState favouriteTabState, ImmutableList tabs, DefaultConstructorMarker marker) {
        this(title, initialTab, favouriteTabState, tabs);
    }

    /**
     * Each set bit in mask keeps the field from state: 1 title, 2 initialTab, 4 favouriteTabState, 8
     * tabs. For example, mask = 6 keeps initialTab and favouriteTabState and takes title and tabs
     * from the arguments. marker is ignored.
     */
    public static LiveEventState copy$default(LiveEventState state, String title, Index initialTab, FavouriteTabState favouriteTabState, ImmutableList tabs, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.title : title, (mask & 2) != 0 ? state.initialTab : initialTab,
                (mask & 4) != 0 ? state.favouriteTabState : favouriteTabState, (mask & 8) != 0 ? state.tabs : tabs);
    }

    /**
     * initialTab and tabs may be null here, and the marker constructor runs the same title and
     * favouriteTabState checks a second time.
     */
    public final LiveEventState copy(String title, Index initialTab, FavouriteTabState favouriteTabState, ImmutableList tabs) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(favouriteTabState, "favouriteTabState");
        return new LiveEventState(title, initialTab, favouriteTabState, tabs, null);
    }

    public final FavouriteTabState getFavouriteTabState() {
        return favouriteTabState;
    }

    public final Index getInitialTab() {
        return initialTab;
    }

    public final ImmutableList getTabs() {
        return tabs;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Only title and favouriteTabState are checked. initialTab and tabs may be null, and equals
     * and hashCode treat null as a value of its own.
     */
    public LiveEventState(String title, Index initialTab, FavouriteTabState favouriteTabState, ImmutableList tabs) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(favouriteTabState, "favouriteTabState");
        this.title = title;
        this.initialTab = initialTab;
        this.favouriteTabState = favouriteTabState;
        this.tabs = tabs;
    }

    // Defaults: no initial tab, SAME favourite tab state and no tabs.
    public LiveEventState(String title, Index initialTab, FavouriteTabState favouriteTabState, ImmutableList tabs, int mask, DefaultConstructorMarker marker) {
        // Bit 1 has no default, so title always comes from the argument. For example, mask = 14 gives
        // LiveEventState(title, null, SAME, null).
        this(title, (mask & 2) != 0 ? null : initialTab, (mask & 4) != 0 ? FavouriteTabState.SAME : favouriteTabState,
                (mask & 8) != 0 ? null : tabs, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LiveEventState)) {
            return false;
        }
        LiveEventState state = (LiveEventState) obj;
        if (!Intrinsics.areEqual(title, state.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(initialTab, state.initialTab)) {
            return false;
        }
        if (favouriteTabState != state.favouriteTabState) {
            return false;
        }
        return Intrinsics.areEqual(tabs, state.tabs);
    }

    @Override
    public int hashCode() {
        // Index contributes its raw int through hashCodeImpl and null contributes 0; for example,
        // Index(3) adds 3 before the next multiply by 31. A null initialTab and Index(0) therefore
        // hash alike, but equals still tells them apart.
        int result = title.hashCode() * 31;
        Index initialTab = this.initialTab;
        int partialHash = ((result + (initialTab == null ? 0 : Index.hashCodeImpl(initialTab.getValue()))) * 31 + favouriteTabState.hashCode()) * 31;
        ImmutableList tabs = this.tabs;
        return partialHash + (tabs != null ? tabs.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LiveEventState(title=" + title + ", initialTab=" + initialTab + ", favouriteTabState=" + favouriteTabState + ", tabs=" + tabs + ")";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns true at the first Favorite and stops iterating; null or empty input gives false.
         * For example, [Sport, Favorite, Sport] returns true after two elements. Each element
         * checked must be a Tab or null, because the cast runs before the instanceof test; a null
         * element simply fails the test.
         */
        public final boolean containsFavoriteTab(List tabs) {
            boolean containsFavorite = false;
            if (tabs != null) {
                Iterator iterator = tabs.iterator();
                while (iterator.hasNext()) {
                    if ((Tab) iterator.next() instanceof Tab.Favorite) {
                        containsFavorite = true;
                        break;
                    }
                }
            }
            return containsFavorite;
        }

        public Companion() {
        }
    }

    /**
     * Tells a consumer how to change the favourite tab. SAME is the value the masked constructor
     * substitutes when bit 4 is set.
     */
    public enum FavouriteTabState {
        /**
         * The favourite tabs should remain untouched.
         */
        SAME,

        /**
         * The favourite tab should be removed.
         */
        MINUS_FAVOURITE_TAB,

        /**
         * The favourite tab should be added.
         */
        PLUS_FAVOURITE_TAB;

        /**
         * Built once from values() when the enum class initialises.
         */
        private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Both helpers compare by identity, so a null state yields false instead of throwing.
             */
            public final boolean isMinusFavouriteTab(FavouriteTabState state) {
                return state == FavouriteTabState.MINUS_FAVOURITE_TAB;
            }

            public final boolean isPlusFavouriteTab(FavouriteTabState state) {
                return state == FavouriteTabState.PLUS_FAVOURITE_TAB;
            }

            public Companion() {
            }
        }
    }

    /**
     * Initial selected tab.
     */
    public static final class Index {
        public final int value;

        public Index(int value) {
            this.value = value;
        }

        /**
         * Wraps a raw int in a new Index on each call. No range check is applied, so negative
         * values are kept.
         */
        public static final Index box(int value) {
            return new Index(value);
        }

        /**
         * Returns its argument unchanged.
         */
        public static int constructorImpl(int value) {
            return value;
        }

        /**
         * Compares a raw value with another Index's value. null, an Integer or any other type
         * gives false, so Index(5) never equals the Integer 5.
         */
        public static boolean equalsImpl(int value, Object other) {
            if (!(other instanceof Index)) {
                return false;
            }
            return value == ((Index) other).getValue();
        }

        /**
         * Returns the int itself, so Index(7).hashCode() is 7.
         */
        public static int hashCodeImpl(int value) {
            return value;
        }

        public static String toStringImpl(int value) {
            return "Index(value=" + value + ")";
        }

        public final int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object obj) {
            return equalsImpl(value, obj);
        }

        @Override
        public int hashCode() {
            return hashCodeImpl(value);
        }

        @Override
        public String toString() {
            return toStringImpl(value);
        }
    }

    /**
     * A league within a tab, made of an id, a sport id, a display name and its matches; all four
     * are required.
     */
    public static final class League {
        public final String id;
        public final String sportId;
        public final String name;
        public final ImmutableList<app.live.LiveMatch2> matches;

        /**
         * matches is taken as a raw ImmutableList and stored in a field typed for LiveMatch2
         * elements, and element types are not checked here.
         */
        public League(String id, String sportId, String name, ImmutableList matches) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(matches, "matches");
            this.id = id;
            this.sportId = sportId;
            this.name = name;
            this.matches = matches;
        }

        /**
         * Each set bit in mask keeps the field from league: 1 id, 2 sportId, 4 name, 8 matches. For
         * example, mask = 15 returns an equal copy. marker is ignored.
         */
        public static League copy$default(League league, String id, String sportId, String name, ImmutableList matches, int mask, Object marker) {
            return league.copy((mask & 1) != 0 ? league.id : id, (mask & 2) != 0 ? league.sportId : sportId,
                    (mask & 4) != 0 ? league.name : name, (mask & 8) != 0 ? league.matches : matches);
        }

        /**
         * Always returns a new League after the same four null checks the constructor applies.
         */
        public final League copy(String id, String sportId, String name, ImmutableList matches) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(matches, "matches");
            return new League(id, sportId, name, matches);
        }

        public final String getId() {
            return id;
        }

        public final ImmutableList<app.live.LiveMatch2> getMatches() {
            return matches;
        }

        public final String getName() {
            return name;
        }

        public final String getSportId() {
            return sportId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof League)) {
                return false;
            }
            League other = (League) obj;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(sportId, other.sportId)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            // matches is compared with the list's own equals, after the three string fields.
            return Intrinsics.areEqual(matches, other.matches);
        }

        @Override
        public int hashCode() {
            // Uses the multiply-by-31 fold with no null branches, since construction checks every
            // field for null.
            return ((id.hashCode() * 31 + sportId.hashCode()) * 31 + name.hashCode()) * 31 + matches.hashCode();
        }

        @Override
        public String toString() {
            return "League(id=" + id + ", sportId=" + sportId + ", name=" + name + ", matches=" + matches + ")";
        }
    }

    /**
     * Base of the two tab kinds. It stores name, leagues and seeAll in its own fields, and each
     * subclass declares fields of the same names that hide them. The subclass constructors pass
     * the same values to both, so a change to one set must be made to the other. The overridden
     * getters read the subclass fields.
     */
    public abstract static class Tab {
        public final String name;
        public final ImmutableList leagues;
        public final SeeAllText seeAll;

        public Tab(String name, ImmutableList leagues, SeeAllText seeAll, DefaultConstructorMarker marker) {
            this(name, leagues, seeAll);
        }

        /**
         * Applies no null checks; the subclasses run theirs after calling super.
         */
        public Tab(String name, ImmutableList leagues, SeeAllText seeAll) {
            this.name = name;
            this.leagues = leagues;
            this.seeAll = seeAll;
        }

        public abstract ImmutableList getLeagues();

        public abstract String getName();

        public abstract SeeAllText getSeeAll();

        public static final class Favorite extends Tab {
            public final String name;
            public final ImmutableList leagues;
            public final SeeAllText seeAll;
            public final boolean isEmptyVisible;
            public final String emptyLabel;
            public final String emptyMessage;

            /**
             * super must run first, so the null checks follow it; a null name, leagues, emptyLabel
             * or emptyMessage still throws before the constructor returns. seeAll may be null.
             */
            public Favorite(String name, ImmutableList leagues, SeeAllText seeAll, boolean isEmptyVisible, String emptyLabel, String emptyMessage) {
                super(name, leagues, seeAll, null);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(leagues, "leagues");
                Intrinsics.checkNotNullParameter(emptyLabel, "emptyLabel");
                Intrinsics.checkNotNullParameter(emptyMessage, "emptyMessage");
                this.name = name;
                this.leagues = leagues;
                this.seeAll = seeAll;
                this.isEmptyVisible = isEmptyVisible;
                this.emptyLabel = emptyLabel;
                this.emptyMessage = emptyMessage;
            }

            @Override
            public ImmutableList getLeagues() {
                return leagues;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public SeeAllText getSeeAll() {
                return seeAll;
            }

            public final String getEmptyLabel() {
                return emptyLabel;
            }

            public final String getEmptyMessage() {
                return emptyMessage;
            }

            public final boolean isEmptyVisible() {
                return isEmptyVisible;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Favorite)) {
                    return false;
                }
                Favorite other = (Favorite) obj;
                if (!Intrinsics.areEqual(name, other.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(leagues, other.leagues)) {
                    return false;
                }
                if (!Intrinsics.areEqual(seeAll, other.seeAll)) {
                    return false;
                }
                if (isEmptyVisible != other.isEmptyVisible) {
                    return false;
                }
                if (!Intrinsics.areEqual(emptyLabel, other.emptyLabel)) {
                    return false;
                }
                return Intrinsics.areEqual(emptyMessage, other.emptyMessage);
            }

            @Override
            public int hashCode() {
                // A null seeAll adds 0. isEmptyVisible adds 1 for true and 0 for false, since both
                // arms of the ternary yield the flag's own value.
                int result = (name.hashCode() * 31 + leagues.hashCode()) * 31;
                SeeAllText seeAll = this.seeAll;
                int partialHash = (result + (seeAll == null ? 0 : seeAll.hashCode())) * 31;
                int emptyVisible = this.isEmptyVisible ? 1 : 0;
                return ((partialHash + (emptyVisible != 0 ? 1 : emptyVisible)) * 31 + emptyLabel.hashCode()) * 31 + emptyMessage.hashCode();
            }

            @Override
            public String toString() {
                return "Favorite(name=" + name + ", leagues=" + leagues + ", seeAll=" + seeAll + ", isEmptyVisible=" + isEmptyVisible
                        + ", emptyLabel=" + emptyLabel + ", emptyMessage=" + emptyMessage + ")";
            }
        }

        /**
         * Texts and click action for a see-all link. All four fields are required, and onClick is
         * compared through its own equals.
         */
        public static final class SeeAllText {
            public final String all;
            public final String sport;
            public final String events;
            public final Function0 onClick;

            public SeeAllText(String all, String sport, String events, Function0 onClick) {
                Intrinsics.checkNotNullParameter(all, "all");
                Intrinsics.checkNotNullParameter(sport, "sport");
                Intrinsics.checkNotNullParameter(events, "events");
                Intrinsics.checkNotNullParameter(onClick, "onClick");
                this.all = all;
                this.sport = sport;
                this.events = events;
                this.onClick = onClick;
            }

            public final String getAll() {
                return all;
            }

            public final String getEvents() {
                return events;
            }

            public final Function0 getOnClick() {
                return onClick;
            }

            public final String getSport() {
                return sport;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SeeAllText)) {
                    return false;
                }
                SeeAllText other = (SeeAllText) obj;
                if (!Intrinsics.areEqual(all, other.all)) {
                    return false;
                }
                if (!Intrinsics.areEqual(sport, other.sport)) {
                    return false;
                }
                if (!Intrinsics.areEqual(events, other.events)) {
                    return false;
                }
                return Intrinsics.areEqual(onClick, other.onClick);
            }

            @Override
            public int hashCode() {
                return ((all.hashCode() * 31 + sport.hashCode()) * 31 + events.hashCode()) * 31 + onClick.hashCode();
            }

            @Override
            public String toString() {
                return "SeeAllText(all=" + all + ", sport=" + sport + ", events=" + events + ", onClick=" + onClick + ")";
            }
        }

        public static final class Sport extends Tab {
            public final String name;
            public final ImmutableList leagues;
            public final SeeAllText seeAll;
            public final String sportId;
            public final int sportIcon;
            public final boolean topSports;

            /**
             * name, leagues and sportId must be non-null; seeAll may be null. sportIcon and
             * topSports have no getters here and are read through the public fields.
             */
            public Sport(String name, ImmutableList leagues, SeeAllText seeAll, String sportId, int sportIcon, boolean topSports) {
                super(name, leagues, seeAll, null);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(leagues, "leagues");
                Intrinsics.checkNotNullParameter(sportId, "sportId");
                this.name = name;
                this.leagues = leagues;
                this.seeAll = seeAll;
                this.sportId = sportId;
                this.sportIcon = sportIcon;
                this.topSports = topSports;
            }

            @Override
            public ImmutableList getLeagues() {
                return leagues;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public SeeAllText getSeeAll() {
                return seeAll;
            }

            public final String getSportId() {
                return sportId;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Sport)) {
                    return false;
                }
                Sport other = (Sport) obj;
                if (!Intrinsics.areEqual(name, other.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual(leagues, other.leagues)) {
                    return false;
                }
                if (!Intrinsics.areEqual(seeAll, other.seeAll)) {
                    return false;
                }
                if (!Intrinsics.areEqual(sportId, other.sportId)) {
                    return false;
                }
                // sportIcon is compared as a plain int, and topSports as a plain boolean on the
                // next step.
                if (sportIcon != other.sportIcon) {
                    return false;
                }
                return topSports == other.topSports;
            }

            @Override
            public int hashCode() {
                int result = (name.hashCode() * 31 + leagues.hashCode()) * 31;
                SeeAllText seeAll = this.seeAll;
                // sportIcon enters the hash as its raw int. topSports then adds 1 for true and 0
                // for false after the final multiply by 31.
                int partialHash = (((result + (seeAll == null ? 0 : seeAll.hashCode())) * 31 + sportId.hashCode()) * 31 + sportIcon) * 31;
                int top = this.topSports ? 1 : 0;
                return partialHash + (top != 0 ? 1 : top);
            }

            @Override
            public String toString() {
                return "Sport(name=" + name + ", leagues=" + leagues + ", seeAll=" + seeAll + ", sportId=" + sportId + ", sportIcon=" + sportIcon
                        + ", topSports=" + topSports + ")";
            }
        }
    }
}
