/*
 * Immutable bet parameters for one odd: an integer tip id, a name, a double value, an integer info
 * field and a market id. The mask constructor lets callers omit any field, filling it with 0, an
 * empty string or 0.0. It then delegates to the full constructor, which rejects a null name or
 * marketId.
 */
package melnotro.odds2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OddBetParams {
    public final int info;
    public final String marketId;
    public final String name;
    public final int tipId;
    public final double value;

    // Uses the default value for every parameter whose bit is set in mask.
    public OddBetParams(int tipId, String name, double value, int info, String marketId, int mask, DefaultConstructorMarker marker) {
        // The bits map tipId to 0 (1), name to "" (2), value to 0.0 (4), info to 0 (8) and
        // marketId to "" (16). For example, mask 6 gives name "" and value 0.0 and keeps the
        // passed tipId, info and marketId.
        this((mask & 1) != 0 ? 0 : tipId, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? 0.0 : value, (mask & 8) != 0 ? 0 : info, (mask & 16) != 0 ? "" : marketId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddBetParams)) {
            return false;
        }
        OddBetParams oddBetParams = (OddBetParams) obj;
        if (this.tipId != oddBetParams.tipId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, oddBetParams.name)) {
            return false;
        }
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as unequal to -0.0, which
        // agrees with the Double.hashCode used in hashCode.
        if (Double.compare(this.value, oddBetParams.value) != 0) {
            return false;
        }
        if (this.info != oddBetParams.info) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketId, oddBetParams.marketId)) {
            return false;
        }
        return true;
    }

    public final int getInfo() {
        return this.info;
    }

    public final String getMarketId() {
        return this.marketId;
    }

    public final String getName() {
        return this.name;
    }

    public final int getTipId() {
        return this.tipId;
    }

    public final double getValue() {
        return this.value;
    }

    public int hashCode() {
        return (((((((this.tipId * 31) + this.name.hashCode()) * 31) + Double.hashCode(this.value)) * 31) + this.info) * 31) + this.marketId.hashCode();
    }

    public String toString() {
        return "OddBetParams(tipId=" + this.tipId + ", name=" + this.name + ", value=" + this.value + ", info=" + this.info + ", marketId=" + this.marketId + ")";
    }

    public OddBetParams(int tipId, String name, double value, int info, String marketId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(marketId, "marketId");
        this.tipId = tipId;
        this.name = name;
        this.value = value;
        this.info = info;
        this.marketId = marketId;
    }
}
