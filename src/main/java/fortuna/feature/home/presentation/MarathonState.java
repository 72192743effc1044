/*
 * Holds the display data for one marathon card as an immutable value: identifier, texts, player
 * and day counters, a status icon, detail rows and optional rules. MarathonStateMapper.toState
 * builds it through the marker-taking constructor, which forwards to the main one. The main
 * constructor rejects null for every reference field except rules, and hashCode relies on that by
 * hashing them directly while guarding only rules. The id is kept as a plain string, and equals,
 * hashCode and toString route it through MarathonId's static helpers so it compares, hashes and
 * prints like that wrapper.
 */
package fortuna.feature.home.presentation;

import kotlin.enums.EnumEntries;
import melnotro.state.DetailItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

public final class MarathonState {
    /**
     * Days left until the end, counted inclusively; the mapper stores remainingDays here, which is
     * zero when the end is missing or lies a whole day or more in the past.
     */
    public final int daysRemaining;
    public final String daysTitle;
    /**
     * Inclusive length of the marathon in days, from the mapper's daysBetween; zero when start or
     * end is missing.
     */
    public final int daysTotal;
    public final List<DetailItem> details;
    public final StateIcon icon;

    public final String id;
    public final int players;
    public final String playersTitle;
    /**
     * The only reference field allowed to be null; the mapper fills it from the marathon's info.
     */
    public final String rules;
    public final String rulesLabel;
    /**
     * True only when the mapper's isOngoing holds: days remain and the state is QUALIFIED or
     * UNQUALIFIED.
     */
    public final boolean showDays;
    /**
     * True only when players is above zero and the marathon is ongoing, so players can be nonzero
     * while this stays false.
     */
    public final boolean showPlayers;
    public final String summaryLabel;
    public final String text;
    public final String title;

    // Inline wrapper for a marathon id; the static helpers work on the raw string value.
    public static final class MarathonId {

        /**
         * Not checked for null here; requireValid is the check the mapper applies before an id
         * reaches MarathonState.
         */
        public final String value;

        public MarathonId(String value) {
            this.value = value;
        }

        public static final MarathonId of(String value) {
            return new MarathonId(value);
        }

        /**
         * Returns its argument unchanged after failing on null, so a valid id passes through as
         * the same string.
         */
        public static String requireValid(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return value;
        }

        /**
         * Equal only to another MarathonId whose value matches by null-safe equality; a plain
         * String with the same text gives false.
         */
        public static boolean valueEquals(String value, Object other) {
            if (!(other instanceof MarathonId)) {
                return false;
            }
            return Intrinsics.areEqual(value, ((MarathonId) other).getValue());
        }

        /**
         * Null-safe string equality, used by MarathonState.equals, which holds ids as raw strings
         * rather than wrappers.
         */
        public static final boolean sameValue(String first, String second) {
            return Intrinsics.areEqual(first, second);
        }

        /**
         * Delegates to String.hashCode, so the value must not be null.
         */
        public static int hashOf(String value) {
            return value.hashCode();
        }

        /**
         * Example: value "m1" gives "Id(value=m1)", the form MarathonState.toString shows for its
         * id.
         */
        public static String stringOf(String value) {
            return "Id(value=" + value + ")";
        }

        @Override
        public boolean equals(Object other) {
            return valueEquals(this.value, other);
        }

        @Override
        public int hashCode() {
            return hashOf(this.value);
        }

        @Override
        public String toString() {
            return stringOf(this.value);
        }

        public final String getValue() {
            return this.value;
        }

    }

