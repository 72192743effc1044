package melnotro.matchdetail2;

import kotlin.jvm.internal.Intrinsics;
import app.io.LiveOverviewSource;

/**
 * Shared refresh for use cases; unsubscribes the source from its updates (the view models call it when they stop).
 */
public abstract class BaseRefreshUseCase {
    public final LiveOverviewSource repository;

    public BaseRefreshUseCase(LiveOverviewSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final void refresh() {
        this.repository.unsubscribe();
    }
}
