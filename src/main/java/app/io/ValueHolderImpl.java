package app.io;

import melnotro.lx.MutableStateFlow;
import melnotro.lx.StateFlowKt;
import app.prematch.PrematchNavTarget;

public final class ValueHolderImpl implements ValueHolder {
    /**
     * Starts null, so observers see null until the first setValue.
     */
    public final MutableStateFlow value = StateFlowKt.MutableStateFlow(null);

    @Override
    public melnotro.lx.c observe() {
        return melnotro.lx.e.t(this.value);
    }

    @Override
    public void setValue(PrematchNavTarget prematchNavTarget) {
        this.value.setValue(prematchNavTarget);
    }
}
