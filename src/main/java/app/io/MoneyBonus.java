/*
 * Value holder that pairs an android.util.Pair of dates and values with a set of benefit ids, and
 * compares by content.
 */
package app.io;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class MoneyBonus {
    public final Pair datesAndValues;
    public final Set benefitIds;

    public MoneyBonus(Pair datesAndValues, Set benefitIds) {
        Intrinsics.checkNotNullParameter(datesAndValues, "datesAndValues");
        Intrinsics.checkNotNullParameter(benefitIds, "benefitIds");
        this.datesAndValues = datesAndValues;
        this.benefitIds = benefitIds;
    }

    public final Set getBenefitIds() {
        return benefitIds;
    }

    public final Pair getDatesAndValues() {
        return datesAndValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoneyBonus)) {
            return false;
        }
        MoneyBonus other = (MoneyBonus) o;
        // Both fields are compared with equals, so two bonuses with equal pair contents and equal
        // id sets are equal, whatever the order of the sets.
        if (!Intrinsics.areEqual(datesAndValues, other.datesAndValues)) {
            return false;
        }
        if (!Intrinsics.areEqual(benefitIds, other.benefitIds)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as a*31+b, which agrees with equals. Both fields are
        // non-null because of the constructor checks, so no null guard is needed.
        return datesAndValues.hashCode() * 31 + benefitIds.hashCode();
    }

    @Override
    public String toString() {
        return "MoneyBonus(datesAndValues=" + datesAndValues + ", benefitIds=" + benefitIds + ")";
    }
}
