/*
 * Holds the state of the live-overview screen. The base class receives the injected loaders,
 * reducers and favorite-handling use cases. This subclass adds a check for an empty favorites page
 * and a way to clear sport filters. Both added methods read the current value of the overview
 * LiveData, so they see only the last model already published there.
 */
package cz.pelvalin.fortuna.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;
import cz.pelvalin.fortuna.model.live.overview.OverviewPage;
import cz.pelvalin.fortuna.usecases.ChangeFavoriteMatchUseCase;
import app.dispatch.DispatcherProvider;
import melnotro.jalvedor.favorites.FavoritesFlowProvider;
import app.home.LiveGameTimeUpdater;
import app.home.LiveMatchesInteractor;
import app.home.LiveOverviewChangeHandler;
import app.home.LiveOverviewFilterReset;
import app.home.LiveOverviewReducer;
import app.home.LiveOverviewSource;
import app.home.MatchesStatsProvider;
import app.home.UserProfileProvider;
import melnotro.matchdetail2.MatchRefreshUseCase;
import fortuna.core.config.data.Configuration;
import fortuna.core.live.domain.SaveFavoriteMatchIdsUseCase;

public final class LiveOverviewViewModel extends BaseOverviewViewModel implements DefaultLifecycleObserver {
    public final LiveOverviewFilterReset resetSportFilters;

    /**
     * The parameters reach the superclass in a different order than they arrive here. Changing
     * either signature means checking this mapping again, argument by argument, because several
     * parameters could be swapped without any visible sign at the call site.
     */
    public LiveOverviewViewModel(DispatcherProvider dispatchers, LiveMatchesInteractor loadOverview, LiveOverviewSource subscribeOverviewChanges, MatchesStatsProvider loadComingStream, SaveFavoriteMatchIdsUseCase saveFavoriteEvents, UserProfileProvider receiveUserNotification, LiveOverviewReducer changeSport, LiveOverviewChangeHandler changeEvent, ChangeFavoriteMatchUseCase changeFavoriteMatch, Configuration configuration, LiveGameTimeUpdater hockeyCountdown, LiveOverviewFilterReset resetSportFilters, MatchRefreshUseCase unsubscribeOverviewUpdates, FavoritesFlowProvider observeFavoriteMatchIdsUseCase) {
        super(dispatchers, subscribeOverviewChanges, loadComingStream, receiveUserNotification, saveFavoriteEvents, loadOverview, changeSport, changeEvent, changeFavoriteMatch, hockeyCountdown, configuration, unsubscribeOverviewUpdates, observeFavoriteMatchIdsUseCase);
        this.resetSportFilters = resetSportFilters;
    }

    /**
     * Returns false when no model has been published yet or when the model has no page keyed
     * "FAVORITE". It returns true only when that page exists and has zero events.
     */
    public final boolean hasEmptyFavorites() {
        OverviewPage page;
        LiveOverviewModel liveOverviewModel = getOverviewLiveData().getValue();
        return liveOverviewModel != null && (page = liveOverviewModel.getPage("FAVORITE")) != null && page.getEventsCount() == 0;
    }

    /**
     * The current overview value is passed on as it is, so it may be null if nothing has been
     * published yet.
     */
    public final void resetFilters() {
        this.resetSportFilters.clearFilters(getOverviewLiveData().getValue());
    }
}
