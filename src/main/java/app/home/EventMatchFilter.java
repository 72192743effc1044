/*
 * Decides whether a live event passes a sport's filter state, which may name competitions and a
 * time limit in minutes. A null state, or one with a limit of -1 and no competitions, lets
 * everything through. Otherwise the competition test runs first and the time test second, using
 * the clock from CurrentTimeProvider.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;

import melnotro.livefilters.CompetitionName;
import melnotro.livefilters.SportState;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;
import melnotro.time.CurrentTimeProvider;

import java.util.Iterator;

import org.joda.time.DateTime;

public final class EventMatchFilter {
    public final CurrentTimeProvider clientTimestamp;

    public EventMatchFilter(CurrentTimeProvider currentTimeProvider) {
        Intrinsics.checkNotNullParameter(currentTimeProvider, "clientTimestamp");
        this.clientTimestamp = currentTimeProvider;
    }

    public final boolean isEventIncluded(LiveEventTreeItem liveEventTreeItem, SportState sportState, String str) {
        Intrinsics.checkNotNullParameter(liveEventTreeItem, "event");
        Intrinsics.checkNotNullParameter(str, "locale");
        if (sportState == null || (sportState.getTimeLimit() == -1 && sportState.getCompetitions().isEmpty())) {
            return true;
        }
        // With competitions selected, the event has to belong to one of them
        if (!sportState.getCompetitions().isEmpty()) {
            ImmutableList competitions = sportState.getCompetitions();
            boolean matched = false;
            Iterator it = competitions.iterator();
            while (it.hasNext()) {
                // Competition names are matched by exact equality against the event's name in the
                // given locale, and the first match ends the search.
                if (Intrinsics.areEqual(((CompetitionName) it.next()).getName(), liveEventTreeItem.getCompetitionName(str))) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        if (sportState.getTimeLimit() == -1) {
            return true;
        }
        // The limit counts back from now: with a 30-minute limit at 20:00 the cutoff is 19:30. An
        // event that started at 19:30 or later passes, one from 19:29 fails, and an event with no
        // start time always passes.
        DateTime dateTime = this.clientTimestamp.now().minusMinutes(sportState.getTimeLimit());
        return liveEventTreeItem.getStart() == null || liveEventTreeItem.getStart().isAfter(dateTime) || liveEventTreeItem.getStart().isEqual(dateTime);
    }
}
