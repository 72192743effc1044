/*
 * Describes one row of a financial summary: a description, a value text, a visibility flag and
 * isValueContrast. Rows with equal fields compare equal and hash alike. A synthetic constructor
 * lets callers leave out isValueContrast, which then defaults to false.
 */
package melnotro.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FinancialSummaryRowData {
    public final String description;
    public final String value;
    public final boolean isVisible;
    public final boolean isValueContrast;

    public FinancialSummaryRowData(String description, String value, boolean isVisible, boolean isValueContrast) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(value, "value");
        this.description = description;
        this.value = value;
        this.isVisible = isVisible;
        this.isValueContrast = isValueContrast;
    }

    /**
     * Only bit 8 of the mask is read. When that bit is set, isValueContrast becomes false whatever
     * was passed; mask 8 with true still gives false, while mask 0 keeps the passed value.
     */
    public /* synthetic */ FinancialSummaryRowData(String description, String value, boolean isVisible, boolean isValueContrast, int defaultsMask, DefaultConstructorMarker marker) {
        this(description, value, isVisible, (defaultsMask & 8) != 0 ? false : isValueContrast);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinancialSummaryRowData)) {
            return false;
        }
        FinancialSummaryRowData financialSummaryRowData = (FinancialSummaryRowData) obj;
        return Intrinsics.areEqual(this.description, financialSummaryRowData.description) && Intrinsics.areEqual(this.value, financialSummaryRowData.value) && this.isVisible == financialSummaryRowData.isVisible && this.isValueContrast == financialSummaryRowData.isValueContrast;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Each boolean counts as 1 or 0. With both flags false, the hash is (description hash times 31
     * plus value hash) times 961.
     */
    public int hashCode() {
        int hashCode = ((this.description.hashCode() * 31) + this.value.hashCode()) * 31;
        int visibleHash = this.isVisible ? 1 : 0;
        int combined = (hashCode + visibleHash) * 31;
        int contrastHash = this.isValueContrast ? 1 : 0;
        return combined + contrastHash;
    }

    public final boolean isValueContrast() {
        return this.isValueContrast;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public String toString() {
        return "FinancialSummaryRowData(description=" + this.description + ", value=" + this.value + ", isVisible=" + this.isVisible + ", isValueContrast=" + this.isValueContrast + ")";
    }
}
