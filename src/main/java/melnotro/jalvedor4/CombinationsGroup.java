/*
 * Immutable value holding one row of a combinations view: two display strings, an enabled flag, a
 * position, a count of active combinations, two stakes and the text-field states for system and
 * combination input. Every field is public and final and is set once in the constructor, so
 * instances are compared and hashed by value across all nine fields. equals, hashCode and toString
 * visit the fields in the same declaration order, which keeps the two comparison methods
 * consistent with each other.
 */
package melnotro.jalvedor4;

import melnotro.tabs.FortunaTextFieldState;
import melnotro.uw.Intrinsics;

/**
 * Model class for combinations group
 */
public final class CombinationsGroup {
    /**
     * ORing a constant with itself leaves it unchanged, so this equals
     * FortunaTextFieldState.STABLE_FLAGS.
     */
    public static final int INPUT_FLAGS =
            FortunaTextFieldState.STABLE_FLAGS | FortunaTextFieldState.STABLE_FLAGS;
    public final String primaryText;
    public final String multiplier;
    public final boolean enabled;
    public final int index;
    public final int activeCombinationCount;
    /**
     * The stakes are raw doubles with no range check, so zero, negative and NaN values are stored
     * as given.
     */
    public final double systemStake;
    public final double combinationStake;
    public final FortunaTextFieldState systemInputFieldState;
    public final FortunaTextFieldState combinationInputFieldState;

    public CombinationsGroup(String primaryText, String multiplier, boolean enabled, int index, int activeCombinationCount, double systemStake, double combinationStake, FortunaTextFieldState systemInputFieldState, FortunaTextFieldState combinationInputFieldState) {
        // Only the four reference arguments go through Intrinsics.checkNotNullParameter; the
        // primitive arguments get no check, so nothing here constrains index, the combination
        // count or the stakes.
        Intrinsics.checkNotNullParameter(primaryText, "primaryText");
        Intrinsics.checkNotNullParameter(multiplier, "multiplier");
        Intrinsics.checkNotNullParameter(systemInputFieldState, "systemInputFieldState");
        Intrinsics.checkNotNullParameter(combinationInputFieldState, "combinationInputFieldState");
        this.primaryText = primaryText;
        this.multiplier = multiplier;
        this.enabled = enabled;
        this.index = index;
        this.activeCombinationCount = activeCombinationCount;
        this.systemStake = systemStake;
        this.combinationStake = combinationStake;
        this.systemInputFieldState = systemInputFieldState;
        this.combinationInputFieldState = combinationInputFieldState;
    }

    public final FortunaTextFieldState getCombinationInputFieldState() {
        return this.combinationInputFieldState;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getMultiplier() {
        return this.multiplier;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final FortunaTextFieldState getSystemInputFieldState() {
        return this.systemInputFieldState;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinationsGroup)) {
            return false;
        }
        CombinationsGroup combinationsGroup = (CombinationsGroup) obj;
        // Stakes use Double.compare rather than ==, so two groups whose stake is NaN compare
        // equal, while 0.0 and -0.0 do not; the strings and field states go through
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.primaryText, combinationsGroup.primaryText) && Intrinsics.areEqual(this.multiplier, combinationsGroup.multiplier) && this.enabled == combinationsGroup.enabled && this.index == combinationsGroup.index && this.activeCombinationCount == combinationsGroup.activeCombinationCount && Double.compare(this.systemStake, combinationsGroup.systemStake) == 0 && Double.compare(this.combinationStake, combinationsGroup.combinationStake) == 0 && Intrinsics.areEqual(this.systemInputFieldState, combinationsGroup.systemInputFieldState) && Intrinsics.areEqual(this.combinationInputFieldState, combinationsGroup.combinationInputFieldState);
    }

    public int hashCode() {
        // Standard multiply-by-31 fold in the same field order as equals, and int overflow simply
        // wraps. For example, a primaryText hash of 1 and a multiplier hash of 2 give (1*31+2)*31
        // = 1023 before the flag is added.
        int hashCode = ((this.primaryText.hashCode() * 31) + this.multiplier.hashCode()) * 31;
        // true counts as 1 and false as 0, matching the boolean comparison in equals.
        int enabledHash = this.enabled ? 1 : 0;
        // Double.hashCode works from the bit pattern, as Double.compare does, so stakes that
        // equals treats as equal, NaN included, hash alike.
        return ((((((hashCode + enabledHash) * 31 + this.index) * 31 + this.activeCombinationCount) * 31 + Double.hashCode(this.systemStake)) * 31 + Double.hashCode(this.combinationStake)) * 31 + this.systemInputFieldState.hashCode()) * 31 + this.combinationInputFieldState.hashCode();
    }

    public String toString() {
        String primaryText = this.primaryText;
        String multiplier = this.multiplier;
        boolean enabled = this.enabled;
        int index = this.index;
        int activeCombinationCount = this.activeCombinationCount;
        double systemStake = this.systemStake;
        double combinationStake = this.combinationStake;
        FortunaTextFieldState systemInputFieldState = this.systemInputFieldState;
        FortunaTextFieldState combinationInputFieldState = this.combinationInputFieldState;
        // Fields are joined as CombinationsGroup(name=value, ...), with strings unquoted and
        // doubles in Double.toString form, for example systemStake=2.5.
        return "CombinationsGroup(primaryText=" + primaryText + ", multiplier=" + multiplier + ", enabled=" + enabled + ", index=" + index + ", activeCombinationCount=" + activeCombinationCount + ", systemStake=" + systemStake + ", combinationStake=" + combinationStake + ", systemInputFieldState=" + systemInputFieldState + ", combinationInputFieldState=" + combinationInputFieldState + ")";
    }
}
