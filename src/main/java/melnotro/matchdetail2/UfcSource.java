/*
 * Loads the UFC stream through a UfcStreamLoader set at construction, as a suspending call.
 */
package melnotro.matchdetail2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.io.UfcStreamLoader;

public final class UfcSource {
    public final UfcStreamLoader ufcRepository;

    public UfcSource(UfcStreamLoader ufcStreamLoader) {
        Intrinsics.checkNotNullParameter(ufcStreamLoader, "ufcRepository");
        this.ufcRepository = ufcStreamLoader;
    }

    public final Object loadUfc(Continuation continuation) {
        // The Continuation is passed through unchanged, so the result follows the coroutine
        // suspension convention.
        return this.ufcRepository.loadUfcStream(continuation);
    }
}
