package app.home;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.SportPage;
import cz.pelvalin.fortuna.utils.TimeFormatter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fortuna.core.config.data.Configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

/**
 * Rewrites the live-locale game-time label of running events and pushes each updated event into
 * the favorite, stream and sport pages.
 */
public final class LiveGameTimeUpdater {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_ITEMS = 8;
    public final Configuration configuration;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public LiveGameTimeUpdater(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
    }

    /**
     * Returns a one-entry map of the live locale to the new label. Returns null when the event has
     * no game time, lacks that locale key, or the new label is empty.
     */
    public final Map<String, String> getGameTimeMap(LiveEventTreeItem event) {
        String obj;
        Map gameTime = event.getGameTime();
        String str = gameTime != null ? (String) gameTime.get(this.configuration.getLiveLocale()) : null;
        Map gameTime2 = event.getGameTime();
        if (gameTime2 != null) {
            Iterator it = gameTime2.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = (String) it.next();
                if (Intrinsics.areEqual(obj, this.configuration.getLiveLocale())) {
                    break;
                }
            }
        } else {
            obj = null;
        }
        // Check order matters: a label with "&lt;" is only unescaped and a label without ":"
        // passes through unchanged, so only "prefix, mm:ss" labels get time arithmetic.
        String str2 = containsEscapedLessThan(str) ? unescapeLessThan(str) : lacksColon(str) ? nullToEmpty(str) : formatGameTime(str);
        // Null tells updateGameTime to leave the event untouched.
        return (obj == null || str2.length() == 0) ? null : MapsKt.mapOf(TuplesKt.to(obj, str2));
    }

    public final String unescapeLessThan(String str) {
        return str == null ? "" : StringsKt.replace(str, "&lt;", "<", false);
    }

    public final String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    // Expects "<prefix>, <mm:ss>" or "<prefix>, <number>"; anything else yields an empty string.
    public final String formatGameTime(String str) {
        String str2 = null;
        // Splits on every comma, so a label with more than one comma gives exactly "" below.
        List commaParts = str != null ? StringsKt.split(str, new String[]{","}, false, 0) : null;
        if (commaParts != null && commaParts.size() == 2) {
            String str3 = (String) commaParts.get(1);
            List timeParts = StringsKt.split(StringsKt.trim(str3).toString(), new String[]{":"}, false, 0);
            int i;
            if (timeParts.size() == 2) {
                Integer minutes = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(0)).toString());
                // A part that is not a number counts as 0 rather than failing.
                i = (minutes != null ? minutes.intValue() : 0) * 60;
                Integer seconds = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(1)).toString());
                i += seconds != null ? seconds.intValue() : 0;
            } else {
                Integer value = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(0)).toString());
                i = value != null ? value.intValue() : 0;
            }
            // Moves the clock back one second. For example, "P2, 12:30" is 750 s and is formatted
            // from 749 s. "P2, 0:00" gives -1, so the result is "" and the label is not updated.
            int i2 = i - 1;
            if (i2 >= 0) {
                Object str4 = commaParts.get(0);
                String formatElapsed = TimeFormatter.instance.formatElapsed(i2);
                // The prefix keeps its original spacing, and the ", " separator is written back.
                str2 = str4 + ", " + formatElapsed;
            }
        }
        return str2 == null ? "" : str2;
    }

    /**
     * A page counts as hockey only when its first live event has sport id "HOCKEY". Pages with no
     * events are skipped, and every event on a matched page is updated. A null model does nothing.
     */
    public final void updateHockeyEvents(LiveOverviewModel liveOverviewModel) {
        List<SportPage> sportPagesCopy;
        List<SportPage> hockeyPages;
        ArrayList<LiveEventTreeItem> events = null;
        if (liveOverviewModel == null || (sportPagesCopy = liveOverviewModel.getSportPagesCopy()) == null) {
            hockeyPages = null;
        } else {
            hockeyPages = new ArrayList<>();
            for (SportPage sportPage : sportPagesCopy) {
                LiveEventTreeItem firstEvent = (LiveEventTreeItem) CollectionsKt.firstOrNull(sportPage.getLiveEvents());
                if (Intrinsics.areEqual(firstEvent != null ? firstEvent.getSportId() : null, "HOCKEY")) {
                    hockeyPages.add(sportPage);
                }
            }
        }
        if (hockeyPages != null) {
            events = new ArrayList<>();
            for (SportPage sportPage : hockeyPages) {
                CollectionsKt.addAll(events, sportPage.getLiveEvents());
            }
        }
        if (events != null) {
            for (LiveEventTreeItem event : events) {
                updateGameTime(liveOverviewModel, event);
            }
        }
    }

    /**
     * Null is treated as an empty string, so the result is false.
     */
    public final boolean containsEscapedLessThan(String str) {
        return StringsKt.contains(str == null ? "" : str, "&lt;", false);
    }

    /**
     * Null counts as lacking a colon, so the caller maps it to "".
     */
    public final boolean lacksColon(String str) {
        return !StringsKt.contains(str == null ? "" : str, ":", false);
    }

    /**
     * The favorite and stream pages are always updated. A sport page is updated only when
     * findSportIndex does not return -1.
     */
    public final void updateEventInPages(LiveOverviewModel liveOverviewModel, String str, LiveEventTreeItem liveEventTreeItem) {
        SportPage sportPage;
        liveOverviewModel.getFavoritePage().updateEvent(str, liveEventTreeItem);
        liveOverviewModel.getStreamPage().updateEvent(str, liveEventTreeItem);
        int findSportIndex = liveOverviewModel.findSportIndex(str);
        if (findSportIndex != -1) {
            sportPage = liveOverviewModel.getSportPagesCopy().get(findSportIndex);
        } else {
            sportPage = null;
        }
        if (sportPage != null) {
            sportPage.updateEvent(str, liveEventTreeItem);
        }
    }

    /**
     * Events with a stopped clock keep their label. A null sport id throws here, before the label
     * is touched.
     */
    public final void updateGameTime(LiveOverviewModel liveOverviewModel, LiveEventTreeItem liveEventTreeItem) {
        if (liveEventTreeItem.getClockStopped()) {
            return;
        }
        String sportId = liveEventTreeItem.getSportId();
        Intrinsics.checkNotNull(sportId);
        Map<String, String> gameTimeMap = getGameTimeMap(liveEventTreeItem);
        if (gameTimeMap == null) {
            return;
        }
        // The event is changed before the pages are updated, so the pages receive the new label.
        liveEventTreeItem.setGameTime(gameTimeMap);
        updateEventInPages(liveOverviewModel, sportId, liveEventTreeItem);
    }
}
