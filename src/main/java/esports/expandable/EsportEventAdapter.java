/*
 * Drives a RecyclerView that shows one live event as a header row followed by one row per market.
 * Row 0 always has view type 2 and is bound to a CompetitionHeaderViewHolder with the event name
 * and a translated competition order label; every later row has type 5 and shows market position-1
 * through a MarketViewHolder, which reports taps to the listener. The event sits in a mutable
 * field that getItemCount, getItemViewType and bindRow all read, so it must be replaced through
 * setEvent or updateEvent for the list to redraw.
 */
package esports.expandable;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.brand.model.Brand;
import fortuna.core.odds.data.LiveEvent;
import fortuna.core.odds.data.Market;

import melnotro.comingstream.MarketViewHolder;
import melnotro.viewbinding.EsportsH1ItemBinding;
import melnotro.viewbinding.MarketBinding;
import melnotro.zennolin.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EsportEventAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final Brand brand;
    public final String fallbackName;
    public LiveEvent event;
    public final EsportEventListener listener;
    /**
     * Column layout passed unchanged to every MarketViewHolder.bind call.
     */
    public final int[] marketColumns;
    public final String nameKey;
    public final TranslationsRepository translations;

    /**
     * Adds no methods of its own; it fixes the market listener type this adapter accepts and hands
     * to each market row.
     */
    public interface EsportEventListener extends MarketViewHolder.MarketListener {
    }

    public EsportEventAdapter(RecyclerView recyclerView, String eventNameKey, String defaultName, int[] columns, TranslationsRepository translationsRepository, Brand brand, EsportEventListener esportEventListener) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(translationsRepository, "translations");
        Intrinsics.checkNotNullParameter(brand, "brand");
        Intrinsics.checkNotNullParameter(esportEventListener, "listener");
        this.nameKey = eventNameKey;
        this.fallbackName = defaultName;
        this.marketColumns = columns;
        this.translations = translationsRepository;
        this.brand = brand;
        this.listener = esportEventListener;
        // Caps the RecyclerView's pool of spare holders: up to four market rows (type 5) and one
        // header (type 2) are kept for reuse.
        RecyclerView.RecycledViewPool recycledViewPool = recyclerView.getRecycledViewPool();
        Intrinsics.checkNotNullExpressionValue(recycledViewPool, "getRecycledViewPool(...)");
        recycledViewPool.setMaxRecycledViews(5, 4);
        recycledViewPool.setMaxRecycledViews(2, 1);
    }

    public final void setEvent(LiveEvent liveEvent) {
        this.event = liveEvent;
        notifyDataSetChanged();
    }

    /**
     * The row count is taken under the old event before the swap, so the removal covers the old
     * rows and the insertion the new ones; e.g. going from 3 markets to 5 removes 4 rows at 0 and
     * inserts 6 at 0.
     */
    public final void updateEvent(LiveEvent liveEvent) {
        Intrinsics.checkNotNullParameter(liveEvent, "event");
        int itemCount = getItemCount();
        setEvent(liveEvent);
        notifyItemRangeRemoved(0, itemCount);
        notifyItemRangeInserted(0, getItemCount());
    }

    public void bindRow(BaseViewHolder baseViewHolder, int position) {
        List<Market> markets;
        Intrinsics.checkNotNullParameter(baseViewHolder, "rowHolder");
        switch (baseViewHolder.getItemViewType()) {
            case 2:
                LiveEvent liveEvent = this.event;
                // The name is looked up with nameKey and falls back to fallbackName when there is
                // no event or the lookup returns null.
                String name = liveEvent != null ? liveEvent.getName(this.nameKey) : null;
                if (name == null) {
                    name = this.fallbackName;
                }
                TranslationsRepository translationsRepository = this.translations;
                Object[] formatArgs = new Object[1];
                LiveEvent liveEvent2 = this.event;
                // With no event the single format argument is null; otherwise it is the
                // competition order, e.g. 3 formats the esports.competition.order translation with
                // 3.
                formatArgs[0] = liveEvent2 != null ? Integer.valueOf(liveEvent2.getCompetitionOrder()) : null;
                ((CompetitionHeaderViewHolder) baseViewHolder).bindHeader(String.valueOf(name), translationsRepository.format("esports.competition.order", formatArgs));
                return;
            // Any other view type is left unbound.
            default:
                return;
            case 5:
                // addBottomMargin is true only when the next row has type 2 or 6. getItemViewType returns 5 for
                // any position above 0, so the last market row gets false.
                int nextPosition = position + 1;
                boolean addBottomMargin = true;
                if (getItemViewType(nextPosition) != 2 && getItemViewType(nextPosition) != 6) {
                    addBottomMargin = false;
                }
                // Market stays null when there is no event or the event has no market list, and
                // the holder is then bound with null.
                Market market = null;
                LiveEvent liveEvent3 = this.event;
                if (liveEvent3 != null) {
                    markets = liveEvent3.getMarkets();
                    if (markets != null) {
                        // Row 0 is the header, so market rows start at position 1.
                        market = markets.get(position - 1);
                    }
                }
                ((MarketViewHolder) baseViewHolder).bind(market, null, this.nameKey, addBottomMargin, this.marketColumns);
                return;
        }
    }

    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 2:
                EsportsH1ItemBinding headerBinding = EsportsH1ItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(...)");
                baseViewHolder = new CompetitionHeaderViewHolder(headerBinding);
                break;
            case 5:
                MarketBinding marketBinding = MarketBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(marketBinding, "inflate(...)");
                baseViewHolder = new MarketViewHolder(marketBinding, this.brand, this.listener);
                break;
        }
        // Only types 2 and 5 produce a holder; any other type reaches the exception below.
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        throw new IllegalStateException("Unknown view type EsportEventAdapter");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        bindRow(baseViewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // One row for the header plus one per market, e.g. 4 markets give 5 rows; an empty market
        // list still gives the header row, while no event or a null market list gives 0.
        LiveEvent liveEvent = this.event;
        if (liveEvent != null) {
            List<Market> markets = liveEvent.getMarkets();
            if (markets != null) {
                return markets.size() + 1;
            }
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position is a market row, whatever the count.
        return position != 0 ? 5 : 2;
    }
}
