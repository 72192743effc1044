/*
 * Groups a financial summary: an id, a list of rows, a RetailState and a CheckboxState. Besides
 * the primary constructor, a synthetic one takes a defaults mask and a DefaultConstructorMarker,
 * so callers can omit the id. All four fields take part in equality, hashing and toString.
 */
package melnotro.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FinancialSummary {
    public final String id;
    /**
     * A raw List whose element type is not enforced here. Only null is rejected.
     */
    public final List rows;
    public final RetailState retailState;
    public final CheckboxState championshipState;

    public FinancialSummary(String id, List rows, RetailState retailState, CheckboxState championshipState) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(rows, "rows");
        Intrinsics.checkNotNullParameter(retailState, "retailState");
        Intrinsics.checkNotNullParameter(championshipState, "championshipState");
        this.id = id;
        this.rows = rows;
        this.retailState = retailState;
        this.championshipState = championshipState;
    }

    /**
     * Bit 1 of defaultsMask replaces the passed id with the default "Financials", and other bits
     * are ignored. For example, mask 1 with a null id still yields "Financials", while mask 0 with
     * a null id fails the primary constructor's check.
     */
    public /* synthetic */ FinancialSummary(String id, List rows, RetailState retailState, CheckboxState championshipState, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "Financials" : id, rows, retailState, championshipState);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinancialSummary)) {
            return false;
        }
        FinancialSummary financialSummary = (FinancialSummary) obj;
        return Intrinsics.areEqual(this.id, financialSummary.id) && Intrinsics.areEqual(this.rows, financialSummary.rows) && Intrinsics.areEqual(this.retailState, financialSummary.retailState) && Intrinsics.areEqual(this.championshipState, financialSummary.championshipState);
    }

    public final CheckboxState getChampionshipState() {
        return this.championshipState;
    }

    public final String getId() {
        return this.id;
    }

    public final RetailState getRetailState() {
        return this.retailState;
    }

    public final List getRows() {
        return this.rows;
    }

    /**
     * No null handling is needed here, because the constructor rejects null for every field.
     */
    public int hashCode() {
        return (((((this.id.hashCode() * 31) + this.rows.hashCode()) * 31) + this.retailState.hashCode()) * 31) + this.championshipState.hashCode();
    }

    public String toString() {
        return "FinancialSummary(id=" + this.id + ", rows=" + this.rows + ", retailState=" + this.retailState + ", championshipState=" + this.championshipState + ")";
    }
}
