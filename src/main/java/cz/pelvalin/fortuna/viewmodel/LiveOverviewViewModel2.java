/*
 * Extends the shared overview view model by forwarding thirteen dependencies to its base class and
 * adding one lookup: the streams page of the current overview. The class keeps no fields of its
 * own. The constructor rejects a null for any of its parameters, after the base has already been
 * built with them.
 */
package cz.pelvalin.fortuna.viewmodel;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.OverviewPage;
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase;

import fortuna.core.config.data.Configuration;
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase;

import melnotro.jalvedor.favorites.FavoritesFlowProvider;
import app.dispatch.DispatcherProvider;
import app.home.LiveGameTimeUpdater;
import app.home.LiveMatchesInteractor;
import app.home.LiveOverviewChangeHandler;
import app.home.LiveOverviewReducer;
import app.home.LiveOverviewSource;
import app.home.MatchesStatsProvider;
import app.home.UserProfileProvider;
import melnotro.matchdetail2.MatchRefreshUseCase;
import kotlin.jvm.internal.Intrinsics;

public final class LiveOverviewViewModel2 extends BaseOverviewViewModel {
    public LiveOverviewViewModel2(DispatcherProvider appDispatchers, LiveOverviewChangeHandler changeEvent, LiveOverviewReducer changeSport, LiveMatchesInteractor loadOverview, LiveOverviewSource subscribeOverviewChanges, Configuration configuration, LiveGameTimeUpdater hockeyCountdown, ChangeFavoriteMatchUseCase changeFavorite, SaveFavoriteMatchIdsUseCase saveFavoriteEvents, MatchesStatsProvider loadStream, UserProfileProvider receiveNotifications, MatchRefreshUseCase unsubscribeOverviewUpdates, FavoritesFlowProvider observeFavoriteMatchIds) {
        // Arguments reach the base in a different order from this constructor's parameters; for
        // example, subscribeOverviewChanges goes second. Any reordering here must keep the super
        // call's positions matching the base constructor.
        super(appDispatchers, subscribeOverviewChanges, loadStream, receiveNotifications, saveFavoriteEvents, loadOverview, changeSport, changeEvent, changeFavorite, hockeyCountdown, configuration, unsubscribeOverviewUpdates, observeFavoriteMatchIds);
        // These Intrinsics.l calls run only after super(...) has already received every argument, since
        // Java requires the super call first.
        Intrinsics.checkNotNullParameter(appDispatchers, "appDispatchers");
        Intrinsics.checkNotNullParameter(changeEvent, "changeEvent");
        Intrinsics.checkNotNullParameter(changeSport, "changeSport");
        Intrinsics.checkNotNullParameter(loadOverview, "loadOverview");
        Intrinsics.checkNotNullParameter(subscribeOverviewChanges, "subscribeOverviewChanges");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(hockeyCountdown, "hockeyCountdown");
        Intrinsics.checkNotNullParameter(changeFavorite, "changeFavorite");
        Intrinsics.checkNotNullParameter(saveFavoriteEvents, "saveFavoriteEvents");
        Intrinsics.checkNotNullParameter(loadStream, "loadStream");
        Intrinsics.checkNotNullParameter(receiveNotifications, "receiveNotifications");
        Intrinsics.checkNotNullParameter(unsubscribeOverviewUpdates, "unsubscribeOverviewUpdates");
        Intrinsics.checkNotNullParameter(observeFavoriteMatchIds, "observeFavoriteMatchIds");
    }

    // The "STREAMS" page of the current overview, or null while no overview is loaded.
    public final OverviewPage getStreamsPage() {
        // Reads the value at call time and caches nothing, so each call reflects whatever overview
        // was last set.
        LiveOverviewModel liveOverviewModel = getOverviewLiveData().getValue();
        // When no overview is present, this short-circuits to null without calling getPage.
        OverviewPage page = liveOverviewModel != null ? liveOverviewModel.getPage("STREAMS") : null;
        return page;
    }
}
