package cz.pelvalin.fortuna.model.live.overview;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.LiveSportData;

import kotlin.jvm.internal.Intrinsics;
import app.list.AsyncListDiffer;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * A FilteredPage that groups events only by competition name, with no separate favorite header
 * group.
 */
public final class FavoritePage extends FilteredPage {

    public static final int $stable = 0;

    public FavoritePage(String type, String name, Set<String> collapsed, List<LiveSportData> data, Comparator<LiveEventTreeItem> comparator, LiveEventFilter filter) {
        super(type, name, collapsed, data, comparator, filter);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
    }

    /**
     * A header is added whenever the competition name differs from the previous header's name.
     * Events of one competition get a single header only if they are adjacent in eventList. A null
     * name is compared like any other name.
     */
    @Override
    public void appendCompetitionsAndEventsSnapshots(List<AsyncListDiffer.DiffItem> snapshot, List<LiveEventTreeItem> eventList, String locale) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        Intrinsics.checkNotNullParameter(locale, "locale");
        LiveCompetitionHeader lastCompetitionHeader = null;
        for (LiveEventTreeItem event : eventList) {
            if (lastCompetitionHeader == null || !Intrinsics.areEqual(lastCompetitionHeader.getName(), event.getCompetitionName(locale)))
            {
                lastCompetitionHeader = LiveCompetitionHeader.Companion.createCompetition(event.getCompetitionName(locale));
                snapshot.add(lastCompetitionHeader);
            }
            snapshot.add(event.deepCopy());
        }
    }
}
