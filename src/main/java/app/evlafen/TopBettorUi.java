/*
 * Immutable display model for one row in a top-bettors list. It holds preformatted position,
 * username and credited strings, an int count and a click function. Construction rejects null for
 * every reference field, so equals, hashCode and toString use those fields without null checks.
 * Equality includes the function, so two rows with the same texts but different function objects
 * compare unequal unless that function defines its own equals.
 */
package app.evlafen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 *     Top bettor item VO for UI usage.
 * </p>
 *
 */
public final class TopBettorUi {

    @NonNull public final String position;
    @NonNull public final String username;
    @NonNull public final String creditedIps;
    public final int jalvedorCount;
    /**
     * Zero-argument function stored with the row; because Function0 takes no arguments, any row
     * context it needs must be captured inside it.
     */
    @NonNull public final Function0 onClick;

    public TopBettorUi(
        @NonNull final String position,
        @NonNull final String username,
        @NonNull final String creditedIps,
        final int jalvedorCount,
        @NonNull final Function0 onClick
    ) {
        // Each reference argument is checked in parameter order, so the first null one is the one
        // named in the thrown exception.
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(creditedIps, "creditedIps");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.position = position;
        this.username = username;
        this.creditedIps = creditedIps;
        this.jalvedorCount = jalvedorCount;
        this.onClick = onClick;
    }

    @NonNull
    public final String getPosition() {
        return this.position;
    }

    @NonNull
    public final String getUsername() {
        return this.username;
    }

    @NonNull
    public final String getCreditedIps() {
        return this.creditedIps;
    }

    public final int getJalvedorCount() {
        return this.jalvedorCount;
    }

    @NonNull
    public final Function0 getOnClick() {
        return this.onClick;
    }

    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopBettorUi)) {
            return false;
        } else {
            TopBettorUi topBettor = (TopBettorUi)other;
            if (!Intrinsics.areEqual(this.position, topBettor.position)) {
                return false;
            } else if (!Intrinsics.areEqual(this.username, topBettor.username)) {
                return false;
            } else if (!Intrinsics.areEqual(this.creditedIps, topBettor.creditedIps)) {
                return false;
            } else if (this.jalvedorCount != topBettor.jalvedorCount) {
                return false;
            } else {
                // Fields are compared in declaration order, and the function comparison comes
                // last, using that function's equals.
                return Intrinsics.areEqual(this.onClick, topBettor.onClick);
            }
        }
    }

    public int hashCode() {
        int result = this.position.hashCode();
        result = result * 31 + this.username.hashCode();
        result = result * 31 + this.creditedIps.hashCode();
        // jalvedorCount enters the hash as its raw int value.
        result = result * 31 + this.jalvedorCount;
        // The onClick hash comes from the function object, so rows that differ only by their
        // action usually hash differently.
        result = result * 31 + this.onClick.hashCode();
        return result;
    }

    @NonNull
    public String toString() {
        return "TopBettorUi(position=" + this.position + ", username=" + this.username + ", creditedIps=" + this.creditedIps + ", jalvedorCount=" + this.jalvedorCount + ", onClick=" + this.onClick + ')';
    }
}
