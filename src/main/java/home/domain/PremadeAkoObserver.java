/*
 * Exposes the premade AKO repository's flow unchanged. The flow is raw-typed here, so its element
 * type is not checked at this point.
 */
package home.domain;

import fortuna.feature.home.data.WidgetPremadeAkoRepository;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class PremadeAkoObserver {
    public final WidgetPremadeAkoRepository repository;

    public PremadeAkoObserver(WidgetPremadeAkoRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow observePremadeAko() {
        return this.repository.observe();
    }
}
