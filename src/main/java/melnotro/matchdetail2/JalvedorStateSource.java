package melnotro.matchdetail2;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import melnotro.flow.Flow;
import melnotro.internal.Intrinsics;

public final class JalvedorStateSource {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorStateSource(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * The same repository stream that JalvedorFlowSource.observeJalvedor returns.
     */
    public final Flow observeJalvedorState() {
        return this.jalvedorRepository.observeJalvedorUpdates();
    }
}
