/*
 * Lists the market rows of one match for a given ticket kind, inflating the same row layout for
 * every position and binding each PrematchMarketRowHolder to the MarketItem at that position.
 * setItems replaces the list and redraws every row, and a null list counts as empty for both the
 * item count and reporting. Each bind gets a fresh parameter map tagged with the source and, when
 * known, the match id. reportVisibleMarkets passes the current list to the SupportCalculator. A
 * recycled row cancels its display job before the base recycle runs.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.holders.prematch.PrematchMarketRowHolder;
import cz.pelvalin.fortuna.pl.R;

import fortuna.core.odds.data.MarketItem;
import fortuna.core.ticket.data.TicketKind;

import kotlin.collections.CollectionsKt;
import app.core.SupportCalculator;
import melnotro.localisation.LocalisationManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public final class MarketListAdapter
    extends RecyclerView.Adapter
{

    /**
     * May be null; rows bound while it is null get no matchId parameter.
     */
    public String matchId;
    /**
     * Null until setItems is called, in which case getItemCount returns 0 and nothing is bound.
     */
    public List<MarketItem> items;
    public final TicketKind ticketKind;
    public final SupportCalculator supportingOddsHelper;
    public final Listener listener;
    public final LocalisationManager stringProvider;
    public final LifecycleCoroutineScope lifecycleScope;

    public interface Listener
        extends PrematchMarketRowHolder.MarketRowListener {}

    public MarketListAdapter(
        final String matchId,
        final TicketKind ticketKind,
        final SupportCalculator supportingOddsHelper,
        final Listener marketRowListener,
        final LocalisationManager localisationManager,
        final LifecycleCoroutineScope lifecycleScope
    ) {
        this.matchId = matchId;
        this.ticketKind = ticketKind;
        this.supportingOddsHelper = supportingOddsHelper;
        this.listener = marketRowListener;
        this.stringProvider = localisationManager;
        this.lifecycleScope = lifecycleScope;
    }

    @Override
    public int getItemCount() {
        final List items = this.items;
        return items != null ? items.size() : 0;
    }

    /**
     * Passes every item, not only the rows on screen, together with matchId and ticketKind. An
     * empty list stands in when no items are set, so the call is made even before setItems.
     */
    public final void reportVisibleMarkets() {
        final SupportCalculator supportCalculator = this.supportingOddsHelper;
        List items = this.items;
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        supportCalculator.disableSupportingOdds(items, this.matchId, this.ticketKind);
    }

    public void bindMarketRow(final PrematchMarketRowHolder prematchMarketRowHolder, final int i) {
        // A new insertion-ordered map per bind keeps source ahead of matchId, and no two rows
        // share one map instance.
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("source", "analysis");
        final String matchId = this.matchId;
        if (matchId != null) {
            params.put("matchId", matchId);
        }
        final List items = this.items;
        // getOrNull yields null for an index outside the list, so a stale position binds a null
        // item instead of throwing.
        prematchMarketRowHolder.displayMarketItem(items != null ? (MarketItem) CollectionsKt.getOrNull(items, i) : null, this.ticketKind, params);
    }

    @Override
    public PrematchMarketRowHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View view = LayoutInflater
            .from(viewGroup.getContext())
            .inflate(
                R.layout.adapter_row_market,
                viewGroup,
                false
            );

        final Listener listener = this.listener;
        final LocalisationManager stringProvider = this.stringProvider;
        final List items = this.items;
        // market id of the item with the lowest sort order
        String marketId = null;
        // The linear scan keeps the earlier item on ties, because only a strictly smaller sort
        // order replaces it. For example, sort orders 5, 2, 2 pick the second item. A one-item
        // list takes that item without any comparison, and a null or empty list leaves marketId
        // null. The value is fixed when the holder is created, so a later setItems does not change
        // it for holders that already exist.
        if (items != null) {
            final Iterator it = items.iterator();
            if (it.hasNext()) {
                MarketItem marketItem = (MarketItem) it.next();
                if (it.hasNext()) {
                    long sortOrder = marketItem.getSortOrder();
                    do {
                        final MarketItem next = (MarketItem) it.next();
                        long nextSortOrder = next.getSortOrder();
                        if (sortOrder > nextSortOrder) {
                            sortOrder = nextSortOrder;
                            marketItem = next;
                        }
                    } while (it.hasNext());
                }
                final MarketItem lowest = marketItem;
                marketId = lowest != null ? lowest.getMarketid() : null;
            }
        }

        final PrematchMarketRowHolder prematchMarketRowHolder =
            new PrematchMarketRowHolder(view, listener, stringProvider, marketId, this.lifecycleScope, false);
        return prematchMarketRowHolder;
    }

    public void recycleMarketRow(final PrematchMarketRowHolder prematchMarketRowHolder) {
        // The holder's display job is cancelled before the base class recycles the holder for
        // another position.
        prematchMarketRowHolder.cancelDisplayJob();
        super.onViewRecycled(prematchMarketRowHolder);
    }

    public final void setItems(final List<MarketItem> list) {
        this.items = list;
        // Every row is redrawn, because the old and new lists are never compared.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        bindMarketRow((PrematchMarketRowHolder) holder, i);
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        recycleMarketRow((PrematchMarketRowHolder) holder);
    }
}
