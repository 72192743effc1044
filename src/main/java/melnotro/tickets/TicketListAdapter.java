/*
 * Paged RecyclerView adapter for ticket previews, with an optional loading footer after the paged
 * items. Only footerState 0 shows the footer, and the count then grows by one. getItemViewType
 * gives 0 for the footer, 2 for a selected preview and 1 otherwise. onCreateViewHolder inflates
 * one layout per type, and onBindViewHolder binds only types 1 and 2. A row click reports the
 * holder's current position to the listener, which can be replaced or set to null at any time.
 */
package melnotro.tickets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.forum.ForumPagedListAdapter;
import cz.pelvalin.fortuna.model.navipro.ticket.TicketPreview;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import melnotro.callbacks3.IndexListener;
import melnotro.zennolin.BettingHistoryViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TicketListAdapter extends PagedListAdapter<TicketPreview, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;
    public final boolean showSelection;
    public final TranslationsRepository translations;
    public IndexListener listener = null;
    /**
     * Starts at 1, so the footer is hidden at first. Every value other than 0 counts as hidden.
     */
    public int footerState = 1;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public TicketListAdapter(IndexListener indexListener, boolean showSelection, TranslationsRepository translationsRepository) {
        super(TicketPreview.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        this.listener = indexListener;
        this.showSelection = showSelection;
        this.translations = translationsRepository;
    }

    public final boolean isFooterVisible() {
        return this.footerState == 0;
    }

    @Override
    public int getItemCount() {
        // Example: 20 paged items with footerState 0 give 21, and the footer sits at index 20.
        return super.getItemCount() + (isFooterVisible() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer index lies past the paged items, so it has to be caught before getItem is
        // called for a position that has no preview.
        if (isFooterVisible() && position == getItemCount() - 1) {
            return 0;
        }
        TicketPreview ticketPreview = getItem(position);
        // A null preview fails here instead of being given a type.
        Intrinsics.checkNotNull(ticketPreview);
        return ticketPreview.isSelected() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The footer holder (type 0) needs no binding.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1 || itemViewType == 2) {
            // Types 1 and 2 are always created as BettingHistoryViewHolder, so the cast below
            // holds. showSelection is fixed by the constructor.
            TicketPreview ticketPreview = getItem(position);
            ((BettingHistoryViewHolder) holder).bindPreview(ticketPreview, this.showSelection);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            // With attachToRoot false the view gets the parent's layout params but is not added.
            // RecyclerView attaches it later.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loading, parent, false);
            Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
            return new ForumPagedListAdapter.LoadingViewHolder(itemView);
        }
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_betting_history, parent, false);
            Intrinsics.checkNotNull(itemView);
            // The false flag goes with the unselected layout; type 2 passes true.
            final BettingHistoryViewHolder bettingHistoryViewHolder = new BettingHistoryViewHolder(itemView, false, this.translations);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The listener is read at click time, so a later setListener takes effect for
                    // holders created earlier.
                    IndexListener indexListener = TicketListAdapter.this.listener;
                    if (indexListener != null) {
                        // getAdapterPosition is read at click time, so it follows inserts and
                        // removals. It can be RecyclerView.NO_POSITION while the holder is being
                        // removed.
                        indexListener.onPositionChanged(bettingHistoryViewHolder.getAdapterPosition());
                    }
                }
            });
            return bettingHistoryViewHolder;
        }
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_betting_history_selected, parent, false);
            Intrinsics.checkNotNull(itemView);
            final BettingHistoryViewHolder bettingHistoryViewHolder = new BettingHistoryViewHolder(itemView, true, this.translations);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    IndexListener indexListener = TicketListAdapter.this.listener;
                    if (indexListener != null) {
                        indexListener.onPositionChanged(bettingHistoryViewHolder.getAdapterPosition());
                    }
                }
            });
            return bettingHistoryViewHolder;
        }
        // Reached only for a type other than 0, 1 or 2, which getItemViewType never returns.
        throw new IllegalArgumentException("unknown view type");
    }

    /**
     * Notifies only when footer visibility flips: hidden to visible inserts at getItemCount() - 1
     * and visible to hidden removes at getItemCount(). For example, 1 to 0 inserts, 0 to 0 sends
     * nothing and 0 to 2 removes.
     */
    public final void setFooterState(int newState) {
        int previousState = this.footerState;
        boolean wasFooterVisible = isFooterVisible();
        this.footerState = newState;
        boolean footerVisible = isFooterVisible();
        if (wasFooterVisible != footerVisible) {
            if (wasFooterVisible) {
                // The count no longer includes the footer, so getItemCount() equals the footer's
                // old index. With 20 items, this removes at 20.
                notifyItemRemoved(getItemCount());
                return;
            } else {
                // The count now includes the footer, so its index is the count minus one. With 20
                // items, this inserts at 20.
                notifyItemInserted(getItemCount() - 1);
                return;
            }
        }
        if (footerVisible && previousState != newState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public final void setListener(IndexListener indexListener) {
        // Passing null stops clicks from reporting positions.
        this.listener = indexListener;
    }
}
