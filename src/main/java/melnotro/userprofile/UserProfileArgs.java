/*
 * Immutable argument bundle for a user profile, holding a required TopBettor and an optional
 * EvlaFenOrigin. Equality, hashing and toString each cover both fields and handle a null origin.
 */
package melnotro.userprofile;

import fortuna.feature.evlaFen.domain.EvlaFenOrigin;

import kotlin.jvm.internal.Intrinsics;
import melnotro.results.TopBettor;

public final class UserProfileArgs {
    public final TopBettor topBettor;
    public final EvlaFenOrigin evlaFenOrigin;

    public UserProfileArgs(TopBettor topBettor, EvlaFenOrigin evlaFenOrigin) {
        Intrinsics.checkNotNullParameter(topBettor, "topBettor");
        this.topBettor = topBettor;
        this.evlaFenOrigin = evlaFenOrigin;
    }

    public final EvlaFenOrigin getEvlaFenOrigin() {
        return this.evlaFenOrigin;
    }

    public final TopBettor getTopBettor() {
        return this.topBettor;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserProfileArgs)) {
            return false;
        }
        UserProfileArgs userProfileArgs = (UserProfileArgs) other;
        // The bettor is compared with areEqual, which uses equals, but the origin is compared with
        // ==, so two origins match only when they are the same instance or both null.
        if (Intrinsics.areEqual(this.topBettor, userProfileArgs.topBettor) && this.evlaFenOrigin == userProfileArgs.evlaFenOrigin) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.topBettor.hashCode() * 31;
        EvlaFenOrigin evlaFenOrigin = this.evlaFenOrigin;
        // A null origin adds 0. For example, a bettor hash of 5 with no origin gives 155, so args
        // with equal bettors and no origin also hash alike.
        return result + (evlaFenOrigin == null ? 0 : evlaFenOrigin.hashCode());
    }

    public String toString() {
        TopBettor topBettor = this.topBettor;
        EvlaFenOrigin evlaFenOrigin = this.evlaFenOrigin;
        StringBuilder sb = new StringBuilder();
        sb.append("UserProfileArgs(topBettor=");
        sb.append(topBettor);
        sb.append(", evlaFenOrigin=");
        sb.append(evlaFenOrigin);
        sb.append(")");
        return sb.toString();
    }
}
