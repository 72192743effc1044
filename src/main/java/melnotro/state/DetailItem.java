/*
 * Immutable label and value pair of non-null strings; construction throws on a null argument, and
 * equality and hashing cover both fields.
 */
package melnotro.state;

import kotlin.jvm.internal.Intrinsics;

public final class DetailItem {
    public final String label;
    public final String value;

    public DetailItem(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailItem)) {
            return false;
        }
        DetailItem detailItem = (DetailItem) obj;
        if (!Intrinsics.areEqual(this.label, detailItem.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, detailItem.value);
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public int hashCode() {
        // E.g. label "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105.
        return (this.label.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "DetailItem(label=" + this.label + ", value=" + this.value + ")";
    }
}
