/*
 * Immutable value pairing a title with two lists: one of description strings and one untyped list
 * of error rows. The constructor requires all three, and they take part in equals, hashCode and
 * toString in the same order.
 */
package melnotro.jalvedor4;

import melnotro.uw.Intrinsics;

import java.util.List;

/**
 * Object which is handling the Jalvedor Errors
 */
public final class ListOfErrors {

    public static final int MAX_ERRORS = 8;
    public final List<String> descriptions;
    /**
     * This is a raw List, so nothing here fixes its element type.
     */
    public final List errorRows;
    public final String title;

    /**
     * Public constructor of the {@link ListOfErrors}
     * @param descriptions the list of errors {@link String}
     * @param errorRows the list of error rows
     * @param title the {@link String}
     */
    public ListOfErrors(List<String> descriptions, List errorRows, String title) {
        Intrinsics.checkNotNullParameter(descriptions, "descriptions");
        Intrinsics.checkNotNullParameter(errorRows, "errorRows");
        Intrinsics.checkNotNullParameter(title, "title");
        // The lists are stored by reference with no copy, so the caller's lists remain shared with
        // this object.
        this.descriptions = descriptions;
        this.errorRows = errorRows;
        this.title = title;
    }

    public final List<String> getDescriptions() {
        return this.descriptions;
    }

    public final List getErrorRows() {
        return this.errorRows;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListOfErrors)) {
            return false;
        }
        ListOfErrors listOfErrors = (ListOfErrors) obj;
        return Intrinsics.areEqual(this.descriptions, listOfErrors.descriptions) && Intrinsics.areEqual(this.errorRows, listOfErrors.errorRows) && Intrinsics.areEqual(this.title, listOfErrors.title);
    }

    public int hashCode() {
        // Folds the three hashes with 31. By the List contract, List.hashCode depends on element
        // order, so the same descriptions in another order usually hash differently.
        return (((this.descriptions.hashCode() * 31) + this.errorRows.hashCode()) * 31) + this.title.hashCode();
    }

    public String toString() {
        List<String> descriptions = this.descriptions;
        List errorRows = this.errorRows;
        String title = this.title;
        return "ListOfErrors(descriptions=" + descriptions + ", errorRows=" + errorRows + ", title=" + title + ")";
    }
}
