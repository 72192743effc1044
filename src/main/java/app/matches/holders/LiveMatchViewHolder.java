/*
 * Renders one live match row in a RecyclerView list: sport icon, participant title with stream
 * flags, a score or extra-market count, a time line, and a bar of odd buttons for a single market.
 * bind reads all of this from a LiveEventTreeItem, using the locale to pick entries from the
 * item's per-language maps. For the chosen market it builds an analytics map and hands it, with
 * the market and the shared listener, to an OddClickHandler attached to the button bar. The
 * listener also decides, through isFastTrackEnabled, whether fast track applies to markets of kind
 * MAIN.
 */
package app.matches.holders;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cz.pelvalin.fortuna.model.OddClickHandler;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.stream.StreamMediaType;
import cz.pelvalin.fortuna.pl.R;
import cz.pelvalin.fortuna.repository.TranslationsRepository;
import cz.pelvalin.fortuna.utils.TimeFormatter;
import cz.pelvalin.fortuna.widgets.odds.OddButtonBar;

import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;
import fortuna.core.ticket.data.TicketKind;

import app.core.SportIconMap;
import app.core.TextFormatter;

import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import melnotro.viewbinding.LiveOddsItemBinding;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveMatchViewHolder extends BaseViewHolder {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ODDS = 8;
    public final LiveOddsItemBinding binding;
    public final TranslationsRepository translationsRepository;
    public final LiveOddClickListener listener;
    /**
     * Scratch buffer created once per holder and passed to TextFormatter on every bind instead of
     * being allocated per row.
     */
    public final SpannableStringBuilder builder;
    public final ImageView sportIcon;
    public final TextView title;
    public final TextView timeInfo;
    public final TextView oddsCount;
    public final TextView scoreText;
    public final TextView emptyMarket;
    public final OddButtonBar oddButtonBar;

    public LiveMatchViewHolder(LiveOddsItemBinding binding, TranslationsRepository translationsRepository, LiveOddClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.translationsRepository = translationsRepository;
        this.listener = listener;
        this.builder = new SpannableStringBuilder();
        this.sportIcon = binding.sportIconImageview;
        this.title = binding.matchTitleTextview;
        this.timeInfo = binding.matchTimeInfo;
        this.oddsCount = binding.oddsNumber;
        this.scoreText = binding.matchScoreTextview;
        this.emptyMarket = binding.emptyMarketTextview;
        this.oddButtonBar = binding.matchOddsButtonBar;
    }

    /**
     * Holders are reused for new items, so both branches of each check set the text and visibility
     * of the views they handle.
     */
    public final void bind(LiveEventTreeItem liveMatch, String locale) {
        String sportId = liveMatch.getSportId();

        sportIcon.setImageResource(SportIconMap.INSTANCE.getSportIconResId(sportId));
        TextFormatter formatter = TextFormatter.INSTANCE;
        // The first flag is set only for a TRUE stream whose media type is not AUDIO, and the
        // second only for AUDIO. A null or FALSE getStream makes both false.
        SpannableStringBuilder matchTitle = formatter.appendLineWithFlags(
                title.getContext(),
                builder,
                liveMatch.getParticipantH1(locale),
                liveMatch.getParticipantA1(locale),
                Boolean.TRUE.equals(liveMatch.getStream()) && liveMatch.getStreamMediaType() != StreamMediaType.AUDIO,
                Boolean.TRUE.equals(liveMatch.getStream()) && liveMatch.getStreamMediaType() == StreamMediaType.AUDIO);
        title.setText(matchTitle);

        Long count = liveMatch.getMarketsCount();
        // A null markets count is treated as zero, which sends the row to the locked empty-market
        // message when no popular market has odds.
        long marketsCount = count != null ? count : 0L;
        String score = liveMatch.getScore();
        boolean noScore = score == null || StringsKt.isBlank(score);

        // With no score, the slot shows how many markets there are beyond the one on screen: a
        // count of 5 gives "+4", while 0 or 1 gives an empty string.
        if (noScore) {
            oddsCount.setText(marketsCount > 1L ? "+" + (marketsCount - 1L) : "");

            scoreText.setVisibility(View.GONE);
            oddsCount.setVisibility(View.VISIBLE);
        } else {
            scoreText.setText(liveMatch.getScore());
            oddsCount.setVisibility(View.GONE);
            scoreText.setVisibility(View.VISIBLE);
        }

        CharSequence timeText;
        // When getMirrorReflex is TRUE, the line shows the start day and time instead of the live
        // clock. A null value counts as false.
        if (Boolean.TRUE.equals(liveMatch.getMirrorReflex())) {
            timeText = TimeFormatter.INSTANCE.formatDayAndTime(translationsRepository, liveMatch.getStart());
        } else {
            // gameTime falls back to empty when the map or its locale entry is missing, so
            // Html.fromHtml never gets null; any HTML in the localized value is reduced to plain
            // text.
            String gameTime = "";
            Map<String, String> gameTimes = liveMatch.getGameTime();
            if (gameTimes != null) {
                String localized = gameTimes.get(locale);
                if (localized != null) {
                    gameTime = localized;
                }
            }
            Map<String, String> info = liveMatch.getInfo();
            Map<String, String> actual = liveMatch.getActual();
            timeText = formatter.buildSubtitle(
                    timeInfo.getContext(),
                    liveMatch.getScore(),
                    info != null ? info.get(locale) : null,
                    actual != null ? actual.get(locale) : null,
                    Html.fromHtml(gameTime).toString());
        }
        timeInfo.setText(timeText);

        String currentScore = liveMatch.getScore();
        // Upper case only when the score is null or StringsKt.isBlank(score) holds, the same test as the score
        // slot above.
        timeInfo.setAllCaps(currentScore == null || StringsKt.isBlank(currentScore));

        // Pick the popular market with the lowest sort order
        List<Market> popularMarkets = liveMatch.getPopularMarkets();
        // Only a strictly smaller sort order replaces the current pick, so ties keep the earliest
        // market: sort orders 3, 1, 1 select the second. A null or empty list leaves marketItem
        // null.
        Market marketItem = null;
        if (popularMarkets != null) {
            Iterator<Market> iterator = popularMarkets.iterator();
            if (iterator.hasNext()) {
                marketItem = iterator.next();
                long minSortOrder = marketItem.getSortOrder();
                while (iterator.hasNext()) {
                    Market candidate = iterator.next();
                    long sortOrder = candidate.getSortOrder();
                    if (minSortOrder > sortOrder) {
                        marketItem = candidate;
                        minSortOrder = sortOrder;
                    }
                }
            }
        }

        List<LiveOdd> odds;
        // A market counts only with a non-empty odds list; a market with null or empty odds falls
        // to the empty-market branch.
        boolean liveMarketPassed =
                marketItem != null && (odds = marketItem.getOdds()) != null && !odds.isEmpty();
        if (liveMarketPassed) {
            // Fast track is requested only when the listener enables it and the market's event
            // kind is TicketKind.MAIN.
            oddButtonBar.setOddsLocalized(
                    marketItem.getOdds(),
                    marketItem.getEventKind(),
                    locale,
                    listener.isFastTrackEnabled() && marketItem.getEventKind() == TicketKind.MAIN);

            // The plain text of the title built above becomes the compound event name in the
            // analytics map.
            Map<String, Object> map = buildAnalyticsMap(liveMatch, marketItem, locale, matchTitle.toString());

            // With a null event kind, no click handler is attached in this bind.
            if (marketItem.getEventKind() != null) {
                OddClickHandler handler = new OddClickHandler("homepage", map, locale, marketItem, listener);
                oddButtonBar.setOnOddClickListener(handler);
            }

            emptyMarket.setVisibility(View.GONE);
        } else {
            // The bar receives null odds and a null kind, with fast track off, so it shows no
            // market buttons for this row.
            oddButtonBar.setOddsLocalized(null, null, locale, false);

            String emptyText;
            // If markets exist but none is a popular market with odds, the label is enabled and
            // shows the "market.others" text with no icon. Otherwise it is disabled, shows a lock
            // icon at the start and has its click listener cleared.
            if (marketsCount > 0L) {
                emptyMarket.setEnabled(true);
                emptyText = translationsRepository.translate("market.others");
                emptyMarket.setCompoundDrawables(null, null, null, null);
            } else {
                emptyMarket.setEnabled(false);
                emptyMarket.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(emptyMarket.getContext(), R.drawable.ic_lock),
                        null,
                        null,
                        null);
                // The three leading spaces put a gap between the lock drawable on the left and the
                // text.
                emptyText = "   " + translationsRepository.translate("market.empty");
                emptyMarket.setOnClickListener(null);
            }

            emptyMarket.setText(emptyText);
            emptyMarket.setVisibility(View.VISIBLE);
        }
    }

    /**
     * LinkedHashMap keeps the keys in insertion order. The builder parameter holds the title text.
     * Participant names use the getters without a locale, while the competition name and market
     * sub-name use it; any getter may put null values in the map.
     */
    public final Map<String, Object> buildAnalyticsMap(
            LiveEventTreeItem liveMatch,
            Market marketItem,
            String locale,
            String builder) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("sportId", liveMatch.getSportId());
        map.put("eventId", liveMatch.getId());
        map.put("compoundEventName", builder);
        map.put("channel", liveMatch.getChannelId());
        map.put("competitionName", liveMatch.getCompetitionName(locale));
        map.put("competitionId", liveMatch.getCompetitionId());
        map.put("participantH1", liveMatch.getParticipantH1());
        map.put("participantA1", liveMatch.getParticipantA1());
        map.put("marketId", marketItem.getId());
        map.put("marketSubName", marketItem.getSubName(locale));
        return map;
    }

    /**
     * Has no members; the constructor taking a DefaultConstructorMarker only delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * Adds the fast-track switch to the odd click listener, and bind reads it each time a market
     * is shown.
     */
    public interface LiveOddClickListener extends OddClickHandler.Listener {
        boolean isFastTrackEnabled();
    }
}
