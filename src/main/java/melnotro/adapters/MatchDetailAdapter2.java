/*
 * Renders a match detail screen as a mixed list of notes, market rows and a link to the live view,
 * with items supplied by BaseListAdapter through getItem and getListSize. getItemViewType maps
 * each item class to a view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back by item class, so all three must stay in step. When a
 * StateRenderer is given, it shows loading at construction and preview or empty whenever the list
 * changes. bindMatchDetails fills a parameter map that every market row receives on bind, and a
 * registered observer rescrolls after items move upward.
 */
package melnotro.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.pelvalin.fortuna.adapters.holders.prematch.NavigateToLiveRowHolder;
import cz.pelvalin.fortuna.adapters.holders.prematch.PrematchMarketRowHolder;
import cz.pelvalin.fortuna.fragments.base.RecyclerFragment;
import cz.pelvalin.fortuna.model.prematch.NavigateToLive;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;

import fortuna.core.log.FortunaLogger;
import fortuna.core.odds.data.MarketItem;
import fortuna.core.odds.data.MatchDetailModel;
import fortuna.core.odds.data.Odd;
import fortuna.core.odds.data.PrematchNote;
import fortuna.core.ticket.data.TicketKind;

import app.core.SupportCalculator;
import app.core.TextFormatter;
import app.list.BaseListAdapter;
import app.list.AsyncListDiffer;
import melnotro.logging.Logger2;
import melnotro.rowholders.EmptyRowHolder;
import melnotro.notes.NoteRowHolder;
import melnotro.localisation.LocalisationManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MatchDetailAdapter2
    extends BaseListAdapter {
    /**
     * Used both as the source of the Context for the compound match name and as the target of the
     * rescroll; each use checks it for null.
     */
    public final RecyclerView recyclerView;
    /**
     * Optional; when it is null, no loading, preview or empty state is rendered.
     */
    public final RecyclerFragment.StateRenderer stateListener;
    public final TranslationsRepository translations;
    public final LocalisationManager stringProvider;
    public final SupportCalculator oddsHelper;
    public final MatchDetailListener listener;
    public final LifecycleCoroutineScope lifecycleScope;
    public String matchId;
    /**
     * Null until bindMatchDetails runs, so market rows bound earlier receive null. The map is
     * created once and then cleared and refilled in place, so every later bind passes the same map
     * instance.
     */
    public Map extraParams;
    public static final Companion Companion;
    public static final int $stable;

    static {
        Companion = new Companion();
        $stable = 8;
    }

    public MatchDetailAdapter2(
        final RecyclerView recyclerView,
        final RecyclerFragment.StateRenderer stateRenderer,
        final TranslationsRepository translationsRepository,
        final LocalisationManager localisationManager,
        final SupportCalculator supportCalculator,
        final MatchDetailListener matchDetailListener,
        final LifecycleCoroutineScope lifecycleCoroutineScope
    ) {
        this.recyclerView = recyclerView;
        this.stateListener = stateRenderer;
        this.translations = translationsRepository;
        this.stringProvider = localisationManager;
        this.oddsHelper = supportCalculator;
        this.listener = matchDetailListener;
        this.lifecycleScope = lifecycleCoroutineScope;
        // Loading is shown at once; onCurrentListChanged replaces it with preview or empty once a
        // list arrives.
        if (this.stateListener != null) {
            this.stateListener.render(RecyclerFragment.STATE.LOADING);
        }
        // after an item moves up, scroll back to the position reported by the layout manager
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
                // Downward moves and in-place moves trigger nothing; only a move from a later to
                // an earlier position is handled.
                if (fromPosition > toPosition) {
                    RecyclerView.LayoutManager layoutManager;
                    final RecyclerView view = MatchDetailAdapter2.recyclerViewOf(MatchDetailAdapter2.this);
                    if (view != null) {
                        layoutManager = view.getLayoutManager();
                    } else {
                        layoutManager = null;
                    }
                    // Any layout manager that is not a LinearLayoutManager becomes null here,
                    // which skips the rescroll entirely.
                    final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)((layoutManager instanceof LinearLayoutManager) ? layoutManager : null);
                    final Integer position;
                    if (linearLayoutManager != null) {
                        position = linearLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        position = null;
                    }
                    if (position != null) {
                        final RecyclerView target = MatchDetailAdapter2.recyclerViewOf(MatchDetailAdapter2.this);
                        if (target != null) {
                            target.scrollToPosition(position);
                        }
                    }
                }
            }
        };
        this.registerAdapterDataObserver(observer);
    }

    /**
     * Static accessor through which the anonymous observer reads the adapter's RecyclerView.
     */
    public static final RecyclerView recyclerViewOf(final MatchDetailAdapter2 adapter) {
        return adapter.recyclerView;
    }

    @Override
    public int getItemCount() {
        return this.getListSize();
    }

    @Override
    public int getItemViewType(final int position) {
        // View types are 1 for a note, 5 for the live link, 2 for the full market layout, 3 for
        // the row market layout and -1 for anything else, which onCreateViewHolder turns into an
        // empty row.
        final AsyncListDiffer.DiffItem item = this.getItem(position);
        int viewType = 1;
        if (item instanceof PrematchNote) {
            viewType = 1;
        }
        else if (item instanceof NavigateToLive) {
            viewType = 5;
        }
        else if (item instanceof MarketItem) {
            final MarketItem marketItem = (MarketItem)item;
            // favorit plus markets with at most four odds use the row layout
            boolean fullLayout = false;
            rowLayout: {
                if (marketItem.isFavoritPlus() && marketItem.getOdds() != null) {
                    final List<Odd> odds = marketItem.getOdds();
                    int oddsCount;
                    if (odds != null) {
                        oddsCount = odds.size();
                    }
                    else {
                        oddsCount = 0;
                    }
                    // Four odds break out with fullLayout still false and give type 3. Five odds
                    // fall through to type 2, as does a market that is not favorit plus or whose
                    // odds are null.
                    if (oddsCount <= 4) {
                        break rowLayout;
                    }
                }
                fullLayout = true;
            }
            if (fullLayout) {
                viewType = 2;
            }
            else {
                viewType = 3;
            }
        }
        else {
            viewType = -1;
        }
        return viewType;
    }

    @Override
    public void onCurrentListChanged() {
        final RecyclerFragment.StateRenderer stateListener = this.stateListener;
        if (stateListener != null) {
            // Any item, including one of an unknown type, counts as content for the PREVIEW state.
            stateListener.render((getListSize() > 0) ? RecyclerFragment.STATE.PREVIEW : RecyclerFragment.STATE.EMPTY);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Dispatch uses the same item classes as getItemViewType. An item of an unknown class is
        // left unbound, matching the empty holder created for type -1. Market rows always bind
        // with TicketKind.MAIN and the current extraParams.
        final AsyncListDiffer.DiffItem item = this.getItem(position);
        if (item instanceof PrematchNote) {
            ((NoteRowHolder)holder).bind(((PrematchNote)item).getNote(), true);
        }
        else if (item instanceof MarketItem) {
            ((PrematchMarketRowHolder)holder).displayMarketItem((MarketItem)item, TicketKind.MAIN, this.extraParams);
        }
        else if (item instanceof NavigateToLive) {
            ((NavigateToLiveRowHolder)holder).setData(((NavigateToLive)item).getEventId(), ((NavigateToLive)item).getIkonaApp());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // Any unlisted view type, like -1, logs an error and falls back to an empty row
            // instead of failing.
            default: {
                holder = this.createEmptyViewHolder(viewGroup);
                break;
            }
            case -1: {
                holder = this.createEmptyViewHolder(viewGroup);
                break;
            }
            // Types 2 and 3 build the same holder with the same arguments and differ only in
            // layout. The holder takes matchId as it stands at creation, so a later
            // bindMatchDetails does not reach holders that already exist.
            case 2: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_market, viewGroup, false);
                holder = new PrematchMarketRowHolder(view, this.listener, this.stringProvider, this.matchId, this.lifecycleScope, true);
                break;
            }
            case 3: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_row_market, viewGroup, false);
                holder = new PrematchMarketRowHolder(view, this.listener, this.stringProvider, this.matchId, this.lifecycleScope, true);
                break;
            }
            case 1: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_note, viewGroup, false);
                holder = new NoteRowHolder(view);
                break;
            }
            case 5: {
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_navigate_to_live, viewGroup, false);
                holder = new NavigateToLiveRowHolder(view, this.translations, this.listener);
                break;
            }
        }
        return holder;
    }

    public final RecyclerView.ViewHolder createEmptyViewHolder(final ViewGroup viewGroup) {
        // The exception is only logged, never thrown, so an unknown view type still renders as a
        // blank row.
        Logger2.DefaultImpls.error(FortunaLogger.INSTANCE, new IllegalStateException("Undefined view type. Falling to an empty view."), null, null, 6, null);
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_empty, viewGroup, false);
        return new EmptyRowHolder(view);
    }

    /**
     * Records matchId for holders created later and refills extraParams. A null model still sets
     * matchId and creates the map if needed, but leaves the map's earlier contents untouched. Rows
     * already on screen see the new values only on their next bind, because no change is notified
     * here.
     */
    public final void bindMatchDetails(final MatchDetailModel matchDetailModel, final String matchId) {
        this.matchId = matchId;
        if (this.extraParams == null) {
            this.extraParams = new LinkedHashMap<>();
        }
        if (matchDetailModel != null) {
            final Map extraParams = this.extraParams;
            if (extraParams != null) {
                // Clearing first matters for compoundMatchName, which is put only when a Context
                // is available; without the clear, an earlier match's name could remain.
                extraParams.clear();
                extraParams.put("sportId", matchDetailModel.getSportid());
                extraParams.put("sportName", matchDetailModel.getNameSport());
                extraParams.put("leagueId", matchDetailModel.getLeagueid());
                extraParams.put("leagueName", matchDetailModel.getNameLeague());
                extraParams.put("competitionId", matchDetailModel.getCompetitionid());
                extraParams.put("competitionName", matchDetailModel.getNameCompetition());
                extraParams.put("matchId", matchDetailModel.getMatchid());
                final View recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    final Context context = recyclerView.getContext();
                    if (context != null) {
                        // The participant names are built into a fresh SpannableStringBuilder and
                        // stored as a plain String, so any spans are dropped.
                        final String string = TextFormatter.INSTANCE.appendMatchParticipants(context, new SpannableStringBuilder(), matchDetailModel.getParticipantH1(), matchDetailModel.getParticipantH2(), matchDetailModel.getParticipantA1(), matchDetailModel.getParticipantA2()).toString();
                        extraParams.put("compoundMatchName", string);
                    }
                }
            }
        }
    }

    /**
     * Combines the market row and live navigation callbacks, so a single listener serves both
     * holder kinds built in onCreateViewHolder.
     */
    public interface MatchDetailListener extends PrematchMarketRowHolder.MarketRowListener, NavigateToLiveRowHolder.NavigateListener {
    }

    public static final class Companion
    {
        public Companion() {
        }
    }
}
