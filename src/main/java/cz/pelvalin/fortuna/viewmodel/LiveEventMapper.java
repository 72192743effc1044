/*
 * Turns live event tree items into display state for a list of live matches.
 * groupMatchesByCompetition buckets the items by their localised competition name and calls
 * buildMatchCard once per item. buildMatchCard assembles each LiveMatch2 from the item's
 * competitors, scores, odds matrices, labels and time progress. It uses scoreSegment for the main
 * score and buildZeroPaddedScoreParts for the per-segment scores. Every method is static and keeps
 * no state between calls, and locale-dependent text is read from the item's maps with the locale
 * string passed in.
 */
package cz.pelvalin.fortuna.viewmodel;

import cz.pelvalin.fortuna.ExtensionsKt;
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.pl.R;

import fortuna.core.jalvedor.data.TicketData;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.odds.data.LiveOdd;
import fortuna.core.odds.data.Market;
import fortuna.core.odds.presentation.OddButtonContent;
import fortuna.core.odds.presentation.OddStateMapper;
import fortuna.core.ticket.data.Ticket;
import fortuna.core.ticket.data.TicketKind;

import app.live.CompetitionDetail;
import app.live.LiveCompetitor;
import app.live.LiveMatch2;
import melnotro.localisation.LocalisationManager;
import kotlin.text.StringsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.collections.CollectionsKt;
import melnotro.oddselection.OddSelectionPending;
import melnotro.odds2.OddBetParams;
import melnotro.odds2.OddMatrixState;
import kotlin.jvm.internal.Intrinsics;
import app.core.SupportCalculator;
import melnotro.lookup.TwoStringIntegerFunction;
import app.icon.ImageSource;
import app.icon.TeamIconImageSourceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public abstract class LiveEventMapper {
    /**
     * Builds one side's per-segment scores, zero-padded to a common width. The width is the widest
     * digit count across both sides of every segment, so the home and away calls share it and
     * their columns line up. Example: info "6:4 | 3:6" and actual "10:9" give pairs [6,4], [3,6]
     * and [10,9], so the width is 2. The home result is "06", "03", "10" and the away result is
     * "04", "06", "09". With info and actual both null the result is an empty list.
     */
    public static final ImmutableList buildZeroPaddedScoreParts(String info, String actual, boolean home) {
        Integer widestDigits;
        List infoParts;
        if (info != null) {
            // Splitting an empty info string still yields one empty segment, which becomes a
            // single "" part for the home side.
            infoParts = StringsKt.split(info, new String[]{" | "}, false, 0);
        } else {
            infoParts = null;
        }
        if (infoParts == null) {
            infoParts = CollectionsKt.emptyList();
        }
        // The current segment from actual, when present, always comes after the finished segments
        // from info.
        Iterable segments = CollectionsKt.plus((Collection) infoParts, (Iterable) CollectionsKt.listOfNotNull(actual));
        ArrayList scorePairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
        Iterator it = segments.iterator();
        while (it.hasNext()) {
            // A segment without ":" becomes a one-element list holding only a home value.
            scorePairs.add(StringsKt.split((String) it.next(), new String[]{":"}, false, 0));
        }
        // Widest digit count among all score values, used as the padding length
        Iterator it2 = CollectionsKt.flatten(scorePairs).iterator();
        // No values at all leaves the width null, and it is turned into 0 below.
        if (it2.hasNext()) {
            String firstValue = (String) it2.next();
            StringBuilder sb = new StringBuilder();
            // Only digit characters count towards a value's width, so "7*" counts as 1.
            int length = firstValue.length();
            for (int i = 0; i < length; i++) {
                char ch = firstValue.charAt(i);
                if (Character.isDigit(ch)) {
                    sb.append(ch);
                }
            }
            String firstDigits = sb.toString();
            Intrinsics.checkNotNullExpressionValue(firstDigits, "filterTo(StringBuilder(), predicate).toString()");
            Integer maxLength = Integer.valueOf(firstDigits.length());
            while (it2.hasNext()) {
                String nextValue = (String) it2.next();
                StringBuilder nextSb = new StringBuilder();
                int nextValueLength = nextValue.length();
                for (int i = 0; i < nextValueLength; i++) {
                    char ch = nextValue.charAt(i);
                    if (Character.isDigit(ch)) {
                        nextSb.append(ch);
                    }
                }
                String nextDigits = nextSb.toString();
                Intrinsics.checkNotNullExpressionValue(nextDigits, "filterTo(StringBuilder(), predicate).toString()");
                Integer nextLength = Integer.valueOf(nextDigits.length());
                // Keeps the running maximum and replaces it only when a later value is strictly
                // wider.
                if (maxLength.compareTo(nextLength) < 0) {
                    maxLength = nextLength;
                }
            }
            widestDigits = maxLength;
        } else {
            widestDigits = null;
        }
        // A padding length of 0 makes padStart below return each part unchanged.
        int padLength = widestDigits != null ? widestDigits.intValue() : 0;
        ArrayList sideParts = new ArrayList();
        for (Object pair : scorePairs) {
            // Index 0 is the home value and index 1 the away value. Segments without an away value
            // are skipped for the away side, so the two sides' lists can differ in length.
            String part = (String) CollectionsKt.getOrNull((List) pair, !home ? 1 : 0);
            if (part != null) {
                sideParts.add(part);
            }
        }
        ArrayList paddedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(sideParts, 10));
        for (Object part : sideParts) {
            // padStart compares the whole string length, not just its digits, with padLength, and
            // never shortens a value that is already long enough.
            paddedParts.add(StringsKt.padStart((String) part, padLength, '0'));
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(paddedParts);
    }

    /**
     * Splits on " : " with the spaces, unlike the bare ":" used for per-set scores. A null score,
     * or one without the separator for the away side, gives "".
     */
    public static final String scoreSegment(String score, boolean home) {
        List parts;
        String segment;
        // Example: "2 : 1" gives "2" for home and "1" for away, while "2:1" without spaces gives
        // "2:1" for home and "" for away.
        if (score != null && (parts = StringsKt.split(score, new String[]{" : "}, false, 0)) != null) {
            segment = (String) CollectionsKt.getOrNull(parts, !home ? 1 : 0);
        } else {
            segment = null;
        }
        if (segment == null) {
            return "";
        }
        return segment;
    }

    /**
     * Returns one League per distinct competition name, in the order each name first appears. Each
     * League holds the cards of its items in their original order. An empty input list gives an
     * empty result. ticketData is not checked and may be null, which buildMatchCard accepts.
     */
    public static final List<LiveEventState.League> groupMatchesByCompetition(
        List<LiveEventTreeItem> treeItems,
        LocalisationManager localisationManager,
        String sportId,
        String locale,
        TicketData ticketData,
        OddSelectionPending oddSelectionPending,
        OddStateMapper oddStateMapper,
        TeamIconImageSourceProvider teamIconImageSourceProvider,
        SupportCalculator supportCalculator,
        TwoStringIntegerFunction twoStringIntegerFunction,
        boolean withPopularMarkets
    ) {
        Intrinsics.checkNotNullParameter(treeItems, "<this>");
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(oddSelectionPending, "oddSelectionPending");
        Intrinsics.checkNotNullParameter(oddStateMapper, "oddStateMapper");
        Intrinsics.checkNotNullParameter(teamIconImageSourceProvider, "teamIconProvider");
        Intrinsics.checkNotNullParameter(supportCalculator, "marketHelper");
        Intrinsics.checkNotNullParameter(twoStringIntegerFunction, "sportProgressProvider");
        ArrayList matches = new ArrayList();
        // Grouping runs over this copy rather than over the caller's list.
        matches.addAll(treeItems);
        // A LinkedHashMap keeps first-seen order and accepts a null competition name as its own
        // key.
        LinkedHashMap<String, List> byCompetition = new LinkedHashMap<>();
        Iterator it = matches.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            String competitionName = ((LiveEventTreeItem) item).getCompetitionName(locale);
            List group = byCompetition.get(competitionName);
            if (group == null) {
                group = new ArrayList();
                byCompetition.put(competitionName, group);
            }
            group.add(item);
        }
        ArrayList<LiveEventState.League> leagues = new ArrayList<>(byCompetition.size());
        for (Map.Entry<String, List> entry : byCompetition.entrySet()) {
            String competitionName = entry.getKey();
            List group = entry.getValue();
            // The id joins the strings with no separator: sportId "7" and a first item id "123"
            // give "7123". Every group has at least one item because groups are created only when
            // an item is added, so first() cannot fail here.
            String leagueId = sportId + ((LiveEventTreeItem) CollectionsKt.first(group)).getId();
            // A null competition name is shown as an empty string. It still stays a separate group
            // from items whose name is already "".
            if (competitionName == null) {
                competitionName = "";
            }
            Iterable<LiveEventTreeItem> groupItems = group;
            ArrayList cards = new ArrayList(CollectionsKt.collectionSizeOrDefault(groupItems, 10));
            // Every card in every league is built with the same shared dependencies and the same
            // withPopularMarkets flag.
            for (LiveEventTreeItem liveEventTreeItem : groupItems) {
                cards.add(
                    buildMatchCard(
                        localisationManager,
                        liveEventTreeItem,
                        ticketData,
                        locale,
                        oddSelectionPending,
                        oddStateMapper,
                        teamIconImageSourceProvider,
                        supportCalculator,
                        twoStringIntegerFunction,
                        withPopularMarkets
                    )
                );
            }
            leagues.add(
                new LiveEventState.League(
                    leagueId,
                    sportId,
                    competitionName,
                    kotlinx.collections.immutable.ExtensionsKt.toImmutableList(cards)
                )
            );
        }
        return leagues;
    }

    /**
     * Replaces each literal, case-sensitive "#star#" tag with a white star character. A string
     * without the tag comes back with the same content.
     */
    public static final String replaceStarTag(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return StringsKt.replace(str, "#star#", "\u2606", false);
    }

    /**
     * Builds the card for one match. Text maps are read with liveLocale, and any missing name or
     * score falls back to "" rather than null. Odds are grouped per market into one single-row
     * matrix each, with a button marked selected when its tip is in the ticket or pending. When
     * the match has no market list, the card gets a single placeholder matrix instead.
     */
    public static final LiveMatch2 buildMatchCard(
        LocalisationManager localisationManager,
        LiveEventTreeItem liveEventTreeItem,
        TicketData ticketData,
        String liveLocale,
        OddSelectionPending oddSelectionPending,
        OddStateMapper oddStateMapper,
        TeamIconImageSourceProvider teamIconImageSourceProvider,
        SupportCalculator supportCalculator,
        TwoStringIntegerFunction twoStringIntegerFunction,
        boolean withPopularMarkets
    ) {
        Market firstMarket;
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(liveEventTreeItem, "match");
        Intrinsics.checkNotNullParameter(liveLocale, "liveLocale");
        Intrinsics.checkNotNullParameter(oddSelectionPending, "oddSelectionPending");
        Intrinsics.checkNotNullParameter(oddStateMapper, "oddStateMapper");
        Intrinsics.checkNotNullParameter(teamIconImageSourceProvider, "teamIconProvider");
        Intrinsics.checkNotNullParameter(supportCalculator, "marketHelper");
        Intrinsics.checkNotNullParameter(twoStringIntegerFunction, "sportProgressProvider");
        Number marketsCount = liveEventTreeItem.getMarketsCount();
        String moreMarketsLabel = "";
        if (marketsCount != null) {
            long count = marketsCount.longValue();
            // The label counts markets beyond the first: a count of 5 gives "+4". A count of 0, 1
            // or null leaves it "".
            if (count > 1) {
                moreMarketsLabel = "+" + (count - 1);
            }
            if (moreMarketsLabel == null) {
                moreMarketsLabel = "";
            }
        }
        List<Market> marketsForCard = liveEventTreeItem.getMarketsForCard(withPopularMarkets);
        List markets = marketsForCard == null ? CollectionsKt.emptyList() : marketsForCard;
        String eventId;
        if (marketsForCard != null && (firstMarket = CollectionsKt.firstOrNull(marketsForCard)) != null) {
            eventId = firstMarket.getEventId();
        } else {
            eventId = null;
        }
        // The event id comes from the first card market, with "" when there are no markets. The
        // call runs before the matrices below are built from the same market objects.
        supportCalculator.disableSupportingOdds(markets, eventId == null ? "" : eventId, TicketKind.LIVE);
        // Single-button placeholder used when the match has no markets for the card
        ImmutableList[] emptyRows = new ImmutableList[1];
        OddButtonContent.OddButtonState[] emptyButtons = new OddButtonContent.OddButtonState[1];
        String emptyLabel = localisationManager.get(StringKey.LIVE_EVENT_MARKET_EMPTY);
        OddBetParams emptyParams = new OddBetParams(0, null, 0.0d, 0, null, 31, null);
        emptyButtons[0] = new OddButtonContent.OddButtonState("-1", emptyLabel, null, null, null, false, true, false, true, false,
            false, emptyParams, null, false, false, 30396, null);
        emptyRows[0] = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(emptyButtons);
        ImmutableList emptyItemList = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(emptyRows);
        // This placeholder is used only when getMarketsForCard returns null. An empty market list
        // instead yields an empty matrix list, and the card then shows no matrix.
        OddMatrixState emptyMatrixState = new OddMatrixState(emptyItemList, null, 2, null);
        ArrayList matrixStates;
        if (marketsForCard != null) {
            matrixStates = new ArrayList(CollectionsKt.collectionSizeOrDefault(marketsForCard, 10));
            for (Market market : marketsForCard) {
                List<LiveOdd> odds = market.getOdds();
                LiveOdd firstOdd;
                int displayCount;
                // A null or empty odds list gives a display count of 0. The first odd's display
                // count limits how many odds are shown for the whole market.
                if (odds != null && (firstOdd = CollectionsKt.firstOrNull(odds)) != null) {
                    displayCount = firstOdd.getDisplayCount();
                } else {
                    displayCount = 0;
                }
                List<LiveOdd> allOdds = market.getOdds();
                // Kotlin's take requires a non-negative count, so a negative display count would
                // throw here. A count larger than the list simply keeps every odd.
                List shownOdds = allOdds != null ? CollectionsKt.take(allOdds, displayCount) : null;
                Long matchMarketsCount = liveEventTreeItem.getMarketsCount();
                // This is the match-wide market count, not the size of this market. It chooses the
                // fallback button label below.
                int marketCount = matchMarketsCount != null ? (int) matchMarketsCount.longValue() : 0;
                OddMatrixState matrixState = null;
                if (shownOdds != null) {
                    ArrayList selectedOdds = new ArrayList();
                    for (Object item : shownOdds) {
                        LiveOdd odd = (LiveOdd) item;
                        Number tipId = odd.getTipId();
                        boolean selected;
                        if (tipId != null) {
                            int tipIdValue = tipId.intValue();
                            Ticket ticket;
                            // With no ticket data or no ticket, only a pending selection can mark
                            // an odd as selected. Odds without a tip id are never selected.
                            boolean inTicket = ticketData != null && (ticket = ticketData.getTicket()) != null
                                && ticket.hasSelectedOdd(tipIdValue);
                            selected = inTicket || oddSelectionPending.isPending(odd.getInfo(), odd.getTipId());
                        } else {
                            selected = false;
                        }
                        if (selected) {
                            selectedOdds.add(odd);
                        }
                    }
                    ArrayList selectedTipIds = new ArrayList();
                    Iterator it = selectedOdds.iterator();
                    while (it.hasNext()) {
                        Integer tipId = ((LiveOdd) it.next()).getTipId();
                        if (tipId != null) {
                            selectedTipIds.add(tipId);
                        }
                    }
                    // Duplicate tip ids collapse in the set passed to the mapper.
                    matrixState = oddStateMapper.getSingleRowMatrixState(
                        shownOdds,
                        CollectionsKt.toSet(selectedTipIds),
                        3,
                        false,
                        false
                    );
                }
                // The fallback is used when the market has no odds list, or when the mapper
                // returns null.
                if (matrixState == null) {
                    ImmutableList[] rows = new ImmutableList[1];
                    OddButtonContent.OddButtonState[] buttons = new OddButtonContent.OddButtonState[1];
                    // When the match has other markets the button reads "others", otherwise
                    // "empty". The two flags that are true in the empty placeholder are true here
                    // only when marketCount is 0 or less.
                    String label = marketCount > 0 ? localisationManager.get(StringKey.LIVE_EVENT_MARKET_OTHERS)
                        : localisationManager.get(StringKey.LIVE_EVENT_MARKET_EMPTY);
                    OddBetParams params = new OddBetParams(0, null, 0.0d, 0, null, 31, null);
                    buttons[0] = new OddButtonContent.OddButtonState("-1", label, null, null, null, false, marketCount <= 0, false,
                        marketCount <= 0, false, false, params, null, false, false, 30396, null);
                    rows[0] = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(buttons);
                    ImmutableList itemList = kotlinx.collections.immutable.ExtensionsKt.persistentListOf(rows);
                    matrixState = new OddMatrixState(itemList, null, 2, null);
                }
                matrixStates.add(matrixState);
            }
        } else {
            matrixStates = null;
        }
        Map<String, String> info = liveEventTreeItem.getInfo();
        String infoText = info != null ? info.get(liveLocale) : null;
        Map<String, String> actual = liveEventTreeItem.getActual();
        String actualText = actual != null ? actual.get(liveLocale) : null;
        Map<String, String> gameTime = liveEventTreeItem.getGameTime();
        String gameTimeText = gameTime != null ? gameTime.get(liveLocale) : null;
        // The game time falls back to the first value in any locale, then to "". It is only fed to
        // the progress computation below.
        if (gameTimeText == null) {
            Map<String, String> gameTime2 = liveEventTreeItem.getGameTime();
            if (gameTime2 != null) {
                Collection<String> values = gameTime2.values();
                if (values != null) {
                    gameTimeText = CollectionsKt.firstOrNull(values);
                }
            }
            if (gameTimeText == null) {
                gameTimeText = "";
            }
        }
        List popularMarketNames;
        // Without popular markets the names list is empty. With them, a missing list becomes null
        // here and empty at the end, and each market name without a subname for the locale becomes
        // "".
        if (withPopularMarkets) {
            List<Market> popularMarkets = liveEventTreeItem.getPopularMarkets();
            if (popularMarkets != null) {
                ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(popularMarkets, 10));
                for (Market popularMarket : popularMarkets) {
                    Map<String, String> subNames = popularMarket.getSubNames();
                    String subName;
                    if (subNames == null || (subName = subNames.get(liveLocale)) == null) {
                        subName = "";
                    }
                    names.add(subName);
                }
                popularMarketNames = names;
            } else {
                popularMarketNames = null;
            }
        } else {
            popularMarketNames = CollectionsKt.emptyList();
        }
        String id = liveEventTreeItem.getId();
        String sportId = liveEventTreeItem.getSportId();
        // Only an explicit TRUE counts as mirrored, so a null value leaves notMirrored true.
        boolean notMirrored = !Intrinsics.areEqual(liveEventTreeItem.getMirrorReflex(), Boolean.TRUE);
        String liveLabel = localisationManager.get(StringKey.LIVE_LABEL);
        int favouriteIcon = liveEventTreeItem.isFavorite() ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off;
        Boolean stream = liveEventTreeItem.getStream();
        boolean hasStream = stream != null ? stream.booleanValue() : false;
        String participantH1 = liveEventTreeItem.getParticipantH1(liveLocale);
        if (participantH1 == null) {
            participantH1 = "";
        }
        ImageSource homeIcon = teamIconImageSourceProvider.createTeamImageSource(liveEventTreeItem.getParticipantH1IconFileName(), R.drawable.ic_team_generic);
        String homeScore = scoreSegment(liveEventTreeItem.getScore(), true);
        Map<String, Integer> scoreboard = liveEventTreeItem.getScoreboard();
        Integer homeRedCardsValue;
        int homeRedCards;
        // Red cards are read from the fixed scoreboard key for each team, and a missing scoreboard
        // or key gives 0.
        if (scoreboard != null && (homeRedCardsValue = scoreboard.get("team1RedCards")) != null) {
            homeRedCards = homeRedCardsValue;
        } else {
            homeRedCards = 0;
        }
        // Both sides are padded to the width taken from both sides' values, so home and away part
        // lists align.
        ImmutableList homeScoreParts = buildZeroPaddedScoreParts(infoText, actualText, true);
        LiveCompetitor homeCompetitor = new LiveCompetitor(participantH1, homeIcon, homeScore, homeRedCards, homeScoreParts);
        String participantA1 = liveEventTreeItem.getParticipantA1(liveLocale);
        if (participantA1 == null) {
            participantA1 = "";
        }
        ImageSource awayIcon = teamIconImageSourceProvider.createTeamImageSource(liveEventTreeItem.getParticipantA1IconFileName(), R.drawable.ic_team_generic);
        String awayScore = scoreSegment(liveEventTreeItem.getScore(), false);
        Map<String, Integer> scoreboard2 = liveEventTreeItem.getScoreboard();
        Integer awayRedCardsValue;
        int awayRedCards;
        if (scoreboard2 != null && (awayRedCardsValue = scoreboard2.get("team2RedCards")) != null) {
            awayRedCards = awayRedCardsValue;
        } else {
            awayRedCards = 0;
        }
        ImmutableList awayScoreParts = buildZeroPaddedScoreParts(infoText, actualText, false);
        LiveCompetitor awayCompetitor = new LiveCompetitor(participantA1, awayIcon, awayScore, awayRedCards, awayScoreParts);
        Map<String, String> info2 = liveEventTreeItem.getInfo();
        String detailInfo = info2 != null ? info2.get(liveLocale) : null;
        Map<String, String> actual2 = liveEventTreeItem.getActual();
        String detailActual = actual2 != null ? actual2.get(liveLocale) : null;
        Map<String, String> gameTime3 = liveEventTreeItem.getGameTime();
        String rawGameTime;
        String detailGameTime;
        // Unlike gameTimeText, the detail game time uses only the liveLocale entry with no
        // fallback, and it is formatted before display.
        if (gameTime3 != null && (rawGameTime = gameTime3.get(liveLocale)) != null) {
            detailGameTime = ExtensionsKt.formatGameTime(rawGameTime);
        } else {
            detailGameTime = null;
        }
        CompetitionDetail competitionDetail = new CompetitionDetail(detailInfo, detailActual, detailGameTime);
        Number progress = twoStringIntegerFunction.compute(liveEventTreeItem.getSportId(), gameTimeText);
        // The provider's integer is treated as a percentage: 45 becomes 0.45f. A null result
        // leaves the progress null.
        Float progressFraction = progress != null ? Float.valueOf(progress.intValue() / 100.0F) : null;
        // A null matrix list means the match had no card markets, so the single empty placeholder
        // is used.
        List cardMatrixStates = matrixStates == null ? CollectionsKt.listOf(emptyMatrixState) : matrixStates;
        List cardMarketNames = popularMarketNames == null ? CollectionsKt.emptyList() : popularMarketNames;
        return new LiveMatch2(
            id,
            sportId,
            notMirrored,
            liveLabel,
            favouriteIcon,
            hasStream,
            homeCompetitor,
            awayCompetitor,
            competitionDetail,
            moreMarketsLabel,
            progressFraction,
            cardMatrixStates,
            cardMarketNames
        );
    }
}
