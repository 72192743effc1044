/*
 * Holds one TimeRepository and forwards time requests to it.
 */
package melnotro.time;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class TimeRepositoryHolder {
    public final TimeRepository repository;

    public TimeRepositoryHolder(TimeRepository timeRepository) {
        Intrinsics.checkNotNullParameter(timeRepository, "repository");
        this.repository = timeRepository;
    }

    /**
     * Each call asks the repository again, so results are not cached.
     */
    public final DateTime now() {
        return this.repository.now();
    }
}
