/*
 * Models the current user as one of two subclasses: the Guest singleton, which carries no data, or
 * User, which holds an id, a balance, a currency and a flag for hiding the balance. User is a
 * value type: equals, hashCode and toString cover all four fields, so two User objects with the
 * same fields compare equal.
 */
package melnotro.state2;

import fortuna.core.currency.domain.Currency;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserState {
    public static final class Guest extends UserState {
        public static final Guest INSTANCE = new Guest();

        public Guest() {
            super(null);
        }
    }

    public static final class User extends UserState {
        /**
         * id and balance are boxed and may be null; equals and hashCode treat two nulls as equal.
         */
        public final Double balance;
        public final Currency currency;
        public final boolean balanceHidden;
        public final Integer id;

        public User(Integer id, Double balance, Currency currency, boolean balanceHidden) {
            super(null);
            this.id = id;
            this.balance = balance;
            this.currency = currency;
            this.balanceHidden = balanceHidden;
        }

        public final Double getBalance() {
            return this.balance;
        }

        public final boolean getBalanceHidden() {
            return this.balanceHidden;
        }

        public final Currency getCurrency() {
            return this.currency;
        }

        public final Integer getId() {
            return this.id;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof User)) {
                return false;
            }
            User user = (User) obj;
            if (!Intrinsics.areEqual(this.id, user.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.balance, user.balance)) {
                return false;
            }
            // Currency is compared by reference, not with equals().
            if (this.currency != user.currency) {
                return false;
            }
            return this.balanceHidden == user.balanceHidden;
        }

        /**
         * Computes ((id*31 + balance)*31 + currency)*31 + hidden, with a null field counting as 0.
         * Example: id 1, null balance and currency, and hidden true give ((31)*31)*31 + 1 = 29792.
         */
        public int hashCode() {
            Integer userId = this.id;
            int idHash = (userId == null ? 0 : userId.hashCode()) * 31;
            Double userBalance = this.balance;
            int balanceHash = (idHash + (userBalance == null ? 0 : userBalance.hashCode())) * 31;
            Currency userCurrency = this.currency;
            int currencyHash = (balanceHash + (userCurrency != null ? userCurrency.hashCode() : 0)) * 31;
            boolean hidden = this.balanceHidden;
            int hiddenHash = hidden ? 1 : 0;
            if (hiddenHash != 0) {
                hiddenHash = 1;
            }
            return currencyHash + hiddenHash;
        }

        public String toString() {
            return "User(id=" + this.id + ", balance=" + this.balance + ", currency=" + this.currency + ", balanceHidden=" + this.balanceHidden + ")";
        }
    }

    public UserState() {
    }

    /**
     * The marker constructor lets the nested subclasses call super(null); it only runs the
     * no-argument constructor.
     */
    public /* synthetic */ UserState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
