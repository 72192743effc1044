/*
 * Adds a favourites placeholder row to the live overview list. When the underlying list is empty,
 * one row of view type 9 is shown using the placeholder_favourite layout; otherwise each call
 * falls through to LiveOverviewRecyclerAdapter. getItemViewType and onCreateViewHolder must use
 * the same type value, and onBindViewHolder must skip binding while the list is empty, or the
 * placeholder row breaks.
 */
package cz.pelvalin.fortuna.adapters.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.holders.live.FavoritePlaceHolder;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FavouritePlaceholderAdapter extends LiveOverviewRecyclerAdapter {
    public FavouritePlaceholderAdapter(RecyclerView recyclerView, String localization, String type, TranslationsRepository translations, LiveOverviewRecyclerAdapter.LiveOverviewListener listener) {
        super(recyclerView, localization, type, translations, listener);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(localization, "localization");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(translations, "translations");
        Intrinsics.checkNotNullParameter(listener, "listener");
    }

    public int getItemCount() {
        // This is always one more than the list size, so an empty list still yields a single row
        // for the placeholder; when items are present, the base adapter handles the extra
        // position.
        return getListSize() + 1;
    }

    public int getItemViewType(int position) {
        return getListSize() != 0 ? super.getItemViewType(position) : 9;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (getListSize() != 0) {
            super.onBindViewHolder(holder, position);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 9) {
            // attachToRoot is false because RecyclerView attaches the returned holder's view
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeholder_favourite, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            holder = new FavoritePlaceHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }
}
