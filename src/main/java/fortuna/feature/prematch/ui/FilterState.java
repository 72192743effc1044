/*
 * Models a filter bar as either nothing to show or a loaded list of filters with one selected id.
 * Consumers branch on the two nested subclasses, which share only the abstract parent.
 */
package fortuna.feature.prematch.ui;

import melnotro.filter.Filter2;
import melnotro.filter.FilterId;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class FilterState {
    public static final class Empty extends FilterState {
        /**
         * Empty does not override equals, so only this exact instance equals itself. A second new
         * Empty() is a different, unequal object even though the constructor is public.
         */
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Loaded extends FilterState {
        public final List<Filter2> filters;
        public final FilterId selectedFilter;

        public Loaded(List<Filter2> filters, FilterId selectedFilter) {
            super(null);
            Intrinsics.checkNotNullParameter(filters, "filters");
            Intrinsics.checkNotNullParameter(selectedFilter, "selectedFilter");
            this.filters = filters;
            this.selectedFilter = selectedFilter;
        }

        public final List<Filter2> getFilters() {
            return this.filters;
        }

        public final FilterId getSelectedFilter() {
            return this.selectedFilter;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded) obj;
            return Intrinsics.areEqual(this.filters, loaded.filters) && Intrinsics.areEqual(this.selectedFilter, loaded.selectedFilter);
        }

        @Override
        public int hashCode() {
            // Example: an empty filters list hashes to 1 under the List contract. With a
            // selectedFilter hashing to 5, the result is 1*31+5 = 36.
            return (this.filters.hashCode() * 31) + this.selectedFilter.hashCode();
        }

        @Override
        public String toString() {
            // Printed with the prefix Displayed rather than Loaded, so log lines for this state
            // carry that word.
            return "Displayed(filters=" + this.filters + ", selectedFilter=" + this.selectedFilter + ")";
        }
    }

    public FilterState() {
    }

    /**
     * The marker argument is ignored. Subclasses pass null here, and the constructor only
     * delegates to the no-argument one.
     */
    public FilterState(DefaultConstructorMarker marker) {
        this();
    }
}
