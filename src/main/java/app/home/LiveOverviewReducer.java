/*
 * Applies live overview socket changes to a LiveOverviewModel in place, choosing the path by the
 * change's operation string. "created" adds a sport and "deleted" removes one, and both paths
 * return the same model instance after changing it. An unknown operation, or a change missing the
 * data its path needs, returns null instead. The sport comparator is built once from the
 * configuration's live locale and given to each SportPage this reducer creates.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem;
import cz.pelvalin.fortuna.model.live.LiveSportData;
import cz.pelvalin.fortuna.model.live.changes.LiveOverviewSportChange;
import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.SportPage;

import fortuna.core.config.data.Configuration;
import fortuna.feature.home.ws.LiveOverviewChange;

import app.core.MatchComparators;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class LiveOverviewReducer {
    public final Configuration configuration;
    /**
     * Derived in the constructor from the live locale and passed to every new SportPage, so all
     * pages built by one reducer share the same event ordering.
     */
    public Comparator sportComparator;

    public LiveOverviewReducer(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
        this.sportComparator = MatchComparators.INSTANCE.getLiveEventComparator(configuration.getLiveLocale());
    }

    public final LiveOverviewModel applySportChange(LiveOverviewModel liveOverviewModel, LiveOverviewChange liveOverviewChange) {
        // Only a LiveOverviewSportChange carries sport data; any other change type reaches the
        // null return below.
        LiveOverviewChange liveOverviewSportChange = liveOverviewChange instanceof LiveOverviewSportChange ? (LiveOverviewSportChange)liveOverviewChange : null;
        LiveSportData liveSportData = liveOverviewSportChange != null ? (LiveSportData)liveOverviewSportChange.getData() : null;
        if (liveSportData != null) {
            for (LiveEventTreeItem liveEvent : liveSportData.getLiveEvents()) {
                // Favorite flags are set from the model's favorite ids for every incoming event,
                // so whatever flag an event arrived with is replaced.
                liveEvent.setFavorite(liveOverviewModel.getFavorites().contains(liveEvent.getId()));
            }
            // A sport already in the list keeps its existing page; a new SportPage is appended
            // only when findSportIndex reports -1.
            if (liveOverviewModel.findSportIndex(liveSportData.getId()) == -1) {
                liveOverviewModel.getSports().add(new SportPage(liveSportData, this.sportComparator, liveOverviewModel.getLocale(), null, 8, null));
            }
            // The list is sorted by the pages' natural ordering after each created change, so an
            // appended page moves to its sorted position.
            kotlin.collections.CollectionsKt.sort(liveOverviewModel.getSports());
            // The stream and favorite pages receive the sport data even when the sport was already
            // in the main list.
            liveOverviewModel.getStreamPage().insertSport$app_storePlRelease(liveSportData);
            liveOverviewModel.getFavoritePage().insertSport$app_storePlRelease(liveSportData);
            return liveOverviewModel;
        }
        return null;
    }

    public final LiveOverviewModel removeSport(LiveOverviewModel liveOverviewModel, LiveOverviewChange liveOverviewChange) {
        // A change with no sport id returns null and leaves the model untouched.
        String sportId = liveOverviewChange.getSportId();
        if (sportId != null) {
            int sportIndex = liveOverviewModel.findSportIndex(sportId);
            // A sport absent from the main list is tolerated; the stream and favorite pages are
            // still asked to remove it.
            if (sportIndex != -1) {
                liveOverviewModel.getSports().remove(sportIndex);
            }
            liveOverviewModel.getStreamPage().removeSport$app_storePlRelease(sportId);
            liveOverviewModel.getFavoritePage().removeSport$app_storePlRelease(sportId);
            return liveOverviewModel;
        }
        return null;
    }

    public final LiveOverviewModel applyChange(LiveOverviewModel liveOverviewModel, LiveOverviewChange liveOverviewChange) {
        Intrinsics.checkNotNullParameter(liveOverviewModel, "actualState");
        Intrinsics.checkNotNullParameter(liveOverviewChange, "change");
        String operation = liveOverviewChange.getOperation();
        // Operations are matched as exact strings, so a different case such as "Created" falls
        // through to null.
        if ((Intrinsics.areEqual(operation, "created"))) {
            return applySportChange(liveOverviewModel, liveOverviewChange);
        }
        return Intrinsics.areEqual(operation, "deleted")
                ? removeSport(liveOverviewModel, liveOverviewChange)
                : null;
    }
}
