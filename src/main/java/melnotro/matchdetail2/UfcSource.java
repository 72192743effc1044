package melnotro.matchdetail2;

import melnotro.coroutines.Continuation;
import melnotro.internal.Intrinsics;
import app.io.UfcStreamLoader;

public final class UfcSource {
    public final UfcStreamLoader ufcRepository;

    public UfcSource(UfcStreamLoader ufcStreamLoader) {
        Intrinsics.checkNotNullParameter(ufcStreamLoader, "ufcRepository");
        this.ufcRepository = ufcStreamLoader;
    }

    /**
     * A coroutine call that returns the stream result or a suspension marker.
     */
    public final Object loadUfc(Continuation continuation) {
        return this.ufcRepository.loadUfcStream(continuation);
    }
}
