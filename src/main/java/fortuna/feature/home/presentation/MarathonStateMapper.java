/*
 * Turns Marathon domain objects into MarathonState cards and a MarathonListState section, using
 * four collaborators set once in the constructor: localised strings, a date formatter, a currency
 * formatter and a clock. toSection sends each marathon through toState, which gathers status text,
 * counters, icon and detail rows from the other methods. Day counts use Joda-Time's whole-day
 * difference plus one, so both ends count. Several methods read the clock separately, so one
 * marathon may be judged against slightly different instants.
 */
package fortuna.feature.home.presentation;

import fortuna.core.currency.domain.Currency;
import fortuna.core.localisation.domain.StringKey;
import fortuna.core.numberFormat.presentation.FractionDigits;
import fortuna.feature.home.model.Marathon;

import app.currency.CurrencyFormatter;
import melnotro.format.DateFormatter;
import kotlin.collections.CollectionsKt;
import melnotro.localisation.LocalisationManager;
import melnotro.state.DetailItem;
import melnotro.state.MarathonListState;
import melnotro.time.CurrentTimeProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import org.joda.time.DateTime;
import org.joda.time.Days;

public final class MarathonStateMapper {

    /**
     * Source of the current instant; remainingDays and detailItems call now() each time rather
     * than sharing one reading.
     */
    public final CurrentTimeProvider clock;

    public final DateFormatter dateFormat;

    public final CurrencyFormatter currencyFormat;

    public final LocalisationManager strings;

    public MarathonStateMapper(
            LocalisationManager localisationManager,
            DateFormatter dateFormatter,
            CurrentTimeProvider currentTimeProvider,
            CurrencyFormatter currencyFormatter) {
        // A null failure reports the label given here, such as "string" or "clientTimestamp", not
        // the parameter name.
        Intrinsics.checkNotNullParameter(localisationManager, "string");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateTimeFormat");
        Intrinsics.checkNotNullParameter(currentTimeProvider, "clientTimestamp");
        Intrinsics.checkNotNullParameter(currencyFormatter, "currencyFormat");
        this.strings = localisationManager;
        this.dateFormat = dateFormatter;
        this.clock = currentTimeProvider;
        this.currencyFormat = currencyFormatter;
    }

    /**
     * Inclusive day span from start to end. Example: an end 36 hours after the start is 1 whole
     * day, returned as 2; equal instants give 0, returned as 1. A missing date, or an end a whole
     * day or more before the start, gives 0.
     */
    public final int daysBetween(Marathon marathon) {
        DateTime start = marathon.getStart();
        if (start == null) {
            return 0;
        }
        DateTime end = marathon.getEnd();
        if (end == null) {
            return 0;
        }
        int daysBetween = Days.daysBetween(start, end).getDays();
        return daysBetween < 0 ? 0 : daysBetween + 1;
    }

    /**
     * Same counting as daysBetween but from now: an end 10 hours ahead is 0 whole days, returned
     * as 1. A missing end, or one a whole day or more behind now, gives 0.
     */
    public final int remainingDays(Marathon marathon) {
        DateTime end = marathon.getEnd();
        if (end == null) {
            return 0;
        }
        int daysBetween = Days.daysBetween(this.clock.now(), end).getDays();
        return daysBetween < 0 ? 0 : daysBetween + 1;
    }

    /**
     * Only UPCOMING marathons with a start get a formatted date; statusText turns a null here into
     * an empty string.
     */
    public final String startDateText(Marathon marathon) {
        if (marathon.getState() != Marathon.State.UPCOMING) {
            return null;
        }
        DateTime start = marathon.getStart();
        return start == null ? null : this.dateFormat.formatLong(start);
    }

