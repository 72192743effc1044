/*
 * Base class that keeps a non-null live overview source for its subclasses.
 */
package melnotro.matchdetail2;

import kotlin.jvm.internal.Intrinsics;
import app.io.LiveOverviewSource;

public abstract class BaseUseCase {
    public final LiveOverviewSource repository;

    public BaseUseCase(LiveOverviewSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }
}
