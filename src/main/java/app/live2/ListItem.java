/*
 * Models the rows of a list as an abstract base keyed by a string id, with two immutable row
 * kinds: League, a header carrying a sport id and a name, and Match, a row wrapping a LiveMatch
 * together with the click callbacks the row hands out. Each kind passes its id to the base
 * constructor and also stores it in its own field, which its getId returns. Both kinds reject null
 * arguments when built. Both build equals, hashCode and toString from every field, so two items
 * are equal only when all fields, callbacks included, are equal.
 */
package app.live2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.live.LiveMatch;

public abstract class ListItem {
    /**
     * Set by the base constructor; League and Match pass it the same id they also keep in their
     * own field.
     */
    public final String id;

    /**
     * The marker argument is ignored, and League and Match call this with null; it just delegates
     * to the one-argument constructor.
     */
    public ListItem(String id, DefaultConstructorMarker marker) {
        this(id);
    }

    public ListItem(String id) {
        this.id = id;
    }

    /**
     * Each subclass here answers with its own id field.
     */
    public abstract String getId();

    /**
     * Header row for one league; id, sportId and name must all be non-null.
     */
    public static final class League extends ListItem {
        public final String id;
        public final String sportId;
        public final String name;

        public League(String id, String sportId, String name) {
            super(id, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(sportId, "sportId");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.sportId = sportId;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getSportId() {
            return sportId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof League)) {
                return false;
            }
            League other = (League) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(sportId, other.sportId)) {
                return false;
            }
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the three string hashes with 31; for id "a" (97), sportId "b" (98) and name
            // "c" (99) the result is (97*31+98)*31+99 = 96354.
            return (id.hashCode() * 31 + sportId.hashCode()) * 31 + name.hashCode();
        }

        @Override
        public String toString() {
            return "League(id=" + id + ", sportId=" + sportId + ", name=" + name + ")";
        }
    }

    /**
     * Row for one live match: the LiveMatch, a flag for the final row, and four Kotlin function
     * objects, three taking one argument and onMatchClicked taking two.
     */
    public static final class Match extends ListItem {
        public final String id;
        /**
         * Takes part in equals and hashCode like every other field, so the same match shown as
         * last and not last gives two unequal rows.
         */
        public final boolean isLast;
        public final LiveMatch match;
        public final Function1 onFavoriteClicked;
        public final Function1 onOddClicked;
        public final Function1 onOddLongClicked;
        public final Function2 onMatchClicked;

        public Match(String id, boolean isLast, LiveMatch match, Function1 onFavoriteClicked, Function1 onOddClicked,
                Function1 onOddLongClicked, Function2 onMatchClicked) {
            super(id, null);
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(match, "match");
            Intrinsics.checkNotNullParameter(onFavoriteClicked, "onFavoriteClicked");
            Intrinsics.checkNotNullParameter(onOddClicked, "onOddClicked");
            Intrinsics.checkNotNullParameter(onOddLongClicked, "onOddLongClicked");
            Intrinsics.checkNotNullParameter(onMatchClicked, "onMatchClicked");
            this.id = id;
            this.isLast = isLast;
            this.match = match;
            this.onFavoriteClicked = onFavoriteClicked;
            this.onOddClicked = onOddClicked;
            this.onOddLongClicked = onOddLongClicked;
            this.onMatchClicked = onMatchClicked;
        }

        // Each bit set in the mask takes that argument from the given instance instead.
        public static Match copy$default(Match source, String id, boolean isLast, LiveMatch match,
                Function1 onFavoriteClicked, Function1 onOddClicked, Function1 onOddLongClicked,
                Function2 onMatchClicked, int mask, Object unused) {
            // For example, mask 0x7E keeps every field from source except id, so the result
            // differs from source only by its id, while mask 0 uses all the given arguments.
            return source.copy((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.isLast : isLast,
                    (mask & 4) != 0 ? source.match : match,
                    (mask & 8) != 0 ? source.onFavoriteClicked : onFavoriteClicked,
                    (mask & 0x10) != 0 ? source.onOddClicked : onOddClicked,
                    (mask & 0x20) != 0 ? source.onOddLongClicked : onOddLongClicked,
                    (mask & 0x40) != 0 ? source.onMatchClicked : onMatchClicked);
        }

        @Override
        public String getId() {
            return id;
        }

        /**
         * Repeats the null checks before building a new Match, so copy$default also fails when a
         * null is passed for a field whose mask bit is clear.
         */
        public final Match copy(String id, boolean isLast, LiveMatch match, Function1 onFavoriteClicked,
                Function1 onOddClicked, Function1 onOddLongClicked, Function2 onMatchClicked) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(match, "match");
            Intrinsics.checkNotNullParameter(onFavoriteClicked, "onFavoriteClicked");
            Intrinsics.checkNotNullParameter(onOddClicked, "onOddClicked");
            Intrinsics.checkNotNullParameter(onOddLongClicked, "onOddLongClicked");
            Intrinsics.checkNotNullParameter(onMatchClicked, "onMatchClicked");
            return new Match(id, isLast, match, onFavoriteClicked, onOddClicked, onOddLongClicked, onMatchClicked);
        }

        public final LiveMatch getMatch() {
            return match;
        }

        public final Function1 getOnFavoriteClicked() {
            return onFavoriteClicked;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Match)) {
                return false;
            }
            Match other = (Match) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            if (isLast != other.isLast) {
                return false;
            }
            if (!Intrinsics.areEqual(match, other.match)) {
                return false;
            }
            // Callbacks are compared with equals, so function objects that keep identity equality
            // make two rows with the same data unequal when their lambdas are different instances.
            if (!Intrinsics.areEqual(onFavoriteClicked, other.onFavoriteClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(onOddClicked, other.onOddClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(onOddLongClicked, other.onOddLongClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(onMatchClicked, other.onMatchClicked)) {
                return false;
            }
            return true;
        }

        public final Function2 getOnMatchClicked() {
            return onMatchClicked;
        }

        public final Function1 getOnOddClicked() {
            return onOddClicked;
        }

        public final Function1 getOnOddLongClicked() {
            return onOddLongClicked;
        }

        @Override
        public int hashCode() {
            int result = id.hashCode() * 31;
            int last = isLast ? 1 : 0;
            // (last != 0 ? 1 : last) always yields last itself, so isLast adds 1 or 0; an id hash
            // h with isLast true starts the chain at h*31+1 before the match and the four callback
            // hashes are each folded in with 31.
            return (((((result + (last != 0 ? 1 : last)) * 31 + match.hashCode()) * 31 + onFavoriteClicked.hashCode()) * 31
                    + onOddClicked.hashCode()) * 31 + onOddLongClicked.hashCode()) * 31 + onMatchClicked.hashCode();
        }

        public final boolean isLast() {
            return isLast;
        }

        @Override
        public String toString() {
            return "Match(id=" + id + ", isLast=" + isLast + ", match=" + match + ", onFavoriteClicked=" + onFavoriteClicked
                    + ", onOddClicked=" + onOddClicked + ", onOddLongClicked=" + onOddLongClicked + ", onMatchClicked="
                    + onMatchClicked + ")";
        }
    }
}
