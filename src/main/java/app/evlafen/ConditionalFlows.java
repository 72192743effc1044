package app.evlafen;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class ConditionalFlows {
    /**
     * Returns flow only when condition holds and flow is non-null; otherwise fallback, which may
     * itself be null.
     */
    public static final Flow chooseFlow(Flow flow, boolean condition, Flow fallback) {
        if (!condition) {
            flow = null;
        }

        return flow != null ? flow : fallback;
    }

    // Default-argument variant: bit 2 of the mask selects a flow of a single null as fallback.
    public static Flow chooseFlowWithDefault(Flow flow, boolean condition, Flow fallback, int defaultsMask, Object marker) {
        // Bit 2 overrides any fallback argument that was passed.
        if ((defaultsMask & 2) != 0) {
            fallback = FlowKt.flowOf((Object) null);
        }

        return chooseFlow(flow, condition, fallback);
    }

}
