/*
 * Keeps two pieces of shared state for stake splitting: a flag, true at start, saying whether the
 * first animation needs a refresh, and a mutable state flow that starts holding null.
 * firstAnimationPlayed clears the flag and onFirstScreenHidden sets it again, so each hide re-arms
 * it.
 */
package fortuna.core.stakeSplit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class StakeSplitUtils implements KoinComponent {
    private boolean firstAnimationNeedsRefresh = true;
    private final MutableStateFlow stakeSplitData = StateFlowKt.MutableStateFlow(null);

    public final void firstAnimationPlayed() {
        this.firstAnimationNeedsRefresh = false;
    }

    public final boolean getFirstAnimationNeedsRefresh() {
        return this.firstAnimationNeedsRefresh;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final MutableStateFlow getStakeSplitData() {
        return this.stakeSplitData;
    }

    public final void onFirstScreenHidden() {
        this.firstAnimationNeedsRefresh = true;
    }
}
