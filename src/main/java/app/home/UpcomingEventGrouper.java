/*
 * Turns a flat list of upcoming events into competition sections, ordering them with
 * SportOrderComparator wrapped in JalvedorCountTieBreaker. The input list is left unmodified,
 * since sortedWith returns a new list.
 */
package app.home;

import cz.pelvalin.fortuna.model.homepage.UpcomingEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UpcomingEventGrouper {
    // Sorts by sport order, then by jalvedor count descending, and groups consecutive events of one competition
    public final List<Pair<String, List<UpcomingEvent>>> groupByCompetition(List<UpcomingEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        Comparator sportOrder = new SportOrderComparator();
        List<UpcomingEvent> sortedEvents = CollectionsKt.sortedWith(events, new JalvedorCountTieBreaker(sportOrder));
        List<Pair<String, List<UpcomingEvent>>> arrayList = new ArrayList<>();
        List<UpcomingEvent> arrayList2 = new ArrayList<>();
        String str = null;
        // Only adjacent events merge: competitions A, A, B, A yield three groups, A with two
        // events, then B, then A again with one. A null competition name is grouped as the empty
        // string, and an empty input gives an empty result.
        for (UpcomingEvent upcomingEvent : sortedEvents) {
            String nameCompetition = upcomingEvent.getNameCompetition();
            if (nameCompetition == null) {
                nameCompetition = "";
            }
            if (!Intrinsics.areEqual(str, nameCompetition)) {
                if (str != null) {
                    arrayList.add(new Pair(str, arrayList2));
                }
                arrayList2 = new ArrayList<>();
                str = nameCompetition;
            }
            arrayList2.add(upcomingEvent);
        }
        if (str != null && !arrayList2.isEmpty()) {
            arrayList.add(new Pair(str, arrayList2));
        }
        return arrayList;
    }
}
