/*
 * Steps the displayed game clock of live hockey events down by one second per pass.
 * updateHockeyEvents picks the sport pages whose first event is hockey, and updateGameTime
 * rewrites each event's label under the configured live locale. It then pushes the changed event
 * into the favorite page, the stream page and its sport page. Events with a stopped clock, no
 * entry for the locale, or an empty new label are left untouched.
 */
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
     * Returns a one-entry map from the live-locale key to the new label. It returns null when the
     * event has no key equal to the live locale or the new label is empty, so the key returned is
     * always the locale itself.
     */
    public final Map<String, String> getGameTimeMap(LiveEventTreeItem event) {
        String localeKey;
        Map gameTime = event.getGameTime();
        String label = gameTime != null ? (String) gameTime.get(this.configuration.getLiveLocale()) : null;
        Map gameTimeByLocale = event.getGameTime();
        if (gameTimeByLocale != null) {
            Iterator it = gameTimeByLocale.keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    localeKey = null;
                    break;
                }
                localeKey = (String) it.next();
                if (Intrinsics.areEqual(localeKey, this.configuration.getLiveLocale())) {
                    break;
                }
            }
        } else {
            localeKey = null;
        }
        // Check order matters: a label with "&lt;" is only unescaped and a label without ":"
        // passes through unchanged, so only "prefix, mm:ss" labels get time arithmetic.
        String newLabel = containsEscapedLessThan(label) ? unescapeLessThan(label) : lacksColon(label) ? nullToEmpty(label) : formatGameTime(label);
        return (localeKey == null || newLabel.length() == 0) ? null : MapsKt.mapOf(TuplesKt.to(localeKey, newLabel));
    }

    /**
     * Replaces every "&lt;" with "<", case-sensitively; null becomes the empty string, which
     * getGameTimeMap treats as nothing to update.
     */
    public final String unescapeLessThan(String value) {
        return value == null ? "" : StringsKt.replace(value, "&lt;", "<", false);
    }

    public final String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    // Expects "<prefix>, <mm:ss>" or "<prefix>, <number>"; anything else yields an empty string.
    public final String formatGameTime(String label) {
        String result = null;
        List commaParts = label != null ? StringsKt.split(label, new String[]{","}, false, 0) : null;
        // A label with more than one comma splits into more than two parts and is rejected,
        // yielding an empty string. Minutes or seconds that are not integers count as 0.
        if (commaParts != null && commaParts.size() == 2) {
            String timePart = (String) commaParts.get(1);
            List timeParts = StringsKt.split(StringsKt.trim(timePart).toString(), new String[]{":"}, false, 0);
            int totalSeconds;
            if (timeParts.size() == 2) {
                Integer minutes = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(0)).toString());
                totalSeconds = (minutes != null ? minutes.intValue() : 0) * 60;
                Integer seconds = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(1)).toString());
                totalSeconds += seconds != null ? seconds.intValue() : 0;
            } else {
                Integer value = StringsKt.toIntOrNull(StringsKt.trim((String) timeParts.get(0)).toString());
                totalSeconds = value != null ? value.intValue() : 0;
            }
            // "2nd, 12:30" gives 750 seconds, so 749 is formatted after the unchanged prefix
            // "2nd", and a bare "2nd, 45" gives 44. At 0 seconds the result stays null and becomes
            // an empty string.
            int shownSeconds = totalSeconds - 1;
            if (shownSeconds >= 0) {
                Object prefix = commaParts.get(0);
                String elapsed = TimeFormatter.instance.formatElapsed(shownSeconds);
                result = prefix + ", " + elapsed;
            }
        }
        return result == null ? "" : result;
    }

    /**
     * A page counts as hockey only if its first live event has sport id "HOCKEY"; later events on
     * the page are not checked, and a page with no events is skipped. A null model or null page
     * list makes the call a no-op.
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
                LiveEventTreeItem firstEvent = CollectionsKt.firstOrNull(sportPage.getLiveEvents());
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
     * A null label counts as empty, so containsEscapedLessThan(null) is false and lacksColon(null)
     * is true. That routes a null label to nullToEmpty and then to no update.
     */
    public final boolean containsEscapedLessThan(String label) {
        return StringsKt.contains(label == null ? "" : label, "&lt;", false);
    }

    public final boolean lacksColon(String label) {
        return !StringsKt.contains(label == null ? "" : label, ":", false);
    }

    /**
     * The favorite and stream pages are updated unconditionally. The sport page is looked up by
     * sport id and updated only when findSportIndex returns something other than -1.
     */
    public final void updateEventInPages(LiveOverviewModel liveOverviewModel, String sportId, LiveEventTreeItem liveEventTreeItem) {
        SportPage sportPage;
        liveOverviewModel.getFavoritePage().updateEvent(sportId, liveEventTreeItem);
        liveOverviewModel.getStreamPage().updateEvent(sportId, liveEventTreeItem);
        int sportIndex = liveOverviewModel.findSportIndex(sportId);
        if (sportIndex != -1) {
            sportPage = liveOverviewModel.getSportPagesCopy().get(sportIndex);
        } else {
            sportPage = null;
        }
        if (sportPage != null) {
            sportPage.updateEvent(sportId, liveEventTreeItem);
        }
    }

    /**
     * The sport id must be non-null, else checkNotNull throws before any change. The new map
     * replaces the event's whole game-time map, so labels for other locales are dropped.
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
        liveEventTreeItem.setGameTime(gameTimeMap);
        updateEventInPages(liveOverviewModel, sportId, liveEventTreeItem);
    }
}
