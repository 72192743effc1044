package melnotro.odds2;

import melnotro.uw.DefaultConstructorMarker;
import melnotro.uw.Intrinsics;

/**
 * rows is required; columnHeaders may be null.
 */
public final class OddMatrixState {
    public final melnotro.fx.b_2 columnHeaders;
    public final melnotro.fx.b_2 rows;

    // Uses null for columnHeaders when bit 2 is set in mask.
    public OddMatrixState(melnotro.fx.b_2 rows, melnotro.fx.b_2 columnHeaders, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is read; rows is always passed through as given.
        this(rows, (mask & 2) != 0 ? null : columnHeaders);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddMatrixState)) {
            return false;
        }
        OddMatrixState oddMatrixState = (OddMatrixState) obj;
        if (!Intrinsics.areEqual(this.rows, oddMatrixState.rows)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.columnHeaders, oddMatrixState.columnHeaders)) {
            return false;
        }
        return true;
    }

    public final melnotro.fx.b_2 getColumnHeaders() {
        return this.columnHeaders;
    }

    public final melnotro.fx.b_2 getRows() {
        return this.rows;
    }

    public int hashCode() {
        int hashCode = this.rows.hashCode() * 31;
        melnotro.fx.b_2 headers = this.columnHeaders;
        // A null columnHeaders contributes 0, so two states with null headers and equal rows hash
        // alike.
        return hashCode + (headers == null ? 0 : headers.hashCode());
    }

    public String toString() {
        return "OddMatrixState(rows=" + this.rows + ", columnHeaders=" + this.columnHeaders + ")";
    }

    /**
     * No null check on columnHeaders.
     */
    public OddMatrixState(melnotro.fx.b_2 rows, melnotro.fx.b_2 columnHeaders) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
        this.columnHeaders = columnHeaders;
    }
}
