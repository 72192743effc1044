/*
 * Immutable view state for a filter screen: a title, a clear-filters label, the list of filter
 * types, the apply button and whether a filter is applied. All reference fields are checked
 * non-null in the constructor. Equality, hash and toString use all five fields, so a new instance
 * with the same contents equals the old one.
 */
package melnotro.filter2;

import fortuna.core.compose.ui.ods.ButtonState;

import fortuna.core.filter.presentation.FilterType;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class FilterViewState {
    public final String title;
    public final String clearFiltersTitle;
    /**
     * Equality compares the list through its own equals, so two lists with the same elements make
     * the states equal.
     */
    public final ImmutableList<FilterType> items;
    public final ButtonState applyButton;
    public final boolean isFilterApplied;

    public FilterViewState(String title, String clearFiltersTitle, ImmutableList<FilterType> items, ButtonState apply, boolean isFilterApplied) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(clearFiltersTitle, "clearFiltersTitle");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(apply, "apply");
        this.title = title;
        this.clearFiltersTitle = clearFiltersTitle;
        this.items = items;
        this.applyButton = apply;
        this.isFilterApplied = isFilterApplied;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterViewState)) {
            return false;
        }
        FilterViewState filterViewState = (FilterViewState) obj;
        return Intrinsics.areEqual(this.title, filterViewState.title) && Intrinsics.areEqual(this.clearFiltersTitle, filterViewState.clearFiltersTitle) && Intrinsics.areEqual(this.items, filterViewState.items) && Intrinsics.areEqual(this.applyButton, filterViewState.applyButton) && this.isFilterApplied == filterViewState.isFilterApplied;
    }

    public final ButtonState getApplyButton() {
        return this.applyButton;
    }

    public final String getClearFiltersTitle() {
        return this.clearFiltersTitle;
    }

    public final ImmutableList<FilterType> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 before each addition. An applied
     * filter adds 1 at the end, and an unapplied one adds 0.
     */
    public int hashCode() {
        int hashCode = ((((((this.title.hashCode() * 31) + this.clearFiltersTitle.hashCode()) * 31) + this.items.hashCode()) * 31) + this.applyButton.hashCode()) * 31;
        return hashCode + (this.isFilterApplied ? 1 : 0);
    }

    public final boolean isFilterApplied() {
        return this.isFilterApplied;
    }

    /**
     * The button is printed under the label apply, which is the constructor parameter name, not
     * under applyButton.
     */
    public String toString() {
        return "FilterViewState(title=" + this.title + ", clearFiltersTitle=" + this.clearFiltersTitle + ", items=" + this.items + ", apply=" + this.applyButton + ", isFilterApplied=" + this.isFilterApplied + ")";
    }
}
