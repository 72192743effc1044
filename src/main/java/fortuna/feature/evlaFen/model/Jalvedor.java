/*
 * Models one Jalvedor record as an immutable value: identity, owner, counts, money figures, a
 * PlayingTime, a JalvedorStatus and a list of Leg entries, each with equals, hashCode and toString
 * built from its own fields. The outer class refuses null references while Leg takes them, so code
 * reading a leg must allow for a missing time, id or name. PlayingTime and JalvedorStatus each mix
 * shared INSTANCE singletons, which compare by identity, with value holders (On, Until,
 * NotSettledYet) that compare by their contents. Nested enums supply the type, the user's country,
 * each leg's result and the weekday used by Until.
 */
package fortuna.feature.evlaFen.model;

import fortuna.core.currency.domain.Currency;

import melnotro.jalvedor2.JalvedorId;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

import org.joda.time.DateTime;

/**
 * Fields are final, but the legs list is kept by reference, so later changes to that list show in
 * equals, hashCode and toString. Equality covers every field, so two snapshots with the same
 * jalvedorId differ once any count, amount, status or leg differs.
 */
public final class Jalvedor {
    /**
     * Compared with == in equals. An enum's hashCode is its identity hash, so a Jalvedor's
     * hashCode can differ between JVM runs and is not fit for storing or sending.
     */
    public final JalvedorType jalvedorType;
    /**
     * Compared by reference (!=) in equals rather than with equals(), while hashCode calls
     * currency.hashCode(); two distinct Currency objects make the records unequal even if
     * Currency.equals would match them.
     */
    public final Currency currency;
    /**
     * Plain string data stored as given; it is unrelated to the hashCode() method, which only
     * mixes this string's own hash in as its second term.
     */
    public final String hashcode;
    /**
     * Printed under the label id by toString, and the first field checked by equals and folded by
     * hashCode.
     */
    public final JalvedorId jalvedorId;
    /**
     * Stored as passed; the constructor does not compare it with legs.size(), so the two can
     * disagree, and equals checks each one separately.
     */
    public final int legCount;
    /**
     * Compared with List.equals, which is order-sensitive, so the same legs in a different order
     * make two records unequal.
     */
    public final List<Leg> legs;
    public final double odds;
    public final int opportunities;
    /**
     * Never null here; singleton kinds are shared objects, while On and Until carry a date or a
     * weekday.
     */
    public final PlayingTime playingTime;
    public final double potentialWinning;
    public final double stake;
    /**
     * Matched with equals: a singleton kind matches only the same object, and NotSettledYet
     * matches on its two counts.
     */
    public final JalvedorStatus status;
    public final int ticketInspirations;
    /**
     * This is the nested Jalvedor.Country, not the package-level Country enum with its own
     * constants.
     */
    public final Country userCountry;
    public final int userInspirations;
    public final String username;

    /**
     * The argument order differs from the field declaration order; equals, hashCode and toString
     * all follow this constructor's order, starting with jalvedorId.
     */
    public Jalvedor(
        final JalvedorId jalvedorId,
        final String hashcode,
        final JalvedorStatus status,
        final String username,
        final Country userCountry,
        final int userInspirations,
        final int ticketInspirations,
        final int opportunities,
        final JalvedorType jalvedorType,
        final double stake,
        final Currency currency,
        final double odds,
        final PlayingTime playingTime,
        final double potentialWinning,
        final int legCount,
        final List<Leg> legs
    ) {
        // Every reference argument is checked for null before any field is assigned; the int and
        // double arguments need no check. The jalvedorId check reports the name "id", the same
        // label toString prints.
        Intrinsics.checkNotNullParameter(jalvedorId, "id");
        Intrinsics.checkNotNullParameter(hashcode, "hashcode");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(userCountry, "userCountry");
        Intrinsics.checkNotNullParameter(jalvedorType, "jalvedorType");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(playingTime, "playingTime");
        Intrinsics.checkNotNullParameter(legs, "legs");
        this.jalvedorId = jalvedorId;
        this.hashcode = hashcode;
        this.status = status;
        this.username = username;
        this.userCountry = userCountry;
        this.userInspirations = userInspirations;
        this.ticketInspirations = ticketInspirations;
        this.opportunities = opportunities;
        this.jalvedorType = jalvedorType;
        this.stake = stake;
        this.currency = currency;
        this.odds = odds;
        this.playingTime = playingTime;
        this.potentialWinning = potentialWinning;
        this.legCount = legCount;
        this.legs = legs;
    }

