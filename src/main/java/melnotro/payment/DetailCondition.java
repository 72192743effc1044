/*
 * Pairs an eligibility flag with a required string value. Two conditions are equal only when both
 * the flag and the text match.
 */
package melnotro.payment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCondition {
    public final boolean eligible;
    public final String value;

    public DetailCondition(boolean eligible, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.eligible = eligible;
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailCondition)) {
            return false;
        }
        DetailCondition detailCondition = (DetailCondition) obj;
        return this.eligible == detailCondition.eligible && Intrinsics.areEqual(this.value, detailCondition.value);
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * The flag counts as 1 or 0 and is multiplied by 31 before the value's hash is added; for
     * example, true with a value hash of 5 gives 36.
     */
    public int hashCode() {
        int eligibleHash = this.eligible ? 1 : 0;
        return (eligibleHash * 31) + this.value.hashCode();
    }

    public final boolean isEligible() {
        return this.eligible;
    }

    public String toString() {
        return "DetailCondition(eligible=" + this.eligible + ", value=" + this.value + ")";
    }
}
