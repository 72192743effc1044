/*
 * Exposes the observeJalvedorItems stream of a JalvedorRepository as a Flow of TicketData. The
 * repository is fixed at construction and must be non-null, and each call asks the repository for
 * its stream.
 */
package melnotro.matchdetail2;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorFlowSource {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorFlowSource(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * The same repository stream that JalvedorStateSource.observeJalvedorState returns.
     */
    public final Flow<fortuna.core.jalvedor.data.TicketData> observeJalvedor() {
        // The raw cast means the TicketData element type is not checked here.
        return (Flow) this.jalvedorRepository.observeJalvedorItems();
    }
}
