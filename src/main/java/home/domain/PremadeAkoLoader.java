/*
 * Triggers the premade AKO repository's data load as a suspending call. It returns Unit when the
 * load is done, or the suspension marker while loading; the loaded data itself is not returned.
 */
package home.domain;

import fortuna.feature.home.data.WidgetPremadeAkoRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PremadeAkoLoader {
    public final WidgetPremadeAkoRepository repository;

    public PremadeAkoLoader(WidgetPremadeAkoRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object load(Continuation continuation) {
        Object d;
        Object loadData = this.repository.loadData(continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return loadData == d ? loadData : Unit.INSTANCE;
    }
}
