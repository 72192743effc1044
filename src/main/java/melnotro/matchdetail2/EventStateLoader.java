/*
 * Wraps a StatefulRepository in a BaseUseCase; the superclass receives the repository before the
 * null check runs.
 */
package melnotro.matchdetail2;

import kotlin.jvm.internal.Intrinsics;
import app.io.StatefulRepository;

public final class EventStateLoader extends BaseUseCase {
    public EventStateLoader(StatefulRepository statefulRepository) {
        super(statefulRepository);
        Intrinsics.checkNotNullParameter(statefulRepository, "repository");
    }
}
