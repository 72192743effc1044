/*
 * Base for search-result lists that diff their rows through ListAdapter and pass the current query
 * text and history flag into each subclass bind. submitSearchResult records these two values and
 * then submits the result list for diffing.
 */
package melnotro.adapters;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.search.SearchResult;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchResultsAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    public boolean historyEntry;
    public String query;

    public SearchResultsAdapter(DiffUtil.ItemCallback<T> itemCallback) {
        super(itemCallback);
        Intrinsics.checkNotNullParameter(itemCallback, "itemCallback");
    }

    public abstract void bindSearchItem(RecyclerView.ViewHolder holder, int i, String query, boolean historyEntry);

    public final void submitSearchResult(SearchResult searchResult) {
        Intrinsics.checkNotNullParameter(searchResult, "data");
        // A changed query or history flag forces a full rebind, because rows that DiffUtil finds
        // unchanged would otherwise keep content bound for the previous query.
        if (!Intrinsics.areEqual(this.query, searchResult.getQuery()) || this.historyEntry != searchResult.getHistoryEntry()) {
            this.query = searchResult.getQuery();
            this.historyEntry = searchResult.getHistoryEntry();
            notifyDataSetChanged();
        }
        super.submitList(searchResult.getResults());
    }

    @Override
    public final void onBindViewHolder(VH holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        String str = this.query;
        // Before the first submission the query is null, so subclasses receive an empty string
        // instead.
        if (str == null) {
            str = "";
        }
        bindSearchItem(holder, i, str, this.historyEntry);
    }
}