    public final String statusText(Marathon marathon) {
        String text;
        switch (marathon.getState()) {
            case QUALIFIED:
                if (marathon.getMinimalStake() != null) {
                    // The stake is inserted through toString(), so it does not go through the
                    // currency formatter.
                    text = this.strings.formatWithValue(StringKey.MARATHON_QUALIFIED, marathon.getMinimalStake().toString());
                } else {
                    text = this.strings.get(StringKey.MARATHON_QUALIFIED_NO_VALUE);
                }
                break;
            case UNQUALIFIED:
                text = this.strings.get(StringKey.MARATHON_UNQUALIFIED);
                break;
            case UPCOMING:
                LocalisationManager localisationManager = this.strings;
                StringKey stringKey = StringKey.MARATHON_STARTS;
                String startDateText = startDateText(marathon);
                // Keeps formatWithValue from getting null when an upcoming marathon has no start.
                if (startDateText == null) {
                    startDateText = "";
                }
                text = localisationManager.formatWithValue(stringKey, startDateText);
                break;
            case ENDED:
                text = this.strings.get(StringKey.MARATHON_ENDED);
                break;
            default:
                // Reached for a state outside the four handled cases.
                throw new NoWhenBranchMatchedException();
        }
        return text;
    }

    public final List<DetailItem> detailItems(Marathon marathon, Currency currency) {
        // Rows are added in a fixed order: total prize, minimal prize, start, end, then the
        // in-progress rows, then jokers; each is skipped when its data is missing.
        ArrayList arrayList = new ArrayList();
        if (marathon.getTotalPrize() != null) {
            String label = this.strings.get(StringKey.MARATHON_DETAIL_PRIZE_TOTAL);
            CurrencyFormatter currencyFormatter = this.currencyFormat;
            // The amount is reduced with intValue() and formatted with zero fraction digits, so
            // the row shows a whole amount.
            arrayList.add(new DetailItem(label, currencyFormatter.formatWithCurrency(marathon.getTotalPrize().intValue(), currency, FractionDigits.ZERO, false)));
        }
        if (marathon.getMinimalPrize() != null) {
            String label = this.strings.get(StringKey.MARATHON_DETAIL_PRIZE_MIN);
            CurrencyFormatter currencyFormatter = this.currencyFormat;
            arrayList.add(new DetailItem(label, currencyFormatter.formatWithCurrency(marathon.getMinimalPrize().intValue(), currency, FractionDigits.ZERO, false)));
        }
        // Chooses between the two joker labels further down; it stays true only when a start
        // exists and lies after now.
        boolean useJokersKey = true;
        // Comparing with Boolean.TRUE treats a null showStart as false, and the same holds for
        // showEnd and showPlayers below.
        if (Intrinsics.areEqual(marathon.getShowStart(), Boolean.TRUE) && marathon.getStart() != null) {
            String label = this.strings.get(StringKey.MARATHON_DETAIL_START);
            DateFormatter dateFormatter = this.dateFormat;
            arrayList.add(new DetailItem(label, dateFormatter.formatLong(marathon.getStart())));
        }
        if (Intrinsics.areEqual(marathon.getShowEnd(), Boolean.TRUE) && marathon.getEnd() != null) {
            String label = this.strings.get(StringKey.MARATHON_DETAIL_END);
            DateFormatter dateFormatter = this.dateFormat;
            arrayList.add(new DetailItem(label, dateFormatter.formatLong(marathon.getEnd())));
        }
        // Remaining days, player count and prize share appear only when start is present and
        // start.isBefore(now) holds. The days row also needs an end, end.isAfter(now) and showEnd set to TRUE.
        if (marathon.getStart() != null && marathon.getStart().isBefore(this.clock.now())) {
            if (marathon.getEnd() != null && marathon.getEnd().isAfter(this.clock.now()) && Intrinsics.areEqual(marathon.getShowEnd(), Boolean.TRUE)) {
                arrayList.add(new DetailItem(this.strings.get(StringKey.MARATHON_DETAIL_REMAIN_DAY), String.valueOf(remainingDays(marathon))));
            }
            // Needs a player count and showPlayers equal to TRUE; a null flag hides the row.
            if (marathon.getPlayers() != null && Intrinsics.areEqual(marathon.getShowPlayers(), Boolean.TRUE)) {
                arrayList.add(new DetailItem(this.strings.get(StringKey.MARATHON_DETAIL_REMAIN_PLAYER), marathon.getPlayers().toString()));
            }
            if (marathon.getApproxPrize() != null) {
                String label = this.strings.get(StringKey.MARATHON_DETAIL_PRIZE_SHARE);
                CurrencyFormatter currencyFormatter = this.currencyFormat;
                arrayList.add(new DetailItem(label, currencyFormatter.formatWithCurrency(marathon.getApproxPrize().intValue(), currency, FractionDigits.ZERO, false)));
            }
        }
        if (marathon.getRemainingJokers() != null) {
            LocalisationManager localisationManager = this.strings;
            StringKey stringKey = StringKey.MARATHON_DETAIL_JOKERS;
            StringKey remainingJokersKey = StringKey.MARATHON_DETAIL_REMAINING_JOKERS;
            DateTime start = marathon.getStart();
            // Example: a start tomorrow keeps MARATHON_DETAIL_JOKERS; a start yesterday, or no
            // start, switches to MARATHON_DETAIL_REMAINING_JOKERS.
            if (start == null || !start.isAfter(this.clock.now())) {
                useJokersKey = false;
            }
            if (!useJokersKey) {
                stringKey = remainingJokersKey;
            }
            String label = localisationManager.get(stringKey);
            arrayList.add(new DetailItem(label, marathon.getRemainingJokers().toString()));
        }
        return arrayList;
    }

