/*
 * Screen state for the live overview: a title, an optional selected tab index and tab list,
 * disclaimer texts and a refresh callback, plus Overview sections that each describe one block of
 * matches. The primary constructor rejects null for title, disclaimerTitle and onRefresh; copy
 * rebuilds through it, while copy$default and the mask constructor choose kept or default values
 * bit by bit. Overview is an abstract section with two kinds, Favorite and Sport. Each kind stores
 * its own copies of the shared values beside the base fields and answers the abstract getters from
 * those copies.
 */
package app.live2;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveOverviewState {
    public final String claimerText;
    public final String disclaimerTitle;
    /**
     * The callback is held as part of the state, so it also takes part in equals, hashCode and
     * toString.
     */
    public final Function0 onRefresh;
    /**
     * May be null; equals compares it null-safely and hashCode uses 0 for null.
     */
    public final Integer selectTab;
    /**
     * May be null, unlike title; an ImmutableList from kotlinx collections.
     */
    public final ImmutableList tabs;
    public final String title;

    public final String getClaimerText() {
        return this.claimerText;
    }

    public final String getDisclaimerTitle() {
        return this.disclaimerTitle;
    }

    public Function0 getOnRefresh() {
        return this.onRefresh;
    }

    public final Integer getSelectTab() {
        return this.selectTab;
    }

    public final ImmutableList getTabs() {
        return this.tabs;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Only title, disclaimerTitle and onRefresh are checked; selectTab, tabs and claimerText are
     * stored even when null.
     */
    public LiveOverviewState(String title, Integer selectTab, ImmutableList tabs, String claimerText, String disclaimerTitle, Function0 onRefresh) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(disclaimerTitle, "disclaimerTitle");
        Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
        this.title = title;
        this.selectTab = selectTab;
        this.tabs = tabs;
        this.claimerText = claimerText;
        this.disclaimerTitle = disclaimerTitle;
        this.onRefresh = onRefresh;
    }

    // Every argument whose bit is set in the mask is replaced by its default value.
    public LiveOverviewState(String title, Integer selectTab, ImmutableList tabs, String claimerText, String disclaimerTitle, Function0 onRefresh, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 2, 4 and 8 null out selectTab, tabs and claimerText, and bit 16 makes
        // disclaimerTitle empty. title and onRefresh are always passed through as given, so they
        // must still be non-null. Example: mask 18 (2 + 16) gives selectTab null and
        // disclaimerTitle "" with the other four arguments unchanged.
        this(title, (mask & 2) != 0 ? null : selectTab, (mask & 4) != 0 ? null : tabs, (mask & 8) != 0 ? null : claimerText, (mask & 16) != 0 ? "" : disclaimerTitle, onRefresh);
    }

    // Every argument whose bit is set in the mask keeps the value of the given state.
    public static LiveOverviewState copy$default(LiveOverviewState state, String title, Integer selectTab, ImmutableList tabs, String claimerText, String disclaimerTitle, Function0 onRefresh, int mask, Object ignored) {
        // Bits 1 to 32 map to title, selectTab, tabs, claimerText, disclaimerTitle and onRefresh
        // in that order; the trailing Object is not read. Example: mask 61 (all but bit 2) keeps
        // everything from state except selectTab, which comes from the argument.
        return state.copy((mask & 1) != 0 ? state.title : title, (mask & 2) != 0 ? state.selectTab : selectTab, (mask & 4) != 0 ? state.tabs : tabs, (mask & 8) != 0 ? state.claimerText : claimerText, (mask & 16) != 0 ? state.disclaimerTitle : disclaimerTitle, (mask & 32) != 0 ? state.onRefresh : onRefresh);
    }

    /**
     * Rebuilds through the primary constructor after the same null checks; the receiver is left
     * unchanged.
     */
    public final LiveOverviewState copy(String title, Integer selectTab, ImmutableList tabs, String claimerText, String disclaimerTitle, Function0 onRefresh) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(disclaimerTitle, "disclaimerTitle");
        Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
        return new LiveOverviewState(title, selectTab, tabs, claimerText, disclaimerTitle, onRefresh);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveOverviewState)) {
            return false;
        }
        LiveOverviewState liveOverviewState = (LiveOverviewState) other;
        // All six fields are compared with null-safe areEqual, the callback by its own equals, so
        // two states that differ only in the onRefresh object are unequal unless that object's
        // equals says otherwise.
        return Intrinsics.areEqual(this.title, liveOverviewState.title) && Intrinsics.areEqual(this.selectTab, liveOverviewState.selectTab) && Intrinsics.areEqual(this.tabs, liveOverviewState.tabs) && Intrinsics.areEqual(this.claimerText, liveOverviewState.claimerText) && Intrinsics.areEqual(this.disclaimerTitle, liveOverviewState.disclaimerTitle) && Intrinsics.areEqual(this.onRefresh, liveOverviewState.onRefresh);
    }

    @Override
    public int hashCode() {
        // Same fold and field order as equals: multiply by 31 and add, with 0 for each nullable
        // field that is null. Example: title "" and selectTab null give (0 + 0) * 31 = 0 before
        // tabs is added.
        int titleHash = this.title.hashCode() * 31;
        Integer selectTab = this.selectTab;
        int selectTabHash = (titleHash + (selectTab == null ? 0 : selectTab.hashCode())) * 31;
        ImmutableList tabs = this.tabs;
        int tabsHash = (selectTabHash + (tabs == null ? 0 : tabs.hashCode())) * 31;
        String claimerText = this.claimerText;
        return ((((tabsHash + (claimerText != null ? claimerText.hashCode() : 0)) * 31) + this.disclaimerTitle.hashCode()) * 31) + this.onRefresh.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field by name; onRefresh prints through the callback's own toString.
        return "LiveOverviewState(title=" + this.title + ", selectTab=" + this.selectTab + ", tabs=" + this.tabs + ", claimerText=" + this.claimerText + ", disclaimerTitle=" + this.disclaimerTitle + ", onRefresh=" + this.onRefresh + ")";
    }

    /**
     * Base for one overview section. It keeps the shared values in its own fields, while each
     * subclass stores the same values again in same-named fields that hide these, and the subclass
     * getters read the subclass copies.
     */
    public static abstract class Overview {
        /**
         * Read by the base getFilters; Favorite inherits that getter, Sport overrides it.
         */
        public final FilterState filters;
        public final String name;
        public final ImmutableList items;
        public final int matchCount;
        public final String emptyLabel;
        public final boolean isEmptyVisible;
        public final String emptyMessage;

        /**
         * Empty abstract type with no members; sections take it as a constructor argument and
         * return it from getSeeAll.
         */
        public static abstract class SeeAll {
        }

        /**
         * Favorites section: it has no sport id, and its filters come from a fixed default rather
         * than from an argument.
         */
        public static final class Favorite extends Overview {
            public final ImmutableList items;
            public final String name;
            public final String emptyMessage;
            public final String emptyLabel;
            public final boolean isEmptyVisible;
            public final int matchCount;

            // The seeAll argument is replaced by null when bit 2 is set in the mask.
            public Favorite(String name, SeeAll seeAll, int matchCount, boolean isEmptyVisible, String emptyLabel, String emptyMessage, ImmutableList items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // Bit 2 is the only bit read; other mask bits have no effect and the remaining
                // arguments pass straight through. Example: mask 2 drops a given seeAll, mask 0
                // passes it on.
                this(name, (mask & 2) != 0 ? null : seeAll, matchCount, isEmptyVisible, emptyLabel, emptyMessage, items);
            }

            @Override
            public String getEmptyLabel() {
                return this.emptyLabel;
            }

            @Override
            public String getEmptyMessage() {
                return this.emptyMessage;
            }

            @Override
            public ImmutableList getItems() {
                return this.items;
            }

            @Override
            public int getMatchCount() {
                return this.matchCount;
            }

            @Override
            public String getName() {
                return this.name;
            }

            @Override
            public SeeAll getSeeAll() {
                return null;
            }

            @Override
            public boolean getIsEmptyVisible() {
                return this.isEmptyVisible;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Favorite)) {
                    return false;
                }
                Favorite favorite = (Favorite) other;
                // Compares name, matchCount, isEmptyVisible, emptyLabel, emptyMessage and items in
                // that order; the seeAll position compares null with null and so is always equal.
                return Intrinsics.areEqual(this.name, favorite.name) && Intrinsics.areEqual((Object) null, (Object) null) && this.matchCount == favorite.matchCount && this.isEmptyVisible == favorite.isEmptyVisible && Intrinsics.areEqual(this.emptyLabel, favorite.emptyLabel) && Intrinsics.areEqual(this.emptyMessage, favorite.emptyMessage) && Intrinsics.areEqual(this.items, favorite.items);
            }

            @Override
            public int hashCode() {
                // Hash fold in equals' order with a constant 0 in the seeAll position;
                // Integer.hashCode(int) is the value itself, so a matchCount of 3 adds 3 before
                // the next multiply.
                int nameHash = ((this.name.hashCode() * 31) + 0) * 31;
                int matchCountHash = Integer.hashCode(this.matchCount);
                int emptyVisibleHash = this.isEmptyVisible ? 1 : 0;
                return ((((nameHash + matchCountHash) * 31 + emptyVisibleHash) * 31 + this.emptyLabel.hashCode()) * 31 + this.emptyMessage.hashCode()) * 31 + this.items.hashCode();
            }

            @Override
            public String toString() {
                return "Favorite(name=" + this.name + ", seeAll=null, matchCount=" + this.matchCount + ", isEmptyVisible=" + this.isEmptyVisible + ", emptyLabel=" + this.emptyLabel + ", emptyMessage=" + this.emptyMessage + ", items=" + this.items + ")";
            }

            /**
             * Java runs the super call first, so the base fields are set before the null checks
             * below; a null name, emptyLabel, emptyMessage or items still throws and the caller
             * gets no instance. The base filters come from FilterStateKt.defaultFilterState
             * applied to FilterState.DEFAULT.
             */
            public Favorite(String name, SeeAll seeAll, int matchCount, boolean isEmptyVisible, String emptyLabel, String emptyMessage, ImmutableList items) {
                super(name, seeAll, matchCount, FilterStateKt.defaultFilterState(FilterState.DEFAULT), isEmptyVisible, emptyLabel, emptyMessage, items, null);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(emptyLabel, "emptyLabel");
                Intrinsics.checkNotNullParameter(emptyMessage, "emptyMessage");
                Intrinsics.checkNotNullParameter(items, "items");
                this.name = name;
                this.matchCount = matchCount;
                this.isEmptyVisible = isEmptyVisible;
                this.emptyLabel = emptyLabel;
                this.emptyMessage = emptyMessage;
                this.items = items;
            }
        }

        /**
         * Section for one sport: adds sportId, an int sportIcon, a topSports flag and
         * caller-supplied filters, all of which take part in equals, hashCode and toString.
         */
        public static final class Sport extends Overview {
            public final ImmutableList items;
            public final String name;
            public final int sportIcon;
            public final String emptyMessage;
            public final String emptyLabel;
            public final boolean isEmptyVisible;
            public final int matchCount;
            public final String sportId;
            public final boolean topSports;
            public final FilterState filters;

            // The seeAll argument is replaced by null when bit 2 is set in the mask.
            public Sport(String name, SeeAll seeAll, int matchCount, boolean isEmptyVisible, String emptyLabel, String emptyMessage, String sportId, int sportIcon, boolean topSports, FilterState filters, ImmutableList items, int mask, DefaultConstructorMarker defaultConstructorMarker) {
                // As in Favorite, bit 2 is the only bit read, turning seeAll into null.
                this(name, (mask & 2) != 0 ? null : seeAll, matchCount, isEmptyVisible, emptyLabel, emptyMessage, sportId, sportIcon, topSports, filters, items);
            }

            @Override
            public String getEmptyLabel() {
                return this.emptyLabel;
            }

            @Override
            public String getEmptyMessage() {
                return this.emptyMessage;
            }

            /**
             * Overrides the base getter to return Sport's own filters field, which holds the same
             * object the base field received.
             */
            @Override
            public FilterState getFilters() {
                return this.filters;
            }

            @Override
            public ImmutableList getItems() {
                return this.items;
            }

            @Override
            public int getMatchCount() {
                return this.matchCount;
            }

            @Override
            public String getName() {
                return this.name;
            }

            @Override
            public SeeAll getSeeAll() {
                return null;
            }

            public final String getSportId() {
                return this.sportId;
            }

            @Override
            public boolean getIsEmptyVisible() {
                return this.isEmptyVisible;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Sport)) {
                    return false;
                }
                Sport sport = (Sport) other;
                // Same fields as Favorite plus sportId, sportIcon, topSports and filters, in
                // constructor order.
                return Intrinsics.areEqual(this.name, sport.name) && Intrinsics.areEqual((Object) null, (Object) null) && this.matchCount == sport.matchCount && this.isEmptyVisible == sport.isEmptyVisible && Intrinsics.areEqual(this.emptyLabel, sport.emptyLabel) && Intrinsics.areEqual(this.emptyMessage, sport.emptyMessage) && Intrinsics.areEqual(this.sportId, sport.sportId) && this.sportIcon == sport.sportIcon && this.topSports == sport.topSports && Intrinsics.areEqual(this.filters, sport.filters) && Intrinsics.areEqual(this.items, sport.items);
            }

            @Override
            public int hashCode() {
                // Continues the Favorite fold, then adds sportId, sportIcon, topSports, filters
                // and items; Integer.hashCode(int) returns the int itself, so sportIcon adds its
                // raw value.
                int nameHash = ((this.name.hashCode() * 31) + 0) * 31;
                int matchCountHash = Integer.hashCode(this.matchCount);
                int emptyVisibleHash = this.isEmptyVisible ? 1 : 0;
                int sportIdHash = (((((nameHash + matchCountHash) * 31 + emptyVisibleHash) * 31 + this.emptyLabel.hashCode()) * 31 + this.emptyMessage.hashCode()) * 31 + this.sportId.hashCode()) * 31;
                int sportIconHash = Integer.hashCode(this.sportIcon);
                int topSportsHash = this.topSports ? 1 : 0;
                return (((sportIdHash + sportIconHash) * 31 + topSportsHash) * 31 + this.filters.hashCode()) * 31 + this.items.hashCode();
            }

            @Override
            public String toString() {
                return "Sport(name=" + this.name + ", seeAll=null, matchCount=" + this.matchCount + ", isEmptyVisible=" + this.isEmptyVisible + ", emptyLabel=" + this.emptyLabel + ", emptyMessage=" + this.emptyMessage + ", sportId=" + this.sportId + ", sportIcon=" + this.sportIcon + ", topSports=" + this.topSports + ", filters=" + this.filters + ", items=" + this.items + ")";
            }

            /**
             * The same filters object goes to both the base field and this class's field; every
             * object argument except seeAll must be non-null, checked after the super call.
             */
            public Sport(String name, SeeAll seeAll, int matchCount, boolean isEmptyVisible, String emptyLabel, String emptyMessage, String sportId, int sportIcon, boolean topSports, FilterState filters, ImmutableList items) {
                super(name, seeAll, matchCount, filters, isEmptyVisible, emptyLabel, emptyMessage, items, null);
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(emptyLabel, "emptyLabel");
                Intrinsics.checkNotNullParameter(emptyMessage, "emptyMessage");
                Intrinsics.checkNotNullParameter(sportId, "sportId");
                Intrinsics.checkNotNullParameter(filters, "filters");
                Intrinsics.checkNotNullParameter(items, "items");
                this.name = name;
                this.matchCount = matchCount;
                this.isEmptyVisible = isEmptyVisible;
                this.emptyLabel = emptyLabel;
                this.emptyMessage = emptyMessage;
                this.sportId = sportId;
                this.sportIcon = sportIcon;
                this.topSports = topSports;
                this.filters = filters;
                this.items = items;
            }
        }

        /**
         * Abstract getters that each subclass answers from its own fields rather than from the
         * base fields.
         */
        public abstract String getEmptyLabel();

        public abstract String getEmptyMessage();

        public FilterState getFilters() {
            return this.filters;
        }

        public abstract ImmutableList getItems();

        public abstract int getMatchCount();

        public abstract String getName();

        public abstract SeeAll getSeeAll();

        public abstract boolean getIsEmptyVisible();

        /**
         * Ignores its marker and delegates to the constructor below; both subclasses call this
         * form with null.
         */
        public Overview(String name, SeeAll seeAll, int matchCount, FilterState filters, boolean isEmptyVisible, String emptyLabel, String emptyMessage, ImmutableList items, DefaultConstructorMarker defaultConstructorMarker) {
            this(name, seeAll, matchCount, filters, isEmptyVisible, emptyLabel, emptyMessage, items);
        }

        /**
         * Stores the values a subclass constructor passes up; the filters stored here are what the
         * base getFilters returns.
         */
        public Overview(String name, SeeAll seeAll, int matchCount, FilterState filters, boolean isEmptyVisible, String emptyLabel, String emptyMessage, ImmutableList items) {
            this.name = name;
            this.matchCount = matchCount;
            this.filters = filters;
            this.isEmptyVisible = isEmptyVisible;
            this.emptyLabel = emptyLabel;
            this.emptyMessage = emptyMessage;
            this.items = items;
        }
    }
}
