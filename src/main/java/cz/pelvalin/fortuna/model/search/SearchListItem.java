/*
 * Base type for rows in a search list, each giving a string id. Its shared DiffUtil callback lets
 * a RecyclerView list work out changes between two lists: two rows are the same item when both
 * class and id match, and their contents are unchanged when equals holds. Subclasses therefore
 * need a stable getId and a value-based equals for list updates to animate correctly.
 */
package cz.pelvalin.fortuna.model.search;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchListItem {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * One callback instance is shared by every list and reached from Java through
     * Companion.getDIFF_CALLBACK.
     */
    public static final DiffUtil.ItemCallback<SearchListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<SearchListItem>() {
        @Override
        public boolean areContentsTheSame(SearchListItem oldItem, SearchListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "p0");
            Intrinsics.checkNotNullParameter(newItem, "p1");
            // Runs only after areItemsTheSame is true, so a row whose equals is identity-based
            // counts as changed on every list update.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(SearchListItem oldItem, SearchListItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "p0");
            Intrinsics.checkNotNullParameter(newItem, "p1");
            // Both class and id must match, so two subclasses that happen to share an id such as
            // "5" are still treated as different rows.
            return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    };

    public static final class Companion {
        public final DiffUtil.ItemCallback<SearchListItem> getDIFF_CALLBACK() {
            return SearchListItem.DIFF_CALLBACK;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SearchListItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Used as the item identity when diffing, so it should stay the same for one logical row
     * across list updates.
     */
    public abstract String getId();

    protected SearchListItem() {
    }
}
