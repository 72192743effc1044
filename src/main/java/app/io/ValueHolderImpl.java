/*
 * Keeps the latest PrematchNavTarget in a StateFlow that starts at null. observe hands out a
 * read-only view, so only setValue can change the value. Setting a value equal to the current one
 * does not notify collectors again.
 */
package app.io;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import app.prematch.PrematchNavTarget;

public final class ValueHolderImpl implements ValueHolder {
    public final MutableStateFlow value = StateFlowKt.MutableStateFlow(null);

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.value);
    }

    @Override
    public void setValue(PrematchNavTarget prematchNavTarget) {
        this.value.setValue(prematchNavTarget);
    }
}
