/*
 * Models analytics events as a name plus a PropertiesList and CustomerIds from the Exponea SDK,
 * the type that AnalyticsListener receives. The base class supplies empty properties and empty
 * customer ids. Each subclass fixes its name in its constructor and overrides one of the two
 * getters to expose its string fields under fixed keys. EmptyEvent and IdentifyUser pass through
 * the mask constructor and so get the empty name, while Purchase, PurchaseItem and Search pass
 * literal names. Every subclass except EmptyEvent compares by field values.
 */
package melnotro.analytics2;

import com.exponea.sdk.models.CustomerIds;
import com.exponea.sdk.models.PropertiesList;

import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.collections.MapsKt;

/**
 * Convenience for arbitrary analytic events. See subclasses on what events we send and how.
 */
public abstract class AnalyticsEvent {
    /**
     * Set once in the constructor; it is the empty string for EmptyEvent and IdentifyUser.
     */
    public final String eventName;

    public static final Companion Companion = new Companion(null);

    public AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    /**
     * The marker only picks this overload; the name passes through unchanged.
     */
    public /* synthetic */ AnalyticsEvent(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    // An event name whose bit is set in mask defaults to an empty string.
    public /* synthetic */ AnalyticsEvent(String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 1 gives the empty name whatever str holds, while mask 0 keeps str. The
        // null marker routes the call to the overload above.
        this((mask & 1) != 0 ? "" : str, null);
    }

    public final String getEventName() {
        return this.eventName;
    }

    /**
     * Builds a new empty map on each call; Purchase, PurchaseItem and Search override it with
     * their fields.
     */
    public PropertiesList getProperties() {
        return new PropertiesList(new HashMap());
    }

    /**
     * No customer ids by default; IdentifyUser
     * overrides this.
     */
    public CustomerIds getCustomerIds() {
        return new CustomerIds();
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public static final class EmptyEvent extends AnalyticsEvent {
        /**
         * Shared instance with the empty name and the base empty properties and customer ids. It
         * has no equals override, so it matches only itself.
         */
        public static final EmptyEvent instance = new EmptyEvent();

        public EmptyEvent() {
            super(null, 1, null);
        }
    }

    public static final class IdentifyUser extends AnalyticsEvent {
        public final String userId;
        public final String username;

        public IdentifyUser(String userId, String username) {
            // Mask 1 discards the null and sets the empty name, so the user data travels only
            // through getCustomerIds.
            super(null, 1, null);
            this.userId = userId;
            this.username = username;
        }

        @Override
        public CustomerIds getCustomerIds() {
            // Maps the keys userId and username to the fields and builds a new map on each call;
            // properties stay empty.
            return new CustomerIds(MapsKt.hashMapOf(TuplesKt.to("userId", this.userId), TuplesKt.to("username", this.username)));
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof IdentifyUser)) {
                return false;
            }
            IdentifyUser identifyUser = (IdentifyUser) other;
            // Intrinsics.areEqual counts two nulls as equal, so equals tolerates null fields.
            return Intrinsics.areEqual(this.userId, identifyUser.userId) && Intrinsics.areEqual(this.username, identifyUser.username);
        }

        public int hashCode() {
            // Example: a userId hash of 2 and a username hash of 5 give 2 * 31 + 5 = 67. Both
            // fields are dereferenced, so they must be non-null here.
            return (this.userId.hashCode() * 31) + this.username.hashCode();
        }

        public String toString() {
            return "IdentifyUser(userId=" + this.userId + ", username=" + this.username + ")";
        }
    }

    public static final class Purchase extends AnalyticsEvent {

        public final String betAmount;

        public final String jalvedorId;

        public final String ticketType;

        public Purchase(String betAmount, String jalvedorId, String ticketType) {
            // The three fields appear only in properties; customer ids keep the base empty value.
            super("purchase");
            this.betAmount = betAmount;
            this.jalvedorId = jalvedorId;
            this.ticketType = ticketType;
        }