    public final JalvedorType getJalvedorType() {
        return this.jalvedorType;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final String getHashcode() {
        return this.hashcode;
    }

    public final JalvedorId getJalvedorId() {
        return this.jalvedorId;
    }

    public final int getLegCount() {
        return this.legCount;
    }

    public final List<Leg> getLegs() {
        return this.legs;
    }

    public final double getOdds() {
        return this.odds;
    }

    public final PlayingTime getPlayingTime() {
        return this.playingTime;
    }

    public final double getPotentialWinning() {
        return this.potentialWinning;
    }

    public final double getStake() {
        return this.stake;
    }

    public final JalvedorStatus getStatus() {
        return this.status;
    }

    public final int getTicketInspirations() {
        return this.ticketInspirations;
    }

    public final Country getUserCountry() {
        return this.userCountry;
    }

    public final int getUserInspirations() {
        return this.userInspirations;
    }

    public final String getUsername() {
        return this.username;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(o instanceof Jalvedor)) {
            return false;
        }
        Jalvedor jalvedor = (Jalvedor) o;
        // Fields are checked in constructor order and the first mismatch returns false;
        // Intrinsics.areEqual is null-safe, though the constructor has already ruled out null for
        // these fields.
        if (!Intrinsics.areEqual(this.jalvedorId, jalvedor.jalvedorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashcode, jalvedor.hashcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, jalvedor.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, jalvedor.username)) {
            return false;
        }
        // userCountry and jalvedorType are enums, so identity comparison is value comparison.
        if (this.userCountry != jalvedor.userCountry) {
            return false;
        }
        if (this.userInspirations != jalvedor.userInspirations) {
            return false;
        }
        if (this.ticketInspirations != jalvedor.ticketInspirations) {
            return false;
        }
        if (this.opportunities != jalvedor.opportunities) {
            return false;
        }
        if (this.jalvedorType != jalvedor.jalvedorType) {
            return false;
        }
        // Double.compare instead of ==, so NaN equals NaN and 0.0 differs from -0.0, the same
        // split that Double.hashCode makes; odds and potentialWinning below use it too.
        if (Double.compare(this.stake, jalvedor.stake) != 0) {
            return false;
        }
        if (this.currency != jalvedor.currency) {
            return false;
        }
        if (Double.compare(this.odds, jalvedor.odds) != 0) {
            return false;
        }
        // The singleton PlayingTime kinds have no equals override, so a Finished made with new is
        // not equal to Finished.INSTANCE, and two records holding them compare unequal.
        if (!Intrinsics.areEqual(this.playingTime, jalvedor.playingTime)) {
            return false;
        }
        if (Double.compare(this.potentialWinning, jalvedor.potentialWinning) != 0) {
            return false;
        }
        if (this.legCount != jalvedor.legCount) {
            return false;
        }
        if (!Intrinsics.areEqual(this.legs, jalvedor.legs)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in constructor order as h = h * 31 + next, with int overflow wrapping.
        // There are sixteen terms, so the id's hash ends up multiplied by 31 to the 15th power.
        // With only two terms a and b the result would be a * 31 + b. No null guards are needed
        // because the constructor rejects null references.
        return (((((((((((((((((((((((((((((this.jalvedorId.hashCode() * 31) + this.hashcode.hashCode()) * 31) + this.status.hashCode()) * 31) + this.username.hashCode()) * 31) + this.userCountry.hashCode()) * 31) + this.userInspirations) * 31) + this.ticketInspirations) * 31) + this.opportunities) * 31) + this.jalvedorType.hashCode()) * 31) + Double.hashCode(this.stake)) * 31) + this.currency.hashCode()) * 31) + Double.hashCode(this.odds)) * 31) + this.playingTime.hashCode()) * 31) + Double.hashCode(this.potentialWinning)) * 31) + this.legCount) * 31) + this.legs.hashCode();
    }

    public String toString() {
        // Copies the fields to locals and joins them in one concatenation. Each value prints
        // through its own toString, so legs prints as a list of Leg(...) texts, and singleton
        // kinds, which do not override toString, print in the default Object form.
        JalvedorId id = this.jalvedorId;
        String hashcode = this.hashcode;
        JalvedorStatus status = this.status;
        String username = this.username;
        Country userCountry = this.userCountry;
        int userInspirations = this.userInspirations;
        int ticketInspirations = this.ticketInspirations;
        int opportunities = this.opportunities;
        JalvedorType jalvedorType = this.jalvedorType;
        double stake = this.stake;
        Currency currency = this.currency;
        double odds = this.odds;
        PlayingTime playingTime = this.playingTime;
        double potentialWinning = this.potentialWinning;
        int legCount = this.legCount;
        List<Leg> legs = this.legs;
        return "Jalvedor(id=" + id + ", hashcode=" + hashcode + ", status=" + status + ", username=" + username + ", userCountry=" + userCountry + ", userInspirations=" + userInspirations + ", ticketInspirations=" + ticketInspirations + ", opportunities=" + opportunities + ", jalvedorType=" + jalvedorType + ", stake=" + stake + ", currency=" + currency + ", odds=" + odds + ", playingTime=" + playingTime + ", potentialWinning=" + potentialWinning + ", legCount=" + legCount + ", legs=" + legs + ")";
    }

    /**
     * Constant names are used as they stand; equals compares them by identity, and nothing in this
     * class maps them to strings or codes.
     */
    public enum JalvedorType {
        SOLO,
        AKO,
        SIMPLE,
        EXPERT,
        GROUP_COMBI,
        LEG_COMBI,
        FALC,
        LUCKY_LOSER,
        PROFI,
        GOAL_LINE,
        TOTALIZER,
        MAXI_LOTTERY;

        /**
         * Built once from values() when the enum is loaded, so getEntries returns the same list
         * each time, in declaration order.
         */
        private static final EnumEntries<JalvedorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<JalvedorType> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Uses full names rather than the two-letter codes of the package-level enum, and nothing in
     * this class converts between the two.
     */
    public enum Country {
        CROATIA,
        CZECHIA,
        POLAND,
        ROMANIA,
        SLOVAKIA;

        private static final EnumEntries<Country> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Country> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Unlike Jalvedor, no argument is null-checked, so any reference field may be null. equals,
     * hashCode and toString all accept that. Only categoryName and legResult have getters; the
     * other fields are read directly.
     */
    public static final class Leg {
        public final String categoryId;
        public final String categoryName;
        public final String fixtureName;
        public final String fixtureNameEn;
        /**
         * The first term of Leg's equals and hashCode; Long.hashCode folds the high and low 32
         * bits together with XOR.
         */
        public final long legId;
        /**
         * Compared with != as an enum; a null result is allowed, is distinct from every constant,
         * and hashes as 0.
         */
        public final LegResult legResult;
        public final String sportId;
        /**
         * Joda DateTime.equals checks both the instant and the chronology, including the time
         * zone, so the same moment held in two zones makes two legs unequal.
         */
        public final DateTime startTime;
        public final String tournamentId;

        /**
         * The argument order here is the order that equals, hashCode and toString follow, even
         * though the fields are declared in a different order.
         */
        public Leg(final long legId, final LegResult legResult, final DateTime startTime, final String sportId, final String tournamentId, final String categoryId, final String categoryName, final String fixtureName, final String fixtureNameEn) {
            this.legId = legId;
            this.legResult = legResult;
            this.startTime = startTime;
            this.sportId = sportId;
            this.tournamentId = tournamentId;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.fixtureName = fixtureName;
            this.fixtureNameEn = fixtureNameEn;
        }

        public final String getCategoryName() {
            return this.categoryName;
        }

        public final LegResult getLegResult() {
            return this.legResult;
        }

        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Leg)) {
                return false;
            }
            final Leg leg = (Leg) o;
            if (this.legId != leg.legId) {
                return false;
            }
            if (this.legResult != leg.legResult) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startTime, leg.startTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sportId, leg.sportId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tournamentId, leg.tournamentId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.categoryId, leg.categoryId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.categoryName, leg.categoryName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fixtureName, leg.fixtureName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fixtureNameEn, leg.fixtureNameEn)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            long legId = this.legId;
            // A null field adds 0 instead of calling hashCode, and the terms fold with * 31 in
            // constructor order. For example, legId 5 with a null legResult gives 5 * 31 + 0 = 155
            // before startTime is mixed in.
            int hashCode = (Long.hashCode(legId) * 31) + (this.legResult == null ? 0 : this.legResult.hashCode());
            DateTime startTime = this.startTime;
            return (((((((((((((hashCode * 31) + (startTime == null ? 0 : startTime.hashCode())) * 31) + (this.sportId == null ? 0 : this.sportId.hashCode())) * 31) + (this.tournamentId == null ? 0 : this.tournamentId.hashCode())) * 31) + (this.categoryId == null ? 0 : this.categoryId.hashCode())) * 31) + (this.categoryName == null ? 0 : this.categoryName.hashCode())) * 31) + (this.fixtureName == null ? 0 : this.fixtureName.hashCode())) * 31) + (this.fixtureNameEn == null ? 0 : this.fixtureNameEn.hashCode());
        }

