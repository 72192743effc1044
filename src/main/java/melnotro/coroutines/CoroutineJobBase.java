package melnotro.coroutines;

import melnotro.ix.j1;
import melnotro.uw.DefaultConstructorMarker;

import kotlinx.coroutines.g;

public abstract class CoroutineJobBase extends j1 implements g {
    public CoroutineJobBase() {
    }

    /**
     * Only delegates to the no-argument constructor.
     */
    public CoroutineJobBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public abstract CoroutineJobBase asJob();
}
