/*
 * Immutable snapshot of a top-bettors screen: the selected time filter, the filter button state,
 * an optional loading marker and the immutable list of items. The three required fields are
 * null-checked at construction, while loading may be null. Value equality lets successive
 * snapshots be compared, but loading is compared by reference rather than with equals.
 */
package app.evlafen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fortuna.feature.evlaFen.presentation.Loading;

import melnotro.evlafen.FilterButtonState;
import melnotro.evlafen.TimeFilterState;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

/**
 * <p>
 *     UI state for top bettors screen.
 * </p>
 *
 */
public final class TopBettorsUiState {

    @NonNull public final TimeFilterState timeFilter;
    @NonNull public final FilterButtonState filterButtonState;
    /**
     * A null loading marker is valid here, while the other three fields must be present.
     */
    @Nullable public final Loading loading;
    @NonNull public final ImmutableList list;

    public TopBettorsUiState(
            @NonNull final TimeFilterState timeFilter,
            @NonNull final FilterButtonState filterButtonState,
            @Nullable final Loading loading,
            @NonNull final ImmutableList list
    ) {
        Intrinsics.checkNotNullParameter(timeFilter, "timeFilter");
        Intrinsics.checkNotNullParameter(filterButtonState, "filterButtonState");
        Intrinsics.checkNotNullParameter(list, "list");
        this.timeFilter = timeFilter;
        this.filterButtonState = filterButtonState;
        this.loading = loading;
        this.list = list;
    }

    @NonNull
    public final TimeFilterState getTimeFilter() {
        return this.timeFilter;
    }

    @NonNull
    public final FilterButtonState getFilterButtonState() {
        return this.filterButtonState;
    }

    @Nullable
    public final Loading getLoading() {
        return this.loading;
    }

    @NonNull
    public final ImmutableList getList() {
        return this.list;
    }

    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopBettorsUiState)) {
            return false;
        } else {
            TopBettorsUiState topBettorsUiState = (TopBettorsUiState)other;
            if (!Intrinsics.areEqual(this.timeFilter, topBettorsUiState.timeFilter)) {
                return false;
            } else if (!Intrinsics.areEqual(this.filterButtonState, topBettorsUiState.filterButtonState)) {
                return false;
            } else if (this.loading != topBettorsUiState.loading) {
                return false;
            } else {
                return Intrinsics.areEqual(this.list, topBettorsUiState.list);
            }
        }
    }

    public int hashCode() {
        int result = this.timeFilter.hashCode();
        result = result * 31 + this.filterButtonState.hashCode();
        // A null loading contributes 0 to the hash; a non-null one uses its own hashCode.
        result = result * 31 + (this.loading == null ? 0 : this.loading.hashCode());
        // The list hash comes from the ImmutableList implementation, so lists that are equal give
        // equal hashes.
        result = result * 31 + this.list.hashCode();
        return result;
    }

    @NonNull
    public String toString() {
        return "TopBettorsUiState(timeFilter=" + this.timeFilter + ", filterButtonState=" + this.filterButtonState + ", loading=" + this.loading + ", list=" + this.list + ')';
    }
}
