/*
 * Data loader whose suspend loadOverview takes a live overview model and resumes with a
 * LiveOverviewModel.
 */
package app.io;

import cz.pelvalin.fortuna.model.live.overview.LiveOverviewModel;

import melnotro.iu.DataLoader;
import kotlin.coroutines.Continuation;

public interface LiveOverviewSource extends DataLoader {
    Object loadOverview(LiveOverviewModel liveOverviewModel, Continuation<? super LiveOverviewModel> continuation);
}