        public String toString() {
            long legId = this.legId;
            LegResult legResult = this.legResult;
            DateTime startTime = this.startTime;
            String sportId = this.sportId;
            String tournamentId = this.tournamentId;
            String categoryId = this.categoryId;
            String categoryName = this.categoryName;
            String fixtureName = this.fixtureName;
            String fixtureNameEn = this.fixtureNameEn;
            // A null field prints as the text null, because string concatenation accepts null.
            return "Leg(legId=" + legId + ", legResult=" + legResult + ", startTime=" + startTime + ", sportId=" + sportId + ", tournamentId=" + tournamentId + ", categoryId=" + categoryId + ", categoryName=" + categoryName + ", fixtureName=" + fixtureName + ", fixtureNameEn=" + fixtureNameEn + ")";
        }
    }

    /**
     * A Leg may also hold null for its result, which differs from OTHER in equals and adds 0 to
     * the hash.
     */
    public enum LegResult {
        WAITING,
        LOSING,
        WINNING,
        OTHER;

        private static final EnumEntries<LegResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<LegResult> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Defines no equals, hashCode or toString of its own, so only On and Until give value
     * equality; the other kinds rely on identity and print in the default Object form.
     */
    public static abstract class PlayingTime {

        public static final class Finished extends PlayingTime {
            /**
             * Shared instance. The constructor is public, so new Finished() makes a distinct
             * object that is neither == to INSTANCE nor equal to it; Pending, Suspended and
             * Unlimited follow the same rule.
             */
            public static final Finished INSTANCE = new Finished();

            public Finished() {
                super(null);
            }
        }

        /**
         * Equality and hash depend only on the date, so two On values for the same Joda instant
         * and zone are interchangeable.
         */
        public static final class On extends PlayingTime {
            public final DateTime date;

            public On(final DateTime date) {
                super(null);
                // A null date is rejected before storing, so hashCode and equals can use date
                // without a null guard.
                Intrinsics.checkNotNullParameter(date, "date");
                this.date = date;
            }

            public final DateTime getDate() {
                return this.date;
            }

            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof On)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.date, ((On) o).date)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                return this.date.hashCode();
            }

            public String toString() {
                return "On(date=" + this.date + ")";
            }
        }

        public static final class Pending extends PlayingTime {
            public static final Pending INSTANCE = new Pending();

            public Pending() {
                super(null);
            }
        }

        public static final class Suspended extends PlayingTime {
            public static final Suspended INSTANCE = new Suspended();

            public Suspended() {
                super(null);
            }
        }

        public static final class Unlimited extends PlayingTime {
            public static final Unlimited INSTANCE = new Unlimited();

            public Unlimited() {
                super(null);
            }
        }

        public static final class Until extends PlayingTime {
            public final Day day;

            /**
             * The seven weekdays in Monday-first order; Until compares them with ==.
             */
            public enum Day {
                MONDAY,
                TUESDAY,
                WEDNESDAY,
                THURSDAY,
                FRIDAY,
                SATURDAY,
                SUNDAY;

                private static final EnumEntries<Day> $ENTRIES = EnumEntriesKt.enumEntries(values());

                public static EnumEntries<Day> getEntries() {
                    return $ENTRIES;
                }
            }

            public Until(final Day day) {
                super(null);
                // A null day is rejected here, so hashCode can call day.hashCode() directly.
                Intrinsics.checkNotNullParameter(day, "day");
                this.day = day;
            }

            public final Day getDay() {
                return this.day;
            }

            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof Until)) {
                    return false;
                }
                if (this.day == ((Until) o).day) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                return this.day.hashCode();
            }

            public String toString() {
                return "Until(day=" + this.day + ")";
            }
        }

        public PlayingTime() {
        }

        /**
         * The marker is ignored. Subclasses call super(null), which Java resolves to this
         * one-argument overload, and it then runs the no-argument constructor.
         */
        public PlayingTime(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Follows the same shape as PlayingTime: singleton kinds with identity equality, plus
     * NotSettledYet, which compares its two int counts.
     */
    public static abstract class JalvedorStatus {

        public static final class Cancelled extends JalvedorStatus {
            public static final Cancelled INSTANCE = new Cancelled();

            public Cancelled() {
                super(null);
            }
        }

        public static final class Lost extends JalvedorStatus {
            public static final Lost INSTANCE = new Lost();

            public Lost() {
                super(null);
            }
        }

        public static final class NotSettledYet extends JalvedorStatus {
            /**
             * Plain ints with no range check, so negative values or values above 100 are kept as
             * given.
             */
            public final int losing;
            public final int winning;

            public NotSettledYet(final int losing, final int winning) {
                super(null);
                this.losing = losing;
                this.winning = winning;
            }

            /**
             * The marker is ignored; this forwards to the two-int constructor.
             */
            public NotSettledYet(final int losing, final int winning, DefaultConstructorMarker defaultConstructorMarker) {
                this(losing, winning);
            }

            public final int getLosing() {
                return this.losing;
            }

            public final int getWinning() {
                return this.winning;
            }

            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof NotSettledYet)) {
                    return false;
                }
                final NotSettledYet notSettledYet = (NotSettledYet) o;
                if (!Percent.equalsValue(this.losing, notSettledYet.losing)) {
                    return false;
                }
                if (!Percent.equalsValue(this.winning, notSettledYet.winning)) {
                    return false;
                }
                return true;
            }

            public int hashCode() {
                // Percent.hashValue is Integer.hashCode, which is the int itself, so
                // NotSettledYet(3, 70) hashes to 3 * 31 + 70 = 163.
                return (Percent.hashValue(this.losing) * 31) + Percent.hashValue(this.winning);
            }

            public String toString() {
                // Each count prints wrapped. For example, NotSettledYet(3, 70) prints as
                // NotSettledYet(losing=Percent(value=3), winning=Percent(value=70)).
                String losing = Percent.toText(this.losing);
                String winning = Percent.toText(this.winning);
                return "NotSettledYet(losing=" + losing + ", winning=" + winning + ")";
            }
        }

        // Helpers for percentages that are held as plain int values.
        public static abstract class Percent {
            /**
             * Performs no conversion or range check, so of(150) returns 150 and of(-1) returns -1.
             */
            public static int of(final int value) {
                return value;
            }

            public static final boolean equalsValue(final int that, final int other) {
                return that == other;
            }

            public static int hashValue(final int that) {
                return Integer.hashCode(that);
            }

            public static String toText(final int that) {
                return "Percent(value=" + that + ")";
            }
        }

        public static final class Void extends JalvedorStatus {
            public static final Void INSTANCE = new Void();

            public Void() {
                super(null);
            }
        }

        public static final class Waiting extends JalvedorStatus {
            public static final Waiting INSTANCE = new Waiting();

            public Waiting() {
                super(null);
            }
        }

        public static final class Won extends JalvedorStatus {
            public static final Won INSTANCE = new Won();

            public Won() {
                super(null);
            }
        }

        public JalvedorStatus() {
        }

        /**
         * The same marker pattern as PlayingTime: subclasses pass null to reach this overload, and
         * it runs the no-argument constructor.
         */
        public JalvedorStatus(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