        @Override
        public PropertiesList getProperties() {
            // Keys are bet_amount, jalvedor_id and ticket_type, one per field, in a new map on
            // each call.
            return new PropertiesList(MapsKt.hashMapOf(TuplesKt.to("bet_amount", this.betAmount), TuplesKt.to("jalvedor_id", this.jalvedorId), TuplesKt.to("ticket_type", this.ticketType)));
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Purchase)) {
                return false;
            }
            Purchase purchase = (Purchase) other;
            return Intrinsics.areEqual(this.betAmount, purchase.betAmount) && Intrinsics.areEqual(this.jalvedorId, purchase.jalvedorId) && Intrinsics.areEqual(this.ticketType, purchase.ticketType);
        }

        public int hashCode() {
            // Folds the three field hashes left to right with factor 31, in the same order equals
            // compares them; each field must be non-null here.
            return (((this.betAmount.hashCode() * 31) + this.jalvedorId.hashCode()) * 31) + this.ticketType.hashCode();
        }

        public String toString() {
            return "Purchase(betAmount=" + this.betAmount + ", jalvedorId=" + this.jalvedorId + ", ticketType=" + this.ticketType + ")";
        }
    }

    public static final class PurchaseItem extends AnalyticsEvent {

        public final String betRatio;

        public final String ticketType;

        public final String categoryId;

        public final String categoryName;

        public final String contestId;

        public final String contestName;

        public final String matchId;

        public final String matchName;

        public PurchaseItem(String betRatio, String ticketType, String categoryId, String categoryName, String contestId, String contestName, String matchId, String matchName) {
            // Fixed name purchase_item; all eight fields go into properties.
            super("purchase_item");
            this.betRatio = betRatio;
            this.ticketType = ticketType;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.contestId = contestId;
            this.contestName = contestName;
            this.matchId = matchId;
            this.matchName = matchName;
        }

        @Override
        public PropertiesList getProperties() {
            // Each of the eight fields maps to its snake_case key, for example matchName to
            // match_name.
            return new PropertiesList(MapsKt.hashMapOf(TuplesKt.to("bet_ratio", this.betRatio), TuplesKt.to("ticket_type", this.ticketType), TuplesKt.to("category_id", this.categoryId), TuplesKt.to("category_name", this.categoryName), TuplesKt.to("contest_id", this.contestId), TuplesKt.to("contest_name", this.contestName), TuplesKt.to("match_id", this.matchId), TuplesKt.to("match_name", this.matchName)));
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PurchaseItem)) {
                return false;
            }
            PurchaseItem purchaseItem = (PurchaseItem) other;
            return Intrinsics.areEqual(this.betRatio, purchaseItem.betRatio) && Intrinsics.areEqual(this.ticketType, purchaseItem.ticketType) && Intrinsics.areEqual(this.categoryId, purchaseItem.categoryId) && Intrinsics.areEqual(this.categoryName, purchaseItem.categoryName) && Intrinsics.areEqual(this.contestId, purchaseItem.contestId) && Intrinsics.areEqual(this.contestName, purchaseItem.contestName) && Intrinsics.areEqual(this.matchId, purchaseItem.matchId) && Intrinsics.areEqual(this.matchName, purchaseItem.matchName);
        }

        public int hashCode() {
            // Uses the same 31-based fold as Purchase, over the eight fields in constructor order;
            // all of them must be non-null.
            return (((((((((((((this.betRatio.hashCode() * 31) + this.ticketType.hashCode()) * 31) + this.categoryId.hashCode()) * 31) + this.categoryName.hashCode()) * 31) + this.contestId.hashCode()) * 31) + this.contestName.hashCode()) * 31) + this.matchId.hashCode()) * 31) + this.matchName.hashCode();
        }

        public String toString() {
            return "PurchaseItem(betRatio=" + this.betRatio + ", ticketType=" + this.ticketType + ", categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", contestId=" + this.contestId + ", contestName=" + this.contestName + ", matchId=" + this.matchId + ", matchName=" + this.matchName + ")";
        }
    }

    public static final class Search extends AnalyticsEvent {

        public final String searchTerm;

        public Search(String searchTerm) {
            // Fixed name search; the term goes into properties under search_term.
            super("search");
            this.searchTerm = searchTerm;
        }

        @Override
        public PropertiesList getProperties() {
            return new PropertiesList(MapsKt.hashMapOf(TuplesKt.to("search_term", this.searchTerm)));
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Search) && Intrinsics.areEqual(this.searchTerm, ((Search) other).searchTerm);
        }

        public int hashCode() {
            // Equals the term's own hash, which matches equals, since equals compares only the
            // term.
            return this.searchTerm.hashCode();
        }

        public String toString() {
            return "Search(searchTerm=" + this.searchTerm + ")";
        }
    }

}
