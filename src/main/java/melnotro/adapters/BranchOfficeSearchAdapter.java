/*
 * Shows branch offices as rows of a search-result list and highlights the typed query inside each
 * office's name and address. The base adapter is given the BranchOffice diff callback. The
 * bindSearchItem override casts the holder, fetches the office at that position and lets the
 * holder draw it with the query and a history flag. A click on a row is resolved to the row's
 * current adapter position, and the office found there goes to the ResultCallback given to the
 * constructor.
 */
package melnotro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;
import cz.pelvalin.fortuna.pl.R;

import app.ui.SearchResultsView;
import app.core.TextFormatter;

public final class BranchOfficeSearchAdapter extends SearchResultsAdapter {
    /**
     * Receives the BranchOffice found at the clicked position; it is set once, in the constructor.
     */
    public final SearchResultsView.ResultCallback listener;

    public BranchOfficeSearchAdapter(SearchResultsView.ResultCallback itemClickListener) {
        super(BranchOffice.Companion.getDIFF_CALLBACK());
        this.listener = itemClickListener;
    }

    public static final class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final ImageView typeIconView;
        public final TextView titleView;
        public final TextView subtitleView;

        public SearchResultViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.imageView_historyIcon);
            this.typeIconView = (ImageView) view.findViewById(R.id.imageView_typeIcon);
            this.titleView = (TextView) view.findViewById(R.id.textView_title);
            this.subtitleView = (TextView) view.findViewById(R.id.textView_subtitle);
            // Branch offices never show the live badge, and the type icon is always a marker.
            view.findViewById(R.id.textView_liveBadge).setVisibility(View.GONE);
            this.typeIconView.setImageResource(R.drawable.ic_marker);
        }

        /**
         * A null name is shown as an empty title, while the address is passed through unchanged.
         * The title and the subtitle each get their own pair of highlighted and normal colours.
         */
        public final void bind(BranchOffice item, String query, boolean showHistoryIcon) {
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            Context context = this.itemView.getContext();
            TextView textView = this.titleView;
            String name = item.getName();
            textFormatter.highlightSearchMatch(context, textView, name == null ? "" : name, query, R.color.searchTitleHighlightedTextColor, R.color.searchTitleTextColor);
            textFormatter.highlightSearchMatch(this.itemView.getContext(), this.subtitleView, item.getAddress(), query, R.color.searchSubtitleHighlightedTextColor, R.color.searchSubtitleTextColor);
            // Exactly one of the history icon and the marker is shown.
            this.iconView.setVisibility(showHistoryIcon ? View.VISIBLE : View.GONE);
            this.typeIconView.setVisibility(showHistoryIcon ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void bindSearchItem(RecyclerView.ViewHolder holder, int position, String query, boolean showHistoryIcon) {
        // The cast holds because this adapter's onCreateViewHolder creates only
        // SearchResultViewHolder instances.
        bindItem((SearchResultViewHolder) holder, position, query, showHistoryIcon);
    }

    public void bindItem(SearchResultViewHolder holder, int position, String query, boolean showHistoryIcon) {
        // getItem(position) must return a BranchOffice, otherwise the cast throws
        // ClassCastException.
        holder.bind((BranchOffice) getItem(position), query, showHistoryIcon);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_autocompletesearch_item, parent, false);
        final SearchResultViewHolder holder = new SearchResultViewHolder(root);
        // The listener is attached once per created holder, so a recycled row reports whatever
        // office it shows at click time, not the one it first showed.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BranchOfficeSearchAdapter.onItemClick(BranchOfficeSearchAdapter.this, holder, view);
            }
        });
        return holder;
    }

    public static final void onItemClick(BranchOfficeSearchAdapter adapter, SearchResultViewHolder holder, View view) {
        SearchResultsView.ResultCallback resultCallback = adapter.listener;
        // The position is read at click time. NO_POSITION means the holder is no longer tied to an
        // item, for example while it is being removed, and in that case the click is dropped.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.getItem(position);
        resultCallback.onResult(item);
    }
}
