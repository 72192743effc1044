/*
 * Immutable grid of odd buttons: rows is a list of rows, each an immutable list of
 * OddButtonContent, and columnHeaders is an optional list of OddColumnHeaderState. The full
 * constructor requires rows but accepts null headers, and the mask constructor lets callers omit
 * the headers, which then become null. equals and hashCode treat a null header list as a value,
 * and hashCode counts it as 0.
 */
package melnotro.odds2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OddMatrixState {
    public final kotlinx.collections.immutable.ImmutableList<OddColumnHeaderState> columnHeaders;
    public final kotlinx.collections.immutable.ImmutableList<kotlinx.collections.immutable.ImmutableList<fortuna.core.odds.presentation.OddButtonContent>> rows;

    // Uses null for columnHeaders when bit 2 is set in mask.
    public OddMatrixState(kotlinx.collections.immutable.ImmutableList<kotlinx.collections.immutable.ImmutableList<fortuna.core.odds.presentation.OddButtonContent>> rows, kotlinx.collections.immutable.ImmutableList<OddColumnHeaderState> columnHeaders, int mask, DefaultConstructorMarker marker) {
        // Only bit 2 is read; rows has no default here, so it is always passed through. For
        // example, mask 2 yields OddMatrixState(rows, null), and mask 0 keeps the passed headers.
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

    public final kotlinx.collections.immutable.ImmutableList<OddColumnHeaderState> getColumnHeaders() {
        return this.columnHeaders;
    }

    public final kotlinx.collections.immutable.ImmutableList<kotlinx.collections.immutable.ImmutableList<fortuna.core.odds.presentation.OddButtonContent>> getRows() {
        return this.rows;
    }

    public int hashCode() {
        int hashCode = this.rows.hashCode() * 31;
        kotlinx.collections.immutable.ImmutableList headers = this.columnHeaders;
        return hashCode + (headers == null ? 0 : headers.hashCode());
    }

    public String toString() {
        return "OddMatrixState(rows=" + this.rows + ", columnHeaders=" + this.columnHeaders + ")";
    }

    public OddMatrixState(kotlinx.collections.immutable.ImmutableList<kotlinx.collections.immutable.ImmutableList<fortuna.core.odds.presentation.OddButtonContent>> rows, kotlinx.collections.immutable.ImmutableList<OddColumnHeaderState> columnHeaders) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
        // Stored without a null check, so readers of getColumnHeaders must handle null, while rows
        // is guaranteed non-null.
        this.columnHeaders = columnHeaders;
    }
}
