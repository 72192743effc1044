/*
 * Lists a competition's matches, with header rows between them, and lets ListAdapter diff each
 * updated list. Each MatchesListItem becomes a view type: 0 for a header, 1 for a market row.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the item. Market rows are drawn by MatchViewHolder using the ticket kind,
 * competition info and translations given to the constructor. A tap on a market row sends its
 * MatchItem to the same listener that the holder also receives.
 */
package melnotro.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.viewmodel.MatchesState.MatchesListItem;

import fortuna.core.ticket.data.TicketKind;
import fortuna.feature.prematch.model.matches.MatchItem;

import melnotro.matchlist.MatchViewHolder;
import melnotro.notes.NoteRowHolder;

import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;

public final class CompetitionMatchAdapter extends ListAdapter {
    public final TicketKind ticketKind;
    public final Map competitionInfo;
    public final TranslationsRepository translations;
    public final OnMatchClickListener listener;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
    public static final int SPAN_COUNT = 8;
    /**
     * Two rows are the same item when their keys match, and unchanged when the whole items are
     * equal. A row whose key stays the same but whose data changes is therefore rebound in place
     * rather than removed and inserted.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK;

    public CompetitionMatchAdapter(TicketKind ticketKind, Map competitionInfo, TranslationsRepository translations, OnMatchClickListener listener) {
        super(DIFF_CALLBACK);
        this.ticketKind = ticketKind;
        this.competitionInfo = competitionInfo;
        this.translations = translations;
        this.listener = listener;
    }

    // View type 0 is a header row, 1 a match row.
    @Override
    public int getItemViewType(int position) {
        MatchesListItem item = (MatchesListItem) getItem(position);
        if (item instanceof MatchesListItem.HeaderItem) {
            return 0;
        }
        if (item instanceof MatchesListItem.MarketItem2) {
            return 1;
        }
        // Any other MatchesListItem subtype has no view type and fails here.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        MatchesListItem item = (MatchesListItem) getItem(position);
        if (item instanceof MatchesListItem.MarketItem2) {
            MatchViewHolder matchViewHolder = (MatchViewHolder) rowHolder;
            MatchesListItem.MarketItem2 marketItem2 = (MatchesListItem.MarketItem2) item;
            matchViewHolder.bindPrematch(marketItem2.getMarket(), this.ticketKind, this.competitionInfo, marketItem2.getHasPopularMarkets());
            // A new listener is set on every bind and replaces the one from the row's previous
            // use, so a click always reports the item last bound to this holder.
            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CompetitionMatchAdapter.onItemClick(CompetitionMatchAdapter.this, item, view);
                }
            });
        } else if (item instanceof MatchesListItem.HeaderItem) {
            NoteRowHolder noteRowHolder = (NoteRowHolder) rowHolder;
            noteRowHolder.bind(((MatchesListItem.HeaderItem) item).getText(), false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Mirrors getItemViewType. Type 0 gives a NoteRowHolder on adapter_comment, type 1 gives a
        // MatchViewHolder on adapter_match, and any other value throws NotImplementedError.
        if (viewType != 0) {
            if (viewType == 1) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_match, viewGroup, false);
                return new MatchViewHolder(inflate, this.translations, this.listener);
            } else {
                throw new NotImplementedError("Cannot create VH with id " + viewType);
            }
        } else {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_comment, viewGroup, false);
            return new NoteRowHolder(inflate2);
        }
    }

    public static final void onItemClick(CompetitionMatchAdapter adapter, MatchesListItem item, View view) {
        // Called only from the market-row branch of onBindViewHolder, so the cast to MarketItem2
        // holds.
        adapter.listener.onMatchClick(((MatchesListItem.MarketItem2) item).getMarket());
    }

    /**
     * Extends the holder's own click interface, so a single object handles both the holder's
     * clicks and whole-row clicks.
     */
    public interface OnMatchClickListener extends MatchViewHolder.ClickListener {
        void onMatchClick(MatchItem matchItem);
    }

    static {
        DIFF_CALLBACK = new DiffUtil.ItemCallback<MatchesListItem>() {
            @Override
            public boolean areItemsTheSame(MatchesListItem oldItem, MatchesListItem newItem) {
                return Objects.equals(oldItem.getKey(), newItem.getKey());
            }

            @Override
            public boolean areContentsTheSame(MatchesListItem oldItem, MatchesListItem newItem) {
                return Objects.equals(oldItem, newItem);
            }
        };
    }
}