    /**
     * The mapper's toState picks RUNNING for QUALIFIED, UNQUALIFIED for UNQUALIFIED and INFO for
     * every other state.
     */
    public enum StateIcon {
        RUNNING,
        UNQUALIFIED,
        INFO;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return entries;
        }
    }

    public MarathonState(
            String id,
            String title,
            String text,
            boolean showPlayers,
            int players,
            boolean showDays,
            int daysTotal,
            int daysRemaining,
            StateIcon icon,
            String daysTitle,
            String playersTitle,
            String summaryLabel,
            List<DetailItem> details,
            String rulesLabel,
            String rules) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(daysTitle, "daysTitle");
        Intrinsics.checkNotNullParameter(playersTitle, "playersTitle");
        Intrinsics.checkNotNullParameter(summaryLabel, "summaryLabel");
        Intrinsics.checkNotNullParameter(details, "details");
        Intrinsics.checkNotNullParameter(rulesLabel, "rulesLabel");
        this.id = id;
        this.title = title;
        this.text = text;
        this.showPlayers = showPlayers;
        this.players = players;
        this.showDays = showDays;
        this.daysTotal = daysTotal;
        this.daysRemaining = daysRemaining;
        this.icon = icon;
        this.daysTitle = daysTitle;
        this.playersTitle = playersTitle;
        this.summaryLabel = summaryLabel;
        this.details = details;
        this.rulesLabel = rulesLabel;
        this.rules = rules;
    }

    /**
     * Ignores the marker argument and forwards every value to the main constructor, so the same
     * null checks apply; the mapper calls this form with a null marker.
     */
    public MarathonState(
            String id,
            String title,
            String text,
            boolean showPlayers,
            int players,
            boolean showDays,
            int daysTotal,
            int daysRemaining,
            StateIcon icon,
            String daysTitle,
            String playersTitle,
            String summaryLabel,
            List details,
            String rulesLabel,
            String rules,
            DefaultConstructorMarker defaultConstructorMarker) {
        this(id, title, text, showPlayers, players, showDays, daysTotal, daysRemaining, icon, daysTitle, playersTitle, summaryLabel, details, rulesLabel, rules);
    }

    public final int getDaysRemaining() {
        return this.daysRemaining;
    }

    public final String getDaysTitle() {
        return this.daysTitle;
    }

    public final int getDaysTotal() {
        return this.daysTotal;
    }

    public final List<DetailItem> getDetails() {
        return this.details;
    }

    public final StateIcon getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final int getPlayers() {
        return this.players;
    }

    public final String getPlayersTitle() {
        return this.playersTitle;
    }

    public final String getRules() {
        return this.rules;
    }

    public final String getRulesLabel() {
        return this.rulesLabel;
    }

    public final boolean isShowDays() {
        return this.showDays;
    }

    public final boolean isShowPlayers() {
        return this.showPlayers;
    }

    public final String getSummaryLabel() {
        return this.summaryLabel;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarathonState)) {
            return false;
        }
        MarathonState marathonState = (MarathonState) obj;
        // Compares all fifteen fields in constructor order; the id goes through sameValue and the
        // icon by reference, which is enough for enum constants.
        return MarathonId.sameValue(this.id, marathonState.id) && Intrinsics.areEqual(this.title, marathonState.title) && Intrinsics.areEqual(this.text, marathonState.text) && this.showPlayers == marathonState.showPlayers && this.players == marathonState.players && this.showDays == marathonState.showDays && this.daysTotal == marathonState.daysTotal && this.daysRemaining == marathonState.daysRemaining && this.icon == marathonState.icon && Intrinsics.areEqual(this.daysTitle, marathonState.daysTitle) && Intrinsics.areEqual(this.playersTitle, marathonState.playersTitle) && Intrinsics.areEqual(this.summaryLabel, marathonState.summaryLabel) && Intrinsics.areEqual(this.details, marathonState.details) && Intrinsics.areEqual(this.rulesLabel, marathonState.rulesLabel) && Intrinsics.areEqual(this.rules, marathonState.rules);
    }

    @Override
    public int hashCode() {
        // Folds fields in the same order as equals, multiplying by 31 before each addition;
        // booleans count as 1 or 0 and ints are added as they are, with overflow wrapping.
        int hash = ((((((MarathonId.hashOf(this.id) * 31) + this.title.hashCode()) * 31) + this.text.hashCode()) * 31) + (this.showPlayers ? 1 : 0)) * 31;
        int result = ((((((((((hash + this.players) * 31 + (this.showDays ? 1 : 0)) * 31 + this.daysTotal) * 31 + this.daysRemaining) * 31 + this.icon.hashCode()) * 31 + this.daysTitle.hashCode()) * 31 + this.playersTitle.hashCode()) * 31 + this.summaryLabel.hashCode()) * 31 + this.details.hashCode()) * 31 + this.rulesLabel.hashCode()) * 31;
        String rulesValue = this.rules;
        // rules is the last and only null-guarded term: when it is null the result is the
        // accumulated value times 31 plus 0.
        return result + (rulesValue == null ? 0 : rulesValue.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field in constructor order; the id appears wrapped, as in id=Id(value=m1).
        return "MarathonState(id=" + MarathonId.stringOf(this.id) + ", title=" + this.title + ", text=" + this.text + ", showPlayers=" + this.showPlayers + ", players=" + this.players + ", showDays=" + this.showDays + ", daysTotal=" + this.daysTotal + ", daysRemaining=" + this.daysRemaining + ", icon=" + this.icon + ", daysTitle=" + this.daysTitle + ", playersTitle=" + this.playersTitle + ", summaryLabel=" + this.summaryLabel + ", details=" + this.details + ", rulesLabel=" + this.rulesLabel + ", rules=" + this.rules + ")";
    }
}