    /**
     * Null players count as 0, so the result is true only for a positive count on an ongoing
     * marathon.
     */
    public final boolean hasPlayers(Marathon marathon) {
        Integer players = marathon.getPlayers();
        return (players != null ? players.intValue() : 0) > 0 && isOngoing(marathon);
    }

    public final boolean isOngoing(Marathon marathon) {
        // An UPCOMING marathon is never ongoing even with days left, and a QUALIFIED one stops
        // being ongoing when remainingDays reaches 0.
        return remainingDays(marathon) > 0 && (marathon.getState() == Marathon.State.QUALIFIED || marathon.getState() == Marathon.State.UNQUALIFIED);
    }

    /**
     * Builds one card: a missing title becomes an empty string, a null id fails in requireValid,
     * and a null info passes through as null rules.
     */
    public final MarathonState toState(Marathon marathon, Currency currency) {
        MarathonState.StateIcon stateIcon;
        Intrinsics.checkNotNullParameter(marathon, "marathon");
        Intrinsics.checkNotNullParameter(currency, "currency");
        String id = MarathonState.MarathonId.requireValid(marathon.getId());
        String title = marathon.getTitle();
        if (title == null) {
            title = "";
        }
        String status = statusText(marathon);
        boolean showPlayers = hasPlayers(marathon);
        Integer players = marathon.getPlayers();
        int playerCount = players != null ? players.intValue() : 0;
        boolean showDays = isOngoing(marathon);
        int daysTotal = daysBetween(marathon);
        int daysRemaining = remainingDays(marathon);
        Marathon.State state = marathon.getState();
        switch (state) {
            case QUALIFIED:
                stateIcon = MarathonState.StateIcon.RUNNING;
                break;
            case UNQUALIFIED:
                stateIcon = MarathonState.StateIcon.UNQUALIFIED;
                break;
            default:
                stateIcon = MarathonState.StateIcon.INFO;
                break;
        }
        String daysTitle = this.strings.get(StringKey.MARATHON_DAY);
        String playersTitle = this.strings.get(StringKey.MARATHON_PLAYER);
        String summaryLabel = this.strings.get(StringKey.MARATHON_DETAIL_SUMMARY);
        List<DetailItem> details = detailItems(marathon, currency);
        String rulesLabel = this.strings.get(StringKey.MARATHON_DETAIL_RULES);
        String info = marathon.getInfo();
        // The trailing null fills the marker argument of the forwarding constructor.
        return new MarathonState(id, title, status, showPlayers, playerCount, showDays, daysTotal, daysRemaining, stateIcon, daysTitle, playersTitle, summaryLabel, details, rulesLabel, info, null);
    }

    public final MarathonListState toSection(boolean enabled, Currency currency, List<Marathon> marathons) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(marathons, "marathons");
        // The section is hidden when disabled or empty, yet every marathon is still mapped, so the
        // state list is complete either way.
        boolean visible = enabled && !marathons.isEmpty();
        String title = this.strings.get(StringKey.MARATHON_SECTION);
        List<Marathon> source = marathons;
        // collectionSizeOrDefault sizes the list from the input's own size, since a List is a
        // Collection; 10 is only the fallback for other iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        Iterator<Marathon> iterator = source.iterator();
        while (iterator.hasNext()) {
            arrayList.add(toState(iterator.next(), currency));
        }
        return new MarathonListState(visible, title, arrayList);
    }
}
