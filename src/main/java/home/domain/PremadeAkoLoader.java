package home.domain;

import fortuna.feature.home.data.WidgetPremadeAkoRepository;
import melnotro.fw.Unit;
import melnotro.kw.Continuation;
import melnotro.lw.IntrinsicsKt;
import melnotro.uw.Intrinsics;

public final class PremadeAkoLoader {
    public final WidgetPremadeAkoRepository repository;

    public PremadeAkoLoader(WidgetPremadeAkoRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Loads through the repository. Completed results become Unit, and the suspension marker
     * passes through unchanged.
     */
    public final Object load(Continuation continuation) {
        Object d;
        Object loadData = this.repository.loadData(continuation);
        d = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return loadData == d ? loadData : Unit.INSTANCE;
    }
}
