/*
 * Gives callers the observeJalvedorItems stream of a JalvedorRepository as a Flow of TicketData.
 * The repository is set once in the constructor, which rejects null.
 */
package melnotro.matchdetail2;

import fortuna.core.jalvedor.domain.JalvedorRepository;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorStateSource {
    public final JalvedorRepository jalvedorRepository;

    public JalvedorStateSource(JalvedorRepository jalvedorRepository) {
        Intrinsics.checkNotNullParameter(jalvedorRepository, "jalvedorRepository");
        this.jalvedorRepository = jalvedorRepository;
    }

    /**
     * The same repository stream that JalvedorFlowSource.observeJalvedor returns.
     */
    public final Flow<fortuna.core.jalvedor.data.TicketData> observeJalvedorState() {
        // The raw cast leaves the TicketData element type unchecked at this point.
        return (Flow) this.jalvedorRepository.observeJalvedorItems();
    }
}
