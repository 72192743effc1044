/*
 * Abstract use case that hands overview loading to a LiveOverviewSource, passing the current model
 * and the coroutine continuation straight through.
 */
package app.home;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;

import app.io.LiveOverviewSource;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class MatchesOverviewUseCase {
    public final LiveOverviewSource matchesRepository;

    public MatchesOverviewUseCase(LiveOverviewSource liveOverviewSource) {
        Intrinsics.checkNotNullParameter(liveOverviewSource, "matchesRepository");
        this.matchesRepository = liveOverviewSource;
    }

    /**
     * Returns loadOverview's result unchanged, which under the continuation convention is either
     * the loaded model or the suspension marker.
     */
    public final Object fetchOverview(LiveOverviewModel liveOverviewModel, Continuation<? super LiveOverviewModel> continuation) {
        return matchesRepository.loadOverview(liveOverviewModel, continuation);
    }
}
